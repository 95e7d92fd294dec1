// A stand-in, in stubs/, for the ad service: it shows no ad.
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

import com.progimax.android.util.gps.AdPlacement;

public class AdHandler {

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
  }

  public void onConfigurationChanged(Configuration configuration) {
  }

  /**
   * Shows no ad: always false, so the caller goes on as without one.
   */
  public boolean showAd(Activity activity, AdPlacement placement, ActionCallback callback) {
    return false;
  }
}
