/*
 * One shared instance keeps state across screens: request methods fill fields from the PK
 * transmits' answers and then notify IPKCallback observers, while getters read that state at once.
 * Per-user counts and flags live in SharedPreferences named after the current uid, with play
 * counts cached in memory. A match request stores its game and starts the heartbeat on success;
 * confirm and startGameFromMatching then use that stored game, and quit stops the heartbeat. Some
 * requests have no transport call and only log or answer at once with a system error.
 */
package com.duowan.makefriends.pkgame;

import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.pkgame.gameweb.JsMatchData;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.share.ShareBaseDialog;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.commonconfig.ShareConfigManager;
import com.duowan.makefriends.werewolf.data.CommonShareConfig;
import java.util.Locale;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.duowan.makefriends.animplayer.common.Triple;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.pkgame.data.PKGameListEntrConfig;
import com.duowan.makefriends.pkgame.data.PhotoCheckAndMatchingDelayBean;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.pkgame.viewholder.PKEmotionHolder;
import com.duowan.makefriends.pkgame.viewholder.PKGiftHolder;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.PKGameTransmit;
import nativemap.java.PkTransmit;
import nativemap.java.PluginTransmit;
import nativemap.java.Types;
import nativemap.java.callback.PKGameTransmitCallback;
import nativemap.java.callback.PkTransmitCallback;
import nativemap.java.callback.PluginTransmitCallback;

/**
 * Model of the 1v1 and team PK games of the older screens: the game list and its modes, the
 * current match and game (ids, mode, result), IM invites, PK codes and invite rewards, and the
 * local play counts. Requests go out through the PK transmits; their answers are kept here and
 * passed on to the IPKCallback observers (NotificationCenter).
 */
public class PKModel {
    private static final String TAG = "PKModel";
    /**
     * Prefix of the preference file name; prefs() appends the uid, so each account on the device
     * has its own counts and flags.
     */
    private static final String PREF = "pk_model";
    /** Game id the game list uses for "random game". */
    public static final String RANDOM_GAME_ID = "-1024";
    /** Seconds an IM invite stays valid. */
    public static long timeout = 30;
    /** Service group the PK info broadcasts are joined on. */
    public static final int PK_INFO_GROUP_TYPE = 1;
    public static final Long[] PK_INFO_GROUP_IDS = {1L, 2L, 3L};
    /** Distance of each invited nearby user, by uid, stored when the invite is sent. */
    public static final Map<Long, Float> disMap = new HashMap<>();
    /** Matches started in this run of the app. */
    public static int matchCount = 0;

    /**
     * Created eagerly when the class loads; every caller shares this object.
     */
    public static final PKModel instance = new PKModel();

    public static long  maxPkCount=15;
    /**
     * Public and mutable; isPkGame compares online-status game types against it.
     */
    public static Long[] gameTypeIds = {3L, 4L, 5L};

    public static boolean isEnabled(){
        // Always returns false.
        return false;
    }

    /** uid -> expiry (seconds) of the IM invites sent from the invite screen. */
    public final LinkedHashMap<Long, Long> invitedMap = new LinkedHashMap<>();

    /**
     * Replaced wholesale by each successful list answer and kept sorted by local play count;
     * getters copy or filter it.
     */
    private final List<Types.SPKGameInfoItem> mGameList = new ArrayList<>();
    /**
     * Cache in front of the preference keys play_ plus game id, filled lazily by getRealPlayTimes.
     */
    private final Map<String, Integer> mPlayTimes = new HashMap<>();
    /**
     * Uids added by savePKPlayer and removed by onAddFriend; sent as the player list of the match
     * confirm.
     */
    private final Set<Long> mPlayers = new HashSet<>();
    /**
     * Emotion id to wall-clock millis of its last send, for the one-minute spoof limit.
     */
    private final Map<Long, Long> mSpoofSendTime = new HashMap<>();
    private List<String> mMostPlayGames = new ArrayList<>();
    private Types.SGameModeUnlockInfo mUnlockInfo;

    private Types.SPKGameInfo mGameInfo;
    private Types.SPKGameResult mGameResult;
    private Types.SPKGameResult mGameResultForMsgChat;
    private Types.SPKFinishNotify mFinishNotify;
    /**
     * Empty string, not null, until a game is known.
     */
    private String mGameId = "";
    private String mSelectGameId = "";
    private int mSelectGameMode = 1;
    /**
     * 0 means no PK id; quitGame only tells the server when it is non-zero.
     */
    private long mPkId;
    private String mMatchPkId = "";
    private long mMatchingSession;
    private int mMatchingType;
    private String mPendingMatchingGameId;
    private String mLastMatchGameId;
    private int mFromType;
    private int mImFromType;
    private int mMsgFromType;
    private long mPKImMsgCreateTime;
    private String mOtherFriendPKCode = "";
    private String mTopRushGameId;
    private String mPkGameResultType = "";

    private boolean mInGame;
    private boolean mInGameWithIm;
    private boolean mForceQuit;
    private boolean mQuitForJoin;
    private boolean mOtherLeave;
    private boolean mNeedFakePKResult;
    private boolean mSendGiftBalance;
    private boolean mResetModeFlag;
    private boolean mShowChallenge = true;
    private boolean mNewUser;
    private boolean mUserHasLabel;
    private int mPhotoCheckStatus;
    private long mNewUserEndTime;
    private boolean mMatchingSpeedUp;
    private PhotoCheckAndMatchingDelayBean mPhotoCheckAndMatchingDelayConfig;
    private PKGameListEntrConfig mPkGameListEntrConfig;
    private List<PKGiftHolder.PKGiftData> mGiftData = new ArrayList<>();
    private final Map<Long, PKGiftHolder.PKGiftData> mSpoofGiftData = new HashMap<>();
    private Types.PkGameImPkNotify mPendingImPk;

    /**
     * Opened on each call with NativeMapModel.myUid() in the file name, so values written for one
     * uid are not read after a switch to another.
     */
    private SharedPreferences prefs() {
        return AppContext.instance.getContext().getSharedPreferences(PREF + NativeMapModel.myUid(), Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- game list

    public void sendPKGetAllGameListReq() {
        // The first argument true is passed to the transmit as given.
        PkTransmit.sendPKGetAllGameListReq(true, new PkTransmitCallback.SendPKGetAllGameListReqCallback() {
            @Override
            public void sendPKGetAllGameListReq(Types.TRoomResultType result, Types.SPKAllGameListRes res) {
                // Observers never get null: a missing answer or infos gives an empty list.
                List<Types.SPKGameInfoItem> list = res != null && res.infos != null ? res.infos : new ArrayList<Types.SPKGameInfoItem>();
                // The cache changes only on success; a failed answer leaves the old list in place
                // but still notifies with the answer's list.
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    handleGameListByMode(list);
                }
                NotificationCenter.INSTANCE.getObserver(IPKCallback.GetPKAllGameListCallback.class).onGetPKAllGameList(result, list);
            }
        });
    }

    /** The list screen asks again at most once a minute. */
    private long mLastListReqTime;

    /**
     * Requests when nothing is cached or more than 60 000 ms passed since the last request; a call
     * 30 000 ms after it does nothing. The time is updated only when a request is sent.
     */
    public void sendPKPageGameListReqByTimeInterval() {
        long now = System.currentTimeMillis();
        if (mGameList.isEmpty() || now - mLastListReqTime > 60 * 1000) {
            mLastListReqTime = now;
            sendPKGetAllGameListReq();
        }
    }

    public void flushGameList() {
        sendPKGetAllGameListReq();
    }

    /** Keeps the whole list; marks which games are new since the user last looked. */
    public void handleGameListByMode(List<Types.SPKGameInfoItem> items) {
        // Cleared first, so a null items leaves an empty list, not the old one.
        mGameList.clear();
        if (items != null) {
            mGameList.addAll(items);
        }
        sortCacheGameList();
        // Sorted before observers are told, so they read the final order.
        NotificationCenter.INSTANCE.getObserver(IPKCallback.UpdatePKGameListCallback.class).onUpdateGameList();
    }

    public List<Types.SPKGameInfoItem> getLocalPKGameList() {
        // A copy, so callers may change it without touching the cache.
        return new ArrayList<>(mGameList);
    }

    private List<Types.SPKGameInfoItem> listByMode(int mode) {
        List<Types.SPKGameInfoItem> list = new ArrayList<>();
        for (Types.SPKGameInfoItem item : mGameList) {
            // Modes 1, 2 and 3 feed the three lists below; an item of any other mode is in none of
            // them.
            if (item.gameMode == mode) {
                list.add(item);
            }
        }
        return list;
    }

    public List<Types.SPKGameInfoItem> getPKGameInfoItemList() {
        return listByMode(1);
    }

    public List<Types.SPKGameInfoItem> getTeamWorkPKGameInfoItemList() {
        return listByMode(2);
    }

    public List<Types.SPKGameInfoItem> get2v2PKGameInfoItemList() {
        return listByMode(3);
    }

    /** Most played first (local play counts). */
    public void sortCacheGameList() {
        Collections.sort(mGameList, new Comparator<Types.SPKGameInfoItem>() {
            @Override
            public int compare(Types.SPKGameInfoItem o1, Types.SPKGameInfoItem o2) {
                // o2 minus o1 gives descending order: counts 5 and 2 put the 5 first.
                // Collections.sort is stable, so equal counts keep the answer's order; ids not yet
                // cached are read from prefs during the sort.
                return getRealPlayTimes(o2.gameId) - getRealPlayTimes(o1.gameId);
            }
        });
    }

    public Types.SPKGameInfoItem getGameInfoItemById(String gameId) {
        // A null id matches nothing rather than throwing.
        if (gameId == null) {
            return null;
        }
        for (Types.SPKGameInfoItem item : mGameList) {
            // Linear scan; with duplicate ids the first item wins.
            if (gameId.equals(item.gameId)) {
                return item;
            }
        }
        return null;
    }

    public Types.SPKGameInfoItem getPKGameInfoItemById(String gameId) {
        return getGameInfoItemById(gameId);
    }

    public int getGameModeById(String gameId) {
        Types.SPKGameInfoItem item = getGameInfoItemById(gameId);
        // 0 marks an unknown game; setSelectGame uses it to keep the previous mode.
        return item == null ? 0 : item.gameMode;
    }

    public String getGameNameById(String gameId) {
        Types.SPKGameInfoItem item = getGameInfoItemById(gameId);
        return item == null ? "" : item.gameName;
    }

    public int getTeamMemberCountById(String gameId) {
        Types.SPKGameInfoItem item = getGameInfoItemById(gameId);
        return item == null ? 0 : item.teamMemberCount;
    }

    public boolean isRandomGame(String gameId) {
        return RANDOM_GAME_ID.equals(gameId);
    }

    /** The "random game" entry: a copy of a random 1v1 game under the random id. */
    public Types.SPKGameInfoItem generateRandomGameInfo() {
        Types.SPKGameInfoItem item = new Types.SPKGameInfoItem();
        // Only the id and mode 1 are filled in; name, url and the other fields keep their
        // defaults.
        item.gameId = RANDOM_GAME_ID;
        item.gameMode = 1;
        return item;
    }

    public Types.SPKGameInfoItem getRandomRecommendGame() {
        List<Types.SPKGameInfoItem> list = getPKGameInfoItemList();
        // Null when no mode-1 game is cached; otherwise any one of them with equal chance.
        return list.isEmpty() ? null : list.get(new Random().nextInt(list.size()));
    }

    /** A game type of the online status is a PK game when it is one of gameTypeIds. */
    public boolean isPkGame(int gameType) {
        for (Long id : gameTypeIds) {
            // id is a Long and gameType an int, so id is unboxed and compared by value.
            if (id == gameType) {
                return true;
            }
        }
        return false;
    }

    private Set<String> idsOf(List<Types.SPKGameInfoItem> list) {
        Set<String> ids = new HashSet<>();
        for (Types.SPKGameInfoItem item : list) {
            ids.add(item.gameId);
        }
        return ids;
    }

    public boolean hasNewPKGame() {
        // True when any current mode-1 id is missing from the stored seen set. An empty list is
        // never new; with nothing stored, any non-empty list is new.
        return !prefs().getStringSet("seen_pk", new HashSet<String>()).containsAll(idsOf(getPKGameInfoItemList()));
    }

    public boolean hasNewTeamWorkGame() {
        return !prefs().getStringSet("seen_team", new HashSet<String>()).containsAll(idsOf(getTeamWorkPKGameInfoItemList()));
    }

    public void hasSeenNewPKGames() {
        // Replaces the stored set with the current ids, so games that left the list are dropped
        // from it too.
        prefs().edit().putStringSet("seen_pk", idsOf(getPKGameInfoItemList())).apply();
    }

    public void hasSeenNewTeamWorkGames() {
        prefs().edit().putStringSet("seen_team", idsOf(getTeamWorkPKGameInfoItemList())).apply();
    }

    public boolean showGameChoosePanel() {
        // True only for a real choice: an empty id or the random id give false.
        return !TextUtils.isEmpty(mSelectGameId) && !isRandomGame(mSelectGameId);
    }

    private Triple<String, String, Integer> mSelectGame;

    /** The game chosen on the home game panel: (game id, name, type); null before any choice. */
    public Triple<String, String, Integer> getSelectGame() {
        return mSelectGame;
    }

    public void setSelectGame(Triple<String, String, Integer> game) {
        mSelectGame = game;
        // A null choice is stored but keeps the previous id and mode and sends no notification.
        if (game == null) {
            return;
        }
        mSelectGameId = game.first;
        int mode = getGameModeById(game.first);
        // An id not in the cached list, as before the list has loaded, keeps the previous mode.
        if (mode != 0) {
            mSelectGameMode = mode;
        }
        NotificationCenter.INSTANCE.getObserver(IPKCallback.ISelectGameFetchCallback.class)
                .onSelectGame(game.first, game.second, game.third == null ? 0 : game.third);
    }

    public String getSelectGameId() {
        return mSelectGameId;
    }

    public int getSelectGameMode() {
        return mSelectGameMode;
    }

    public void xiaoxiaoleClicked() {
        prefs().edit().putBoolean("xiaoxiaole_clicked", true).apply();
    }

    // ---------------------------------------------------------------- mode unlock

    public void sendGetGameModeUnlockInfoReq() {
        PkTransmit.sendGetGameModeUnlockInfoReq(new PkTransmitCallback.SendGetGameModeUnlockInfoReqCallback() {
            @Override
            public void sendGetGameModeUnlockInfoReq(Types.TRoomResultType result, Types.SGameModeUnlockInfo info) {
                // A failure or missing info keeps the previous unlock info and sends nothing.
                if (result == Types.TRoomResultType.kRoomResultTypeOk && info != null) {
                    mUnlockInfo = info;
                    // Once unlocked it is remembered, so teamWorkModeUnlock stays true even if a
                    // later answer reports fewer wins.
                    if (teamWorkModeUnlock()) {
                        prefs().edit().putBoolean("teamwork_unlock", true).apply();
                    }
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.ITWGameModeUnlockInfoReq.class).onGameModeUnlockInfo(info);
                }
            }
        });
    }

    /** Team games open after enough PK wins (or once they were open). */
    public boolean teamWorkModeUnlock() {
        // Three wins against a minimum of three unlock; two do not, unless the flag was stored
        // before.
        if (mUnlockInfo != null && mUnlockInfo.currentPkWinTimes >= mUnlockInfo.minPkWinTimes) {
            return true;
        }
        return prefs().getBoolean("teamwork_unlock", false);
    }

    public void showGameUnlockTip() {
        prefs().edit().putBoolean("unlock_tip", true).apply();
    }

    public boolean isGameUnlockTipShown() {
        return prefs().getBoolean("unlock_tip", false);
    }

    public boolean getResetModeFlag() {
        return mResetModeFlag;
    }

    public void setResetModeFlag(boolean flag) {
        mResetModeFlag = flag;
    }

    public PKGameListEntrConfig getPkGameListEntrConfig() {
        return mPkGameListEntrConfig;
    }

    // ---------------------------------------------------------------- play counts and records

    public void savePKPlayRecord(String gameId) {
        if (gameId == null) {
            return;
        }
        // Read through the cache, so a count not yet loaded comes from prefs first; the new count
        // goes to both.
        int times = getRealPlayTimes(gameId) + 1;
        mPlayTimes.put(gameId, times);
        prefs().edit().putInt("play_" + gameId, times).apply();
    }

    public int getRealPlayTimes(String gameId) {
        Integer times = mPlayTimes.get(gameId);
        if (times == null) {
            // A missing key counts as 0, and that 0 is cached too.
            times = prefs().getInt("play_" + gameId, 0);
            mPlayTimes.put(gameId, times);
        }
        return times;
    }

    /** Play count as the lists show it: the random entry never counts. */
    public int getPlayTimes(String gameId) {
        return isRandomGame(gameId) ? 0 : getRealPlayTimes(gameId);
    }

    /** A game is "often played" from three plays on. */
    public boolean isOftenPlay(String gameId) {
        return getRealPlayTimes(gameId) >= 3;
    }

    /**
     * Reloads the recent PK records from the database; the repository notifies its observers
     * (RecentPKRecordsActivity, RecordPresenter) with the result.
     */
    public void queryAllPkRecords() {
        DBManager.instance().getPkGameRecordRepository().queryAllRecords();
    }

    /**
     * Opens the chat with a PK player, from the activity on top.
     */
    public void startIMPage(long uid) {
        MsgUtil.visitMsgChatFromPKPlayer(VLApplication.instance().getCurrentActivity(), uid);
    }

    /**
     * The web-game match data of a game: its id; no pattern list or zip cache dir is configured
     * here (GameBeanFactory adds the zip parameters where a game loads from a zip).
     */
    public JsMatchData getMatchConfigData(String gameId) {
        JsMatchData data = new JsMatchData();
        data.setGameId(gameId);
        return data;
    }

    /**
     * Writes a game's result into the chat's PK invite message with the opponent: the winner's
     * uid (0 for a draw), the mode and my score, as MsgModel.updateGameMsgByPKId does.
     */
    public void updateImMessage(Types.SPKGameResult gameResult) {
        // Stays 0 for a draw or when no player is marked as winner.
        long winnerUid = 0;
        int score = 0;
        long myUid = NativeMapModel.myUid();
        // For a draw the loop is skipped, so the score sent is 0 as well, not my score.
        if (!gameResult.draw && gameResult.players != null) {
            for (Types.SPKPlayer player : gameResult.players) {
                // If several players are marked as winner, the last in the list is kept.
                if (player.win) {
                    winnerUid = player.uid;
                }
                if (player.uid == myUid) {
                    // gameScore is narrowed to int by the cast.
                    score = (int) player.gameScore;
                }
            }
        }
        // Uses the match PK id from the IM invite and the target uid from PKPlayerLogic, not ids
        // from the result.
        DBManager.instance().updateGameMsgByPKId(gameResult.gameId, getMatchPKId(),
                PKPlayerLogic.getInstance().getCommonTargetUid(), winnerUid, gameResult.gameMode, score);
    }


    /**
     * Share actions for a PK challenge (code pkCode for game gameId, sent by uid; pkId may be
     * empty). Returns null when the share model or the activity is missing. Call off the UI thread.
     */
    public ShareBaseDialog.OnShareTypeSelectListener sharePKGame(final int from, final VLActivity activity,
            final String pkCode, final String gameId, final long uid, final String pkId) {
        final ShareModel shareModel = MakeFriendsApplication.instance().getModel(ShareModel.class);
        if (shareModel == null || activity == null) {
            return null;
        }
        final CommonShareConfig config = ShareConfigManager.instance().getPKGameShareConfig();
        // The logo is stored on the config object, so if the manager returns the same object later
        // it is not loaded again.
        if (config.iconBitmap == null) {
            config.iconBitmap = shareModel.getShareLogoBitmap();
        }
        Types.SPersonBaseInfo me = MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
        // A missing profile or nickname gives an empty nick in the titles.
        final String nick = me != null && me.nickname != null ? me.nickname : "";
        String base = config.targetUrl != null ? config.targetUrl : "";
        // Parameters go after ? or & depending on whether the base already has a query: base
        // path?a=1 with code 123, game 7, uid 42 and no pkId gives
        // path?a=1&pk_code=123&gid=7&uid=42&pk_id= at the end.
        final String url = base + (base.contains("?") ? "&" : "?") + String.format(Locale.CHINA,
                "pk_code=%s&gid=%s&uid=%d&pk_id=%s", pkCode, gameId, uid, pkId == null ? "" : pkId);
        return new ShareBaseDialog.OnShareTypeSelectListener() {
            @Override
            public void onWXFriends() {
                // Each title template gets the nick and then the code; the first two targets pass
                // the bitmap, the later ones config.icon.
                shareModel.shareToWXFriends(activity, String.format(config.wxTitle, nick, pkCode), config.wxContent, config.iconBitmap, url, from);
            }

            @Override
            public void onWXZone() {
                shareModel.shareToWXZone(activity, String.format(config.wxZoneTitle, nick, pkCode), config.wxZoneContent, config.iconBitmap, url, from);
            }

            @Override
            public void onQQFriends() {
                shareModel.shareToQQFriends(activity, String.format(config.qqTitle, nick, pkCode), config.qqContent, config.icon, url, from);
            }

            @Override
            public void onQQZone() {
                shareModel.shareToQQZone(activity, String.format(config.qqZoneTitle, nick, pkCode), config.qqZoneContent, config.icon, url, from);
            }

            @Override
            public void onXHFriends() {
            }

            @Override
            public void onSinaWB() {
                // Here the content template takes the nick and code, and the title is used as it
                // stands.
                shareModel.shareToSinaWB(activity, config.wbTitle, String.format(config.wbContent, nick, pkCode), config.icon, url, from);
            }
        };
    }


    public void savePKPlayer(long uid) {
        // A set, so adding the same uid twice keeps one entry.
        mPlayers.add(uid);
    }

    public void clearRecordUnreadMsg(long uid) {
        prefs().edit().remove("unread_" + uid).apply();
    }

    public void sendPKGameRecordReq(long uid) {
        PkTransmit.sendPKGameRecordReq(uid, new PkTransmitCallback.SendPKGameRecordReqCallback() {
            @Override
            public void sendPKGameRecordReq(Types.TRoomResultType result, Types.SPKGmeRecordResult info) {
                // Forwards result and info as received, for any result.
                NotificationCenter.INSTANCE.getObserver(IPKCallback.GetPKGameRecordCallback.class).onGetPKGameRecord(result, info);
            }
        });
    }

    public void sendPKGetMostPlayGameReq() {
        PkTransmit.sendPKGetMostPlayGameReq(new PkTransmitCallback.SendPKGetMostPlayGameReqCallback() {
            @Override
            public void sendPKGetMostPlayGameReq(Types.TRoomResultType result, List<String> gameIds) {
                if (result == Types.TRoomResultType.kRoomResultTypeOk && gameIds != null) {
                    // On failure the previous list is kept, and observers still get its first
                    // three.
                    mMostPlayGames = new ArrayList<>(gameIds);
                }
                NotificationCenter.INSTANCE.getObserver(IPKCallback.MostPlayGameCallback.class).onMostPlayGameAck(getMostPlayGamesTop3());
            }
        });
    }

    public List<String> getMostPlayGamesTop3() {
        // A copy of at most the first three ids, since subList alone would be a view tied to the
        // list; a list of two gives both.
        return new ArrayList<>(mMostPlayGames.subList(0, Math.min(3, mMostPlayGames.size())));
    }

    public void sendPKGameWeekStatReq(String gameId, List<Long> uids) {
        PkTransmit.sendPKGameWeekStatReq(gameId, uids, new PkTransmitCallback.SendPKGameWeekStatReqCallback() {
            @Override
            public void sendPKGameWeekStatReq(Types.TRoomResultType result, Types.SPKGameWeekStatResult stat) {
                // A failure notifies nobody.
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.GetPKGameWeekStatCallback.class).onGetPKGameWeekStat(stat);
                }
            }
        });
    }

    public void sendPKGetMyStatInfoReq(String gameId) {
        PkTransmit.sendPKGetMyStatInfoReq(gameId, new PkTransmitCallback.SendPKGetMyStatInfoReqCallback() {
            @Override
            public void sendPKGetMyStatInfoReq(Types.TRoomResultType result, Types.SPKMyStatInfo stat) {
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.MyStatusCallback.class).onMyStatus(stat);
                }
            }
        });
    }

    // ---------------------------------------------------------------- matching

    public void sendUserMatchReq(String gameId, int matchingType, int fromType) {
        // Stored before the request, so confirm, startGameFromMatching and
        // setPendingMatchingGameId use this game even if the answer fails.
        mLastMatchGameId = gameId;
        mMatchingType = matchingType;
        mFromType = fromType;
        // Counted for every request, successful or not.
        matchCount++;
        Types.PkUserMatchInfo info = new Types.PkUserMatchInfo();
        info.gameId = gameId;
        info.type = matchingType;
        PKGameTransmit.sendUserMatchReq(info, new PKGameTransmitCallback.SendUserMatchReqCallback() {
            @Override
            public void sendUserMatchReq(Types.TRoomResultType result, Types.PkGameUserMatchInfo matchInfo) {
                // Success needs both an ok result and match info.
                boolean ok = result == Types.TRoomResultType.kRoomResultTypeOk && matchInfo != null;
                if (ok) {
                    // The heartbeat runs only after a successful answer; stopMatchingHeartBeat,
                    // which cancel and quit call, stops it.
                    PKGameTransmit.startUserMatchHeartBeatTimer(matchInfo.heartbeatIntervalSeconds, matchInfo.type, matchInfo.routeInfo);
                }
                // matchInfo is checked before errMsg is read, so a missing answer gives an empty
                // message instead of throwing.
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKUserMatchingCallback.class)
                        .onPKUserMatching(ok, ok ? matchInfo.routeInfo : "", matchInfo != null ? matchInfo.errMsg : "");
            }
        });
    }

    public void sendUserMatchCancelReq(int matchingType, String routeInfo) {
        // Stopped before the cancel is sent, whatever the server answers.
        stopMatchingHeartBeat();
        PKGameTransmit.sendUserMatchCancelReq(matchingType, routeInfo, new PKGameTransmitCallback.SendUserMatchCancelReqCallback() {
            @Override
            public void sendUserMatchCancelReq(Types.TRoomResultType result, int gameType) {
                LogFacade.info(TAG, "match cancel result %s", result);
            }
        });
    }

    public void sendUserMatchLastUsersReq(int matchingType) {
        PKGameTransmit.sendUserMatchLastUsersReq(matchingType, new PKGameTransmitCallback.SendUserMatchLastUsersReqCallback() {
            @Override
            public void sendUserMatchLastUsersReq(Types.TRoomResultType result, Types.SPkGameUserMatchLastUsers users) {
                List<Long> uids = users != null && users.uids != null ? users.uids : new ArrayList<Long>();
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKMatchingUsersCallback.class).onPKMatchingUsers(uids);
            }
        });
    }

    public void sendPKGameConfirmReq() {
        // Player uids in set order, with the session from setMatchingSession and the game from the
        // last match request.
        List<Long> uids = new ArrayList<>(mPlayers);
        PKGameTransmit.sendPkGameConfirmReq(mMatchingSession, mLastMatchGameId, uids, new PKGameTransmitCallback.SendPkGameConfirmReqCallback() {
            @Override
            public void sendPkGameConfirmReq(Types.TRoomResultType result, long timestamp) {
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKMatchingNotifyCallback.class).onPKGameComfirm(timestamp);
                }
            }
        });
    }

    public void stopMatchingHeartBeat() {
        PKGameTransmit.stopUserMatchHeartBeatTimer();
    }

    public void startGameFromMatching(String session) {
        // The session string keys the notify cache; the game id comes from the last match request,
        // not from the notify.
        clearMatchingNotifyInfo(session);
        mInGame = true;
        mGameId = mLastMatchGameId;
    }

    /**
     * Matching session as a decimal string to game id; read by checkPKMatchNotifyCache.
     */
    private final Map<String, String> mMatchingNotifyCache = new HashMap<>();

    public void clearMatchingNotifyInfo(String session) {
        mMatchingNotifyCache.remove(session);
    }

    /** Replays a match notice that arrived while the matching screen was not shown. */
    public void checkPKMatchNotifyCache() {
        // Keyed by the session as decimal text, so session 42 reads key "42".
        String key = String.valueOf(mMatchingSession);
        String gameId = mMatchingNotifyCache.get(key);
        if (gameId != null) {
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKMatchingNotifyCallback.class).onPKMatchingNotify(mMatchingSession, gameId, "");
        }
    }

    public void setPendingMatchingGameId() {
        mPendingMatchingGameId = mLastMatchGameId;
    }

    /** Starts the match that was left pending when a game ended. */
    public void checkPendingMathingGame() {
        // Cleared before the notification, so the retry is sent once even if an observer calls
        // back into this method.
        if (mPendingMatchingGameId != null) {
            String gameId = mPendingMatchingGameId;
            mPendingMatchingGameId = null;
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKMatchingNotifyCallback.class).onPKMatchingRetry(gameId);
        }
    }

    public long getMatchingSession() {
        return mMatchingSession;
    }

    public void setMatchingSession(long session) {
        mMatchingSession = session;
    }

    public void setMatchingType(int matchingType) {
        mMatchingType = matchingType;
    }

    public String getPKMatchingGameModeName(int matchingType) {
        // Type 2 gives the team label; any other type gives 1v1.
        return matchingType == 2 ? "组队" : "1v1";
    }

    public boolean isMatchingSpeedUp() {
        return mMatchingSpeedUp;
    }

    public boolean isNewUser() {
        return mNewUser;
    }

    public long newUserLeftTime() {
        // Clamped at 0 once the end time has passed.
        return Math.max(0, mNewUserEndTime - ServerTime.instance.getDate());
    }

    public boolean isUserHasLabel() {
        return mUserHasLabel;
    }

    public boolean isPhotoCheckPass() {
        // Only status 1 passes; any other value, including the default 0, does not.
        return mPhotoCheckStatus == 1;
    }

    public int getPhotoCheckStatus() {
        return mPhotoCheckStatus;
    }

    public PhotoCheckAndMatchingDelayBean getPhotoCheckAndMatchingDelayConfig() {
        return mPhotoCheckAndMatchingDelayConfig;
    }

    /**
     * The photo-check and matching-delay settings: the PK transmits carry no request for them, so
     * they stay unset (callers treat a null config as "no restriction").
     */
    public void sendGetPhotoCheckAndMatchingDelayConfig() {
        LogFacade.info(TAG, "photo check config: no request in the transport, config stays %s", mPhotoCheckAndMatchingDelayConfig);
    }

    public void sendGetPhotoCheckConfig() {
        sendGetPhotoCheckAndMatchingDelayConfig();
    }

    // ---------------------------------------------------------------- current game

    public void sendPKGetGameInfoReq(final IPKCallback.PKGetGameInfoListener listener) {
        PkTransmit.sendPKGetGameInfoReq(new PkTransmitCallback.SendPKGetGameInfoReqCallback() {
            @Override
            public void sendPKGetGameInfoReq(Types.TRoomResultType result, Types.SPKGameInfo info) {
                // State changes only on ok with info; on failure the previous game info stays.
                if (result == Types.TRoomResultType.kRoomResultTypeOk && info != null) {
                    mGameInfo = info;
                    mPkId = info.pkId;
                    mGameId = info.gameId;
                }
                if (listener != null) {
                    // The listener gets null for any result other than ok, even when info came.
                    listener.onPKGetGameInfo(result == Types.TRoomResultType.kRoomResultTypeOk ? info : null);
                }
            }
        });
    }

    public Types.SPKGameInfo getGameInfo() {
        return mGameInfo;
    }

    public String getGameId() {
        return mGameId;
    }

    public int getGameMode() {
        // Fetched game info wins; before it arrives the mode comes from the cached list, 0 for an
        // unknown game.
        if (mGameInfo != null) {
            return mGameInfo.gameMode;
        }
        return getGameModeById(mGameId);
    }

    public boolean is2v2() {
        return getGameMode() == 3;
    }

    public boolean isTeamworkPKGame() {
        return getGameMode() == 2;
    }

    public boolean isXiaoXiaoLe() {
        Types.SPKGameInfoItem item = getGameInfoItemById(mGameId);
        // A substring test on the name from the cached list, so it is false until the list has
        // loaded.
        return item != null && item.gameName != null && item.gameName.contains("消消乐");
    }

    public String getGameUrl() {
        Types.SPKGameInfoItem item = getGameInfoItemById(mGameId);
        // Empty string when the current game is not in the cached list.
        return item == null ? "" : item.gameUrl;
    }

    public long getPKId() {
        return mPkId;
    }

    public String getCurrentPKId() {
        // Decimal text of the numeric id, "0" when none is set.
        return String.valueOf(mPkId);
    }

    public String getMatchPKId() {
        return mMatchPkId;
    }

    public int getCurrentFromType() {
        return mFromType;
    }

    public int getCurrentImFromType() {
        return mImFromType;
    }

    public boolean isInGame() {
        return mInGame;
    }

    public void setIsInGame(boolean inGame) {
        mInGame = inGame;
    }

    public boolean isInPkGame() {
        // Only mode 1 counts; team and 2v2 games give false.
        return mInGame && getGameMode() == 1;
    }

    public boolean isPKGameAlive() {
        // Needs both the flag and fetched info; quit clears both.
        return mInGame && mGameInfo != null;
    }

    public boolean isInGameWithIm() {
        return mInGameWithIm;
    }

    public void setInGameWithIm(boolean inGameWithIm) {
        mInGameWithIm = inGameWithIm;
    }

    public void setIsForceQuit(boolean forceQuit) {
        mForceQuit = forceQuit;
    }

    public boolean isQuitForJoin() {
        return mQuitForJoin;
    }

    public void setOtherLeave() {
        mOtherLeave = true;
    }

    public void setNeedFakePKResult(boolean need) {
        mNeedFakePKResult = need;
    }

    /** After a normal end the IM screen waits for the result unless the game was left by force. */
    public boolean needWaitingGameResult() {
        // An IM game that ended normally with no result yet gives true: not forced, null result,
        // IM flag set.
        return !mForceQuit && mGameResult == null && mInGameWithIm;
    }

    public boolean isGameFinished() {
        // Either a result or a finish notice counts, and quit resets neither.
        return mGameResult != null || mFinishNotify != null;
    }

    public void setGameResult(Types.SPKGameResult result) {
        // Also sets the chat copy; the next method can change the chat copy alone.
        mGameResult = result;
        mGameResultForMsgChat = result;
    }

    public void setmGameResultForMsgChatActivity(Types.SPKGameResult result) {
        mGameResultForMsgChat = result;
    }

    public void onWWPKGameFinishNotification(Types.SPKFinishNotify notify) {
        mFinishNotify = notify;
        if (notify != null && notify.gameResult != null) {
            // Stores the result and adds one to its game's local play count, which moves it up at
            // the next sort.
            setGameResult(notify.gameResult);
            savePKPlayRecord(notify.gameResult.gameId);
        }
    }

    public boolean hasFinishNotify() {
        return mFinishNotify != null;
    }

    /** The finish notice for the result screen; it is shown once. */
    public Types.SPKFinishNotify getFinishNotifyForShow() {
        Types.SPKFinishNotify notify = mFinishNotify;
        // Read-and-clear, so a second call returns null and hasFinishNotify turns false.
        mFinishNotify = null;
        return notify;
    }

    public void sendPKResultReportReq(String result) {
        // Sends the current mode and game id with an empty fourth argument; the answer is only
        // logged.
        PkTransmit.sendPKResultReportReq(getGameMode(), mGameId, result, "", new PkTransmitCallback.SendPKResultReportReqCallback() {
            @Override
            public void sendPKResultReportReq(Types.TRoomResultType res) {
                LogFacade.info(TAG, "result report %s", res);
            }
        });
    }

    /** Leaves the game; with callServer the server is told through a cancel of the PK. */
    public void quitGame(boolean callServer) {
        // Without a PK id nothing is sent even when callServer is true; the cancel goes with
        // target uid 0.
        if (callServer && mPkId != 0) {
            sendPkGameImPkCancelReq(String.valueOf(mPkId), 0);
        }
        quit();
    }

    public void quit() {
        // Resets the in-game flags, game info, leave and fake-result flags; the game id, result
        // and finish notice stay.
        mInGame = false;
        mInGameWithIm = false;
        mGameInfo = null;
        mOtherLeave = false;
        mNeedFakePKResult = false;
        stopMatchingHeartBeat();
    }

    public void sendPKCallReq(int type) {
        // Sends the type with my own uid; the answer is only logged, so IPKCallCallback observers
        // are not called from here.
        PkTransmit.sendPKCallReq(type, NativeMapModel.myUid(), new PkTransmitCallback.SendPKCallReqCallback() {
            @Override
            public void sendPKCallReq(Types.TRoomResultType result, Types.SPKCallResult callResult) {
                LogFacade.info(TAG, "pk call %s", result);
            }
        });
    }

    public void sendPKCallReqFromPK(int type) {
        sendPKCallReq(type);
    }

    public void updatePKGameResultType() {
        // Sends the stored type text, empty until set.
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGameResultTypeCallback.class).onPKGameResultTypeChange(mPkGameResultType);
    }

    // ---------------------------------------------------------------- gifts and emotions in game

    public List<PKGiftHolder.PKGiftData> getPKGiftData() {
        // The live list, not a copy.
        return mGiftData;
    }

    public PKGiftHolder.PKGiftData getPKSpoofGiftData(long emotionId) {
        return mSpoofGiftData.get(emotionId);
    }

    /** Seconds left before a spoof prop may be sent again (one a minute). */
    public int getPkSpoofLimitTime(long emotionId) {
        Long last = mSpoofSendTime.get(emotionId);
        if (last == null) {
            return 0;
        }
        // 60 minus whole seconds since the last send: sent 45 000 ms ago gives 60 - 45 = 15;
        // integer division drops fractions, and it is 0 once a minute has passed.
        long left = 60 - (System.currentTimeMillis() - last) / 1000;
        return left > 0 ? (int) left : 0;
    }

    public void sendWerewolfEmotionReq(long emotionId, int count) {
        // Stored before the request, so the limit applies even if the send fails.
        mSpoofSendTime.put(emotionId, System.currentTimeMillis());
        PluginTransmit.sendWerewolfEmotionReq(emotionId, count, new PluginTransmitCallback.SendWerewolfEmotionReqCallback() {
            @Override
            public void sendWerewolfEmotionReq(Types.TRoomResultType type, Types.SRoomEmotion info) {
                LogFacade.info(TAG, "emotion %s", type);
            }
        });
    }

    private final List<PKEmotionHolder.PKEmotionData> mEmotionData = new ArrayList<>();
    private int mEmotionConfigVersion;

    /** Loads the emotions that can be sent in a game (the emotion config). */
    public void queryPKEmotion() {
        // Sends the stored version, 0 until a config has loaded.
        PluginTransmit.sendGetEmotionConfigReq(mEmotionConfigVersion, new PluginTransmitCallback.SendGetEmotionConfigReqCallback() {
            @Override
            public void sendGetEmotionConfigReq(Types.TRoomResultType type, Types.SGetEmotionConfigInfo info) {
                // Any failure or missing config keeps the old list and version.
                if (type != Types.TRoomResultType.kRoomResultTypeOk || info == null || info.emotionConfig == null) {
                    return;
                }
                mEmotionConfigVersion = info.configVersion;
                // Refilled in place; getPKEmotionData returns this same list, so holders of it see
                // the new entries.
                mEmotionData.clear();
                for (Types.SRoomEmotionConfig config : info.emotionConfig) {
                    RoomEmotionConfig emotion = new RoomEmotionConfig();
                    // emotionId is narrowed to int.
                    emotion.emotionId = (int) config.emotionId;
                    emotion.sendEnable = config.sendEnable;
                    emotion.cnname = config.cnname;
                    emotion.enname = config.enname;
                    emotion.resourceUrl = config.resourceUrl;
                    mEmotionData.add(new PKEmotionHolder.PKEmotionData(emotion));
                }
            }
        });
    }

    public List<PKEmotionHolder.PKEmotionData> getPKEmotionData() {
        return mEmotionData;
    }

    public boolean getSendGiftBalance() {
        return mSendGiftBalance;
    }

    public void markSendGiftBalance(boolean mark) {
        mSendGiftBalance = mark;
    }

    // ---------------------------------------------------------------- IM invites

    public int getMsgFromType() {
        return mMsgFromType;
    }

    public void setMsgFromType(int fromType) {
        mMsgFromType = fromType;
    }

    public void sendPKGameIMPKReq(long targetUid, String gameId, int fromType) {
        // The overload takes fromType before gameId; times is set to 1.
        sendPKGameIMPKReq(targetUid, fromType, gameId, 1);
    }

    public void sendPKGameIMPKReq(long targetUid, int fromType, String gameId, int times) {
        mImFromType = fromType;
        // Expiry is server time divided by 1000 plus timeout: 1 000 000 000 with timeout 30 gives
        // 1 000 030. A new invite to the same uid replaces the value but keeps the uid's place in
        // insertion order.
        invitedMap.put(targetUid, ServerTime.instance.getDate() / 1000 + timeout);
        PKGameTransmit.sendPKGameIMPKReq(targetUid, gameId, "", "", fromType, new PKGameTransmitCallback.SendPKGameIMPKReqCallback() {
            @Override
            public void sendPKGameIMPKReq(Types.TRoomResultType result, Types.PKGameIMPKInfo info) {
                if (result == Types.TRoomResultType.kRoomResultTypeOk && info != null) {
                    // Only a successful answer sets the match PK id that cancelIMInvite and
                    // updateImMessage use.
                    mMatchPkId = info.pkId;
                }
                NotificationCenter.INSTANCE.getObserver(IPKCallback.PKGameIMPKCallback.class).onGetSendPKGameIMPK(result, info);
            }
        });
    }

    public void sendPKGameIMPKAcceptReq(String gameId, String pkId, boolean accept) {
        // Set before sending, for accept and refuse alike and whatever the answer.
        mMatchPkId = pkId;
        PKGameTransmit.sendPKGameIMPKAcceptReq(pkId, accept, gameId, "", new PKGameTransmitCallback.SendPKGameIMPKAcceptReqCallback() {
            @Override
            public void sendPKGameIMPKAcceptReq(Types.TRoomResultType result, Types.PKGameIMPKAcceptInfo info) {
                LogFacade.info(TAG, "im pk accept %s", result);
            }
        });
    }

    public void sendPKGameIMPKAcceptReq(String gameId, long targetUid, String pkId, boolean accept, boolean fromResult) {
        // fromResult becomes the value isQuitForJoin returns.
        mQuitForJoin = fromResult;
        sendPKGameIMPKAcceptReq(gameId, pkId, accept);
    }

    public void sendPKGameIMPKAcceptReqFromToast(String gameId, String pkId, boolean accept) {
        sendPKGameIMPKAcceptReq(gameId, pkId, accept);
    }

    public void sendPkGameImPkCancelReq(String pkId, long targetUid) {
        PKGameTransmit.sendPkGameImPkCancelReq(targetUid, pkId, new PKGameTransmitCallback.SendPkGameImPkCancelReqCallback() {
            @Override
            public void sendPkGameImPkCancelReq(Types.TRoomResultType result) {
                LogFacade.info(TAG, "im pk cancel %s", result);
            }
        });
    }

    public void cancelIMInvite() {
        // Nothing is sent without a match PK id; the cancel goes with target uid 0.
        if (!TextUtils.isEmpty(mMatchPkId)) {
            sendPkGameImPkCancelReq(mMatchPkId, 0);
        }
    }

    public void cancelAllInvitedPKGame() {
        // Forgets the invites locally only; no cancel is sent.
        invitedMap.clear();
    }

    /** The invites of the last 30 seconds, by uid. */
    public Map<Long, Long> getInvitedDataMapWithin30s() {
        Map<Long, Long> map = new HashMap<>();
        long now = ServerTime.instance.getDate() / 1000;
        for (Map.Entry<Long, Long> e : invitedMap.entrySet()) {
            // Value minus timeout is the send time, so an entry is kept while sent no more than 30
            // s ago: value 1 000 030, timeout 30, now 1 000 020 passes. timeout is public and
            // mutable, so changing it shifts this window.
            if (e.getValue() - timeout + 30 >= now) {
                map.put(e.getKey(), e.getValue());
            }
        }
        return map;
    }

    public void showInviteTip() {
        // Any recorded invite counts, including ones older than 30 s.
        if (!invitedMap.isEmpty()) {
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKInviteTipNotification.class).updateTip("");
        }
    }

    public void setPKImMsgCreateTime(long time) {
        mPKImMsgCreateTime = time;
    }

    public long getmPKImMsgCreateTime() {
        return mPKImMsgCreateTime;
    }

    public void clearPKImMsgCreateTime() {
        mPKImMsgCreateTime = 0;
    }

    public void updateMsgListDelay() {
        NotificationCenter.INSTANCE.getObserver(IPKCallback.NewMsgCallback.class).onImMsgAck();
    }

    /**
     * Puts a received "let's play" recommendation into the chat with uid (message type 801: the
     * game to recommend and the tip), as if it came from that user.
     */
    public void insertReceivePKRecommendMsg(long uid, Types.SPKGameInfoItem game, String tip) {
        if (game == null) {
            return;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("type", 801);
            org.json.JSONArray games = new org.json.JSONArray();
            // Only the one given game's id goes into the array.
            games.put(game.gameId);
            json.put("recommendGames", games);
            json.put("recommendTips", tip);
            Types.ImMessage msg = new Types.ImMessage();
            msg.peerUid = uid;
            msg.msgType = Types.TMsgType.EMsgTypeUser;
            msg.msgText = json.toString();
            // Server time divided by 1000, the same scale as the invite expiries.
            msg.sendTime = ServerTime.instance.getDate() / 1000;
            msg.isSendByMe = false;
            // Incoming and already read, matching isSendByMe false.
            msg.msgState = Types.TImMsgState.EImMsgStateIncomingRead;
            List<Types.ImMessage> list = new ArrayList<>();
            list.add(msg);
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKRecommendMsgCallback.class).onPKRecommendMsgAck(list);
        } catch (org.json.JSONException e) {
            LogFacade.info(TAG, "recommend msg %s", e.toString());
        }
    }

    public void onAddFriend(long uid) {
        mPlayers.remove(uid);
    }

    public void clearFaceToFaceMatchingResult() {
        mPendingImPk = null;
    }

    /**
     * The home screen coming back: an IM PK notify still pending from a face-to-face match is handed
     * to the ReceiveImPKCallback observers, as when one arrives, and then dropped.
     */
    public void goToFaceToFaceMatchingResult(android.app.Activity activity) {
        Types.PkGameImPkNotify pending = mPendingImPk;
        if (pending == null) {
            return;
        }
        // Cleared before the notification, so the held notify is delivered once.
        mPendingImPk = null;
        NotificationCenter.INSTANCE.getObserver(IPKCallback.ReceiveImPKCallback.class).onReceiveImPk(pending);
    }

    // ---------------------------------------------------------------- PK codes, invites, rewards

    public void sendPKGetPKCodeReq(long uid, String gameId) {
        PkTransmit.sendPKGetPKCodeReq(uid, gameId, new PkTransmitCallback.SendPKGetPKCodeReqCallback() {
            @Override
            public void sendPKGetPKCodeReq(Types.TRoomResultType result, String code) {
                NotificationCenter.INSTANCE.getObserver(IPKCallback.PKGetPKCodeCallback.class).onGetPKCode(result, code);
            }
        });
    }

    public void sendPKRegisterWithPKCodeReq(final String pkCode) {
        PkTransmit.sendPKRegisterWithPKCodeReq(NativeMapModel.myUid(), pkCode, "", new PkTransmitCallback.SendPKRegisterWithPKCodeReqCallback() {
            @Override
            public void sendPKRegisterWithPKCodeReq(Types.TRoomResultType result, Types.SRegisterPKCodeInfo info) {
                // pkCode is passed back so the observer knows which code the answer belongs to.
                NotificationCenter.INSTANCE.getObserver(IPKCallback.RegisterWithPKCodeCallback.class)
                        .onRegisterPKCode(result, info != null ? info.msg : "", pkCode);
            }
        });
    }

    public void sendGetPKCodeInviteUidReq(final String code) {
        PkTransmit.sendGetPKCodeInviteUidReq(code, new PkTransmitCallback.SendGetPKCodeInviteUidReqCallback() {
            @Override
            public void sendGetPKCodeInviteUidReq(Types.TRoomResultType result, long uid) {
                // The code is stored only on success; getOtherFriendPKCode and the challenge
                // request then use it.
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    mOtherFriendPKCode = code;
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.GetSmallCardInfoCallback.class).onSmallCardInfo(uid);
                }
            }
        });
    }

    public String getOtherFriendPKCode() {
        return mOtherFriendPKCode;
    }

    /** The challenge of the friend whose code was entered is shown once. */
    public void resetShowChallenge() {
        mShowChallenge = false;
    }

    /**
     * The challenge of the friend whose PK code was entered. The PK transmits have no request for
     * the invite info, so no challenge is shown (GetChallengeInfoCallback is not called).
     */
    public void sendPKGetPKCodeInviteInfoReq() {
        // Returns at once after resetShowChallenge or when no code was stored.
        if (!mShowChallenge || TextUtils.isEmpty(mOtherFriendPKCode)) {
            return;
        }
        LogFacade.info(TAG, "challenge info for %s: no request in the transport", mOtherFriendPKCode);
    }

    public void sendGetInviteRedReq() {
        PkTransmit.sendGetInviteRedReq(NativeMapModel.myUid(), new PkTransmitCallback.SendGetInviteRedReqCallback() {
            @Override
            public void sendGetInviteRedReq(Types.TRoomResultType result, boolean unread) {
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IInviteRewardRedCallback.class)
                        .onInviteRewardRed(result == Types.TRoomResultType.kRoomResultTypeOk && unread);
            }
        });
    }

    public void sendClearInviteRedReq() {
        PkTransmit.sendClearInviteRedReq(NativeMapModel.myUid(), new PkTransmitCallback.SendClearInviteRedReqCallback() {
            @Override
            public void sendClearInviteRedReq(Types.TRoomResultType result) {
                // Observers get false for any result.
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IInviteRewardRedCallback.class).onInviteRewardRed(false);
            }
        });
    }

    public void sendShareRemainTimeReq() {
        PkTransmit.sendShareRemainTimeReq(new PkTransmitCallback.SendShareRemainTimeReqCallback() {
            @Override
            public void sendShareRemainTimeReq(Types.TRoomResultType result, int days) {
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKShareRemainTimeCallback.class).onRemainTime(days);
                }
            }
        });
    }

    public void sendUidNotFillInviteCodeReq() {
        PkTransmit.sendUidNotFillInviteCodeReq(new PkTransmitCallback.SendUidNotFillInviteCodeReqCallback() {
            @Override
            public void sendUidNotFillInviteCodeReq(Types.TRoomResultType result) {
                LogFacade.info(TAG, "not fill invite code %s", result);
            }
        });
    }

    /**
     * The reward for an invited friend. The PK transmits have no request for it, so the reward is
     * refused: the dialog gets a system error and grants nothing.
     */
    public void sendPKInviteUidRewardReq(String deviceCode, String pkCode, long beInviteUid) {
        NotificationCenter.INSTANCE.getObserver(IPKCallback.GetInviteRewardCallback.class)
                .onGetInviteReward(Types.TRoomResultType.kRoomResultTypeSysError);
    }

    /** A per-install code: kept once made. */
    public String getDeviceCode() {
        String code = prefs().getString("device_code", null);
        // The first call makes a random UUID and stores it; later calls read it. The file is per
        // uid, so another account gets another code.
        if (code == null) {
            code = java.util.UUID.randomUUID().toString();
            prefs().edit().putString("device_code", code).apply();
        }
        return code;
    }

    /** The PK home's entrance texts: no request in the transport, so the home gets a system error. */
    public void sendPKPageEntranceReq() {
        NotificationCenter.INSTANCE.getObserver(IPKCallback.GetPKPageEntranceCallback.class)
                .onGetPKPageEntrance(Types.TRoomResultType.kRoomResultTypeSysError, null);
    }

    /** The friends' week rank of a game: no request in the transport, so the rank gets a system error. */
    public void sendPKFriendWeekRankReq(String gameId) {
        NotificationCenter.INSTANCE.getObserver(IPKCallback.sendPKFriendWeekRankCallback.class)
                .onSendPKFriendWeekRank(Types.TRoomResultType.kRoomResultTypeSysError, null);
    }

    public void setTopRushGameId() {
        // Without a stored top-rush id the current game id is kept.
        mGameId = mTopRushGameId != null ? mTopRushGameId : mGameId;
    }

    /** Prepares the X5 web engine the web games run in (once per app run). */
    public void initX5() {
        com.duowan.makefriends.framework.x5.X5Initialize.INSTANCE.initX5();
    }
}
