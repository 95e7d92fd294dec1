/*
 * A vertical picker of twelve fixed colour swatches in rows of four, built at construction; each
 * click paints the chosen colour into the comparison row's right swatch and reports it to the
 * listener. The comparison row, hidden at first, shows the saved colour beside the current one
 * while advanced mode is on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A grid of colour swatches. In advanced mode a row above it compares the saved colour with the
 * chosen one.
 */
public final class ColorPickerView extends LinearLayout {

    public interface OnColorSelectedListener {
        void onColorSelected(ColorPickerView picker, int value);
    }

    private static final int[] COLORS = {
        Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
        Color.RED, Color.rgb(255, 152, 0), Color.YELLOW, Color.GREEN,
        Color.CYAN, Color.BLUE, Color.rgb(156, 39, 176), Color.MAGENTA
    };

    /**
     * Swatches per row, so the twelve colours make three rows.
     */
    private static final int COLUMNS = 4;

    /**
     * True once a swatch is chosen with auto selection on: the choice is final.
     */
    public boolean selected;

    private boolean autoSelection;

    private final LinearLayout comparison;

    private final View current;

    public ColorPickerView(Context context, final OnColorSelectedListener listener, int savedColor, int color,
            int swatchSize, float ratio) {
        super(context);
        setOrientation(VERTICAL);
        // A swatchSize of zero or less falls back to 48 dp.
        int width = swatchSize > 0 ? swatchSize : Dimens.dp(context, 48);
        // Every swatch gets this size; the height is the width times ratio, so 96 px wide with
        // ratio 0.5 gives 48 px tall.
        LayoutParams params = new LayoutParams(width, Math.round(width * ratio));
        comparison = new LinearLayout(context);
        // Saved colour on the left; the live colour on the right changes with each click.
        comparison.addView(swatch(savedColor), params);
        current = swatch(color);
        comparison.addView(current, params);
        comparison.setVisibility(GONE);
        addView(comparison);
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            // Index 0 always starts a row, so row is never null when a swatch is added to it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            final int value = COLORS[i];
            View swatch = swatch(value);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is read at click time, so a later setAutoSelection applies from the
                    // next click; with auto selection off, a click clears selected.
                    selected = autoSelection;
                    current.setBackgroundColor(value);
                    listener.onColorSelected(ColorPickerView.this, value);
                }
            });
            row.addView(swatch, params);
        }
    }

    private View swatch(int color) {
        View view = new View(getContext());
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * On: choosing a swatch is final. Off: it only changes the live colour.
     */
    public void setAutoSelection(boolean autoSelection) {
        this.autoSelection = autoSelection;
    }

    public void setAdvancedMode(boolean advancedMode) {
        comparison.setVisibility(advancedMode ? VISIBLE : GONE);
    }
}
