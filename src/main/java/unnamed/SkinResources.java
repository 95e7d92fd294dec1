/*
 * Loads a skin from a class-path properties file. The required width and height keys give the
 * layout size, and each value of exactly three space-separated parts becomes an Entry whose
 * Texture has that image path and size.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A skin read from a properties file on the class path: its layout size, and each entry as
 * "image width height".
 */
public final class SkinResources {

  public float scale = 1f;

  public final float width;

  public final float height;

  private final Map<String, Entry> entries = new HashMap<String, Entry>();

  public SkinResources(String path) {
    Properties properties = new Properties();
    try (InputStream in = SkinResources.class.getResourceAsStream(path)) {
      // A missing resource gives a null stream, so load throws NullPointerException; it is caught
      // with IOException and reported as IllegalStateException.
      properties.load(in);
    } catch (IOException | NullPointerException e) {
      throw new IllegalStateException("Cannot read skin " + path, e);
    }
    // A missing key makes parseFloat throw NullPointerException, and non-numeric text makes it
    // throw NumberFormatException.
    width = Float.parseFloat(properties.getProperty("width"));
    height = Float.parseFloat(properties.getProperty("height"));
    for (String name : properties.stringPropertyNames()) {
      String[] parts = properties.getProperty(name).split(" ");
      // Values without three parts, such as width and height themselves, are skipped; "hand.png 64
      // 128" would give a 64 by 128 Texture at path hand.png.
      if (parts.length == 3) {
        entries.put(name, new Entry(new Texture(parts[0], Float.parseFloat(parts[1]), Float.parseFloat(parts[2]))));
      }
    }
  }

  public Entry getEntry(String name) {
    // Null for a name without an entry.
    return entries.get(name);
  }

  public static final class Entry {

    public final Texture texture;

    Entry(Texture texture) {
      this.texture = texture;
    }
  }
}
