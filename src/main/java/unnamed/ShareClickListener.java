/*
 * On click, opens a chooser to share plain text taken from the share_text string resource, with
 * the chooser titled by the share string.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

/**
 * Shares the app's share text through a chooser.
 */
public final class ShareClickListener implements Preference.OnPreferenceClickListener {

    private final Activity activity;

    public ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        // Returning true marks the click as handled.
        return true;
    }
}
