/*
 * Moves the no-face event from liveness detection onto the UI thread by posting a NoFaceRunnable,
 * which makes all the view and state changes.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.normal.thread.ThreadOperate;

class NoFaceCallback
    implements WbCloudFaceNoFaceListener
{
    final FaceLiveFragment fragment;

    NoFaceCallback(FaceLiveFragment faceLiveFragment)
    {
        fragment = faceLiveFragment;
    }

    @Override
    public void onDetectNoFaceInFaceLive()
    {
        ThreadOperate.runOnUiThread(new NoFaceRunnable(this));
    }
}
