package unnamed;

import android.content.Context;

/**
 * Looks up the app's string resources by their key.
 */
public final class StringUtils {

    /**
     * The application, set as it starts.
     */
    public static Context context;

    /**
     * The string whose resource name is key, or null when there is none.
     */
    public static String findString(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
