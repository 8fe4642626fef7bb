/*
 * Runs the screen for one round of a spy party game. It builds the layout, keeps its views in step
 * with the shared SpyModel singleton, and plays scene, gift and star animations. onCreate creates
 * the main-thread handler, sets the content view, runs initUI, merges stream volumes and posts a
 * delayed room-star query. afterFirstShowWindow then builds the six-seat wrapper and the viewer
 * layout, so any callback that touches seatsWrapper checks it for null first. onResume re-reads
 * model state into the views. The many callback methods react to model events by updating views,
 * and several of them end in quit, which sends the star leave request, quits the model and
 * finishes the activity.
 */
package com.duowan.makefriends.spy;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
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
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.gift.WerewolfActivityEntrance;
import com.duowan.makefriends.guard.viewer.ViewerLayoutWrapper;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.spy.widget.SpyMiddleView;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.UTControlBarWrapper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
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
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.ArrayUtils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.pushsvc.util.StringUtil;

import java.util.ArrayList;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_VOICE_CALL;

/**
 * Implements every callback interface it reacts to. Most handlers either forward the event to a
 * view wrapper or end the round through quit; a few are left empty on purpose.
 */
public class SpyActivity extends MakeFriendsActivity implements
        NetworkChangeCallbacks,
        RelationCallback.FriendAddedCallback,
        RelationCallback.SendAddFriendCallback,
        IWWCallback,
        IWWCallback.IGameFinish,
        IWWCallback.IKicked,
        IWWCallback.IQuitGame,
        IWWCallback.ISpeakAwardToast,
        IWWCallback.IWWGameRole,
        IWWCallback.IWWolfReplayNotify,
        IWWCallback.IWatcher,
        IWWCallback.MicHandleNotification,
        IWWCallback.StageChange,
        IWWCallback.TimeOutQuitChannel,
        IWWGiftCallback,
        IWWGiftCallback.IComboTimer,
        IRoomStarCallback,
        IRoomStarCallback.IRoomStarShow,
        IWWUserCallback,
        TimerListener,
        NativeMapModelCallback.ChannelKickedByOtherClientNotificationCallback,
        NativeMapModelCallback.KickedByOtherClientNotificationCallback
{
    public static final String TAG = "SpyActivity";
    /**
     * A SafeDispatchHandler bound to the main looper, created in onCreate. The room-star query,
     * the action-button re-enable and the room-star re-enable are posted on it, and onDestroy
     * clears all of them.
     */
    Handler mHandler;
    PercentRelativeLayout mRootView;
    /**
     * Wraps the SVGA container found in initUI. onGameFinish plays the result animation through
     * it, and onDestroy releases it.
     */
    public WerewolfAnimationView mAnimationView;
    private WerewolfActivityEntrance mActivityEntrance;
    BarrageView barrageView;

    ImageView bg;


    /**
     * Stays null until the scene SVGA entity has loaded in initBg. scenestepToFrame does nothing
     * while it is null, so scene frame changes made earlier have no effect.
     */
    SVGADrawable sceneDrawable;
    SVGAImageView sceneImageView;
    /**
     * Created in afterFirstShowWindow, not in onCreate. Callbacks that arrive before the first
     * window show see null and skip seat work.
     */
    SpySeatsWrapper seatsWrapper;
    SpyMiddleView spyMiddleView;
    View emotionBtn; //表情按钮
    GiftAnimationView giftAnimationView;
    VirtualKeyboardFit virtualKeyboardFit;
    ViewerLayoutWrapper viewerLayoutWrapper;
    UTControlBarWrapper controlBarWrapper;

    private FrameLayout mSvgaContainer;

    TextView gameId;
    private TextView mIdentity;
    private TextView mWatchIdentity;
    private View mReplayBtn;
    private View readyWrapperBtn;
    /**
     * Created by showReadyAnim. cancelReadyAnim cancels both of them and sets them back to null.
     */
    ObjectAnimator mReadyAnim1;
    ObjectAnimator mReadyAnim2;
    private View readyHigh;
    private View mActionBtn1;
    private View mSpyInviteFriendBtn;
    /**
     * Passed to each volume helper. Each helper fetches the audio service itself when it gets
     * null.
     */
    private AudioManager mAudioManager;


    /**
     * Shown while the soft keyboard is hidden. It is hidden again when the keyboard opens or when
     * the cover itself is tapped.
     */
    private View mCoverView;
    private View mSaying;
    private View mRoomStar;

    private SVGAImageView mStarSvga;
    private SVGAImageView mStarSvgaBtn;

    private GiftComboButton mComboBtn;
    private SendGiftView mSendGiftView;

    /**
     * The scene-load callback sets this field back to null once it runs.
     */
    SvgaHelper.SVGAVideoEntityLoadListener mSVGAVideoEntityLoadListener;

    /**
     * These model references are captured once, when the activity is constructed, and reused by
     * every handler.
     */
    SpyModel spyModel = SpyModel.instance;
    WerewolfGiftModel giftModel = WerewolfModel.instance.giftModel();
    WerewolfUserModel werewolfUserModel = WerewolfModel.instance.userModel();

    /**
     * Any exception thrown by startActivity is swallowed, so a caller cannot tell whether the
     * screen actually opened.
     */
    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, SpyActivity.class);
        try {
            context.startActivity(intent);
        }
        catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch resets the model's no-operation counter before the touch is dispatched as
        // usual.
        WerewolfModel.instance.resetNoOperateDays();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gift game data is initialised before any view is created.
        getModel(WWSendGiftModel.class).initGameData();
        CommonUtils.banNavigationBarForMeizu(getWindow());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Created before initUI because click handlers set up there post to it, and so does the
        // delayed query a few lines below.
        mHandler = new SafeDispatchHandler(Looper.getMainLooper());

        // A non-null bundle means the activity is being restored. afterFirstShowWindow then skips
        // announcing the local user's entry.
        if (savedInstanceState != null) {
            isActivityRevert = true;
        }

        setContentView(R.layout.ww_spy_activity);
        // initUI looks up views, so it has to run after setContentView.
        initUI();
        mergeMusicAndCallVulome(mAudioManager);
        // Binds to mRootView, which initUI has just assigned. onDestroy clears it.
        mActivityEntrance = WerewolfActivityEntrance.bind(mRootView);
        WerewolfModel.instance.giftModel().queryGiftTimeLimit();
        // Runs the room-star queries after 500 ms. onPause removes the runnable, so pausing before
        // then cancels the query.
        mHandler.postDelayed(mQueryAndShowSvgaRunnable, 500);
        // Applies room-star visibility at once. mRoomStar was set by initRoomStar inside initUI.
        onRoomStartShowUpdate();

    }

    /**
     * Finds views and wires their listeners. mRootView must be assigned before VirtualKeyboardFit
     * and the control bar wrapper are built on it. controlBarWrapper is created last, yet the IME
     * listener and cover click both use it, so they rely on no keyboard change or tap happening
     * before initUI returns.
     */
    private void initUI() {
        mSpyInviteFriendBtn = findViewById(R.id.werewolf_spy_invite_friend_btn);
        mSpyInviteFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the button for one second so repeated taps cannot stack dialogs. The
                // re-enable is posted on the view itself rather than on mHandler, so onDestroy's
                // handler clear does not remove it.
                v.setEnabled(false);
                WerewolfInviteFriendDialog.showDialog(Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy.getValue());
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 1000);
            }
        });
        mSvgaContainer = (FrameLayout) findViewById(R.id.svga_container);
        // The animation view draws into the SVGA container located just above.
        mAnimationView = new WerewolfAnimationView(mSvgaContainer);
        mRootView = (PercentRelativeLayout) findViewById(R.id.werewolf_root_view);
        // initBg also starts the asynchronous scene load that ends in refreshBg.
        initBg();

        mCoverView = findViewById(R.id.cover_view);
        mSaying = findViewById(R.id.saying);
        mIdentity = (TextView) findViewById(R.id.spy_identity);
        mWatchIdentity = (TextView) findViewById(R.id.werewolf_identity);
        // Both identity labels open the full ID card list without auto-dismiss.
        mIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIdCard(false, false);
            }
        });
        mWatchIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIdCard(false, false);
            }
        });

        ViewGroup stageRoot = (ViewGroup) findViewById(R.id.stage_root);
        // The middle panel is built on the stage root and later receives stage changes and
        // operation-tip updates.
        spyMiddleView = new SpyMiddleView(stageRoot);


        initSendGift();
        initReplay();
        initActionBtns();
        initTitle();
        initRoomStar();


        virtualKeyboardFit = new VirtualKeyboardFit(mRootView);
        virtualKeyboardFit.setOnImeChangeListener(new VirtualKeyboardFit.OnImeChangeListener() {
            @Override
            public void onImeChange(boolean isShow) {
                // When the keyboard opens, the cover is removed and the control bar is redrawn for
                // the model's current speak mode. When it closes, the cover comes back.
                if (isShow) {
                    mCoverView.setVisibility(View.GONE);
                    controlBarWrapper.updateUIControlBar(spyModel.getSpeakMode());
                } else {
                    mCoverView.setVisibility(View.VISIBLE);
                }
            }
        });
        mCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCoverView.setVisibility(View.GONE);
                controlBarWrapper.updateUIControlBar(spyModel.getSpeakMode());
            }
        });
        controlBarWrapper = new UTControlBarWrapper(mRootView);

    }


    /**
     * Looks up the star entry and its two SVGA views. Tapping the entry opens the star dialog.
     */
    private void initRoomStar() {
        mRoomStar = findViewById(R.id.room_star_root);
        mStarSvgaBtn = (SVGAImageView)findViewById(R.id.werewolf_star_svga_btn);
        mStarSvga = (SVGAImageView) findViewById((R.id.spy_star_svga));
        mRoomStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same one-second tap guard as the invite button. The re-enable is posted on the
                // screen's own handler, which onDestroy clears.
                mRoomStar.setEnabled(false);
                WerewolfStarDialog.show(SpyActivity.this);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRoomStar.setEnabled(true);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Looks up the big-gift view and the combo button. onEmotionSend and onComboTimeRemain use
     * them later.
     */
    private void initSendGift() {
        mSendGiftView = (SendGiftView) findViewById(R.id.ww_biggift_view);
        mComboBtn = (GiftComboButton) findViewById(R.id.gift_combo_btn);
    }

    private void updateEmotionBtn() {
        if(emotionBtn != null) {
            if (spyModel.isDay() && spyModel.isMyAlive()) {
                emotionBtn.setEnabled(true);
            } else {
                emotionBtn.setEnabled(false);
            }
        }
    }


    /**
     * The game id label is hidden on the formal server. Elsewhere it shows the current game id,
     * and tapping it opens the test dialog. The settings icon opens the settings dialog.
     */
    private void initTitle() {
        gameId = (TextView) findViewById(R.id.werewolf_gameid);
        if(HttpConfigUrlProvider.mIsFormalServer) {
            gameId.setVisibility(View.GONE);
        }
        // The model's key info can still be null at creation. onStageChanged refreshes the label
        // later.
        if(spyModel.mKeyInfo != null)
        gameId.setText(spyModel.mKeyInfo.stageInfo.gameId+"");
        gameId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestDialog.showDialog();
            }
        });

        findViewById(R.id.werewolf_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WerewolfSettingDialog.showDialog(SpyActivity.this);
            }
        });
    }

    /**
     * A tap opens the playback dialog with the model's replay URL, and reports a click event, only
     * when the URL passes the emptiness check.
     */
    private void initReplay() {
        mReplayBtn = findViewById(R.id.werewolf_replay);
        mReplayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = spyModel.getReplayUrl();
                if(!FP.empty(url)) {
                    WerewolfPlaybackDialog.show(url);
                    WereWolfStatistics.reportRoomClickEvent(2,13);
                }
            }
        });
        // Sets the starting visibility. The button appears only when a replay URL exists and the
        // current stage is 1001 or 1003, the same two stages tryQuitGame treats specially.
        onReplayNotify(!FP.empty(spyModel.getReplayUrl()) && (spyModel.isCurrentStage(1001) || spyModel.isCurrentStage(1003)));
    }

    /**
     * Loads the first configured game background into bg and falls back to ww_spy_bg. An empty
     * path is passed when the list is null or empty. It then starts the scene SVGA load.
     */
    private void initBg() {
        bg = (ImageView) findViewById(R.id.werewolf_bg);
        ArrayList<String> gameBgs = WerewolfModel.instance.getGameBgs(2, 0);
        Image.loadGameBg(gameBgs != null && gameBgs.size() > 0 ? gameBgs.get(0) : "", bg, R.drawable.ww_spy_bg);
        sceneImageView = (SVGAImageView) findViewById(R.id.werewolf_scene);
        mSVGAVideoEntityLoadListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String key) {
                // The listener clears the field that refers to it, so a finished load is not kept
                // around.
                mSVGAVideoEntityLoadListener = null;
                if (videoItem != null) {
                    sceneDrawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                    sceneImageView.setImageDrawable(sceneDrawable);
                    // Plays the scene once per start. refreshBg immediately steps it to the frame
                    // that matches the current day or night state.
                    sceneImageView.setLoops(1);
                    refreshBg();
                }

            }
        };
        SvgaHelper.loadSVGAVideoEntity(
                R.raw.ww_spy_scene,
                "ww_spy_scene",
                mSVGAVideoEntityLoadListener);
    }

    /**
     * Runs after the first window show. It builds the seat wrapper with six seats, announces the
     * local user's entry unless the activity was restored, and inflates the viewer stub once,
     * guarded by the null check.
     */
    @Override
    protected void afterFirstShowWindow() {
        if(spyModel.mKeyInfo != null && spyModel.mKeyInfo.stageInfo != null) {
            LogFacade.debug(TAG, "gameId = "+spyModel.mKeyInfo.stageInfo.gameId);
        }
        seatsWrapper = new SpySeatsWrapper(mRootView, 6);
        if (!isActivityRevert) {
            onUserEnterGamePriv(NativeMapModel.myUid());
        }

        if (viewerLayoutWrapper == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.viewer_layout);
            viewStub.inflate();
            viewerLayoutWrapper = new ViewerLayoutWrapper(mRootView);
        }
    }

    /**
     * mConnectNetWork mirrors the last network callback. isActivityRevert is set in onCreate.
     * mSwitchAfterDestory becomes true at stage 1002, and onDestroy then notifies the main page
     * and marks the fight history as dirty.
     */
    private boolean mHadRecordPremission;
    private boolean mConnectNetWork = true;
    private boolean isActivityRevert = false;
    private boolean mSwitchAfterDestory = false;

    /**
     * Hides the keyboard and cancels a room-star query that has not run yet.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ImeUtil.hideIME(this);
        mHandler.removeCallbacks(mQueryAndShowSvgaRunnable);
    }

    /**
     * Frame 35 is the resting frame that refreshBg uses for night, and frame 0 is used for day.
     * Going to day plays forward from 35. Going to night plays from 0, and the step callback stops
     * the animation on frame 35. Each call replaces the previous callback.
     */
    private void sceneChange(final boolean toDay) {
        if (toDay) {
            scenestepToFrame(35, true);
        } else {
            scenestepToFrame(0, true);
        }
        sceneImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {
                if(!toDay) {
                    if (frame == 35) {
                        sceneImageView.stopAnimation();
                    }
                }
            }
        });
    }

    /**
     * Picks a confirmation type for the quit. Watchers, and players outside a round and outside
     * stages 1001 or 1003, get -1 and quit at once. A living player in a round gets 1, a dead one
     * gets 3, and stages 1001 or 1003 give 5. Example: a seated player who is dead mid-round sees
     * dialog 3, and only OK quits.
     */
    public void tryQuitGame() {
        ImeUtil.hideIME(this);
        int operationState = -1;
        if (!WerewolfModel.getCurrentModel().imWatcher()) {
            if (spyModel.isGamePlaying()) {
                operationState = 1;
                if(spyModel.isDead(spyModel.getMySeatIndex())){
                    operationState = 3;
                }
            }else if(spyModel.isCurrentStage(1001) || spyModel.isCurrentStage(1003)){
                operationState = 5;
            }
        }

        if (operationState == -1) {
            quit();
        } else {
            WerewolfDialogManager.showOperation(operationState, new WerewolfDialogManager.SimpleOperationListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    quit();
                }
            });
        }
    }

    /**
     * Back presses are swallowed and super is not called, so the back key never closes this
     * screen; leaving goes through quit.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Looks up the ready views and the middle action button. A tap always calls the model's
     * first-action handler.
     */
    private void initActionBtns() {
        readyWrapperBtn = findViewById(R.id.werewolf_ready_wrapper);
        readyHigh = findViewById(R.id.werewolf_ready_high);
        mActionBtn1 = findViewById(R.id.werewolf_action_btn1);
        mActionBtn1 = findViewById(R.id.werewolf_action_btn1);
        mActionBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For action 10 the button is disabled for three seconds via mHandler, so repeated
                // taps cannot send several requests. onDestroy clears the pending re-enable.
                if(spyModel.getMiddleButtonAction() == 10) {
                    v.setEnabled(false);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActionBtn1.setEnabled(true);
                        }
                    }, 3000);
                }
                spyModel.onFirstActionPressed();
            }
        });
    }

    /**
     * Re-syncs the views with the model's current state each time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PersonInfoStatisticHelper.setCurEntrance(1);
        PKStaticsHelper.setCurEntrance(1);
        showInviteBtn();
        refreshBg();
        // seatsWrapper is still null on the first resume, which comes before afterFirstShowWindow.
        if (seatsWrapper != null) {
            seatsWrapper.onRefreshAllSeat();
        }
        onRefreshMiddleButton(spyModel.getMiddleButtonAction());
        int mRole = spyModel.getMyRole();
        LogFacade.info("identity", "isInGame: %b, mRole: %d", spyModel.isInGame(), mRole);
        if (spyModel.isInGame()) {
            showIdentity(spyModel.getMyRole());
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameView.class).onGameViewResumed();
        // Shows the recharge result dialog when the gift model reports that it has not been shown
        // yet.
        if(!giftModel.showedActRecharge()) {
            WerewolfRechargeSuccessDialog.show(this);
        }
    }

    /**
     * Steps the scene without playing it: frame 35 for night and frame 0 for day. It then forces
     * frame 0 whenever no round is in progress. Example: at night outside a round it steps to 35
     * and then to 0.
     */
    private void refreshBg() {
        LogFacade.debug(TAG, "refresh bg: is day: %b, stage: %d", spyModel.isDay(), spyModel.getCurrentStage());
        if (!spyModel.isDay()) {
            LogFacade.debug(TAG, "do refresh bg");
            scenestepToFrame(35, false);
        } else {
            LogFacade.debug(TAG, "do refresh bg");
            scenestepToFrame(0, false);
        }


        if (!spyModel.isGamePlaying()) {
            scenestepToFrame(0, false);
        }
    }

    /**
     * Does nothing until the scene drawable exists. That is why the scene-load callback calls
     * refreshBg itself.
     */
    private void scenestepToFrame(int frame, boolean andPlay) {
        if(sceneDrawable != null) {
            sceneImageView.stepToFrame(frame, andPlay);
        }
    }

    /**
     * Releases wrappers, animators, pending posts and drawables. Each wrapper is null-checked
     * because some are created only after the first window show or on demand.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PersonInfoStatisticHelper.clearCurEntrance();
        if(mActivityEntrance != null) {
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

        // This clears every pending post on this screen's own handler, including the delayed button
        // re-enables and the star query.
        mHandler.removeCallbacksAndMessages(null);
        // Stops the infinite ready animators so they stop running against the views being
        // destroyed.
        cancelReadyAnim();

        // Drops the background and scene drawables so their bitmaps are no longer held by views.
        if (bg != null) {
            bg.setBackgroundDrawable(null);
        }

        if (mRootView != null) {
            mRootView.setBackgroundDrawable(null);
        }
        sceneDrawable = null;
        if (sceneImageView != null) {
            sceneImageView.setImageDrawable(null);
        }

        if (spyMiddleView != null) {
            spyMiddleView.onDestroy();
        }
        WerewolfPlaybackDialog.clear();
        MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).clearGameFinish();
        if (mAnimationView != null) {
            mAnimationView.onDestroy();
        }
        // Set when stage 1002 was seen, so the main page is switched and the fight history is
        // marked for reload.
        if(mSwitchAfterDestory) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IMainPageCardChage.class).onMainPageCardChage(1);
            SpyModel.instance.setMyFightHistoryDirty();
        }
    }

    /**
     * Order matters. The star leave request and the model quit are sent while the activity still
     * exists, and finish comes last.
     */
    private void quit() {
        WerewolfRoomStarModel.instance.sendRoomStarLeaveReq(true);
        SpyModel.instance.quitGame();
        finish();
    }

    /**
     * Builds the ID card data with a rule view and a per-role card view, fills in the role fields
     * and shows the dialog. withAutoDismiss and isFirst become isAutoDismiss and isShowOneCard.
     */
    private void showIdCard(boolean withAutoDismiss, boolean isFirst) {
        WerewolfIDCardDialog.IdCardData data = new WerewolfIDCardDialog.IdCardData() {
            @Override
            public void fitRuleView(WerewolfIDCardDialog dialog, TextView rule) {
                // Replaces the rule label with the spy rule text. A tap opens the rules web page
                // and closes the card dialog.
                rule.setText(R.string.ww_spy_game_rule);
                rule.setBackgroundDrawable(null);
                rule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.navigateFrom(SpyActivity.this, "http://game-rules.example/a/rule/spy.html?gameMode=0");
                        dialog.dismiss();
                    }
                });
            }


            @Override
            public View[] getRoleView(int role, LayoutInflater inflater) {
                View view = inflater.inflate(R.layout.ww_spy_idcard, null);
                ImageView imgView = (ImageView) view.findViewById(R.id.id_img);
                TextView wordView = (TextView) view.findViewById(R.id.id_word);
                View unWatchView = view.findViewById(R.id.ww_spy_unwatch);
                int resourceId = spyModel.getRoldCardId(role);
                if (resourceId > 0) {
                    imgView.setImageResource(resourceId);
                    if (role == myRole) {
                        imgView.setBackgroundResource(R.drawable.ww_werewolf_idcard_bg);
                        wordView.setText(spyModel.getGuessWords());
                        unWatchView.setVisibility(View.GONE);
                    } else {
                        unWatchView.setVisibility(View.VISIBLE);
                    }
                }
                return new View[] { view, imgView};
            }


        };
        data.isAutoDismiss = withAutoDismiss;
        data.isShowOneCard = isFirst;
        data.myRole = spyModel.getMyRole();
        data.roles = spyModel.getRolesByGameMode();
        data.myRoleIndex = ArrayUtils.indexOf(data.roles, data.myRole);
        new WerewolfIDCardDialog(this, data).show();
    }



    /**
     * Reports that the microphone could not be opened.
     */
    @Override
    public void onOpenMicFailed() {
        MFToast.showWarning(R.string.ww_open_mic_failed);
    }

    @Override
    public void onOpenMyMic(boolean open) {
        // The speaking indicator follows the local microphone state.
        mSaying.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes the game id off the formal server, then passes the stage to the middle view and
     * re-evaluates the invite button. After that it applies per-stage view changes. Except for
     * 1005 and 1007, it finishes by snapping the scene through refreshBg.
     */
    @Override
    public void onStageChanged(int stage) {
        if (!HttpConfigUrlProvider.mIsFormalServer && spyModel.mKeyInfo != null) {
            gameId.setText(spyModel.mKeyInfo.stageInfo.gameId + "");
        }
        spyMiddleView.onStageChanged(stage);
        showInviteBtn();
        switch (stage) {
            case 1001:
                mIdentity.setVisibility(View.GONE);
                mWatchIdentity.setVisibility(View.GONE);
                break;
            case 1002:
                // Watchers get their identity label at this stage. Players receive it through
                // onRoleNotify.
                if (SpyModel.instance.imWatcher()) {
                    showIdentity(spyModel.getMyRole());
                }
                // Recorded so that onDestroy switches the main page card.
                mSwitchAfterDestory = true;
                if(barrageView != null) {
                    barrageView.clearBarrage();
                }
                break;
            case 1003:
                LogFacade.info("identity", "[kSpyStageReady2]");
                mIdentity.setVisibility(View.GONE);
                mWatchIdentity.setVisibility(View.GONE);
                break;
            case 1005: {
                // Seat emotions are cleared only once the seats exist.
                if(seatsWrapper != null)
                    seatsWrapper.clearEmotions();
                sceneChange(false);
                break;
            }

            case 1007: {
                // Plays the mute animation at the muted seat's portrait, but only when that seat
                // index is valid and the seats exist.
                if(spyModel.isValidSeat(spyModel.getMutedSeat()) && seatsWrapper!= null) {
                    Point portraitCoord = seatsWrapper.seatViews.getPortraitCoords(spyModel.getMutedSeat());
                    getGiftAnimationView().startMuteAnim(portraitCoord);
                }
                sceneChange(true);
                break;
            }
        }

        // 1005 and 1007 animate the scene themselves
        if (stage != 1005 && stage != 1007) {
            refreshBg();
        }
    }

    /**
     * A failed ready shows confirmation dialog 2, and confirming it quits the game.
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
        // The control bar is told about the mute only when the model reports an interrupt.
        if (spyModel.isInterrupt()) {
            controlBarWrapper.onMuteMic();
        }
    }

    @Override
    public void onMicStatus(int status) {
        // The control bar is redrawn for the reported mic status.
        controlBarWrapper.updateUIControlBar(status);
    }

    @Override
    public void onSetRoomPublic() {
    }

    /**
     * Starts two animators that repeat forever and reverse each cycle. readyHigh fades from 0 to 1
     * over 2 s, and the ready wrapper scales from 1 to 0.95 over 1 s. onRefreshMiddleButton calls
     * cancelReadyAnim first, so only one pair is running at a time.
     */
    private void showReadyAnim() {
        mReadyAnim1 = ObjectAnimator.ofFloat(readyHigh, "alpha",0.0f, 1.0f);
        mReadyAnim1.setDuration(2000);
        mReadyAnim1.setRepeatCount(ValueAnimator.INFINITE);
        mReadyAnim1.setRepeatMode(ValueAnimator.REVERSE);
        if (readyHigh != null) {
            readyHigh.setVisibility(View.VISIBLE);
        }
        mReadyAnim1.start();

        PropertyValuesHolder animX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.95f);
        PropertyValuesHolder animY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.95f);

        mReadyAnim2 =
                ObjectAnimator.ofPropertyValuesHolder(readyWrapperBtn, animX, animY);
        mReadyAnim2.setDuration(1000);
        mReadyAnim2.setRepeatCount(ValueAnimator.INFINITE);
        mReadyAnim2.setRepeatMode(ObjectAnimator.REVERSE);
        mReadyAnim2.start();
    }

    /**
     * Cancels both animators and sets them to null, so repeated calls only hide readyHigh again.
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
     * Hides the button and stops the ready animation, then per action sets the background and the
     * percent size. Actions 1, 2, 10, 11 and 12 use width 0.1978, action 3 uses 0.1623, and all of
     * them use height 0.0757. Only action 1 animates. Any other value leaves the button hidden.
     */
    @Override
    public void onRefreshMiddleButton(int middleButtonAction) {
        mActionBtn1.setVisibility(View.GONE);
        cancelReadyAnim();
        switch (middleButtonAction) {
            case 1: {
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_ready_bk);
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
            case 10: {
                mActionBtn1.setVisibility(View.VISIBLE);
                mActionBtn1.setBackgroundResource(R.drawable.ww_werewolf_to_seat);
                setBtnPercentWidth(mActionBtn1, 0.1978f);
                setBtnPercentHeight(mActionBtn1, 0.0757f);
                break;
            }
            case 11: {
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
            default: {
                break;
            }
        }
    }



    /**
     * Casts the layout params to PercentLayoutParams, so the view must sit inside a percent layout
     * or a ClassCastException is thrown. Both setters write the percent value in place.
     */
    private void setBtnPercentWidth(View v, float percent) {
        ((PercentLayoutHelper.PercentLayoutParams)v.getLayoutParams()).getPercentLayoutInfo().widthPercent.percent = percent;
    }

    private void setBtnPercentHeight(View v, float percent) {
        ((PercentLayoutHelper.PercentLayoutParams)v.getLayoutParams()).getPercentLayoutInfo().heightPercent.percent = percent;
    }


    /**
     * On the first notice the card dialog auto-dismisses and shows only the player's own card.
     * Every notice then updates the identity label.
     */
    @Override
    public void onRoleNotify(int role, boolean isFirst) {
        LogFacade.info("identity", "[onRoleNotify]");
        if (isFirst) {
            showIdCard(true, true);
        }
        showIdentity(role);
    }

    /**
     * Starts with the player label visible. Role 0 swaps to the watcher label, whose text is set
     * only during a round. Roles 1 and 2 get their own backgrounds, and any other role keeps the
     * current background. Guess words are then written to the player label whenever there are any,
     * even if it is hidden.
     */
    private void showIdentity(int role) {
        mIdentity.setVisibility(View.VISIBLE);
        mWatchIdentity.setVisibility(View.GONE);
        switch (role) {
            case 0: {
                mIdentity.setVisibility(View.GONE);
                mWatchIdentity.setVisibility(View.VISIBLE);
                if (spyModel.isGamePlaying()) {
                    mWatchIdentity.setText("观众");
                }
                break;
            }
            case 1: {
                mIdentity.setBackgroundResource(R.drawable.ww_spy_werewolf_identity);
                break;
            }
            case 2: {
                mIdentity.setBackgroundResource(R.drawable.ww_spy_villager_identity);
                break;
            }

        }

        if (!FP.empty(spyModel.getGuessWords())) {
            mIdentity.setText(spyModel.getGuessWords());
        }
    }

    @Override
    public void onClearAll() {
        // Clears the identity text and re-evaluates the invite button.
        if (mIdentity != null) {
            mIdentity.setText("");
        }
        showInviteBtn();
    }

    @Override
    public void onVoteResult(Types.SWerewolfVoteResult result) {
        WerewolfVoteDialog.show(result);
    }

    /**
     * With no server text, the game master gets no toast and everyone else gets the generic kicked
     * message. Otherwise the server text is shown. Either way the player quits.
     */
    @Override
    public void onBeingKicked(String notification) {
        if (StringUtil.isNullOrEmpty(notification)) {
            if (!spyModel.isGameMaster()) {
                MFToast.showError(R.string.ww_werewolf_being_kicked);
            }
        } else {
            MFToast.showError(notification);
        }
        quit();
    }

    /**
     * Quits first, then shows the disconnect toast.
     */
    @Override
    public void onGameDropped() {
        quit();
        MFToast.makeText(4, "服务器连接中断，请重进游戏", 2000)
                .show();
    }

    @Override
    public void onOperationTipChange() {
        spyMiddleView.updateOperationTip();
    }

    @Override
    public void onTimeout() {
        // On timeout every seat's action is reset to 0, which is skipped until the seats exist.
        if (seatsWrapper != null) {
            seatsWrapper.setAllSeatAction(0);
        }
    }

    /**
     * Losing the network shows a warning. Regaining it asks the model for fresh stage info so the
     * screen can catch up.
     */
    @Override
    public void onNetWorkStateChanged(boolean isConnected) {
        mConnectNetWork = isConnected;
        if (!isConnected)
        {
            ToastUtil.show(this, "你当前网络环境较差");
        }
        else
        {
            spyModel.sendGetStageInfo();
        }
    }

    @Override
    public void onTimeOutQuit() {
        quit();
    }

    /**
     * A true state shows the replay button to players only, never to watchers, and hides the
     * identity label for everyone. A false state hides the button.
     */
    @Override
    public void onReplayNotify(boolean replayState) {
        if(replayState) {
            if(!SpyModel.instance.imWatcher()) {
                mReplayBtn.setVisibility(View.VISIBLE);
            }
            LogFacade.info("identity", "[onReplayNotify]");
            mIdentity.setVisibility(View.GONE);
        } else {
            mReplayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Volume keys are consumed and routed to the paired stream adjusters. All other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        switch (keyCode){
            case KeyEvent.KEYCODE_VOLUME_UP:
                raiseMusicVolume(mAudioManager);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                lowerMusicVolume(mAudioManager);
                break;
            default:
                consumed =super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * Brings the music and call streams to the same relative level. The ratio is the integer
     * quotient of the larger maximum over the smaller one. Example: maxima 15 and 5 give a ratio
     * of 3. Music 12 with call 2 lowers music to 6, and music 4 with call 2 sets call to ceil(4/3)
     * = 2. A call volume of 0 leaves both streams untouched.
     */
    private void mergeMusicAndCallVulome(AudioManager audioManager) {
        int maxMusicVolume, maxCallVolume;
        if(audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        maxMusicVolume = audioManager.getStreamMaxVolume(STREAM_MUSIC);
        maxCallVolume = audioManager.getStreamMaxVolume(STREAM_VOICE_CALL);
        LogFacade.info(TAG, "maxMusicVolume:"+maxMusicVolume+", maxCallVolume:"+maxCallVolume);
        int maxLevelMul = Math.max(maxMusicVolume/maxCallVolume, maxCallVolume/maxMusicVolume);
        int musicVolume = audioManager.getStreamVolume(STREAM_MUSIC);
        int callVolume = audioManager.getStreamVolume(STREAM_VOICE_CALL);
        if(callVolume == 0) {
            LogFacade.info(TAG, "mergeMusicAndCallVulome get no callVolume, do not merge");
            return;
        }
        LogFacade.info(TAG, "musicVolume:"+musicVolume+", callVolume:"+callVolume);
        if(maxMusicVolume >= maxCallVolume) {
            if (musicVolume > callVolume * maxLevelMul) {
                audioManager.setStreamVolume(STREAM_MUSIC, callVolume * maxLevelMul, 0);
            } else if (musicVolume < callVolume * maxLevelMul) {
                audioManager.setStreamVolume(STREAM_VOICE_CALL, musicVolume / maxLevelMul + (musicVolume % maxLevelMul == 0 ? 0 : 1), 0);
            }
        } else {
            if (callVolume > musicVolume * maxLevelMul) {
                audioManager.setStreamVolume(STREAM_VOICE_CALL, musicVolume * maxLevelMul, 0);
            } else if (callVolume < musicVolume * maxLevelMul) {
                audioManager.setStreamVolume(STREAM_MUSIC, callVolume / maxLevelMul + (callVolume % maxLevelMul == 0 ? 0 : 1), 0);
            }
        }
    }

    /**
     * The invite button is visible for watchers and whenever no round is in progress.
     */
    private void showInviteBtn() {
        LogFacade.info(TAG, "showInviteBtn WATCH %b", WerewolfModel.getCurrentModel().imWatcher());
        if(spyModel.imWatcher() || !spyModel.isGamePlaying()) {
            mSpyInviteFriendBtn.setVisibility(View.VISIBLE);
        } else {
            mSpyInviteFriendBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the star rank list and the current popularity. It is posted from onCreate and
     * cancelled in onPause.
     */
    private Runnable mQueryAndShowSvgaRunnable = new Runnable() {
        @Override
        public void run() {
            WerewolfRoomStarModel.instance.sendQueryRoomStarRankReq();
            WerewolfRoomStarModel.instance.sendQueryCurrentPopularReq(0);
        }
    };

    /**
     * Plays the star animation once on mStarSvga. When the first-rank portrait URL is present, it
     * loads a round bitmap into the dynamic key Bitmap1 first; a failed or cancelled load still
     * plays the animation without the image. A null entity plays nothing.
     */
    private SvgaHelper.SVGAVideoEntityLoadListener mStarSvgaListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
        @Override
        public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String assetsKey) {
            if(videoItem != null) {
                final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                String imgUrl = WerewolfRoomStarModel.instance.getFirstRankPortrait();
                if(!StringUtils.isNullOrEmpty(imgUrl)) {
                    Image.loadCircleBitmap(imgUrl, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String uri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String uri, View view, FailReason failReason) {
                            SvgaHelper.loadSvga(dynamicEntity, videoItem, 1,mStarSvga);
                        }

                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                            LogFacade.info(TAG, "onLoadingComplete bitmap == null %b", loadedImage == null);
                            if(loadedImage != null) {
                                dynamicEntity.setDynamicImage(loadedImage, "Bitmap1");
                            }
                            SvgaHelper.loadSvga(dynamicEntity, videoItem, 1,mStarSvga);
                        }

                        @Override
                        public void onLoadingCancelled(String uri, View view) {
                            SvgaHelper.loadSvga(dynamicEntity, videoItem, 1,mStarSvga);
                        }
                    });
                } else {
                    SvgaHelper.loadSvga(dynamicEntity, videoItem, 1,mStarSvga);
                }
            }
        }
    };

    /**
     * Plays the star button animation once on mStarSvgaBtn.
     */
    private SvgaHelper.SVGAVideoEntityLoadListener mSvgaBtnListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
        @Override
        public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String assetsKey) {
            SvgaHelper.loadSvga(new SVGADynamicEntity(), videoItem, 1, mStarSvgaBtn);
        }
    };


    /**
     * Both star animations are loaded only on the first update. After that, onFirstStarChange
     * drives the refreshes.
     */
    private boolean mFirstEnter = true;
    @Override
    public void onRoomStarUpdate() {
        LogFacade.info(TAG, "onRoomStarUpdate mFirstEnter %b", mFirstEnter);
        if (mFirstEnter) {
            SvgaHelper.loadSVGAVideoEntity(
                    R.raw.ww_werewolf_room_star,
                    "werewolf_star_change1",
                    mStarSvgaListener);
            SvgaHelper.loadSVGAVideoEntity(
                    R.raw.ww_werewolf_star_btn,
                    "svga_star_btn",
                    mSvgaBtnListener);
            mFirstEnter = false;
        }
    }

    /**
     * Reloads the star animation, which re-fetches the top portrait, and restarts the button
     * animation from the beginning.
     */
    @Override
    public void onFirstStarChange() {
        if(mStarSvga != null)
            SvgaHelper.loadSVGAVideoEntity(
                    R.raw.ww_werewolf_room_star,
                    "werewolf_star_change1",
                    mStarSvgaListener);
        if(mStarSvgaBtn != null) {
            mStarSvgaBtn.stopAnimation();
            mStarSvgaBtn.startAnimation();
        }
    }

    @Override
    public void onRoomStartShowUpdate() {
        // The star entry follows the star model's show flag and is skipped until initRoomStar has
        // run.
        boolean show = WerewolfRoomStarModel.instance.showRoomStar();
        if(mRoomStar != null) {
            mRoomStar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Raises the primary stream, the one with the larger maximum, by one step and shows the system
     * volume UI. It raises the other stream silently when the primary runs ahead of it times the
     * ratio. Example: maxima 15 and 5, ratio 3: music 6 becomes 7, and with call at 2, 7 > 6 lifts
     * call to 3.
     */
    private void raiseMusicVolume(AudioManager audioManager) {
        int maxMusicVolume, maxCallVolume;
        if(audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        maxMusicVolume = audioManager.getStreamMaxVolume(STREAM_MUSIC);
        maxCallVolume = audioManager.getStreamMaxVolume(STREAM_VOICE_CALL);
        int maxLevelMul = Math.max(maxMusicVolume/maxCallVolume, maxCallVolume/maxMusicVolume);
        if(maxMusicVolume >= maxCallVolume) {
            audioManager.adjustStreamVolume(STREAM_MUSIC, 1, AudioManager.FLAG_SHOW_UI);
            if(audioManager.getStreamVolume(STREAM_MUSIC) > audioManager.getStreamVolume(STREAM_VOICE_CALL)*maxLevelMul) {
                audioManager.adjustStreamVolume(STREAM_VOICE_CALL, 1, 0);
            }
        } else {
            audioManager.adjustStreamVolume(STREAM_VOICE_CALL, 1, AudioManager.FLAG_SHOW_UI);
            int curMusicVolume = audioManager.getStreamVolume(STREAM_MUSIC);
            if(audioManager.getStreamVolume(STREAM_VOICE_CALL) > curMusicVolume*maxLevelMul) {
                audioManager.adjustStreamVolume(STREAM_MUSIC, 1, 0);
            }
        }
        int currentMusicVolume = audioManager.getStreamVolume(STREAM_MUSIC);
        int currentCallVolume = audioManager.getStreamVolume(STREAM_VOICE_CALL);
        LogFacade.info(TAG, "currentMusicVolume:"+currentMusicVolume+", currentCallVolume:"+currentCallVolume);
    }

    /**
     * Mirrors raiseMusicVolume downward. Example: maxima 15 and 5, ratio 3: music 6 becomes 5, and
     * with call at 2, 5 < 6 drops call to 1.
     */
    private void lowerMusicVolume(AudioManager audioManager){
        int maxMusicVolume, maxCallVolume;
        if(audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        maxMusicVolume = audioManager.getStreamMaxVolume(STREAM_MUSIC);
        maxCallVolume = audioManager.getStreamMaxVolume(STREAM_VOICE_CALL);
        LogFacade.info(TAG, "maxMusicVolume:"+maxMusicVolume+", maxCallVolume:"+maxCallVolume);
        int maxLevelMul = Math.max(maxMusicVolume/maxCallVolume, maxCallVolume/maxMusicVolume);
        if(maxMusicVolume >= maxCallVolume) {
            audioManager.adjustStreamVolume(STREAM_MUSIC, -1, AudioManager.FLAG_SHOW_UI);
            if(audioManager.getStreamVolume(STREAM_MUSIC) < audioManager.getStreamVolume(STREAM_VOICE_CALL)*maxLevelMul) {
                audioManager.adjustStreamVolume(STREAM_VOICE_CALL, -1, 0);
            }
        } else {
            audioManager.adjustStreamVolume(STREAM_VOICE_CALL, -1, AudioManager.FLAG_SHOW_UI);
            int curMusicVolume = audioManager.getStreamVolume(STREAM_MUSIC);
            if(audioManager.getStreamVolume(STREAM_VOICE_CALL) < curMusicVolume*maxLevelMul) {
                audioManager.adjustStreamVolume(STREAM_MUSIC, -1, 0);
            }
        }
        int currentMusicVolume = audioManager.getStreamVolume(STREAM_MUSIC);
        int currentCallVolume = audioManager.getStreamVolume(STREAM_VOICE_CALL);
        LogFacade.info(TAG, "currentMusicVolume:"+currentMusicVolume+", currentCallVolume:"+currentCallVolume);
    }


    @Override
    public void onChannelKickedByOtherClientNotification() {
        // Quits first. The toast uses the application context because this activity is finishing.
        quit();
        MFToast.makeText(MakeFriendsApplication.getApplication(), 4, "已在别处进入频道", 2000)
                .show();
    }


    @Override
    public void onKickedByOtherClientNotification(int i, String s) {
        // Quits regardless of the code and text supplied.
        quit();
    }

    @Override
    public void onSendAddFriend(long uid) {
        MFToast.showOK(R.string.ww_person_add_friend_send_success);
    }

    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode result, long uid) {
        // A friend-limit response gets its own message, and every other code gets the generic
        // failure.
        if (result == Types.TRelationResponseCode.kRelationRespAddFriendLimited) {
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
    public void onGameFinish(int role, final int rest) {
        WerewolfResultModel resultModel = getModel(WerewolfResultModel.class);
        LogFacade.info(TAG, "[onGameFinish] result: %d, mRole: %d", role, resultModel.cacheMyRole);
        // Result 11 plays only the result audio. Any other result plays the animation with the
        // watcher-aware role and the rest value.
        if (role == 11) {
            resultModel.playGameResultAudio();
        } else {
            mAnimationView.playGameResultAnimation(this, resultModel.getMyRoleWithWatcher(), role, rest);
        }
    }

    @Override
    public void onUserEnterGamePriv(long uid) {
        // Barrage entries are added only for users who hold privilege 15, have a seat, and enter
        // while no round is in progress. The barrage stub is inflated on the first such user and
        // reused afterwards.
        if (werewolfUserModel.hasPriv(uid, 15) && !spyModel.isGamePlaying() && spyModel.getSeatIndexByUid(uid) >= 0) {
            if(barrageView == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.werewolf_barrage);
                viewStub.inflate();
                barrageView = (BarrageView) findViewById(R.id.werewolf_barrage);
            }
            barrageView.addUid(uid);
        }
    }

    @Override
    public void onFriendAdded(long uid) {
        MFToast.showOK(MakeFriendsApplication.getApplication(), getString(R.string.ww_str_add_friend_successful));
    }

    @Override
    public void onEmotionSend(int speakIndex, int targetIndex, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo, int select, int comboTotal){
        // Negative seat indexes or missing emotion data are ignored.
        if(speakIndex < 0 || targetIndex < 0 || emotionInfo == null || emotionInfo.desc == null)
            return;
        if(seatsWrapper != null) {
            // High-value gifts play the big-gift view. Others fly between the sender's and
            // target's portraits at scale 1.0. Nothing is shown until the seats exist.
            if(emotionInfo.desc.isHighValue) {
                mSendGiftView.showBigGift();
            } else {
                getGiftAnimationView().startSeatGiftAnim(seatsWrapper.seatViews.getPortraitCoords(speakIndex), seatsWrapper.seatViews.getPortraitCoords(targetIndex), emotionInfo, select, comboTotal, 1.0f);
            }

        }
    }

    /**
     * Inflates the gift animation stub on first use. It hands over the current seat views on every
     * call, because seatsWrapper may be created after the first call.
     */
    private GiftAnimationView getGiftAnimationView() {
        if(giftAnimationView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.werewolf_gift_animation_view);
            viewStub.inflate();
            giftAnimationView = (GiftAnimationView) findViewById(R.id.werewolf_gift_animation_view);
            giftAnimationView.setRootView(mRootView);
        }
        if(seatsWrapper != null) {
            giftAnimationView.setSeatViews(seatsWrapper.seatViews);
        }
        return giftAnimationView;
    }

    @Override
    public void onSpeakAwardToast() {
        // Each award adds a new toast view to the root and starts its animation.
        WerewolfSpeakAwardToast speakAwardToast = new WerewolfSpeakAwardToast(this);
        mRootView.addView(speakAwardToast, speakAwardToast.getAddLayoutParams());
        speakAwardToast.startAnim();
    }

    @Override
    public void onComboTimeRemain(int remainTime) {
        // The combo button shows the remaining time and stays visible only while that time is
        // above 0.
        mComboBtn.setRemain(remainTime);
        mComboBtn.setVisibility(remainTime>0?View.VISIBLE:View.GONE);
    }

    /**
     * Seat and watch-list changes need no view update here, so these handlers are empty.
     */
    @Override
    public void onSeatChanged(boolean fromWatch) {
    }

    @Override
    public void onWatchListNotification() {
    }
}
