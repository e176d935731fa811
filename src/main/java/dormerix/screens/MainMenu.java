/*
 * Pause menu: building it clears the image cache and sets Game.paused, then lists four localized
 * items. onCancel runs onMenuItem for the selected index, while onConfirm returns false.
 */
package dormerix.screens;

import dormerix.core.App;
import dormerix.game.Game;
import dormerix.gfx.ImageCache;
import dormerix.system.Images;
import dormerix.system.OptionsMenu;
import dormerix.ui.Screen;

public final class MainMenu extends ListMenu {

  public MainMenu() {

    ImageCache.clear();

    drawBackground = false;

    Game.paused = true;

    addItem( App.localizer.getText( OptionsMenu.language, "TID_PLAY" ) );
    addItem( App.localizer.getText( OptionsMenu.language, "TID_MISSIONS" ) );
    addItem( App.localizer.getText( OptionsMenu.language, "TID_OPTIONS" ) );
    addItem( App.localizer.getText( OptionsMenu.language, "TID_MENU" ) );

    initItems();

    setSoftKeys( Images.okIcon, Images.okIconPressed, null, null );

  }

  public final void onMenuItem( int id ) {
    if( id == 0 ) {

      // Play unpauses, clears key state and switches back to the shared Game.gameScreen rather
      // than to a new screen.
      Game.paused = false;
      App.clearKeys();
      Screen.setCurrent( Game.gameScreen );

    } else if( id == 1 ) {

      MissionsMenu missionsMenu = new MissionsMenu();

      // inGame is set to true just before it is tested, so the missions menu gets only the back
      // soft key.
      missionsMenu.inGame = true;

      if( missionsMenu.inGame ) {
        missionsMenu.setSoftKeys( null, null, Images.backIcon, Images.backIconPressed );
      } else {
        missionsMenu.setSoftKeys( Images.okIcon, Images.okIconPressed, Images.backIcon, Images.backIconPressed );

      }

      Screen.setCurrent( missionsMenu );

    } else if( id == 2 ) {

      Screen.setCurrent( new OptionsMenu() );

    } else if( id == 3 ) {

      // Index 3 opens the abort confirmation dialog.
      Screen.setCurrent( new AbortMenu() );

    }

  }

  public final boolean onCancel() {
    onMenuItem( selectedIndex );
    return true;
  }

  public final boolean onConfirm() {
    return false;
  }

}
