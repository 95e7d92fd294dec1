/*
 * Drives the clap engine frame by frame through SceneRenderer with a recording GL10 proxy and
 * Robolectric's clock, checking state changes, step indices, clap sounds and each frame's GL
 * calls. A frame sets accelerometer x in units of g, advances the clock and draws; helpers then
 * pick recorded calls by method name, such as rotation angles and the last quad's width. The proxy
 * hands out texture names counting up from 1 and answers other int calls with 0.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;

import com.progimax.handclapper.Application;
import com.progimax.handclapper.engine.State;

/** The engine as the program joins it: the Application's state, skin 1, a SceneRenderer driven frame by frame. */
@RunWith(RobolectricTestRunner.class)
// instrumented, so that the engine's System.currentTimeMillis() reads Robolectric's clock
@Config(instrumentedPackages = "unnamed.")
public class GameEngineTest {
  /**
   * Each entry is a GL method name and its argument array, in call order.
   */
  final List<Object[]> calls = new ArrayList<>();
  HandclapperGameState state;
  SceneRenderer renderer;
  GL10 gl;

  @Before
  public void setUp() {
    Context context = RuntimeEnvironment.getApplication();
    state = Application.getGameState(context);
    state.setSkin(1);
    int[] ids = {1};
    gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> {
      // glGenTextures(n, array, offset) gets the names 1, 2, 3 and so on, written at the given
      // offset.
      if (m.getName().equals("glGenTextures")) ((int[]) a[1])[(Integer) a[2]] = ids[0]++;
      calls.add(new Object[] {m.getName(), a});
      return m.getReturnType() == int.class ? 0 : null;
    });
    renderer = new SceneRenderer(context);
    renderer.gameState = state;
    renderer.onSurfaceCreated(gl, null);
    renderer.onSurfaceChanged(gl, 1024, 600);
    // Calls from surface setup are dropped, so each test sees only its own frames.
    calls.clear();
  }

  /** One frame, accelerometer X at g times gs, after the clock moves on by millis. */
  State frame(float gs, long millis) {
    // x in metres per second squared; 0.5 g gives about 4.9.
    state.accelerometer[0] = gs * SensorManager.GRAVITY_EARTH;
    ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    renderer.onDrawFrame(gl);
    // Returns the first State, in declaration order, that the game state holds, or null when it
    // holds none.
    for (State s : State.values()) if (state.hasState(s)) return s;
    return null;
  }

  void expect(State s, int index, float gs, long millis) {
    assertEquals(s, frame(gs, millis));
    // Checks both the state reached and the stepper's frame index after the frame.
    assertEquals(index, state.stepper.stepIndex);
  }

  /** Tilted first, which also resets TiltDetector's static timer, whatever ran before. */
  void toProfile() {
    // Up to 20 frames tilted at 1 g, 60 ms apart, until PROFILE; one more frame must still be
    // PROFILE with index 0.
    for (int i = 0; i < 20 && frame(1, 60) != State.PROFILE; i++) {}
    expect(State.PROFILE, 0, 1, 0);
  }

  void hold(float gs) {
    // 60 frames without clock movement, each of which must stay in PROFILE.
    for (int i = 0; i < 60; i++) assertEquals(State.PROFILE, frame(gs, 0));
  }

  List<Object[]> args(String name) {
    List<Object[]> found = new ArrayList<>();
    for (Object[] c : calls) if (c[0].equals(name)) found.add((Object[]) c[1]);
    return found;
  }

  /**
   * Angles of all recorded glRotatef calls, in order.
   */
  List<Float> rotations() {
    List<Float> found = new ArrayList<>();
    for (Object[] a : args("glRotatef")) found.add((Float) a[0]);
    return found;
  }

  /**
   * Each resource must have exactly one playback, with left and right volume both within 1e-4 of
   * the expected value.
   */
  static void assertPlayed(ShadowSoundPool pool, int resId, double volume) {
    List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(resId);
    assertEquals(1, played.size());
    assertEquals(volume, played.get(0).leftVolume, 1e-4);
    assertEquals(volume, played.get(0).rightVolume, 1e-4);
  }

  /** The width of the last quad drawn. */
  float drawnWidth() {
    List<Object[]> pointers = args("glVertexPointer");
    // The vertex buffer is the fourth argument and holds -w, -h, w, -h and so on, so index 2 is
    // half the width and doubling it gives the width.
    return ((FloatBuffer) pointers.get(pointers.size() - 1)[3]).get(2) * 2;
  }

  @Test
  public void uprightOverASecondTurnsToFaceFrameByFrameEachWiderAndTiltTurnsBackToProfile() {
    toProfile();
    hold(0); // the smoothed tilt settles near 0 and the upright timer starts
    // One second upright keeps PROFILE; one more millisecond starts the turn to face.
    expect(State.PROFILE, 0, 0, 1000);
    expect(State.ROTATING_TO_FACE, 0, 0, 1);
    float width = drawnWidth();
    assertEquals(64 * 0.98f, width, 1); // a hand's width
    // The index moves from 0 to 1 on the next frame without clock time.
    expect(State.ROTATING_TO_FACE, 1, 0, 0);
    assertTrue(drawnWidth() > width);
    width = drawnWidth();
    // 50 ms later the index is unchanged; one more millisecond moves it on, so steps after the
    // first come more than 50 ms apart.
    expect(State.ROTATING_TO_FACE, 1, 0, 50);
    expect(State.ROTATING_TO_FACE, 2, 0, 1);
    assertTrue(drawnWidth() > width);
    width = drawnWidth();
    expect(State.ROTATING_TO_FACE, 3, 0, 51);
    assertTrue(drawnWidth() > width);
    assertEquals(1024 * 0.98f * 128 / 256, drawnWidth(), 1); // anim4 at its own aspect, 128x256
    // At the last index the face state holds while upright, even after a second.
    expect(State.FACE, 3, 0, 51);
    expect(State.FACE, 3, 0, 1000);
    expect(State.ROTATING_TO_PROFILE, 3, 1, 51); // smoothed 0.2 g > 0.1 g
    // The turn back walks the index down with the same spacing, then returns to PROFILE.
    expect(State.ROTATING_TO_PROFILE, 2, 1, 0);
    expect(State.ROTATING_TO_PROFILE, 2, 1, 50);
    expect(State.ROTATING_TO_PROFILE, 1, 1, 1);
    expect(State.ROTATING_TO_PROFILE, 0, 1, 51);
    expect(State.PROFILE, 0, 1, 51);
  }

  @Test
  public void returnFromATiltPlaysThatSidesClapAtTheStrengthOfTheReturn() {
    toProfile();
    // Shadow of the engine's SoundPool, for reading playbacks per raw resource.
    ShadowSoundPool pool = shadowOf(state.textureLoader.textureCache.pool);
    hold(0); // still a positive tilt, however small
    assertFalse(pool.wasResourcePlayed(R.raw.clap_right));
    assertEquals(State.PROFILE, frame(-2, 0)); // back past 0 at 2 g: p clamped to 1
    assertPlayed(pool, R.raw.clap_right, 1);
    assertFalse(pool.wasResourcePlayed(R.raw.clap_left));
    hold(0); // now a negative tilt
    assertEquals(State.PROFILE, frame(0.5f, 0)); // back at 0.5 g
    // Volume exp(4p - 4): p = 0.5 gives exp(-2), about 0.135, and p = 1 gives 1.
    assertPlayed(pool, R.raw.clap_left, Math.exp(4 * 0.5 - 4));
    // The earlier right clap is still its single playback; no second one was played.
    assertPlayed(pool, R.raw.clap_right, 1);
  }

  @Test
  public void frameClearsToBackgroundAndDrawsTheFaceFrameOrTheTiltedHandsAndBase() {
    SceneState scene = (SceneState) state.getScene();
    // Channels 51, 102 and 204 out of 255 give the clear colour 0.2, 0.4, 0.8.
    scene.backgroundColor = Color.rgb(51, 102, 204);
    // The first upright frame is not in PROFILE, so one quad is drawn, unrotated.
    assertNotEquals(State.PROFILE, frame(0, 0));
    assertArrayEquals(new Object[] {0.2f, 0.4f, 0.8f, 1f}, args("glClearColor").get(0));
    assertEquals(1, args("glDrawArrays").size());
    assertEquals(Arrays.asList(0f), rotations());
    // the one texture uploaded is the current face frame's image
    assertEquals((int) scene.animation.frames[state.stepper.stepIndex].getWidth(), args("glTexImage2D").get(0)[3]);

    toProfile();
    hold(0);
    calls.clear();
    // After a 0.5 g tilt three quads are drawn: the first turned by the positive detector's angle,
    // the other two at 0.
    frame(0.5f, 0);
    float positive = state.positiveTiltDetector.tiltAngle;
    assertTrue(positive > 0);
    assertEquals(3, args("glDrawArrays").size());
    assertEquals(Arrays.asList((float) Math.toDegrees(positive), 0f, 0f), rotations());

    calls.clear();
    // A -1 g tilt moves the rotation to the second quad, at the negative detector's angle.
    frame(-1, 0);
    float negative = state.negativeTiltDetector.tiltAngle;
    assertTrue(negative < 0);
    assertEquals(3, args("glDrawArrays").size());
    assertEquals(Arrays.asList(0f, (float) Math.toDegrees(negative), 0f), rotations());
    // The clear colour stays the scene's background on later frames.
    assertArrayEquals(new Object[] {0.2f, 0.4f, 0.8f, 1f}, args("glClearColor").get(0));
  }
}
