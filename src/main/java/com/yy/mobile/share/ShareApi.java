/*
 * Abstract contract, extending BaseApi, for a share service. It covers Context-based init and
 * uninit, per-platform authorization and user lookup, a share menu or a direct share to one
 * platform, and getters for platform display names. The showShare and shareDirect overloads add
 * optional callbacks to the same request, and implementations supply all behaviour.
 */
package com.yy.mobile.share;

import android.content.Context;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.garvato.core.EnvUriSetting;

public abstract class ShareApi extends BaseApi {

    public abstract void init(Context context);

    public abstract BasePlatform getPlatform(Context context, SharePlatform platform);

    public abstract boolean isAuthorize(Context context, SharePlatform platform);

    /**
     * Same check as above, but the platform is given as a String rather than a SharePlatform.
     */
    public abstract boolean isAuthorize(Context context, String platform);

    /**
     * Authorize the login.
     */
    public abstract void authorize(Context context, SharePlatform platform, BasePlatformActionListener callback);

    public abstract void unAuthorize(Context context, SharePlatform platform);

    public abstract void showUser(Context context, SharePlatform platform, BasePlatformActionListener callback);

    public abstract void shareUriProviderInit(EnvUriSetting envUri);

    /**
     * Display the Share Menu
     */
    public abstract void showShare(Context context, ShareRequest shareRequest);

    public abstract void showShare(Context context, ShareRequest shareRequest, BaseShareContentCustomizeCallback callback);

    /**
     * Widest showShare overload; it takes both the content customize callback and a platform
     * action listener.
     */
    public abstract void showShare(Context context, final ShareRequest shareRequest, final BaseShareContentCustomizeCallback callback, final BasePlatformActionListener callbackParam);

    /**
     * Invoke designated platform share data.
     */
    public abstract void shareDirect(Context context, SharePlatform platform, BasePlatform.ShareParams shareParams, BasePlatformActionListener callback);

    /**
     * Like the four-argument shareDirect, plus a callback that customizes content before sharing.
     */
    public abstract void shareDirect(Context context, SharePlatform platform, BasePlatform.ShareParams shareParams, final BaseShareContentCustomizeCallback callback, BasePlatformActionListener listener);

    public abstract void uninit(Context context);

    public abstract String getWechatName();

    public abstract String getWechatMomentsName();

    public abstract String getSinaWeiboName();

    public abstract String getQZoneName();

    public abstract String getQQName();

    /**
     * Clears the action listener registered for the given platform.
     */
    public abstract void clearPlatformActionListener(Context context, SharePlatform platform);
}
