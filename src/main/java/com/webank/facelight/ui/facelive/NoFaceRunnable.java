/*
 * Resets the liveness attempt on the UI thread when no face is seen. It hides and cancels the
 * mask, clears the tick view, and sets verifyState to -1 on the fragment and its views. It then
 * counts the event and either ends in ERROR or returns to FINDFACE.
 */
package com.webank.facelight.ui.facelive;

import com.tencent.youtufacelive.tools.YTUtils;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.normal.tools.WLogger;

class NoFaceRunnable
    implements Runnable
{

    final NoFaceCallback callback;

    NoFaceRunnable(NoFaceCallback nofacecallback)
    {
        callback = nofacecallback;
    }

    @Override
    public void run()
    {
        WLogger.e("FaceLiveFragment", "FaceLiveFragment onDetectNoFaceInFaceLive");
        // A verifyState of 2 makes the event a no-op and leaves the current attempt untouched.
        if (callback.fragment.verifyState == 2)
        {
            return;
        }
        callback.fragment.maskView.setVisibility(4);
        callback.fragment.verifyState = -1;
        callback.fragment.previewView.setVerifyState(callback.fragment.verifyState);
        callback.fragment.tickView.setState(callback.fragment.verifyState);
        callback.fragment.maskView.cancel();
        callback.fragment.tickView.clear();
        callback.fragment.verifyConfig.addControlCount();
        WLogger.d("FaceLiveFragment", "facelive noface! After control count=" + callback.fragment.verifyConfig.getControlCount());
        // The count lives in the shared verify config, so it builds up across attempts. Once it
        // exceeds 4, for example by reaching 5, the stage goes to ERROR; otherwise the mask is
        // shown again and face finding restarts.
        if (callback.fragment.verifyConfig.getControlCount() > 4)
        {
            WLogger.e("FaceLiveFragment", "\u98CE\u9669\u63A7\u5236\u8D85\u8FC7\u6B21\u6570\uFF0C\u9519\u8BEF\u9000\u51FA\uFF01");
            callback.fragment.verifyStatus.setStage(FaceVerifyStatus.Stage.ERROR);
        } else
        {
            callback.fragment.maskView.setVisibility(0);
            YTUtils.setAppBrightness(callback.fragment.getActivity(), 255);
            callback.fragment.verifyStatus.setStage(FaceVerifyStatus.Stage.FINDFACE);
        }
    }
}
