/*
 * Loads /text.properties from the classpath when constructed and looks texts up by id. The
 * language argument is ignored, and an id missing from the table is returned unchanged.
 */
package dormerix.core;

import java.io.IOException;
import java.util.Properties;

// The text table: one language (0), English, shipped as /text.properties.
public final class Localizer {

  private Properties table = new Properties();

  public Localizer() {
    try {
      table.load( Localizer.class.getResourceAsStream( "/text.properties" ) );
    } catch( IOException e ) {
      throw new RuntimeException( e );
    }
  }

  public final String getText( int language, String id ) {
    return table.getProperty( id, id );
  }

}
