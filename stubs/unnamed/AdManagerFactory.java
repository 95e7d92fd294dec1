// A stand-in, in stubs/, for the ad service's factory: its handlers show no ad.
package unnamed;

import android.app.Activity;

public final class AdManagerFactory {

  private static final AdManagerFactory INSTANCE = new AdManagerFactory();

  public static AdManagerFactory getInstance() {
    return INSTANCE;
  }

  public AdHandler createAdHandler(Activity activity, boolean banner) {
    return new AdHandler();
  }
}
