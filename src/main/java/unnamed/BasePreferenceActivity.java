/*
 * Base preference screen whose entries come from subclasses, tied to a shared lifecycle helper and
 * an optional ad handler. onCreate builds the ActivityLifecycle and copies its SharedPreferences
 * into the preferences field. It then calls init on the helper and creates the ads. The later
 * Android callbacks pass pause, resume, destroy and configuration changes on to that helper.
 * initUi and resetPreferences both call populatePreferences and then append the about entry, so a
 * subclass adds only its own rows. The back key may show an ad before leaving, and finish reports
 * to ActivityTracker.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import com.progimax.android.util.Style;
import com.progimax.android.util.camera.flash.FlashMode;
import com.progimax.android.util.gps.AdPlacement;

/**
 * Base class for preference screen definitions.
 */
public abstract class BasePreferenceActivity extends PreferenceActivity implements ActivityLifecycle.LifecycleCallbacks {

    protected final String logTag = TagUtils.getLogTag("max-u ", getClass());

    /**
     * Set by setContentView and read by initUi; it stays 0 until setContentView is called.
     */
    private int contentLayout;

    private ActivityLifecycle lifecycle;

    /**
     * Null until initAds runs and null again after destroyAds, so every ad call checks for null
     * first.
     */
    protected AdHandler adHandler;

    /**
     * FlashToggleListener checks the second switch after a grant only when this returns FLASH;
     * being static, a subclass can hide it but not override it.
     */
    protected static FlashMode getDefaultFlashMode() {
        return FlashMode.FLASH;
    }

    /**
     * The same instance the lifecycle helper exposes; it is assigned in onCreate and is null
     * before that.
     */
    protected SharedPreferences preferences;

    /**
     * No-op hook that FlashToggleListener calls with the new flash state; subclasses override it
     * to react.
     */
    public void onFlashStateChanged(boolean isFlashAuthorized) {}

    @Override
    public boolean isPortraitOnly() {
        return false;
    }

    /**
     * Passing 0 as the icon fails the positive-id check, so this entry has no icon; the click
     * shows the AboutLauncher dialog and returns true to consume the click.
     */
    private void addAboutPreference() {
        Preference aboutPreference = addStyledPreference("about", 0);
        aboutPreference.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    @Override
                    public final boolean onPreferenceClick(Preference preference) {
                        AboutLauncher aboutLauncher = new AboutLauncher(BasePreferenceActivity.this);
                        aboutLauncher.dialog.show();
                        return true;
                    }
                });
    }

    /**
     * The icon is set only for a positive resource id, so 0 means no icon; the title key goes
     * through StringResolver, and the entry is added to the end of the current screen.
     */
    protected final Preference addStyledPreference(String title, int iconResourceId) {
        Preference preference = PreferenceUtils.createStyledPreference(this);
        if (iconResourceId > 0) {
            preference.setIcon(iconResourceId);
        }
        preference.setTitle(StringResolver.getText(title));
        getPreferenceScreen().addPreference(preference);
        return preference;
    }

    /**
     * Unlike addStyledPreference, the title is used as given and is not resolved through
     * StringResolver.
     */
    protected final PreferenceCategory addCategory(String title) {
        PreferenceCategory preferenceCategory = new StyledPreferenceCategory(this);
        preferenceCategory.setTitle(title);
        getPreferenceScreen().addPreference(preferenceCategory);
        return preferenceCategory;
    }

    @Override
    public final void pauseAds() {
        if (adHandler != null) {
            adHandler.pause();
        }
    }

    @Override
    public final void resumeAds() {
        if (adHandler != null) {
            adHandler.resume();
        }
    }

    @Override
    public final void destroyAds() {
        if (adHandler != null) {
            adHandler.destroy();
            adHandler = null;
        }
    }

    /**
     * The analytics init and handler creation run only while no handler exists, so repeated calls
     * keep the first handler; after destroyAds a call builds a new one.
     */
    protected final void initAds() {
        if (adHandler == null) {
            Analytics.INSTANCE.init(this);
            adHandler = AdManagerFactory.getInstance().createAdHandler(this, false);
        }
    }

    @Override
    public void initUi() {
        getLayoutInflater().inflate(contentLayout, null);
        // Subclass rows come first and the about entry last; styling is applied to the list after
        // all entries are in place.
        populatePreferences();
        addAboutPreference();
        Style.apply(getListView());
    }

    @Override
    public void finish() {
        super.finish();
        // The tracker is told only after the framework's finish has run.
        ActivityTracker.onFinish(this);
    }

    /**
     * The natural-orientation flag is read before the clear because clear() erases it; for
     * example, a stored true is written back as true, and an absent key stays absent.
     */
    protected final void resetPreferences() {
        // la portrait est réinitialisée mais on conserve la valeur car elle est spécifique à l'appareil
        boolean restoreNativeOrientation = preferences.contains("orientation.native.portrait");
        boolean naturalPortrait = false;
        if (restoreNativeOrientation) {
            naturalPortrait = preferences.getBoolean("orientation.native.portrait", naturalPortrait);
        }
        getPreferenceManager().getSharedPreferences().edit().clear().commit();
        // The natural orientation survives every reset. Only a portrait-only screen reapplies it.
        if (restoreNativeOrientation) {
            preferences.edit().putBoolean("orientation.native.portrait", naturalPortrait).commit();
            if (isPortraitOnly()) {
                OrientationPreference.applyNativeOrientation(this, preferences);
            }
        }
        populatePreferences();
        addAboutPreference();
    }

    /**
     * Subclasses add their entries here; it runs from initUi and again after each reset.
     */
    public abstract void populatePreferences();

    @Override
    public void onBackPressed() {
        // With no handler, or when showAd returns false, the default back behaviour runs;
        // otherwise the ad's callback calls finish when its action fires.
        if (adHandler == null || !adHandler.showAd(this, AdPlacement.PREFERENCE_BACK, new ActionCallback() {
            @Override
            public final void onAction() {
                BasePreferenceActivity.this.finish();
            }
        })) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The lifecycle helper is created in onCreate, so this needs onCreate to have run first.
        lifecycle.onConfigurationChanged();

        if (adHandler != null) {
            adHandler.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The volume keys on this screen adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        lifecycle = new ActivityLifecycle(this);
        // The field is set before init, so any code that init calls back into already sees the
        // preferences.
        preferences = lifecycle.preferences;

        lifecycle.init();
        // Ads are created after the lifecycle helper has been initialised.
        initAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        lifecycle.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        lifecycle.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.resume();
    }

    @Override
    protected void onStart() {
        // The screen is tracked under the simple class name before the framework's onStart runs.
        Analytics.INSTANCE.trackScreen(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The id is kept so initUi can inflate the same layout later.
        contentLayout = layoutResID;
        super.setContentView(layoutResID);
    }
}
