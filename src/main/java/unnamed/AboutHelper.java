/*
 * Opens web pages whose addresses are string resources: view parses the resource into a URI and
 * starts a VIEW intent, while openAbout shows the dialog built by AboutLauncher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the about dialog, the about page and the help page.
 */
public final class AboutHelper {

    static void view(Context context, int urlId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlId)));
        // Required when the context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openAbout(Activity activity) {
        new AboutLauncher(activity).dialog.show();
    }

    public static void openAboutPage(Context context) {
        view(context, R.string.about_url);
    }

    public static void openHelp(Activity activity) {
        view(activity, R.string.help_url);
    }
}
