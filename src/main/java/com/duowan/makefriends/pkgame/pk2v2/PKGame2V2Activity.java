/*
 * Hosts a 2v2 PK game: the launching intent carries a game URL and id, init builds a game view
 * from PKModel's current game, shows a background shade and loads the URL, and the shade is hidden
 * 200 ms after the view reports a successful load. PKModel and link-mic callbacks drive the rest:
 * game info refreshes the four top-bar avatars, results and load failures quit, restart notices
 * reload a new URL, and gift or emotion events play animations over the top bar. The close
 * broadcast, the back button and the result callback all end in quit, which calls PKModel.quitGame
 * before finishing. Volume keys are consumed to show an in-game volume view that hides itself 3
 * seconds after the last key press or touch.
 */
package com.duowan.makefriends.pkgame.pk2v2;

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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper.PercentLayoutInfo;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper.PercentLayoutInfo.PercentVal;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.GameJavascriptProxy;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKActivity;
import com.duowan.makefriends.pkgame.PKConfig;
import com.duowan.makefriends.pkgame.PKLinkMicLogic;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKPlayerLogic;
import com.duowan.makefriends.pkgame.dialog.PKOperationDialog;
import com.duowan.makefriends.pkgame.gameweb.GameBeanFactory;
import com.duowan.makefriends.pkgame.gameweb.GameViewFactory;
import com.duowan.makefriends.pkgame.gameweb.IGameViewApi;
import com.duowan.makefriends.pkgame.pk2v2.widget.PKGame2V2TopBar;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.pkgame.volume.IPKVolumeCallbacks;
import com.duowan.makefriends.pkgame.volume.PKGameVolumeView;
import com.duowan.makefriends.pkgame.widget.PKGameBottomBar;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.widget.GiftAnimationView;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 2v2界面
 */

public class PKGame2V2Activity extends PKActivity implements IPKCallback.IFinishPKGameCallback, IPKCallback.PKGameInfoArriveCallback,
        IPKCallback.PKGameResultCallback, IPKCallback.IPKGameLoadFail, IPKCallback.PKGameRestartCallback, IPKCallback.SendGiftNotification, PKLivingModel.OnLivingGiftCallback,
        IPKVolumeCallbacks.VolumeViewTouchCallback, NativeMapModelCallback.WerewolfSendEmotionNotification {
    public static final String TAG = "PKGame2V2Activity";
    public static final String GAME_ID = "GAME_ID";
    /**
     * Broadcast action that mCloseReceiver listens for; receiving it quits with a server call.
     */
    public static final String CLOSE_ACTION = "com.tongzhuo.sdk.CLOSE_GAME";
    public static final String URL_KEY = "URL_KEY";
    /**
     * Length of the shake rotation in milliseconds, and below it the peak rotation in degrees
     * passed to startShake.
     */
    public static final int SHAKE_ANIM_DURATION = 3000;
    public static final float SHAKE_ANGEL = 15.0f;

    @BindView(R.id.pk_root_view)
    RelativeLayout mRootView;

    @BindView(R.id.pk_2v2_topbar)
    PKGame2V2TopBar mTopBar;

    /**
     * Inflated lazily by getGiftAnimationView and then set to null, so the stub is inflated at
     * most once.
     */
    @BindView(R.id.werewolf_gift_animation_view)
    ViewStub mGiftAnimStub;
    RelativeLayout mGiftAnimContainer;
    GiftAnimationView mGiftAnimView;
    @BindView(R.id.pk_shade)
    ImageView shadeView;

    /**
     * Created by addBottomBar, which both a delayed post in onCreate and afterFirstShowWindow
     * call; the null check there keeps a single instance.
     */
    PKGameBottomBar mPKGameBottomBar;

    private IGameViewApi mGameView;
    private String mGameId;
    private String mGameUrl;

    private PKGameVolumeView mPKGameVolumeView;
    /**
     * One runnable is reused, so removing and reposting it replaces any pending hide instead of
     * stacking several.
     */
    private Runnable mHideVolumeRunnable;

    /**
     * Runs the delayed shake and delayed system-message posts on the application's main looper.
     */
    Handler mainHandler = new Handler(MakeFriendsApplication.instance().getMainHandler().getLooper());

    /**
     * Passes the URL and id as extras; any exception from startActivity is caught, so the caller
     * continues either way.
     */
    public static void navigateFrom(Context context, String gameUrl, String gameId) {
        LogFacade.info(TAG, "navigateFrom context:%s gameUrl:%s, gameId %s", context.toString(),
                gameUrl, gameId);
        Intent intent = new Intent(context, PKGame2V2Activity.class);
        intent.putExtra(URL_KEY, gameUrl);
        intent.putExtra(GAME_ID, gameId);
        try {
            context.startActivity(intent);
        }catch (Exception e){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on, and turns it on, for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ww_activity_pkgame_2v2);
        PKStaticsHelper.setCurEntrance(10);
        GameJavascriptProxy.initTestPkMethod();
        // Binding must come before init, because init touches shadeView and mRootView through
        // showShadeView and addToParent.
        ButterKnife.bind(this);
        init();
        // Clears the force-quit flag that a confirmed quit in onQuitClick sets, so the value does
        // not carry into this game.
        PKModel.instance.setIsForceQuit(false);
        // The bottom bar is added after 200 ms as well as in afterFirstShowWindow; whichever runs
        // first creates it and the other does nothing.
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                addBottomBar();
            }
        }, 200);
    }

    @Override
    protected void afterFirstShowWindow() {
        addBottomBar();
        LogFacade.info(TAG,"afterFirstShowWindow ");
    }

    /**
     * Sizes the bar from screen width: full width, height 0.1387 and bottom margin 0.0267 of it,
     * so a 720 px wide screen gives about 100 px height and 19 px margin.
     */
    private void addBottomBar(){
        if (mPKGameBottomBar == null){
            mPKGameBottomBar = new PKGameBottomBar(this);
            mPKGameBottomBar.setGameId(mGameId);
            mPKGameBottomBar.setVSGameType(1);
            PercentRelativeLayout.LayoutParams layoutParams =
                    new PercentRelativeLayout.LayoutParams(this, null);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            PercentLayoutInfo p1 = layoutParams.getPercentLayoutInfo();
            p1.heightPercent = new PercentVal(0.1387f, PercentLayoutInfo.BASEMODE.BASE_SCREEN_WIDTH);
            p1.widthPercent = new PercentVal(1f, PercentLayoutInfo.BASEMODE.BASE_SCREEN_WIDTH);
            p1.bottomMarginPercent = new PercentVal(0.0267f,
                    PercentLayoutInfo.BASEMODE.BASE_SCREEN_WIDTH);
            mRootView.addView(mPKGameBottomBar,layoutParams);
            LogFacade.info(TAG,"addBottomBar ");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGameView != null) {
            mGameView.onResume();
        }
        updateTopBarUid();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGameView != null) {
            mGameView.onPause();
        }
    }


    /**
     * Registered only in initGameView when a game view exists, which is why onDestroy wraps the
     * unregister in a try.
     */
    BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeGame();
        }
    };


    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(mCloseReceiver);
        } catch (Exception e) {
            LogFacade.info(TAG, "onDestroy " + e.getMessage());
        }
        mainHandler.removeMessages(0);
        if (mGameView != null) {
            mGameView.onDestroy();
        }
        // Cleared after onDestroy so later callbacks that check mGameView skip the destroyed view.
        mGameView = null;
        GameJavascriptProxy.showTestPkMethod();
        super.onDestroy();
    }

    /**
     * Order matters: the id is read first so showShadeView can find the background, and the view
     * exists before loadGame hands it the URL; the view itself is built from PKModel's game id and
     * URL, not from the intent's.
     */
    private void init() {
        mGameId = getIntent().getStringExtra(GAME_ID);
        String url = getIntent().getStringExtra(URL_KEY);
        initGameView();
        showShadeView();
        loadGame(url);
        MsgChatActivity.mFromPkGame = true;
    }

    /**
     * If the factory returns null the activity finishes, no close receiver is registered, and
     * later loads do nothing because mGameView stays null.
     */
    private void initGameView() {
        mGameView = GameViewFactory.getGameView(this,
                GameBeanFactory.createGameBean(PKModel.instance.getGameId(), PKModel.instance.getGameUrl()));
        if (mGameView == null) {
            finish();
            LogFacade.error(TAG, "initGameView gameview content null , so finish return");
        } else {
            // A successful load hides the shade after 200 ms; onError does nothing, so the shade
            // stays visible.
            mGameView.setLoadCallback(new TaskCallback.ICallback() {
                @Override
                public void onSuccess(String s) {
                    shadeView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideShadeView();
                        }
                    },200);

                }

                @Override
                public void onError(ErrorBundle errorBundle) {

                }
            });
            // Index 0 places the game view beneath the children already in the layout, such as the
            // top bar and shade.
            mGameView.addToParent(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 0);
            IntentFilter intentFilter = new IntentFilter(CLOSE_ACTION);
            registerReceiver(mCloseReceiver, intentFilter);
        }
    }

    /**
     * Does nothing for a null or empty URL; if setData throws, the shade is hidden at once so it
     * does not stay over the view.
     */
    private void loadGameView(){
        LogFacade.info(TAG, "loadGameView url = " + mGameUrl);
        if (!StringUtils.isNullOrEmpty(mGameUrl)) {
            try {
                if (mGameView != null) {
                    mGameView.setData(mGameUrl);
                }
            } catch (Throwable error) {
                shadeView.setVisibility(View.GONE);
                shadeView.setImageDrawable(null);
                LogFacade.error(TAG, "loadGameView error = " + error);

            }
        }
    }

    //显现背景图
    private void showShadeView() {
        // The shade becomes visible even without game info; its image is loaded only when the id
        // is set and PKModel knows the game, with ww_pk_matching_bg as the fallback drawable.
        shadeView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mGameId)) {
            Types.SPKGameInfoItem gameInfo = PKModel.instance.getGameInfoItemById(mGameId);
            if (gameInfo != null) {
                Image.loadGameBg(gameInfo.bgUrl, shadeView, R.drawable.ww_pk_matching_bg);
            }
        }

    }

    private void hideShadeView() {
        shadeView.setVisibility(View.GONE);
        shadeView.setImageDrawable(null);
    }

    /**
     * Reuses the existing game view and receiver: only the id, the shade and the loaded URL
     * change.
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
     * 回到上个界面
     */
    @OnClick(R.id.pk_back)
    void onQuitClick() {
        if (PKModel.instance.isGameFinished()) {
            quit(true);
        }
        else {
            PKOperationDialog.showDialog(0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PKModel.instance.setIsForceQuit(true);
                    PKModel.instance.setNeedFakePKResult(true);
                    if (PKModel.instance.getGameMode() == 2){
                        MsgModel.PkGameResultType = "coopGame";
                    } else {
                        MsgModel.PkGameResultType = "pkgameLost";
                    }
                    quit(true);
                }
            });
        }
    }

    /**
     * callserver is handed to PKModel.quitGame before the activity finishes.
     */
    public void quit(boolean callserver) {
        PKModel.instance.quitGame(callserver);
        finish();
    }

    /**
     * The back key does nothing here, so leaving goes through pk_back, the close broadcast or a
     * game callback.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns null when the stub is already gone and no view was inflated.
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
    public void onSendGift(long senderUid, long receiverUid, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo, WerewolfGiftModel.ReceiveGift bean, int useCount) {
        LogFacade.info(TAG, "onSendGift fromUid :%s,toUid: %s", senderUid, receiverUid);
        if (isResume()) {
            Point[] startAndDestPoints = mTopBar.getGiftAnimPoints(senderUid, receiverUid);
            int headSize = getResources().getDimensionPixelSize(R.dimen.ww_pk_head_size);
            if (startAndDestPoints != null
                    && getGiftAnimationView() != null) {
                getGiftAnimationView().startPKGiftAnim(startAndDestPoints[0], startAndDestPoints[1], emotionInfo, bean.diamondBonus, headSize);
            }
            // Extra effects apply only on channel 44 or 45 and when the local user is the
            // receiver; a null emotionInfo returns before them.
            if ((bean.channel == 45 || bean.channel == 44)
                    && bean.toUid == NativeMapModel.myUid()) {
                if (emotionInfo == null) {
                    return;
                }
                if (emotionInfo.propsId == 250032L) {
                    //魔音效果
                    getGiftAnimationView().startPKMoAnim();
                    LogFacade.info(TAG,"start startPKMoAnim ");
                } else if (emotionInfo.propsId == 250033L) {
                    // The shake starts 1000 ms after the gift, then rotates mRootView for
                    // SHAKE_ANIM_DURATION.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startShake(mRootView,SHAKE_ANGEL,SHAKE_ANIM_DURATION);
                            LogFacade.info(TAG,"start dou anim ");
                        }
                    },1000);
                    //抖动效果
                }
            }
        }
    }

    @Override
    public void onPkGameResultNotify(Types.SPKGameResult result) {
        LogFacade.debug(TAG, "onPkGamResultNotify fromType: %d", PKModel.instance.getCurrentFromType());
        if (mGameView != null){
            mGameView.setData("");
        }
        Types.SPKCallNotify callNotify = PKLinkMicLogic.getInstance().getCallNotifyInfo();
        boolean backToMainPage = callNotify == null ||
                FP.size(callNotify.openMicPlayers) <= 1 ||
                !SdkWrapper.instance().isMicOpened() ||
                !SdkWrapper.instance().isGameMicOpened();
        quit(backToMainPage);

    }

    @Override
    public void onPKGameRestart(Types.SPKPlayAgainNotify notify) {
        if (notify != null && !TextUtils.isEmpty(notify.url)) {
            if (mGameView != null) {
                restartGame(notify.url);
            }
        }
    }

    /**
     * Loads the new URL into the same view and collapses the bottom bar's item container.
     */
    public void restartGame(String url) {
        LogFacade.info(this, "[restartGame] url: %s", url);
        if (!TextUtils.isEmpty(url)) {
            loadGame(url);
            if (mPKGameBottomBar != null){
                mPKGameBottomBar.hideItemContainer();
            }
        }
    }

    /**
     * Set true by onWerewolfSendEmotionNotification and never reset in this class, so once any
     * emotion arrives no system message is scheduled for the rest of this activity.
     */
    private boolean mSomeOneSendEmotion = false;

    @Override
    public void onPKGameInfoArrive() {
        // The top bar is refreshed before the emotion check, so it updates even when the message
        // is skipped.
        Types.SPKGameInfo gameInfo = PKModel.instance.getGameInfo();
        updateTopBarUid();
        //避免收到情景表情立即发pk互动信息。
        if (mSomeOneSendEmotion)
            return;
        //启动系统信息信息投放
        if (PKConfig.instance.needSendPKGameSystemMsg(gameInfo == null ? null : gameInfo.gameId)) {
            // The delay is given in seconds and converted here, so a value of 5 posts after 5000
            // ms.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PKConfig.instance.sendRandomPKGameSystemMsg();
                }
            }, PKConfig.instance.getPKGameSystemMsgDelayTime() * 1000);
        }

    }

    /**
     * Storing the URL first lets loadGameView read it from mGameUrl.
     */
    private void loadGame(String url) {
        LogFacade.info(TAG, "[loadGame] url: %s", url);
        mGameUrl = url;
        loadGameView();
    }

    @Override
    public void onFinishPKGame() {
        finish();
    }

    /**
     * @param view
     * @param angle    抖动角度
     * @param duration 持续时间
     */
    private void startShake(View view, float angle, long duration) {

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ROTATION,
                0f, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, -angle, angle, 0f);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    @Override
    public void finish() {
        LogFacade.info(TAG, "finish");
        super.finish();
    }

    @Override
    public void onWerewolfSendEmotionNotification(Types.SRoomEmotion sEmotionImage) {
        // The null check only guards the log; the flag is set for any notification.
        LogFacade.debug(TAG,"onWerewolfSendEmotionNotification uid: %d",sEmotionImage == null ? 0L : sEmotionImage.senderUid);
        mSomeOneSendEmotion = true;
    }

    /**
     * Only a full set of four uids updates the bar, in order self, teammate, then two opponents.
     */
    private void updateTopBarUid(){
        if (mTopBar != null){
            List<Long> teamIds = getTopBarUidArray();
            if (teamIds != null){
                mTopBar.setUid(teamIds.get(0),teamIds.get(1),teamIds.get(2),teamIds.get(3));
            }
        }
    }

    /**
     * Returns null if either list is null or fewer than four positive uids are found; for example
     * team [me, 7] and others [0, 9, 11, 12] gives [me, 7, 9, 11], with 0 skipped and 12 cut off
     * by the size limit.
     */
    private List<Long> getTopBarUidArray(){
        List<Long> teamMembers = PKPlayerLogic.getInstance().getTeamMembers(NativeMapModel.myUid());
        List<Long> otherTeamMembers = PKPlayerLogic.getInstance().getOtherTeamMember(NativeMapModel.myUid());
        List<Long> data = null;
        if (teamMembers != null && otherTeamMembers != null){
            data = new ArrayList<>();
            data.add(NativeMapModel.myUid());
            //获取除开自己的另一个队友
            for (Long uid : teamMembers){
                // Only the first positive uid other than the local user is taken; if none exists,
                // three opponents can fill the list instead.
                if (uid != NativeMapModel.myUid() && uid > 0){
                    data.add(uid);
                    break;
                }
            }
            for (Long uid : otherTeamMembers){
                if (uid > 0){
                    data.add(uid);
                    if (data.size() >= 4){
                        break;
                    }
                }
            }
        }
        return data != null && data.size() == 4 ? data : null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode){
            case KeyEvent.KEYCODE_VOLUME_UP://音量加大键
                showVolumeView(true);
                LogFacade.debug(TAG,"KEYCODE_VOLUME_UP");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN://音量减小键
                showVolumeView(false);
                LogFacade.debug(TAG,"KEYCODE_VOLUME_DOWN");
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;

        }
        return result;
    }

    /**
     * The first press only creates and adds the view without applying isAdd; later presses show it
     * again and step the volume up or down.
     */
    private void showVolumeView(boolean isAdd){
        if (mPKGameVolumeView == null){
            mPKGameVolumeView = new PKGameVolumeView(this);
            mPKGameVolumeView.setClickable(true);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0,DimensionUtil.dpToPx(15),0,0);
            mRootView.addView(mPKGameVolumeView,params);
        }else {
            mPKGameVolumeView.setVisibility(View.VISIBLE);
            mPKGameVolumeView.setGameVolume(isAdd);
        }
        prepareHideVolumeRunnable();
    }

    /**
     * Cancels any pending hide and posts it again, so the view hides 3000 ms after the most recent
     * key press or touch.
     */
    private void prepareHideVolumeRunnable(){
        if (mHideVolumeRunnable != null){
            TaskScheduler.getMainHandler().removeCallbacks(mHideVolumeRunnable);
        }
        if (mHideVolumeRunnable == null){
            mHideVolumeRunnable = new Runnable() {
                @Override
                public void run() {
                    hideVolumeView();
                }
            };
        }
        TaskScheduler.getMainHandler().postDelayed(mHideVolumeRunnable,3000);
    }

    private void hideVolumeView(){
        if (mPKGameVolumeView != null){
            mPKGameVolumeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGameLoadFail() {
        //游戏加载失败，自己主动退出
        quit(false);
    }

    @Override
    public void onVolumeViewTouch() {
        prepareHideVolumeRunnable();
    }

    @Override
    public String getGameId() {
        return mGameId;
    }

    @Override
    public void onLivingGiftCallback(long propsId) {
        if (isResume()) {
            if (propsId == 250032L) {
                getGiftAnimationView().startPKMoAnim();
            } else if (propsId == 250033L) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startShake(mRootView, PKGame2V2Activity.SHAKE_ANGEL, PKGame2V2Activity.SHAKE_ANIM_DURATION);
                    }
                }, 1000);
            }
        }
    }
}
