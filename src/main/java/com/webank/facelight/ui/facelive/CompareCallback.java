/*
 * Receives the outcome of the compare request for one faceId. Both outcomes record the
 * compare-result time, then let the arc loading view finish over 1000 before running a follow-up:
 * CompareFailedAction on failure and CompareSuccessAction on success. Each follow-up gets this
 * callback so it can reach the fragment and the faceId.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.tools.VerifyTimeRecorder;
import com.webank.mbank.wehttp.WeReq;

import java.io.IOException;

class CompareCallback
    implements WeReq.WeCallback
{

    final FaceLiveFragment fragment;
    final String faceId;

    CompareCallback(FaceLiveFragment facelivefragment, String s)
    {
        fragment = facelivefragment;
        faceId = s;
    }

    @Override
    public void onFailed(WeReq wereq, int i, int j, String s, IOException ioexception)
    {
        VerifyTimeRecorder.getInstance().setCompareResultTime(System.currentTimeMillis());
        // Of the failure details, only the second code j and the message are kept; the first code
        // and the IOException are not passed on.
        fragment.arcLoadingView.finishLoading(1000, new CompareFailedAction(this, s, j));
    }

    @Override
    public void onFinish()
    {
    }

    @Override
    public void onStart(WeReq wereq)
    {
    }

    @Override
    public void onSuccess(WeReq wereq, Object response)
    {
        // The untyped response is cast to the reflect-mode response type; any other type throws
        // ClassCastException here.
        onReflectResponse(wereq, (GetFaceCompareResultReflectMode.GetResultReflectModeResponse)response);
    }

    public void onReflectResponse(WeReq wereq, GetFaceCompareResultReflectMode.GetResultReflectModeResponse getresultreflectmoderesponse)
    {
        VerifyTimeRecorder.getInstance().setCompareResultTime(System.currentTimeMillis());
        fragment.arcLoadingView.finishLoading(1000, new CompareSuccessAction(this, getresultreflectmoderesponse));
    }
}
