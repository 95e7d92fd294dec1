/*
 * Robolectric tests of GameActivity wired to the app's Application. They cover the top bar after
 * the first rendered frame, the orientation requested from the settings switch, vibration and
 * torch on a clap under the preferences and camera permission, and pausing and resuming sensors,
 * polling and the scene. setUp adds a shadow accelerometer to the Application's sensor manager
 * before any activity starts.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.imageio.ImageIO;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.progimax.android.util.camera.flash.FlashMode;
import com.progimax.handclapper.Application;
import com.progimax.handclapper.engine.State;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

  private Application app;
  private SharedPreferences prefs;
  private Sensor accelerometer;

  @Before
  public void setUp() {
    app = (Application) RuntimeEnvironment.getApplication();
    prefs = app.preferences;
    // The same Sensor object is used later to check listener registration and to build events.
    accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadowOf(app.sensors.sensorManager).addSensor(accelerometer);
  }

  private ActivityController<GameActivity> start() {
    // setup() takes the activity through create, start, resume and visible.
    return Robolectric.buildActivity(GameActivity.class).setup();
  }

  private static void idle() {
    // Runs the tasks already posted to the main looper.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void firstFrameShowsTopBarWhoseButtonsOpenSettingsAndApps() throws Exception {
    // The apps intent is made resolvable in the shadow package manager before the activity starts.
    Intent apps = AppsClickListener.createIntent(app);
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "market";
    info.activityInfo.name = "market.Browse";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(apps, info);
    GameActivity game = start().get();
    // Before any frame is drawn the slider panel is hidden.
    assertEquals(View.GONE, game.sliderPanel.getVisibility());

    GameGLView<?> view = find(game.getWindow().getDecorView());
    // GLSurfaceView keeps its renderer in the private field mRenderer; reflection reaches it so
    // frames can be driven by hand.
    Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
    field.setAccessible(true);
    GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) field.get(view);
    // The proxy answers every int-returning GL call with 1 and every other call with null.
    GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
        (p, m, a) -> m.getReturnType() == int.class ? 1 : null);
    // Surface created, then sized 1024 by 600, then one frame drawn: the same order a
    // GLSurfaceView calls them in.
    renderer.onSurfaceCreated(gl, null);
    renderer.onSurfaceChanged(gl, 1024, 600);
    renderer.onDrawFrame(gl);
    // Work posted by the frame runs before the bar is checked.
    idle();
    ViewGroup topBar = (ViewGroup) game.sliderPanel.getChildAt(0);
    assertTrue(topBar.isShown());
    // The apps button lives in that same top bar.
    assertSame(topBar, game.appsButton.getParent());
    // The bar's first child is the settings button; clicking it must start SettingsActivity.
    assertTrue(topBar.getChildAt(0).performClick());
    assertEquals(SettingsActivity.class.getName(),
        shadowOf(game).getNextStartedActivity().getComponent().getClassName());

    // each button's image shows its word: pixels that read against the shape's colour
    for (int icon : new int[] {Icons.Ids.ic_action_pref, Icons.Ids.ic_action_apps, Icons.Ids.ic_action_back}) {
      // The icon PNG is read from the source tree by relative path, so the working directory must
      // be the module directory.
      BufferedImage image = ImageIO.read(new File("src/main/res/drawable/" + app.getResources().getResourceEntryName(icon) + ".png"));
      // The shape's colour is sampled at the horizontal centre, 4 pixels down from the top.
      int shape = image.getRGB(image.getWidth() / 2, 4), word = 0;
      for (int x = 0; x < image.getWidth(); x++) {
        for (int y = 0; y < image.getHeight(); y++) {
          // Counts fully opaque pixels whose contrast with the shape colour, from
          // SettingsActivityTest.contrast, is at least 3.
          word += image.getRGB(x, y) >>> 24 == 255 && SettingsActivityTest.contrast(image.getRGB(x, y), shape) >= 3 ? 1 : 0;
        }
      }
      // More than 100 such pixels must exist for the icon to count as showing its word.
      assertTrue(word > 100);
    }
  }

  @Test
  public void gameRequestsTheOrientationThatTheSettingsSwitchSets() {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    for (boolean natural : new boolean[] {false, true}) {
      // Each click flips the orientation.native switch; the default passed to getBoolean is the
      // opposite of the expected value, so the check only passes if the click stored the value.
      settings.findPreference("orientation.native").performClick(settings.getPreferenceScreen());
      assertEquals(natural, prefs.getBoolean("orientation.native", !natural));
      // A freshly started game must request the same orientation as the settings screen after the
      // click.
      assertEquals(settings.getRequestedOrientation(), start().get().getRequestedOrientation());
    }
  }

  /**
   * Depth-first search of the view tree for the first GameGLView; null when there is none.
   */
  private static GameGLView<?> find(View view) {
    if (view instanceof GameGLView) {
      return (GameGLView<?>) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        GameGLView<?> found = find(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void clapVibratesAndFlashesTorchOnlyWhenAllowedAndAPauseStillTurnsItOff() throws Exception {
    CameraManager cameras = (CameraManager) app.getSystemService(CameraManager.class);
    // A camera with id 0 is added and its torch set off, so the torch state can be read from the
    // shadow.
    shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    cameras.setTorchMode("0", false);
    ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Vibrator.class));
    ShadowApplication shadowApp = shadowOf(app);
    ActivityController<GameActivity> controller = start();
    // The game is put in PROFILE before tilts are applied.
    app.state.setState(State.PROFILE);

    // commit writes synchronously, so the preferences hold before the tilt is handled.
    prefs.edit().putBoolean("vibrator", false).putBoolean("flash", false).commit();
    shadowApp.grantPermissions(Manifest.permission.CAMERA);
    // With vibrator and flash off, a full-strength tilt must neither vibrate nor light the torch,
    // even with the camera permission.
    app.applyTilt(1f);
    idle();
    assertFalse(vibrator.isVibrating());
    assertFalse(shadowOf(cameras).getTorchMode("0"));

    // Without the permission the torch stays off though flash is on, while vibration runs 50 ms at
    // strength 1.
    shadowApp.denyPermissions(Manifest.permission.CAMERA);
    prefs.edit().putBoolean("vibrator", true).putBoolean("flash", true).commit();
    app.applyTilt(1f);
    idle();
    assertTrue(vibrator.isVibrating());
    assertEquals(50, vibrator.getMilliseconds());
    assertFalse(shadowOf(cameras).getTorchMode("0"));

    shadowApp.grantPermissions(Manifest.permission.CAMERA);
    // The DISABLED flash mode keeps the torch off even with the permission granted.
    FlashPreferences.setFlashMode(prefs, FlashMode.DISABLED);
    app.applyTilt(1f);
    idle();
    assertFalse(shadowOf(cameras).getTorchMode("0"));
    FlashPreferences.setFlashMode(prefs, FlashMode.FLASH);
    // At strength 0.5 the vibration is 25 ms, half of 50, and the FLASH mode lights the torch.
    app.applyTilt(0.5f);
    idle();
    assertEquals(25, vibrator.getMilliseconds());
    assertTrue(shadowOf(cameras).getTorchMode("0"));
    // Pausing must turn the torch off within 100 ms of looper time.
    controller.pause();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertFalse(shadowOf(cameras).getTorchMode("0"));
  }

  @Test
  public void pauseStopsSensorsAndResumeRestoresSceneAndSensors() {
    ActivityController<GameActivity> controller = start();
    ShadowSensorManager sensors = shadowOf(app.sensors.sensorManager);
    assertTrue(sensors.hasListener(app.sensors.sensorListener, accelerometer));
    // Right after start, the reading must reach the state unchanged.
    sensors.sendSensorEventToListeners(event(1f, 2f, 3f));
    assertArrayEquals(new float[] { 1f, 2f, 3f }, app.state.accelerometer, 0f);

    // A nonzero step index and a pending poll task let the pause show that it resets the one and
    // removes the other.
    app.state.stepper.stepIndex = 3;
    app.handler.postDelayed(app.pollTask, 1000);
    controller.pause();
    assertTrue(app.state.hasState(State.PAUSE));
    assertEquals(0, app.state.stepper.stepIndex);
    assertFalse(sensors.hasListener(app.sensors.sensorListener));
    assertFalse(app.handler.hasCallbacks(app.pollTask));

    // The background colour, flash off and a hue preference are written before resume, which must
    // reload them into the scene.
    prefs.edit().putBoolean("flash", false).putInt("background.color", 0xff123456)
        .putString("hue.pref", "300;1000;0;1000;0;360;0;0").commit();
    controller.resume();
    assertTrue(sensors.hasListener(app.sensors.sensorListener, accelerometer));
    assertTrue(app.state.hasState(State.ROTATING_TO_FACE));
    SceneState scene = (SceneState) app.state.getScene();
    assertEquals(0xff123456, scene.backgroundColor);
    // The scene must hold exactly one colour transform, equal on pure red to a HueProvider built
    // from the stored hue preference, and it must change that red.
    assertEquals(1, scene.colors.size());
    int red = 0xffff0000;
    assertEquals(new HueProvider(HuePreference.load(prefs, "hue.color")).apply(red), scene.colors.get(0).apply(red));
    assertNotEquals(red, scene.colors.get(0).apply(red));

    // With flash on, the resumed scene's background colour is 0 instead of the stored colour.
    prefs.edit().putBoolean("flash", true).commit();
    controller.pause().resume();
    assertEquals(0, scene.backgroundColor);
  }

  /**
   * Builds an accelerometer event with the given values.
   */
  private android.hardware.SensorEvent event(float... values) {
    return SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values).build();
  }
}
