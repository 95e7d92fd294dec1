package com.progimax.handclapper;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import unnamed.HandclapperGameState;
import unnamed.SensorController;
import unnamed.SettingsActivity;
import unnamed.StringUtils;
import unnamed.TextureLoader;

/**
 * The application: one game state, the sensors, and the feedback of each clap.
 */
public final class Application extends android.app.Application {

  private static final long TORCH_MILLIS = 100;

  public HandclapperGameState state;

  public SharedPreferences preferences;

  public SensorController sensors;

  public Handler handler;

  /**
   * Strength of the clap waiting for pollTask, or 0.
   */
  private volatile float pendingStrength;

  /**
   * Turns the torch off; a task of its own, so that a pause, which removes pollTask, never leaves
   * it lit.
   */
  private final Runnable torchOffTask = new Runnable() {
    @Override
    public void run() {
      setTorch(false);
    }
  };

  /**
   * On the main thread: gives the pending clap's feedback.
   */
  public final Runnable pollTask = new Runnable() {
    @Override
    public void run() {
      float strength = pendingStrength;
      pendingStrength = 0;
      if (strength <= 0) {
        return;
      }
      if (SettingsActivity.isVibratorEnabled(preferences)) {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(Math.max(1, (long) (50 * strength)));
      }
      if (SettingsActivity.isTorchEnabled(preferences) && SettingsActivity.isFlashModeSelected(preferences)
          && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && setTorch(true)) {
        handler.postDelayed(torchOffTask, TORCH_MILLIS);
      }
    }
  };

  @Override
  public void onCreate() {
    super.onCreate();
    StringUtils.context = this;
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    handler = new Handler(Looper.getMainLooper());
    sensors = new SensorController(this, getGameState(this));
  }

  public static Application get(Context context) {
    return (Application) context.getApplicationContext();
  }

  /**
   * The one game state, its texture loader registered before any scene exists.
   */
  public static HandclapperGameState getGameState(Context context) {
    Application application = get(context);
    if (application.state == null) {
      HandclapperGameState state = new HandclapperGameState();
      state.textureLoader = new TextureLoader(application);
      state.addSteps(state.textureLoader);
      application.state = state;
    }
    return application.state;
  }

  /**
   * Called from the game thread on each clap; the feedback runs on the main thread.
   */
  public void applyTilt(float strength) {
    pendingStrength = strength;
    handler.post(pollTask);
  }

  /**
   * Turns the first camera's torch on or off; false when there is none or it can't be used.
   */
  private boolean setTorch(boolean on) {
    CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
    try {
      String[] ids = cameraManager.getCameraIdList();
      if (ids.length == 0) {
        return false;
      }
      cameraManager.setTorchMode(ids[0], on);
      return true;
    } catch (CameraAccessException e) {
      return false;
    }
  }
}
