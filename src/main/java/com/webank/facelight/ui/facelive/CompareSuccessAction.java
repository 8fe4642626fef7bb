/*
 * Runs when the loading animation ends after a compare response arrives, and turns that response
 * into the fragment's result fields. It copies the code and message, then sign, retry, liveRate
 * and similarity from the nested result. It then decides the outcome: faceCode "0" passes the
 * faceId to access$9200, any other code goes to access$8000 with the compare-server domain, and a
 * missing response, result or code is rewritten as 51200 and sent to access$8000 with the
 * compare-network domain.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.ui.component.ArcLoadingView;
import com.webank.normal.tools.WLogger;

class CompareSuccessAction
    implements ArcLoadingView.EndListener
{

    final CompareCallback callback;
    final GetFaceCompareResultReflectMode.GetResultReflectModeResponse response;

    CompareSuccessAction(CompareCallback comparecallback, GetFaceCompareResultReflectMode.GetResultReflectModeResponse getresultreflectmoderesponse)
    {
        callback = comparecallback;
        response = getresultreflectmoderesponse;
    }

    @Override
    public void onLoadingEnd()
    {
        String s1;
        if (response != null)
        {
            // The server's code and message are written to the fragment first; the null-result and
            // null-code branches below overwrite them with 51200 and their own message.
            GetFaceCompareResultReflectMode.Result result = response.result;
            callback.fragment.faceCode = response.code;
            callback.fragment.faceMsg = response.msg;
            WLogger.i("FaceLiveFragment", (new StringBuilder()).append("Reflect Mode upload success! faceCode:").append(callback.fragment.faceCode).append("; faceMsg:").append(callback.fragment.faceMsg).toString());
            if (result != null)
            {
                WLogger.i("FaceLiveFragment", (new StringBuilder()).append("Reflect Mode upload success! sign=").append(result.sign).append("; retry=").append(result.retry).toString());
                callback.fragment.sign = result.sign;
                // A null retry leaves the fragment's earlier retry value in place, while sign is
                // overwritten even when it is null.
                if (result.retry != null)
                {
                    callback.fragment.retry = result.retry;
                }
                callback.fragment.liveRate = result.liveRate;
                callback.fragment.similarity = result.similarity;
                String s;
                // Missing scores are replaced with a fixed placeholder string, so on this path
                // liveRate and similarity are non-null once these checks finish.
                if (callback.fragment.liveRate == null)
                {
                    callback.fragment.liveRate = "\u5206\u6570\u4E3A\u7A7A";
                }
                if (callback.fragment.similarity == null)
                {
                    callback.fragment.similarity = "\u5206\u6570\u4E3A\u7A7A";
                }
                if (callback.fragment.faceCode != null)
                {
                    // Only the exact string "0" counts as success; a code such as "1" takes the
                    // server-error path.
                    if (callback.fragment.faceCode.equals("0"))
                    {
                        WLogger.i("FaceLiveFragment", "Reflect Mode verify success");
                        FaceLiveFragment.access$9200(callback.fragment, callback.faceId);
                    } else
                    {
                        s = "Reflect Mode verify failed!";
                        WLogger.i("FaceLiveFragment", s);
                        s1 = "WBFaceErrorDomainCompareServer";
                        FaceLiveFragment.access$8000(callback.fragment, s1);
                    }
                } else
                {
                    String s2 = "Reflect Mode upload failed! faceCode is null!";
                    WLogger.e("FaceLiveFragment", s2);
                    // A response that has a result but no code is treated as a network failure
                    // rather than a server verdict.
                    callback.fragment.faceCode = "51200";
                    callback.fragment.faceMsg = s2;
                    FaceLiveFragment.access$8000(callback.fragment, "WBFaceErrorDomainCompareNetwork");
                }
            } else
            {
                // The message keeps the server's code and message, because faceCode and faceMsg
                // are about to be replaced.
                s1 = (new StringBuilder()).append("Reflect Mode upload failed\uFF0Cresult is null! baseResponse.code=").append(response.code).append("; baseResponse.msg=").append(response.msg).toString();
                WLogger.i("FaceLiveFragment", "Reflect Mode upload failed,result is null\uFF01");
                callback.fragment.faceCode = "51200";
                callback.fragment.faceMsg = s1;
                FaceLiveFragment.access$8000(callback.fragment, "WBFaceErrorDomainCompareNetwork");
            }
        } else
        {
            // A null response gets the same 51200 code and network domain as a null result, with a
            // message that tells the two cases apart.
            s1 = "Reflect Mode upload failed! baseResponse is null\uFF01";
            WLogger.i("FaceLiveFragment", s1);
            callback.fragment.faceCode = "51200";
            callback.fragment.faceMsg = s1;
            FaceLiveFragment.access$8000(callback.fragment, "WBFaceErrorDomainCompareNetwork");
        }
    }
}
