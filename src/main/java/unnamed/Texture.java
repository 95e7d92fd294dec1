package unnamed;

/**
 * An image of the skin, by its path on the class path, or the screen when the path is null.
 */
public final class Texture {

  public final String path;

  public float x;

  private final float width;

  private final float height;

  public Texture(String path, float width, float height) {
    this.path = path;
    this.width = width;
    this.height = height;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }
}
