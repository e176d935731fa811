/*
 * Moves the player's jet each frame and keeps its run state. update steers and jumps from held
 * keys, advances by the selected jet's speed, turns whole metres into distance stats and score,
 * then runs down the power-up timers. FallingObject.collectState reads x, height and the timers,
 * and calls jump, addBonus and activatePowerup.
 */
package dormerix.game;

import dormerix.core.App;

// The player's jet in a run: one object, that Game names player, inventory, stats and booster.
public final class Runner {
    public float x;
    public int score;
    public int activeSpecial = -1;
    public int boostTime;
    public int coinRainTime;
    public FallingObject playerObject = FallingObject.create(16, 0.0f, 0.0f, 35.0f);
    public GameStats run = new GameStats();
    boolean crashed;
    int pizzas;
    private int coins, bonus, lane;
    // ms left of the magnet (0), x2 (1) and shield (3); coin rain's (2) is coinRainTime
    private int powerupTime[] = new int[4];
    private float height, climb, metres;

    public final int getScore() {
        return score;
    }

    public final int getCoins() {
        return coins;
    }

    public final int getMultiplier() {
        return (1 + bonus) * (powerupTime[1] > 0 ? 2 : 1);
    }

    public final void collect(int amount) {
        coins += amount;
        run.coins += amount;
        run.runCoins += amount;
    }

    public final void addBonus(int amount) {
        bonus += amount;
    }

    public final int getPizzaCount() {
        return pizzas;
    }

    public final float getHeight() {
        return height;
    }

    // A boost.
    public final void start(int ms) {
        boostTime = ms;
    }

    public final int getPowerupTime(int index) {
        return index == 2 ? coinRainTime : powerupTime[index];
    }

    public final int count(int index) {
        return getPowerupTime(index);
    }

    public final void activatePowerup(int index) {
        // The duration comes from the selected jet: 10 s plus its stats[2] seconds, so 15000 ms on
        // the last jet.
        int ms = (10 + jet().stats[2]) * 1000;
        if (index == 2) {
            coinRainTime = ms;
        } else {
            powerupTime[index] = ms;
        }
    }

    final void jump(float speed) {
        climb = speed;
    }

    private static JetInfo jet() {
        return Wallet.jets[Wallet.selectedJet];
    }

    // Moves on by ms: left/right change lane, up jumps. Returns the distance run.
    public final float update(int ms) {
        if (App.held(App.LEFT) && lane > -1) {
            lane -= 1;
            run.slides += 1;
        }
        if (App.held(App.RIGHT) && lane < 1) {
            lane += 1;
            run.slides += 1;
        }
        if (App.held(App.UP) && height <= 0.0f) {
            jump(0.23f);
            run.jumps += 1;
        }
        // Keys are cleared once read; RunTest holds UP for five frames and counts one jump.
        App.clearKeys();
        float step = 0.0044f * ms;
        // x moves toward lane * 0.66 by at most 0.0044 per ms, which is 0.1452 in a 33 ms frame,
        // so going from 0 to 0.66 takes five frames.
        x = Math.max(x - step, Math.min(x + step, lane * 0.66f));
        // Height uses the old climb, then gravity takes 0.00065 per ms: a 0.23 jump at 33 ms rises
        // 7.59, then 14.47; on landing, climb resets to 0.
        height = Math.max(0.0f, height + climb * ms);
        climb = height > 0.0f ? climb - 0.00065f * ms : 0.0f;

        // Speed per ms is 0.35, plus 0.02 per jet speed point, plus up to 0.25 that grows with
        // metres and is full at 5000 m.
        float speed = 0.35f + jet().stats[0] * 0.02f + Math.min(metres / 20000.0f, 0.25f);
        if (boostTime > 0) {
            speed *= 2.0f * (100 + jet().stats[1]) / 100.0f;
        }
        float distance = speed * ms;
        // Only whole metres crossed count: from 0.9 m, a distance of 11.55 adds 1.155 m and gains
        // 2 - 0 = 2.
        int gained = (int) (metres + distance / 10.0f) - (int) metres;
        metres += distance / 10.0f;
        run.distance += gained;
        if (powerupTime[3] > 0) {
            run.invincibleDistance += gained;
        }
        if (boostTime > 0) {
            run.dashAttacks += gained;
        }
        score += gained * getMultiplier();

        boostTime = Math.max(0, boostTime - ms);
        coinRainTime = Math.max(0, coinRainTime - ms);
        activeSpecial = -1;
        // activeSpecial ends as the highest-numbered running power-up, or -1 if none is running;
        // index 2 reads coinRainTime.
        for (int i = 0; i < 4; ++i) {
            powerupTime[i] = Math.max(0, powerupTime[i] - ms);
            if (getPowerupTime(i) > 0) {
                activeSpecial = i;
            }
        }
        playerObject.x = x;
        playerObject.height = height;
        return distance;
    }
}
