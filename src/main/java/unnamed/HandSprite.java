package unnamed;

/**
 * A hand, placed by its offsets and turned about its pivot.
 */
public final class HandSprite extends PositionedSprite {
  public float offsetX;
  public float offsetY;
  public float pivotX;
  public float pivotY;

  public HandSprite(Texture texture) {
    super(texture);
  }

  public void setLayout(float width, float height, float offsetX, float offsetY, float pivotX, float pivotY) {
    this.width = width;
    this.height = height;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
  }
}
