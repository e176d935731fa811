/*
 * Loads every shared icon through ImageCache when this class is first used, so all screens draw
 * the same Sprite objects. A missing file fails that class initialization. ImageCache.clear() does
 * not reload these fields.
 */
package dormerix.system;

import dormerix.gfx.ImageCache;
import dormerix.gfx.Sprite;

// The icons the screens share, loaded once.
public final class Images {

  public static Sprite okIcon = ImageCache.load( "/ico_ok.png" );
  public static Sprite okIconPressed = ImageCache.load( "/ico_ok_p.png" );
  public static Sprite backIcon = ImageCache.load( "/ico_back.png" );
  public static Sprite backIconPressed = ImageCache.load( "/ico_back_p.png" );
  public static Sprite cancelIcon = ImageCache.load( "/ico_cancel.png" );
  public static Sprite cancelIconPressed = ImageCache.load( "/ico_cancel_p.png" );
  public static Sprite pauseIcon = ImageCache.load( "/ico_pause.png" );
  public static Sprite pauseIconPressed = ImageCache.load( "/ico_pause_p.png" );
  public static Sprite arrowLeftIcon = ImageCache.load( "/arrow_left.png" );
  public static Sprite arrowLeftIconPressed = ImageCache.load( "/arrow_left_p.png" );
  public static Sprite arrowRightIcon = ImageCache.load( "/arrow_right.png" );
  public static Sprite arrowRightIconPressed = ImageCache.load( "/arrow_right_p.png" );
  /**
   * The coin icon that TitleScreen draws next to the money.
   */
  public static Sprite hudIcon = ImageCache.load( "/hud_coin.png" );

}
