package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a button while it is pressed. The touch goes on to the click listener.
 */
public final class ButtonTouchListener implements View.OnTouchListener {

  public ButtonTouchListener(Activity activity) {
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      view.setAlpha(0.5f);
    }
    else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      view.setAlpha(1f);
    }
    return false;
  }
}
