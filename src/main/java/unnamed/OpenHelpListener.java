/*
 * Click listener that opens help through AboutHelper.openHelp and returns true, so the click
 * counts as handled.
 */
package unnamed;

import android.preference.Preference;

public final class OpenHelpListener implements Preference.OnPreferenceClickListener {

    final BasePreferenceActivity activity;

    public OpenHelpListener(BasePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AboutHelper.openHelp(activity);
        return true;
    }
}
