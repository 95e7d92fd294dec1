/*
 * Change listener for a flash switch that turns the switch state into a stored flash mode. When
 * the switch is turned on without the permission, it requests the permission and returns false, so
 * the switch stays off for now. A grant then checks the switch and stores FLASH, and a refusal
 * stores NOT_AUTHORIZED. In every other case it stores FLASH or DISABLED to match the new state
 * and accepts the change.
 */
package unnamed;

import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.progimax.android.util.camera.flash.FlashMode;

public final class FlashSwitchListener implements Preference.OnPreferenceChangeListener {

    final BasePreferenceActivity activity;

    final TwoStatePreference preference;

    public FlashSwitchListener(
            BasePreferenceActivity activity,
            TwoStatePreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {

        // The new value must be a Boolean; a null would throw when it is unboxed in the check
        // below.
        Boolean isFlashEnabled = (Boolean) newValue;

        if (isFlashEnabled && !PermissionHelper.hasPermission(this.activity)) {

            PermissionHelper.requestPermission(activity, new PermissionCallback() {

                @Override
                public final void onResult(String permission, boolean granted) {

                    if (granted) {

                        // Checking the switch here runs outside this listener's return path; the
                        // stored mode is written right after.
                        FlashSwitchListener.this.preference.setChecked(true);
                        FlashPreferences.setFlashMode(activity.preferences, FlashMode.FLASH);

                    } else {

                        FlashPreferences.setFlashMode(activity.preferences, FlashMode.NOT_AUTHORIZED);
                    }
                }
            });

            // Returning false rejects the change, so the switch state is set only by the
            // permission callback.
            return false;
        }

        FlashPreferences.setFlashMode(activity.preferences, isFlashEnabled ? FlashMode.FLASH : FlashMode.DISABLED);

        return true;
    }
}
