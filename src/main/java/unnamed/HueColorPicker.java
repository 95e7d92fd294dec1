/*
 * Colour adjuster for the game's sprites: four seek bars edit a ColorPickerHueConfiguration, and
 * each bar change builds a new HueProvider from the bar values and redraws the preview from the
 * cache's first picture, which is decoded on demand. getProgress writes the bars back into the
 * configuration passed in, so the caller reads the result from that same object.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.progimax.android.util.widget.colorpicker.ColorPickerHueConfiguration;

/**
 * Bars for hue, saturation, brightness and contrast, above a preview of the first picture of the
 * colour cache, recoloured as the game does, on the background colour.
 */
public final class HueColorPicker extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public interface OnHueChangedListener {
        void onHueChanged(String serialized);
    }

    /**
     * The preview as shown now.
     */
    public Bitmap bitmap;

    /**
     * Decoded pictures, by their cache entry.
     */
    public Map<Bitmap, HueBitmapEntry> bitmaps = new HashMap<Bitmap, HueBitmapEntry>();

    private final ColorPickerHueConfiguration configuration;

    private final ImageView preview;

    private final Bitmap source;

    private final SeekBar hue;
    private final SeekBar saturation;
    private final SeekBar brightness;
    private final SeekBar contrast;

    public HueColorPicker(Context context, int backgroundColor, LinkedHashMap<Integer, HueBitmapEntry> colorCache,
            ColorPickerHueConfiguration configuration, SharedPreferences preferences) {
        super(context);
        setOrientation(VERTICAL);
        this.configuration = configuration;
        // The cache must hold at least one entry, or next throws NoSuchElementException; the key
        // of its first entry, in insertion order, is used as a drawable resource id.
        Map.Entry<Integer, HueBitmapEntry> first = colorCache.entrySet().iterator().next();
        HueBitmapEntry entry = first.getValue();
        // Decodes only when the entry has no bitmap or its bitmap was recycled, and stores the
        // result in the entry so later pickers reuse it.
        if (entry.source == null || entry.source.isRecycled()) {
            entry.source = BitmapFactory.decodeResource(context.getResources(), first.getKey());
        }
        source = entry.source;
        bitmaps.put(source, entry);
        preview = new ImageView(context);
        preview.setBackgroundColor(backgroundColor);
        addView(preview);
        hue = addBar(360, configuration.hue);
        saturation = addBar(2000, configuration.saturation);
        // Brightness is held with an offset of 1000, so the bar's 0..2000 covers -1000..1000;
        // getProgress removes the offset.
        brightness = addBar(2000, configuration.brightness + 1000);
        contrast = addBar(2000, configuration.contrast);
        updatePreview();
    }

    private SeekBar addBar(int max, int progress) {
        SeekBar bar = new SeekBar(getContext());
        // Progress is set before the listener, so building a bar never calls updatePreview while
        // later bars are still null.
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(this);
        addView(bar);
        return bar;
    }

    /**
     * The configuration with the values of the bars.
     */
    public ColorPickerHueConfiguration getProgress() {
        // Writes into, and returns, the configuration given to the constructor.
        configuration.hue = hue.getProgress();
        configuration.saturation = saturation.getProgress();
        configuration.brightness = brightness.getProgress() - 1000;
        configuration.contrast = contrast.getProgress();
        return configuration;
    }

    private void updatePreview() {
        ColorPickerHueConfiguration progress = getProgress();
        HueSettings settings = new HueSettings();
        // Converts bar units to HueSettings: hue 270 gives 90 degrees and saturation 1500 gives
        // 1.5.
        settings.hue = progress.hue - 180;
        settings.saturation = progress.saturation / 1000f;
        settings.brightness = progress.brightness / 1000f;
        settings.contrast = progress.contrast / 1000f;
        if (bitmap != null) {
            // The previous preview is recycled before its replacement is made; the source bitmap
            // is never recycled here.
            bitmap.recycle();
        }
        bitmap = new HueProvider(settings).apply(source);
        preview.setImageBitmap(bitmap);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updatePreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
