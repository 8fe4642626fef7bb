/*
 * Hosts one PK game full-screen: a game view from GameViewFactory (a Cocos2dx engine view is one
 * possible kind) is placed under a shade image, and the shade is removed shortly after the view
 * reports a successful load. Game, gift, attack and emotion notifications arrive through the
 * callback interfaces the class implements. They drive top-bar uids, gift animations, screen
 * shakes, toasts and the exit path. Every exit runs through quit/activeQuit into PKModel and then
 * finish(), and finish() may defer while a native engine is still being cleared. Delayed tasks
 * share mainHandler, which onDestroy empties, while the volume overlay's hide timer runs on
 * TaskScheduler's main handler.
 */
package com.duowan.makefriends.pkgame;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.cocos2dx.Cocos2dxGameView;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.common.web.GameJavascriptProxy;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.pkgame.dialog.PKOperationDialog;
import com.duowan.makefriends.pkgame.facedance.logic.FacedanceLogic;
import com.duowan.makefriends.pkgame.gameweb.GameBeanFactory;
import com.duowan.makefriends.pkgame.gameweb.GameViewFactory;
import com.duowan.makefriends.pkgame.gameweb.IGameViewApi;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.pkgame.volume.IPKVolumeCallbacks;
import com.duowan.makefriends.pkgame.volume.PKGameVolumeModel;
import com.duowan.makefriends.pkgame.volume.PKGameVolumeView;
import com.duowan.makefriends.pkgame.widget.JsLogTerminalViewForTest;
import com.duowan.makefriends.pkgame.widget.PKGameBottomBar;
import com.duowan.makefriends.pkgame.widget.PKGameTopBar;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.widget.GiftAnimationView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGameActivity extends PKActivity implements IPKCallback.IFinishPKGameCallback,
        IPKCallback.IPKGameH5VersionInfoCallback,
        IPKCallback.IPKGameLoadFail,
        IPKCallback.PKGameInfoArriveCallback,
        IPKCallback.PKGameRestartCallback,
        IPKCallback.PKGameResultCallback,
        IPKCallback.PKPlayerUidUpdateCallback,
        IPKCallback.SendGiftNotification,
        PKLivingModel.OnLivingAttackedCallback,
        PKLivingModel.OnLivingGiftCallback,
        IPKVolumeCallbacks.VolumeViewTouchCallback,
        NativeMapModelCallback.WerewolfSendEmotionNotification {

    public static final String TAG = "PKGameActivity";
    /** The game activity on screen (the engine's exit dialog shows over it); null when none. */
    public static PKGameActivity s_instance;
    /**
     * Broadcast action that ends the game through closeGame(); the receiver is registered only
     * when initGameView obtains a game view.
     */
    public static final String CLOSE_ACTION = "com.tongzhuo.sdk.CLOSE_GAME";

    /**
     * Intent extra keys written by navigateFrom and read back in init and onNewIntent.
     */
    public static final String GAME_ID = "GAME_ID";
    public static final String URL_KEY = "URL_KEY";

    public static final int SHAKE_ANIM_DURATION = 3000;    //摇晃震动3秒
    public static final float SHAKE_ANGEL = 15.0f;    //摇晃15度

    @BindView(R.id.pk_root_view)
    RelativeLayout mRootView;
    @BindView(R.id.pk_top_bar)
    PKGameTopBar mTopBar;
    /**
     * Not bound from the layout: created in addBottomBar once the window is first shown, so it is
     * null before that and restartGame checks for null.
     */
    PKGameBottomBar mPKGameBottomBar;
    @BindView(R.id.pk_shade) ImageView shadeView;
    @BindView(R.id.werewolf_gift_animation_view) ViewStub mGiftAnimStub;
    @BindView(R.id.pk_h5_version_name) ViewStub mH5VersionStub;

    /**
     * Both gift fields stay null until getGiftAnimationView first inflates the stub.
     */
    GiftAnimationView mGiftAnimView;
    RelativeLayout mGiftAnimContainer;
    private String mGameUrl;
    private String mGameId;
    /**
     * Null when the factory returns no view, in which case the activity finishes; each lifecycle
     * forward checks for null, and onDestroy clears it so later callbacks skip it.
     */
    private IGameViewApi mGameView;

    /**
     * onDestroy wraps its unregister in a try, because this receiver is never registered when
     * initGameView found no game view.
     */
    BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeGame();
        }
    };

    /**
     * Runs on the application's main looper and carries the delayed shake, system-message and
     * toast-hide tasks.
     */
    Handler mainHandler = new Handler(MakeFriendsApplication.instance().getMainHandler().getLooper());
    private boolean loadError = false;
    /**
     * Set by any room emotion; once true, onPKGameInfoArrive no longer schedules the random system
     * message.
     */
    private boolean mSomeOneSendEmotion = false;
    /**
     * One runnable reused for every volume adjustment; it is posted to TaskScheduler's handler,
     * not mainHandler, so onDestroy removes it separately.
     */
    private Runnable mHideVolumeRunnable;
    private PKGameVolumeView mPKGameVolumeView;

    @BindView(R.id.living_be_attacked_toast_viewstub) ViewStub mLivingBeAttackedToast;
    private ImageView mLivingToast;
    private Runnable mLivingBeAttackedRunnable;
    private Runnable mFacedanceQuitRunnable;

    /**
     * Exceptions from startActivity are swallowed, so a failed launch does nothing and reports
     * nothing to the caller.
     */
    public static void navigateFrom(final Context context, final String gameUrl, final String gameId) {
        LogFacade.info(TAG, "navigateFrom context:%s gameUrl:%s, gameId %s", context.toString(), gameUrl, gameId);
        Intent intent = new Intent(context, PKGameActivity.class);
        intent.putExtra(URL_KEY, gameUrl);
        intent.putExtra(GAME_ID, gameId);
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }

    }

    /**
     * ButterKnife must bind before init() because init uses shadeView and mRootView; init may
     * already call finish() when no game view exists, hence the null check before
     * mGameView.onCreate().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_instance = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ww_activity_pkgame);
        PKStaticsHelper.setCurEntrance(10);
        GameJavascriptProxy.initTestPkMethod();

        ButterKnife.bind(this);
        init();
        PKModel.instance.setIsForceQuit(false);
        PKGameVolumeModel.getInstance().initVolume();

        if (mGameView != null) {
            mGameView.onCreate();
        }
        PKMetaStoneModel.getInstance().setInterruptAutoDownload();
    }

    /**
     * The bottom bar waits until the window is first shown; the null guard in addBottomBar keeps
     * it to a single instance.
     */
    @Override
    protected void afterFirstShowWindow() {
        addBottomBar();
    }

    private void addBottomBar() {
        if (mPKGameBottomBar == null) {
            mPKGameBottomBar = new PKGameBottomBar(this);
            mPKGameBottomBar.setGameId(mGameId);
            mPKGameBottomBar.setVSGameType(0);

            // Percent values take BASE_SCREEN_WIDTH as their base: the height is 0.1387 of it, the
            // width is 750f / 750 = 1.0, and the bottom margin is 0.0267.
            PercentRelativeLayout.LayoutParams layoutParams = new PercentRelativeLayout.LayoutParams(this, null);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();

            info.heightPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.1387f,
                    PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_WIDTH);
            info.widthPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(750f / 750,
                    PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_WIDTH);
            info.bottomMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.0267f,
                    PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_WIDTH);

            mRootView.addView(mPKGameBottomBar, layoutParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGameView != null) {
            mGameView.onResume();
        }
        mTopBar.setUid(NativeMapModel.myUid(),
                PKPlayerLogic.getInstance().get1V1TargetUid());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGameView != null) {
            mGameView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mGameView != null) {
            mGameView.onStop();
        }
        // Leaving the foreground during an unfinished face-dance xiaoxiaole round ends the game:
        // audio stops first, then forceQuit picks quit(true) if finished, otherwise activeQuit.
        if (PKModel.instance.isXiaoXiaoLe() && !FacedanceLogic.getInstance().isFaceDanceFinish()) {
            LogFacade.info(this, "[onStop] force quit for xiaoxiaole");
            PKGameAudioManager.getInstance().stopAllAudio();
            forceQuit();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer instance that already replaced it is
        // not lost.
        if (s_instance == this) {
            s_instance = null;
        }
        try {
            unregisterReceiver(mCloseReceiver);
        } catch (Exception e) {
            LogFacade.info(TAG, "onDestroy " + e.getMessage());
        }
        // Runnables posted with postDelayed also carry message code 0, so this drops the pending
        // shake, system-message and toast-hide tasks. The handler belongs to this activity, so
        // only its own messages go.
        mainHandler.removeMessages(0);
        if (mGameView != null) {
            mGameView.onDestroy();
        }
        mGameView = null;
        GameJavascriptProxy.showTestPkMethod();
        if(null != mHideVolumeRunnable) {
            TaskScheduler.getMainHandler().removeCallbacks(mHideVolumeRunnable);
        }
        PKModel.instance.checkPendingMathingGame();
        super.onDestroy();
    }

    /**
     * A game id of "-1024" is not saved as a play record.
     */
    private void init() {
        mGameId = getIntent().getStringExtra(GAME_ID);
        if (!FP.eq(mGameId, "-1024")) {
            PKModel.instance.savePKPlayRecord(mGameId);
        }
        String url = getIntent().getStringExtra(URL_KEY);
        // The view must exist before loadGame, because loadGameView hands the url straight to
        // mGameView.
        initGameView();
        showShadeView();
        loadGame(url);
        MsgChatActivity.mFromPkGame = true;
        initJsTerminalForTest();
    }

    /**
     * The game bean is built from PKModel's game id and url, not from the intent extras.
     */
    private void initGameView() {
        mGameView = GameViewFactory.getGameView(this,
                GameBeanFactory.createGameBean(PKModel.instance.getGameId(),
                        PKModel.instance.getGameUrl()));
        if (mGameView == null) {
            finish();
            LogFacade.info(TAG, "initGameView gameView null ,so return");
        } else {
            mGameView.setLoadCallback(new TaskCallback.ICallback() {
                @Override
                public void onSuccess(String result) {
                    // The shade is hidden 200 ms after the success callback; onError does nothing,
                    // so on failure the shade stays up.
                    shadeView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideShadeView();
                            LogFacade.info(TAG, "loadSuccess");
                        }
                    }, 200);
                }

                @Override
                public void onError(ErrorBundle error) {

                }
            });
            // Index 0 makes the game view the first child, drawn beneath the shade and bars
            // already in the layout.
            mGameView.addToParent(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 0);
            IntentFilter filter = new IntentFilter(CLOSE_ACTION);
            registerReceiver(mCloseReceiver, filter);
        }
    }

    /**
     * An empty url skips loading; if setData throws, the shade is hidden and its image released so
     * the game area is not left covered.
     */
    private void loadGameView() {
        LogFacade.info(TAG, "loadGameView url = " + mGameUrl);
        if (!StringUtils.isNullOrEmpty(mGameUrl)) {
            try {
                mGameView.setData(mGameUrl);
            } catch (Throwable e) {
                shadeView.setVisibility(View.GONE);
                shadeView.setImageDrawable(null);
                LogFacade.error(TAG, "loadGameView error = " + e);
            }
        }
    }

    /**
     * The shade is always shown, but the background image is loaded only when the id is non-empty
     * and PKModel knows the item.
     */
    private void showShadeView() {
        shadeView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mGameId)) {
            Types.SPKGameInfoItem item = PKModel.instance.getGameInfoItemById(mGameId);
            if (item != null) {
                Image.loadGameBg(item.bgUrl, shadeView, R.drawable.ww_pk_matching_bg);
            }
        }
    }

    private void hideShadeView() {
        shadeView.setVisibility(View.GONE);
        shadeView.setImageDrawable(null);
    }

    /**
     * Reuses the existing game view for the new url; unlike init it neither saves a play record
     * nor builds a new view.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra(URL_KEY);
        mGameId = intent.getStringExtra(GAME_ID);
        showShadeView();
        loadGame(url);
    }

    public void closeGame() {
        quit(true);
    }

    /**
     * Once the game has finished, the quit happens at once; otherwise a confirmation dialog runs
     * activeQuit when accepted.
     */
    @OnClick(R.id.pk_quit)
    void onQuitClick() {
        if (PKModel.instance.isGameFinished()) {
            quit(true);
        } else {
            PKOperationDialog.showDialog(0, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activeQuit();
                }
            });
        }
    }

    /**
     * PKModel is told about the quit before the activity finishes.
     */
    public void quit(boolean isForceQuit) {
        PKModel.instance.quitGame(isForceQuit);
        finish();
    }

    private void forceQuit() {
        if (PKModel.instance.isGameFinished()) {
            quit(true);
        } else {
            activeQuit();
        }
    }

    /**
     * After a real start (or in xiaoxiaole) the quit is recorded as forced with a fake result,
     * typed "coopGame" for game mode 2 and "pkgameLost" otherwise. Before a real start the
     * activity only finishes and broadcasts a force-quit with code 3.
     */
    public void activeQuit() {
        if (PKExcepLogic.getInstance().isPKGameRealStart() || PKModel.instance.isXiaoXiaoLe()) {
            PKModel.instance.setIsForceQuit(true);
            PKModel.instance.setNeedFakePKResult(true);
            if (PKModel.instance.getGameMode() == 2) {
                MsgModel.PkGameResultType = "coopGame";
            } else {
                MsgModel.PkGameResultType = "pkgameLost";
            }
            quit(true);
        } else {
            finish();
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(3, "");
        }
    }


    @Override
    public void onBackPressed() {
        // back key is ignored during the game
    }

    /**
     * The stub is inflated once and then nulled, so later calls return the cached view.
     */
    public GiftAnimationView getGiftAnimationView() {
        if (mGiftAnimView == null && mGiftAnimStub != null) {
            mGiftAnimContainer = (RelativeLayout) mGiftAnimStub.inflate();
            mGiftAnimView = (GiftAnimationView) mGiftAnimContainer.findViewById(R.id.gift_anim_view);
            mGiftAnimView.setRootView(mGiftAnimContainer);
            mGiftAnimStub = null;
        }
        return mGiftAnimView;
    }

    @Override
    public void onSendGift(long senderUid, long receiverUid, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo,
                           WerewolfGiftModel.ReceiveGift receiveGift, int type) {

        // Gifts arriving while the activity is not resumed are dropped.
        if (!isResume()) {
            return;
        }

        Point[] point = mTopBar.getGiftAnimPoints(senderUid, receiverUid);
        int blockSize = getResources().getDimensionPixelSize(R.dimen.ww_pk_head_size);
        // The fly animation runs only when the top bar returns points for both sender and
        // receiver.
        if (point != null) {
            getGiftAnimationView().startPKGiftAnim(point[0], point[1], emotionInfo, receiveGift.diamondBonus, blockSize);
        }

        // Special prop effects apply only on channel 44 or 45 and only when this user is the
        // receiver: 250032 plays the mo animation, and 250033 shakes the root view after a 1000 ms
        // delay.
        if ((receiveGift.channel == 45
                || receiveGift.channel == 44)
                && receiveGift.toUid == NativeMapModel.myUid() && emotionInfo != null) {
            if (emotionInfo.propsId == 250032L) {
                getGiftAnimationView().startPKMoAnim();
            } else if (emotionInfo.propsId == 250033L) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startShake(mRootView, SHAKE_ANGEL, SHAKE_ANIM_DURATION);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onPkGameResultNotify(Types.SPKGameResult result) {
        LogFacade.debug(TAG, "onPkGameResultNotify fromType: %d", PKModel.instance.getCurrentFromType());
        // Runs after 7000 ms for xiaoxiaole, otherwise immediately; the game view's data is reset
        // to "" before quitting.
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mGameView != null) {
                    mGameView.setData("");
                }
                Types.SPKCallNotify callNotify = PKLinkMicLogic.getInstance().getCallNotifyInfo();
                // Evaluates to false only when more than one player has an open mic and both the
                // SDK mic and the game mic are open. For example, two open-mic players with both
                // mics on give quit(false); any other case gives quit(true).
                boolean needDelayForquit = !(callNotify != null && FP.size(callNotify.openMicPlayers) > 1 && SdkWrapper.instance().isMicOpened() && SdkWrapper.instance().isGameMicOpened());
                quit(needDelayForquit);
            }
        }, PKModel.instance.isXiaoXiaoLe() ? 7000 : 0);
    }

    @Override
    public void onPKGameRestart(Types.SPKPlayAgainNotify info) {
        // Ignored when there is no info, no url or no game view.
        if (info == null || TextUtils.isEmpty(info.url) || mGameView == null) {
            return;
        }
        restartGame(info.url);
    }

    /**
     * Reloads the new url in the current view and hides the bottom bar's item container if the bar
     * exists.
     */
    public void restartGame(String url) {
        LogFacade.info(this, "[restartGame] url: %s", url);
        if (!TextUtils.isEmpty(url)) {
            loadGame(url);
            if (mPKGameBottomBar != null) {
                mPKGameBottomBar.hideItemContainer();
            }
        }
    }

    @Override
    public void onPKGameInfoArrive() {
        final Types.SPKGameInfo info = PKModel.instance.getGameInfo();
        if (mTopBar != null) {
            mTopBar.setUid(NativeMapModel.myUid(),
                    PKPlayerLogic.getInstance().get1V1TargetUid());
        }
        PKModel.instance.savePKPlayer(PKPlayerLogic.getInstance().get1V1TargetUid());

        // A null info passes a null game id to the config check. The delay is configured in
        // seconds and converted here, so a value of 5 posts the message after 5000 ms.
        if (!mSomeOneSendEmotion && PKConfig.instance.needSendPKGameSystemMsg(info == null ? null : info.gameId)) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PKConfig.instance.sendRandomPKGameSystemMsg();
                }
            }, PKConfig.instance.getPKGameSystemMsgDelayTime() * 1000);
        }
    }

    private void loadGame(String url) {
        LogFacade.info(TAG, "[loadGame] url: %s", url);
        mGameUrl = url;
        loadGameView();
    }

    @Override
    public void onPlayerUidUpdate(long uid) {
        long targetUid = PKPlayerLogic.getInstance().get1V1TargetUid();
        LogFacade.info(this, "[onPlayerUidUpdate] uid: %d, targetUid: %d", uid, targetUid);
        if (targetUid > 0) {
            mTopBar.setUid(NativeMapModel.myUid(), targetUid);
        }
    }

    @Override
    public void onFinishPKGame() {
        finish();
    }

    /**
     * ObjectAnimator spreads the listed rotation values evenly over the duration: the view swings
     * between -angle and +angle and ends at 0, so it is left unrotated.
     */
    private void startShake(final View v, float angle, long duration) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, View.ROTATION, 0, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, 0);
        oa.setDuration(duration);
        oa.start();
    }

    @Override
    public void finish() {
        LogFacade.info(TAG, "finish");
        if (mGameView != null) {
            // A Cocos2dx view whose engine is not yet cleared gets doClearNativeEngine() and the
            // method returns without finishing; the status request and cache sort below run only
            // when finishing actually proceeds.
            if (mGameView instanceof Cocos2dxGameView && !((Cocos2dxGameView) mGameView).isClear()) {
                ((Cocos2dxGameView) mGameView).doClearNativeEngine();
                return;
            } else {
                mGameView.onFinish();
            }

        }
        super.finish();
        PKLivingModel.getInstance().gameStatusReq(getGameId(), 2);
        PKModel.instance.sortCacheGameList();
    }


    @Override
    public void onWerewolfSendEmotionNotification(Types.SRoomEmotion mEmotion) {
        LogFacade.debug(TAG, "onWerewolfSendEmotionNotification uid: %d",
                mEmotion == null ? 0 : mEmotion.senderUid);
        // Only records that an emotion was sent; it does not cancel a system message that is
        // already posted.
        mSomeOneSendEmotion = true;
    }


    /**
     * Volume keys return true, so the platform skips its own volume handling and only the in-game
     * volume overlay reacts; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                showVolumeView(true);
                LogFacade.debug(TAG, "KEYCODE_VOLUME_UP");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                showVolumeView(false);
                LogFacade.debug(TAG, "KEYCODE_VOLUME_DOWN");
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }


        return handled;
    }

    private void showVolumeView(boolean byVolumeUp) {
        // The first press only creates and adds the overlay without calling setGameVolume; later
        // presses show it again and adjust the game volume.
        if(null == mPKGameVolumeView) {
            mPKGameVolumeView = new PKGameVolumeView(this);
            mPKGameVolumeView.setClickable(true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.setMargins(0, DimensionUtil.dpToPx(15), 0, 0);
			//添加音量控制区域
            mRootView.addView(mPKGameVolumeView, layoutParams);
        } else {
            mPKGameVolumeView.setVisibility(View.VISIBLE);
            mPKGameVolumeView.setGameVolume(byVolumeUp);
        }

        prepareHideVolumeRunnable();
    }

    /**
     * Removing before reposting leaves at most one pending hide, so the overlay disappears 3000 ms
     * after the last adjustment or touch.
     */
    private void prepareHideVolumeRunnable() {
        //调节音量后重置自动隐藏的音量调节区域定时器
        if(null != mHideVolumeRunnable) {
            TaskScheduler.getMainHandler().removeCallbacks(mHideVolumeRunnable);
        }

        if(null == mHideVolumeRunnable) {
            mHideVolumeRunnable = new Runnable() {
                @Override
                public void run() {
                    hideVolumeView();
                }
            };
        }
        TaskScheduler.getMainHandler().postDelayed(mHideVolumeRunnable, 3000);
    }

    private void hideVolumeView() {
        if (null != mPKGameVolumeView) {
            mPKGameVolumeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGameLoadFail() {
        // A load failure quits with isForceQuit false.
        quit(false);
    }

    @Override
    public void onVolumeViewTouch() {
        prepareHideVolumeRunnable();
    }

    /**
     * The JS log terminal is added only in snapshot builds with the "js_log_terminal" preference
     * set to true.
     */
    private void initJsTerminalForTest() {
        if (VersionUtils.isSnapShot()) {
            if (CommonModel.getCommonPreference().getBoolean("js_log_terminal", false)) {
                initJsTerminal();
            }
        }
    }

    private void initJsTerminal() {
        JsLogTerminalViewForTest jsLogTerminalViewForTest = new JsLogTerminalViewForTest(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        jsLogTerminalViewForTest.setLayoutParams(params);
        // Added at the current child count, so it sits above every existing child.
        mRootView.addView(jsLogTerminalViewForTest, mRootView.getChildCount());
    }

    @Override
    public String getGameId() {
        return mGameId;
    }

    /**
     * Plays the same prop effects as onSendGift, but without the channel and receiver checks; it
     * too is dropped while not resumed.
     */
    @Override
    public void onLivingGiftCallback(long giftId) {

        if (!isResume()) {
            return;
        }

        if (giftId == 250032L) {
            getGiftAnimationView().startPKMoAnim();
        } else if (giftId == 250033L) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startShake(mRootView, SHAKE_ANGEL, SHAKE_ANIM_DURATION);
                }
            }, 1000);
        }

    }

    @Override
    public void onPKGameH5VersionInfo() {
        // Inflated at most once, since the stub is then nulled; the version text is set only in H5
        // package load mode, from the path mapped to the current game id.
        if (mH5VersionStub != null) {
            LinearLayout container = (LinearLayout) mH5VersionStub.inflate();
            mH5VersionStub = null;
            TextView version = (TextView) container.findViewById(R.id.version);
            if (PKMetaStoneModel.getInstance().isH5PackageLoadGameMode()) {
                String path = PKMetaStoneModel.getInstance().getH5PathMap().get(PKModel.instance.getGameId());
                version.setText(PKMetaStoneModel.getInstance().getFileName(path, PKModel.instance.getGameId()));
            }
        }
    }

    @Override
    public void onLivingAttacked() {
        LogFacade.info(TAG, "onLivingAttacked");
        // The stub itself is never nulled, so the mLivingToast null check is what prevents a
        // second inflate.
        if (mLivingBeAttackedToast != null) {
            if (mLivingToast == null) {
                LinearLayout view = (LinearLayout) mLivingBeAttackedToast.inflate();
                mLivingToast = (ImageView) view.findViewById(R.id.living_be_attacked_toast);
            }
            if (mLivingBeAttackedRunnable == null) {
                mLivingBeAttackedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mLivingToast.setVisibility(View.GONE);
                    }
                };
            }
            if (mLivingToast != null) {
                mLivingToast.setVisibility(View.VISIBLE);
                // Each attack shows the toast and restarts its 3000 ms hide timer, so repeated
                // attacks keep it visible until 3 s after the last one.
                mainHandler.removeCallbacks(mLivingBeAttackedRunnable);
                mainHandler.postDelayed(mLivingBeAttackedRunnable, 3000);
            }
        }
    }

}
