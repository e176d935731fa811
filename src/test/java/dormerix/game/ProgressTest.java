/*
 * Checks lasting progress: goals met by a run or bought with coins, jets bought only when
 * affordable, and Wallet fields surviving a save and App.init.
 */
package dormerix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.TestGame;
import dormerix.core.App;
import dormerix.screens.CarStatsMenu;
import dormerix.screens.MissionsMenu;
import dormerix.screens.TitleScreen;
import dormerix.ui.Screen;
import org.junit.Before;
import org.junit.Test;

public class ProgressTest {

  @Before
  public void setUp() {
    TestGame.start();
  }

  @Test
  public void aRunCompletesGoalsAndCoinsClaimTheOthers() throws Exception {
    TestGame.run();
    // A coin and an obstacle both lie ahead in lane 0, where the runner stays: the coin is met
    // first, then the crash ends the run and banks its counts.
    TestGame.place( 3, 0f, 60f );
    TestGame.place( 0, 0f, 100f );
    TestGame.frames( 20 );
    assertTrue( Wallet.tracker.isCompleted( 0 ) ); // collect 1 coin
    assertFalse( Wallet.tracker.isCompleted( 1 ) );

    // From here the title menu leads to MissionsMenu, where goals are claimed with coins.
    Wallet.balance = 700;
    TestGame.key( App.DOWN );
    TestGame.key( App.DOWN );
    TestGame.key( App.leftSoftKey );
    TestGame.key( App.DOWN );
    TestGame.key( App.leftSoftKey );
    assertTrue( Screen.current instanceof MissionsMenu );
    assertTrue( Wallet.tracker.isCompleted( 1 ) );
    // The claim took 600 coins: 700 - 600 = 100.
    assertEquals( 100, Wallet.getMoney() );
    TestGame.key( App.DOWN );
    TestGame.key( App.leftSoftKey ); // too few coins
    assertFalse( Wallet.tracker.isCompleted( 2 ) );

    Wallet.balance = 600;
    TestGame.key( App.leftSoftKey ); // the last goal: the next mission
    assertEquals( 1, Wallet.mission );
    assertEquals( 3, Wallet.tracker.goalTypes[0] );
    assertFalse( Wallet.tracker.isCompleted( 0 ) );
  }

  @Test
  public void aJetIsBoughtOnlyWithEnoughCoins() {
    // 1200 coins is enough for jet 1 at 1000, but not for jet 2 at 2500.
    Wallet.balance = 1200;
    TestGame.key( App.DOWN );
    TestGame.key( App.leftSoftKey );
    TestGame.key( App.RIGHT );
    TestGame.key( App.RIGHT );
    TestGame.key( App.leftSoftKey ); // jet 2 costs 2500
    assertTrue( Screen.current instanceof CarStatsMenu );
    TestGame.key( App.LEFT );
    TestGame.key( App.leftSoftKey );
    assertTrue( Screen.current instanceof TitleScreen );
    // Jet 1 is bought and selected, leaving 1200 - 1000 = 200, back on the title.
    assertTrue( Wallet.isOwned( 1 ) && !Wallet.isOwned( 2 ) );
    assertEquals( 1, Wallet.selectedJet );
    assertEquals( 200, Wallet.getMoney() );

    TestGame.key( App.DOWN );
    TestGame.key( App.leftSoftKey );
    TestGame.key( App.RIGHT );
    ( (CarStatsMenu) Screen.current ).onBackKey(); // leaves, buying nothing
    assertTrue( Screen.current instanceof TitleScreen && !Wallet.isOwned( 2 ) );
    assertEquals( 200, Wallet.getMoney() );
  }

  @Test
  public void progressIsSavedAndLoaded() {
    Wallet.balance = 1234;
    Wallet.owned[3] = true;
    Wallet.selectedJet = 3;
    Wallet.stats.jumps = 7;
    Wallet.tracker.progress[1] = 55;
    // Showing the title screen saves; the fields are then cleared, so App.init must load them back
    // from the file.
    Screen.setCurrent( new TitleScreen() );
    Wallet.balance = 0;
    Wallet.owned[3] = false;
    Wallet.selectedJet = 0;
    Wallet.stats.jumps = 0;
    Wallet.tracker.progress[1] = 0;
    App.init();
    assertEquals( 1234, Wallet.getMoney() );
    assertTrue( Wallet.isOwned( 3 ) );
    assertEquals( 3, Wallet.selectedJet );
    assertEquals( 7, Wallet.stats.jumps );
    assertEquals( 55, Wallet.tracker.progress[1] );
  }

}
