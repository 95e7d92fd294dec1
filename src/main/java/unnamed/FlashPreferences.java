/*
 * Reads and writes the torch settings and builds their switches: a torch switch stored under
 * "flash" that defaults to on, and a switch under "flash.mode" whose default comes from the mode
 * stored by name under a separate key.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceCategory;
import android.preference.TwoStatePreference;

import com.progimax.android.util.camera.flash.FlashMode;

/**
 * The torch flag ("flash") and the flash mode, stored apart from the switch ("flash.mode") that
 * sets it.
 */
public final class FlashPreferences {

    private static final String FLAG_KEY = "flash";

    /**
     * This key differs from the switch key, because a boolean stored under the key that getString
     * reads would make it throw ClassCastException.
     */
    private static final String MODE_KEY = "flash.mode.value";

    public static boolean getFlag(SharedPreferences preferences, boolean defaultValue) {
        return preferences.getBoolean(FLAG_KEY, defaultValue);
    }

    public static FlashMode getFlashMode(SharedPreferences preferences, FlashMode defaultMode) {
        // A stored name that matches no FlashMode constant makes valueOf throw
        // IllegalArgumentException.
        return FlashMode.valueOf(preferences.getString(MODE_KEY, defaultMode.name()));
    }

    public static void setFlashMode(SharedPreferences preferences, FlashMode mode) {
        // commit writes to storage before it returns.
        preferences.edit().putString(MODE_KEY, mode.name()).commit();
    }

    public static TwoStatePreference createFlashToggle(Activity activity, PreferenceCategory category) {
        TwoStatePreference preference = PreferenceUtils.createSwitchPreference(activity, FLAG_KEY, true);
        category.addPreference(preference);
        return preference;
    }

    public static TwoStatePreference createFlashModePreference(Activity activity, SharedPreferences preferences,
            PreferenceCategory category, FlashMode defaultMode) {
        // The switch defaults to on only when the stored mode, or the default mode if none is
        // stored, is FLASH.
        TwoStatePreference preference = PreferenceUtils.createSwitchPreference(activity, "flash.mode",
                getFlashMode(preferences, defaultMode) == FlashMode.FLASH);
        category.addPreference(preference);
        return preference;
    }
}
