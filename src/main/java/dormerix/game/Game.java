package dormerix.game;

import dormerix.core.App;
import dormerix.gfx.ImageCache;
import dormerix.gfx.Renderer;
import dormerix.gfx.Sprite;
import dormerix.screens.GameScreen;
import dormerix.ui.Screen;
import java.awt.Color;
import java.awt.Graphics;

// The run: the runner, the objects coming at him and the road they are drawn on.
public final class Game {
    public static boolean paused;
    public static int time;
    public static GameScreen gameScreen;
    public static GameConfig config = new GameConfig();
    // One runner, under the names the code uses for its parts.
    public static Runner player, inventory, stats, booster;
    public static SpawnManager spawner = new SpawnManager();

    private static final int HORIZON = 200;

    public static void start() {
        // All four names point to the same Runner.
        player = inventory = stats = booster = new Runner();
        spawner.reset();
        time = 0;
        paused = false;
        gameScreen = new GameScreen();
        App.clearKeys();
        Screen.setCurrent(gameScreen);
    }

    public static void update(int ms) {
        time += ms;
        // The distance run this frame drives the spawner.
        spawner.update(player.update(ms));
        if (player.crashed) {
            // A crash hands over to App, which ends the run; the tests then see the title again.
            App.state = 3;
            App.applyState();
        }
    }

    // The run is over: its coins go to the Wallet, its counts to the missions and the lifetime stats.
    public static void end() {
        Wallet.addMoney(player.getCoins());
        // Progress is measured against the lifetime stats before this run is added to them.
        Wallet.tracker.updateProgress(Wallet.stats, player.run);
        Wallet.stats.add(player.run);
        // Runs only after the progress update, so goals finished in this run can advance the
        // mission.
        Wallet.nextMission();
        gameScreen = null;
        paused = false;
        // Clears this run's objects so none carry into the next start.
        spawner.reset();
    }

    // The road to the horizon, then the objects from far to near: far ones small and high.
    public static void draw() {
        Graphics g = Renderer.g;
        int w = App.screenWidth;
        g.setColor(new Color(0x6090d0));
        g.fillRect(0, 0, w, HORIZON);
        g.setColor(new Color(0x406030));
        g.fillRect(0, HORIZON, w, App.screenHeight - HORIZON);
        g.setColor(Color.gray);
        // Road from the horizon's centre to a base 420 px wide, 504 px below.
        g.fillPolygon(new int[] {w / 2, w / 2 + 210, w / 2 - 210}, new int[] {HORIZON, HORIZON + 504, HORIZON + 504}, 3);
        g.setColor(Color.white);
        g.drawLine(w / 2, HORIZON, w / 2 - 70, HORIZON + 504);
        g.drawLine(w / 2, HORIZON, w / 2 + 70, HORIZON + 504);
        // The list's last entry is painted first, its first one last and on top.
        for (int i = spawner.sortedObjects.size() - 1; i >= 0; --i) {
            FallingObject fo = (FallingObject) spawner.sortedObjects.elementAt(i);
            // 1.0 at the runner's distance of 35 (180 / 180); about 0.16 at 1000.
            float scale = 180.0f / (fo.distance + 145.0f);
            // scenery drifts outwards by its speed as it nears
            float x = fo.type == 14 || fo.type == 15 ? fo.x * (1.0f + (config.limit - fo.distance) / 400.0f) : fo.x;
            Sprite sprite = ImageCache.load("/obj_" + fo.type + ".png");
            int sw = (int) (sprite.getWidth() * scale);
            int sh = (int) (sprite.getHeight() * scale);
            // Lane x of 0.66 at scale 1 lands 99 px right of centre.
            int sx = (int) (w / 2 + x * 150.0f * scale);
            // At scale 1 the ground is 360 px below the horizon; each unit of height lifts 2 px.
            int sy = (int) (HORIZON + 360.0f * scale - fo.height * 2.0f * scale);
            // Anchored at its bottom centre.
            g.drawImage(sprite.image, sx - sw / 2, sy - sh, sw, sh, null);
        }
    }
}
