/*
 * Holds an ordered array of frame textures and a draw offset, with no single texture of its own.
 */
package unnamed;

public final class AnimationSprite extends PositionedSprite {
  public float       offsetX;
  public float       offsetY;
  public Texture[] frames;

  public AnimationSprite(Texture[] frames) {
    super(null);
    this.frames = frames;
  }
}
