/*
 * Hosts a web support chat page in a WebView and lets that page call into the app through one
 * JavaScript bridge, JsCallBack.invoke(module, name, params, cbName). Each answer goes back by
 * building a "javascript:fn(args)" string and loading it into the WebView on the UI thread. The
 * bridge saves state that later code reads: setNavigationBar stores a callback name and button
 * ids, which the title bar buttons and the back key then use, and openCameraOrAlbum stores a photo
 * type and callback name, which onActivityResult reads. The bridge acts only while the loading
 * page's host matches the host of the configured URL.
 */
package com.duowan.makefriends.clientservices;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.SysDeviceUtils;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.google.gson.Gson;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机器人客服Activity
 */
public class MachineServicesActivity extends MakeFriendsActivity
        implements View.OnClickListener,
        PersonCallBack.GetYYIdCallback {

    private MFTitle mTitleLayout;
    private ViewGroup mRoot;
    private WebView mWebView;
    /**
     * Button ids that setNavigationBar sets; null means the matching button just finishes the
     * activity instead of notifying the page.
     */
    private Integer mLeftBtnCallJsId;
    private Integer mRightBtnCallJsId;
    private Integer mBackCallId;
    /**
     * One callback name for every title and back button event, taken from the last
     * setNavigationBar call.
     */
    private String mBackCallName;
    /**
     * Callback name and photo type of the pending openCameraOrAlbum request, read when the picker
     * returns.
     */
    private String mCallNameImage;
    private Integer mLastChoosePhotoType;

    /**
     * Stays 0 until onGetYYId accepts an id, so myImid reports 0 before then.
     */
    private long mYYId = 0;
    /**
     * Volatile because onPageStarted writes it on the UI thread while bridge calls read it on
     * another thread.
     */
    private volatile String mCurrentPageUrl;
    /**
     * Replaced in onCreate by the intent's "url" extra.
     */
    private String mUrlMachineServices = "http://support.example/app/im.html?ft=app&appid=YOUR_APP_ID";
    public final static int REQUEST_CODE_UPLOAD_PHOTO = 101;

    private static final String INTENT_KEY_URL_MACHINE_SERVICES = "url";
    private static final String URL_MACHINE_SERVICES = "http://support.example/app/im.html?ft=app&appid=YOUR_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_machine_services);
        // The intent must carry the "url" extra, because both load URLs are built from this value;
        // both navigateFrom overloads always set it.
        mUrlMachineServices = getIntent().getStringExtra(INTENT_KEY_URL_MACHINE_SERVICES);
        try {
            mRoot = (ViewGroup) findViewById(R.id.root);
            // The WebView is built in code inside the try, so any Throwable while creating it logs
            // and closes the screen instead of crashing.
            mWebView = new WebView(this);
            mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added as the last child of the root, after the views from the layout.
            mRoot.addView(mWebView, mRoot.getChildCount());
        } catch (Throwable e) {
            LogFacade.error(this, "web view throw");
            finish();
            return;
        }
        mTitleLayout = (MFTitle) findViewById(R.id.mf_title);
        mTitleLayout.setTitle(R.string.ww_im_ask);
        mTitleLayout.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBntBack(mLeftBtnCallJsId);
            }
        });
        mTitleLayout.setRightTextBtn(R.string.ww_im_feedback, R.color.ww_werewolf_in_advice_blue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WereWolfStatistics.reportFeedBackEvent(1, "suggest");
                onClickRightBnt(mRightBtnCallJsId);
                FeedBackActivity.navigateFrom(MachineServicesActivity.this);
            }
        });
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDisplayZoomControls(false); // 不显示webview缩放按钮
        webSettings.setBuiltInZoomControls(true); // 支持缩放
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setInitialScale(100); // 按原图显示，不针对分辨率适应
        // The page reaches JsCallBack.invoke under this name.
        mWebView.addJavascriptInterface(new JsCallBack(), "AndroidJSInterfaceV2");
        // The app's own page counts from its load on; onPageStarted follows later navigations.
        mCurrentPageUrl = mUrlMachineServices;
        // A logged-out user (uid 0) gets the plain URL. Otherwise uid and web ticket are appended,
        // for example base "...?ft=app&appid=X" becomes "...&uid=123&ticket=T".
        mWebView.loadUrl(NativeMapModel.myUid() == 0 ? getMachineServices() : getManualServicesUrl());
        mWebView.setWebViewClient(new WebViewClient() {
            // Any non-empty link opens inside this same WebView, never in an outside browser;
            // returning true tells the WebView the app handled it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.isEmpty()) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records each page as it starts, so isSupportHost judges the page now loading
                // rather than the first one.
                mCurrentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        // Asks for the user's own YY id; onGetYYId keeps it for the myImid query.
        VLApplication.instance().getModel(PersonModel.class).sendMyYYId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The WebView is torn down only when the activity is finishing. Nulling it makes
        // callJavaScript skip any answers that arrive late.
        if (isFinishing() && mWebView != null) {
            mRoot.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
            mRoot.removeAllViews();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private String getMachineServices() {
        return mUrlMachineServices;
    }

    /**
     * Returns true only when both URLs are non-null and have the same non-null host. For example,
     * if the page navigates to another host, every bridge call is ignored until a page on the
     * configured host loads again.
     */
    private boolean isSupportHost(String url) {
        if (url == null || mUrlMachineServices == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && TextUtils.equals(host, Uri.parse(mUrlMachineServices).getHost());
    }

    /**
     * Appends with '&', so the configured URL is expected to already contain a query string.
     */
    private String getManualServicesUrl() {
        return new StringBuilder(mUrlMachineServices)
                .append("&uid=")
                .append(NativeMapModel.myUid())
                .append("&ticket=")
                .append(getWebTicket())
                .toString();
    }

    private String getWebTicket() {
        return SdkWrapper.instance().getWebToken();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onGetYYId(Types.SUserYYId info) {
        // Ignores ids reported for any other user.
        if (info != null && info.uid == VLApplication.instance().getModel(PersonModel.class).myUid()) {
            mYYId = info.yyid;
        }
    }

    /**
     * Snapshot of app and device data that Gson turns into JSON by field name for the deviceInfo
     * query; every field is read once, in the constructor.
     */
    private static class DeviceInfo {

        String appVersion;
        String appBuild;
        String system;
        String systemVersion;
        String deviceName;
        String networkStatus;
        String carrierName;
        int carrier;
        String imei;
        String imsi;

        public DeviceInfo() {
            Application app = MakeFriendsApplication.getApplication();
            appVersion = CommonModel.getAppVersion(app);
            appBuild = CommonModel.getAppCode(app);
            system = "Android";
            systemVersion = SysDeviceUtils.getOsVersion();
            deviceName = SysDeviceUtils.getPhoneModelInfo();
            networkStatus = NetworkUtils.getNetworkTypeName();
            carrierName = SysDeviceUtils.getCarrierName(app);
            carrier = carrierName2int(carrierName);
            imei = SysDeviceUtils.getIMEI(app);
            imsi = SysDeviceUtils.getIMSI(app);
        }

        /**
         * Each of three fixed carrier names maps to 1, 2 or 3; an empty, null or unknown name
         * gives 0.
         */
        private static int carrierName2int(String carrierName) {
            int carrier = 0;
            if (!TextUtils.isEmpty(carrierName)) {
                if (carrierName.equals("中国移动")) {
                    carrier = 1;
                } else if (carrierName.equals("中国联通")) {
                    carrier = 2;
                } else if (carrierName.equals("中国电信")) {
                    carrier = 3;
                }
            }
            return carrier;
        }

        /**
         * Any exception while gathering or serializing yields "", so the page's callback is then
         * called with no argument, as "javascript:cb()".
         */
        public static String toJson() {
            String info = "";
            try {
                DeviceInfo device = new DeviceInfo();
                Gson gson = new Gson();
                info = gson.toJson(device);
            } catch (Exception e) {
            }
            return info;
        }
    }


    /**
     * Bridge object exposed to the page. Its methods are called on a WebView background thread, so
     * every UI change or loadUrl is posted with runOnUiThread.
     */
    private class JsCallBack {
        public JsCallBack() {
        }

        @JavascriptInterface
        public void invoke(String module, String name, String params, final String cbName) {
            // Every call is logged, including ones the host check then rejects.
            LogFacade.info(MachineServicesActivity.this, "module:" + module + " name:" + name + " params:" + params + " cbName:" + cbName);
            if (!isSupportHost(mCurrentPageUrl)) {
                return;
            }
            // data
            if (module.equals("data")) {
                if (name.equals("isLogined")) {
                    // Booleans and numbers go out as bare literals, for example
                    // "javascript:cb(true)". The ticket is quoted by toJSString so it becomes a JS
                    // string.
                    callJavaScript(cbName, NativeMapModel.myUid() == 0 ? false : true);
                } else if (name.equals("myUid")) {
                    callJavaScript(cbName, NativeMapModel.myUid());
                } else if (name.equals("myImid")) {
                    callJavaScript(cbName, mYYId);
                } else if (name.equals("webTicket")) {
                    callJavaScript(cbName, toJSString(getWebTicket()));
                }
            }
            // device
            else if (module.equals("device")) {
                if (name.equals("deviceInfo")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The device JSON goes into the call unquoted, so the page receives an
                            // object literal.
                            String str = appendJavaScriptCallBack(cbName, DeviceInfo.toJson());
                            mWebView.loadUrl(str);
                        }
                    });
                } else if (name.equals("networkStatus")) {
                    // Answers 1 for Wi-Fi, 2 for 2G/3G/4G and 0 otherwise.
                    callJavaScript(cbName, getNetWorkStatus());
                }
            }
            // ui
            else if (module.equals("ui")) {
                if (name.equals("showLoginDialog")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.navigateForm(MachineServicesActivity.this);
                        }
                    });
                } else if (name.equals("openCameraOrAlbum")) {
                    try {
                        // params must hold an integer "type". If it is missing or malformed, the
                        // error is only logged and no picker opens.
                        JSONObject object = new JSONObject(params);
                        final int type = object.getInt("type");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Saved before the picker starts so onActivityResult knows which
                                // JS function to answer.
                                mCallNameImage = cbName;
                                choosePhoto(type, true, REQUEST_CODE_UPLOAD_PHOTO);
                            }
                        });
                    } catch (JSONException e) {
                        LogFacade.error(MachineServicesActivity.this, e.toString());
                    } catch (Exception e) {
                        LogFacade.error(MachineServicesActivity.this, e.toString());
                    }
                } else if (name.equals("setNavigationBar")) {
                    try {
                        // Parsing happens on the bridge thread. The results are copied into final
                        // locals, and only the UI thread writes the fields and the title. For
                        // example, {"title":{"title":"Help"},"leftItem":{"id":5}} sets the title,
                        // makes the left id 5 and leaves the left button enabled. Because
                        // rightItem and androidBackBtn are absent, the right id and back id become
                        // null.
                        JSONObject object = new JSONObject(params);
                        String titleBeforeLooper = "";
                        Integer leftBtnId_tmpBeforeLooper = null;
                        boolean LeftBtnEnabled = true;
                        // title
                        JSONObject title = object.optJSONObject("title");
                        if (title != null) {
                            titleBeforeLooper = title.optString("title", "");
                        }
                        // leftItem
                        JSONObject leftItem = object.optJSONObject("leftItem");
                        if (leftItem != null) {
                            LeftBtnEnabled = leftItem.optBoolean("enabled", true);
                            // An item present without "id" yields 0, not null, so that button
                            // still sends {id:0} to the page instead of finishing.
                            leftBtnId_tmpBeforeLooper = leftItem.optInt("id", 0);
                        }
                        // rightItem
                        Integer rightBtnId_tmpBeforeLooper = null;
                        JSONObject rightItem = object.optJSONObject("rightItem");
                        if (rightItem != null) {
                            rightBtnId_tmpBeforeLooper = rightItem.optInt("id", 0);
                        }
                        // androidBackBtn
                        Integer backBtnId_tmpBeforeLooper = null;
                        JSONObject backBtnItem = object.optJSONObject("androidBackBtn");
                        if (backBtnItem != null) {
                            backBtnId_tmpBeforeLooper = backBtnItem.optInt("id", 0);
                        }
                        final String title_beforeLooper = titleBeforeLooper;
                        final Integer leftBtnId_beforeLooper = leftBtnId_tmpBeforeLooper;
                        final Integer rightBtnId_beforeLooper = rightBtnId_tmpBeforeLooper;
                        final Integer backBtnId_beforeLooper = backBtnId_tmpBeforeLooper;
                        final boolean final_LeftBtnEnabled = LeftBtnEnabled;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The same cbName serves all three buttons, and each call
                                // overwrites the ids from any earlier call.
                                mBackCallName = cbName;
                                mLeftBtnCallJsId = leftBtnId_beforeLooper;
                                mRightBtnCallJsId = rightBtnId_beforeLooper;
                                mBackCallId = backBtnId_beforeLooper;
                                // An empty or missing title keeps the current one.
                                if (!TextUtils.isEmpty(title_beforeLooper)) {
                                    mTitleLayout.setTitle(title_beforeLooper);
                                }
                                mTitleLayout.setEnableLeftBtn(final_LeftBtnEnabled);
                            }
                        });
                    } catch (JSONException e) {
                        LogFacade.error(MachineServicesActivity.this, e.toString());
                    } catch (Exception e) {
                        LogFacade.error(MachineServicesActivity.this, e.toString());
                    }
                } else if (name.equals("popViewController")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The JS call is queued before finish(), so the page is told true
                            // while the screen closes.
                            mWebView.loadUrl(appendJavaScriptCallBack(cbName, true));
                            finish();
                        }
                    });
                } else if (name.equals("showBackBtn")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTitleLayout.setLeftAreaVisible(true);
                        }
                    });
                } else if (name.equals("hideBackBtn")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTitleLayout.setLeftAreaVisible(false);
                        }
                    });
                } else if (name.equals("setPullRefreshEnable")) {
                    // do nothing
                }
            }
        }

    }

    private static String toJSString(String str) {
        // Wraps the value in single quotes so it lands in the call as a JS string literal, for
        // example T becomes 'T'.
        return "'" + str + "'";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key uses the androidBackBtn id, not the left button id. It always
        // consumes the event, so the activity closes only through onClickBntBack's fallback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBntBack(mBackCallId);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only notifies the page when an id and callback are set; the click listener opens the
     * feedback screen either way.
     */
    private void onClickRightBnt(Integer cbId) {
        if (cbId != null && !TextUtils.isEmpty(mBackCallName)) {
            // An id of 5 produces "javascript:cb({id:5})".
            callJavaScript(mBackCallName, String.format("{id:%d}", cbId));
        }
    }

    private void onClickBntBack(Integer cbId) {
        // With both an id and a callback set, the page decides what back does; otherwise the
        // activity finishes.
        if (cbId != null && !TextUtils.isEmpty(mBackCallName)) {
            callJavaScript(mBackCallName, String.format("{id:%d}", cbId));
        } else {
            finish();
        }
    }

    // 调用js
    private void callJavaScript(final String methodName, final Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    String call = appendJavaScriptCallBack(methodName, args);
                    mWebView.loadUrl(call);
                }
            }
        });
    }

    // 拼接js调用语句
    private String appendJavaScriptCallBack(final String methodName, final Object... args) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append(methodName);
        builder.append("(");
        if (args != null) {
            int length = args.length;
            for (int i = 0; i < length; i++) {
                if (i != 0) {
                    builder.append(',');
                }
                builder.append(args[i]);
            }
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Type 2 opens the camera screen and type 3 the album; any other type is recorded but starts
     * nothing.
     */
    private void choosePhoto(int type, boolean crop, int requestCode) {
        Intent intent = null;
        mLastChoosePhotoType = type;
        if (type == 2) {
            intent = new Intent(this, TakePhotoActivity.class);
        } else if (type == 3) {
            intent = new Intent(this, SelectPhotoActivity.class);
        } else {
            return;
        }
        intent.putExtra("crop", crop);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK upload result is handled, and only after a JS request saved its type
        // and callback name.
        switch (requestCode) {
            case REQUEST_CODE_UPLOAD_PHOTO: {
                if (resultCode == Activity.RESULT_OK) {
                    if (mLastChoosePhotoType == null || TextUtils.isEmpty(mCallNameImage)) {
                        LogFacade.error(this, "js not call upload photo");
                        return;
                    }
                    // The picker returns the chosen image path under "selectedImages"; a path that
                    // is not an image is logged and not sent.
                    String filePath = data.getStringExtra("selectedImages");
                    if (!YYImageUtils.isImage(filePath)) {
                        LogFacade.error(this, "%s is not a valid image file, do not upload", filePath);
                        return;
                    }
                    Bitmap bitmap = null;
                    File file = new File(filePath);
                    // Files over 5 MiB (5,242,880 bytes) are decoded with inSampleSize equal to
                    // their size in whole MiB. For example, an 8 MiB file gives 8, so each side
                    // decodes at one eighth.
                    if (file.length() > 1024 * 1024 * 5) { //if pic file big than 5M
                        LogFacade.info(this, "%s selected image file size must more than 1.5M, try to compress", filePath);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = (int) file.length() / 1024 / 1024;
                        bitmap = BitmapFactory.decodeFile(filePath, options);
                    } else {
                        bitmap = BitmapFactory.decodeFile(filePath);
                    }
                    callJSUploadImage(bitmap, filePath);
                }
                break;
            }
        }
    }

    /**
     * Folds the network type into the codes the page expects: Wi-Fi 1, any 2G/3G/4G 2, anything
     * else 0.
     */
    private static int getNetWorkStatus() {
        NetworkUtils.TNetworkType type = NetworkUtils.getNetworkType();
        if (type == NetworkUtils.TNetworkType.Wifi) {
            return 1;
        } else if (type == NetworkUtils.TNetworkType.Mobile2G ||
                type == NetworkUtils.TNetworkType.Mobile3G ||
                type == NetworkUtils.TNetworkType.Mobile4G) {
            return 2;
        }
        return 0;
    }


    /**
     * Builds a one-element JSON array holding a base64 "thumbnail" and a "localFileName". If
     * decoding failed or the path is empty, that field is an empty string. The photo type goes
     * first, for example "javascript:cb(3,[{...}])".
     */
    private void callJSUploadImage(Bitmap bitmap, String filePath) {
        StringBuilder builder = new StringBuilder();
        builder.append("[{\"thumbnail\":\"");
        if (bitmap != null) {
            String base64Str = CommonUtils.bitmap2Base64(bitmap);
            builder.append(base64Str);
        }
        builder.append("\"");
        builder.append(",\"localFileName\":\"");
        if (!TextUtils.isEmpty(filePath)) {
            builder.append(filePath);
        }
        builder.append("\"");
        builder.append("}]");
        callJavaScript(mCallNameImage, mLastChoosePhotoType, builder.toString());
    }

    /**
     * Opens the screen on the built-in support URL.
     */
    public static void navigateFrom(Context context) {
        navigateFrom(context, URL_MACHINE_SERVICES);
    }

    /**
     * The given url is both the page loaded and the host the bridge accepts calls from.
     */
    public static void navigateFrom(Context context, String url) {
        Intent intent = new Intent(context, MachineServicesActivity.class);
        intent.putExtra(INTENT_KEY_URL_MACHINE_SERVICES, url);
        context.startActivity(intent);
    }
}
