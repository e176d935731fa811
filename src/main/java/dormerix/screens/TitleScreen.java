/*
 * The first screen and main menu. Its five items are handled by index: Play starts a game, and the
 * others open the jets, missions and options screens or the quit dialog. Only the left soft key is
 * set, so Esc does nothing here. Above the dialog, the top-left corner shows the coin icon and the
 * wallet's money.
 */
package dormerix.screens;

import dormerix.core.App;
import dormerix.core.Event;
import dormerix.game.Game;
import dormerix.game.Wallet;
import dormerix.gfx.Renderer;
import dormerix.system.Images;
import dormerix.system.OptionsMenu;
import dormerix.ui.Label;
import dormerix.ui.Screen;

public final class TitleScreen extends ListMenu {

  public TitleScreen() {

    setTitle( new Label( App.localizer.getText( OptionsMenu.language, "TID_TITLE" ) ) );

    addItem( App.localizer.getText( OptionsMenu.language, "TID_PLAY" ) );
    addItem( App.localizer.getText( OptionsMenu.language, "TID_JETS" ) );
    addItem( App.localizer.getText( OptionsMenu.language, "TID_MISSIONS" ) );
    addItem( App.localizer.getText( OptionsMenu.language, "TID_OPTIONS" ) );
    addItem( App.localizer.getText( OptionsMenu.language, "ID_QUIT" ) );

    initItems();

    // A null right icon leaves back out, so Esc has no effect on this screen.
    setSoftKeys( Images.okIcon, Images.okIconPressed, null, null );

  }

  // Progress is saved whenever the title shows: after a run, a purchase, a claim.
  public final void onShow() {
    Wallet.save();
  }

  public final void draw() {
    super.draw();
    // Anchor 20 is LEFT | TOP, so 8, 8 is the icon's top-left corner.
    Renderer.drawImage( Images.hudIcon, 8, 8, 20 );
    // The amount starts 8 px to the right of the icon's right edge.
    Event.drawText( App.font.convert( "" + Wallet.getMoney() ), 16 + Images.hudIcon.getWidth(), 8, 20, 0 );
  }

  public final void onMenuItem( int id ) {
    if( id == 0 ) {
      Game.start();
    } else if( id == 1 ) {
      Screen.setCurrent( new CarStatsMenu() );
    } else if( id == 2 ) {
      Screen.setCurrent( new MissionsMenu() );
    } else if( id == 3 ) {
      Screen.setCurrent( new OptionsMenu() );
    } else if( id == 4 ) {
      Screen.setCurrent( new QuitMenu() );
    }
  }

}
