/*
 * Sprite with one texture plus an offset where it is drawn.
 */
package unnamed;

public final class BaseSprite extends PositionedSprite {
  public float offsetX;
  public float offsetY;

  public BaseSprite(Texture texture) {
    super(texture);
  }
}
