/*
 * Click listener that asks for confirmation before calling resetPreferences on the activity. Yes
 * runs the reset, and No cancels the dialog. The click returns true at once, while the reset
 * happens later and only after the user confirms.
 */
package unnamed;

import android.content.DialogInterface;
import android.preference.Preference;

public final class ResetPreferencesListener implements Preference.OnPreferenceClickListener {

    final BasePreferenceActivity activity;

    public ResetPreferencesListener(BasePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, StringResolver.getString("preference.reset.message"));
        // The button labels come from the platform's built-in yes and no strings.
        confirmDialog.setPositiveButton(activity.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                activity.resetPreferences();
            }
        });
        confirmDialog.setNegativeButton(activity.getString(android.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        confirmDialog.show();
        return true;
    }

}
