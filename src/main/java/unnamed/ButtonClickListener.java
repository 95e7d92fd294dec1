/*
 * Click handler that asks the game activity to open its settings, through the subclass's
 * openSettings.
 */
package unnamed;

import android.view.View;

/**
 * Opens the settings of the game.
 */
public final class ButtonClickListener implements View.OnClickListener {

  private final BaseGameActivity activity;

  public ButtonClickListener(BaseGameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.openSettings();
  }
}
