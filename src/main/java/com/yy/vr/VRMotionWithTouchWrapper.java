/*
 * Connects touch input and the rotation sensor to the VR camera. start creates a
 * MotionWithTouchStrategy and a TouchHandler, and registers this object as the handler's
 * MotionListener so that rotate and zoom gestures are forwarded to the strategy. Before start,
 * every method either does nothing or returns a default.
 */
package com.yy.vr;

import android.content.Context;
import android.view.MotionEvent;

import com.duowan.mobile.utils.CameraLog;

public class VRMotionWithTouchWrapper implements MotionListener {
    private Context context;
    private MotionWithTouchStrategy strategy;
    private TouchHandler touchHandler;
    private ScaleListener scaleListener;
    /**
     * Initial scale passed to the strategy and the touch handler in start. Changing it afterwards
     * has no effect until start is called again.
     */
    private float scale = 1.0f;

    public interface ScaleListener {
        void onScaleChanged(float scale);
    }

    public VRMotionWithTouchWrapper(Context context) {
        CameraLog.info(this, "[VR] new VRMotionWithTouchWrapper");
        this.context = context;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Each call builds a new strategy, which replaces any earlier one as the director's sensor
     * source.
     */
    public void start() {
        strategy = new MotionWithTouchStrategy(context);
        strategy.setScaleParam(scale);
        touchHandler = new TouchHandler(context);
        touchHandler.setScale(scale);
        touchHandler.setEnabled(true);
        touchHandler.setMotionListener(this);
    }

    /**
     * Only detaches the listener, so gestures stop reaching the strategy. The sensor stays in
     * whatever state it was.
     */
    public void stopTouch() {
        if (touchHandler != null) {
            touchHandler.setMotionListener(null);
        }
    }

    public void enableSensor() {
        if (strategy != null) {
            strategy.enableSensor();
        }
    }

    public void disableSensor() {
        if (strategy != null) {
            strategy.disableSensor();
        }
    }

    public boolean isSensorSupported() {
        return strategy != null ? strategy.isSensorSupported() : false;
    }

    public boolean isSensorEnabled() {
        return strategy != null ? strategy.isSensorEnabled() : false;
    }

    /**
     * After each event the listener receives the director's current scale, whether or not the
     * event changed it.
     */
    public void onTouchEvent(MotionEvent event) {
        if (touchHandler != null) {
            touchHandler.handleTouchEvent(event);
        }
        if (scaleListener != null) {
            scaleListener.onScaleChanged(getScale());
        }
    }

    public void setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    /**
     * Returns 1.0 before start.
     */
    public float getScale() {
        return strategy != null ? strategy.getScaleParam() : 1.0f;
    }

    @Override
    public void onRotate(float dx, float dy) {
        if (strategy != null) {
            strategy.rotateView(dx, dy);
        }
    }

    @Override
    public void onZoom(float scale) {
        if (strategy != null) {
            strategy.setProjectionScale(scale);
        }
    }

}
