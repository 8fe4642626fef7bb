/*
 * Runs a timeout for a PK game that fails to load and handles the server's load-fail notice.
 * starLoadFail arms a main-thread timer that reports failure through PkTransmit after the
 * configured number of seconds, and cancelLoadFail disarms it. When a load-fail notification
 * arrives, it stores a game result that marks the local user as winner. If every player is online,
 * it also sets a flag and notifies load-fail observers, and showLoadFailView later consumes that
 * flag once.
 */
package com.duowan.makefriends.pkgame;

import android.support.v4.util.LongSparseArray;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.json.JsonHelper2;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.PkTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.PkTransmitCallback;

public class PKGamePrepareModel implements NativeMapModelCallback.WWPKGameLoadFailNotification {
    private static final String TAG = "PKGamePrepareModel";
    /**
     * volatile with the double check in getInstance ensures only one instance is built and that
     * other threads see it fully constructed.
     */
    private static volatile PKGamePrepareModel sInstance;
    private int mDelayedTime;
    private Runnable mLoadFailRunnable;
    private boolean loadFail = false;

    public static PKGamePrepareModel getInstance() {
        if (sInstance == null) {
            synchronized (PKGamePrepareModel.class) {
                if (sInstance == null) {
                    LogFacade.debug("PKGamePrepareModel", "PKGamePrepareModel getInstance but no inited yet, create one", new Object[0]);
                    sInstance = new PKGamePrepareModel();
                }
            }
        }
        return sInstance;
    }

    private PKGamePrepareModel() {
        try {
            LogFacade.debug("PKGamePrepareModel", "PKGamePrepareModel construct", new Object[0]);
            // Registration is how load-fail notifications reach this model. Any error is only
            // logged, so getInstance still returns an instance.
            NotificationCenter.INSTANCE.addObserver(this);
        } catch (Throwable th) {
            LogFacade.exception("PKGamePrepareModel", "PKGamePrepareModel construct error", th);
        }
    }

    public void sendGameLoadFail() {
        // Cancelling first means that a direct call leaves no pending timer to send a second
        // report.
        cancelLoadFail();
        LogFacade.info("PKGamePrepareModel", "sendGameLoadFail", new Object[0]);
        PkTransmit.sendPKGameLoadFailReq(new PkTransmitCallback.SendPKGameLoadFailReqCallback() {
            @Override
            public void sendPKGameLoadFailReq(Types.TRoomResultType tRoomResultType) {
                // The callback removes itself after the first result so that it doesn't stay
                // registered.
                PkTransmit.removeCallback(this);
                LogFacade.info("PKGamePrepareModel", "sendGameLoadFail result:%d", Integer.valueOf(tRoomResultType.getValue()));
            }
        });
    }

    public void starLoadFail() {
        LogFacade.info("PKGamePrepareModel", "starLoadFail", new Object[0]);
        if (this.mLoadFailRunnable == null) {
            this.mLoadFailRunnable = new Runnable() {
                @Override
                public void run() {
                    PKGamePrepareModel.this.sendGameLoadFail();
                    // Cleared after it runs, so the next starLoadFail builds a fresh runnable.
                    PKGamePrepareModel.this.mLoadFailRunnable = null;
                }
            };
        }
        // Removing before posting makes a repeated call restart the timer instead of stacking
        // another. For example, a delay of 10 posts the runnable for 10000 ms. A delay of 0 or
        // less posts nothing, which leaves the timer disarmed.
        TaskScheduler.getMainHandler().removeCallbacks(this.mLoadFailRunnable);
        long loadFailDelayedTime = getLoadFailDelayedTime();
        LogFacade.info("PKGamePrepareModel", "starLoadFail delay time:%d", Long.valueOf(loadFailDelayedTime));
        if (loadFailDelayedTime > 0) {
            // the delay is configured in seconds
            TaskScheduler.getMainHandler().postDelayed(this.mLoadFailRunnable, loadFailDelayedTime * 1000);
        }
    }

    public void cancelLoadFail() {
        LogFacade.info("PKGamePrepareModel", "cancelLoadFail", new Object[0]);
        if (this.mLoadFailRunnable != null) {
            TaskScheduler.getMainHandler().removeCallbacks(this.mLoadFailRunnable);
        }
    }

    public void showLoadFailView() {
        // The flag is cleared after use, so the toast and panel show at most once per all-online
        // notification.
        if (this.loadFail) {
            ToastUtil.show(R.string.ww_fd_normal_load_fail_tip);
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGamePanelCallback.class).onPKGamePanelVisibility(true);
            this.loadFail = false;
        }
    }

    public long getLoadFailDelayedTime() {
        return this.mDelayedTime;
    }

    /**
     * The value is in seconds, and 0 disables the timer in starLoadFail.
     */
    public void setLoadFailDelayedTime(int delayedTime) {
        LogFacade.info("PKGamePrepareModel", "setLoadFailDelayedTime %d", Integer.valueOf(delayedTime));
        this.mDelayedTime = delayedTime;
    }

    @Override
    public void onWWPKGameLoadFailNotification(Types.SPKGameLoadFailNotify sPKGameLoadFailNotify) {
        LogFacade.info("PKGamePrepareModel", "onWWPKGameLoadFailNotification :%s", JsonHelper2.toJson(sPKGameLoadFailNotify));
        LongSparseArray<Types.SPKPlayer> playerList = PKPlayerLogic.getInstance().getPlayerList();
        // With no players, nothing is recorded and observers are not told.
        if (playerList == null || playerList.size() == 0) {
            return;
        }
        boolean allOnline = true;
        for (int i = 0; i < playerList.size(); i++) {
            Types.SPKPlayer valueAt = playerList.valueAt(i);
            // Once one player is found offline, allOnline stays false for the rest of the loop.
            if (!allOnline || !valueAt.online) {
                allOnline = false;
            }
        }
        Types.SPKGameResult sPKGameResult = new Types.SPKGameResult();
        // The result lists all players from getAllPlayersList, but only the entry whose uid is the
        // local user's is marked as a win, and draw is false.
        sPKGameResult.players = PKPlayerLogic.getInstance().getAllPlayersList();
        if (!FP.empty(sPKGameResult.players)) {
            for (Types.SPKPlayer sPKPlayer : sPKGameResult.players) {
                if (sPKPlayer.uid == NativeMapModel.myUid()) {
                    sPKPlayer.win = true;
                }
            }
        }
        sPKGameResult.gameId = PKModel.instance.getGameId();
        sPKGameResult.draw = false;
        sPKGameResult.gameMode = PKModel.instance.getGameMode();
        sPKGameResult.pkId = PKModel.instance.getPKId();
        PKModel.instance.setGameResult(sPKGameResult);
        PKModel.instance.updateImMessage(sPKGameResult);
        // Observers hear of the failure only when every player is online, and only then is there
        // anything for showLoadFailView to show.
        if (allOnline) {
            this.loadFail = true;
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGameLoadFail.class).onGameLoadFail();
        }
    }
}
