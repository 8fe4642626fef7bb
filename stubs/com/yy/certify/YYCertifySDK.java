// Stand-in for the real-name verification SDK (com.yy.certify): no verification service here, so a certification never succeeds.
package com.yy.certify;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * The certification flow. Without a verification service, starting it (or uploading a photo) ends
 * at once, on the main thread, with onCertifyResult(false).
 */
public class YYCertifySDK {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private YYCertifyConfig mConfig;
    private IYYCerifyLog mLog;
    private YYCertifyListener mListener;
    private boolean mTestEnv;

    public void init(YYCertifyConfig config, IYYCerifyLog log, YYCertifyAuthInfoListener authInfoListener,
                     YYCertifyListener listener) {
        mConfig = config;
        mLog = log;
        mListener = listener;
    }

    public void setTestEnv(boolean testEnv) {
        mTestEnv = testEnv;
    }

    public void setWebView(WebView webView, Activity activity) {
    }

    public void startCertification() {
        fail("no verification service");
    }

    public void uploadPhoto(YYCertifyPhotoSourceType type, String path) {
        fail("photo not verified");
    }

    /** The result page's scheme intent: nothing arrives here, so it is not handled. */
    public boolean handleSchemeCallbackIntent(Intent intent) {
        return false;
    }

    private void fail(final String why) {
        if (mLog != null) {
            mLog.warn("YYCertifySDK", why);
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onCertifyResult(false);
                }
            }
        });
    }
}
