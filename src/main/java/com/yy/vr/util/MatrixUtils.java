/*
 * Turns rotation-vector sensor readings into 4x4 rotation matrices adjusted for the screen
 * rotation, and inverts matrices through android.opengl.Matrix. A static scratch array holds the
 * unremapped matrix, and calls from several threads are serialized on it.
 */
package com.yy.vr.util;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Surface;

public class MatrixUtils {
    /**
     * The array has 16 floats, so getRotationMatrixFromVector fills a 4x4 matrix rather than a
     * 3x3.
     */
    private static final float[] sTmp = new float[16];

    /**
     * The 4x4 rotation matrix of a rotation-vector event, remapped for the display's rotation.
     */
    public static void getRotationMatrixFromEvent(SensorEvent event, int displayRotation, float[] out) {
        synchronized (sTmp) {
            float[] values = event.values;
            // Only the first four values (x, y, z and the scalar part) are passed on; any further
            // values are dropped.
            if (values.length > 4) {
                float[] v = new float[4];
                System.arraycopy(values, 0, v, 0, 4);
                values = v;
            }
            SensorManager.getRotationMatrixFromVector(sTmp, values);
            // remapCoordinateSystem reads sTmp and writes out, which must be a different array of
            // 16 floats. ROTATION_0 and any unknown value copy the matrix unchanged.
            switch (displayRotation) {
                case Surface.ROTATION_90:
                    SensorManager.remapCoordinateSystem(sTmp, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, out);
                    break;
                case Surface.ROTATION_180:
                    SensorManager.remapCoordinateSystem(sTmp, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, out);
                    break;
                case Surface.ROTATION_270:
                    SensorManager.remapCoordinateSystem(sTmp, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, out);
                    break;
                default:
                    System.arraycopy(sTmp, 0, out, 0, 16);
                    break;
            }
        }
    }

    /** Inverts m into out; false (out untouched) for a singular matrix. */
    public static boolean invertMatrix(float[] out, float[] m) {
        return Matrix.invertM(out, 0, m, 0);
    }
}
