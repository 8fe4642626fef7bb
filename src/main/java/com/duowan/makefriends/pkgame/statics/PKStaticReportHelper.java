/*
 * Static hooks for the PK game lifecycle, each taking a params string and turning it into logs,
 * statistics events and monitor calls. Loading, finish-loading and load-fail drive
 * PKStaticsHelper's load event and DataMonitorUtil's load timing, keyed by PKModel's current game
 * id. Start and finish do the same for the game-process timing. Load failure and exception finish
 * also tell IPKForceQuitCallback observers to quit, with codes 3 and 2. Only onPKFinish uses
 * params for more than logging: a non-empty string goes out as the PK result report.
 */
package com.duowan.makefriends.pkgame.statics;

import android.text.TextUtils;
import android.util.Log;

import com.duowan.makefriends.common.util.DataMonitorUtil;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKExcepLogic;
import com.duowan.makefriends.pkgame.PKModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class PKStaticReportHelper {

    private static final String TAG = "PKStaticReportHelper";
    /**
     * PK页面加载
     */
    public static void onPKLoading(String params) {
        Log.d(TAG, "Cocos2dxCppCallJavapProxy onPKLoading value = " + params);
        // This must come before onPKFinishLoading or onPKLoadFail, because the load event stamps
        // its start here and the later events are only sent while that stamp is set.
        PKStaticsHelper.reportPkGameLoadEvent("load");
        DataMonitorUtil.beginPKGameLoad(PKModel.instance.getGameId());
    }

    public static void onPKLoadingProgress(String params) {
    }

    public static void onPKFinishLoading(String params) {
        Log.d(TAG, "Cocos2dxCppCallJavapProxy onPKFinishLoading value = " + params);
        LogFacade.info(TAG, "onPKFinishLoading " + params);
        PKStaticsHelper.reportPkGameLoadEvent("load_success");
        DataMonitorUtil.reportPKGameLoad(PKModel.instance.getGameId(), true);
    }

    public static void onPKLoadFail(String params) {
        Log.d(TAG, "Cocos2dxCppCallJavapProxy onPKLoadFail value = " + params);
        LogFacade.info(TAG, "onPKLoadFail " + params);
        PKStaticsHelper.reportPkGameLoadEvent("load_fail");
        DataMonitorUtil.reportPKGameLoad(PKModel.instance.getGameId(), false);
        // After the failure is recorded, observers are told to quit with code 3 and an empty
        // message.
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(3, "");
    }

    public static void onPKStart(String params) {
        Log.d(TAG, "Cocos2dxCppCallJavapProxy onPKStart value = " + params);
        PKStaticsHelper.reportPKGameStartEndEvent("star_game");
        DataMonitorUtil.beginGameProcess(PKModel.instance.getGameId());
        // PKExcepLogic is told the game has really started, after the start event and the process
        // timer.
        PKExcepLogic.getInstance().setPKGameRealStart(true);
    }

    public static void onPKFinish(String params) {
        Log.d(TAG, "Cocos2dxCppCallJavapProxy onPKFinish value = " + params);
        // With null or empty params no result report is sent, but the end event and the process
        // timing below still run.
        if (!TextUtils.isEmpty(params)) {
            LogFacade.info(TAG, "onPKFinish  " + params);
            PKModel.instance.sendPKResultReportReq(params);
        } else {
            LogFacade.info(TAG, "onPKFinish  null");
        }
        PKStaticsHelper.reportPKGameStartEndEvent("end_game");
        DataMonitorUtil.reportPKGameProcess(PKModel.instance.getGameId());
    }

    public static void onPKExceptionFinish(String params) {
        LogFacade.info(TAG, "onPKExceptionFinish params = " + params);
        // Unlike the other hooks, this sends no statistics event; it only logs and forces a quit
        // with code 2.
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(2, "");
    }

    public static void pkGameProgress(String params) {
        Log.d(TAG, "Cocos2dxCppCallJavapProxy pkGameProgress value = " + params);

    }
}
