/*
 * Drives the werewolf game room screen: it builds the room's views, passes the player's taps to
 * the shared `WerewolfModel` singleton, and redraws views when the model and related models call
 * back through the many interfaces this activity implements. Nearly all game state (stage, role,
 * seat, speak mode, game mode) is read from `WerewolfModel.instance` on demand rather than kept
 * here. Setup happens in order: `onCreate` inflates the layout and calls `initUI`, and only
 * `afterFirstShowWindow` creates the seat wrapper and viewer layout. Until then `seatsWrapper` is
 * null, so callbacks guard it. A layer over the background fades in and out for night and day,
 * kept in step with an SVGA scene whose frames 0–35 hold the night transition. The volume keys are
 * handled here and keep the music and call streams at matching relative levels.
 */
package com.duowan.makefriends.werewolf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.gift.WerewolfActivityEntrance;
import com.duowan.makefriends.guard.viewer.ViewerLayoutWrapper;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.werewolf.data.MatchData;
import com.duowan.makefriends.werewolf.deathrecharge.WerewolfDeathRechargeView;
import com.duowan.makefriends.werewolf.dialog.TestDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfCommonDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfConfirmDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfDialogManager;
import com.duowan.makefriends.werewolf.dialog.WerewolfIDCardDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfInviteFriendDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfInviteNearbyFriendDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfKillProtect;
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
import com.duowan.makefriends.werewolf.widget.WerewolfCardZoomOutLayout;
import com.duowan.makefriends.werewolf.widget.WerewolfClickLikeToast;
import com.duowan.makefriends.werewolf.widget.WerewolfGroupMatchView;
import com.duowan.makefriends.werewolf.widget.WerewolfMiddleView;
import com.duowan.makefriends.werewolf.widget.WerewolfSpeakAwardToast;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.ListUtils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.pushsvc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Screen for one werewolf room. It implements every listed callback interface, so the model layer
 * can push stage, role, mic, gift, star, match, kick and network events straight to it. Most
 * handlers only toggle views or call `quit()`.
 */
public class WerewolfActivity extends MakeFriendsActivity implements NetworkChangeCallbacks,
        RelationCallback.FriendAddedCallback,
        RelationCallback.SendAddFriendCallback,
        IWWCallback,
        IWWCallback.GetStageInfoCallback,
        IWWCallback.IRoleExposed,
        IWWCallback.ISetGamePublic, IWWCallback.IUseNoFirstKill, IWWCallback.IKicked,
        IWWCallback.TimeOutQuitChannel, IWWCallback.ISpeakAwardToast,
        IWWCallback.IDeathRechargeCallback, IWWCallback.IGetViewShotCallback,
        IWWCallback.IWWFastStartCoin, IWWCallback.IWWGameRole, IWWCallback.IWWWolfSelfBomb, IWWCallback.IQuitGame,
        IWWCallback.IWWolfReplayNotify, IWWCallback.IGameFinish, IWWCallback.StageChange, IWWCallback.MicHandleNotification,
        IWWCallback.IGroupMatchCallback, IWWCallback.RookieNotification, IWWCallback.ISnatchProtect,
        IWWCallback.IWatcher,
        IWWGiftCallback,
        IWWGiftCallback.IComboTimer,
        IWWGiftCallback.IRechargeCallback,
        IRoomStarCallback,
        IRoomStarCallback.IRoomStarShow,
        IWWUserCallback,
        NativeMapModelCallback.ChannelKickedByOtherClientNotificationCallback,
        NativeMapModelCallback.KickedByOtherClientNotificationCallback,
        TimerListener {

    public static final String COMPETITION_GAME = "competitionGame";
    public static final String COMPETITION_GAME_FINAL_POINT = "competitionGameSvgaFinalPoint";
    public static final String COMPETITION_GAME_SVGA_OUT_SCORE = "competitionGameSvgaOutScore1";
    public static final String TAG = "WerewolfActivity";
    /**
     * Intent extra key written by `navigateFrom`; `afterFirstShowWindow` reads it back (default 0)
     * and only logs it.
     */
    public static final String GAME_TYPE = "GAME_TYPE";

    /**
     * Starts this activity with the game type as an extra. Any exception thrown by `startActivity`
     * is caught and dropped, so the caller gets no signal when the launch fails.
     */
    public static void navigateFrom(Context context, int gameType) {
        Intent intent = new Intent(context, WerewolfActivity.class);
        intent.putExtra(GAME_TYPE, gameType);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {}
    }

    /**
     * Runs for every touch that reaches the window, before any child view sees it. The model's
     * no-operate counter is therefore reset even for touches a child later consumes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        WerewolfModel.instance.resetNoOperateDays();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Root percent layout. It gets the day background, is the parent for toasts, match views and
     * gift animations, and is passed to most view wrappers.
     */
    PercentRelativeLayout mRootView;
    /**
     * Created only in `afterFirstShowWindow`, so it stays null through `onCreate` and any callback
     * that arrives before the window first shows. Every use below except `onRoleExposed` checks
     * for null.
     */
    WerewolfSeatsWrapper seatsWrapper;
    UTControlBarWrapper controlBarWrapper;
    public WerewolfAnimationView mAnimationView;
    private FrameLayout mSvgaContainer;
    private View mCoverView;

    /**
     * Drawable used as the placeholder/default for the day background. `initBg` swaps both ids to
     * the avenger set when the game mode is 0.
     */
    int dayBgId = R.drawable.ww_werewolf_day_bg;
    int nightBgId = R.drawable.ww_werewolf_night_bg;
    /**
     * `bgAnim1` fades the night layer from alpha 0 to 1 and `bgAnim2` from 1 to 0, each over 1000
     * ms. Their end listeners set the layer's visibility.
     */
    ObjectAnimator bgAnim1, bgAnim2;
    View nightBg;
    SVGAImageView sceneImageView;
    /**
     * Stays null until the scene SVGA finishes loading. `scenestepToFrame` checks it so frame
     * jumps asked for before then are skipped.
     */
    SVGADrawable sceneDrawable;
    GiftAnimationView giftAnimationView;
    BarrageView barrageView;
    private TextView mIdentity;
    TextView gameId;
    /**
     * Listener for the scene SVGA. It sets this field to null once the entity arrives.
     */
    SvgaHelper.SVGAVideoEntityLoadListener mSVGAVideoEntityLoadListener;
    WerewolfModel werewolfModel = WerewolfModel.instance;
    WerewolfUserModel werewolfUserModel = WerewolfModel.instance.userModel();

    /**
     * True until the first `onRoomStarUpdate`, which loads the two star SVGAs once and then clears
     * it.
     */
    private boolean mFirstEnter = true;
    private boolean mConnectNetWork = true;
    /**
     * Set when `onCreate` receives saved state. `afterFirstShowWindow` then skips the local user's
     * barrage entry.
     */
    private boolean isActivityRevert = false;
    /**
     * Set when the stage becomes 2 or 17. If still true at `onDestroy`, observers of
     * `IMainPageCardChage` are told to switch to card 0.
     */
    private boolean mSwitchAfterDestory = false;
    private WerewolfActivityEntrance mActivityEntrance;

    private View mSaying;
    private View mRookieTip;
    private View mRoleRule;
    private View mDeadArea;
    private View mWolfSelfBomb;
    private View mActionBtn1, mActionBtn2, mActionBtn3;
    private View readyWrapperBtn, readyHigh;
    ObjectAnimator mReadyAnim1, mReadyAnim2;
    private View mReplayBtn;
    private View mActionInviteFriendBtn;
    private SendGiftView mSendGiftView;
    private GiftComboButton mComboBtn;
    private View mRoomStar;
    private SVGAImageView mStarSvga;
    private SVGAImageView mStarSvgaBtn;
    WerewolfMiddleView werewolfMiddleView;
    VirtualKeyboardFit virtualKeyboardFit;
    private WerewolfCardZoomOutLayout mWerewolfCardZoomOutLayout;
    private WerewolfDeathRechargeView mDeathRechargeView;
    private WerewolfGroupMatchView mWerewolfGroupMatchView;
    private View mFastStart;
    private TextView mFastStartCostCoin;
    private View mFastStartTips;
    private TextView mFastStartTipsText;

    /**
     * Posts onto the main looper. The two delayed runnables it carries are removed in `onPause`
     * and `onDestroy`.
     */
    Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private FrameLayout mCompetitionSvgaContainer;
    ViewerLayoutWrapper viewerLayoutWrapper;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gift game data is set up before the layout exists. The rest of `onCreate` depends on
        // `setContentView` coming before `initUI`, since `initUI` finds every view by id.
        getModel(WWSendGiftModel.class).initGameData();
        CommonUtils.banNavigationBarForMeizu(getWindow());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A non-null bundle means the activity is being recreated, not entered fresh.
        if (savedInstanceState != null) {
            isActivityRevert = true;
        }
        setContentView(R.layout.ww_werewolf_activity);
        initUI();
        // The last speak mode is set to 4 each time the screen is created.
        WerewolfModel.instance.updateLastSpeakMode(4);
        // `mAudioManager` is passed as it stands. The method fetches the system audio service
        // itself whenever it receives null, then evens out the two stream volumes once on entry.
        mergeMusicAndCallVulome(mAudioManager);
        // Reports which voice-pack setting is active (config ids 1000 and 1001 map to two event
        // names). Any other id reports nothing.
        if (WerewolfAudioManager.getCurrentConfigId() == 1000) {
            WereWolfStatistics.reportGameSettingStatusEvent("sound_set_kuaiben");
        } else if (WerewolfAudioManager.getCurrentConfigId() == 1001) {
            WereWolfStatistics.reportGameSettingStatusEvent("sound_set_putonghua");
        }
        WerewolfModel.instance.giftModel().queryGiftTimeLimit();
        // The room-star rank and popularity queries go out 500 ms after creation. `onPause`
        // removes this runnable, so if the screen is paused first the queries are not sent from
        // here.
        mHandler.postDelayed(mQueryAndShowSvgaRunnable, 500);
        mActivityEntrance = WerewolfActivityEntrance.bind(mRootView);
        // Called last so that `mRoomStar`, found during `initUI`, already exists when its
        // visibility is set from the star model.
        onRoomStartShowUpdate();
    }

    private boolean mHadRecordPremission;
    /**
     * The order matters. `mSvgaContainer` is looked up before the animation view that wraps it,
     * and `mRootView` before `initBg`, which sets its background. `controlBarWrapper` is created
     * last.
     */
    private void initUI() {
        mCompetitionSvgaContainer = (FrameLayout)findViewById(R.id.competition_play_svga_container);
        mStarSvgaBtn = (SVGAImageView) findViewById(R.id.werewolf_star_svga_btn);
        mStarSvga = (SVGAImageView) findViewById(R.id.werewolf_star_svga);
        mFastStart = findViewById(R.id.ll_fast_start_cost_coin);
        mFastStartCostCoin = (TextView) findViewById(R.id.tv_fast_start_game_cost_coin);
        mFastStartTips = findViewById(R.id.ll_fast_start_tips);
        mFastStartTipsText = (TextView) findViewById(R.id.tv_fast_start_tips);
        mSvgaContainer = (FrameLayout) findViewById(R.id.svga_container);
        // Game result and VS animations are played into this container by `onGameFinish`.
        mAnimationView = new WerewolfAnimationView(mSvgaContainer);
        mRootView = (PercentRelativeLayout) findViewById(R.id.werewolf_root_view);
        initBg();
        mIdentity = (TextView) findViewById(R.id.werewolf_identity);
        // Tapping the identity label reopens the role card without auto-dismiss and without the
        // single-card animation.
        mIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIdCard(false, false);
            }
        });

        mRoleRule = findViewById(R.id.rule_rule);
        // Opens the rule page for the player's current role and reports click event 17 for the
        // current game mode.
        mRoleRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WereWolfStatistics.reportRoomClickEvent(WerewolfModel.instance.getGameMode(), 17);
                WerewolfModel.instance.showGameRule(WerewolfActivity.this, WerewolfModel.instance.getRole(),true);
            }
        });

        mCoverView = findViewById(R.id.cover_view);
        mSaying = findViewById(R.id.saying);
        mRookieTip = findViewById(R.id.rookie_tip);
        ViewGroup stageRootView = (ViewGroup) findViewById(R.id.stage_root);
        werewolfMiddleView = new WerewolfMiddleView(stageRootView);
        initSendGift();
        initReplay();
        initActionBtns();
        initTitle();
        // Keeps the root layout fitted to the soft keyboard. When the IME opens, the cover is
        // hidden and the control bar and rule button are refreshed. When it closes, the cover
        // returns.
        virtualKeyboardFit = new VirtualKeyboardFit(mRootView);
        virtualKeyboardFit.setOnImeChangeListener(new VirtualKeyboardFit.OnImeChangeListener() {
            @Override
            public void onImeChange(boolean imeOpened) {
                if (imeOpened) {
                    mCoverView.setVisibility(View.GONE);
                    onWoiceMsgBntClick();
                } else {
                    mCoverView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the cover does the same as the keyboard opening: the cover goes away and the
        // control bar is refreshed for the current speak mode. Both listeners reach
        // `controlBarWrapper`, which is assigned below. Callbacks that come on later main-thread
        // turns find it set.
        mCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCoverView.setVisibility(View.GONE);
                onWoiceMsgBntClick();
            }
        });
        controlBarWrapper = new UTControlBarWrapper(mRootView);
        mDeathRechargeView = (WerewolfDeathRechargeView) findViewById(R.id.werewolf_death_recharge);
    }

    private SVGAImageView mCompetitionSvgaImageView;
    /**
     * Only looks up the big-gift view and the combo button. `onEmotionSend` and
     * `onComboTimeRemain` drive them.
     */
    private void initSendGift() {
        mSendGiftView = (SendGiftView) findViewById(R.id.ww_biggift_view);
        mComboBtn = (GiftComboButton) findViewById(R.id.gift_combo_btn);
    }


    /**
     * Sets up the title-bar controls: the game id label, the self-bomb button, settings and the
     * room-star entry.
     */
    private void initTitle() {
        gameId = (TextView) findViewById(R.id.werewolf_gameid);
        // The game id label is hidden on the formal server. `onStageChanged` likewise only
        // refreshes its text when not on the formal server.
        if (HttpConfigUrlProvider.mIsFormalServer) {
            gameId.setVisibility(View.GONE);
        }
        if (WerewolfModel.instance.mKeyInfo != null) {
            gameId.setText(WerewolfModel.instance.mKeyInfo.stageInfo.gameId + "");
        }

        gameId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestDialog.showDialog();
            }
        });
        mWolfSelfBomb = findViewById(R.id.werewolf_self_bomb_btn);
        // Clicks are spaced out by `setClickInterval`. The self-bomb request is sent only after
        // the player confirms operation 0 in the dialog.
        mWolfSelfBomb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.setClickInterval(view);
                WerewolfDialogManager.showOperation(0,
                        new WerewolfDialogManager.SimpleOperationListener() {
                    @Override
                    public void onOkClick(Dialog dialog) {
                        WerewolfModel.instance.onWolfSelfBombButtonPressed();
                    }
                });
            }
        });

        findViewById(R.id.werewolf_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WerewolfSettingDialog.showDialog(WerewolfActivity.this);
            }
        });

        mRoomStar = findViewById(R.id.room_star_root);
        // The star entry disables itself for 1000 ms after a tap, so a quick double tap cannot
        // open the star dialog twice. The re-enable is posted on the application's main handler
        // rather than on `mHandler`.
        mRoomStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRoomStar.setEnabled(false);
                WerewolfStarDialog.show(WerewolfActivity.this);
                MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRoomStar.setEnabled(true);
                    }
                }, 1000);
            }
        });
    }

    /**
     * The replay button plays back only when the model has a non-empty replay URL, and reports
     * room click event 13 with the fixed first argument 2.
     */
    private void initReplay() {
        mReplayBtn = findViewById(R.id.werewolf_replay);
        mReplayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String replayUrl = WerewolfModel.instance.getReplayUrl();
                if (!FP.empty(replayUrl)) {
                    WerewolfPlaybackDialog.show(replayUrl);
                    WereWolfStatistics.reportRoomClickEvent(2, 13);
                }
            }
        });

        // Sets the initial visibility using the same rule a later notify would apply. It is shown
        // only with a URL and while the stage is 1 or 3.
        onReplayNotify(!FP.empty(WerewolfModel.instance.getReplayUrl())
                && (WerewolfModel.instance.isCurrentStage(1)
                || WerewolfModel.instance.isCurrentStage(3)));
    }

    /**
     * Chooses the day background, builds the scene SVGA, and prepares the two night-layer fade
     * animators used by `sceneChange`.
     */
    private void initBg() {
        if (werewolfModel.getGameMode() == 0) {
            dayBgId = R.drawable.ww_werewolf_avenger_day_bg;
            nightBgId = R.drawable.ww_werewolf_avenger_night_bg;
        }
        nightBg = findViewById(R.id.werewolf_night_bg);
        // Any Throwable from decoding the resource, including an out-of-memory error, is logged
        // and a garbage collection is requested. The screen carries on without that background.
        try {
            mRootView.setBackgroundResource(dayBgId);
        } catch (Throwable e) {
            LogFacade.error(TAG, "initBg " + e);
            System.gc();
        }
        int gameRegion = WerewolfModel.instance.getGameRegion();
        // A non-zero region uses the regional bitmap at index 0 for day; `showNightBg` uses index
        // 1 for night. A null bitmap leaves the resource background in place.
        if (gameRegion != 0) {
            Bitmap day = WerewolfDialectBgManeger.getDialectBg(gameRegion, 0);
            if (mRootView != null && day != null) {
                mRootView.setBackgroundDrawable(new BitmapDrawable(getResources(), day));
            }
        } else {
            // Region 0 takes the server-provided day image at index 0 of the mode's list. A null
            // or empty list gives an empty URL, with `dayBgId` passed as the resource id.
            ArrayList<String> dayBgs = werewolfModel.getGameBgs(1,
                    werewolfModel.getGameMode());
            String dayBg = dayBgs != null && dayBgs.size() > 0 ? dayBgs.get(0) : "";
            Image.loadGameBg(dayBg, new Image.NormalViewAware(mRootView), dayBgId);
        }

        sceneImageView = (SVGAImageView) findViewById(R.id.werewolf_scene);
        // Once the scene entity arrives it is wrapped in a drawable set to play one loop.
        // `refreshBg` then moves it to the frame that matches the current day or night state. A
        // null entity leaves `sceneDrawable` null, so all later frame jumps do nothing.
        mSVGAVideoEntityLoadListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
            @Override
            public void onSVGAVideoEntityLoaded(SVGAVideoEntity svgaVideoEntity, String s) {
                mSVGAVideoEntityLoadListener = null;
                if (svgaVideoEntity != null) {
                    sceneDrawable = new SVGADrawable(svgaVideoEntity, new SVGADynamicEntity());
                    sceneImageView.setImageDrawable(sceneDrawable);
                    sceneImageView.setLoops(1);
                    refreshBg();
                }
            }
        };
        SvgaHelper.loadSVGAVideoEntity(R.raw.werewolf_scene, "werewolf_scene", mSVGAVideoEntityLoadListener);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        bgAnim1 = ObjectAnimator.ofFloat(nightBg, "alpha", 0, 1);
        bgAnim1.setDuration(1000);
        bgAnim1.setInterpolator(linearInterpolator);
        bgAnim1.setRepeatMode(ObjectAnimator.RESTART);
        // The night layer is made visible when the fade-in ends. `ObjectAnimator.end()` also calls
        // this listener, which `sceneChange` and `onDestroy` rely on to settle visibility.
        bgAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                nightBg.setVisibility(View.VISIBLE);
            }
        });
        bgAnim2 = ObjectAnimator.ofFloat(nightBg, "alpha", 1, 0);
        bgAnim2.setDuration(1000);
        bgAnim2.setInterpolator(linearInterpolator);
        bgAnim2.setRepeatMode(ObjectAnimator.RESTART);
        // The night layer is hidden when the fade-out ends, including an early end forced by
        // `end()`.
        bgAnim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                nightBg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Work that needs a shown window, mainly the seat views, is done here rather than in
     * `onCreate`.
     */
    @Override
    protected void afterFirstShowWindow() {
        if (getIntent() != null) {
            int info = getIntent().getIntExtra(GAME_TYPE, 0);
            if (werewolfModel.mKeyInfo != null && werewolfModel.mKeyInfo.stageInfo != null) {
                LogFacade.debug(TAG, "gameId = " + werewolfModel.mKeyInfo.stageInfo.gameId);
            }
            LogFacade.debug(TAG, "gameType = " + info);
        }
        // Seat count for the seat wrapper. It defaults to 12, becomes 6 for a 6-player game, and
        // becomes 10 for a 9-player game, so a 9-player room builds 10 seat views.
        int seatNumber = 12;
        if (werewolfModel != null) {
            if (werewolfModel.is6Game()) {
                seatNumber = 6;
            } else if (werewolfModel.is9Game()) {
                seatNumber = 10;
            }
        }
        seatsWrapper = new WerewolfSeatsWrapper(mRootView, seatNumber);
        // On a fresh entry the local user goes through the same privilege check as other entering
        // users and may be added to the barrage. A recreated activity skips this.
        if (!isActivityRevert) {
            onUserEnterGamePriv(NativeMapModel.myUid());
        }
        // The viewer stub is inflated at most once. The null check keeps a second call from
        // inflating a stub that is already gone.
        if (viewerLayoutWrapper == null) {
            ViewStub viewerLayout = (ViewStub) findViewById(R.id.viewer_layout);
            viewerLayout.inflate();
            viewerLayoutWrapper = new ViewerLayoutWrapper(mRootView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard and drops the pending star queries when leaving the foreground.
        ImeUtil.hideIME(this);
        mHandler.removeCallbacks(mQueryAndShowSvgaRunnable);
        if (mCompetitionSvgaImageView != null) {
            mCompetitionSvgaImageView.stopAnimation();
        }
    }

    /**
     * Animates the switch between day and night. The night layer is made visible first so the fade
     * has something to show. Any running fade is ended so its end listener fixes visibility before
     * the new fade starts.
     */
    private void sceneChange(final boolean toDay) {
        showNightBg();
        if (bgAnim1.isRunning()) {
            bgAnim1.end();
        }
        if (bgAnim2.isRunning()) {
            bgAnim2.end();
        }
        // Day plays the scene from frame 35 onward while the night layer fades out. Night plays
        // from frame 0, and `onStep` stops it when it reaches frame 35.
        if (toDay) {
            scenestepToFrame(35, true);
            bgAnim2.start();
        } else {
            scenestepToFrame(0, true);
            bgAnim1.start();
        }
        // The callback is replaced on every call. `onFinished` refreshes the guarded-seat marks
        // when the scene reports that it has finished.
        sceneImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                if (seatsWrapper != null) {
                    seatsWrapper.onUpdateProtectSeat();
                }

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {
                // Only the night run stops early. For example, after `sceneChange(false)` the
                // scene plays frames 0 through 34, is stopped on step 35, and holds the night
                // image.
                if (!toDay && i == 35) {
                    sceneImageView.stopAnimation();
                }
            }
        });
    }

    /**
     * Makes the night layer visible and gives it the night image. Regional games use bitmap index
     * 1, and others use the second entry of the mode's background list.
     */
    private void showNightBg() {
        nightBg.setVisibility(View.VISIBLE);
        int gameRegion = WerewolfModel.instance.getGameRegion();
        if (gameRegion != 0) {
            Bitmap night = WerewolfDialectBgManeger.getDialectBg(gameRegion, 1);
            if (nightBg != null && night != null) {
                nightBg.setBackgroundDrawable(new BitmapDrawable(getResources(), night));
            }
        } else {
            ArrayList<String> nightBgs = werewolfModel.getGameBgs(1,
                    werewolfModel.getGameMode());
            // The night URL needs at least two entries in the list. With one entry or none it is
            // empty, and `nightBgId` is passed as the resource id.
            String nightBgUrl = nightBgs != null && nightBgs.size() > 1 ? nightBgs.get(1) : "";
            Image.loadGameBg(nightBgUrl, new Image.NormalViewAware(nightBg), nightBgId);
        }
    }

    /**
     * Chooses which confirmation, if any, to show before leaving. Watchers always leave at once.
     * For example, a seated, living player during play gets operation 1, and a dead one gets
     * operation 3. Either way, confirming or leaving directly runs `quit()` and then the
     * evaluation prompt.
     */
    public void tryQuitGame() {
        // -1 quits directly, any other value asks for confirmation first
        int opertaion = -1;
        ImeUtil.hideIME(this);
        if (!werewolfModel.imWatcher()) {
            // The master of a private room always gets operation 6, whether or not a game is
            // running.
            if (werewolfModel.isPrivateRoom() && werewolfModel.imIGameMaster()) {
                opertaion = 6;
            } else if (!werewolfModel.isGamePlaying()) {
                if (WerewolfModel.instance.isCurrentStage(1)
                        || WerewolfModel.instance.isCurrentStage(3)) {
                    opertaion = 5;
                }
            } else if (!werewolfModel.isDead(werewolfModel.getMySeatIndex())) {
                opertaion = 1;
            } else {
                opertaion = 3;
            }
        }
        if (opertaion != -1) {
            WerewolfDialogManager.showOperation(opertaion, new WerewolfDialogManager.SimpleOperationListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    quit();
                    WerewolfModel.instance.showEvaluate();
                }
            });
        } else {
            quit();
            WerewolfModel.instance.showEvaluate();
        }
    }

    /**
     * The back key is swallowed, so the room can be left only through `tryQuitGame` or one of the
     * kick, timeout or quit callbacks.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Connects the three middle action buttons and the invite button to the model.
     * `onRefreshMiddleButton` decides which of them are visible.
     */
    private void initActionBtns() {
        readyWrapperBtn = findViewById(R.id.werewolf_ready_wrapper);
        readyHigh = findViewById(R.id.werewolf_ready_high);
        mActionBtn1 = findViewById(R.id.werewolf_action_btn1);
        mActionBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // When the action is 10, the first button disables itself for 3000 ms so a
                // repeated tap cannot send a second request. `mEnableAcionBtn1Runnable` turns it
                // back on, and `onRefreshMiddleButton` also re-enables it on any refresh.
                if (werewolfModel.getMiddleButtonAction() == 10) {
                    v.setEnabled(false);
                    mHandler.postDelayed(mEnableAcionBtn1Runnable, 3000);
                }
                werewolfModel.onFirstActionPressed();
            }
        });

        mActionBtn2 = findViewById(R.id.werewolf_action_btn2);
        mActionBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WerewolfModel.instance.onSecondButtonPressed();
            }
        });

        mActionBtn3 = findViewById(R.id.werewolf_action_btn3);
        mActionBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WerewolfModel.instance.onThirdActionPressed();
            }
        });

        mActionInviteFriendBtn = findViewById(R.id.werewolf_invite_friend_btn);
        // In nearby rooms only the game master sees the invite button. `showInviteFriendBtn`
        // applies the same rule later.
        if (werewolfModel.isNearby() && !werewolfModel.isGameMaster()) {
            mActionInviteFriendBtn.setVisibility(View.GONE);
        }

        mActionInviteFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.setEnabled(false);
                // Region 501 opens the nearby-friend invite and reports share event (9, 1, 6).
                // Other regions open the normal invite and report source 4 for private rooms and 8
                // otherwise.
                if (werewolfModel.getGameRegion() == 501) {
                    WerewolfInviteNearbyFriendDialog.showDialog(Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeWerewolf.getValue());
                    WerewolfModel.reportShareEvent(9, 1, 6);
                } else {
                    WerewolfInviteFriendDialog.showDialog(Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeWerewolf.getValue());
                    WerewolfModel.reportShareEvent(WerewolfModel.instance.isPrivateRoom() ? 4 : 8, 1, 0);
                }
                // The invite button stays disabled for 1000 ms after a tap to stop the dialog from
                // opening twice.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Brings every part of the screen back in line with the model, since callbacks may have been
     * missed while away: entrance statistics, background, seats, middle button, invite button,
     * tips, identity label and coin cost. It also shows the recharge dialog if the model has not
     * yet shown it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Nearby rooms set statistics entrance 2 in both helpers, and all other rooms set 1.
        // `onDestroy` clears only the person-info entrance.
        if(WerewolfModel.instance.isNearby()) {
            PersonInfoStatisticHelper.setCurEntrance(2);
            PKStaticsHelper.setCurEntrance(2);
        } else {
            PersonInfoStatisticHelper.setCurEntrance(1);
            PKStaticsHelper.setCurEntrance(1);
        }
        refreshBg();
        if (seatsWrapper != null) {
            seatsWrapper.onRefreshAllSeat();
        }
        onRefreshMiddleButton(werewolfModel.getMiddleButtonAction());
        showInviteFriendBtn();
        Types.SWerewolfBroadcast mKeyInfo = WerewolfModel.instance.mKeyInfo;
        // All tips for the current stage are replayed. This is skipped when the broadcast info or
        // its stage info is still null.
        if(mKeyInfo != null && mKeyInfo.stageInfo != null) {
            WerewolfModel.instance.notifyAllTip(mKeyInfo.stageInfo.stage, true);
        }
        int mRole = WerewolfModel.instance.getMyRole();
        LogFacade.info("identity", "isInGame: %b, mRole: %d", WerewolfModel.instance.isInGame(), mRole);
        // The role label is restored only while in a game, so a player who is not in one keeps
        // whatever label is already there.
        if (WerewolfModel.instance.isInGame()) {
            int role = WerewolfModel.instance.getMyRole();
            showIdentity(role);
        }
        WerewolfModel.instance.updatePublicGameCoinCost();
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameView.class).onGameViewResumed();
        if (!WerewolfModel.instance.giftModel().showedActRecharge()) {
            WerewolfRechargeSuccessDialog.show(this);
        }
    }

    /**
     * Snaps the background to the model's day or night state without animating. It does nothing
     * while a fade is running, so it never cuts a transition short. For night it shows the layer
     * and holds the scene at frame 35. For day it hides the layer and holds frame 0.
     */
    private void refreshBg() {
        LogFacade.debug(TAG, "refresh bg: is day: %b, stage: %d", werewolfModel.isDay(), WerewolfModel.instance.getCurrentStage());
        if (!werewolfModel.isDay()) {
            if (nightBg.getVisibility() != View.VISIBLE) {
                if (!isAnimatingBg()) {
                    LogFacade.debug(TAG, "do refresh bg");
                    showNightBg();
                    scenestepToFrame(35, false);
                }
            }
        } else {
            if (nightBg.getVisibility() != View.GONE) {
                if (!isAnimatingBg()) {
                    LogFacade.debug(TAG, "do refresh bg");
                    nightBg.setVisibility(View.GONE);
                    scenestepToFrame(0, false);
                }
            }
        }

        // Outside play the day state always wins. For example, if a game ends at night, the night
        // layer is hidden and the scene returns to frame 0 even while a fade is still running.
        if (!werewolfModel.isGamePlaying()) {
            nightBg.setVisibility(View.GONE);
            scenestepToFrame(0, false);
        }
    }

    /**
     * Does nothing until the scene drawable has loaded. The flag is passed to `stepToFrame`: true
     * plays on from that frame, and false holds it.
     */
    private void scenestepToFrame(int step, boolean and) {
        if (sceneDrawable != null) {
            sceneImageView.stepToFrame(step, and);
        }
    }

    /**
     * True while either night-layer fade is running. Null checks cover calls made before `initBg`
     * has created the animators.
     */
    private boolean isAnimatingBg() {
        return (bgAnim1 != null && bgAnim1.isRunning()) || (bgAnim2 != null && bgAnim2.isRunning());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases what the screen owns: entrance statistics, wrapper views, animators, SVGA players
     * and background drawables. It also clears the playback dialog and the finished-game result.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PersonInfoStatisticHelper.clearCurEntrance();
        if (mActivityEntrance != null) {
            mActivityEntrance.clear();
        }
        mHandler.removeCallbacks(mEnableAcionBtn1Runnable);
        WerewolfClickLikeToast.clear();
        if (seatsWrapper != null) {
            seatsWrapper.onDestory();
        }
        if (controlBarWrapper != null) {
            controlBarWrapper.onDestory();
        }
        // `end()` instead of `cancel()` lets the end listeners run, so the night layer's
        // visibility settles at its final value.
        if (bgAnim2 != null) {
            bgAnim2.end();
        }
        if (bgAnim1 != null) {
            bgAnim1.end();
        }
        if(mStarSvga != null) {
            mStarSvga.stopAnimation();
            mStarSvga.setImageDrawable(null);
        }
        if(mStarSvgaBtn != null) {
            mStarSvgaBtn.stopAnimation();
        }
        if (viewerLayoutWrapper != null) {
            viewerLayoutWrapper.onDestory();
        }
        cancelReadyAnim();
        // Setting the background drawables to null lets the full-screen bitmaps be freed with the
        // activity.
        if (nightBg != null) {
            nightBg.setBackgroundDrawable(null);
        }
        if (mRootView != null) {
            mRootView.setBackgroundDrawable(null);
        }
        sceneDrawable = null;
        if (sceneImageView != null) {
            sceneImageView.setImageDrawable(null);
        }
        if (werewolfMiddleView != null) {
            werewolfMiddleView.onDestroy();
        }
        WerewolfPlaybackDialog.clear();
        MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).clearGameFinish();
        if (mAnimationView != null) {
            mAnimationView.onDestroy();
        }
        // Only set when the room reached stage 2 or 17 during this visit.
        if (mSwitchAfterDestory) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IMainPageCardChage.class).onMainPageCardChage(0);
        }
    }

    /**
     * Tells the server first, then closes the screen. `quitWithoutFinish` alone is used where the
     * activity should stay open.
     */
    private void quit() {
        quitWithoutFinish();
        finish();
    }

    /**
     * Sends the room-star leave request (flag true) before the model leaves the game.
     */
    private void quitWithoutFinish() {
        WerewolfRoomStarModel.instance.sendRoomStarLeaveReq(true);
        WerewolfModel.instance.quitGame();
    }

    /**
     * Posted 500 ms after `onCreate`. It asks for the star rank and the current popularity
     * (argument 0), and their results come back through the star callbacks.
     */
    private Runnable mQueryAndShowSvgaRunnable = new Runnable() {
        @Override
        public void run() {
            WerewolfRoomStarModel.instance.sendQueryRoomStarRankReq();
            WerewolfRoomStarModel.instance.sendQueryCurrentPopularReq(0);
        }
    };

    /**
     * Re-enables the first action button 3000 ms after it was disabled for action 10.
     */
    private Runnable mEnableAcionBtn1Runnable = new Runnable() {
        @Override
        public void run() {
            mActionBtn1.setEnabled(true);
        }
    };

    /**
     * Redraws the control bar for the current speak mode and re-checks the rule button. It runs on
     * IME changes, cover taps and mic status changes.
     */
    private void onWoiceMsgBntClick() {
        controlBarWrapper.updateUIControlBar(WerewolfModel.instance.getSpeakMode());
        showRole();
    }

    /**
     * The rule button is hidden first and shown again only when the speak mode is 0, the user is
     * not a watcher, and the model says the dead guide is shown.
     */
    private void showRole() {
        mRoleRule.setVisibility(View.GONE);
        if (WerewolfModel.instance.getSpeakMode() == 0
                && !werewolfModel.imWatcher() && WerewolfModel.instance.isShowDeadGuide()) {
            mRoleRule.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the card data from the model. `myRoleIndex` is the position of the player's role in
     * the role list for the current game mode. `onRoleNotify` passes `(true, true)` to
     * auto-dismiss with the single-card animation, and the identity tap passes `(false, false)`.
     */
    private void showIdCard(boolean autoDismiss, boolean anim) {
        WerewolfIDCardDialog.IdCardData data = new WerewolfIDCardDialog.IdCardData();
        data.isAutoDismiss = autoDismiss;
        data.isShowOneCard = anim;
        data.myRole = werewolfModel.getMyRole();
        data.roles = werewolfModel.getRolesByGameMode();
        data.myRoleIndex = ListUtils.indexOf(data.roles, data.myRole);
        WerewolfIDCardDialog dialog = new WerewolfIDCardDialog(this, data);
        dialog.show();
    }

    /**
     * Returns the view's bounds in screen coordinates. For example, a 50×30 view whose top-left
     * corner sits at (100, 200) gives `RectF(100, 200, 150, 230)`.
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * The speaking marker is hidden before the model closes the mic, so it does not wait for
     * `onOpenMyMic`.
     */
    private void closeMyMic() {
        mSaying.setVisibility(View.GONE);
        WerewolfModel.instance.closeMyMic();
    }

    @Override
    public void onOpenMicFailed() {
        MFToast.showWarning(R.string.ww_open_mic_failed);
    }

    @Override
    public void onOpenMyMic(boolean succ) {
        // The speaking marker follows the outcome: visible only when the mic really opened.
        mSaying.setVisibility(succ ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes the views that depend on the stage, then handles a few stages in particular.
     * Stages 4 and 8 play the night and day transitions, and every other stage snaps the
     * background through `refreshBg`.
     */
    @Override
    public void onStageChanged(int newStage) {
        if (!HttpConfigUrlProvider.mIsFormalServer && WerewolfModel.instance.mKeyInfo != null) {
            gameId.setText(WerewolfModel.instance.mKeyInfo.stageInfo.gameId + "");
        }
        werewolfMiddleView.onStageChanged(newStage);
        showInviteFriendBtn();
        // During play a watcher gets the role-0 label, which `showIdentity` sets only while the
        // game is playing.
        if (WerewolfModel.instance.imWatcher() && WerewolfModel.instance.isGamePlaying()) {
            showIdentity(0);
        }
        switch (newStage) {
            case 1:
                mIdentity.setVisibility(View.GONE);
                break;
            // On stages 2 and 17 the barrage is emptied if it was ever inflated, and the main page
            // is flagged to switch cards when this screen is destroyed.
            case 2:
            case 17:
                mSwitchAfterDestory = true;
                if (barrageView != null) {
                    barrageView.clearBarrage();
                }
                break;
            case 3:
                LogFacade.info("identity", "[WerwolfStageReady2]");
                mIdentity.setVisibility(View.GONE);
                break;
            // At stage 4 the seats' emotions are cleared before the night transition begins.
            case 4:
                if (seatsWrapper != null) {
                    seatsWrapper.clearEmotions();
                }
                sceneChange(false);
                break;
            case 8:
                sceneChange(true);
                break;
            default:
                break;
        }
        // Stages 4 and 8 are excluded because `refreshBg` would jump to the final frame. Even if
        // it were called, it skips the change while a fade runs.
        if (newStage != 4 && newStage != 8) {
            refreshBg();
        }
    }

    /**
     * A failed ready shows confirm dialog 2. The room is left only when the player confirms.
     */
    @Override
    public void onReadyFail() {
        WerewolfConfirmDialog.show(2, new WerewolfCommonDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                quit();
            }
        });
    }

    @Override
    public void onMuteMic() {
        // The control bar mutes only when the model reports an interrupt. Otherwise the notice is
        // ignored.
        if (WerewolfModel.instance.isInterrupt()) {
            controlBarWrapper.onMuteMic();
        }
    }

    @Override
    public void onMicStatus(int status) {
        // The status value itself is not read; any mic status change redraws the control bar and
        // rule button from the model.
        onWoiceMsgBntClick();
    }

    @Override
    public void onSetRoomPublic() {

    }

    /**
     * A positive cost shows the fast-start row and its tip. A cost of 0 or less hides both, though
     * the number is still written. For example, a cost of 20 shows "20" with the tip, and a cost
     * of 0 hides the row with "0" in it.
     */
    @Override
    public void onFastStartCoinUpdate(int cost) {
        if(mFastStart != null && mFastStartCostCoin != null) {
            mFastStart.setVisibility(cost > 0 ? View.VISIBLE : View.GONE);
            mFastStartCostCoin.setText(String.valueOf(cost));
            updateFastStartTipView(cost > 0, getString(R.string.ww_fast_start_tips));
        }
    }

    /**
     * The tip text is replaced only when the tip becomes visible. Hiding keeps the old text. Calls
     * made before `initUI` has found the views do nothing.
     */
    private void updateFastStartTipView(boolean visible, String tips) {
        if(mFastStartTipsText == null || mFastStartTips == null) {
            return;
        }
        mFastStartTips.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            mFastStartTipsText.setText(tips);
        }
    }

    /**
     * Starts two endless animations on the ready button. The highlight fades in and out over 2000
     * ms each way, and the wrapper shrinks to 95% and grows back every 1000 ms. New animators are
     * made on each call, so callers cancel the old ones first, as `onRefreshMiddleButton` does.
     */
    private void showReadyAnim() {
        mReadyAnim1 = ObjectAnimator.ofFloat(readyHigh, "alpha", 0, 1);
        mReadyAnim1.setDuration(2000);
        mReadyAnim1.setRepeatCount(ObjectAnimator.INFINITE);
        mReadyAnim1.setRepeatMode(ObjectAnimator.REVERSE);
        readyHigh.setVisibility(View.VISIBLE);
        mReadyAnim1.start();

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, .95f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, .95f);
        mReadyAnim2 = ObjectAnimator.ofPropertyValuesHolder(readyWrapperBtn, scaleX, scaleY);
        mReadyAnim2.setDuration(1000);
        mReadyAnim2.setRepeatCount(ObjectAnimator.INFINITE);
        mReadyAnim2.setRepeatMode(ObjectAnimator.REVERSE);
        mReadyAnim2.start();
    }

    /**
     * Both animators are cancelled and set to null, so calling this twice is harmless. The
     * highlight is hidden even when no animation was running.
     */
    private void cancelReadyAnim() {
        if (mReadyAnim1 != null) {
            mReadyAnim1.cancel();
            mReadyAnim1 = null;
        }
        if (mReadyAnim2 != null) {
            mReadyAnim2.cancel();
            mReadyAnim2 = null;
        }
        if (readyHigh != null) {
            readyHigh.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the middle action area from the action code. All three buttons are first hidden,
     * the first is re-enabled, and the ready pulse is stopped, so codes not handled below leave
     * every button hidden.
     */
    @Override
    public void onRefreshMiddleButton(int action) {
        mActionBtn1.setVisibility(View.GONE);
        mActionBtn1.setEnabled(true);
        mActionBtn2.setVisibility(View.GONE);
        mActionBtn3.setVisibility(View.GONE);
        cancelReadyAnim();
        // While the dead guide is shown, the dead area replaces every action button and the method
        // returns early. The death-recharge info is requested only when the recharge view has not
        // already been set up for this game id.
        if (WerewolfModel.instance.isShowDeadGuide()) {
            initUIDead();
            if (mDeadArea != null) {
                mDeadArea.setVisibility(View.VISIBLE);
                mIdentity.setVisibility(View.GONE);
            }
            if (!mDeathRechargeView.hasSetForGame(WerewolfModel.instance.getGameID())) {
                WerewolfModel.instance.sendGetDieGuideInfoReq();
            }
            return;
        } else {
            if (mDeadArea != null) {
                mDeadArea.setVisibility(View.GONE);
                mDeathRechargeView.hide();
            }
        }
        switch (action) {
            case 10: //上座位
                // Action 10 (take a seat) hides the button for players the model marks as
                // forbidden. The other codes always show it.
                mActionBtn1.setVisibility(!werewolfModel.isForbidden() ? View.VISIBLE : View.GONE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_to_seat);
                // The large button takes 19.78% of the parent's width and 7.57% of its height. The
                // quit, give-up and police buttons below use 16.23% width.
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            case 11:
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_full_seat);
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            case 12:
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_no_permit_to_seat);
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            case 1:
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_ready_bk);
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                // Only action 1 (ready) starts the pulsing highlight.
                showReadyAnim();
                break;
            case 2:
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_readyed_bk);
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            case 4:
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_quit_police_bk);
                setBtnPercentWidth(mActionBtn1, 0.1623f);
                setBtnPercentHeight(mActionBtn1, 0.0572f);
                break;
            case 5:
                // Action 5 shows two choices: the second button for running and the first for
                // giving up.
                mActionBtn2.setVisibility(View.VISIBLE);
                mActionBtn2.setBackgroundResource(R.drawable.ww_werewolf_runfor_police_bk);
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_give_up_bk);
                setBtnPercentWidth(mActionBtn1, 0.1623f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            case 3:
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_give_up_bk);
                setBtnPercentWidth(mActionBtn1, 0.1623f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            case 6:
                // Action 6 shows only the second and third buttons and leaves the first button's
                // size as it was.
                mActionBtn2.setVisibility(View.VISIBLE);
                mActionBtn2.setBackgroundResource(R.drawable.ww_werewolf_police_reverse);
                mActionBtn3.setVisibility(View.VISIBLE);
                mActionBtn3.setBackgroundResource(R.drawable.ww_werewolf_police_order);
                break;
            case 14:
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_match_bk);
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
        }
    }

    /**
     * The dead area is inflated on first use. The stub is removed from the tree after inflating,
     * so the null check on `mDeadArea` stops a second lookup.
     */
    private void initUIDead() {
        if (mDeadArea == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_dead_area);
            if (stub != null) {
                mDeadArea = stub.inflate();
            }
        }
    }

    /**
     * The percent value on the button's layout params is changed in place. The cast needs the
     * button's parent to be a percent layout.
     */
    private void setBtnPercentWidth(View v, float width) {
        PercentLayoutHelper.PercentLayoutParams params = (PercentLayoutHelper.PercentLayoutParams)v.getLayoutParams();
        params.getPercentLayoutInfo().widthPercent.percent = width;
    }

    private void setBtnPercentHeight(View v, float height) {
        PercentLayoutHelper.PercentLayoutParams params = (PercentLayoutHelper.PercentLayoutParams)v.getLayoutParams();
        params.getPercentLayoutInfo().heightPercent.percent = height;
    }

    @Override
    public void onShowWolfSelfBombButton(boolean show) {
        if (mWolfSelfBomb != null) {
            mWolfSelfBomb.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * New roles always show the label. With `showIdCard` set, the role card also pops up with
     * auto-dismiss and animation.
     */
    @Override
    public void onRoleNotify(int role, boolean showIdCard) {
        LogFacade.info("identity", "[onRoleNotify]");
        mIdentity.setVisibility(View.VISIBLE);
        if (showIdCard) {
            showIdCard(true, true);
        }
        showIdentity(role);
    }

    /**
     * Writes a fixed label for role codes 1 to 6. Code 0 gets the watcher label only while a game
     * is playing. Any other code keeps the previous text. The label is made visible whenever the
     * text is non-empty, and is never hidden here.
     */
    private void showIdentity(int role) {
        switch(role) {
            case 0:
                if (werewolfModel.isGamePlaying()) {
                    mIdentity.setText("观众");
                }
                break;
            case 1:
                mIdentity.setText("狼人");
                break;
            case 2:
                mIdentity.setText("村民");
                break;
            case 3:
                mIdentity.setText("预言家");
                break;
            case 4:
                mIdentity.setText("女巫");
                break;
            case 5:
                mIdentity.setText("猎人");
                break;
            case 6:
                mIdentity.setText("守卫");
                break;
        }
        if (!FP.empty(mIdentity.getText().toString())) {
            mIdentity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the role label text and re-checks the invite button. Visibility is left alone, and
     * `showIdentity` will not show it again while the text is empty.
     */
    @Override
    public void onClearAll() {
        if (mIdentity != null) {
            mIdentity.setText("");
        }
        showInviteFriendBtn();
    }

    @Override
    public void onVoteResult(Types.SWerewolfVoteResult result) {
        WerewolfVoteDialog.show(result);
    }

    /**
     * With no reason given, the standard kicked notice is shown to everyone except the game
     * master. A server-supplied reason is shown as is. In both cases the mic closes before
     * leaving.
     */
    @Override
    public void onBeingKicked(String reason) {
        if (StringUtil.isNullOrEmpty(reason)) {
            if (!werewolfModel.isGameMaster()) {
                MFToast.showError(R.string.ww_werewolf_being_kicked);
            }
        } else {
            MFToast.showError(reason);
        }
        closeMyMic();
        quit();
    }

    /**
     * Leaves first and then shows the disconnect notice for 2000 ms.
     */
    @Override
    public void onGameDropped() {
        quit();
        MFToast.makeText(4, "服务器连接中断，请重进游戏", 2000).show();
    }

    @Override
    public void onOperationTipChange() {
        werewolfMiddleView.updateOperationTip();
    }

    /**
     * Clears every seat's pending action by setting it to 0 when the model reports a timeout.
     */
    @Override
    public void onTimeout() {
        if (seatsWrapper != null) {
            seatsWrapper.setAllSeatAction(0);
        }
    }

    /**
     * When the connection returns, the stage info is requested again so the room can catch up.
     * Losing the connection only shows a notice.
     */
    @Override
    public void onNetWorkStateChanged(boolean connect) {
        mConnectNetWork = connect;
        if (!mConnectNetWork) {
            ToastUtil.show(this, "你当前网络环境较差");
        } else {
            werewolfModel.sendGetStageInfo();
        }
    }

    /**
     * Watchers never get the replay button, but for anyone the identity label is hidden whenever a
     * replay becomes available.
     */
    @Override
    public void onReplayNotify(boolean show) {
        if (show) {
            if (!WerewolfModel.instance.imWatcher()) {
                mReplayBtn.setVisibility(View.VISIBLE);
            }
            LogFacade.info("identity", "[onReplayNotify]");
            mIdentity.setVisibility(View.GONE);
        } else {
            mReplayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Checked in order. A seated player during play never sees invite. Otherwise a non-master in a
     * nearby room doesn't either. Everyone else does, watchers included.
     */
    public void showInviteFriendBtn() {
        if (!werewolfModel.imWatcher() && werewolfModel.isGamePlaying()) {
            mActionInviteFriendBtn.setVisibility(View.GONE);
        } else if (werewolfModel.isNearby() && !werewolfModel.isGameMaster()){
            mActionInviteFriendBtn.setVisibility(View.GONE);
        } else {
            mActionInviteFriendBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The public-room result is shown only when it is OK and the screen is not already finishing.
     */
    @Override
    public void onSetGamePulic(Types.TRoomResultType type, long startTo) {
        LogFacade.info(TAG, "onSetGamePulic isFinishing=" + isFinishing());
        if (type == Types.TRoomResultType.kRoomResultTypeOk && !isFinishing()) {
            showInviteFriendBtn();
            werewolfModel.showRoomPublicMessage(getString(R.string.ww_invite_public_tips));
        }
    }

    /**
     * Result 11 only plays the result audio. Any other result plays the VS animation when the
     * model allows it, or else the normal result animation. The log line prints the cached role
     * from the result model, not the `myRole` argument.
     */
    @Override
    public void onGameFinish(int result, int myRole) {
        final WerewolfResultModel werewolfResultModel = getModel(WerewolfResultModel.class);
        LogFacade.info(TAG, "[onGameFinish] result: %d, mRole: %d", result, werewolfResultModel.cacheMyRole);
        if (result == 11) {
            werewolfResultModel.playGameResultAudio();
        } else {
            if (WerewolfModel.instance.canShowVS()) {
                mAnimationView.playVsResultAnimation(this, werewolfResultModel.getMyRoleWithWatcher(), result, myRole);
            } else {
                mAnimationView.playGameResultAnimation(this, werewolfResultModel.getMyRoleWithWatcher(), result, myRole);
            }
        }
    }

    /**
     * Adds a user to the barrage only when they hold privilege 15, no game is playing, and they
     * have a seat (index 0 or more). The barrage stub is inflated on first need and then looked up
     * again by the same id.
     */
    @Override
    public void onUserEnterGamePriv(long uid) {
        if (werewolfUserModel.hasPriv(uid, 15) && !werewolfModel.isGamePlaying()) {
            int seatIndex = werewolfModel.getSeatIndexByUid(uid);
            if (seatIndex >= 0) {
                if (barrageView == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.werewolf_barrage);
                    stub.inflate();
                    barrageView = (BarrageView) findViewById(R.id.werewolf_barrage);
                }
                barrageView.addUid(uid);
            }
        }
    }

    @Override
    public void onFriendAdded(long friendUid) {
        MFToast.showOK(MakeFriendsApplication.getApplication(),
                getString(R.string.ww_str_add_friend_successful));
    }

    /**
     * Ignores events with a negative seat index, a missing emotion description, or no seats yet.
     * High-value gifts go to the full-screen big-gift view. Others fly from the sender's portrait
     * to the receiver's at scale 1.0.
     */
    @Override
    public void onEmotionSend(int index, int toIndex, WerewolfGiftModel.WerewolfEmotionInfo emotionId, int effect, int timeout) {
        if (index < 0 || toIndex < 0 || emotionId == null || emotionId.desc == null || seatsWrapper == null) {
            return;
        }
        if (emotionId.desc.isHighValue) {
            mSendGiftView.showBigGift();
        } else {
            getGiftAnimationView().startSeatGiftAnim(seatsWrapper.seatViews.getPortraitCoords(index),
                    seatsWrapper.seatViews.getPortraitCoords(toIndex), emotionId, effect, timeout, 1.0f);
        }

    }

    /**
     * The animation view is inflated and attached to the root on first use. The seat views are set
     * again on every call, because the seats may be created after the first gift.
     */
    private GiftAnimationView getGiftAnimationView() {
        if (giftAnimationView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.werewolf_gift_animation_view);
            stub.inflate();
            giftAnimationView = (GiftAnimationView) findViewById(R.id.werewolf_gift_animation_view);
            giftAnimationView.setRootView(mRootView);
        }
        if (seatsWrapper != null) {
            giftAnimationView.setSeatViews(seatsWrapper.seatViews);
        }
        return giftAnimationView;
    }

    @Override
    public void onUserFirstKillResult(boolean result) {

    }

    /**
     * Watchers never see the snatch-protect dialog.
     */
    @Override
    public void onSnatchProtect(WerewolfKillProtect.KillProtectInfo info) {
        if (!werewolfModel.imWatcher()) {
            WerewolfKillProtect.showDialog(info);
        }
    }

    /**
     * Returns the VS centre position from the middle view, or null when that view is absent. The
     * result animations read it.
     */
    @Nullable
    public int[]  getVSCenterPosition() {
        if (werewolfMiddleView != null) {
            return werewolfMiddleView.getVSCenterPosition();
        }
        return null;
    }

    @Override
    public void onTimeOutQuit() {
        quit();
    }

    /**
     * Each notice adds a new view to the root, using the layout params the toast supplies, and
     * starts its animation.
     */
    @Override
    public void onSpeakAwardToast() {
        final WerewolfSpeakAwardToast speakAwardToast = new WerewolfSpeakAwardToast(this);
        mRootView.addView(speakAwardToast, speakAwardToast.getAddLayoutParams());
        speakAwardToast.startAnim();
    }

    /**
     * Only one match view exists at a time. A call that arrives while one is present is ignored,
     * list included, until `onRemoveView` sets the field back to null.
     */
    @Override
    public void onShowMatchView(List<MatchData> uidList) {
        if (mWerewolfGroupMatchView == null) {
            mWerewolfGroupMatchView = new WerewolfGroupMatchView(this);
            mRootView.addView(mWerewolfGroupMatchView);

            mWerewolfGroupMatchView.setVisibility(View.VISIBLE);
            mWerewolfGroupMatchView.showMatch(uidList);
        }
    }

    @Override
    public void onRefreshView(List<MatchData> matchDatas) {
    }

    /**
     * Plays the hide animation if a match view exists. Any result other than OK, already in game,
     * or auto-on-tree closes the screen.
     */
    @Override
    public void onHideMatchView(Types.TRoomResultType result, boolean publicView) {
        if (mWerewolfGroupMatchView != null) {
            onHideAnim(publicView);

        }
        if (result != Types.TRoomResultType.kRoomResultTypeOk
                && result != Types.TRoomResultType.kRoomResultTypeAlreadyInGame
                && result != Types.TRoomResultType.kRoomResultTypeAutoOnTree) {
            finish();
        }
    }

    /**
     * The master's message is added before the hide. The `show` flag also decides whether the
     * join-game message follows.
     */
    @Override
    public void onPublicView(boolean show) {
        if (mWerewolfGroupMatchView != null) {
            werewolfModel.addMasterMsg();
            onHideAnim(show);
        }
    }

    /**
     * Callers must check that the match view exists. The seat animations are reset before the view
     * hides, and the join message is added only for the public view.
     */
    private void onHideAnim(boolean publicView) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IResetSeatAnimCallback.class).onResetSeatAnim();
        mWerewolfGroupMatchView.hide();
        if (publicView) {
            werewolfModel.addJoinGameMsg();
        }
    }

    /**
     * Detaches the match view and sets the field to null, so the next `onShowMatchView` builds a
     * new one.
     */
    @Override
    public void onRemoveView() {
        if (mWerewolfGroupMatchView != null) {
            mRootView.removeView(mWerewolfGroupMatchView);
            mWerewolfGroupMatchView = null;
        }
    }

    @Override
    public void onQuitGame() {
        quit();
    }

    /**
     * The zoom layout is looked up by id first, since it may already be inflated. Only when it is
     * missing is its stub inflated. The card then moves to the seat's portrait, and nothing moves
     * if that seat has no coordinates.
     */
    @Override
    public void onRoleExposed(int role, int index) {
        if (mWerewolfCardZoomOutLayout == null) {
            mWerewolfCardZoomOutLayout = (WerewolfCardZoomOutLayout) findViewById(R.id.werewolf_card_zoom_out);
            if (mWerewolfCardZoomOutLayout == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.werewolf_card_zoom_out_vs);
                mWerewolfCardZoomOutLayout = (WerewolfCardZoomOutLayout) viewStub.inflate();
            }
        }

        Point portraitCoords = seatsWrapper.seatViews.getPortraitCoords(index);
        if (portraitCoords != null) {
            mWerewolfCardZoomOutLayout.animateMoveTo(role, portraitCoords.x, portraitCoords.y);
        }
    }

    /**
     * Shows the rookie tip for 3000 ms. Each call posts its own hide, so overlapping calls hide it
     * when the first timer fires.
     */
    @Override
    public void onRookieTip() {
        mRookieTip.setVisibility(View.VISIBLE);
        mRookieTip.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRookieTip.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * The arrival of full stage info only re-checks the invite button here. The result and info
     * are not read.
     */
    @Override
    public void onStageInfoArrive(Types.TRoomResultType result, Types.SWerewolfFullGameInfo info) {
        showInviteFriendBtn();
    }

    /**
     * Only the first update loads the two star animations. Later updates are ignored, and
     * `onFirstStarChange` reloads the banner when the top star changes.
     */
    @Override
    public void onRoomStarUpdate() {
        LogFacade.info(TAG, "onRoomStarUpdate mFirstEnter %b", mFirstEnter);
        if(mFirstEnter) {
            SvgaHelper.loadSVGAVideoEntity(R.raw.ww_werewolf_room_star, "werewolf_star_change1",
                    mStarSvgaListener);
            SvgaHelper.loadSVGAVideoEntity(R.raw.ww_werewolf_star_btn, "svga_star_btn", mSvgaBtnListener);
            mFirstEnter = false;
        }
    }

    /**
     * Reloads the banner so it shows the new top-ranked portrait, and restarts the button
     * animation from the start.
     */
    @Override
    public void onFirstStarChange() {
        if(mStarSvga != null) {
            SvgaHelper.loadSVGAVideoEntity(R.raw.ww_werewolf_room_star, "werewolf_star_change1",
                    mStarSvgaListener);
        }
        if(mStarSvgaBtn != null) {
            mStarSvgaBtn.stopAnimation();
            mStarSvgaBtn.startAnimation();
        }
    }

    /**
     * Shows or hides the star entry according to the star model. The null check covers calls made
     * before `initTitle` has run.
     */
    @Override
    public void onRoomStartShowUpdate() {
        boolean showRoomStar = WerewolfRoomStarModel.instance.showRoomStar();
        if (mRoomStar != null) {
            mRoomStar.setVisibility(showRoomStar ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Once the banner entity loads, the top-ranked user's portrait is fetched as a circular bitmap
     * and injected under the key "Bitmap1". A failed or cancelled fetch, a null bitmap, or an
     * empty portrait URL still plays the banner once, just without the picture.
     */
    private SvgaHelper.SVGAVideoEntityLoadListener mStarSvgaListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
        @Override
        public void onSVGAVideoEntityLoaded(@Nullable final SVGAVideoEntity svgaVideoEntity, String s) {
            if(svgaVideoEntity != null) {
                final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                String portrait = WerewolfRoomStarModel.instance.getFirstRankPortrait();
                if(!StringUtils.isNullOrEmpty(portrait)) {
                    Image.loadCircleBitmap(portrait, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            SvgaHelper.loadSvga(dynamicEntity, svgaVideoEntity, 1, mStarSvga);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            LogFacade.info(TAG, "onLoadingComplete bitmap == null %b", bitmap == null);
                            if(bitmap != null) {
                                dynamicEntity.setDynamicImage(bitmap, "Bitmap1");
                            }
                            SvgaHelper.loadSvga(dynamicEntity, svgaVideoEntity, 1, mStarSvga);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                            SvgaHelper.loadSvga(dynamicEntity, svgaVideoEntity, 1, mStarSvga);

                        }
                    });
                } else {
                    SvgaHelper.loadSvga(dynamicEntity, svgaVideoEntity, 1, mStarSvga);
                }
            }
        }
    };

    /**
     * Plays the star button animation once, with an empty dynamic entity.
     */
    private SvgaHelper.SVGAVideoEntityLoadListener mSvgaBtnListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
        @Override
        public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity svgaVideoEntity, String s) {
            SvgaHelper.loadSvga(new SVGADynamicEntity(),
                    svgaVideoEntity, 1, mStarSvgaBtn);
        }
    };

    @Override
    public void onComboTimeRemain(int time) {
        // Passes the remaining combo time straight to the combo button.
        mComboBtn.setRemain(time);
    }

    @Override
    public void onSeatChanged(boolean onSeat) {
        // A seat change only re-checks the rule button, because the dead-guide and watcher checks
        // depend on the seat.
        showRole();
    }

    @Override
    public void onWatchListNotification() {

    }

    @Override
    public void onSendAddFriend(long otherUid) {
        MFToast.showOK(R.string.ww_person_add_friend_send_success);
    }

    /**
     * The add-friend limit gets its own message. Every other response code shares a general
     * failure message.
     */
    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode code, long otherUid) {
        if (code == Types.TRelationResponseCode.kRelationRespAddFriendLimited) {
            MFToast.showError(R.string.ww_person_add_friend_send_fail_limit);
        } else {
            //其他错误
            MFToast.showError(R.string.ww_person_add_friend_send_fail);
        }
    }

    /**
     * The recharge view is always tagged with the current game id, which `onRefreshMiddleButton`
     * later checks to avoid asking again. It is shown only when time remains and the dead area is
     * on screen.
     */
    @Override
    public void onDeathRecharge(int leftTime) {
        LogFacade.info(TAG, "[onDeathRecharge] role: %d, isVisible: %b", leftTime, mDeadArea != null && mDeadArea.getVisibility() == View.VISIBLE);
        mDeathRechargeView.setGameId(WerewolfModel.instance.getGameID());
        if (leftTime != 0 && mDeadArea != null && mDeadArea.getVisibility() == View.VISIBLE) {
            mDeathRechargeView.show(leftTime);
        }
    }

    @Override
    public void onChargeSucc() {
        ToastUtil.show(R.string.ww_recharge_suc);
    }

    @Override
    public void onChargeFail() {
        ToastUtil.show(R.string.ww_recharge_fail);
    }

    /**
     * The scene is hidden while the view shot is taken and shown again afterwards.
     */
    @Override
    public void onGetViewShot(boolean show) {
        if (sceneImageView != null) {
            sceneImageView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }



    private AudioManager mAudioManager;

    // Brings the music and call streams to the same relative volume level
    private void mergeMusicAndCallVulome(AudioManager audioManager) {
        if (audioManager == null) {
            audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        }
        // `scale` is the whole-number ratio between the two streams' maximum levels. For example,
        // music max 15 and call max 5 give 3, and so do call max 15 and music max 5.
        int maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        LogFacade.info(TAG, "maxMusicVolume:" + maxMusicVolume + ", maxCallVolume:" + maxCallVolume);
        int scale = Math.max(maxMusicVolume / maxCallVolume, maxCallVolume / maxMusicVolume);
        int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        // With the call stream at 0 there is no reference level, so both streams are left
        // untouched.
        if (callVolume == 0) {
            LogFacade.info(TAG, "mergeMusicAndCallVulome get no callVolume, do not merge");
            return;
        }
        LogFacade.info(TAG, "musicVolume:" + musicVolume + ", callVolume:" + callVolume);
        // When music has the larger range, a music level above call×scale is lowered to match. A
        // lower one raises call to music/scale rounded up. For example, with scale 3, music 12 and
        // call 3 set music to 9, while music 4 and call 3 set call to ceil(4/3) = 2.
        if (maxMusicVolume >= maxCallVolume) {
            if (musicVolume > callVolume * scale) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, callVolume * scale, 0);
            } else if (musicVolume < callVolume * scale) {
                int volume = musicVolume / scale + (musicVolume % scale == 0 ? 0 : 1);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
            }
        } else {
            // Mirror case where the call range is larger. For example, with scale 3, call 12 and
            // music 3 set call to 9.
            if (callVolume > musicVolume * scale) {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, musicVolume * scale, 0);
            } else if (callVolume < musicVolume * scale) {
                int volume = callVolume / scale + (callVolume % scale == 0 ? 0 : 1);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
        }
    }

    /**
     * Raises the stream with the larger range by one step and shows the system volume UI. The
     * other stream is then raised one step if it has fallen behind. For example, with scale 3,
     * music 9 and call 3, music goes to 10, which exceeds 9, so call goes to 4.
     */
    private void raiseMusicVolume(AudioManager audioManager) {
        if (audioManager == null) {
            audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        }
        int maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        int scale = Math.max(maxMusicVolume / maxCallVolume, maxCallVolume / maxMusicVolume);
        if (maxMusicVolume >= maxCallVolume) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            // 修正callVolume
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * scale) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, 0);
            }
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            // 修正musicVolume
            int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) > callVolume * scale) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
            }
        }
        LogFacade.info(TAG, "currentMusicVolume:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + ", currentCallVolume:" + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    /**
     * Does the same as `raiseMusicVolume`, one step down. For example, with scale 3, music 9 and
     * call 3, music drops to 8, below 9, so call drops to 2.
     */
    private void lowerMusicVolume(AudioManager audioManager) {
        if (audioManager == null) {
            audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        }
        int maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        LogFacade.info(TAG, "maxMusicVolume:" + maxMusicVolume + ", maxCallVolume:" + maxCallVolume);
        int scale = Math.max(maxMusicVolume / maxCallVolume, maxCallVolume / maxMusicVolume);
        if (maxMusicVolume >= maxCallVolume) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            // 修正callVolume
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * scale) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, 0);
            }
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            // 修正musicVolume
            int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) < callVolume * scale) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
            }
        }
        LogFacade.info(TAG, "currentMusicVolume:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + ", currentCallVolume:" + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    /**
     * The volume keys are consumed here, so the two streams always move together through the
     * helpers. All other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                this.lowerMusicVolume(mAudioManager);
                return true;

            case KeyEvent.KEYCODE_VOLUME_UP:
                this.raiseMusicVolume(mAudioManager);
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Another client took over the channel. The screen leaves first, then shows a 2000 ms notice
     * through the application context, since the activity is finishing.
     */
    @Override
    public void onChannelKickedByOtherClientNotification() {
        quit();
        MFToast.makeText(MakeFriendsApplication.getApplication(), 4, "已在别处进入频道", 2000).show();
    }

    /**
     * Being logged in elsewhere leaves the room without any notice. The `cid` and `toast`
     * arguments are not used.
     */
    @Override
    public void onKickedByOtherClientNotification (int cid, String toast) {
        quit();
    }

}
