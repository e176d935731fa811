/*
 * Reads images from the classpath with ImageIO and keeps each Sprite under its path. A later load
 * of the same path returns the same object until clear() empties the table.
 */
package dormerix.gfx;

import java.io.IOException;
import java.util.Hashtable;
import javax.imageio.ImageIO;

// Images loaded from the resources, each once until clear().
public final class ImageCache {

  private static Hashtable cache = new Hashtable();

  public static Sprite load( String path ) {
    Sprite sprite = (Sprite) cache.get( path );
    if( sprite == null ) {
      try {
        sprite = new Sprite( ImageIO.read( ImageCache.class.getResource( path ) ) );
      } catch( IOException e ) {
        // A failed read is rethrown with the path as its message.
        throw new RuntimeException( path, e );
      }
      cache.put( path, sprite );
    }
    return sprite;
  }

  public static void clear() {
    cache.clear();
  }

}
