package dormerix;

import dormerix.core.App;
import dormerix.game.FallingObject;
import dormerix.game.Game;
import dormerix.game.SpawnManager;
import dormerix.ui.Screen;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

// Drives the game as App does, without the window.
public final class TestGame {

  // A new player (no save file and no run on), started as App.main starts.
  public static void start() {
    // Statics outlive a test, so a run left by an earlier one is dropped.
    Game.gameScreen = null;
    // The property must be set for the tests: new File throws on null.
    new File( System.getProperty( "dormerix.save" ) ).delete();
    App.init();
  }

  public static void key( int keyCode ) {
    App.onKey( keyCode, true );
    App.onKey( keyCode, false );
  }

  public static void click( int x, int y ) {
    Screen.current.onPointer( x, y, true );
    Screen.current.onPointer( x, y, false );
  }

  // A run in which nothing spawns but what the test places.
  public static void run() throws Exception {
    Game.start();
    // Set by reflection, so renaming the field in SpawnManager breaks this at run time, not at
    // compile time.
    spawner( "spawnTimer" ).setFloat( Game.spawner, 1e9f );
  }

  /**
   * Added straight to activeObjects, at height 0, past the spawner's own placing.
   */
  public static FallingObject place( int type, float x, float distance ) throws Exception {
    FallingObject fo = FallingObject.create( type, x, 0f, distance );
    ( (Vector) spawner( "activeObjects" ).get( Game.spawner ) ).addElement( fo );
    return fo;
  }

  // Frames of 33 ms, until the run ends.
  public static void frames( int count ) {
    // Stops once the run has ended, so later frames do not update a finished game.
    for( int i = 0; i < count && Game.gameScreen != null; i++ ) {
      Game.update( 33 );
    }
  }

  private static Field spawner( String name ) throws Exception {
    Field field = SpawnManager.class.getDeclaredField( name );
    field.setAccessible( true );
    return field;
  }

}
