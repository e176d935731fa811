package dormerix.ui;

import dormerix.gfx.Sprite;

// A button whose arrow is nudged its way while pressed.
public final class ArrowButton extends Button {

  private float direction;

  public ArrowButton( int x, int y, Sprite icon, Sprite pressedIcon, int id ) {
    super( x, y, icon, pressedIcon, icon, id );
  }

  public final void setDirection( float direction ) {
    this.direction = direction;
  }

  public final void draw() {
    int dx = pressed ? (int) ( 4 * direction ) : 0;
    x += dx;
    super.draw();
    x -= dx;
  }

}
