/*
 * Wraps one VRMotionWithTouchWrapper, built from the Context in the constructor, and forwards
 * every call to it. start and stop toggle its sensor, while isTracking and isReady report whether
 * the sensor is enabled and whether it is supported.
 */
package com.yy.mobile.sdkwrapper.yylive.vr;

import android.content.Context;
import android.view.MotionEvent;

import com.yy.vr.VRMotionWithTouchWrapper;

/**
 * @description：vr 重力加速器管理类。
 **/
public class VrMotionController {

    public static VrMotionController create(Context context) {
        return new VrMotionController(context);
    }

    private final VRMotionWithTouchWrapper mVrMotion;

    VrMotionController(Context context) {
        mVrMotion = new VRMotionWithTouchWrapper(context);
    }

    public void start() {
        mVrMotion.enableSensor();
    }

    public void stop() {
        mVrMotion.disableSensor();
    }

    public void setOnRotateListener(final OnRotateListener listener) {
        // Adapts the wrapper's scale callback into OnRotateListener and passes the angle through
        // unchanged. A null listener makes each callback do nothing.
        mVrMotion.setScaleListener(new VRMotionWithTouchWrapper.ScaleListener() {
            @Override
            public void onScaleChanged(float angle) {
                if (listener != null) {
                    listener.onRotate(angle);
                }
            }
        });
    }

    public void onTouchEvent(MotionEvent event) {
        mVrMotion.onTouchEvent(event);
    }


    public boolean isTracking() {
        return mVrMotion.isSensorEnabled();
    }

    public void setSensitivity(float sensitivity) {
        mVrMotion.setScale(sensitivity);
    }

    public void recenter() {
        // Calls the wrapper's start, which is a different call from the enableSensor used by start
        // above.
        mVrMotion.start();
    }

    public boolean isReady() {
        return mVrMotion.isSensorSupported();
    }

    public interface OnRotateListener {
        void onRotate(float angle);
    }
}
