/*
 * Turns the rotation-vector sensor and touch gestures into camera state held by VRDirector. The
 * constructor registers this object as the director's sensor source. Sensor events write a
 * rotation matrix that the director pulls each frame through getRotationMatrix, and matrixLock
 * guards the hand-over between the sensor callback and the reader. Touch rotation and zoom are
 * posted through MainThreadRunner, so gestures made on the main thread take effect at the start of
 * the next drawn frame.
 */
package com.yy.vr;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.WindowManager;

import com.duowan.mobile.utils.CameraLog;
import com.yy.vr.util.MatrixUtils;

/**
 * 负责传感器数据处理.
 */
public class MotionWithTouchStrategy implements SensorEventListener {
            private Context context;
            private boolean sensorEnabled = false;
            /**
             * Null until isSensorSupported first runs; after that the answer is cached.
             */
            private Boolean sensorSupported = null;
            private static final String TAG = "MotionWithTouchStrategy";
            /**
             * Degrees of yaw or pitch applied per density-independent pixel of drag.
             */
            private static final float MOVE_FACTOR = 0.2f;
            /**
             * Read once, when the class loads, from the system display metrics.
             */
            private static final float density = Resources.getSystem().getDisplayMetrics().density;
            /**
             * Scratch target that the sensor callback writes outside the lock. Only latestMatrix
             * and resultMatrix are exchanged under matrixLock.
             */
            private float[] rotationMatrix = new float[16];
            private float[] latestMatrix = new float[16];
            /**
             * Returned to callers. VRDirector keeps a reference to this same array.
             */
            private float[] resultMatrix = new float[16];
            private int displayRotation;
            private final Object matrixLock = new Object();

            public MotionWithTouchStrategy(Context context) {
                        this.context = context.getApplicationContext();
                        // Replaces any previous source, so the director reads from the most
                        // recently built strategy.
                        VRDirector.getInstance().setSensorSource(this);
                        Matrix.setIdentityM(rotationMatrix, 0);
                        Matrix.setIdentityM(latestMatrix, 0);
                        Matrix.setIdentityM(resultMatrix, 0);
            }

            /**
             * Also resets the director, so pitch, yaw and the sensor matrix restart from identity
             * once sensing begins.
             */
            public void enableSensor() {
                        CameraLog.info(this, "[VR] enableSensor");
                        registerSensor();
                        resetDirector();
            }

            public void disableSensor() {
                        CameraLog.info(this, "[VR] disableSensor");
                        unregisterSensor();
            }

            /**
             * Repeated calls do nothing while the listener is registered. If the device has no
             * rotation-vector sensor, this logs an error and sensorEnabled stays false.
             */
            protected void registerSensor() {
                        if (!sensorEnabled) {
                                    SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                                    Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                                    if (sensor != null) {
                                                manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                                                sensorEnabled = true;
                                    } else {
                                                CameraLog.error(TAG, "[VR]TYPE_ROTATION_VECTOR sensor not support!");
                                    }
                        }
            }

            protected void unregisterSensor() {
                        if (sensorEnabled) {
                                    SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                                    manager.unregisterListener(this);
                                    sensorEnabled = false;
                        }
            }

            public boolean isSensorSupported() {
                        if (sensorSupported == null) {
                                    SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                                    Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                                    sensorSupported = sensor != null;
                                    CameraLog.info(TAG, "[VR] TYPE_ROTATION_VECTOR sensor support: " + sensorSupported);
                        }
                        return sensorSupported;
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        // The display rotation is re-read on every event, so the matrix follows
                        // orientation changes without re-registering.
                        displayRotation = wm.getDefaultDisplay().getRotation();

                        // Events flagged unreliable are dropped, which leaves the last matrix in
                        // place.
                        if (event.accuracy != SensorManager.SENSOR_STATUS_UNRELIABLE) {
                                    switch (event.sensor.getType()) {
                                    default:
                                                break;
                                    case Sensor.TYPE_ROTATION_VECTOR:
                                                // The matrix is computed outside the lock, then
                                                // copied under it, so a reader never sees a
                                                // half-written latestMatrix.
                                                MatrixUtils.getRotationMatrixFromEvent(event, displayRotation, rotationMatrix);
                                                synchronized (matrixLock) {
                                                            System.arraycopy(rotationMatrix, 0, latestMatrix, 0, 16);
                                                }
                                                break;
                                    }
                        }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            /**
             * Copies the latest sensor matrix into resultMatrix and returns that same array every
             * time, so its contents change on the next call. Before any sensor event it holds the
             * identity.
             */
            public float[] getRotationMatrix() {
                        synchronized (matrixLock) {
                                    System.arraycopy(latestMatrix, 0, resultMatrix, 0, 16);
                        }

                        return resultMatrix;
            }

            /**
             * Example: a 100 pixel drag on a density 2.0 screen subtracts 100 / 2.0 × 0.2 = 10
             * degrees from yaw. Whether the change lands now or at the next frame depends on the
             * thread that MainThreadRunner.post is called from.
             */
            public void rotateView(final float dx, final float dy) {
                        MainThreadRunner.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                                VRDirector.getInstance().setYaw(VRDirector.getInstance().getYaw() - dx / density * MOVE_FACTOR);
                                                VRDirector.getInstance().setPitch(VRDirector.getInstance().getPitch() - dy / density * MOVE_FACTOR);
                                    }

                        });
            }

            /**
             * The scale becomes the director's near-plane multiplier, and the director applies it
             * at once through updateFrustum.
             */
            public void setProjectionScale(final float scale) {
                        MainThreadRunner.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                                VRDirector.getInstance().setNearScale(scale);
                                    }

                        });
            }

            public boolean isSensorEnabled() {
                        return sensorEnabled;
            }

            public void resetDirector() {
                        VRDirector.getInstance().reset();
            }

            /**
             * Sets the director's scale without recomputing the frustum. The projection picks up
             * the new value on the next viewport or near-scale update.
             */
            public void setScaleParam(float scale) {
                        VRDirector.getInstance().setScaleParam(scale);
            }

            public float getScaleParam() {
                        return VRDirector.getInstance().getScaleParam();
            }
}
