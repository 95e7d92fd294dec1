package unnamed;

import android.app.Activity;

public final class ThemeHelper {

  /**
   * A theme without title bar; call before onCreate.
   */
  public static void apply(Activity activity) {
    activity.setTheme(android.R.style.Theme_Material_NoActionBar_Fullscreen);
  }
}
