/*
 * A Menu that lists text items in rows two font heights tall, starting two font heights below the
 * dialog's top. Subclasses add items, then call initItems, and implement onMenuItem. Up and down
 * move the selection with wrap-around. A pointer release on a row, or the left soft key, runs an
 * item.
 */
package dormerix.screens;

import dormerix.core.App;
import dormerix.core.Event;
import dormerix.gfx.Renderer;
import java.awt.Color;
import java.util.Vector;

// A dialog listing items: up/down move the selection, OK or a click runs an item.
public abstract class ListMenu extends Menu {

  public int selectedIndex;

  private Vector items = new Vector();

  public final void addItem( String text ) {
    items.addElement( text );
  }

  // Fits the dialog around the items, in the middle of the screen.
  public final void initItems() {
    // Three font heights go to the title and margins, and two to each item. For example, 5 items
    // with a 16 px font give 13 × 16 = 208.
    height = ( 3 + 2 * items.size() ) * App.font.getHeight();
    y = ( App.screenHeight - height ) / 2;
  }

  public abstract void onMenuItem( int index );

  private int rowHeight() {
    return 2 * App.font.getHeight();
  }

  private int top() {
    return y + 2 * App.font.getHeight();
  }

  public void draw() {
    super.draw();
    for( int i = 0; i < items.size(); i++ ) {
      // When selectable is false, no row is highlighted.
      if( selectable && i == selectedIndex ) {
        Renderer.g.setColor( new Color( 0x5080b0 ) );
        Renderer.g.fillRect( x + 4, top() + i * rowHeight(), width - 8, rowHeight() );
      }
      Event.drawText( (String) items.elementAt( i ), x + width / 2, top() + i * rowHeight() + rowHeight() / 2, 3, 0 );
    }
  }

  public boolean onKeyEvent( Event event ) {
    int n = items.size();
    if( event.pressed && n > 0 && ( event.keyCode == App.UP || event.keyCode == App.DOWN ) ) {
      // Up adds n - 1, which acts as minus one mod n. With n = 5, pressing up from 0 gives 4.
      selectedIndex = ( selectedIndex + ( event.keyCode == App.UP ? n - 1 : 1 ) ) % n;
      return true;
    }
    return super.onKeyEvent( event );
  }

  public boolean onPointer( int px, int py, boolean pressed ) {
    if( super.onPointer( px, py, pressed ) ) {
      return true;
    }
    // The division truncates toward zero, so a point just above the first row would also give 0.
    // The check py >= top() below excludes that case.
    int index = ( py - top() ) / rowHeight();
    // Only a release inside a row runs the item, so a press and release act as a click.
    if( !pressed && px >= x && px < x + width && py >= top() && index < items.size() ) {
      selectedIndex = index;
      onMenuItem( index );
      return true;
    }
    return false;
  }

  /**
   * The left soft key runs the highlighted item.
   */
  public boolean onCancel() {
    onMenuItem( selectedIndex );
    return true;
  }

}
