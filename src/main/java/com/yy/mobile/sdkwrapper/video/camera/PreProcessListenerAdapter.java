/*
 * Bridges the framework's pre-processing callbacks to the wrapper's PreProcessListener, passing
 * the status code and all three animation arguments in their original order. A null listener turns
 * both callbacks into no-ops.
 */
package com.yy.mobile.sdkwrapper.video.camera;

import com.yy.mediaframework.facedetection.IPreProcessListener;

public class PreProcessListenerAdapter implements IPreProcessListener {
    private final PreProcessListener listener;

    public PreProcessListenerAdapter(PreProcessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreProcessStatus(int status) {
        if (listener != null) {
            listener.onPreProcessStatus(status);
        }
    }

    @Override
    public void animationCallbackBlock(String s, int state, int errorCode) {
        if (listener != null) {
            listener.onAnimationCallback(s, state, errorCode);
        }
    }
}
