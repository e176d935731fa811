/*
 * Shows a confirmation dialog over the running game, sized by Layout's dialog margins. onConfirm
 * returns to a new MainMenu; onCancel clears the current screen, sets App.state to 3, clears keys
 * and applies that state.
 */
package dormerix.screens;

import dormerix.core.App;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.ui.Label;
import dormerix.ui.Screen;

public final class AbortMenu extends Menu {

  public AbortMenu() {
    super( Layout.dialogX, Layout.dialogY, App.screenWidth - 2*Layout.dialogX, Layout.dialogHeight, false );

    initLayout();

    setTitle( new Label( App.localizer.getText( OptionsMenu.language, "ABORT_GAME_HEADER" ) ) );
    setText( App.localizer.getText( OptionsMenu.language, "TID_EXIT_TEXT" ) );

    setSoftKeys( Images.okIcon, Images.okIconPressed, Images.cancelIcon, Images.cancelIconPressed );

  }

  public final boolean onConfirm() {
    Screen.setCurrent( new MainMenu() );
    return true;
  }

  public final boolean onCancel() {
    // The state must be set before applyState runs, since applyState is what acts on it.
    Screen.setCurrent( null );
    App.state = 3;
    App.clearKeys() ;
    App.applyState();
    return true;
  }

}
