package unnamed;

import android.content.Context;
import android.preference.Preference;

/**
 * The cast selects the openAboutPage call that takes a Context. The click is then reported as
 * handled.
 */
public final class OpenAboutContextListener implements Preference.OnPreferenceClickListener {

    final BasePreferenceActivity activity;

    public OpenAboutContextListener(BasePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AboutHelper.openAboutPage((Context) activity);
        return true;
    }

}
