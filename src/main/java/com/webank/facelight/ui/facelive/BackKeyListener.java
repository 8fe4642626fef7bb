/*
 * Handles the hardware back key by ending verification as a user cancellation. It marks
 * verification finished, gives any registered result listener a failed result with code 41000 and
 * no sign, cancels the mask view while verifyState is 0, and finishes the host activity.
 */
package com.webank.facelight.ui.facelive;

import android.view.KeyEvent;
import android.view.View;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;

class BackKeyListener
    implements android.view.View.OnKeyListener
{

    final FaceLiveFragment fragment;

    BackKeyListener(FaceLiveFragment facelivefragment)
    {
        fragment = facelivefragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Only the release of the back key is consumed (ACTION_UP is 1, KEYCODE_BACK is 4); the
        // press and every other key return false so normal key handling continues.
        if (keyevent.getAction() != 1 || i != 4)
        {
            return false;
        }
        fragment.verifyConfig.setIsFinishedVerify(true);
        if (fragment.verifyConfig.getWbFaceVerifyResultListener() != null)
        {
            WbFaceVerifyResult wbfaceverifyresult = new WbFaceVerifyResult();
            wbfaceverifyresult.setIsSuccess(false);
            wbfaceverifyresult.setSign(null);
            WbFaceError wbfaceerror = new WbFaceError();
            wbfaceerror.setDomain("WBFaceErrorDomainNativeProcess");
            wbfaceerror.setCode("41000");
            wbfaceerror.setDesc("\u7528\u6237\u53D6\u6D88");
            wbfaceerror.setReason("\u624B\u673A\u8FD4\u56DE\u952E\uFF1A\u7528\u6237\u9A8C\u8BC1\u4E2D\u53D6\u6D88");
            wbfaceverifyresult.setError(wbfaceerror);
            fragment.verifyConfig.getWbFaceVerifyResultListener().onFinish(wbfaceverifyresult);
        }
        if (fragment.verifyState == 0)
        {
            fragment.maskView.cancel();
        }
        // getActivity() returns null once the fragment is detached, so finish is guarded; true is
        // returned either way, so the back release is always consumed here.
        if (fragment.getActivity() != null)
        {
            fragment.getActivity().finish();
        }
        return true;
    }
}
