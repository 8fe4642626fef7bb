/*
 * Runs the PK matchmaking screen. The static navigateFrom overloads check preconditions and start
 * the activity with the game id, matching type, source type and teammate uid as extras; onCreate
 * reads them back, starts the scanning animation and sends the match request through PKModel.
 * Model callbacks then drive the flow: a user list fills a ring of portraits that pop in around
 * the centre, a match notify switches to the success view, sends the confirm request and arms a
 * confirmation timeout, and gotoGame enters the game only when the confirm notify arrives before
 * the success animation ends. The shared flags mCancelMatching, mIsComfirm, mIsComfirmTimeOut and
 * mIsAnimationDone carry that state, and onDestroy always sends the cancel request and stops the
 * heartbeat.
 */
package com.duowan.makefriends.pkgame;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.permission.CameraPermissionChecker;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DataMonitorUtil;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.facedance.widget.CameraPreviewView;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.pkgame.widget.PKDecorateHead;
import com.duowan.makefriends.pkgame.widget.PKMatchingGameNameAnimationView;
import com.duowan.makefriends.pkgame.widget.PKMatchingSuccessView;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * The callback methods below may arrive in any order relative to the handler timers, so each one
 * checks or sets the shared flags rather than assuming a sequence.
 */
public class PKMatchingActivity extends MakeFriendsActivity
        implements NetworkChangeCallbacks,
        PersonCallBack.sendGetPhotoCheckAndMatchingDelayConfigCallBack,
        IPKCallback.IPKMatchingAnimationDoneCallback,
        IPKCallback.IPKMatchingNotifyCallback,
        IPKCallback.IPKMatchingUsersCallback,
        IPKCallback.IPKUserMatchingCallback,
        IPKCallback.JoinPkGameCallback,
        IPKCallback.SendGameQuickPkCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification{

    private static final String TAG = "PKMatchingActivity";

    /**
     * Intent extra keys written by navigateFrom and read back in onCreate; both sides must use the
     * same constants.
     */
    private static final String KEY_GAME_ID = "game_id", KEY_GAME_MATCHING_TYPE = "matching_type",
            KEY_GAME_FROM_TYPE = "game_from_type", KEY_GAME_TEAMER_UID = "game_teamer_uid";

    /**
     * DEFAULT_REQUEST_CODE is passed straight to startActivityForResult when the caller gives no
     * request code.
     */
    public static final int DEFAULT_REQUEST_CODE = -1, MATCHING_SUCCESS_ANIMATION_TIME = 500;
    /**
     * Zero means solo matching: fillMatchingPortrait tests mTeamerUid > 0 and sendMatchingReq
     * tests mTeamerUid <= 0.
     */
    public static final long DEFAULT_TEAMER_UID = 0;

    /**
     * With a limit of 1, onPKMatchingRetry resends the request at most once; a second retry only
     * stops the heartbeat.
     */
    private static final int RETRY_TIMES_LIMIT = 1;

    @BindView(R.id.pk_matching_title) TextView mTitle;
    @BindView(R.id.pk_matching_subtitle) TextView mSubTitle;
    @BindView(R.id.ww_pk_matching_cancel) TextView mCancel;
    @BindView(R.id.pk_matching_game_name) TextView mGameName;
    @BindView(R.id.pk_matching_animation_scanning) ImageView mScanningAnim;
    @BindView(R.id.pk_decorate_head) PKDecorateHead mMyPortrait;
    @BindView(R.id.pk_decorate_my_head) PKDecorateHead mMyPortrait2V2;
    @BindView(R.id.pk_decorate_teamer_head) PKDecorateHead mTeamerPortrait2V2;
    @BindView(R.id.pk_matching_success_view) PKMatchingSuccessView mPKMatchingSuccessView;
    @BindView(R.id.pk_matching_root) View mRoot;
    @BindView(R.id.pk_matching_animation_bg) ImageView mScanningAnimBg;
    @BindView(R.id.pk_matching_discover_container) ViewGroup mDiscoverContainer;
    @BindView(R.id.pk_matching_game_name_animation) PKMatchingGameNameAnimationView mPkMatchingGameNameAnimationView;
    @BindView(R.id.pk_matching_scanning_root) View mScanningRoot;
    private View mCameraPreview;
    CameraPreviewView mRenderer;

    private int mGoingGameTimeLeft = 3;
    /**
     * Seconds left before the subtitle tip changes; changeMatchingTipsTimer resets it and
     * mChangeMatchingTipsRunnable counts it down.
     */
    private int mTimeLeft = 3;

    /**
     * All timers in this class except the discover chain are posted here, so
     * removeCallbacksAndMessages(null) in onDestroy clears them together.
     */
    private Handler mHandler = new UiHandler(Looper.getMainLooper());

    /**
     * Slice numbers of the circle, one per other user, shuffled so portraits pop in at random
     * angles; read with mDiscoverIndex in step with mDiscoverUids.
     */
    private List<Integer> mCookiePiece = new ArrayList<Integer>();
    /**
     * Angle of one slice, 2π divided by the full user-list size, own uid included.
     */
    private float mRadianPrePiece = 0f;
    /**
     * Maps each discovered uid to its portrait view; the value stays null until startAnimDiscover
     * creates the view, and late base-info arrivals look it up here.
     */
    private LongSparseArray<ImageView> mDiscoverUids = new LongSparseArray<>();
    private Random mRandom = new Random();
    /**
     * Position in mDiscoverUids of the next portrait to animate.
     */
    private int mDiscoverIndex = 0;

    /**
     * Matched opponent uid; 0 until onPKMatchingNotify sets it.
     */
    private long mTargetUid = 0;

    private String mGameId;
    /**
     * Matching start time, used for the elapsed seconds in the success and cancel reports.
     */
    private long startMatchTime = System.currentTimeMillis();
    private boolean mIsMatchingSuccess = false;
    /**
     * Set only by onPKGameComfimNotify; once true, onPKGameComfirm stops rearming the timeout, and
     * gotoGame needs it to start the game.
     */
    private boolean mIsComfirm = false;
    /**
     * Set only when mComfirmTimeCounter fires; it keeps gotoGame from starting and the back key
     * from being blocked.
     */
    private boolean mIsComfirmTimeOut = false;
    /**
     * Set by the cancel button and the back key; a pending match request and a later match notify
     * are both ignored once it is true.
     */
    private boolean mCancelMatching = false;
    /**
     * Set by onPKMatchingAnimationDone; gotoGame does nothing until it is true.
     */
    private boolean mIsAnimationDone = false;
    /**
     * Default mode 1; isNVNMode treats type 3 as the team mode with extra opponents.
     */
    private int mMatchingType = 1;
    private int mGameFromType = 11;
    /**
     * A uid above zero switches to the two-portrait layout and skips sending this user's own match
     * request.
     */
    private long mTeamerUid = DEFAULT_TEAMER_UID;
    private ObjectAnimator mObjectAnimatorDiscover;

    private boolean mIsNewUser = false;

    private PersonModel mPersonModel;
    private int mRetryTimes = 0;

    private Runnable mRunnablePostNextDiscover;

    /**
     * Route info from the last onPKUserMatching call, sent back with the cancel request.
     */
    private String mRouteInfo = "";

    /**
     * Session id taken from creation time; it is passed to PKModel, used as the key when clearing
     * notify info, and attached to every report.
     */
    private long matching_session = System.currentTimeMillis();

    /**
     * Ticks once per second. Trace: a tip is shown with mTimeLeft 3, the ticks give 2, 1, then 0,
     * and changeMatchingTipsTimer(3) shows a new tip and starts again, so the tip changes about
     * every three seconds.
     */
    private Runnable mChangeMatchingTipsRunnable = new Runnable() {
        @Override
        public void run() {
            --mTimeLeft;
            if (mTimeLeft <= 0) {
                changeMatchingTipsTimer(3);
            } else {
                mHandler.postDelayed(mChangeMatchingTipsRunnable, 1000);
            }
        }
    };

    /**
     * Posted with zero delay, so the cancel flag is checked when it runs and a cancel made before
     * then suppresses the request.
     */
    private Runnable mSendUserMatchReqRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mCancelMatching) {
                PKModel.instance.sendUserMatchReq(mGameId, mMatchingType, mGameFromType);
            }
        }
    };

    /**
     * First armed by matchingSuccessAction with 3 or 5 seconds and rearmed by onPKGameComfirm with
     * the server's value; if it fires before the confirm notify, the session is reported as failed
     * and the screen closes.
     */
    private Runnable mComfirmTimeCounter = new Runnable() {
        @Override
        public void run() {
            LogFacade.info(TAG, "comfirm time out, finish.");
            ToastUtil.show(R.string.ww_pk_game_matching_time_out);
            mIsComfirmTimeOut = true;
            PKStaticsHelper.reportGameMatchingSuccessEvent("fail_notic", matching_session+"").report();
            finish();
        }
    };

    /**
     * Posted 3 seconds after the network drops; it finishes only if the network is still down when
     * it runs, and a reconnect removes it first.
     */
    private Runnable mNetFailTimeCounter = new Runnable() {
        @Override
        public void run() {
            if (!NetworkUtils2.isNetworkAvailable(PKMatchingActivity.this)) {
                LogFacade.info(TAG, "pk matching network fail.");
                finish();
            }
        }
    };

    /**
     * Takes the matching type from the game's configured mode; an empty id is rejected because no
     * mode can be derived from it.
     */
    public static void navigateFrom(VLActivity context, String gameId) {
        if (StringUtils.isNullOrEmpty(gameId)) {
            LogFacade.error(TAG, "gameId is null, you should declear the matchingType, use the three params static method");
            return;
        }
        navigateFrom(context, gameId, PKModel.instance.getGameModeById(gameId));
    }

    /**
     * These overloads fill in defaults one at a time: source 11, no teammate, then
     * DEFAULT_REQUEST_CODE.
     */
    public static void navigateFrom(VLActivity context, String gameId, int matchingType) {
        navigateFrom(context, gameId, matchingType, 11);
    }

    public static void navigateFrom(VLActivity context, String gameId, int matchingType, int gameFrom) {
        navigateFrom(context, gameId, matchingType, gameFrom, DEFAULT_TEAMER_UID);
    }

    public static void navigateFrom(VLActivity context, String gameId, int matchingType, int gameFrom, long teamerUid) {
        navigateFrom(context, gameId, matchingType, gameFrom, teamerUid, DEFAULT_REQUEST_CODE);
    }

    /**
     * Runs the checks in order and returns on the first failure; every early return except the
     * camera one also stops the matching heartbeat.
     */
    public static void navigateFrom(VLActivity context, String gameId, int matchingType, int gameFrom, long teamerUid, int requestCode) {
        LogFacade.info(TAG, "navigateFrom context: %s, gameId: %s, matchingType: %d, gameFromType: %d, teamerUid: %d, requestCode: %d",
                context, gameId, matchingType, gameFrom, teamerUid, requestCode);
        if (context == null) {
            LogFacade.error(TAG, "navigate from error, context is null");
            PKModel.instance.stopMatchingHeartBeat();
            return;
        }

        // This game needs the camera, since initData inflates a camera preview for it, so entry is
        // refused without camera permission.
        if ("biaoqingxiaoxiaole".equals(gameId) && !CameraPermissionChecker.checkCameraAuth()) {
            LogFacade.error(TAG, "navigate from error, camera permission not avalival");
            MakeFriendsApplication.showToast(R.string.ww_join_open_camera_fail);
            return;
        }

        if (!NetworkUtils2.isNetworkAvailable(context)) {
            LogFacade.error(TAG, "navigate from error, network is not available");
            PKModel.instance.stopMatchingHeartBeat();
            return;
        }

        if (PKModel.instance.isInGame()) {
            LogFacade.error(TAG, "navigate from error, is already in game");
            PKModel.instance.stopMatchingHeartBeat();
            return;
        }

        // A known id overrides the caller's type unless the caller passed 10001 or more. Example:
        // the configured mode is 2 and the caller passes 1, so 2 is sent; if the caller passes
        // 10001, it is kept.
        int serviceGameType = PKModel.instance.getGameModeById(gameId);
        if (serviceGameType != -1 && matchingType < 10001) {
            matchingType = serviceGameType;
        }

        // Blanking the id makes onCreate treat it as an empty game id; an empty id and "-1024"
        // pass through unchanged with the caller's type.
        if (serviceGameType == -1 && !StringUtils.isNullOrEmpty(gameId) && !gameId.equals("-1024")) {
            matchingType = 1;//游戏类型为空，游戏id不为空，要匹配的是一个非法的游戏id时，都按随机处理
            gameId = "";
        }

        Intent intent = new Intent(context, PKMatchingActivity.class);
        intent.putExtra(KEY_GAME_ID, gameId);
        intent.putExtra(KEY_GAME_MATCHING_TYPE, matchingType);
        intent.putExtra(KEY_GAME_FROM_TYPE, gameFrom);
        intent.putExtra(KEY_GAME_TEAMER_UID, teamerUid);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 与navigateFrom相同，但引入了requestcode参数
     * @param context
     * @param gameId
     * @param matchingType
     * @param requestCode
     */
    public static void navigateFromHome(VLActivity context, String gameId, int matchingType, int requestCode) {
        // Always uses source 11 and no teammate, unlike the chained overloads where the caller
        // picks them.
        navigateFrom(context, gameId, matchingType, 11, DEFAULT_TEAMER_UID, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView and initData, because both touch bound fields and
        // initData already sends the match request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_pkmatching);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);
        mPersonModel = getModel(PersonModel.class);
        Intent intent = getIntent();
        if (intent != null) {
            mGameId = intent.getStringExtra(KEY_GAME_ID);
            mMatchingType = intent.getIntExtra(KEY_GAME_MATCHING_TYPE, 1);
            mGameFromType = intent.getIntExtra(KEY_GAME_FROM_TYPE, 11);
            mTeamerUid = intent.getLongExtra(KEY_GAME_TEAMER_UID, DEFAULT_TEAMER_UID);
            LogFacade.debug(TAG, "onCreate gameId: %s, matchingType: %d, gromType: %d", mGameId, mMatchingType, mGameFromType);
            initView();
            initData();

            showScanningAnimation(mScanningAnim, 2000);
            if (!WerewolfModel.instance.userModel().hasMyPriv(21)) {
                WerewolfModel.instance.userModel().sendMyPkPri();
            }
            PKStaticsHelper helper = PKStaticsHelper.reportGameMatchEvent("show", "", mMatchingType)
                    .appendKeyValue("game_mode", mMatchingType + "")
                    .appendKeyValue("gid", mGameId)
                    .appendKeyValue("match_session", matching_session+"");
            // The often-played flag is added only for non-random games.
            if (!PKModel.instance.isRandomGame(mGameId)) {
                helper.appendKeyValue("is_frequently", PKModel.instance.isOftenPlay(mGameId) ? "1" : "0"); //非随机玩法上报，是否是常玩
            }
            helper.report();
            DataMonitorUtil.beginPKGameMatching();
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKMatchingStarCallback.class).onPKMatchingStar();
            PKModel.instance.checkPKMatchNotifyCache();
            PKModel.instance.setMatchingSession(matching_session);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRenderer != null) {
            mRenderer.stopCamera();
        }
    }

    /**
     * Only acts after initPreviewCamera has inflated the preview; it hides it, stops the camera
     * and tells CameraPermissionChecker the camera worked.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mRenderer != null) {
            mCameraPreview.setVisibility(View.GONE);
            mRenderer.stopCamera();
            CameraPermissionChecker.markCameraOK();
        }
    }

    private void initView() {
        // The HTML u tag renders the cancel label underlined.
        mCancel.setText(Html.fromHtml("<u>取消</u>"));
    }

    /**
     * The title shows only the name for random games and "mode | name" otherwise; it is hidden
     * when the name is empty, which later also skips the name animation in matchingSuccessUI.
     */
    private void initData() {
        String gameName = PKModel.instance.getGameNameById(mGameId);
        mGameName.setVisibility(StringUtils.isNullOrEmpty(gameName) ? View.GONE : View.VISIBLE);
        if (PKModel.instance.isRandomGame(mGameId)) {
            mGameName.setText(gameName);
        } else {
            String typeName = PKModel.instance.getPKMatchingGameModeName(mMatchingType);
            mGameName.setText(String.format("%s | %s", typeName, gameName));
        }
        fillMatchingPortrait();
        try {
            mRoot.setBackgroundResource(R.drawable.ww_pk_matching_bg);
        } catch (OutOfMemoryError e) {
            // Fallback when the background image runs out of memory: Integer.MIN_VALUE as ARGB is
            // 0x80000000, half-transparent black.
            mRoot.setBackgroundResource(0);
            mRoot.setBackgroundColor(Integer.MIN_VALUE);
            LogFacade.error(TAG, "catch oom for background image");
        }

        changeMatchingTipsTimer(3);
        mIsNewUser = PKModel.instance.isNewUser();
        sendMatchingReq(true);
        if ("biaoqingxiaoxiaole".equals(mGameId)) {
            // The camera preview is inflated 300 ms later and only for the camera game.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initPreviewCamera();
                }
            }, 300);
        }
    }

    /**
     * A ViewStub can inflate only once and is replaced in the hierarchy, so a later lookup returns
     * null; the null check covers that, and mRenderer stays null when inflation fails.
     */
    private void initPreviewCamera() {
        try {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_camera_preview);
            if (stub != null) {
                mCameraPreview = stub.inflate();
                mRenderer = (CameraPreviewView) mCameraPreview.findViewById(R.id.pk_matching_camera_preview);
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "initPreviewCamera error", e);
        }
    }

    /**
     * Base info may not be cached yet; onUserBaseInfoFetchedNotification calls this again when
     * this user's or the teammate's info arrives. The solo portrait is made INVISIBLE rather than
     * GONE in team mode, so matchingSuccessUI can still read its position and height.
     */
    private void fillMatchingPortrait() {
        if (mTeamerUid > 0) {
            mMyPortrait.setVisibility(View.INVISIBLE);
            mMyPortrait2V2.setVisibility(View.VISIBLE);
            mTeamerPortrait2V2.setVisibility(View.VISIBLE);

            Types.SPersonBaseInfo personBaseInfo = mPersonModel.getMyPersonBaseInfo();
            if (personBaseInfo != null) {
                mMyPortrait2V2.setHeadData(personBaseInfo.portrait, personBaseInfo.uid);
            }
            personBaseInfo = mPersonModel.getPersonBaseInfo(mTeamerUid);
            if (personBaseInfo != null) {
                mTeamerPortrait2V2.setHeadData(personBaseInfo.portrait, personBaseInfo.uid);
            }
        } else {
            mMyPortrait.setVisibility(View.VISIBLE);
            mMyPortrait2V2.setVisibility(View.GONE);
            mTeamerPortrait2V2.setVisibility(View.GONE);

            Types.SPersonBaseInfo personBaseInfo = mPersonModel.getMyPersonBaseInfo();
            if (personBaseInfo != null) {
                mMyPortrait.setHeadData(personBaseInfo.portrait, personBaseInfo.uid);
            }
        }
    }

    private void setSpeedUpStatus(boolean speedup){
    }
    /**
     * True asks for the recent user list for this type and queues this user's match request only
     * when there is no teammate; false cancels with the stored route info and stops the heartbeat,
     * which onDestroy always does.
     */
    private void sendMatchingReq(boolean reqOrCancel) {
        if (reqOrCancel) {
            PKModel.instance.sendUserMatchLastUsersReq(mMatchingType);
            if (mTeamerUid <= 0) {
                mHandler.postDelayed(mSendUserMatchReqRunnable, 0);
            }
        } else {
            PKModel.instance.sendUserMatchCancelReq(mMatchingType, mRouteInfo);
            PKModel.instance.stopMatchingHeartBeat();
        }
    }

    @Override
    public void onPKUserMatching(boolean seccess, String routeInfo, String failTips) {
        // Route info is stored even on failure; a failure shows the server's tip, or a default
        // text when it is empty, and closes the screen.
        mRouteInfo = routeInfo;
        if(!seccess) {
            ToastUtil.showCenter(TextUtils.isEmpty(failTips) ? CommonUtils.getString(R.string.ww_join_game_fail) : failTips);
            finish();
        }
    }

    @Override
    public void onMatchOpenCameraFail() {
        MakeFriendsApplication.showToast(R.string.ww_join_open_camera_fail);
        finish();
    }

    /**
     * The success reports are sent before the cancel check, so they go out even when the notify is
     * then ignored. Elapsed time is whole seconds by integer division: 7,800 ms reports 7.
     */
    @Override
    public void onPKMatchingNotify(long target, String gameId, String tips) {
        LogFacade.info(TAG, "onPKMatchingNotify target: %d, gameId: %s, tips: %s", target, gameId, tips);
        PKStaticsHelper.reportGameMatchEvent("success_match",
                "" + (int) ((System.currentTimeMillis() - startMatchTime) / 1000), mMatchingType)
                .appendKeyValue("game_mode", mMatchingType + "")
                .appendKeyValue("gid", mGameId)
                .appendKeyValue("match_session", matching_session+"")
                .report();
        PKStaticsHelper.reportGameMatchingSuccessEvent("success_notic", matching_session+"").report();
        DataMonitorUtil.reportPKGameMatching(0);
        if (mCancelMatching) {
            LogFacade.error(TAG, "activity is already destorying, ignore this notify");
            mIsMatchingSuccess = false;
        } else {
            mIsMatchingSuccess = true;
            mHandler.removeCallbacks(mChangeMatchingTipsRunnable);
            // The server's game id replaces the requested one, which matters for random matching
            // where no game was chosen.
            mGameId = gameId;
            mTargetUid = target;
            if(!WerewolfModel.instance.userModel().hasPriv(target, 21)) {
                WerewolfModel.instance.userModel().sendGetPkUserPriByUid(target);
            }
            matchingSuccessUI(target, tips);
            matchingSuccessAction();
        }
    }

    @Override
    public void onPKMatchingFail(String gameId, String msg) {
        LogFacade.error(TAG, "onPKMatchingFail gameId: %s, errorMsg: %s", gameId, msg);
        DataMonitorUtil.reportPKGameMatching(-1);
        ToastUtil.show(msg);
        finish();
    }

    @Override
    public void onPKMatchingRetry(String gameInfo) {
        LogFacade.info(TAG, "onPKMatchingRetry game: %s", gameInfo);
        // mRetryTimes counts only retries; the first retry resends the match request.
        if (mRetryTimes < RETRY_TIMES_LIMIT) {
            sendMatchingReq(true);
            ++mRetryTimes;
        } else {
            PKModel.instance.stopMatchingHeartBeat();
        }
    }

    /**
     * Replaces any pending timeout with the server's value in seconds, for example 10 gives 10,000
     * ms; after the confirm notify it is only removed, not rearmed.
     */
    @Override
    public void onPKGameComfirm(long timeout) {
        LogFacade.debug(TAG, "onPKGameComfirm timeoutSeconds: %d", timeout);
        mHandler.removeCallbacks(mComfirmTimeCounter);
        if (!mIsComfirm) {
            mHandler.postDelayed(mComfirmTimeCounter, timeout * 1000);
        }
    }

    /**
     * Cancels the timeout before gotoGame, which still waits if the success animation has not
     * finished.
     */
    @Override
    public void onPKGameComfimNotify() {
        LogFacade.debug(TAG, "onPKGameComfimNotify");
        mHandler.removeCallbacks(mComfirmTimeCounter);
        mIsComfirm = true;
        gotoGame();
    }

    /**
     * If the confirm notify has not arrived yet, gotoGame takes its timeout branch and closes the
     * screen.
     */
    @Override
    public void onPKMatchingAnimationDone() {
        LogFacade.info(TAG, "onPKMatchingAnimationDone");
        mIsAnimationDone = true;
        gotoGame();
    }

    @Override
    public void onPKMatchingUsers(List<Long> users) {
        onMatchingUserListArrived(users);
    }

    @OnClick(R.id.ww_pk_matching_cancel)
    public void cancelMatching() {
        LogFacade.info(TAG, "cancelMatching");
        // Setting the flag first makes any later match notify be ignored; onDestroy then sends the
        // cancel request.
        mCancelMatching = true;
        PKStaticsHelper.reportGameMatchEvent("cancel_match",
                "" + (int) ((System.currentTimeMillis() - startMatchTime) / 1000), mMatchingType)
                .appendKeyValue("game_mode", mMatchingType + "")
                .appendKeyValue("gid", mGameId)
                .appendKeyValue("match_session", matching_session+"")
                .report();
        // RESULT_OK is returned only when the source type is 11.
        if(11 == mGameFromType){
            setResult(RESULT_OK);
        }
        finish();
    }

    private void matchingSuccessUI(long target, String tips) {
        LogFacade.debug(TAG, "matchingSuccessUI uid: %d, tip: %s", target, tips);
        // The solo portrait's screen position is read before hideAnimationView sets it to GONE;
        // the success view uses it and the height as its starting point.
        int[] location = new int[2];
        mMyPortrait.getLocationOnScreen(location);
        LogFacade.debug(TAG, "my portrait position, x: %d, y: %d", location[0], location[1]);
        mPKMatchingSuccessView.setVisibility(View.VISIBLE);
        // Team mode moves the success view down and passes the first teammate and the first two
        // opponents, using 0 for any that are missing.
        if (isNVNMode()) {
            ((PercentLayoutHelper.PercentLayoutParams)mPKMatchingSuccessView.getLayoutParams()).
                    getPercentLayoutInfo().topMarginPercent.percent= WerewolfUtils.getPercentWidthDimen(
                    300);
            List<Long> otherTeamMember = PKPlayerLogic.getInstance().getOtherTeamMember(NativeMapModel.myUid());
            List<Long> myTeamMember = PKPlayerLogic.getInstance().getTeammateList(NativeMapModel.myUid());
            mPKMatchingSuccessView.initData(mMatchingType, tips,
                    FP.size(myTeamMember) > 0 ? myTeamMember.get(0) : 0,
                    FP.size(otherTeamMember) >= 1 ? otherTeamMember.get(0) : 0,
                    FP.size(otherTeamMember) >= 2 ? otherTeamMember.get(1) : 0,
                    location, mMyPortrait.getHeight());
        } else {
            mPKMatchingSuccessView.initData(mMatchingType, tips, target,
                    location, mMyPortrait.getHeight());
        }
        hideAnimationView();
        mCancel.setVisibility(View.GONE);
        mTitle.setText(R.string.ww_pk_game_matching_success);
        mSubTitle.setVisibility(View.GONE);
        // The name animation starts from the current "mode | name" text, and then the label
        // changes to the plain game name.
        if (mGameName.getVisibility() == View.VISIBLE) {
            mPkMatchingGameNameAnimationView.start(mGameName);
            mGameName.setText(PKModel.instance.getGameNameById(mGameId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every timer posted to mHandler; the discover chain uses TaskScheduler and is
        // stopped separately by stopAnimDiscover.
        mHandler.removeCallbacksAndMessages(null);
        mRoot.setBackgroundDrawable(null);
        stopAnimDiscover();
        // The cancel request is sent on every destroy, whatever the matching outcome.
        sendMatchingReq(false);
        PKModel.instance.clearMatchingNotifyInfo(matching_session+"");
        if (mPKMatchingSuccessView != null) {
            mPKMatchingSuccessView.destroy();
        }
        if (mPkMatchingGameNameAnimationView != null) {
            mPkMatchingGameNameAnimationView.stop();
        }
    }

    /**
     * A non-positive time or an unbound subtitle starts nothing; otherwise the countdown resets, a
     * tip is shown and the first tick is queued.
     */
    private void changeMatchingTipsTimer(int time) {
        if(time > 0 && mSubTitle != null) {
            mTimeLeft = time;
            changeMatchingTips();
            mHandler.postDelayed(mChangeMatchingTipsRunnable, 1000);
        }
    }

    private void changeMatchingTips() {
        // The tip text comes from PKConfig at random, so two tips in a row can be the same.
        mSubTitle.setText(PKConfig.instance.getRandomMatchingTips());
    }

    @Override
    public void onGameQuickPk(List<Long> quickPkInfos) {
        LogFacade.debug(TAG, "onGameQuickPk");
    }

    /**
     * Arms a local timeout, 5 s in team mode and 3 s otherwise, before asking the server to
     * confirm; onPKGameComfirm later replaces it with the server's value.
     */
    private void matchingSuccessAction() {
        LogFacade.info(TAG, "matchingSuccessAction");
        int delaytime = isNVNMode() ? 5000 : 3000;
        mHandler.postDelayed(mComfirmTimeCounter,delaytime);
        PKModel.instance.sendPKGameConfirmReq();
    }

    /**
     * Three outcomes: wait while the animation runs, start the game when confirmed in time, or
     * otherwise report failure and close the screen.
     */
    private void gotoGame() {
        if (!mIsAnimationDone) {
            LogFacade.info(TAG, "gotoGame wait for the animation");
        } else if (mIsComfirm && !mIsComfirmTimeOut) {
            PKModel.instance.startGameFromMatching(matching_session+"");
            PKStaticsHelper.setPkSessionId(matching_session+"");
        } else {
            LogFacade.error(TAG, "comfirm time out");
            ToastUtil.show(R.string.ww_pk_game_matching_time_out);
            PKStaticsHelper.reportGameMatchingSuccessEvent("fail_notic", matching_session+"").report();
            finish();
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo mSPersonBaseInfo) {
        LogFacade.debug(TAG, "onUserBaseInfoFetchedNotification uid: %d", mSPersonBaseInfo.uid);
        // This user's or the teammate's info refreshes the matching portraits; any uid with a
        // discover view also gets its portrait loaded.
        if (mSPersonBaseInfo.uid == NativeMapModel.myUid() || mSPersonBaseInfo.uid == mTeamerUid) {
            fillMatchingPortrait();
        } else if (mTargetUid != 0 && mSPersonBaseInfo.uid == mTargetUid) {
        }
        ImageView imgPortrait = mDiscoverUids.get(mSPersonBaseInfo.uid);
        if (imgPortrait != null) {
            Image.loadPortrait(mSPersonBaseInfo.portrait, imgPortrait);
        }
    }

    /**
     * The rotation is loaded from resources, made linear and run for the given time; onCreate
     * passes 2000 ms.
     */
    private void showScanningAnimation(View v, int time) {
        Animation animationRotate = AnimationUtils.loadAnimation(this, com.duowan.makefriends.R.anim.ww_pk_game_matching_rotate);
        v.setVisibility(View.VISIBLE);
        animationRotate.setInterpolator(new LinearInterpolator());
        animationRotate.setDuration(time);
        v.startAnimation(animationRotate);
    }

    private void hideAnimationView() {
        LogFacade.info(TAG, "hideAnimationView");
        mScanningAnim.clearAnimation();
        mMyPortrait.clearAnimation();
        // fillAfter keeps the scanning root at zero alpha after the 500 ms fade, and the listener
        // then hides its parts.
        AlphaAnimation animationAlpha = new AlphaAnimation(1f, 0f);
        animationAlpha.setFillAfter(true);
        animationAlpha.setDuration(500);
        animationAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mScanningAnim.setVisibility(View.GONE);
                mScanningAnimBg.setVisibility(View.GONE);
                mDiscoverContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mScanningRoot.startAnimation(animationAlpha);
        mMyPortrait.setVisibility(View.GONE);

        // The discover chain stops so no new portraits appear over the success view.
        stopAnimDiscover();
    }

    private void onMatchingUserListArrived(List<Long> uids) {
        // Only the first non-empty list is used; later lists are ignored once mDiscoverUids holds
        // entries.
        if (mDiscoverUids.size() == 0) {
            if (uids != null && !uids.isEmpty()) {
                mCookiePiece.clear();
                for (int i = 0; i < uids.size(); i++) {
                    // The Long is unboxed to compare with myUid by value. Own uid is skipped but
                    // still counts in the slice size, so its slice stays empty. Example: 5 uids
                    // with this user's at index 2 give slices {0,1,3,4} and 2π/5 ≈ 1.2566 rad
                    // each.
                    if (uids.get(i) != NativeMapModel.myUid()) {
                        mCookiePiece.add(i);
                        // A repeated uid overwrites its entry, so mDiscoverUids becomes smaller
                        // than mCookiePiece and startAnimDiscover's size check then shows nothing.
                        mDiscoverUids.put(uids.get(i), null);
                    }
                }
                mRadianPrePiece = (float) (2 * Math.PI / uids.size());
                Collections.shuffle(mCookiePiece);
                mDiscoverIndex = 0;
                startAnimDiscover();
            }
        }
    }

    /**
     * Each portrait is a 45 dp circle centred in the container; startADiscover then moves it by
     * translation from that centre.
     */
    private ImageView addDiscoverView() {
        PersonCircleImageView imgPortrait = new PersonCircleImageView(this);
        int headSize = DimensionUtil.dipToPx(45f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(headSize, headSize);
        lp.gravity = Gravity.CENTER;
        mDiscoverContainer.addView(imgPortrait, lp);
        return imgPortrait;
    }

    private void startADiscover(final View portraitView, final int transX, final int transY) {
        portraitView.setTranslationX(transX);
        portraitView.setTranslationY(transY);
        // Only the latest animator is kept, which is the one stopAnimDiscover can cancel.
        mObjectAnimatorDiscover = ObjectAnimator.ofPropertyValuesHolder(portraitView,
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f)
        ).setDuration(1000);
        mObjectAnimatorDiscover.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Each finished pop-in queues the next one after 0, 500, 1000 or 1500 ms; the same
                // Runnable is reused so stopAnimDiscover can remove it.
                if (getActivityState() != ActivityState.ActivityDestroyed) {
                    if (mRunnablePostNextDiscover == null) {
                        mRunnablePostNextDiscover = new Runnable() {
                            @Override
                            public void run() {
                                startAnimDiscover();
                            }
                        };
                    }
                    TaskScheduler.runOnUIThread(mRunnablePostNextDiscover, mRandom.nextInt(4) * 500);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }
        });
        mObjectAnimatorDiscover.start();
    }

    private void stopAnimDiscover() {
        if (mObjectAnimatorDiscover != null) {
            // cancel() also calls onAnimationEnd, which queues the next pop-in, so the callback is
            // removed after the cancel to clear that post.
            mObjectAnimatorDiscover.cancel();
        }
        if (mRunnablePostNextDiscover != null) {
            TaskScheduler.removeUICallback(mRunnablePostNextDiscover);
        }
    }

    private void startAnimDiscover() {
        // Stops when the two lists differ in size, when the list is empty or when every portrait
        // has been shown.
        if (mDiscoverUids.size() != mCookiePiece.size() ||
                mDiscoverUids.size() == 0 || mDiscoverIndex >= mDiscoverUids.size()) {
            return;
        }
        // LongSparseArray keeps keys sorted, so uids appear in ascending order, while the shuffled
        // slices give their angles.
        long uid = mDiscoverUids.keyAt(mDiscoverIndex);
        ImageView imgPortrait = addDiscoverView();
        mDiscoverUids.setValueAt(mDiscoverIndex, imgPortrait);
        Types.SPersonBaseInfo b = mPersonModel.getPersonBaseInfo(uid);
        if (b != null) {
            Image.loadPortrait(b.portrait, imgPortrait);
        }
        // 头像到中心的距离在 70dp 与半个 53% 屏高之间随机
        int minDistance = DimensionUtil.dpToPx(70, this);
        int maxDistance = (int) (PercentLayoutHelper.getHeightScreen() * 0.53f / 2);
        // Example: a 1920 px screen at density 3 gives min 210 and max 508 (1920 × 0.53 / 2 =
        // 508.8, truncated), so the distance falls between 210 and 507.
        int distance = minDistance + mRandom.nextInt(Math.max(maxDistance - minDistance, 0));
        double crudeRadin, inFlexRadin;
        crudeRadin = mCookiePiece.get(mDiscoverIndex) * mRadianPrePiece;
        // The jitter stays within the first half of the slice. Example: a slice of 1.2566 rad
        // gives nextInt(62), which is 0 to 0.61 rad.
        inFlexRadin = mRandom.nextInt((int) (mRadianPrePiece * 50)) / 100f;
        crudeRadin += inFlexRadin;
        // With sine for x and minus cosine for y, angle 0 points straight up and angles grow
        // clockwise, since screen y points down.
        int translationX = (int) (Math.sin(crudeRadin) * distance);
        int translationY = (int) (-Math.cos(crudeRadin) * distance);
        startADiscover(imgPortrait, translationX, translationY);
        ++mDiscoverIndex;
    }

    @Override
    public void onSendPKGameInGamePKReq(boolean success, List<Long> reccomedUseruids) {
        // Only failure is handled, by showing a server error and closing the screen.
        if(!success){
            MakeFriendsApplication.showToast(R.string.ww_room_server_error);
            finish();
        }
    }

    @Override
    public void onJoinPkGameResult(boolean issuccess, Types.SPKJoinInfo joininfo) {
        // Both outcomes close the screen; only the reported event differs.
        if(!issuccess) {
            MakeFriendsApplication.showToast(R.string.ww_join_game_fail);
            PKStaticsHelper.reportGameMatchingSuccessEvent("fail_join_game", matching_session+"").report();
        }else {
            PKStaticsHelper.reportGameMatchingSuccessEvent("success_join_game", matching_session+"").report();
        }
        finish();
    }

    @Override
    public void onGetPhotoCheckStatus() {
    }

    @Override
    public void onNetWorkStateChanged(boolean isNetAvailable) {
        LogFacade.info(TAG, "onNetWorkStateChanged conn " + isNetAvailable);
        // On reconnect the pending close is cancelled and the match request is sent again
        // directly, without the cancel-flag check that mSendUserMatchReqRunnable makes.
        if (isNetAvailable) {
            mHandler.removeCallbacks(mNetFailTimeCounter);
            PKModel.instance.sendUserMatchReq(mGameId, mMatchingType, mGameFromType);
        } else {
            mHandler.postDelayed(mNetFailTimeCounter, 3000);
        }
    }

    private float getSpeedUpTime() {
        return 2 + mRandom.nextInt() % 2 + mRandom.nextFloat();
    }

    /**
     * Matching type 3 is the team mode used for the success layout and the 5-second confirm delay.
     */
    private boolean isNVNMode() {
        return mMatchingType == 3;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
     switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is swallowed only after a match has been confirmed in time; otherwise it
                // marks the cancel and the default handling runs, with no RESULT_OK, unlike the
                // cancel button.
                if (mIsMatchingSuccess && mIsComfirm && !mIsComfirmTimeOut) {
                    return true;
                }
                mCancelMatching = true;
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
