package dormerix.system;

import dormerix.core.App;

// Where dialogs stand on the screen.
public final class Layout {

  public static int dialogX = App.screenWidth / 12;
  public static int dialogY = App.screenHeight / 5;
  public static int dialogHeight = App.screenHeight * 3 / 5;

}
