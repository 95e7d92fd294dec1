/*
 * Builds an alert dialog titled with the app name, whose message formats the installed package's
 * version name; the caller shows it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

/**
 * The about dialog: the app's name and version.
 */
public final class AboutLauncher {

    public final AlertDialog dialog;

    public AboutLauncher(Activity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        // The OK button has no listener, so it only closes the dialog.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
