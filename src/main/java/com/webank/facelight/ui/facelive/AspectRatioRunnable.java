/*
 * Runs on the UI thread after the camera opens and resizes the fragment's aspect layout to the
 * preview's width-to-height ratio, for example 1280 / 720 giving about 1.78, changing it only when
 * the ratio differs.
 */
package com.webank.facelight.ui.facelive;

class AspectRatioRunnable
    implements Runnable
{

    final CameraCallback callback;

    AspectRatioRunnable(CameraCallback cameracallback)
    {
        callback = cameracallback;
    }

    @Override
    public void run()
    {
        double d = callback.fragment.aspectLayout.getAspectRatio();
        double d1 = (double)callback.fragment.previewView.getPreviewWidth() / (double)callback.fragment.previewView.getPreviewHeight();
        if (d1 != d)
        {
            callback.fragment.aspectLayout.setAspectRatio(d1);
        }
    }
}
