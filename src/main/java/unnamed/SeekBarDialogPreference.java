/*
 * Integer preference edited through a SeekBar in a dialog, optionally with a row of min, current
 * and max labels under the bar. The SeekBar works in offsets from minValue: its max is maxValue
 * minus minValue, and each progress change calls setValue(progress + minValue). setValue then
 * refreshes the summary and the current-value label. The constructor sets a range of 0 to 10 and
 * passes 5 to the parent as the starting value.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.progimax.android.util.Style;

/**
 * Preferences utilisant un seekbar dans une boite de dialogues.
 */
public class SeekBarDialogPreference extends IntPickerPreference implements SeekBar.OnSeekBarChangeListener {

  protected boolean showLabels;
  protected int minValue;
  protected int maxValue;

  protected TextView valueLabel;

  public SeekBarDialogPreference(Context context, String key) {
    super(context, key, 5);
    setTitle(StringResolver.resolveTitle(key));
    maxValue = 10;
    minValue = 0;
    showLabels = true;
  }

  public void bindCurrentLabel(TextView currentLabel) {
    currentLabel.setText(String.valueOf(value));
  }

  @Override
  protected final ViewGroup createDialogView() {
    ViewGroup root = (ViewGroup) super.createDialogView();
    // valueLabel is created only here, which is why setValue checks it for null before the dialog
    // has been built.
    if (showLabels) {
      PanelLayout hPanelLayout = new PanelLayout(getContext());
      int padding = 20;
      hPanelLayout.setPadding(padding, 0, padding, padding);

      TextView min = Style.createTextView(getContext());
      bindMinLabel(min);
      hPanelLayout.setLeft(min);

      valueLabel = Style.createTextView(getContext());
      valueLabel.setGravity(Gravity.CENTER);
      bindCurrentLabel(valueLabel);
      hPanelLayout.setCenter(valueLabel);

      // The max label text is set here and set again by bindMaxLabel, so an override of
      // bindMaxLabel decides the final text.
      TextView max = Style.createTextView(getContext());
      max.setText(String.valueOf(maxValue));
      hPanelLayout.setRight(max);
      bindMaxLabel(max);

      root.addView(hPanelLayout);
    }
    return root;
  }

  public void bindMaxLabel(TextView maxLabel) {
    maxLabel.setText(String.valueOf(maxValue));
  }

  public void updateSummary() {
    setSummary(String.valueOf(value));
  }

  @Override
  public final void setValue(int value) {
    super.setValue(value);
    updateSummary();
    if (showLabels && valueLabel != null) {
      bindCurrentLabel(valueLabel);
    }
  }

  public void bindMinLabel(TextView minLabel) {
    minLabel.setText(String.valueOf(minValue));
  }

  @Override
  protected final View createContentView() {
    SeekBar seekBar = new SeekBar(getContext());
    // Example: a range of 0 to 10 gives max 10, so a value of 5 shows progress 5. With minValue 2,
    // the same value shows progress 3.
    seekBar.setMax(maxValue - minValue);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    seekBar.setLayoutParams(layoutParams);
    seekBar.setProgress(value - minValue);
    seekBar.setOnSeekBarChangeListener(this);
    int padding = 20;
    seekBar.setPadding(padding, padding, padding, padding);
    return seekBar;
  }

  @Override
  protected void onBindView(View view) {
    super.onBindView(view);
    Style.apply(view);
  }

  @Override
  protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    super.onPrepareDialogBuilder(builder);
    // Removes the negative button. Values are already set as the bar moves, through
    // onProgressChanged.
    builder.setNegativeButton(null, null);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Runs for programmatic and user changes alike, since fromUser is ignored.
    setValue(progress + minValue);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
