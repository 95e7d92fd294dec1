package unnamed;

/**
 * Rotation of a sprite, in radians, about its pivot (relative to its offset).
 */
public class SpriteAttributes {
  public float rotation;
  public float pivotX;
  public float pivotY;
}
