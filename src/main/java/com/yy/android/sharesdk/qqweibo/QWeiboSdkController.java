/*
 * Connects the share SDK's abstract controller to the Tencent Weibo SDK for binding, user-info
 * lookup and posting. Authorization runs through AuthHelper, and its result arrives in the inner
 * AuthResultListener. That listener builds a QWeiboTokenInfo, caches it in this controller and
 * saves it through onRecordListener. bindUserInfo and share use the cached token when it is still
 * valid; otherwise they call bind first and continue inside its success callback. Posts report
 * their result through the shared httpCallback, which posts to the inherited handler and notifies
 * whichever listener the latest share call stored. reset and clearToken drop the cached token and
 * user info.
 */
package com.yy.android.sharesdk.qqweibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.weibo.android.api.UserAPI;
import com.tencent.weibo.android.api.WeiboAPI;
import com.tencent.weibo.android.component.Authorize;
import com.tencent.weibo.android.component.sso.AuthHelper;
import com.tencent.weibo.android.component.sso.OnAuthListener;
import com.tencent.weibo.android.component.sso.WeiboToken;
import com.tencent.weibo.android.model.AccountModel;
import com.tencent.weibo.android.model.ModelResult;
import com.tencent.weibo.android.network.HttpCallback;
import com.yy.android.sharesdk.AbsSdkController;
import com.yy.android.sharesdk.entity.ShareSnsContent;
import com.yy.android.sharesdk.impl.BindInfo;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.impl.OnRecordListener;
import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class QWeiboSdkController extends AbsSdkController {

    private static final String TAG = "QWeiboSdkController";

    private static final String JSON_DATA = "data";
    private static final String JSON_NAME = "name";
    private static final String JSON_NICK = "nick";
    /**
     * Written by each share call and read by httpCallback, so a later share replaces the listener
     * that any earlier pending post will notify.
     */
    private OnActionResultListener onShareResultListener;

    /**
     * Filled only by a successful getQWeiboInfo; until then, callbacks receive null here.
     */
    private QWeiboInfo qWeiboInfo;
    /**
     * Set by onAuthPassed or loaded from storage by loadBindState, and read by getToken and by
     * every success callback.
     */
    private QWeiboTokenInfo qWeiboTokenInfo;
    private AuthResultListener authResultListener;

    public QWeiboSdkController(OnRecordListener onRecordListener, int appId) {
        super(onRecordListener, appId);
    }

    @Override
    public boolean isAppInstalled() {
        // Returns true without checking anything, so callers always take the SDK authorization
        // path.
        return true;
    }

    @Override
    public void bind(Activity act, OnActionResultListener listener) {
        if (!isFinishInit(listener)) {
            return;
        }

        // Stored so the auth callbacks can reach the caller's activity and listener, and exposed
        // through getAuthResultListener.
        authResultListener = new AuthResultListener(act, listener);

        // The listener must be registered before auth starts, because the SDK reports its result
        // through it.
        AuthHelper.register(act.getApplicationContext(), getAppKeyInLong(), getAppSecret(),
                authResultListener);

        // An empty scope string is passed straight to AuthHelper.auth.
        String scope = "";
        AuthHelper.auth(act.getApplicationContext(), scope);
        // Passes a null listener, so this never reports anything; it only loads any stored token
        // into qWeiboTokenInfo, replacing the cached one when storage returns a token.
        loadBindState(null);
    }

    @Override
    public void bindUserInfo(final Activity act, final OnActionResultListener listener) {
        if (!isFinishInit(listener)) {
            return;
        }

        // getToken returns non-null only when qWeiboTokenInfo is non-null, so the isTokenValid
        // call below cannot run on a null token object.
        String accessToken = getToken();
        boolean isTokenAccess = false;
        UserAPI userAPI = null;
        if (!TextUtils.isEmpty(accessToken)) {
            AccountModel account = new AccountModel(accessToken);
            userAPI = new UserAPI(account);
            isTokenAccess = qWeiboTokenInfo.isTokenValid();
        }

        if (isTokenAccess) {
            getQWeiboInfo(act, listener, userAPI);
        } else {
            // The callback runs after onAuthPassed has set qWeiboTokenInfo, so getToken inside it
            // returns the new access token.
            bind(act, new OnActionResultListener() {
                @Override
                public void onCompleteSuc(TokenInfo tokenInfo, BindInfo info, String result) {
                    String accessToken = getToken();
                    if (accessToken == null) {
                        LogUtil.i(TAG, "QWeibo accessToken == null");
                        // Returns without notifying the caller's listener.
                        return;
                    }
                    AccountModel account = new AccountModel(accessToken);
                    UserAPI userAPI = new UserAPI(account);

                    if (userAPI != null) {
                        getQWeiboInfo(act, listener, userAPI);
                    } else {
                        LogUtil.i(TAG, "QWeibo userApi == null");
                    }
                }

                @Override
                public void onFail(int errorCode) {
                    if (listener != null) {
                        listener.onFail(errorCode);
                    }
                }

                @Override
                public void onCancel() {
                    if (listener != null) {
                        listener.onCancel();
                    }

                }

                @Override
                public boolean isGetCode() {
                    return false;
                }
            });
        }
    }

    @Override
    public void loadBindState(OnActionResultListener listener) {
        if (!isFinishInit(listener)) {
            return;
        }

        if (qWeiboTokenInfo != null && listener != null) {
            listener.onCompleteSuc(qWeiboTokenInfo, qWeiboInfo, null);
        } else {
            TokenInfo info = onRecordListener.obtainToken(getSnsType());
            LogUtil.e(TAG, " info = %s ", info == null);

            if (info != null) {
                // The stored record is assumed to be a QWeiboTokenInfo; obtainToken is asked for
                // this controller's SNS type.
                qWeiboTokenInfo = (QWeiboTokenInfo) info;
                if (listener != null) {
                    if (qWeiboTokenInfo.isTokenValid()) {
                        listener.onCompleteSuc(qWeiboTokenInfo, qWeiboInfo, null);
                    } else {
                        listener.onFail(9);
                    }
                }
            } else if (listener != null) {
                listener.onFail(21);
            }
        }
    }

    @Override
    public void clearToken(OnActionResultListener listener) {
        reset();
        boolean ok = onRecordListener.clearToken(getSnsType());

        if (ok) {
            listener.onCompleteSuc(qWeiboTokenInfo, qWeiboInfo, null);
        } else {
            listener.onFail(22);
        }
    }

    @Override
    public void share(final Activity act, ShareSnsContent shareEntity,
            final OnActionResultListener listener) {
        if (!isFinishInit(listener)) {
            return;
        }

        // Must be stored before any post is sent, because httpCallback reads this field when the
        // post completes.
        onShareResultListener = listener;

        String accessToken = getToken();
        final String content = shareEntity.getTextContext();
        final String fileContent = shareEntity.imgContext;

        // Stops here when the text fails the inherited length check; no post and no bind take
        // place.
        if (isContentLengthFail(listener, content)) {
            return;
        }
        boolean isTokenAccess = false;
        WeiboAPI weiboApi = null;
        if (!TextUtils.isEmpty(accessToken)) {
            AccountModel accountModel = new AccountModel(accessToken);
            weiboApi = new WeiboAPI(accountModel);
            isTokenAccess = qWeiboTokenInfo.isTokenValid();
        }
        if (!isTokenAccess) {
            bind(act, new OnActionResultListener() {

                @Override
                public void onCompleteSuc(TokenInfo tokenInfo, BindInfo info, String result) {
                    String accessToken = getToken();
                    if (TextUtils.isEmpty(accessToken)) {
                        LogUtil.i(TAG, " QWeiobo accessToken == null");
                        return;
                    }

                    AccountModel accountModel = new AccountModel(accessToken);
                    WeiboAPI weiboAPI = new WeiboAPI(accountModel);
                    if (weiboAPI != null) {
                        shareToQWeibo(act, content, fileContent, weiboAPI);
                    } else {
                        LogUtil.i(TAG, "QWeibo  weiboAPI = null");
                    }
                }

                @Override
                public void onFail(int errorCode) {
                    if (listener != null) {
                        listener.onFail(errorCode);
                    }
                }

                @Override
                public void onCancel() {
                    if (listener != null) {
                        listener.onCancel();
                    }

                }

                @Override
                public boolean isGetCode() {
                    return false;
                }
            });
        } else {
            shareToQWeibo(act, content, fileContent, weiboApi);
        }
    }

    /**
     * Chooses the upload by the image value: a network URL uses addPicUrl, a local file uses
     * addPic, and anything else posts text only with addWeibo. Longitude and latitude are sent as
     * 0, and results go to httpCallback.
     */
    private void shareToQWeibo(Activity act, final String content, final String fileContent,
            WeiboAPI weiboApi) {
        double longtitude = 0;
        double latitude = 0;
        if (isNetUrl(fileContent)) {
            weiboApi.addPicUrl(act, content, "json", longtitude, latitude,
                    fileContent, 0, 0, httpCallback, null, 4);

        } else if (isLocalFile(fileContent)) {
            weiboApi.addPic(act, content, "json", longtitude, latitude,
                    fileContent, 0, 0, httpCallback, null, 4);

        } else {
            weiboApi.addWeibo(act, content, "json", longtitude, latitude, 0,
                    0, httpCallback, null, 4);
        }
    }

    @Override
    public boolean reset() {
        qWeiboTokenInfo = null;
        qWeiboInfo = null;
        return true;
    }

    /**
     * Fetches the bound user's profile with the access token held in userAPI. On success it parses
     * data.name and data.nick into qWeiboInfo, then calls the listener directly from the SDK
     * callback, not through the handler.
     */
    private void getQWeiboInfo(Activity act, final OnActionResultListener listener,
            UserAPI userAPI) {
        userAPI.getUserInfo(act.getApplicationContext(), "json", new HttpCallback() {
            @Override
            public void onResult(Object object) {
                // A null result gives no callback at all.
                if (object != null) {
                    ModelResult modelResult = (ModelResult) object;
                    if (modelResult != null && modelResult.isSuccess()) {
                        String resultString = modelResult.getObj().toString();
                        LogUtil.d(" resultString = %s", resultString);

                        // parseQWeiboInfo returns null when the JSON lacks data, name or nick, so
                        // the listener can receive a null BindInfo on an otherwise successful
                        // result.
                        qWeiboInfo = parseQWeiboInfo(resultString);

                        listener.onCompleteSuc(qWeiboTokenInfo, qWeiboInfo, null);
                    } else {
                        // Any unsuccessful model result is reported as failure 19.
                        listener.onFail(19);
                    }
                }
            }
        }, null, 4);
    }

    /**
     * The SDK's register call takes the app key as a number. A digits-only key such as "801234"
     * becomes 801234L; an empty key or one with any non-digit, such as a minus sign, logs an error
     * and yields 0.
     */
    private long getAppKeyInLong() {
        String qWeiboAppKey = getAppKey();
        long appKey = 0;
        if (!TextUtils.isEmpty(qWeiboAppKey) && qWeiboAppKey.matches("[0-9]+")) {
            appKey = Long.parseLong(qWeiboAppKey);
        } else {
            LogUtil.e(TAG, "-- appKey error --");
        }
        return appKey;
    }

    public AuthResultListener getAuthResultListener() {
        return authResultListener;
    }

    private void clearAuthResultListener() {
        this.authResultListener = null;
    }

    /**
     * Decodes the file at half its width and height, a quarter of the pixels. It returns null when
     * the file cannot be opened.
     */
    private Bitmap getBitmapByFilePath(String filePath) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // 压缩 1/2,mark=1不压缩
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeStream(fis, null, options);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The JPEG bytes go into a local stream and are not returned; only the decoded bitmap
            // is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Shared by every post. An expired token becomes failure 9, success passes result.toString()
     * as the result string, and any other outcome becomes failure 10. Each one is posted to the
     * handler so the listener runs on the handler's thread. A null result is ignored.
     */
    private HttpCallback httpCallback = new HttpCallback() {

        @Override
        public void onResult(Object object) {
            LogUtil.d(TAG, "-- HttpCallback onResult  --");

            if (object != null) {
                final ModelResult result = (ModelResult) object;
                if (result.isExpires()) {
                    LogUtil.d(TAG, " --  HttpCallback expires -- ");
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (onShareResultListener != null) {
                                onShareResultListener
                                        .onFail(9);
                            }
                        }
                    });
                } else if (result.isSuccess()) {
                    LogUtil.d(TAG, " HttpCallback -- success -- ");
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (onShareResultListener != null) {
                                onShareResultListener.onCompleteSuc(qWeiboTokenInfo,
                                        qWeiboInfo, result.toString());
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onShareResultListener != null) {
                                onShareResultListener
                                        .onFail(10);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Expects a top-level "data" object with string fields "name" and "nick". If any of these is
     * missing, getJSONObject or getString throws, the exception is printed, and null is returned.
     */
    private QWeiboInfo parseQWeiboInfo(String reponse) {
        QWeiboInfo qWeiboInfo = null;
        try {
            JSONObject resJsonObject = new JSONObject(reponse);
            JSONObject dataJson = resJsonObject.getJSONObject(JSON_DATA);

            String name = dataJson.getString(JSON_NAME);
            String nick = dataJson.getString(JSON_NICK);
            LogUtil.d(" name = %s , nick = %s ", name, nick);

            qWeiboInfo = new QWeiboInfo();
            qWeiboInfo.setScreenName(nick);
            qWeiboInfo.setName(name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return qWeiboInfo;
    }

    /**
     * An inner class, so its callbacks write the enclosing controller's qWeiboTokenInfo and use
     * its app key, redirect URL and record listener. It keeps the activity and listener from the
     * bind call that created it.
     */
    public class AuthResultListener implements OnAuthListener, Serializable {
        Activity act;
        OnActionResultListener listener;

        public AuthResultListener(Activity act, OnActionResultListener listener) {
            this.act = act;
            this.listener = listener;
        }

        @Override
        public void onWeiBoNotInstalled() {
            LogUtil.d(TAG, "-- onWeiBoNotInstalled --");
            AuthHelper.unregister(act.getApplicationContext());

            Intent i = new Intent(act, Authorize.class);
            i.putExtra("APP_KEY", getAppKey());
            i.putExtra("REDIRECT_URI", getRedirectUrl());
            act.startActivity(i);
        }

        @Override
        public void onWeiboVersionMisMatch() {
            LogUtil.d(TAG, "-- onWeiboVersionMisMatch --");
            AuthHelper.unregister(act.getApplicationContext());

            Intent i = new Intent(act, Authorize.class);
            i.putExtra("APP_KEY", getAppKey());
            i.putExtra("REDIRECT_URI", getRedirectUrl());
            act.startActivity(i);
        }

        @Override
        public void onAuthFail(int result, String err) {
            LogUtil.d(TAG, "-- onAuthFail --");
            AuthHelper.unregister(act.getApplicationContext());

            if (listener != null) {
                listener.onFail(23);
            }
        }

        @Override
        public void onAuthPassed(String name, WeiboToken token) {
            LogUtil.d(TAG, "--  onAuthPassed --");

            qWeiboTokenInfo = new QWeiboTokenInfo();
            LogUtil.d("QWeibo expires_in = %s,"
                    + "openId = %s",
                    "" + token.expiresIn, token.openID);
            qWeiboTokenInfo.setAccessToken(token.accessToken);
            qWeiboTokenInfo.setExpiresIn(token.expiresIn);
            qWeiboTokenInfo.setOpenId(token.openID);
            qWeiboTokenInfo.setRefreshToken(token.refreshToken);
            qWeiboTokenInfo.setOmasToken(token.omasToken);
            qWeiboTokenInfo.setOmasKey(token.omasKey);
            // Stored in seconds to match the seconds that isTokenValid compares against expiresIn.
            qWeiboTokenInfo.setAuthTime(System.currentTimeMillis() / 1000L);

            onRecordListener.saveToken(qWeiboTokenInfo, getSnsType());
            if (listener != null) {
                listener.onCompleteSuc(qWeiboTokenInfo, qWeiboInfo, name);
            }
        }
    }

    /**
     * Returns null when there is no cached token or its access token is empty. A non-null result
     * therefore implies that qWeiboTokenInfo is non-null.
     */
    private String getToken() {
        String accessToken = null;
        if (qWeiboTokenInfo == null || TextUtils.isEmpty(qWeiboTokenInfo.getAccessToken())) {
            LogUtil.i(TAG, " QWeibo token == null ");
        } else {
            accessToken = qWeiboTokenInfo.getAccessToken();
        }
        return accessToken;
    }

    /**
     * Requires both inherited appKey and appSecret to be non-empty; otherwise it reports failure
     * 28 to a non-null listener and returns false.
     */
    private boolean isFinishInit(OnActionResultListener listener) {
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            return true;
        } else {
            if (listener != null) {
                listener.onFail(28);
            }
            return false;
        }
    }
}
