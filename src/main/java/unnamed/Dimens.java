/*
 * Converts dp to pixels by display density, rounded: 48 dp at density 1.5 gives 72.
 */
package unnamed;

import android.content.Context;

public final class Dimens {

  public static int dp(Context context, int dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
