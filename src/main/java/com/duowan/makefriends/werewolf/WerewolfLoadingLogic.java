/*
 * A singleton observer of join and search notifications. onPreSearch and onPrepareJoinGame show a
 * loading dialog, and the other callbacks here dismiss it. After a successful join it opens the
 * screen for the game type; after a failure it shows a toast with an error message. Callbacks are
 * received only once init, or the constructor, has registered an instance.
 */
package com.duowan.makefriends.werewolf;

import android.app.Activity;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.guard.GuardActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.SplashActivity;
import com.duowan.makefriends.spy.SpyActivity;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.dialog.WerewolfLoadingDialog;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class WerewolfLoadingLogic implements IWWCallback.IGameView, IWWCallback.ILoadingDismiss,
        IWWCallback.ISearchFriend, IWWCallback.IWWGameEvent {

    private static final String TAG = "WerewolfLoadingLogic";
    private static WerewolfLoadingLogic mInstance;

    /**
     * Creates and registers the single instance. Later calls do nothing.
     */
    public static void init() {
        if(mInstance == null) {
            mInstance = new WerewolfLoadingLogic();
        }
    }

    /**
     * Registration happens here, so every instance that is built receives the callbacks, including
     * one built outside init.
     */
    public WerewolfLoadingLogic() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static void fetchConfig() {
        WerewolfLoadingDialog.fetchConfig();
    }

    @Override
    public void onPreSearch() {
        // Searching always shows the dialog with the fixed type 105.
        WerewolfLoadingDialog.showDialog(105);
    }

    @Override
    public void onSearchFinished() {
        WerewolfLoadingDialog.dismissDialog();
    }

    @Override
    public void onPrepareJoinGame(int type) {
        final VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        // No dialog is shown while offline or while the login or splash screen is in front.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        if (activity instanceof LoginActivity || activity instanceof SplashActivity) {
            return;
        }

        WerewolfLoadingDialog.showDialog(type);
    }

    @Override
    public void onJoinGame(int result, int type, String reason) {

        // The dialog is closed first, whatever the outcome.
        WerewolfLoadingDialog.dismissDialog();
        // 1 is the only success code; anything else goes to the error branch.
        if (result == 1) {
            Activity topActivity = MakeFriendsApplication.instance().getCurrentActivity();
            if (topActivity != null && !topActivity.isFinishing()) {
                // 100 and 200 are the comedy and guard typeIds listed in WerewolfGameTypeUtils.
                // Every other type opens WerewolfActivity with that type.
                if (type == 100) {
                    SpyActivity.navigateFrom(topActivity);
                } else if (type == 200){
                    GuardActivity.navigateFrom(topActivity);
                } else {
                    WerewolfActivity.navigateFrom(topActivity, type);
                }
            } else {
                LogFacade.error(TAG, "[onJoinGame] wrong activity");
            }
        } else {
            String str = null;

            LogFacade.error(TAG, "[onJoinGame] result: %d", result);
            // A non-empty reason from the caller takes priority over the code table. Codes that
            // are not listed, such as 3, get the generic message.
            if (reason != null && reason.length() > 0) {
                str = reason;
            } else {
                switch (result) {
                    case 5:
                        str = "房间号不存在或已过期";
                        break;
                    case 4:
                        str = "已在别处进入游戏";
                        break;
                    case 7:
                        str = "房间人数已满";
                        break;
                    case 8:
                        str = "房间已解散";
                        break;
                    case 2:
                        str = "匹配失败，请重试";
                        break;
                    case 6:
                        str = CommonUtils.getString(R.string.ww_not_nearby_room);
                        break;
                    case 9:
                        str = "数据更新中，请稍后";
                        break;
                    default:
                        str = "进入游戏错误";
                        break;
                }
            }

            // Replaces one specific reason text with a different message before it is shown.
            if(str.equals("游戏已经开始，升级到最新版本可以围观哦")) {
                str = "对方所在游戏模式不支持跳转";
            }
            MFToast.makeText(3, str, 2000).show();
        }
    }

    @Override
    public void onGameViewResumed() {
        WerewolfLoadingDialog.dismissDialog();
    }

    @Override
    public void onLoadingDismiss() {
        WerewolfLoadingDialog.dismissDialog();
    }
}
