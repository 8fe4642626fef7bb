/*
 * Hosts the face-dance PK game screen: it inflates the game layout, wires the camera renderer,
 * face tracking and accelerometer, and turns game callbacks into score, combo, double-score, prop
 * and result animations and audio. A host drives it through IGameViewApi. setLoadCallback must
 * come before the view is attached, onResume/onPause start and stop the sensors and preview, and
 * onStop/onFinish shut the game down once. Callbacks from the game logic and from
 * NotificationCenter, which it joins on attach and leaves in onDestroy, update the widgets. The
 * shared gameEnd flag freezes the score bar once either end path has run.
 */
package com.duowan.makefriends.pkgame.facedance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.permission.CameraPermissionChecker;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKExcepLogic;
import com.duowan.makefriends.pkgame.PKGameAudioManager;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.facedance.logic.FacedanceLogic;
import com.duowan.makefriends.pkgame.facedance.logic.PlayerGameStatusExt;
import com.duowan.makefriends.pkgame.facedance.widget.DoubleScoreProgressView;
import com.duowan.makefriends.pkgame.facedance.widget.DoubleScoreSvgaWrapper;
import com.duowan.makefriends.pkgame.facedance.widget.LevelUpView;
import com.duowan.makefriends.pkgame.facedance.widget.OtherComboSvgaWrapper;
import com.duowan.makefriends.pkgame.facedance.widget.PKPoPComboView;
import com.duowan.makefriends.pkgame.facedance.widget.ResultSvgaWrapper;
import com.duowan.makefriends.pkgame.facedance.widget.ScoreBar;
import com.duowan.makefriends.pkgame.gameweb.IGameViewApi;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensetime.stmobile.STFaceTrackingNative;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class FaceDanceGameView extends RelativeLayout implements IPKCallback.IPKNativeGameFinishNotify,
        FaceDanceCallback.ComboListener, FaceDanceCallback.DoubleListener, FaceDanceCallback.GameStageListener,
        FaceDanceCallback.GameStrategyListener, FaceDanceCallback.IFacedanceMyDoubleSvgaCallback,
        FaceDanceCallback.IFacedanceOtherComboNotify, FaceDanceCallback.IFacedanceOtherDoubleScore,
        FaceDanceCallback.IFacedanceOtherScoreChangeCallback, FaceDanceCallback.PropEventListener,
        FaceDanceCallback.ScoreListener, IGameViewApi {

    @BindView(R.id.fd_double_score_svga_myself)
    SVGAImageView myDoubleScoreSvga;
    @BindView(R.id.fd_double_score_svga_other)
    SVGAImageView otherDoubleScoreSvga;
    @BindView(R.id.fd_double_score_progress)
    DoubleScoreProgressView myDoubleScoreProgressView;
    @BindView(R.id.fd_result_svga)
    SVGAImageView resultSvgaView;
    @BindView(R.id.fd_other_combo_svga)
    SVGAImageView otherComboSvga;
    @BindView(R.id.fd_score_bar)
    ScoreBar scoreBar;
    @BindView(R.id.ww_fd_double_score_bg)
    ImageView doubleScoreBg;
    @BindView(R.id.ww_fd_acce_dece_bg)
    ImageView speedEffectBg;
    @BindView(R.id.renderer_view)
    CameraRendererFaceDance mRenderer;
    @BindView(R.id.fd_combo)
    PKPoPComboView pkPoPComboView;
    @BindView(R.id.fd_tip)
    ImageView tipImageView;


    /**
     * Feeds camera frames from mRenderer into face tracking; resumed and paused with the host and
     * de-initialised once in quitGame.
     */
    private STMobileFaceTrackingWrapper mSTMobileFaceTrackingWrapper;
    /**
     * Started in initGameView, stopped in onPause and restarted in onResume, so its running state
     * follows the host lifecycle.
     */
    public Accelerometer mAcc;
    /**
     * Supplied by setLoadCallback and invoked on attach, which means the host must set it before
     * adding this view to a window.
     */
    private TaskCallback.ICallback mLoadCallBack;

    DoubleScoreSvgaWrapper myDoubleScoreSvgaWrapper;
    DoubleScoreSvgaWrapper otherDoubleScoreSvgaWrapper;
    OtherComboSvgaWrapper otherComboSvgaWrapper;
    ResultSvgaWrapper resultSvgaWrapper;

    ObjectAnimator speedEffectAnim;

    /**
     * Set by onGameEnd or by a decided onNativeGameFinish; once true, later score callbacks no
     * longer move the score bar, so the final display stays fixed.
     */
    private boolean gameEnd = false;

    public FaceDanceGameView(Context context) {
        this(context, null);
    }

    public FaceDanceGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceDanceGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGameView(context);
    }


    /**
     * The layout must be inflated into this view before ButterKnife.bind, because binding looks up
     * the views by id among this view's children. The SVGA wrappers and the renderer controller
     * are then built from those bound views.
     */
    private void initGameView(Context mContext) {
        STFaceTrackingNative.loadLibrary();
        inflate(mContext, R.layout.ww_facedance_activity_main_facedance, this);
        ButterKnife.bind(this);

        // Only the local wrapper gets the background image; the opponent's wrapper is given null.
        myDoubleScoreSvgaWrapper = new DoubleScoreSvgaWrapper(myDoubleScoreSvga, true, doubleScoreBg);
        otherDoubleScoreSvgaWrapper = new DoubleScoreSvgaWrapper(otherDoubleScoreSvga, false, null);
        resultSvgaWrapper = new ResultSvgaWrapper(resultSvgaView);
        otherComboSvgaWrapper = OtherComboSvgaWrapper.newInstance(otherComboSvga);

        mRenderer.setGameController(new FaceDanceController());

        // Returning false leaves touch events unconsumed, so they still reach other handlers.
        mRenderer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        mAcc = new Accelerometer(mContext);
        mAcc.start();

        mSTMobileFaceTrackingWrapper = new STMobileFaceTrackingWrapper(mContext, mRenderer);

        PKStaticsHelper.reportGameMatchingSuccessEvent("success_load_url", "" + PKModel.instance.getMatchingSession()).report();
    }

    /**
     * Cancelling an animator also fires onAnimationEnd, so stopping hides speedEffectBg through
     * the listener below.
     */
    public void stopSpeedEffectAnim() {
        if (speedEffectAnim != null)
            speedEffectAnim.cancel();
    }

    /**
     * true shows the accelerate background and false the decelerate one. The animator is built
     * once and reused, so the listener is attached only once. It pulses alpha from 0.5 to 1 and
     * back with 6 repeats of 500 ms, which gives 7 passes and about 3500 ms in all. The odd pass
     * count ends on alpha 1 before the view is set GONE. Any running pulse is cancelled first, so
     * a new prop restarts the full cycle.
     */
    public void startSpeedEffectAnim(boolean isAccelera) {
        stopSpeedEffectAnim();
        speedEffectBg.setImageResource(isAccelera ? R.drawable.ww_xxl_accelerate_bg : R.drawable.ww_xxl_decelerate_bg);
        if (speedEffectAnim == null) {
            speedEffectAnim = ObjectAnimator.ofFloat(speedEffectBg, View.ALPHA, 0.5f, 1f);
            speedEffectAnim.setRepeatMode(ValueAnimator.REVERSE);
            speedEffectAnim.setRepeatCount(6);
            speedEffectAnim.setDuration(500);
            speedEffectAnim.setInterpolator(new AccelerateInterpolator());//加速器
            speedEffectAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    speedEffectBg.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    speedEffectBg.setVisibility(GONE);
                }
            });
        }
        speedEffectAnim.start();
    }

    ///////////////////////////////////// IGameViewApi ///////////////////////
    @Override
    protected void onAttachedToWindow() {
        // Registers for notifications and then reports loading as done. This throws if
        // setLoadCallback was never called.
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
        mLoadCallBack.onSuccess("");
    }

    @Override
    public void addToParent(ViewGroup parent, ViewGroup.LayoutParams params, int index) {
        setLayoutParams(params);
        parent.addView(this, index);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {
        mAcc.start();
        mSTMobileFaceTrackingWrapper.onResume();
        mRenderer.startPreview();
    }

    @Override
    public void onPause() {
        LogFacade.info("FaceDanceGameView", "onPause stop stmobile");
        mAcc.stop();
        mSTMobileFaceTrackingWrapper.onPause();
        mRenderer.stopPreview();
    }

    @Override
    public void onStop() {
        quitGame();
    }

    @Override
    public void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        if (resultSvgaWrapper != null)
            resultSvgaWrapper.clear();
        if (myDoubleScoreSvgaWrapper != null)
            myDoubleScoreSvgaWrapper.stopAnim();
        if (otherDoubleScoreSvgaWrapper != null)
            otherDoubleScoreSvgaWrapper.stopAnim();
        if (otherComboSvgaWrapper != null)
            otherComboSvgaWrapper.stopAnim();
        stopSpeedEffectAnim();

        PKGameAudioManager.getInstance().stopAllAudio();
        CameraPermissionChecker.markCameraOK();
        PKExcepLogic.getInstance().removeExcepTimer();
        FacedanceLogic.getInstance().removeGameEndNotifyRunnable();
        FacedanceLogic.getInstance().removeStartNotifyRunnable();
    }

    @Override
    public void onFinish() {
        quitGame();
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Guards quitGame so the renderer is stopped and face tracking de-initialised at most once per
     * view.
     */
    private boolean hasQuit = false;

    private void quitGame() {
        if (!hasQuit) {
            hasQuit = true;
            mRenderer.stopGame();
            mSTMobileFaceTrackingWrapper.deInit();
        }
    }

    @Override
    public void setLoadCallback(TaskCallback.ICallback callback) {
        mLoadCallBack = callback;
    }

    /////////////////////////////////// IFacedanceOtherComboNotify ///////////////////
    @Override
    public void onOtherCombo(int otherCombo) {
        // The opponent's combo count is handed straight to the wrapper, which plays the matching
        // animation.
        if (otherComboSvgaWrapper != null) {
            otherComboSvgaWrapper.startAnim(otherCombo);
        }
    }

///////////////////////// IFacedanceOtherDoubleScore ///////////////////////////////

    @Override
    public void onOtherDoubleScore(boolean isStart) {
        // isStart true plays the opponent's double-score animation; false stops it.
        LogFacade.debug(FaceDanceGameView.this, "[onOtherDoubleScore] isStart: %b", isStart);
        if (otherDoubleScoreSvgaWrapper != null) {
            if (isStart)
                otherDoubleScoreSvgaWrapper.startAnim();
            else
                otherDoubleScoreSvgaWrapper.stopAnim();
        }
    }

    ///////////////////////////////// DoubleListener /////////////////////////
    @Override
    public void onDoubleProgressChange(int progress) {
        // progress is treated as a percentage and scaled to a fraction, so 50 becomes 0.5f on the
        // bar. Only the end values act: 100 starts the local double-score animation and 0 stops
        // it.
        myDoubleScoreProgressView.setProgress(progress / 100f);

        if (progress == 100) {
            if (myDoubleScoreSvgaWrapper != null)
                myDoubleScoreSvgaWrapper.startAnim();
        } else if (progress == 0) {
            myDoubleScoreSvgaWrapper.stopAnim();
        }

        // The background and double-score tracks are swapped only while the game is still running,
        // so a progress reset after the end plays no music.
        if (!FacedanceLogic.getInstance().isFaceDanceFinish()) {
            LogFacade.info(FaceDanceGameView.this, "[onDoubleProgressChange] start audio");
            if (progress == 100) {
                PKGameAudioManager.getInstance().stopAudio("gameBg");
                PKGameAudioManager.getInstance().play("doubleScore");
            } else if (progress == 0) {
                PKGameAudioManager.getInstance().stopAudio("doubleScore");
                PKGameAudioManager.getInstance().play("gameBg");
            }
        }
    }

    //////////////////////////////////// IPKCallback.IPKNativeGameFinishNotify ///////////////
    @Override
    public void onNativeGameFinish(Types.SPKGameEndNotify notify) {
        // Acts only for the XiaoXiaoLe game mode with a non-null status list. Our own entry is
        // picked by uid; any other non-null entry is taken as the opponent's, and the last such
        // entry wins.
        if (PKModel.instance.isXiaoXiaoLe() && notify != null && notify.playerGameStatus != null) {
            Types.SPKPlayerGameStatus myGameStatus = null;
            Types.SPKPlayerGameStatus otherGameStatus = null;
            for (Types.SPKPlayerGameStatus status : notify.playerGameStatus) {
                if (status != null) {
                    if (status.uid == NativeMapModel.myUid()) {
                        myGameStatus = status;
                    } else {
                        otherGameStatus = status;
                    }
                }
            }
            // Both sides are needed to decide the result. A draw is 3, a win is 1 and a loss is 2:
            // for example, scores of 120 to 90 give 1 and scores of 90 to 90 give 3. The max combo
            // falls back to 0 when the status has no extension.
            if (myGameStatus != null && otherGameStatus != null) {
                int kDraw = 3;
                int kWin = 1;
                int kLose = 2;
                int result = myGameStatus.score == otherGameStatus.score ? kDraw :
                        (myGameStatus.score > otherGameStatus.score ? kWin : kLose);
                PlayerGameStatusExt ext = PlayerGameStatusExt.getExt(myGameStatus);
                int maxCombo = ext == null ? 0 : ext.maxComboCount;
                int myLevel = FacedanceLogic.getScoreLevel(myGameStatus.score);
                resultSvgaWrapper.showResult(result, myGameStatus.score, otherGameStatus.score, maxCombo, myLevel);

                // Freezes the score bar at the moment the result is shown.
                gameEnd = true;
            }
        }
    }

    ////////////////////////////////////// PropEventListener ///////////////////////

    @Override
    public void onMatchProp(int event, int eventType) {
        // Event 1 starts the accelerate pulse and event 2 the decelerate pulse. Sound is chosen
        // separately: 0 plays normalProp, 1 plays negativeProp, 2 to 4 play positionProp, and any
        // other value plays nothing.
        if ((1 == event) || (2 == event)) {
            startSpeedEffectAnim(1 == event);
        }

        String audioTag = "";
        switch (event) {
            case 0:
                audioTag = "normalProp";
                break;
            case 1:
                audioTag = "negativeProp";
                break;
            case 2:
            case 3:
            case 4:
                audioTag = "positionProp";
            default:
                break;

        }
        if (!TextUtils.isEmpty(audioTag)) {
            PKGameAudioManager.getInstance().play(audioTag);
        }
    }

    ///////////////////////////////////////// GameStageListener ///////////////////////////
    /**
     * 准备开始。
     */
    @Override
    public void onGamePrepare() {

    }

    /**
     * 游戏开始
     */
    @Override
    public void onGameStart(int startTime) {
        // The start time is passed to the score bar's countdown and the background music starts
        // with it.
        scoreBar.startCountDown(startTime);
        PKGameAudioManager.getInstance().play("gameBg");
    }

    /**
     * 等级
     */
    @Override
    public void onGameLevelGap(int level) {
        // A fresh LevelUpView is created for each level reached and laid out over the whole game
        // view.
        LevelUpView levelUpView = new LevelUpView(getContext());
        levelUpView.showLevel(FaceDanceGameView.this, level, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 游戏结束
     */
    @Override
    public void onGameEnd(float myScore, int result, int level) {
        // Stops every in-game effect and sets gameEnd so later score updates are ignored.
        if (myDoubleScoreSvgaWrapper != null)
            myDoubleScoreSvgaWrapper.stopAnim();
        if (otherDoubleScoreSvgaWrapper != null)
            otherDoubleScoreSvgaWrapper.stopAnim();
        if (otherComboSvgaWrapper != null)
            otherComboSvgaWrapper.stopAnim();
        stopSpeedEffectAnim();
        gameEnd = true;
    }

    @Override
    public void onScoreChange(int myScore) {
        // Score updates are dropped after the game ends so the final result is not overwritten.
        if (!gameEnd)
            scoreBar.setMyScore(myScore);
    }

    @Override
    public void onOtherScoreChange(int otherScore) {
        if (!gameEnd)
            scoreBar.setHisScore(otherScore);
    }

    @Override
    public void onComboChange(int count) {
        pkPoPComboView.showComboSvga(count);
    }

    @Override
    public void onComboEnd(int count) {
    }

    @Override
    public void onMyDoubleSvgaStart() {
        LogFacade.debug(FaceDanceGameView.this, "[onMyDoubleSvgaStart]");
        // The progress bar is hidden while the local double-score animation plays and shown again
        // when it ends.
        myDoubleScoreProgressView.setVisibility(INVISIBLE);
    }

    @Override
    public void onMyDoubleSvgaEnd() {
        LogFacade.debug(FaceDanceGameView.this, "[onMyDoubleSvgaEnd]");
        myDoubleScoreProgressView.setVisibility(VISIBLE);
    }

    @Override
    public void onGameStrategyEvent(boolean isShow) {
        if (isShow) {
            tipImageView.setVisibility(VISIBLE);
        } else {
            tipImageView.setVisibility(GONE);
        }
    }
}
