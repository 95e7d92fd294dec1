/*
 * Defines the settings screen and the static readers the game uses for stored preferences.
 * populatePreferences builds the screen. It puts share and follow entries first, then a colors
 * category with hue, flash toggle and background color. A miscellaneous category follows with
 * flash mode, vibrator, orientation and about entries, and a reset entry comes last. Turning the
 * flash on disables the background color preference through onFlashStateChanged. Without the
 * permission, both flash switches are unchecked after their listeners are attached.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;

import com.progimax.android.util.camera.flash.FlashMode;
import com.progimax.android.util.widget.colorpicker.ColorPickerHueConfiguration;

/**
 * Définition des préférences utilisateur.
 */
public class SettingsActivity extends BasePreferenceActivity {

  private ColorPreference backgroundColorPreference;
  private TwoStatePreference flashToggle;
  private TwoStatePreference flashModeToggle;

  public final static FlashMode    defaultFlashMode = FlashMode.FLASH;

  public static int getSkinId(SharedPreferences sharedPreferences) {
    String skinName = sharedPreferences.getString("skin", "skin.1");
    if ("skin.1".equals(skinName)) {
      return 1;
    }
    return 1;
  }

  public static int getBackgroundColor(SharedPreferences sharedPreferences) {
    // Falls back to opaque black when no color is stored. GameActivity uses this value only while
    // the torch is off.
    return sharedPreferences.getInt("background.color", Color.BLACK);
  }

  public static boolean isTorchEnabled(SharedPreferences preferences) {
    return FlashPreferences.getFlag(preferences, true);
  }

  public static boolean isFlashModeSelected(SharedPreferences preferences) {
    FlashMode flashMode = FlashPreferences.getFlashMode(preferences, defaultFlashMode);
    // True only when the stored mode equals FLASH; a missing mode falls back to FLASH and so also
    // gives true.
    return (flashMode == defaultFlashMode);
  }

  public static boolean isVibratorEnabled(SharedPreferences preferences) {
    return preferences.getBoolean("vibrator", true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onFlashStateChanged(boolean flashOn) {
    // The background color matters only without the torch, since GameActivity replaces it with 0
    // when the torch is enabled.
    backgroundColorPreference.setEnabled(!flashOn);
  }

  @Override
  public final boolean isPortraitOnly() {
    return true;
  }

  /**
   * Ajout des préférences.
   */
  @Override
  public void populatePreferences() {
    setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));

    {
      Preference preference = addStyledPreference("share", Icons.Ids.ic_action_share);
      preference.setOnPreferenceClickListener(new ShareClickListener(this));
      // Negative orders place share (-4) before follow (-3), ahead of entries left at the default
      // order.
      preference.setOrder(-4);
    }

    {
      Preference preference = addStyledPreference("follow.us", Icons.Ids.ic_action_facebook);
      preference.setOnPreferenceClickListener(new FollowClickListener(this));
      preference.setOrder(-3);
    }

    PreferenceCategory backgroundCategory = addCategory(StringResolver.resolve("colors"));
    {
      // The hue preview is drawn over the current background color, so the hue is seen against the
      // game's backdrop.
      HuePreference huePreference = new HuePreference(this, PreferenceManager.getDefaultSharedPreferences(this), "hue.color", new ColorPickerHueConfiguration()) {
        @Override
        public final int getPreviewBackgroundColor(SharedPreferences sharedPreferences) {
          return getBackgroundColor(sharedPreferences);
        }
      };
      backgroundCategory.addPreference(huePreference);
    }

    {
      backgroundColorPreference = new ColorPreference(this, "background.color");
      // flashToggle is checked for null before each later use.
      flashToggle = FlashPreferences.createFlashToggle(this, backgroundCategory);
      backgroundCategory.addPreference(backgroundColorPreference);
    }

    PreferenceCategory miscellaneousCategory = addCategory(StringResolver.resolve("miscellaneous"));

    {
      flashModeToggle = FlashPreferences.createFlashModePreference(this, preferences, miscellaneousCategory, defaultFlashMode);
      Preference preference = PreferenceUtils.createSwitchPreference(this, "vibrator", true);
      miscellaneousCategory.addPreference(preference);
    }

    {
      OrientationPreference preference = new OrientationPreference(this, preferences);
      miscellaneousCategory.addPreference(preference);
    }

    {
      Preference preference = new AboutPreference(this);
      miscellaneousCategory.addPreference(preference);
    }

    {
      Preference preference = PreferenceUtils.createStyledPreference(this);
      preference.setTitle(StringResolver.resolve("preference.reset.title"));
      preference.setOnPreferenceClickListener(new ResetPreferencesListener(this));
      getPreferenceScreen().addPreference(preference);
    }

    // The listener is attached first, then the background preference is synced with the toggle's
    // current checked state.
    if (flashToggle != null) {
      flashToggle.setOnPreferenceChangeListener(new FlashToggleListener(this, flashToggle, flashModeToggle));
      onFlashStateChanged(flashToggle.isChecked());
    }

    // Without the permission, the toggle is forced off and the background preference is
    // re-enabled. setChecked does not pass through the change listener, so onFlashStateChanged is
    // called directly.
    if (!PermissionHelper.hasPermission(this) && flashToggle != null) {
      flashToggle.setChecked(false);
      onFlashStateChanged(false);
    }

    if (flashModeToggle != null) {
      flashModeToggle.setOnPreferenceChangeListener(new FlashSwitchListener(this, flashModeToggle));
    }

    if (!PermissionHelper.hasPermission(this) && flashModeToggle != null) {
      flashModeToggle.setChecked(false);
    }

  }
}
