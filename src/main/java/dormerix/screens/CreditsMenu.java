/*
 * Shows the localized credits text in a non-selectable dialog with only a back soft key. onConfirm
 * returns to whichever screen getPrevious reports, and onCancel returns false, leaving that event
 * unhandled.
 */
package dormerix.screens;

import dormerix.core.App;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.ui.Label;
import dormerix.ui.Screen;

public final class CreditsMenu extends Menu {

  public CreditsMenu() {
    super( Layout.dialogX, Layout.dialogY, App.screenWidth -2*Layout.dialogX, Layout.dialogHeight, true );

    selectable = false;
    initLayout();

    setTitle( new Label( App.localizer.getText( OptionsMenu.language, "ID_CREDITS" ) ) );
    setText( App.localizer.getText( OptionsMenu.language, "TID_CREDITS_ANDROID" ) );

    setSoftKeys( null, null, Images.backIcon, Images.backIconPressed );

  }

  public final boolean onConfirm() {
    Screen.setCurrent( getPrevious() );
    return true;
  }

  public final boolean onCancel() {
    return false;
  }

}
