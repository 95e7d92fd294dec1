package unnamed;

import android.graphics.Bitmap;

/**
 * A picture of the hue preview: decoded once from its resource, then recoloured.
 */
public final class HueBitmapEntry {

    public Bitmap source;
}
