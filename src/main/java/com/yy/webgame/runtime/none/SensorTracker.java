/*
 * Reads the accelerometer, linear acceleration and gyroscope through the SensorManager and keeps
 * their latest values in one shared SensorData object. initSensors must run first, because
 * startListening, stopListening and setSamplingFrequency use the manager and sensors it fills in.
 * onSensorChanged overwrites fields in place, so the object from getSensorData shows live values
 * rather than a snapshot.
 */
package com.yy.webgame.runtime.none;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorTracker implements SensorEventListener {
  private SensorManager sensorManager;

  private Sensor accelerometer;
  private Sensor linearAccelerometer;
  private Sensor gyroscope;
  /**
   * Holds either a SensorManager delay constant or, after setSamplingFrequency, a period in
   * microseconds; registerListener accepts both forms.
   */
  private int samplingPeriod = SensorManager.SENSOR_DELAY_GAME;

  public class Vector3 {
    public float x = 0.0f;
    public float y = 0.0f;
    public float z = 0.0f;

    Vector3() {}
  }

  public class GyroscopeValues {
    public float x = 0.0f;
    public float y = 0.0f;
    public float z = 0.0f;

    GyroscopeValues() {}
  }

  public class SensorData {
    public Vector3 linearAccelerometer;
    public Vector3 accelerometer;
    public GyroscopeValues gyroscope;

    SensorData() {
      linearAccelerometer = new Vector3();
      accelerometer = new Vector3();
      gyroscope = new GyroscopeValues();
    }
  }

  private SensorData sensorData = new SensorData();

  /**
   * Returns false at the first missing sensor, leaving any sensors found before it assigned.
   */
  public boolean initSensors(Context context) {
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    if (accelerometer == null) {
      return false;
    }

    linearAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
    if (linearAccelerometer == null) {
      return false;
    }

    gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    if (gyroscope == null) {
      return false;
    }

    return true;
  }

  public void startListening() {
      sensorManager.registerListener(this, accelerometer, samplingPeriod);
      sensorManager.registerListener(this, linearAccelerometer, samplingPeriod);
      sensorManager.registerListener(this, gyroscope, samplingPeriod);
  }

  public void stopListening() {
    sensorManager.unregisterListener(this);
  }

  /**
   * Converts a rate to a period in microseconds, e.g. 60 Hz gives 1e6 / 60 = 16666.67, cast to
   * 16666. Unregistering and registering again is what applies the new period to all three
   * sensors.
   */
  public void setSamplingFrequency(float hz) {
    samplingPeriod = (int) (1e6f / hz);

    stopListening();
    startListening();
  }

  public SensorData getSensorData() {
    return sensorData;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Each of the three sensor types delivers x, y and z in values[0..2].
    int type = event.sensor.getType();

    if (type == Sensor.TYPE_ACCELEROMETER) {
      sensorData.accelerometer.x = event.values[0];
      sensorData.accelerometer.y = event.values[1];
      sensorData.accelerometer.z = event.values[2];
    } else if (type == Sensor.TYPE_LINEAR_ACCELERATION) {
      sensorData.linearAccelerometer.x = event.values[0];
      sensorData.linearAccelerometer.y = event.values[1];
      sensorData.linearAccelerometer.z = event.values[2];
    } else if (type == Sensor.TYPE_GYROSCOPE) {
      // The gyroscope reports radians per second; stored values are degrees per second, e.g. 1.0
      // becomes about 57.3.
      sensorData.gyroscope.x = (float) Math.toDegrees(event.values[0]);
      sensorData.gyroscope.y = (float) Math.toDegrees(event.values[1]);
      sensorData.gyroscope.z = (float) Math.toDegrees(event.values[2]);
    }
  }

  /**
   * Accuracy changes are ignored.
   */
  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }
}
