package com.duowan.makefriends.werewolf;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.groupim.GroupImModel;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.data.CreatRoomConfig;
import com.duowan.makefriends.werewolf.data.MatchData;
import com.duowan.makefriends.werewolf.data.WolfGameThemeConfig;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.statiscs.SpeakPercentage;
import com.duowan.makefriends.werewolf.statiscs.TestMicListener;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.mobile.util.log.LogFacade;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

public class WerewolfModel extends WerewolfBaseModel implements NetworkChangeCallbacks,
        RoomCallbacks.TextMessageDelegateCallBack, IWWCallback.ILoadingDialog,
        IWWCallback.IQuitGameCallback, IWWCallback.IServerConnect, IWWCallback.MsgArrivedNotification,
        IWWModelInterface, NearbyRoomModel.INearbyCallback,
        NativeMapModelCallback.JoinChannelFailedNotificationCallback,
        NativeMapModelCallback.JoinChannelSuccessNotificationCallback,
        NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWAvengerNotification,
        NativeMapModelCallback.WWExtraGameStartNotification,
        NativeMapModelCallback.WWGameDroppedNotification,
        NativeMapModelCallback.WWGameFinishNotification,
        NativeMapModelCallback.WWGameMasterNotification,
        NativeMapModelCallback.WWGrandmaNotification,
        NativeMapModelCallback.WWGuardNotification,
        NativeMapModelCallback.WWHunterNotification,
        NativeMapModelCallback.WWMuteMicNotification,
        NativeMapModelCallback.WWPlayerStatusChangedNotification,
        NativeMapModelCallback.WWProphetNotification,
        NativeMapModelCallback.WWPunishInfoNotification,
        NativeMapModelCallback.WWRefreshMyGameInfoNotification,
        NativeMapModelCallback.WWRoleNotification,
        NativeMapModelCallback.WWServerErrorTextNotification,
        NativeMapModelCallback.WWServerTextNotification,
        NativeMapModelCallback.WWSetRoomPublicNotification,
        NativeMapModelCallback.WWSnatchNoFirstKillNotification,
        NativeMapModelCallback.WWSnatchRoleNotification,
        NativeMapModelCallback.WWStageNotification,
        NativeMapModelCallback.WWUserPrivNotification,
        NativeMapModelCallback.WWVoteResultNotification,
        NativeMapModelCallback.WWWerewolfFormTeamNotification,
        NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification,
        NativeMapModelCallback.WWWitchNotification,
        NativeMapModelCallback.WWWolfBeingKickedNotification,
        NativeMapModelCallback.WWWolfKillNotification,
        NativeMapModelCallback.WWWolfNotification,
        NativeMapModelCallback.WWWolfPhophetResultNotification,
        NativeMapModelCallback.WWWolfPhophetSelectTargetNotification,
        NativeMapModelCallback.WWolfWatcherKickedNotification,
        WerewolfTransmitCallback.SendAttendPoliceCallback,
        WerewolfTransmitCallback.SendAvengerActionCallback,
        WerewolfTransmitCallback.SendChangeJoinTypeCallback,
        WerewolfTransmitCallback.SendChangeSeatCallback,
        WerewolfTransmitCallback.SendCreateGameRoomCallback,
        WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback,
        WerewolfTransmitCallback.SendFinishGameCallback,
        WerewolfTransmitCallback.SendFinishWordsCallback,
        WerewolfTransmitCallback.SendFowardPoliceCallback,
        WerewolfTransmitCallback.SendGameMasterKickCallback,
        WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback,
        WerewolfTransmitCallback.SendGetGameRoomByIdCallback,
        WerewolfTransmitCallback.SendGetGameRoomBySidCallback,
        WerewolfTransmitCallback.SendGetGameRoomPermissionCallback,
        WerewolfTransmitCallback.SendGetGameUserInfoCallback,
        WerewolfTransmitCallback.SendGetGamingRoomCallback,
        WerewolfTransmitCallback.SendGetHistoryRecordCallback,
        WerewolfTransmitCallback.SendGetInWordsCallback,
        WerewolfTransmitCallback.SendGetProxyGameRoomCallback,
        WerewolfTransmitCallback.SendGetPublicPermissionCallback,
        WerewolfTransmitCallback.SendGetRoleStatisticCallback,
        WerewolfTransmitCallback.SendGetRunAwaySealCallback,
        WerewolfTransmitCallback.SendGetStageInfoCallback,
        WerewolfTransmitCallback.SendGrandmaCheckCallback,
        WerewolfTransmitCallback.SendGuardActionCallback,
        WerewolfTransmitCallback.SendHunterActionCallback,
        WerewolfTransmitCallback.SendJoinGameCallback,
        WerewolfTransmitCallback.SendMuteOtherCallback,
        WerewolfTransmitCallback.SendPoliceSpeakOrderCallback,
        WerewolfTransmitCallback.SendProphetCheckCallback,
        WerewolfTransmitCallback.SendReadyCallback,
        WerewolfTransmitCallback.SendSetGameRoomPublicCallback,
        WerewolfTransmitCallback.SendSetUserPhoneReqCallback,
        WerewolfTransmitCallback.SendSnatchRoleCallback,
        WerewolfTransmitCallback.SendUseNoFirstKillCallback,
        WerewolfTransmitCallback.SendVoteCallback,
        WerewolfTransmitCallback.SendVotePoliceCallback,
        WerewolfTransmitCallback.SendWitchActionCallback,
        WerewolfTransmitCallback.SendWolfBombCallback,
        WerewolfTransmitCallback.SendWolfKillCallback
{
    private static final String TAG = "WerewolfModel";

    public static final int DART_AUDIO_TIME = 2000;
    public static final int BGM_TO_ACTION_BLANK = 2000;

    static final long VOLUME_THRESHOLD = 15L;

    public static final String WEREWOLF_SPLASH_TIPS_CONFIG = "werewolf_splash_tips_config";
    public static final String WEREWOLF_CREATE_GAME_SHARE_CONFIG = "werewolf_create_game_share_config";

    public static final int MSG_SIZE_LIMIT = 200;
    public static final int MSG_SIZE_ONCE_DELETE = 10;

    public static long sGameSession;

    public static WerewolfModel instance = null;

    // Per-seat round state. One instance per seat is created up front and reused through reset
    // rather than reallocated.
    public static class WerewolfSeatStatus {
        public boolean isTeam;
        public boolean needPlayDeathAnim = false;
        /**
         * -1 means no target is selected.
         */
        public int actionTarget = -1;
        public boolean attendPolice = false;
        public boolean votePK = false;

        public boolean isGameMaster = false;
        public int actionType;
        public boolean actionSelected;
        public int seatStatus;
        public boolean killProtect = false;
        public boolean isCaptain = false;
        public int role;
        public double distance;
        /**
         * Starts at 1 and reset restores 1, not 0.
         */
        public int dieReason = 1;

        /**
         * seatStatus is not touched here, so a seat's status survives a reset while all per-round
         * flags return to their defaults.
         */
        public void reset() {
            dieReason = 1;
            needPlayDeathAnim = false;
            actionTarget = -1;
            attendPolice = false;
            votePK = false;
            isGameMaster = false;
            role = 0;
            actionType = 0;
            actionSelected = false;
            killProtect = false;
            isCaptain = false;
            isTeam = false;
            distance = 0;
        }
    }

    private static String GAME_RULES_URL = "http://game-rules.example/a/rule/index.html";
    private static String GAME_RULES_ROLE_APPENDIX = "?from=stage&tab=role&role=";
    private static String GAME_RULES_RULE_APPENDIX = "?from=stage&tab=rule";
    private static String GAME_RULES_MODE = "&gameMode=";
    private static String GAME_INFO_BY_VID = "http://web-tools.example/boss/werwolf/tool/get_white_token?src_uid=%d&dest_uid=%d";


    public Types.SWerewolfBroadcast mKeyInfo;

    private Types.SWerewolfGameRoomInfo mLastGameInfo;

    private Types.SRunAwaySeal mRunaWayPunish;

    private Types.SWerewolfUserInfo mFightHistory;

    private CurrentSpeakTime currentSpeakTime;

    private List<CreatRoomConfig> mCreatRoomConfigs;
    private List<CreatRoomConfig> mCreateNearbyRoomConfigs;

    private String mGameRoleRules;
    private String mGameWinRules;

    private boolean mIsMicOpened;

    private long mLastSpeakTimeStamp;

    public int mLastStageInfo;

    private int mNoOperateDays;

    private WerewolfOperationTip mOperationTip;

    private List<Integer> mPoliceElectionSeats;

    private long mPunishTime;

    private SpeakPercentage mSpeakPercentage;

    private long mStageEndNanoTime;
    private boolean mStageHasTimeout;

    private TestMicListener mTestMicListener;

    private int mWitchSeatIndex;

    private int publicGameCoin;

    private long mTimestampSecond;

    private long mActionTimestamp;

    private String mPunishText = "限制进房";

    private int joinWerewolfChannelType = 0;

    private long mStatGetRoomTimestamp;
    private long mStatJoinChannelTimestamp;
    private long mStatJoinGameTimestamp;
    private long mStatJoinGameEndTimestamp;

    private int mMiddleButtonAction = 0;

    private boolean mNeedShowCombo = true;

    private int mRole = 0;

    WolfGameThemeConfig wolfGameThemeConfig;

    public List<Integer> mPublicGameCostCoinCount;

    private int mMakePublicLeastUserCount = 1;

    public String getReplayUrl() {
        return mReplayUrl;
    }

    private String mReplayUrl = "";

    private int mWaitTimeBeforeMatching = 10;

    private boolean mIsProcessingGetStage = false;

    public int mMasterSeat = -1;


    private int mKilledSeat = -1;

    private int mLastSpeakSeat = -1;

    private boolean mCheckMyself = false;

    public int mJoinGameByWay = 1;

    public int mPoliceSeat = -1;

    public int mReadyTimeout = 0;

    private int micTimeout = 0;
    private int exitGameWaitingTime = 0;

    private int mMyLastSeatStatus = 0x00;

    private int mLastStage = 12;

    private int mSpeakMode = 0;
    private int mLastSpeakMode = 0;
    private boolean mMute = false;

    private boolean mConnectNetWork = true;

    private String mBgmFile = null;
    public WerewolfVSData mVsData = new WerewolfVSData();

    public boolean mShowDeadGuide = false;

    private int mWitchActionType = -1;
    private boolean mWitchHadActioned = false;

    private int mHunterTargetSeat = -1;
    private int mAvengerTargetSeat = -1;
    private boolean mHunterHadKilled = false;
    private boolean mAvengerHadKilled = false;

    private Set<Long> mAddApplied = new HashSet<>();

    // Calls giveUpSkill when it fires. Cancelling a pending post needs this same instance.
    private Runnable skillTimeOut = new Runnable() {
        @Override
        public void run() {
            giveUpSkill();
        }
    };

    // Calls sendFinishWords when it fires. Cancelling a pending post needs this same instance.
    private Runnable autoFinishWords = new Runnable() {
        @Override
        public void run() {
            sendFinishWords();
        }
    };

    private long mLastCheckTime = 0;

    List<RoomMessage> mRoomMessageList = new ArrayList<>();

    private int mPoliceElectionDrawCount = 0;

    private Set<Long> mContinueDeadTimes = new HashSet<>();

    private boolean mFightHistoryDirty = true;
    private boolean mGameForbiddenInfoDirty = true;
    private long mLastRequestGameForbiddenInfoTime = 0;

    private boolean canChangeSeat = true;

    private SparseArray<Integer> mSeatMarkedRole = new SparseArray<>();
    private List<BaseAdapterData> mMarkedAbleData = new ArrayList<>();

    final List<MatchData> matchDatas = new ArrayList<>();

    private int mPermissionCount = 0;

    private Map<Long, Double> mNearbyUserInfos = new Hashtable<>();

    private int mGangUpPrice = 50;

    // Refreshes all groups every two minutes
    Runnable autoGetAllGroupReq = new Runnable() {
        @Override
        public void run() {
            groupImModel().sendGetAllGroupReq();
            // Reposting from inside run keeps this going until it is removed from the main
            // handler. Posting it again while one is pending would start a second chain.
            getMainHandler().postDelayed(autoGetAllGroupReq, 120000);
        }
    };

    private boolean mWerewolfMianPageInit = false;

    private Runnable mHeartRunnable;

    private WerewolfModel() {
        // Twelve seat slots are always created, whatever the mode. getGameMode reads index 11
        // directly.
        mSeats = new WerewolfSeatStatus[12];
        for(int i = 0; i < mSeats.length; ++i) {
            mSeats[i] = new WerewolfSeatStatus();
        }

        mHeartRunnable = new Runnable() {
            @Override
            public void run() {
                // Returning here without reposting ends the heartbeat chain. It only resumes if
                // the runnable is posted again.
                if (mKeyInfo == null || mKeyInfo.stageInfo == null) {
                    return;
                }
                WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage, 60, false);
                mTimestampSecond = System.currentTimeMillis();
                // Each run reports 60 and schedules the next run 60 000 ms later. mTimestampSecond
                // holds milliseconds from currentTimeMillis despite its name.
                getMainHandler().postDelayed(this, 60 * 1000);
            }
        };

        WerewolfLoadingLogic.init();
        WerewolfPluginModel.init();

        VLScheduler.instance.run(3, new VLBlock() {
            @Override
            protected void process(boolean isCancel) {
                WerewolfLoadingLogic.fetchConfig();
                WerewolfRookieManager.instance().fetchConfig();

                // The native device-info call is posted to mHandler rather than made inside the
                // scheduler block.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        NativeMapModel.setStatDeviceInfo(SdkWrapper.getCyborg(), NetworkUtils.getNetworkTypeName());
                    }
                });
            }
        });
        // Theme download waits 3000 ms after construction.
        TaskScheduler.executeDelayed(new Runnable() {
            @Override
            public void run() {
                downloadGameTheme();
            }
        }, 3000);
    }

    public static IWWModelInterface getCurrentModel() {
        // Throws NullPointerException if instance has not been assigned yet.
        return instance.getCurrentModelImp();
    }

    private IWWModelInterface getCurrentModelImp() {
        IWWModelInterface iwwmi = this;
        // Template 2 delegates to SpyModel and template 3 to GuardModel. Any other value,
        // including unset, uses this model.
        switch(mGameTemplateType) {
            case 2:
                iwwmi = SpyModel.instance;
                break;
            case 3:
                iwwmi = GuardModel.instance;
                break;
        }

        return iwwmi;
    }

    private void setPunishInfo(Types.SPunishInfo info) {
        if(info.punishTime > 0) {
            // The deadline is in seconds of elapsedRealtime, which wall-clock changes do not move.
            // Example: 5000 s since boot plus a punishTime of 300 stores 5300. A punishTime of
            // zero or less leaves any earlier deadline unchanged.
            mPunishTime = SystemClock.elapsedRealtime() / 1000 + info.punishTime;
            // An empty punishText keeps the previous text, which starts as the default set on the
            // field.
            if(!TextUtils.isEmpty(info.punishText)) {
                mPunishText = info.punishText;
            }
            LogFacade.info(TAG, "punish time=" + mPunishTime + ", text=" + mPunishText);
        }
    }

    public void clearPunishInfo() {
        // Zero means no punishment, and isInPunishTime then returns false without a toast.
        mPunishTime = 0l;
    }

    // This check has side effects. An expired deadline is cleared to 0, and an active one shows a
    // toast on every call. A tick equal to the deadline still counts as punished.
    public boolean isInPunishTime() {
        boolean in = false;
        if(mPunishTime > 0) {
            long curTick = SystemClock.elapsedRealtime() / 1000;
            if(curTick > mPunishTime) {
                mPunishTime = 0;
            } else {
                LogFacade.info(TAG, "punish time=" + mPunishTime + ", curTick=" + curTick);
                MFToast.makeText(3, mPunishText, 2000).show();
                in = true;
            }
        }
        return in;
    }

    @Override
    public int getMasterSeat() {
        return mMasterSeat;
    }

    @Override
    public List<Types.SWerewolfPlayerInfo> getPlayers() {
        // Null until a broadcast has been received. Callers must handle a null list.
        return mKeyInfo == null ? null : mKeyInfo.players;
    }

    @Override
    public int getMySeatIndex() {
        return mSeatIndex;
    }

    @Override
    public WerewolfSeatStatus[] getSeatStatus() {
        // Returns the live array, so changes made by callers affect this model's state.
        return mSeats;
    }

    @Override
    public int getGameRegion() {
        return mGameRegion;
    }

    private volatile WerewolfUserModel mUserModel;

    public WerewolfUserModel userModel() {
        if(mUserModel != null) {
            return mUserModel;
        }
        // The volatile field plus the second null check inside the lock makes concurrent callers
        // share a single WerewolfUserModel.
        synchronized (this) {
            if(mUserModel == null) {
                mUserModel = new WerewolfUserModel();
            }
            return mUserModel;
        }
    }

    private volatile WerewolfGiftModel mGiftModel;

    public WerewolfGiftModel giftModel() {
        if(mGiftModel == null) {
            synchronized (WerewolfGiftModel.class) {
                if(mGiftModel == null) {
                    mGiftModel = new WerewolfGiftModel();
                }
            }
        }
        return mGiftModel;
    }

    private volatile GroupImModel mGroupImModel;
    public GroupImModel groupImModel() {
        if(mGroupImModel == null){
            // Locks on the same class object as giftModel, so creating either lazy model blocks
            // the other.
            synchronized (WerewolfGiftModel.class) {
                if(mGroupImModel == null) {
                    mGroupImModel = new GroupImModel();
                }
            }
        }
        return mGroupImModel;
    }

    public WerewolfAudioManager audioManager() {
        return MakeFriendsApplication.instance().getModel(WerewolfAudioManager.class);
    }

    public boolean isExposeRoleGameType() {
        // Linear scan over WEREWOLF_EXPOSE_GAME. It returns false when the list is empty.
        for(int gameType: WerewolfTypes.WEREWOLF_EXPOSE_GAME) {
            if(mGameMode == gameType) {
                return true;
            }
        }
        return false;
    }

    public boolean needShowCombo() {
        return mNeedShowCombo;
    }

    // Covers the six-player modes plus modes 3 and 7. Mode 0 is a nine-player mode but is
    // excluded.
    public boolean canShowVS() {
        return mGameMode == 7
                || mGameMode == 2
                || mGameMode == 8
                || mGameMode == 9
                || mGameMode == 3;
    }

    // Modes here must match the 6-seat branch of getSeatSize.
    public boolean is6Game() {
        return mGameMode == 2
                || mGameMode == 8
                || mGameMode == 9;
    }

    // Modes here must match the 10-seat branch of getSeatSize.
    public boolean is9Game() {
        return mGameMode == 3
                || mGameMode == 7
                || mGameMode == 0;
    }

    public int getSeatSize() {
        // Nine-player modes report 10 seats, not 9. Examples: mode 8 gives 6, mode 3 gives 10,
        // mode 1 gives 12. Raw mGameMode is checked, so -1 falls through to 12. The checks go
        // through the static instance rather than this.
        return instance.is6Game() ? 6 : (instance.is9Game() ? 10 : 12);
    }

    @Override
    public int getGameMode() {
        // When mGameMode is -1 the mode is inferred from the last seat: status 10 on seat 11 gives
        // mode 0, anything else gives mode 1. This relies on mSeats always holding 12 entries.
        return mGameMode == -1 ? (mSeats[11].seatStatus == 10 ? 0 : 1) : mGameMode;
    }

    @Override
    public int joinGameByWay() {
        // Internal join codes map to reported values, for example 103 to 3, 108 to 6 and 5 to 8.
        // Any unlisted code reports 1.
        int way = 1;
        if(mJoinGameByWay == 1) {
            way = 1;
        } else if(mJoinGameByWay == 2) {
            way = 2;
        } else if(mJoinGameByWay == 103) {
            way = 3;
        } else if(mJoinGameByWay == 104) {
            way = 4;
        } else if(mJoinGameByWay == 108) {
            way = 6;
        } else if(mJoinGameByWay == 109) {
            way = 7;
        } else if (mJoinGameByWay == 5) {
            way = 8;
        }
        return way;
    }

    public Types.SWerewolfBroadcast getKeyInfo() {
        // For template 2 the broadcast comes from SpyModel, so it can differ from this model's
        // mKeyInfo field.
        return mGameTemplateType == 2 ? SpyModel.instance.mKeyInfo : mKeyInfo;
    }

    public String getGameTip() {
        return getGameTipByType(getGameMode());
    }

    public String getGameTipByType(int mode) {
        String tip = "";
        // An unlisted mode returns an empty tip. Mode -1 never reaches here through getGameTip,
        // because getGameMode resolves it first.
        switch (mode) {
            case 1:
                tip = getString(R.string.ww_werewolf_game12_tip);
                break;
            case 5:
                tip = getString(R.string.ww_werewolf_game12_no_interrupt_tip);
                break;
            case 2:
                tip = getString(R.string.ww_werewolf_happy6_tip);
                break;
            case 3:
                tip = getString(R.string.ww_werewolf_happy9_tip);
                break;
            case 0:
                tip = getString(R.string.ww_werewolf_game9_tip);
                break;
            case 7:
                tip = getString(R.string.ww_werewolf_happy10_tip);
                break;
            case 8:
                tip = getString(R.string.ww_werewolf_double_prophet6_tip);
                break;
            case 9:
                tip = getString(R.string.ww_werewolf_four_hunter6_tip);
                break;
        }
        return tip;
    }

}
