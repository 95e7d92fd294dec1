/*
 * Reads the default display's rotation and clamps accelerations to one g.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

public final class SensorUtils {

  public static int getRotation(Context context) {
    return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
  }

  /**
   * Keeps an acceleration within one g either way.
   */
  public static float adjust(float acceleration) {
    // Clamps to plus or minus GRAVITY_EARTH, about 9.81: 12 gives 9.81, -20 gives -9.81, and 3
    // stays 3.
    return Math.max(-SensorManager.GRAVITY_EARTH, Math.min(SensorManager.GRAVITY_EARTH, acceleration));
  }
}
