/*
 * Callbacks for camera preview and video recording events; an open failure reports a FailReason,
 * where NO_FRONT_CAMERA is told apart from UNKNOWN, together with the exception message.
 */
package com.duowan.mobile.mediaproxy;

public interface CameraStatusListener {

    public void onPreviewCreated(VideoPreview preview);
    public void onPreviewStartSuccess();
    public void onPreviewStartFailed();
    public void onPreviewStopped();
    public void onVideoRecordStarted();
    public void onVideoRecordStopped();
    public void onOpenCameraFailed(FailReason failReason, String exceptionMsg);
    public enum FailReason
    {
        UNKNOWN, NO_FRONT_CAMERA
    }
}
