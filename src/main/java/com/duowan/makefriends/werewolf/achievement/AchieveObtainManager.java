/*
 * Keeps one app-wide queue of earned achievements and decides when each one opens the achievement
 * dialog. addPendingAchieve pushes items to the front, and showPendingDialog takes the front item,
 * so each call handles at most one item. Items whose popupTiming is not GAME_END are shown at
 * once. GAME_END items must first pass the activity check for their popupGame and the in-game
 * flag. The single instance registers itself with NotificationCenter when it is created.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.app.Activity;
import android.support.annotation.IntDef;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.achievement.bean.UserAchievementVo;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class AchieveObtainManager implements IWWUserCallback.IAchieveGet {

    public static final String TAG = "AchieveObtainManager";
    /**
     * Limits the int source argument to the two constants at compile time; source retention leaves
     * no trace of it at runtime.
     */
    @IntDef({AchieveDataFromPending, AchieveDataFromNotify})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AchieveDataType {
    }
    private static final int AchieveDataFromNotify = 1;
    //Pending的数据
    public static final int AchieveDataFromPending = 2;

    /**
     * Index 0 is the next item shown. Because additions go to the front, if A and then B are added
     * the queue is [B, A], so B shows first.
     */
    private List<UserAchievementVo.UserAchievement> mPendingQueue = new ArrayList<>();

    /**
     * While true, showPendingDialog puts GAME_END items back into the queue instead of showing
     * them.
     */
    private boolean mIsGameTime = false;


    private AchieveObtainManager() {
        // The holder class creates the instance once, so this registration also happens only once.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * The JVM initialises this holder class only on the first instance() call, which gives one
     * lazily created instance without explicit locking.
     */
    private static class SingletonHandler {
        private static final AchieveObtainManager INSTANCE = new AchieveObtainManager();
    }

    public static final AchieveObtainManager instance() {
        return SingletonHandler.INSTANCE;
    }

    public void addPendingAchieve(UserAchievementVo.UserAchievement userAchievement) {
        mPendingQueue.add(0, userAchievement);
    }

    public void clearAll() {
        if(mPendingQueue != null) {
            mPendingQueue.clear();
        }
    }

    /**
     * Checks only that there is a current activity; the dialog itself receives only the
     * achievement.
     */
    public void showAchieveObtain(UserAchievementVo.UserAchievement userAchievement) {
        Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (canShowAcvitity(activity)) {
            WerewolfAchievementDialog.showDialog(userAchievement);
        }
    }

    private boolean canShowAcvitity(Activity activity) {
        return activity != null;
    }


    /**
     * for new achievement find, must implements
     */
    @Override
    public void onAchieveGet(UserAchievementVo.UserAchievement achieve) {

    }

    /**
     * Clears the in-game flag before showing, so an item that passes the checks from this entry
     * point is shown rather than queued again.
     */
    public void showPendingDialog() {
        setIsGameTime(false);
        showPendingDialog(AchieveDataFromPending);
    }

    private void showPendingDialog(@AchieveDataType int achieveDataType) {
        LogFacade.info(TAG, "showPendingDialog, type:%d", achieveDataType);
        if (mPendingQueue == null || mPendingQueue.size() == 0) {
            LogFacade.info(TAG, "pending queue is 0 size");
            return;
        }

        // The item is removed before any checks, so an item that fails a later check is dropped;
        // only the in-game branch puts it back.
        UserAchievementVo.UserAchievement userAchievement = mPendingQueue.remove(0);
        if (userAchievement == null) {
            LogFacade.info(TAG, "showPendingDialog userAchievement is null");
            return;
        }
        if (WerewolfModel.instance == null) {
            LogFacade.info(TAG, "showPendingDialog werewolfmodel is null");
            return;
        }

        // A null or any other popupTiming also takes this path and skips all game checks below.
        if (!"GAME_END".equals(userAchievement.popupTiming)) {
            LogFacade.info(TAG, "achievement obtain show immediately");
            showAchieveObtain(userAchievement);
            return;
        }

        LogFacade.info(TAG, "achievement abtain show when game finish");
        // Each liveness check applies only to its own popupGame value. However, the null checks on
        // SpyModel, GuardModel and PKModel stop every GAME_END item whenever that model is absent.
        if ("WERWOLF".equals(userAchievement.popupGame) && !WerewolfModel.instance.isWerewolfActivityAlive()) {
            LogFacade.info(TAG, "showPendingDialog werewolf activity is not alive");
            return;
        }
        if (SpyModel.instance == null) {
            LogFacade.info(TAG, "showPendingDialog spy activity is not alive");
            return;
        }

        if ("SPY".equals(userAchievement.popupGame) && !SpyModel.instance.isSpyActivityAlive()) {
            LogFacade.info(TAG, "showPendingDialog spy activity is not alive");
            return;
        }
        if (GuardModel.instance == null) {
            LogFacade.info(TAG, "showPendingDialog guard activity is not alive");
            return;
        }

        if ("GUARD".equals(userAchievement.popupGame) && !GuardModel.instance.isGuardActivityAlive()) {
            LogFacade.info(TAG, "showPendingDialog guard activity is not alive");
            return;
        }
        if (PKModel.instance == null) {
            LogFacade.info(TAG, "showPendingDialog pk game activity is not alive");
            return;
        }
        if ("PK".equals(userAchievement.popupGame) && !PKModel.instance.isPKGameAlive()) {
            LogFacade.info(TAG, "showPendingDialog pk game activity is not alive");
            return;
        }

        // ALL and ALLANDPK rely on WerewolfModel's combined liveness checks rather than on each
        // game model.
        if ("ALL".equals(userAchievement.popupGame) && !WerewolfModel.instance.isGameActivityAlive()) {
            LogFacade.info(TAG, "showPendingDialog all 3 game activity is not alive");
            return;
        }
        if ("ALLANDPK".equals(userAchievement.popupGame) && !WerewolfModel.instance.isAllGameAlive()) {
            LogFacade.info(TAG, "showPendingDialog all 4 game activity is not alive");
            return;
        }

        if (mIsGameTime) {
            //正在游戏中
            LogFacade.info(TAG, "showPendingDialog is in game");
            // Notify items go to the back of the queue. Pending items go back to index 0, so the
            // same item is again the next one shown.
            if (achieveDataType == AchieveDataFromNotify) {
                mPendingQueue.add(userAchievement);
            } else if (achieveDataType == AchieveDataFromPending) {
                mPendingQueue.add(0, userAchievement);
            }
        } else {
            LogFacade.info(TAG, "showPendingDialog not in game, show immediately");
            showAchieveObtain(userAchievement);
        }

    }


    public void setIsGameTime(boolean isGame) {
        LogFacade.info(TAG, "setIsGameTime:%s", "" + isGame);
        mIsGameTime = isGame;
    }
}
