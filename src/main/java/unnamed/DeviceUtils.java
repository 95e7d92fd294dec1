/*
 * True only when the current configuration's orientation is portrait; any other value, including
 * undefined, gives false.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtils {

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
