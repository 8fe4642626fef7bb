package com.duowan.makefriends.thirdparty;

import android.content.Context;
import android.content.pm.PackageManager;

import com.duowan.makefriends.sdkp.login.utlis.ThirdPartyInfoUtils;
import com.duowan.makefriends.vl.VLModel;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Base of the models that talk to the share and sign-in apps (WeChat, QQ, Weibo): the app
 * context, the WeChat API registered once for the whole app, the Weibo API of the last share, and
 * whether the WeChat and QQ apps are installed.
 */
public abstract class IThirdparty extends VLModel {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    protected static Context context;
    protected static IWXAPI iwxapi;
    protected static IWeiboShareAPI weiboShareAPI;

    @Override
    protected void onCreate() {
        super.onCreate();
        if (context == null) {
            context = getApplication();
        }
        if (iwxapi == null) {
            String appId = ThirdPartyInfoUtils.getAppKeyFromType(2);
            iwxapi = WXAPIFactory.createWXAPI(context, appId, false);
            iwxapi.registerApp(appId);
        }
    }

    public boolean isWXInstalled() {
        return iwxapi != null && iwxapi.isWXAppInstalled();
    }

    public boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
