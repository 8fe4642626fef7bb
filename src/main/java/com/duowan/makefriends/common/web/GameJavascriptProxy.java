/*
 * Implements the JavaScript bridge that game web pages call into. Lifecycle callbacks (loading,
 * load finished or failed, start, finish, exceptional finish) report statistics through
 * PKStaticsHelper and DataMonitorUtil, keyed by PKModel's current game id. Failures are turned
 * into forced-quit notifications. Progress and tip payloads are passed on to same-screen
 * observers. On non-formal servers, the static testPkMethod list tracks which expected callbacks
 * have not fired yet, and onPKStart/onPKFinish share mStartGameTimeStamp to measure match length.
 * Other methods navigate to screens or fire requests.
 */
package com.duowan.makefriends.common.web;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.act.PKGameWaitingActivity;
import com.duowan.makefriends.common.util.DataMonitorUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonEditActivity;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKExcepLogic;
import com.duowan.makefriends.pkgame.PKGamePrepareModel;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.PKMatchingActivity;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.samescreen.SameScreenCallBack;
import com.duowan.makefriends.pkgame.samescreen.SelectSameScreenActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

public class GameJavascriptProxy extends JavascriptProxy implements IGameJavaScripProxy {
	
    private static final String TAG = "GameJavascriptProxy";
    /**
     * Set by onPKStart and read by onPKFinish to compute the match duration; it stays 0 until the
     * first onPKStart on this instance.
     */
    private long mStartGameTimeStamp;

    // 上报游戏结果
    @JavascriptInterface
    public void getResult(String value) {
        LogFacade.info(TAG, "tzopengame getResult = " + value);
        // An empty or null result is dropped and not reported.
        if (!TextUtils.isEmpty(value)) {
            PKModel.instance.sendPKResultReportReq(value);
        }
    }

    // 进入等待页
    @JavascriptInterface
    public void toPKWaite(final String modeId, final String pkId) {
        LogFacade.info(TAG, "[toPKWaite] gameId: %s, pkId: %s", modeId, pkId);
        VLActivity ca = MakeFriendsApplication.instance().getCurrentActivity();
        // Navigation needs a live activity and both ids; if any is missing, the call is ignored.
        if (ca != null && !TextUtils.isEmpty(modeId) && !TextUtils.isEmpty(pkId)) {
            PKGameWaitingActivity.navigateFrom(ca, modeId, pkId);
        }
    }

    @JavascriptInterface
    public void quickStartPk(final String gameId, final int fromType) {
        LogFacade.info(TAG, "quickStartPk gameId: %s, fromType: %d, ", gameId, fromType);
        // Sources below 10001 open matching with a fixed type of 1. Higher values pass fromType as
        // both extra arguments. For example, 5 gives (gameId, 1) and 10002 gives (gameId, 10002,
        // 10002).
        if (fromType < 10001) {
            PKMatchingActivity.navigateFrom(MakeFriendsApplication.instance().getCurrentActivity(), gameId, 1);
        } else {
            PKMatchingActivity.navigateFrom(MakeFriendsApplication.instance().getCurrentActivity(), gameId, fromType, fromType);
        }
    }

    // 测试js
    public static ArrayList<String> testPkMethod;
    /**
     * Only on non-formal servers, this fills the list with the four lifecycle callbacks a game
     * should fire. Each callback removes its own name, so the names left over are the ones never
     * received. onPKLoadFail is not tracked. On a formal server the list is left as it was,
     * normally null.
     */
    public static void initTestPkMethod() {
        if (! HttpConfigUrlProvider.mIsFormalServer) {
            if (testPkMethod == null) {
                testPkMethod = new ArrayList<>();
            }
            testPkMethod.clear();
            testPkMethod.add("onPKLoading");
            testPkMethod.add("onPKFinishLoading");
            testPkMethod.add("onPKStart");
            testPkMethod.add("onPKFinish");
        }
    }
    
    /**
     * Toasts the names still pending, each followed by three spaces, for example "onPKStart
     * onPKFinish   ". Nothing is shown when the list is empty.
     */
    public static void showTestPkMethod() {
        if (FP.size(testPkMethod) > 0) {
            StringBuilder pkParam = new StringBuilder();
            for (String str: testPkMethod) {
                pkParam.append(str).append("   ");
            }
            ToastUtil.show(pkParam.toString());
        }
    }

    // 游戏启动
    @Override
    @JavascriptInterface
    public void onPKLoading(String value) {
        LogFacade.info(TAG, "onPKLoading " + value);
        if (testPkMethod != null && ! HttpConfigUrlProvider.mIsFormalServer) {
            testPkMethod.remove("onPKLoading");
        }
        PKStaticsHelper.reportPkGameLoadEvent("load");
        // Starts load-time monitoring for the current game; onPKFinishLoading or onPKLoadFail
        // closes it with a success or failure result.
        DataMonitorUtil.beginPKGameLoad(PKModel.instance.getGameId());
    }

    @Override
    @JavascriptInterface
    public void onPKFinishLoading(String value) {
        LogFacade.info(TAG, "onPKFinishLoading " + value);
        if (testPkMethod != null && ! HttpConfigUrlProvider.mIsFormalServer) {
            testPkMethod.remove("onPKFinishLoading");
        }
        PKStaticsHelper.reportPkGameLoadEvent("load_success");
        DataMonitorUtil.reportPKGameLoad(PKModel.instance.getGameId(), true);
        // Feeds a synthetic 100% progress payload through the normal progress path, so the loading
        // UI completes even if the page never sent a final progress value.
        onPKLoadingProgress("{\"progress\":100}");
    }

    @Override
    @JavascriptInterface
    public void onPKLoadFail(String value) {
        LogFacade.info(TAG, "onPKLoadFail " + value);
        // The raw failure payload is shown to the user only on non-formal servers.
        if (! HttpConfigUrlProvider.mIsFormalServer) {
            ToastUtil.show("onPKLoadFail :" + value);
        }
        PKStaticsHelper.reportPkGameLoadEvent("load_fail");
        DataMonitorUtil.reportPKGameLoad(PKModel.instance.getGameId(), false);
        // A load failure forces the PK to quit with reason code 3; onPKExceptionFinish uses code
        // 2.
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(3, "");
    }

    @Override
    @JavascriptInterface
    public void onPKStart(String value) {
        LogFacade.info(TAG, "onPKStart " + value);
        if (testPkMethod != null && ! HttpConfigUrlProvider.mIsFormalServer) {
            testPkMethod.remove("onPKStart");
        }
        // The start time is recorded here so onPKFinish can report match_time.
        mStartGameTimeStamp = System.currentTimeMillis();
        PKStaticsHelper.reportPKGameStartEndEvent("star_game").report();
        DataMonitorUtil.beginGameProcess(PKModel.instance.getGameId());

        // The game is marked as really started and the server is told it is in status 1. Any
        // pending load-fail handling from the prepare stage is then cancelled, so a slow but
        // successful load is not treated as a failure.
        PKExcepLogic.getInstance().setPKGameRealStart(true);
        PKLivingModel.getInstance().gameStatusReq(PKModel.instance.getGameId(), 1);

        PKGamePrepareModel.getInstance().cancelLoadFail();
    }

    // 发给客户端比赛结果信息
    @Override
    @JavascriptInterface
    public void onPKFinish(String value) {
        if(!TextUtils.isEmpty(value)){
            LogFacade.info(TAG, "onPKFinish  "+ value);
            PKModel.instance.sendPKResultReportReq(value);
        }else{
            LogFacade.info(TAG, "onPKFinish  null");
        }
        if (testPkMethod != null && ! HttpConfigUrlProvider.mIsFormalServer) {
            testPkMethod.remove("onPKFinish");
        }
        // Elapsed time in whole seconds. For example, a start at 1,000,000 ms and a finish at
        // 1,065,500 ms gives 65.
        long time = (System.currentTimeMillis() - mStartGameTimeStamp) / 1000;
        PKStaticsHelper pkStaticsHelper = PKStaticsHelper.reportPKGameStartEndEvent("end_game");
        // Without a prior onPKStart the timestamp is 0, and time would be the whole epoch in
        // seconds, so match_time is left out.
        if (mStartGameTimeStamp != 0) {
            pkStaticsHelper.appendKeyValue("match_time", time + "");
        }
        pkStaticsHelper.report();
        DataMonitorUtil.reportPKGameProcess(PKModel.instance.getGameId());
    }

    @Override
    @JavascriptInterface
    public void onPKExceptionFinish(String value) {
        LogFacade.info(TAG, "onPKExceptionFinish params = " + value);
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(2, "");
    }

    @Override
    @JavascriptInterface
    public void onPKLoadingProgress(String value) {
        LogFacade.info(TAG, "onPKLoadingProgress value: %s", value);
        NotificationCenter.INSTANCE.getObserver(SameScreenCallBack.ISameScreenProgressCallback.class).onSameScreenProgress(value);
    }

    @Override
    @JavascriptInterface
    public void onPKLoadingTips(String tipJson) {
        LogFacade.info(TAG, "onPKLoadingTips tipJson: %s", tipJson);
        NotificationCenter.INSTANCE.getObserver(SameScreenCallBack.ISameScreenTipsCallback.class).onSameScreenTips(tipJson);
    }

    @Override
    @JavascriptInterface
    public void toOneScreenGame(String value) {
        try {
            VLActivity ca = MakeFriendsApplication.instance().getCurrentActivity();
            // Navigation happens only while the current activity is resumed; otherwise the request
            // is just logged.
            if (ca != null && ca.getActivityState() == VLActivity.ActivityState.ActivityResumed) {
                SelectSameScreenActivity.navigateFrom(ca);
            } else {
                LogFacade.error("RecommendGameDialog", "show RecommendGameDialog while current activity is null or not resumed");
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "toOneScreenGame error %s", e);
        }
    }

    @JavascriptInterface
    public void editPersonalInfo() {
        VLActivity ca = MakeFriendsApplication.instance().getCurrentActivity();
        if (ca != null) {
            PersonEditActivity.navigateFrom(ca);
        }
    }

    // 刷新分享奖励信息
    @JavascriptInterface
    public void refreshShareTime() {
        LogFacade.info(TAG, "refreshShareTime");
        PKModel.instance.sendShareRemainTimeReq();
    }

    @JavascriptInterface
    public void getClipboardText() {
        LogFacade.info(TAG, "getClipboardText");
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnGetClipboardTextCallback.class).
                onGetClipboardTextCallback();
    }

    @JavascriptInterface
    public void refreshCoin() {
        // Coin balance is re-queried one second later on the main handler, not immediately.
        VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
            }
        }, 1000);
    }

    @JavascriptInterface
    public void toIm(final long uid) {
        final VLActivity activity = VLApplication.instance().getCurrentActivity();
        LogFacade.info(TAG, "toIm uid %d,  activity == null %b", uid, activity == null);
        if (activity != null) {
            // The chat screen is opened on the UI thread, using the activity captured when the
            // call arrived.
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    MsgUtil.visitMsgChat(activity, uid);
                }
            });
        }
    }
}
