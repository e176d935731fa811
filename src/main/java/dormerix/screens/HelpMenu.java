/*
 * Shows help as a list of two localized topics, controls and gameplay, where picking an index
 * builds a text-only page for that topic and makes it the current screen. The constructor opens
 * the controls page at once, and controls text depends on touch support.
 */
package dormerix.screens;

import dormerix.core.App;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.ui.Label;
import dormerix.ui.Screen;

public final class HelpMenu extends ListMenu {

  public HelpMenu() {

    addItem( App.localizer.getText( OptionsMenu.language, "TID_CONTROLS" ) );
    addItem( App.localizer.getText( OptionsMenu.language, "TID_GAMEPLAY" ) );

    setSoftKeys( Images.okIcon, Images.okIconPressed, Images.backIcon, Images.backIconPressed );

    setTitle( new Label( App.localizer.getText( OptionsMenu.language, "ID_HELP" ) ) );

    // Page 0 is opened straight away, so the controls page, not this list, becomes current first.
    onMenuItem( 0 );

  }

  public final void onMenuItem( int page ) {

    Menu pageMenu = new Menu( Layout.dialogX, Layout.dialogY, App.screenWidth - 2 * Layout.dialogX, Layout.dialogHeight, true, this );
    pageMenu.selectable = false;

    String help = "";

    switch( page ) {
      case 0: {
        pageMenu.setTitle( new Label( App.localizer.getText( OptionsMenu.language, "TID_CONTROLS" ) ) );
      }
      break;
      case 1: {
        pageMenu.setTitle( new Label( App.localizer.getText( OptionsMenu.language, "TID_GAMEPLAY" ) ) );
      }
      break;
    }

    // Any index other than 0 or 1 leaves help empty and the page untitled.
    switch( page ) {
      case 0: {
        if( App.touchScreen ) {
          help = App.localizer.getText( OptionsMenu.language, "TID_HELP_CONTROLS" );
        } else {
          help = App.localizer.getText( OptionsMenu.language, "TID_HELP_CONTROLS_NONTOUCH" ); }
      }
      break;
      case 1: {
        help = App.localizer.getText( OptionsMenu.language, "TID_HELP_GAMEPLAY" ); }
      break;
    }

    // With null confirm icons the page offers only a back key.
    pageMenu.setSoftKeys( null, null, Images.backIcon, Images.backIconPressed );
    pageMenu.initLayout();
    pageMenu.setText( help, "+" );
    Screen.setCurrent( pageMenu );

  }

  public final boolean onConfirm() {
    // Confirm leaves help by building a fresh options menu.
    Screen.setCurrent( new OptionsMenu() );
    return true;
  }

  public final boolean onCancel() {
    // Cancel rebuilds the page for whichever item is currently selected.
    onMenuItem( selectedIndex );
    return true;
  }

}
