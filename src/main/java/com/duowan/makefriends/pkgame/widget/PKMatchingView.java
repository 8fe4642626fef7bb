/*
 * Drives the matching screen of a PK game. Once setData supplies the game and mode, it inflates
 * its layout, shows the game name and a blurred background, and asks PKModel to start matching. It
 * then reacts to IPKCallback events delivered through NotificationCenter while the view is
 * attached. A match notice switches the UI to the success view, sends a confirm request and arms a
 * confirmation timer on the main-looper handler. The game is entered only after both the success
 * animation has ended and the confirmation has arrived; otherwise the time-out path runs. Every
 * exit goes through finish, with state 0 for a user cancel, 1 for a failure or time-out and 2 for
 * entering the game, and the host calls onDestroy so matchFinish clears posted tasks and cancels
 * the match request.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.permission.CameraPermissionChecker;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DataMonitorUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKExcepLogic;
import com.duowan.makefriends.pkgame.PKGameAudioManager;
import com.duowan.makefriends.pkgame.PKGamePrepareModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKUtils;
import com.duowan.makefriends.pkgame.facedance.widget.CameraPreviewView;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;

public class PKMatchingView extends PercentRelativeLayout implements MakeFriendsApplication.AppBackgroundCallback,NetworkChangeCallbacks,IPKCallback.IPKMatchingAnimationDoneCallback, IPKCallback.IPKMatchingNotifyCallback, IPKCallback.IPKUserMatchingCallback, IPKCallback.JoinPkGameCallback, IPKCallback.SendGameQuickPkCallback {

    private static final String TAG = "PKMatchingView";
    /**
     * The match, confirm and network timers share this main-looper handler, so matchFinish's
     * removeCallbacksAndMessages(null) cancels them together; delays posted through
     * View.postDelayed and TaskScheduler are not on it.
     */
    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());

    public static final long DEFAULT_TEAMER_UID = 0L;
    public static final int DEFAULT_REQUEST_CODE = -1;
    public static final int MATCHING_SUCCESS_ANIMATION_TIME = 500;
    private long mTargetUid = DEFAULT_TEAMER_UID;
    private long startMatchTime = System.currentTimeMillis();
    @BindView(R.id.pk_matching_root) View mRoot;
    @BindView(R.id.pk_matching_bg)ImageView mBlurBg;
    @BindView(R.id.pk_matching_game_name) TextView mGameName;
    @BindView(R.id.ww_pk_matching_cancel) TextView mCancel;
    @BindView(R.id.pk_matching_success_view) PKMatchingSuccessView mPKMatchingSuccessView;
    CameraPreviewView mRenderer;
    private View mCameraPreview;
    /**
     * mIsMatchingSuccess is set by a match notice, mIsComfirm by the confirm notice,
     * mIsComfirmTimeOut when the confirm window ends, mCancelMatching by a user or back-key
     * cancel, and mIsAnimationDone when the success animation ends; gotoGame and onKeyDown combine
     * them, and reset clears all five.
     */
    private boolean mIsMatchingSuccess = false;
    private boolean mIsComfirm = false;
    private boolean mIsComfirmTimeOut = false;
    private boolean mCancelMatching = false;
    private boolean mIsAnimationDone = false;
    private String mGameId;
    private int mMatchingType = 1;
    private int mGameFromType = 11;
    private int mMatchEntId = 1;
    private long mTeamerUid = DEFAULT_TEAMER_UID;
    /**
     * With a limit of 1, the first retry notice resends the match request and any later one only
     * stops the heartbeat; mRetryTimes is not cleared by reset.
     */
    private static final int RETRY_TIMES_LIMIT = 1;
    private int mRetryTimes = 0;
    private String mRouteInfo = "";

    /**
     * Construction time in milliseconds, used as the session key in every report of this matching
     * and when clearing the model's notify info, so it stays the same across reset.
     */
    private long matching_session = System.currentTimeMillis();

    /**
     * Posted from sendMatchingReq; the mCancelMatching check drops the request if a cancel
     * happened before the handler ran it.
     */
    private Runnable mSendUserMatchReqRunnable = new Runnable() {
        @Override
        public void run() {
            if(!mCancelMatching) {
                PKModel.instance.sendUserMatchReq(mGameId, mMatchingType, mGameFromType);
            }
        }
    };

    /**
     * Confirmation time-out. If PKExcepLogic reports a cost of 2000 or more, it lowers the cost to
     * 800 and checks again one second later. For example, a cost of 2500 becomes 800, and on the
     * next run 800 < 2000 takes the time-out path unless the cost is 2000 or more again. The
     * time-out path matches gotoGame's failure branch and ends with finish(1).
     */
    private Runnable mComfirmTimeCounter = new Runnable() {
        @Override
        public void run() {
            if (PKExcepLogic.getInstance().getGameCostLongTime() >= 2000) {
                LogFacade.info(TAG, "mComfirmTimeCounter getGameCostLongTime : %d", PKExcepLogic.getInstance().getGameCostLongTime());
                PKExcepLogic.getInstance().setGameCostLongTime(800);
                mHandler.postDelayed(mComfirmTimeCounter, 1000);
                return;
            }
            LogFacade.info(TAG, "comfirm time out, finish.");
            ToastUtil.show(R.string.ww_pk_game_matching_time_out);
            PKGamePrepareModel.getInstance().cancelLoadFail();
            mIsComfirmTimeOut = true;
            PKStaticsHelper.reportGameMatchingSuccessEvent("fail_notic", matching_session + "").report();
            PKModel.instance.setIsInGame(false);
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKJoinExceptionCallback.class).onJoinException(1);

            PKModel.instance.setPendingMatchingGameId();

            finish(1);
        }
    };

    /**
     * Armed 3 s after a disconnect, it ends matching with finish(1) only if the network is still
     * unavailable when it runs; a reconnect before then removes it in onNetWorkStateChanged.
     */
    private Runnable mNetFailTimeCounter = new Runnable() {
        @Override
        public void run() {

            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                LogFacade.info(TAG, "pk matching network fail.");
                finish(1);
            }
        }
    };

    public PKMatchingView(@NonNull Context context) {
        this(context, null);
    }

    public PKMatchingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKMatchingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call this once before use: it stores the match parameters and then runs init, which inflates
     * the layout into this view and starts matching, so a second call would inflate the layout
     * again.
     */
    public void setData(String gameId, int matchingType, int gromType, long tartgetUid, int matchEntId){
        mGameId = gameId;
        mMatchingType = matchingType;
        mGameFromType = gromType;
        mTargetUid = tartgetUid;
        mMatchEntId = matchEntId;

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_activity_pkmatching, this, true);

        ButterKnife.bind(this);

        // Set on the model before initData sends the first match request.
        PKModel.instance.setMatchingType(mMatchingType);
        PKModel.instance.setMatchingSession(matching_session);

        LogFacade.info(TAG, "onCreate gameId: %s, matchingType: %d, gromType: %d", mGameId, mMatchingType, mGameFromType);

        initView();

        initData();

        if(!WerewolfModel.instance.userModel().hasMyPriv(21)){
            WerewolfModel.instance.userModel().sendMyPkPri();
        }

        DataMonitorUtil.beginPKGameMatching();

        // The cancel button stays hidden for the first 500 ms and is shown only if no match has
        // arrived by then; matchingSuccessUI hides it again on success.
        mCancel.setVisibility(INVISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mIsMatchingSuccess) {
                    mCancel.setVisibility(VISIBLE);
                }
            }
        }, 500);
    }

    private void initData() {

        String gameName = PKModel.instance.getGameNameById(mGameId);

        // The name view is hidden when the model has no name for this game id, and
        // matchingSuccessUI only refreshes the text while it is visible.
        mGameName.setVisibility(StringUtils.isNullOrEmpty(gameName) ? GONE : VISIBLE);
        if(PKModel.instance.isRandomGame(mGameId)) {
            mGameName.setText(gameName);
        }else if (mMatchingType == 10002) {
            mGameName.setText(gameName);
        } else {
            mGameName.setText(gameName);
        }

        initBg();

        startMatching();
    }

    private void initBg() {
        // Uses the game's image url for the blurred background when the model has an item with a
        // non-empty url; otherwise it uses the default blur.
        Types.SPKGameInfoItem item = PKModel.instance.getGameInfoItemById(mGameId);
        if(item != null && !StringUtils.isNullOrEmpty(item.gameUrl)){
            com.duowan.makefriends.game.util.PKUtils.setBlurBackground(mBlurBg, item.gameUrl);
        }else {
            com.duowan.makefriends.game.util.PKUtils.setDefaultBlurBackground(mBlurBg);
        }
    }

    /**
     * Does nothing if matching was cancelled or succeeded during the 300 ms before it runs. A
     * ViewStub removes itself from the hierarchy when inflated, so the null check keeps a second
     * call from inflating again. Any inflation error is logged, not thrown.
     */
    private void initPreviewCamera() {
        LogFacade.info(TAG, "initPreviewCamera cancle: %b, match success: %b", mCancelMatching, mIsMatchingSuccess);
        if(mCancelMatching || mIsMatchingSuccess) {
            return;
        }
        try {
            final ViewStub cameraView = (ViewStub) findViewById(R.id.stub_camera_preview);
            if(cameraView != null) {
                mCameraPreview = cameraView.inflate();
                mRenderer = (CameraPreviewView) mCameraPreview.findViewById(R.id.pk_matching_camera_preview);
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "initPreviewCamera error", e);
        }
    }

    public void startMatching(){
        LogFacade.info(TAG, "startMatching");

        // Only this game id gets a camera preview, started 300 ms later; for it, the game start is
        // also moved from matchingSuccessUI to gotoGame.
        if("biaoqingxiaoxiaole".equals(mGameId)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initPreviewCamera();
                }
            }, 300);
        }

        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKMatchingStarCallback.class).onPKMatchingStar();
        // Elapsed time in the success and cancel reports is counted from here in whole seconds,
        // e.g. 4999 ms reports "4".
        startMatchTime = System.currentTimeMillis();
        reportMatchStar();
        sendMatchingReq(true);
    }

    /**
     * Returns the view to its matching state: matchFinish cancels the current request and all
     * handler tasks, then the flags are cleared and the success view goes back to status 1. No new
     * request is sent here; startMatching sends it.
     */
    public void reset() {
        LogFacade.info(TAG, "reset");
        matchFinish();
        mCancel.setVisibility(VISIBLE);
        mIsMatchingSuccess = false;
        mIsAnimationDone = false;
        mIsComfirm = false;
        mIsComfirmTimeOut = false;
        mCancelMatching = false;
        getPKMatchingSuccessView().updateMatchingStatus(1);

    }

    /**
     * With true, it sends the last-users request and, when mTeamerUid is not positive, posts the
     * match request. With false, it cancels with the route info stored by onPKUserMatching and
     * stops the heartbeat.
     */
    public void sendMatchingReq(boolean attend) {
        LogFacade.info(TAG, "sendMatchingReq attend: %b", attend);

        if(attend){
            PKModel.instance.sendUserMatchLastUsersReq(mMatchingType);

            if(mTeamerUid <= 0){
                mHandler.postDelayed(mSendUserMatchReqRunnable, 0);
            }
        }else {
            PKModel.instance.sendUserMatchCancelReq(mMatchingType, mRouteInfo);
            PKModel.instance.stopMatchingHeartBeat();
        }
    }

    //匹配准备
    @Override
    public void onPKUserMatching(boolean success, String routeInfo, String tip) {
        // The route info is stored even when the request failed, and the cancel request in
        // sendMatchingReq(false) sends it back.
        mRouteInfo = routeInfo;
        if(!success){
            ToastUtil.showCenter(TextUtils.isEmpty(tip) ? CommonUtils.getString(R.string.ww_join_game_fail) : tip);
            finish(1);
        }
    }

    @Override
    public void onMatchOpenCameraFail() {
        MakeFriendsApplication.showToast(R.string.ww_join_open_camera_fail);
        finish(1);
    }

    //匹配成功
    @Override
    public void onPKMatchingNotify(long uid, String strGameId, String tips) {
        LogFacade.info(TAG, "onPKMatchingNotify target: %d, gameId: %s, tips: %s", uid, strGameId, tips);

        PKStaticsHelper.reportGameMatchEvent("success_match", (int)((System.currentTimeMillis() - startMatchTime) / 1000) + "", mMatchingType)
                .appendKeyValue("game_mode", mMatchingType + "")
                .appendKeyValue("gid", mGameId)
                .appendKeyValue("match_session", matching_session + "")
                .appendKeyValue("ent_id",mMatchEntId + "")
                .report();
        PKStaticsHelper.reportGameMatchingSuccessEvent("success_notic", matching_session + "").report();
        DataMonitorUtil.reportPKGameMatching(0);

        // The reports above are sent even after a cancel; in that case the notice is ignored and
        // the success flag stays false, so onAppBackground still treats the view as unmatched.
        if(mCancelMatching){
            LogFacade.error(TAG, "activity is already destorying, ignore this notify");
            mIsMatchingSuccess = false;
            return;
        }
        mIsMatchingSuccess = true;
        // The notice's game id and uid replace the requested ones, so matchingSuccessUI and
        // gotoGame use the matched game.
        mGameId = strGameId;
        mTargetUid = uid;
        if(!WerewolfModel.instance.userModel().hasPriv(uid, 21)){
            WerewolfModel.instance.userModel().sendGetPkUserPriByUid(uid);
        }

        matchingSuccessUI(uid, tips);
        matchingSuccessAction();

        PKGameAudioManager.getInstance().play("pkMatchingSuccessVoice");
    }

    //匹配失败
    @Override
    public void onPKMatchingFail(String lastGameId, String errorMsg) {
        LogFacade.error(TAG, "onPKMatchingFail gameId: %s, errorMsg: %s", lastGameId, errorMsg);
        DataMonitorUtil.reportPKGameMatching(-1);
        ToastUtil.show(errorMsg);
        finish(1);
    }

    //匹配中的重试
    @Override
    public void onPKMatchingRetry(String gameId) {
        LogFacade.info(TAG, "onPKMatchingRetry game: %s", gameId);
        if(mRetryTimes < RETRY_TIMES_LIMIT) {
            sendMatchingReq(true);
            mRetryTimes++;
        }else {
            PKModel.instance.stopMatchingHeartBeat();
        }
    }

    //确认数据
    @Override
    public void onPKGameComfirm(long timeoutSeconds) {
        LogFacade.debug(TAG, "onPKGameComfirm timeoutSeconds: %d", timeoutSeconds);
        // Any running confirm timer is replaced by one of timeoutSeconds, e.g. 5 gives 5000 ms;
        // once confirmed, the timer is only removed and not re-armed.
        mHandler.removeCallbacks(mComfirmTimeCounter);
        if (mIsComfirm) {
            return;
        }
        mHandler.postDelayed(mComfirmTimeCounter, 1000 * timeoutSeconds);
    }

    @Override
    public void onPKGameComfimNotify() {
        LogFacade.debug(TAG, "onPKGameComfimNotify");
        // Confirmation stops the timer before gotoGame, which still waits for the success
        // animation if it has not ended.
        mHandler.removeCallbacks(mComfirmTimeCounter);
        mIsComfirm = true;
        gotoGame();
    }

    @Override
    public void onPKMatchingAnimationDone() {
        LogFacade.info(TAG, "onPKMatchingAnimationDone");
        mIsAnimationDone = true;
        // When PKExcepLogic reports a cost of 800 or more, entering the game is delayed by 800 ms
        // on the UI thread; this task is not on mHandler, so matchFinish does not cancel it.
        if (PKExcepLogic.getInstance().getGameCostLongTime() >= 800) {
            LogFacade.info(TAG, "onPKMatchingAnimationDone getGameCostLongTime : %d", PKExcepLogic.getInstance().getGameCostLongTime());
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    gotoGame();
                }
            }, 800);
            return;
        }

        gotoGame();
    }

    /**
     * Joins the two conditions for entering the game. It returns until the animation is done and
     * is called from both onPKGameComfimNotify and onPKMatchingAnimationDone, so the later of the
     * two proceeds. Once the animation is done, a missing confirmation counts as a time-out: an
     * animation ending before the confirm notice leads to finish(1), not to waiting.
     */
    private void gotoGame() {

        if (!mIsAnimationDone) {
            LogFacade.info(TAG, "gotoGame wait for the animation");
            return;
        }

        if (!mIsComfirm || mIsComfirmTimeOut) {
            LogFacade.error(TAG, "comfirm time out");
            mIsComfirmTimeOut = true;
            PKGamePrepareModel.getInstance().cancelLoadFail();
            ToastUtil.show(R.string.ww_pk_game_matching_time_out);
            PKStaticsHelper.reportGameMatchingSuccessEvent("fail_notic", matching_session + "").report();
            PKModel.instance.setIsInGame(false);
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKJoinExceptionCallback.class).onJoinException(1);

            PKModel.instance.setPendingMatchingGameId();

            finish(1);
        }else {

            if("biaoqingxiaoxiaole".equals(mGameId)){
                PKModel.instance.startGameFromMatching(matching_session + "");
            }

            LogFacade.info(TAG, "gotoGame onPreludeEnd");
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKPreludeCallback.class).onPreludeEnd();
            PKStaticsHelper.setPkSessionId(matching_session + "");
            // finish(2) runs 200 ms after the prelude-end notice, through the View's own queue
            // rather than mHandler.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish(2);
                }
            }, 200);
        }
    }

    /**
     * Reached from the cancel button and from onAppBackground. With game-from type 11 the context
     * must be a VLActivity, since it is cast to set result -1. finish(0) is reported before the
     * cancel notice.
     */
    @OnClick(R.id.ww_pk_matching_cancel)
    public void cancelMatching() {
        LogFacade.info(TAG, "cancelMatching");

        mCancelMatching = true;
        PKStaticsHelper.reportGameMatchEvent("cancel_match", (int)((System.currentTimeMillis() - startMatchTime) / 1000) + "", mMatchingType)
                .appendKeyValue("game_mode", mMatchingType + "")
                .appendKeyValue("gid", mGameId)
                .appendKeyValue("match_session", matching_session + "")
                .appendKeyValue("ent_id",mMatchEntId + "")
                .report();
        if(11 == mGameFromType) {
            ((VLActivity) getContext()).setResult(DEFAULT_REQUEST_CODE);
        }
        finish(0);
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGameCancelCallback.class).onGameCancel();
    }

    //匹配成功ui
    private void matchingSuccessUI(long uid, String tips) {
        LogFacade.debug(TAG, "matchingSuccessUI uid: %d, tip: %s", uid, tips);
        int[] ints = new int[2];

        LogFacade.debug(TAG, "my portrait position, x: %d, y: %d", ints[0], ints[1]);
        // When isNVNMode, the success view's top margin is moved to a percent of width and the
        // game is not started here; in other modes the game starts at once unless it is the camera
        // game.
        if(isNVNMode()){
            ((PercentLayoutHelper.PercentLayoutParams) mPKMatchingSuccessView.getLayoutParams()).getPercentLayoutInfo().topMarginPercent.percent = WerewolfUtils.getPercentWidthDimen(300);
        }else {
            if (!"biaoqingxiaoxiaole".equals(mGameId)) {
                PKModel.instance.startGameFromMatching(matching_session + "");
            }
        }

        mCancel.setVisibility(INVISIBLE);
        if(mGameName.getVisibility() == VISIBLE) {
            mGameName.setText(PKModel.instance.getGameNameById(mGameId));
        }
    }

    @Override
    public void onGameQuickPk(List<Long> result) {
        LogFacade.debug(TAG, "onGameQuickPk");
    }

    private void matchingSuccessAction() {
        LogFacade.info(TAG, "matchingSuccessAction");
        // The first confirm window is 5 s when isNVNMode and 3 s otherwise; onPKGameComfirm may
        // replace it with the given timeout.
        int delayMax = isNVNMode() ? 5000 : 3000;
        mHandler.postDelayed(mComfirmTimeCounter, delayMax);
        PKModel.instance.sendPKGameConfirmReq();
    }

    @Override
    public void onSendPKGameInGamePKReq(boolean success, List<Long> uids) {

    }

    @Override
    public void onJoinPkGameResult(boolean success, Types.SPKJoinInfo spkJoinInfo) {
        // A failed join ends matching with finish(1); both outcomes are reported under this
        // session.
        if(!success){
            MakeFriendsApplication.showToast(R.string.ww_join_game_fail);
            PKStaticsHelper.reportGameMatchingSuccessEvent("fail_join_game", matching_session + "").report();
            finish(1);
        }else{
            PKStaticsHelper.reportGameMatchingSuccessEvent("success_join_game", matching_session + "").report();
        }
    }

    @Override
    public void onNetWorkStateChanged(boolean conn) {
        LogFacade.info(TAG, "onNetWorkStateChanged conn " + conn);

        if(conn){
            mHandler.removeCallbacks(mNetFailTimeCounter);
            // On reconnect the match request is sent directly, without the last-users request.
            PKModel.instance.sendUserMatchReq(mGameId, mMatchingType, mGameFromType);
        }else {
            mHandler.postDelayed(mNetFailTimeCounter, 3000);
        }
    }

    private boolean isNVNMode() {
        return mMatchingType == 3;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only once the match is confirmed within time; before that, the key
        // marks the match cancelled and is passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!(mIsMatchingSuccess && mIsComfirm && !mIsComfirmTimeOut)) {
                mCancelMatching = true;
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mPKMatchingSuccessView.init(mGameId);
    }

    public void onResume() {
        LogFacade.info(TAG, "onResume");
        if(mRenderer != null) {
            mRenderer.stopCamera();
        }
    }

    public void onPause() {
        LogFacade.info(TAG, "onPause");
        // mCameraPreview is non-null whenever mRenderer is, because initPreviewCamera sets both
        // together.
        if(mRenderer != null) {
            mCameraPreview.setVisibility(GONE);
            mRenderer.stopCamera();
            CameraPermissionChecker.markCameraOK();
        }
    }

    /**
     * The host calls this on teardown: detaching only removes the observer, while matchFinish here
     * cancels the match request and the handler tasks.
     */
    public void onDestroy() {
        LogFacade.info(TAG, "onDestroy");
        if (mRoot != null) {
            mRoot.setBackgroundDrawable(null);
        }
        matchFinish();
    }

    private void matchFinish() {
        LogFacade.info(TAG, "matchFinish");
        // Drops every pending runnable on mHandler, including the confirm, network and delayed
        // match tasks, before the cancel request goes out.
        mHandler.removeCallbacksAndMessages(null);
        sendMatchingReq(false);
        PKModel.instance.clearMatchingNotifyInfo(matching_session + "");
        if(mPKMatchingSuccessView != null) {
            mPKMatchingSuccessView.destroy();
        }
    }

    /**
     * Only clears the model's notify info and reports the state; closing the screen is left to
     * observers of IPKMatchFinishCallback.
     */
    public void finish(int state) {
        LogFacade.info(TAG, "finish");
        PKModel.instance.clearMatchingNotifyInfo(matching_session + "");
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKMatchFinishCallback.class).onPKMatchingFinish(state);
    }

    public int[] getMyPortraitPosition(){
        return mPKMatchingSuccessView.getMyPortraitPosition();
    }

    public PKMatchingSuccessView getPKMatchingSuccessView(){
        return mPKMatchingSuccessView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observer registration follows window attachment, so the IPKCallback methods here are
        // routed only while the view is attached.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onAppBackground(boolean background) {
        LogFacade.info(TAG, "onAppBackground: %b", background);

        // Going to the background before a match cancels it; after a match the view keeps running.
        if(background && !mIsMatchingSuccess){
            cancelMatching();
        }
    }

    private void reportMatchStar() {
        PKStaticsHelper helper = PKStaticsHelper.reportGameMatchEvent("show", "", mMatchingType)
                .appendKeyValue("game_mode", mMatchingType + "")
                .appendKeyValue("gid", mGameId)
                .appendKeyValue("match_session", matching_session + "");
        // The is_frequently flag is added only for non-random games.
        if(!PKModel.instance.isRandomGame(mGameId)){
            helper.appendKeyValue("is_frequently", PKModel.instance.isOftenPlay(mGameId) ? "1" : "0");
        }
        helper.appendKeyValue("ent_id",mMatchEntId + "");
        helper.report();
    }
}
