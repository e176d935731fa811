package dormerix.screens;

import dormerix.core.App;
import dormerix.core.Event;

// A menu browsed with the arrow buttons 100 (left) and 101 (right): the keys press and click them.
public abstract class ItemMenu extends Menu {

  public boolean highlightPrev() {
    return false;
  }

  public boolean highlightNext() {
    return false;
  }

  public boolean onKeyEvent( Event event ) {
    int id = event.keyCode == App.LEFT ? 100 : event.keyCode == App.RIGHT ? 101 : 0;
    if( id == 0 ) {
      return super.onKeyEvent( event );
    }
    if( event.pressed ) {
      return id == 100 ? highlightPrev() : highlightNext();
    }
    getControl( id ).setPressed( false );
    return onButtonEvent( id, false );
  }

}
