/*
 * Tests menu navigation by feeding simulated key presses and checking which screen the static
 * Screen.current holds afterwards. DOWN moves the cursor, the left soft key selects and the right
 * soft key backs out.
 */
package dormerix.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.TestGame;
import dormerix.core.App;
import dormerix.game.Game;
import dormerix.system.OptionsMenu;
import dormerix.ui.Screen;
import org.junit.Before;
import org.junit.Test;

public class MenusTest {

  /**
   * Screen.current and the Game fields are static, so each test restarts from the state that
   * TestGame.start sets up.
   */
  @Before
  public void setUp() {
    TestGame.start();
  }

  /**
   * Counts from the top item, so choose(3) presses DOWN three times and then selects.
   */
  private static void choose( int index ) {
    for( int i = 0; i < index; i++ ) {
      TestGame.key( App.DOWN );
    }
    TestGame.key( App.leftSoftKey );
  }

  @Test
  public void quitCancelReturnsToTheTitle() {
    choose( 4 );
    assertTrue( Screen.current instanceof QuitMenu );
    TestGame.key( App.rightSoftKey );
    assertTrue( Screen.current instanceof TitleScreen );
  }

  @Test
  public void helpOpensOnAPageAndBackWalksOut() {
    // Title item 3 opens the OptionsMenu, and its first item goes straight to a help page rather
    // than the HelpMenu list.
    choose( 3 );
    choose( 0 );
    Screen page = Screen.current;
    assertTrue( page instanceof Menu && !( page instanceof HelpMenu ) );
    TestGame.key( App.rightSoftKey );
    assertTrue( Screen.current instanceof HelpMenu );
    choose( 1 );
    assertTrue( Screen.current != page && Screen.current instanceof Menu );
    // Two backs are needed: page to HelpMenu, then HelpMenu to OptionsMenu.
    TestGame.key( App.rightSoftKey );
    TestGame.key( App.rightSoftKey );
    assertTrue( Screen.current instanceof OptionsMenu );

    choose( 1 );
    assertTrue( Screen.current instanceof CreditsMenu );
    TestGame.key( App.rightSoftKey );
    assertTrue( Screen.current instanceof OptionsMenu );
    TestGame.key( App.rightSoftKey );
    assertTrue( Screen.current instanceof TitleScreen );
  }

  @Test
  public void pauseMenuResumesShowsAndAborts() {
    choose( 0 );
    GameScreen run = Game.gameScreen;
    // In a run, the right soft key pauses and shows MainMenu; its first item resumes the same
    // GameScreen instance.
    TestGame.key( App.rightSoftKey );
    assertTrue( Screen.current instanceof MainMenu && Game.paused );
    choose( 0 );
    assertSame( run, Screen.current );
    assertFalse( Game.paused );

    TestGame.key( App.rightSoftKey );
    choose( 1 );
    assertTrue( ( (MissionsMenu) Screen.current ).inGame );
    TestGame.key( App.leftSoftKey ); // no OK here
    TestGame.key( App.rightSoftKey );
    choose( 2 );
    assertTrue( Screen.current instanceof OptionsMenu );
    TestGame.key( App.rightSoftKey );
    choose( 3 );
    assertTrue( Screen.current instanceof AbortMenu );
    TestGame.key( App.rightSoftKey );
    assertTrue( Screen.current instanceof MainMenu );
    // Confirming abort returns to the title and drops the run, so Game.gameScreen becomes null.
    choose( 3 );
    TestGame.key( App.leftSoftKey );
    assertTrue( Screen.current instanceof TitleScreen );
    assertNull( Game.gameScreen );
  }

}
