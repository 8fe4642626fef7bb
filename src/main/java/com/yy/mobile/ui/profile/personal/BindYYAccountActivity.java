/*
 * Runs a web page that binds a YY account to the current third-party login, then sends the user
 * back to the login screen. onCreate builds the bind URL from the current third-party type and
 * that platform's stored token. It tells the core through IBindYYAccountClient that binding has
 * started, then loads the page in a WebView. The WebViewClient checks each navigation for an rcode
 * parameter; rcode=0 leads to bindSuccess, which reports that binding ended, opens login, logs out
 * of the third party and finishes. The binding flag lets onDestroy send the end-of-binding notice
 * only when bindSuccess has not already sent it.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.user.UserInfoManager;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.SharePlatform;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.DateFormatUtils2;
import com.yy.mobile.util.AppVersionUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreEvent;
import com.garvato.core.account.IBindYYAccountClient;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.ThirdAppIds;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.user.UserInfo;

import java.net.URLEncoder;

public class BindYYAccountActivity extends BaseActivity {
    /**
     * Request code callers can use when starting this screen for a result; bindSuccess sets
     * RESULT_OK before finishing.
     */
    public static final int BIND_YY_ACCOUNT_REQUEST_CODE = 546;

    private final static String TAG = BindYYAccountActivity.class.getSimpleName();
    private boolean loading;

    private WebView mWebView;
    private SimpleTitleBar mTitleBar;

    /**
     * YY number of the cached logged-in user, or 0 when there is no cached user; bindSuccess uses
     * it to choose which toLogin overload to call.
     */
    private long yyId;

    /**
     * Set by onKickOff; once true, the back button finishes through bindSuccess instead of the
     * default back handling.
     */
    private boolean isKickedOff = false;

    /**
     * True from init until bindSuccess or onDestroy sends the matching end-of-binding notice.
     */
    private boolean binding = false; // 是否正在绑定中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_yy);

        init();
    }

    /**
     * Order matters: yyId is read and the start-of-binding notice is sent before any page loads.
     * Both clients are set before the first loadUrl, so the very first redirect is already
     * intercepted.
     */
    private void init() {
        mWebView = (WebView) findViewById(R.id.web_view);
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);

        mTitleBar.setTitlte(getString(R.string.bind_yy_id));
        mTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        yyId = getYyId();
        // true marks the start of binding; the matching false is sent by bindSuccess or by
        // onDestroy.
        CoreManager.notifyClient(IBindYYAccountClient.class, "onBindYYAccount", yyId, true);

        binding = true;
        Logger.info(TAG, "bind--binding YY Account,yyId=%d", yyId);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info(TAG, "bind--url: " + url);
                if (url.contains("rcode=")) {
                    resultTips(url);
                } else {
                    mWebView.loadUrl(url);
                }

                return true;
            }
        });

        // 指定javascript在Webview中可用,默认值是disable
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // 加载进来时给视图加载一个地址
        mWebView.loadUrl(populateUrl());
    }

    private void reqBindMobile() {

        final String url = "http://order.example/order/mobile/getAuthApplyCapable.action";
        if (LoginUtil.isLogin()) {
            CoreManager.getCore(EntProfileClient.class).requestAuthApplyCapable(url);
        }
    }

    /**
     * Matches each rcode as a substring of the whole URL, testing codes in the order listed, so
     * the first branch whose text appears anywhere in the URL wins. Unknown codes fall through to
     * the generic failure toast. Only rcode=0 changes state; each failure just logs and toasts,
     * and the current page stays because the URL is not loaded.
     */
    private void resultTips(String url) {
        if (url.contains("rcode=0")) {
            bindSuccess();

        } else if (url.contains("rcode=-10001")) {
            Logger.error(TAG, "bind--failed to bind yy account,yyId=%d,url=%s", yyId, url);
            toast("缺少参数或者没有权限调用", Toast.LENGTH_LONG);

        } else if (url.contains("rcode=-2")) {
            Logger.error(TAG, "bind--failed to bind yy account,yyId=%d,url=%s", yyId, url);
            toast("帐号不存在", Toast.LENGTH_LONG);
        } else if (url.contains("rcode=-90001")) {
            Logger.error(TAG, "bind--failed to bind yy account,yyId=%d,url=%s", yyId, url);
            toast("帐号已经设置过密码", Toast.LENGTH_LONG);
        } else if (url.contains("rcode=-9999")) {
            Logger.error(TAG, "bind--failed to bind yy account,yyId=%d,url=%s", yyId, url);
            toast("系统错误", Toast.LENGTH_LONG);

        } else if (url.contains("rcode=-20302")) {
            Logger.error(TAG, "bind--failed to bind yy account,yyId=%d,url=%s", yyId, url);
            toast("第三方系统错误或者token非法", Toast.LENGTH_LONG);
        } else {
            Logger.error(TAG, "bind--failed to bind yy account,yyId=%d,url=%s", yyId, url);
            toast("绑定YY号失败！");
        }
    }

    /**
     * Also reached from onBackPressed after a kick-off. Steps: set result OK, open the login
     * screen, send the end-of-binding notice, clear binding so onDestroy won't resend it, log out
     * of the third-party auth, broadcast onModifyPwdKickOff, then finish.
     */
    private void bindSuccess() {
        toast("绑定成功");
        setResult(Activity.RESULT_OK);

        // 重新登录
        Logger.info(this, "bind--start notify.onBindYYAccount,yyId=" + yyId);

        Logger.info(this, "bind--end notify.onBindYYAccount");

        Logger.info(this, "bind--start NavigationUtils.toLogin");
        // With no cached user yyId is 0, so the overload without a YY number is used; otherwise
        // yyId is passed to the login screen.
        if (yyId == 0l) {
            NavigationUtils.toLogin(this, true, true);
        } else {
            NavigationUtils.toLogin(this, yyId, true);
        }
        Logger.info(this, "bind--end NavigationUtils.toLogin");

        CoreManager.notifyClient(IBindYYAccountClient.class, "onBindYYAccount", yyId, false); // 绑定结束通知核心
        binding = false;

        // 登出第三方
        AuthCoreImpl.get().logout();

        Logger.info(this, "bind--notify.logout");
        // This activity also receives the event through its own onModifyPwdKickOff handler, which
        // calls finish as well.
        CoreManager.notifyClient(IAuthClient.class, "onModifyPwdKickOff"); // modify pwd成功 logout 也强制退出页面
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closing the screen while binding is still true, for example pressing back without a
        // kick-off, sends the end-of-binding notice here. The WebView is then detached from its
        // clients, removed from its parent before destroy, and the field is nulled.
        Logger.info(this, "bind--start onDestroy");

        if (binding) {
            CoreManager.notifyClient(IBindYYAccountClient.class, "onBindYYAccount", yyId, false); // 支持强制退出绑定页面
            binding = false;
        }

        Logger.info(this, "bind--end onDestroy");

        mWebView.setWebViewClient(null);
        mWebView.setWebChromeClient(null);
        mWebView.removeAllViews();
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mWebView);
        }
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
    }

    private static final String THIRD_PARTY_UDB_BIND_URL = "https://thirdlogin.example/open/bind/v2/pwdinit.do";

    /**
     * 第三方请求YYUDB的请求地址
     *
     * @param builder       StringBuilder
     * @param isPandoraLogin 是否是pandora平台的登录认证
     * @param source        第三方ID
     * @param thirdSubSys   第三方系统名
     * @param udbAppId      第三方对应的udb appId
     * @param thirdAppKey   第三方对应的appKey
     * @return 请求YYUDB地址
     */
    private String getReqUrl(StringBuilder builder, boolean isPandoraLogin, String source, String thirdSubSys, String udbAppId,
                             String thirdAppKey, SharePlatform type) {
        // Pandora logins read the token and user id from preferences; the others ask ShareApi for
        // the platform's stored credentials. A null type, a missing ShareApi or a missing platform
        // leaves both as empty strings, so the parameters are still sent but blank.
        String tokenid;
        String partner_uid;
        if (isPandoraLogin) {
            tokenid = PreferenceHelper.getInstance().getString("xiaomi_auth_access_token");
            partner_uid = PreferenceHelper.getInstance().getString("xiaomi_auth_user_id");
        } else {
            if (type != null && CoreApiManager.getInstance().getApi(ShareApi.class) != null) {
                BasePlatform platform = CoreApiManager.getInstance().getApi(ShareApi.class).getPlatform(AppEnvironment.getInstance().getContext(), type);
                if (platform != null) {
                    tokenid = platform.getDb().getToken();
                    partner_uid = platform.getDb().getUserId();
                } else {
                    tokenid = partner_uid = "";
                }
            } else {
                tokenid = partner_uid = "";
            }
        }
        // Only callback_url is URL-encoded; every other value is appended as-is, and req_seq comes
        // from getReqSeq.
        builder.append("?").append("source").append("=").append(source).append("&").append("third_sub_sys").append("=").append(thirdSubSys).append("&").append("udb_appid").append("=").append(udbAppId).append("&").append("tokenid").append("=").append(tokenid).append("&").append("third_appkey").append("=").append(thirdAppKey).append("&").append("partner_uid").append("=").append(partner_uid).append("&").append("display").append("=").append("mobile").append("&").append("req_seq").append("=").append(getReqSeq()).append("&").append("callback_url").append("=").append(encodeUrl("http://mobile.example"));
        String url = builder.toString();
        // the url carries the access token, so only the source is logged
        Logger.info(TAG, "bind--getReqUrl source=%s", source);
        return url;
    }

    /**
     * 根据第三方登陆认证的平台标识填充请求Url参数值
     *
     * @return 请求Url
     */
    private String populateUrl() {
        // Returns the empty string when the login third type is none of the four handled, and init
        // then loads that empty string. Otherwise the builder starts with the bind endpoint and
        // getReqUrl appends the query to it.
        String response = "";
        StringBuilder builder = new StringBuilder(THIRD_PARTY_UDB_BIND_URL);
        final ThirdType loginThirdType = LoginUtil.getThirdType();
        if (loginThirdType.equals(ThirdType.SINA)) {
            response = getReqUrl(builder, false, ThirdAppIds.SINA_SOURCE, ThirdAppIds.SINA_SUB_SYS, ThirdAppIds.SINA_UDB_APPID, ThirdAppIds.SINA_APP_KEY, SharePlatform.Sina_Weibo);
        } else if (loginThirdType.equals(ThirdType.QQ)) {
            response = getReqUrl(builder, false, ThirdAppIds.QQ_SOURCE, ThirdAppIds.QQ_SUB_SYS, ThirdAppIds.QQ_UDB_APPID, ThirdAppIds.QQ_APP_KEY, SharePlatform.QQ);
        } else if (loginThirdType.equals(ThirdType.WECHAT)) {
            response = getReqUrl(builder, false, ThirdAppIds.WECHAT_SOURCE, ThirdAppIds.WECHAT_SUB_SYS, ThirdAppIds.WECHAT_UDB_APPID, ThirdAppIds.WECHAT_APP_KEY, SharePlatform.Wechat);
        } else if (loginThirdType.equals(ThirdType.MI)) {
            // MI takes the pandora path with a null platform type, so its credentials come from
            // preferences rather than ShareApi.
            response = getReqUrl(builder, true, "xiaomi", "pandora", "YOUR_UDB_APPID", "YOUR_XIAOMI_APP_KEY", null);
        }
        return response;
    }

    /**
     * If encoding throws, the exception is logged and the input is returned unencoded.
     */
    private String encodeUrl(String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (Throwable e) {
            Logger.exception(TAG, e);
        }
        return url;
    }

    private long getYyId() {
        UserInfo userInfo = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
        return (userInfo != null) ? userInfo.yyId : 0l;
    }

    private String getReqSeq() {
        // Builds "Android_" plus the app version name, an underscore and the current time
        // formatted by DateFormatUtils2.
        return "Android_" + AppVersionUtils.getInstance(AppEnvironment.getInstance().getContext()).getVersionName() + "_" + DateFormatUtils2.formatMillis(System.currentTimeMillis());
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onModifyPwdKickOff() {
        finish();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] strReason, int uReason) {
        Logger.info(TAG, "bind--onKickOff uReason = " + uReason);

        if (strReason != null) {
            Logger.info(TAG, "bind--onKickOff strReason = " + new String(strReason));
        }

        isKickedOff = true;
    }

    @Override
    public void onBackPressed() {
        if (isKickedOff) {
            bindSuccess();
        } else {
            super.onBackPressed();
        }
    }


}
