/*
 * Wraps one screen-live session created from the given context and forwards capture, frame input,
 * screenshot, encoder setup and privacy calls to it. Wrapper-side listeners are wrapped in adapter
 * classes so that callers see only wrapper types, and encoder configuration holders are unwrapped
 * before being passed on. No call order is enforced here; any sequence the session needs is up to
 * the caller.
 */
package com.yy.mobile.sdkwrapper.video.screen;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yy.mediaframework.screenlive.ScreenLiveSession;
import com.yy.mobile.sdkwrapper.video.base.ResolutionModifyConfig;
import com.yy.mobile.sdkwrapper.video.base.EncoderConfigHolder;
import com.yy.mobile.sdkwrapper.video.camera.EncoderCallbackAdapter;
import com.yy.mobile.sdkwrapper.video.camera.EncoderEventListener;

import java.nio.ByteBuffer;
import java.util.List;

public class ScreenLiveWrapper {

    private final ScreenLiveSession screenLiveSession;

    private EncoderCallbackAdapter encoderListener;

    public ScreenLiveWrapper(Context context) {
        this.screenLiveSession = new ScreenLiveSession(context);
    }

    public void startScreenCapture() {
        screenLiveSession.startScreenCapture();
    }

    public void setCaptureResolution(int width, int height) {
        screenLiveSession.setCaptureResolution(width, height);
    }

    /**
     * Each non-null callback is added through a fresh adapter; a null callback is ignored and does
     * not remove earlier callbacks.
     */
    public void setSurfaceCallback(SurfaceCallback callback) {
        if (callback != null) {
            screenLiveSession.addScreenSurfaceCallback(new SurfaceCallbackAdapter(callback));
        }
    }

    public void pushImageFrame(ByteBuffer bytes, int width, int height, int mState) {
        screenLiveSession.imageFrameAvailable(bytes, width, height, mState);
    }

    public void takeScreenShot(ScreenShotListener callback) {
        if (callback != null) {
            screenLiveSession.takeScreenShot(new ScreenShotCallbackAdapter(callback));
        } else {
            // Passes null itself rather than an adapter around null.
            screenLiveSession.takeScreenShot(null);
        }
    }

    public void setEncoderConfig(EncoderConfigHolder encodeConfig) {
        // encodeConfig must be non-null; the session receives its wrapped framework config.
        screenLiveSession.setEncoderConfig(encodeConfig.getEncoderConfig());
    }

    /**
     * @param configList            分辨率档位
     * @param highestSelectedConfig 默认档位
     */
    public void setResolutionModifyConfigs(@NonNull List<ResolutionModifyConfig> configList,
                                           int highestSelectedConfig) {
        // The wrapper configs are converted to the session's type before use;
        // highestSelectedConfig passes through unchanged.
        screenLiveSession.setResolutionModifyConfigs(ResolutionModifyConfig.toScreenLiveConfigs(configList), highestSelectedConfig);
    }

    public void setHardwareEncoderAvailable(boolean available) {
        screenLiveSession.setHardwareEncoderAvailable(available);
    }

    public void setNetworkBitrateSuggest(int rate) {
        screenLiveSession.setNetworkBitrateSuggest(rate);
    }

    public void startEncoder() {
        screenLiveSession.startEncoder();
    }

    public void stopAndRelease() {
        screenLiveSession.stopAndRelease();
    }

    /**
     * Keeps the installed adapter in encoderListener; passing null clears both the field and the
     * session's listener.
     */
    public void setEncoderListener(EncoderEventListener listener) {
        if (listener != null) {
            encoderListener = new EncoderCallbackAdapter(listener);
            screenLiveSession.setEncoderListener(encoderListener);
        } else {
            encoderListener = null;
            screenLiveSession.setEncoderListener(null);
        }
    }

    public void setPrivacyMode(boolean isStartPrivate) {
        screenLiveSession.setPrivacyMote(isStartPrivate);
    }
}
