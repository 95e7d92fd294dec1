/*
 * Builds an HTTP Basic header by Base64-encoding userName and password joined by a colon, without
 * line wrapping.
 */
package unnamed;

import android.util.Base64;

public final class BasicAuthHeaderProvider extends BaseAuthHeaderProvider {

  public final String buildAuthorizationHeader() {
    return "Basic " + Base64.encodeToString((userName + ":" + password).getBytes(), Base64.NO_WRAP);
  }

}
