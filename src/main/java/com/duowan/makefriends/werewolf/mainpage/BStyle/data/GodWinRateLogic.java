/*
 * Batches win-rate lookups for ranked players and caches the answers per user and game type.
 * getWinRateWrapper returns a user's cache at once and, when that game type has no counts yet,
 * queues the uid; 500 ms after the last queueing, updateWinRate sends one request per game type to
 * that game's model. Replies arrive through onGameUserInfoUpdate, which fills the caches and posts
 * one update notification tagged with the notify type given at construction. The constructor
 * registers this object as an observer, so detachNotificationCenter must be called to stop
 * receiving replies.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.data;

import android.support.annotation.NonNull;
import android.support.annotation.StringDef;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nativemap.java.Types;

public class GodWinRateLogic implements IWWCallback.ICommonGameUserInfoCallback {

    public static final String NOTIFY_GAME_GOD_ACTIVITY = "notify_game_god_activity";
    public static final String NOTIFY_MAIN_PAGE_B = "notify_main_page_b";
    // 游戏领域神榜wrapper, key: uid, value: wrapper
    private LongSparseArray<BGodWinRateWrapper> mGodWinRateList = new LongSparseArray<>();

    // 等待查询的胜率与对应的游戏类型, key: gameType, value: set of uid
    private SparseArray<Set<Long>> mWinRateWaitingList = new SparseArray<>();

    private Runnable mQueryWinRateTask;

    @StringDef({NOTIFY_MAIN_PAGE_B, NOTIFY_GAME_GOD_ACTIVITY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotifyType {}

    /**
     * Passed unchanged to onGodWinRateUpdate so listeners can tell which screen this instance
     * serves.
     */
    private String mNotifyType;

    public GodWinRateLogic(@NotifyType String notifyType) {
        mNotifyType = notifyType;
        attachNotificationCenter();
    }

    /**
     * 按游戏类型查询待查询队列中所有uid的胜率，然后清空队列
     */
    public void updateWinRate() {

        // Each queued game type gets its own request; types other than 1, 2 and 3 send nothing but
        // are still dropped by the clear below.
        for (int i = 0; i < mWinRateWaitingList.size(); ++i) {
            int gameType = mWinRateWaitingList.keyAt(i);
            List<Long> list = new ArrayList<>();
            list.addAll(mWinRateWaitingList.get(gameType));
            LogFacade.info(this, "[updateWinRate] type: %d, size: %d", gameType, list.size());
            if (!FP.empty(list)) {
                switch (gameType) {
                    case 1: // 狼人
                        WerewolfModel.instance.sendGetGameUserInfo(list);
                        break;
                    case 2: // 谁是卧底
                        SpyModel.instance.sendGetGameUserInfo(list);
                        break;
                    case 3: // 守护
                        GuardModel.instance.sendGetGameUserInfo(list);
                        break;
                }
            }
        }

        // Each queued uid is requested once; if no reply fills its wrapper, the next
        // getWinRateWrapper call for it queues it again because hasWinRate is still false.
        mWinRateWaitingList.clear();
    }

    /**
     * 将需要查询胜率的uid 添加到待查询队列(mWinRateWaitingList)
     */
    private void addWinRateWaiting(long uid, int gameType) {
        // A HashSet per game type drops duplicates, so a uid that is asked for several times
        // before the send is requested once.
        Set<Long> list = mWinRateWaitingList.get(gameType);
        if (list == null) {
            list = new HashSet<>();
            mWinRateWaitingList.put(gameType, list);
        }
        list.add(uid);

        if (mQueryWinRateTask == null) {
            mQueryWinRateTask = new Runnable() {
                @Override
                public void run() {
                    updateWinRate();
                }
            };
        }
        // Removing and then reposting restarts the 500 ms wait on every add, so a burst of calls,
        // for example uids 10 and 11 for type 1 within half a second, ends in one request that
        // carries both uids.
        TaskScheduler.getMainHandler().removeCallbacks(mQueryWinRateTask);
        TaskScheduler.getMainHandler().postDelayed(mQueryWinRateTask, 500);
    }

    @NonNull
    public BGodWinRateWrapper getWinRateWrapper(long uid, int gameType) {
        // The wrapper is stored before any query so the reply handler can find it; replies for
        // uids that have no wrapper, such as after clearCache, are ignored.
        BGodWinRateWrapper wrapper = mGodWinRateList.get(uid);
        if (wrapper == null) {
            wrapper = new BGodWinRateWrapper(uid);
            mGodWinRateList.put(uid, wrapper);
        }
        if (!wrapper.hasWinRate(gameType)) {
            addWinRateWaiting(uid, gameType);
        }
        return wrapper;
    }

    @Override
    public void onGameUserInfoUpdate(Types.TRoomResultType userInfoRet, int gameType, List userInfos) {
        boolean isUpdateNotify = false;
        BGodWinRateWrapper wrapper;
        // Only successful, non-empty replies are read; type 1 entries are werewolf user info, and
        // types 2 and 3 share the spy user info shape.
        if (userInfoRet == Types.TRoomResultType.kRoomResultTypeOk && !FP.empty(userInfos)) {
            for (Object o : userInfos) {
                if (o == null) {
                    continue;
                }
                try {
                    long uid;
                    int totalCount;
                    int winCount;
                    if (gameType == 1) {
                        Types.SWerewolfUserInfo info = (Types.SWerewolfUserInfo) o;
                        uid = info.uid;
                        totalCount = info.totalCount;
                        winCount = info.winCount;
                    } else if (gameType == 2 || gameType == 3) {
                        Types.SSpyUserInfo info = (Types.SSpyUserInfo) o;
                        uid = info.uid;
                        totalCount = info.totalCount;
                        winCount = info.winCount;
                    } else {
                        uid = 0;
                        totalCount = 0;
                        winCount = 0;
                    }
                    wrapper = mGodWinRateList.get(uid);
                    if (wrapper != null) {
                        wrapper.set(gameType, totalCount, winCount);
                        isUpdateNotify = true;
                    }
                } catch (Throwable e) {
                    LogFacade.exception(this, "[onGameUserInfoUpdate]", e);
                }
            }
        }

        // Listeners are notified once per reply, and only if at least one cached wrapper changed.
        if (isUpdateNotify) {
            NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.GodWinRateUpdateCallback.class).onGodWinRateUpdate(mNotifyType);
        }
    }

    public void attachNotificationCenter() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void detachNotificationCenter() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void clearCache() {
        if (mGodWinRateList != null) {
            mGodWinRateList.clear();
        }
    }
}
