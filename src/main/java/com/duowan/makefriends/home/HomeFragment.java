/*
 * Drives the home screen. It inflates and binds the layout, then reacts to three sources:
 * page-scroll percent, lifecycle calls and model notifications. From these it runs the startup and
 * repeating wave animations, refreshes the online-friend list or falls back to the user wall, and
 * shows the chosen game and its red dot. It is registered with NotificationCenter from
 * onCreateView until onDestroyView. Two flags set the order of work: startAnimationEnd holds back
 * friend-list refreshes until endPKStartAnimation, and isFirstLayout holds back the repeating wave
 * until the startup wave finishes. Logout resets both flags. The game-choose panel is inflated
 * from a ViewStub on the first chooser click and reused after that.
 */
package com.duowan.makefriends.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.act.view.InviteRewardEntranceView;
import com.duowan.makefriends.animplayer.common.Triple;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.home.adapter.HomeBannerAdapter;
import com.duowan.makefriends.home.data.HomeBannerData;
import com.duowan.makefriends.home.widget.UserWallView;
import com.duowan.makefriends.home.widget.WaveView;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.widget.AutoScrollViewPager;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.Types.LoginResultData;
import nativemap.java.Types.SGameModeUnlockNotify;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SPersonInfo;
import nativemap.java.Types.TResponseCode;
import nativemap.java.callback.NativeMapModelCallback;

public class HomeFragment extends HomeBaseFragment implements GameFriendListView.Callback, HomeCallback.GameChooseCallback,
        HomeCallback.PKAnimationCallback, PersonCallBack.OnPersonInfoListener,
        IPKCallback.ISelectGameFetchCallback, IPKCallback.IWWUnlockGameModNotificationCallback,
        IPKCallback.UpdatePKGameListCallback, NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback, NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private HomeBannerAdapter homeBannerAdapter;
    Unbinder unbinder;
    View backgroundView;
    @BindView(R.id.iv_astronaut)
    ImageView astronautImageView;
    SVGADynamicEntity waveDynamicEntity = new SVGADynamicEntity();

    @BindView(R.id.gradient_layer)
    View mGradientLayer;
    @BindView(R.id.tv_random_game)
    TextView tvRandomGame;

    @BindView(R.id.user_wall)
    UserWallView userWallView;
    @BindView(R.id.friend_list)
    GameFriendListView friendListView;

    @BindView(R.id.invite_reward_entrance)
    InviteRewardEntranceView inviteRewardEntrance;

    @BindView(R.id.svga_wave)
    WaveView waveImageView;

    @BindView(R.id.unlock_tip)
    ImageView unlockTip;
    @BindView(R.id.ww_game_choose_stub)
    ViewStub gameChooseStub;
    GameChooseContainer gameChooseContainer;

    @BindView(R.id.iv_arrow)
    View arrowView;
    @BindView(R.id.tv_type)
    TextView gameTypeView;
    @BindView(R.id.game_choose_btn)
    View gameChooseView;
    @BindView(R.id.new_game_red_dot)
    View newGameRedDotView;
    @BindView(R.id.home_banner_viewpager)
    AutoScrollViewPager bannerViewPager;

    /**
     * Throttles the sign hot-dot request in onResume. The interval is 2*60*60*1000 = 7,200,000 ms,
     * which is two hours. checkAction is asked before each send, and markAction is called right
     * after the request goes out.
     */
    private ActionInterval twoHourRedReqInterval = new ActionInterval(2 * 60 * 60 * 1000);
    /**
     * Same pattern for the invite red-point request, with a 300000 ms (five-minute) interval.
     */
    private ActionInterval fiveMinRedPoint = new ActionInterval(300000);

    boolean isSvgaRunning = false;
    /**
     * Set by endPKStartAnimation and cleared on logout. Every friend-list refresh outside
     * endPKStartAnimation checks this flag, so the list is not refreshed before the startup
     * animation ends.
     */
    boolean startAnimationEnd = false;
    /**
     * Views that claim touches in needHandleTouchEvent. friendListView is added at creation, and
     * the game-choose container is added once it is inflated.
     */
    List<View> touchEventViewList = new ArrayList<>();

    /**
     * Stays true until the startup wave reports it has finished. While true, onResume hides the
     * wave view and startWaveAnimation does nothing. Logout sets it back to true.
     */
    private boolean isFirstLayout = true;

    /**
     * Mirrors whether the unlock tip is showing. While it is set, a chooser click only dismisses
     * the tip.
     */
    private boolean isShowUnlockTip = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
        // The root is cast to FrameLayout, so the layout's root must be a FrameLayout or this
        // throws ClassCastException.
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.ww_fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        backgroundView = view.findViewById(R.id.iv_background);
        // Added here so the friend list takes touches from the start, before any game panel
        // exists.
        touchEventViewList.add(friendListView);
        initListeners();
        // The astronaut view is handed over for the startup animation only when the host is a
        // HomeActivity.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity)getActivity()).setStartupAnimationView(astronautImageView);
        }
        ViewGroup vg = (ViewGroup) view.findViewById(R.id.rl_content);
        // A top padding equal to the title height places the content below the activity's title
        // bar.
        vg.setPadding(0, HomeActivity.getTitleHeight(), 0, 0);

        // Returns false, so the touch is never consumed. The listener only logs and lets the event
        // pass on.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogFacade.debug(this, "home fragment root is click");
                return false;
            }
        });
        initData();
        return view;
    }

    private void initData(){
        HomeModel.instance.sendGetShowPoolReq();

        homeBannerAdapter = new HomeBannerAdapter();
        bannerViewPager.setAdapter(homeBannerAdapter);
        // The banner config request is keyed by the market channel id. The cached copy and the
        // network copy each go to updateBanner, through onCacheHit and onSuccess respectively.
        AppConfigManager.getFromCacheAndNet(HttpUrl.httpUrl("getWerwolfChargeBanner", "", HttpUrl.httpData("market", MakeFriendsApplication.getMarketChannelId())), "rechargeBanner", new TaskCallback.CacheAndNetCallBack<Result<HomeBannerData>>() {
            @Override
            public void onCacheHit(Result<HomeBannerData> bannerDataResult) {
                updateBanner(bannerDataResult);
            }

            @Override
            public void onSuccess(Result<HomeBannerData> bannerDataResult) {
                updateBanner(bannerDataResult);
            }
        });
    }

    private void updateBanner(Result<HomeBannerData> bannerDataResult){
        if (bannerDataResult.isSuccess()){
        }
    }

    @Override
    public void showCurrentFragmentPercent(int position, float percent) {
        super.showCurrentFragmentPercent(position, percent);
        // Any of these views can be null before binding or after unbinding, and in that case
        // nothing is touched.
        if (backgroundView == null || mGradientLayer == null || friendListView == null || waveImageView == null) {
            return;
        }

        // 仅在启动波动动画完成后执行
        if (percent >= 1) {
            startWaveAnimation();
            if (startAnimationEnd && LoginUtil.isLogined()) {
                // Re-fetches the friend list each time the page settles fully in view while logged
                // in. isNoGameFriend receives the outcome.
                friendListView.refresh(this);
            }
        }

        backgroundView.setAlpha(percent);
        // Page 0 gets the square-title selector; every other position gets the message-title
        // background.
        if (position == 0) {
            mGradientLayer.setBackgroundResource(R.drawable.ww_selector_square_title);
        } else {
            mGradientLayer.setBackgroundResource(R.drawable.ww_msg_title_bg);
        }
        mGradientLayer.setAlpha(1 - percent);
    }

    @Override
    public boolean isGameChooseViewVisible(){
        // False until the first chooser click has inflated the stub, and false again while the
        // panel is hidden.
        return gameChooseContainer != null && gameChooseContainer.getVisibility() == View.VISIBLE;
    }

    private void startWaveAnimation() {
        // On the first pass, the call from showCurrentFragmentPercent is ignored until the startup
        // wave has finished.
        if (!isFirstLayout) {
            waveImageView.startWave();
        }
    }

    private void startWaveAnimator() {
        // The startup wave runs from the view's full height down to 0. Its finish callback clears
        // isFirstLayout, which unblocks startWaveAnimation and stops onResume from hiding the wave
        // view.
        waveImageView.startUpAnimation(waveImageView.getHeight(), 0.f, new WaveView.StartupAnimationCallback() {
            @Override
            public void onStartupAnimationFinished() {
                isFirstLayout = false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean needHandleTouchEvent(MotionEvent e) {
        // Returns true as soon as the event lands inside a visible listed view. Gone or invisible
        // views are skipped, so a hidden game panel lets the touch through.
        for (View view : touchEventViewList) {
            if ((view.getVisibility() == View.VISIBLE) && ViewUtils.touchInView(view, e)) {
                return true;
            }
        }
        return false;
    }

    private void initListeners() {
        final GameChooseDialog.OnGameChooseListener listener = new GameChooseDialog.OnGameChooseListener() {
            @Override
            public void onGameChoose(Types.SPKGameInfoItem gameInfo) {
                // A null game means no specific game was picked, and the label falls back to
                // "随机游戏".
                tvRandomGame.setText(gameInfo != null ? gameInfo.gameName : "随机游戏");
            }

            @Override
            public void onGameTypeChoose(int type) {
                // Type 0 is PK; any other value is shown as the teamwork label with its own
                // background.
                gameTypeView.setText(type == 0 ? "PK" : "合作");
                gameTypeView.setBackgroundResource(type == 0 ? R.drawable.ww_bg_pk_game_text : R.drawable.ww_bg_game_teamwork_text);
            }
        };
        View.OnClickListener gameListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click after an unlock notification only dismisses the tip and does not
                // open the panel.
                if (isShowUnlockTip) {
                    unlockTip.setVisibility(View.GONE);
                    isShowUnlockTip = false;
                    return;
                }
                // Nothing happens until the user's own base info is available.
                if (!(MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo() != null)) {
                    return;
                }
                if (gameChooseStub != null) {
                    // Inflated once. Nulling gameChooseStub makes later clicks reuse
                    // gameChooseContainer, and the container starts GONE so that the toggle below
                    // opens it.
                    gameChooseContainer = (GameChooseContainer) gameChooseStub.inflate();
                    gameChooseStub = null;
                    touchEventViewList.add(gameChooseContainer);
                    gameChooseContainer.setPadding(0, DimensionUtil.getStatusBarHeight(), 0, 0);
                    gameChooseContainer.setVisibility(View.GONE);
                    gameChooseContainer.setGameChooseListener(listener);
                    gameChooseContainer.setArrowView(arrowView);
                    gameChooseContainer.initAnimator();
                }
                // The panel is laid out against the wave view's height minus 80dp, converted to
                // pixels.
                gameChooseContainer.resetLayout(waveImageView.getHeight() - DimensionUtil.dipToPx(80));
                // Toggles the panel: it opens when not visible and closes when visible.
                gameChooseContainer.changeVisibleStatus(gameChooseContainer.getVisibility() != View.VISIBLE);
                // Marked as seen before resetGameRedDot, so the male-user dot rule in
                // resetGameRedDot already sees the panel as shown and hides the dot.
                PreferenceUtil.markGamePanelRedDotShow();
                resetGameRedDot();

                // Asks for a fresh game list; onUpdateGameList later recomputes the dot and the
                // label.
                PKModel.instance.flushGameList();

                PKStaticsHelper.reportHomeFragmentEvent("select_game_click", "");
            }
        };
        // The arrow and the chooser button share one listener, so either one toggles the panel.
        arrowView.setOnClickListener(gameListener);
        gameChooseView.setOnClickListener(gameListener);
        unlockTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reveals the random-game label once the user's own base info is cached.
        requestMyBaseInfo();
        if (isFirstLayout) {
            // Keeps the wave hidden until the startup wave animation has run.
            waveImageView.setVisibility(View.INVISIBLE);
        }
        // Anonymous users skip both throttled requests.
        if (VLApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
            LogFacade.info("HomeFragment", "isAnonymous");
        } else {
            if (twoHourRedReqInterval.checkAction()) {
                WerewolfModel.instance.userModel().sendSignHotDotReq();
                twoHourRedReqInterval.markAction();
            } else {
                LogFacade.info("HomeFragment", "twoHourRedReqInterval");
            }
            if (fiveMinRedPoint.checkAction()) {
                PKModel.instance.sendGetInviteRedReq();
                fiveMinRedPoint.markAction();
            } else {
                LogFacade.info("HomeFragment", "fiveMinRedPoint");
            }
        }

        // Once the startup animation has ended, the friend list is refreshed on every resume.
        if (startAnimationEnd) {
            friendListView.refresh(this);
        }
        // In the triple, second is the game name and third is the type. A null triple shows "随机游戏"
        // with type 0 (PK).
        Triple<String, String, Integer> selectGame = PKModel.instance.getSelectGame();
        setChooseGameTip(selectGame == null ? "随机游戏" : selectGame.second, selectGame == null ? 0 : selectGame.third);
        inviteRewardEntrance.onResume();
        PKStaticsHelper.reportHomeFragmentEvent("show", "");
    }

    private void requestMyBaseInfo() {
        // Reads only the cached base info for myUid and sends no request. When it is null, the
        // label's visibility is left as it is.
        PersonModel userModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        SPersonBaseInfo baseInfo = userModel.getPersonBaseInfo(NativeMapModel.myUid());
        if (baseInfo != null) {
            tvRandomGame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the entrance and user-wall animations while the screen is paused.
        inviteRewardEntrance.onPause();
        userWallView.stopAnimation();

        // The panel exists only if it has been inflated. It is closed and the arrow turned back,
        // so the screen reopens with the panel shut.
        if (gameChooseContainer != null) {
            gameChooseContainer.setVisibility(View.GONE);
            arrowView.setRotation(0.f);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the background drawable and unregisters, mirroring the addObserver call in
        // onCreateView.
        backgroundView.setBackgroundDrawable(null);
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(SPersonBaseInfo basicInfo) {
        if (basicInfo != null) {
            // Logs only for the user's own uid; other users' info is ignored.
            if (basicInfo.uid == NativeMapModel.myUid()) {
                LogFacade.debug(this, "base info ack:" + basicInfo.uid + "," + basicInfo.sex + "," + basicInfo.nickname);
            }
        }
    }

    @Override
    public void onPersonInfo(TResponseCode code, SPersonInfo info) {
        // Acts only on kRespOK with non-null info and base info, and logs only for the user's own
        // uid.
        if ((code == TResponseCode.kRespOK) && (info != null) && (info.baseInfo != null)) {
            if (info.uid == NativeMapModel.myUid()) {
                SPersonBaseInfo baseInfo = info.baseInfo;
                LogFacade.debug(this, "base info ack2:" + baseInfo.uid + "," + baseInfo.sex + "," + baseInfo.nickname);
            }
        }
    }

    @Override
    public void endPKStartAnimation() {
        // The flag is set before refreshing. Refresh requests made earlier were skipped, so this
        // is the first fetch after startup.
        startAnimationEnd = true;
        friendListView.refresh(this);
    }

    @Override
    public void beginPKStartAnimation() {
        startWaveAnimator();
    }

    @Override
    public void isNoGameFriend(boolean isNone) {
        LogFacade.debug(this, "user wall refresh:" + isNone);
        if (isResumed()) {
            if (isNone) {
                friendListView.setVisibility(View.GONE);
                userWallView.setVisibility(View.VISIBLE);
                userWallView.refresh();
            } else {
                friendListView.changeToVisible();
                userWallView.setVisibility(View.GONE);
                userWallView.stopAnimation();
                PKStaticsHelper.reportHomeFragmentEvent("online_friend_show", "");
            }
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        // A fresh login refreshes the list if the startup animation has ended, and clears any
        // pending unlock tip.
        if (startAnimationEnd) {
            friendListView.refresh(this);
        }
        unlockTip.setVisibility(View.GONE);
        isShowUnlockTip = false;
    }

    @Override
    public void onLoginFailedNotification(LoginResultData data) {

    }

    @Override
    public void onQueryInitInfoNotification() {
        if (startAnimationEnd) {
            friendListView.refresh(this);
        }
        // This invite red-point request is sent without the fiveMinRedPoint throttle used in
        // onResume.
        PKModel.instance.sendGetInviteRedReq();
    }

    @Override
    public void onWWUnlockGameModNotification(SGameModeUnlockNotify notify) {
        // Shows the tip and sets the flag, so the next chooser click only dismisses it.
        unlockTip.setVisibility(View.VISIBLE);
        isShowUnlockTip = true;
    }

    @Override
    public void onSelectGame(String gameId, String gameName, int type) {
        setChooseGameTip(gameName, type);
    }

    private void setChooseGameTip(String gameName, int type) {
        // Guards against calls arriving while the views are unbound.
        if ((tvRandomGame != null)&&(gameTypeView!=null)) {
            // When PKModel reports the choose panel as disabled, the label reads "随机游戏" whatever
            // name is passed.
            tvRandomGame.setText(!PKModel.instance.showGameChoosePanel() ? "随机游戏" : gameName);
            gameTypeView.setText(type == 0 ? "PK" : "合作");
            gameTypeView.setBackgroundResource(type == 0 ? R.drawable.ww_bg_pk_game_text : R.drawable.ww_bg_game_teamwork_text);
        }
    }

    private void resetGameRedDot() {
        // There are two rules. With the panel enabled, the dot shows if there is a new PK or
        // teamwork game. Otherwise it shows only for a male user who has not yet opened the panel.
        // For example, a male user's dot is visible until the first chooser click calls
        // markGamePanelRedDotShow, after which this yields 0 and the dot is GONE.
        SPersonBaseInfo info = VLModelManager.getModel(PersonModel.class).getMyPersonBaseInfo();
        int redDotValue = 0;
        if (PKModel.instance.showGameChoosePanel()) {
            redDotValue = (PKModel.instance.hasNewPKGame() || PKModel.instance.hasNewTeamWorkGame()) ? 1 : 0;
        } else {
            redDotValue = (info != null) && (info.sex == Types.TSex.EMale) ? (PreferenceUtil.hasShowGamePanelRedDot() ? 0 : 1) : 0;
        }
        newGameRedDotView.setVisibility(redDotValue == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUpdateGameList() {
        // Both the dot and the label are recomputed from the new list and the current selection.
        resetGameRedDot();
        Triple<String, String, Integer> selectGame = PKModel.instance.getSelectGame();
        setChooseGameTip(selectGame == null ? "随机游戏" : selectGame.second, selectGame == null ? 0 : selectGame.third);
    }

    @Override
    public void hidePanel() {
        // Closes the panel and turns the arrow back to 0 degrees, the same state that onPause
        // leaves.
        arrowView.setRotation(0f);
        gameChooseContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLogoutNotification() {
        // Resets both flags, so the next login replays the startup wave and holds back refreshes
        // until endPKStartAnimation.
        isFirstLayout = true;
        startAnimationEnd = false;
    }

    @Override
    public void onGameChooseVisibilityChanged(boolean visibility) {

    }

    @Override
    public void onGameItemClick() {

    }
}
