/*
 * Builds one row for each of the three goals in Wallet.tracker. Each row shows a check mark, the
 * goal text with %d replaced by the goal value, and progress/goal. Outside a run, choosing a row
 * claims it, moves the wallet to the next mission, saves, and shows a rebuilt menu with the same
 * row selected. Back goes to MainMenu during a run, otherwise to a new TitleScreen.
 */
package dormerix.screens;

import dormerix.core.App;
import dormerix.game.MissionTracker;
import dormerix.game.Wallet;
import dormerix.system.Images;
import dormerix.system.OptionsMenu;
import dormerix.ui.Label;
import dormerix.ui.Screen;

// The current mission's three goals; from the title, OK claims the selected one for coins.
public final class MissionsMenu extends ListMenu {

  /**
   * When set by the caller, rows can be viewed but not claimed.
   */
  public boolean inGame;

  public MissionsMenu() {

    setTitle( new Label( App.localizer.getText( OptionsMenu.language, "TID_MISSIONS" ) ) );

    MissionTracker tracker = Wallet.tracker;
    for( int i = 0; i < 3; i++ ) {
      int goal = tracker.goalValues[i];
      String text = App.localizer.getText( OptionsMenu.language, MissionTracker.missionNames[tracker.goalTypes[i]] );
      addItem( ( tracker.isCompleted( i ) ? "[x] " : "[ ] " ) + text.replace( "%d", "" + goal ) + " " + tracker.progress[i] + "/" + goal );
    }

    initItems();

    setSoftKeys( Images.okIcon, Images.okIconPressed, Images.backIcon, Images.backIconPressed );

  }

  public final void onMenuItem( int index ) {
    if( inGame ) {
      return;
    }
    Wallet.tracker.claim( index );
    Wallet.nextMission();
    Wallet.save();
    // Rows are fixed when the menu is built, so a fresh menu is needed to show the claim.
    MissionsMenu menu = new MissionsMenu();
    menu.selectedIndex = index;
    Screen.setCurrent( menu );
  }

  public final boolean onConfirm() {
    Screen.setCurrent( inGame ? (Screen) new MainMenu() : new TitleScreen() );
    return true;
  }

}
