/*
 * Wraps a loaded image so Renderer can place it by its width and height, which are read from the
 * image on each call.
 */
package dormerix.gfx;

import java.awt.image.BufferedImage;

public final class Sprite {

  public final BufferedImage image;

  public Sprite( BufferedImage image ) {
    this.image = image;
  }

  public final int getWidth() {
    return image.getWidth();
  }

  public final int getHeight() {
    return image.getHeight();
  }

}
