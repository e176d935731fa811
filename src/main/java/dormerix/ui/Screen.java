package dormerix.ui;

import dormerix.core.App;
import dormerix.core.Event;
import dormerix.gfx.Sprite;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.Vector;

// A screen of the game: its buttons, its two soft keys and its key handling.
// In every screen the left soft key (Enter, OK) calls onCancel() and the right one (Esc, back) onConfirm().
public abstract class Screen {

  public static final int LEFT_SOFT_KEY = -1, RIGHT_SOFT_KEY = -2;

  public static Screen current;

  public int screenId;
  public int elapsedTime;

  private Vector controls = new Vector();
  private Button leftKey, rightKey;

  public static void setCurrent( Screen screen ) {
    current = screen;
    if( screen != null ) {
      screen.onShow();
    }
  }

  public void onShow() {}

  public final void addControl( Button button ) {
    controls.addElement( button );
  }

  public final Button getControl( int id ) {
    for( int i = 0; i < controls.size(); i++ ) {
      Button button = (Button) controls.elementAt( i );
      if( button.id == id ) {
        return button;
      }
    }
    return null;
  }

  // A null icon leaves that soft key out: it does nothing.
  public final void setSoftKeys( Sprite leftIcon, Sprite leftPressed, Sprite rightIcon, Sprite rightPressed ) {
    controls.removeElement( leftKey );
    controls.removeElement( rightKey );
    leftKey = softKey( false, leftIcon, leftPressed, LEFT_SOFT_KEY );
    rightKey = softKey( true, rightIcon, rightPressed, RIGHT_SOFT_KEY );
  }

  private Button softKey( boolean right, Sprite icon, Sprite pressedIcon, int id ) {
    if( icon == null ) {
      return null;
    }
    Button button = new Button( right ? App.screenWidth - icon.getWidth() : 0, App.screenHeight - icon.getHeight(), icon, pressedIcon, icon, id );
    button.setListener( this );
    addControl( button );
    return button;
  }

  public void update( int ms ) {
    elapsedTime += ms;
  }

  public void draw() {}

  // The screen, then its buttons and soft keys over it.
  public final void render() {
    draw();
    for( int i = 0; i < controls.size(); i++ ) {
      ( (Button) controls.elementAt( i ) ).draw();
    }
  }

  public boolean onKeyEvent( Event event ) {
    if( event.keyCode == App.leftSoftKey && leftKey != null ) {
      return event.pressed ? onCancelPressed() : onCancel();
    }
    if( event.keyCode == App.rightSoftKey && rightKey != null ) {
      return event.pressed ? onConfirmPressed() : onConfirm();
    }
    return false;
  }

  // A mouse press or release: the visible button under it gets it.
  public boolean onPointer( int x, int y, boolean pressed ) {
    for( int i = controls.size() - 1; i >= 0; i-- ) {
      Button button = (Button) controls.elementAt( i );
      boolean hit = button.visible && x >= button.x && y >= button.y
          && x < button.x + button.icon.getWidth() && y < button.y + button.icon.getHeight();
      button.setPressed( pressed && hit );
      if( hit ) {
        return button.listener.onButtonEvent( button.id, pressed );
      }
    }
    return false;
  }

  // pressed == false is a click.
  public boolean onButtonEvent( int id, boolean pressed ) {
    if( id == LEFT_SOFT_KEY ) {
      return pressed ? onCancelPressed() : onCancel();
    }
    if( id == RIGHT_SOFT_KEY ) {
      return pressed ? onConfirmPressed() : onConfirm();
    }
    return false;
  }

  public boolean onConfirm() {
    return false;
  }

  public boolean onCancel() {
    return false;
  }

  public boolean onConfirmPressed() {
    return false;
  }

  public boolean onCancelPressed() {
    return false;
  }

  public final void playClick() {
    if( !GraphicsEnvironment.isHeadless() ) {
      Toolkit.getDefaultToolkit().beep();
    }
  }

}
