/*
 * Background task that passes one preview frame to WeMediaManager with the preview view's camera
 * rotation, which is read when the task runs, not when it is queued.
 */
package com.webank.facelight.ui.facelive;

import com.webank.record.WeMediaManager;

class PreviewFrameTask
    implements Runnable
{

    final PreviewCallback callback;
    final byte data[];

    PreviewFrameTask(PreviewCallback previewcallback, byte abyte0[])
    {
        callback = previewcallback;
        data = abyte0;
    }

    @Override
    public void run()
    {
        WeMediaManager.getInstance().onPreviewFrame(data, callback.fragment.previewView.getCameraRotation());
    }
}
