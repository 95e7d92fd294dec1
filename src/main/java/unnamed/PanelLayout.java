package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel with a top slot and a row of left, centre and right slots.
 */
public class PanelLayout extends FrameLayout {

  public PanelLayout(Context context) {
    super(context);
  }

  private void set(View view, int gravity) {
    addView(view, new FrameLayout.LayoutParams(gravity == Gravity.TOP ? LayoutParams.MATCH_PARENT
        : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
  }

  public void setTop(View view) {
    set(view, Gravity.TOP);
  }

  public void setLeft(View view) {
    set(view, Gravity.LEFT | Gravity.CENTER_VERTICAL);
  }

  public void setCenter(View view) {
    set(view, Gravity.CENTER);
  }

  public void setRight(View view) {
    set(view, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
  }

  /**
   * Told of each slider move.
   */
  public void onSliderChanged(int value) {
  }
}
