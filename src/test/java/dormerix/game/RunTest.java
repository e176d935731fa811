/*
 * Checks a run's rules with objects placed by hand: coins and crashes, jumping and changing lane,
 * items early in the run, jet speed, and what each object type does when it reaches the runner.
 */
package dormerix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.TestGame;
import dormerix.core.App;
import dormerix.screens.TitleScreen;
import dormerix.ui.Screen;
import org.junit.Before;
import org.junit.Test;

public class RunTest {

  @Before
  public void setUp() throws Exception {
    TestGame.start();
    TestGame.run();
  }

  @Test
  public void coinsAreTakenAndBankedWhenACrashEndsTheRun() throws Exception {
    TestGame.place( 3, 0f, 60f );
    // The runner stays in lane 0, so only the first coin is taken.
    TestGame.place( 3, 0.66f, 60f );
    TestGame.frames( 5 );
    assertEquals( 1, Game.player.getCoins() );
    TestGame.place( 0, 0f, 60f );
    TestGame.frames( 5 );
    assertNull( Game.gameScreen );
    assertTrue( Screen.current instanceof TitleScreen );
    assertEquals( 1, Wallet.getMoney() );
    assertEquals( 1, Wallet.stats.coins );
    assertTrue( Wallet.stats.distance > 0 );
  }

  @Test
  public void aJumpPassesOverAnObstacleAndALaneChangeAvoidsOne() throws Exception {
    TestGame.place( 0, 0f, 80f );
    TestGame.place( 1, 0f, 300f );
    // UP stays held, but Runner.update clears keys each frame, so the runner jumps once.
    App.onKey( App.UP, true );
    TestGame.frames( 5 );
    // Moving to lane -1 takes the runner out of the second obstacle's way.
    App.onKey( App.LEFT, true );
    TestGame.frames( 30 );
    assertNotNull( Game.gameScreen );
    assertEquals( 1, Game.player.run.obstaclesJumped );
    assertEquals( 1, Game.player.run.obstaclesAvoided );
    assertEquals( 1, Game.player.run.jumps );
    assertEquals( 1, Game.player.run.slides );
  }

  @Test
  public void itemsAreUsedOnlyInTheFirstFourSeconds() {
    Wallet.items[2] = 1;
    Wallet.items[0] = 1;
    Game.gameScreen.update( 33 );
    assertTrue( Game.gameScreen.getControl( 100 ).visible );
    assertFalse( Game.gameScreen.getControl( 101 ).visible );
    TestGame.key( '0' ); // no short boost held
    assertEquals( 0, Game.booster.boostTime );
    TestGame.key( '*' );
    // The long boost gives 15000 ms, and the item is used up.
    assertEquals( 15000, Game.booster.boostTime );
    assertEquals( 0, Wallet.getItemCount( 2 ) );
    assertEquals( 1, Wallet.stats.longBoostsUsed );
    // 4033 ms into the run: from here a short boost is refused, but a shield is not.
    Game.gameScreen.update( 4000 );
    TestGame.key( '5' ); // a shield is used at any time
    assertTrue( Game.player.getPowerupTime( 3 ) > 0 );
    Wallet.items[3] = 1;
    TestGame.key( '0' );
    assertEquals( 1, Wallet.getItemCount( 3 ) );
  }

  @Test
  public void theSelectedJetRunsFaster() {
    float slow = Game.player.update( 33 );
    Wallet.selectedJet = 4;
    // Jet 4 adds 5 * 0.02 = 0.1 to speed per ms, at least 3.3 more per 33 ms frame.
    assertTrue( Game.player.update( 33 ) > slow );
  }

  @Test
  public void whatEachObjectDoesWhenMet() {
    Runner runner = Game.player;
    // The runner is at x 0 on the ground, so objects at 0.66 miss its lane.
    assertEquals( 0, FallingObject.create( 2, 0.66f, 0f, 35f ).collectState() );
    assertEquals( 0, FallingObject.create( 3, 0.66f, 0f, 35f ).collectState() );
    assertEquals( 0, FallingObject.create( 14, 0f, 0f, 35f ).collectState() );
    assertEquals( -1, FallingObject.create( 4, 0f, 0f, 35f ).collectState() );
    assertEquals( 1, runner.run.letters );
    assertEquals( -1, FallingObject.create( 12, 0f, 0f, 35f ).collectState() );
    // One bonus gives (1 + 1) * 1 = 2; x2 then makes it 2 * 2 = 4.
    assertEquals( 2, runner.getMultiplier() );
    assertEquals( -1, FallingObject.create( 7, 0f, 0f, 35f ).collectState() );
    assertEquals( 4, runner.getMultiplier() );
    for( int i = 0; i < 4; i++ ) {
      // Of four pizzas, three are counted and the fourth is taken but not counted.
      FallingObject.create( 10, 0f, 0f, 35f ).collectState();
    }
    assertEquals( 3, runner.getPizzaCount() );
    assertEquals( 1, runner.run.thirdCarried );
    Wallet.items = new int[5];
    FallingObject.create( 13, 0f, 0f, 35f ).collectState();
    assertEquals( 1, Wallet.items[0] + Wallet.items[2] + Wallet.items[3] + Wallet.items[4] );

    // collectState ignores distance: the trolley launches the runner at climb 0.32, so one 33 ms
    // update gives height 10.56, within 25 of a coin at 0.
    assertEquals( 0, FallingObject.create( 5, 0f, 0f, 41f ).collectState() );
    runner.update( 33 );
    assertTrue( runner.getHeight() > 0 );
    assertEquals( 1, runner.run.trolleyDistance );
    assertEquals( -1, FallingObject.create( 3, 0f, 0f, 35f ).collectState() );
    TestGame.frames( 9 );
    // Ten updates in, height is about 73.7, more than 25 above the coin, so it passes.
    assertEquals( 0, FallingObject.create( 3, 0f, 0f, 35f ).collectState() );

    FallingObject.create( 9, 0f, runner.getHeight(), 35f ).collectState();
    TestGame.frames( 40 );
    // After 40 more frames the runner is back down, and the shield, still running, smashes the
    // obstacle.
    assertEquals( -1, FallingObject.create( 0, 0f, 0f, 35f ).collectState() );
  }

}
