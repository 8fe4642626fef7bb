/*
 * Background task that passes one preview frame and its camera to the fragment through
 * access$6700. When MediaCodec mode is on, it then gives the preview view's callback buffer back
 * to the camera with addCallbackBuffer.
 */
package com.webank.facelight.ui.facelive;

import android.hardware.Camera;

import com.webank.facelight.config.FaceVerifyConfig;

class CameraBufferTask
    implements Runnable
{

    final PreviewCallback callback;
    final Camera camera;
    final byte data[];

    CameraBufferTask(PreviewCallback previewcallback, byte abyte0[], Camera camera1)
    {
        callback = previewcallback;
        data = abyte0;
        camera = camera1;
    }

    @Override
    public void run()
    {
        FaceLiveFragment.access$6700(callback.fragment, data, camera);
        if (FaceVerifyConfig.getInstance().useMediaCodec())
        {
            camera.addCallbackBuffer(callback.fragment.previewView.getCallbackBuffer());
        }
    }
}
