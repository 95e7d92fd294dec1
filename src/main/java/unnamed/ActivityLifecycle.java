package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The shared lifecycle of the app's screens: content view, orientation and ads.
 */
public final class ActivityLifecycle {

    public interface LifecycleCallbacks {
        boolean isPortraitOnly();

        void pauseAds();

        void resumeAds();

        void destroyAds();

        void initUi();
    }

    private final Activity activity;

    private final LifecycleCallbacks callbacks;

    public final SharedPreferences preferences;

    public <A extends Activity & LifecycleCallbacks> ActivityLifecycle(A activity) {
        this.activity = activity;
        this.callbacks = activity;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Sets the content view that holds the list, applies the orientation setting, then builds the
     * screen.
     */
    public void init() {
        activity.setContentView(R.layout.preferences);
        onConfigurationChanged();
        callbacks.initUi();
    }

    public void pause() {
        callbacks.pauseAds();
    }

    public void resume() {
        callbacks.resumeAds();
    }

    public void destroy() {
        callbacks.destroyAds();
    }

    /**
     * Applies the orientation setting to a portrait-only screen.
     */
    public void onConfigurationChanged() {
        if (callbacks.isPortraitOnly()) {
            OrientationPreference.applyNativeOrientation(activity, preferences);
        }
    }
}
