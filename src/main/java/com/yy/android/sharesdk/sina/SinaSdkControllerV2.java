/*
 * Connects the app to Weibo: it signs the user in through single sign-on, fetches the user's
 * profile, revokes the grant and posts shares through the Weibo client. A successful sign-in
 * yields two token forms. A SinaTokenInfo is cached in a field and saved through onRecordListener,
 * and an Oauth2AccessToken is kept by AccessTokenKeeper for the share path. Sharing runs on an
 * AsyncTask that builds a multi-part message and hands it to the Weibo share API. The result comes
 * back later through registerWBResponse and handleWbOnResp to the listener stored by the last
 * share. The host must pass activity results to handleOnResult so the SsoHandler made by the
 * latest bind can finish sign-in.
 */
package com.yy.android.sharesdk.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.yy.android.sharesdk.AbsSdkController;
import com.yy.android.sharesdk.entity.ShareSnsContent;
import com.yy.android.sharesdk.http.HttpRequest;
import com.yy.android.sharesdk.http.RequestParameters;
import com.yy.android.sharesdk.impl.BindInfo;
import com.yy.android.sharesdk.impl.HttpCallback;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.impl.OnRecordListener;
import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.log.LogUtil;
import com.yy.android.sharesdk.weixin.Util;

import java.io.IOException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weibo controller built on AbsSdkController; appKey, appSecret, redirectUrl, handler and
 * onRecordListener are inherited fields, not declared here.
 */
public class SinaSdkControllerV2 extends AbsSdkController {

    /**
     * Permissions requested at sign-in, passed to AuthInfo as one comma-separated string with no
     * spaces between entries.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

    /**
     * Current token: set by a successful bind or restored by loadBindState, and nulled by reset;
     * queryBindInfo and revokeOauth send nothing while it is null.
     */
    private SinaTokenInfo sinaTokenInfo;
    /**
     * Cached profile: once non-null, bindUserInfo returns it without a request; it becomes null
     * after a JSON parse failure or reset.
     */
    private SinaInfo sinaInfo;

    /**
     * Profile endpoint, queried with source, access_token and uid.
     */
    private static final String SINA_USER_SHOW = "https://api.weibo.com/2/users/show.json";

    /**
     * Revocation endpoint, queried with access_token only.
     */
    private static final String SINA_USER_REVOKE = "https://api.weibo.com/oauth2/revokeoauth2";
    /**
     * Same value as ACCESS_TOKEN_CONST; this one is used to read the sign-in Bundle and for the
     * revoke request, the other for the profile request.
     */
    private static final String ACCESS_TOKEN = "access_token";
    private static final String UID = "uid";
    private static final String SCREEN_NAME = "screen_name";
    private static final String ACCESS_TOKEN_CONST = "access_token";
    private static final String UID_CONST = "uid";
    private static final String SOURCE_CONST = "source";
    private static final String REMIND_IN = "remind_in";
    private static final String EXPIRES_IN = "expires_in";
    private static final String PROFILE_IMG_URL = "profile_image_url";
    private static final String NAME = "name";
    private static final String WEIBO_ID = "id";


    /**
     * Built once in bind or shareAllInOne and reused afterwards, so changes to app key or redirect
     * URL after that are not picked up.
     */
    private AuthInfo authInfo = null;
    /**
     * Replaced on every bind so it is tied to the latest activity; handleOnResult routes results
     * to it.
     */
    private SsoHandler ssoHandler = null;
    /**
     * Created lazily and registered before use at each creation site; clearToken nulls it so the
     * next use builds a fresh one.
     */
    private IWeiboShareAPI weiboShareAPI;

    private static final int THUMB_SIZE = 150;
    /**
     * Byte ceiling for an encoded thumbnail, 98304 = 96 × 1024; a double so the ratio in
     * getFitThumb is a floating division.
     */
    private static final double THUMB_LENGTH_LIMIT = 98304;

    /**
     * SDK-side token, set by bind, by the share path's auth callback, or read back from
     * AccessTokenKeeper in shareAllInOne.
     */
    private Oauth2AccessToken accessToken;
    /**
     * Listener of the most recent share; a newer share overwrites it, clearToken nulls it, and
     * handleWbOnResp reports to it.
     */
    private OnActionResultListener onShareResultListener;

    public SinaSdkControllerV2(OnRecordListener onRecordListener, int snsType) {
        super(onRecordListener, snsType);
    }

    public Oauth2AccessToken getAccessToken() {
        return accessToken;
    }

    @Override
    public boolean isAppInstalled() {
        if (weiboShareAPI == null) {
            // Created and registered here, as at the other creation sites.
            weiboShareAPI = WeiboShareSDK.createWeiboAPI(onRecordListener.getContext(), getAppKey());
            weiboShareAPI.registerApp();
        }
        return weiboShareAPI.isWeiboAppInstalled();
    }

    /**
     * Returns true only when the "result" field, read as a string, equals "true"; a missing key or
     * malformed body throws JSONException, which is logged and yields false.
     */
    private boolean parseRevoke(String reponse) {
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(reponse);
            String resultStr = jsonObject.getString("result");
            LogUtil.i(" result = %s", resultStr);
            if (!TextUtils.isEmpty(resultStr) && resultStr.equals("true")) {
                result = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Issues the profile GET only when an app key and a token are present; otherwise nothing is
     * sent and the callback is never invoked, so callers then get no reply.
     */
    private void queryBindInfo(Context context, HttpCallback callback) {
        HttpRequest httpRequest = new HttpRequest();
        if (!TextUtils.isEmpty(appKey) && sinaTokenInfo != null) {
            RequestParameters requestParameters = new RequestParameters();
            requestParameters.put(SOURCE_CONST, appKey);
            requestParameters.put(ACCESS_TOKEN_CONST, sinaTokenInfo.getToken());
            requestParameters.put(UID_CONST, sinaTokenInfo.getUid());
            String httpMethod = "GET";
            httpRequest.openUrl(context, SINA_USER_SHOW, httpMethod, requestParameters, null,
                    sinaTokenInfo.getToken(), null, callback);
        }
    }

    /**
     * Returns true as soon as the request is issued, not when the server confirms; false means
     * nothing was sent because the app key or token was missing.
     */
    private boolean revokeOauth(Context context) {
        HttpRequest httpRequest = new HttpRequest();
        boolean result = false;
        if (!TextUtils.isEmpty(appKey) && sinaTokenInfo != null) {
            RequestParameters requestParameters = new RequestParameters();
            requestParameters.put(ACCESS_TOKEN, sinaTokenInfo.getToken());
            result = true;
            String httpMethod = "GET";
            httpRequest.openUrl(context, SINA_USER_REVOKE, httpMethod, requestParameters, null,
                    sinaTokenInfo.getToken(), null, new HttpCallback() {

                        @Override
                        public void onResult(Object object) {
                            if (object == null || !(object instanceof String)) {
                                return;
                            }
                            String response = (String) object;
                            LogUtil.i(" response = %s", response);
                            if (response == null) {
                                return;
                            }
                            // The parsed outcome is only logged by parseRevoke; it does not change
                            // the value this method already returned.
                            parseRevoke(response);
                        }
                    });
        }
        return result;
    }

    /**
     * optString returns "" for absent keys, so missing fields give empty strings rather than an
     * error; only a body that is not a JSON object makes this return null.
     */
    private SinaInfo parseSinaInfo(String reponse) {
        SinaInfo sinaInfo = null;
        try {
            sinaInfo = new SinaInfo();
            JSONObject jsonObject = new JSONObject(reponse);
            String screenName = jsonObject.optString(SCREEN_NAME);
            String name = jsonObject.optString(NAME);
            String profileImgUrl = jsonObject.optString(PROFILE_IMG_URL);
            // Read with optString, so a numeric id arrives as its decimal text.
            String id = jsonObject.optString(WEIBO_ID);
            String sex = jsonObject.optString("gender");
            // Gender mapping: a value starting with "m" gives 1, one starting with "f" gives 2,
            // and any other value gives 0.
            if (!TextUtils.isEmpty(sex)) {
                if (sex.startsWith("m")) {
                    sinaInfo.setGender(1);
                } else if (sex.startsWith("f")) {
                    sinaInfo.setGender(2);
                } else {
                    sinaInfo.setGender(0);
                }
            } else {
                sinaInfo.setGender(0);
            }


            LogUtil.d(" screenName = %s,name= %s,profileImgUrl = %s", screenName, name,
                    profileImgUrl);
            sinaInfo.setId(id);
            sinaInfo.setScreenName(screenName);
            sinaInfo.setName(name);
            sinaInfo.setProfileImgUrl(profileImgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
            sinaInfo = null;
        }
        return sinaInfo;
    }

    /**
     * Fetches the profile for the cached token, stores it in sinaInfo and reports through
     * sinaInfoCallback on the handler.
     */
    private void getSinaInfo(Activity act, final OnActionResultListener listener) {
        queryBindInfo(act.getApplicationContext(), new HttpCallback() {

            @Override
            public void onResult(Object object) {
                if (object == null || !(object instanceof String)) {
                    return;
                }
                String response = (String) object;
                LogUtil.d(" response = %s", response);
                // An empty body leaves sinaInfo as it was, so the callback may still report an
                // earlier cached profile or fail with 16 if none exists.
                if (!TextUtils.isEmpty(response)) {
                    sinaInfo = parseSinaInfo(response);
                }
                sinaInfoCallback(listener);
            }
        });
    }

    /**
     * Posts to the base handler so the listener runs on that handler's thread; sinaInfo is read
     * when the runnable runs, not when it is posted.
     */
    private void sinaInfoCallback(final OnActionResultListener listener) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    if (sinaInfo == null) {
                        listener.onFail(16);
                    } else {
                        listener.onCompleteSuc(sinaTokenInfo, sinaInfo, null);
                    }
                }
            }
        });
    }

    /**
     * Checks that appKey, appSecret and redirectUrl are all non-empty; if any is empty it reports
     * 28 to the listener and returns false, and callers then stop.
     */
    private boolean isFinishInit(OnActionResultListener listener) {
        boolean result = true;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)
                || TextUtils.isEmpty(redirectUrl)) {
            result = false;
            if (listener != null) {
                listener.onFail(28);
            }
        }
        return result;
    }

    /**
     * Resolves in order: cached profile, then profile fetch with a valid token, then sign-in
     * followed by a profile fetch. Failure and cancel from sign-in pass straight to the caller's
     * listener.
     */
    @Override
    public void bindUserInfo(final Activity act, final OnActionResultListener listener) {
        if (!isFinishInit(listener)) {
            return;
        }
        if (sinaInfo != null) {
            if (listener != null) {
                listener.onCompleteSuc(sinaTokenInfo, sinaInfo, null);
            }
        } else {
            boolean tokenSucFlag = false;
            if (sinaTokenInfo != null && sinaTokenInfo.isTokenValid()) {
                tokenSucFlag = true;
            }
            if (!tokenSucFlag) {
                // The sign-in token is not passed on here; getSinaInfo reads it from
                // sinaTokenInfo, which bind's onComplete has already set.
                goToAuth(act, new OnActionResultListener() {

                    @Override
                    public void onCompleteSuc(TokenInfo tokenInfo, BindInfo bindInfo, String response) {
                        getSinaInfo(act, listener);
                    }

                    @Override
                    public void onFail(int reason) {
                        if (listener != null) {
                            listener.onFail(reason);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }

                    // Returns false for the sign-in step of this flow.
                    @Override
                    public boolean isGetCode() {
                        return false;
                    }

                });
            } else {
                getSinaInfo(act, listener);
            }
        }
    }

    @Override
    public void loadBindState(final OnActionResultListener listener) {
        if (!isFinishInit(listener)) {
            return;
        }
        if (sinaTokenInfo != null && listener != null) {
            listener.onCompleteSuc(sinaTokenInfo, null, null);
        } else {
            TokenInfo tokenInfo = onRecordListener.obtainToken(getSnsType());
            if (tokenInfo != null) {
                // Assumes the record for this sns type holds a SinaTokenInfo; any other TokenInfo
                // subtype would throw ClassCastException here.
                sinaTokenInfo = (SinaTokenInfo) tokenInfo;
                if (listener != null) {
                    // A token restored from the record counts as bound only if it is still
                    // valid; otherwise reason 9 is reported. Reason 21 means
                    // nothing is stored.
                    if (sinaTokenInfo.isTokenValid()) {
                        listener.onCompleteSuc(sinaTokenInfo, null, null);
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
    public void bind(final Activity act, final OnActionResultListener listener) {
        if (weiboShareAPI == null) {
            weiboShareAPI =
                    WeiboShareSDK.createWeiboAPI(act.getApplicationContext(), getAppKey());
            weiboShareAPI.registerApp();
        }
        if (authInfo == null) {
            authInfo =
                    new AuthInfo(act.getApplicationContext(), getAppKey(), getRedirectUrl(),
                            SCOPE);
        }
        // A new handler each call binds sign-in to the activity passed now rather than an earlier
        // one.
        ssoHandler = new SsoHandler(act, authInfo);
        ssoHandler.authorize(new WeiboAuthListener() {

            @Override
            public void onWeiboException(WeiboException e) {
                Log.e("shareDebug", " authorize onWeiboException ");
                if (listener != null) {
                    listener.onFail(6);
                }
            }

            @Override
            public void onComplete(Bundle bundle) {
                Log.e("shareDebug", " authorize onComplete ");
                // The expiry and reminder values are kept as the strings the Bundle holds; no
                // numeric parsing happens here.
                String token = bundle.getString(ACCESS_TOKEN);
                String expires_in = bundle.getString(EXPIRES_IN);
                String remindIn = bundle.getString(REMIND_IN);
                String uid = bundle.getString(UID);
                // Auth time in whole seconds since the epoch, e.g. 1700000000123 ms becomes
                // 1700000000.
                long createAt = System.currentTimeMillis() / 1000;
                LogUtil.i(
                        " expires_in = %s , uid = %s,createAt = %s ,remindIn = %s",
                        expires_in, uid, createAt, remindIn);
                sinaTokenInfo = new SinaTokenInfo();
                sinaTokenInfo.setUid(uid);
                sinaTokenInfo.setExpiresIn(expires_in);
                sinaTokenInfo.setToken(token);
                sinaTokenInfo.setAuthTime(createAt);
                sinaTokenInfo.setRemindIn(remindIn);

                // The same grant is stored twice: as Oauth2AccessToken in AccessTokenKeeper for
                // sharing, and as SinaTokenInfo through onRecordListener for bind-state checks.
                accessToken = Oauth2AccessToken.parseAccessToken(bundle);
                AccessTokenKeeper.writeAccessToken(act.getApplicationContext(), accessToken);

                if (onRecordListener != null) {
                    onRecordListener.saveToken(sinaTokenInfo, getSnsType());
                }
                if (listener != null) {
                    listener.onCompleteSuc(sinaTokenInfo, null, null);
                }
            }

            @Override
            public void onCancel() {
                Log.e("shareDebug", " authorize onCancel ");
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void clearToken(OnActionResultListener listener) {
        weiboShareAPI = null;
        onShareResultListener = null;
        reset();
        boolean isOk = onRecordListener.clearToken(getSnsType());
        if (listener != null) {
            if (isOk) {
                listener.onCompleteSuc(null, null, null);
            } else {
                listener.onFail(22);
            }
        }
    }

    @Override
    public void share(Activity context, ShareSnsContent shareSnsContent,
            OnActionResultListener listener) {
        this.shareAllInOne(context, shareSnsContent, listener);
    }

    @SuppressWarnings("unused")
    private void goToAuth(Activity act, OnActionResultListener listener) {
        LogUtil.e("shareDebug", " V2 ");
        bind(act, listener);
    }

    @SuppressWarnings("unused")
    private void shareClient(Activity act, ShareSnsContent shareSnsContent,
            OnActionResultListener listener) {
        onShareResultListener = listener;
        if (weiboShareAPI == null) {
            weiboShareAPI =
                    WeiboShareSDK.createWeiboAPI(act.getApplicationContext(), getAppKey());
            weiboShareAPI.registerApp();
        }
        if (weiboShareAPI.isWeiboAppSupportAPI()) {
            int supportApi = weiboShareAPI.getWeiboAppSupportAPI();
            // Clients at this API level and above accept multi-part messages
            if (supportApi >= 10351) {
                sendMultiMessageClient(act, shareSnsContent, listener);
            } else {
                sendSingleMessageClient(act, shareSnsContent, listener);
            }
        } else {
            if (listener != null) {
                listener.onFail(35);
            }
        }
    }

    /**
     * Runs the whole share off the main thread because getImageObject may download an image. The
     * lock covers only listener assignment and share-API creation; authInfo and accessToken are
     * set outside it.
     */
    private void shareAllInOne(final Activity act, final ShareSnsContent shareSnsContent,
            final OnActionResultListener listener) {
        new AsyncTask<ShareSnsContent, Void, Void>() {

            @Override
            protected Void doInBackground(ShareSnsContent... params) {
                ShareSnsContent shareSnsContent = params[0];
                synchronized (SinaSdkControllerV2.this) {
                    onShareResultListener = listener;
                    if (weiboShareAPI == null) {
                        weiboShareAPI =
                                WeiboShareSDK.createWeiboAPI(act.getApplicationContext(),
                                        getAppKey());
                        weiboShareAPI.registerApp();
                    }
                }

                if (authInfo == null) {
                    authInfo =
                            new AuthInfo(act.getApplicationContext(), getAppKey(), getRedirectUrl(),
                                    SCOPE);
                }
                if (accessToken == null) {
                    // Falls back to the token AccessTokenKeeper saved at the last sign-in when
                    // none is held in memory.
                    accessToken = AccessTokenKeeper.readAccessToken(act.getApplicationContext());
                }
                sendMultiMessageAllInOne(act, shareSnsContent, listener);
                return null;
            }

        }.execute(shareSnsContent);
    }

    /**
     * shareStyle 0 gives text, 1 an image, 2 a web page; any other value sends a message with no
     * media object.
     */
    private SendMessageToWeiboRequest getSingleMessage(ShareSnsContent shareSnsContent) {
        WeiboMessage weiboMessage = new WeiboMessage();
        switch (shareSnsContent.shareStyle) {
            case 0:
                TextObject textObject = getTextObject(shareSnsContent);
                weiboMessage.mediaObject = textObject;
                break;
            case 1:
                weiboMessage.mediaObject = getImageObject(shareSnsContent);
                break;
            case 2:
                weiboMessage.mediaObject = getWebPageObject(shareSnsContent);
                break;
            default:
                break;
        }
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id, so two requests built in
        // the same millisecond share one id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        return request;
    }

    @SuppressWarnings("unused")
    private void sendSingleMessageClient(Activity act, ShareSnsContent shareSnsContent,
            OnActionResultListener listener) {
        SendMessageToWeiboRequest request = getSingleMessage(shareSnsContent);
        boolean success = weiboShareAPI.sendRequest(act, request);
        if (!success && listener != null) {
            listener.onFail(0);
        }
    }

    /**
     * Text is always attached. Style 0 also sets a second TextObject as the media object, style 1
     * adds an image, and style 2 adds both an image and a web page. For style 2 the web page
     * reuses the image's thumbnail bytes, so it has no thumbnail when no bitmap could be loaded.
     */
    private SendMultiMessageToWeiboRequest getMultiMessage(ShareSnsContent shareSnsContent) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        TextObject textObject = getTextObject(shareSnsContent);
        weiboMultiMessage.textObject = textObject;
        switch (shareSnsContent.shareStyle) {
            case 0:
                textObject = getTextObject(shareSnsContent);
                weiboMultiMessage.mediaObject = textObject;
                break;
            case 1:
                weiboMultiMessage.imageObject = getImageObject(shareSnsContent);
                break;
            case 2:
                weiboMultiMessage.imageObject = getImageObject(shareSnsContent);
                weiboMultiMessage.mediaObject = getWebPageObject(shareSnsContent);
                weiboMultiMessage.mediaObject.thumbData = weiboMultiMessage.imageObject.thumbData;
                break;
            default:
                break;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMultiMessage;
        return request;
    }

    private void sendMultiMessageClient(Activity act, ShareSnsContent shareSnsContent,
            OnActionResultListener listener) {
        SendMultiMessageToWeiboRequest request = getMultiMessage(shareSnsContent);
        boolean success = weiboShareAPI.sendRequest(act, request);
        if (!success && listener != null) {
            listener.onFail(0);
        }
    }

    /**
     * Hands authInfo and the access token to the SDK with the request; if the SDK signs in again,
     * onComplete stores the new token in the field and AccessTokenKeeper. Exceptions and cancels
     * from that sign-in are ignored.
     */
    private void sendMultiMessageAllInOne(final Activity act, ShareSnsContent shareSnsContent,
            final OnActionResultListener listener) {
        WeiboAuthListener weiboAuthListener = new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle bundle) {
                accessToken = Oauth2AccessToken.parseAccessToken(bundle);
                AccessTokenKeeper.writeAccessToken(act.getApplicationContext(), accessToken);
            }

            @Override
            public void onWeiboException(WeiboException e) {
            }

            @Override
            public void onCancel() {
            }
        };
        // With a null share API or null content no request is sent and the listener is never
        // called.
        if (weiboShareAPI != null && shareSnsContent != null) {
            SendMultiMessageToWeiboRequest request = getMultiMessage(shareSnsContent);

            boolean success =
                    weiboShareAPI.sendRequest(act, request, authInfo, accessToken.getToken(),
                            weiboAuthListener);
            if (!success && listener != null) {
                listener.onFail(0);
            }
        }
    }

    /**
     * Returns the input bitmap unchanged when it already encodes within the limit, otherwise a
     * smaller copy made by repeated scaling; null input gives null.
     */
    private Bitmap getFitThumb(Bitmap bmp, Bitmap.CompressFormat compressFormat) {
        Bitmap thumb = null;
        byte[] result = null;
        if (bmp == null) {
            return null;
        }
        thumb = bmp;
        if (thumb == null) {
            return null;
        }
        // Scale down until the encoded thumbnail fits the size limit
        result = Util.bmpToByteArray(thumb, false, compressFormat);
        while (result.length > THUMB_LENGTH_LIMIT) {
            // Example: a 1000×800 bitmap encoding to 393216 bytes gives ratio 4 and sqrt 2, so the
            // next try is 499.5×399.5. Scaling both sides by 1/sqrt(ratio) cuts the pixel count
            // roughly by the ratio, and the minus one keeps each pass shrinking.
            double ratio = result.length / THUMB_LENGTH_LIMIT;
            double width = (thumb.getWidth() - 1) / Math.sqrt(ratio);
            double height = (thumb.getHeight() - 1) / Math.sqrt(ratio);
            thumb = Util.zoomImage(thumb, width, height);
            result = Util.bmpToByteArray(thumb, false, compressFormat);
        }
        return thumb;
    }

    /**
     * A fresh GUID identifies each page object; the title serves as both title and default text,
     * and the text content as the description.
     */
    private WebpageObject getWebPageObject(ShareSnsContent shareSnsContent) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareSnsContent.getTitle();
        mediaObject.description = shareSnsContent.getTextContext();
        mediaObject.actionUrl = shareSnsContent.targetUrl;
        mediaObject.defaultText = shareSnsContent.getTitle();

        return mediaObject;
    }

    /**
     * Wraps the share's text content; a null text is stored as is.
     */
    private TextObject getTextObject(ShareSnsContent shareSnsContent) {
        // 初始化 TextObject
        TextObject textObject = new TextObject();
        textObject.text = shareSnsContent.getTextContext();
        return textObject;
    }

    /**
     * Image source order is the in-memory bitmap first, then a local file, then a network URL. A
     * failed download is logged and the object is returned without image data.
     */
    private ImageObject getImageObject(ShareSnsContent shareSnsContent) {
        ImageObject imageObject = new ImageObject();

        Bitmap bitmap = null;
        String imgUri = shareSnsContent.imgContext;
        if (shareSnsContent.imgBit != null) {
            bitmap = shareSnsContent.imgBit;
        } else if (isLocalFile(imgUri)) {
            bitmap = BitmapFactory.decodeFile(imgUri);
        } else if (isNetUrl(imgUri)) {
            try {
                // Blocking network read; in the share path this runs inside the AsyncTask's
                // doInBackground.
                bitmap = BitmapFactory.decodeStream(new URL(shareSnsContent.imgContext).openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            Bitmap fitThumb = getFitThumb(bitmap, shareSnsContent.compressFormat);
            // The same size-limited bitmap serves as both the full image and the thumbnail.
            imageObject.setImageObject(fitThumb);
            imageObject.setThumbImage(fitThumb);
        }
        return imageObject;
    }



    @Override
    public boolean reset() {
        boolean result = revokeOauth(onRecordListener.getContext());
        sinaTokenInfo = null;
        sinaInfo = null;
        return result;
    }


    /**
     * Passes the activity result to the SsoHandler from the latest bind; before any bind this does
     * nothing.
     */
    public void handleOnResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Creates the share API if needed, then lets it parse the intent and call the given handler
     * with the share response.
     */
    public void registerWBResponse(Intent intent, IWeiboHandler.Response response) {
        if (weiboShareAPI == null) {
            weiboShareAPI =
                    WeiboShareSDK.createWeiboAPI(onRecordListener.getContext(), getAppKey());
            weiboShareAPI.registerApp();
        }
        weiboShareAPI.handleWeiboResponse(intent, response);
    }

    /**
     * errCode 0 reports success with the current token, 1 reports 25, and 2 and any other code
     * report 10. The listener is not cleared afterwards, so a later response reaches the same
     * listener.
     */
    public void handleWbOnResp(BaseResponse baseResp) {
        switch (baseResp.errCode) {
            case 0:
                if (onShareResultListener != null) {
                    onShareResultListener.onCompleteSuc(sinaTokenInfo, null, null);
                }
                break;
            case 1:
                if (onShareResultListener != null) {
                    onShareResultListener.onFail(25);
                }
                break;
            case 2:
                if (onShareResultListener != null) {
                    onShareResultListener.onFail(10);
                }
                break;
            default:
                if (onShareResultListener != null) {
                    onShareResultListener.onFail(10);
                }
                break;
        }
    }
}
