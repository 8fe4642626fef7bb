/*
 * Receives each camera preview frame and queues two background tasks that share the same byte
 * array. PreviewFrameTask feeds the media manager, and CameraBufferTask hands the frame to the
 * fragment and may return a buffer to the camera.
 */
package com.webank.facelight.ui.facelive;

import android.hardware.Camera;

import com.webank.facelight.ui.detect.PreviewController;
import com.webank.normal.thread.ThreadOperate;

class PreviewCallback
    implements PreviewController.PreviewListener
{

    final FaceLiveFragment fragment;

    PreviewCallback(FaceLiveFragment facelivefragment)
    {
        fragment = facelivefragment;
    }

    @Override
    public void onPreviewFrame(byte abyte0[], Camera camera)
    {
        ThreadOperate.runOnSubThread(new PreviewFrameTask(this, abyte0));
        ThreadOperate.runOnSubThread(new CameraBufferTask(this, abyte0, camera));
    }
}
