/*
 * Colour preference that stores an int colour, black by default, edited in a dialog built from a
 * ColorPickerView. Each colour the picker reports becomes the working value. When buttons are
 * hidden or the picker marks a selection, the value is persisted and the dialog is closed at once.
 * Otherwise the value is kept only if something persists it, because IntPickerPreference resets
 * the working value to the saved one on dismiss.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class ColorPreference extends IntPickerPreference {

    /**
     * The constructor fixes the display options: ratio 1.0, swatchSize -1, advanced mode on,
     * buttons shown.
     */
    private final float ratio;

    private final int swatchSize;

    private final boolean advancedMode;

    private final boolean hideButtons;

    private ColorPickerView picker;

    private final ColorPickerView.OnColorSelectedListener listener;

    public ColorPreference(Context context, String preferenceKey) {
        super(context, preferenceKey, Color.BLACK);

        hideButtons = false;
        advancedMode = true;
        ratio = 1.0F;
        swatchSize = -1;

        listener = new ColorPickerView.OnColorSelectedListener() {

            @Override
            public final void onColorSelected(ColorPickerView picker, int value) {
                // This changes only the working value; persistValue then copies it to savedValue
                // and to storage.
                ColorPreference.super.setValue(value);
                if ((hideButtons) || (picker.selected)) {
                    ColorPreference.this.persistValue();
                    ColorPreference.this.getDialog().dismiss();
                }
            }
        };

        setTitle(PreferenceUtils.getTitle(preferenceKey));
        setDialogTitle(PreferenceUtils.getTitle(preferenceKey));
    }

    @Override
    protected final View createDialogView() {
        // The picker receives both the persisted and the working colour, plus the fixed size
        // options.
        this.picker = new ColorPickerView(getContext(), listener, this.savedValue, this.value, this.swatchSize, this.ratio);
        this.picker.setAutoSelection(true);
        this.picker.setAdvancedMode(this.advancedMode);
        return this.picker;
    }

    @Override
    protected final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // This branch removes both buttons only when hideButtons is true; the constructor sets it
        // to false, so the buttons stay.
        if (this.hideButtons) {
            builder.setNegativeButton(null, null);
            builder.setPositiveButton(null, null);
        }
    }
}
