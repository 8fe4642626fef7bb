/*
 * Runs the screen for a six-seat guard-mode room. It builds the views in onCreate, then fills them
 * from model callbacks that report stage changes, roles, votes, gifts, room-star updates and
 * kicks. State is read mostly from the GuardModel singleton, with gift, user and room-star data
 * from WerewolfModel and WerewolfRoomStarModel. Stage effects go through GuardFlagsWrapper
 * animations, dialogs and toasts. The flag, viewer and seat wrappers only exist after
 * afterFirstShowWindow, so earlier callbacks that need them check for null and do nothing. User
 * exit, kicks, timeouts, drops and ready failure all end in quit().
 */
package com.duowan.makefriends.guard;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.ui.percentlayout.VirtualKeyboardFit;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.gift.WerewolfActivityEntrance;
import com.duowan.makefriends.guard.viewer.ViewerLayoutWrapper;
import com.duowan.makefriends.guard.widget.GuardMiddleView;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.GuardVoteResultDialog;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.UTControlBarWrapper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.dialog.TestDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfCommonDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfConfirmDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfDialogManager;
import com.duowan.makefriends.werewolf.dialog.WerewolfIDCardDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfInviteFriendDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfPlaybackDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfRechargeSuccessDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfSettingDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfStarDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfVoteDialog;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.gift.ui.GiftComboButton;
import com.duowan.makefriends.werewolf.gift.ui.SendGiftView;
import com.duowan.makefriends.werewolf.gift.ui.WWSendGiftModel;
import com.duowan.makefriends.werewolf.star.IRoomStarCallback;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.duowan.makefriends.werewolf.widget.BarrageView;
import com.duowan.makefriends.werewolf.widget.GiftAnimationView;
import com.duowan.makefriends.werewolf.widget.TimerListener;
import com.duowan.makefriends.werewolf.widget.WerewolfAnimationView;
import com.duowan.makefriends.werewolf.widget.WerewolfClickLikeToast;
import com.duowan.makefriends.werewolf.widget.WerewolfSpeakAwardToast;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.ArrayUtils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.pushsvc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * The activity implements many callback interfaces; each override either updates views or ends in
 * quit(), and several are deliberately empty.
 */
public class GuardActivity extends MakeFriendsActivity
        implements NetworkChangeCallbacks, RelationCallback.FriendAddedCallback, RelationCallback.SendAddFriendCallback, IWWCallback, IWWCallback.IGameFinish, IWWCallback.IGuardChangeMemberCallback
        ,IWWCallback.IGuardVoteResultCallback , IWWCallback.IKicked, IWWCallback.IQuitGame, IWWCallback.ISpeakAwardToast, IWWCallback.IWWGameRole
        ,IWWCallback.IWWolfReplayNotify,IWWCallback.IWatcher, IWWCallback.StageChange, IWWCallback.TimeOutQuitChannel, IWWGiftCallback, IWWGiftCallback.IComboTimer,
        IRoomStarCallback, IRoomStarCallback.IRoomStarShow, IWWUserCallback,
        TimerListener,
        NativeMapModelCallback.ChannelKickedByOtherClientNotificationCallback, NativeMapModelCallback.KickedByOtherClientNotificationCallback{
    public static final String TAG = "GuardActivity";

    /**
     * Main-looper handler for delayed work owned by this screen: the star queries, button
     * re-enables and a vote dialog. onDestroy clears all its messages, so nothing posted here runs
     * after destruction.
     */
    Handler mHandler;

    /**
     * Any exception from startActivity is swallowed, so the caller gets no signal when the screen
     * fails to open.
     */
    public static void navigateFrom(Context context){
        Intent intent = new Intent(context, GuardActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere on the screen resets WerewolfModel's no-operation counter before
        // normal dispatch, so any interaction counts as activity.
        WerewolfModel.instance.resetNoOperateDays();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gift game data is initialised before the layout exists, so gift views created later can
        // read it.
        getModel(WWSendGiftModel.class).initGameData();
        CommonUtils.banNavigationBarForMeizu(getWindow());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler = new SafeDispatchHandler(Looper.getMainLooper());
        // A non-null saved state means the activity was recreated, not freshly entered. The flag
        // makes afterFirstShowWindow skip re-announcing the local user.
        if(savedInstanceState != null){
            isActivityRevert = true;
        }
        // setContentView must come before initUI, because initUI resolves every view with
        // findViewById.
        setContentView(R.layout.ww_guard_activity);
        initUI();
        // Aligns the music and voice-call volumes once on entry. mAudioManager may be null here;
        // the helper then fetches the system service itself.
        mergeMusicAndCallVulome(mAudioManager);
        // Depends on mRootView, which initUI assigns, so this binding must stay after initUI.
        mActivityEntrance = WerewolfActivityEntrance.bind(mRootView);
        WerewolfModel.instance.giftModel().queryGiftTimeLimit();

        // Room-star queries are delayed by 500 ms. onPause removes the runnable, so pausing within
        // that window cancels the queries.
        mHandler.postDelayed(mQueryAndShowSvgaRunnable, 500);
        // Sets the initial room-star visibility from the model, not waiting for the first
        // callback.
        onRoomStartShowUpdate();
    }

    /**
     * Resolves and wires the base views in a fixed order: invite and identity, background and
     * scene, room star, middle stage view, gift, replay, action and title. controlBarWrapper is
     * created last, but the keyboard and cover listeners only use it when they fire later.
     */
    private void initUI() {
        mGuardInviteBtn = findViewById(R.id.werewolf_guard_invite_friend_btn);
        mGuardInviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button stays disabled for 1000 ms after a tap. This stops a double tap from
                // opening the invite dialog twice; the re-enable is posted on the view itself.
                v.setEnabled(false);
                WerewolfInviteFriendDialog.showDialog(Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard.getValue());
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 1000);
            }
        });
        mIdentity = findViewById(R.id.werewolf_identity);
        mIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the id-card dialog without auto-dismiss and with every role card, not only
                // the player's own.
                showIdCard(false, false);
            }
        });
        mSvgaContainer = findViewById(R.id.svga_container);
        mAnimationView = new WerewolfAnimationView(mSvgaContainer);
        mRootView = findViewById(R.id.werewolf_root_view);
        initBg();
        initRoomStar();
        mCoverView = findViewById(R.id.cover_view);
        ViewGroup rootView = findViewById(R.id.guard_stage_root);
        middleView = new GuardMiddleView(rootView);
        initSendGift();
        initReplay();
        initActionBtns();
        initTitle();
        virtualKeyboardFit = new VirtualKeyboardFit(mRootView);
        // When the soft keyboard opens, the cover is hidden and the control bar is redrawn for the
        // model's current speak mode. When the keyboard closes, the cover returns.
        virtualKeyboardFit.setOnImeChangeListener(new VirtualKeyboardFit.OnImeChangeListener() {
            @Override
            public void onImeChange(boolean isActive) {
                if (isActive) {
                    mCoverView.setVisibility(View.GONE);
                    controlBarWrapper.updateUIControlBar(guardModel.getSpeakMode());
                } else {
                    mCoverView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the cover has the same effect as the keyboard opening: the cover hides and the
        // control bar refreshes with the speak mode.
        mCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCoverView.setVisibility(View.GONE);
                controlBarWrapper.updateUIControlBar(guardModel.getSpeakMode());
            }
        });
        controlBarWrapper = new UTControlBarWrapper(mRootView);
    }

    /**
     * Wires the room-star entry. A tap opens the star dialog and disables the entry for 1000 ms
     * through the activity handler, so onDestroy cancels a pending re-enable.
     */
    private void initRoomStar() {
        mRoomStar = findViewById(R.id.room_star_root);
        mStarSvgaBtn = findViewById(R.id.werewolf_star_svga_btn);
        mStarSvga = findViewById(R.id.guard_star_svga);

        mRoomStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRoomStar.setEnabled(false);
                WerewolfStarDialog.show(GuardActivity.this);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRoomStar.setEnabled(true);
                    }
                }, 1000);
            }
        });
    }

    private void initSendGift() {
        mSendGiftView = findViewById(R.id.ww_biggift_view);
        mComboBtn = findViewById(R.id.gift_combo_btn);
    }

    /**
     * The invite button shows for watchers at any time, and for players only while no game is
     * playing. It is re-evaluated on resume, on every stage change and on clear.
     */
    private void showInviteBtn() {
        if (guardModel.imWatcher() || !guardModel.isGamePlaying()) {
            mGuardInviteBtn.setVisibility(View.VISIBLE);
        } else {
            mGuardInviteBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The game id label is hidden on the formal server. It gets its text from mKeyInfo when that
     * is already known. Tapping it opens the test dialog.
     */
    private void initTitle() {
        gameId = findViewById(R.id.werewolf_gameid);
        if (HttpConfigUrlProvider.mIsFormalServer) {
            gameId.setVisibility(View.GONE);
        }
        if (guardModel.mKeyInfo != null) {
            gameId.setText(guardModel.mKeyInfo.stageInfo.gameId + "");
        }
        gameId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestDialog.showDialog();
            }
        });

        findViewById(R.id.werewolf_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WerewolfSettingDialog.showDialog(GuardActivity.this);
            }
        });
    }

    /**
     * The replay button opens playback only when the model has a non-empty replay URL, and only
     * then reports the room click statistic.
     */
    private void initReplay() {
        mReplayBtn = findViewById(R.id.werewolf_replay);
        mReplayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = guardModel.getReplayUrl();
                if(!FP.empty(url)){
                    WerewolfPlaybackDialog.show(url);
                    WereWolfStatistics.reportRoomClickEvent(2, 13);
                }
            }
        });

        // Initial replay state: shown as ended only when a replay URL exists and the stage is 1 or
        // 16, the same two stages that tryQuitGame and the scene loader treat as end states.
        onReplayNotify(!FP.empty(guardModel.getReplayUrl())
                && (guardModel.isCurrentStage(1)
                    || guardModel.isCurrentStage(16))
        );
    }

    /**
     * Picks the background in priority order: a remote background from WerewolfModel (the local
     * drawable is its placeholder), then the local drawable, then a solid colour. The image matrix
     * scales the drawable to screen width. For example, a 1080 px screen and a 720 px drawable
     * give a scale of 1.5 on both axes.
     */
    private void initBg() {
        bg = findViewById(R.id.werewolf_bg);
        int width = DimensionUtil.getScreenWidth(this);
        Drawable bgDrawable = null;
        // Decoding the large background can run out of memory. The error is logged and bgDrawable
        // stays null, which skips the matrix and falls through to the remote image or the colour.
        try {
            bgDrawable = getResources().getDrawable(R.drawable.ww_guard_bg);
        } catch (OutOfMemoryError e) {
            LogFacade.debug(TAG, "initBg " + e.getMessage());
        }
        if (bgDrawable != null) {
            Matrix matrix = new Matrix();
            float scale = (float) width / bgDrawable.getIntrinsicWidth();
            matrix.setScale(scale, scale);
            bg.setImageMatrix(matrix);
        }
        ArrayList<String> bgUrls = WerewolfModel.instance.getGameBgs(3, 0);
        if (bgUrls != null && bgUrls.size() > 0) {
            Image.loadGameBg(bgUrls.get(0), bg, R.drawable.ww_guard_bg);
        } else if (bgDrawable != null) {
            bg.setImageDrawable(bgDrawable);
        } else {
            bg.setImageDrawable(new ColorDrawable(0xffe1ac8c));
        }

        sceneImageView = findViewById(R.id.guard_scene);
        // The scene SVGA loads asynchronously. The listener drops its own field reference once
        // called, sets the drawable to play a single loop, and parks it on frame 0 if the stage is
        // already 16 or 1 when loading finishes.
        mSVGAVideoEntityLoadListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
            @Override
            public void onSVGAVideoEntityLoaded(SVGAVideoEntity videoItem, String tag) {
                mSVGAVideoEntityLoadListener = null;
                if (videoItem != null) {
                    sceneDrawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                    sceneImageView.setImageDrawable(sceneDrawable);
                    sceneImageView.setLoops(1);
                    if (guardModel.getCurrentStage() == 16
                            || guardModel.getCurrentStage() == 1) {
                        stepToFrame(0, false);
                    }
                }
            }
        };
        SvgaHelper.loadSVGAVideoEntity(R.raw.ww_guard_scence12, "ww_guard_scence12", mSVGAVideoEntityLoadListener);
    }

    /**
     * Has no effect until sceneDrawable exists. Stage handlers that run before the scene finishes
     * loading are therefore ignored, which is why the loader repeats the frame-0 step for stages 1
     * and 16.
     */
    private void stepToFrame(int frame, boolean andPlay) {
        LogFacade.debug(TAG, "stepToFrame  frame = " + frame + " andPlay = " + andPlay + "  guardModel.getCurrentStage()" + guardModel.getCurrentStage());
        if(sceneDrawable != null) {
            sceneImageView.stepToFrame(frame, andPlay);
        }
    }

    /**
     * Runs after the window is first shown. The flag and viewer stubs are inflated once, guarded
     * by null checks. The seats wrapper is built with 6 seats each time this method runs.
     */
    @Override
    protected void afterFirstShowWindow() {
        if (guardModel.mKeyInfo != null && guardModel.mKeyInfo.stageInfo != null) {
            LogFacade.debug(TAG, "gameId = " + guardModel.mKeyInfo.stageInfo.gameId);
        }
        if(flagsWrapper == null){
            ViewStub viewStub = findViewById(R.id.guard_flags);
            viewStub.inflate();
            flagsWrapper = new GuardFlagsWrapper(findViewById(R.id.guard_flags));
        }
        if(viewerLayoutWrapper == null){
            ViewStub viewStub = findViewById(R.id.viewer_layout);
            viewStub.inflate();
            viewerLayoutWrapper = new ViewerLayoutWrapper(mRootView);
        }
        seatsWrapper = new GuardSeatsWrapper(mRootView, 6);
        // On a fresh entry the local user's own uid goes through the privileged-enter path, so
        // their barrage entry can appear. A recreated activity skips this.
        if(!isActivityRevert){
            onUserEnterGamePriv(NativeMapModel.myUid());
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard and cancels the pending star query if it has not run yet.
        super.onPause();
        ImeUtil.hideIME(this);
        mHandler.removeCallbacks(mQueryAndShowSvgaRunnable);
    }

    /**
     * Watchers leave at once. A player mid-game sees confirmation 1, and a player at stage 1 or 16
     * sees confirmation 5. In any other stage a player also leaves without a dialog, and quit()
     * runs only from the dialog's OK.
     */
    public void tryQuitGame() {
        // -1 means quitting without a confirmation dialog
        int confirmedAction = -1;
        ImeUtil.hideIME(this);
        if (!guardModel.imWatcher()) {
            if (guardModel.isGamePlaying()) {
                confirmedAction = 1;
            } else if (guardModel.isCurrentStage(1) || guardModel.isCurrentStage(16)) {
                confirmedAction = 5;
            }
        }
        if(confirmedAction == -1){
            quit();
        }else {
            WerewolfDialogManager.showOperation(confirmedAction, new WerewolfDialogManager.SimpleOperationListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    quit();
                }
            });
        }
    }

    /**
     * Left empty, so the system back key does not close the room; leaving has to go through
     * tryQuitGame or one of the quit callbacks.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The ready wrapper and its highlight are cached for the pulse animation. The first action
     * button forwards every tap to guardModel.onFirstActionPressed.
     */
    private void initActionBtns() {
        readyWrapperBtn = findViewById(R.id.werewolf_ready_wrapper);
        readyHigh = findViewById(R.id.werewolf_ready_high);
        mActionBtn1 = findViewById(R.id.werewolf_action_btn1);
        mActionBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Action 10 locks the button for 3000 ms through the handler; other actions use
                // the shared click interval. A later onRefreshMiddleButton re-enables the button,
                // which can end this lock early.
                if (guardModel.getMiddleButtonAction() == 10) {
                    v.setEnabled(false);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActionBtn1.setEnabled(true);
                        }
                    }, 3000);
                } else {
                    ViewUtils.setClickInterval(v);
                }
                guardModel.onFirstActionPressed();
            }
        });
    }

    /**
     * Each resume sets the statistic entrance to 1 and refreshes seats and flags, if already
     * built, plus the middle button. The identity label is restored only when the player is in a
     * game with a non-zero role. Resume is also broadcast to IGameView observers.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PersonInfoStatisticHelper.setCurEntrance(1);
        PKStaticsHelper.setCurEntrance(1);
        showInviteBtn();
        if (seatsWrapper != null) {
            seatsWrapper.onRefreshAllSeat();
        }
        if (flagsWrapper != null) {
            flagsWrapper.refreshAllFlag();
        }
        onRefreshMiddleButton(guardModel.getMiddleButtonAction());

        int role = guardModel.getMyRole();
        LogFacade.info("identity", "isInGame: %b, mRole: %d",guardModel.isInGame(), role);

        if(guardModel.isInGame() && role != 0){
            showIdentity(guardModel.getMyRole());
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameView.class).onGameViewResumed();
        // The recharge dialog is offered only while the gift model reports it has not shown it
        // yet.
        if (!giftModel.showedActRecharge()) {
            WerewolfRechargeSuccessDialog.show(this);
        }
    }

    /**
     * Releases the wrappers, the handler messages, the infinite ready animators, the background
     * drawables, the middle view, the playback dialog, the result model's finish state and the
     * animation view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PersonInfoStatisticHelper.clearCurEntrance();
        if (mActivityEntrance != null) {
            mActivityEntrance.clear();
        }
        WerewolfClickLikeToast.clear();
        if (seatsWrapper != null) {
            seatsWrapper.onDestory();
        }
        if (controlBarWrapper != null) {
            controlBarWrapper.onDestory();
        }
        if (viewerLayoutWrapper != null) {
            viewerLayoutWrapper.onDestory();
        }
        if (flagsWrapper != null) {
            flagsWrapper.onDestory();
        }
        // This removes every pending post on this activity's own handler. That includes the
        // delayed star query, the 3000 ms button re-enable and a posted vote dialog.
        mHandler.removeCallbacksAndMessages(null);
        cancelReadyAnim();
        if (bg != null) {
            bg.setBackgroundDrawable(null);
        }
        if (mRootView != null) {
            mRootView.setBackgroundDrawable(null);
        }
        if (middleView != null) {
            middleView.onDestroy();
        }
        WerewolfPlaybackDialog.clear();
        MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).clearGameFinish();
        if (mAnimationView != null) {
            mAnimationView.onDestroy();
        }
        // Set only when stage 2 was reached during this visit. The main page is then told to
        // switch card with value 2, and the model's fight history is marked dirty.
        if (mSwitchAfterDestory) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IMainPageCardChage.class).onMainPageCardChage(2);
            GuardModel.instance.setMyFightHistoryDirty();
        }
    }

    /**
     * Order matters: first the room-star leave request with true, then the model quits the game,
     * then the activity finishes.
     */
    private void quit() {
        WerewolfRoomStarModel.instance.sendRoomStarLeaveReq(true);
        guardModel.quitGame();
        finish();
    }

    /**
     * A negative seat index is logged and ignored. The toast view is inflated with the application
     * context and shows the seat badge from WerewolfUtils and the tip text.
     */
    private void showCaptainToast(int index, final int resId) {
        if (index < 0) {
            LogFacade.info(TAG, "showCaptainToast index = " + index);
            return;
        }
        Context context = VLApplication.getApplication();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.ww_toast_guard_captain, null);
        View posView = toastView.findViewById(R.id.werewolf_pos);
        int posId = WerewolfUtils.getWerewolfSeatIndexImage(index, false);
        posView.setBackgroundResource(posId);
        TextView textView = toastView.findViewById(R.id.tip);
        textView.setText(resId);

        // The portrait is loaded only when the seat has a positive uid. If PersonModel has no base
        // info yet, an empty URL is passed instead.
        long uid = guardModel.getUidBySeat(index);
        if (uid > 0) {
            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
            ImageView portrait = toastView.findViewById(R.id.werewolf_portrait);
            if (personBaseInfo != null) {
                Image.loadPortrait(personBaseInfo.portrait, portrait);
            } else {
                Image.loadPortrait("", portrait);
            }
        }
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * hasTimer becomes the dialog's auto-dismiss and showSelf limits it to one card. myRoleIndex
     * is the position of the player's role in the mode's role array, found with
     * ArrayUtils.indexOf.
     */
    private void showIdCard(boolean hasTimer, boolean showSelf) {
        WerewolfIDCardDialog.IdCardData data = new WerewolfIDCardDialog.IdCardData() {
            @Override
            public View[] getRoleView(int role, LayoutInflater inflater) {
                ImageView right = (ImageView) inflater.inflate(R.layout.ww_werewolf_idcard, null);
                int resId = guardModel.getRoldCardId(role);
                if (resId > 0) {
                    right.setImageResource(resId);
                    if (role == myRole) {
                        right.setBackgroundResource(R.drawable.ww_werewolf_idcard_bg);
                    }
                }
                return new View[]{right, right};
            }

            @Override
            public void fitRuleView(final WerewolfIDCardDialog dialog, TextView guideTv) {
                guideTv.setText(R.string.ww_guard_rule);
                guideTv.setBackgroundDrawable(null);
                guideTv.setTextColor(0xffffffff);
                guideTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.navigateFrom(GuardActivity.this, "http://game-rules.example/a/rule/resist.html?gameMode=0");
                        dialog.dismiss();
                    }
                });
            }
        };
        data.isAutoDismiss = hasTimer;
        data.isShowOneCard = showSelf;
        data.myRole = guardModel.getMyRole();
        data.roles = guardModel.getRolesByGameMode();
        data.myRoleIndex = ArrayUtils.indexOf(data.roles, data.myRole);

        new WerewolfIDCardDialog(this, data).show();
    }

    @Override
    public void onOpenMicFailed() {
        MFToast.showWarning(R.string.ww_open_mic_failed);
    }


    /**
     * Refreshes the debug game id outside the formal server and the invite button. It then runs
     * the effect for the new stage, and finally refreshes all flags whatever the stage.
     */
    @Override
    public void onStageChanged(int newStage) {
        if (!HttpConfigUrlProvider.mIsFormalServer) {
            if (guardModel.mKeyInfo != null) {
                gameId.setText(guardModel.mKeyInfo.stageInfo.gameId + "");
            }
        }
        showInviteBtn();
        switch (newStage) {
            // Stage 1 hides the identity label and freezes the scene on its first frame.
            case 1: {
                mIdentity.setVisibility(View.GONE);
                stepToFrame(0, false);
                break;
            }
            case 2: {
                // Stage 2 marks that onDestroy must notify the main page. It clears the barrage
                // and chat, then plays the scene from frame 0.
                mSwitchAfterDestory = true;
                if (barrageView != null) {
                    barrageView.clearBarrage();
                }
                NotificationCenter.INSTANCE.getObserver(IWWCallback.ICleanChatCallback.class).onCleanChat();
                stepToFrame(0, true);
                break;
            }
            case 4: {
                GuardFlagsWrapper.AnimHolder animHolder = new GuardFlagsWrapper.AnimHolder();
                animHolder.resId = R.raw.ww_guard_start;
                animHolder.key = "ww_guard_start";
                animHolder.stay = true;
                startGuardAnim(animHolder);
                break;
            }
            case 5: {
                // The start animation is replayed here only when more than one mission result
                // exists. Either way the captain toast follows for the model's captain seat.
                if(guardModel.mMissionResults != null  && guardModel.mMissionResults.size() > 1){
                    GuardFlagsWrapper.AnimHolder animHolder = new GuardFlagsWrapper.AnimHolder();
                    animHolder.resId = R.raw.ww_guard_start;
                    animHolder.key = "ww_guard_start";
                    animHolder.stay = true;
                    startGuardAnim(animHolder);
                }
                showCaptainToast(GuardModel.instance.getCaptainSeat(), R.string.ww_guard_captain);
                break;
            }
            case 12: {
                showCaptainToast(GuardModel.instance.getCaptainSeat(), R.string.ww_guard_change_captain);
                break;
            }
            case 10: {
                GuardFlagsWrapper.AnimHolder animHolder = new GuardFlagsWrapper.AnimHolder();
                animHolder.resId = R.raw.ww_guard_drive_success;
                animHolder.key   = "ww_guard_drive_success";
                animHolder.loops = true;
                startGuardAnim(animHolder);
                break;
            }

            // The looping task animation starts only if it is not already playing. A successful
            // vote in onGuardVoteResult starts the same key, so this stage does not restart it.
            case 13: {
                if(flagsWrapper != null) {
                    if(!flagsWrapper.isPlayAnim("ww_guard_do_task")){
                        GuardFlagsWrapper.AnimHolder animHolder = new GuardFlagsWrapper.AnimHolder();
                        animHolder.resId = R.raw.ww_guard_do_task;
                        animHolder.key   = "ww_guard_do_task";
                        animHolder.loops = true;
                        startGuardAnim(animHolder);
                    }
                }
                break;
            }

            case 14: {
                // Stage 14 uses only the most recent mission result. Status 2 plays the success
                // animation and status 3 the failure one; each animation's runnable then shows the
                // vote result dialog with type 2. Other statuses show nothing.
                List<Types.SGuardMissionResult> results = guardModel.getGuardMissionResult();
                if(results != null && results.size() > 0) {
                    final Types.SGuardMissionResult result = results.get(results.size() - 1);
                    switch (result.status){
                        case 2: {
                            GuardFlagsWrapper.AnimHolder animHolder = new GuardFlagsWrapper.AnimHolder();
                            animHolder.resId = R.raw.ww_guard_convoy_success;
                            animHolder.key   = "ww_guard_convoy_success";
                            animHolder.runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Types.SGuardVoteInfo info = new Types.SGuardVoteInfo();
                                    info.agreeCount = result.agreeSeatNum;
                                    info.disagreeCount = result.disagreeSeatNum;
                                    info.success = result.status == 2;
                                    GuardVoteResultDialog.showDialog(info, 2);
                                }
                            };
                            startGuardAnim(animHolder);
                            break;
                        }
                        case 3: {
                            GuardFlagsWrapper.AnimHolder animHolder = new GuardFlagsWrapper.AnimHolder();
                            animHolder.resId = R.raw.ww_guard_convoy_fail;
                            animHolder.key   = "ww_guard_convoy_fail";
                            animHolder.runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Types.SGuardVoteInfo info = new Types.SGuardVoteInfo();
                                    info.agreeCount = result.agreeSeatNum;
                                    info.disagreeCount = result.disagreeSeatNum;
                                    info.success = result.status == 2;
                                    GuardVoteResultDialog.showDialog(info, 2);
                                }
                            };
                            startGuardAnim(animHolder);
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }

            case 16: {
                LogFacade.info("identity", "[kGuardStageFinish]");
                mIdentity.setVisibility(View.GONE);
                break;
            }
            case 15: {
                // Stage 15 inflates the gift animation view on first use through
                // getGiftAnimationView.
                getGiftAnimationView().startGuardGoddessAnim();
                break;
            }
            default:
                break;
        }
        if(flagsWrapper != null) {
            flagsWrapper.refreshAllFlag();
        }
    }

    /**
     * A ready failure shows confirm dialog 2, and its confirm button leaves the room.
     */
    @Override
    public void onReadyFail(){
        WerewolfConfirmDialog.show(2, new WerewolfCommonDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                quit();
            }
        });
    }

    /**
     * The mute is forwarded to the control bar only when the model reports an interrupt.
     */
    @Override
    public void onMuteMic() {
        if(guardModel.isInterrupt()){
            controlBarWrapper.onMuteMic();
        }
    }

    @Override
    public void onMicStatus(int status) {
        controlBarWrapper.updateUIControlBar(status);
    }

    @Override
    public void onSetRoomPublic() {
    }

    /**
     * Two infinite reversing animators: the highlight fades 0 to 1 over 2000 ms (a 4000 ms round
     * trip), and the wrapper shrinks to 95% over 1000 ms. They never end by themselves, so
     * cancelReadyAnim must run before they are replaced or the screen is destroyed.
     */
    private void showReadyAnim() {
        mReadyAnim1 = ObjectAnimator.ofFloat(readyHigh, "alpha", 0, 1);
        mReadyAnim1.setDuration(2000);
        mReadyAnim1.setRepeatCount(ObjectAnimator.INFINITE);
        mReadyAnim1.setRepeatMode(ObjectAnimator.REVERSE);
        readyHigh.setVisibility(View.VISIBLE);
        mReadyAnim1.start();

        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 1, 0.95f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 1, 0.95f);
        mReadyAnim2 = ObjectAnimator.ofPropertyValuesHolder(readyWrapperBtn, holder1, holder2);
        mReadyAnim2.setDuration(1000);
        mReadyAnim2.setRepeatCount(ObjectAnimator.INFINITE);
        mReadyAnim2.setRepeatMode(ObjectAnimator.REVERSE);
        mReadyAnim2.start();
    }

    /**
     * Cancels and drops both animators, so calling this twice does no harm. It also hides the
     * highlight.
     */
    private void cancelReadyAnim() {
        if(mReadyAnim1 != null){
            mReadyAnim1.cancel();
            mReadyAnim1 = null;
        }
        if(mReadyAnim2 != null){
            mReadyAnim2.cancel();
            mReadyAnim2 = null;
        }
        if(readyHigh != null) {
            readyHigh.setVisibility(View.GONE);
        }
    }

    /**
     * Always resets first: button hidden and enabled, highlight hidden, pulse stopped. Each known
     * action then sets the background and percent size, and only action 1 restarts the pulse.
     * Unlisted actions leave the button hidden.
     */
    @Override
    public void onRefreshMiddleButton(int action) {
        mActionBtn1.setVisibility(View.GONE);
        readyHigh.setVisibility(View.GONE);
        mActionBtn1.setEnabled(true);
        cancelReadyAnim();
        switch (action){
            case 1: {
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_ready_bk);
                // Sizes are fractions of the percent parent: 0.1978 by 0.0757 for most actions,
                // and the narrower 0.1623 for actions 3, 8 and 9.
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                showReadyAnim();
                break;
            }
            case 2: {
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_readyed_bk);
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            }
            case 3: {
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_give_up_bk);
                setBtnPercentWidth(mActionBtn1, 0.1623f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            }
            case 10:{
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_to_seat);
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            }
            case 11:{
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_full_seat);
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            }
            case 12:{
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_no_permit_to_seat);
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            }
            case 8:
            case 9: {
                mActionBtn1.setVisibility(View.VISIBLE);
                setBtnPercentWidth(mActionBtn1, 0.1623f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                // For actions 8 and 9 the background depends on whether the model still allows
                // adding a member.
                int resId = guardModel.canAddMember() ? R.drawable.ww_guard_confirm_no : R.drawable.ww_guard_confirm_normal;
                mActionBtn1.setBackgroundResource(resId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The view must sit in a percent layout, or the cast fails. Only the stored width percent is
     * written; nothing here requests a new layout.
     */
    private void setBtnPercentWidth(View view, float percent){
        PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) view.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
        info.widthPercent.percent = percent;
    }

    /**
     * Same as the width helper, for the height percent.
     */
    private void setBtnPercentHeight(View view, float percent){
        PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) view.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
        info.heightPercent.percent = percent;
    }

    @Override
    public void onRoleNotify(int role, boolean isNew) {
        LogFacade.info("identity", "[onRoleNotify] role:%d, showDialog :%b", role, isNew);
        // A new non-zero role opens the id card with auto-dismiss, showing only the player's own
        // card. The label is updated whether or not the role is new.
        if(isNew && role != 0){
            showIdCard(true, true);
        }
        showIdentity(role);
    }

    /**
     * Role 0 gets its label only while a game is playing. Unknown roles keep the existing text.
     * The label is made visible when its text is non-empty and is never hidden here, so after
     * onClearAll empties it, it stays in its current state until a role sets text.
     */
    private void showIdentity(int role){
        switch (role) {
            case 0: {
                if (guardModel.isGamePlaying()) {
                    mIdentity.setText("观众");
                }
                break;
            }
            case 1: {
                mIdentity.setText("狼人");
                break;
            }
            case 2: {
                mIdentity.setText("村民");
                break;
            }
            default:
                break;
        }
        if(!FP.empty(mIdentity.getText().toString())){
            mIdentity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the identity text, flags, scene frame and invite button after the model clears its
     * state.
     */
    @Override
    public void onClearAll() {
        if (mIdentity != null) {
            mIdentity.setText("");
        }
        if(flagsWrapper != null) {
            flagsWrapper.refreshAllFlag();
        }
        stepToFrame(0, false);
        showInviteBtn();
    }

    @Override
    public void onVoteResult(Types.SWerewolfVoteResult result) {
        WerewolfVoteDialog.show(result);
    }

    @Override
    public void onBeingKicked(String reason) {
        // With no reason given, the generic kicked toast is skipped for the game master. A given
        // reason is shown as it is. Either way the room is left.
        if (StringUtil.isNullOrEmpty(reason)) {
            if (!guardModel.isGameMater()) {
                MFToast.showError(R.string.ww_werewolf_being_kicked);
            }
        } else {
            MFToast.showError(reason);
        }
        quit();
    }

    /**
     * Leaves first, then shows a fixed 2000 ms error toast.
     */
    @Override
    public void onGameDropped() {
        quit();
        MFToast.makeText(4, "服务器连接中断，请重进游戏", 2000).show();
    }

    @Override
    public void onOperationTipChange() {
        middleView.updateOperationTip(false);
    }

    @Override
    public void onTimeout() {
        // On timeout every seat's action is set to 0; this is skipped before the seats exist.
        if (seatsWrapper != null) {
            seatsWrapper.setAllSeatAction(0);
        }
    }

    @Override
    public void onNetWorkStateChanged(boolean connected) {
        // A lost connection shows a warning toast. A restored one asks the model for fresh stage
        // info to resync the screen.
        if (!connected) {
            ToastUtil.show(this, "你当前网络环境较差");
        } else {
            guardModel.sendGetStageInfo();
        }
    }

    @Override
    public void onTimeOutQuit() {
        quit();
    }

    @Override
    public void onReplayNotify(boolean isEndGame) {
        // true shows the replay button to players only and hides the identity label; false hides
        // the replay button.
        if(isEndGame){
            if(!GuardModel.instance.imWatcher()){
                mReplayBtn.setVisibility(View.VISIBLE);
            }
            LogFacade.info("identity", "[onReplayNotify]");
            mIdentity.setVisibility(View.GONE);
        }else{
            mReplayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Volume keys are consumed, returning true, and move both streams through the helpers below.
     * Every other key uses the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isSucc = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                raiseMusicVolume(mAudioManager);
                break;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                lowerMusicVolume(mAudioManager);
                break;
            }
            default: {
                isSucc = super.onKeyDown(keyCode, event);
                break;
            }
        }
        return isSucc;
    }

    // Brings the music and voice call volumes into line, scaled by the ratio of their maximums
    private void mergeMusicAndCallVulome(AudioManager audioManager) {
        if (audioManager == null) {
            audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        }

        // merge is the integer ratio of the larger maximum to the smaller. With music max 15 and
        // call max 5: max(15/5, 5/15) = max(3, 0) = 3. With maxima 15 and 7 integer division gives
        // 2.
        int maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        LogFacade.info(TAG, "maxMusicVolume:" + maxMusicVolume + ", maxCallVolume:" + maxCallVolume);

        int merge = Math.max(maxMusicVolume / maxCallVolume, maxCallVolume / maxMusicVolume);

        int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        // A call volume of 0 skips the alignment entirely and leaves music untouched.
        if (callVolume == 0) {
            LogFacade.info(TAG, "mergeMusicAndCallVulome get no callVolume, do not merge");
            return;
        }

        LogFacade.info(TAG, "musicVolume:" + musicVolume + ", callVolume:" + callVolume);

        // The stream with the larger maximum is compared against the other times merge. With merge
        // 3, music 10 and call 2, music exceeds 6 and is lowered to 6. With music 7 and call 5,
        // music is below 15, so the call stream is set from music instead.
        if (maxMusicVolume >= maxCallVolume) {
            if (musicVolume > callVolume * merge) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, callVolume * merge, 0);
            } else if (musicVolume < callVolume * merge) {
                // Rounded-up division of music by merge: music 7 and merge 3 give 7/3 = 2, plus 1
                // for the remainder, so call becomes 3.
                int targetVolume = musicVolume / merge + (musicVolume % merge == 0 ? 0 : 1);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, targetVolume, 0);
            }
        } else {
            if (callVolume > musicVolume * merge) {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, musicVolume * merge, 0);
            } else if (callVolume < musicVolume * merge) {
                // Mirror case when the call maximum is larger: music is set to the call volume
                // divided by merge, rounded up.
                int targetVolume = callVolume / merge + (callVolume % merge == 0 ? 0 : 1);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
            }
        }
    }

    /**
     * Raises the stream with the larger maximum by one step, showing the system volume UI. It then
     * raises the other stream by one step, without UI, if the ratio has been passed.
     */
    private void raiseMusicVolume(AudioManager audioManager) {
        if (audioManager == null) {
            audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        }

        int maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        int merge = Math.max(maxMusicVolume / maxCallVolume, maxCallVolume / maxMusicVolume);

        // With merge 3, music 9 and call 3: music goes to 10, 10 > 3 × 3, so call goes to 4. With
        // music 7 and call 3 the call stream stays put.
        if (maxMusicVolume >= maxCallVolume) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * merge) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, 0);
            }
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) > musicVolume * merge) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
            }
        }

        LogFacade.info(TAG, "currentMusicVolume:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) +
                ", currentCallVolume:" + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    /**
     * The reverse of raiseMusicVolume: lower the larger-maximum stream one step, with UI, and
     * lower the other stream one step once the first drops below its scaled value.
     */
    private void lowerMusicVolume(AudioManager audioManager) {
        if (audioManager == null) {
            audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        }

        int maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        LogFacade.info(TAG, "maxMusicVolume:" + maxMusicVolume + ", maxCallVolume:" + maxCallVolume);

        int merge = Math.max(maxMusicVolume / maxCallVolume, maxCallVolume / maxMusicVolume);

        // With merge 3, music 9 and call 3: music goes to 8, 8 < 9, so call drops to 2.
        if (maxMusicVolume >= maxCallVolume) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * merge) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, 0);
            }
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) < musicVolume * merge) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
            }
        }

        LogFacade.info(TAG, "currentMusicVolume:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) +
                ", currentCallVolume:" + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    /**
     * The toast uses the application context because the activity is already finishing.
     */
    @Override
    public void onChannelKickedByOtherClientNotification() {
        quit();
        MFToast.makeText(MakeFriendsApplication.getApplication(), 4, "已在别处进入频道", 2000).show();
    }

    @Override
    public void onKickedByOtherClientNotification(int clientType, String clientVersion) {
        quit();
    }

    @Override
    public void onSendAddFriend(long to) {
        MFToast.showOK(R.string.ww_person_add_friend_send_success);
    }

    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode code, long to) {
        // The add-friend limit response gets its own message; every other failure code shares a
        // generic one.
        if (code == Types.TRelationResponseCode.kRelationRespAddFriendLimited) {
            MFToast.showError(R.string.ww_person_add_friend_send_fail_limit);
        } else {
            MFToast.showError(R.string.ww_person_add_friend_send_fail);
        }
    }

    @Override
    public void onQuitGame() {
        quit();
    }

    @Override
    public void onGameFinish(int result, int watcherRole) {
        WerewolfResultModel model = getModel(WerewolfResultModel.class);
        LogFacade.info(TAG, "[onGameFinish] result: %d, mRole: %d", result, model.cacheMyRole);
        // Result 11 only plays the result audio. Any other result plays the result animation with
        // the player's role, which includes watcher handling, and the watcher role.
        if (result == 11) {
            model.playGameResultAudio();
        } else {
            mAnimationView.playGameResultAnimation(this, model.getMyRoleWithWatcher(), result, watcherRole);
        }
    }

    @Override
    public void onUserEnterGamePriv(long lUid) {
        // Acts only for users with privilege 15, only before a game is playing, and only when the
        // user holds a seat; an index below 0 stops here. The barrage stub is inflated on first
        // use.
        if (werewolfUserModel.hasPriv(lUid, 15))  {
            if (!guardModel.isGamePlaying()) {
                int seat = guardModel.getSeatIndexByUid(lUid);
                if (seat < 0) {
                    return;
                }
                if (barrageView == null) {
                    ViewStub viewStub = findViewById(R.id.werewolf_barrage);
                    viewStub.inflate();
                    barrageView = findViewById(R.id.werewolf_barrage);
                }
                barrageView.addUid(lUid);
            }
        }
    }

    @Override
    public void onFriendAdded(long lUid) {
        MFToast.showOK(MakeFriendsApplication.getApplication(), getString(R.string.ww_str_add_friend_successful));
    }

    @Override
    public void onEmotionSend(int from, int to, WerewolfGiftModel.WerewolfEmotionInfo info, int dynamicTexId, int count) {
        // Ignores negative seats, missing info or description, and calls that arrive before the
        // seats exist. High-value gifts use the big gift view; others fly between the two seats'
        // portrait coordinates at scale 1.0.
        if (from < 0 || to < 0 || info == null || info.desc == null || seatsWrapper == null) {
            return;
        }
        if(info.desc.isHighValue){
            mSendGiftView.showBigGift();
        }else {
            getGiftAnimationView().startSeatGiftAnim(
                    seatsWrapper.seatViews.getPortraitCoords(from), seatsWrapper.seatViews.getPortraitCoords(to),
                    info, dynamicTexId, count, 1.0f);
        }
    }

    /**
     * Inflates the animation view once. Seat views are re-attached on every call because
     * afterFirstShowWindow can replace seatsWrapper.
     */
    private GiftAnimationView getGiftAnimationView() {
        if (giftAnimationView == null) {
            ViewStub viewStub = findViewById(R.id.werewolf_gift_animation_view);
            viewStub.inflate();
            giftAnimationView = findViewById(R.id.werewolf_gift_animation_view);
            giftAnimationView.setRootView(mRootView);
        }
        if(seatsWrapper != null) {
            giftAnimationView.setSeatViews(seatsWrapper.seatViews);
        }
        return giftAnimationView;
    }

    /**
     * Animations requested before the flags stub is inflated are dropped.
     */
    private void startGuardAnim(GuardFlagsWrapper.AnimHolder animHolder){
        if(flagsWrapper != null) {
            flagsWrapper.startGuardAnim(animHolder);
        }
    }

    @Override
    public void onSpeakAwardToast() {
        // Each award toast is a new view added to the root with its own layout params and then
        // animated.
        WerewolfSpeakAwardToast toast = new WerewolfSpeakAwardToast(this);
        mRootView.addView(toast, toast.getAddLayoutParams());
        toast.startAnim();
    }

    @Override
    public void onMemberChanged() {
        if(middleView != null) {
            middleView.updateOperationTip(true);
        }
    }

    @Override
    public void onGuardVoteResult(final Types.SGuardVoteInfo voteInfo) {
        GuardFlagsWrapper.AnimHolder animHolder = new GuardFlagsWrapper.AnimHolder();
        animHolder.stay = true;
        // Both outcomes keep their final frame. Success posts the dialog right away and loops the
        // task animation. Failure plays the fail animation and shows the dialog from its runnable
        // when it ends. Both use dialog type 1, while stage 14 uses 2.
        if(voteInfo.success) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GuardVoteResultDialog.showDialog(voteInfo, 1);
                }
            });
            animHolder.resId = R.raw.ww_guard_do_task;
            animHolder.loops = true;
            animHolder.key   = "ww_guard_do_task";
        }else{
            animHolder.resId = R.raw.ww_guard_drive_fail;
            animHolder.key   = "ww_guard_drive_fail";
            animHolder.runnable = new Runnable() {
                @Override
                public void run() {
                    GuardVoteResultDialog.showDialog(voteInfo, 1);
                }
            };
        }
        startGuardAnim(animHolder);
    }

    @Override
    public void onComboTimeRemain(int remain) {
        // The combo button shows only while time remains; 0 or less hides it.
        mComboBtn.setRemain(remain);
        mComboBtn.setVisibility(remain > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSeatChanged(boolean changed) {
    }

    @Override
    public void onWatchListNotification() {
    }

    @Override
    public void onRoomStarUpdate() {
        // Only the first update loads the star and star-button animations; later updates do
        // nothing here.
        LogFacade.info(TAG, "onRoomStarUpdate mFirstEnter %b", mFirstEnter);
        if (mFirstEnter) {
            SvgaHelper.loadSVGAVideoEntity(R.raw.ww_werewolf_room_star, "werewolf_star_change1", mStarSvgaListener);
            SvgaHelper.loadSVGAVideoEntity(R.raw.ww_werewolf_star_btn, "svga_star_btn", mSvgaBtnListener);
            mFirstEnter = false;
        }
    }

    /**
     * Reloads the star animation so the current top-ranked portrait is applied, and restarts the
     * button animation from the beginning.
     */
    @Override
    public void onFirstStarChange() {
        if (mStarSvga != null) {
            SvgaHelper.loadSVGAVideoEntity(R.raw.ww_werewolf_room_star, "werewolf_star_change1", mStarSvgaListener);
        }
        if (mStarSvgaBtn != null) {
            mStarSvgaBtn.stopAnimation();
            mStarSvgaBtn.startAnimation();
        }
    }

    @Override
    public void onRoomStartShowUpdate() {
        // Room-star visibility follows the model. The view check covers calls that come before
        // initRoomStar.
        boolean showRoomStar = WerewolfRoomStarModel.instance.showRoomStar();
        if (mRoomStar != null) {
            mRoomStar.setVisibility(showRoomStar ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Plays game result animations in onGameFinish and is destroyed in onDestroy.
     */
    public WerewolfAnimationView mAnimationView;
    /**
     * Passed to the volume helpers, which fetch the audio service themselves when it is null.
     */
    private AudioManager mAudioManager;
    private WerewolfActivityEntrance mActivityEntrance;
    PercentRelativeLayout mRootView;
    ImageView bg;
    TextView gameId;
    private View mCoverView;
    private View mReplayBtn;
    private View mGuardInviteBtn;
    GiftAnimationView giftAnimationView;
    UTControlBarWrapper  controlBarWrapper;
    BarrageView barrageView;
    GuardFlagsWrapper flagsWrapper;
    ViewerLayoutWrapper viewerLayoutWrapper;
    GuardSeatsWrapper seatsWrapper;
    VirtualKeyboardFit virtualKeyboardFit;
    private TextView mIdentity;
    GuardMiddleView middleView;

    private View mActionBtn1;

    private FrameLayout mSvgaContainer;
    /**
     * The pending scene loader; the listener sets this field to null once the scene has loaded.
     */
    SvgaHelper.SVGAVideoEntityLoadListener mSVGAVideoEntityLoadListener;
    SVGAImageView sceneImageView;
    /**
     * Non-null only after the scene SVGA has loaded; stepToFrame checks it before touching the
     * scene view.
     */
    SVGADrawable sceneDrawable;
    /**
     * Makes onRoomStarUpdate load the star animations only on the first update.
     */
    private boolean mFirstEnter = true;
    private SVGAImageView mStarSvga;
    /**
     * Sets up the star animation with the top-ranked portrait. With no portrait URL it plays at
     * once. Otherwise the circle bitmap is bound under the key "Bitmap1" when it loads. Failure,
     * cancellation or a null bitmap still play the animation without it, once.
     */
    private SvgaHelper.SVGAVideoEntityLoadListener mStarSvgaListener = new SvgaHelper.SVGAVideoEntityLoadListener(){
        @Override
        public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String tag) {
            if(videoItem != null){
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                String portraitUrl =   WerewolfRoomStarModel.instance.getFirstRankPortrait();
                if(StringUtils.isNullOrEmpty(portraitUrl)) {
                    SvgaHelper.loadSvga(dynamicEntity, videoItem, 1, mStarSvga);
                }else{
                    Image.loadCircleBitmap(portraitUrl, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            SvgaHelper.loadSvga(dynamicEntity, videoItem, 1, mStarSvga);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            LogFacade.info(TAG, "onLoadingComplete bitmap == null %b", loadedImage == null);
                            if(loadedImage != null) {
                                dynamicEntity.setDynamicImage(loadedImage, "Bitmap1");
                            }
                            SvgaHelper.loadSvga(dynamicEntity, videoItem, 1, mStarSvga);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            SvgaHelper.loadSvga(dynamicEntity, videoItem, 1, mStarSvga);
                        }
                    });
                }
            }
        }
    };

    private SVGAImageView   mStarSvgaBtn;
    /**
     * Plays the star-button animation once, with an empty dynamic entity.
     */
    private SvgaHelper.SVGAVideoEntityLoadListener mSvgaBtnListener = new SvgaHelper.SVGAVideoEntityLoadListener(){
        @Override
        public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String tag) {
            SvgaHelper.loadSvga(new SVGADynamicEntity(), videoItem, 1, mStarSvgaBtn);
        }
    };
    private View    mRoomStar;
    /**
     * The two ready pulse animators; both are null whenever no pulse is running.
     */
    ObjectAnimator mReadyAnim1;
    ObjectAnimator mReadyAnim2;
    private View readyWrapperBtn;
    private View readyHigh;
    /**
     * Model singletons captured when the activity is constructed and used in place of repeated
     * instance lookups.
     */
    GuardModel guardModel = GuardModel.instance;

    WerewolfGiftModel giftModel = WerewolfModel.instance.giftModel();
    WerewolfUserModel werewolfUserModel = WerewolfModel.instance.userModel();

    private boolean mHadRecordPremission;
    /**
     * True when onCreate received saved state; this skips the self-enter call in
     * afterFirstShowWindow.
     */
    private boolean isActivityRevert = false;
    /**
     * Set on stage 2 and read in onDestroy to notify the main page and mark fight history dirty.
     */
    private boolean mSwitchAfterDestory = false;
    private SendGiftView mSendGiftView;

    private GiftComboButton mComboBtn;

    /**
     * Sends the room-star rank query and the current-popular query with 0. It is posted 500 ms
     * after onCreate and cancelled in onPause.
     */
    private Runnable mQueryAndShowSvgaRunnable = new Runnable() {
        @Override
        public void run() {
            WerewolfRoomStarModel.instance.sendQueryRoomStarRankReq();
            WerewolfRoomStarModel.instance.sendQueryCurrentPopularReq(0);
        }
    };
}
