package unnamed;

import android.hardware.SensorManager;

import com.progimax.handclapper.engine.State;

/**
 * Turns accelerometer X into a hand tilt and into face/profile switching. Subclasses pick the
 * accepted tilt sign and what a clap does.
 */
abstract public class TiltDetector extends GameStepListener {

  private final float        angleThreshold     = (float) (Math.PI / 8);

  private final float        smoothingFactor    = 0.8f;

  private float              smoothedAccel;

  private final long         stableDurationMillis = 1000;

  /**
   * Static, so both detectors share one stability timer, and either one can start or reset it.
   */
  private static long        lastStableTimeMillis;

  public float               tiltAngle;

  protected abstract void clap(HandclapperGameState handclapperState, float strength);

  @Override
  public final void onGameUpdate(BaseGameState gameState) {
    HandclapperGameState handclapperState = (HandclapperGameState)gameState;

    float rawAccel = handclapperState.accelerometer[0];
    // Exponential smoothing: new = 0.8*old + 0.2*raw. From 0, a steady 9.81 reaches about 7.7
    // after 7 updates.
    smoothedAccel = smoothAcceleration(rawAccel, smoothedAccel);
    float angle = SensorUtils.adjust(smoothedAccel) / SensorManager.GRAVITY_EARTH;

    if (handclapperState.hasState(State.PROFILE)) {

      float normalizedAccel = rawAccel / SensorManager.GRAVITY_EARTH;
      // An angle of 1 gives a tilt of π/8.
      float currentTiltAngle = angleThreshold * angle;

      if (isTiltAccepted(currentTiltAngle)) {
        tiltAngle = currentTiltAngle;
      }
      else {
        // Leaving an accepted tilt fires one clap, since tiltAngle is then 0. Strength is
        // exp(4p-4), where p is |raw X| in g clamped to 1: p=1 gives 1, p=0.5 gives about 0.14.
        if (tiltAngle != 0f) {
          float lastAccelerometerValue = (float) Math.sqrt(normalizedAccel * normalizedAccel);
          float coefficient = 4.f;
          float power = lastAccelerometerValue;
          if (power > 1f) {
            power = 1f;
          }
          float signalCoefficient = (float) Math.exp(power * coefficient - coefficient);
          if (signalCoefficient > 0.01f) {
            clap(handclapperState, signalCoefficient);
          }
        }
        tiltAngle = 0f;
      }
    }

    float baseVerticalAngleThreshold = 0.10f;
    // |angle| above 0.10 counts as tilted.
    boolean horizontal = angle < -baseVerticalAngleThreshold || angle > baseVerticalAngleThreshold;
    if (!horizontal) {
      // the phone must stay in this position long enough before turning to face
      long currentTimeMillis = System.currentTimeMillis();
      // The first upright update only starts the timer. Staying upright for more than 1000 ms then
      // requests ROTATING_TO_FACE unless already in FACE.
      if (lastStableTimeMillis <= 0) {
        lastStableTimeMillis = currentTimeMillis;
      }
      else {
        final long stableAfterMillis = lastStableTimeMillis + stableDurationMillis;
        if (stableAfterMillis < currentTimeMillis) {
          if (!handclapperState.hasState(State.FACE)) {
            handclapperState.setState(State.ROTATING_TO_FACE);
          }
        }
      }
    }
    else {
      // Tilting resets the timer and requests ROTATING_TO_PROFILE unless already in PROFILE.
      lastStableTimeMillis = 0;
      if (!handclapperState.hasState(State.PROFILE)) {
        handclapperState.setState(State.ROTATING_TO_PROFILE);
      }
    }

  }

  protected abstract boolean isTiltAccepted(float currentTiltAngle);

  private float smoothAcceleration(float accelerationValue, float smoothedAccel) {
    return smoothingFactor * smoothedAccel + (1f - smoothingFactor) * accelerationValue;
  }

  @Override
  public final void onSceneChanged(BaseSceneState oldScene, BaseSceneState newScene) {

  }

}
