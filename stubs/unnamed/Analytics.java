// A stand-in, in stubs/, for the analytics service: it only logs the screens.
package unnamed;

import android.content.Context;
import android.util.Log;

public enum Analytics {
  INSTANCE;

  public void init(Context context) {
  }

  public void trackScreen(String screen) {
    Log.d("Analytics", screen);
  }
}
