/*
 * Answers whether specific third-party apps are installed by looking up fixed package names in the
 * PackageManager of the application context. Each public check delegates to isPackageInstalled
 * with one hard-coded package name.
 */
package com.duowan.makefriends.sharesdkp.provider;

import android.content.Context;
import android.content.pm.PackageManager;

import com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall;
import com.duowan.makefriends.framework.context.AppContext;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IThirdPartAppInstall.class)
public class ThirdPartAppInstallCheck implements IThirdPartAppInstall {
    @Override
    public void onCreate() {
    }


    @Override
    public boolean isQQInstall() {
        return isPackageInstalled("com.tencent.mobileqq");
    }

    @Override
    public boolean isSinaInstall() {
        return isPackageInstalled("com.sina.weibo");
    }

    @Override
    public boolean isWeChatInstall() {
        return isPackageInstalled("com.tencent.mm");
    }

    @Override
    public boolean isTIMInstall() {
        return isPackageInstalled("com.tencent.tim");
    }

    /**
     * Returns true when getApplicationInfo finds the package. GET_UNINSTALLED_PACKAGES also lets
     * it match apps that were removed but kept their data. NameNotFoundException is the only
     * failure treated as not installed.
     */
    private boolean isPackageInstalled(String packagename) {
        Context context = AppContext.instance.getContext();
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
