package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.progimax.android.util.camera.flash.FlashMode;

/**
 * Base of the game screen: builds the views through setupViews and hands pause and resume to the
 * game.
 */
public abstract class BaseGameActivity extends Activity {

  protected SharedPreferences preferences;

  protected ImageView appsButton;

  private ImageView backButton;

  protected abstract void openSettings();

  public abstract boolean isFullscreen();

  protected abstract boolean hasBackButton();

  protected abstract FlashMode getFlashMode();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // The orientation setting, as the settings screen applies it.
    OrientationPreference.applyNativeOrientation(this, preferences);
    if (isFullscreen()) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    setupViews();
  }

  /**
   * Builds the screen. Subclasses call super first.
   */
  public void setupViews() {
  }

  /**
   * The back button, which ends the game, in the bottom left corner.
   */
  protected void addBaseViews(FrameLayout container) {
    if (hasBackButton()) {
      int size = Dimens.dp(this, 60);
      backButton = createIconButton(Icons.Ids.ic_action_back, size, size);
      backButton.setContentDescription(getString(R.string.back));
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
      container.addView(backButton, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.LEFT));
    }
  }

  protected ImageView createIconButton(int icon, int width, int height) {
    ImageView button = new ImageView(this);
    button.setImageResource(icon);
    button.setScaleType(ImageView.ScaleType.FIT_CENTER);
    button.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    return button;
  }

  /**
   * True when the device can open the more-apps page.
   */
  protected boolean hasAppsButton() {
    return AppsClickListener.createIntent(this).resolveActivity(getPackageManager()) != null;
  }

  public void onGamePause() {
  }

  public void onGameResume() {
  }

  @Override
  protected void onPause() {
    super.onPause();
    onGamePause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    onGameResume();
    // Kept above the game views that onGameResume brings to the front.
    if (backButton != null) {
      backButton.bringToFront();
    }
  }
}
