/*
 * Change listener for a flash toggle that reports the state to the activity through
 * onFlashStateChanged instead of storing a mode for this preference. When it is turned on without
 * the permission, it requests the permission and rejects the change for now. On a grant it checks
 * this toggle and reports true. If a second toggle was given and the default flash mode is FLASH,
 * it also checks that toggle and stores FLASH. A refusal changes nothing, so the toggle stays off.
 */
package unnamed;

import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.progimax.android.util.camera.flash.FlashMode;

public final class FlashToggleListener implements Preference.OnPreferenceChangeListener {

    final BasePreferenceActivity activity;

    final TwoStatePreference preference;

    /**
     * May be null, in which case a grant affects only this toggle.
     */
    final TwoStatePreference otherPreference;

    public FlashToggleListener(
            BasePreferenceActivity activity,
            TwoStatePreference preference,
            TwoStatePreference otherPreference) {
        this.activity = activity;
        this.preference = preference;
        this.otherPreference = otherPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {

        // Must be a Boolean; a null would throw when it is unboxed below.
        Boolean isFlashEnabled = (Boolean) newValue;

        if (isFlashEnabled && !PermissionHelper.hasPermission(activity)) {

            PermissionHelper.requestPermission(activity, new PermissionCallback() {

                @Override
                public final void onResult(String permission, boolean granted) {

                    if (granted) {

                        FlashToggleListener.this.preference.setChecked(true);

                        activity.onFlashStateChanged(true);

                        // granted is already true at this point, so the outcome depends on the
                        // null check and the default mode; with the base default of FLASH, only
                        // the null check decides.
                        if (granted && FlashToggleListener.this.otherPreference != null && BasePreferenceActivity.getDefaultFlashMode() == FlashMode.FLASH) {
                            FlashToggleListener.this.otherPreference.setChecked(granted);
                            FlashPreferences.setFlashMode(activity.preferences, FlashMode.FLASH);
                        }
                    }
                }
            });

            // Attendre le retour de la demande des permissions
            return false;
        }

        // Reached when turning off, or when turning on with the permission already held; the
        // change is accepted.
        activity.onFlashStateChanged(isFlashEnabled.booleanValue());

        return true;
    }
}
