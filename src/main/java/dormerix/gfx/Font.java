package dormerix.gfx;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public final class Font {

  public final java.awt.Font awtFont = new java.awt.Font( "SansSerif", java.awt.Font.BOLD, 13 );
  public final FontMetrics metrics = new BufferedImage( 1, 1, BufferedImage.TYPE_INT_RGB ).getGraphics().getFontMetrics( awtFont );

  // The text as this font draws it: every character has a glyph here.
  public final String convert( String text ) {
    return text;
  }

  public final int getHeight() {
    return metrics.getHeight();
  }

  public final int stringWidth( String text ) {
    return metrics.stringWidth( text );
  }

}
