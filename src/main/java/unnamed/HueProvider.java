/*
 * Builds one 4x5 colour matrix from HueSettings and applies it per pixel in Java, to a single
 * colour, a pixel array or a copy of a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Applies HueSettings to colours: saturation, then hue rotation (keeping luminance), then contrast
 * about mid grey and brightness.
 */
public final class HueProvider {

  /**
   * Where red, green, blue and alpha stand in an ARGB colour.
   */
  private static final int[] SHIFTS = { 16, 8, 0, 24 };

  private final float[] matrix;

  public HueProvider(HueSettings settings) {
    ColorMatrix colorMatrix = new ColorMatrix();
    colorMatrix.setSaturation(settings.saturation);
    float c = (float) Math.cos(Math.toRadians(settings.hue));
    float s = (float) Math.sin(Math.toRadians(settings.hue));
    // At hue 0, c is 1 and s is 0, so this matrix is the identity; the .213/.715/.072 weights keep
    // luminance fixed as the hue turns.
    colorMatrix.postConcat(new ColorMatrix(new float[] {
        .213f + c * .787f - s * .213f, .715f - c * .715f - s * .715f, .072f - c * .072f + s * .928f, 0, 0,
        .213f - c * .213f + s * .143f, .715f + c * .285f + s * .140f, .072f - c * .072f - s * .283f, 0, 0,
        .213f - c * .213f - s * .787f, .715f - c * .715f + s * .715f, .072f + c * .928f + s * .072f, 0, 0,
        0, 0, 0, 1, 0 }));
    float k = settings.contrast;
    // Offset added to each channel: contrast scales about 128, so with k at 2 and brightness 0, t
    // is -128 and a value of 128 stays 128.
    float t = 255 * settings.brightness + 128 * (1 - k);
    colorMatrix.postConcat(new ColorMatrix(new float[] { k, 0, 0, 0, t, 0, k, 0, 0, t, 0, 0, k, 0, t, 0, 0, 0, 1, 0 }));
    matrix = colorMatrix.getArray();
  }

  public int apply(int color) {
    int[] result = new int[4];
    for (int row = 0; row < 4; row++) {
      float value = matrix[row * 5 + 4];
      for (int i = 0; i < 4; i++) {
        // Column i takes the channel at SHIFTS[i], matching ColorMatrix's R, G, B, A column order;
        // the rows follow the same order.
        value += matrix[row * 5 + i] * ((color >> SHIFTS[i]) & 0xff);
      }
      result[row] = Math.max(0, Math.min(255, Math.round(value)));
    }
    // The rows come out as R, G, B, A and are repacked as ARGB.
    return result[3] << 24 | result[0] << 16 | result[1] << 8 | result[2];
  }

  public void apply(int[] pixels) {
    for (int i = 0; i < pixels.length; i++) {
      pixels[i] = apply(pixels[i]);
    }
  }

  public Bitmap apply(Bitmap source) {
    int width = source.getWidth();
    int height = source.getHeight();
    int[] pixels = new int[width * height];
    source.getPixels(pixels, 0, width, 0, 0, width, height);
    apply(pixels);
    // Returns a new ARGB_8888 bitmap; the source is only read.
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
  }
}
