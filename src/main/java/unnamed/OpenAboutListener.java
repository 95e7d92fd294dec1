/*
 * Click listener that opens the about screen through AboutHelper.openAbout and returns true, so
 * the click counts as handled.
 */
package unnamed;

import android.preference.Preference;

public final class OpenAboutListener implements Preference.OnPreferenceClickListener {

    final BasePreferenceActivity activity;

    public OpenAboutListener(BasePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AboutHelper.openAbout(activity);
        return true;
    }

}
