/*
 * Switch stored under "orientation.native" that locks the activity either to the device's natural
 * orientation or to the opposite one, using sensor portrait or sensor landscape. The natural
 * orientation is measured once and kept under "orientation.native.portrait", and later reads use
 * that stored flag. Toggling the switch and calling applyNativeOrientation both go through
 * setNativeOrientation, which picks the orientation and requests it. The summary names the natural
 * orientation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.view.View;

import com.progimax.android.util.Style;

public class OrientationPreference extends SwitchPreference {

    private static final String logTag = TagUtils.getLogTag("max-u ", OrientationPreference.class);

    public OrientationPreference(final Activity activity, final SharedPreferences preferences) {
        super(activity);

        // The switch defaults to true, meaning the natural orientation is used.
        PreferenceUtils.setupPreference(this, "orientation.native", true);

        setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Returning true lets the framework store the new switch value as well.
                setNativeOrientation(activity, preferences, (Boolean) newValue);
                return true;
            }
        });

        setSummary(StringResolver.getString(isNaturalPortrait(activity, preferences) ? "orientation.portrait" : "orientation.landscape"));
    }

    /**
     * Does nothing when the activity already requests this orientation; otherwise it requests it
     * and writes the switch key only when it is missing or differs.
     */
    private static void applyOrientation(Activity activity, SharedPreferences preferences, int requestedOrientation, boolean natural) {
        if (activity.getRequestedOrientation() != requestedOrientation) {
            activity.setRequestedOrientation(requestedOrientation);
            if (!preferences.contains("orientation.native") || preferences.getBoolean("orientation.native", true) != natural) {
                preferences.edit().putBoolean("orientation.native", natural).commit();
            }
        }
    }

    /**
     * Applies the stored orientation setting to the activity.
     */
    public static boolean applyNativeOrientation(Activity activity, SharedPreferences preferences) {
        // The switch value, true when unset, decides the orientation to apply.
        return setNativeOrientation(activity, preferences, isNativeEnabled(preferences));
    }

    /**
     * True when the resulting orientation is portrait; for example, a natural landscape with the
     * switch off gives false == false, which is true.
     */
    public static boolean isPortraitDefault(Context context, SharedPreferences preferences) {
        return isNaturalPortrait(context, preferences) == isNativeEnabled(preferences);
    }

    private static boolean isNativeEnabled(final SharedPreferences preferences) {
        return preferences.getBoolean("orientation.native", true);
    }

    /**
     * Requests sensor portrait or sensor landscape from the natural orientation and the setting.
     * Returns true when the requested orientation differs from the current one.
     */
    private static boolean setNativeOrientation(final Activity activity, final SharedPreferences preferences, final boolean enabled) {
        final boolean wasPortrait = DeviceUtils.isPortrait(activity);
        final boolean naturalPortrait = isNaturalPortrait(activity, preferences);

        int newOrientation;
        // A natural portrait with the switch on, or a natural landscape with it off, gives sensor
        // portrait; the other two cases give sensor landscape.
        if (naturalPortrait == enabled) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        } else {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        applyOrientation(activity, preferences, newOrientation, enabled);

        // Example: the screen is currently portrait, the natural orientation is portrait and the
        // switch is on; then natural != enabled is false, and true == false returns false because
        // nothing changes.
        return wasPortrait == (naturalPortrait != enabled);
    }

    private static boolean isNaturalPortrait(Context context, SharedPreferences preferences) {
        boolean naturalPortrait;
        if (preferences.contains("orientation.native.portrait")) {
            naturalPortrait = preferences.getBoolean("orientation.native.portrait", false);
        }
        else {
            // The first call measures the current orientation and stores it, so later calls reuse
            // what the screen showed at that moment.
            naturalPortrait = DeviceUtils.isPortrait(context);
            preferences.edit().putBoolean("orientation.native.portrait", naturalPortrait).commit();
        }
        return naturalPortrait;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The shared style is applied after every bind, since views can be rebound.
        Style.apply(view);
    }
}
