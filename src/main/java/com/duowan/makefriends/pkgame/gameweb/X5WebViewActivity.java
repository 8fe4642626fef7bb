/*
 * Hosts a full-screen web page inside an X5WebView that is created in code and added to the
 * layout's root LinearLayout; if that view cannot be built, the screen closes at once. onCreate
 * builds and configures the view and registers the optional JavaScript bridges, then loadView
 * reads the title and URL extras and starts loading. The page and its title callbacks feed back
 * into the title bar through mUseWebTitle, which loadView sets before the first load. The back
 * button walks the web history before closing, and the close button only appears once there is
 * history to skip.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.common.web.BindPhoneJavascriptProxy;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.pkgame.PKModel;
import com.melvirex.duowan.mobile.utils.CollectionUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yy.mobile.util.log.LogFacade;

public class X5WebViewActivity extends MakeFriendsActivity {
    /**
     * Intent extra keys: the proxy class name to instantiate, the JavaScript name to expose it
     * under, and a flag that turns all bridge injection off.
     */
    private static final String PROXY_NAME = "webActProxyName";
    private static final String PROXY_MODE = "webActProxyMode";
    private static final String DISABLE_JS_INJECT = "nojs";

    public static final String TITLE = "title";
    public static final String URL = "url";

    @BindView(R.id.engagement_web_back)
    TextView mEngagementWebBack;
    @BindView(R.id.iv_finish)
    TextView mIvFinish;
    @BindView(R.id.engagement_web_title)
    TextView mEngagementWebTitle;
    @BindView(R.id.rl_title_layout)
    RelativeLayout mRlTitleLayout;

    /**
     * Stays null when construction fails in onCreate, which is why the back handler checks it.
     */
    X5WebView mWwX5Web;

    private boolean mUseWebTitle = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ww_layout_x5_web);
        ButterKnife.bind(this);
        PKModel.instance.initX5();

        // A failure here leaves no usable page, so it is logged and the activity ends before any
        // client or setting touches the view.
        try {
            mWwX5Web = new X5WebView(this);
            ((LinearLayout) findViewById(R.id.ll_root))
                    .addView(mWwX5Web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            LogFacade.debug(this, "init x5 error:" + e.toString());
            finish();
            return;
        }

        mWwX5Web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //不处理，直接在web中打开
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // The close icon is shown only when there is history, so on the first page the
                // back button alone closes the screen.
                if (webView.canGoBack()) {
                    mIvFinish.setVisibility(View.VISIBLE);
                } else {
                    mIvFinish.setVisibility(View.GONE);
                }
            }
        });

        mWwX5Web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String str) {
                super.onReceivedTitle(webView, str);
                // Web titles are shown only when no fixed title resource was passed; a
                // 15-character title keeps its first 10 characters and is passed through the
                // ww_short_name format.
                if (mUseWebTitle && str != null) {
                    if (str.length() > 10) {
                        str = getString(R.string.ww_short_name, str.substring(0, 10));
                    }
                    mEngagementWebTitle.setText(str);
                }
            }
        });

        mWwX5Web.getSettings().setMediaPlaybackRequiresUserGesture(false);

        WebSettings webSettings = mWwX5Web.getSettings();
        try {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        } catch (Exception e) {
            LogFacade.error("webUtils", "X5WebViewActivity setJavaScriptEnabled error %s", e.toString());
        }
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);

        String userAgent = webSettings.getUserAgentString();
        String version = " langrensha/" + VersionUtils.getAppVersion(MakeFriendsApplication.getApplication());
        webSettings.setUserAgentString(userAgent + version);

        // Bridges are added only when the nojs flag is absent or false and both name and mode are
        // non-empty.
        String proxyName = getIntent().getStringExtra(PROXY_NAME);
        String proxyMode = getIntent().getStringExtra(PROXY_MODE);
        if (!getIntent().getBooleanExtra(DISABLE_JS_INJECT, false) && !CollectionUtils.isEmpty(proxyName) && !CollectionUtils.isEmpty(proxyMode)) {
            try {
                // Loaded by reflection through its public no-argument constructor; any failure is
                // printed and the page loads with neither bridge, because the second interface is
                // registered only after the first succeeds.
                Object proxy = getClassLoader().loadClass(proxyName).newInstance();
                mWwX5Web.addJavascriptInterface(proxy, proxyMode);
                mWwX5Web.addJavascriptInterface(new BindPhoneJavascriptProxy(), "AndroidJSInterfaceV2");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        loadView(getIntent());
    }

    private void loadView(Intent intent) {
        if (null == intent) {
            finish();
            return;
        }

        // TITLE holds a string resource id; 0 means none, which leaves the title empty and
        // switches to the page's own title.
        int titleId = intent.getIntExtra(TITLE, 0);
        String title = "";
        if (titleId != 0) {
            title = getString(titleId);
        }

        // Set before loadUrl so that onReceivedTitle, which fires during loading, already sees the
        // right mode.
        mUseWebTitle = CollectionUtils.isEmpty(title);

        if (mEngagementWebTitle == null) {
            finish();
            return;
        }

        if (mUseWebTitle) {
            mEngagementWebTitle.setText(R.string.ww_common_loading);

        } else {
            mEngagementWebTitle.setText(title);
        }

        // A missing or empty URL closes the screen rather than leaving it blank.
        String url = getIntent().getStringExtra(URL);
        if (FP.empty(url)) {
            finish();
            return;
        }

        mWwX5Web.loadUrl(url);
    }

    /**
     * Passes no TITLE extra, so screens opened this way show the loading text and then the page's
     * own title.
     */
    public static void navigateFrom(final Activity activity, String url) {
        String launchUrl = WebUtils.appendWebToken(url, "", false, true, false);
        Intent intent = new Intent(activity, X5WebViewActivity.class);
        intent.putExtra(X5WebViewActivity.URL, launchUrl);
        activity.startActivity(intent);
    }

    @OnClick({R.id.engagement_web_back, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.engagement_web_back:
                // Back steps through web history first and closes the activity only when there is
                // nothing left to go back to.
                if (null != mWwX5Web && mWwX5Web.canGoBack()) {
                    mWwX5Web.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
