/*
 * Holds the client-side state of one seat-based game room and reacts to it. Server broadcasts and
 * per-role prompts arrive through the native callback interfaces the class implements. They are
 * folded into the latest broadcast (mKeyInfo) and a fixed array of twelve WerewolfSeatStatus
 * entries, and the UI learns what to draw through NotificationCenter observers. Outgoing requests
 * are static WerewolfTransmit calls that pass this object, so each ack returns on the matching
 * overloaded send* method. onWWStageNotification is the hub: it diffs the old and new broadcast
 * for deaths, seat changes and speaker changes before replacing mKeyInfo, then sets speak mode,
 * middle button, tips and sounds for the new stage. When the template type is 2 or 3, many queries
 * are forwarded to SpyModel or GuardModel; the single instance is built by initWerewolfModel.
 */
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
import android.os.Handler;
import android.support.annotation.Nullable;
import com.duowan.makefriends.activity.ActivityModel;
import com.duowan.makefriends.common.Constants;
import com.duowan.makefriends.common.util.FP;
import com.yy.androidlib.util.notification.NotificationCenter;
import java.util.Iterator;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.werewolf.achievement.AchieveObtainManager;
import com.duowan.makefriends.werewolf.dialog.WWGangUpDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfDeathInfoDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfRoleResultDialog;
import com.duowan.makefriends.werewolf.widget.WerewolfClickLikeToast;
import com.duowan.makefriends.werewolf.dialog.WerewolfDeathNotifyDialog;
import com.duowan.makefriends.werewolf.widget.MarkView;
import android.util.Log;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.dialog.WerewolfCommonDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfConfirmDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfKillResultDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfVoteDialog;
import com.duowan.makefriends.push.PushModel;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.statiscs.ShareStatisticHelper;
import org.json.JSONObject;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.httputil.HttpClient;
import nativemap.java.WerewolfTransmit;
import okhttp3.Call;
import okhttp3.Response;
import android.app.Dialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfDialogManager;
import com.duowan.makefriends.werewolf.statiscs.SpeakReport;
import com.duowan.makefriends.werewolf.widget.TimerListener;
import android.support.annotation.StringRes;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.vl.VLActivity;
import android.content.Context;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.gift.WerewolfActivityEntrance;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.commonconfig.ShareConfigManager;
import com.duowan.makefriends.werewolf.deathrecharge.WerewolfDeathRechargeView;
import com.duowan.makefriends.werewolf.gift.ui.WWSendGiftModel;
import com.duowan.makefriends.werewolf.statiscs.OnlineReport;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.werewolf.dialog.WWGangUpSuccessDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfKillProtect;
import com.duowan.makefriends.werewolf.dialog.WerewolfMultiSelectRoleDialog;
import com.yy.androidlib.util.logging.Logger;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.util.StorageManager;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.werewolf.data.CreateGameShareConfig;
import com.duowan.makefriends.werewolf.dialog.WerewolfEvaluateDialog;
import java.io.File;
import java.nio.ByteBuffer;

/**
 * Because every request is sent with this object as its callback, the same class is both the sink
 * for server pushes (the NativeMapModelCallback interfaces) and for request acks (the
 * WerewolfTransmitCallback interfaces). Method names such as sendVote therefore exist twice: one
 * overload sends the request, the other receives its result.
 */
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

    // Same value as the literal that isExceedVolumeThreshold compares against.
    static final long VOLUME_THRESHOLD = 15L;

    // Same string as the file name that downloadWerewolfSplashTip writes the parsed tips config
    // under.
    public static final String WEREWOLF_SPLASH_TIPS_CONFIG = "werewolf_splash_tips_config";
    // Same string as the preference key that downloadCreateGameShareConfig and
    // getCreateGameShareConfig read and write.
    public static final String WEREWOLF_CREATE_GAME_SHARE_CONFIG = "werewolf_create_game_share_config";

    // Same values as the literals in saveMsg: once the list passes 200 entries, the 10 oldest are
    // dropped.
    public static final int MSG_SIZE_LIMIT = 200;
    public static final int MSG_SIZE_ONCE_DELETE = 10;

    // Session stamp in wall-clock milliseconds. sendJoinGame's ack sets it when it is still 0, and
    // onWWGameFinishNotification overwrites it with the finish time, so the next game reports a
    // new session.
    public static long sGameSession;

    // Assigned only by initWerewolfModel; getCurrentModel and many helpers dereference it, so
    // initWerewolfModel must run before any of them.
    public static WerewolfModel instance = null;

    // Per-seat view state that the seat UI reads after refreshSeat or refreshAllSeat. The server
    // broadcast only supplies seatStatus and dieReason; every other field is derived locally from
    // role prompts and user taps.
    public static class WerewolfSeatStatus {
        public boolean isTeam;
        public boolean needPlayDeathAnim = false;
        /**
         * Seat that this seat's player chose in a wolf kill or wolf-prophet select prompt; -1
         * means no choice, and night prompts reset it to -1.
         */
        public int actionTarget = -1;
        public boolean attendPolice = false;
        public boolean votePK = false;

        public boolean isGameMaster = false;
        /**
         * Which tap action the seat currently offers. onSeatPressed switches on this value, so 0
         * means a tap only tries to change seat, while, for example, 1 sends a wolf kill and 5
         * sends a vote.
         */
        public int actionType;
        public boolean actionSelected;
        /**
         * Mirrors the player's status from the broadcast. isDead treats 3 as dead, isAliveUser
         * treats 4 as alive and isReady treats 2 as ready; reset leaves this field untouched.
         */
        public int seatStatus;
        public boolean killProtect = false;
        public boolean isCaptain = false;
        public int role;
        /**
         * Distance to this seat's player in nearby rooms. onUserLocationFetched sets -1 when that
         * player's location is invalid and 0 for my own seat; leaveSeatNotify clears it to 0.
         */
        public double distance;
        public int dieReason = 1;

        /**
         * Restores every derived field to its default for a new game. seatStatus is deliberately
         * not reset, so callers that want an empty seat, such as clearGameState and the ack of
         * sendChangeJoinType, set it to 0 themselves.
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
    // Query suffixes added to the rules base address by showGameRule: the role appendix is
    // followed by the role number, the rule appendix is used for role 0, and the mode parameter is
    // added only when needGameMode is set.
    private static String GAME_RULES_ROLE_APPENDIX = "?from=stage&tab=role&role=";
    private static String GAME_RULES_RULE_APPENDIX = "?from=stage&tab=rule";
    private static String GAME_RULES_MODE = "&gameMode=";
    // Format string with two %d slots, filled in sendGetGameRoomByUserVid with my uid and then the
    // looked-up vid.
    private static String GAME_INFO_BY_VID = "http://web-tools.example/boss/werwolf/tool/get_white_token?src_uid=%d&dest_uid=%d";

    // Latest full broadcast from the server. It is replaced whole in onWWStageNotification and
    // sendGetStageInfo, and quitGame can set it back to null, so every reader must tolerate null.
    public Types.SWerewolfBroadcast mKeyInfo = null;

    // Running-game info from the sendGetGamingRoom ack. recoverLastGame consumes it exactly once
    // and then clears it.
    private Types.SWerewolfGameRoomInfo mLastGameInfo;

    private Types.SRunAwaySeal mRunaWayPunish;

    // Cached copy of my own user info. It is filled only by the sendGetGameUserInfo ack when the
    // result is ok and the uid is mine.
    private Types.SWerewolfUserInfo mFightHistory;

    private CurrentSpeakTime currentSpeakTime;

    private List<CreatRoomConfig> mCreatRoomConfigs;
    private List<CreatRoomConfig> mCreateNearbyRoomConfigs;

    private String mGameRoleRules;
    private String mGameWinRules;

    private boolean mIsMicOpened;

    // Wall-clock time of the last openMyMic. closeMyMic subtracts it to report how many seconds
    // the mic was open.
    private long mLastSpeakTimeStamp;

    // Stage of the previous broadcast, captured in onWWStageNotification before mKeyInfo is
    // replaced; -1 when no previous broadcast existed.
    public int mLastStageInfo;

    private int mNoOperateDays;

    private WerewolfOperationTip mOperationTip;

    // Candidate seats remembered from a speakType 1 speech broadcast. The police vote result reads
    // its size as the number of participants, then clears it to null.
    private List<Integer> mPoliceElectionSeats;

    // Absolute end of a punishment, in seconds of SystemClock.elapsedRealtime (a clock that does
    // not jump with wall-clock changes); 0 means no punishment.
    private long mPunishTime;

    private SpeakPercentage mSpeakPercentage;

    // Stage deadline on the System.nanoTime clock; it is only valid while mStageHasTimeout is
    // true, which requires the broadcast timeout to be above 0.
    private long mStageEndNanoTime;
    private boolean mStageHasTimeout;

    // Test-mic statistics for the current room. A new listener is created on every stage-info
    // snapshot, and SpeakReport reads it when the game ends or the player quits.
    private TestMicListener mTestMicListener;
    // Seat passed to the last sendWitchAction call. The ack in sendWitchAction(result) uses it,
    // plus one, in the confirmation room message.
    private int mWitchSeatIndex = 0; //不操作的天数

    // Coin cost of making the private room public, as last picked by updatePublicGameCoinCost.
    // matchGame compares it with my coin balance before asking for permission.
    private int publicGameCoin = 0;

    // Start of the current heartbeat interval in wall-clock milliseconds. quitGame reports the
    // seconds elapsed since then as the final heartbeat.
    private long mTimestampSecond;

    // Wall-clock deadline in milliseconds for the current night action, set by setActionTimeout
    // and read by getActionRestSeconds.
    private long mActionTimestamp;

    private String mPunishText = "限制进房";

    // Set to 1 only by a successful create-room ack. A channel join failure while it is 1 is
    // reported as a start-game failure, and both join success and join failure clear it back to 0.
    private int joinWerewolfChannelType = 0;

    // Timeline of one join attempt in wall-clock milliseconds: room request sent, channel join
    // started, game join sent, game join acked. reportStartGameEvent turns the gaps into
    // durations, and each new room request zeroes the later stamps.
    private long mStatGetRoomTimestamp;
    private long mStatJoinChannelTimestamp;
    private long mStatJoinGameTimestamp, mStatJoinGameEndTimestamp;

    // Code of the centre button the UI shows. It is changed only through setMiddleButtonAction
    // (except the direct reset in clearGameState), and onFirstActionPressed switches on it.
    private int mMiddleButtonAction = 0;

    private boolean mNeedShowCombo = true;

    // My role as last told by the server. It is kept apart from mSeats[mSeatIndex].role because
    // seat roles are overwritten for display, for example by checkRoleExpose and the game finish
    // roles.
    private int mRole = 0;

    WolfGameThemeConfig wolfGameThemeConfig;

    // Coin cost of going public, indexed by the number of occupied seats minus one. A null or
    // empty list means no coin is needed.
    public List<Integer> mPublicGameCostCoinCount;

    private int mMakePublicLeastUserCount = 1;

    public String getReplayUrl() {
        return mReplayUrl;
    }

    private String mReplayUrl = "";

    // Delay in milliseconds that sendGetGameRoomWithRegion passes to postDelayed before it
    // requests a proxy room.
    private int mWaitTimeBeforeMatching = 10;

    private boolean mIsProcessingGetStage = false;

    // Seat of the room master, or -1. Only that seat's isGameMaster flag is set, and the flag
    // moves whenever a broadcast, master notification or snapshot names a new valid seat.
    public int mMasterSeat = -1;


    private int mKilledSeat = -1;

    // Seat that held the mic in the last speech stage, or -1. The next broadcast stops its
    // speaking indicator, and the value decides whether my pending autoFinishWords callback may be
    // removed.
    private int mLastSpeakSeat = -1;

    // Set when a prophet check or the snapshot's checked list includes my own seat. In that case
    // the seat role is not overwritten, so my real role stays visible.
    private boolean mCheckMyself = false;

    // Raw entry-source code of the current join. joinGameByWay and getReportGameType map it for
    // statistics, and adjuestFromType maps it for the join request.
    public int mJoinGameByWay = 1;

    public int mPoliceSeat = -1;

    public int mReadyTimeout = 0;

    // Seconds of my own speech after which autoFinishWords is posted, taken from the stage-info
    // snapshot; 0 disables the auto finish.
    private int micTimeout = 0;
    private int exitGameWaitingTime = 0;

    // My seat status when notifyReadyTip last ran. The ready countdown tip is restarted only when
    // the status has changed, so repeated broadcasts do not reset the timer.
    private int mMyLastSeatStatus = 0x00;

    // Stage of the previous broadcast, ignoring broadcasts whose speakType is 2 or 3. The stage 12
    // branch compares it to show the "speaking from seat N" toast only on entry into the speech
    // stage.
    private int mLastStage = 12;

    // Speak mode: 2 is my own turn and 3 is interrupting, as closeMyMic notes, and canOpenMic
    // allows the mic for 2. Both onWWStageNotification and notifySpeakTip rewrite it on each
    // broadcast.
    private int mSpeakMode = 0;
    private int mLastSpeakMode = 0;
    private boolean mMute = false;

    // Updated by the network callback. isConnectNetWork queries NetworkUtils directly and does not
    // read this field.
    private boolean mConnectNetWork = true;

    private String mBgmFile = null;
    // Dead counts per camp that checkVSGroup recomputes from the seat roles on every broadcast.
    public WerewolfVSData mVsData = new WerewolfVSData();

    public boolean mShowDeadGuide = false;

    // Last witch action type sent and whether a potion was used. The witch tip's timeout checks
    // mWitchHadActioned before it announces that no potion was used, and a failed ack clears it.
    private int mWitchActionType = -1;
    private boolean mWitchHadActioned = false;

    // Target and single-use guard for the hunter and avenger skills. The flags block a second send
    // until a failed ack clears them; onWWRoleNotification resets the hunter pair when my role is
    // 5.
    private int mHunterTargetSeat = -1;
    private int mAvengerTargetSeat = -1;
    private boolean mHunterHadKilled = false;
    private boolean mAvengerHadKilled = false;

    private Set<Long> mAddApplied = new HashSet<>();

    // Posted by notifyHunterTip and notifyAvengerTip for the skill timeout. It is removed when the
    // skill is used or given up, so a late run cannot clear seats after an action was sent.
    private Runnable skillTimeOut = new Runnable() {
        @Override
        public void run() {
            giveUpSkill();
        }
    };

    private Runnable autoFinishWords = new Runnable() {
        @Override
        public void run() {
            sendFinishWords();
        }
    };

    // Wall-clock time of the last sendReportWerewolf call, used by sendJoinGame for its hourly
    // throttle.
    private long mLastCheckTime = 0;

    // Room messages in arrival order. saveMsg caps the list, and getOnesLastMsgs scans it
    // backwards.
    List<RoomMessage> mRoomMessageList = new ArrayList<>();

    // Number of police votes in a row that ended with participants but no winner. On the third
    // such result, when the count is already 2, the vote is closed with no sheriff and the count
    // goes back to 0.
    private int mPoliceElectionDrawCount = 0;

    private Set<Long> mContinueDeadTimes = new HashSet<>();

    // Dirty flags and timestamp that getMyFightHistory(true) and getForbiddenInfos(true) use to
    // decide whether to request fresh data.
    private boolean mFightHistoryDirty = true;
    private boolean mGameForbiddenInfoDirty = true;
    private long mLastRequestGameForbiddenInfoTime = 0;

    // Throttle for seat changes. changeSeat clears it when it sends a request; the ack or a
    // two-second timer sets it again.
    private boolean canChangeSeat = true;

    private SparseArray<Integer> mSeatMarkedRole = new SparseArray<>();
    private List<BaseAdapterData> mMarkedAbleData = new ArrayList<>();

    // Occupied seats captured when the room goes public, passed to the group match view.
    final List<MatchData> matchDatas = new ArrayList<>();

    // Which flow asked for the public permission: 1 from matchGame (on ok, show the confirm
    // dialog) or 2 from that dialog (on ok, make the room public). The ack dispatches on it.
    private int mPermissionCount = 0;

    // Distance per uid in nearby rooms. Hashtable rejects null keys and values, and
    // getNearbyUserDist returns 0 for an unknown uid.
    private Map<Long, Double> mNearbyUserInfos = new Hashtable<>();

    private int mGangUpPrice = 50;

    // Refreshes all groups every two minutes
    Runnable autoGetAllGroupReq = new Runnable() {
        @Override
        public void run() {
            groupImModel().sendGetAllGroupReq();
            // The runnable reposts itself, so once it has been posted it keeps requesting every
            // 120000 ms on the main handler until it is removed from that handler.
            getMainHandler().postDelayed(autoGetAllGroupReq, 120000);
        }
    };

    // Makes onInitDataWerewolfMianPage fetch my items only once per init;
    // onQueryInitInfoNotification clears it.
    private boolean mWerewolfMianPageInit = false;

    private Runnable mHeartRunnable;

    // Private so that initWerewolfModel is the only creator. Twelve seat slots are allocated
    // whatever the game mode, so every seat index below 12 is safe to use on mSeats.
    private WerewolfModel() {
        mSeats = new WerewolfSeatStatus[12];
        for(int i = 0; i < mSeats.length; ++i) {
            mSeats[i] = new WerewolfSeatStatus();
        }

        // Heartbeat: every 60 seconds it reports the current stage with a 60-second interval and
        // resets mTimestampSecond. Returning early when no broadcast exists is what ends the
        // chain, since the repost is skipped.
        mHeartRunnable = new Runnable() {
            @Override
            public void run() {
                if (mKeyInfo == null || mKeyInfo.stageInfo == null) {
                    return;
                }
                WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage, 60, false);
                mTimestampSecond = System.currentTimeMillis();
                getMainHandler().postDelayed(this, 60 * 1000);
            }
        };

        WerewolfLoadingLogic.init();
        WerewolfPluginModel.init();

        // Config fetches run on the scheduler's worker, then the device info is posted back to
        // mHandler, keeping the native call on that handler's thread.
        VLScheduler.instance.run(3, new VLBlock() {
            @Override
            protected void process(boolean isCancel) {
                WerewolfLoadingLogic.fetchConfig();
                WerewolfRookieManager.instance().fetchConfig();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        NativeMapModel.setStatDeviceInfo(SdkWrapper.getCyborg(), NetworkUtils.getNetworkTypeName());
                    }
                });
            }
        });
        // The game theme config is fetched three seconds after construction. getGameBgs returns
        // null until it arrives.
        TaskScheduler.executeDelayed(new Runnable() {
            @Override
            public void run() {
                downloadGameTheme();
            }
        }, 3000);
    }

    // Requires initWerewolfModel to have run; the choice of model follows the current template
    // type.
    public static IWWModelInterface getCurrentModel() {
        return instance.getCurrentModelImp();
    }

    // Template 2 selects SpyModel, template 3 GuardModel, and any other value, including 1,
    // selects this model.
    private IWWModelInterface getCurrentModelImp() {
        IWWModelInterface iwwmi = this;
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

    // Converts a relative punish time into an absolute elapsed-realtime second. For example, with
    // 600 at elapsed 1000 s the end is 1600 s. The text is replaced only when the server sends a
    // non-empty one, otherwise the previous text stays.
    private void setPunishInfo(Types.SPunishInfo info) {
        if(info.punishTime > 0) {
            mPunishTime = SystemClock.elapsedRealtime() / 1000 + info.punishTime;
            if(!TextUtils.isEmpty(info.punishText)) {
                mPunishText = info.punishText;
            }
            LogFacade.info(TAG, "punish time=" + mPunishTime + ", text=" + mPunishText);
        }
    }

    public void clearPunishInfo() {
        mPunishTime = 0l;
    }

    // Besides answering, this shows a toast on every call while punished and clears mPunishTime
    // once the end has passed. With the end at 1600, a call at 1600 still counts as punished and a
    // call at 1601 clears it.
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
        return mKeyInfo == null ? null : mKeyInfo.players;
    }

    @Override
    public int getMySeatIndex() {
        return mSeatIndex;
    }

    @Override
    public WerewolfSeatStatus[] getSeatStatus() {
        return mSeats;
    }

    @Override
    public int getGameRegion() {
        return mGameRegion;
    }

    private volatile WerewolfUserModel mUserModel;

    // Lazy creation with double-checked locking on this. The field is volatile, so a thread that
    // sees it non-null also sees a fully built model.
    public WerewolfUserModel userModel() {
        if(mUserModel != null) {
            return mUserModel;
        }
        synchronized (this) {
            if(mUserModel == null) {
                mUserModel = new WerewolfUserModel();
            }
            return mUserModel;
        }
    }

    private volatile WerewolfGiftModel mGiftModel;

    // Both this and groupImModel lock on WerewolfGiftModel.class, so their first creations are
    // serialised against each other as well.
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
        // Linear scan of the expose-role mode list; true when the current mode is in it.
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

    // Modes 7, 2, 8, 9 and 3 get the VS camp-death view that checkVSGroup fills.
    public boolean canShowVS() {
        return mGameMode == 7
                || mGameMode == 2
                || mGameMode == 8
                || mGameMode == 9
                || mGameMode == 3;
    }

    // Modes 2, 8 and 9 count as six-seat games and change wolf teammate display and kill result
    // dialogs elsewhere in this class.
    public boolean is6Game() {
        return mGameMode == 2
                || mGameMode == 8
                || mGameMode == 9;
    }

    public boolean is9Game() {
        return mGameMode == 3
                || mGameMode == 7
                || mGameMode == 0;
    }

    // Six seats for modes 2, 8 and 9, ten for modes 3, 7 and 0, twelve for everything else,
    // including the -1 mode set by quitGame.
    public int getSeatSize() {
        return instance.is6Game() ? 6 : (instance.is9Game() ? 10 : 12);
    }

    @Override
    public int getGameMode() {
        // After quitGame sets mGameMode to -1, the mode is guessed from seat 11: status 10 there
        // gives 0, anything else gives 1. A known mode is returned unchanged.
        return mGameMode == -1 ? (mSeats[11].seatStatus == 10 ? 0 : 1) : mGameMode;
    }

    @Override
    public int joinGameByWay() {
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
        // In template 2 the broadcast lives in SpyModel; otherwise this model's copy is returned.
        return mGameTemplateType == 2 ? SpyModel.instance.mKeyInfo : mKeyInfo;
    }

    public String getGameTip() {
        return getGameTipByType(getGameMode());
    }

    // Modes without a case return an empty tip rather than null.
    public String getGameTipByType(int mode) {
        String tip = "";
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

    // Each call builds a new model and replaces the static instance, so callbacks registered on an
    // older instance keep pointing at it.
    public static void initWerewolfModel() {
        instance = new WerewolfModel();
        ActivityModel.initModel();
    }

    public int getExitGameWaitingTime() {
        return exitGameWaitingTime;
    }

    @Override
    public long getGameID() {
        // -1 when no broadcast or stage info is held.
        return mKeyInfo != null && mKeyInfo.stageInfo != null ? mKeyInfo.stageInfo.gameId : -1;
    }

    @Override
    public long getGameSession() {
        return sGameSession;
    }

    public long getPrivateRoomId() {
        return mPrivateRoomId;
    }

    public long getValidRoomId() {
        // The private room id wins when it is positive; otherwise the public room id is returned,
        // which onWWSetRoomPublicNotification sets after zeroing the private id.
        return mPrivateRoomId > 0 ? mPrivateRoomId : mPublicRoomId;
    }

    @Override
    public boolean isPrivateRoom() {
        // A private room needs a positive private id, a non-nearby region and template 1.
        return mPrivateRoomId > 0 && !isNearby() && getGameTemplate() == 1;
    }
    public int getGameTemplate() {
        return mGameTemplateType;
    }

    @Override
    public long getUidBySeat(int index) {
        // -1 means unknown. Templates 2 and 3 delegate to their models, and any other template
        // value also returns -1.
        long uid = -1;
        if (mGameTemplateType == 1) {
            if (isValidSeat(index) && mKeyInfo != null && mKeyInfo.players != null && mKeyInfo.players.get(index) != null) {
                uid =  mKeyInfo.players.get(index).uid;
            }
        } else if (mGameTemplateType == 2) {
            uid = SpyModel.instance.getUidBySeat(index);
        } else if (mGameTemplateType == 3) {
            uid = GuardModel.instance.getUidBySeat(index);
        }
        return uid;
    }

    @Override
    public int getSeatIndexByUid(long uid) {
        // Scans the player list of this model's broadcast for the first matching uid, whatever the
        // template, and returns that list index as the seat; -1 when absent or when no broadcast
        // is held.
        int indexOfSeat = -1;
        if (mKeyInfo != null && mKeyInfo.players != null) {
            for (int i = 0; i < mKeyInfo.players.size(); i++) {
                if (mKeyInfo.players.get(i).uid == uid) {
                    indexOfSeat = i;
                    break;
                }
            }
        }
        return indexOfSeat;
    }

    public int getSeatNumber() {
        // The seat limit comes from WerewolfGameTypeUtils for the current template and mode,
        // unlike getSeatSize, which uses fixed counts.
        return WerewolfGameTypeUtils.getGameTypeLimit(mGameTemplateType, mGameMode);
    }

    public boolean isGameMaster (long uid) {
        // The uid's seat must be found and equal the master seat; an unseated uid is never master.
        int index = getSeatIndexByUid(uid);
        return index != -1 && mMasterSeat == index;
    }

    public boolean isGameMasterFromSeatIndex(int index) {
        return instance.isValidSeat(index) && mMasterSeat == index;
    }

    public boolean isExceedVolumeThreshold(Long soundLevel) {
        // A null level counts as below the threshold; 15 or above exceeds it.
        return soundLevel != null && soundLevel >= 15;
    }

    // Clears the cache and marks it dirty, so the next getMyFightHistory(true) refetches. The
    // run-away punish record is dropped at the same time.
    public void resetMyFightHistory() {
        mFightHistory = null;
        mFightHistoryDirty = true;
        mRunaWayPunish = null;
    }

    public Types.SWerewolfUserInfo getMyFightHistory() {
        return getMyFightHistory(false);
    }

    // Only sends a request and returns whatever is cached now, possibly null; the ack later fills
    // mFightHistory. The dirty flag is cleared before sending, so repeated calls do not resend
    // until a refresh notification or a failed ack marks the cache dirty again. With no uid yet
    // (0) nothing is sent.
    public Types.SWerewolfUserInfo getMyFightHistory(boolean isFetchIfLost) {
        if (!isFetchIfLost) {
            return mFightHistory;
        }

        long uid = NativeMapModel.myUid();
        if (uid == 0) {
            return mFightHistory;
        }

        // 记录缺失或已过期时重新拉取
        if (mFightHistory == null) {
            mFightHistoryDirty = false;
            sendGetGameUserInfo(uid);
        } else if (mFightHistoryDirty) {
            mFightHistoryDirty = false;
            sendGetGameUserInfo(uid);
        }

        return mFightHistory;
    }

    // Returns the live list, so callers see later additions and the trimming done by saveMsg.
    public List<RoomMessage> getRoomMessageList() {
        return mRoomMessageList;
    }

    @Nullable
    public WerewolfSeatStatus getMySeat() {
        if (isValidSeat(mSeatIndex)) {
            return mSeats[mSeatIndex];
        }
        return null;
    }

    @Nullable
    public Types.SWerewolfPlayerInfo getMyPlayerInfo() {
        // Indexes the broadcast's player list by my seat, which assumes the list has an entry for
        // every valid seat.
        if (isValidSeat(mSeatIndex) && mKeyInfo != null && mKeyInfo.players != null) {
            return mKeyInfo.players.get(mSeatIndex);
        }
        return null;
    }

    @Override
    public int getMyRole() {
        // For template 1 the role comes from my seat slot (0 without a seat). Every other
        // template, including 3, asks SpyModel.
        if (mGameTemplateType == 1) {
            if (isValidSeat(mSeatIndex) && mSeats != null && mSeats[mSeatIndex] != null) {
                return mSeats[mSeatIndex].role;
            } else {
                return 0;
            }
        } else {
            return SpyModel.instance.getMyRole();
        }
    }

    public int getRole(int index) {
        return isValidSeat(index) && mSeats[index] != null ? mSeats[index].role : 0;
    }

    @Override
    public int getDay() {
        return mKeyInfo == null ? 0 : mKeyInfo.stageInfo.day;
    }

    public String getGameRoleRules() {
        return mGameRoleRules;
    }

    public String getGameWinRules() {
        return mGameWinRules;
    }

    public Handler getMainHandler() {
        return mHandler;
    }

    // When the 201st message is added, the iterator removes ten entries starting at the head,
    // leaving the 191 newest. The next() after each remove steps to the following element, which
    // exists because the list is still long.
    public void saveMsg(RoomMessage message) {
        mRoomMessageList.add(message);
        if (mRoomMessageList.size() > 200) {
            Iterator<RoomMessage> iterator = mRoomMessageList.listIterator(0);
            iterator.next();
            for (int i = 0; i < 10; i ++) {
                iterator.remove();
                iterator.next();
            }
        }
    }

    public void clearMsg() {
        mRoomMessageList.clear();
    }

    public void setMatchWaitingTime(int time) {
        mWaitTimeBeforeMatching = time;
    }

    // Outside a playing stage this is always false. A seated player counts as in game unless their
    // seat status is 3; an unseated user counts only as a watcher.
    public boolean isInGame() {
        boolean isInGame = false;
        if (isGamePlaying()) {
            if (isValidSeat(mSeatIndex)) {
                isInGame = mSeats[mSeatIndex].seatStatus != 3;
            } else {
                isInGame = imWatcher();
            }
        }
        return isInGame;
    }

    @Override
    public boolean isGamePlaying() {
        // For this model, no broadcast or a stage of 1 or 3 means not playing; every other stage
        // counts as playing.
        switch (mGameTemplateType) {
            case 2:
                return SpyModel.instance.isGamePlaying();
            case 3:
                return GuardModel.instance.isGamePlaying();
            default:
                return !(mKeyInfo == null || mKeyInfo.stageInfo.stage == 1 || mKeyInfo.stageInfo.stage == 3);
        }
    }

    @Override
    public boolean isGameMaster() {
        // Unlike imIGameMaster, this turns false while a game is playing, so master-only controls
        // such as canMakeRoomPublic disappear during play.
        return isValidSeat(mMasterSeat) && mSeatIndex == mMasterSeat && !isGamePlaying();
    }

    public boolean imIGameMaster() {
        return isValidSeat(mSeatIndex) && isValidSeat(mMasterSeat) && mSeatIndex == mMasterSeat;
    }

    @Override
    public boolean isMySeat(int seat) {
        switch (mGameTemplateType) {
            case 2:
                return SpyModel.instance.isMySeat(seat);
            case 3:
                return GuardModel.instance.isMySeat(seat);
            default:
                return isValidSeat(mSeatIndex) && mSeatIndex == seat;
        }
    }

    public boolean isMyAlive() {
        return !isDead(mSeatIndex);
    }

    // For this model, a seat is valid when it is between 0 and 11 inclusive, the size of mSeats,
    // whatever the game mode.
    @Override
    public boolean isValidSeat(int mySeatIndex) {
        if (mGameTemplateType == 2) {
            return SpyModel.instance.isValidSeat(mySeatIndex);
        } else if (mGameTemplateType == 3) {
            return GuardModel.instance.isValidSeat(mySeatIndex);
        } else {
            return !(mySeatIndex < 0 || mySeatIndex >= mSeats.length);
        }
    }

    // An invalid seat answers with imWatcher(), so a watcher counts as alive here. Callers such as
    // onWWWitchNotification pass real seats.
    public boolean isAliveUser (int seat) {
        if (isValidSeat(seat)) {
            WerewolfSeatStatus status = mSeats[seat];
            return status != null && status.seatStatus == 4;
        } else {
            return imWatcher();
        }

    }

    public boolean isDarkOrVote() {
        return mKeyInfo != null && mKeyInfo.stageInfo != null && (mKeyInfo.stageInfo.stage == 4 ||
                mKeyInfo.stageInfo.stage == 13);
    }

    // -1 when the stage has no timeout and 0 once the deadline has passed. Otherwise the remainder
    // is rounded to the nearest whole unit of the factor that scaled the timeout: a remainder of
    // 2.6 becomes 2.6 + 0.5 = 3.1, cast to 3.
    public int getRestSeconds() {
        if (mStageHasTimeout) {
            long nanoTime = System.nanoTime();
            if (nanoTime < mStageEndNanoTime) {
                float v = (((mStageEndNanoTime - nanoTime) + 0.0f) / Constants.kNanoToSeconds + 0.5f);
                return (int)v;
            }
        } else {
            return -1;
        }
        return 0;
    }

    private int getActionRestSeconds() {
        // Rounds the remaining milliseconds to the nearest second and never goes below 0: 2400 ms
        // gives 2.4 + 0.5 → 2, and 2600 ms gives 3.1 → 3.
        return Math.max(0, (int) ((mActionTimestamp - System.currentTimeMillis()) / 1000.0f + 0.5));
    }

    private void setActionTimeout(int timeoutSeconds) {
        // A negative timeout is clamped to 0, so the deadline becomes now and getActionRestSeconds
        // returns 0.
        mActionTimestamp = Math.max(0, timeoutSeconds) * 1000 + System.currentTimeMillis();
    }

    public void setGameTemplateType(int type) {
        mGameTemplateType = type;
    }

    public int getGameTemplateType() {
        return mGameTemplateType;
    }

    public int getRole() {
        return mRole;
    }

    public int getCurrentSpeakingIndex() {
        switch (getGameTemplate()) {
            case 2:
                return SpyModel.instance.getCurrentSpeakingIndex();
            case 3:
                return GuardModel.instance.getCurrentSpeakingIndex();
            case 1:
            default:
                // In template 1 only stage 12 has a speaker, whose seat comes from the broadcast's
                // speakInfo.micSeat; -1 otherwise.
                return mKeyInfo != null && mKeyInfo.stageInfo.stage == 12 ? mKeyInfo.speakInfo.micSeat : -1;
        }
    }

    public int getMakePublicLeastUserCount() {
        return mMakePublicLeastUserCount;
    }

    // Only the master before the game starts qualifies. Players with status 1 or 2 are counted,
    // and the scan stops as soon as the count reaches mMakePublicLeastUserCount; with the default
    // of 1, one such player is enough.
    public boolean canMakeRoomPublic() {
        if (isGameMaster() && mKeyInfo != null && mKeyInfo.players != null) {
            int readyCount = 0;
            for (Types.SWerewolfPlayerInfo playerInfo : mKeyInfo.players) {
                if (playerInfo.status == 1 || playerInfo.status == 2) {
                    readyCount++;
                    if (readyCount >= mMakePublicLeastUserCount) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean canOpenMic()
    {
        LogFacade.info("WerewolfModel", "canOpenMic is mute %s,isDead %s, mLastStageInfo %d", mMute, isDead(getMySeatIndex()), mLastStageInfo);
        if (mKeyInfo == null || mKeyInfo.stageInfo == null) {
            LogFacade.info("WerewolfModel", "canOpenMic but no keyInfo or stageInfo");
            return false;
        }
        if (mSpeakMode == 2
                || mKeyInfo.stageInfo.stage == 1
                || mKeyInfo.stageInfo.stage == 3) {
            return true;
        }

        boolean result = !mMute && !isDead(getMySeatIndex()) && mKeyInfo.stageInfo.stage == 12;
        if (!result) {
            LogFacade.info("WerewolfModel", "canOpenMic failed");
        }

        return result;
    }

    @Override
    public boolean isMute()
    {
        return mMute;
    }

    public void applyAddFriend(long uid) {
        mAddApplied.add(uid);
    }

    public void removeApplyAddFriend(long uid) {
        mAddApplied.remove(uid);
    }

    public boolean hadApplied(long uid) {
        return mAddApplied.contains(uid);
    }

    public boolean imDead() {
        return isDead(mSeatIndex);
    }

    @Override
    public boolean isDead(int seat) {
        // Reads mSeats directly, so it ignores the template type; any index outside 0 to 11 counts
        // as not dead.
        return seat >= 0 && seat < mSeats.length && mSeats[seat].seatStatus == 3 ;
    }

    // dieReason 5 and 6 are read from the broadcast. onSeatPressed uses these checks to skip the
    // day-one confirm dialog for the hunter and avenger actions.
    private boolean isVoteKilled(int seat) {
        return isValidSeat(seat) && mKeyInfo != null && FP.size(mKeyInfo.players) > seat
                && mKeyInfo.players.get(seat).dieReason == 5;
    }

    private boolean isHunterKilled(int seat) {
        return isValidSeat(seat) && mKeyInfo != null && FP.size(mKeyInfo.players) > seat
                && mKeyInfo.players.get(seat).dieReason == 6;
    }

    public boolean isReady(int seat)
    {
        return isValidSeat(seat) && mSeats[seat].seatStatus == 2 ;
    }

    public boolean isMeReady() {
        return isReady(getMySeatIndex());
    }

    public boolean isCurrentStage(int stage) {
        return mKeyInfo != null && mKeyInfo.stageInfo != null && mKeyInfo.stageInfo.stage == stage;
    }

    // Counts statuses 1 to 4. It dereferences mKeyInfo without a null check, so it must only run
    // while a broadcast is held; getPlayersReadyCount below has the same requirement.
    @Override
    public int getPlayersCount() {
        int count  = 0;
        for (Types.SWerewolfPlayerInfo playerInfo : mKeyInfo.players) {
            switch (playerInfo.status) {
                case 1:
                case 2:
                case 3:
                case 4:
                    count++;
                    break;
            }
        }
        return count;
    }

    @Override
    public int getPlayersReadyCount() {
        int count  = 0;
        for (Types.SWerewolfPlayerInfo playerInfo : mKeyInfo.players) {
            switch (playerInfo.status) {
                case 2:
                    count++;
                    break;
            }
        }
        return count;
    }

    public int getCurrentStage()
    {
        return mKeyInfo != null && mKeyInfo.stageInfo != null ? mKeyInfo.stageInfo.stage : -1;
    }

    public boolean isInterrupt()
    {
        return mSpeakMode == 3;
    }

    @Override
    public boolean isMyMic() {
        return mSpeakMode == 2;
    }

    public boolean isMyRole(int type)
    {
        return getMyRole() == type;
    }

    // Stages 4, 5, 6 and 8 count as night. With no broadcast at all this returns true, so
    // isSpeakStage allows speech before any broadcast arrives.
    public boolean isDay()
    {
        return mKeyInfo == null || (mKeyInfo.stageInfo.stage != 4 && mKeyInfo.stageInfo.stage != 5 &&
                mKeyInfo.stageInfo.stage != 6 &&
                mKeyInfo.stageInfo.stage != 8);
    }

    // Region 501 marks a nearby room; it enables location requests, seat distances and combo
    // display.
    public boolean isNearby() {
        return getGameRegion() == 501;
    }

    public boolean isNearby(int region) {
        return region == 501;
    }

    // Picks the tip for a stage from the current state. In stage 4 with isNightTime true, an alive
    // player holding role 1, 4, 3 or 6 keeps any existing operation tip and only refreshes its
    // countdown (action time first, stage time as fallback); otherwise the generic night tip
    // replaces it.
    public void notifyAllTip(int stage, boolean isNightTime) {

        switch (stage) {
            case 1:
                notifyReadyTip();
                break;
            case 2:
                notifyReadyTip();
                break;
            case 4:
                if (isMyAlive() && (mRole == 1 ||
                        mRole == 4 ||
                        mRole == 3 ||
                        mRole == 6 )
                        && isNightTime ) {
                    WerewolfOperationTip tip = getOperationTip();
                    if (tip != null) {
                        tip.timeout_second = getActionRestSeconds() > 0 ? getActionRestSeconds() : getRestSeconds();
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onOperationTipChange();
                    } else {
                        notifyNightTip();
                    }
                } else {
                    notifyNightTip();
                }
                break;
            case 6:
                notifyPoliceElectionTip();
                break;
            case 12:
                notifySpeakTip();
                break;
            case 13:
                notifyVoteTip();
                break;
            case 7:
            case 8:
                if (isNotAttendPoliceDawn(mKeyInfo)) {
                    notifyDawn();
                }
                break;
            case 9:
                notifyHunterTip(null);
                break;
            case 10:
                notifyPoliceSpeakerOrder(mPoliceSeat == getMySeatIndex());
                break;
            case 11:
                notifyPoliceForward(mPoliceSeat == getMySeatIndex());
                break;
            case 16:
                notifyAvengerTip(false);
                break;
            case 15:
                notifyVoteTip();
                break;
            default:
                break;
        }
    }

    public void updateLastSpeakMode(int mLastSpeakMode) {
        this.mLastSpeakMode = mLastSpeakMode;
    }

    @Override
    public int getSpeakMode() {
        return mSpeakMode;
    }

    // Stops the night music before the dawn sound and posts stage 8 to the stage observers, making
    // stage 6 look like dawn to the UI.
    private void changeDawn() {
        WerewolfAudioManager.stop(WerewolfTypes.WEREWOLF_DARK_BGM_AUDIO);
        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_DAWN_STAGE);
        LogFacade.debug("identity", "changeDawn");
        NotificationCenter.INSTANCE.getObserver(IWWCallback.StageChange.class).onStageChanged(8);
        notifyRoomMessage(buildRoomMessage(false, getString(R.string.ww_werewolf_dawn)));
    }

    // True unless this is stage 8 of the first day in game mode 1 or 5.
    private boolean isNotAttendPoliceDawn(Types.SWerewolfBroadcast broadcast) {
        return getGameMode() != 1 && getGameMode() != 5 || broadcast.stageInfo.day != 1
                || broadcast.stageInfo.stage != 8;
    }

    // Marks the seat with role 1 for display, so a wolf that bombed itself shows its role.
    private void setBombWolfRole(int seat) {
        if (isValidSeat(seat)) {
            int role = mKeyInfo.players.get(seat).role;
            mSeats[seat].role = 1;
        }
    }

    // A seat shows attendPolice when it is in personSeats and its stageTag is 2. If that seat is
    // mine, middle button 4 lets me quit: onFirstActionPressed then gives up, closes the mic and
    // finishes my words.
    private void showQuitPoliceBtn(Types.SWerewolfBroadcast broadcast) {
        for (int i = 0; i < broadcast.players.size(); i++) {
            Types.SWerewolfPlayerInfo info = broadcast.players.get(i);
            mSeats[i].attendPolice = broadcast.personSeats.contains(i) && info.stageTag == 2;
            if (mSeats[i].attendPolice && getMySeatIndex() == i) {
                setMiddleButtonAction(4);
            }
            LogFacade.debug("WerewolfModel", "showQuitPoliceBtn: attend" + mSeats[i].attendPolice);
        }
    }

    // Every other living seat gets action 6, which onSeatPressed turns into sendNextPolice; my own
    // seat and dead seats get none.
    private void showPoliceForward() {
        LogFacade.info("WerewolfModel",
                "showPoliceForward: myseat" + getMySeatIndex() + "   policeSeat" + mKeyInfo.policeSeat);
        for (int i = 0; i < mSeats.length; i++) {
            if (mSeatIndex != i && !isDead(i)) {
                mSeats[i].actionType = 6;
            } else {
                mSeats[i].actionType = 0;
            }
        }
    }

    // Only an alive voter who is not one of the candidates gets vote actions (5) on the candidate
    // seats and middle button 3, which allows abstaining.
    private void showVotePolice(List<Integer> candidates) {
        resetAllSeatsSelected();
        setAllSeatAction(0);
        if (isAliveUser(mSeatIndex) && candidates != null && !candidates.contains(getMySeatIndex())) {
            for (Integer seat : candidates) {
                setSeatDisplayAction(seat, 5);
            }
            setMiddleButtonAction(3);
        }
    }

    private void showAttendPoliceBtn() {
        if (!imWatcher()) {
            setMiddleButtonAction(5);
        }
    }

    private void sendVoteStartSystemMessage() {
        notifyRoomMessage(false,R.string.ww_werewolf_normal_tip3);
    }

    // Voting is allowed only when my uid's entry has stageTag 11. The loop does not break, so if a
    // uid appears twice, the last matching entry decides. Dead vote targets get no vote action.
    private void showVoteButtons(List<Integer> voteSeats, List<Types.SWerewolfPlayerInfo> cachePlayers) {
        LogFacade.info("WerewolfModel", "show vote buttons, size: %d, cachePlayers size: %d",
                FP.size(voteSeats), FP.size(cachePlayers));
        if (isDead(mSeatIndex)) {
            LogFacade.info("WerewolfModel", "i m dead, can't vote");
        } else {
            boolean canVote;
            if (cachePlayers != null) {
                canVote = false;
                for (Types.SWerewolfPlayerInfo info : cachePlayers) {
                    if (info.uid == getUidBySeat(getMySeatIndex())) {
                        if (info.stageTag == 11) {
                            canVote = true;
                        } else {
                            canVote = false;
                        }
                        LogFacade.info("WerewolfModel", "can i vote: %b", canVote);
                    }
                }
            } else {
                canVote = false;
            }
            if (!canVote) {
                LogFacade.info("WerewolfModel", "i can't vote");
            } else {
                resetAllSeatsSelected();
                setAllSeatAction(0);
                if (voteSeats != null) {
                    for (Integer seatValue : voteSeats) {
                        int seat = seatValue;
                        if (!isDead(seat)) {
                            setSeatDisplayAction(seat, 5);
                        }
                    }
                }
                setMiddleButtonAction(3);
            }
        }
    }

    // Out-of-range seats are logged instead of indexed, so a server seat of -1 is harmless here.
    private void setSeatDisplayAction(int seat, int actionType) {
        if (seat >= 0 && seat < mSeats.length) {
            LogFacade.info("WerewolfModel", "set seat display action: %d, seat: %d", actionType, seat);
            mSeats[seat].actionType = actionType;
        } else {
            LogFacade.error("WerewolfModel", "set seat display action index error, index: %d", seat);
        }
    }

    @Override
    public void onWWStageNotification(Types.SWerewolfBroadcast swerewolfBroadcast) {
        LogFacade.info("WerewolfModel", "Stage changed to " + swerewolfBroadcast.stageInfo.stage + ", game id="
                + swerewolfBroadcast.stageInfo.gameId + ", timeout=" + swerewolfBroadcast.stageInfo.timeout + ", bombWolfSeat= " + swerewolfBroadcast.selfBombSeat);

        LogFacade.info("WerewolfModel", JsonPreference.toJson(swerewolfBroadcast));
        if (mKeyInfo != null && mKeyInfo.stageInfo != null) {
            LogFacade.info("WerewolfModel", "show  mContinueDeadTimes %d ,I`m dead %s",
                    mContinueDeadTimes.size(), isDead(getMySeatIndex()));
            if (isDead(getMySeatIndex()) && swerewolfBroadcast.stageInfo.stage > 2) {
                if (!mContinueDeadTimes.contains(swerewolfBroadcast.stageInfo.gameId)) {
                    LogFacade.info("WerewolfModel", "show  mContinueDeadTimes %d", mContinueDeadTimes.size());
                    mContinueDeadTimes.add(swerewolfBroadcast.stageInfo.gameId);
                    if (mContinueDeadTimes.size() == 3) {
                        LogFacade.info("WerewolfModel", "show  mContinueDeadTimes onRookieTip");
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.RookieNotification.class).onRookieTip();
                    }
                }
            } else {
                // reset the record once stage 3 is entered
                if (mContinueDeadTimes.size() > 0) {
                    if (mKeyInfo.stageInfo.stage != 3 && swerewolfBroadcast.stageInfo.stage == 3) {
                        mContinueDeadTimes.clear();
                        LogFacade.info("WerewolfModel", "mContinueDeadTimes.onDestroy() onWWStageNotification");
                    }
                }
            }
        }
        // Stage 19 opens the gang-up dialog with the stage timeout as its countdown.
        if (swerewolfBroadcast.stageInfo.stage == 19) {
            WWGangUpDialog.showDialog(((int) swerewolfBroadcast.stageInfo.timeout));
        }

        // Reads only the second argument, the incoming broadcast, and copies every non-zero role
        // it exposes into the seat slots, so the first argument may be null here.
        checkRoleExpose(mKeyInfo, swerewolfBroadcast);

        // A changed dead hunter seat means that seat's card is shown as role 5, except in mode 9.
        if (mKeyInfo != null && swerewolfBroadcast.deadHunterSeat != mKeyInfo.deadHunterSeat && getGameMode() != 9) {
            LogFacade.info("WerewolfModel", "lastDeadHunterSeat:" + mKeyInfo.deadHunterSeat + ", DeadtHunterSeat:" + swerewolfBroadcast.deadHunterSeat);
            if (isValidSeat(swerewolfBroadcast.deadHunterSeat)) {
                mSeats[swerewolfBroadcast.deadHunterSeat].role = 5;
            }
        }

        // Only the first seat whose dieReason changed from 0 to 6 gets the death dialog and gun
        // sound; break stops after one.
        if (mKeyInfo != null && mKeyInfo.players != null && swerewolfBroadcast.players != null) {
            for (int i = 0; i < swerewolfBroadcast.players.size(); i++) {
                Types.SWerewolfPlayerInfo newPlayer = swerewolfBroadcast.players.get(i);
                Types.SWerewolfPlayerInfo oldPlayer = mKeyInfo.players.get(i);
                if (newPlayer == null || newPlayer.dieReason != 6
                        || oldPlayer == null || oldPlayer.dieReason != 0) {
                    continue;
                }
                List<Integer> deathSeat = new ArrayList<>();
                deathSeat.add(i);
                WerewolfDeathInfoDialog.show(6, deathSeat);
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_HUNTER_GUN);
                break;
            }
        }

        // Same transition check for dieReason 8, with the bomb sound; again only the first such
        // seat.
        if (mKeyInfo != null && mKeyInfo.players != null && swerewolfBroadcast.players != null) {
            for (int i = 0; i < swerewolfBroadcast.players.size(); i++) {
                Types.SWerewolfPlayerInfo newPlayer = swerewolfBroadcast.players.get(i);
                Types.SWerewolfPlayerInfo oldPlayer = mKeyInfo.players.get(i);
                if (newPlayer == null || newPlayer.dieReason != 8
                        || oldPlayer == null || oldPlayer.dieReason != 0) {
                    continue;
                }
                List<Integer> deathSeat = new ArrayList<>();
                deathSeat.add(i);
                WerewolfDeathInfoDialog.show(8, deathSeat);
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_AVENGER_BOMB);
                break;
            }
        }


        mLastStageInfo = -1;
        if (mKeyInfo != null && mKeyInfo.stageInfo != null) {
            mLastStageInfo = mKeyInfo.stageInfo.stage;
            LogFacade.info("WerewolfModel", "mLastStageInfo %d", mLastStageInfo);
        }

        // A sheriff change is announced only when a sheriff existed before and neither the old nor
        // the new broadcast is in stage 3, so game resets do not show a transfer.
        if (mPoliceSeat != -1 && swerewolfBroadcast.policeSeat != mPoliceSeat && mKeyInfo.stageInfo.stage != 3 && swerewolfBroadcast.stageInfo.stage != 3) {
            WerewolfRoleResultDialog.show(swerewolfBroadcast.policeSeat, false, 2);
        }
        //有人进出座位
        int count = Math.min(FP.size(mKeyInfo.players), FP.size(swerewolfBroadcast.players));
        for (int i = 0; i < count; i++) {
            Types.SWerewolfPlayerInfo lastPlayer = mKeyInfo.players.get(i);
            Types.SWerewolfPlayerInfo newPlayer = swerewolfBroadcast.players.get(i);
            if (lastPlayer.uid == newPlayer.uid) {
                continue;
            }
            if (lastPlayer.uid == 0) {
                joinSeatNotify(i, newPlayer);
            }

            if (newPlayer.uid == 0) {
                leaveSeatNotify(i, lastPlayer);
            }
        }

        // From here on mKeyInfo holds the new broadcast.
        mKeyInfo = swerewolfBroadcast;

        onSeatedPlayerChanged(mKeyInfo.players);

        boolean isNeedPlayDeadAudio = false;
        // A seat newly at status 3 starts its death animation and a single death sound for the
        // batch, except during the snapshot replay, so joining mid-game does not replay old
        // deaths.
        for (int i = 0; i < mKeyInfo.players.size(); i++) {
            int newSeatStatus = mKeyInfo.players.get(i).status;
            if (!mIsProcessingGetStage && mSeats[i].seatStatus != 3 && newSeatStatus == 3) {
                isNeedPlayDeadAudio = true;
                mSeats[i].needPlayDeathAnim = true;
            }
            mSeats[i].seatStatus = newSeatStatus;
            mSeats[i].dieReason = mKeyInfo.players.get(i).dieReason;
        }
        if (isNeedPlayDeadAudio) {
            playDeadAudio();
        }

        // The master flag moves only when the broadcast names a valid seat; an invalid master seat
        // keeps the current master.
        if (isValidSeat(swerewolfBroadcast.masterSeat)) {
            if (isValidSeat(mMasterSeat)) {
                mSeats[mMasterSeat].isGameMaster = false;
            }
            mMasterSeat = swerewolfBroadcast.masterSeat;
            mSeats[mMasterSeat].isGameMaster = true;
        }

        if (swerewolfBroadcast.stageInfo.timeout > 0) {
            mStageHasTimeout = true;
            long now = System.nanoTime();
            // The deadline is now plus the timeout scaled by Constants.kNanoToSeconds;
            // getRestSeconds divides by the same factor.
            mStageEndNanoTime = now + swerewolfBroadcast.stageInfo.timeout * Constants.kNanoToSeconds;
        } else {
            mStageHasTimeout = false;
        }

        IWWCallback.IPlayerSeat playerSeat = NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class);

        if (mLastSpeakSeat >= 0) {
            playerSeat.onStopSpeak(mLastSpeakSeat);
            if (isValidSeat(mSeatIndex)) {
                if (mLastSpeakSeat == mSeatIndex) {
                    mSpeakMode = 1;
                    setMiddleButtonAction(0);
                }
            }
        }

        // Mute is lifted unless we are still in stage 12 with the same speaker (or no previous
        // speaker). Any mute time being counted is then folded into allMutedTime, so muted seconds
        // are not lost at a speaker change.
        if (!(swerewolfBroadcast.stageInfo.stage == 12 && (swerewolfBroadcast.speakInfo.micSeat == mLastSpeakSeat || mLastSpeakSeat < 0))) {
            mMute = false;
            if (mSpeakPercentage != null && mSpeakPercentage.muteStart != 0) {
                mSpeakPercentage.allMutedTime += System.currentTimeMillis() / 1000 - mSpeakPercentage.muteStart;
                mSpeakPercentage.muteStart = 0;
            }
        }

        // Every broadcast starts from speak mode 0 and a closed mic; stage 1 keeps the mic open so
        // players can talk while waiting. The stage cases below then raise the mode as needed.
        mSpeakMode = 0;
        if (mKeyInfo.stageInfo.stage != 1) {
            closeMyMic();
        }

        // The start sound plays only on the move from stage 1 into any other stage.
        if (mLastStageInfo == 1 && mKeyInfo.stageInfo.stage != 1) {
            WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_START_GAME);
        }

        mPoliceSeat = mKeyInfo.policeSeat;
        // Tips are chosen before the per-stage switch, so those tips see the new broadcast but the
        // old speak mode and button.
        notifyAllTip(swerewolfBroadcast.stageInfo.stage, false);
        switch (mKeyInfo.stageInfo.stage) {
            // Stage 1: players may talk (mode 4); ready states sync from the broadcast, the replay
            // button shows when a replay URL exists, and marks from the last game are cleared.
            case 1:
                mSpeakMode = 4;
                syncReadyState(mKeyInfo.players);
                LogFacade.debug("WerewolfModel", "[onReplayNotify], ready");
                boolean isSeatIn = getMySeat() != null && getMySeat().seatStatus == 2;
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWolfReplayNotify.class).onReplayNotify(!FP.empty(getReplayUrl()) && (isCurrentStage(3) || isCurrentStage(1)));
                if (isSeatIn) {
                    WerewolfClickLikeToast.clear();
                }
                if (mMarkedAbleData.size() != 0) {
                    mSeatMarkedRole.clear();
                    mMarkedAbleData.clear();
                }

                updatePublicGameCoinCost();
                break;
            // Stage 2 resets everything per game: death guide, idle-day counter, friend
            // applications, speak statistics, role mark list and queued game dialogs. It also
            // requests my fight history for the new game.
            case 2:
                WerewolfResultModel.setStartTime(mKeyInfo.stageInfo.gameId);
                mShowDeadGuide = false;
                mNoOperateDays = 0;
                mAddApplied.clear();
                LogFacade.debug("WerewolfModel", "[onReplayNotify], start");
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWolfReplayNotify.class).onReplayNotify(false);
                mSpeakPercentage = new SpeakPercentage();
                mSpeakPercentage.gameId = instance.mKeyInfo.stageInfo.gameId;
                initRoleDatas();
                getMyFightHistory(true);
                if (mTestMicListener != null) {
                    mTestMicListener.timeBeforeGame = System.currentTimeMillis() - mTestMicListener.timeComeIn;
                }
                GameDialogManager.instance().clearAll();

                AchieveObtainManager.instance().setIsGameTime(true);
                mIsInGameForResultDialog = true;
                markGuideNotShow();
                break;
            case 3:
                if (mShowDeadGuide) {
                    mShowDeadGuide = false;
                    setMiddleButtonAction(0);
                }
                mSpeakMode = 4;
                mSeatMarkedRole.clear();
                mMarkedAbleData.clear();
                break;
            // Stage 4: a dead player gets the death guide button (13). An alive, seated player
            // adds one idle day; on the third (counter 3 > 2) an illegal-user report is sent and
            // the counter is locked at -1.
            case 4:
                if (imDead()) {
                    mShowDeadGuide = true;
                    setMiddleButtonAction(13);
                }
                if ((!isDead(mSeatIndex)) && mSeatIndex != -1 && mNoOperateDays != -1) {
                    mNoOperateDays++;
                    if (mNoOperateDays > 2) {
                        mUserModel.sendReportUserIllegal(mPrivateRoomId, 1);
                        mNoOperateDays = -1;

                    }
                }

                LogFacade.info("WerewolfModel", "arrive time, WerwolfStageDark:" +
                        System.currentTimeMillis() + "mNoOperateDays" + mNoOperateDays);
                mSpeakMode = 0;
                resetVotePK();
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_DARK);
                // The wolf sound is skipped only when roleValid is false, which is for roles 6 and
                // 3.
                if (roleValid()) {
                    WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_WOLF);
                }
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_DARK_BGM_AUDIO, 4000);
                break;
            case 5:
                // Only a player whose role is not 4 has seat actions cleared at stage 5, so the
                // actions the witch prompt sets are kept.
                if (mRole != 4) {
                    resetAllSeatsActionAndSelected();
                }
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_WITCH);
                break;
            case 6:
                changeDawn();
                resetAllSeatsActionAndSelected();
                showAttendPoliceBtn();
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_ATTEND_POLICE_STAGE);
                break;
            // Stages 7 and 8 clear police and protection flags and seat actions and allow speaking
            // (mode 1). The death dialog lists personSeats except during the snapshot replay, and
            // the dawn sound is skipped on the first-day stage 8 of modes 1 and 5.
            case 7:
            case 8:
                resetSomeVariate();
                mSpeakMode = 1;
                clearGameSeatAction();
                if (!mIsProcessingGetStage) {
                    WerewolfDeathInfoDialog.show(1, mKeyInfo.personSeats);
                }
                if (isNotAttendPoliceDawn(swerewolfBroadcast)) {
                    WerewolfAudioManager.stop(WerewolfTypes.WEREWOLF_DARK_BGM_AUDIO);
                    WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_DAWN_STAGE);
                }
                setMiddleButtonAction(0);
                break;
            // Stage 9: the middle button is cleared for everyone except role 5, whose button
            // onWWHunterNotification sets.
            case 9:
                resetVotePK();
                resetAllSeatsActionAndSelected();
                if (mRole != 5) {
                    setMiddleButtonAction(0);
                }
                break;
            // Stage 10: only the sheriff gets button 6, which lets the sheriff choose the speaking
            // order.
            case 10:
                if (mKeyInfo != null && getMySeatIndex() == mKeyInfo.policeSeat) {
                    setMiddleButtonAction(6);
                }
                break;
            // Stage 11: only the sheriff gets the forward targets and button 3, which gives up the
            // forward.
            case 11:
                if (mPoliceSeat == getMySeatIndex()) {
                    showPoliceForward();
                    setMiddleButtonAction(3);
                }
                break;
            case 12:
                LogFacade.info("WerewolfModel", "lastSpeakSeat:%s, thisSpeakSeat:%s, lastStageInfo:%s, thisStageInfo:%s",
                        mLastSpeakSeat, swerewolfBroadcast.speakInfo.micSeat, mLastStageInfo, swerewolfBroadcast.stageInfo.stage);
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PASS_SPEAK);
                mSpeakMode = (isValidSeat(mSeatIndex) && mSeatIndex == swerewolfBroadcast.speakInfo.micSeat) ? 2 : 3;
                playerSeat.onStartSpeak(swerewolfBroadcast.speakInfo.micSeat, swerewolfBroadcast.stageInfo.timeout, micTimeout);
                // Only on my own turn, and only with a positive micTimeout, my words are finished
                // automatically after micTimeout seconds. The award tracker also starts a new turn
                // here unless the award was already granted.
                if (mSpeakMode == 2 && micTimeout > 0) {
                    if (micTimeout > 0) {
                        mHandler.postDelayed(autoFinishWords, micTimeout * 1000);
                    }

                    if (!PreferenceUtil.isFirstSpeakExceedToastAward()) {
                        if (currentSpeakTime == null) {
                            currentSpeakTime = new CurrentSpeakTime();
                        }
                        currentSpeakTime.currentSpeakTimeout = swerewolfBroadcast.stageInfo.timeout;
                        currentSpeakTime.currentSpeakTotalTime = 0;
                    }
                }

                mLastSpeakSeat = swerewolfBroadcast.speakInfo.micSeat;
                LogFacade.info("WerewolfModel", "Stage Speak seat is " + swerewolfBroadcast.speakInfo.micSeat + ",speakMode = " + mSpeakMode);
                setMiddleButtonAction(0);
                // speakType 1 shows the quit button for candidates and keeps personSeats as the
                // candidate list that the police vote result later counts.
                if (mKeyInfo.speakInfo.speakType == 1) {
                    showQuitPoliceBtn(mKeyInfo);
                    mPoliceElectionSeats = mKeyInfo.personSeats;
                }

                if (mLastStage != 12 && mKeyInfo.stageInfo.stage == 12 && mKeyInfo.speakInfo.speakType != 2 && mKeyInfo.speakInfo.speakType != 3 && mKeyInfo.speakInfo.nextMicSeat != getMySeatIndex() && !MakeFriendsApplication.isAppBackground()) {
                    MFToast.showInfo(getString(R.string.ww_werewolf_speaking_from, (mKeyInfo.speakInfo.micSeat + 1)));
                }
                if (mKeyInfo.speakInfo.speakType == 2 || mKeyInfo.speakInfo.speakType == 3) {
                    resetVotePK();
                }
                showSpeakPrivilege(mKeyInfo.speakInfo.micSeat);
                resetAllSeatsActionAndSelected();
                NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();
                break;
            case 13: {
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_VOTE_STAGE);
                showVoteButtons(mKeyInfo.personSeats, mKeyInfo.players);
                break;
            }
            case 14:
                setMiddleButtonAction(0);
                break;
            case 15:
                // Only a player whose stageTag is 1 gets vote buttons for the sheriff candidates;
                // everyone gets the vote sound and the vote message.
                if (isValidSeat(getMySeatIndex()) && mKeyInfo.players.get(getMySeatIndex()).stageTag == 1) {
                    showVotePolice(mKeyInfo.personSeats);
                }
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_VOTE_STAGE);
                votePoliceMsg(mKeyInfo);
                setMiddleButtonAction(0);
                break;
            case 16:
                resetVotePK();
                resetAllSeatsActionAndSelected();
                setMiddleButtonAction(0);
                break;
            // Stage 17 refreshes my coin balance and hides the replay button.
            case 17:
                giftModel().sendQueryWerewolfCoin();
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWolfReplayNotify.class).onReplayNotify(false);
                break;
            default:
                break;

        }

        // Server-supplied stage messages are shown in order, and empty ones are skipped.
        if (swerewolfBroadcast.stageInfo != null && !FP.empty(swerewolfBroadcast.stageInfo.stageMessages)) {
            for (String message : swerewolfBroadcast.stageInfo.stageMessages) {
                if (!StringUtils.isNullOrEmpty(message)) {
                    notifyRoomMessage(buildRoomMessage(false, message));
                    LogFacade.info("WerewolfModel", "service stageMessages:" + message);
                }
            }
        }

        // A self-bomb seat shows the bomb death dialog and reveals that seat as role 1, except in
        // stage 1.
        if (mKeyInfo.selfBombSeat >= 0 && !isCurrentStage(1)) {
            ArrayList<Integer> seats = new ArrayList<>();
            seats.add(mKeyInfo.selfBombSeat);
            WerewolfDeathInfoDialog.show(3, seats);
            setBombWolfRole(mKeyInfo.selfBombSeat);
        }

        for (int i = 0; i < swerewolfBroadcast.players.size(); i++) {
            if (swerewolfBroadcast.players.get(i).dieReason == 3) {
                setBombWolfRole(i);
            }
        }

        if (mRole == 1) {
            boolean amIDead = isDead(mSeatIndex);
            LogFacade.info("WerewolfModel", "can wolf bomb: %b, i am dead: %b",
                    swerewolfBroadcast.canWolfBomb, amIDead);
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWWolfSelfBomb.class)
                    .onShowWolfSelfBombButton(swerewolfBroadcast.canWolfBomb && !amIDead);
        }

        checkVSGroup();
        refreshAllSeat();
        updateMiddleButtonAction(mKeyInfo);

        // Outside stage 3, a dead player or anyone at night is forced to mode 0 unless it is their
        // own turn (mode 2).
        if (mKeyInfo.stageInfo.stage != 3) {
            if (isDead(mSeatIndex)) {
                if (mSpeakMode != 2) {
                    mSpeakMode = 0;
                }
            } else if (!isDay() && mSpeakMode != 2) {
                mSpeakMode = 0;
            }
        }

        LogFacade.info("WerewolfModel", "mLastSpeakMode is " + mLastSpeakMode + " ;; current speakMode is " + mSpeakMode);
        // Observers hear the mode when it changed, and also on every broadcast where the mode is
        // not 3 or 4. Time is accounted on the change: entering mode 2 at t=100 s and leaving it
        // at t=160 s adds 60 s to allMyMicTime.
        if (mLastSpeakMode != mSpeakMode || !(mSpeakMode == 3 || mSpeakMode == 4)) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMicStatus(mSpeakMode);

            if (mSpeakPercentage != null) {
                if (mSpeakMode == 2) {
                    mSpeakPercentage.myMicStart = System.currentTimeMillis() / 1000;
                } else if (mSpeakMode == 3) {
                    mSpeakPercentage.myInterruptAbleStart = System.currentTimeMillis() / 1000;
                }

                if (mLastSpeakMode == 2) {
                    mSpeakPercentage.allMyMicTime += System.currentTimeMillis() / 1000 - mSpeakPercentage.myMicStart;
                } else if (mLastSpeakMode == 3) {
                    mSpeakPercentage.allMyInterruptAbleTime += System.currentTimeMillis() / 1000 - mSpeakPercentage.myInterruptAbleStart;
                }
            }
        }

        updateLastSpeakMode(mSpeakMode);

        // Stage observers are skipped on the first-day stage 8 of modes 1 and 5, the same case
        // isNotAttendPoliceDawn excludes.
        if (isNotAttendPoliceDawn(swerewolfBroadcast)) {
            LogFacade.debug("identity", "onWWStageNotification");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.StageChange.class).onStageChanged(swerewolfBroadcast.stageInfo.stage);
        }

        // Broadcasts with speakType 2 or 3 do not update mLastStage, so the stage 12 entry toast
        // logic ignores them.
        if (mKeyInfo.speakInfo.speakType != 2 && mKeyInfo.speakInfo.speakType != 3) {
            mLastStage = mKeyInfo.stageInfo.stage;
        }
        // A player who joins after stage 2 never sees the stage 2 reset, so the role mark list is
        // built here when it is still empty.
        if (swerewolfBroadcast.stageInfo.stage > 2 && mMarkedAbleData.size() == 0) {
            initRoleDatas();
        }
    }

    //离开座位,清除用户的间距
    private void leaveSeatNotify(int index, Types.SWerewolfPlayerInfo player) {
        // Only nearby rooms track distances: the seat's distance and the uid's cached distance are
        // dropped, and the seat is redrawn.
        if(player == null) {
            LogFacade.info("WerewolfModel","leaveSeatNotify player is null");
            return;
        }
        LogFacade.debug("WerewolfModel", "leaveSeatNotify seat index: %d, uid: %d", index, player.uid);
        //清除用户的距离
        if (!isNearby() || (mSeats == null) || mSeats.length <= index) {
            return;
        }
        mSeats[index].distance = 0;
        refreshSeat(index);
        mNearbyUserInfos.remove(player.uid);
    }

    //加入座位,同步用户的信息
    private void joinSeatNotify(int index, Types.SWerewolfPlayerInfo player) {
        // In nearby rooms a newcomer's location is requested at once; the result arrives in
        // onUserLocationFetched and fills the seat distance.
        if(player == null) {
            LogFacade.info("WerewolfModel","joinSeatNotify player is null");
            return;
        }
        LogFacade.debug("WerewolfModel", "joinSeatNotify seat index: %d, uid: %d", index, player.uid);

        List<Long> uids = new ArrayList<>();
        if (isNearby()) {
            uids.add(player.uid);
            NearbyRoomModel.instance.sendGetUserLocationReq(uids);
        }
    }

    // The cost list is indexed by occupied seats minus one: with 3 occupied seats, entry 2 is
    // used. A count past the end of the list keeps the old cost without notifying, while any
    // non-qualifying room reports 0.
    public void updatePublicGameCoinCost() {
        if (isPrivateRoom() && isGameMaster() && mKeyInfo != null && !FP.empty(mKeyInfo.players)  && !FP.empty(mPublicGameCostCoinCount)) {
            int makedSeatCount = 0;
            for (Types.SWerewolfPlayerInfo player : mKeyInfo.players) {
                makedSeatCount = player.uid > 0 ? makedSeatCount + 1 : makedSeatCount;
            }
            int costIndex = makedSeatCount - 1;
            if (costIndex >= 0 && costIndex < mPublicGameCostCoinCount.size()) {
                publicGameCoin = mPublicGameCostCoinCount.get(costIndex);
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWFastStartCoin.class).onFastStartCoinUpdate(publicGameCoin);
            }
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWFastStartCoin.class).onFastStartCoinUpdate(0);
        }
    }

    // True when a private-room master has a cost list; the list may still contain zero costs.
    public boolean isNeedCoin() {
        return (isPrivateRoom() && isGameMaster() && !FP.empty(mPublicGameCostCoinCount));
    }

    // A seat can be marked only after stage 2 outside stages 3, 17 and 18, when it is not mine,
    // its role is unknown (0) and the mark list is ready.
    public boolean markedAble(int seatIndex) {
        if (mKeyInfo != null &&  mKeyInfo.stageInfo.stage > 2 && mKeyInfo.stageInfo.stage != 3 &&
                mKeyInfo.stageInfo.stage != 17 && mKeyInfo.stageInfo.stage != 18 &&
                mMarkedAbleData.size() > 0 && isValidSeat(seatIndex) && mSeats[seatIndex].role == 0 && seatIndex != mSeatIndex) {
            return true;
        } else {
            return false;
        }
    }

    // Marks go into a SparseArray keyed by seat, so marking a seat again replaces its earlier
    // mark.
    public void markRole(int seatIndex, final int markRole) {
        mSeatMarkedRole.put(seatIndex, markRole);
        refreshSeat(seatIndex);
    }

    // -1 means the seat has no mark.
    public int getMarkedRole(int seatIndex) {
        return mSeatMarkedRole.get(seatIndex, -1);
    }

    public List<BaseAdapterData> getRoleDatas() {
        return mMarkedAbleData;
    }

    // Offers role 1 and 5 in mode 9; otherwise roles 1, 2 and 3 plus extras per mode: 5 for mode
    // 2, 5 and 4 for modes 0, 7 and 3, and 5, 4 and 6 for modes 5 and 1.
    private void initRoleDatas() {
        mSeatMarkedRole.clear();
        mMarkedAbleData.clear();
        if (mGameMode == 9) {
            mMarkedAbleData.add(new MarkView.RoleData(1));
            mMarkedAbleData.add(new MarkView.RoleData(5));
        }
        else {
            mMarkedAbleData.add(new MarkView.RoleData(1));
            mMarkedAbleData.add(new MarkView.RoleData(2));
            mMarkedAbleData.add(new MarkView.RoleData(3));
            if (mGameMode == 2) {
                mMarkedAbleData.add(new MarkView.RoleData(5));
            } else if(mGameMode == 0 || mGameMode == 7 || mGameMode == 3) {
                mMarkedAbleData.add(new MarkView.RoleData(5));
                mMarkedAbleData.add(new MarkView.RoleData(4));
            }else if(mGameMode == 5 || mGameMode == 1) {
                mMarkedAbleData.add(new MarkView.RoleData(5));
                mMarkedAbleData.add(new MarkView.RoleData(4));
                mMarkedAbleData.add(new MarkView.RoleData(6));
            }
        }
    }

    public void resetNoOperateDays() {
        mNoOperateDays = 0;
    }

    @Override
    public void onWWWolfNotification(Types.SWolfActionInfo info) {
        LogFacade.info("WerewolfModel", "onWWWolfNotification");
        setKillProtect(info);

        for(int index = 0; index < mSeats.length; index++) {
            mSeats[index].actionTarget = -1;
            mSeats[index].actionSelected = false;
            int seatStatus = mSeats[index].seatStatus;
            LogFacade.info("WerewolfModel", "onWWWolfNotification index %d, seatStatus %d", index, seatStatus);

            // Only living seats (status 4) get an action: 1 for a kill target, 0 if protected on
            // the first night. In six-seat modes, a known wolf teammate gets 13 instead, which
            // onSeatPressed ignores.
            if (seatStatus == 4) {
                if (isKillProtect(index)) {
                    //受保护,不能杀这个人
                    mSeats[index].actionType = 0;
                } else {
                    mSeats[index].actionType = 1;
                }

                if (is6Game() && mSeats[index].role == 1) {
                    //狼人队友
                    mSeats[index].actionType = 13;
                }
            }
        }
        refreshAllSeat();
        notifyWolfOperationTip(info);

    }

    @Override
    public void onWWHunterNotification(Types.SHunterNotifyInfo info) {
        LogFacade.info("WerewolfModel", "onWWHunterNotification, arrived time:%s", System.currentTimeMillis());
        if (info.killed_by_witch) {
            notifyRoomMessage(true, R.string.ww_werewolf_hunter_tip3);
        } else {
            for (WerewolfSeatStatus seat : mSeats) {
                if (seat.seatStatus == 4 && seat.role != 5)  {
                    seat.actionType = 7;
                } else {
                    seat.actionType = 0;
                }
            }

            refreshAllSeat();
            setMiddleButtonAction(3);
        }
        notifyHunterTip(info);
    }

    @Override
    public void onWWAvengerNotification(boolean isTaskBegin) {
        // intentionally left empty
    }

    // All seat roles are cleared first, so a new role prompt replaces stale roles from an earlier
    // game; then my own seat and any company seats are filled. Without a valid seat, only mRole is
    // stored.
    @Override
    public void onWWRoleNotification(Types.SRoleNotifyInfo info) {
        int role = info.role;
        LogFacade.info("WerewolfModel", "Role received: " + role);
        IWWCallback.IWWGameRole gameRole = NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class);
        if (mSeatIndex >= 0 && mSeatIndex < mSeats.length) {
            if (isValidSeat(mMasterSeat)) {
                mSeats[mMasterSeat].isGameMaster = false;
            }

            for(int index = 0; index < mSeats.length; index++) {
                mSeats[index].role = 0;
            }
            mRole = role;

            if(mRole == 3) {
                mCheckMyself = false;
            }
            mSeats[mSeatIndex].role = role;
            refreshAllSeat();
        } else {
            mRole = role;
            LogFacade.error("WerewolfModel", "bad mSeatIndex!!" + mSeatIndex);
        }

        // A new hunter or witch role rearms the one-use action flags for the coming game.
        if(mRole == 5) {
            mHunterHadKilled = false;
            mHunterTargetSeat = -1;
        }
        if(mRole == 4) {
            mWitchHadActioned = false;
        }
        gameRole.onRoleNotify(mRole, !imWatcher());
        // Company seats are given my own role, so teammates show the same card; out-of-range seats
        // are skipped.
        if(info.company != null && info.company.size() > 0) {
            for (Integer friend : info.company) {
                LogFacade.info("WerewolfModel", "wolf friend seat: " + friend);
                if(friend < 0 || friend >= mSeats.length) {
                    continue;
                }
                mSeats[friend].role = getMyRole();
            }
            refreshAllSeat();
        }
    }

    @Override
    public void onWWWolfKillNotification(Types.SWerewolfFriendActionInfo info) {
        // Records each wolf's choice on that wolf's seat so teammates can see it. When the chooser
        // is me, the highlight moves from my previous pick (mKilledSeat) to the new target.
        final int selectSeat = info.actionSeat;
        final int targetSeat = info.targetSeat;
        if(isValidSeat(selectSeat) && isValidSeat(targetSeat)) {
            mSeats[selectSeat].actionTarget = targetSeat;
            if(selectSeat == mSeatIndex) {
                if(isValidSeat(mKilledSeat)) {
                    mSeats[mKilledSeat].actionSelected = false;
                }
                mSeats[targetSeat].actionSelected = true;
                mKilledSeat = targetSeat;
            }
        }
        refreshAllSeat();
        LogFacade.info("WerewolfModel", "onWWWolfKillNotification, target seat:" + info.targetSeat + ", killer:" + selectSeat);
    }

    @Override
    public void onWWWolfPhophetSelectTargetNotification(Types.SWerewolfFriendActionInfo info) {
        // Same bookkeeping as onWWWolfKillNotification, but for the wolf-prophet target choice.
        final int selectSeat = info.actionSeat;
        final int targetSeat = info.targetSeat;
        if(isValidSeat(selectSeat) && isValidSeat(targetSeat)) {
            mSeats[selectSeat].actionTarget = targetSeat;
            if(selectSeat == mSeatIndex) {
                if(isValidSeat(mKilledSeat)) {
                    mSeats[mKilledSeat].actionSelected = false;
                }
                mSeats[targetSeat].actionSelected = true;
                mKilledSeat = targetSeat;
            }
        }
        refreshAllSeat();
        LogFacade.info("WerewolfModel", "onWWWolfPhophetSelectTargetNotification, target seat:" + info.targetSeat + ", killer:" + selectSeat);
    }

    @Override
    public void onWWWitchNotification(Types.SWitchActionInfo info) {
        LogFacade.info("WerewolfModel", "Witch action, dead seat:" + info.deadSeat + ", antidote: " + info.antidote + ", posion:" + info.poison + ", timeout: " + info.timeout + ", saveSelf = " + info.canSaveSelf);
        // The antidote is usable when one remains, the victim seat is valid, and the victim is not
        // me unless self-saving is allowed. The death notice shows whenever an antidote remains
        // and a victim exists, even if it is me.
        boolean canSave = info.antidote > 0;
        boolean isKilledSeatValid = isValidSeat(info.deadSeat);
        boolean useAntidote = isKilledSeatValid && canSave && (info.deadSeat != mSeatIndex || info.canSaveSelf);
        boolean usePoison = info.poison > 0;
        List<Integer> killedSeats = new ArrayList<>();
        if (info.antidote > 0 && isKilledSeatValid) {
            killedSeats.add(info.deadSeat);
            WerewolfDeathNotifyDialog.show(killedSeats);
        }

        if (useAntidote) {
            setSeatDisplayAction(info.deadSeat, 4);
        }
        // With poison, every living seat except the victim becomes a poison target (action 3).
        if(usePoison) {
            for (int index = 0; index < mSeats.length ; index++){
                if(index != info.deadSeat && isAliveUser(index)){
                    setSeatDisplayAction(index, 3);
                }
            }
        }

        if (useAntidote && !usePoison) {
            refreshSeat(info.deadSeat);
        } else if (usePoison) {
            refreshAllSeat();
        }

        // Button 3 (skip) shows when an action is possible. Antidote 1 with no victim and no
        // poison gives (false) → 0; poison only gives (true && true) → 3; antidote 1 with victim
        // seat 4 and no poison gives 3.
        setMiddleButtonAction((isKilledSeatValid || usePoison || !canSave) && (canSave || usePoison) ? 3 : 0);
        notifyWitchTip(info);
    }

    @Override
    public void onWWGuardNotification(Types.SGuardNotifyInfo info) {
        LogFacade.info("WerewolfModel", "guard action notify, last guard:%s, arrived time:%s", info.lastGuard, System.currentTimeMillis());
        for (int seat = 0; seat < mSeats.length; seat++) {
            // The seat guarded last night and dead seats cannot be guarded again; every other
            // seat, including an empty one, gets action 8.
            if (info.lastGuard == seat || mSeats[seat].seatStatus == 3) {//不能连续两晚守同一位玩家
                mSeats[seat].actionType = 0;
            } else {
                mSeats[seat].actionType = 8;
            }
        }

        refreshAllSeat();
        notifyGuardOperationTip(info);
        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_GUARD);
    }

    @Override
    public void onWWProphetNotification(Types.SProphetNotifyInfo info) {
        LogFacade.info("WerewolfModel", "on prophet action, arrive time:%d, timeout:%d", System.currentTimeMillis(), info.timeout);
        // Once everyone has been checked, no seat gets an action. Otherwise only living seats with
        // unknown roles are offered: action 16 in mode 8, else 2. In mode 8, seats already shown
        // as role 3 get 15.
        if (!info.allChecked) {
            for (int seat = 0; seat < mSeats.length; seat++) {
                mSeats[seat].actionTarget = -1;
                mSeats[seat].actionType = 0;
                if (isAliveUser(seat)) {
                    if (mSeats[seat].role == 0) {
                        mSeats[seat].actionType = isMultiCheckGame() ? 16 : 2;
                    } else {
                        mSeats[seat].actionType = 0;
                    }
                    if (isMultiCheckGame() && mSeats[seat].role == 3) {
                        mSeats[seat].actionType = 15;
                    }
                }
            }
        }
        refreshAllSeat();
        notifyProphetOperationTip(info);
        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PROPHET);
    }

    @Override
    public void onWWGrandmaNotification(Types.SProphetNotifyInfo info) {
        LogFacade.info("WerewolfModel", "on grandma action, arrive time:%d, timeout:%d", System.currentTimeMillis(), info.timeout);
        // Same target rules as the prophet prompt; only the sound differs.
        if (!info.allChecked) {
            for (int seat = 0; seat < mSeats.length; seat++) {
                mSeats[seat].actionTarget = -1;
                mSeats[seat].actionType = 0;
                if (isAliveUser(seat)) {
                    if (mSeats[seat].role == 0) {
                        mSeats[seat].actionType = isMultiCheckGame() ? 16 : 2;
                    } else {
                        mSeats[seat].actionType = 0;
                    }
                    if (isMultiCheckGame() && mSeats[seat].role == 3) {
                        mSeats[seat].actionType = 15;
                    }
                }
            }
        }
        refreshAllSeat();
        notifyProphetOperationTip(info);
        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_GRANDMA);
    }

    @Override
    public void onWWWolfPhophetResultNotification(Types.SWerewolfProphetResultInfo info) {
        LogFacade.debug("WerewolfModel", "onWWWolfPhophetResultNotification targetSeat:%d, result: %d", info.targetSeat, info.result);
        boolean res;
        for (int seat = 0; seat < mSeats.length; seat++) {
            mSeats[seat].actionTarget = -1;
            mSeats[seat].actionType = 0;
        }
        refreshAllSeat();
        // A result of 2 is shown as role 1 and any other result as role 10, the same value
        // sendGetStageInfo uses for a checked code of 3.
        res = info.result == 2 ? true : false;
        int prophetResult = res ? 1 : 10;
        onProphetCheckResult(info.targetSeat, prophetResult);
    }

    // Builds one line per vote target, target first and voters after the arrow, with lines joined
    // by newlines. A target of 2 with voters 0 and 4 gives "3号 <-- 1号、5号"; a negative target
    // starts with "弃票". Null votes are skipped.
    public static String formatWolfVoteMsg(List<Types.SWerewolfVoteInfo> voteInfo) {
        String teamVoteStr = "";
        if(voteInfo != null && voteInfo.size() > 0) {
            StringBuilder targetBuilder = new StringBuilder();
            for(Types.SWerewolfVoteInfo vote : voteInfo) {
                if(vote == null) {
                    continue;
                }
                if(vote.targetSeat < 0) {
                    targetBuilder.append((targetBuilder.length() > 0 ? "\n" : "") + "弃票 <-- ");
                } else {
                    targetBuilder.append(String.format((targetBuilder.length() > 0 ? "\n" : "") + "%d号 <-- ", vote.targetSeat+1));
                }
                Iterator<Integer> it = vote.seats.iterator();
                while(it.hasNext()) {
                    targetBuilder.append((it.next() + 1) + "号");
                    targetBuilder.append(it.hasNext() ? "、" : "");
                }
            }
            teamVoteStr = targetBuilder.substring(0, targetBuilder.length());
        }
        return teamVoteStr;
    }//警长竞选上警的座位索引集合



    @Override
    public void onWWVoteResultNotification(Types.SWerewolfVoteResult voteResult) {
        LogFacade.info("WerewolfModel", "on vote result, type: %d, drawCount: %d, size: %d",
                voteResult.voteType, voteResult.drawCount, FP.size(voteResult.voteInfos));
        LogFacade.debug("WerewolfModel", "on vote result, info: %s", JsonHelper.toJson(voteResult));

        // 1.重置警上游戏玩法
        String message = "";
        if (voteResult.voteType == 2) {
            for (int i = 0; i < mSeats.length; i++) {
                mSeats[i].actionSelected = false;
                mSeats[i].attendPolice = false;
                mSeats[i].votePK = false;
                mSeats[i].actionType = 0;
            }
            setMiddleButtonAction(0);
            //当大于1轮上警投票，则上警玩家PK，二者取其一当选警长
            if (voteResult.drawCount == 1) { // 不用PK的情况
                mPoliceSeat = voteResult.voteInfos.get(0).targetSeat;
            } else if (voteResult.drawCount > 1 ) { // 需要PK的情况
                // Only the first drawCount entries, the tied leaders, are marked votePK, and only
                // when the list has at least that many entries and their seats are valid.
                for (int i = 0; i < voteResult.drawCount; i++) {
                    if (voteResult.drawCount <= FP.size(voteResult.voteInfos)
                            && isValidSeat(voteResult.voteInfos.get(i).targetSeat)) {
                        mSeats[voteResult.voteInfos.get(i).targetSeat].votePK = true;
                    }
                }
            } else if(mPoliceSeat == -1) {

            }

            //警长确定：
            //a）上警玩家只有一人，该玩家就当选警长（想上就可以上）
            //b)上警玩家超过一人，经过投票确定当选警长
            //c)无人上警的情况，直接无警长
            //d)有人上警但未选出警长，可重新投票，累计两次后无人当选
            int participantSize = 0; // 参选人数
            if (mPoliceElectionSeats != null) {
                participantSize = mPoliceElectionSeats.size();
            }
            LogFacade.info("WerewolfModel", "[onWWVoteResultNotification] police: %d, participant: %d", mPoliceSeat, participantSize);
            // A sheriff elected with no recorded participants or no vote entries gets the
            // direct-election message; otherwise the vote dialog shows. Either way the no-winner
            // streak resets to 0.
            if (mPoliceSeat >= 0) {
                if (participantSize == 0 || voteResult.voteInfos.size() == 0) {
                    WerewolfRoleResultDialog.show(mPoliceSeat, false, 1);
                    mPoliceElectionDrawCount = 0;
                    message = String.format(participantSize == 0 ?
                            "只有%d号参与竞选，直接当选" : "只剩%d号参与竞选，直接当选", mPoliceSeat+1);
                } else {
                    WerewolfVoteDialog.show(voteResult);
                    mPoliceElectionDrawCount = 0;
                }
            } else if (participantSize > 0) {
                if (mPoliceElectionDrawCount == 2) {
                    WerewolfRoleResultDialog.show(mPoliceSeat, false, 1);
                    mPoliceElectionDrawCount = 0;
                    message = "无人当选警长";
                } else {
                    WerewolfVoteDialog.show(voteResult);
                    mPoliceElectionDrawCount++;
                }
            } else {
                WerewolfRoleResultDialog.show(mPoliceSeat, false, 1);
                mPoliceElectionDrawCount = 0;
                message = "无人上警，没有警长";
            }

            // The candidate list is used only once, so a new speech phase must set it again.
            mPoliceElectionSeats = null;

            for (int i = 0; i < mSeats.length; i++) {
                mSeats[i].actionSelected = false;
                mSeats[i].attendPolice = false;
                mSeats[i].actionType = 0;
            }
            // Police flags are fully reset when a single winner emerged or no sheriff exists;
            // after a tie the votePK marks set above remain.
            if (voteResult.drawCount == 1 || mPoliceSeat == -1) {
                resetAttendPolice();
            }
            refreshAllSeat();
        } else {
            // After the wolf kill vote, the final dialog shows only to living players outside
            // six-seat modes. My kill pick is then forgotten and the tip switches to the
            // after-operation text.
            if (voteResult.voteType == 1) {
                LogFacade.info("WerewolfModel", "receive wolf kill result");
                if (isAliveUser(mSeatIndex) && !is6Game()) {
                    WerewolfKillResultDialog.show(voteResult);

                }
                // 重置最终刀人后，提示用户处
                if (isValidSeat(mKilledSeat)) {
                    mSeats[mKilledSeat].actionTarget = -1;
                    mKilledSeat = -1;
                }
                setAllSeatAction(0);
                notifyAfterOperationTip();
            } else if (voteResult.voteType == 3) {
                LogFacade.info("WerewolfModel", "receive vote result, drawCount: " + voteResult.drawCount + ", vote size: " + FP.size(voteResult.voteInfos));

                // Day vote: old PK marks are cleared, and tied leaders are marked again only when
                // drawCount > 1 and at least two entries exist.
                for (int i = 0; i < mSeats.length; i++) {
                    mSeats[i].votePK = false;
                }
                if (voteResult.drawCount > 0
                        && voteResult.voteInfos != null
                        && voteResult.voteInfos.size() != 0) {
                    if (voteResult.drawCount == 1) {
                        // 不用PK的情况
                    } else if (voteResult.drawCount > 1 && voteResult.voteInfos.size() >= 2) { // 需要PK的情况
                        for (int i = 0; i < voteResult.drawCount; i++) {
                            if (voteResult.drawCount <= FP.size(voteResult.voteInfos)
                                    && isValidSeat(voteResult.voteInfos.get(i).targetSeat)) {
                                mSeats[voteResult.voteInfos.get(i).targetSeat].votePK = true;
                            }
                        }
                    }
                }

                NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onVoteResult(voteResult);

                LogFacade.debug("WerewolfModel", "isBoomByVoteKill :" + isBoomByVoteKill(voteResult));
                if (isBoomByVoteKill(voteResult)) {
                    WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_AVENGER_BOMB);
                }

                notifyTip(0, R.string.ww_werewolf_normal_tip8);
                setAllSeatAction(0);
                refreshAllSeat();
            }
        }
        // A judge message replaces the per-vote summary when one of the police branches produced
        // text.
        notifyRoomMessage(!TextUtils.isEmpty(message) ?
                buildRoomMessage(getString(R.string.ww_werewolf_judge), message) :
                buildVoteRoomMessage(voteResult));
    }

    @Override
    public void onWWPlayerStatusChangedNotification(Types.SPlayerStatusChangeInfo playerStatusChangeInfo) {
        LogFacade.debug("WerewolfModel", "onWWPlayerStatusChangedNotification: type" + playerStatusChangeInfo.statusType);
        // statusType 1 updates the police attendance shown on the seat; statusType 2 copies the
        // offline flag into mKeyInfo, so mKeyInfo must be present. The change info's player list
        // is indexed by seat number.
        for (int i = 0; i < playerStatusChangeInfo.seats.size(); i++) {
            int seat = playerStatusChangeInfo.seats.get(i);
            Types.SWerewolfPlayerInfo playerInfo = playerStatusChangeInfo.players.get(seat);
            if (!isValidSeat(seat)) {
                continue;
            }
            if (playerStatusChangeInfo.statusType == 1) {
                mSeats[seat].attendPolice = playerInfo.stageTag == 2;
                LogFacade.debug("WerewolfModel", "onWWPlayerStatusChangedNotification: attend" + mSeats[seat].attendPolice);
            } else if (playerStatusChangeInfo.statusType == 2) {
                mKeyInfo.players.get(seat).offline = playerStatusChangeInfo.players.get(seat).offline;
            }
            refreshSeat(seat);
        }
    }


    @Override
    public void onWWGameFinishNotification(Types.SGameFinishInfo gameFinish) {
        LogFacade.info("WerewolfModel", "on game finish, game result: %d, replayUrl: %s, shareUrl: %s, timeout: %d",
                gameFinish.gameResult, gameFinish.playbackUrl, gameFinish.shareUrl, gameFinish.timeOut);

        // 1.保存同局玩家
        if (mKeyInfo != null && mKeyInfo.players != null) {
            List<Long> targetUids = new ArrayList<>();
            for (int i = 0; i < mKeyInfo.players.size(); i++) {
                targetUids.add(mKeyInfo.players.get(i).uid);
            }
            userModel().saveSameGameUsers(targetUids, gameFinish);
        }

        // 2.赋予座位所有角色
        for (int i = 0; i < gameFinish.roles.size(); i++) {
            int seat = gameFinish.roles.get(i);
            mSeats[i].role = seat;
            LogFacade.info("WerewolfModel", "[onWWGameFinishNotification], index: %d, role: %d", i, seat);
        }

        // 3.通知游戏结束
        sGameSession = System.currentTimeMillis();
        // sendFinishGame reports speech statistics and sends the finish request with the last game
        // id.
        sendFinishGame(gameFinish.lastGameId, true);

        WerewolfRookieManager.instance().markGameResult(gameFinish.gameResult);

        mReplayUrl = gameFinish.playbackUrl;//保存战报回放Url

        if (!StringUtils.isNullOrEmpty(gameFinish.shareUrl)) {
            GameDialogManager.instance().add(new GameDialogManager.MagicEndingData(gameFinish.shareUrl), false);
        }

        final WerewolfResultModel model = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        model.cache(gameFinish, this);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWolfReplayNotify.class).onReplayNotify(!FP.empty(getReplayUrl()));
        // Result 11 shows a confirm dialog whose OK button quits the game, and notifies observers
        // at once. Other results wait 500 ms and then either notify observers or hand the info to
        // the result model when it asks to delay.
        if (gameFinish.gameResult == 11) {
            WerewolfConfirmDialog.show(4, null, new WerewolfCommonDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                }
            });
            // Observers get the timeout in milliseconds; the server sends it in seconds.
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameFinish.class).onGameFinish(gameFinish.gameResult, gameFinish.timeOut * 1000);
        } else {
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (model.isFinishDelay()) {
                        model.cacheFinishInfo(gameFinish);
                    } else {
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameFinish.class).onGameFinish(gameFinish.gameResult, gameFinish.timeOut * 1000);
                    }
                }
            }, 500);

        }
        notifyGameOverTip();
    }

    @Override
    public void onWWGameMasterNotification(int seatIndex) {
        LogFacade.info("WerewolfModel", "onWWGameMasterNotification, seatIndex:" + seatIndex);
        // The old master's flag is cleared before the new one is set, so at most one seat shows as
        // master even if both indices are the same.
        if (isValidSeat(mMasterSeat)) {
            mSeats[mMasterSeat].isGameMaster = false;
            refreshSeat(mMasterSeat);
        }
        if (isValidSeat(seatIndex)) {
            mSeats[seatIndex].isGameMaster = true;
            refreshSeat(seatIndex);
        }

        int oldMasterSeatIndex = mMasterSeat;
        this.mMasterSeat = seatIndex;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameMasterNotify.class).onGameMasterNotify(oldMasterSeatIndex, mMasterSeat);
    }

    @Override
    public void onWWGameDroppedNotification() {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onGameDropped();
    }

    @Override
    public void onWWWolfBeingKickedNotification(String reason) {
        Log.d("WerewolfModel", "onWWWolfBeingKickedNotification");

        NotificationCenter.INSTANCE.getObserver(IWWCallback.IKicked.class).onBeingKicked(reason);
    }

    @Override
    public void onWWolfWatcherKickedNotification(String reason) {
        Log.d("WerewolfModel", "onWWolfWatcherKickedNotification");
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IKicked.class).onBeingKicked(reason);
    }

    @Override
    public void onWWServerTextNotification(Types.SServerTextInfo textInfo) {
        LogFacade.info("WerewolfModel","onWWServerTextNotification:%s,voiceMsgId：%d,notifyType:%s，",textInfo.content,textInfo.voiceMsgId,textInfo.notifyType);

        // 1.系统消息，从服务器取
        if (!TextUtils.isEmpty(textInfo.content)) {
            if (textInfo.notifyType == 1) {//居中提示
                if (textInfo.toastType == 0) {
                    ToastUtil.showCenter(textInfo.content);
                } else {
                    MFToast.showToast(textInfo.toastType, textInfo.content);
                }
            } else if (textInfo.notifyType == 2) {
                notifyRoomMessage(false, textInfo.content);
            } else if (textInfo.notifyType == 3) {
                notifySpecialRoomMessage(false, textInfo.senderName, textInfo.content);
            } else if (textInfo.notifyType == 4) {
                notifyRoomMessage(buildRoomMessage(true, textInfo.content));
            } else if (textInfo.notifyType == 5) {//夜间消息
                notifyNightRoomMessage(textInfo.content);
            }
        }
        // 2.播放语音
        if (textInfo.voiceMsgId != 0) {
            // The voice id is passed as a string key to the audio manager.
            WerewolfAudioManager.play(textInfo.voiceMsgId+"");
        }
    }

    @Override
    public void onWWUserPrivNotification(Types.SWerewolfUserPrivInfo privInfo) {
        if (privInfo.uid != NativeMapModel.myUid()) {
            userModel().onWWUserPrivNotification(privInfo);
        }

        int index;
        boolean validSeat;

        if (getGameTemplate() == 2) {
            index= SpyModel.instance.getSeatIndexByUid(privInfo.uid);
            validSeat=SpyModel.instance.isValidSeat(index);
        }else {
            index = getSeatIndexByUid(privInfo.uid);
            validSeat=isValidSeat(index);
        }

        if (validSeat) {
            refreshSeat(index);
        }
    }

    @Override
    public void onWWSetRoomPublicNotification(final Types.SWerwolfSetRoomPublicBroadcast info) {
        LogFacade.info("WerewolfModel", "onWWSetRoomPublicNotification:%s", JsonHelper.toJson(info));
        // A watcher with a reason is kicked. Anyone else switches the room to public: the private
        // id is zeroed, the public id stored and the seated uids captured for the match view.
        if(imWatcher() && !StringUtils.isNullOrEmpty(info.reason)) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IKicked.class).onBeingKicked(info.reason);
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWFastStartCoin.class).onFastStartCoinUpdate(0);
            mPrivateRoomId = 0;
            mPublicRoomId  = info.publicRoomId;
            matchDatas.clear();
            mPublicGameCostCoinCount = null;
            for (int i =0; i < mSeats.length; i++) {
                long uid = getUidBySeat(i);
                if (uid > 0) {
                    MatchData data = new MatchData();
                    data.uid = uid;
                    matchDatas.add(data);
                }
            }
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IRoomIdChangeCallback.class).onRoomIdChange();
            LogFacade.info("WerewolfModel", "MatchData:%s", JsonHelper.toJson(matchDatas));
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IDismissCallback.class).onDismissCallback();
            // Mode 1 rejoins the new public room on the next loop turn: it quits the current game,
            // then feeds a synthetic room info (with the current template) through
            // onReceiveGameRoomInfo.
            if(info.setPublicMode == 1) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onShowMatchView(matchDatas);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final List<MatchData> datas = new ArrayList<>();
                        for (int i =0; i < mSeats.length; i++) {
                            long uid = getUidBySeat(i);
                            if (uid > 0) {
                                MatchData data = new MatchData();
                                data.uid = uid;
                                datas.add(data);
                            }
                        }
                        LogFacade.info("WerewolfModel", "refresh MatchData:%s", JsonHelper.toJson(matchDatas));
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.ICleanChatCallback.class).onCleanChat();
                        quitGame();
                        Types.SWerewolfGameRoomInfo gameRoomInfo = new Types.SWerewolfGameRoomInfo();
                        gameRoomInfo.gameMode = info.gamemode;
                        gameRoomInfo.sid = info.sid;
                        gameRoomInfo.ssid = info.ssid;
                        gameRoomInfo.publicRoomId = info.publicRoomId;
                        gameRoomInfo.gameTemplate = mGameTemplateType;
                        gameRoomInfo.token = info.token;
                        onReceiveGameRoomInfo(nativemap.java.Types.TRoomResultType.kRoomResultTypeOk, gameRoomInfo);
                    }
                }, 0);
            } else if (info.setPublicMode == 2) {
                notifyReadyTip();
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onShowMatchView(matchDatas);
                NotificationCenter.INSTANCE.getObserver(IWWCallback.ICleanChatCallback.class).onCleanChat();
                setMiddleButtonAction(1);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onPublicView(true);
                    }
                }, 2000);
            } else {
                notifyReadyTip();
                if (isGameMasterFromSeatIndex(mSeatIndex)) {
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.ISetGamePublic.class).onSetGamePulic(nativemap.java.Types.TRoomResultType.kRoomResultTypeOk, mPrivateRoomId);
                    setMiddleButtonAction(1);
                }
            }
        }
    }

    public void addJoinGameMsg() {
        notifyRoomMessage(buildRoomMessage(true, getString(R.string.ww_werewolf_enter_math_game)));
    }

    public void addMasterMsg() {
        if(mMasterSeat == mSeatIndex) {
            notifyRoomMessage(buildRoomMessage(true, getString(R.string.ww_werewolf_normal_tip7)));
        }
    }

    @Override
    public void onWWRefreshMyGameInfoNotification() {
        LogFacade.info("WerewolfModel", "mark dirty data fight&forbidden");
        mFightHistoryDirty = true;
        mGameForbiddenInfoDirty = true;
        userModel().setTaskCountStatusDirty();
    }
    @Override
    public void onWWExtraGameStartNotification() {
        // Every seat whose status is not 10 is set to ready (2), whether or not a player sits in
        // it.
        for (int i = 0; i < mSeats.length; ++i) {
            if (mSeats[i].seatStatus != 10) {
                mSeats[i].seatStatus = 2;
            }
        }
        refreshAllSeat();
    }

    private String getDrawString(int mDrawCount, List<Types.SWerewolfVoteInfo> infoList, int errorStateResId) {
        return joinSeatNums(mDrawCount, infoList) + MakeFriendsApplication.getApplication().getString(errorStateResId);
    }

    // Numbers the first count targets, one-based: targets 1 and 4 with count 2 give "2号、5号".
    private String joinSeatNums(int count, List<Types.SWerewolfVoteInfo> seats) {
        String drawWerewolfCountStr = "";
        if(seats == null || seats.size() == 0) {
            return drawWerewolfCountStr;
        }
        int seatCount = Math.min(count, seats.size());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < seatCount; i++) {
            int number = seats.get(i).targetSeat + 1;
            builder.append(String.format("%d号", number));
            if(i != count - 1) {
                builder.append("、");
            }
        }
        drawWerewolfCountStr = builder.toString();
        return drawWerewolfCountStr;
    }

    @Override
    public int getReportGameType() {
        int gameType = mGameMode + 1;

        if(mJoinGameByWay != 1) {
            if(mGameMode == 2) {
                gameType = 6;
            }else if(mGameMode == 0) {
                gameType = 7;
            }else if(mGameMode == 9) {
                gameType = 13;
            }else if(mGameMode == 8) {
                gameType = 14;
            }else if(mGameMode == 7) {
                gameType = 15;
            }else if(mGameMode == 1) {
                gameType = 17;
            }else if(mGameMode == 5) {
                gameType = 18;
            }else if(mGameMode == 3) {
                gameType = 25;
            }
        } else {
            if(mGameMode == 7) {
                gameType = 9;
            }else if(mGameMode == 5) {
                gameType = 10;
            }else if(mGameMode == 9) {
                gameType = 11;
            }else if(mGameMode == 8) {
                gameType = 12;
            }else if(mGameMode == 3) {
                gameType = 24;
            }
        }

        if(WerewolfModel.instance.getGameRegion() == 500) {
            if(mGameMode == 2) {
                gameType = 20;
            } else if(mGameMode == 3) {
                gameType = 26;
            }
        }

        LogFacade.debug("WerewolfModel", "getGameType: %s", gameType);
        return gameType;
    }


    /**
     * 上报分享事件
     * @param tabId 分享页面
     * @param functionId 分享入口
     * @param shareChannel 分享渠道
     */
    public static void reportShareEvent(int tabId , int functionId , int shareChannel){
        JSONObject json = new JSONObject();
        try {
            json.put("tab_id",tabId );
            json.put("function_id",functionId);
            json.put("share_channel",shareChannel);
            // Only function 3 adds an extra key, chosen by tab: tab 6 adds the last cj type once
            // and clears it, tab 12 the last PK key and tab 13 the last game id.
            if(functionId == 3 ){
                if(tabId == 6  && !TextUtils.isEmpty(WereWolfStatistics.lastCjType)){
                    json.put("cj_type",WereWolfStatistics.lastCjType);
                    //上报一次 置空
                    WereWolfStatistics.lastCjType = "";
                }else if(tabId == 12 ){
                    json.put("pk_key",ShareStatisticHelper.getLastPKKey());
                }else if(tabId == 13 ){
                    json.put("gid",ShareStatisticHelper.getLastGameId());
                }
            }

            WereWolfStatistics.reportBaseEvent(json , "20014333");
        } catch (Exception e) {
            LogFacade.exception("WerewolfModel", "reportShareEvent error ", e);

        }
    }

    /**
     * 上报进入游戏各阶段耗时
     * @param joinGameResultCode 错误码
     */
    public void reportStartGameEvent(int joinGameResultCode){
        // Each duration is counted only when its end stamp is later than its start stamp, so a
        // stage that never ran reports 0. A room stamp of 1000 and a channel stamp of 1800 give
        // ent_room_time 800.
        long entRoomTime = 0 ;//单位ms 游戏房间返回的时长
        long enChannelTime = 0 ;//加入频道时长
        long entServiceTime = 0 ;//加入游戏服务器时长
        if (mStatJoinChannelTimestamp > mStatGetRoomTimestamp) {
            entRoomTime = mStatJoinChannelTimestamp - mStatGetRoomTimestamp;
        }
        if (mStatJoinGameTimestamp > mStatJoinChannelTimestamp) {
            enChannelTime = mStatJoinGameTimestamp - mStatJoinChannelTimestamp;
        }
        if (mStatJoinGameEndTimestamp > mStatJoinGameTimestamp) {
            entServiceTime = mStatJoinGameEndTimestamp - mStatJoinGameTimestamp;
        }
        Log.d("WerewolfModel","getRoomTime:" + entRoomTime + ",join channelTime:" + enChannelTime + ",joinRoomTime: " + entServiceTime + ",code:" + joinGameResultCode);

        JSONObject json = new JSONObject();
        try {
            json.put("ent_room_time",entRoomTime);
            json.put("ent_room_error_code",joinGameResultCode);
            json.put("ent_channel_time",enChannelTime);
            json.put("ent_server_time",entServiceTime);
            WereWolfStatistics.reportJudgeEvent(json , "20014109");
        } catch (Exception e) {
            LogFacade.info("WerewolfModel",  "reportStartGameEvent error ", e);

        }
    }
    // Lists the top canVoteCount targets, one per line, and then one abstain line for each entry
    // whose target is negative.
    public String getVoteResult(int canVoteCount, List<Types.SWerewolfVoteInfo> infoList) {
        if(infoList == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            int count = Math.min(canVoteCount, infoList.size());

            for(int i = 0; i < count; i++) {
                sb.append(getOneVoteResult(infoList.get(i), R.string.ww_werewolf_vote_result_to));
                if(i < count - 1) {
                    sb.append("\n");
                }
            }

            int voteInfoSize = infoList.size();
            for(int i = 0; i < voteInfoSize; i++) {
                Types.SWerewolfVoteInfo voteInfo = infoList.get(i);
                if(voteInfo.targetSeat < 0) {
                    sb.append("\n");
                    String seats = joinSeatNums(voteInfo.seats);
                    String giveUpVote = MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_vote_result_give_up, seats);
                    sb.append(giveUpVote);
                }
            }
            return sb.toString();
        }
    }

    // The resource string is a format that receives the one-based target seat, and the joined
    // voter numbers follow it.
    private String getOneVoteResult(Types.SWerewolfVoteInfo voteInfo, int errorStateResId) {
        if(voteInfo == null) {
            return "";
        }
        String format = MakeFriendsApplication.getApplication().getString(errorStateResId);
        int targetSeat = voteInfo.targetSeat + 1;
        String seatIndex = String.format(format, targetSeat);

        String voteSeats = joinSeatNums(voteInfo.seats);

        return seatIndex + voteSeats;
    }

    // Converts zero-based seats to one-based numbers joined with "、": seats 0, 2 and 5 give
    // "1号、3号、6号".
    private String joinSeatNums(List<Integer> seats) {
        String voteSeats = "";
        if(seats == null || seats.size() == 0) {
            return voteSeats;
        }
        StringBuilder seatSb = new StringBuilder();
        int count = seats.size();
        for (int i=0; i < count; i++) {
            int seatStr = seats.get(i) + 1;
            seatSb.append(String.format("%d号", seatStr));
            if(i != count -1) {
                seatSb.append("、");
            }
        }
        voteSeats = seatSb.toString();
        return voteSeats;
    }

    public boolean isFirstDayNight() {
        // True only on day 1 in stage 4, the window in which first-night kill protection applies.
        return getDay() == 1 &&isCurrentStage(4);
    }

    // 超出范围的来源类型映射为可用的类型
    private static int adjuestFromType(int fromType) {
        // Values 0 to 100 pass through unchanged. Of the larger values, 107 becomes 5 and every
        // other one becomes 2, so 104 or 109 join as 2.
        if (fromType < 0 || fromType > 100) {
            if (fromType == 107) {
                fromType = 5;
            } else {
                fromType = 2;
            }
        }
        return fromType;
    }

    @Override
    public void onJoinChannelSuccessNotification() {
        // The entry code is normalised for the join request, while mJoinGameByWay keeps the raw
        // code for statistics.
        int fromType = adjuestFromType(mJoinGameByWay);
        LogFacade.debug("WerewolfModel", "onJoinChannelSuccessNotification current sid: %d", mCurrentSid);

        // A push subscription is keyed on "sid:sid" for the channel just joined; no subscription
        // is made after a failed channel (-1).
        if (mCurrentSid != -1) {
            MakeFriendsApplication.instance().getModel(PushModel.class).subscribe(mCurrentSid + ":" + mCurrentSid);
        }
        WerewolfRoomStarModel.instance.forceReqStarBriefConfig();

        // The game join goes to the model for the current template; each branch clears speak
        // statistics and chat first, so messages from the previous room do not linger.
        if (mGameTemplateType == 1) {
            LogFacade.info("WerewolfModel", "onJoinChannelSuccessNotification");
            mSpeakPercentage = null;
            joinWerewolfChannelType = 0;
            sendJoinGame(fromType, 0);
            clearMsg();
        } else if (mGameTemplateType == 2) {
            LogFacade.info("WerewolfModel", "onJoinChannelSuccessNotification spy");
            mSpeakPercentage = null;
            joinWerewolfChannelType = 0;
            SpyModel.instance.sendJoinGame(fromType, 0);
            clearMsg();
        } else if (mGameTemplateType == 3) {
            LogFacade.info("WerewolfModel", "onJoinChannelSuccessNotification guard");
            mSpeakPercentage = null;
            joinWerewolfChannelType = 0;
            GuardModel.instance.sendJoinGame(fromType, 0);
            clearMsg();
        } else {
            LogFacade.info("WerewolfModel", "onJoinChannelSuccessNotification, but not werewolf channel");

        }
    }

    @Override
    public void onJoinChannelFailedNotification(int reason) {
        LogFacade.error("WerewolfModel", "onJoinChannelFailedNotification, reason: %d", reason);
        // The sid is reset, and observers receive the join error code 3 and the timeout-quit
        // signal.
        mCurrentSid = -1;

        // Only a failure after a successful create-room ack (type 1) is reported as a start-game
        // failure, using the channel failure reason as the code.
        if (joinWerewolfChannelType == 1){
            joinWerewolfChannelType = 0;
            mStatJoinGameTimestamp = System.currentTimeMillis();
            reportStartGameEvent(reason);
        } else if (joinWerewolfChannelType == 2){
            joinWerewolfChannelType = 0;
            mStatJoinGameTimestamp = System.currentTimeMillis();
        }

        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(3, -1, null);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.TimeOutQuitChannel.class).onTimeOutQuit();
    }

    @Override
    public void sendJoinGame(final Types.TRoomResultType result, final Types.SWerewolfJoinGameResultInfo info) {
        final int seat = info.seat;
        final boolean isJoin = info.isJoin;
        final int timeout = info.timeout;
        String errMsg = info.errMsg;
        mGameRoleRules = info.roleRule;
        mGameWinRules = info.winCondition;
        exitGameWaitingTime = info.exitGameWaitingTime;

        if (sGameSession == 0) {
            sGameSession = System.currentTimeMillis();
        }

        LogFacade.info("WerewolfModel", "sendJoinGame ack, result:" + result + ", seat:" + seat);
        mStatJoinGameEndTimestamp = System.currentTimeMillis();
        // Besides ok, "already in game" and "auto on tree" count as success. On any other result a
        // joining user gets the converted error, leaves the channel, and the match view is hidden
        // two seconds later.
        if (result != Types.TRoomResultType.kRoomResultTypeOk && result != Types.TRoomResultType.kRoomResultTypeAlreadyInGame && result != Types.TRoomResultType.kRoomResultTypeAutoOnTree) {
            LogFacade.info("WerewolfModel", "sendJoinGame ack, with error code:" + result);
            if (isJoin) {
                int errorType = convertJoinFailType(result);
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(errorType, -1, errMsg);
                SdkWrapper.quitChannel();
            }
            reportStartGameEvent(result.getValue());
            if (isJoin) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onHideMatchView(result, isJoin);
                    }
                }, 2000);
            }
            return;
        }

        if (isJoin) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(1, mGameMode, null);
            mShowDeadGuide = false;
            mSeatIndex = seat;
            // A forbidden user in a public room gets button 12, a seated user the ready button,
            // and a watcher button 10; sendGetStageInfo then supplies the full snapshot.
            if (isForbidden() && !isPrivateRoom()) {
                setMiddleButtonAction(12);
            } else if (isValidSeat(mSeatIndex)) {
                setMiddleButtonAction(1);
            } else {
                setMiddleButtonAction(10);
            }
            sendGetStageInfo();
            mReadyTimeout = timeout;
            reportStartGameEvent(0);

            if (!imWatcher()) {
                userModel().sendBroadcastSelfPriv();
            }


            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onHideMatchView(result, isJoin);
                    if (isForbidden() && !isPrivateRoom()) {
                        showNoPermitToSeatToast();
                    }
                }
            }, 2000);
        } else {
            LogFacade.info("WerewolfModel", "sendJoinGame ack, user is leave");
        }

        // A non-empty mic token is passed with the join/leave flag to open or close the mic
        // whitelist.
        if (info.micToken.length() > 0) {
            SdkWrapper.instance().openMicWhiteList(isJoin, 1494133388L, info.micToken);
        }

    }

    @Override
    public void sendReady(Types.TRoomResultType result) {
        LogFacade.info("WerewolfModel", "send Ready ack:" + result);
        // An ok result or a wrong-stage result is silent; anything else tells observers that ready
        // failed.
        if (result == Types.TRoomResultType.kRoomResultTypeOk || result == Types.TRoomResultType.kRoomResultTypeWrongStageReq) {
            return;
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onReadyFail();
    }

    @Override
    public void sendChangeSeat(Types.TRoomResultType result, int newSeat) {
        LogFacade.info("WerewolfModel", "sendChangeSeat ack: " + result + ", new seat=" + newSeat);
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (newSeat == mSeatIndex) {
                ToastUtil.show(getString(R.string.ww_werewolf_seat_have_player));
            }
            mSeatIndex = newSeat;
            canChangeSeat = true;
        } else if(result == Types.TRoomResultType.kRoomResultTypeTooOften) {
            canChangeSeat = false;
            ToastUtil.show(R.string.ww_werewolf_change_seat_too_often);
        } else {
            ToastUtil.show(R.string.ww_werewolf_seat_have_player);
        }
    }

    @Override
    public void sendWolfKill(Types.TRoomResultType result) {
        Log.d("WerewolfModel", "sendWolfKill ack:" + result);
    }

    @Override
    public void sendGuardAction(Types.TRoomResultType result, int seat) {
        LogFacade.info("WerewolfModel", "sendGuardAction seat: %d, result: %s", seat, result);
    }

    @Override
    public void sendWitchAction(Types.TRoomResultType result) {
        LogFacade.debug("WerewolfModel", "[sendWitchAction], result: %d", result);
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            switch (mWitchActionType) {
                case 2:
                    notifyRoomMessage(true, R.string.ww_werewolf_witch_tip2, mWitchSeatIndex+1);
                    break;
                case 3:
                    notifyRoomMessage(true, R.string.ww_werewolf_witch_tip1, mWitchSeatIndex+1);
                    break;
                default:
                    break;
            }
            setAllSeatAction(0);
        } else {
            mWitchHadActioned = false;
        }
    }

    @Override
    public void sendProphetCheck(Types.TRoomResultType result, int seat, boolean isWolf, boolean noShow) {
        LogFacade.info("WerewolfModel", "prophet check, result=" + result + ", seat=" + seat + ", result=" + isWolf + ", noShow:" + noShow);
    }

    // The checked role is shown on that seat unless it is mine, in which case only mCheckMyself is
    // set. Role 1 counts as wolf for the message, sound and result dialog.
    private void onProphetCheckResult(int seat, int role) {
        notifyAfterOperationTip();

        if (isValidSeat(seat)) {
            if (seat != mSeatIndex) {
                mSeats[seat].role = role;
                refreshSeat(seat);
            } else {
                mCheckMyself = true;
            }
        }

        boolean isWolf = role == 1;
        notifyRoomMessage(true, getString(isWolf ? R.string.ww_werewolf_prophet_tip4 : R.string.ww_werewolf_prophet_tip3, seat + 1));
        if (isWolf) {
            WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PROPHET_WOLF);
        } else {
            WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PROPHET_GOOD);
        }

        WerewolfRoleResultDialog.show(seat, isWolf, 0);
    }

    @Override
    public void sendHunterAction(Types.TRoomResultType result, int seat) {
        LogFacade.info("WerewolfModel", "sendHunterAction, result:" + result.getValue());
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            notifyHunterResultMsgList();
            setAllSeatAction(0);
            setMiddleButtonAction(0);
            refreshAllSeat();
        } else {
            mHunterHadKilled = false;
        }
    }

    @Override
    public void sendVote(Types.TRoomResultType result) {
        LogFacade.info("WerewolfModel", "on send vote result: " + result);
    }

    @Override
    public void sendGameMasterKick(Types.TRoomResultType result) {
        LogFacade.info("WerewolfModel", "sendGameMasterKick ack, result:" + result);
    }

    @Override
    public void sendFinishWords(Types.TRoomResultType result) {
        LogFacade.info("WerewolfModel", "sendFinishWords result:" + result);
    }

    @Override
    public void sendGetInWords(Types.TRoomResultType result) {
        LogFacade.info("WerewolfModel", "sendGetInWords ack result:" + result);
    }

    // The vid lookup uses an HTTP GET instead of the transmit channel. A result with status ok, a
    // non-zero sid and a token is treated as a room info with mode 1 and joined; anything else
    // shows error 5 with a message for codes 1 and 5.
    public void sendGetGameRoomByUserVid(final long vid) {

        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(2);
        String url = String.format(GAME_INFO_BY_VID, NativeMapModel.myUid(), vid);
        LogFacade.info("WerewolfModel", "sendGetGameRoomByUserVid, vid:%d, url:%s", vid, url);
        HttpClient.getAsync(url, new HttpClient.CallBack<CommonModel.SearchRoomByVidRes>() {
            @Override
            public void onFailure(Call call, Exception e) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(5, -1, "网络错误");
                LogFacade.exception("WerewolfModel", "sendGetGameRoomByUserVid fail, reason:%s", e, e.getMessage());
            }

            @Override
            public void onSucceed(Call call, Response response, CommonModel.SearchRoomByVidRes res) {
                LogFacade.info("WerewolfModel", "sendGetGameRoomByUserVid success, sid:%d, gameMode:%d, gameType:%d", res.data.sid, res.data.gameMode, res.data.gametype);
                if (res.status_code == Types.TRoomResultType.kRoomResultTypeOk.getValue() && res.data.sid != 0 && !StringUtils.isNullOrEmpty(res.data.token)) {
                    Types.SWerewolfGameRoomInfo info = new Types.SWerewolfGameRoomInfo();
                    info.sid = res.data.sid;
                    info.token = res.data.token;
                    info.gameMode = 1;
                    info.gameTemplate = res.data.gametype;
                    WerewolfModel.this.onReceiveGameRoomInfo(Types.TRoomResultType.kRoomResultTypeOk, info);
                } else {
                    LogFacade.info("WerewolfModel", "sendGetGameRoomByUserVid status code error, status_code:%d, status_msg:%s", res.status_code, res.status_msg);
                    String tips = "";
                    switch (res.status_code) {
                        case 1:
                            tips = "系统错误";
                            break;
                        case 5:
                            tips = "搜索失败";
                            break;
                    }
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(5, -1, tips);
                }
            }
        });
    }

    public void sendGetGameRoomFromProxy(int template, int gameType, int subGameType) {
        // A punished user gets only the loading dismissal. Otherwise the entry way is set to 1
        // before the proxy request, and the ack arrives in sendGetProxyGameRoom.
        LogFacade.info("WerewolfModel", "[sendGetGameRoomFromProxy] template: %d, type: %d, region: %d", template, gameType, subGameType);
        if (isInPunishTime()) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ILoadingDismiss.class).onLoadingDismiss();
            return;
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(2);
        mJoinGameByWay = 1;
        WerewolfTransmit.sendGetProxyGameRoom(template, gameType, subGameType, this);
    }

    public void sendGetGameRoom(int gameType) {
        sendGetGameRoomWithRegion(gameType, 0);
    }

    // Resets the join timeline and waits mWaitTimeBeforeMatching milliseconds before the proxy
    // request; each delayed request records join way 1 for statistics.
    public void sendGetGameRoomWithRegion(final int gameType, final int region) {
        LogFacade.info("WerewolfModel", "[sendGetGameRoomWithRegion] gameType: %d, regionType: %d", gameType, region);

        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(1);
        mStatGetRoomTimestamp = System.currentTimeMillis();
        mStatJoinChannelTimestamp = 0;
        mStatJoinGameTimestamp = 0;
        mStatJoinGameEndTimestamp = 0;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WereWolfStatistics.sJoinWay = 1;

                LogFacade.info("WerewolfModel", "sendGetGameRoom, after waiting time, gameType:" + gameType);
                WerewolfModel.this.sendGetGameRoomFromProxy(1, gameType, region);
            }
        }, mWaitTimeBeforeMatching);
    }

    // The punishment check runs first, so a punished user gets no prepare event; the ack arrives
    // in sendCreateGameRoom(result, info).
    public void sendCreateGameRoom(int templat) {
        LogFacade.info("WerewolfModel", "sendCreateGameRoom, gameType:" + templat);
        if (isInPunishTime()) {
            return;
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(104);
        WerewolfTransmit.sendCreateGameRoom(templat, this);
        mJoinGameByWay = 104;
        mStatGetRoomTimestamp = System.currentTimeMillis();
        mStatJoinChannelTimestamp = 0;
        mStatJoinGameTimestamp = 0;
        mStatJoinGameEndTimestamp = 0;

    }

    // A normal join records entry way 2; any other join records 103.
    public void sendGetGameRoomById(long roomId, boolean normalJoin) {
        LogFacade.info("WerewolfModel", "sendGetGameRoomById, roomId:" + roomId);
        sendGetGameRoomById(1, roomId, normalJoin ? 2 : 103);
    }

    public void sendGetGameRoomBySid(long sid, long ssid) {
        sendGetGameRoomBySid(sid, ssid, 2);
    }

    public void sendGetGameRoomBySid(long sid, long ssid, int fromType) {
        sendGetGameRoomBySid(sid, ssid, fromType, true);
    }

    // The showLoading flag only controls the prepare event; the request and timeline reset always
    // happen unless punished.
    public void sendGetGameRoomBySid(long sid, long ssid, int fromType, boolean showLoading) {
        LogFacade.info("WerewolfModel", "[sendGetGameRoomBySid] sid: %d, ssid: %d, fromType: %d, showLoading: %b", sid, ssid, fromType, showLoading);
        if (isInPunishTime()) {
            LogFacade.info("WerewolfModel", "[sendGetGameRoomBySid] push time");
            return;
        }
        WerewolfTransmit.sendGetGameRoomBySid(sid, ssid, this);
        if (showLoading) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(2);
        }
        mJoinGameByWay = fromType;
        mStatGetRoomTimestamp = System.currentTimeMillis();
        mStatJoinChannelTimestamp = 0;
        mStatJoinGameTimestamp = 0;
        mStatJoinGameEndTimestamp = 0;
    }

    // The template and way are used unchanged; the ack arrives in sendGetGameRoomById(result,
    // info).
    public void sendGetGameRoomById(int templat, long sid, int way) {
        LogFacade.info("WerewolfModel", "sendGetGameRoomById, roomId:" + sid + ", template:" + templat);
        if (isInPunishTime()) {
            return;
        }

        WerewolfTransmit.sendGetGameRoomById(templat, sid, this);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(2);
        mJoinGameByWay = way;
        mStatGetRoomTimestamp = System.currentTimeMillis();
        mStatJoinChannelTimestamp = 0;
        mStatJoinGameTimestamp = 0;
        mStatJoinGameEndTimestamp = 0;
    }

    @Override
    public void sendGetGameRoomBySid(Types.TRoomResultType result, Types.SWerewolfGameRoomInfo info) {
        LogFacade.info("WerewolfModel", "sendGetGameRoomBySid ack, result: + %s, " + result, JsonHelper.toJson(info));
        onReceiveGameRoomInfo(result, info);
    }

    public void sendSetGameRoomPublic(long roomId) {
        LogFacade.info("WerewolfModel", "sendSetGameRoomPublic, roomId:%d", roomId);
        WerewolfTransmit.sendSetGameRoomPublic(roomId, this);
    }

    // Marks the join stamp, enables the audio filter and sends the join with a seat request unless
    // the mode is forbidden; quitGame sends the matching leave.
    public void sendJoinGame(int cmdSource, int joinRoleType) {
        LogFacade.info("WerewolfModel", "[sendJoinGame], fromType: %d, joinType: %d ,joinWay%d", cmdSource, joinRoleType, WereWolfStatistics.sJoinWay);
        mStatJoinGameTimestamp = System.currentTimeMillis();
        setAudioFilter(true);
        WerewolfTransmit.sendJoinGame(true, cmdSource, joinRoleType, !isForbiddenMode(mGameMode), WereWolfStatistics.sJoinWay, this);
        long cur = System.currentTimeMillis();
        // report at most once an hour
        if (cur > mLastCheckTime + 1 * 60 * 60 * 1000) {
            NativeMapModel.sendReportWerewolf();
            mLastCheckTime = cur;
        }
    }

    // Statistics are reported first, and the speaker log only on a finished game. The
    // interrupt-able time sent is reduced by muted time: 120 s able and 30 s muted send 90.
    // Without statistics, zeros are sent.
    private void sendFinishGame(long ts, boolean openLog) {
        LogFacade.info("WerewolfModel", "sendFinishGame");
        WereWolfStatistics.reportSpeakTimeEvent(mSpeakPercentage);
        if (openLog) {
            SpeakReport.reportSpeakerBehaviour(3, ts, mSpeakPercentage, mTestMicListener);
        }
        if (mSpeakPercentage != null) {
            WerewolfTransmit.sendFinishGame(ts, mSpeakPercentage.allMyMicSpeakingTime, mSpeakPercentage.allMyMicTime,
                    mSpeakPercentage.allMyInterruptTime, mSpeakPercentage.allMyInterruptAbleTime - mSpeakPercentage.allMutedTime, this);
        } else {
            WerewolfTransmit.sendFinishGame(ts, 0, 0, 0, 0, this);
        }
    }

    public void sendReady(boolean ready) {
        WerewolfTransmit.sendReady(ready, this);

    }


    public void sendChangeSeat(int newSeatIndex) {
        WerewolfTransmit.sendChangeSeat(newSeatIndex, this);
    }

    public void sendWolfKill(int seatIndex) {
        WerewolfTransmit.sendWolfKill(seatIndex, this);
        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_WOLF_KILL);
    }

    public void sendProphetCheck(int seatIndex) {
        WerewolfTransmit.sendProphetCheck(seatIndex, this);
    }

    @Override
    public void sendGrandmaCheck(Types.TRoomResultType roomResultType, int seatIndex, int role) {
        onProphetCheckResult(seatIndex, role);
    }

    // The flag allows one shot per role prompt. The timeout is cancelled before sending, and a
    // failed ack clears the flag so the hunter can try again.
    public void sendHunterKill(int seatIndex) {
        LogFacade.info("WerewolfModel", "sendHunterKill, seatIndex:" + seatIndex);
        if (!mHunterHadKilled) {
            LogFacade.info("WerewolfModel", "sendHunterKill, seatIndex:" + seatIndex);
            getMainHandler().removeCallbacks(skillTimeOut);
            mHunterHadKilled = true;
            WerewolfTransmit.sendHunterAction(seatIndex, this);
            mHunterTargetSeat = seatIndex;

        }
    }


    // Same single-use guard as sendHunterKill, for the avenger skill.
    private void sendAvenge(int seatIndex) {
        LogFacade.info("WerewolfModel", "sendAvenge, seatIndex:" + seatIndex);
        if (!mAvengerHadKilled) {
            LogFacade.info("WerewolfModel", "sendAvenge, seatIndex:" + seatIndex);
            getMainHandler().removeCallbacks(skillTimeOut);
            mAvengerHadKilled = true;
            WerewolfTransmit.sendAvengerAction(seatIndex, this);
            mAvengerTargetSeat = seatIndex;
        }

    }


    // Type 2 marks the target with action 10 and type 3 with 11, and both set the used flag; the
    // give-up call (-1, 1) changes no seat marks. The seat is then redrawn, which calls
    // refreshSeat(-1) on give-up.
    public void sendWitchAction(int seatIndex, int actionType) {
        LogFacade.debug("WerewolfModel", "[sendWitchAction], index: %d, type: %d", seatIndex, actionType);
        setAllSeatAction(0);
        WerewolfTransmit.sendWitchAction(seatIndex, actionType, this);
        mWitchActionType = actionType;
        mWitchSeatIndex = seatIndex;
        switch (actionType) {
            case 2:
                mSeats[seatIndex].actionType = 10;
                mWitchHadActioned = true;
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_WITCH_DRUG);
                break;
            case 3:
                mSeats[seatIndex].actionType = 11;
                mWitchHadActioned = true;
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_WITCH_SAVE);
                break;
            default:
                break;
        }
        refreshSeat(seatIndex);
        setMiddleButtonAction(0);
        notifyAfterOperationTip();
    }


    // Stage 13 sends a day vote and stage 15 a police vote; any other stage sends nothing. A seat
    // of -1 abstains and leaves no seat highlighted.
    public void sendVote(int toSeat) {
        if (mKeyInfo != null && mKeyInfo.stageInfo != null) {
            LogFacade.info("WerewolfModel", "send vote: " + toSeat);
            resetAllSeatsSelected();
            if (mKeyInfo.stageInfo.stage == 13) {
                WerewolfTransmit.sendVote(toSeat, this);
                if (toSeat >= 0 && toSeat < mSeats.length) {
                    mSeats[toSeat].actionSelected = true;
                }

            } else if (mKeyInfo.stageInfo.stage == 15) {
                WerewolfTransmit.sendVotePolice(toSeat, this);
                if (toSeat >= 0 && toSeat < mSeats.length) {
                    mSeats[toSeat].actionSelected = true;
                }
            }
        }
    }


    @Override
    public void sendMuteOther(boolean mute) {
        WerewolfTransmit.sendMuteOther(mute, this);
    }


    @Override
    public void sendFinishWords() {
        LogFacade.info("WerewolfModel", "sendFinishWords");
        if (mLastSpeakSeat == mSeatIndex) {
            mHandler.removeCallbacks(autoFinishWords);
        }
        WerewolfTransmit.sendFinishWords(this);
    }


    @Override
    public boolean isSpeakStage() {
        return isDay();
    }


    @Override
    public boolean isGiftStage() {
        return mKeyInfo != null
                && (mKeyInfo.stageInfo.stage == 1
                || mKeyInfo.stageInfo.stage == 12
                || mKeyInfo.stageInfo.stage == 3);
    }

    @Override
    public void sendGetGameUserInfo(long uid) {
        List<Long> list = new ArrayList<>();
        list.add(uid);
        WerewolfTransmit.sendGetGameUserInfo(list, this);
    }

    public void sendGetGameUserInfo(List<Long> list) {
        WerewolfTransmit.sendGetGameUserInfo(list, this);
    }

    @Override
    public void sendGameMasterKick(int seatIndex, boolean isApply) {
        LogFacade.info("WerewolfModel", "sendGameMasterKick seat:" + seatIndex);

        switch (mGameTemplateType) {
            case 2:
                SpyModel.instance.sendGameMasterKick(seatIndex, isApply);
                break;
            case 3:
                GuardModel.instance.sendGameMasterKick(seatIndex, isApply);
                break;
            default:
                WerewolfTransmit.sendGameMasterKick(seatIndex, isApply, this);
                break;
        }
    }


    public void sendGetInWords(boolean isGetInWords) {
        WerewolfTransmit.sendGetInWords(isGetInWords, this);
    }

    @Override
    public void sendChangeJoinType(boolean toWatch) {
        WerewolfTransmit.sendChangeJoinType(!toWatch, !isForbidden(), this);
    }

    @Override
    public void sendChangeJoinType(Types.TRoomResultType resultType, boolean takeSeat, int seatIndex) {
        LogFacade.info("WerewolfModel", "sendChangeJoinType, result:%d  takeSeat:%b seat:%d", resultType.getValue(), takeSeat, seatIndex);
        // On success the room-star leave is sent. A seat-leave resets my old seat to empty (status
        // 0 plus reset) before mSeatIndex takes the server's seat, otherwise the old seat would
        // keep my state.
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            WerewolfRoomStarModel.instance.sendRoomStarLeaveReq(false);
            if (takeSeat) {
                setMiddleButtonAction(1);
            } else if (isForbidden() && !isPrivateRoom()) {
                setMiddleButtonAction(12);
            } else {
                setMiddleButtonAction(10);
            }
            // leaving the seat: clear the old one
            if (!takeSeat && mSeatIndex > -1) {
                mSeats[mSeatIndex].seatStatus = 0;
                mSeats[mSeatIndex].reset();
                refreshSeat(mSeatIndex);
            }
            mSeatIndex = seatIndex;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWatcher.class).onSeatChanged(takeSeat);
        } else if (resultType == Types.TRoomResultType.kRoomResultTypeTreeFullPeople) {
            ToastUtil.show(R.string.ww_viewer_to_seat_full_fail);
        } else {
            ToastUtil.show(R.string.ww_viewer_to_seat_fail);
        }
    }


    private void sendGuard(int seatIndex) {
        // The guard target gets action 12 and a highlight after all other actions are cleared, and
        // the protect sound plays; no other seat may be picked afterwards.
        LogFacade.info("WerewolfModel", "send guard:" + seatIndex);
        notifyRoomMessage(buildRoomMessage(false, getString(R.string.ww_werewolf_guard_tip4, seatIndex + 1)));
        WerewolfTransmit.sendGuardAction(seatIndex, this);
        setAllSeatAction(0);
        mSeats[seatIndex].actionType = 12;
        mSeats[seatIndex].actionSelected = true;

        refreshSeat(seatIndex);
        notifyAfterOperationTip();

        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_GUARD_PROTECT);

    }

    public void sendUseNoFirstKill(String token) {
        LogFacade.info("WerewolfModel", "sendUseNoFirstKill, token " + token);
        WerewolfTransmit.sendUseNoFirstKill(token, this);

    }
    @Override
    public void sendUseNoFirstKill(Types.TRoomResultType result, boolean isNoFirstKill) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IUseNoFirstKill.class).onUserFirstKillResult(isNoFirstKill);
        if (isValidSeat(mSeatIndex)) mSeats[mSeatIndex].killProtect = isNoFirstKill;
        if (isNoFirstKill) {
            userModel().sendGetMyItems();
            giftModel().sendQueryWerewolfCoin();
        }
    }

    @Override
    public void sendAvengerAction(Types.TRoomResultType resultType, int seatIndex) {
        LogFacade.info("WerewolfModel", "sendAvengerAction, result:" + resultType.getValue());
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            notifyAvengerResultMsgList();
            setAllSeatAction(0);
            setMiddleButtonAction(0);
            refreshAllSeat();
        } else {
            mAvengerHadKilled = false;
        }
    }

    public void onFirstActionPressed() {
        // Button 1 readies and 2 unreadies, flipping each other. Button 3 skips the current
        // choice: in stage 13 abstains, in 11 forwards to no one, otherwise a witch gives up the
        // potion and a hunter gives up the shot. Buttons 4 and 5 give up the election, 10 takes a
        // seat, 12 explains the ban and 14 starts matching.
        LogFacade.info("WerewolfModel", "onFirstActionPressed, mMiddleButtonAction:" + mMiddleButtonAction);
        switch (mMiddleButtonAction) {
            case 1:
                sendReady(true);
                setMiddleButtonAction(2);
                break;
            case 2:
                sendReady(false);
                setMiddleButtonAction(1);
                break;
            case 3:
                notifyGiveUpTip();
                if (isCurrentStage(13)) {
                    sendVote(-1);
                    setAllSeatAction(0);
                    setMiddleButtonAction(0);
                    notifyRoomMessage(true, R.string.ww_werewolf_normal_tip6, new Object[0]);
                } else if (isCurrentStage(11)) {
                    sendNextPolice(-1);
                    setAllSeatAction(0);
                    setMiddleButtonAction(0);
                } else {
                    int role = isValidSeat(mSeatIndex) && mSeats[mSeatIndex] != null ? mSeats[mSeatIndex].role : 0;
                    switch (role) {
                        case 4:
                            sendWitchAction(-1, 1);
                            setAllSeatAction(0);
                            refreshAllSeat();
                            setMiddleButtonAction(0);
                            notifyRoomMessage(true, R.string.ww_werewolf_witch_give_up_potion, new Object[0]);
                            return;
                        case 5:
                            getMainHandler().removeCallbacks(skillTimeOut);
                            giveUpSkill();
                            return;
                        default:
                            return;
                    }
                }
                break;
            case 4:
                giveUpAttendPolice();
                closeMyMic();
                sendFinishWords();
                break;
            case 5:
                giveUpAttendPolice();
                break;
            case 10:
                sendChangeToWatch(false);
                break;
            case 12:
                showNoPermitToSeatToast();
                break;
            case 14:
                matchGame();
                break;
            default:
                break;
        }
    }

    private void matchGame() {
        LogFacade.debug(this, "matchGame");
        // A positive cost above my coin balance stops with a toast. Otherwise the seated uids are
        // sent for a permission check with kind 2, and the ack opens the confirm dialog.
        if (publicGameCoin > 0 && publicGameCoin > giftModel().getWerewolfGoldCoinCount()) {
            ToastUtil.show(R.string.ww_werewolf_send_emotion_tip3);
        } else {
            List<Long> uids = new ArrayList<>();
            for (int i = 0; i < mSeats.length; i++) {
                long uid = getUidBySeat(i);
                if (uid > 0) uids.add(uid);
            }
            mPermissionCount = 1;
            sendGetPublicPermission(uids, getGameMode(), 2);
        }
    }


    private void sendGetPublicPermission(List<Long> uids, int gameMode, int kind) {
        LogFacade.info("WerewolfModel", "sendGetPublicPermission gamemode:%d,roomId:%d,consume:%d, uids%s", gameMode, getPrivateRoomId(), kind, JsonHelper.toJson(uids));
        WerewolfTransmit.sendGetPublicPermission(uids, gameMode, getPrivateRoomId(), kind, this);
    }


    private void showMatchDialog() {
        // Confirming sends the second permission check (kind 1), whose ok ack makes the room
        // public.
        WerewolfDialogManager.showOperation(12, new WerewolfDialogManager.SimpleOperationListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                WereWolfStatistics.reportRoomClickEvent(2, 15);
                List<Long> uids = new ArrayList<>();
                for (int i = 0; i < mSeats.length; i++) {
                    long uid = getUidBySeat(i);
                    if (uid > 0) uids.add(uid);
                }
                LogFacade.info(this, "matchGame:%s", JsonHelper.toJson(matchDatas));
                mPermissionCount = 2;
                sendGetPublicPermission(uids, getGameMode(), 1);
            }
        });
    }


    /**
     * 是否属于组团匹配
     */
    boolean isGroupMatching() {
        // Only a private non-nearby master counts. The expected seat count is 6 by default, 9 for
        // modes 0 and 3, 12 for modes 1 and 5, and 10 for mode 7. Fewer occupied seats than
        // expected means group matching: 4 of 6 gives true.
        int supportRoleCount = 6;
        boolean flag = false;
        if (imIGameMaster() && isPrivateRoom() && !isNearby()) {
            switch (getGameMode()) {
                case 0:
                case 3:
                    supportRoleCount = 9;
                    break;
                case 1:
                case 5:
                    supportRoleCount = 12;
                    break;
                case 7:
                    supportRoleCount = 10;
                    break;
            }
            int count = 0;
            for (int i = 0; i < supportRoleCount; i++) {
                long uid = getUidBySeat(i);
                if (uid > 0) count++;
            }
            LogFacade.info(this, "isGroupMatching count%d,playerCount%d", supportRoleCount, count);
            flag = count != supportRoleCount;
        } else {
            LogFacade.info(this, "is not GroupMatching");
        }
        return flag;
    }

    public void onSecondButtonPressed() {
        // Button 5 joins the police election and marks my seat; button 6 picks the speaking order,
        // and onThirdActionPressed below sends the other order.
        switch (mMiddleButtonAction) {
            case 5:
                WerewolfTransmit.sendAttendPolice(true, this);
                notifyRoomMessage(true, getString(R.string.ww_werewolf_police_tip2));
                setMiddleButtonAction(0);
                if (isValidSeat(mSeatIndex)) {
                    mSeats[mSeatIndex].attendPolice = true;
                    refreshSeat(mSeatIndex);
                }
                break;
            case 6:
                policeSpeakOrder(false);
                break;
            default:
                break;
        }
    }

    public void onThirdActionPressed() {
        switch (mMiddleButtonAction) {
            case 6:
                policeSpeakOrder(true);
                break;
            default:
                break;
        }

    }

    public void onSeatPressed(int index) {
        // Ignored without network. The info dialog is checked first, then the seat's action type
        // decides what the tap sends. Most branches end with a full seat refresh, while dead
        // targets for kill, forward and multi-check return without one.
        if (isValidSeat(index) && isConnectNetWork()) {
            checkAndShowWerewolfInfoDialog(index);

            switch (mSeats[index].actionType) {
                case 0:
                    if (isKillProtect(index)) {
                        ToastUtil.show(getString(R.string.ww_werewolf_kill_protect));
                    }
                    changeSeat(index);
                    return;
                case 1:
                    if(!isDead(index)) {
                        sendWolfKill(index);
                        resetAllSeatsSelected();
                        mSeats[index].actionSelected = true;
                    } else {
                        return; //不刷新座位
                    }
                    break;
                case 2:
                    sendProphetCheck(index);
                    setAllSeatAction(0);
                    break;
                // On day 1, poisoning, shooting and avenging go through a confirm dialog; later
                // days send directly. A hunter or avenger who died by vote (and, for the hunter,
                // by shot) also skips the dialog.
                case 3:
                    if (getDay() == 1) {
                        showSecondConfirmDialog(index, 10);
                    } else {
                        sendWitchAction(index, 2);
                    }
                    break;
                case 4:
                    sendWitchAction(index, 3);
                    break;
                case 5:
                    sendVote(index);
                    break;
                case 6:
                    if (!isDead(index)) {
                        sendNextPolice(index);
                    } else {
                        return;
                    }
                    break;
                case 7:
                    if (getDay() == 1 && !isVoteKilled(mSeatIndex) && !isHunterKilled(mSeatIndex)) {
                        showSecondConfirmDialog(index, 9);
                    } else {
                        sendHunterKill(index);
                    }
                    break;
                case 8:
                    sendGuard(index);
                    break;
                case 14:
                    if (getDay() == 1 && !isVoteKilled(mSeatIndex)) {
                        showSecondConfirmDialog(index, 11);
                    } else {
                        sendAvenge(index);
                    }
                    break;
                case 16:
                    if (!isDead(index)) {
                        sendProphetCheck(index);
                        resetAllSeatsSelected();
                        mSeats[index].actionSelected = true;
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }
            refreshAllSeat();
        }
    }

    private void changeSeat(int index) {
        // Seat changes need a valid own seat, a stopped game, an empty target and the seat-jump
        // privilege. Only an unready user (status 1) moves, and a ready user (2) gets a toast. A
        // tap while throttled schedules the throttle's release two seconds later instead of
        // sending.
        if (isValidSeat(mSeatIndex) && !isGamePlaying() && mSeats[index].seatStatus == 0 && mSeats[index].seatStatus != 10) {
            boolean b = haveChangeSeatsPrivilege();
            if (b) {
                if (mSeats[mSeatIndex].seatStatus == 1) {
                    if(canChangeSeat) {
                        sendChangeSeat(index);
                        canChangeSeat = false;
                    } else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canChangeSeat = true;
                            }
                        }, 2 * 1000);
                    }
                } else if (mSeats[mSeatIndex].seatStatus == 2) {
                    ToastUtil.show(R.string.ww_werewolf_change_seat_limit);
                }
            }
        }
    }

    private void checkAndShowWerewolfInfoDialog(int index) {
        // The info dialog shows only for an occupied seat without a pending action, so taps meant
        // as game actions do not also open it. Kill-protected seats never show it.
        if (mKeyInfo != null) {
            boolean b = checkGamingStatus(index);
            if (b && mSeats[index].seatStatus != 0 && mSeats[index].seatStatus != 10) {
                if (isKillProtect(index)) {
                    return;
                }

                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWWolfInfoDialog.class).onShowInfoDialog(index);
                WereWolfStatistics.reportRoomClickEvent(2, 8);
            }
        }
    }


    private boolean checkGamingStatus(int index) {
        boolean result = false;
        LogFacade.info("WerewolfModel", "mSeats[seatIndex].actionType="+mSeats[index].actionType);
        switch (mSeats[index].actionType) {
            case 0:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean isSpecialtyGameType(){
        return getGameMode() == 5;
    }

    private void showSecondConfirmDialog(final int index, final int type) {
        // The dialog counts down the stage's remaining seconds, and OK sends the action matching
        // the dialog type: 9 hunter, 10 poison, 11 avenge.
        WerewolfDialogManager.showOperation(type, getRestSeconds(), new WerewolfDialogManager.SimpleOperationListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                if (type == 9) {
                    sendHunterKill(index);
                } else if (type == 10) {
                    sendWitchAction(index, 2);
                } else if (type == 11) {
                    sendAvenge(index);
                }
            }
        });
    }

    private void giveUpAttendPolice() {
        // Leaving the election posts a message and a countdown tip whose timeout shows the dawn
        // tip, then clears my police and PK flags.
        WerewolfTransmit.sendAttendPolice(false, this);

        notifyRoomMessage(true, getString(R.string.ww_werewolf_police_tip8));

        notifyTip(getRestSeconds(), getString(R.string.ww_werewolf_police_tip7), new TimerListener() {
            @Override
            public void onTimeout() {
                notifyDawn();
            }
        }, false);

        setMiddleButtonAction(0);
        if (isValidSeat(mSeatIndex)) {
            mSeats[mSeatIndex].attendPolice = false;
            mSeats[mSeatIndex].votePK = false;
            refreshSeat(mSeatIndex);
        }
    }

    private void votePoliceMsg(Types.SWerewolfBroadcast broadcast) {
        // stageTag 11 on my seat picks the voter message; everyone else, including watchers, gets
        // the other text.
        if (isValidSeat(getMySeatIndex()) && broadcast.players.get(getMySeatIndex()).stageTag == 11) {
            notifyRoomMessage(false, getString(R.string.ww_werewolf_police_tip4));
        } else {
            notifyRoomMessage(false, getString(R.string.ww_werewolf_police_tip9));
        }
    }

    private void sendNextPolice(int seatIndex) {
        // The final reset after the loop leaves every seat without action or highlight before the
        // refresh.
        WerewolfTransmit.sendFowardPolice(seatIndex, this);

        for (int i = 0; i < mSeats.length; i++) {
            if (i == seatIndex) {
                mSeats[i].actionSelected = true;
                mSeats[i].actionType = 5;
            } else {
                mSeats[i].actionSelected = false;
                mSeats[i].actionType = 0;
            }
        }
        resetAllSeatsActionAndSelected();
        refreshAllSeat();
    }

    private void policeSpeakOrder(boolean sheriffBalotLeft) {
        //1. 警上左边发言， 2. 警上右边发言
        WerewolfTransmit.sendPoliceSpeakOrder(sheriffBalotLeft ? 1 : 2, this);
        setMiddleButtonAction(0);
    }

    private void resetAllSeatsSelected() {
        for (WerewolfSeatStatus status : mSeats) {
            status.actionSelected = false;
        }
    }

    private void resetAllSeatsActionAndSelected() {
        for (WerewolfSeatStatus status : mSeats) {
            status.actionType = 0;
            status.actionSelected = false;
        }
    }

    public void setMiddleButtonAction(int action) {
        // The ready button (1) becomes the match button (14) while group matching. Observers are
        // told only when the code actually changes.
        if (action == 1 && isGroupMatching()) {
            action = 14;
        }
        LogFacade.info("WerewolfModel", "setMiddleButtonAction: %d", action);
        if (mMiddleButtonAction != action) {
            mMiddleButtonAction = action;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onRefreshMiddleButton(mMiddleButtonAction);
        }
    }

    public int getMiddleButtonAction() {
        return mMiddleButtonAction;
    }

    private void updateMiddleButtonAction(Types.SWerewolfBroadcast broadcast) {
        // In stage 1, a seated user's button follows their ready status. An unseated user gets 11
        // when the room is full, 12 when banned from public rooms, otherwise 10. In later stages
        // only watchers during play and stages 2 and 17 clear the button.
        if (broadcast.stageInfo.stage == 1) {
            if (isValidSeat(mSeatIndex)) {
                int status = broadcast.players.get(mSeatIndex).status;
                if (status == 2) {
                    setMiddleButtonAction(2);
                } else if (status == 1) {
                    setMiddleButtonAction(1);
                }
            } else {
                if (!hasEmptySeat()) {
                    setMiddleButtonAction(11);
                } else {
                    if (isForbidden() && !isPrivateRoom()) {
                        setMiddleButtonAction(12);
                    } else {
                        setMiddleButtonAction(10);
                    }
                }
            }
        } else {
            if (imWatcher() && isGamePlaying()) {
                setMiddleButtonAction(0);
            } else if (broadcast.stageInfo.stage == 2 || broadcast.stageInfo.stage == 17) {
                setMiddleButtonAction(0);
            }
        }
    }

    private void clearGameState() {
        // Offline players' seats are emptied, then every seat resets its derived fields. Online
        // players keep their seat status, so the next broadcast need not resend it.
        if (mKeyInfo != null) {
            for (int i = 0; i < mSeats.length; i++) {
                WerewolfSeatStatus seatStatus = mSeats[i];
                Types.SWerewolfPlayerInfo playerInfo = mKeyInfo.players.get(i);
                if (playerInfo.offline) {
                    seatStatus.seatStatus = 0;
                }
                seatStatus.reset();
            }
        }

        // The button is set directly, so observers are not told here; restartGame sets it again
        // through setMiddleButtonAction.
        mMiddleButtonAction = 0;
        mRole = 0;
        mKilledSeat = -1;
        mLastSpeakSeat = -1;
        mPoliceSeat = -1;
        mMyLastSeatStatus = 0;
        mOperationTip = null;
        mLastStage = 12;
        publicGameCoin = 0;
    }

    private void clearGameSeatAction() {
        for (WerewolfSeatStatus status : mSeats) {
            status.actionType = 0;
        }
    }

    private void resetAttendPolice() {
        for (WerewolfSeatStatus seatStatus : mSeats) {
            seatStatus.attendPolice = false;
        }
    }

    private void resetVotePK() {
        for (WerewolfSeatStatus seatStatus : mSeats) {
            seatStatus.votePK = false;
        }
    }

    private void resetSomeVariate() {
        for (WerewolfSeatStatus seatStatus : mSeats) {
            seatStatus.votePK = false;
            seatStatus.attendPolice = false;
            seatStatus.killProtect = false;
        }
    }

    // Only ready (2) and unready (1) statuses are copied; other statuses keep their local values.
    private void syncReadyState(List<Types.SWerewolfPlayerInfo> playerInfos) {
        for (int i = 0; i < playerInfos.size(); i++) {
            Types.SWerewolfPlayerInfo playerInfo = playerInfos.get(i);
            if (playerInfo.status == 1 || playerInfo.status == 2) {
                mSeats[i].seatStatus = playerInfo.status;
            }
        }
        refreshAllSeat();
    }


    private void refreshAllSeat() {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();
    }

    private void refreshSeat(int seatIndex) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshSeat(seatIndex);
    }

    private void checkRoleExpose(Types.SWerewolfBroadcast newBroadcast, Types.SWerewolfBroadcast oldBroadcast) {
        LogFacade.info("WerewolfModel", "checkRoleExpose, gameType:%s", mGameMode);
        for (int i = 0; i < oldBroadcast.players.size(); i++) {
            Types.SWerewolfPlayerInfo playerInfo = oldBroadcast.players.get(i);
            int newRow = playerInfo.role;
            if (newRow != 0) {
                LogFacade.info("WerewolfModel", "checkRoleExpose: newRow  " + newRow +" seat:" + i);
                mSeats[i].role = newRow;
            }
        }
    }

    // A seat whose user holds privilege 7 gets a special room message when they start speaking.
    public void showSpeakPrivilege(int seat) {
        if(haveSpeakPrivilege(seat)) {
            notifyRoomMessage(buildPrivilegeRoomMessage(false, R.string.ww_werewolf_speak_privilege, seat + 1));
        }
    }

    private boolean haveChangeSeatsPrivilege() {
        // PERMISSION_SEAT_JUMP = 5;
        boolean result = userModel().hasPriv(NativeMapModel.myUid(), 5);
        return result;
    }

    public boolean haveAvatarDecoratePrivilege(long uid) {
        //PERMISSION_AVATAR_DECORATE = 6
        boolean result = userModel().hasPriv(uid, 6);
        return result;
    }

    public boolean haveWerewolfPrivPersonalInfoSkin(long uid) {
        //PERMISSION_PERSONAL_INFO_SKIN = 12
        boolean result = userModel().hasPriv(uid, 12);
        return result;
    }

    private boolean haveSpeakPrivilege(int seat) {
        long uid = getUidBySeat(seat);
        boolean result = userModel().hasPriv(uid, 7);
        return result;
    }

    // Only on the first night is each valid no-first-kill seat marked as protected and the protect
    // view shown; the flags are cleared again at stages 7 and 8.
    private void setKillProtect(Types.SWolfActionInfo wolfActionInfo) {
        LogFacade.debug("WerewolfModel", "setKillProtect:  " + JsonHelper.toJson(wolfActionInfo));
        if (isFirstDayNight()) {
            for (int noFirstKillSeat : wolfActionInfo.noFirstKillSeats) {
                if (isValidSeat(noFirstKillSeat)) {
                    mSeats[noFirstKillSeat].killProtect = true;
                }
            }
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeatProtect.class).onShowProtect();
        }
    }

    public boolean isConnectNetWork() {
        boolean isAvailable = NetworkUtils.isNetworkAvailable();
        return isAvailable;
    }

    // Sets one action on every seat and redraws all of them, so callers need no separate refresh.
    public void setAllSeatAction(int action) {
        LogFacade.info("WerewolfModel", "set all seat action: %d", action);
        for (WerewolfSeatStatus status : mSeats) {
            status.actionType = action;
        }
        refreshAllSeat();
    }

    @Override
    public void onWWMuteMicNotification(boolean mute) {
        Log.d("WerewolfModel", "onWWMuteMicNotification: " + mute);
        mMute = mute;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();

        // mute time is only counted while the mic may not be opened
        if (instance.canOpenMic() || mSpeakPercentage==null) {
            return;
        }
        if (mute) {
            mSpeakPercentage.muteStart = System.currentTimeMillis()/1000;
        } else {
            mSpeakPercentage.allMutedTime += (System.currentTimeMillis()/1000 - mSpeakPercentage.muteStart);
            mSpeakPercentage.muteStart = 0;
        }
    }

    @Override
    public void openMyMic() {
        if (!mIsMicOpened && canOpenMic()) {
            NativeMapModel.openMic(true);
            mIsMicOpened = true;
            LogFacade.info("WerewolfModel", "NativeMapModel.openMic:"+true);
            mLastSpeakTimeStamp = System.currentTimeMillis();
            NotificationCenter.INSTANCE.getObserver(IWWCallback.MicHandleNotification.class).onOpenMyMic(true);
            if (mSpeakPercentage != null) {
                if (isMyMic()) {
                    mSpeakPercentage.mySpeakingStart = System.currentTimeMillis()/1000;
                } else if (isInterrupt()) {
                    mSpeakPercentage.myInterruptStart = System.currentTimeMillis()/1000;
                    WereWolfStatistics.reportRoomClickEvent(2, 11);
                }
            }

            if (isMyMic() && currentSpeakTime != null && !PreferenceUtil.isFirstSpeakExceedToastAward()) {
                currentSpeakTime.currentSpeakStartTime = System.currentTimeMillis()/1000;
            }

            sendGetInWords(true);
            if (mLastSpeakSeat == mSeatIndex) {
                mHandler.removeCallbacks(autoFinishWords);
            }
            // During stage 1 the test-mic open time is stamped so that closeMyMic can add the test
            // duration.
            if (mTestMicListener != null && checkStage() && mKeyInfo.stageInfo.stage == 1) {
                mTestMicListener.micOpenTimeMills = System.currentTimeMillis();
            }
        }

    }

    /*******************************************************************************************
     ***
     ***
     ***    逻辑
     ***
     ***
     ********************************************************************************************/

    /* 说话相关 */
    @Override
    public void closeMyMic() {
        // Mode 2 or 3 speaking time is added with the mode of the last broadcast. On my own turn
        // the award check runs: 40 s spoken of a 50 s timeout gives 0.8, which reaches the 0.8
        // threshold, so the award toast fires once and the tracker is dropped.
        if (mIsMicOpened) {
            NativeMapModel.openMic(false);

            WereWolfStatistics.reportSpeakTimeEvent(mKeyInfo, ((System.currentTimeMillis() - mLastSpeakTimeStamp) / 1000));
            mIsMicOpened = false;
            LogFacade.info("WerewolfModel", "NativeMapModel.openMic:" + false);
            NotificationCenter.INSTANCE.getObserver(IWWCallback.MicHandleNotification.class).onOpenMyMic(false);
            if (mSpeakPercentage != null) {
                // speak mode 2: my own turn, 3: interrupting
                if (mLastSpeakMode == 2) {
                    mSpeakPercentage.allMyMicSpeakingTime += (System.currentTimeMillis() / 1000 - mSpeakPercentage.mySpeakingStart);
                } else if (mLastSpeakMode == 3) {
                    mSpeakPercentage.allMyInterruptTime += (System.currentTimeMillis() / 1000 - mSpeakPercentage.myInterruptStart);
                }
            }

            if (mLastSpeakMode == 2 && currentSpeakTime != null && !PreferenceUtil.isFirstSpeakExceedToastAward()) {
                currentSpeakTime.currentSpeakTotalTime += (System.currentTimeMillis() / 1000 - currentSpeakTime.currentSpeakStartTime);
                if (currentSpeakTime.currentSpeakTotalTime * 1.0f / currentSpeakTime.currentSpeakTimeout >= 0.8f) {
                    PreferenceUtil.setFirstSpeakExceedToastAward();
                    LogFacade.info("WerewolfModel", "FirstSpeakExceedToastAward");
                    currentSpeakTime = null;
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.ISpeakAwardToast.class).onSpeakAwardToast();
                }
            }

            sendGetInWords(false);
            if (mTestMicListener != null && checkStage() && mKeyInfo.stageInfo.stage == 1) {
                if (mTestMicListener.micOpenTimeMills != 0) {
                    mTestMicListener.testMicAllTime += (System.currentTimeMillis() - mTestMicListener.micOpenTimeMills);
                }
            }

        }
    }

    // True when a broadcast with stage info is held.
    public boolean checkStage() {
        return (mKeyInfo != null && mKeyInfo.stageInfo != null);
    }

    /**
     * 免死金牌
     */
    private boolean isKillProtect(int seat) {
        // Protection counts only on the first night, whatever the flag says later.
        return isValidSeat(seat) && mSeats[seat].killProtect && isFirstDayNight();
    }

    private boolean isMultiCheckGame() {
        // Mode 8 allows several checks per night; the prophet prompts then use actions 16 and 15.
        return getGameMode() == 8;
    }

    /**
     * 部分指示提示
     */
    public void notifyTip(int timeout_second, @StringRes int msgId) {
        notifyTip(timeout_second, getString(msgId));
    }

    public void notifyTip(int timeout_second, String msg) {
        notifyTip(timeout_second, msg, null, false);
    }

    private void notifyTip(int timeout_second, String msg, TimerListener timerListener, boolean action) {
        notifyTip(timeout_second, msg, timerListener, action, false);
    }

    // Each call replaces the current tip object and notifies observers; getOperationTip returns
    // the latest, and notifyAllTip may update its timeout in place.
    private void notifyTip(int timeout_second, String msg, TimerListener timerListener, boolean action, boolean selectRate) {
        LogFacade.info("WerewolfModel", "notify operation tip: %s, timeout: %d", msg, timeout_second);
        WerewolfOperationTip werewolfOperationTip = new WerewolfOperationTip();
        werewolfOperationTip.timeout_second = timeout_second;
        werewolfOperationTip.msg = msg;
        werewolfOperationTip.timerListener = timerListener;
        werewolfOperationTip.action = action;
        werewolfOperationTip.selectRate = selectRate;
        setOperationTip(werewolfOperationTip);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onOperationTipChange();
    }


    /*******************************************************************************************
     ***
     ***
     ***    提示
     ***
     ***
     ********************************************************************************************/

    /**
     * 显示操作的提示
     */
    private void notifyAfterOperationTip() {
        // Shows the waiting text with the stage's remaining time; many timeouts fall back to it.
        LogFacade.debug("WerewolfModel", "[notifyAfterOperationTip]");
        String tip = getString(R.string.ww_werewolf_normal_tip5);
        notifyTip(getRestSeconds(), tip);
    }

    /**
     * 猎人猎手消息
     */
    private void notifyHunterResultMsgList() {
        // The message names the one-based target seat and shows only when a valid target was
        // recorded.
        if (isValidSeat(mHunterTargetSeat)) {
            notifyRoomMessage(true, R.string.ww_werewolf_hunter_tip1, mHunterTargetSeat + 1);
        }
    }

    private void notifyAvengerResultMsgList() {
        if (isValidSeat(mAvengerTargetSeat)) {
            notifyRoomMessage(true, R.string.ww_werewolf_avenger_tip1, mAvengerTargetSeat + 1);
        }
    }


    private void notifyDawn() {
        String tip = getString(R.string.ww_werewolf_dawn);
        notifyTip(getRestSeconds(), tip);
    }

    // The action deadline is stored so that later stage 4 broadcasts can refresh the tip's
    // countdown; on timeout the waiting tip replaces it.
    private void notifyWolfOperationTip(Types.SWolfActionInfo actionInfo) {
        LogFacade.debug("WerewolfModel", "[notifyWolfOperationTip]");
        if (actionInfo != null) {
            setActionTimeout(actionInfo.timeout);
            TimerListener timerListener = new TimerListener() {
                @Override
                public void onTimeout() {
                    notifyAfterOperationTip();
                }
            };
            notifyTip(actionInfo.timeout, getString(R.string.ww_werewolf_wolf_tip2), timerListener, true);
        } else {
            LogFacade.error("WerewolfModel", "[notifyWolfOperationTip] null info");
        }
    }

    private void notifyPoliceElectionTip() {
        // Watchers and players get different texts; the dawn tip follows on timeout.
        LogFacade.debug("WerewolfModel", "[notifyPoliceElectionTip]");
        if (isCurrentStage(6)) {
            final String tip = imWatcher() ? getString(R.string.ww_werewolf_police_tip1) : getString(R.string.ww_werewolf_police_tip10);
            TimerListener timerListener = new TimerListener() {
                @Override
                public void onTimeout() {
                    notifyDawn();
                }
            };
            notifyTip(getRestSeconds(), tip ,timerListener, true);
        }
    }

    private void notifySpeakTip() {
        LogFacade.debug("WerewolfModel", "[notifySpeakTip]");

        String tip = "";
        boolean action = false;
        int second = -1;
        TimerListener timerListener = null;
        if (isCurrentStage(12)) {
            // My own turn sets mode 2 here as well and, for speakType 1, 4, 2 or 3, pushes a "your
            // turn" notification. For speakType 1 the timeout switches to a follow-up tip.
            if (mKeyInfo.speakInfo.micSeat == mSeatIndex && isValidSeat(mSeatIndex)) {
                if (mKeyInfo.speakInfo.speakType == 1) {
                    tip = getString(R.string.ww_werewolf_normal_tip9);
                    timerListener = new TimerListener() {
                        @Override
                        public void onTimeout() {
                            notifyTip(getRestSeconds(), getString(R.string.ww_werewolf_normal_tip10));
                        }
                    };
                    MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushMySpeakTime);
                } else if (mKeyInfo.speakInfo.speakType == 4) {
                    tip = getString(R.string.ww_werewolf_normal_tip11);
                    action = true;
                    MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushMySpeakTime);
                } else if (mKeyInfo.speakInfo.speakType == 2 ||
                        mKeyInfo.speakInfo.speakType == 3) {
                    tip = getString(R.string.ww_werewolf_normal_tip1);
                    action = true;
                    MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushMySpeakTime);
                }
                mSpeakMode = 2;
            } else if (mKeyInfo.speakInfo.nextMicSeat == mSeatIndex && isValidSeat(mSeatIndex)) {
                tip = getString(R.string.ww_werewolf_normal_tip2);
                // 如果是在后台就推送通知
                if (!MakeFriendsApplication.isAppBackground()) {
                    MFToast.showInfo(getString(R.string.ww_werewolf_normal_tip2));
                } else {
                    MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushReadyToSpeak);
                }
            } else {
                if (mKeyInfo.speakInfo.speakType == 1) {
                    tip = mKeyInfo.speakInfo.nextMicSeat < 0 ? imWatcher() ? getString(R.string.ww_werewolf_opt_end_speak_tip, mKeyInfo.speakInfo.micSeat + 1) :
                                    getString(R.string.ww_werewolf_opt_police_speaking, mKeyInfo.speakInfo.micSeat + 1) :
                            getString(imWatcher() ? R.string.ww_werewolf_opt_speak_tip : R.string.ww_werewolf_opt_speak_police_tip, mKeyInfo.speakInfo.micSeat + 1, mKeyInfo.speakInfo.nextMicSeat + 1);
                } else if (mKeyInfo.speakInfo.speakType == 4) {
                    tip = mKeyInfo.speakInfo.nextMicSeat < 0 ? getString(R.string.ww_werewolf_opt_end_speak_tip, mKeyInfo.speakInfo.micSeat + 1) :
                            getString(R.string.ww_werewolf_opt_speak_tip, mKeyInfo.speakInfo.micSeat + 1, mKeyInfo.speakInfo.nextMicSeat + 1);
                } else {
                    tip = getString(R.string.ww_werewolf_normal_tip12);
                }
            }
            second = getRestSeconds();
        }

        if (!FP.empty(tip)) {
            notifyTip(second, tip, timerListener, action);
        }
    }

    private void notifyVoteTip() {
        boolean action = false;
        LogFacade.debug("WerewolfModel", "[notifyVoteTip]");
        String tip = "";
        int second = -1;
        TimerListener timerListener = null;
        if (isCurrentStage(13)) {
            boolean canVote = false;
            if (mKeyInfo != null && mKeyInfo.players != null) {
                for (Types.SWerewolfPlayerInfo info : mKeyInfo.players) {
                    if (info.uid == getUidBySeat(getMySeatIndex())) {
                        canVote = (info.stageTag == 11 && isAliveUser(getMySeatIndex()));
                        break;
                    }
                }
            }
            if (isValidSeat(mSeatIndex) && mSeats[mSeatIndex].seatStatus == 3) {
                tip = getString(R.string.ww_werewolf_normal_tip13);
            } else if (!canVote) {
                tip = imWatcher() ? getString(R.string.ww_werewolf_normal_tip24) : getString(R.string.ww_werewolf_normal_tip14);
            } else {
                tip = getString(R.string.ww_werewolf_normal_tip15);
                timerListener = new TimerListener() {
                    @Override
                    public void onTimeout() {
                        setAllSeatAction(0);
                        setMiddleButtonAction(0);
                    }
                };
                action = true;
                MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushVote);
            }
            second = getRestSeconds();
        } else if (isCurrentStage(15)) {
            // In stage 15 candidates and stageTag 3 players cannot vote. Watchers get their own
            // text, and only a remaining voter gets the highlight, dawn timer and push.
            if (isValidSeat(mSeatIndex) && mSeats[mSeatIndex].seatStatus == 3) {
                tip = getString(R.string.ww_werewolf_normal_tip13);
                second = getRestSeconds();
            } else {
                boolean isElectionPolice = false;
                if (mKeyInfo.personSeats != null) {
                    for (Integer ele : mKeyInfo.personSeats) {
                        if (ele == mSeatIndex && isValidSeat(mSeatIndex)) {
                            isElectionPolice = true;
                            break;
                        }
                    }
                }

                boolean isPoliceVote = false;
                if (mKeyInfo.players != null && mKeyInfo.players.size() > mSeatIndex) {
                    if (getMyPlayerInfo() != null && getMyPlayerInfo().stageTag == 3) {
                        isPoliceVote = true;
                    }
                }

                action = !(isElectionPolice || isPoliceVote);
                if (isElectionPolice) {
                    tip = getString(R.string.ww_werewolf_police_tip5);
                } else if (isPoliceVote) {
                    tip = getString(R.string.ww_werewolf_normal_tip14);
                } else if (imWatcher()) {
                    tip = getString(R.string.ww_werewolf_police_tip16);
                } else {
                    tip = getString(R.string.ww_werewolf_police_tip11);
                    timerListener = new TimerListener() {
                        @Override
                        public void onTimeout() {
                            notifyDawn();
                        }
                    };
                    second = getRestSeconds();
                    MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushVote);
                }
            }
        }

        if (!FP.empty(tip)) {
            notifyTip(second, tip, timerListener, action);
        }
    }

    private void notifyPoliceSpeakerOrder(boolean iamPolice) {
        // Only the sheriff's tip is highlighted, marking that the sheriff must choose.
        if (isCurrentStage(10)) {
            if (iamPolice) {
                notifyTip(getRestSeconds(), getString(R.string.ww_werewolf_police_tip12), null, true);
            } else {
                notifyTip(getRestSeconds(), getString(R.string.ww_werewolf_police_tip13));
            }
        }
    }

    private void notifyGiveUpTip() {
        LogFacade.debug("WerewolfModel", "[notifyGiveUpTip]");

        String tip = "";
        int second = -1;
        // Skipping in a vote stage (15 or 13) or a skill stage (9 or 16) shows the matching text
        // with the remaining time; other stages show nothing.
        if (isCurrentStage(15) || isCurrentStage(13)) {
            tip = getString(R.string.ww_werewolf_police_tip7);
            second = getRestSeconds();
        } else if (isCurrentStage(9) || isCurrentStage(16)) {
            tip = getString(R.string.ww_werewolf_abandon_skill);
            second = getRestSeconds();
        }
        if (!FP.empty(tip)) {
            notifyTip(second, tip);
        }
    }

    private void notifyHunterTip(Types.SHunterNotifyInfo info) {
        LogFacade.debug("WerewolfModel", "[notifyHunterTip]");
        boolean action = false;
        String tip = "";
        int second = -1;
        // Without info (a plain broadcast) the waiting text shows. A poison death gives its own
        // text without a timer. A live prompt highlights the tip and posts skillTimeOut after the
        // prompt's timeout.
        if (isCurrentStage(9)) {
            if (info == null) {
                tip = getString(R.string.ww_werewolf_hunter_tip2);
                second = getRestSeconds();
            } else if (info.killed_by_witch) {
                tip = getString(R.string.ww_werewolf_hunter_tip3);
            } else {
                tip = getString(R.string.ww_werewolf_hunter_tip4);
                action = true;
                second = info.timeout;

                getMainHandler().postDelayed(skillTimeOut, second * 1000);
            }
        }

        if (!FP.empty(tip)) {
            notifyTip(second, tip, null, action);
        }
    }
    private void notifyAvengerTip(boolean pushflag) {
        LogFacade.debug("WerewolfModel", "[notifyAvengerTip]");
        boolean action = false;
        String tip = "";
        int second = -1;
        if (isCurrentStage(16)) {
            // With pushflag set the tip is highlighted and skillTimeOut is posted for the
            // remaining stage time; otherwise only the waiting text shows.
            if (!pushflag) {
                tip = getString(R.string.ww_werewolf_avenger_tip2);
                second = getRestSeconds();
            } else {
                tip = getString(R.string.ww_werewolf_avenger_tip4);
                action = true;
                second = getRestSeconds();
                getMainHandler().postDelayed(skillTimeOut, second * 1000);
            }
        }

        if (!FP.empty(tip)) {
            notifyTip(second, tip, null, action);
        }
    }

    private void notifyPoliceForward(boolean forward) {
        LogFacade.debug("WerewolfModel", "[notifyPoliceForward]");
        String tip = "";
        int second = -1;
        boolean action = false;
        if (isCurrentStage(11)) {
            if (forward) {
                tip = getString(R.string.ww_werewolf_police_tip14);
                action = true;
            } else {
                tip = getString(R.string.ww_werewolf_police_tip15);
                action = false;
            }
            second = getRestSeconds();
        }

        if (!FP.empty(tip)) {
            notifyTip(second, tip, null, action);
        }
    }

    private void notifyGameOverTip() {
        LogFacade.debug("WerewolfModel", "[notifyGameOverTip]");
        // A seated player sees the room id in a private room or their seat number otherwise; a
        // watcher sees a generic text. The tip has no timeout (-1).
        String msg = isValidSeat(mSeatIndex) ?  (isPrivateRoom() ? getString(R.string.ww_werewolf_normal_tip26, getPrivateRoomId()) : getString(R.string.ww_werewolf_normal_tip18, mSeatIndex + 1)) : getString(R.string.ww_werewolf_normal_tip4);
        notifyTip(-1, msg);
    }

    private void notifyProphetOperationTip(Types.SProphetNotifyInfo info) {
        LogFacade.debug("WerewolfModel", "[notifyProphetOperationTip]");
        if (info != null) {
            boolean highLight = false;
            String msg = "";
            TimerListener timerListener = null;
            // When checks remain, the tip is highlighted and turns into the waiting text on
            // timeout; otherwise a done text shows.
            if (!info.allChecked) {
                msg = getString(R.string.ww_werewolf_prophet_tip1);
                highLight = true;
                timerListener = new TimerListener() {
                    @Override
                    public void onTimeout() {
                        notifyAfterOperationTip();
                    }
                };
            } else {
                msg = getString(R.string.ww_werewolf_prophet_tip2);
            }
            setActionTimeout(info.timeout);
            notifyTip(info.timeout, msg, timerListener, highLight);
        } else {
            LogFacade.error("WerewolfModel", "[notifyProphetOperationTip] null info");
        }
    }

    private void notifyWitchTip(Types.SWitchActionInfo info) {
        LogFacade.debug("WerewolfModel", "[notifyWitchTip]");
        int lastTime = -1;
        String msg = "";
        // On timeout, a witch who used no potion is told so. Branches with nothing to do drop this
        // listener.
        TimerListener timerListener = new TimerListener() {
            @Override
            public void onTimeout() {
                if (!mWitchHadActioned) {
                    notifyRoomMessage(true, getString(R.string.ww_werewolf_witch_give_up_potion));
                    notifyAfterOperationTip();
                }
            }
        };
        boolean delayQuit = false;
        if (info != null) {
            boolean deadSeatValid = isValidSeat(info.deadSeat);
            boolean useAntidote = info.antidote > 0;
            boolean canAntidote = useAntidote && deadSeatValid && (info.deadSeat != mSeatIndex || info.canSaveSelf);
            boolean usePoison = info.poison > 0;
            int deadSeatNum = info.deadSeat + 1;
            boolean isWitch = isAliveUser(mSeatIndex) && (info.deadSeat != mSeatIndex || info.canSaveSelf);

            if (isWitch) {
                if (useAntidote && !deadSeatValid) {
                    if (usePoison) {
                        msg = getString(R.string.ww_werewolf_witch_no_death_can_use_poison);
                        delayQuit = true;
                    } else {
                        msg = getString(R.string.ww_werewolf_witch_no_death_wait_dawn);
                    }
                } else if (canAntidote && usePoison) {
                    msg = getString(R.string.ww_werewolf_witch_tip8);
                    delayQuit = true;
                } else if (canAntidote) {
                    msg = getString(R.string.ww_werewolf_witch_tip4, deadSeatNum);
                    delayQuit = true;
                } else if (usePoison) {
                    msg = getString(R.string.ww_werewolf_witch_tip5);
                    delayQuit = true;
                } else {
                    msg = getString(R.string.ww_werewolf_witch_tip6);
                    delayQuit = true;
                    timerListener = null;
                }
            } else if (usePoison){
                msg = getString(R.string.ww_werewolf_witch_tip3);
                delayQuit = true;
            } else if (useAntidote){
                msg = getString(R.string.ww_werewolf_witch_tip7);
                timerListener = null;
            } else {
                msg = getString(R.string.ww_werewolf_normal_tip16);
                timerListener = null;
            }
            lastTime = info.timeout;
        } else if (isCurrentStage(4)) {
            msg = getString(R.string.ww_werewolf_normal_tip5);
            lastTime = getRestSeconds();
            timerListener = null;
        }
        if (!FP.empty(msg)) {
            setActionTimeout(lastTime);
            notifyTip(lastTime, msg, timerListener, delayQuit);
        }
    }

    private void notifyNightTip() {
        LogFacade.debug("WerewolfModel", "[notifyNightTip]");
        // Stage 4 only: dead players, roles 5 and 2 and watchers, role 4, and everyone else each
        // get their own night text.
        if (isCurrentStage(4)) {
            String msg = "";
            if (!isAliveUser(mSeatIndex)) {
                msg = getString(R.string.ww_werewolf_normal_tip16);
            } else if (isMyRole(5) || isMyRole(2) || imWatcher()) {
                msg = getString(R.string.ww_werewolf_normal_tip20);
            } else if (isMyRole(4)) {
                msg = getString(R.string.ww_werewolf_normal_tip21);
            } else {
                msg = getString(R.string.ww_werewolf_night);
            }
            if (!FP.empty(msg)) {
                notifyTip(getRestSeconds(), msg);
            }
        }
    }

    private void notifyReadyTip() {
        LogFacade.debug("WerewolfModel", "[notifyReadyTip]");
        // In stages 1 and 2 an unready player with a ready timeout starts a countdown whose expiry
        // quits the channel, restarted only when the status changes. Other states get plain texts
        // with the stage time.
        if (isValidSeat(mSeatIndex)) {
            String msg = "";
            int seatNum = mSeatIndex + 1;
            if (isCurrentStage(1) || isCurrentStage(2)) {
                if (mSeats[mSeatIndex].seatStatus == 1 && mReadyTimeout > 0) {
                    msg = getString(R.string.ww_werewolf_normal_tip17);
                } else if (mSeats[mSeatIndex].seatStatus == 1) {
                    msg = isPrivateRoom() ? getString(R.string.ww_werewolf_normal_tip26, getPrivateRoomId()) : getString(R.string.ww_werewolf_normal_tip18, seatNum);
                } else if (mSeats[mSeatIndex].seatStatus == 2) {
                    msg = getString(R.string.ww_werewolf_normal_tip19);
                } else {
                    msg = getString(R.string.ww_werewolf_normal_tip19);
                }
            }
            LogFacade.info(this, "notifyReadyTip myLastStatus %d, myCurrentStatus %d, msg %s", mMyLastSeatStatus, mSeats[mSeatIndex].seatStatus, msg);
            if (!FP.empty(msg)) {
                if (mSeats[mSeatIndex].seatStatus == 1 && mReadyTimeout > 0) {
                    if (mMyLastSeatStatus != mSeats[mSeatIndex].seatStatus) {
                        notifyTip(mReadyTimeout, msg, new TimerListener() {
                            @Override
                            public void onTimeout() {
                                NotificationCenter.INSTANCE.getObserver(IWWCallback.TimeOutQuitChannel.class).onTimeOutQuit();
                            }
                        }, false);
                    }
                } else {
                    notifyTip(getRestSeconds(), msg);
                }
                mMyLastSeatStatus = mSeats[mSeatIndex].seatStatus;
            }
        } else if (imWatcher()) {
            String msg = "";
            if (isCurrentStage(1)) {
                msg = getString(R.string.ww_werewolf_normal_tip25);
            } else if (isCurrentStage(2)) {
                msg = getString(R.string.ww_werewolf_normal_tip19);
            }
            if (!TextUtils.isEmpty(msg)) {
                notifyTip(getRestSeconds(), msg);
            }
        }
    }

    private void giveUpSkill() {
        // Clears actions and the button and posts the give-up message; skillTimeOut calls this
        // when the skill is not used in time.
        setAllSeatAction(0);
        refreshAllSeat();
        notifyRoomMessage(true, R.string.ww_werewolf_abandon_skill);
        setMiddleButtonAction(0);
    }

    private void notifyGuardOperationTip(Types.SGuardNotifyInfo info) {
        LogFacade.debug("WerewolfModel", "[notifyGuardOperationTip]");
        if (info != null) {
            boolean highLight = false, canProtect = false;
            String msg = "";
            TimerListener timerListener = null;
            // Protection is possible when some non-dead seat other than last night's choice
            // exists; the seat need not be occupied.
            for (int i = 0; i < mSeats.length; i++) {
                if (mSeats[i] != null && mSeats[i].seatStatus != 3) {
                    if (i != info.lastGuard) {
                        canProtect = true;
                        break;
                    }
                }
            }
            if (canProtect) {
                msg = getString(R.string.ww_werewolf_guard_tip3);
                highLight = true;
                timerListener = new TimerListener() {
                    @Override
                    public void onTimeout() {
                        notifyAfterOperationTip();
                    }
                };
            } else {
                msg = getString(R.string.ww_werewolf_guard_tip2);
            }
            setActionTimeout(info.timeout);
            notifyTip(info.timeout, msg, timerListener, highLight);
        } else {
            LogFacade.error("WerewolfModel", "[notifyGuardOperationTip] null info");
        }
    }

    private void checkVSGroup() {
        // Counts dead seats by role while the game plays or at stage 3, writes the counts into
        // mVsData, and at stage 2 asks the VS view to start.
        if (canShowVS() && (isGamePlaying() || isCurrentStage(3))) {
            int werewolfDeadCount = 0, godDeadCount = 0, villagerDeadCount = 0;
            List<Integer> statusArr = new ArrayList<>();
            int seatRole = 0;
            for (WerewolfSeatStatus seat : mSeats) {
                statusArr.add(seat.seatStatus);
                if (seat.seatStatus == 3) {
                    seatRole = seat.role;
                    // role 1 is a werewolf, 2 a villager, 3 to 6 count as gods
                    switch (seatRole) {
                        case 1:
                            ++werewolfDeadCount;
                            break;

                        case 2:
                            ++villagerDeadCount;
                            break;

                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            ++godDeadCount;
                            break;
                    }
                }
            }
            mVsData.werewolfDeadCount = werewolfDeadCount;
            mVsData.godDeadCount = godDeadCount;
            mVsData.villagerDeadCount = villagerDeadCount;
            if (isCurrentStage(2)) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IVsCallback.class).onVsInit();
            }
        }
    }

    @Override
    public void restartGame() {
        if (mGameTemplateType == 2) {
            SpyModel.instance.restartGame();
            return;
        }
        if (mGameTemplateType == 3) {
            GuardModel.instance.restartGame();
            return;
        }
        LogFacade.info("WerewolfModel", "[restartGame]");
        clearGameState();
        if (imWatcher()) {
            if (!hasEmptySeat()) {
                setMiddleButtonAction(11);
            } else if (isForbidden() && !isPrivateRoom()) {
                setMiddleButtonAction(12);
            } else {
                setMiddleButtonAction(10);
            }
        } else {
            setMiddleButtonAction(1);
        }
        if(isValidSeat(mMasterSeat)) {
            mSeats[mMasterSeat].isGameMaster = true;
        }
        refreshAllSeat();
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onClearAll();
    }

    @Override
    public void tryQuitGame() {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity instanceof WerewolfActivity) {
            ((WerewolfActivity) activity).tryQuitGame();
        }
    }

    @Override
    public void quitGame() {
        super.quitGame();
        LogFacade.info("WerewolfModel", "quitGame");
        if (isGamePlaying() && !isMyAlive()) {
            WerewolfRookieManager.instance().markGameResult(-1);
        }
        if (mKeyInfo != null && mKeyInfo.stageInfo != null) {
            if (isInGame()) {
                VLScheduler.instance.run(3, new VLBlock() {
                    @Override
                    protected void process(boolean isAfterEnd) {
                        SpeakReport.reportSpeakerBehaviour(2, getGameID(), mSpeakPercentage, mTestMicListener);
                    }
                });
            } else {
                sendFinishGame(mKeyInfo.stageInfo.gameId, false);
                if (mTestMicListener != null) {
                    if (mKeyInfo.stageInfo.stage == 1) {
                        mTestMicListener.timeBeforeGame = System.currentTimeMillis() - mTestMicListener.timeComeIn;
                    }
                }
                VLScheduler.instance.run(3, new VLBlock() {
                    @Override
                    protected void process(boolean isAfterEnd) {
                        SpeakReport.reportSpeakerBehaviour(1, getGameID(), mSpeakPercentage, mTestMicListener);
                    }
                });
            }
            WereWolfStatistics.reportSpeakTimeEvent(mSpeakPercentage);
            WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage, (System.currentTimeMillis() - mTimestampSecond)/1000L, true);
            getMainHandler().removeCallbacks(mHeartRunnable);
        }
        userModel().clearOtherPersonsPriv();
        mReplayUrl = "";
        mGameMode = -1;
        setAudioFilter(false);
        WerewolfTransmit.sendJoinGame(false, 1, 0, false, WereWolfStatistics.sJoinWay, this);
        NativeMapModel.quitChannel();
        clearGameState();
        // The broadcast is dropped only when my seat is dead; a living or unseated player keeps it
        // until the next snapshot.
        if (!isMyAlive()) {
            mKeyInfo = null;
        }
        WerewolfAudioManager.stopAll();
        clearMsg();
        removeDelayWorks();
        // Role marks are cleared only when my seat is dead, the same condition that dropped the
        // broadcast above.
        if (isDead(getMySeatIndex())) {
            mSeatMarkedRole.clear();
            mMarkedAbleData.clear();
        }
        AchieveObtainManager.instance().setIsGameTime(false);
        mIsInGameForResultDialog = false;
        mNearbyUserInfos.clear();
    }

    @Override
    public void sendAttendPolice(Types.TRoomResultType result, boolean bAttend) {
        if (result == null) {
            LogFacade.debug(this, "sendAttendPolice result is null ");
        } else {
            LogFacade.debug(this, "sendAttendPolice result %d, attend %b", result.getValue(), bAttend);
        }
    }

    public void onWolfSelfBombButtonPressed() {
        // The result arrives in sendWolfBomb(result, success), which cancels my pending auto
        // finish.
        LogFacade.info("WerewolfModel", "wolf self bomb button pressed");
        WerewolfTransmit.sendWolfBomb(this);
    }

    @Override
    public void sendWolfBomb(Types.TRoomResultType result, boolean bSucc) {
        if (mLastSpeakSeat == mSeatIndex) {
            mHandler.removeCallbacks(autoFinishWords);
        }
        LogFacade.info("WerewolfModel", "wolf self bomb result: %s, success: %b", result, bSucc);
    }

    @Override
    public void sendVotePolice(Types.TRoomResultType result, int targetSeat) {
        LogFacade.debug(this, "sendVotePolice targetSeat %d result %d", targetSeat, result.getValue());
    }

    @Override
    public void sendFowardPolice(Types.TRoomResultType result, int targetSeat) {
        LogFacade.debug(this, "sendFowardPolice targetSeat %d result %d", targetSeat, result.getValue());
    }

    @Override
    public void sendPoliceSpeakOrder(Types.TRoomResultType result) {
        LogFacade.debug(this, "sendPoliceSpeakOrder  result %d", result.getValue());
    }

    @Override
    public void sendGetGameUserInfo(Types.TRoomResultType result, List<Types.SWerewolfUserInfo> infos) {
        LogFacade.info(this, "[sendGetGameUserInfo] result: %s, size: %d", result, infos == null ? 0 : infos.size());
        // A single-entry ok reply for my uid updates the fight cache; a failed reply marks it
        // dirty. Every reply is forwarded to the common observer, with type 1.
        if (infos != null && infos.size() == 1) {
            Types.SWerewolfUserInfo info = infos.get(0);
            if (info != null && info.uid == NativeMapModel.myUid()) {
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    mFightHistory = info;
                } else {
                    mFightHistoryDirty = true;
                }
                LogFacade.info("WerewolfModel", "[sendGetGameUserInfo] result: %s, info: %s", result,
                        JsonHelper.toJson(info));
            }
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWWolfUserInfo.class).onGetGameUserInfo(result, info);
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.ICommonGameUserInfoCallback.class)
                .onGameUserInfoUpdate(result, 1, infos);
    }

    @Override
    public void sendMuteOther(Types.TRoomResultType result) {
    }

    public void setMuteTipsShowed() {
        // The flag is stored in a preference file named after my uid, so each account keeps its
        // own value.
        VLModel.getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE)
                .edit()
                .putBoolean("MuteTipsShowed", true)
                .apply();
    }

    @Override
    public boolean isMuteTipsShowed() {
        return VLModel.getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE)
                .getBoolean("MuteTipsShowed", false);
    }

    /** Records, per account like the mute tip, that the rookie guide video has been watched. */
    public void watchGreenHandVideo() {
        VLModel.getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(WerewolfRookieManager.KEY_GREEN_HAND, true)
                .apply();
    }

    /** True while I only watch the game (no seat, or dead). */
    public boolean isWatching() {
        return imWatcher();
    }

    /** The current game was joined from the championship (WerewolfRoomFromCompetition). */
    public boolean isCompetition() {
        return mJoinGameByWay == WerewolfTypes.WerewolfRoomFromCompetition;
    }

    /** The current game was joined from the tribe race (WerewolfRoomFromTribeRace). */
    public boolean isTribeCompetition() {
        return mJoinGameByWay == WerewolfTypes.WerewolfRoomFromTribeRace;
    }

    public void sendGetStageInfo() {
        WerewolfTransmit.sendGetStageInfo(this);
    }

    @Override
    public void sendGetStageInfo(Types.TRoomResultType result, Types.SWerewolfFullGameInfo info) {
        LogFacade.info("WerewolfModel", "sendGetStageInfo ack, my seat:" + info.mySeat + ", my role:" + info.role);
        LogFacade.debug("WerewolfModel", "sendGetStageInfo, info: %s", JsonHelper.toJson(info));
        if (info.mySeat < 0) {
            LogFacade.info("WerewolfModel", "sendGetStageInfo ack, my seat < 0; closeMyMic");
            closeMyMic();
        }
        mTestMicListener = new TestMicListener();
        mTestMicListener.timeComeIn = System.currentTimeMillis();
        mSeatIndex = info.mySeat;
        mKeyInfo = info.bc;
        mRole = info.role;
        micTimeout = info.micTimeout;
        mContinueDeadTimes.clear();
        mMute = info.stopMicSeat >= 0;
        if (mMute) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();
        }
        updateLastSpeakMode(0);
        if (isValidSeat(info.mastSeat)) {
            if (isValidSeat(mMasterSeat)) {
                mSeats[mMasterSeat].isGameMaster = false;
            }
            mMasterSeat = info.mastSeat;
            mSeats[mMasterSeat].isGameMaster = true;
            if (mSeatIndex == mMasterSeat) {
                notifyRoomMessage(buildRoomMessage(true, getString(R.string.ww_werewolf_normal_tip7)));
            }
        } else {
            LogFacade.info("WerewolfModel", "sendGetStageInfo ack, mastSeat not valid:" + info.mastSeat);
        }
        if (mKeyInfo.stageInfo.stage != 1) {
            setMiddleButtonAction(0);
        }
        if (isValidSeat(info.mySeat)) {
            mSeats[info.mySeat].role = info.role;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class).onRoleNotify(mRole, false);
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class).onRoleNotify(0, false);
        }
        List<Long> uids = new ArrayList<Long>();
        for (Types.SWerewolfPlayerInfo player : info.bc.players) {
            uids.add(player.uid);
        }
        userModel().sendBatchGetUserPriv(uids);
        if (mRole == 1) {
            for (int i = 0;i < info.wolfSeats.size(); i ++) {
                int seat = info.wolfSeats.get(i);
                if (isValidSeat(seat)) {
                    mSeats[seat].role = 1;
                }
            }
        } else if (mRole == 3) {
            mCheckMyself = false;
            LogFacade.debug("WerewolfModel", "[sendGetStageInfo] checked role: %s", info.prophetCheckedRoles);
            // The checked list is indexed by seat: code 1 shows as role 0, 2 as role 1 and 3 as
            // role 10. My own entry only sets mCheckMyself.
            for (int i = 0;i < info.prophetCheckedRoles.size(); i ++) {
                if (i != mSeatIndex) {
                    int seat = info.prophetCheckedRoles.get(i);
                    if (seat == 1) {
                        mSeats[i].role = 0;
                    } else if (seat == 2) {
                        mSeats[i].role = 1;
                    } else if (seat == 3) {
                        mSeats[i].role = 10;
                    }
                } else {
                    mCheckMyself = true;
                }
            }
        } else if (mRole == 6) {
            if (isValidSeat(info.guardSeat)) {
                mSeats[info.guardSeat].actionType = 12;
                mSeats[info.guardSeat].actionSelected = true;
            }
        }
        for (int i = 0; i < info.companions.size(); i ++) {
            int seat = info.companions.get(i);
            if (isValidSeat(seat)) {
                mSeats[seat].role = info.role;
            }
        }
        // In expose-role modes, dead seats show their broadcast role, and my own dead seat shows
        // mRole.
        if (isExposeRoleGameType() && mKeyInfo != null && mKeyInfo.players != null) {
            for (int i = 0; i < mKeyInfo.players.size(); i ++) {
                if (isDead(i)) {
                    mSeats[i].role = i == mSeatIndex ? mRole : mKeyInfo.players.get(i).role;
                }
            }
        }
        // Only a real game (id > 0) is replayed; mIsProcessingGetStage suppresses death effects
        // during that call and is cleared right after.
        if (mKeyInfo.stageInfo.gameId > 0) {
            mIsProcessingGetStage = true;
            onWWStageNotification(mKeyInfo);
            mIsProcessingGetStage = false;
        }
        if (isValidSeat(info.stopMicSeat)) {
            onWWMuteMicNotification(true);
        }
        LogFacade.info("WerewolfModel", "info.stopMicSeat = " + info.stopMicSeat + ";;info.mySeat" + info.mySeat);
        refreshAllSeat();
        mTimestampSecond = System.currentTimeMillis();
        WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage, 0, false);
        // The first heartbeat reports 0 seconds now, and the runnable then reports every minute.
        getMainHandler().postDelayed(mHeartRunnable, 1 * 60 * 1000);
        if (isNearby()) {
            NearbyRoomModel.instance.sendGetUserLocationReq(uids);
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.GetStageInfoCallback.class).onStageInfoArrive(result, info);
        onGetStageInfo(mKeyInfo.players, isGamePlaying());
    }

    @Override
    public void onTextMessageDelegateCallBack(long from, Types.TChannelTextType type,String nick, String content) {
        LogFacade.debug("WerewolfModel", "receive msg from " + nick + " " + content);
        // In template 1, chat is dropped in stages 4 and 5; otherwise only normal text messages
        // are saved and forwarded, tagged with the sender's seat from the model of the current
        // template.
        if (getGameTemplate() == 1
                && (isCurrentStage(4)
                || isCurrentStage(5))) {
            LogFacade.debug("WerewolfModel", "receive msg in dark stage, ignore");
            return;
        }
        int addMsgId = 0;
        if (getGameTemplate() == 2) {
            addMsgId = SpyModel.instance.getSeatIndexByUid(from);
        } else if (getGameTemplate() == 3) {
            addMsgId = GuardModel.instance.getSeatIndexByUid(from);
        } else {
            addMsgId = getSeatIndexByUid(from);
        }
        if (type != Types.TChannelTextType.EChannelTextNormal) {
            return;
        }
        Types.ImMessage imMessage = NativeMapModel.toImMessage(from, type.getValue(), nick, content);
        if (imMessage != null) {
            RoomMessage msg = RoomMessage.format(imMessage);
            if (msg != null) {
                msg.setMsgId(addMsgId);
                saveMsg(msg);
                NotificationCenter.INSTANCE.getObserver(IWWCallback.MsgArrivedNotification.class).onChatMsgArrived(msg);
            }
        } else {
            LogFacade.error("WerewolfModel", "[onTextMessageDelegateCallBack] bad message, uid: %d, seat: %d, text: %s", from, addMsgId, content);
        }
    }


    // Function to show game rule with video
    public static void showGameRuleWithVedio(Context context) {
        // Open the rules page in a WebActivity
        WebActivity.navigateFrom(context, GAME_RULES_URL);
    }

    // Overloaded function to show game rule based on role
    public void showGameRule(Context context, int role) {
        // Call the full method with a default flag set to false
        showGameRule(context, role, false);
    }

    // Function to show game rule based on role and game mode
    public void showGameRule(Context context, int role, boolean needGameMode) {
        // Initialize the URL variable
        String url = GAME_RULES_URL;

        // Append different URL parts based on the role
        if (role == 0) {
            // If the role is 0, append the RULE_APPENDIX
            url += GAME_RULES_RULE_APPENDIX;
        } else {
            // Otherwise, append the ROLE_APPENDIX and the role value
            url += GAME_RULES_ROLE_APPENDIX + role;
        }

        // If needGameMode is true, append the MODE and the game mode value
        if (needGameMode) {
            // Appends the current raw mode, which can be -1 after quitGame.
            url += GAME_RULES_MODE + mGameMode;
        }

        // Open the rules page in a WebActivity
        WebActivity.navigateFrom(context, url);
    }
    // Returns the latest tip set by notifyTip, or null after clearGameState.
    public WerewolfOperationTip getOperationTip() {
        return mOperationTip;
    }

    private void setOperationTip(WerewolfOperationTip operationTip) {
        this.mOperationTip = operationTip;
    }

    @Override
    public void sendFinishGame(Types.TRoomResultType result) {
    }



    @Override
    public void onSystemMsgArrived(List<RoomMessage> msgs) {
        // Each system message is stored in order through saveMsg, so the 200-entry cap applies.
        if (msgs == null || msgs.size() == 0) {
            return;
        }
        int len = msgs.size();
        for(int i=0;i<len;i++){
            RoomMessage msg = msgs.get(i);
            saveMsg(msg);
        }

    }
    @Override
    public void onChatMsgArrived(RoomMessage msg) {
        saveMsg(msg);
    }

    public String getOnesLastMsgs(long uid) {
        return getOnesLastMsgs(uid, 5);
    }

    // Walks the list from the newest message and collects up to count distinct texts from that
    // uid, returned as a JSON array. With texts "a", "b", "a" (newest last) and count 5, the
    // result is ["a","b"].
    public String getOnesLastMsgs(long uid, int count) {
        if (mRoomMessageList == null) {
            return "";
        }
        List<String> msgList = new ArrayList<String>();
        for (int i=mRoomMessageList.size()-1; i >= 0 && msgList.size() < count; --i) {
            RoomMessage msg = mRoomMessageList.get(i);
            if (msg.getPeerUid() != uid) {
                continue;
            }
            if (msgList.size() != 0) {
                int len = msgList.size();
                boolean canAdd = true;
                for (int ii=0 ;ii < len;ii++) {
                    String text = msgList.get(ii);
                    if (!StringUtils.isNullOrEmpty(text)) {
                        if (text.equals(msg.getMsgText())) {
                            canAdd = false;
                            break;
                        }
                    }
                }
                if (canAdd) {
                    msgList.add(msg.getMsgText());
                }
            } else {
                msgList.add(msg.getMsgText());
            }
        }
        return JsonHelper.toJson(msgList);
    }

    @Override
    public void onQueryInitInfoNotification() {

        downloadCreateGameShareConfig();
        userModel().sendGetUserDailyTaskConfig();
        userModel().sendGetPrivConfig();
        VLModelManager.getModel(WWSendGiftModel.class).querySpecialConfigIds();
        userModel().sendGetMyPriv();
        userModel().sendMyPkPri();
        userModel().sendGetItemConfig();
        groupImModel().sendGetAllGroupReq();
        groupImModel().queryOfflineMessages();
        giftModel().sendGetEmotionList();
        giftModel().queryPKGiftList();
        giftModel().sendQueryWerewolfCoin();
        giftModel().sendQueryMyProps();
        giftModel().queryBagPromotionStatus();
        giftModel().getWWGiftWishTip();
        WerewolfRoomStarModel.instance.sendQueryRoomStarBriefReq();
        VLApplication.instance().getModel(RelationModel.class).getWerewolfSameGameUserConfig();
        VLApplication.instance().getModel(MsgModel.class).getFastInputTextConfig();
        if (audioManager() != null) {
            audioManager().retryGetAudioConfig();
        }
        WerewolfDialectBgManeger.retryGetDialectBgConfig();
        TaskScheduler.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                WerewolfActivityEntrance.fetchConfig();
                WerewolfDeathRechargeView.fetchConfig();
            }
        });
        OnlineReport.reportOnlineBehaviour();
        ShareConfigManager.instance().downloadConfig();
        instance.getMyFightHistory(true);
        mAddApplied.clear();
        mWerewolfMianPageInit = false;
    }

    public void onInitDataWerewolfMianPage() {
        // Items are requested only on the first main page init after each init notification.
        if (!mWerewolfMianPageInit) {
            mWerewolfMianPageInit = true;
            userModel().sendGetMyItems();
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        resetMyFightHistory();
        resetGameForbiddenInfo();
        userModel().resetTaskCountStatus();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData resultData) {
        resetMyFightHistory();
        resetGameForbiddenInfo();
        userModel().resetTaskCountStatus();
    }

    @Override
    public void sendCreateGameRoom(Types.TRoomResultType result, final Types.SWerewolfGameRoomInfo gameInfo) {
        LogFacade.info("WerewolfModel", "sendCreateGameRoom ack, result:%s, roomId:%s, gameMode:%s, gameRegion%d",
                result, gameInfo.roomId, gameInfo.gameMode, gameInfo.region);
        // On success the room's template, mode, region and ids are stored and the channel join
        // runs on the scheduler's worker; joinWerewolfChannelType 1 marks a created room for
        // failure reporting. Nearby regions show the combo.
        if (result == Types.TRoomResultType.kRoomResultTypeOk){
            mGameTemplateType = gameInfo.gameTemplate;
            joinWerewolfChannelType = 1;
            mGameMode = gameInfo.gameMode;
            mGameRegion = gameInfo.region;
            mPrivateRoomId = gameInfo.roomId;
            mPublicRoomId = gameInfo.publicRoomId;
            mNeedShowCombo = isNearby(gameInfo.region);
            VLScheduler.instance.run(2, new VLBlock() {
                @Override
                protected void process(boolean b) {
                    NativeMapModel.setChannelType(Types.EJoinRoomType.EJoinRoomDefault);
                    SdkWrapper.joinChannelByToken(gameInfo.sid, gameInfo.token);
                }
            });
            mStatJoinChannelTimestamp = System.currentTimeMillis();

            downloadCreateGameShareConfig();
            audioManager().loadAudioPack(mGameRegion);
            mMakePublicLeastUserCount = gameInfo.makePublicLeastUserCount;
            mPublicGameCostCoinCount = gameInfo.publicHappycoinCount;
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(5, -1, gameInfo.errMsg);
            reportStartGameEvent(result.getValue());
        }
    }

    public void onReceiveGameRoomInfo(Types.SWerewolfGameRoomInfo info, int joinGameByWay) {
        mJoinGameByWay = joinGameByWay;
        onReceiveGameRoomInfo(Types.TRoomResultType.kRoomResultTypeOk, info);
    }

    // A successful room info stores the room fields and joins the channel on a background task;
    // the channel ack then triggers the game join. A failure reports error 5 and clears the follow
    // data.
    private void onReceiveGameRoomInfo(Types.TRoomResultType result, final Types.SWerewolfGameRoomInfo gameInfo) {
        LogFacade.info("WerewolfModel", "onReceiveGameRoomInfo" + JsonHelper.toJson(gameInfo));
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            mGameTemplateType = gameInfo.gameTemplate;
            mGameMode = gameInfo.gameMode;
            mGameRegion = gameInfo.region;
            mPrivateRoomId = gameInfo.roomId;
            mPublicRoomId = gameInfo.publicRoomId;
            mCurrentSid = gameInfo.sid;

            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    NativeMapModel.setChannelType(Types.EJoinRoomType.EJoinRoomDefault);
                    SdkWrapper.joinChannelByToken(gameInfo.sid, gameInfo.token);
                }
            });
            mStatJoinChannelTimestamp = System.currentTimeMillis();
            // Combo display here is the opposite of private-room status, unlike the create path,
            // which uses the nearby region.
            mNeedShowCombo = !isPrivateRoom();
            audioManager().loadAudioPack(mGameRegion);
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(5, -1, gameInfo.errMsg);
            reportStartGameEvent(result.getValue());
            clearFollowData();
        }
    }

    @Override
    public void sendGetGameRoomById(Types.TRoomResultType result, final Types.SWerewolfGameRoomInfo gameInfo) {
        LogFacade.info("WerewolfModel", "sendGetGameRoomById ack, result:" + result);
        onReceiveGameRoomInfo(result, gameInfo);
    }

    public void getRecordsByUid(long uid, long timestamp) {
        WerewolfTransmit.sendGetHistoryRecord(uid, timestamp, this);
    }

    public void getRoleStatByUid(long uid) {
        WerewolfTransmit.sendGetRoleStatistic(uid, this);
    }

    private void sendGetGamePermission() {
        // The request time is stamped so that getForbiddenInfos can apply its five-minute refresh.
        mLastRequestGameForbiddenInfoTime = System.currentTimeMillis();
        WerewolfTransmit.sendGetGameRoomPermission(this);
    }

    @Override
    public void sendSetGameRoomPublic(Types.TRoomResultType result, long roomId) {
        LogFacade.info("WerewolfModel", "sendSetGameRoomPublic result:" + result + ", roomId:" + roomId);
    }

    @Override
    public void sendGetHistoryRecord(Types.TRoomResultType result, Types.SWerewolfGameHistoryInfo gameHistoryInfo) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IUserGameHistory.class).onUserGameHistory(result, gameHistoryInfo);
    }

    @Override
    public void sendGetRoleStatistic(Types.TRoomResultType result, Types.SWerewolfRoleStatisticRes statistic) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IUserGameHistory.class).onRoleStat(result, statistic);
    }

    @Override
    public void sendGetGameRoomPermission(Types.TRoomResultType result, List<Types.SWerewolfGameForbiddenInfo> forbiddenInfos) {
        LogFacade.info("WerewolfModel", "sendGetGameRoomPermission " + result + " size=" + forbiddenInfos.size());
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            mForbiddenInfos = forbiddenInfos;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameForbidden.class).onGameForbidden(forbiddenInfos);
        } else {
            mGameForbiddenInfoDirty = true;
        }
    }

    public void resetGameForbiddenInfo() {
        mForbiddenInfos = null;
        mGameForbiddenInfoDirty = true;
    }

    public List<Types.SWerewolfGameForbiddenInfo> getForbiddenInfos() {
        return getForbiddenInfos(false);
    }

    // Without force the cache is returned as is. With force, a missing or dirty cache is requested
    // once, and a clean cache is refreshed after five minutes: a request at t=0 allows the next at
    // t=300000 ms. The return is the value before the reply.
    public List<Types.SWerewolfGameForbiddenInfo> getForbiddenInfos(boolean force) {
        if (!force) {
            return mForbiddenInfos;
        }
        if (mForbiddenInfos == null) {
            mGameForbiddenInfoDirty = false;
            sendGetGamePermission();
        } else if (mGameForbiddenInfoDirty) {
            mGameForbiddenInfoDirty = false;
            sendGetGamePermission();
        } else {
            // refresh at most every five minutes
            if (System.currentTimeMillis() >= mLastRequestGameForbiddenInfoTime + 300000L) {
                sendGetGamePermission();
            }
        }
        return mForbiddenInfos;
    }

    @Override
    public void onNetWorkStateChanged(boolean isConnected) {
        mConnectNetWork = isConnected;
    }

    @Override
    public void onWWSnatchNoFirstKillNotification(Types.SWerewolfSnatchNoFirstKillInfo info) {
        int count = 0;
        List<Types.SWerewolfItemInfo> myItems = instance.userModel().getMyItems();
        if (myItems != null) {
            for (Types.SWerewolfItemInfo item : myItems) {
                if (item.type == info.itemId) {
                    count = item.count;
                    break;
                }
            }
        }

        LogFacade.debug("WerewolfModel", "snatchNoFirstKillInfo snatchNoFirstKillInfo:%s", JsonHelper.toJson(info));
        WerewolfKillProtect.KillProtectInfo protectInfo = new WerewolfKillProtect.KillProtectInfo();
        protectInfo.item = info.itemId;
        protectInfo.myCardCount = count;
        protectInfo.isUseCoin = !info.canFetch;
        protectInfo.saleMsg = info.discountReason;
        protectInfo.isOnSale = info.discount;
        protectInfo.saleCoin = info.discountPrice;
        protectInfo.originalCoin = info.price;
        LogFacade.debug("WerewolfModel", "snatchNoFirstKillInfo killProtectInfo:%s", JsonHelper.toJson(protectInfo));

        NotificationCenter.INSTANCE.getObserver(IWWCallback.ISnatchProtect.class).onSnatchProtect(protectInfo);
    }

    public boolean recoverLastGame() {
        // A stored room with a positive sid is rejoined at once; the stored info is cleared either
        // way, so this works only once.
        boolean needResume = false;
        if (mLastGameInfo != null) {
            if (mLastGameInfo.sid > 0) {
                onReceiveGameRoomInfo(Types.TRoomResultType.kRoomResultTypeOk, mLastGameInfo);
                needResume = true;
            }
            mLastGameInfo = null;
        }
        return needResume;
    }

    public static boolean isGamingInfoValid(Types.SWerewolfGameRoomInfo gameRoomInfo) {
        return gameRoomInfo != null && gameRoomInfo.sid > 0;
    }

    public void sendGetGamingRoom(long uid) {
        sendGetGamingRoom(uid, 2);
    }

    public void sendGetGamingRoom(long uid, int joinGameByWay) {
        mJoinGameByWay = joinGameByWay;
        WerewolfTransmit.sendGetGamingRoom(uid, this);
    }

    @Override
    public void sendGetGamingRoom(Types.TRoomResultType result, Types.SWerewolfGameRoomInfo gameRoomInfo) {
        mLastGameInfo = gameRoomInfo;
        LogFacade.info("WerewolfModel", "sendGetGamingRoom: result " + result + ", %s", JsonHelper.toJson(gameRoomInfo));
        if (result == Types.TRoomResultType.kRoomResultTypeOk && gameRoomInfo != null) {
            mPublicGameCostCoinCount = gameRoomInfo.publicHappycoinCount;
            if (gameRoomInfo.region == 4){
                mJoinGameByWay = 4;
            }
        }
        boolean needResume = recoverLastGame();
        NotificationCenter.INSTANCE.getObserver(IWWCallback.ICheckResumeLastGame.class).onCheckLastGame(result, gameRoomInfo, needResume);
    }

    @Override
    public void onWWServerErrorTextNotification(String serverText) {
        MFToast.showServerError(serverText);
    }

    @Override
    public void onConnectSuccess() {
       VLActivity activity = MakeFriendsApplication.instance().getActivityInstance(HomeActivity.class);
        LogFacade.info(this, "[onConnectSuccess] cur: %s", activity);
        if (activity != null) {
            WerewolfTransmit.sendGetGamingRoom(NativeMapModel.myUid(), this);
        }
    }

    @Override
    public void sendGetPublicPermission(Types.TRoomResultType result, String reason) {
        Logger.info("WerewolfModel", "sendGetPublicPermission result:" + result + ", msg:" + reason);
        // Permission count 2 makes the room public and 1 opens the confirm dialog; denial, missing
        // coins and other failures show their own toasts.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && mPermissionCount == 2) {
            mPermissionCount = 0;
            sendSetGameRoomPublic(getPrivateRoomId());
        } else if (result == Types.TRoomResultType.kRoomResultTypeOk && mPermissionCount == 1) {
            showMatchDialog();
        } else if (result == Types.TRoomResultType.kRoomResultTypePermissionDeny) {
            ToastUtil.show(StringUtils.isNullOrEmpty(reason) ? "有玩家不满足开局要求" : reason);
        } else if (result == Types.TRoomResultType.kRoomResultTypeUseHappyCoinWrong) {
            ToastUtil.show("开心币不足");
        } else {
            ToastUtil.show("开局权限不足");
        }
    }

    @Override
    public void sendGetProxyGameRoom(Types.TRoomResultType result, final Types.SWerewolfGameRoomInfo gameInfo) {
        LogFacade.info("WerewolfModel", "sendGetProxyGameRoom result:%s,  gameType:%d, region:%d, roomId:%d",
                result, gameInfo.gameMode, gameInfo.region, gameInfo.roomId);
        onReceiveGameRoomInfo(result, gameInfo);
    }

    public Types.SRunAwaySeal getRunAwaySeal() {
        return mRunaWayPunish;
    }

    public void sendGetRunAwaySeal() {
        WerewolfTransmit.sendGetRunAwaySeal(this);
    }

    @Override
    public void sendFetchFormWolvesTeam(String token, List<Integer> uids) {
        WerewolfTransmit.sendFetchFormWolvesTeamReq(token, uids, this);
    }

    @Override
    public void sendFetchFormWolvesTeamReq(Types.TRoomResultType result, boolean nonExistCard) {
        LogFacade.info("WerewolfModel", "sendFetchFormWolvesTeamReq %s ， result %s", nonExistCard, result);
        if (!nonExistCard){
             MFToast.showInfo("手慢了已被抢,等待游戏开始");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ICloseGangUpDialog.class).onGangUpResult(false);
        }
    }

    @Override
    public void onWWWerewolfFormTeamNotification(Types.SFormWolvesTeamNotify notify) {
        LogFacade.info("WerewolfModel", "onWWWerewolfFormTeamNotification %s", JsonHelper.toJson(notify));
        WWGangUpSuccessDialog.showDialog(notify);
    }

    @Override
    public void onWWSnatchRoleNotification(Types.SWerewolfSnatchRole snatchRole) {
        LogFacade.debug("WerewolfModel", "onWWSnatchRoleNotification");
        if (snatchRole != null){
            WerewolfMultiSelectRoleDialog.showDialog(snatchRole.roleCardsAlls);
        }
    }

    @Override
    public void sendSnatchRole(int role, String token, boolean fetchCard) {
        LogFacade.info("WerewolfModel", "sendSnatchRole role: %d,token:%s", role, token);
        WerewolfTransmit.sendSnatchRole(role, token, fetchCard, this);
    }

    @Override
    public void sendSnatchRole(Types.TRoomResultType result, final int snatchedRole) {
        LogFacade.info("WerewolfModel", "sendSnatchRole ack result:%s, role:%d", result, snatchedRole);
        // Success needs an ok result and a non-zero role; the coin balance is refreshed five
        // seconds later.
        boolean success = result == Types.TRoomResultType.kRoomResultTypeOk && snatchedRole != 0;
        if (success) {
            TaskScheduler.executeDelayed(new Runnable() {
                @Override
                public void run() {
                    giftModel().sendQueryWerewolfCoin();
                }
            },5000);
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IMultiSnatchCardResult.class).onMultiSnatchCardResult(success, snatchedRole);
    }

    @Override
    public int getGangUpPrice() {
        return mGangUpPrice;
    }

    @Override
    public void setIsInGameForResultDialog(boolean isInGameForResultDialog) {
        mIsInGameForResultDialog = isInGameForResultDialog;
    }

    @Override
    public boolean isInGameUntilResultDialogDismiss() {
        return mIsInGameForResultDialog;
    }

    @Override
    public void onWWWerewolfFormWolvesTeamPriceNotification(Types.SFormWolvesTeamPriceNotify tFormWolvesTeamPriceNotify) {
        if (tFormWolvesTeamPriceNotify == null) {
            return;
        }
        LogFacade.info("WerewolfModel", "onWWWerewolfFormWolvesTeamPriceNotification %s", tFormWolvesTeamPriceNotify.price);

        // Replaces the team price that getGangUpPrice returns; a null notify keeps the old price
        // of 50 or the last value.
        mGangUpPrice = tFormWolvesTeamPriceNotify.price;
    }

    public static class RoleCardDesc {
        public int resourceId;
    }

    // The same per-uid preference file that the mute tip and rookie video flags use.
    public static SharedPreferences getUserPreference() {
        return VLModel.getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE);
    }


    @Override
    public void sendGetRunAwaySeal(Types.TRoomResultType res, Types.SRunAwaySeal runawaySeal) {
        if (res == Types.TRoomResultType.kRoomResultTypeOk) {
            mRunaWayPunish = runawaySeal;
            LogFacade.info("WerewolfModel", "runaway punish time,uid=" + NativeMapModel.myUid() + " time=" + TimeUtil.milliseconds2DateString(mRunaWayPunish.timems));
        } else {
            mRunaWayPunish = null;
            LogFacade.info("WerewolfModel", "request runaway punish time fail");
        }

        NotificationCenter.INSTANCE.getObserver(IWWCallback.IRunAwaySeal.class).onRunAwaySeal(res, mRunaWayPunish);
    }

    private boolean isBoomByVoteKill(Types.SWerewolfVoteResult voteResult) {
        return false;
    }

    public void showRoomPublicMessage(boolean highlight, String message) {
        notifyRoomMessage(highlight, message);
    }

    public void showRoomPublicMessage(String message) {
        notifyRoomMessage(false, message);
    }
    @Override
    public void onLoadingTimeout() {
        SdkWrapper.quitChannel();
    }

    @Override
    public void onWWPunishInfoNotification(Types.SPunishInfo tPunishINfo) {
        if (tPunishINfo.punishTime > 0) {
            setPunishInfo(tPunishINfo);
        }
    }

    @Override
    public void onLogoutNotification() {
        mPunishTime = 0;
        OnlineReport.removeReportOnlineBehaviour();
    }

    public boolean isWerewolfActivityAlive() {
        return MakeFriendsApplication.instance().hasActivityInStack(WerewolfActivity.class);
    }

    public int getCurrentGameTemplateType() {
        return mGameTemplateType;
    }

    @Override
    public void onQuitGame() {
        if (mKeyInfo != null) {
            quitGame();
        }
    }

    public boolean roleValid() {
        // False only for roles 6 and 3; stage 4 uses it to skip the wolf sound.
        int role = getRole();
        return role != 6 && role != 3;
    }

    public void downloadWerewolfSplashTip() {
        // The splash tips config is stamped with the download time and written to a file; an
        // unparsable reply is only logged.
        HttpClient.getAsync(HttpConfigUrlProvider.getWerewolfSplashTipsUrl(), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
               LogFacade.error("WerewolfModel", "getWerewolfSplashTipsUrl fail," + e);
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                LogFacade.info("WerewolfModel", "getWerewolfSplashTipsUrl satatusCo,result:%s", result);
                SplashTipsConfig splashTipsConfig = JsonHelper.fromJson(result, SplashTipsConfig.class);
                if (splashTipsConfig == null) {
                    LogFacade.error("WerewolfModel", "getWerewolfSplashTipsUrl splashTipsConfig = null, result:%s", result);
                    return;
                }
                splashTipsConfig.time = System.currentTimeMillis();
                FileHelper.writeToFile("werewolf_splash_tips_config", splashTipsConfig);
            }
        });
    }

    private void downloadCreateGameShareConfig() {
        // The icon is downloaded again only when no local config exists or the version differs.
        // The old icon is deleted first, and the new config is saved while the download is still
        // running.
        HttpClient.getAsync(HttpConfigUrlProvider.getWerewolfWerewolfCreateGameShareUrl(), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.error("WerewolfModel", "getWerewolfWerewolfCreateGameShareUrl fail," + e);
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                LogFacade.info("WerewolfModel", "getWerewolfWerewolfCreateGameShareUrl ,result:%s", result);
                CreateGameShareConfig config = (CreateGameShareConfig) JsonPreference.toObject(result, CreateGameShareConfig.class);
                CreateGameShareConfig localConfig = (CreateGameShareConfig) JsonPreference.get(VLApplication.getApplication(),
                        "werewolf_create_game_share_config", CreateGameShareConfig.class);

                if (config == null) {
                    LogFacade.error("WerewolfModel", "getWerewolfWerewolfCreateGameShareUrl config = null, result:%s", result);
                    return;
                }

                if (localConfig == null || localConfig.ver != config.ver) {
                    StorageManager.deleteFile(new File(StorageManager.getCreateGameShareIconPath()));
                    HttpManager.getManager().downloadToFile(config.icon, new HttpResponse() {
                        @Override
                        public void onDownload(String url, boolean success, ByteBuffer result, String path) {
                            if (!success) {
                                LogFacade.error("WerewolfModel", "getWerewolfWerewolfCreateGameShareUrl  = null");
                                return;
                            }

                        }
                    }, StorageManager.getCreateGameShareIconPath());

                    JsonPreference.save(VLApplication.getApplication(), "werewolf_create_game_share_config", config);
                }
            }
        });

    }
    public void downloadGameTheme() {
        // The theme config is held in memory only; a failure leaves the previous one, or null.
        HttpClient.getAsync(HttpConfigUrlProvider.getWolfGameThemeConfig(), new HttpClient.CallBack<WolfGameThemeConfig>() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (e != null) {
                    LogFacade.error("WerewolfModel", "downloadGameTheme onFailure" + e.getStackTrace());
                } else {
                    LogFacade.error("WerewolfModel", "downloadGameTheme onFailure");
                }
            }

            @Override
            public void onSucceed(Call call, Response response, WolfGameThemeConfig result) {
                wolfGameThemeConfig = result;
            }
        });
    }

    @Nullable
    public ArrayList<String> getGameBgs(int mode, int type) {
        if(wolfGameThemeConfig != null) {
            return wolfGameThemeConfig.getBgs(mode, type);
        } else {
            return null;
        }
    }

    public CreateGameShareConfig getCreateGameShareConfig() {
        // Falls back to an empty config and always decodes the icon from disk, which gives null
        // when no icon has been downloaded.
        CreateGameShareConfig config = (CreateGameShareConfig) JsonPreference.get(VLApplication.getApplication(),
                "werewolf_create_game_share_config", CreateGameShareConfig.class);
        if (config == null) {
            config = new CreateGameShareConfig();
        }
        config.iconBitmap = BitmapFactory.decodeFile(StorageManager.getCreateGameShareIconPath());
        return config;
    }


    private void removeDelayWorks() {
        WerewolfAudioManager.clear();
        if(mLastSpeakSeat == mSeatIndex) {
            mHandler.removeCallbacks(autoFinishWords);
        }
    }

    public int getRoldCardId(int role) {
        // Roles 1 to 6 map to card backgrounds; any other role returns 0, meaning no resource.
        int resId = 0;
        switch (role) {
            case 1:
                resId = R.drawable.ww_werewolf_id_card_bg_wolf;
                break;
            case 2:
                resId = R.drawable.ww_werewolf_id_card_bg_villager;
                break;
            case 3:
                resId = R.drawable.ww_werewolf_id_card_bg_prophet;
                break;
            case 4:
                resId = R.drawable.ww_werewolf_id_card_bg_witch;
                break;
            case 5:
                resId = R.drawable.ww_werewolf_id_card_bg_hunter;
                break;
            case 6:
                resId = R.drawable.ww_werewolf_id_card_bg_guard;
                break;
            default:
                break;
        }
        return resId;
    }

    @Override
    public void onRoomListFetched() {

    }
    @Override
    public void onUserLocationFetched(List<Types.SNearbyUserInfo> userInfo) {
        // Distances are filled only in nearby rooms with a broadcast. If my own location is
        // invalid, every seat is zeroed. A peer with an invalid location gets -1; my own seat gets
        // 0 and is not cached.
        LogFacade.debug("WerewolfModel", "onUserLocationFetched userInfo: %s", JsonHelper.toJson(userInfo));
        if (userInfo == null || userInfo.size() == 0) {
            return;
        }

        if (mKeyInfo == null || mKeyInfo.players == null || mKeyInfo.players.size() == 0) {
            LogFacade.info("WerewolfModel", "key info is null, do nothing");
            return;
        }

        {
            if (!isNearby()) {
                LogFacade.error("WerewolfModel", "not in nearby model");
                return ;
            }
            if (!LocationLogic.getInstance().isMyLocationValid()) {
                if (mSeats != null) {
                    for (int i = 0; i < mSeats.length; i++) {
                        mSeats[i].distance = 0;
                    }
                }
                return;
            }

            double myLng = LocationLogic.getInstance().getLongitude();
            double myLat = LocationLogic.getInstance().getLatitude();

            for (Types.SNearbyUserInfo uinfo : userInfo) {
                double dist = 0;
                int seat = getSeatIndexByUid(uinfo.uid);
                if(!LocationLogic.isLocationValid(uinfo.lng, uinfo.lat)) {
                    if (seat != -1) {
                        mSeats[seat].distance = -1;
                        refreshSeat(seat);
                    }
                } else {
                    dist = LocationLogic.getDistanceFromLongLat(myLng, myLat, uinfo.lng, uinfo.lat);
                    if (seat != -1) {
                        if (mSeatIndex != -1 && mSeatIndex == seat) {
                            mSeats[seat].distance = 0;
                        } else {
                            mSeats[seat].distance = dist;
                            mNearbyUserInfos.put(uinfo.uid, dist);
                        }
                        refreshSeat(seat);
                    }
                }
            }
        }
    }

    public double getNearbyUserDist(long uid) {
        // Returns 0 for a uid without a cached distance.
        return mNearbyUserInfos.get(uid) == null ? 0 : mNearbyUserInfos.get(uid);
    }

    @Override
    public void onUserListFetched(List<Types.SNearbyUserInfo> userList) {
    }

    @Override
    public boolean isShowDeadGuide() {
        return mShowDeadGuide;
    }

    void showEvaluate() {
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                boolean shouldShowEvaluateDialog;
                boolean fightCountMatchCondition;
                boolean propUseCountMatchCondition;
                SharedPreferences pref = CommonModel.getUserPreference();
                shouldShowEvaluateDialog = pref.getBoolean(WerewolfEvaluateDialog.IF_SHOW_EVALUATE, true);

                if(shouldShowEvaluateDialog) {
                        if(mFightHistory != null) {
                        if(mFightHistory.totalCount >= 30) {
                            fightCountMatchCondition = true;
                        } else {
                            fightCountMatchCondition = false;
                        }
                    } else {
                        fightCountMatchCondition = false;
                    }

                    {
                        if (pref.getInt("wolf_magic", 0) >= 1) {
                            propUseCountMatchCondition = true;
                        } else {
                            propUseCountMatchCondition = false;
                        }
                    }

                    if (fightCountMatchCondition || propUseCountMatchCondition) {
                        WerewolfEvaluateDialog.showDialog();
                    }
                }
            }
        }, 1000);
    }



    private void markGuideNotShow() {
        // Counts down toward zero and never below: a stored 2 becomes 1 and a stored 0 stays 0.
        SharedPreferences pref = CommonModel.getUserPreference();
        int count = pref.getInt("not_show_guide_count", 0);
        if (count != 0) {
            count --;
        }
        pref.edit().putInt("not_show_guide_count", count).apply();
    }

    public List<CreatRoomConfig> getCreatRoomConfigs() {
        return mCreatRoomConfigs;
    }

    public void setCreatRoomConfigs(List<CreatRoomConfig> list) {
        mCreatRoomConfigs = list;
    }

    public List<CreatRoomConfig> getCreatNearbyRoomConfigs() {
        return mCreateNearbyRoomConfigs;
    }

    public void setCreatNearbyRoomConfigs(List<CreatRoomConfig> list) {
        mCreateNearbyRoomConfigs = list;
    }

    public void sendGetDieGuideInfoReq() {
        LogFacade.info("WerewolfModel", "[sendGetDieGuideInfoReq] mode: %d, region: %d", getGameMode(), getGameRegion());
        // Mode 5 never asks for the death guide.
        if (getGameMode() == 5) {
            return;
        }
        WerewolfTransmit.sendGetDieGuideInfoReq(this);
    }

    @Override
    public void sendGetDieGuideInfoReq(Types.TRoomResultType res, Types.SWerewolfDieGuideInfo dieGuideInfo) {
        long balance = giftModel().getWerewolfHappyDiamondCount();
        LogFacade.info("WerewolfModel", "[sendGetDieGuideInfoReq] result: %s, isChecked: %b, reason: %d, price: %d, balance: %d", res, dieGuideInfo.isCheckByProphet, dieGuideInfo.dieReason,  dieGuideInfo.roleCardLowestPrice, balance);

        int showGuide = 0;

        if (res == Types.TRoomResultType.kRoomResultTypeOk) {
            if (balance < dieGuideInfo.roleCardLowestPrice) {
                switch ((int)dieGuideInfo.dieReason) {
                    case 2:
                        if (!WerewolfResultModel.isWolf(getMyRole())) {
                            showGuide = 1;
                        }
                        break;
                    case 4:
                        showGuide = 4;
                        break;
                    case 6:
                        if (!isMyRole(5)) {
                            showGuide = 5;
                        } else {
                            LogFacade.info("WerewolfModel", "[sendGetDieGuideInfoReq] hunter kill hunter");
                        }
                        break;
                    default:
                        if (WerewolfResultModel.isWolf(getMyRole()) && dieGuideInfo.isCheckByProphet) {
                            showGuide = 3;
                        }
                        break;
                }
            }
        }

        NotificationCenter.INSTANCE.getObserver(IWWCallback.IDeathRechargeCallback.class).onDeathRecharge(showGuide);
    }

    public void sendSetUserPhoneReq(String phone) {
        LogFacade.info("WerewolfModel", "sendSetUserPhoneReq phone = " + phone);
        WerewolfTransmit.sendSetUserPhoneReq(phone, this);
    }

    @Override
    public void sendSetUserPhoneReq(Types.TRoomResultType res) {
        LogFacade.info("WerewolfModel", "sendSetUserPhoneReq result = " + res);
    }

}
