/*
 * Checks that a new player starts on the title, that keys and soft-key clicks move between menus,
 * and that each screen and a running game draw without error.
 */
package dormerix;

import static org.junit.Assert.assertTrue;

import dormerix.core.App;
import dormerix.game.Game;
import dormerix.gfx.Renderer;
import dormerix.screens.CarStatsMenu;
import dormerix.screens.MissionsMenu;
import dormerix.screens.TitleScreen;
import dormerix.system.OptionsMenu;
import dormerix.ui.Screen;
import java.awt.image.BufferedImage;
import org.junit.Before;
import org.junit.Test;

public class AppTest {

  @Before
  public void setUp() {
    TestGame.start();
  }

  @Test
  public void startsOnTheTitle() {
    assertTrue( Screen.current instanceof TitleScreen );
  }

  @Test
  public void keysAndSoftKeyClicksMoveThroughMenus() {
    // Down, down, up leaves the title selection one step down, which the left soft key opens.
    TestGame.key( App.DOWN );
    TestGame.key( App.DOWN );
    TestGame.key( App.UP );
    TestGame.key( App.leftSoftKey );
    assertTrue( Screen.current instanceof CarStatsMenu );
    TestGame.key( App.rightSoftKey );
    assertTrue( Screen.current instanceof TitleScreen );

    TestGame.key( App.UP );
    TestGame.key( App.UP );
    TestGame.click( 10, App.screenHeight - 10 ); // the OK icon
    assertTrue( Screen.current instanceof OptionsMenu );
    TestGame.click( App.screenWidth - 10, App.screenHeight - 10 ); // the back icon
    assertTrue( Screen.current instanceof TitleScreen );
  }

  @Test
  public void everyScreenDraws() throws Exception {
    // Screens draw on Renderer.g; an offscreen image of screen size lets them draw with no window.
    Renderer.g = new BufferedImage( App.screenWidth, App.screenHeight, BufferedImage.TYPE_INT_RGB ).getGraphics();
    Screen screens[] = { Screen.current, new CarStatsMenu(), new MissionsMenu() };
    for( int i = 0; i < screens.length; i++ ) {
      screens[i].update( 33 );
      screens[i].render();
    }
    Game.start();
    for( int i = 0; i < 4; i++ ) {
      // All four power-ups run, so their timers are live while the run is drawn.
      Game.player.activatePowerup( i );
    }
    // Up to 30 frames of 33 ms, about one second, stopping early if the run ends.
    TestGame.frames( 30 );
    Game.draw();
    Screen.current.render();
    TestGame.key( App.rightSoftKey );
    Screen.current.render();
    TestGame.key( App.DOWN );
    TestGame.key( App.DOWN );
    TestGame.key( App.leftSoftKey ); // Options, then Help: its first page
    Screen.current.render();
  }

}
