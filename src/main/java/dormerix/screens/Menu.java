/*
 * A dialog drawn as a framed box, over an optional full-screen background, with a centred title
 * and a TextBox below it. Subclasses may change x, y, width and height; initLayout places the text
 * from whatever those values are when it is called. The right soft key returns to the previous
 * screen if one is set. A scrollable menu uses up and down to move its text by one font height per
 * press.
 */
package dormerix.screens;

import dormerix.core.App;
import dormerix.core.Event;
import dormerix.gfx.Renderer;
import dormerix.system.Layout;
import dormerix.ui.Label;
import dormerix.ui.Screen;
import dormerix.ui.TextBox;
import java.awt.Color;

// A dialog with a title and text; back (the right soft key) returns to the previous screen.
public class Menu extends Screen {

  public boolean selectable = true;
  public boolean drawBackground = true;

  protected int x, y, width, height;
  private boolean scrollable;
  private Screen previous;
  private Label title;
  private TextBox text = new TextBox();

  public Menu( int x, int y, int width, int height, boolean scrollable ) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.scrollable = scrollable;
  }

  public Menu( int x, int y, int width, int height, boolean scrollable, Screen previous ) {
    this( x, y, width, height, scrollable );
    this.previous = previous;
  }

  protected Menu() {
    // Leaves a margin of dialogX on each side: with a 360 px screen that is 30 px each side, so
    // the width is 300.
    this( Layout.dialogX, Layout.dialogY, App.screenWidth - 2 * Layout.dialogX, Layout.dialogHeight, false );
  }

  // Places the text under the title.
  public void initLayout() {
    int fh = App.font.getHeight();
    // The text is inset half a font height on each side, starts two font heights below the top,
    // and is centred unless the menu scrolls. For example, with a 16 px font, y = 128 and height =
    // 384, the text starts at y = 160 and is 336 tall.
    text.setBounds( !scrollable, x + fh / 2, y + 2 * fh, width - fh, height - 3 * fh );
  }

  public final void setTitle( Label title ) {
    this.title = title;
  }

  public final void setText( String text ) {
    this.text.setText( text );
  }

  public final void setText( String text, String lineBreak ) {
    // Every occurrence of lineBreak is replaced, matched as literal text.
    setText( text.replace( lineBreak, "\n" ) );
  }

  public final void setPrevious( Screen previous ) {
    this.previous = previous;
  }

  public final Screen getPrevious() {
    return previous;
  }

  public void draw() {
    if( drawBackground ) {
      Renderer.g.setColor( new Color( 0x203040 ) );
      Renderer.g.fillRect( 0, 0, App.screenWidth, App.screenHeight );
    }
    Renderer.g.setColor( new Color( 0x304860 ) );
    Renderer.g.fillRect( x, y, width, height );
    Renderer.g.setColor( Color.white );
    // drawRect covers width + 1 by height + 1 pixels, one pixel past the filled box.
    Renderer.g.drawRect( x, y, width, height );
    if( title != null ) {
      Event.drawText( title.text, x + width / 2, y + App.font.getHeight(), 3, 0 );
    }
    text.draw();
  }

  public boolean onKeyEvent( Event event ) {
    if( scrollable && event.pressed && ( event.keyCode == App.UP || event.keyCode == App.DOWN ) ) {
      // A negative amount scrolls toward the top.
      text.scroll( event.keyCode == App.UP ? -App.font.getHeight() : App.font.getHeight() );
      return true;
    }
    return super.onKeyEvent( event );
  }

  /**
   * Returning false without a previous screen leaves the key unhandled.
   */
  public boolean onConfirm() {
    if( previous == null ) {
      return false;
    }
    Screen.setCurrent( previous );
    return true;
  }

}
