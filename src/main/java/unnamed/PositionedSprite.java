/*
 * Base sprite with a fixed texture and a mutable width and height.
 */
package unnamed;

abstract public class PositionedSprite {

  public final Texture texture;

  public float width;

  public float height;

  public PositionedSprite(Texture texture) {
    this.texture = texture;
  }
}
