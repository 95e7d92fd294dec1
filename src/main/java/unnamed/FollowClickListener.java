/*
 * Preference click handler that opens the follow_url address through AboutHelper.view and returns
 * true to mark the click handled.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

/**
 * Opens the maker's page.
 */
public final class FollowClickListener implements Preference.OnPreferenceClickListener {

    private final Activity activity;

    public FollowClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AboutHelper.view(activity, R.string.follow_url);
        return true;
    }
}
