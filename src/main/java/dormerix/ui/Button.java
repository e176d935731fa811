/*
 * Holds a position, an id and two icons, and draws the pressed or the normal icon with its
 * top-left at x, y (anchor 20) while visible. Screen.onPointer hit-tests against the normal icon's
 * size and passes the id to listener.onButtonEvent.
 */
package dormerix.ui;

import dormerix.gfx.Renderer;
import dormerix.gfx.Sprite;

public class Button {

  public int x, y, id;
  public boolean visible = true;
  public boolean pressed;
  Sprite icon, pressedIcon;
  /**
   * Receives the button's events; Screen.softKey sets it to the owning screen.
   */
  Screen listener;

  // Nothing disables a button, so the disabled icon is not kept.
  public Button( int x, int y, Sprite icon, Sprite pressedIcon, Sprite disabledIcon, int id ) {
    this.x = x;
    this.y = y;
    this.icon = icon;
    this.pressedIcon = pressedIcon;
    this.id = id;
  }

  public final void setListener( Screen listener ) {
    this.listener = listener;
  }

  public final void setVisible( boolean visible ) {
    this.visible = visible;
  }

  public final void setPressed( boolean pressed ) {
    this.pressed = pressed;
  }

  public void draw() {
    if( visible ) {
      Renderer.drawImage( pressed ? pressedIcon : icon, x, y, 20 );
    }
  }

}
