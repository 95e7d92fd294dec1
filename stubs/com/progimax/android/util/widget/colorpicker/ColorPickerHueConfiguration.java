// A small working replacement, in stubs/, for the maker's colour picker settings, which can't be had.
package com.progimax.android.util.widget.colorpicker;

import android.graphics.Color;

/**
 * The hue picker's values as stored: hue in degrees shifted by 180 (180 leaves colours as they
 * are), saturation, brightness and contrast in thousandths, then offset, range, mode and level.
 */
public final class ColorPickerHueConfiguration {

  public static final int DEFAULT_HUE = 180;
  public static final int DEFAULT_SATURATION = 1000;
  public static final int DEFAULT_BRIGHTNESS = 0;
  public static final int DEFAULT_CONTRAST = 1000;
  public static final int DEFAULT_OFFSET = 0;
  public static final int DEFAULT_RANGE = 360;
  public static final int DEFAULT_MODE = 0;
  public static final int DEFAULT_LEVEL = 0;

  public int hue = DEFAULT_HUE;
  public int saturation = DEFAULT_SATURATION;
  public int brightness = DEFAULT_BRIGHTNESS;
  public int contrast = DEFAULT_CONTRAST;
  public int offset = DEFAULT_OFFSET;
  public int range = DEFAULT_RANGE;
  public int mode = DEFAULT_MODE;
  public int level = DEFAULT_LEVEL;

  /**
   * The settings that turn colours toward the hue and saturation of color.
   */
  public static ColorPickerHueConfiguration fromColor(int color) {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    ColorPickerHueConfiguration configuration = new ColorPickerHueConfiguration();
    configuration.hue = (Math.round(hsv[0]) + 180) % 360;
    configuration.saturation = Math.round(hsv[1] * DEFAULT_SATURATION);
    return configuration;
  }
}
