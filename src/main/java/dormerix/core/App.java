/*
 * Runs the whole program: main loads the wallet, shows the title screen, registers a shutdown hook
 * that saves the wallet, opens a fixed-size window and starts a Swing timer that ticks every 33
 * ms. Each tick updates the running game unless it is paused, then updates the current screen and
 * repaints. Painting clears to black and draws the game beneath the current screen. AWT keys are
 * turned into J2ME-style codes and passed through onKey to Screen.current, and mouse presses and
 * releases go to its onPointer. The public static fields are settings that other classes read.
 */
package dormerix.core;

import dormerix.game.Game;
import dormerix.game.Wallet;
import dormerix.gfx.Font;
import dormerix.gfx.Renderer;
import dormerix.screens.TitleScreen;
import dormerix.ui.Screen;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

// The start: a window, a loop of about 30 frames a second, keys and mouse handed on as Events.
public final class App extends JPanel implements ActionListener {

  /**
   * held uses minus the code as a bit index, so UP (-1) is bit 1 and RIGHT (-4) is bit 4.
   */
  public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

  public static int screenWidth = 360;
  public static int screenHeight = 640;
  public static int leftSoftKey = -6;
  public static int rightSoftKey = -7;
  public static boolean touchScreen = false;
  public static Font font = new Font();
  public static Localizer localizer = new Localizer();
  /**
   * When this is 3, applyState ends the run and shows a new title screen.
   */
  public static int state;

  // Arrow keys pressed since the game last looked, one bit each.
  private static int keys;
  /**
   * Holds the translated code chosen at press time, indexed by the low 8 bits of the AWT key code,
   * so the release reports that same code.
   */
  private static int pressedCodes[] = new int[256];

  public static void main( String args[] ) {
    init();
    // The hook runs on any normal JVM exit, including exit() and the window closing through
    // EXIT_ON_CLOSE.
    Runtime.getRuntime().addShutdownHook( new Thread() {
      public void run() { Wallet.save(); }
    } );
    App app = new App();
    JFrame frame = new JFrame( "Dormerix" );
    frame.add( app );
    frame.pack();
    frame.setResizable( false );
    frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    frame.setVisible( true );
    // Without focus the panel receives no key events.
    app.requestFocusInWindow();
    // 33 ms gives about 30 ticks a second. A Swing timer fires on the event thread, so ticks and
    // painting never run at the same time.
    new Timer( 33, app ).start();
  }

  public static void init() {
    Wallet.load();
    Screen.setCurrent( new TitleScreen() );
  }

  private App() {
    setPreferredSize( new Dimension( screenWidth, screenHeight ) );
    setFocusable( true );
    // Turning these events on lets processKeyEvent and processMouseEvent receive them without any
    // listeners added.
    enableEvents( AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK );
  }

  public static void applyState() {
    if( state == 3 ) {
      Game.end();
      Screen.setCurrent( new TitleScreen() );
    }
  }

  public static boolean held( int keyCode ) {
    // For example, LEFT (-3) tests the mask 1 << 3 = 8. A bit stays set until clearKeys, even
    // after the key is released.
    return ( keys & ( 1 << -keyCode ) ) != 0;
  }

  public static void clearKeys() {
    keys = 0;
  }

  // Quits; the shutdown hook saves.
  public static void exit() {
    System.exit( 0 );
  }

  public final void actionPerformed( ActionEvent e ) {
    if( Game.gameScreen != null && !Game.paused ) {
      // Every tick advances by a fixed 33 ms, whatever time has really passed.
      Game.update( 33 );
    }
    Screen.current.update( 33 );
    repaint();
  }

  protected final void paintComponent( Graphics g ) {
    // Renderer.g is only valid during this paint, so all drawing must happen within this call.
    Renderer.g = g;
    g.setColor( Color.black );
    g.fillRect( 0, 0, screenWidth, screenHeight );
    if( Game.gameScreen != null ) {
      Game.draw();
    }
    Screen.current.render();
  }

  // A key is released under the code it was pressed with: Shift may be up by then.
  protected final void processKeyEvent( KeyEvent e ) {
    int code = e.getKeyCode();
    if( e.getID() == KeyEvent.KEY_PRESSED ) {
      char c = e.getKeyChar();
      // Enter becomes the left soft key (-6), Esc the right one (-7), arrows become -1..-4, the
      // characters '*', '0', '#' and '5' keep their char values, and every other key becomes 0.
      pressedCodes[code & 255] = code == KeyEvent.VK_ENTER ? leftSoftKey : code == KeyEvent.VK_ESCAPE ? rightSoftKey
          : code == KeyEvent.VK_UP ? UP : code == KeyEvent.VK_DOWN ? DOWN
          : code == KeyEvent.VK_LEFT ? LEFT : code == KeyEvent.VK_RIGHT ? RIGHT
          : "*0#5".indexOf( c ) >= 0 ? c : 0;
    }
    // Typed events are skipped. A release reads the code stored at press time, not the key's
    // current meaning.
    if( e.getID() != KeyEvent.KEY_TYPED ) {
      onKey( pressedCodes[code & 255], e.getID() == KeyEvent.KEY_PRESSED );
    }
  }

  // A key in J2ME's codes, to the current screen; arrows pressed are kept for the game too.
  public static void onKey( int keyCode, boolean pressed ) {
    // Only codes from -1 to -4 set bits, so soft keys (-6, -7) and positive codes are never
    // recorded.
    if( pressed && keyCode < 0 && keyCode >= RIGHT ) {
      keys |= 1 << -keyCode;
    }
    Screen.current.onKeyEvent( new Event( keyCode, pressed ) );
  }

  protected final void processMouseEvent( MouseEvent e ) {
    if( e.getID() == MouseEvent.MOUSE_PRESSED || e.getID() == MouseEvent.MOUSE_RELEASED ) {
      Screen.current.onPointer( e.getX(), e.getY(), e.getID() == MouseEvent.MOUSE_PRESSED );
    }
  }

}
