/*
 * Holds the signed-in user's werewolf-side state and exposes it to UI code: privileges per uid,
 * privilege and item configs, daily tasks, treasure boxes, friend coins, achievements, emotions
 * and invite state. Requests go out through WerewolfUserTransmit or WerewolfTransmit with this
 * object as the callback. Many response handlers store the reply in a field and then notify
 * observers through NotificationCenter, so callers start a send method and listen on the matching
 * IWWUserCallback interface instead of reading a return value. The three config lists are first
 * filled from a local file cache, then replaced by the server reply and written back when
 * non-empty. Win-streak and win-rate helpers read fight history from SpyModel, GuardModel or
 * WerewolfModel, chosen by the current game template.
 */
package com.duowan.makefriends.werewolf.user;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.MathHelper;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.httputil.HttpCallBack;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.repository.PreferencesHelper;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.GameDialogManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.achievement.AchieveObtainManager;
import com.duowan.makefriends.werewolf.achievement.bean.UserAchievementVo;
import com.duowan.makefriends.werewolf.achievement.biz.AchievementBiz;
import com.duowan.makefriends.werewolf.dialog.TaskFinishDialog;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.gift.ui.WWSendGiftModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.MyTaskListActivity;
import com.duowan.makefriends.werewolf.tasklist.bean.GetReSendCoin;
import com.duowan.makefriends.werewolf.tasklist.bean.Privilege;
import com.duowan.makefriends.werewolf.user.data.AlipayPacketData;
import com.duowan.makefriends.werewolf.user.data.MagicEmotion;
import com.duowan.makefriends.werewolf.user.data.PriConfigExtraInfo;
import com.duowan.makefriends.werewolf.widget.WerewolfClickLikeToast;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import nativemap.java.Core;
import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.WerewolfTransmit;
import nativemap.java.WerewolfUserTransmit;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;
import nativemap.java.callback.WerewolfUserTransmitCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements all these callback interfaces so the same instance can be passed as the callback to
 * every transmit call it makes and can receive native notifications.
 */
public class WerewolfUserModel implements NativeMapModelCallback.WWUserAchieveNotification,
        NativeMapModelCallback.WWUserWinStreakNotification, NativeMapModelCallback.LoginNotificationCallback,
        WerewolfUserTransmitCallback.SendGetMyTaskCountStatusCallback,
        WerewolfUserTransmitCallback.SendGetUserDailyTaskConfigCallback,
        WerewolfUserTransmitCallback.SendGetUserDailyTaskCallback,
        WerewolfUserTransmitCallback.SendGetTaskAwardCallback,
        WerewolfUserTransmitCallback.SendUserShareCallback,
        WerewolfUserTransmitCallback.SendGetUserBoxCallback,
        WerewolfUserTransmitCallback.SendOpenBoxCallback,
        WerewolfUserTransmitCallback.SendGetRedDotReqCallback,
        WerewolfUserTransmitCallback.SendClearRedDotReqCallback,
        WerewolfUserTransmitCallback.SendSendFriendCoinReqCallback,
        WerewolfUserTransmitCallback.SendReceiveFriendCoinCallback,
        WerewolfUserTransmitCallback.SendAcceptAndRefundCoinCallback,
        WerewolfUserTransmitCallback.SendGetFriendCoinListCallback,
        WerewolfUserTransmitCallback.SendGetTodayGiftCoinListReqCallback,
        WerewolfUserTransmitCallback.SendGetPrivConfigCallback,
        WerewolfUserTransmitCallback.SendGetItemConfigCallback,
        WerewolfUserTransmitCallback.SendGetItemReqCallback,
        WerewolfUserTransmitCallback.SendReportUserIllegalCallback,
        WerewolfUserTransmitCallback.SendExchangeOutOfDateItemReqCallback,
        WerewolfTransmitCallback.SendGetGameUserInfoCallback,
        WerewolfUserTransmitCallback.SendBatchGetUserPrivCallback,
        WerewolfUserTransmitCallback.SendGetBoxTipCallback,
        IWWUserCallback.IAchieveGet,
        NativeMapModelCallback.WWLikeNotification,
        WerewolfTransmitCallback.SendLikeRequestCallback,
        WerewolfUserTransmitCallback.SendBroadcastSelfPrivCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        WerewolfUserTransmitCallback.SendSignHotDotReqCallback,
        WerewolfUserTransmitCallback.SendTaskAddFriendReqCallback
{

    private final static String TAG = "WerewolfUserModel";

    // Wall-clock millisecond deadline of the free box cool-down, set from the server's remainTime
    // seconds in sendGetUserBox and sendOpenBox and read back by getBoxInfo.
    private long mDayEndCoolTime = 0;
    // Time of the last click seen by clickTooQuick, which refuses clicks closer than 200 ms.
    private long mClickTime = 0;
    // Time of the last accepted repeat open of the same box type; sendOpenBox refuses another
    // repeat of that type within 6 s of it.
    private long mBoxClickTime = 0;
    // Millisecond deadlines set by sendOpenBox: wood (type 5) 10 s, silver (type 6) 15 s and gold
    // (type 7) 20 s after the click.
    private long coinWoodBoxCoolTime = 0;
    private long coinGoldBoxCoolTime = 0;
    private long coinSliverBoxCoolTime = 0;
    public int mShowingDialogCount = 0;
    // Taken from showAid in a successful sendGetAchieveById reply.
    public int mShowingAchievementAid;
    public int jumpMyCoinFrom = 1;
    // Mirrors a user preference; it becomes true once the server acknowledges sendTaskAddFriendReq
    // and is reloaded on construction and on onQueryInitInfoNotification.
    public boolean hasAddFriendReward = false;
    // True only when the last OK sign hot-dot reply carried the value 1.
    public boolean hasSignRed = false;

    // Full box list from the last OK sendGetUserBox reply; null before the first reply and again
    // after login, and while null getBoxInfo returns an empty list.
    private List<Types.SWerewolfBoxInfo> mBoxInfo;
    // Display source for the non-coin box slot: free boxes (types 1 to 3) are appended, other
    // non-coin types are inserted at the front, and getBoxInfo shows only the first element.
    private List<Types.SWerewolfBoxInfo> mFreeBoxInfo = new ArrayList<>();
    // Box type to tip text, created on the first OK tip reply; getBoxTip returns "" until then.
    private SparseArray<String> mBoxTips;
    private List<Types.SWerewolfDailyTaskConfig> mDailyTaskConfig;
    private List<Types.SWerewolfItemConfigInfo> mItemConfigs = new ArrayList<>();
    private List<Types.SWerewolfPrivConfigInfo> mPrivConfig;
    private List<Types.SWerewolfDailyTaskInfo> mTaskInfo;
    private List<Types.SWerewolfItemInfo> mMyItems = new ArrayList<>();
    private List<UserAchievementVo.UserAchievement> mMyAchieve = new ArrayList<>();
    // uid to privilege list, filled by batch privilege replies and privilege notifications;
    // entries of other users are kept so their decorations can be looked up, until
    // clearOtherPersonsPriv trims the map to the own uid.
    private HashMap<Long, List<Types.SWerewolfPrivBonusInfo>> mAllUserPrivs = new HashMap<>();
    // Game id to invited friend uids; one entry is kept per game id seen.
    private HashMap<Long, List<Long>> mInvitedFriendInroom = new HashMap<>();
    // Holds only the current room id; asking for a different room clears every other entry.
    private LongSparseArray<List<Long>> mInvitedNearbyUserMap = new LongSparseArray<>();
    // Box type of the last accepted sendOpenBox; the open-box reply does not carry the type, so
    // its handler reads this field to know which box was opened.
    private int mClickBoxType;
    // Task id of the last accepted award request, read by the award reply, which does not carry
    // it.
    private int mClickTaskId;
    // uid of the last coin gift, passed to observers by the reply, which does not carry it.
    private long mSendFriendUid;
    // uid of the last coin receipt, passed to observers by the reply, which does not carry it.
    private long mReceiveFriendUid;
    // Game type used by getGameTip and by sendInviteGetGameUserInfo to pick spy, guard or werewolf
    // handling; defaults to werewolf.
    private int mCurrentInviteType = Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeWerewolf.getValue();
    // Null until the first OK status reply and again after resetTaskCountStatus; readers then fall
    // back to a multiplier of 1 and a coin count of -1.
    private Types.SWerewolfTaskCountStatus mTaskCountStatus;
    // Set after actions that change task counts (award taken, box opened) so the next
    // getTaskCountStatus(true) sends a fresh request.
    private boolean mGetMyTaskCountStatusDirty = true;
    // Start time of the last status request, used for the 5-minute refresh in getTaskCountStatus.
    private long mLastSendGetMyTaskCountStatusTime = 0;
    // Starts as an empty object so the Alipay getters work before fetchAlipayPacketConfig replaces
    // it.
    private AlipayPacketData mAlipayPacketData = new AlipayPacketData();

    // Preference group holding the "new reward" flags keyed by PROP and PRIVILEGE, written by
    // saveRewards and read by getRewardsValue.
    public static final String REWARDS = "rewards";
    public static final String PROP = "prop";
    public static final String PRIVILEGE = "privilege";
    private static final String SAME_GAME_USER_KEY_FILE = "sameGameUserKeyFile";

    // File names of the local caches for the daily task, privilege and item config lists.
    private static final String DAILY_TASK_CONFIG_CACHE = "dailyTaskConfigCache";
    private static final String PRI_CONFIG_CACHE = "priConfigCache";
    private static final String ITEM_CONFIG_CACHE = "itemConfigCache";
    // Used as both the preference file name and the key for the add-friend reward flag.
    private static final String SENDTASKADDFRIENDREWARD = "sendTaskAddFriendReq";


    public WerewolfUserModel() {
        // Registering with Core and NotificationCenter is what routes native notifications and
        // transmit replies for the interfaces above to this instance.
        Core.addCallback(this);
        NotificationCenter.INSTANCE.addObserver(this);
        AchieveObtainManager.instance();
        // Restores the add-friend reward flag so it survives restarts without a server round trip.
        hasAddFriendReward = PreferencesHelper.getUserPreference(SENDTASKADDFRIENDREWARD, SENDTASKADDFRIENDREWARD, false);
    }

    // Returns the win streak to show for the current game. The stored streak comes from the
    // history of the template's model (2 spy, 3 guard, otherwise werewolf), or 0 when there is
    // none. With needNoProtect the current game is counted: +1, except in a private room. Without
    // it, the streak is shown only while the protection privilege (type 14) is active, unchanged
    // in public rooms and 0 in private rooms; otherwise 0. Example: streak 3 in a public room
    // gives 4, 3 with active protection, or 0.
    public int getMyCombo(boolean needNoProtect) {
        int winStreak;
        if (WerewolfModel.instance.getGameTemplate() == 2) {
            if (SpyModel.instance.getMyFightHistory() == null) {
                winStreak = 0;
            } else {
                winStreak = SpyModel.instance.getMyFightHistory().winStreak;
            }
            LogFacade.debug(TAG, "[getMyCombo] spy info: %s", JsonHelper.toJson(SpyModel.instance.getMyFightHistory()));
        } else if (WerewolfModel.instance.getGameTemplate() == 3) {
            if (GuardModel.instance.getMyFightHistory() == null) {
                winStreak = 0;
            } else {
                winStreak = GuardModel.instance.getMyFightHistory().winStreak;
            }
            LogFacade.debug(TAG, "[getMyCombo] guard info: %s", JsonHelper.toJson(GuardModel.instance.getMyFightHistory()));
        } else {
            if (WerewolfModel.instance.getMyFightHistory() == null) {
                winStreak = 0;
            } else {
                winStreak = WerewolfModel.instance.getMyFightHistory().winStreak;
            }
        }

        if (needNoProtect) {
            // 算上本场
            if (WerewolfModel.instance.isPrivateRoom()) {
                return winStreak;
            } else {
                return winStreak + 1;
            }
        } else if (isProtectCardEffect(NativeMapModel.myUid())) {
            // 不算本场，但有挤不掉卡
            if (WerewolfModel.instance.isPrivateRoom()) {
                return 0;
            } else {
                return winStreak;
            }
        } else {
            return 0;
        }
    }

    // Returns the rate as a fraction rounded to three decimals, e.g. 2 of 3 gives round(666.67) =
    // 667, so 0.667; a total of 0 or less returns 0 and logs an error.
    public static float getWinRate(int winCount, int total) {
        float winRate = 0;
        if (total > 0) {
            winRate = Math.round((float) winCount / total * 1000.0f) / 1000.0f;
        } else {
            LogFacade.error(TAG, "[getWinRate] wrong total: %d", total);
        }

        return winRate;
    }

    // Picks the fight history of the current template's model; a missing history becomes 0 of 0,
    // which getWinRate turns into 0.
    public static float getCurrentWinRate() {
        int winCount;
        int total;

        if (WerewolfModel.instance.getGameTemplate() == 2) {
            Types.SSpyUserInfo spyInfo = SpyModel.instance.getMyFightHistory();
            if (spyInfo != null) {
                winCount = spyInfo.winCount;
                total = spyInfo.totalCount;
            } else {
                winCount = total = 0;
                LogFacade.error(TAG, "[setResultTip] null SSpyUserInfo");
            }
        } else if (WerewolfModel.instance.getGameTemplate() == 3) {
            Types.SSpyUserInfo guardInfo = GuardModel.instance.getMyFightHistory();
            if (guardInfo != null) {
                winCount = guardInfo.winCount;
                total = guardInfo.totalCount;
            } else {
                winCount = total = 0;
                LogFacade.error(TAG, "[setResultTip] null guard user info");
            }
        } else {
            Types.SWerewolfUserInfo wwInfo = WerewolfModel.instance.getMyFightHistory();
            if (wwInfo != null) {
                winCount = wwInfo.winCount;
                total = wwInfo.totalCount;
            } else {
                winCount = total = 0;
                LogFacade.error(TAG, "[SSpyUserInfo] null SWerewolfUserInfo");
            }
        }

        return getWinRate(winCount, total);
    }

    // Formats as a percent; whole values lose the decimals (1 of 2 gives "50%"), others keep one
    // (2 of 3 gives 66.7, so "66.7%"). The default locale decides the decimal separator.
    public static String getWinRateStr(int winCount, int total) {
        float winRate = getWinRate(winCount, total) * 100.0f;
        // Relies on MathHelper.getDecimals reporting 0 for a whole value to pick the integer
        // format.
        if (MathHelper.getDecimals(winRate) == 0) {
            return String.format(Locale.getDefault(), "%d%%", (int)winRate);
        } else {
            return String.format(Locale.getDefault(), "%.1f%%", winRate);
        }
    }

    // Predicts how the win rate moves once the current game is counted, as a fraction. Both rates
    // are rounded to one decimal percent before subtracting. Example: 6 wins of 10 gives 60.0; a
    // new win gives 7 of 11 = 0.63636, rounded to 636, so 63.6; change (63.6 - 60.0) / 100 =
    // 0.036. Returns 0 when no history exists for the template.
    public float getMyRateChange(boolean isNewWin) {
        float winCount, total;

        if (WerewolfModel.instance.getGameTemplate() == 2) {
            if (SpyModel.instance.getMyFightHistory() != null) {
                winCount = SpyModel.instance.getMyFightHistory().winCount;
                total = SpyModel.instance.getMyFightHistory().totalCount;
            } else {
                LogFacade.error(TAG, "[getMyRateChange] null SSpyUserInfo");
                return 0;
            }
        } else if (WerewolfModel.instance.getGameTemplate() == 3) {
            if (GuardModel.instance.getMyFightHistory() != null) {
                winCount = GuardModel.instance.getMyFightHistory().winCount;
                total = GuardModel.instance.getMyFightHistory().totalCount;
            } else {
                LogFacade.error(TAG, "[getMyRateChange] null SSpyUserInfo for guard");
                return 0;
            }
        } else if (WerewolfModel.instance.getMyFightHistory() != null) {
            winCount = WerewolfModel.instance.getMyFightHistory().winCount;
            total = WerewolfModel.instance.getMyFightHistory().totalCount;
        } else {
            LogFacade.error(TAG, "[getMyRateChange] null SWerewolfUserInfo");
            return 0;
        }

        float oldWinRate;
        if (total > 0) {
            // Float division, since winCount and total are floats here.
            oldWinRate = winCount / total;
        } else {
            LogFacade.error(TAG, "[getMyRateChange] get old win rate, total: %f", total);
            oldWinRate = 0;
        }
        oldWinRate = 100.0f * Math.round(oldWinRate * 1000) / 1000.0f; // 保存一位小数
        LogFacade.debug(TAG, "[getMyRateChange-old] winCount: %f, total: %f, rate: %f", winCount, total, oldWinRate);

        // A win adds a game and a win; a loss adds a game only without active protection, so a
        // protected loss leaves the rate unchanged and yields 0.
        if (isNewWin) {
            // 结束新增一局胜利
            total += 1;
            winCount += 1;
        } else if (!isProtectCardEffect(NativeMapModel.myUid())) {
            // 没获胜并且不挤不掉
            total += 1;
        }

        float newWinRate;
        if (total != 0) {
            newWinRate = winCount / total;
        } else {
            newWinRate = 0;
            LogFacade.error(TAG, "[getMyRateChange] get new win rate, total == 0");
        }
        newWinRate = 100.0f * Math.round(newWinRate * 1000) / 1000.0f; // 保存一位小数
        LogFacade.debug(TAG, "[getMyRateChange-new] winCount: %f, total: %f, rate: %f", winCount, total, newWinRate);

        float rateChange = (newWinRate - oldWinRate) / 100.0f;
        LogFacade.info(TAG, "[getMyRateChange] change: %f", rateChange);
        return rateChange;
    }

    // Active means privilege type 14 exists for the uid, its expireTime in seconds is still ahead
    // of now and it has a positive count.
    public boolean isProtectCardEffect(long uid) {
        Types.SWerewolfPrivBonusInfo priv = getPrivs(uid, 14);
        LogFacade.debug(TAG, "[isProtectCardEffect] priv: %s, cur: %d", JsonHelper.toJson(priv), System.currentTimeMillis());
        return priv != null && priv.expireTime > System.currentTimeMillis() / 1000 && priv.count > 0;
    }

    // Returns the stored list itself; null until the cache or server fills it, sorted as
    // sortPrivConfig leaves it.
    public List<Types.SWerewolfPrivConfigInfo> getPrivConfig() {
        return mPrivConfig;
    }

    public List<Types.SWerewolfItemConfigInfo> getItemConfig() {
        return mItemConfigs;
    }

    // Null until the cache or the server reply fills it.
    public List<Types.SWerewolfDailyTaskConfig> getDailyTaskConfig() {
        return mDailyTaskConfig;
    }

    // Null until the first OK daily task reply; replaced by award replies as well.
    public List<Types.SWerewolfDailyTaskInfo> getDailyTaskInfo() {
        return mTaskInfo;
    }

    // Builds a fresh list for the box screen: the first entry of mFreeBoxInfo, then every coin box
    // (types 5 to 7) in server order. Returns empty while mBoxInfo is null.
    public List<Types.SWerewolfBoxInfo> getBoxInfo() {
        List<Types.SWerewolfBoxInfo> list = new ArrayList<>();
        if (mBoxInfo != null) {
            if (!FP.empty(mFreeBoxInfo)) {
                Types.SWerewolfBoxInfo boxInfo = mFreeBoxInfo.get(0);
                // Remaining seconds of the free box cool-down, e.g. a deadline 90 000 ms ahead
                // gives 90; it is written into the shared box object only while positive and the
                // box is a free type.
                int remainTime = (int) ((mDayEndCoolTime - System.currentTimeMillis())/1000);
                if (remainTime > 0 && isFreeBox(boxInfo.boxType))
                boxInfo.remainTime = remainTime;
                list.add(boxInfo);
            }
            for (Types.SWerewolfBoxInfo box : mBoxInfo) {
                if (isCostCoinBox(box.boxType)) {
                    list.add(box);
                }
            }
        }
        return list;
    }

    // Counts configured privileges the user holds, plus local privileges (Privilege.isLocal) that
    // are not held; each config entry adds at most one.
    public int getMyPrivCount() {
        int count = 0;
       // getMyPrivs has already removed local types, so local ones are counted only through the
       // second check below.
       List<Types.SWerewolfPrivBonusInfo> mPrivs = getMyPrivs();
        if (!FP.empty(mPrivConfig)) {
            for (Types.SWerewolfPrivConfigInfo configInfo : mPrivConfig) {
                boolean opened = false;
                if (!FP.empty(mPrivs)) {
                    for (Types.SWerewolfPrivBonusInfo privInfo : mPrivs) {
                        if (privInfo.type == configInfo.type) {
                            count++;
                            opened = true;
                            break;
                        }
                    }
                }
                // 检查本地的
                if (!opened && Privilege.isLocal(configInfo.type)) {
                    count++;
                }
            }
        }
        return count;
    }

    // Wraps each config entry in a Privilege marked opened when held or local; opened ones come
    // first, and each group keeps the config order from sortPrivConfig.
    public List<Privilege> getAllPrivList(){
        List<Privilege> openPrivileges = new ArrayList<>();
        List<Privilege> allPrivileges = new ArrayList<>();
        List<Types.SWerewolfPrivBonusInfo> privs = getMyPrivs();

        if (!FP.empty(mPrivConfig)) {
            for (Types.SWerewolfPrivConfigInfo configInfo : mPrivConfig) {
                Privilege privilege = new Privilege();
                privilege.configInfo = configInfo;
                boolean opened = false;
                if (!FP.empty(privs)) {
                    for (Types.SWerewolfPrivBonusInfo privInfo : privs) {
                        if (privInfo.type == configInfo.type) {
                            privilege.privBonusInfo = privInfo;
                            opened = true;
                            privilege.opened = opened;
                            break;
                        }
                    }
                }
                // 检查本地的
                if (Privilege.isLocal(configInfo.type)) {
                    opened = true;
                    privilege.opened = opened;
                }
                // 已经开通的权限排在未开放的前面
                if (opened){
                    openPrivileges.add(privilege);
                } else {
                    allPrivileges.add(privilege);
                }
            }
            // Puts opened privileges ahead of the rest, keeping relative order inside each group.
            allPrivileges.addAll(0,openPrivileges);
        }
        return allPrivileges;
    }



    // Multiplier from the last status reply, or 1 when none has arrived.
    public int getAwardMultiplier() {
        return mTaskCountStatus == null ? 1 : mTaskCountStatus.multiplier;
    }
    @Nullable
    public Types.SWerewolfPrivConfigInfo getPrivByType(int type) {
        if (mPrivConfig != null) {
            for (Types.SWerewolfPrivConfigInfo info : mPrivConfig) {
                if (info.type == type) {
                    return info;
                }
            }
        }
        return null;
    }
    @Nullable
    public Types.SWerewolfItemConfigInfo getItemConfigByType(int type) {
        if (mItemConfigs != null) {
            for (Types.SWerewolfItemConfigInfo info : mItemConfigs) {
                if (info.itemId == type) {
                    return info;
                }
            }
        }
        return null;
    }

    public List<Types.SWerewolfItemInfo> getMyItems() {
        return mMyItems;
    }

    // Remaining milliseconds until the gold box deadline set in sendOpenBox.
    public int getCoinGoldCoolTime() {
        return (int) (coinGoldBoxCoolTime - System.currentTimeMillis());
    }

    // Remaining milliseconds until the silver box deadline set in sendOpenBox.
    public int getCoinSliverCoolTime() {
        return (int) (coinSliverBoxCoolTime - System.currentTimeMillis());
    }

    // Remaining milliseconds until the wood box deadline set in sendOpenBox.
    public int getCoinWoodCoolTime() {
        return (int) (coinWoodBoxCoolTime - System.currentTimeMillis());
    }
    @Nullable
    public List<Types.SWerewolfPrivBonusInfo> getMyPrivs() {
        if (NativeMapModel.myUid() <= 0) {
            return null;
        }
        List<Types.SWerewolfPrivBonusInfo> infos = mAllUserPrivs.get(NativeMapModel.myUid());
        if (infos != null) {
            // Removes local-type entries from the stored list itself, so later reads of
            // mAllUserPrivs for the own uid also lack them.
            Iterator<Types.SWerewolfPrivBonusInfo> it = infos.iterator();
            while (it.hasNext()) {
                if (Privilege.isLocal(it.next().type)) { // 本地增加
                    it.remove();
                }
            }
        }
        return infos;
    }
    @Nullable
    public Types.SWerewolfPrivBonusInfo getPrivs(int type) {
        // Delegates with the own uid, so it returns null while not logged in.
        return getPrivs(NativeMapModel.myUid(), type);
    }
    @Nullable
    public Types.SWerewolfPrivBonusInfo getPrivs(long uid, int type) {
        if (uid <= 0 || mAllUserPrivs == null || mAllUserPrivs.get(uid) == null) {
            return null;
        }
        for (Types.SWerewolfPrivBonusInfo info : mAllUserPrivs.get(uid)) {
            if (info != null && info.type == type) {
                return info;
            }
        }
        return null;
    }

    @Nullable
    public List<UserAchievementVo.UserAchievement> getMyAchieve() {
        // Replaced as a whole by a successful sendGetAchieveById reply.
        return mMyAchieve;
    }

    /**
     * @return the level of the newest achievement, return -1 if not available
     */
    public int getAchieveLevel(UserAchievementVo.UserAchievement achievement) {
        if (achievement == null || achievement.levelInfos == null || achievement.levelInfos.size() == 0) {
            return -1;
        }
        // Walks from the end, so the last entry with a positive date wins; e.g. dates [t, t, 0]
        // return the level of the second entry.
        for (int i = achievement.levelInfos.size() - 1; i >= 0; i--) {
            if (achievement.levelInfos.get(i).date > 0) {
                return achievement.levelInfos.get(i).level;
            }
        }
        return -1;
    }
    @Nullable
    public UserAchievementVo.UserAchievement.LevelInfo getLevelInfoByLevel(UserAchievementVo.UserAchievement achievement, int level) {
        if (achievement == null || achievement.levelInfos == null || achievement.levelInfos.size() == 0) {
            return null;
        }
        for (UserAchievementVo.UserAchievement.LevelInfo info : achievement.levelInfos) {
            if (info.level == level) {
                return info;
            }
        }
        return null;
    }

    // Latest date across every level of every achievement, or 0 when there are none.
    public long getNewestAchieveTime() {
        long result = 0;
        if (mMyAchieve == null || mMyAchieve.size() == 0) {
            return result;
        }
        for (UserAchievementVo.UserAchievement achievement : mMyAchieve) {
            if (achievement.levelInfos != null) {
                for (UserAchievementVo.UserAchievement.LevelInfo info : achievement.levelInfos) {
                    result = Math.max(info.date, result);
                }
            }
        }
        return result;
    }

    // Filtered emotion list built by updateEmotionConfig and rebuilt by getAllEmotionConfig
    // whenever it is null or empty.
    ArrayList<Types.SRoomEmotionConfig> mEmotionInfos;
    private static final int EMOTION_MAX_SIZE  = 15;

    // Rebuilds the list from the common config: entries with a zero result index range that need
    // no privilege are always kept, any other entry only when WWSendGiftModel reports the user has
    // it.
    public void updateEmotionConfig(){
        mEmotionInfos = new ArrayList<>();
        List<Types.SRoomEmotionConfig> commonEmotionConfig = PluginModel.getInstance().getCommonEmotionConfig();
        if (commonEmotionConfig != null && commonEmotionConfig.size() > 0){
            for (Types.SRoomEmotionConfig emotionConfig : commonEmotionConfig){
                if ((emotionConfig.resultIndexEnd - emotionConfig.resultIndexStart) == 0 && emotionConfig.needPrivilegeId <=0){
                    mEmotionInfos.add(emotionConfig);
                    continue;
                }

                if (VLModelManager.getModel(WWSendGiftModel.class).containEmotion(emotionConfig.emotionId)) {
                    mEmotionInfos.add(emotionConfig);
                }

            }
        }
    }

    // An empty filtered list triggers a rebuild on every call.
    public List<Types.SRoomEmotionConfig> getAllEmotionConfig(){
        if (mEmotionInfos == null || mEmotionInfos.size() == 0){
            updateEmotionConfig();
        }
        return mEmotionInfos;
    }

    // Searches the full common config from PluginModel, not the filtered list; the
    // getAllEmotionConfig call only makes sure the cache is built.
    public Types.SRoomEmotionConfig getEmotionConfig(long emotionId){
        if (getAllEmotionConfig() != null){
            for (Types.SRoomEmotionConfig emotionConfig : PluginModel.getInstance().getCommonEmotionConfig()){
                if (emotionConfig.emotionId == emotionId){
                    return emotionConfig;
                }
            }
        }

        return null;
    }

    // Levels 1, 2 and 1000 map to drawables; any other level returns 0, which callers must treat
    // as no image.
    public static int getLevelImageId(int level) {
        int resId = 0;
        switch (level) {
            case 1:
                resId = R.drawable.ww_werewolf_privilege_level_a;
                break;
            case 2:
                resId = R.drawable.ww_werewolf_privilege_level_b;
                break;
            case 1000:
                resId = R.drawable.ww_werewolf_privilege_level_s;
                break;
            default:
                break;
        }
        return resId;
    }

    // Same level mapping as getLevelImageId, for prop badges; other levels return 0.
    public static int getPropLevelImageId(int level) {
        int resId = 0;
        switch (level){
            case 1:
                resId = R.drawable.ww_werewolf_prop_level_a;
                break;
            case 2:
                resId = R.drawable.ww_werewolf_prop_level_b;
                break;
            case 1000:
                resId = R.drawable.ww_werewolf_prop_level_s;
                break;
        }
        return resId;
    }

    // Reads a flag from the REWARDS group, false when never saved.
    public boolean getRewardsValue(String key) {
        return PreferencesHelper.getUserPreference(REWARDS, key, false);
    }

    @Nullable
    public String getBoxTip(int boxType) {
        if (mBoxTips == null) {
            return "";
        }
        return mBoxTips.get(boxType);
    }

    // Builds the emotion from the gift model's config, or returns null when the config or its desc
    // is missing. The animation is looked up as emotionId + ".svga" in the magic emotion folder.
    public MagicEmotion getMagicEmotionById(long emotionId) {
        String actionFileName = emotionId + ".svga";
        String staticFileName = emotionId + ".png";
        WerewolfGiftModel.WerewolfEmotionInfo emotionInfo = WerewolfModel.instance.giftModel().getEmotionConfig(emotionId);
        if (emotionInfo == null || emotionInfo.desc == null) {
            return null;
        }
        MagicEmotion magicEmotion = new MagicEmotion();
        magicEmotion.emotionId = emotionId;
        magicEmotion.actionUrl = emotionInfo.desc.actionUrl;
        magicEmotion.staticUrl = emotionInfo.desc.staticUrl;
        // use the local animation file if present, otherwise download it for next time
        if (FileHelper.exists(getEmotionFilePath(actionFileName))) {
            magicEmotion.actionUrl = "file://" + getEmotionFilePath(actionFileName);
        } else if (magicEmotion.actionUrl != null) {
            // The download callback does nothing, so the file is only used by a later call once it
            // exists on disk.
            downloadEmotionFile(magicEmotion.actionUrl, actionFileName);
        }
        return magicEmotion;
    }

    // The first entry of the type decides: true while its expireTime in seconds is ahead of now,
    // false when the uid or type is absent.
    public boolean hasPriv(long uid, int privType) {
        if (mAllUserPrivs == null || !mAllUserPrivs.containsKey(uid)) {
            return false;
        }
        for (Types.SWerewolfPrivBonusInfo info : mAllUserPrivs.get(uid)) {
            if (info.type == privType) {
                return System.currentTimeMillis() / 1000 < info.expireTime;
            }
        }
        return false;
    }

    // Creates and stores an empty list for the current game id when none exists, so the returned
    // list is the live one.
    public List<Long> getInvitedFriendList() {
        long gameId = WerewolfModel.getCurrentModel().getGameID();
        List<Long> list = mInvitedFriendInroom.get(gameId);
        if (list == null) {
            list = new ArrayList<>();
            mInvitedFriendInroom.put(gameId, list);
        }
        return list;
    }

    public void addInvitedFriend(Long uid) {
        long gameId = WerewolfModel.getCurrentModel().getGameID();
        List<Long> list = getInvitedFriendList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Appends to the live list; putting it back stores the same object again.
        list.add(uid);
        mInvitedFriendInroom.put(gameId, list);
    }

    @NonNull
    public List<Long> getInvitedNearbyUserList() {
        long roomId = WerewolfModel.instance.getValidRoomId();
        List<Long> list = mInvitedNearbyUserMap.get(roomId);
        if (list == null) {
            mInvitedNearbyUserMap.clear();
            list = new ArrayList<>();
            mInvitedNearbyUserMap.put(roomId, list);
        }
        return list;
    }

    public void addInvitedNearbyUser(long uid) {
        // Appends to the live list of the current room.
        getInvitedNearbyUserList().add(uid);
    }

    public void setCurrentInviteType(int currentSpyGame) {
        mCurrentInviteType = currentSpyGame;
    }

    // Spy and guard types get their own strings and type 4 a literal; any other type is resolved
    // by mode, and modes without a case (4, 6, above 9) return "".
    public String getGameTipByModeAndType(int type, int mode){
        String game_str = "";
        if (type == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy.getValue()) {
            game_str = getString(R.string.ww_werewolf_game6_spy_tip);
        } else if (type == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard.getValue()) {
            game_str = getString(R.string.ww_werewolf_game_guard_tip);
        }else if(type == 4){
            game_str = "PK小游戏";
        }else {
            switch (mode) {
                case 0:
                    game_str = getString(R.string.ww_werewolf_game9_tip);
                    break;
                case 1:
                    game_str = getString(R.string.ww_werewolf_game12_tip);
                    break;
                case 2:
                    game_str = getString(R.string.ww_werewolf_happy6_tip);
                    break;
                case 3:
                    game_str = getString(R.string.ww_werewolf_happy9_tip);
                    break;

                case 5:
                    game_str = getString(R.string.ww_werewolf_game12_no_interrupt_tip);
                    break;
                case 7:
                    game_str = getString(R.string.ww_werewolf_happy10_tip);
                    break;
                case 8:
                    game_str = getString(R.string.ww_werewolf_double_prophet6_tip);
                    break;
                case 9:
                    game_str = getString(R.string.ww_werewolf_four_hunter6_tip);
                    break;
            }
        }
        return game_str;
    }


    // Same mapping as getGameTipByModeAndType, using mCurrentInviteType and the current game mode,
    // without the type 4 branch.
    public String getGameTip() {
        String game_str = "";
        if (mCurrentInviteType == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy.getValue()) {
            game_str = getString(R.string.ww_werewolf_game6_spy_tip);
        } else if (mCurrentInviteType == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard.getValue()) {
            game_str = getString(R.string.ww_werewolf_game_guard_tip);
        }else {
            switch (WerewolfModel.instance.getGameMode()) {
                case 0:
                    game_str = getString(R.string.ww_werewolf_game9_tip);
                    break;
                case 1:
                    game_str = getString(R.string.ww_werewolf_game12_tip);
                    break;
                case 2:
                    game_str = getString(R.string.ww_werewolf_happy6_tip);
                    break;
                case 3:
                    game_str = getString(R.string.ww_werewolf_happy9_tip);
                    break;

                case 5:
                    game_str = getString(R.string.ww_werewolf_game12_no_interrupt_tip);
                    break;
                case 7:
                    game_str = getString(R.string.ww_werewolf_happy10_tip);
                    break;
                case 8:
                    game_str = getString(R.string.ww_werewolf_double_prophet6_tip);
                    break;
                case 9:
                    game_str = getString(R.string.ww_werewolf_four_hunter6_tip);
                    break;
            }
        }
        return game_str;
    }

    public long getInviteRoomId() {
        return WerewolfModel.instance.getValidRoomId();
    }

    // Resolves the resource through the application context, so it can be called without an
    // Activity.
    public static String getString(int resId, Object... formatArgs) {
        return MakeFriendsApplication.getApplication().getString(resId, formatArgs);
    }

    // Spy and guard fetches go to their own models; only werewolf fetches come back to
    // sendGetGameUserInfo here.
    public void sendInviteGetGameUserInfo(List<Long> mUids) {
        if (mCurrentInviteType == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy.getValue()) {
            SpyModel.instance.sendGetGameUserInfo(mUids);
        } else if (mCurrentInviteType == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard.getValue()) {
            GuardModel.instance.sendGetGameUserInfo(mUids);
        } else {
            sendGetGameUserInfos(mUids);
        }
    }

    // Loads the image at url as the view's background and falls back to backgroundResource on an
    // empty url, a failed or cancelled load, or a Throwable thrown while starting the load.
    public void setPriConfigContentBg(String url, int backgroundResource, final View viewContent) {
        if (!StringUtils.isNullOrEmpty(url)) {
            try {
                Image.loadBitmapASyncBg(url, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        viewContent.setBackgroundResource(backgroundResource);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(loadedBitmap);
                            viewContent.setBackgroundDrawable(bitmapDrawable);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        viewContent.setBackgroundResource(backgroundResource);
                    }
                });
            } catch (Throwable e) {
                // Catches Throwable so errors such as OutOfMemoryError while starting the load end
                // in the fallback background instead of a crash.
                LogFacade.error(TAG, "setPriConfigContentBg error  " + e);
                System.gc();
                viewContent.setBackgroundResource(backgroundResource);
            }
        } else {
            viewContent.setBackgroundResource(backgroundResource);
        }
    }

    /**
     * 获取气泡挂扣的方法
     *
     * @param uid
     * @param backgroundIamge
     * @param viewContent
     * @param privType
     */
    public void setPriConfigContentBg(long uid, int backgroundIamge, View viewContent, int privType) {
        // The background url comes from the privilege's config JSON; no active entry, an empty bg
        // or an expire (seconds) at or before now all give the fallback resource.
        PriConfigExtraInfo extraInfo = getUserPrivConfigExtraInfo(uid, privType);
        if (extraInfo == null || StringUtils.isNullOrEmpty(extraInfo.bg) || extraInfo.expire <= System.currentTimeMillis() / 1000) {
            viewContent.setBackgroundResource(backgroundIamge);
            return;
        }
        try {
            Image.loadBitmapASyncBg(extraInfo.bg, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    viewContent.setBackgroundResource(backgroundIamge);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(loadedBitmap);
                    viewContent.setBackgroundDrawable(bitmapDrawable);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    viewContent.setBackgroundResource(backgroundIamge);
                }
            });
        } catch (Throwable e) {
            LogFacade.error("WerewolfChatMsgAdapter", "WerewolfChatMsgAdapter error  " + e);
            System.gc();
            viewContent.setBackgroundResource(backgroundIamge);
        }
    }


    // Same rule as the bubble background, but sets the ImageView's image instead of a background.
    public void setPriConfigImage(long uid, int backgroundIamge, ImageView imageView, int privType) {
        PriConfigExtraInfo extraInfo = getUserPrivConfigExtraInfo(uid, privType);
        if (extraInfo == null || StringUtils.isNullOrEmpty(extraInfo.bg) || extraInfo.expire <= System.currentTimeMillis() / 1000) {
            imageView.setImageResource(backgroundIamge);
            return;
        }
        try {
            Image.loadNoDefault(extraInfo.bg,imageView);
        } catch (Throwable e) {
            LogFacade.error("setPriConfigImage", "setPriConfigImage error  " + e);
            System.gc();
            imageView.setImageResource(backgroundIamge);
        }
    }




    // Parses the config JSON of the first entry of the type that is still active and has non-empty
    // config; expired or empty entries are skipped and the search goes on. Null when nothing
    // qualifies.
    public PriConfigExtraInfo getUserPrivConfigExtraInfo(long uid, int privType) {
        if (mAllUserPrivs == null) {
            return null;
        }
        if (!mAllUserPrivs.containsKey(uid)) {
            return null;
        }
        for (Types.SWerewolfPrivBonusInfo info : mAllUserPrivs.get(uid)) {
            if (info.type == privType) {
                PriConfigExtraInfo extraInfo = null;
                if (info.expireTime <= System.currentTimeMillis() / 1000) {
                    continue;
                }
                if (StringUtils.isNullOrEmpty(info.config)) {
                    continue;
                }
                extraInfo = JsonHelper.fromJson(info.config, PriConfigExtraInfo.class);
                return extraInfo;
            }
        }
        return null;
    }

    // Same search as getUserPrivConfigExtraInfo for privilege type 20, whose config holds a JSON
    // array and is parsed into a list.
    public List<PriConfigExtraInfo> getMsgChatBubblePrivConfigExtraInfo(long uid) {
        if (mAllUserPrivs == null) {
            return null;
        }
        if (!mAllUserPrivs.containsKey(uid)) {
            return null;
        }
        for (Types.SWerewolfPrivBonusInfo info : mAllUserPrivs.get(uid)) {
            if (info.type == 20) {
                List<PriConfigExtraInfo> extraInfo = null;
                if (info.expireTime <= System.currentTimeMillis() / 1000) {
                    continue;
                }
                if (StringUtils.isNullOrEmpty(info.config)) {
                    continue;
                }
                extraInfo = (List<PriConfigExtraInfo>) JsonHelper.fromJson(info.config, new TypeToken<List<PriConfigExtraInfo>>() {
                }.getType());
                return extraInfo;
            }
        }
        return null;
    }

    // Box types 1 to 3 share the free, cooling slot.
    private boolean isFreeBox(int boxType) {
        return boxType == 1 || boxType == 2 || boxType == 3;
    }

    // Box types 5 to 7 are bought with coins; a type in neither set goes to the front of
    // mFreeBoxInfo.
    private boolean isCostCoinBox(int boxType) {
        return boxType == 5 || boxType == 6 || boxType == 7;
    }

    public boolean hasMyPriv(int type) {
        return hasPriv(NativeMapModel.myUid(), type);
    }

    // Drops every uid but the own one; removal goes through the iterator so the key set is not
    // changed under the loop.
    public void clearOtherPersonsPriv() {
        if (mAllUserPrivs == null) {
            return;
        }
        Iterator<Long> it = mAllUserPrivs.keySet().iterator();
        long myUid = NativeMapModel.myUid();
        while (it.hasNext()) {
            if (it.next() == myUid) {
                continue;
            }
            it.remove();
        }
    }

    // Refuses clicks within 200 ms of the previous one and shows a toast. The time is updated even
    // on refusal, so steady tapping stays refused until a 200 ms gap occurs.
    private boolean clickTooQuick() {
        long time = System.currentTimeMillis();
        if (time - mClickTime < 200) {
            mClickTime = time;
            ToastUtil.show("点击太快了");
            return true;
        }
        mClickTime = time;
        return false;
    }

    // Sets the PRIVILEGE or PROP reward flag when a box reward contains a type the user does not
    // hold yet. Each check runs only when the user already holds at least one entry of that kind
    // and the reward has some.
    private void showNewRedPoint(Types.SWerewolfBonusInfo info) {
        if (info == null) {
            return;
        }
        List<Types.SWerewolfPrivBonusInfo> pris = getMyPrivs();
        List<Types.SWerewolfItemInfo> items = getMyItems();
        Set<Integer> mySet = new HashSet<>();
        Set<Integer> myItemSet = new HashSet<>();
        if (!FP.empty(pris) && !FP.empty(info.privs)) {
            for (Types.SWerewolfPrivBonusInfo bonusInfo : pris) {
                mySet.add(bonusInfo.type);
            }
            for (Types.SWerewolfPrivBonusInfo bonusInfo : info.privs) {
                // Set.add returns true only for a type not held yet, which marks the reward as
                // new.
                if (mySet.add(bonusInfo.type)) {
                    saveRewards(PRIVILEGE, true);
                    break;
                }
            }
        }
        if (!FP.empty(items) && !FP.empty(info.items)) {
            for (Types.SWerewolfItemInfo itemInfo : items) {
                myItemSet.add(itemInfo.type);
            }
            for (Types.SWerewolfItemBonusInfo bonusItem : info.items) {
                if (myItemSet.add(bonusItem.itemId)) {
                    saveRewards(PROP, true);
                    break;
                }
            }
        }
    }

    public void saveRewards(String key, boolean saveValue) {
        PreferencesHelper.putUserPreference(REWARDS, key, saveValue);
    }

    // Forces the next getTaskCountStatus(true) to fetch, and readers see defaults until it
    // answers.
    public void resetTaskCountStatus() {
        mTaskCountStatus = null;
        mGetMyTaskCountStatusDirty = true;
    }

    // -1 means no status has arrived yet.
    public int getCoinRedNum() {
        return mTaskCountStatus == null ? -1 : mTaskCountStatus.friendCoinCount;
    }

    // Called before accepting coins; the local count is overwritten without a request and is
    // replaced by the next OK status reply.
    public void setCoinRedZero() {
        if (mTaskCountStatus != null) {
            mTaskCountStatus.friendCoinCount = -3;
        }
    }

    public void setTaskCountStatusDirty() {
        mGetMyTaskCountStatusDirty = true;
    }

    public Types.SWerewolfTaskCountStatus getTaskCountStatus() {
        return getTaskCountStatus(false);
    }
    // Returns the cached status at once, possibly null. With tryUpdate a request is sent when none
    // is cached, when marked dirty, or when 5 minutes have passed since the last send; e.g. sent
    // at T, a call at T+4 min sends nothing and one at T+5 min sends. The new value arrives
    // through IMyTaskPrivCount.
    public Types.SWerewolfTaskCountStatus getTaskCountStatus(boolean tryUpdate) {
        if (!tryUpdate) {
            return mTaskCountStatus;
        }
        if (mTaskCountStatus == null) {
            mGetMyTaskCountStatusDirty = false;
            sendGetMyTaskCountStatus();
        } else if (mGetMyTaskCountStatusDirty) {
            mGetMyTaskCountStatusDirty = false;
            sendGetMyTaskCountStatus();
        } else if (System.currentTimeMillis() >= mLastSendGetMyTaskCountStatusTime + 5 * 60 * 1000) {
            sendGetMyTaskCountStatus();
        }
        return mTaskCountStatus;
    }

    // Only coin boxes are reported: a success sends the open event with count 1, otherwise the
    // click event with count 0.
    public void reportBoxEvent(int boxType, boolean result) {
        int count = result ? 1 : 0;
        if (boxType == 7) {
            WereWolfStatistics.reportTaskEvent(result ? "open_gold_chest" : "click_gold_chest", 0, count);
        } else if (boxType == 6) {
            WereWolfStatistics.reportTaskEvent(result ? "open_silver_chest" : "click_silver_chest", 0, count);
        } else if (boxType == 5) {
            WereWolfStatistics.reportTaskEvent(result ? "open_wood_chest" : "click_wood_chest", 0, count);
        }
    }

    // Puts level-1000 entries first in their original order, then the rest by ascending level.
    // Always returns a new list, empty for null or empty input.
    private List<Types.SWerewolfPrivConfigInfo> sortPrivConfig(List<Types.SWerewolfPrivConfigInfo> array) {
        List<Types.SWerewolfPrivConfigInfo> added = new ArrayList<>();
        List<Types.SWerewolfPrivConfigInfo> retList = new ArrayList<>();
        if (array != null && array.size() > 0) {
            for (Types.SWerewolfPrivConfigInfo configInfo : array) {
                if (configInfo.level == 1000) {// 如果权限等级1000,S
                    added.add(configInfo);
                }else {
                    retList.add(configInfo);
                }
            }

            // Collections.sort is stable, so equal levels keep server order.
            Collections.sort(retList, new Comparator<Types.SWerewolfPrivConfigInfo>() {
                @Override
                public int compare(Types.SWerewolfPrivConfigInfo o1, Types.SWerewolfPrivConfigInfo o2) {
                    // Reduces the level difference to -1, 0 or 1.
                    int item = o1.level - o2.level;
                    if (item > 0) {
                        return 1;
                    } else if (item == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });

            added.addAll(retList);

        }
        retList = added;
        return retList;
    }

    // Downloads into the magic emotion folder; the callback ignores the result, and the file is
    // picked up by getMagicEmotionById on a later call.
    private void downloadEmotionFile(String url, String fileName) {
        LogFacade.debug(TAG, "downloadEmotionFile url:%s ,fileName:%s", url, fileName);
        HttpClient.downloadToFile(url, new HttpResponse() {
            @Override
            public void onDownload(String downloadUrl, boolean success, ByteBuffer buffer, String path) {
            }
        }, FileHelper.getMagicEmotionPath(), fileName);
    }

    private String getEmotionFilePath(String fileName) {
        return FileHelper.getMagicEmotionPath() + fileName;
    }

    @Override
    public void onWWLikeNotification(Types.SWerewolfLikeInfoBroadcast info) {
        LogFacade.info(TAG, "onWWLikeNotification, from " + info.sendLikeSeat + " to " + info.beingLikeSeat);
        if (info.beingLikeUid == NativeMapModel.myUid()) {
            WerewolfClickLikeToast.receiveLikeFrom(info.sendLikeSeat, info.sendLikeUid, info.likeCountToActiveGoldMic);
        }
    }

    // Replaces the uid's stored privileges. For another user, fires onUserEnterGamePriv once per
    // entry of privilege type 15.
    public void onWWUserPrivNotification(Types.SWerewolfUserPrivInfo info) {
        LogFacade.info(TAG, "onWWUserPrivNotification, info:" + info.toString());
        mAllUserPrivs.put(info.uid, info.privs);
        if (info.uid != NativeMapModel.myUid()) {
            for (Types.SWerewolfPrivBonusInfo privInfo : info.privs) {
                if (privInfo.type == 15) {
                    NotificationCenter.INSTANCE.getObserver(IWWUserCallback.class).onUserEnterGamePriv(info.uid);
                }
            }
        }
    }

    @Override
    public void onWWUserAchieveNotification(Types.SWerewolfAchieveStatus info) {
        LogFacade.info(TAG, "onWWUserAchieveNotification, info:" + info.toString());
    }

    // Routes the like to the model of the current template; only the werewolf route answers
    // through sendLikeRequest here. Statistics are reported for every route using the seat's uid
    // from WerewolfResultModel.
    public void sendLike(int seat) {
        LogFacade.info(TAG, "sendLikeRequest");
        if (WerewolfModel.instance.getGameTemplate() == 2) {
            SpyModel.instance.sendLikeRequest(seat);
        } else if (WerewolfModel.instance.getGameTemplate() == 3) {
            GuardModel.instance.sendLikeRequest(seat);
        } else {
            WerewolfTransmit.sendLikeRequest(seat, this);
        }

        // add statistics
        WerewolfResultModel resultModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        long likeUid = resultModel.getUidBySeat(seat);
        // A seat without a uid (0 or less) is only logged, with no statistics event.
        if (likeUid > 0) {
            int likedRole = resultModel.getRole(seat);
            WereWolfStatistics.reportClickLike(resultModel.cacheMyRole, likeUid, likedRole);
            LogFacade.info(TAG, "[sendLike-report] myRole: %d, likeUid: %d, likeRole: %d",
                    resultModel.cacheMyRole, likeUid, likedRole);
        } else {
            LogFacade.error(TAG, "[sendLike-report] wrong uid: %d, seat: %d", likeUid, seat);
        }
    }

    @Override
    public void sendLikeRequest(Types.TRoomResultType ack, Types.SWerewolfLikeInfo likeInfo) {
        LogFacade.info(TAG, "sendLikeRequest ack: %s, target_uid: %d, url: %s", ack.name(),
                likeInfo == null ? -1 : likeInfo.target_uid, likeInfo == null || likeInfo.play_back_url == null ? "" : likeInfo.play_back_url);
        if (likeInfo != null && !FP.empty(likeInfo.play_back_url)) {
            MakeFriendsApplication.instance().getModel(MsgModel.class).sendClickLikeMsg(likeInfo.target_uid, likeInfo.play_back_url);
        }
    }

    public void sendGetMyTaskCountStatus() {
        // Stamped before sending so the 5-minute throttle in getTaskCountStatus counts from the
        // request, not the reply.
        mLastSendGetMyTaskCountStatusTime = System.currentTimeMillis();
        WerewolfUserTransmit.sendGetMyTaskCountStatus(this);
    }

    @Override
    public void sendGetMyTaskCountStatus(Types.TRoomResultType ack, Types.SWerewolfTaskCountStatus status) {
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            mTaskCountStatus = status;
        }
        NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IMyTaskPrivCount.class).onMyTaskPrivCount(ack, mTaskCountStatus);
    }

    // Fills the field from the file cache so a config is present before the server answers, then
    // requests the live config.
    public void sendGetUserDailyTaskConfig() {
        // 先读缓存
        FileHelper.readFileContent(DAILY_TASK_CONFIG_CACHE, new TaskCallback.Callback<List<Types.SWerewolfDailyTaskConfig>>() {
            @Override
            public void onSuccess(final List<Types.SWerewolfDailyTaskConfig> list) {
                mDailyTaskConfig = list;
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.error(TAG, "sendGetUserDailyTaskConfig get cache error");
            }
        });
        WerewolfUserTransmit.sendGetUserDailyTaskConfig(this);
    }

    @Override
    public void sendGetUserDailyTaskConfig(Types.TRoomResultType ack, List<Types.SWerewolfDailyTaskConfig> list) {
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            this.mDailyTaskConfig = list;

            if (!FP.empty(mDailyTaskConfig)) {
                FileHelper.writeToFile(DAILY_TASK_CONFIG_CACHE, mDailyTaskConfig);
            }
        }
    }

    public void sendGetUserDailyTask() {
        WerewolfUserTransmit.sendGetUserDailyTask(this);
    }

    @Override
    public void sendGetUserDailyTask(Types.TRoomResultType ack, List<Types.SWerewolfDailyTaskInfo> list) {
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            this.mTaskInfo = list;
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.ITask.class).onDailyTaskUpdated();
        }
    }

    // Returns false when the click is debounced; otherwise the task id is kept for the reply.
    public boolean sendGetTaskAward(int taskId) {
        if (clickTooQuick()) {
            return false;
        }
        mClickTaskId = taskId;
        WerewolfUserTransmit.sendGetTaskAward(taskId, this);
        return true;
    }

    @Override
    public void sendGetTaskAward(Types.TRoomResultType ack, List<Types.SWerewolfDailyTaskInfo> list) {
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            VLActivity topActivity = MakeFriendsApplication.instance().getCurrentActivity();
            if (topActivity instanceof MyTaskListActivity) {
                if (topActivity.getActivityState() == VLActivity.ActivityState.ActivityResumed){
                    TaskFinishDialog.show(topActivity,mClickTaskId);
                }
            }
            if (mClickTaskId == 11) {
                WerewolfModel.instance.giftModel().sendQueryMyProps();
            }
            mGetMyTaskCountStatusDirty = true;
            this.mTaskInfo = list;
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.ITask.class).onAwardGet();
        } else {
            MFToast.showWerewolf(R.string.ww_no_service_tip);
        }
    }

    public void sendUserShare() {
        WerewolfUserTransmit.sendUserShare(this);
    }

    // Sends the same share report as sendUserShare.
    public void checkWerewolfShare(){
        sendUserShare();
    }


    @Override
    public void sendUserShare(Types.TRoomResultType ack) {

    }

    public void sendGetUserBox() {
        WerewolfUserTransmit.sendGetUserBox(this);
    }

    @Override
    public void sendGetUserBox(Types.TRoomResultType ack, List<Types.SWerewolfBoxInfo> list) {
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            if (list != null) {
                mFreeBoxInfo.clear();
                for (Types.SWerewolfBoxInfo info : list) {
                    if (isFreeBox(info.boxType)) {
                        mDayEndCoolTime = System.currentTimeMillis() + info.remainTime * 1000;
                        mFreeBoxInfo.add(info);
                    } else if (!isCostCoinBox(info.boxType)){
                        mFreeBoxInfo.add(0,info);
                    }
                }
            }
            this.mBoxInfo = list;
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.ITask.class).onBoxInfoUpdated();
        }
    }

    // Returns false when refused. A repeat of the last box type within 6 s of mBoxClickTime, or
    // any click within 200 ms, is refused with a toast; an accepted click sets the coin box
    // deadline and records the type for the reply.
    public boolean sendOpenBox(int boxtype) {
        if (boxtype == mClickBoxType) {
            long current = System.currentTimeMillis();
            if (current - mBoxClickTime < 6000) {
                ToastUtil.show("宝箱已经在路上了,请稍后");
                return false;
            }
            mBoxClickTime = current;
        }
        if (clickTooQuick()) {
            return false;
        }
        switch (boxtype){
            case 7:
                coinGoldBoxCoolTime = System.currentTimeMillis() + 20 * 1000;
                break;
            case 6:
                coinSliverBoxCoolTime = System.currentTimeMillis() + 15 * 1000;
                break;
            case 5:
                coinWoodBoxCoolTime = System.currentTimeMillis() + 10 * 1000;
                break;
        }
        mClickBoxType = boxtype;
        WerewolfUserTransmit.sendOpenBox(boxtype, this);
        return true;
    }

    @Override
    public void sendOpenBox(Types.TRoomResultType ack, Types.SWerewolfBonusInfo info) {
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            mGetMyTaskCountStatusDirty = true;
            if (info == null) {
                return;
            }
            showNewRedPoint(info);
            if (!FP.empty(info.items)) {
                sendGetMyItems();
            }
            if (!FP.empty(info.privs)) {
                sendGetMyPriv();
            }
            if (mBoxInfo != null) {
                // Updates the first free box in mBoxInfo in place: its type becomes nextBoxType
                // and, if still free, it gets the new cool-down and status 1; it then becomes the
                // only entry of mFreeBoxInfo.
                if (isFreeBox(mClickBoxType)) {
                    for (Types.SWerewolfBoxInfo boxInfo : mBoxInfo) {
                        if (isFreeBox(boxInfo.boxType)) {
                            mFreeBoxInfo.clear();
                            boxInfo.boxType = info.nextBoxType;
                            if (isFreeBox(boxInfo.boxType)) {
                                boxInfo.remainTime = info.coolDown;
                                mDayEndCoolTime = System.currentTimeMillis() + boxInfo.remainTime * 1000;
                                boxInfo.boxStatus = 1;
                            }
                            mFreeBoxInfo.add(boxInfo);
                            break;
                        }
                    }
                } else if (!isCostCoinBox(mClickBoxType)) {
                    if (mFreeBoxInfo.size() > 0) {
                        mFreeBoxInfo.remove(0);
                    }
                }
                reportBoxEvent(mClickBoxType, true);
            }
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.ITask.class).onBoxOpened(mClickBoxType, info);
        } else if (ack == Types.TRoomResultType.kRoomResultTypeBoxInCoolDown) {
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.ITask.class).onBoxOpenedFail("宝箱冷却中");
        } else if (ack == Types.TRoomResultType.kRoomResultTypeWrongDoubleBoxTime) {
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.ITask.class).onBoxOpenedFail("领晚了，双倍宝箱过期了");
            sendGetUserBox();
        } else {
            MFToast.showWerewolf(R.string.ww_no_service_tip);
        }
    }

    public void sendGetGameUserInfos(List<Long> mUids) {
        // Null or empty uid lists send no request.
        if (mUids != null && mUids.size() > 0){
            WerewolfTransmit.sendGetGameUserInfo(mUids, this);
        }
    }

    @Override
    public void sendGetGameUserInfo(Types.TRoomResultType ack, List<Types.SWerewolfUserInfo> list) {
        // Only OK replies with a list reach IWWWolfGameUserInfos observers.
        if (ack == Types.TRoomResultType.kRoomResultTypeOk && list != null) {
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IWWWolfGameUserInfos.class).onGetGameUserInfos(list);
        }
    }

    // Same cache-then-server pattern as the daily task config, with both results passed through
    // sortPrivConfig.
    public void sendGetPrivConfig() {
        // 先读缓存
        FileHelper.readFileContent(PRI_CONFIG_CACHE, new TaskCallback.Callback<List<Types.SWerewolfPrivConfigInfo>>() {
            @Override
            public void onSuccess(final List<Types.SWerewolfPrivConfigInfo> list) {
                mPrivConfig = sortPrivConfig(list);
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.error(TAG, "sendGetPrivConfig get cache error");
            }
        });
        WerewolfUserTransmit.sendGetPrivConfig(this);
    }

    @Override
    public void sendGetPrivConfig(Types.TRoomResultType ack, List<Types.SWerewolfPrivConfigInfo> list) {
        // The sorted reply replaces the field even when empty; the cache is written only for
        // non-empty lists.
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            mPrivConfig = sortPrivConfig(list);

            if (!FP.empty(mPrivConfig)) {
                FileHelper.writeToFile(PRI_CONFIG_CACHE, mPrivConfig);
            }
        }
    }


    /**************************************** 友爱币 ***********************************************/

    public void sendSendFriendCoinReq(long uid, int coins) {
        // Offline it returns without a request and without notifying observers.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        mSendFriendUid = uid;
        WerewolfUserTransmit.sendSendFriendCoinReq(uid, coins, this);
    }

    @Override
    public void sendSendFriendCoinReq(Types.TRoomResultType ack, String desc) {
        if (desc == null || desc.length() == 0) {
            desc = "服务器开小差了";
        }
        NotificationCenter.INSTANCE.getObserver(IWWUserCallback.SendReSendCallback.class).sendResend(ack == Types.TRoomResultType.kRoomResultTypeOk, desc, mSendFriendUid);
    }

    public void sendGetTodayGiftCoinListReq() {
        WerewolfUserTransmit.sendGetTodayGiftCoinListReq(this);
    }

    @Override
    public void sendGetTodayGiftCoinListReq(Types.TRoomResultType ack, List<Long> list) {
        // Only an OK reply passes the list of uids already gifted today to observers.
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.SendedUserCallback.class).onSendedUsers(list);
        }
    }

    public void sendGetFriendCoinList() {
        WerewolfUserTransmit.sendGetFriendCoinList(this);
    }

    @Override
    public void sendGetFriendCoinList(Types.TRoomResultType ack, List<Types.SWerewolfFriendCoinInfo> list) {
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            List<GetReSendCoin> cacheSet = new ArrayList<>();
            if (!FP.empty(list)) {
                for (Types.SWerewolfFriendCoinInfo info : list) {
                    GetReSendCoin resend = new GetReSendCoin(info.uid, info.count, info.status);
                    Friend friend = VLApplication.instance().getModel(RelationModel.class).getFriendsByUid(info.uid);
                    if (friend != null) {
                        resend.portrait = friend.portrait;
                        resend.nickName = friend.nickName;
                    } else {
                        if (VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.uid) != null) {
                            Types.SPersonBaseInfo baseInfo = VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.uid);
                            resend.portrait = baseInfo.portrait;
                            resend.nickName = baseInfo.nickname;
                        }
                    }
                    cacheSet.add(resend);
                }
            }
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.GetReSendCoinCallback.class).getFriendCoinReSend(cacheSet);
        }
    }

    public void sendReceiveAndRefundCoin() {
        // Offline it returns without a request and without touching the red count.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        // Clears the red count locally before the request, whatever the reply turns out to be.
        setCoinRedZero();
        WerewolfUserTransmit.sendAcceptAndRefundCoin(this);
    }

    @Override
    public void sendAcceptAndRefundCoin(Types.TRoomResultType ack, Types.SWerewolfAcceptAndRefundCoinInfo info) {
        // Observers get the OK flag and the info as received, with no extra handling here.
        NotificationCenter.INSTANCE.getObserver(IWWUserCallback.GetReSendCoinCallback.class).quickGetAndReSend(ack == Types.TRoomResultType.kRoomResultTypeOk, info);
    }

    public void sendReceiveFriendCoin(long uid) {
        // Offline it returns without a request; otherwise the uid is kept for the reply and the
        // red count is cleared first.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        mReceiveFriendUid = uid;
        setCoinRedZero();
        WerewolfUserTransmit.sendReceiveFriendCoin(uid, this);
    }

    @Override
    public void sendReceiveFriendCoin(Types.TRoomResultType ack, String desc) {
        // An empty server description is replaced by a generic error text, as in the gift reply.
        if (desc == null || desc.length() == 0) {
            desc = "服务器开小差了";
        }
        NotificationCenter.INSTANCE.getObserver(IWWUserCallback.GetReSendCoinCallback.class).getFriendCoin(ack == Types.TRoomResultType.kRoomResultTypeOk, desc, mReceiveFriendUid);
    }

    /******************************* 友爱币 end *****************************************************/

    public void sendBatchGetUserPriv(List<Long> uids) {
        // Skips the request when no uid above 0 remains after filtering; PK requests go through
        // sendBatchPkUserPri with 2 as the first argument instead of 1.
        List<Long> mUids = batchUserPriv(uids);
        if (FP.empty(mUids)){
            return;
        }
        WerewolfUserTransmit.sendBatchGetUserPriv(1,uids, this);
    }

    // Requests the own PK privileges through sendBatchPkUserPri.
    public void sendMyPkPri(){
        List<Long> mUids = new ArrayList<>();
        mUids.add(NativeMapModel.myUid());
        sendBatchPkUserPri(mUids);
    }

    // Requests one user's PK privileges through sendBatchPkUserPri.
    public void sendGetPkUserPriByUid(long uid){
        List<Long> mUids = new ArrayList<>();
        mUids.add(uid);
        sendBatchPkUserPri(mUids);
    }


    // Returns null for a null or empty input, otherwise a new list of the uids above 0.
    private List<Long> batchUserPriv(final List<Long> uids){
        List<Long> mUids = null;

        if (FP.empty(uids)){
            return mUids;
        }

        mUids = new ArrayList<>();

        for (Long uid:uids){
            if (uid > 0){
                mUids.add(uid);
            }
        }
        return  mUids;
    }


    public void sendBatchPkUserPri(List<Long> uids) {
        List<Long> mUids = batchUserPriv(uids);
        if (FP.empty(mUids)){
            return;
        }
        WerewolfUserTransmit.sendBatchGetUserPriv(2,uids, this);
    }

    public void sendBroadcastSelfPriv() {
        LogFacade.info(TAG, "sendBroadcastSelfPriv");
        // Only the result code of the broadcast is logged.
        WerewolfUserTransmit.sendBroadcastSelfPriv(this);
    }
    @Override
    public void sendBroadcastSelfPriv(Types.TRoomResultType ack) {
        LogFacade.info(TAG, "sendBroadcastSelfPriv, result:%s", ack.getValue());
    }

    @Override
    public void sendBatchGetUserPriv(Types.TRoomResultType ack, List<Types.SWerewolfUserPrivInfo> infos) {
        for (Types.SWerewolfUserPrivInfo info : infos) {
            mAllUserPrivs.put(info.uid, info.privs);
            if (info.uid == NativeMapModel.myUid()) {
                NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IMyPriv.class).onMyPrivsUpdate();
            }
        }
        NotificationCenter.INSTANCE.getObserver(IPKCallback.PKUpdateDecorateCallback.class).onUpdateDecorate();
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();
    }

    // Fetches the own privileges through the batch path, so a logged-out uid of 0 sends nothing.
    public void sendGetMyPriv() {
        List<Long> uids = new ArrayList<>();
        uids.add(NativeMapModel.myUid());
        sendBatchGetUserPriv(uids);
    }

    public void sendGetBoxTip(int boxType) {
        WerewolfUserTransmit.sendGetBoxTip(boxType, this);
    }

    @Override
    public void sendGetBoxTip(Types.TRoomResultType ack, int boxType, String desc) {
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            if (mBoxTips == null) {
                mBoxTips = new SparseArray<>();
            }
            int index = mBoxTips.indexOfKey(boxType);
            if (index < 0) {
                mBoxTips.append(boxType, desc);
            } else {
                mBoxTips.setValueAt(index, desc);
            }
            LogFacade.verbose(TAG, "sendGetBoxTip type:%d, %s", boxType, desc);
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.ITask.class).onBoxTipUpdate();
        } else {
            LogFacade.error(TAG, "sendGetBoxTip failed %d", boxType);
        }
    }

    public void sendReportUserIllegal(long uid, int reason) {
        // Arguments are passed to the transmit call as reason first, then uid.
        WerewolfUserTransmit.sendReportUserIllegal(reason, uid, this);
    }

    @Override
    public void sendReportUserIllegal(Types.TRoomResultType ack) {

    }


    public void sendGetRedDotReq(int type) {
        WerewolfUserTransmit.sendGetRedDotReq(type, this);
    }

    @Override
    public void sendGetRedDotReq(Types.TRoomResultType ack, int type, int count) {
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IWWRedDotCallback.class).onRedDot(type, count);
        }
    }

    public void clearRedDotReq(int type) {
        // Sends 0 as the second argument of the clear request; the reply is ignored.
        WerewolfUserTransmit.sendClearRedDotReq(type, 0, this);
    }

    @Override
    public void sendClearRedDotReq(Types.TRoomResultType ack) {

    }

    @Override
    public void onLoginSucceccedNotification() {
        mBoxInfo = null;

        // 从服务器获取支付宝拆红包活动配置
        fetchAlipayPacketConfig();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginFailData) {

    }

    // Fetches achievements over HTTP. Only a reply with code 1 and data replaces mMyAchieve and
    // mShowingAchievementAid and notifies IAchieveQueried; failures and other codes are only
    // logged.
    public void sendGetAchieveById(long uid) {
        AchievementBiz.getUserAchievementByUid(uid, new HttpCallBack<HttpBasicVo<UserAchievementVo>>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.exception(TAG, "sendGetAchieveById fail, msg:%s", e, e.getMessage());
            }

            @Override
            public void onSuccess(Call call, Response response, HttpBasicVo<UserAchievementVo> userAchievementVoHttpBasicVo) {
                LogFacade.info(TAG, "sendGetAchieveById success");
                if (userAchievementVoHttpBasicVo == null) {
                    LogFacade.info(TAG, "sendGetAchieveById result is null");
                } else {
                    if (userAchievementVoHttpBasicVo.getCode() == 1
                            && userAchievementVoHttpBasicVo.getData() != null) {
                        mMyAchieve = userAchievementVoHttpBasicVo.getData().userAchievements;
                        mShowingAchievementAid = userAchievementVoHttpBasicVo.getData().showAid;
                        NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IAchieveQueried.class).onMyAchieveQueried();
                    } else {
                        LogFacade.error(TAG, "sendGetAchievementConfig result error, code:%d, message:%s",
                                userAchievementVoHttpBasicVo.getCode(), userAchievementVoHttpBasicVo.getMessage());
                    }
                }
            }
        });
    }

    // Same cache-then-server pattern as the other configs, with both results sorted by
    // sortItemConfig.
    public void sendGetItemConfig() {
        // 先读缓存
        FileHelper.readFileContent(ITEM_CONFIG_CACHE, new TaskCallback.Callback<List<Types.SWerewolfItemConfigInfo>>() {
            @Override
            public void onSuccess(final List<Types.SWerewolfItemConfigInfo> list) {
                mItemConfigs = list;
                sortItemConfig(mItemConfigs);
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.error(TAG, "sendGetItemConfig get cache error");
            }
        });
        WerewolfUserTransmit.sendGetItemConfig(this);
    }

    // Sorts in place by descending level, e.g. levels [1, 1000, 2] become [1000, 2, 1]; null or
    // empty lists are left alone.
    private void sortItemConfig(List<Types.SWerewolfItemConfigInfo> list) {
        if (list != null && list.size() > 0) {
            Collections.sort(list, new Comparator<Types.SWerewolfItemConfigInfo>() {
                @Override
                public int compare(Types.SWerewolfItemConfigInfo o1, Types.SWerewolfItemConfigInfo o2) {
                    int item = o2.level - o1.level;
                    if (item > 0) {
                        return 1;
                    } else if (item == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
    }

    @Override
    public void sendGetItemConfig(Types.TRoomResultType ack, List<Types.SWerewolfItemConfigInfo> list) {
        // The sorted reply replaces the field even when empty; the cache is written only for
        // non-empty lists.
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            mItemConfigs = list;
            sortItemConfig(mItemConfigs);

            if (!FP.empty(mItemConfigs)) {
                FileHelper.writeToFile(ITEM_CONFIG_CACHE, mItemConfigs);
            }
        }
    }

    public void sendGetMyItems() {
        // Uses the uid from SdkWrapper rather than NativeMapModel.
        WerewolfUserTransmit.sendGetItemReq(SdkWrapper.instance().getMyUid(), this);
    }

    @Override
    public void sendGetItemReq(Types.TRoomResultType resType, List<Types.SWerewolfItemInfo> itemList, List<Types.SWerewolfTaskOutOfDateItemInfo> outDateItemInfos) {
        LogFacade.info(TAG, "status:%s", JsonHelper.toJson(itemList));
        LogFacade.info(TAG, "outDateItems:%s", JsonHelper.toJson(outDateItemInfos));
        mMyItems = itemList;
        NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IItem.class).onMyItemGet();
        NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IOutDateItem.class).onOutDateItemsGet(outDateItemInfos);
    }


    public void sendExchangeOutOfDateItemReq() {
        // Asks the server to exchange the user's outdated items; the result comes back through
        // sendExchangeOutOfDateItemReq.
        WerewolfUserTransmit.sendExchangeOutOfDateItemReq(SdkWrapper.instance().getMyUid(), this);
    }

    // The entry is shown only when the config is enabled and has both a target url and button
    // text.
    public boolean isAlipayPacketEnable() {
        return mAlipayPacketData != null && mAlipayPacketData.enable
                && !TextUtils.isEmpty(mAlipayPacketData.targetUrl)
                && !TextUtils.isEmpty(mAlipayPacketData.btnStr);
    }

    public String getAlipayPacketStr() {
        // Returns "" rather than null so callers can use the text directly.
        if (mAlipayPacketData == null || mAlipayPacketData.btnStr == null) {
            return "";
        }
        return mAlipayPacketData.btnStr;
    }

    public String getAlipayPacketTarget() {
        if (mAlipayPacketData == null || mAlipayPacketData.targetUrl == null) {
            return "";
        }
        return mAlipayPacketData.targetUrl;
    }

    public void fetchAlipayPacketConfig() {
        final String key = "wolfAlipayPacketConfig";
        // Queries the remote config under the key and caches it; a success replaces the field, and
        // the getters tolerate a null response.
        AppConfigManager.queryAndSaveCache(key, new TaskCallback.Callback<AlipayPacketData>() {
            @Override
            public void onSuccess(AlipayPacketData response) {
                LogFacade.info(TAG, "[fetchAlipayPacketConfig-onSuccess] response: %s", response);
                mAlipayPacketData = response;
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                if (errorBundle != null) {
                    LogFacade.exception(TAG, "[fetchAlipayPacketConfig-onError] errMsg: %s", errorBundle.getException(), errorBundle.getErrorMessage());
                } else {
                    LogFacade.error(TAG, "[fetchAlipayPacketConfig-onError] null error");
                }
            }
        });
    }

    public void getSameGameUsersExcludeFriends(long firstUid, List<Long> innerFirstKeys) {
        // Delegates to DBManager; any result is handled there.
        DBManager.instance().getSameGameUsersExcludeFriends(firstUid, innerFirstKeys);
    }

    public void saveSameGameUsers(List<Long> sameGameUsers, Types.SGameFinishInfo gameFinishInfo) {
        DBManager.instance().saveOrUpdateSameGameUser(sameGameUsers, gameFinishInfo);
    }

    @Override
    public void sendExchangeOutOfDateItemReq(Types.TRoomResultType resType, long itemId, int happyCoinCount) {
        LogFacade.info(TAG, "onExchangeOutDateItemGet result:" + resType + ", happyCoinCount:" + happyCoinCount);
        NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IExchangeOutDateItem.class).onExchangeOutDateItemGet(resType, happyCoinCount);
    }

    @Override
    public void onAchieveGet(UserAchievementVo.UserAchievement achievement) {
        if (achievement == null) {
            LogFacade.error(TAG, "onAchieveGet null");
            return;
        }

        // PK-only achievements are not shown here
        if ("PK".equals(achievement.popupGame)) {
            return;
        }

        // ALLANDPK achievements are shown here only while the game activity is alive
        if ("ALLANDPK".equals(achievement.popupGame) && !WerewolfModel.instance.isGameActivityAlive()) {
            return;
        }

        // 此处把成就丢进dialog管理中，因为可能有不同业务的弹窗，需要一定的管理控制
        AchieveObtainManager.instance().addPendingAchieve(achievement);

        // Shows at once unless the popup waits for game end, except ALLANDPK achievements, which
        // show at once while a PK game is alive.
        boolean showNow = !"GAME_END".equals(achievement.popupTiming)
                || "ALLANDPK".equals(achievement.popupGame) && PKModel.instance.isPKGameAlive();

        // check if it's in game
        boolean isInGame =  WerewolfModel.instance.isGameActivityAlive();
        boolean isInGameShowDialog = WerewolfModel.getCurrentModel().isInGameUntilResultDialogDismiss();
        LogFacade.debug(TAG, "onAchieveGet isInGame: %b", isInGameShowDialog);
        // A game-end popup is shown only while the game screen is alive and the result dialog is
        // not up.
        boolean show = "GAME_END".equals(achievement.popupTiming) && isInGame && !isInGameShowDialog;
        // The dialog entry carries no data; the achievement itself was queued in
        // AchieveObtainManager above.
        GameDialogManager.AchievementData achievementData = new GameDialogManager.AchievementData();
        GameDialogManager.instance().add(achievementData, show, showNow);
    }

    @Override
    public void onWWUserWinStreakNotification(Types.SWerewolfUserNewWinPrizeInfo info) {

        LogFacade.info(TAG, "onWWUserWinStreakNotification info %s", JsonHelper.toJson(info));
        WerewolfModel.instance.giftModel().sendQueryMyProps();
        WerewolfModel.instance.giftModel().queryPKGiftList();
        boolean realNeedShowDialog = false;
        if (info != null && info.sid == 0) {
            realNeedShowDialog = true;
        }
        //判断是否要弹窗
        boolean isInGame = WerewolfModel.instance.isGameActivityAlive();

        if (info != null && (info.sid != 0 && info.sid != info.currentSid && info.currentSid != 0)) {
            LogFacade.error(TAG, "onWWUserWinStreakNotification sid not equal currentSid");
            return;
        }

        //当前是否还在游戏房间(游戏界面是否依然活着)
        boolean isInGameShowDialog = WerewolfModel.getCurrentModel().isInGameUntilResultDialogDismiss();

        LogFacade.debug(TAG, "onWWUserWinStreakNotification isInGame: %b:", isInGameShowDialog);
        if((!isInGame) && (!realNeedShowDialog)){
            LogFacade.error(TAG, "onWWUserWinStreakNotification not show dialog");
            return;
        }

        GameDialogManager.instance().add(new GameDialogManager.WinCountData(info), !isInGameShowDialog);

    }

    public void sendTaskAddFriendReq(long uid) {
        // The result comes back through the override of the same name below.
        LogFacade.info(TAG, "sendTaskAddFriendReq uid = %d ", uid);
        WerewolfUserTransmit.sendTaskAddFriendReq(uid, this);
    }

    @Override
    public void sendTaskAddFriendReq(Types.TRoomResultType ack, long uid) {
        LogFacade.info(TAG, "sendTaskAddFriendReq uid = %d, result = " + ack, uid);
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            hasAddFriendReward = true;
            PreferencesHelper.putUserPreference(SENDTASKADDFRIENDREWARD,SENDTASKADDFRIENDREWARD,true);
        }
    }

    @Override
    public void onQueryInitInfoNotification() {
        hasAddFriendReward = PreferencesHelper.getUserPreference(SENDTASKADDFRIENDREWARD, SENDTASKADDFRIENDREWARD, false);
        sendSignHotDotReq();
    }

    public void sendSignHotDotReq() {
        LogFacade.info(TAG, "sendSignHotDotReq");
        WerewolfUserTransmit.sendSignHotDotReq(this);
    }

    @Override
    public void sendSignHotDotReq(Types.TRoomResultType ack, long hotdot) {
        LogFacade.info(TAG, "sendSignHotDotReq result = " + ack + ", hotdot " + hotdot);
        if (ack == Types.TRoomResultType.kRoomResultTypeOk) {
            hasSignRed = hotdot == 1;
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.SignRedDotCallback.class).onSignRedDot();
        }
    }
}
