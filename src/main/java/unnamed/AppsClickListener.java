/*
 * Opens the more-apps address from the string table through a VIEW intent when the view is
 * clicked; BaseGameActivity also calls createIntent to test whether any app can handle that page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the page of the maker's other apps.
 */
public final class AppsClickListener implements View.OnClickListener {

  private final Activity activity;

  public AppsClickListener(Activity activity) {
    this.activity = activity;
  }

  static Intent createIntent(Context context) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.more_apps_url)));
  }

  @Override
  public final void onClick(View view) {
    activity.startActivity(createIntent(activity));
  }
}
