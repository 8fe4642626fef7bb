/*
 * Runs when the loading animation ends after a failed reflect request. It sets faceCode 51100 and
 * a faceMsg joined from the network code and message, then passes the fragment with the
 * compare-network domain to access$8000.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.ui.component.ArcLoadingView;
import com.webank.normal.tools.WLogger;

class ReflectFailedAction
    implements ArcLoadingView.EndListener
{

    final ReflectCallback callback;
    final int code;
    final String message;

    ReflectFailedAction(ReflectCallback reflectcallback, String s, int i)
    {
        callback = reflectcallback;
        message = s;
        code = i;
    }

    @Override
    public void onLoadingEnd()
    {
        WLogger.w("FaceLiveFragment", (new StringBuilder()).append("upload failed\uFF01").append(message).toString());
        callback.fragment.faceCode = "51100";
        // Example: code 404 with message "not found" gives "code=404msg=not found", with no
        // separator between the parts.
        callback.fragment.faceMsg = (new StringBuilder()).append("code=").append(code).append("msg=").append(message).toString();
        FaceLiveFragment.access$8000(callback.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
