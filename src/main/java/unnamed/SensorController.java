/*
 * Builds an accelerometer listener that writes each reading into the given BaseGameState's
 * accelerometer array, with x and y remapped to the screen axes for the display rotation held in
 * rotation. The listener is only created here; this class does not register it with sensorManager.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * Writes the accelerometer, turned by the display rotation, into the game state.
 */
public final class SensorController {

  public final Context context;

  public final SensorManager sensorManager;

  public final SensorEventListener sensorListener;

  /**
   * Null: the rotation is read again on each resume instead.
   */
  public OrientationEventListener orientationListener;

  /**
   * One of the Surface.ROTATION_ constants; volatile so a value written on another thread is seen
   * by the listener.
   */
  public volatile int rotation;

  public SensorController(Context context, final BaseGameState state) {
    this.context = context;
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    sensorListener = new SensorEventListener() {
      @Override
      public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // ROTATION_0 and any other value keep the device axes; at ROTATION_90 a reading (3, 4)
        // becomes (-4, 3), and at ROTATION_180 it becomes (-3, -4).
        switch (rotation) {
          case Surface.ROTATION_90:
            x = -event.values[1];
            y = event.values[0];
            break;
          case Surface.ROTATION_180:
            x = -event.values[0];
            y = -event.values[1];
            break;
          case Surface.ROTATION_270:
            x = event.values[1];
            y = -event.values[0];
            break;
        }
        state.accelerometer[0] = x;
        state.accelerometer[1] = y;
        // z is never remapped, since a display rotation turns only about the screen's normal.
        state.accelerometer[2] = event.values[2];
      }

      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {
      }
    };
  }
}
