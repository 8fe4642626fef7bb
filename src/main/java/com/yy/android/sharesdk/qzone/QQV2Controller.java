/*
 * Connects an app to Tencent's QQ SDK for QQ login, fetching the user's profile, and sharing to QQ
 * or Qzone, behind the AbsSdkController interface. initApp creates the Tencent instance and
 * restores any stored token, so it must run before bind, bindUserInfo or share can reach the SDK.
 * bind logs in and keeps the resulting QTokenInfoV2 in memory and in onRecordListener's storage;
 * bindUserInfo reuses that token to call the graph.qq.com user-info endpoint. Login and share
 * results come back through onActivityResult, which the host must forward to handleOnResult; that
 * routes them to the current qqShareListener. Most outcomes reach callers through the inherited
 * handler.
 */
package com.yy.android.sharesdk.qzone;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.zone.tauth.TencentOpenAPI;
import com.tencent.zone.tauth.bean.OpenId;
import com.tencent.zone.tauth.http.Callback;
import com.yy.android.sharesdk.AbsSdkController;
import com.yy.android.sharesdk.entity.OtherConfig;
import com.yy.android.sharesdk.entity.ShareSnsContent;
import com.yy.android.sharesdk.impl.BindInfo;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.impl.OnRecordListener;
import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.log.LogUtil;
import com.yy.android.sharesdk.newhttp.HttpCallbackV1;
import com.yy.android.sharesdk.newhttp.HttpReqImpV1;
import com.yy.android.sharesdk.newhttp.HttpReqV1;
import com.yy.android.sharesdk.newhttp.HttpServiceV1;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QQV2Controller extends AbsSdkController {
    private static final String TAG = "QZoneV2Controller";
    /**
     * Replaced with a new instance on every bind call; getAuthResult exposes it so an intent
     * receiver can pass login extras to msgReceive.
     */
    private AuthResult authResult = null;
    private String openId;
    private QZoneInfo qZoneInfo;
    /**
     * Cached login token, set by login, by msgReceive or by loadBindState from storage, and
     * cleared by reset; getQzoneInfoV3 dereferences it, so it must be set first.
     */
    private QTokenInfoV2 qTokenInfo;
    /**
     * Listener of the most recent bind call; every login path, including the AuthResult callbacks,
     * reports to it rather than to a listener passed per call.
     */
    private OnActionResultListener onBindListener;
    private static final String MALE = "男";


    /**
     * Stays null until initApp succeeds, so each SDK call below checks it first.
     */
    private Tencent tencent;

    public QQV2Controller(OnRecordListener onRecordListener, int snsType) {
        super(onRecordListener, snsType);
    }

    @Override
    public void initApp(String appKey, String appInfo, String redirectUrl, OtherConfig otherConfig) {
        super.initApp(appKey, appInfo, redirectUrl, otherConfig);
        // A null listener means an init failure here gives no callback; the method just returns
        // before the Tencent instance is created.
        if (!isFinishInit(null)) {
            return;
        }

        LogUtil.d("class exist ,  tencnet , appKey = %s, onRecordListener.getContext() = %s ", appKey,
                onRecordListener.getContext() == null);
        tencent = Tencent.createInstance(appKey, onRecordListener.getContext().getApplicationContext());
        // Loads any saved token into qTokenInfo without a callback, so a restarted app is bound
        // again without a new login.
        loadBindState(null);
    }

    @Override
    public boolean isAppInstalled() {
        return checkQQPackage();
    }

    @Override
    public void bind(Activity act, final OnActionResultListener onActionResultListener) {
        LogUtil.d(TAG, " QZoneV2 bind ");
        // On failure isFinishInit has already reported the error code to the listener.
        if (!isFinishInit(onActionResultListener)) {
            return;
        }
        onBindListener = onActionResultListener;
        authResult = new AuthResult();

        // new Handler() binds to the calling thread's Looper, so bind must be called from a thread
        // that has one, such as the main thread.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                /**
                 * 如果session无效，就不调用logout
                 */
                if (tencent != null && tencent.isSessionValid()) {
                    // Logging out a still-valid session first makes the SDK show the login screen
                    // again instead of silently reusing the old session.
                    tencent.logout(act);
                }
                qqLogin(act);
            }
        });

    }

    /**
     * QQ登录
     */
    private void qqLogin(Activity act) {
        // Stored in the shared qqShareListener field instead of a local, because handleOnResult
        // hands login results to whatever that field holds when the activity result arrives.
        qqShareListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    Log.e("sharesdk_dev"," tencent.login onComplete ");
                    JSONTokener jToken = new JSONTokener(o.toString());
                    // getString throws JSONException when a key is missing, and so does the cast
                    // when the response is not an object; the catch below then reports failure.
                    JSONObject jObj = (JSONObject) jToken.nextValue();
                    // 必须要有access_token和expires_in这两个参数,否则登录失败
                    String token = jObj.getString("access_token");
                    String expiresIn = jObj.getString("expires_in");

                    openId = jObj.getString("openid");

                    if (!TextUtils.isEmpty(token)) {
                        qTokenInfo = new QTokenInfoV2();
                        qTokenInfo.setAppId(getAppKey());
                        qTokenInfo.setAccessToken(token);
                        qTokenInfo.setOpenId(openId);
                        // Only a pure digit string is parsed, e.g. "7776000" becomes 7776000; any
                        // other value leaves the token's default expiry untouched.
                        if (expiresIn.matches("[0-9]+")) {
                            qTokenInfo.setExpiresIn(Long.parseLong(expiresIn));
                        }
                        // Auth time is in seconds, to match expires_in when validity is checked.
                        qTokenInfo.setAuthTime(System.currentTimeMillis() / 1000);
                        // 存储token
                        onRecordListener.saveToken(qTokenInfo, getSnsType());
                        qZoneInfoSuccess(onBindListener);
                    } else {
                        qZoneInfoFail(onBindListener);
                    }
                } catch (Exception e) {
                    qZoneInfoFail(onBindListener);
                }
            }

            @Override
            public void onError(UiError uiError) {

                qZoneInfoFail(onBindListener);
            }

            @Override
            public void onCancel() {
                qZoneInfoCancel(onBindListener);
            }
        };
        if (tencent != null) {
            tencent.login(act, "all", qqShareListener);
        }
    }


    @Override
    public void bindUserInfo(final Activity context, final OnActionResultListener listener) {
        if(!isFinishInit(listener)){
            return;
        }
        // 有token和openId就直接请求,否则重新请求授权并获取openId
        if (qTokenInfo == null || TextUtils.isEmpty(qTokenInfo.getAccessToken())
                || TextUtils.isEmpty(qTokenInfo.getOpenId())) {
            // Wraps the caller's listener: on login success it goes straight on to the profile
            // request; failure and cancel pass through unchanged.
            bind(context, new OnActionResultListener() {
                @Override
                public void onCompleteSuc(TokenInfo info, BindInfo bindInfo, String url) {
                    getQzoneInfoV3(listener);
                }

                @Override
                public void onFail(int errorCode) {
                    if (listener != null) {
                        listener.onFail(errorCode);
                    }
                }

                @Override
                public void onCancel() {
                    if(listener != null){
                        listener.onCancel();
                    }
                }

                @Override
                public boolean isGetCode() {
                    return false;
                }
            });
        } else {
            getQzoneInfoV3(listener);
        }
    }

    @Override
    public void loadBindState(OnActionResultListener listener) {
        if(!isFinishInit(listener)){
            return ;
        }
        // A cached token is reported only when a listener is given; with a null listener, as from
        // initApp, the token is reloaded from storage instead.
        if (qTokenInfo != null && listener != null) {
            listener.onCompleteSuc(qTokenInfo, qZoneInfo, null);
        } else {
            TokenInfo tempToken = onRecordListener.obtainToken(getSnsType());
            if (tempToken != null) {
                // The cast assumes storage for this sns type only ever holds QTokenInfoV2, which
                // is what every save in this class writes.
                qTokenInfo = (QTokenInfoV2) tempToken;
                if (listener != null) {
                    if (qTokenInfo.isTokenValid()) {
                        listener.onCompleteSuc(qTokenInfo, qZoneInfo, null);
                    } else {
                        // An expired stored token is still kept in qTokenInfo; only the listener
                        // is told it failed.
                        listener.onFail(9);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onFail(21);
                }
            }
        }
    }

    @Override
    public void clearToken(OnActionResultListener listener) {
        if(!isFinishInit(listener)){
            return ;
        }
        // In-memory state is cleared before the stored token, so no later read finds the cleared
        // token.
        reset();
        onRecordListener.clearToken(getSnsType());
        if(tencent!=null){
            tencent.logout(onRecordListener.getContext());
        }
        listener.onCompleteSuc(null, null, null);
    }

    @Override
    public void share(Activity context, ShareSnsContent shareSnsContent, OnActionResultListener listener) {
        if (!isFinishInit(listener)) {
            return;
        }
        // The QQ SDK needs AuthActivity and AssistActivity declared in the manifest; without them
        // the share is refused with code 29 before any SDK call.
        if (!isConfigManifest()) {
            listener.onFail(29);
            return;
        }
        // Only sns types 6 and 8 share; any other type returns without calling the listener.
        if (getSnsType() == 6) {
            shareToQQ(context, shareSnsContent.getTitle(), shareSnsContent.getTextContext(), shareSnsContent.imgContext, shareSnsContent.getTargetUrl(), shareSnsContent.qqShareType, listener);
        } else if (getSnsType() == 8) {
            shareToQQZone(context, shareSnsContent.getTitle(), shareSnsContent.getTextContext(), shareSnsContent.imgContext, shareSnsContent.getTargetUrl(), listener);
        }
    }

    @Override
    public boolean reset() {
        qTokenInfo = null;
        qZoneInfo = null;
        return true;
    }

    /**
     * Default listener that only logs; qqLogin, shareToQQ and shareToQQZone replace it, so after
     * any of them this instance is gone.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            LogUtil.d(TAG, "-- QZone share onComplete --");
        }

        @Override
        public void onError(UiError uiError) {
            if (uiError != null) {
                LogUtil.d("-- QZone share onError | message = %s ,detail = %s-- ", uiError.errorMessage, uiError.errorDetail);
            }
        }

        @Override
        public void onCancel() {
            LogUtil.d(TAG, "-- QZone share onCancel --");
        }

    };


    /**
     * Handles a login result delivered as intent extras, as a path beside the SDK's IUiListener
     * login; it shares the outer token, openId and onBindListener state.
     */
    public class AuthResult {
        public void msgReceive(Intent intent) {
            Bundle exts = intent.getExtras();
            String raw = exts.getString("raw");
            String access_token = exts.getString("access_token");
            String expires_in = exts.getString("expires_in");
            String error = exts.getString("error");
            String errorDescription = exts.getString("error_description");
            String qqNum = exts.getString("qq_num");
            LogUtil.i(TAG, String.format("raw: %s, expires_in:%s,qqNum:%s", raw, expires_in, qqNum));

            // With no token, an error or error description means failure; if both are empty the
            // login is treated as cancelled.
            if (TextUtils.isEmpty(access_token)) {
                if (!TextUtils.isEmpty(error) || !TextUtils.isEmpty(errorDescription)) {
                    qZoneInfoFail(onBindListener);
                } else {
                    qZoneInfoCancel(onBindListener);
                }
                return;
            }

            qTokenInfo = new QTokenInfoV2();
            qTokenInfo.setAppId(getAppKey());
            qTokenInfo.setAccessToken(access_token);
            // Same digits-only rule as the SDK login path; a missing or non-numeric value keeps
            // the default expiry.
            if (expires_in != null && expires_in.matches("[0-9]+")) {
                qTokenInfo.setExpiresIn(Long.parseLong(expires_in));
            }

            qTokenInfo.setQqNum(qqNum);
            qTokenInfo.setAuthTime(System.currentTimeMillis() / 1000);
            // The token is saved here without an openId; bindSuccess saves it again once the
            // openId is known.
            onRecordListener.saveToken(qTokenInfo, getSnsType());

            // The openId lookup, and with it the success callback, runs only when a QQ number came
            // back; when qqNum is empty this method gives the bind listener no callback.
            if (!TextUtils.isEmpty(qqNum)) {
                getOpenId(access_token);


            }

        }

        private void getOpenId(String access_token) {
            if (access_token == null) {
                return;
            }

            TencentOpenAPI.openid(access_token, new Callback() {

                @Override
                public void onSuccess(Object obj) {
                    bindSuccess(obj);
                }

                @Override
                public void onFail(int ret, String msg) {
                    bindFail();
                }

                @Override
                public void onCancel(int flag) {
                    bindCancel();
                }
            });

        }


        private void bindCancel() {
            qZoneInfoCancel(onBindListener);
        }

        private void bindSuccess(Object obj) {
            if (obj instanceof OpenId) {
                OpenId openId = (OpenId) obj;
                // Qualified with the outer class because the local variable openId hides the
                // field.
                QQV2Controller.this.openId = openId.getOpenId();
                LogUtil.i(" QZone V2 openId = %s", QQV2Controller.this.openId);
                if (qTokenInfo != null) {
                    qTokenInfo.setOpenId(QQV2Controller.this.openId);
                }
                onRecordListener.saveToken(qTokenInfo, getSnsType());
                // Success is reported only for an OpenId result; any other object type gives no
                // callback.
                qZoneInfoSuccess(onBindListener);
            }
        }

        private void bindFail() {
            // Fails with code 23 rather than the code 16 that qZoneInfoFail sends, so callers can
            // tell an openId lookup failure from other failures.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (onBindListener != null) {
                        onBindListener.onFail(23);
                    }
                }
            });
        }

    }

    public AuthResult getAuthResult() {
        return authResult;
    }

    private void shareToQQ(Activity act, String title, String content, String fileContext, String url, int shareType, final OnActionResultListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", shareType);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);// 点击跳转的链接

        // The image goes as a web URL or as a local path depending on which inherited check
        // matches; if neither matches, no image is sent.
        if (isNetUrl(fileContext)) {
            params.putString("imageUrl", fileContext);
        } else if (isLocalFile(fileContext)) {
            params.putString("imageLocalUrl", fileContext);
        }
        // Checked before posting so a missing SDK instance only logs; the listener then gets no
        // callback.
        if (tencent == null) {
            LogUtil.e(TAG, " tencent == null ");
            return;
        }
        // The SDK call runs on the SDK's main-thread handler, and the listener is created there
        // too, just before the share starts.
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (tencent != null) {
                    // Replaces the shared listener so handleOnResult delivers this share's result
                    // to the caller's listener.
                    qqShareListener = new IUiListener() {

                        @Override
                        public void onComplete(Object o) {
                            LogUtil.d(TAG, "-- QZone share onComplete --");
                            // Passes the cached token and profile, which may be null if the user
                            // never bound.
                            listener.onCompleteSuc(qTokenInfo, qZoneInfo, "");
                        }

                        @Override
                        public void onError(UiError uiError) {
                            if (uiError != null) {
                                LogUtil.d("-- QZone share onError | message = %s ,detail = %s-- ",
                                        uiError.errorMessage, uiError.errorDetail);
                            }
                            listener.onFail(10);
                        }

                        @Override
                        public void onCancel() {
                            listener.onCancel();
                            LogUtil.d(TAG, "-- QZone share onCancel --");
                        }

                    };
                    tencent.shareToQQ(act, params, qqShareListener);
                }

            }
        });

    }


    private void shareToQQZone(Activity act, String title, String content, String fileContext, String url, final OnActionResultListener listener) {
        Bundle params = new Bundle();
        // Qzone sharing always sends request type 0; only the QQ share takes the type from the
        // content.
        params.putInt("req_type", 0);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);//点击跳转的链接
        ArrayList<String> imageUrls = new ArrayList<String>();
        // The single image string goes into a one-element list because Qzone takes the imageUrl
        // key as a string list; a null image still yields a list of size one.
        imageUrls.add(fileContext);
        params.putStringArrayList("imageUrl", imageUrls);

        if (tencent == null) {
            LogUtil.e(TAG, " tencent == null ");
            return;
        }
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (tencent != null) {
                    qqShareListener = new IUiListener() {

                        @Override
                        public void onComplete(Object o) {
                            LogUtil.d(TAG, "-- QZone share onComplete --");
                            listener.onCompleteSuc(qTokenInfo, qZoneInfo, "");
                        }

                        @Override
                        public void onError(UiError uiError) {
                            if (uiError != null) {
                                LogUtil.d("-- QZone share onError | message = %s ,detail = %s-- ",
                                        uiError.errorMessage, uiError.errorDetail);
                            }
                            listener.onFail(10);
                        }

                        @Override
                        public void onCancel() {
                            listener.onCancel();
                            LogUtil.d(TAG, "-- QZone share onCancel --");
                        }

                    };
                    tencent.shareToQzone(act, params, qqShareListener);
                }

            }
        });

    }


    //获取用户信息
    private String USERINFO_URL = "https://graph.qq.com/user/get_user_info?access_token=%s&oauth_consumer_key=%s&openid=%s";

    /**
     * Parses the profile from the old API's toString text rather than JSON. For "a:b\nc:d" the
     * name is ":b", taken from the first colon up to the first newline, and the URL is "http" plus
     * ":d", from the last colon to the end.
     */
    private void getQzoneInfoV2(final OnActionResultListener listener) {
        String token = qTokenInfo.getAccessToken();
        String openId = qTokenInfo.getOpenId();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openId)) {
            listener.onFail(21);
            return;
        }
        // Success is reported even for a null result, leaving qZoneInfo as it was.
        TencentOpenAPI.userInfo(token, getAppKey(), openId, new Callback() {

            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    String infoString = obj.toString();
                    LogUtil.i(TAG, infoString);
                    String name = "";
                    int beginIndex = infoString.indexOf(":");
                    int endIndex = infoString.indexOf("\n");
                    if (endIndex > beginIndex) {
                        name = infoString.substring(beginIndex, endIndex);
                        LogUtil.i("name =  %s", name.trim());
                    }
                    String url = null;
                    int lastIndex = infoString.lastIndexOf(":");
                    if (lastIndex != -1) {
                        url = infoString.substring(lastIndex);
                        url = "http" + url;
                        LogUtil.d(" url = %s ", url);
                    }


                    qZoneInfo = new QZoneInfo();
                    qZoneInfo.setFigureUrl(url);
                    qZoneInfo.setNick(name);

                }
                qZoneInfoSuccess(listener);
            }

            @Override
            public void onFail(int ret, String msg) {
                qZoneInfoFail(listener);
            }

            @Override
            public void onCancel(int flag) {
                qZoneInfoCancel(listener);
            }
        });
    }

    /**
     * Needs qTokenInfo to be non-null; bindUserInfo makes sure of that by running a login first
     * when the token or openId is missing.
     */
    private void getQzoneInfoV3(final OnActionResultListener listener) {
        String token = qTokenInfo.getAccessToken();
        String openId = qTokenInfo.getOpenId();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openId)) {
            listener.onFail(21);
            return;
        }
        // The placeholders take the token, app key and openId in order, matching the URL's
        // access_token, oauth_consumer_key and openid parameters.
        String url = String.format(USERINFO_URL, token, getAppKey(), openId);
        HttpReqV1 req = new HttpReqImpV1(url, "GET", 4, new HttpCallbackV1() {
            @Override
            public void onResult(Object object) {
                if (object == null) {
                    if (listener != null) {
                        listener.onFail(16);
                    }
                    return;
                }
                String json = object.toString();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString gives an empty string for a missing key, so a response without
                    // these fields still builds an info object with empty values.
                    String nick = jsonObject.optString("nickname");
                    String gender = jsonObject.optString("gender");
                    String portraitUrl = jsonObject.optString("figureurl_qq_2");
                    QZoneInfo info = new QZoneInfo();
                    info.setFigureUrl(portraitUrl);
                    info.setNick(nick);
                    // Gender 1 only when the text contains MALE; anything else, including an empty
                    // or missing gender, becomes 2.
                    if (gender.contains(MALE)) {
                        info.setGender(1);
                    } else {
                        info.setGender(2);
                    }
                    // Cached so later loadBindState and share callbacks report the same profile.
                    qZoneInfo = info;
                    if (listener != null) {
                        // Only the profile is sent; the token argument is null on this path.
                        listener.onCompleteSuc(null, info, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFail(16);
                    }
                }
            }

            @Override
            public void onError(Object object) {
                if (listener != null) {
                    listener.onFail(16);
                }
            }
        });
        // Queued for immediate sending; the callback then fires from the HTTP service, not from
        // this call.
        HttpServiceV1.getInstance().addImmediateReq(req);
    }

    private void qZoneInfoCancel(final OnActionResultListener listener) {
        // Posted through the inherited handler so every outcome reaches the listener the same way,
        // whichever thread the SDK callback ran on.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    private void qZoneInfoFail(final OnActionResultListener listener) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onFail(16);
                }
            }
        });
    }

    /**
     * qTokenInfo and qZoneInfo are read when the runnable runs, not when it is posted, so changes
     * made in between are what the listener sees.
     */
    private void qZoneInfoSuccess(final OnActionResultListener listener) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onCompleteSuc(qTokenInfo, qZoneInfo, null);
                }
            }
        });
    }

    /**
     * 判断类是否存在
     */
    private boolean isClassExist() {
        boolean isExist = false;
        try {
            // Class.forName throws ClassNotFoundException when the QQ SDK is not on the classpath,
            // which is how a missing SDK gives false.
            Class tencentClass = Class.forName("com.tencent.tauth.Tencent");
            Class uIListenerClass = Class.forName("com.tencent.tauth.IUiListener");
            if (tencentClass != null && uIListenerClass != null) {
                isExist = true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            isExist = false;
        }
        return isExist;
    }

    /**
     * 判断Manifest文件是否配置正确
     */
    public boolean isConfigManifest() {
        boolean isConfig = false;
        try {
            Context context = onRecordListener.getContext();
            if (context == null) {
                return false;
            }
            PackageManager packageManager = context.getPackageManager();
            ComponentName authComponent = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
            // getActivityInfo throws NameNotFoundException when the component is not declared, so
            // one missing activity is enough to return false.
            ActivityInfo activityInfoAuth = packageManager.getActivityInfo(authComponent, 0);

            ComponentName assistComponent = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
            ActivityInfo activityInfoAssist = packageManager.getActivityInfo(assistComponent, 0);
            if (activityInfoAuth != null && activityInfoAssist != null) {
                isConfig = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, " createInstance() error --end ,localNameNotFoundException ");
            isConfig = false;
        }


        return isConfig;
    }


    /**
     * 检测是否有类,和是否设置appkey
     */
    private boolean isFinishInit(OnActionResultListener listener) {
        // The appKey check runs first, so with no key the listener gets 28 even if the SDK classes
        // are also missing.
        if (TextUtils.isEmpty(appKey)) {
            if (listener != null) {
                listener.onFail(28);
            }
            return false;

        }

        if (!isClassExist()) {
            if (listener != null) {
                listener.onFail(26);
            }
            return false;

        }
        return true;
    }

    private boolean checkQQPackage() {
        final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
        try {
            // GET_UNINSTALLED_PACKAGES also finds a package that was uninstalled but whose data
            // was kept, so such a QQ counts as installed.
            onRecordListener.getContext().getPackageManager().getApplicationInfo(QQ_PACKAGE_NAME,PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * The host activity must forward onActivityResult here; otherwise share and login listeners
     * are never called.
     */
    public void handleOnResult(int requestCode, int resultCode, Intent data) {
        // Request codes 10103 and 10104 go to the static result dispatcher and 11101 goes to
        // handleLoginData; both hand the result to qqShareListener as it is at this moment.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
        if (requestCode == 11101) {
            // Login data needs the instance created in initApp; without it the result is dropped.
            if (tencent != null) {
                tencent.handleLoginData(data, qqShareListener);
            }
        }
    }
}
