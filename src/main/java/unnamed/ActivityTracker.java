/*
 * Writes a debug log line that names the simple class of the finishing activity.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public final class ActivityTracker {

    public static void onFinish(Activity activity) {
        Log.d(TagUtils.getLogTag("max-u ", ActivityTracker.class), "finish " + activity.getClass().getSimpleName());
    }
}
