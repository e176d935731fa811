/*
 * Lists Help and Credits. Credits is given this menu as its previous screen, so back returns here.
 * Back from this menu goes to MainMenu while a run is on, otherwise to a new TitleScreen. language
 * is the index every screen passes to the localizer, and it stays 0 here.
 */
package dormerix.system;

import dormerix.core.App;
import dormerix.game.Game;
import dormerix.screens.CreditsMenu;
import dormerix.screens.HelpMenu;
import dormerix.screens.ListMenu;
import dormerix.screens.MainMenu;
import dormerix.screens.TitleScreen;
import dormerix.ui.Label;
import dormerix.ui.Screen;

public final class OptionsMenu extends ListMenu {

  /**
   * Screens read this when they build their texts, so a change only reaches screens built
   * afterwards.
   */
  public static int language = 0;

  public OptionsMenu() {

    setTitle( new Label( App.localizer.getText( language, "TID_OPTIONS" ) ) );
    addItem( App.localizer.getText( language, "ID_HELP" ) );
    addItem( App.localizer.getText( language, "ID_CREDITS" ) );
    initItems();

    setSoftKeys( Images.okIcon, Images.okIconPressed, Images.backIcon, Images.backIconPressed );

  }

  public final void onMenuItem( int id ) {
    if( id == 0 ) {
      new HelpMenu(); // it shows its first page itself
    } else {
      CreditsMenu credits = new CreditsMenu();
      // Back from credits then returns to this same options menu.
      credits.setPrevious( this );
      Screen.setCurrent( credits );
    }
  }

  // Back to the pause menu while a run is on, else to the title.
  public final boolean onConfirm() {
    Screen.setCurrent( Game.gameScreen != null ? (Screen) new MainMenu() : new TitleScreen() );
    return true;
  }

}
