/*
 * Resolves the AIDL interfaces used for PK game IPC, each through BinderHelper bound to the
 * application context. HostEventDispatch uses getPKGameCallback and getPKLinkAndVolumeCallback to
 * reach the remote callbacks. The class holds no state, and every getter performs a fresh
 * BinderHelper lookup on each call.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.helper;

import com.duowan.makefriends.common.binderhelper.BinderHelper;
import com.duowan.makefriends.common.context.AppContext;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IJavascriptHostModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKBaseHostModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKDecorateHead;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGameCallback;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGameHostModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGiftHostModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKLinkAndVolumeCallback;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKLinkAndVolumeHostModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKPlayerHostModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKReportHostModel;

public class IPCInterfaceHelper {
    public static IPKDecorateHead getHostDecorateHeadInterface() {
        // The application context is used in place of any caller context, so these static getters
        // need no component reference and tie the lookup to no component's lifecycle.
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKDecorateHead.class);
    }
    public static IPKGameHostModel getHostPKH5GameInterface() {
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKGameHostModel.class);
    }
    public static IPKBaseHostModel getHostBaseInterface() {
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKBaseHostModel.class);
    }
    public static IPKLinkAndVolumeHostModel getHostLinkAndVolumeInterface() {
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKLinkAndVolumeHostModel.class);
    }
    public static IPKPlayerHostModel getHostPKPlayer() {
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKPlayerHostModel.class);
    }
    public static IPKGiftHostModel getHostGiftInterface() {
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKGiftHostModel.class);
    }

    public static IPKReportHostModel getHostReportInterface() {
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKReportHostModel.class);
    }

    public static IJavascriptHostModel getHostJavascriptInterface() {
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IJavascriptHostModel.class);
    }

    /**
     * Looks up the same IPKGameCallback type as getPKGameCallback(), so the two getters give the
     * same kind of result.
     */
    public static IPKGameCallback getPKGameInterface() {
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKGameCallback.class);
    }



    /**
     * HostEventDispatch uses this only for call-change notifications; every other event it
     * forwards goes through getPKGameCallback().
     */
    public static IPKLinkAndVolumeCallback getPKLinkAndVolumeCallback() {
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKLinkAndVolumeCallback.class);
    }

    public static IPKGameCallback getPKGameCallback() {
        return BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKGameCallback.class);
    }

    /**
     * 是否在pk框页面
     */
    public static boolean isInGame() {
        // The default is false, so any exception from the lookup or the remote call reads as not
        // being on the PK page.
        boolean result = false;
        try {
            result = getPKGameCallback().isInGame();
        } catch (Exception e) {
        }
        return result;
    }

}
