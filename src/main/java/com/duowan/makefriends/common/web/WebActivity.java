/*
 * Shows a web page in an activity and links it to native app features. The static navigate helpers
 * either build an Intent (url, title resource, JavaScript-interface class name and the name it is
 * exposed under), hand app-scheme urls to NavRestHandler, or open a transparent web dialog
 * instead. onCreate builds the WebView, may add interfaces loaded by reflection, then passes the
 * Intent to loadView; onNewIntent reuses loadView because launches use FLAG_ACTIVITY_SINGLE_TOP.
 * Native callbacks answer the page by loading "javascript:" urls that call named page functions,
 * and pause/resume notify the page through the same route. onDestroy sets the shared mWebView to
 * null, which is why most handlers check it first.
 */
package com.duowan.makefriends.common.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.RecordAacManager;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.dialog.TransparentWebDialog;
import com.duowan.makefriends.dialog.TransparentWebWithCloseDialog;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.toprush.ITopRushCallback;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfRechargeSuccessDialog;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.melvirex.duowan.mobile.utils.CollectionUtils;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Locale;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Each callback interface maps to one or more handlers below. Handlers that reply to the page do
 * so by loading a javascript: url into mWebView, so the page must define the function named in
 * that url.
 */
public class WebActivity extends MakeFriendsActivity implements NetworkChangeCallbacks, JavaScripteProxyCallbacks.OnCloseWindowWithUrlCallback, JavaScripteProxyCallbacks.OnDeviceCallback, JavaScripteProxyCallbacks.OnGetClipboardTextCallback, JavaScripteProxyCallbacks.OnNativeSystemCallback, JavaScripteProxyCallbacks.OnSaveImageCallback, JavaScripteProxyCallbacks.OnShareSucceedCallback, JavaScripteProxyCallbacks.OnThirdBindCallback, JavaScripteProxyCallbacks.OnYYIDCallback, RelationCallback.SendAddFriendCallback, com.duowan.makefriends.thirdparty.Callback.OnBindThirdLogin, com.duowan.makefriends.thirdparty.Callback.OnThirdBindCallback, ITopRushCallback.TopRushReviveCardChangeCallback, IWWGiftCallback.IRechargeAckCallback, NativeMapModelCallback.RoomGiftCallJSNotification {
    /**
     * Intent extra key; when true, onCreate adds no JavaScript interface at all. navigateFromIm
     * sets it for urls that MsgModel reports as token-disabled.
     */
    private static final String DISABLE_JS_INJECT = "nojs";
    /**
     * Intent extra key; when true, loadView treats the "url" extra as raw HTML, loads it with
     * loadDataWithBaseURL and hides the title bar.
     */
    private static final String GIF_FLAG = "gifFlag";
    /**
     * Intent extra key for the JavaScript name the reflected interface is exposed under, for
     * example "nativeApp" or "external".
     */
    private static final String PROXY_MODE = "webActProxyMode";
    /**
     * Intent extra key for the class name that onCreate creates by reflection, so that class needs
     * a public no-argument constructor.
     */
    private static final String PROXY_NAME = "webActProxyName";
    /**
     * Intent extra key; when true, the first-date-room tip button is shown and onPause finishes
     * the activity.
     */
    private static final String ROOM_DATE_FLAG = "roomDateFlag";
    private static final String TAG = "WebActivity";
    private static final String TITLE = "title";
    private static final String URL = "url";
    /**
     * Intent extra key; read in onCreate, passed to WebUtils.getCommonWebView, and makes the close
     * button set result code 501.
     */
    private static final String WITH_DRAW_FLAG = "withDrawFlag";
    /**
     * Kept as a field so onActivityResult can forward photo-picker results to the pending
     * file-chooser callback.
     */
    private CusWebChromeClient cusWebChromeClient;
    private boolean loadGif;
    private View mClosePageButton;
    private View mErrorTip;
    private FrameLayout mParentView;
    private ThemeModel mThemeModel;
    private View mTitleLayout;
    /**
     * True when the Intent carried no title resource; onReceivedTitle then shows the page's own
     * title.
     */
    private boolean mUseWebTitle;
    private TextView mWebTitle;
    private WebView mWebView;
    private ProgressBar progressBarLoading;
    private boolean showRoomDateTextView;
    private TextView tvFirstDateRoomTipView;
    /**
     * Request code for SelectPhotoActivity; the chrome client only turns a result into a Uri when
     * this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CHOOSE_PHONE = 1000;
    /**
     * A RESULT_OK result with this request code makes onActivityResult reload the page.
     */
    public static final int REQUEST_CODE = 299;

    /** url with the user's identification and web token appended (WebUtils.appendWebToken). */
    public static String appendWebToken(String url) {
        // Uses the fixed flags true, true, false; navigateFrom passes false, true, true instead.
        return WebUtils.appendWebToken(url, "", true, true, false);
    }

    /**
     * Opens an inline HTML page whose script calls nativeApp.toSendFriendCoin() on load. GIF_FLAG
     * makes loadView load the HTML as data, and JavascriptProxy is exposed as "nativeApp", so the
     * call reaches native code. It needs a current activity from VLApplication.
     */
    public static void testJsCode() {
        Activity activiy = VLApplication.instance().getCurrentActivity();
        String html = "<html><body><script>" + ("nativeApp.toSendFriendCoin()") + ";</script></body></html>";
        activiy.startActivity(new Intent(activiy, getWebActivityClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("url", html).putExtra(PROXY_NAME, JavascriptProxy.class.getName()).putExtra(PROXY_MODE, "nativeApp").putExtra(GIF_FLAG, true));
    }

    public static void navigateFrom(Context context, String url) {
        // A titleId of 0 makes loadView use the page's own title.
        navigateFrom(context, url, 0);
    }

    public static void navigateFrom(Context context, String url, int titleId) {
        // Default interface: JavascriptProxy exposed as "nativeApp".
        navigateFrom(context, url, titleId, JavascriptProxy.class.getName(), "nativeApp");
    }

    public static void navigateFrom(Context context, String url, String proxyName, String proxyMode) {
        navigateFrom(context, url, 0, proxyName, proxyMode);
    }

    public static void navigateToDrawWeb(Activity activity, String url, int requestCode) {
        // Started for a result. No web token is added here, the interface is exposed as
        // "external", and WITH_DRAW_FLAG makes the close button return result code 501.
        activity.startActivityForResult(new Intent(activity, getWebActivityClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("url", url).putExtra(WITH_DRAW_FLAG, true).putExtra("title", R.string.ww_with_draw_activity_title).putExtra(PROXY_NAME, JavascriptProxy.class.getName()).putExtra(PROXY_MODE, "external"), requestCode);
    }

    private static Class getWebActivityClass() {
        return WebActivity.class;
    }

    public static void navigateFrom(Context context, String url, int titleId, String proxyName, String proxyMode) {
        // The token is added before the scheme check, so gotoYYAction sees the url with the token.
        // When gotoYYAction returns true, no WebActivity is started.
        url = WebUtils.appendWebToken(url, "", false, true, true);
        if (!gotoYYAction(url)) {
            context.startActivity(new Intent(context, getWebActivityClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("url", url).putExtra("title", titleId).putExtra(PROXY_NAME, proxyName).putExtra(PROXY_MODE, proxyMode));
        }
    }

    public static void navigateFromIm(Context context, String url) {
        // Urls that MsgModel marks token-disabled open without a token and without JavaScript
        // interfaces; all others go through navigateFrom.
        MsgModel imModel = MakeFriendsApplication.instance().getModel(MsgModel.class);
        if (imModel.isImUrlTokenDisable(url)) {
            context.startActivity(new Intent(context, getWebActivityClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("url", url).putExtra(DISABLE_JS_INJECT, true));
        } else {
            navigateFrom(context, url);
        }
    }

    public static void navigateFromGif(Context context, String gifUrl) {
        // "%%" in the format string gives a literal percent, so the CSS becomes max-width:100%.
        // gifUrl fills the img src.
        String html = String.format("<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{max-width:100%%;} </style></head><body><img src='%s'/></body></html>", gifUrl);
        context.startActivity(new Intent(context, getWebActivityClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("url", html).putExtra(GIF_FLAG, true));
    }

    public static void navigateFromRoomDate(Context context, String url) {
        // No proxy extras are set, so this page gets no JavaScript interface; the tip button shows
        // and the activity closes on pause.
        context.startActivity(new Intent(context, getWebActivityClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(ROOM_DATE_FLAG, true).putExtra("url", url).putExtra("title", R.string.ww_room_date_tip_title));
    }

    public static void navigateWebWithCloseDialog(String url) {
        // Opens no activity; the tokenized url is shown in a dialog with a close control.
        TransparentWebWithCloseDialog.show(WebUtils.appendWebToken(url, "", true, true, false));
    }

    public static void navigateWebDialog(String url, boolean cancel, boolean needsLogin) {
        TransparentWebDialog.showWebDialog(WebUtils.appendWebToken(url, "", true, true, false), cancel, needsLogin, null);
    }

    public static void navigateWebDialog(String url, boolean cancel, boolean needsLogin, TransparentWebDialog.OnWebDialogDismissListener listener) {
        // The url is passed on unchanged, with no token added.
        TransparentWebDialog.showWebDialog(url, cancel, needsLogin, listener);
    }

    public static void navigateWebDialog(String url, String redirectArgs, boolean withCookie, boolean withToken, boolean cancel, boolean needsLogin) {
        // needsLogin is used only as the last appendWebToken argument; the dialog itself gets the
        // url and cancel.
        TransparentWebDialog.showWebDialog(WebUtils.appendWebToken(url, redirectArgs, withCookie, withToken, needsLogin), cancel);
    }

    public static void navigateWebDialog(Activity activity, String url, String redirectArgs, boolean withCookie, boolean withToken, boolean enforceLogin, boolean immersive, TransparentWebDialog.OnWebDialogDismissListener listener) {
        // immersive becomes the last appendWebToken argument, while enforceLogin goes to the
        // dialog.
        TransparentWebDialog.showWebDialog(activity, WebUtils.appendWebToken(url, redirectArgs, withCookie, withToken, immersive), enforceLogin, listener);
    }

    private static boolean gotoYYAction(String urlString) {
        boolean typeHandled = false;
        LogFacade.info(TAG, "goto url:" + urlString);
        if (!StringUtils.isNullOrEmpty(urlString) && (urlString.startsWith("garvato://") || urlString.startsWith("makefriends://"))) {
            final Activity activity = VLApplication.instance().getCurrentActivity();
            if (activity != null) {
                LogFacade.info(TAG, "handleNavString urlString = " + urlString);
                // runOnUiThread makes NavRestHandler run on the UI thread whatever thread called
                // in.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavRestHandler.getInstance().handleNavString(activity, urlString);
                    }
                });
                typeHandled = true;
            }
        }
        return typeHandled;
    }

    @Override
    @SuppressLint({"JavascriptInterface"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_engagement_web_activity);
        // Declared final because the close button's listener reads it later.
        final boolean withDraw = getIntent().getBooleanExtra(WITH_DRAW_FLAG, false);
        this.mParentView = (FrameLayout) findViewById(R.id.web_view_container_ll);
        this.mErrorTip = findViewById(R.id.server_error_tip);
        this.mWebView = WebUtils.getCommonWebView(withDraw, this);
        // When no WebView can be made, the activity ends before any listener or field is set;
        // onDestroy's null check then skips teardown.
        if (this.mWebView == null) {
            finish();
            return;
        }
        this.mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 0 places the WebView below any sibling views already in the container.
        this.mParentView.addView(this.mWebView, 0);
        this.progressBarLoading = (ProgressBar) findViewById(R.id.load_progress);
        this.tvFirstDateRoomTipView = (TextView) findViewById(R.id.tv_web_view_sure_date_room);
        this.mTitleLayout = findViewById(R.id.rl_title_layout);
        this.mWebTitle = (TextView) findViewById(R.id.engagement_web_title);
        this.tvFirstDateRoomTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If already in a room, switches its template to appointment and closes; otherwise
                // opens the user's own template room with their portrait. Either way the
                // "first_date_room" setting is recorded as shown.
                if (RoomModel.instance().isInRoom()) {
                    RoomModel.instance().sendSetTemplateType(Types.TTemplateType.ETemplateTypeAppointment);
                    WebActivity.this.finish();
                } else {
                    RoomModel.instance().goMyTemplateRoom(WebActivity.this, MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPortraitUrl(), Types.TTemplateType.ETemplateTypeAppointment);
                }
                VLApplication.instance().getModel(RoomModel.class).setSetting("first_date_room", "showed");
            }
        });
        findViewById(R.id.engagement_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow steps through page history before closing the activity.
                if (WebActivity.this.mWebView != null && WebActivity.this.mWebView.canGoBack()) {
                    WebActivity.this.mWebView.goBack();
                } else {
                    WebActivity.this.finish();
                }
            }
        });
        this.mClosePageButton = findViewById(R.id.iv_finish);
        // Hidden at first; onPageFinished shows it once the WebView has history.
        this.mClosePageButton.setVisibility(View.GONE);
        this.mClosePageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (withDraw) {
                    WebActivity.this.setResult(501);
                }
                WebActivity.this.finish();
            }
        });
        // Downloads are handed to an external VIEW intent; any exception, such as no app to handle
        // it, is swallowed.
        this.mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    WebActivity.this.startActivity(intent);
                } catch (Exception e2) {
                }
            }
        });
        String proxyName = getIntent().getStringExtra(PROXY_NAME);
        String proxyMode = getIntent().getStringExtra(PROXY_MODE);
        // Interfaces are added only when DISABLE_JS_INJECT is not set and both proxy extras are
        // non-empty. AndroidJSInterfaceV2 is added only together with the reflected interface. If
        // reflection fails, the stack trace is printed and the page loads without interfaces.
        if (!getIntent().getBooleanExtra(DISABLE_JS_INJECT, false) && !CollectionUtils.isEmptyString(proxyName) && !CollectionUtils.isEmptyString(proxyMode)) {
            try {
                Object fooJs = getClassLoader().loadClass(proxyName).newInstance();
                this.mWebView.addJavascriptInterface(fooJs, proxyMode);
                this.mWebView.addJavascriptInterface(new BindPhoneJavascriptProxy(), "AndroidJSInterfaceV2");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        this.cusWebChromeClient = new CusWebChromeClient(this);
        this.mWebView.setWebChromeClient(this.cusWebChromeClient);
        this.mWebView.setWebViewClient(new CusWebViewClient());
        // From API 17, media can autoplay without a user gesture.
        if (Build.VERSION.SDK_INT >= 17) {
            this.mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Loading runs last so the clients and interfaces are in place before the first request.
        loadView(getIntent());
    }

    public String getCurUrl() {
        // Gives "" after teardown; otherwise WebView.getUrl, which is null before any page has
        // loaded.
        return this.mWebView == null ? "" : this.mWebView.getUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded first so a pending file-chooser callback is resolved whatever
        // the request code.
        if (this.cusWebChromeClient != null) {
            this.cusWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
        // -1 is RESULT_OK; only request code 299 triggers the reload.
        if (resultCode == -1 && requestCode == 299 && this.mWebView != null) {
            this.mWebView.reload();
        }
    }

    @Override
    public void onRoomGiftCallJSNotification(String script) {
        if (this.mWebView != null) {
            // The script runs in the current page's context because it is loaded as a javascript:
            // url.
            this.mWebView.loadUrl("javascript:" + script);
            Log.i(TAG, "onRoomGiftCallJSNotification script:" + script);
        }
    }

    @Override
    public void OnCloseWindowWithUrl(String url) {
        if (this.mWebView != null && this.mWebView.getUrl().contains(url)) {
            finish();
        }
    }

    @Override
    public void onGetYYID() {
        if (this.mWebView != null) {
            PersonModel personModel = VLApplication.instance().getModel(PersonModel.class);
            // The id is written as a decimal inside quotes, so the page gets a string, for example
            // 12345 gives getYYIDCallback("12345").
            this.mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:getYYIDCallback(\"%d\")", Long.valueOf(personModel.getMyYYId())));
        }
    }

    @Override
    public void onGetIMEI() {
        if (this.mWebView != null) {
            String imei = HiidoSDK.instance().getImei(MakeFriendsApplication.getApplication());
            // null becomes "" so the page gets an empty string, not the text "null".
            if (imei == null) {
                imei = "";
            }
            this.mWebView.loadUrl(String.format("javascript:getIMEICallback(\"%s\")", imei));
        }
    }

    @Override
    public void onGetHDID() {
        if (this.mWebView != null) {
            String hiidoId = HiidoSDK.instance().getHdid(MakeFriendsApplication.getApplication());
            if (hiidoId == null) {
                hiidoId = "";
            }
            this.mWebView.loadUrl(String.format("javascript:getHDIDCallback(\"%s\")", hiidoId));
        }
    }

    @Override
    public void onGetMac() {
        if (this.mWebView != null) {
            String mac = HiidoSDK.instance().getMac(MakeFriendsApplication.getApplication());
            if (mac == null) {
                mac = "";
            }
            this.mWebView.loadUrl(String.format("javascript:getMacCallback(\"%s\")", mac));
        }
    }

    @Override
    public void onGetVersion() {
        if (this.mWebView != null) {
            String version = VersionUtils.getAppVersion(VLApplication.getApplication());
            if (version == null) {
                version = "";
            }
            this.mWebView.loadUrl(String.format("javascript:getAppVersionCallback(\"%s\")", version));
        }
    }

    @Override
    public void onGetLbs() {
        if (this.mWebView != null) {
            // City and province are put as they are inside double quotes, as two arguments.
            this.mWebView.loadUrl(String.format("javascript:lbsCallback(\"%s\", \"%s\")", LocationLogic.getInstance().getCity(), LocationLogic.getInstance().getProvince()));
        }
    }

    @Override
    public void onNetWorkStateChanged(boolean isInternet) {
        // Only loss of network is handled: the page is hidden and the error tip shown. Nothing
        // here restores them when the network returns.
        if (!isInternet) {
            if (this.mWebView != null) {
                this.mWebView.setVisibility(View.GONE);
            }
            if (this.mErrorTip != null) {
                this.mErrorTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRechargeAckSuccess() {
        if (this.mWebView != null) {
            // The page reloads so it shows the balance after a recharge.
            this.mWebView.reload();
        }
    }

    @Override
    public void onShareSucceed() {
        if (this.mWebView != null) {
            this.mWebView.loadUrl("javascript:shareSuccess()");
        }
    }

    @Override
    public void onSendAddFriend(long yyNo) {
        MFToast.showOK(R.string.ww_person_add_friend_send_success);
    }

    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode code, long yyno) {
        if (code == Types.TRelationResponseCode.kRelationRespAddFriendLimited) {
            MFToast.showError(R.string.ww_person_add_friend_send_fail_limit);
        } else {
            MFToast.showError(R.string.ww_person_add_friend_send_fail);
        }
    }

    @Override
    public void onSaveImage(boolean isOk) {
        if (this.mWebView != null) {
            // The boolean is joined as a literal, for example saveImageCallback(true).
            this.mWebView.loadUrl("javascript:saveImageCallback(" + isOk + ")");
        }
    }

    @Override
    public void onGetClipboardTextCallback() {
        if (this.mWebView != null) {
            // "clipboard" is the Context.CLIPBOARD_SERVICE name. Only the first clip item's text
            // is used; a missing clip or non-text item gives "".
            ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");
            ClipData clipData = clipboard != null ? clipboard.getPrimaryClip() : null;
            CharSequence result = (clipData == null || clipData.getItemCount() <= 0) ? null : clipData.getItemAt(0).getText();
            if (result == null) {
                result = "";
            }
            // Quote and escape the clipboard text so it is passed to the page as a JS string literal
            this.mWebView.loadUrl("javascript:getClipboardTextCallback(" + JSONObject.quote(result.toString()) + ")");
        }
    }

    @Override
    public void onGetSystemPush() {
        if (this.mWebView != null) {
            boolean isEnabled = CommonUtils.isNotificationEnabled();
            // %b writes an unquoted true or false, so the page gets a boolean.
            this.mWebView.loadUrl(String.format("javascript:getSystemPushCallback(%b)", Boolean.valueOf(isEnabled)));
        }
    }

    @Override
    public void onIsThirdLogin() {
    }

    @Override
    public void onGetThirdBindUrl() {
    }

    @Override
    public void onThirdBindSuccess() {
        // Finishes before opening login, so this page is not left behind it.
        finish();
        LoginActivity.navigateForm(this);
    }

    @Override
    public void onTopRushReviveCardCount(int topRushCardCount) {
        if (this.mWebView != null) {
            // The new count is not passed; the page is only told to refresh.
            this.mWebView.loadUrl("javascript:refreshReviveCardCount()");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean typeHandled = false;
        // The hardware back key walks page history first; otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.mWebView.canGoBack()) {
            this.mWebView.goBack();
            typeHandled = true;
        }
        return typeHandled ? typeHandled : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        try {
            // The page hooks are queued before WebView.onPause so they are sent while the view is
            // still active. Exceptions are logged, not rethrown, so pausing continues.
            this.mWebView.loadUrl("javascript:appEnterBackground()");
            this.mWebView.loadUrl("javascript:webViewWillDisappear()");
        } catch (Throwable throwable) {
            LogFacade.exception(TAG, "[onPause]", throwable);
        }
        this.mWebView.onPause();
        super.onPause();
        // In room-date mode the activity closes whenever it leaves the foreground.
        if (this.showRoomDateTextView) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        try {
            // The page is told it is active and visible on every resume, including the first one
            // after onCreate.
            this.mWebView.loadUrl("javascript:appEnterActive()");
            this.mWebView.loadUrl("javascript:webViewWillAppear()");
        } catch (Throwable throwable) {
            LogFacade.exception(TAG, "[onResume]", throwable);
        }
        this.mWebView.onResume();
        super.onResume();
        // The recharge-success dialog shows on each resume while giftModel reports it has not been
        // shown.
        if (!WerewolfModel.instance.giftModel().showedActRecharge()) {
            WerewolfRechargeSuccessDialog.show(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.mWebView != null) {
            // Above API 23 the layer type is reset before teardown.
            if (Build.VERSION.SDK_INT > 23) {
                this.mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
            this.mWebView.stopLoading();
            this.mWebView.removeAllViews();
            ((ViewGroup) this.mWebView.getParent()).removeView(this.mWebView);
            this.mWebView.setTag(null);
            this.mWebView.clearHistory();
            this.mWebView.destroy();
            this.mWebView = null;
        }
        // Releases the shared recorder whenever this page closes.
        RecordAacManager.instance().release();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With single-top launches the same WebView loads the new Intent's page.
        loadView(intent);
    }

    /**
     * Passes the recorded audio file to the page as a Base64 string.
     */
    public void recordData() {
        if (this.mWebView != null) {
            // Reads the recording at RecordAacManager.webFile; a missing file only logs a message.
            File file = new File(RecordAacManager.webFile);
            if (file.exists()) {
                // The buffer is sized to the file length so it rarely grows; the loop copies
                // 1024-byte chunks until read returns -1.
                ByteArrayOutputStream output = new ByteArrayOutputStream((int) file.length());
                FileInputStream input = null;
                try {
                    input = new FileInputStream(file);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                        output.flush();
                    }
                    // Flag 2 is Base64.NO_WRAP, so there are no line breaks inside the JS string;
                    // for example 3 bytes become 4 characters.
                    String script = "javascript:recordData(\"" + Base64.encodeToString(output.toByteArray(), 2) + "\")";
                    LogFacade.debug(this, "javascript recordData ulr = %s", script);
                    this.mWebView.loadUrl(script);
                } catch (Exception e) {
                    LogFacade.error(this, "recordData error %s", e.toString());
                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                        output.close();
                    } catch (Exception e) {
                        LogFacade.info(this, "io exception or null");
                    }
                }
                // Returns after any read attempt, so the "not exits" message is logged only when
                // the file is missing.
                return;
            }
            LogFacade.info(this, "recordData file not exits");
        }
    }

    /**
     * Connects page file inputs to SelectPhotoActivity. It holds one pending callback, either the
     * single-Uri or the Uri[] kind, until onActivityResult resolves it and clears it.
     */
    private class CusWebChromeClient extends WebChromeClient {
        Activity activity;
        private ValueCallback<Uri> valueCallback;
        private ValueCallback<Uri[]> valueCallbackUris;

        public CusWebChromeClient(Activity activity) {
            this.activity = activity;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // This variant only shows a toast and stores no callback.
            ToastUtil.show("android版本过低");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // acceptType is not used; any file request opens the photo picker.
            this.valueCallback = uploadMsg;
            choosePhoto();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        @TargetApi(22)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            this.valueCallbackUris = uploadMsg;
            // Passing null keeps valueCallback null, so the result takes the Uri[] path. Returning
            // true tells the WebView the app will call the callback.
            openFileChooser(null, fileChooserParams.getAcceptTypes()[0]);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (WebActivity.this.mUseWebTitle && title != null) {
                // Titles longer than 10 characters are cut to their first 10 and formatted with
                // ww_short_name; a 15-character title keeps characters 0–9.
                if (title.length() > 10) {
                    title = WebActivity.this.getString(R.string.ww_short_name, title.substring(0, 10));
                }
                WebActivity.this.mWebTitle.setText(title);
            }
        }

        private void choosePhoto() {
            Intent intent = new Intent(WebActivity.this, SelectPhotoActivity.class);
            // Cropping is turned off, so the picked file path is returned as is.
            intent.putExtra("can_crop", false);
            WebActivity.this.startActivityForResult(intent, WebActivity.REQUEST_CHOOSE_PHONE);
        }

        private Uri getUriFromPath(String path) {
            File file = new File(path);
            return Uri.fromFile(file);
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Any activity result resolves a pending callback, with a null Uri when it isn't a
            // successful photo pick. The single-Uri callback is served first.
            if (this.valueCallback != null || this.valueCallbackUris != null) {
                Uri uri = getUriInActivityResult(requestCode, resultCode, data);
                if (this.valueCallback != null) {
                    this.valueCallback.onReceiveValue(uri);
                    this.valueCallback = null;
                } else if (this.valueCallbackUris != null) {
                    callbackForLollipop(uri);
                }
            }
        }

        private Uri getUriInActivityResult(int requestCode, int resultCode, Intent data) {
            Uri uri = null;
            if (resultCode == -1 && requestCode == WebActivity.REQUEST_CHOOSE_PHONE) {
                uri = choosePhotoCompleted(data);
            }
            return uri;
        }

        private Uri choosePhotoCompleted(Intent data) {
            // Only the first path in "selectedImages" is used; an empty or missing list gives
            // null.
            List<String> selectImages = data.getStringArrayListExtra("selectedImages");
            if (CollectionUtils.isEmptyList(selectImages)) {
                return null;
            }
            return getUriFromPath(selectImages.get(0));
        }

        private void callbackForLollipop(Uri result) {
            Uri[] uris = null;
            // A null result sends a null array, which the WebView treats as a cancelled selection.
            if (result != null) {
                uris = new Uri[]{result};
            }
            this.valueCallbackUris.onReceiveValue(uris);
            this.valueCallbackUris = null;
        }
    }

    private class CusWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogFacade.debug(WebActivity.TAG, "shouldOverrideUrlLoading url:%s", url);
            if (url != null && url.length() > 0) {
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading bar and shows the close button only when there is page history to
            // leave.
            WebActivity.this.progressBarLoading.setVisibility(View.GONE);
            if (view.canGoBack()) {
                WebActivity.this.mClosePageButton.setVisibility(View.VISIBLE);
            } else {
                WebActivity.this.mClosePageButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by onCreate and onNewIntent; the flags and title are reset from each Intent.
     */
    private void loadView(Intent intent) {
        if (intent == null) {
            LogFacade.error(this, "intent is not null");
            return;
        }
        this.loadGif = intent.getBooleanExtra(GIF_FLAG, false);
        this.showRoomDateTextView = intent.getBooleanExtra(ROOM_DATE_FLAG, false);
        String url = intent.getStringExtra("url");
        LogFacade.info(this, "url = %s", url);
        if (this.mWebView != null && this.mTitleLayout != null) {
            if (this.loadGif) {
                // Here the extra is HTML, loaded with an empty base url. clearCache(true) also
                // clears disk files, and the progress bar stays until onPageFinished.
                this.mWebView.loadDataWithBaseURL("", url, "text/html", "utf-8", "");
                this.mWebView.clearCache(true);
                this.progressBarLoading.setVisibility(View.VISIBLE);
                this.mTitleLayout.setVisibility(View.GONE);
            } else {
                this.mTitleLayout.setVisibility(View.VISIBLE);
                this.mWebView.loadUrl(url);
                this.progressBarLoading.setVisibility(View.GONE);
            }
        }
        // 0 and 8 are View.VISIBLE and View.GONE.
        this.tvFirstDateRoomTipView.setVisibility(this.showRoomDateTextView ? 0 : 8);
        int titleResId = intent.getIntExtra("title", 0);
        // A title resource of 0 gives "", so mUseWebTitle is true and "loading" shows until
        // onReceivedTitle replaces it.
        String title = titleResId != 0 ? getString(titleResId) : "";
        this.mUseWebTitle = CollectionUtils.isEmptyString(title);
        if (this.mWebTitle != null) {
            if (this.mUseWebTitle) {
                this.mWebTitle.setText(R.string.ww_common_loading);
            } else {
                this.mWebTitle.setText(title);
            }
            // The theme's title background and text colour are applied on each load.
            this.mThemeModel = getModel(ThemeModel.class);
            if (this.mThemeModel != null) {
                this.mThemeModel.setTitleBackground(this.mTitleLayout);
                this.mThemeModel.setTitleTextColor(this.mWebTitle);
            }
            // Urls containing "/a/intimate/" get a fixed title background colour that overrides
            // the theme background set just above.
            if (!StringUtils.isNullOrEmpty(url) && url.contains("/a/intimate/")) {
                this.mTitleLayout.setBackgroundColor(-10240);
            }
        }
    }
}
