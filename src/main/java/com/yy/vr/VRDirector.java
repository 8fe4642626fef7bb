/*
 * Holds the shared camera state for the panoramic view and turns it into the model-view and
 * model-view-projection matrices the shader uses. It combines pitch and yaw from touch, the sensor
 * matrix pulled from the registered MotionWithTouchStrategy, and a fixed look-at view. The
 * combination is lazy: setters raise dirty flags, update rebuilds only what changed, and
 * applyUniforms multiplies and uploads the result. The projection is a frustum, rebuilt whenever
 * the viewport or near scale changes. All callers share one instance through getInstance.
 */
package com.yy.vr;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.duowan.mobile.utils.CameraLog;
import com.yy.vr.util.MatrixUtils;

import java.util.Arrays;

public class VRDirector {
            private static volatile VRDirector instance;
            private static final String TAG = "VRDirector";
            /**
             * Near-plane distance at scale 1.0. getNear multiplies it by scale.
             */
            private static final float NEAR_FACTOR = 0.7f;
            private float aspect = 1.5f;
            private float scale = 1.0f;
            private float centerX = 0.0f;
            private float centerY = 0.0f;
            /**
             * The eye sits at the origin and the look-at target is fixed at z -1. As a result the
             * view always looks toward -z with +y up.
             */
            private float eyeZ = 0.0f;
            private float eyeX = 0.0f;
            private float eyeY = 0.0f;
            private int width = 2;
            private int height = 1;
            private float pitch;
            private float yaw;
            private float[] rotationMatrix = new float[16];
            private float[] inverseRotationMatrix = new float[16];
            private float[] yawMatrix = new float[16];
            private float[] modelViewMatrix = new float[16];
            private float[] mvpMatrix = new float[16];
            private float[] sensorMatrix = new float[16];
            /**
             * Set to identity by initMatrices and reset, and not otherwise changed in this class.
             */
            private float[] baseMatrix = new float[16];
            private float[] previousSensorMatrix = new float[16];
            private float[] tempMatrix = new float[16];
            private float[] viewMatrix = new float[16];
            private float[] spareMatrix = new float[16];
            /**
             * Both flags start true, so the first update builds the view and rotation matrices.
             */
            private boolean viewDirty = true;
            private boolean rotationDirty = true;
            private float[] viewRotationMatrix = new float[16];
            private float[] projectionMatrix = new float[16];
            private MotionWithTouchStrategy sensorSource;

            private VRDirector() {
                        initMatrices();
            }

            /**
             * The method is synchronized and builds the instance only when none exists, so exactly
             * one VRDirector is created.
             */
            public static synchronized VRDirector getInstance() {
                        if (instance == null) {
                                    synchronized (VRDirector.class) {
                                                if (instance == null) {
                                                            instance = new VRDirector();
                                                }
                                    }
                        }
                        return instance;
            }

            public float getPitch() {
                        return pitch;
            }

            public void setPitch(float pitch) {
                        this.pitch = pitch;
                        rotationDirty = true;
            }

            public float getYaw() {
                        return yaw;
            }

            public void setYaw(float yaw) {
                        this.yaw = yaw;
                        rotationDirty = true;
            }

            private void initMatrices() {
                        Matrix.setIdentityM(viewRotationMatrix, 0);
                        Matrix.setIdentityM(sensorMatrix, 0);
                        Matrix.setIdentityM(baseMatrix, 0);
            }

            public void update() {
                        computeMatrices();
            }

            /**
             * modelView = viewRotation × base, then mvp = projection × modelView. Both are
             * uploaded column-major, without transposing, to the program currently in use, so the
             * caller must have called glUseProgram first.
             */
            public void applyUniforms(ProgramRenderer renderer) {
                        Matrix.multiplyMM(modelViewMatrix, 0, viewRotationMatrix, 0, baseMatrix, 0);
                        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0);
                        GLES20.glUniformMatrix4fv(renderer.getMvMatrixLocation(), 1, false, modelViewMatrix, 0);
                        GLES20.glUniformMatrix4fv(renderer.getMvpMatrixLocation(), 1, false, mvpMatrix, 0);
            }

            private void computeMatrices() {
                        // This runs every frame even when no flag is set, because it also
                        // refreshes the sensor matrix from the source.
                        boolean directorChanged = hasSensorChanged();

                        if (viewDirty || rotationDirty || directorChanged) {
                                    if (viewDirty) {
                                                updateViewMatrix();
                                                viewDirty = false;
                                    }
                                    if (rotationDirty || directorChanged) {
                                                updateRotation();
                                                rotationDirty = false;
                                    }
                                    // viewRotation = view × rotation. It is rebuilt only when
                                    // something changed; otherwise the previous frame's value is
                                    // reused.
                                    Matrix.multiplyMM(viewRotationMatrix, 0, viewMatrix, 0, rotationMatrix, 0);
                        }
            }

            public void setViewport(int width, int height) {
                        this.width = width;
                        this.height = height;

                        // Example: 1920 × 1080 gives an aspect of 1.778, so the frustum spans
                        // -0.889 to 0.889 horizontally.
                        aspect = width * 1.0f / height;
                        updateFrustum();
            }

            public void setNearScale(float scale) {
                        CameraLog.info(this, "[VR] updateProjectionNearScale,scale: " + scale);
                        this.scale = scale;
                        updateFrustum();
            }

            /**
             * The vertical extent is fixed at ±0.5 at the near plane, so the near distance sets
             * the field of view. Near 0.7 gives about 71 degrees vertically, and scale 2.0 (near
             * 1.4) narrows it to about 39 degrees, which zooms in.
             */
            protected void updateFrustum() {
                        float left = -aspect / 2.0f;
                        float right = aspect / 2.0f;
                        Matrix.frustumM(getProjectionMatrix(), 0, left, right, -0.5f, 0.5f, getNear(), 500.0f);
            }

            protected float getNear() {
                        return NEAR_FACTOR * scale;
            }

            /**
             * The old matrix is copied into previousSensorMatrix before the source is asked. After
             * the first call sensorMatrix refers to the source's own result array, which
             * getRotationMatrix overwrites, so copying later would leave both arrays equal and
             * hide the change. Without a source the matrix stays as it was and this returns false.
             */
            private boolean hasSensorChanged() {
                        boolean changed = false;
                        System.arraycopy(sensorMatrix, 0, previousSensorMatrix, 0, 16);

                        if (sensorSource != null) {
                                    sensorMatrix = sensorSource.getRotationMatrix();
                        }
                        if (!Arrays.equals(sensorMatrix, previousSensorMatrix)) {
                                    changed = true;
                        }
                        return changed;
            }

            protected float getAspect() {
                        return aspect;
            }

            public float[] getProjectionMatrix() {
                        return projectionMatrix;
            }

            public int getWidth() {
                        return width;
            }

            public int getHeight() {
                        return height;
            }

            public float[] getViewRotationMatrix() {
                        return viewRotationMatrix;
            }

            private void updateViewMatrix() {
                        float eyeX = this.eyeX;
                        float eyeY = this.eyeY;
                        float eyeZ = this.eyeZ;
                        float centerX = this.centerX;
                        float centerY = this.centerY;

                        Matrix.setIdentityM(viewMatrix, 0);
                        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, -1.0f, 0.0f, 1.0f, 0.0f);
            }

            /**
             * Builds rotation = pitch × sensor × yaw × base, with angles in degrees and negated.
             * Example: yaw 10 with an identity sensor and base gives a -10 degree turn about the y
             * axis. If inversion fails, the inverse falls back to identity.
             */
            private void updateRotation() {
                        Matrix.setIdentityM(rotationMatrix, 0);
                        Matrix.rotateM(rotationMatrix, 0, -pitch, 1.0f, 0.0f, 0.0f);
                        Matrix.setIdentityM(yawMatrix, 0);

                        Matrix.rotateM(yawMatrix, 0, -yaw, 0.0f, 1.0f, 0.0f);
                        Matrix.setIdentityM(tempMatrix, 0);
                        Matrix.multiplyMM(tempMatrix, 0, yawMatrix, 0, baseMatrix, 0);
                        Matrix.multiplyMM(yawMatrix, 0, sensorMatrix, 0, tempMatrix, 0);
                        Matrix.multiplyMM(tempMatrix, 0, rotationMatrix, 0, yawMatrix, 0);
                        System.arraycopy(tempMatrix, 0, rotationMatrix, 0, 16);

                        if (!MatrixUtils.invertMatrix(inverseRotationMatrix, rotationMatrix)) {
                                    Matrix.setIdentityM(inverseRotationMatrix, 0);
                        }
            }

            /**
             * Copies into the current sensorMatrix array, which may be the source's result array,
             * and marks the rotation for rebuilding. mat must hold at least 16 floats.
             */
            public void setSensorMatrix(float[] mat) {
                        System.arraycopy(mat, 0, sensorMatrix, 0, 16);
                        rotationDirty = true;
            }
            
            /**
             * Clears the touch angles and matrices. Setting rotationDirty makes the next update
             * rebuild the rotation from this cleared state and overwrite viewRotationMatrix.
             */
            public void reset() {
            	CameraLog.info(this,"[VR] Director reset.....");
            	pitch=0.0f;
            	yaw=0.0f;
            	Matrix.setIdentityM(viewRotationMatrix, 0);
            	Matrix.setIdentityM(sensorMatrix, 0);
            	Matrix.setIdentityM(baseMatrix, 0);
            	rotationDirty = true;
            }

            /**
             * Unlike setNearScale, this does not rebuild the frustum. The new near distance
             * appears on the next setViewport, which ProgramRenderer.draw calls every frame.
             */
            public void setScaleParam (float Param) {
             CameraLog.info(this,"[VR] Director setScaleParam: " + Param);
                        scale = Param;
            }

            public void setSensorSource(MotionWithTouchStrategy MotionWithTouchStrategy) {
                        this.sensorSource = MotionWithTouchStrategy;
            }

            public float getScaleParam() {
                        return scale;
            }
}
