/*
 * Subclass of JavascriptProxy for pages that use a single generic entry point. Its own bridge
 * method, invoke, logs four strings and hands them, with the web view's fragment, to the IJsWebApi
 * implementation obtained from ApiLoader. It shares the mKxdWebView field set by the base
 * constructor and adds no other state.
 */
package com.duowan.makefriends.common.web.js;

import android.content.Context;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.common.fragmentation.SupportFragment;
import com.duowan.makefriends.common.provider.js.IJsWebApi;
import com.duowan.makefriends.common.web.KxdWebView;
import com.duowan.makefriends.framework.api.ApiLoader;
import com.duowan.makefriends.framework.log.Logger;
import com.duowan.makefriends.framework.log.LoggerFactory;

@DontProguard
public class BindPhoneJavascriptProxy extends JavascriptProxy {

    private static final String TAG = "BindPhoneJavascriptProxy";
    public final static Logger log = LoggerFactory.getLogger(TAG);

    /**
     * Kept as a public constant beside the proxy; nothing in this class reads it.
     */
    public final static String BIND_PHONE_MODEL_NAME = "AndroidJSInterfaceV2";

    public BindPhoneJavascriptProxy(KxdWebView kxdWebView) {
        super(kxdWebView);
    }

    private Context getContext(){
        return mKxdWebView.getContext();
    }

    @Nullable
    private SupportFragment getSupportFragment() {
        return mKxdWebView.getSupportFragment();
    }

    @JavascriptInterface
    public void invoke(String p0, String p1, String p2, String p3) {
        log.info("[invoke] module: %s, name: %s, p: %s, callback: %s", p0, p1, p2, p3);
        // Per the log line, p0 to p3 are module, name, parameter and callback, and they reach
        // IJsWebApi in that order. The fragment goes out without a null check.
        ApiLoader.get(IJsWebApi.class).invoke(mKxdWebView.getSupportFragment(), p0, p1, p2, p3);
    }
}
