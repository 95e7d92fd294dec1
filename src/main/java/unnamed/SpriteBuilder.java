/*
 * One shared static builder. texture() resets the size to the texture's own and sets offset,
 * rotation and pivot to zero; size, offset and the inherited public fields can then be changed
 * before draw passes everything to RenderContext.drawQuad.
 */
package unnamed;

/**
 * Builds and draws one textured quad. Each texture(..) starts a new sprite.
 */
public final class SpriteBuilder extends SpriteAttributes {

  /**
   * One shared instance, so one sprite must be built and drawn before the next texture call.
   */
  public static final SpriteBuilder builder = new SpriteBuilder();

  private Texture texture;
  private float width;
  private float height;
  private float offsetX;
  private float offsetY;

  public SpriteBuilder texture(Texture texture) {
    this.texture = texture;
    width = texture.getWidth();
    height = texture.getHeight();
    offsetX = 0;
    offsetY = 0;
    rotation = 0;
    pivotX = 0;
    pivotY = 0;
    return this;
  }

  /**
   * A negative width mirrors the sprite.
   */
  public SpriteBuilder size(float width, float height) {
    this.width = width;
    this.height = height;
    return this;
  }

  public SpriteBuilder offset(float offsetX, float offsetY) {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    return this;
  }

  public void draw(RenderContext renderContext) {
    // rotation is kept in radians and converted to degrees here, so pi/2 draws at 90.
    renderContext.drawQuad(texture, width, height, offsetX, offsetY, (float) Math.toDegrees(rotation), pivotX, pivotY);
  }
}
