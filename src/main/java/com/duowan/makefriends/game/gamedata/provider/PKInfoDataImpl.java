/*
 * Keeps the player's PK unlock state by comparing each tier config from the service with the best
 * grade held by IGameRank. It sorts the games into unlocked, locked, next-tier and latest-unlocked
 * maps, and into a list of games newly unlocked since the previous run.
 * sendPKGetGradeUnlockGameConfigReq asks the dispatcher for configs, and the reply enters through
 * onSendPKGetGradeUnlockGameConfigReq, which runs processUnlockGameConfig2 and then updateCache. A
 * per-uid SharedPreferences file records which games were clicked, so the rest can be marked as
 * new. onCreate must run first, because it sets the dispatcher, gameRank and the preferences that
 * the other methods use.
 */
package com.duowan.makefriends.game.gamedata.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.game.dispather.PKInfoDispatcher;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gamegrade.IGradeInfo;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.data.IPKInfoData;
import com.duowan.makefriends.pkgame.data.LockInfoBean;
import com.duowan.makefriends.pkgame.pkmetastone.PKUnlockGameConfigBean;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@HubInject(api = IPKInfoData.class)
public class PKInfoDataImpl implements LoginCallback.LogoutEvent, IPKInfoData {


    /**
     * Its file name is built from the uid at the moment it is first opened.
     * processUnlockGameConfig2 reads it with a game id as key, and true means that game was
     * already clicked.
     */
    private SharedPreferences unlockGameClickSp;
    //下一档解锁的梦想
    private Map<String, LockInfoBean> nextUnlockMap = new HashMap<>();

    //解锁的梦想
    private Map<String, LockInfoBean> unLockMap = new HashMap<>();

    //所有未解锁的梦想
    private Map<String, LockInfoBean> lockMap = new HashMap<>();

    //最新解锁梦想
    private Map<String, LockInfoBean> latestUnlockMap = new HashMap<>();

    //解锁梦想
    private List<String> unlockGameList = new ArrayList<>();

    //下一档解锁配置的下标
    private int lastUnlockIndex = -1;


    /**
     * Holds the last list passed to onSendPKGetGradeUnlockGameConfigReq and is null until then.
     * processUnlockGameConfig2 writes each bean's isNextUnlock flag in place.
     */
    private List<PKUnlockGameConfigBean> unlockGameConfigs;

    /**
     * Set once in onCreate. Its best grade is the reference that every tier config is compared
     * with.
     */
    private IGameRank gameRank;

    //PKSVC
    private PKInfoDispatcher dispatcher;


    /**
     * Opens the file lazily only if onCreate has not already opened it. Once opened, the same
     * instance is returned even if the uid changes later.
     */
    @Override
    public SharedPreferences getUnlockGameClickSP() {
        if (unlockGameClickSp == null) {
            unlockGameClickSp = AppContext.instance.getContext().getSharedPreferences("unlockGameClickSP" + getMyUid2(), Context.MODE_PRIVATE);
        }
        return unlockGameClickSp;
    }


    /**
     * 当用户更新信息
     */
    @Override
    public void onPKGameSummaryNotifyChanged(final PKGradeInfo pKGameSummaryNotify) {
        // The summary becomes the best grade only when a best grade is already known and the
        // summary ranks above it. When no best grade is known yet, nothing is stored as best, but
        // the summary still reaches IGradeInfo below.
        PKGradeInfo bestGradeInfo = gameRank.getBestGrade();
        if (bestGradeInfo != null && PKInfoDataImpl.compareGrades(bestGradeInfo, pKGameSummaryNotify) < 0) {
            TaskScheduler.a(new Runnable() {
                @Override
                public void run() {
                    SLog.info("IPKModulerData", "onPKGameSummaryNotifyChanged bestGradeInfo change : %s", JsonHelper.toJson(pKGameSummaryNotify));
                }
            });
            IGameRank gameRank = Transfer.getImpl(IGameRank.class);
            gameRank.onGetBestGrade(pKGameSummaryNotify);
        }

        IGradeInfo p = Transfer.getImpl(IGradeInfo.class);
        p.onMyGradeRes(pKGameSummaryNotify);
    }


    /**
     * A null side ranks lowest, and a higher gradeId wins outright. Within the same gradeId, a
     * smaller level number ranks higher. For example, grade (3, level 2) against config (3, level
     * 4) gives -(2 - 4) = 2, and any result of 0 or more means the tier is reached.
     */
    public static int compareGradeWithConfig(PKGradeInfo grade, PKUnlockGameConfigBean config) {
        if (grade == null && config == null) {
            return 0;
        } else if (grade == null) {
            return -1;
        } else if (config == null) {
            return 1;
        }

        int diff = grade.gradeId - config.getGradeId();
        if (diff != 0) {
            return diff;
        }

        PKUnlockGameConfigBean configBean = config;
        return -(grade.gradeLevel - configBean.getLevel());
    }




    /**
     * 解锁的梦想（配置项） 数据来自 {@link #onSendPKGetGradeUnlockGameConfigReq}
     */
    public List<PKUnlockGameConfigBean> getUnlockGameConfigs() {
        return unlockGameConfigs;
    }


    /**
     * 全量对比
     */
    public static int compareGrades(PKGradeInfo g1, PKGradeInfo g2) {
        if (g1 == null && g2 == null) {
            return 0;
        } else if (g1 == null) {
            return -1;
        } else if (g2 == null) {
            return 1;
        }

        // Uses the same ordering as compareGradeWithConfig, applied to two grades. A positive
        // result means g1 ranks above g2; for example, (2, level 1) against (2, level 3) gives -(1
        // - 3) = 2.
        int diff = g1.gradeId - g2.gradeId;
        if (diff != 0) {
            return diff;
        } else {
            return -(g1.gradeLevel - g2.gradeLevel);
        }
    }

    @Override
    public void onCreate() {
        // All three fields must be set before any config response is processed, because
        // processUnlockGameConfig2 uses gameRank and unlockGameClickSp without null checks.
        dispatcher = SvcDispatcher.INSTANCE.getDispatcher(PKInfoDispatcher.class);
        gameRank = Transfer.getImpl(IGameRank.class);
        unlockGameClickSp = AppContext.instance.getContext().getSharedPreferences("unlockGameClickSP" + getMyUid2(), Context.MODE_PRIVATE);
    }


    @Override
    public void sendPKGetGradeUnlockGameConfigReq(int currentGradeId) {
        // This only sends the request; the configs come back later through
        // onSendPKGetGradeUnlockGameConfigReq.
        dispatcher.sendGetGradeUnlockGameConfigReq(currentGradeId);
    }


    @Override
    public void onSendPKGetGradeUnlockGameConfigReq(List<PKUnlockGameConfigBean> pkUnlockGameConfigBeans) {
        // The list is stored even when no best grade is known yet, so a later call to
        // processUnlockGameConfig2 can work on it.
        unlockGameConfigs = pkUnlockGameConfigBeans;
        processUnlockGameConfig2();
    }

    /**
     * {@link #onSendPKGetGradeUnlockGameConfigReq} 响应调用
     */
    public void processUnlockGameConfig2() {
        SLog.debug("IPKModulerData", "processUnlockGameConfig() called");
        // Without a best grade nothing can be compared. The best grade is requested, and the
        // caches, lastUnlockIndex and the isNextUnlock flags are all left as they were.
        if (gameRank.getBestGrade() == null) {
            //兜底
            gameRank.sendPKGetBestGradeReq();
            return;
        }
        // Results are built in fresh collections and only handed to updateCache at the end.
        Map<String, LockInfoBean> unlockMap = new HashMap<>();
        Map<String, LockInfoBean> nextLockMap = new HashMap<>();
        Map<String, LockInfoBean> lockMap = new HashMap<>();
        Map<String, LockInfoBean> latestUnlockMap = new HashMap<>();
        List<String> unlockGameList = new ArrayList<>();

        if (getUnlockGameConfigs() != null) {

            for (int i = 0; i < getUnlockGameConfigs().size(); i++) {
                PKUnlockGameConfigBean unlockGameConfig = getUnlockGameConfigs().get(i);
                //最近一次解锁的数据
                if (compareGradeWithConfig(gameRank.getBestGrade(), unlockGameConfig) >= 0) {
                    // Cleared for each reached config, so after the ascending loop it holds only
                    // the games of the last reached config in list order. unlockMap keeps the
                    // games of every reached config, and a game listed in several configs keeps
                    // the values from the last one.
                    latestUnlockMap.clear();

                    for (String id : unlockGameConfig.getUnlockGameList()) {
                        unlockMap.put(id, new LockInfoBean(unlockGameConfig.getGradeId(), unlockGameConfig.getLevel(), false, false, unlockGameConfig.getGradeText()));
                        // The fourth LockInfoBean argument is true only for games whose preference
                        // entry is missing or false, that is, games not clicked yet.
                        if (unlockGameClickSp.getBoolean(id, false)) {
                            latestUnlockMap.put(id, new LockInfoBean(unlockGameConfig.getGradeId(), unlockGameConfig.getLevel(), false, false, unlockGameConfig.getGradeText()));
                        } else {
                            latestUnlockMap.put(id, new LockInfoBean(unlockGameConfig.getGradeId(), unlockGameConfig.getLevel(), false, true, unlockGameConfig.getGradeText()));
                        }
                    }
                }
            }


            // The descending walk clears nextLockMap on each unreached config, so it ends with the
            // games of the unreached config that has the lowest index. lockMap collects the games
            // of every unreached config. Example: with four configs where indices 0 and 1 are
            // reached, lockMap holds the games of configs 2 and 3, and nextLockMap holds those of
            // config 2.
            for (int i = getUnlockGameConfigs().size() - 1; i >= 0; i--) {
                PKUnlockGameConfigBean unlockGameConfig = getUnlockGameConfigs().get(i);
                //下一次解锁的数据
                if (compareGradeWithConfig(gameRank.getBestGrade(), unlockGameConfig) < 0) {
                    nextLockMap.clear();
                    for (String id : unlockGameConfig.getUnlockGameList()) {
                        lockMap.put(id, new LockInfoBean(unlockGameConfig.getGradeId(), unlockGameConfig.getLevel(), true, true, unlockGameConfig.getGradeText()));
                        nextLockMap.put(id, new LockInfoBean(unlockGameConfig.getGradeId(), unlockGameConfig.getLevel(), true, false, unlockGameConfig.getGradeText()));
                    }
                }
            }
        }

        if (getUnlockGameConfigs() != null) {
            int size = getUnlockGameConfigs().size();
            int i;
            // Stops at the first config in list order that is not reached; its index i becomes the
            // next tier.
            for (i = 0; i < size; i++) {
                getUnlockGameConfigs().get(i).isNextUnlock = false;
                if (compareGradeWithConfig(gameRank.getBestGrade(), getUnlockGameConfigs().get(i)) < 0) {
                    break;
                }
            }
            //全部已解锁时没有下一档
            if (i >= size) {
                // With every tier reached there is no next tier, so i becomes -1 and no flag is
                // set.
                i = -1;
            }
            if (i >= 0) {
                getUnlockGameConfigs().get(i).isNextUnlock = true;
            }

            final Map<String, LockInfoBean> finalLatestUnlockMap = latestUnlockMap;

            TaskScheduler.a(new Runnable() {
                @Override
                public void run() {
                    SLog.debug("IPKModulerData", "PKMetaStoneModel setGameData \n nextUnlockList:%s \n lockList:%s \n latestUnlockList: %s \n unLockList:%s ",
                            JsonHelper.toJson(nextLockMap.keySet()),
                            JsonHelper.toJson(lockMap.keySet()),
                            JsonHelper.toJson(finalLatestUnlockMap.keySet()),
                            JsonHelper.toJson(unlockMap.keySet()));
                }
            });


            // Listeners are notified here, before updateCache below replaces the cached maps.
            Transfer.getDispatcher(IPKCallback.IPKGetGradeUnlockGameConfigCallback.class).onGetGradeUnlockGameConfig();


            //解锁档位变化时记录新解锁的游戏
            if (i > lastUnlockIndex && lastUnlockIndex >= 0 || (i < 0 && lastUnlockIndex >= 0)) {
                //清除
                unlockGameList.clear();
                // This branch runs only when a previous index is known and the next tier either
                // moved forward or no longer exists. It records the games of the previous
                // next-tier config, which is now reached, keeping only games IPKGameData knows.
                // Example: lastUnlockIndex 2 and new i 4 record the games of config 2, not those
                // of config 3. The size check covers a new config list shorter than the old index.
                if (lastUnlockIndex < getUnlockGameConfigs().size()) {
                    final String[] unlockList = getUnlockGameConfigs().get(lastUnlockIndex).getUnlockGameList();
                    if (null != unlockList) {
                        for (final String gameId : unlockList) {
                            if (Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId) != null) {
                                unlockGameList.add(gameId);
                            } else {
                                SLog.info("IPKModulerData", "processUnlockGameConfig gameId = %s ,Types.SPKGameInfoItem is null", gameId);
                            }
                        }
                    }
                }
            }

            // Remembered for the next response. onLogout resets it to -1, so the first result
            // after a login records no newly unlocked games.
            lastUnlockIndex = i;
        }

        // Empty results leave the previous cache in place, except as noted in updateCache. This
        // includes unlockGameList when no tier change happened.
        updateCache(unlockMap, nextLockMap, lockMap, latestUnlockMap, unlockGameList);


    }


    /**
     * Null or empty inputs keep the old value, except that empty next-tier and locked maps replace
     * the old ones when some tier is unlocked. Maps are replaced by reference after the old map is
     * cleared, so a caller still holding the old map sees it empty.
     */
    private void updateCache(Map<String, LockInfoBean> unlockMap,
                             Map<String, LockInfoBean> nextLockMap,
                             Map<String, LockInfoBean> lockMap,
                             Map<String, LockInfoBean> latestUnlockMap,
                             List<String> unlockGameList) {
        SLog.debug("IPKModulerData", "updataCache() called with: unLockMap = [" + unlockMap + "], nextUnlockMap = [" + nextLockMap + "], lockMap = [" + lockMap + "], latestUnlockMap = [" + latestUnlockMap + "], unlockGameList = [" + unlockGameList + "]");
        // The list is copied into the existing instance rather than swapped, so references to
        // this.unlockGameList stay valid, unlike the maps below.
        if (unlockGameList != null && unlockGameList.size() != 0) {
            this.unlockGameList.clear();
            this.unlockGameList.addAll(unlockGameList);
        }

        if (unlockMap != null && unlockMap.size() != 0) {
            this.unLockMap.clear();
            this.unLockMap = unlockMap;
        }

        if (nextLockMap != null && (nextLockMap.size() != 0 || unlockMap != null && unlockMap.size() != 0)) {
            this.nextUnlockMap.clear();
            this.nextUnlockMap = nextLockMap;
        }

        if (lockMap != null && (lockMap.size() != 0 || unlockMap != null && unlockMap.size() != 0)) {
            this.lockMap.clear();
            this.lockMap = lockMap;
        }

        if (latestUnlockMap != null && latestUnlockMap.size() != 0) {
            this.latestUnlockMap.clear();
            this.latestUnlockMap = latestUnlockMap;
        }
    }

    @Override
    public void onLogout(long uid) {
        // Only the tier index is reset; the cached maps, the config list and the open preference
        // file stay until they are replaced.
        lastUnlockIndex = -1;
    }

    public long getMyUid2() {
        // Looks up the uid from ILogin on each call.
        return Transfer.getImpl(ILogin.class).getMyUid();
    }
}
