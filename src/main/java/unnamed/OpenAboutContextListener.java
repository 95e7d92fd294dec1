package unnamed;

import android.preference.Preference;

/**
 * Opens the about page and reports the click as handled.
 */
public final class OpenAboutContextListener implements Preference.OnPreferenceClickListener {

    final BasePreferenceActivity activity;

    public OpenAboutContextListener(BasePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AboutHelper.openAboutPage(activity);
        return true;
    }

}
