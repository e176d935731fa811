package dormerix.core;

import dormerix.gfx.Renderer;
import java.awt.Color;

// A key pressed or released, in J2ME's key codes.
public final class Event {

  public int keyCode;
  public boolean pressed;

  public Event( int keyCode, boolean pressed ) {
    this.keyCode = keyCode;
    this.pressed = pressed;
  }

  // Draws text at x, y by a J2ME anchor; there is one font.
  public static void drawText( String text, int x, int y, int anchor, int font ) {
    Renderer.g.setColor( Color.white );
    Renderer.g.setFont( App.font.awtFont );
    Renderer.g.drawString( text, Renderer.anchorX( x, App.font.stringWidth( text ), anchor ),
        Renderer.anchorY( y, App.font.getHeight(), anchor ) + App.font.metrics.getAscent() );
  }

}
