/*
 * Hue preference stored as one string of eight semicolon-separated ints: hue, saturation,
 * brightness, contrast, offset, range, mode and level. The static loaders parse that string into
 * HueSettings, subtracting 180 from hue and dividing saturation, brightness and contrast by 1000.
 * Any field that is missing or not a number falls back to the ColorPickerHueConfiguration default.
 * An optional legacy key holding an int colour takes the place of the stored string when present.
 * The dialog fills the shared configuration from the saved string and shows a HueColorPicker. The
 * positive button serializes the picker's progress, persists it and removes the legacy key.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.progimax.android.util.widget.colorpicker.ColorPickerHueConfiguration;

import java.util.LinkedHashMap;
import java.util.Map;

public class HuePreference extends StringPickerPreference {

    /**
     * Supplied by the caller and overwritten from savedValue each time the dialog view is built.
     */
    private ColorPickerHueConfiguration configuration;

    private HueColorPicker hueView;

    /**
     * Null until createDialogView runs; onClick calls through it for the positive button.
     */
    private HueColorPicker.OnHueChangedListener listener;

    /**
     * Null means no legacy colour is looked up or removed.
     */
    private String legacyKey = null;

    private final SharedPreferences preferences;

    /**
     * Passed to every HueColorPicker this instance creates, so the pickers share one cache.
     */
    private final LinkedHashMap<Integer, HueBitmapEntry> colorCache;

    public HuePreference(Context context, SharedPreferences preferences, String legacyKey, ColorPickerHueConfiguration configuration) {
        // The public form always uses the key "hue.pref" and gives each instance its own new
        // cache.
        this(context, preferences, createColorCache(), legacyKey, configuration, "hue.pref");
    }

    private HuePreference(Context context,
            SharedPreferences preferences,
            LinkedHashMap<Integer, HueBitmapEntry> colorCache,
            String legacyKey,
            ColorPickerHueConfiguration configuration,
            String preferenceKey) {

        // The default handed to the base class is already resolved from the legacy colour or the
        // stored string, with the built-in defaults only as a last fallback.
        super(context, preferenceKey, resolveValue(preferences, defaultSerialized(), legacyKey, preferenceKey));
        this.legacyKey = legacyKey;
        this.preferences = preferences;
        this.colorCache = colorCache;
        this.configuration = configuration;
        setTitle(PreferenceUtils.getTitle("hue.pref"));
    }

    private static LinkedHashMap<Integer, HueBitmapEntry> createColorCache() {
        LinkedHashMap<Integer, HueBitmapEntry> colorCache = new LinkedHashMap<Integer, HueBitmapEntry>();
        // Seeds the cache with a single entry under the hue preview drawable.
        colorCache.put(Integer.valueOf(R.drawable.hue_preview), new HueBitmapEntry());
        return colorCache;
    }

    /**
     * Example: for "10;500;x", index 1 gives 500, index 2 gives the default because "x" does not
     * parse, and index 5 gives the default because there is no such field; a null string also
     * gives the default.
     */
    private static int parseComponent(String value, int componentIndex, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String[] parts = value.split(";");
        if ((parts != null) && (componentIndex < parts.length)) {
            try {
                return Integer.parseInt(parts[componentIndex]);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Reads the fixed "hue.pref" key, with an optional legacy colour key.
     */
    public static HueSettings load(SharedPreferences preferences, String legacyKey) {

        return loadConfiguration(preferences, "hue.pref", legacyKey);
    }

    private static HueSettings loadConfiguration(SharedPreferences preferences, String preferenceKey, String legacyKey) {

        HueSettings hueSettings = new HueSettings();

        String defaultValue = defaultSerialized();

        // Only the hue component goes through the legacy lookup; the later components read the
        // string key directly, so a legacy colour affects hue alone here.
        String value = resolveValue(preferences, defaultValue, legacyKey, preferenceKey);
        // The stored hue is shifted down by 180, so a stored 180 loads as 0.
        hueSettings.hue = parseComponent(value, 0, ColorPickerHueConfiguration.DEFAULT_HUE) - 180;

        value = preferences.getString(preferenceKey, defaultValue);
        // Saturation, brightness and contrast are stored as thousandths; for example, a stored 500
        // loads as 0.5F.
        hueSettings.saturation = parseComponent(value, 1, ColorPickerHueConfiguration.DEFAULT_SATURATION) / 1000.0F;
        hueSettings.brightness = parseComponent(preferences.getString(preferenceKey, defaultValue), 2, ColorPickerHueConfiguration.DEFAULT_BRIGHTNESS) / 1000.0F;
        hueSettings.contrast = parseComponent(preferences.getString(preferenceKey, defaultValue), 3, ColorPickerHueConfiguration.DEFAULT_CONTRAST) / 1000.0F;
        hueSettings.offset = parseComponent(preferences.getString(preferenceKey, defaultValue), 4, ColorPickerHueConfiguration.DEFAULT_OFFSET);
        hueSettings.range = parseComponent(preferences.getString(preferenceKey, defaultValue), 5, ColorPickerHueConfiguration.DEFAULT_RANGE);
        // Mode goes through setMode instead of a direct field assignment.
        hueSettings.setMode(parseComponent(preferences.getString(preferenceKey, defaultValue), 6, ColorPickerHueConfiguration.DEFAULT_MODE));
        hueSettings.level = parseComponent(preferences.getString(preferenceKey, defaultValue), 7, ColorPickerHueConfiguration.DEFAULT_LEVEL);

        return hueSettings;
    }

    /**
     * Integer.MAX_VALUE is the marker for an absent legacy colour, so a stored value equal to it
     * is treated as absent and the string key is read instead.
     */
    private static String resolveValue(SharedPreferences preferences, String defaultValue, String legacyKey, String preferenceKey) {
        if (legacyKey != null) {
            int legacyColor = preferences.getInt(legacyKey, Integer.MAX_VALUE);
            if (legacyColor != Integer.MAX_VALUE) {
                return serialize(ColorPickerHueConfiguration.fromColor(legacyColor));
            }
        }
        return preferences.getString(preferenceKey, defaultValue);
    }

    /**
     * The field order matches the indices parseComponent reads, 0 for hue up to 7 for level, and
     * the values are written without the load-time shift or scaling.
     */
    private static String serialize(ColorPickerHueConfiguration hueConfiguration) {
        return hueConfiguration.hue + ";"
                + hueConfiguration.saturation + ";"
                + hueConfiguration.brightness + ";"
                + hueConfiguration.contrast + ";"
                + hueConfiguration.offset + ";"
                + hueConfiguration.range + ";"
                + hueConfiguration.mode + ";"
                + hueConfiguration.level;
    }

    /**
     * Same parsing as load, for any key and without the legacy lookup.
     */
    public static HueSettings loadWithoutLegacy(SharedPreferences preferences, String preferenceKey) {
        return loadConfiguration(preferences, preferenceKey, null);
    }

    /**
     * The same eight-field layout as serialize, built from the configuration defaults.
     */
    private static String defaultSerialized() {
        return ColorPickerHueConfiguration.DEFAULT_HUE + ";" + ColorPickerHueConfiguration.DEFAULT_SATURATION + ";" + ColorPickerHueConfiguration.DEFAULT_BRIGHTNESS + ";" +
                ColorPickerHueConfiguration.DEFAULT_CONTRAST + ";" + ColorPickerHueConfiguration.DEFAULT_OFFSET + ";" + ColorPickerHueConfiguration.DEFAULT_RANGE + ";" +
                ColorPickerHueConfiguration.DEFAULT_MODE + ";" + ColorPickerHueConfiguration.DEFAULT_LEVEL;
    }

    /**
     * The colour behind HueColorPicker's preview. Subclasses may override it.
     */
    public int getPreviewBackgroundColor(SharedPreferences preferences) {
        return -1;
    }

    @Override
    protected final View createDialogView() {
        // A new listener is made each time the view is built; it stores the working string,
        // persists it, and then deletes the legacy key so later loads read only the string.
        this.listener = new HueColorPicker.OnHueChangedListener() {
            @Override
            public final void onHueChanged(String serialized) {
                HuePreference.super.setValue(serialized);
                HuePreference.this.persistValue();
                if (HuePreference.this.legacyKey != null) {
                    HuePreference.this.preferences.edit().remove(HuePreference.this.legacyKey).commit();
                }
            }
        };
        // The fields come from the persisted savedValue, not the working value, so the dialog
        // opens on the last committed setting.
        this.configuration.hue = parseComponent(this.savedValue, 0, ColorPickerHueConfiguration.DEFAULT_HUE);
        this.configuration.saturation = parseComponent(this.savedValue, 1, ColorPickerHueConfiguration.DEFAULT_SATURATION);
        this.configuration.brightness = parseComponent(this.savedValue, 2, ColorPickerHueConfiguration.DEFAULT_BRIGHTNESS);
        this.configuration.contrast = parseComponent(this.savedValue, 3, ColorPickerHueConfiguration.DEFAULT_CONTRAST);
        this.configuration.offset = parseComponent(this.savedValue, 4, ColorPickerHueConfiguration.DEFAULT_OFFSET);
        this.configuration.range = parseComponent(this.savedValue, 5, ColorPickerHueConfiguration.DEFAULT_RANGE);
        this.configuration.mode = parseComponent(this.savedValue, 6, ColorPickerHueConfiguration.DEFAULT_MODE);
        this.configuration.level = parseComponent(this.savedValue, 7, ColorPickerHueConfiguration.DEFAULT_LEVEL);
        this.hueView = new HueColorPicker(getContext(),
                getPreviewBackgroundColor(preferences),
                this.colorCache,
                this.configuration,
                preferences);

        return this.hueView;
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Recycles the single preview bitmap and clears the reference, then recycles each bitmap
        // used as a key in the picker's map.
        if (hueView.bitmap != null) {
            hueView.bitmap.recycle();
            hueView.bitmap = null;
        }
        if (hueView.bitmaps != null) {
            for (Map.Entry<Bitmap, HueBitmapEntry> entry : hueView.bitmaps.entrySet()) {
                entry.getKey().recycle();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        switch (which) {
        default:
            break;
        // Only the positive button commits the picker's values.
        case DialogInterface.BUTTON_POSITIVE:
            // The base onClick has already run; the picker's progress is serialized in the stored
            // layout and goes through the listener, which persists it and drops the legacy key.
            this.listener.onHueChanged(serialize(this.hueView.getProgress()));
            break;
        }
    }
}
