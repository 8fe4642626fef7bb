/*
 * Hosts the happy-bean mall page in an embedded web view. initViews registers one JavaScript
 * bridge under two names, picks the test or production page through ISetting, makes sure the
 * user's web token is in the URL, and loads it. Visibility changes pause and resume the page, and
 * onDestroyView destroys it.
 */
package com.duowan.makefriends.pistachio.ui;

import android.view.View;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.web.KxdWebView;
import com.duowan.makefriends.common.web.jbridge.CommonJBridge;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.pistachio.R;
import com.tencent.smtt.sdk.WebViewClient;

public class MallSubFragment extends BaseSupportFragment {
    private static final String TAG = "MallSubFragment";
    private KxdWebView webView;

    @Override
    public boolean isRootPaddingTop() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.happybean_mall_fragment;
    }

    @Override
    protected void initViews(View view) {
        this.webView = (KxdWebView) view.findViewById(R.id.wv_mall);
        CommonJBridge bridge = CommonJBridge.newInstance((BaseSupportActivity) getActivity(), this, this.webView);
        // Both names are registered before loadUrl, so page scripts can find them from the first
        // load.
        this.webView.addJavascriptInterface(bridge, "nativeApp");
        this.webView.addJavascriptInterface(bridge, "TzOpen");
        this.webView.setX5WebViewClient(new WebViewClient());
        String webSiteTarget = ensureWebToken(getTargetDelegate());
        this.webView.loadUrl(webSiteTarget);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        SLog.info(TAG, "onSupportVisible");
        // webView stays null until initViews has run, so this check covers visibility events that
        // come before it.
        if (this.webView != null) {
            this.webView.resumeWebView();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        SLog.info(TAG, "onSupportInvisible");
        if (this.webView != null) {
            this.webView.pauseWebView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.webView != null) {
            this.webView.destroyWebView();
        }
    }

    private String getTargetDelegate() {
        // ISetting.isTestServer alone decides which of the two mall pages is loaded.
        if (Transfer.getImpl(ISetting.class).isTestServer()) {
            return "https://app-test.example/a/mall-201806-mob/index.html";
        }
        return "https://app.example/a/mall-201806-mob/index.html";
    }

    /**
     * Adds xhWebToken as the last query parameter and picks the separator. With no '?', one is
     * added. With a query that ends in neither '&' nor '?', '&' is added. For example, "p" becomes
     * "p?xhWebToken=T" and "p?a=1" becomes "p?a=1&xhWebToken=T". Empty input returns an empty
     * string.
     */
    public String appendWebToken(String url) {
        if (FP.empty(url)) {
            return "";
        }
        if (url.contains("?")) {
            if (!url.endsWith("&") && !url.endsWith("?")) {
                url = url + "&";
            }
        } else {
            url = url + "?";
        }
        return url + "xhWebToken=" + Transfer.getImpl(ILogin.class).getWebToken();
    }

    /**
     * The URL must not be null, because trim is called on it. A URL that already contains
     * "xhWebToken=" comes back only trimmed, so the token is never added twice.
     */
    String ensureWebToken(String url) {
        String trim = url.trim();
        if (!trim.contains("xhWebToken=")) {
            return appendWebToken(trim);
        }
        return trim;
    }
}
