package unnamed;

/**
 * A colour transform: hue rotation in degrees, saturation, brightness and contrast as factors.
 * Offset, range, mode and level are kept as stored.
 */
public final class HueSettings {
  public int hue;
  public float saturation = 1f;
  public float brightness;
  public float contrast = 1f;
  public int offset;
  public int range;
  public int mode;
  public int level;

  public void setMode(int mode) {
    this.mode = mode;
  }
}
