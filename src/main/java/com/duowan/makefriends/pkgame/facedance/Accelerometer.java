/*
 * Keeps one shared, static orientation value current from accelerometer readings between start and
 * stop, and STMobileFaceTrackingWrapper reads it for each preview frame it tracks.
 */
package com.duowan.makefriends.pkgame.facedance;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer while started, so that the face tracker knows which way the phone is held
 * (direction 0-3: 0 upright, 1 turned left, 2 upside down, 3 turned right).
 */
public class Accelerometer implements SensorEventListener {

    /**
     * Static and volatile, so sensor-callback writes reach readers on other threads; it is 0 until
     * the first reading and keeps its last value after stop.
     */
    private static volatile int direction = 0;
    private final SensorManager sensorManager;
    private boolean started;

    public Accelerometer(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static int getDirection() {
        return direction;
    }

    public void start() {
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Stays false without an accelerometer or when registration fails, so a later start
        // retries and stop does nothing.
        started = sensor != null && sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // The axis with the larger magnitude wins, and ties go to y: x=9.5, y=1.0 gives 1; x=0.5,
        // y=-9.8 gives 2.
        if (Math.abs(x) > Math.abs(y)) {
            direction = x > 0 ? 1 : 3;
        } else {
            direction = y > 0 ? 0 : 2;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
