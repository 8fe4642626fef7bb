/*
 * Callback for touch gestures, carrying rotation deltas and a zoom scale.
 */
package com.yy.vr;

/**
 * 触摸手势回调
 */
public interface MotionListener {
	void onRotate (float dx, float dy);
	void onZoom (float scale);
}
