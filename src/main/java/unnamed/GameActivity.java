/*
 * Runs the game screen. setupViews builds a full-screen FrameLayout that holds the GL view and a
 * slider panel, tops the panel with a bar of icon buttons, and feeds slider moves into the game
 * state. onGamePause and onGameResume mirror each other. Pause stops the GL view, sets PAUSE,
 * disables the orientation listener, unregisters the accelerometer and cancels the poll task.
 * Resume reapplies background and hue settings to the active scene, re-registers the sensors,
 * resets to the initial state when a next state is pending, resumes the GL view and restacks the
 * views.
 */
package unnamed;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.progimax.android.util.Style;
import com.progimax.android.util.camera.flash.FlashMode;
import com.progimax.handclapper.Application;
import com.progimax.handclapper.engine.State;

/**
 * Activité principale du jeu.
 */
public class GameActivity extends BaseGameActivity {

  protected PanelLayout sliderPanel;
  private GameGLView<HandclapperGameState> glView;
  private FrameLayout container;
  private LinearLayout topBar;

  /**
   * {@inheritDoc}
   */
  @Override
  public void setupViews() {
    super.setupViews();
    // The state is obtained from Application rather than created here, and its skin id is set
    // before the GL view receives it.
    final HandclapperGameState state = Application.getGameState(this);
    state.setSkin(SettingsActivity.getSkinId(preferences));
    glView = new GameGLView<HandclapperGameState>(this, state, preferences, new SceneRenderer(this));
    container = new FrameLayout(this);
    setContentView(container);
    addBaseViews(container);

    // The anonymous subclass passes each slider value straight to the game state.
    sliderPanel = new PanelLayout(this) {
      @Override
      public final void onSliderChanged(int value) {
        state.setSliderValue(value);
      }

    };

    int padding = Dimens.dp(this, 15);
    int buttonMargin = Dimens.dp(this, 15);
    int buttonSize = Dimens.dp(this, 30);
    LinearLayout linearLayout = Style.createLinearLayout(this);
    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
    // Width and height include padding and margin: 15dp padding, a 30dp icon and a 15dp margin
    // make the button 60dp wide and 60dp tall.
    int buttonWidth = padding + buttonSize + buttonMargin;
    int buttonHeight = padding + buttonSize + padding;
    ImageView settingsButton = createIconButton(Icons.Ids.ic_action_pref, buttonWidth, buttonHeight);
    settingsButton.setOnClickListener(new ButtonClickListener(this));
    settingsButton.setOnTouchListener(new ButtonTouchListener(this));
    settingsButton.setPadding(padding, padding, buttonMargin, padding);
    linearLayout.addView(settingsButton);
    // With weight 1, this empty layout takes the leftover row space, which separates the settings
    // button from the apps button.
    View space = Style.createLinearLayout(this);
    space.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
    linearLayout.addView(space);
    if (hasAppsButton()) {
      appsButton = createIconButton(Icons.Ids.ic_action_apps, buttonWidth, buttonHeight);
      appsButton.setOnClickListener(new AppsClickListener(this));
    }
    else {
      appsButton = null;
    }
    // appsButton is null only when hasAppsButton is false. Its padding mirrors the settings
    // button's, so the margin falls on its inner side.
    if (appsButton != null) {
      appsButton.setPadding(buttonMargin, padding, padding, padding);
      linearLayout.addView(appsButton);
    }
    linearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    topBar = linearLayout;
    sliderPanel.setTop(topBar);

    container.addView(glView);
    container.addView(sliderPanel);

    glView.setLoadingViewToGones(sliderPanel);
    glView.attachTo(container);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void openSettings() {
    Intent intent = new Intent(this, SettingsActivity.class);
    startActivity(intent);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean isFullscreen() {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final boolean hasBackButton() {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final FlashMode getFlashMode() {
    return SettingsActivity.defaultFlashMode;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onGamePause() {
    super.onGamePause();
    glView.onPause();

    Application application = Application.get(this);
    application.state.setState(State.PAUSE);
    SensorController sensors = application.sensors;
    // orientationListener may be null, so it is checked here and again in onGameResume.
    if (sensors.orientationListener != null) {
      sensors.orientationListener.disable();
    }
    // Unregisters the same accelerometer that onGameResume registers, then cancels the poll
    // callback posted on the application's handler.
    sensors.sensorManager.unregisterListener(sensors.sensorListener,
        sensors.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    application.handler.removeCallbacks(application.pollTask);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onGameResume() {
    super.onGameResume();

    Application application = Application.get(this);

    SceneState activeScene = (SceneState) application.state.getScene();

    // With the torch enabled, the background becomes 0, a fully transparent color int. Otherwise
    // the stored background color is used, which defaults to black.
    boolean enabled = SettingsActivity.isTorchEnabled(application.preferences);
    if (enabled) {
      activeScene.backgroundColor = 0;
    }
    else {
      activeScene.backgroundColor = SettingsActivity.getBackgroundColor(application.preferences);
    }

    HueSettings hueSettings = HuePreference.load(application.preferences, "hue.color");
    // The list is cleared and refilled under its own lock, so code that synchronizes on it never
    // sees it empty mid-update. It ends with a single HueProvider.
    synchronized (activeScene.colors) {
      activeScene.colors.clear();
      activeScene.colors.add(new HueProvider(hueSettings));
    }

    SensorController sensors = application.sensors;
    if (sensors.orientationListener != null) {
      sensors.orientationListener.enable();
    }
    // Rotation is read again before the accelerometer is registered, since the screen rotation may
    // have changed while paused.
    sensors.rotation = SensorUtils.getRotation(sensors.context);
    sensors.sensorManager.registerListener(sensors.sensorListener,
        sensors.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

    // The state is reset to ROTATING_TO_FACE only when a next state is pending.
    if (application.state.getNextState() != null) {
      application.state.setState(HandclapperGameState.INITIAL_STATE);
    }

    glView.onResume();

    // Each view is raised within its own parent in this order, so a later entry ends above any
    // earlier one that shares its parent.
    View[] toBringToFront = new View[] {
        glView, sliderPanel, topBar
    };
    for (int i = 0; i < toBringToFront.length; i++) {
      View view = toBringToFront[i];
      view.bringToFront();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme is applied before super.onCreate so that it affects the views created during
    // creation.
    ThemeHelper.apply(this);
    super.onCreate(savedInstanceState);
  }
}
