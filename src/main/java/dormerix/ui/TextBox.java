/*
 * Holds a string and, on every draw and overflow check, wraps it into lines at the box width. It
 * draws the lines clipped to the box, shifted up by offset. update scrolls by itself and scroll
 * moves by a given amount; both keep offset between 0 and the overflow.
 */
package dormerix.ui;

import dormerix.core.App;
import dormerix.core.Event;
import dormerix.gfx.Renderer;
import java.awt.Graphics;
import java.util.Vector;

// Text wrapped into a box; when taller than the box it scrolls.
public final class TextBox {

  private int x, y, width, height, offset, time;
  private boolean centered;
  private String text = "";

  public final void setBounds( boolean centered, int x, int y, int width, int height ) {
    this.centered = centered;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public final void setText( String text ) {
    // Setting the same text keeps the scroll position; new text returns to the top.
    if( !text.equals( this.text ) ) {
      this.text = text;
      offset = 0;
      time = 0;
    }
  }

  // Scrolls slowly by itself, from the top to the end and over again.
  public final void update( int ms ) {
    time += ms;
    int over = overflow();
    if( over > 0 ) {
      // Moves 1 px every 50 ms, holds at the end for 40 steps (2 s), then jumps back to the top.
      // For example, with an overflow of 60, time 4000 gives 80 % 100 = 80, capped to 60, and time
      // 5000 gives 0.
      offset = Math.min( over, time / 50 % ( over + 40 ) );
    }
  }

  public final void scroll( int dy ) {
    // When the text fits, overflow is negative and max brings offset to 0.
    offset = Math.max( 0, Math.min( offset + dy, overflow() ) );
  }

  private int overflow() {
    return lines().size() * App.font.getHeight() - height;
  }

  public final void draw() {
    Graphics old = Renderer.g;
    // Drawing on a copy keeps the clip off the frame's Graphics, which is restored afterwards.
    Renderer.g = old.create();
    Renderer.g.clipRect( x, y, width, height );
    Vector lines = lines();
    for( int i = 0; i < lines.size(); i++ ) {
      // Anchor 17 is HCENTER | TOP and 20 is LEFT | TOP.
      Event.drawText( (String) lines.elementAt( i ), centered ? x + width / 2 : x, y + i * App.font.getHeight() - offset, centered ? 17 : 20, 0 );
    }
    Renderer.g = old;
  }

  private Vector lines() {
    Vector lines = new Vector();
    // Empty text still gives one empty line.
    String paragraphs[] = text.split( "\n" );
    for( int p = 0; p < paragraphs.length; p++ ) {
      String line = "";
      String words[] = paragraphs[p].split( " " );
      for( int i = 0; i < words.length; i++ ) {
        String longer = line.length() == 0 ? words[i] : line + " " + words[i];
        // A word wider than the box is never split; it gets a line of its own.
        if( line.length() > 0 && App.font.stringWidth( longer ) > width ) {
          lines.addElement( line );
          longer = words[i];
        }
        line = longer;
      }
      lines.addElement( line );
    }
    return lines;
  }

}
