/*
 * Process-wide entry point, exposed as the single enum constant INSTANCE, that routes each request
 * by platform type to a controller owned by ShareSdkController. Calls that go out to a platform
 * (login, getSnsInfo, share) first check connectivity. When offline they report NET_UNAVAILABLE
 * and never reach the controller. The handle and register methods forward platform callbacks and
 * responses to the concrete WeChat, Weibo or QQ controller, after an instanceof check. Token
 * operations use the context stored by initContext, so that should be set before login or share.
 */
package com.yy.android.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.yy.android.sharesdk.entity.OtherConfig;
import com.yy.android.sharesdk.entity.ShareSnsContent;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.log.LogUtil;
import com.yy.android.sharesdk.qzone.QQV2Controller;
import com.yy.android.sharesdk.sina.SinaSdkControllerV2;
import com.yy.android.sharesdk.weixin.WeXinSdkController;

public enum ShareSdk {
    /**
     * Built once when the enum class initialises. That single construction also creates the
     * ShareSdkController and all of its platform controllers.
     */
    INSTANCE;

    private static final String TAG = "ShareSdk";

    private ShareSdkController shareSdkController;


    ShareSdk() {
        LogUtil.d(TAG, " ShareSdk structure ");
        shareSdkController = new ShareSdkController();
    }

    /**
     * 初始化上下文
     *
     * @param context
     */
    public void initContext(Context context) {
        shareSdkController.initContext(context);
    }

    /**
     * 设置缓存key，key变更的时候重置各平台控制器
     *
     * @param key
     */
    public void setStoreKey(String key) {
        LogUtil.d(TAG, " store key ");
        // Changes the model's storage key, then resets every registered controller and reloads its
        // bind state.
        shareSdkController.setStoreKey(key);
    }

    /**
     * 设置对应平台的appKey等信息
     *
     * @param appKey      appKey
     * @param appSecret   appSecret
     * @param redirectUrl 重定向地址
     * @param otherConfig 其他配置
     */
    public void initKeyInfo(int snsType, String appKey, String appSecret, String redirectUrl, OtherConfig otherConfig) {
        // An unknown snsType yields no controller, and the call then does nothing.
        AbsSdkController absSdkController = shareSdkController.getController(snsType);
        if (absSdkController != null) {
            absSdkController.initApp(appKey,
                    appSecret == null ? "" : appSecret,
                    redirectUrl == null ? "" : redirectUrl,
                    otherConfig);
        }
    }

    /**
     * 授权流程
     * 查询对应于应用的Token
     *
     * @return
     */
    public void login(int snsType, Activity activity, OnActionResultListener onActionResultListener) {
        // The activity serves as the Context for the connectivity check, before any controller is
        // looked up.
        boolean isNetAvailable = ShareUtils.isNetworkConnected(activity);
        if (!isNetAvailable) {
            if (onActionResultListener != null) {
                onActionResultListener.onFail(ShareConstant.ErrorCode.NET_UNAVAILABLE);
            }
        } else {
            AbsSdkController absSdkController = shareSdkController.getController(snsType);
            absSdkController.bind(activity, onActionResultListener);
        }
    }

    /**
     * 授权流程
     * 查询对应于应用的Token
     *
     * @return
     */
    public void getSnsInfo(int snsType, Activity activity, OnActionResultListener onActionResultListener) {
        boolean isNetAvailable = ShareUtils.isNetworkConnected(activity);
        if (!isNetAvailable) {
            if (onActionResultListener != null) {
                onActionResultListener.onFail(ShareConstant.ErrorCode.NET_UNAVAILABLE);
            }
        } else {
            AbsSdkController absSdkController = shareSdkController.getController(snsType);
            // Differs from login only in calling bindUserInfo, whose callback carries the user's
            // info, instead of bind.
            absSdkController.bindUserInfo(activity, onActionResultListener);
        }
    }

    /**
     * 判断是否登录
     *
     * @param onActionResultListener
     * @return
     */
    public void isLogin(int snsType, OnActionResultListener onActionResultListener) {
        AbsSdkController absSdkController = shareSdkController.getController(snsType);
        // No connectivity check here. The result arrives through the listener rather than a return
        // value.
        absSdkController.loadBindState(onActionResultListener);
    }


    /**
     * 清除Token，需要重新认证
     *
     * @return
     */
    public void logout(int snsType, OnActionResultListener onActionResultListener) {
        AbsSdkController absSdkController = shareSdkController.getController(snsType);
        absSdkController.clearToken(onActionResultListener);
    }


    public void share(Activity context, ShareSnsContent sc, OnActionResultListener onActionResultListener) {
        // The null-content check comes before the network check, so a null sc reports
        // SHARE_SNS_CONTENT_NULL even when offline.
        if (sc == null) {
            if (onActionResultListener != null) {
                onActionResultListener.onFail(ShareConstant.ErrorCode.SHARE_SNS_CONTENT_NULL);
            }
        } else {
            boolean isNetAvailable = ShareUtils.isNetworkConnected(context);
            if (!isNetAvailable) {
                if (onActionResultListener != null) {
                    onActionResultListener.onFail(ShareConstant.ErrorCode.NET_UNAVAILABLE);
                }
            } else {
                // The target platform comes from sc.type, not from a parameter.
                AbsSdkController absSdkController = shareSdkController.getController(sc.type);
                absSdkController.share(context, sc, onActionResultListener);
            }
        }
    }


    /**
     * 判断对应的App是否安装
     *
     * @param snsType
     * @return
     */
    public boolean isAppInstalled(int snsType) {
        AbsSdkController absSdkController = shareSdkController.getController(snsType);
        return absSdkController.isAppInstalled();
    }

    /**
     * 特殊用处，获取控制器后，拿到详细的实现类进行操作
     *
     * @param snsType
     * @return
     */
    public AbsSdkController getSdkController(int snsType) {
        // Returns the shared controller instance from the map, or null for a type
        // ShareSdkController does not build.
        return shareSdkController.getController(snsType);
    }

    public void registerWeiXinEventHandler(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        AbsSdkController absSdkController = getSdkController(ShareConstant.SnsType.WE_CHAT);
        // instanceof is also false for null, so with no WeChat controller the call is a no-op.
        if (absSdkController instanceof WeXinSdkController) {
            ((WeXinSdkController) absSdkController).registerIWXAPIEventHandler(intent, iwxapiEventHandler);
        }
    }

    public void registerWBResponse(Intent intent, IWeiboHandler.Response response) {
        AbsSdkController absSdkController = getSdkController(ShareConstant.SnsType.SINA_WEIBO_V2);
        if (absSdkController instanceof SinaSdkControllerV2) {
            ((SinaSdkControllerV2) absSdkController).registerWBResponse(intent, response);
        }
    }

    /**
     * 响应回调，弹窗后的回调处理
     *
     * @param baseResp
     */
    public void handleWeiXinOnResp(BaseResp baseResp) {
        AbsSdkController absSdkController = getSdkController(ShareConstant.SnsType.WE_CHAT);
        if (absSdkController instanceof WeXinSdkController) {
            ((WeXinSdkController) absSdkController).handleOnResp(baseResp);
        }
    }

    public void handleWBCallback(int requestCode, int resultCode, final Intent data) {
        AbsSdkController absSdkController = getSdkController(ShareConstant.SnsType.SINA_WEIBO_V2);
        // Passes requestCode, resultCode and data through unchanged to the Sina controller.
        if (absSdkController instanceof SinaSdkControllerV2) {
            ((SinaSdkControllerV2) absSdkController).handleOnResult(requestCode, resultCode, data);
        }
    }

    public void handleWbOnResp(BaseResponse baseResp) {
        AbsSdkController absSdkController = getSdkController(ShareConstant.SnsType.SINA_WEIBO_V2);
        if (absSdkController instanceof SinaSdkControllerV2) {
            ((SinaSdkControllerV2) absSdkController).handleWbOnResp(baseResp);
        }
    }


    public void handleQQCallback(int requestCode, int resultCode, final Intent data) {
        AbsSdkController absSdkController = getSdkController(ShareConstant.SnsType.QQ_V2);
        // Routes only to the controller registered under QQ_V2, not to the separate QQ_ZONE_V2
        // instance.
        if (absSdkController instanceof QQV2Controller) {
            ((QQV2Controller) absSdkController).handleOnResult(requestCode, resultCode, data);
        }
    }

    public Context getContext() {
        return shareSdkController.getContext();
    }


    public String getErrorDesc(int errorCode) {
        // Prefers the description the model holds for the code. A null or empty one falls back to
        // ShareConstant.getErrorMsg.
        String errorStr = shareSdkController.getErrorDesc(errorCode);
        if (TextUtils.isEmpty(errorStr)) {
            errorStr = ShareConstant.getErrorMsg(errorCode);
        }
        return errorStr;
    }

}
