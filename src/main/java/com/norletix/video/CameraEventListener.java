package com.norletix.video;

import com.duowan.mobile.mediaproxy.CameraStatusListener;

/**
 * Camera event listener, extend from {@link CameraStatusListener},
 * with new events
 */
public interface CameraEventListener extends CameraStatusListener {


    /**
     * called when camera opened successful
     */
    public void onCameraOpened(int preferedWidth);

    /**
     * called when camera opened or preview started failed
     *
     * @param errorCode error code
     */
    public void onCameraOpenFailed(int errorCode);
}
