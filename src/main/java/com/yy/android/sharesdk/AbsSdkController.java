/*
 * Base class for the per-platform login and share controllers. It holds the app credentials, set
 * through initApp or the setters, plus a main-thread Handler, the record listener used for token
 * storage and error records, and the platform type fixed at construction. Subclasses implement
 * bind, bind with user info, share, token clearing, the install check and reset. The shared
 * helpers classify an image path as an existing local file or a web address, and check share text
 * before sending, reporting any failure through the caller's listener.
 */
package com.yy.android.sharesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yy.android.sharesdk.entity.OtherConfig;
import com.yy.android.sharesdk.entity.ShareSnsContent;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.impl.OnRecordListener;
import com.yy.android.sharesdk.log.LogUtil;

import java.io.File;

public abstract class AbsSdkController {
    private static final String TAG = "AbsSdkController";

    protected String appKey;
    protected String appSecret;
    protected String redirectUrl;
    protected OnRecordListener onRecordListener;
    protected OtherConfig otherConfig;
    /**
     * Bound to the main looper, so runnables that subclasses post here run on the UI thread
     * whatever thread posted them.
     */
    protected Handler handler;
    /**
     * One of the ShareConstant.SnsType values. Subclasses read it through getSnsType, which lets
     * one subclass serve more than one platform type.
     */
    private int snsType;

    /**
     * Creating the Handler with an explicit Looper means the constructor needs no looper on the
     * calling thread.
     */
    public AbsSdkController(OnRecordListener onRecordListener, int snsType) {
        this.onRecordListener = onRecordListener;
        this.snsType = snsType;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Counted in Java char units by String.length, so a 140-char text passes and a 141-char text
     * fails.
     */
    private static final int MAX_LENGTH = 140;


    /**
     * 加载绑定状态
     *
     * @param onActionResultListener
     */
    public abstract void loadBindState(OnActionResultListener onActionResultListener);

    /**
     * 用于登陆情景
     *
     * @param activity
     * @param onActionResultListener
     */
    public abstract void bind(Activity activity, OnActionResultListener onActionResultListener);

    /**
     * 用于绑定帐号情景
     *
     * @param activity
     * @param onActionResultListener 带用户信息的回调
     */
    public abstract void bindUserInfo(Activity activity, OnActionResultListener onActionResultListener);

    public abstract void share(Activity activity, ShareSnsContent sc, OnActionResultListener onActionResultListener);

    /**
     * 清除token
     *
     * @param onActionResultListener
     */
    public abstract void clearToken(OnActionResultListener onActionResultListener);

    /**
     * 对应的应用是否安装
     *
     * @return
     */
    public abstract boolean isAppInstalled();

    /**
     * 重置,key变更的时候，通知重置
     */
    public abstract boolean reset();


    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public OtherConfig getOtherConfig() {
        return otherConfig;
    }

    public void setOtherConfig(OtherConfig otherConfig) {
        this.otherConfig = otherConfig;
    }

    /**
     * Overwrites all four settings at once. ShareSdk.initKeyInfo turns a null secret or redirect
     * URL into "" before calling this, but passes the appKey and otherConfig unchanged.
     */
    public void initApp(String appKey, String appSecret, String redirectUrl, OtherConfig otherConfig) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.redirectUrl = redirectUrl;
        this.otherConfig = otherConfig;
    }

    /**
     * 是否是本地文件
     *
     * @param imagePath
     * @return
     */
    public boolean isLocalFile(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        File file = new File(imagePath);
        // True only if something exists at that path when checked. A web URL string normally
        // yields false here.
        return file.exists();
    }

    /**
     * 是否是网络地址
     *
     * @param imagePath
     * @return
     */
    public boolean isNetUrl(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        return imagePath.startsWith("http");
    }

    /**
     * 判断分享的原始内容是否符合规则要求
     *
     * @param onActionResultListener
     * @param content
     * @return
     */
    protected boolean isContentLengthFail(OnActionResultListener onActionResultListener, String content) {
        // Returns true when the share must be aborted. Empty or null text reports
        // CONTENT_TEXT_EMPTY; text longer than MAX_LENGTH reports CONTEXT_TEXT_OVER_MAX. At most
        // one onFail call is made, and with a null listener only the flag is returned.
        boolean isFail = false;
        if (TextUtils.isEmpty(content)) {
            isFail = true;
            LogUtil.e(TAG, "-- content empty--");
            if (onActionResultListener != null && onActionResultListener != null) {
                onActionResultListener.onFail(ShareConstant.ErrorCode.CONTENT_TEXT_EMPTY);
            }
        } else {
            if (content.length() > MAX_LENGTH) {
                isFail = true;
                LogUtil.i(TAG, "-- content is over max length--");
                if (onActionResultListener != null) {
                    onActionResultListener.onFail(ShareConstant.ErrorCode.CONTEXT_TEXT_OVER_MAX);
                }
            }
        }
        return isFail;
    }


    protected int getSnsType() {
        return snsType;
    }

}
