package dormerix.gfx;

import java.awt.Graphics;

// Draws on the frame being painted, placing by J2ME anchors:
// HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32.
public final class Renderer {

  public static Graphics g;

  public static void drawImage( Sprite sprite, int x, int y, int anchor ) {
    g.drawImage( sprite.image, anchorX( x, sprite.getWidth(), anchor ), anchorY( y, sprite.getHeight(), anchor ), null );
  }

  public static int anchorX( int x, int width, int anchor ) {
    return ( anchor & 1 ) != 0 ? x - width / 2 : ( anchor & 8 ) != 0 ? x - width : x;
  }

  public static int anchorY( int y, int height, int anchor ) {
    return ( anchor & 2 ) != 0 ? y - height / 2 : ( anchor & 32 ) != 0 ? y - height : y;
  }

}
