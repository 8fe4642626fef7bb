/*
 * Hosts a WebViewFragment under an optional title bar and lets the loaded page reshape that bar
 * and the back behaviour. onCreate reads the launch extras, attaches or reuses the title and web
 * fragments by tag, and passes itself to the web fragment as the IJsSupportWebApi, so page script
 * calls land in setNavigationBar, setTitleWithBackground and the other interface methods. Handlers
 * annotated with @CoreEvent take title, right-button, share, badge and back-mode updates. Button
 * ids chosen by the page go back through the stored jsCallback as a single-quoted JSON object.
 * Back clicks pass through finishActivityListener, which checks the per-URL back modes and the
 * page default style before finishing, and onPageStarted undoes any back-key takeover on each new
 * page.
 */
package com.yy.mobile.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.memoryrecycle.views.YYImageView;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.basicchanneltemplate.component.BaseChannelDialogFragment;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.shortcutRecharge.ShortCutRechargeController;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.js.bridge.ApiChannel;
import com.yy.mobile.ui.widget.CommonTitleFragment;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PrefsHelper;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.live.LiveStaticManager;
import com.garvato.core.live.gson.RightBtnInfo;
import com.garvato.core.logincheck.BindPhoneClient;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.setting.ISettingClient;
import com.garvato.core.setting.ISuggestClient;
import com.garvato.core.shake.ShakeClient;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.statistic.pushnotify.PushNotifyHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsSupportWebAcitivity extends BaseActivity implements IJsSupportWebApi {

    private static final String TAG = "JsSupportWebAcitivity";

    /**
     * WEB_TITLE "yywebtitle"
     * WEB_URL "yyweburl"
     */
    public static final String WEB_TITLE = "yywebtitle";
    /**
     * Both extras are read once in onCreate; the URL only reaches a newly created web fragment,
     * because a fragment restored by tag keeps its own state.
     */
    public static final String WEB_URL = "yyweburl";

    /**
     * USE_PAGE_TITLE "usepagetitle"
     * true: use the page title received by the WebView.
     */
    public static final String USE_PAGE_TITLE = "usepagetitle";

    /**
     * RETURN_REFRESH "return_refresh"
     * 1：需要上一个页面做刷新 0 不需要刷新
     */
    public static final String RETURN_REFRESH = "return_refresh";

    public static final String RETURN_REFRESHPART = "return_refresh_part";

    /**
     * USE_PAGE_FEEDBACK "usefeedback": if true, a feedback button is added in the right of the title.
     */
    public static final String USE_PAGE_FEEDBACK = "usefeedback";

    /**
     * WEBVIEW_FEATURE "webviewFeature"
     */
    public static final String WEBVIEW_FEATURE = "webviewFeature";

    /**
     * FULL_SCREEN "full_screen"
     */
    public static final String FULL_SCREEN = "full_screen";

    /** 是否是绑定手机跳转过来的 */
    public static final String IS_FROM_BIND_PHONE = "isFromBindPhone";

    /**
     * Defaults to true, so each title the WebView reports replaces the launch title unless the
     * caller passes false for USE_PAGE_TITLE.
     */
    private boolean mForceUseTitle = true;

    /**
     * These two keys also act as the expected values: pull-to-refresh is turned off only when the
     * extra equals the text "disableRefresh", and auto finish on kick-off holds only when the
     * extra equals "autoFinish".
     */
    public static final String DISABLE_REFRESH = "disableRefresh";
    public static final String AUTO_FINISH = "autoFinish";

    /** 页面默认回退方式.设置过的保存在WebPageBackEntity */
    public static final String WEB_PAGE_BACK_STYLE = "web_page_back_style";
    /**
     * No branch of finishActivityListener compares against "exit", so a recorded mode with this
     * value falls into its final else branch, which finishes the activity.
     */
    public static final String BACK_STYLE_EXIT = "exit";
    /** WebView回退层级 */
    public static final String BACK_STYLE_LAYER = "layer";
    /** WebView自己的回退方式 */
    public static final String BACK_STYLE_HISTORY = "history";
    /** js自己的回退方式 */
    public static final String BACK_STYLE_SELF = "self";

    /** The fragment of WebView. */
    private WebViewFragment mFragment;


    /** The fragment of the title bar. */
    private CommonTitleFragment mTitleFragment;
    /** 是否全屏 */
    private boolean isFullScreen = false;
    /**
     * Only the value 1 has an effect, where onDestroy calls setResult(RESULT_OK); any other value,
     * including the default 0, sets no result.
     */
    private int isReturnRefresh = 0;
    private int isReturnRefreshPart = 0;
    private boolean isFromBindPhoneFromLogin = false; //是否是绑定手机跳转过来的

    private YYImageView backBtn;
    /** The uid of current user login. */
    private long uid = 0;
    /**
     * When false the hardware back key is handed to the page instead of the activity. Only
     * setNavigationBar sets it false, and onPageStarted sets it back to true for every page that
     * loads.
     */
    private boolean enableAndroidBackBtn = true;
    private IApiModule.JsCallback jsCallback;
    private boolean mUsePageFeedback = false;
    /**
     * Id reported to the page when it has taken over the back key; 0 means no takeover and is
     * restored on every page start.
     */
    private int androidBackBtnId = 0;
    /**
     * Kept across recreation through onSaveInstanceState; a null value means no default style, so
     * finishActivityListener skips its history fallback.
     */
    private String pageDefBackStyle;//页面默认返回方案
    private String disableRefresh = "";
    private PopupWindow mMorePopupWindow;
    /**
     * Keyed by the exact current URL string, so a second mode set for the same URL replaces the
     * first, and no entry is removed in this class.
     */
    private Map<String, WebPageBackEntity> mPageBackModeRecord = new HashMap<String, JsSupportWebAcitivity.WebPageBackEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_js_web_act);
        backBtn = (YYImageView) findViewById(R.id.web_back);
        // Captured once at creation; later code reads the uid again through LoginUtil.getUid()
        // rather than from this field.
        uid = LoginUtil.getUid();
        Intent intent = getIntent();
        String webTitle = intent.getStringExtra(WEB_TITLE);
        if (intent.hasExtra(RETURN_REFRESH)) {
            isReturnRefresh = intent.getIntExtra(RETURN_REFRESH, 0);
        }
        if (intent.hasExtra(RETURN_REFRESHPART)) {
            isReturnRefreshPart = intent.getIntExtra(RETURN_REFRESHPART, 0);
        }
        isFromBindPhoneFromLogin = intent.getBooleanExtra(IS_FROM_BIND_PHONE, false);
        isFullScreen = intent.getBooleanExtra(FULL_SCREEN, false);

        if (!isFullScreen) {
            // After recreation the fragment manager has already restored the title fragment under
            // this tag, so it is reused and the replace transaction below runs only on a first
            // creation.
            mTitleFragment = (CommonTitleFragment) getSupportFragmentManager().findFragmentByTag("web_title");
            if (mTitleFragment == null) {
                mTitleFragment = CommonTitleFragment.getInstance(!isFromBindPhoneFromLogin); // 设置右边标记
            }
            // Set on both fresh and restored creation, so the back button always starts out routed
            // to finishActivityListener until the page installs its own listener.
            mTitleFragment.setBackListener(finishActivityListener);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.web_title, mTitleFragment, "web_title").commitAllowingStateLoss();
            }
            mTitleFragment.setTitleText(webTitle);
        } else {
            // In full-screen mode no title fragment exists, so every title-bar operation in this
            // class is skipped by its null check and only this floating back button is shown.
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(finishActivityListener);
        }
        boolean feedbackFlag = intent.getBooleanExtra(USE_PAGE_FEEDBACK, false);
        if (feedbackFlag) {
            mUsePageFeedback = true;
            // Delayed by 200 ms so the title fragment has a chance to create its view before the
            // right button is added.
            getHandler().postDelayed(mShowFeedbackRunable, 200);
        }
        mForceUseTitle = intent.getBooleanExtra(USE_PAGE_TITLE, true);

        String url = intent.getStringExtra(WEB_URL);
        mFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("web_content");
        if (mFragment == null) {
            // Only reached when no fragment was restored under the "web_content" tag, so the
            // launch URL is ignored after recreation.
            mFragment = WebViewFragment.newInstance(url, true);
        }
        // The appearance callback and the API owner are attached to restored fragments too, which
        // keeps title updates and script calls routed to this instance.
        mFragment.setAppearanceCallback(mCallback);
        mFragment.setIJsSupportWebApi(this);
        // When the extra is missing the feature value defaults to 1.
        int feature = intent.getIntExtra(WEBVIEW_FEATURE, 1);
        mFragment.setWebViewFeature(feature);

        // After recreation the saved value is used instead of the intent, so the choice made at
        // first launch persists.
        disableRefresh = savedInstanceState == null ? intent.getStringExtra(DISABLE_REFRESH) : savedInstanceState.getString(DISABLE_REFRESH);
        if (StringUtils2.equal(disableRefresh, DISABLE_REFRESH)) {
            mFragment.setEnablePullRefresh(false);
        }

        autoFinish = savedInstanceState == null ? intent.getStringExtra(AUTO_FINISH) : savedInstanceState.getString(AUTO_FINISH);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.web_content, mFragment, "web_content").commitAllowingStateLoss();
        }
        // A non-empty saved style wins; otherwise the intent value is used, which may be null.
        if (savedInstanceState != null && !StringUtils2.isEmpty(savedInstanceState.getString(WEB_PAGE_BACK_STYLE))) {
            pageDefBackStyle = savedInstanceState.getString(WEB_PAGE_BACK_STYLE);
        } else {
            pageDefBackStyle = intent.getStringExtra(WEB_PAGE_BACK_STYLE);
        }
        if (isFromBindPhoneFromLogin) {
            // Posted after the feedback runnable with the same delay, so when both flags are set
            // it runs later and its clearTitle removes the feedback button.
            getHandler().postDelayed(showSkipRunable, 200);
        }
    }

    /**
     * 显示 "更多"按钮
     */
    @Override
    public void showNobleRightButtonMore() {
        // Delayed by 10 ms; the runnable returns without effect if the title fragment or its view
        // does not exist yet.
        getHandler().postDelayed(mShowMoreButtonRunnable, 10);
    }

    /**
     * 隐藏"更多"按钮
     */
    @Override
    public void hideNobleRightButtonMore() {
        if (mTitleFragment != null) {
            mTitleFragment.clearTitle();
        }
    }

    /**
     * 设置标题栏
     *
     * @param configInfo
     */
    @Override
    public void setNavigationBarTitle(String configInfo) {
        if (mTitleFragment != null) {
            mTitleFragment.setTitleText(configInfo);
        }
    }

    private Runnable mShowMoreButtonRunnable = new Runnable() {
        @Override
        public void run() {
            // Needs the title fragment's view, since the button is added into its layout; in
            // full-screen mode this always returns early.
            if (mTitleFragment == null || mTitleFragment.getView() == null) {
                return;
            }
            // Existing right buttons are cleared first, so this button replaces whatever the page
            // had installed.
            mTitleFragment.clearTitle();
            RightBtnInfo btnInfo = new RightBtnInfo();
            btnInfo.title = "特权设置";
            btnInfo.changeColor = true;
            mTitleFragment.addRightBtn(btnInfo, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "";
                    if (null != mFragment) {
                        // The URL stays empty when the web fragment is null or the noble identity
                        // has expired, and the empty check below then opens nothing.
                        if (EntIdentity.isNobleExpired()) {
                            // 过期状态，贵族设置不可用
                            Toast.makeText(getApplicationContext(), "过期贵族无法使用", Toast.LENGTH_SHORT).show();
                        } else {
                            // The target page is built from the current channel's anchor uid, top
                            // and sub channel ids and the logged-in uid.
                            url = EntIdentity.getWebUrl(EntIdentity.WebEntry.moreItemNobleSet, CoreManager.
                                    getChannelCore().getCurrentAnchorUid(), CoreManager.getChannelCore().getCurrentChannelInfo().topSid, CoreManager.getChannelCore().getCurrentChannelInfo().subSid, LoginUtil.getUid());
                        }
                    }
                    if (!CollectionUtils.isEmpty(url)) {
                        NavigationUtils.toJSSupportedWebView(JsSupportWebAcitivity.this, url);
                    }
                }
            }, 16f);
        }
    };

    private Runnable mShowFeedbackRunable = new Runnable() {
        @Override
        public void run() {
            addFeedBackRightBtn();
        }
    };

    private Runnable showSkipRunable = new Runnable() {
        @Override
        public void run() {
            addSkipBtn();
            hideBackBtn();
        }
    };

    private WebViewFragment.AbsAppearanceCallback mCallback = new WebViewFragment.AbsAppearanceCallback(this) {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mTitleFragment != null) {
                // Page titles override the launch title only when mForceUseTitle is true; with no
                // title fragment nothing changes.
                if (mForceUseTitle) {
                    mTitleFragment.setTitleText(title);
                }
            }
        }

        @Override
        public void changeHeight(int height) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every new page load re-enables the back button and restores the default finish
            // handling, undoing any left item a previous page installed through setNavigationBar.
            if (mTitleFragment != null) {
                mTitleFragment.setBackBtnEnableState(true);
                mTitleFragment.setBackListener(finishActivityListener);
            }
            showBackBtn();
            // Clears any back-key takeover so a new page must call setNavigationBar again to
            // intercept the hardware back key.
            enableAndroidBackBtn = true;
            androidBackBtnId = 0;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        protected void handleBackAction(Object msg) {

        }
    };

    private OnClickListener mRightListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Right buttons built from page JSON carry their RightBtnInfo as the view tag; clicks
            // on views without such a tag are ignored.
            Object tag = v.getTag();
            Logger.debug(JsSupportWebAcitivity.this, "shobal, tag = " + tag);
            if (tag != null && tag instanceof RightBtnInfo) {
                RightBtnInfo info = (RightBtnInfo) tag;
                // Selectable buttons have their checked state updated before the click is
                // forwarded to the page through the API channel.
                if (info.selectable) {
                    if (mTitleFragment != null) {
                        mTitleFragment.updateBtnCheckedState(v, info);
                    }
                }
                mFragment.getApiChanel().onRightBtnClicked((RightBtnInfo) v.getTag());
            }
        }
    };

    /*
     * 返回键：H5 通过 androidBackBtn 接管时，回调给 H5，不关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        // Only the first key-down of a back press is considered; repeats from holding the key go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // With a takeover active, for example androidBackBtnId 3, the page receives a JSON
            // object holding id 3 wrapped in single quotes, and the method returns false without
            // calling super.onKeyDown.
            if (!enableAndroidBackBtn && jsCallback != null) {
                Map<String, Object> obj = new HashMap<String, Object>();
                obj.put("id", androidBackBtnId);
                this.jsCallback.invoke("'" + JsonResults.toJson(obj) + "'");
                return handle;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result is also forwarded to the web fragment so pages that started another activity
        // get the outcome.
        super.onActivityResult(requestCode, resultCode, intent);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @CoreEvent(coreClientClass = ISharpTabsClient.class)
    public void onSharpInfos(Object data) {
        // Only SharpGirlsInfo payloads are handled, and only while the activity is resumed; events
        // arriving in the background are dropped.
        if (data instanceof ApiChannel.SharpGirlsInfo) {
            if (isResume()) {
                onSharpGirlsInfo((ApiChannel.SharpGirlsInfo) data);
            }
        }
    }

    @Override
    public void hideBackBtn() {
        if (mTitleFragment != null) {
            mTitleFragment.SetBackBtnState(View.GONE);
        }
    }

    @Override
    public void showBackBtn() {
        if (mTitleFragment != null) {
            // Pages opened from the bind-phone flow never get the title back button back, even
            // when a page asks to show it.
            if (isFromBindPhoneFromLogin) {
                //设置:绑定手机不显示返回按键
                return;
            }
            mTitleFragment.SetBackBtnState(View.VISIBLE);
        }
    }

    public void onSharpGirlsInfo(ApiChannel.SharpGirlsInfo data) {
        if (data == null) {
            Logger.warn(this, "shobal, data is NULL");
            return;
        }
        Logger.debug(this, "shobal, info = " + data);
        handleInfo(data);
    }

    private void handleInfo(ApiChannel.SharpGirlsInfo info) {
        Logger.debug(this, "shobal, info = " + info);
        // Dispatches on the payload type; each handler checks that info.info has the JSON or
        // String type it needs and logs and returns otherwise.
        ApiChannel.SharpGirlsInfo.Type type = info.type;
        if (type == ApiChannel.SharpGirlsInfo.Type.SET_RIGHT_BTN) {
            setRightBtn(info);
        } else if (type == ApiChannel.SharpGirlsInfo.Type.SET_TITLE) {
            setTitleInfo(info);
        } else if (type == ApiChannel.SharpGirlsInfo.Type.SHARE) {
            share(info);
        } else if (type == ApiChannel.SharpGirlsInfo.Type.NAV_TITLE_INFO) {
            setNavTitle(info);
        } else if (type == ApiChannel.SharpGirlsInfo.Type.UPDATE_MSG_STATUS) {
            updateMsgStatus(info);
        } else {
            Logger.warn(this, "shobal, no type match, info = " + info);
        }
    }

    private void updateMsgStatus(ApiChannel.SharpGirlsInfo info) {
        Object msgs = info.info;
        if (msgs == null) {
            Logger.error(this, "shobal, updateMsgStatus info is NULL");
            return;
        }
        if (!(msgs instanceof JSONObject)) {
            Logger.warn(this, "shobal, updateMsgStatus info is not JSONObject");
            return;
        }
        // optInt yields 0 and optString an empty string when a key is missing, so an incomplete
        // payload still calls updateMsgStatus with those defaults.
        int id = ((JSONObject) msgs).optInt("itemId");
        String badge = ((JSONObject) msgs).optString("badge");
        if (mTitleFragment != null) {
            mTitleFragment.updateMsgStatus(id, badge);
        }
    }

    private void setNavTitle(ApiChannel.SharpGirlsInfo info) {
        Logger.debug(this, "shobal, SharpGirlsInfo info  = " + info);
        if (info.info == null) {
            Logger.error(this, "shobal, setNavTitle info is NULL");
            return;
        }
        if (!(info.info instanceof JSONObject)) {
            Logger.warn(this, "shobal, setNavTitle info is not JSONObject");
            return;
        }
        int isShowImage = ((JSONObject) info.info).optInt("titleImage");
        JSONArray rightItems = ((JSONObject) info.info).optJSONArray("rightItems");
        String title = ((JSONObject) info.info).optString("title");
        // Any positive titleImage shows the bundled logo drawable instead of text; with 0 or a
        // missing key an empty title leaves the current text unchanged.
        if (isShowImage > 0) {
            if (mTitleFragment != null) {
                mTitleFragment.setTitleImage(R.drawable.title_1931_logo);
            }
        } else {
            if (!CollectionUtils.isEmpty(title)) {
                if (mTitleFragment != null) {
                    mTitleFragment.setTitleText(title);
                }
            }
        }
        // Always called, so even a payload with no rightItems clears the existing right buttons.
        addRigthBtn(rightItems);
    }

    private void share(ApiChannel.SharpGirlsInfo info) {
        final ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
        // The share API is looked up from the API manager on each call; if it is absent nothing is
        // shown.
        if (info.info == null || shareApi == null) {
            Logger.error(this, "shobal, share info or shareapi is NULL");
            return;
        }
        if (!(info.info instanceof JSONObject)) {
            Logger.warn(this, "shobal, share info is not JSONObject");
            return;
        }
        String content = ((JSONObject) info.info).optString("content");
        final String title = ((JSONObject) info.info).optString("title");
        String imageUrl = ((JSONObject) info.info).optString("imageUrl");
        String shareUrl = ((JSONObject) info.info).optString("shareUrl");
        final String musicUrl = ((JSONObject) info.info).optString("musicUrl");
        final String videoUrl = ((JSONObject) info.info).optString("videoUrl");
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.title = title;
        shareRequest.titleUrl = shareUrl;
        // The share text is assembled from a fixed prefix, the title, the share URL and a fixed
        // suffix, separated by spaces.
        shareRequest.text = "// #我在看1931# " + title + " " + shareUrl + " 来自@手机YY";
        shareRequest.imageUrl = imageUrl;
        shareRequest.url = shareUrl;
        shareRequest.showText = false;
        shareRequest.context = this;
        shareRequest.notificationIcon = R.drawable.ic_launcher_yy;

        // Without an image URL a bundled drawable is decoded into a bitmap so the share still
        // carries an image.
        if (CollectionUtils.isEmpty(shareRequest.imageUrl)) {
            Logger.info(this, "no imageurl, use default.");
            shareRequest.imageData = BitmapFactory.decodeResource(getResources(), R.drawable.yy_bear_logo);
        }

        shareApi.showShare(this, shareRequest, new BaseShareContentCustomizeCallback() {
            @Override
            public boolean onShare(BasePlatform platform, BasePlatform.ShareParams params) {
                //如果是微信好友、微信朋友圈，则设置musicUrl和分享类型
                if (platform != null && platform.getName() != null) {
                    String platformName = platform.getName();
                    Logger.info(this, "platformName=" + platformName);

                    // Extra media fields are applied only for the two platforms named by
                    // getWechatMomentsName and getWechatName, and never for the name from
                    // getSinaWeiboName.
                    if (!platformName.equals(shareApi.getSinaWeiboName())
                            && (platformName.equals(shareApi.getWechatMomentsName()) || platformName.equals(shareApi.getWechatName()))) {
                        if (!TextUtils.isEmpty(musicUrl)) {
                            params.setMusicUrl(musicUrl);
                            params.setShareType(5);
                        }
                        // Checked after the music URL, so when both URLs are present the share
                        // type ends as 6 while the music URL stays set.
                        if (!TextUtils.isEmpty(videoUrl)) {
                            params.setShareType(6);
                        }
                    }
                }
                // Returns false for every platform after adjusting the parameters.
                return false;
            }
        });

    }

    private void setTitleInfo(ApiChannel.SharpGirlsInfo info) {
        if (info.info == null) {
            Logger.error(this, "shobal, setTitleInfo info is NULL");
            return;
        }
        if (!(info.info instanceof String)) {
            Logger.warn(this, "shobal, setTitleInfo info is not String");
            return;
        }
        String title = (String) info.info;
        if (mTitleFragment != null) {
            mTitleFragment.setTitleText(title);
        }
    }

    private void setRightBtn(ApiChannel.SharpGirlsInfo info) {
        Logger.debug(this, "shobal, setRightBtn info = " + info);
        if (info.info == null) {
            Logger.error(this, "shobal, setRightBtn info is NULL");
            return;
        }
        if (!(info.info instanceof JSONArray)) {
            Logger.warn(this, "shobal, setRightBtn info is not JSONArray");
            return;
        }
        JSONArray array = (JSONArray) info.info;
        // An empty array returns before clearing, so existing right buttons stay.
        if (array == null || array.length() <= 0) {
            return;
        }
        if (mTitleFragment != null) {
            mTitleFragment.clearTitle();
        }
        addRigthBtn(array);
    }

    private void addRigthBtn(JSONArray array) {
        Logger.debug(this, "shobal, addRightBtn array = " + array);
        // Clears before the null check, so a null array still removes current right buttons.
        if (mTitleFragment != null) {
            mTitleFragment.clearTitle();
        }
        if (array == null) {
            Logger.warn(this, "shobal, array is NULL");
            return;
        }

        try {
            // The array is round-tripped through its string form into RightBtnInfo objects; any
            // parse or view error is caught and logged, leaving the bar cleared.
            List<RightBtnInfo> btns = JsonResults.parseJsonList(array.toString(), RightBtnInfo.class);
            if (btns != null && btns.size() > 0) {
                if (mTitleFragment != null) {
                    // The container is sized for the button count before the buttons are added one
                    // by one with the shared mRightListener.
                    mTitleFragment.setRightContainerWidth(btns.size());
                }
                for (RightBtnInfo info : btns) {
                    if (mTitleFragment != null) {
                        mTitleFragment.addRightBtn(info, mRightListener);
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(TAG, t);
        }
    }

    private void addFeedBackRightBtn() {
        if (mTitleFragment != null) {
            mTitleFragment.clearTitle();
            RightBtnInfo info = new RightBtnInfo();
            info.title = "意见反馈";

            mTitleFragment.addRightBtn(info, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String appId = "";
                    if (mFragment != null) {
                        appId = mFragment.getAppId();
                    }
                    NavigationUtils.toSuggestFeedBack(JsSupportWebAcitivity.this, appId);
                }
            }, 16);
        }
    }

    private void addSkipBtn() {
        if (mTitleFragment != null) {
            mTitleFragment.clearTitle();
            RightBtnInfo info = new RightBtnInfo();
            // Wrap-content width lets the button fit its label instead of a fixed width.
            info.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            info.title = "跳过";
            mTitleFragment.addRightBtn(info, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A statistic event is sent before closing; finish() then runs the bind-phone
                    // handling because this button only appears in that flow.
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51410", "0002", PushNotifyHelper.getStatisticProperty());
                    finish();
                }
            }, 16);
        }
    }


    @Override
    public void setNavigationBar(String configInfo, final IApiModule.JsCallback jsCallback) {
        // The callback is stored before parsing, so later clicks and back-key presses report to
        // the most recent caller even if this configuration fails to parse.
        this.jsCallback = jsCallback;
        JSONObject title = null;
        final LeftItem leftItem = new LeftItem();
        JSONObject leftItemObj = null;
        JSONObject rightItem = null;
        JSONObject androidBackBtn = null;

        try {
            // If configInfo is not valid JSON the error is logged and every part stays null, so
            // nothing below changes the bar.
            JSONObject allObj = new JSONObject(configInfo);
            title = allObj.optJSONObject("title");
            leftItemObj = allObj.optJSONObject("leftItem");
            rightItem = allObj.optJSONObject("rightItem");
            androidBackBtn = allObj.optJSONObject("androidBackBtn");
            if (androidBackBtn != null) {
                // The id is stored as soon as it is parsed, but takeover is only switched on
                // further down, inside the title-fragment block.
                androidBackBtnId = androidBackBtn.optInt("id");
            }
        } catch (Exception e) {
            Logger.error(this, e);
        }

        if (leftItemObj != null) {
            try {
                // optString returns an empty string for a missing key, so a button is disabled
                // only when enabled is exactly "false"; missing hidden means false and missing id
                // means 0.
                leftItem.enableStr = leftItemObj.optString("enabled");
                leftItem.isHide = leftItemObj.optBoolean("hidden");
                leftItem.leftItemId = leftItemObj.optInt("id");
                // The floating back button is visible only in full-screen mode; there a non-zero
                // id sends clicks to the page, while id 0 restores the finish handling.
                if (backBtn != null && backBtn.getVisibility() == View.VISIBLE) {
                    if (leftItem.leftItemId != 0) {
                        backBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Logger.info(TAG, "FullScreenMode backBtn clicked : call H5 self back");
                                if (JsSupportWebAcitivity.this.jsCallback != null) {
                                    Map<String, Object> obj = new HashMap<String, Object>();
                                    obj.put("id", leftItem.leftItemId);
                                    JsSupportWebAcitivity.this.jsCallback.invoke("'" + JsonResults.toJson(obj) + "'");
                                }
                            }
                        });
                    } else {
                        backBtn.setOnClickListener(finishActivityListener);
                    }
                }
            } catch (Throwable e) {
                Logger.error(TAG, "Left Item parse error : " + e);
            }
        }


        // Everything below needs an attached title fragment; in full-screen mode the title, right
        // item and back-key takeover are ignored.
        if (mTitleFragment != null && mTitleFragment.isAdded()) {
            if (title != null) {
                String titleStr = title.optString("title");
                mTitleFragment.setTitleText(titleStr);
            }
            if (leftItemObj != null) {
                if (leftItem.enableStr != null && leftItem.enableStr.equals("false")) {
                    mTitleFragment.setBackBtnEnableState(false);
                } else {
                    mTitleFragment.setBackBtnEnableState(true);
                }

                // A non-zero id replaces the finish handling with a callback to the page; id 0
                // puts finishActivityListener back.
                if (leftItem.leftItemId != 0) {
                    mTitleFragment.setBackListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (JsSupportWebAcitivity.this.jsCallback != null) {
                                Map<String, Object> obj = new HashMap<String, Object>();
                                obj.put("id", leftItem.leftItemId);
                                JsSupportWebAcitivity.this.jsCallback.invoke("'" + JsonResults.toJson(obj) + "'");
                            }
                        }
                    });
                } else {
                    mTitleFragment.setBackListener(finishActivityListener);
                }

                if (leftItem.isHide) {
                    hideBackBtn();
                } else {
                    showBackBtn();
                }
            }

            // The right item replaces all current right buttons, and clicks report its id, which
            // is 0 when the page gave none.
            if (rightItem != null) {
                RightBtnInfo rightBtnInfo = new RightBtnInfo();
                final String enableStr = rightItem.optString("enabled");
                boolean isHide = rightItem.optBoolean("hidden");
                final int rightItemId = rightItem.optInt("id");
                String rightTitle = rightItem.optString("title");
                String rightImg = rightItem.optString("img");
                String style = rightItem.optString("style");

                rightBtnInfo.style = style;
                rightBtnInfo.title = rightTitle;
                rightBtnInfo.hidden = isHide;
                rightBtnInfo.img = rightImg;
                mTitleFragment.clearTitle();
                if (enableStr != null && enableStr.equals("false")) {
                    rightBtnInfo.enable = false;
                } else {
                    rightBtnInfo.enable = true;
                }
                mTitleFragment.addNewRightBtn(rightBtnInfo, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JsSupportWebAcitivity.this.jsCallback != null) {
                            Map<String, Object> obj = new HashMap<String, Object>();
                            obj.put("id", rightItemId);
                            JsSupportWebAcitivity.this.jsCallback.invoke("'" + JsonResults.toJson(obj) + "'");
                        }
                    }
                });
            }

            if (androidBackBtn != null) {
                // A takeover needs a non-zero id: for example id 5 routes back presses to the
                // page, while id 0 returns them to the activity.
                if (androidBackBtnId != 0) {
                    enableAndroidBackBtn = false;
                } else {
                    enableAndroidBackBtn = true;
                }
            }
        }

    }

    @Override
    public void setTitleWithBackground(String configInfo, final IApiModule.JsCallback jsCallback) {
        // Same flow as setNavigationBar but with colours and image buttons; no back-key takeover
        // is read here.
        this.jsCallback = jsCallback;
        JSONObject title = null;
        JSONObject leftItem = null;
        JSONObject rightItem = null;
        try {
            JSONObject allObj = new JSONObject(configInfo);
            title = allObj.optJSONObject("title");
            leftItem = allObj.optJSONObject("leftItem");
            rightItem = allObj.optJSONObject("rightItem");
        } catch (Exception e) {
            Logger.error(this, e);
        }

        if (mTitleFragment != null && mTitleFragment.isAdded()) {
            if (title != null) {
                String titleStr = title.optString("title");
                mTitleFragment.setTitleText(titleStr);

                String textColor = title.optString("titletextcolor");
                // The colour is given as six hex digits without alpha; "ff" is prefixed to make it
                // opaque, for example "3366cc" becomes 0xff3366cc, whose int cast gives the signed
                // ARGB value.
                long l = Long.valueOf("ff" + textColor, 16);
                mTitleFragment.setTitleTextColor((int) l);

                String titleBgColor = title.optString("titlebackgroundcolor");
                long lb = Long.valueOf("ff" + titleBgColor, 16);
                mTitleFragment.setMyBackground((int) lb);
            }

            if (leftItem != null) {
                String enableStr = leftItem.optString("enabled");
                boolean isHide = leftItem.optBoolean("hidden");
                final int leftItemId = leftItem.optInt("id");

                String url = leftItem.optString("url");
                // The left item carries an image URL that replaces the back button image.
                mTitleFragment.addLeftButtonWithImageUlr(url);

                if (enableStr != null && enableStr.equals("false")) {
                    mTitleFragment.setBackBtnEnableState(false);
                } else {
                    mTitleFragment.setBackBtnEnableState(true);
                }

                if (leftItemId != 0) {
                    mTitleFragment.setBackListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (JsSupportWebAcitivity.this.jsCallback != null) {
                                Map<String, Object> obj = new HashMap<String, Object>();
                                obj.put("id", leftItemId);
                                JsSupportWebAcitivity.this.jsCallback.invoke("'" + JsonResults.toJson(obj) + "'");
                            }
                        }
                    });
                } else {
                    mTitleFragment.setBackListener(finishActivityListener);
                }

                if (isHide) {
                    hideBackBtn();
                } else {
                    showBackBtn();
                }
            }

            if (rightItem != null) {
                RightBtnInfo rightBtnInfo = new RightBtnInfo();
                final String enableStr = rightItem.optString("enabled");
                boolean isHide = rightItem.optBoolean("hidden");
                final int rightItemId = rightItem.optInt("id");
                String rightTitle = rightItem.optString("title");

                rightBtnInfo.title = rightTitle;
                rightBtnInfo.hidden = isHide;
                mTitleFragment.clearTitle();
                if (enableStr != null && enableStr.equals("false")) {
                    rightBtnInfo.enable = false;
                } else {
                    rightBtnInfo.enable = true;
                }

                // The right item gets both a text button and an image button from its url, and
                // both report the same id to the page.
                String rightUrl = rightItem.optString("url");
                mTitleFragment.addNewRightBtn(rightBtnInfo, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JsSupportWebAcitivity.this.jsCallback != null) {
                            Map<String, Object> obj = new HashMap<String, Object>();
                            obj.put("id", rightItemId);
                            JsSupportWebAcitivity.this.jsCallback.invoke("'" + JsonResults.toJson(obj) + "'");
                        }
                    }
                });

                mTitleFragment.addRightButtonWithImageUlr(rightUrl, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JsSupportWebAcitivity.this.jsCallback != null) {
                            Map<String, Object> obj = new HashMap<String, Object>();
                            obj.put("id", rightItemId);
                            JsSupportWebAcitivity.this.jsCallback.invoke("'" + JsonResults.toJson(obj) + "'");
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onShortCutPayDialog(String params, IApiModule.JsCallback jsCallback) {
        JSONObject allObj = null;
        try {
            Logger.verbose(this, "wwd webInterface onShortCutPayDialog invoke_2");
            allObj = new JSONObject(params);
            // getInt throws when source or balance is missing, and the outer catch then ignores
            // the whole call.
            int source = allObj.getInt("source");
            int balance = allObj.getInt("balance");
            // Only sources 1 and 2 open the recharge dialog; other values do nothing.
            if (source == 1 || source == 2) {
                Logger.verbose(this, "wwd webInterface onShortCutPayDialog init");
                try {
                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                        ShortCutRechargeController shortCutRechargeController = CoreManager3.getCore(MobileLiveCore.class).getShortCutRechargeController(true, source);
                        // A dialog that is already showing is left as is; the flag is set before
                        // show so a second call during display does not open another.
                        if (!shortCutRechargeController.isShowing()) {
                            shortCutRechargeController.setShowing(true);
                            shortCutRechargeController.setBalance(balance);
                            if (mFragment != null) {
                                // The controller gets the current WebView when the web fragment
                                // exists.
                                shortCutRechargeController.setWebView(mFragment.getWebView());
                            }
                            ((BaseChannelDialogFragment) shortCutRechargeController).show(getSupportFragmentManager(), ShortCutRechargeController.class.toString());
                        }
                    }
                }catch (Throwable e) {
                    Logger.error(this, "show ShortCutRechargeController error");
                }
            }
        } catch (Throwable e) {}
    }

    /**
     * Mutable holder created before the listeners, so the anonymous click listeners can read the
     * parsed values through a final reference.
     */
    class LeftItem {
        String enableStr = null;
        boolean isHide = false;
        int leftItemId = 0;
    }

    @Override
    protected void onDestroy() {
        // If the shake feature was switched on for the upstairs state, it is turned off and the
        // state cleared when this page is destroyed.
        if (CoreManager3.getCore(LiveStaticManager.class).isNowUpstairs()) { //关闭摇一摇
            CoreManager3.getCore(ShakeClient.class).turnShakeOff();
            CoreManager3.getCore(LiveStaticManager.class).setNowUpstairs(false);
        }
        super.onDestroy();
        // 如果要刷新上一个页面
        if (isReturnRefresh == 1) {
            // Only a return_refresh of 1 leads to RESULT_OK here.
            setResult(RESULT_OK);
        }
        // The popup is dismissed if it is still on screen at destruction.
        if(mMorePopupWindow != null && mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        }
    }

    /**
     * One record per page URL; lastLayerUrl is only read when backMode is the layer style.
     */
    class WebPageBackEntity {
        public String currentPageUrl;
        public String backMode;//back mode record.
        public String lastLayerUrl;// if mode is layer, lastLayerUrl is last layer url.
    }

    /**
     * 设置当前url webview 回退效果
     *
     * @param backMode
     */
    @CoreEvent(coreClientClass = ISettingClient.class)
    public void onSetPageBackMode(String backMode, String lastLayerUrl) {
        // The mode is tied to whatever URL the web fragment shows at the moment the event arrives.
        String currentUrl = mFragment.getCurrentUrl();
        WebPageBackEntity mode = new WebPageBackEntity();
        mode.currentPageUrl = currentUrl;
        mode.backMode = backMode;
        mode.lastLayerUrl = lastLayerUrl;
        mPageBackModeRecord.put(currentUrl, mode);
    }

    private OnClickListener finishActivityListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Logger.info(TAG, "finishActivityListener clicked");
            boolean flag = true;
            // An empty or null URL shows a toast and leaves flag true, so the page default style
            // is tried next and the activity otherwise finishes.
            String currentUrl = mFragment.getCurrentUrl();
            if(currentUrl == null || currentUrl.equals("")) {
                toast("当前页面地址异常");
                flag = true;
            } else {
                WebPageBackEntity mode = mPageBackModeRecord.get(currentUrl);
                if(mode != null) {
                    // Layer mode loads the recorded previous layer URL instead of closing, but
                    // only when that URL is valid; otherwise flag stays true.
                    if(mode.backMode != null && mode.backMode.equals(BACK_STYLE_LAYER)) {
                        if(URLUtil.isValidUrl(mode.lastLayerUrl)) {
                            mFragment.setUrl(mode.lastLayerUrl);
                            flag = false;
                        }
                    } else if(mode.backMode != null && mode.backMode.equals(BACK_STYLE_HISTORY)) {
                        // History mode goes back only when the WebView can go back and the current
                        // history index is above 2; for example index 3 steps back, while index 2
                        // leaves flag true and the page closes.
                        if (mFragment.getWebView().canGoBack()) {
                            WebBackForwardList list = mFragment.getWebView().copyBackForwardList();
                            if(list != null && list.getCurrentIndex() > 2) {
                                mFragment.getWebView().goBack();
                                flag = false;
                            } else {
                                flag = true;
                            }
                        }
                    } else if(mode.backMode != null && mode.backMode.equals(BACK_STYLE_SELF)) {
                        // Self mode leaves the back step to the page's pageSelfBack() function.
                        mFragment.loadJavaScript("pageSelfBack()");
                        flag = false;
                    } else {
                        // Any other recorded mode, including a null one, finishes at once, and
                        // flag is cleared so finish is not called again.
                        finish();
                        flag = false;
                    }
                }
            }
            Logger.info(this, "站点默认回退方式  pageDefBackStyle:" + pageDefBackStyle);
            // The page default history style applies only if nothing above has handled the click,
            // with the same index-above-2 rule.
            if (pageDefBackStyle != null && pageDefBackStyle.equals(BACK_STYLE_HISTORY)) {
                if (mFragment.getWebView().canGoBack()) {
                    WebBackForwardList list = mFragment.getWebView().copyBackForwardList();
                    if (list != null && list.getCurrentIndex() > 2) {
                        if (flag) {
                            mFragment.getWebView().goBack();
                            flag = false;
                        }
                    }
                }
            }

            // Reached when no mode or default style handled the click.
            if(flag) {
                finish();
            }

        }
    };

    @CoreEvent(coreClientClass = ISuggestClient.class)
    public void onSendFeedback() {
        // Closes only pages opened with the feedback option and only if the activity is still
        // valid.
        if (mUsePageFeedback && checkActivityValid()) {
            finish();
        }
    }

    /**
     * 修改密码成功后，被踢，关闭当前页面
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onModifyPwdKickOff() {
        finish();
    }

    /**
     * 当前页面被踢下线时是否自动关闭
     */
    @Override
    public boolean needAutoFinishWhenKickedOff() {
        // True only when the saved or launch extra equals the text "autoFinish"; null or any other
        // value keeps the page open.
        return autoFinish != null && autoFinish.equals(AUTO_FINISH);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values are what onCreate reads back from the saved state after recreation.
        outState.putString(DISABLE_REFRESH, disableRefresh);
        outState.putString(AUTO_FINISH, autoFinish);
        outState.putString(WEB_PAGE_BACK_STYLE, pageDefBackStyle);
    }

    @Override
    public void finish() {
        // Every close of a bind-phone page, whether through skip, back or an event, counts as a
        // skip and notifies BindPhoneClient listeners before finishing.
        if (isFromBindPhoneFromLogin) {
            addSkipCount();
            CoreManager3.notifyClients(BindPhoneClient.class, "onCloseBindPhone");
        }
        super.finish();
    }

    private void addSkipCount() {
        // A per-user counter under the key SkipBindPhoneCount, starting from 0 and raised by one
        // on each close.
        int skipCount = PrefsHelper.instance(LoginUtil.getUid()).getInt("SkipBindPhoneCount", 0);
        skipCount++;
        PrefsHelper.instance(LoginUtil.getUid()).putInt("SkipBindPhoneCount", skipCount);
    }

    public WebViewFragment getmFragment() {
        return mFragment;
    }
}
