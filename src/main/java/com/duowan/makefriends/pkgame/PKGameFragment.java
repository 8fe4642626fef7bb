/*
 * Runs one PK game inside a fragment. It reads the game id and URL from its arguments, gets an
 * engine from the engine factory, links the engine and the page through a GameJBridge, starts the
 * game and attaches the engine's view beneath the overlay widgets of the root layout. The root
 * starts fully transparent and is shown on prelude end or by a 3 second fallback. The bridge hears
 * that the game is ready only once the loading event has arrived and the root is visible.
 * PKGameViewModel drives most of the UI through LiveData events, and quitGame is guarded so engine
 * teardown and navigation run once.
 */
package com.duowan.makefriends.pkgame;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IGameLinkProvider;
import com.duowan.makefriends.common.provider.game.IGameViewCallback;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.common.provider.game.gamepath.IGamePathApi;
import com.duowan.makefriends.common.provider.gameengine.IEngine;
import com.duowan.makefriends.common.provider.gameengine.IEngineStartCallback;
import com.duowan.makefriends.common.provider.gameengine.IGameEngineFactoryApi;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.common.provider.helper.IAudioPermission;
import com.duowan.makefriends.common.provider.helper.IPermission;
import com.duowan.makefriends.common.provider.home.IOrientation;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IChatFrom;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;
import com.duowan.makefriends.common.provider.ulink.IUlinkGame;
import com.duowan.makefriends.common.provider.ulink.IUlinkTransCallback;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameCallApi;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.gameresult.ui.PKGameResultFragment;
import com.duowan.makefriends.game.main.widget.bottombar.PKGameBottomBar;
import com.duowan.makefriends.game.main.widget.bottombar.PKGamePropEffectView;
import com.duowan.makefriends.game.main.widget.multifunctionbar.MultifunctionBar;
import com.duowan.makefriends.game.main.widget.topbar.PKGameTopBar;
import com.duowan.makefriends.game.match.view.PKMatchFragment;
import com.duowan.makefriends.game.statics.PKGameStatics;
import com.duowan.makefriends.jbridge.GameJBridge;
import com.duowan.makefriends.jbridge.IJsGameDataCallback;
import com.duowan.makefriends.pkgame.jbridge.PKJBridgeGameImpl;
import com.duowan.makefriends.pkgame.pksingleprocess.pkgame.GameAnimType;
import com.duowan.makefriends.pkgame.pksingleprocess.pkgame.IPKGameView;
import com.duowan.makefriends.pkgame.pksingleprocess.pkgame.PKGameViewModel;
import com.duowan.makefriends.pkgame.volume.PKGameVolumeView;
import com.duowan.makefriends.pkgame.widget.GameEmotionAnimView;
import com.duowan.makefriends.sdkp.channel.ChannelApiCallback;
import com.duowan.makefriends.werewolf.user.data.MagicEmotion;
import com.duowan.makefriends.werewolf.widget.GiftAnimationView;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.yokeyword.fragmentation.ISupportFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Implements IUlinkTransCallback to relay ulink data to the bridge, IPKGameView for the UI events
 * the view model raises, and JoinChannelSuccess to check audio permission before joining the audio
 * channel.
 */
public class PKGameFragment extends PKBaseFragment implements IUlinkTransCallback,
        IPKGameView, ChannelApiCallback.JoinChannelSuccess {
    /**
     * The tag comes from the log API when the class loads, so Transfer must already hold an
     * IPKGameLogApi implementation at that point.
     */
    public static final String TAG = Transfer.getImpl(IPKGameLogApi.class).getLogTag("PKGameFragment");
    /**
     * Every delayed task posted here (the 3 s reveal, the back view, the shake and the
     * attacked-toast hide) is dropped at once by removeCallbacksAndMessages(null) in
     * onDestroyView.
     */
    Handler mainHandler = new Handler(AppContext.instance.getContext().getMainLooper());
    
    /**
     * Bundle keys that navigateFrom writes and initGameValue reads.
     */
    private static final String KEY_GAME_ID = "KEY_GAME_ID";
    private static final String KEY_URL_KEY = "KEY_URL_KEY";
    private static final String KEY_NEED_POP = "KEY_NEED_POP";
    private static final String IS_FORMAL_SERVER = "IsFormalServer";

    @BindView(R.id.game_track_pkgame_shade_view) ImageView shadeView;
    /**
     * Set only by initGameValue, so it stays null when the fragment has no arguments.
     * showShadeView, the bars and the engine lookup all read it.
     */
    String gameId;

    private String gameUrl;

    @BindView(R.id.back_view) View mBackView;

    private PKGameVolumeView volumeView;
    /**
     * Kept as a single instance so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private Runnable hideVolumeRunnable;
    @BindView(R.id.fragment_pkgame_h5_version_stub)ViewStub mH5VersionStub;

    /**
     * Null until initGameEngine succeeds, and set back to null by quitGame. After that,
     * setGameVisible no longer notifies readiness and a second engine quit cannot be issued.
     */
    private IEngine gameEngine;

    @BindView(R.id.view_left_emoji)GameEmotionAnimView mLeftAnim;

    @BindView(R.id.view_right_emoji)GameEmotionAnimView mRightAnim;
    @BindView(R.id.fragment_pkgame_living_byattacked_toast)ViewStub mLivingBeAttackedToast;
    RelativeLayout giftAnimRootView;
    GiftAnimationView giftAnimView;
    /**
     * Set to null after its one inflation, so getGiftAnimationView builds the gift layer only
     * once.
     */
    @BindView(R.id.fragment_pkgame_gift_anim_stub)ViewStub mGiftAnimStub;
    private ImageView livingBeAttackedImage;
    private Runnable hideBeAttackedRunnable;

    /**
     * Cleared in quitGame after the exit notice. Later ulink data, state changes and readiness
     * checks then do nothing.
     */
    private GameJBridge gameJBridge;
    /**
     * Comes from the engine and is owned by whichever parent holds it. attachGameView adds it at
     * index 0, which places it beneath every overlay added later.
     */
    private View gameView;
    @BindView(R.id.fragment_pkgame_root_view)RelativeLayout mRootView;
    PKGameBottomBar bottomBar;
    MultifunctionBar multifunctionBar;
    private PKGamePropEffectView propEffectView;
    @BindView(R.id.fragment_PKgame_top_bar)PKGameTopBar mTopBar;
    /**
     * Set once by quitGame and never reset here. It makes repeated quit requests and quit clicks
     * no-ops.
     */
    private boolean isQuitting;
    private PKGameViewModel viewModel;


    /**
     * Builds the arguments and starts a new instance. With a null source it only logs an error and
     * nothing is started.
     */
    public static void navigateFrom(IFragmentSupport fragmentFrom, String gameId, String gameUrl,
                                    boolean needPop) {
        if (fragmentFrom != null) {
            Bundle arg = new Bundle();
            arg.putString(KEY_URL_KEY, gameUrl);
            arg.putString(KEY_GAME_ID, gameId);
            // Stored as true when the settings implementation reports that a test server is not in
            // use.
            arg.putBoolean(IS_FORMAL_SERVER, !Transfer.getImpl(ISetting.class).isTestServer());
            arg.putBoolean(KEY_NEED_POP, needPop);

            PKGameFragment pkGame = new PKGameFragment();
            pkGame.setArguments(arg);
            fragmentFrom.startNotHideSelf(pkGame);
        } else {
            SLog.error(TAG, "[navigateFrom] null support");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_activity_pkgame;
    }

    /**
     * Order matters. The view model must exist before its LiveData is observed, and initViews
     * later reads gameId and viewModel, so it depends on this having run first.
     */
    @Override
    protected void initData() {
        Transfer.getImpl(IOrientation.class).setLandScapeGame(false);
        viewModel = ModelProvider.getModel(this, PKGameViewModel.class);
        observeViewModel();
        initGameValue(getArguments());
    }

    /**
     * The shade is shown before joinGame so the background image covers the loading page. The root
     * is set transparent afterwards, so even a view attached during joinGame stays unseen until
     * setGameVisible.
     */
    @Override
    protected void initViews(View root) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            activityVisibleLiveData = baseActivity.getNavVisibleLiveData();
            // Each change of the activity's nav visibility tries a non-forced attach. This only
            // matters while the game view has no parent, because attachGameView returns early once
            // it is attached.
            activityVisibleLiveData.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    attachGameView(false);
                }
            });
        }
        showShadeView();
        joinGame();
        hideGameViewInitially();

        viewModel.initPKVolume(gameId);
        logAudioPermission();
    }

    /**
     * The delayed setGameVisible is a fallback that shows the root after 3000 ms even if no
     * prelude-end event arrives. The bars are added in order bottom bar, full-size prop effect
     * layer, multifunction bar, so each later child draws above the earlier ones.
     */
    @Override
    protected void getTargetDelegate() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setGameVisible();
            }
        }, 3000);
        addBottomBar(mRootView);
        addPropEffectView(mRootView);
        setBlockClickArg();
        addMultifunctionBar(mRootView);
    }

    /**
     * Created only once, so calling it again does not add duplicates. It sits at the bottom right
     * with a 10 dp bottom margin.
     */
    private void addMultifunctionBar(RelativeLayout mRootView) {
        if(multifunctionBar == null) {
            multifunctionBar = new MultifunctionBar(getContext());
            multifunctionBar.setGameId(gameId);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, 0, DimensionUtil.dipToPx(10f));
            mRootView.addView(multifunctionBar, layoutParams);
        }
    }

    /**
     * The top bar is hidden when the view model reports a custom room.
     */
    protected void setBlockClickArg() {
        mTopBar.setVisibility(viewModel.isCustomRoom() ? View.GONE : View.VISIBLE);
    }


    /**
     * Created only once and pinned to the bottom left with 10 dp left and bottom margins. The VS
     * game type is fixed at 0 here.
     */
    protected void addBottomBar(RelativeLayout rootView) {
        if(bottomBar == null) {
            bottomBar = new PKGameBottomBar(getContext());
            bottomBar.setGameId(gameId);
            bottomBar.setVSGameType(0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(DimensionUtil.dipToPx(10f), 0, 0, DimensionUtil.dipToPx(10f));
            rootView.addView(bottomBar, layoutParams);
        }
    }

    /**
     * Passes the audio permission result to the bottom bar's mic state. It does nothing before
     * addBottomBar has created the bar.
     */
    protected void setBottomBarVisible(boolean visible) {
        if(bottomBar != null) {
            bottomBar.updateMicPermission(visible);
        }
    }

    /**
     * A MATCH_PARENT overlay over the whole root, created on first call only.
     */
    protected void addPropEffectView(RelativeLayout rootView) {
        if(propEffectView == null) {
            propEffectView = new PKGamePropEffectView(rootView.getContext());
            rootView.addView(propEffectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * giftInfo must be non-null whenever the effect view exists, because its propsId picks the
     * effect.
     */
    protected void showPropEffect(GiftInfo giftInfo) {
        if(propEffectView != null) {
            propEffectView.playEffect(giftInfo.propsId);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        SLog.info(TAG, "[onAttach]");
        super.onAttach(activity);
    }

    /**
     * Registration here is paired with Transfer.unregister in onDestroyView, so callbacks follow
     * the view's lifetime.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Transfer.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag set by onSaveInstanceState, so a later onDestroyView again runs the
        // view-model quit path.
        isViewDestroyed = false;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        SLog.info(TAG, "[onEnterAnimationEnd]");
    }

    /**
     * True between onSaveInstanceState and the next onResume. While it is true, onDestroyView
     * skips onGameUIQuit and the pending-match check.
     */
    private boolean isViewDestroyed = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isViewDestroyed = true;
    }

    /**
     * The game view is removed from its parent before the views go away, and all mainHandler tasks
     * are dropped. The volume hide runs on TaskScheduler's main handler, a different handler, so
     * it has to be removed on its own.
     */
    @Override
    public void onDestroyView() {
        SLog.info(TAG, "[onDestroyView]");
        detachGameView();
        mainHandler.removeCallbacksAndMessages(null);
        showShadeView();

        if(hideVolumeRunnable != null) {
            TaskScheduler.getMainHandler().removeCallbacks(hideVolumeRunnable);
        }

        if(!isViewDestroyed) {
            // Skipped when state was saved, so only a teardown without saved state tells the view
            // model the game UI quit and checks for a pending match against the default root.
            viewModel.onGameUIQuit();

            viewModel.checkPendingMatch(getDefaultRoot());
        }
        Transfer.getDispatcher(IGameViewCallback.IGameViewCloseCallback.class).onGameViewClose();
        Transfer.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        SLog.info(TAG, "[onDetach]");
        super.onDetach();
    }

    private SafeLiveData<Boolean> activityVisibleLiveData;
    private boolean needPop = false;

    /**
     * Returns early with no view or when the view already has a parent, so repeated calls never
     * add it twice. A forced call attaches at once. A non-forced call attaches only when
     * isGameViewHidden is true, and otherwise schedules a forced attach for 4000 ms later. For
     * example, if nav visibility is true and shouldHideStatusBar is true, the view is attached 4 s
     * later.
     */
    protected void attachGameView(boolean force) {
        if(gameView == null) {
            return;
        }
        if(gameView.getParent() != null) {
            return;
        }
        if(!force && !isGameViewHidden()) {
            delayAttachGameView();
            return;
        }

        SLog.info(TAG, "[attachGameView] isForce: %b", force);
        cancelAttachGameView();
        mRootView.addView(gameView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * True when the nav-visible LiveData holds false, or when shouldHideStatusBar returns false. A
     * null LiveData or a null value counts only through the status-bar half.
     */
    protected boolean isGameViewHidden() {
        return (activityVisibleLiveData != null && activityVisibleLiveData.getValue() != null && !activityVisibleLiveData.getValue())
                || !shouldHideStatusBar();
    }

    /**
     * A single shared instance, so the cancel step before each scheduling can target the earlier
     * request.
     */
    private Runnable attachGameViewRunnable = new Runnable() {
        @Override
        public void run() {
            attachGameView(true);
        }
    };

    /**
     * Clears any earlier request, then hands the forced attach to TaskScheduler with a 4000 ms
     * delay, leaving at most one delayed attach.
     */
    private void delayAttachGameView() {
        cancelAttachGameView();
        TaskScheduler.a(attachGameViewRunnable, 4000L);
    }

    private void cancelAttachGameView() {
        TaskScheduler.c(attachGameViewRunnable);
    }

    /**
     * The engine is bound to this fragment's lifecycle, the game id and the rect from the view
     * model. With a null engine no bridge is built and joinGame quits. The bridge reports loading
     * to the view model and is added as the engine's message callback. Ulink games also get the
     * native JS string preloaded.
     */
    private void initGameEngine() {
        gameEngine = Transfer.getImpl(IGameEngineFactoryApi.class)
                .getEngine(getLifecycle(), getGameId(), viewModel.getGameRect());
        if (gameEngine != null) {
            PKJBridgeGameImpl pkjBridgeGame = new PKJBridgeGameImpl();
            pkjBridgeGame.setLoadingCallback(viewModel);
            gameJBridge = GameJBridge.newInstance((BaseSupportActivity) getActivity(), this, getGameId(), pkjBridgeGame,
                    new IJsGameDataCallback() {
                        @NotNull
                        @Override
                        public List<Long> getUidList() {
                            // Builds a new list holding only the current target uid on every call.
                            List<Long> list = new ArrayList<>();
                            list.add(viewModel.getTargetUid());
                            return list;
                        }
                    },
                    gameEngine.getJBridgeCallback());

            gameEngine.addMsgCallback(gameJBridge);

            if (Transfer.getImpl(IUlinkGame.class).isUlinkGame(getGameId())) {
                SLog.info(TAG, "loadNativeKxdJs=%s", getGameId());
                gameEngine.setPreloadJs(Transfer.getImpl(IUlinkGame.class).getNativeKxdJsString());
            }
        }
    }

    /**
     * A null engine quits with type 2. With an engine but an empty URL, nothing is attached or
     * started, and the shade stays until something else hides it.
     */
    private void joinGame() {
        SLog.info(TAG, "joinGame url = " + gameUrl);
        initGameEngine();

        if (gameEngine == null) {
            SLog.info(TAG, "[joinGame] null game engine");
            quitGame(2);
        } else if (!StringUtils.isEmpty(gameUrl)) {
            try {
                gameView = gameEngine.getGameView();//ui上需要addview,需要获取view

                if(gameView != null) {
                    // The view is fetched before startGame so an engine that already has one can
                    // have it attached at once.
                    attachGameView(true);
                }
                // onGamePageReady removes the shade. onEngineStart with a failure quits with type
                // 15, which force-quits through the view model.
                gameEngine.startGame((BaseSupportActivity)getActivity(), gameUrl, new IEngineStartCallback() {
                    @Override
                    public void onGamePageReady() {
                        hideShadeView();
                    }
                    @Override
                    public void onEngineStart(boolean success) {
                        if(!success) {
                            quitGame(15);
                        }
                    }
                });

                // Fetched again after startGame. A null result now decides the type 2 quit, and a
                // view that is already attached makes the non-forced attach return early.
                gameView = gameEngine.getGameView();

                if (gameView != null) {
                    attachGameView(false);

                    // The load timer and the join request start only when a game view exists.
                    viewModel.startGameLoadTimer();
                    viewModel.startJoinGame();
                } else {
                    SLog.info(TAG, "[joinGame] null game view");
                    quitGame(2);
                }
            } catch (Throwable e) {
                shadeView.setVisibility(View.GONE);
                shadeView.setImageDrawable(null);
                SLog.error(TAG, "joinGame error = " + e);
            }
        }
    }

    /**
     * Set by onPreludeReady, which the view model's loading LiveData triggers.
     */
    private boolean isPreludeEnded = false;

    /**
     * Needs the loading flag, a visible root (alpha exactly 1) and a live bridge. Both
     * onPreludeReady and setGameVisible call it, so whichever of them comes second sends the ready
     * signal. The call is not latched, so each qualifying call notifies the bridge again.
     */
    private void notifyGameReadyIfVisible() {
        if(isPreludeEnded && isGameVisible() && gameJBridge != null) {
            gameJBridge.getGameStatusCallback().onPKGameReady();
        }
    }

    /**
     * Loads the view model's background URL for gameId, using getShadeDrawableRes as placeholder
     * and error image. It reads gameId and viewModel, so it has to run after initData.
     * onDestroyView also calls it.
     */
    private void showShadeView() {
        shadeView.setVisibility(View.VISIBLE);
        String bgUrl = viewModel.getBackgroundImgUrl(gameId);
        SLog.info(TAG, "[showShadeView] bgUrl: %s", bgUrl);
        Images.with(this).load(bgUrl).placeholder(getShadeDrawableRes()).error(getShadeDrawableRes()).into(shadeView);
    }

    /**
     * Subclasses can override this to change the fallback shade image.
     */
    protected int getShadeDrawableRes() {
        return R.drawable.game_pk_matching_bg;
    }

    protected void hideShadeView() {
        SLog.debug(TAG, "[hideShadeView]");
        shadeView.setVisibility(View.GONE);
        shadeView.setImageDrawable(null);
    }

    /**
     * Null arguments leave gameId and gameUrl null and needPop false. A missing KEY_NEED_POP also
     * reads as false.
     */
    private void initGameValue(Bundle arguments) {
        if(arguments != null) {
            gameId = arguments.getString(KEY_GAME_ID);
            String url = arguments.getString(KEY_URL_KEY);
            SLog.info(TAG, "[initGameValue] url: %s", url);
            gameUrl = url;
            needPop = arguments.getBoolean(KEY_NEED_POP);
        }
    }

    /**
     * Ignored once quitting has begun. If the game is already in its result state it quits with
     * type 3 without asking. Otherwise it asks through the operation dialog, and on confirm it
     * reports the quit, quits with type 4 and then calls onPKCallNotify with null.
     */
    @OnClick(R.id.game_track_pkgame_quit_btn)
    void onQuitClick() {
        if (isQuitting) {
           SLog.info(TAG, "[onQuitClick] is finishing");
           return;
        }

        if (viewModel.isGameInResult()) {
            quitGame(3);
            return;
        }

        showOperationDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Transfer.getImpl(IGameLinkProvider.class).reportQuitGame();
                quitGame(4);
                Transfer.getImpl(IPKGameCallApi.class).onPKCallNotify(null);
            }
        });
    }

    /**
     * Inflates the gift layer on first use and gives the view its root. It returns null only if
     * the stub was already null before any inflation.
     */
    public GiftAnimationView getGiftAnimationView() {
        if(giftAnimView == null && mGiftAnimStub != null) {
            giftAnimRootView = (RelativeLayout)mGiftAnimStub.inflate();
            giftAnimView = (GiftAnimationView)giftAnimRootView.findViewById(R.id.gift_anim_view);
            giftAnimView.setRootView(giftAnimRootView);
            mGiftAnimStub = null;
        }
        return giftAnimView;
    }

    /**
     * anim_type is checked as a GameAnimType combination. TO_MY with MO plays the Mo animation,
     * TO_MY with DOU shakes the root 1.5 s later for 3 s, and FROM_MY plays the prop effect. The
     * gift then flies between the two top-bar points (index 0 is the sender, 1 the receiver). info
     * and receiveGift must be non-null.
     */
    @Override
    public void showAnims(long from, long to, GiftInfo info, ReceiveGift receiveGift, int anim_type) {
        SLog.debug(TAG, "onSendGift,from uid:%d, to uid:%d",  from, to);
        if (mTopBar == null) {
            return;
        }

        if(GameAnimType.matchesCombined(anim_type, GameAnimType.TO_MY, GameAnimType.MO_ANIM)) {
            getGiftAnimationView().startPKMoAnim();
        } else if(GameAnimType.matchesCombined(anim_type, GameAnimType.TO_MY, GameAnimType.DOU_ANIM)) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRotateAnim(mRootView, 15, 3000l);
                }
            }, 1500l);
        }

        if (GameAnimType.containsAnim(anim_type, GameAnimType.FROM_MY)) {
            showPropEffect(info);
        }

        Point[] rankPoints = mTopBar.getGiftPoints(from, to);
        int avatarWidth = getResources().getDimensionPixelSize(R.dimen.game_pk_head_size);
        if (rankPoints != null) {
            // The magic emotion is shown when TO_MY is combined with either MO_ANIM or DOU_ANIM,
            // the same two cases handled above.
            boolean showMagicEmotion = GameAnimType.containsAnyAnim(anim_type, GameAnimType.TO_MY, new GameAnimType[]{GameAnimType.MO_ANIM, GameAnimType.DOU_ANIM});
            MagicEmotion magicEmotion = viewModel.getMagicEmotion(info.propsId);
            getGiftAnimationView().playGiftAnim(rankPoints[0], rankPoints[1], info, receiveGift.diamondBonus, avatarWidth, showMagicEmotion, magicEmotion);
        }
    }

    @Override
    public void onPKGameInfoArrive(long fromUid, long toUid) {
        SLog.info(TAG, "onPKGameInfoArrive, target uid:" + toUid);
        if (mTopBar != null) {
            mTopBar.setUid(fromUid, toUid);
        }
    }

    /**
     * There are 26 keyframes: 0, then -rotation and +rotation alternating 12 times, then 0, which
     * gives 25 intervals. With rotation 15 and time 3000 ms, the view swings between -15 and +15
     * degrees about every 120 ms and ends level.
     */
    private void startRotateAnim(View view, float rotation, long time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -rotation, rotation, -rotation, rotation,
                                                        -rotation, rotation, -rotation, rotation, -rotation, rotation,
                                                        -rotation, rotation, -rotation, rotation, -rotation, rotation,
                                                        -rotation, rotation, -rotation, rotation, -rotation, rotation,
                                                        -rotation, rotation, 0f);
        animator.setDuration(time);
        animator.start();
    }

    /**
     * Statistics are recorded on every call, even repeats, because the guard comes after them.
     * Types 2, 3, 4 and 15 force-quit through the view model, type 10 only shows a centered toast,
     * and other types do neither. The bridge gets the exit notice and is cleared. The engine is
     * told to quit into pk_root_view, using the child fragment manager only while the fragment is
     * added, and its callback then handles navigation.
     */
    public void quitGame(int quitType) {
        SLog.info(TAG, "[quitGame] type: %d, isFinished: %b ，myUid: %d, targetUid %d, gameId: %s, roomId: %s",
                quitType, isQuitting, Transfer.getImpl(ILogin.class).getMyUid(), viewModel.getTargetUid(), getGameId(), viewModel.getRoomId());
        PKGameStatics.getInstance().quitGame(quitType);
        if (isQuitting) {
            return;
        }

        isQuitting = true;
        switch (quitType) {
            case 2:
            case 3:
            case 4:
            case 15:
                viewModel.forceQuit();
                break;
            case 10:
                ToastUtil.showCenteredToast("进入游戏失败");
                break;
            default:
                break;
        }

        if (gameJBridge != null) {
            gameJBridge.getGameStatusCallback().onPKGameExit();
            gameJBridge = null;
        }

        if (gameEngine != null) {
            gameEngine.quitGame(R.id.pk_root_view, isAdded() ? getChildFragmentManager() : null, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isSuccess) {
                    onQuitGameCallback();
                    return null;
                }
            });
            gameEngine = null;
        }
    }

    /**
     * Clears the target's fake info card first. If the previous fragment is neither the result
     * page nor the match page, it is shown again and this fragment's class becomes the return
     * target. If the result page cannot be shown, popTo runs with the inclusive flag true. For
     * example, with a PKMatchFragment before this one, a failed result call pops back past the
     * match page as well.
     */
    private void onQuitGameCallback() {
        SLog.info(TAG, "[onQuitGameCallback]");
        dealFakeInfoCard2();

        ISupportFragment backToHomeFragment = getPreFragment();
        if (!(backToHomeFragment instanceof PKGameResultFragment) && !(backToHomeFragment instanceof PKMatchFragment)) {
            showFragment(getPreFragment());
            backToHomeFragment = this;
        }

        // Passes 2 to the result flow when the path API reports a match path, and 1 otherwise.
        int gamePath = Transfer.getImpl(IGamePathApi.class).isMatchPath() ? 2 : 1;
        if (!Transfer.getImpl(IGame.class).toGameResult(this, backToHomeFragment.getClass(), gamePath)) {
            SLog.info(TAG, "[quitGame] can not show result, pop");
            popTo(backToHomeFragment.getClass(), true);
        }

        SLog.debug(TAG, "[quitGame] gamePath: %s",  Transfer.getImpl(IGamePathApi.class).gamePathString());
    }

    /**
     * Removes the game view from any ViewGroup parent, so a later attachGameView, which needs
     * getParent() to be null, can add it again.
     */
    private void detachGameView() {
        if (gameView != null) {
            ViewParent parent = gameView.getParent();
            if(parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(gameView);
            }
        }
    }

    private void dealFakeInfoCard2() {
        //清除缓存假信息卡片json
        Transfer.getImpl(IImGame.class).dealFakeInfoCard(viewModel.getTargetUid());
    }

    /**
     * Drops null emotions and ones with a sendTime of 0 before queuing any animation.
     */
    @Override
    public void onWerewolfSendEmotionNotification(RoomEmotion roomEmotion, RoomEmotionConfig config, boolean isLeft) {
        SLog.debug(TAG, "onWerewolfSendEmotionNotification uid: %d", roomEmotion != null ? roomEmotion.sendTime : 0L);
        if (roomEmotion == null || roomEmotion.sendTime == 0l) {
            return;
        }
        showEmotionAnim(roomEmotion, config, isLeft);
    }

    /**
     * Queues the emotion on the left or right animator, as isLeft from the emotion LiveData
     * decides.
     */
    private void showEmotionAnim(RoomEmotion roomEmotion, RoomEmotionConfig config, boolean isLeft) {
        SLog.debug(TAG, "showEmotionAnim");
        if(isLeft) {
            mLeftAnim.enqueueEmotion(roomEmotion, config);
        } else {
            mRightAnim.enqueueEmotion(roomEmotion, config);
        }
    }

    /**
     * Both volume keys return true and are not passed to the super implementation. Every other key
     * goes to super.
     */
    @Override
    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                showVolumeView(true);
                SLog.debug(TAG, "KEYCODE_VOLUME_UP");
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                showVolumeView(false);
                SLog.debug(TAG, "KEYCODE_VOLUME_DOWN");
                return true;
            default:
                return super.dispatchKeyDown(keyCode, event);
        }
    }

    /**
     * The first press only creates the view, centered horizontally and 15 dp from the top, without
     * calling setGameVolume. Later presses show it and change the game volume. Either way the
     * auto-hide restarts.
     */
    private void showVolumeView(boolean isVolumeUp) {
        if (volumeView == null) {
            volumeView = new PKGameVolumeView(getContext());
            volumeView.setClickable(true);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, DimensionUtil.dipToPx(15f),0 , 0);
            mRootView.addView(volumeView, params);
        } else {
            volumeView.setVisibility(View.VISIBLE);
            volumeView.setGameVolume(isVolumeUp);
        }

        scheduleHideVolumeView();
    }

    /**
     * Reuses one runnable, removing it before posting it again 3000 ms later, so every key press
     * or touch restarts the countdown. For example, a press at 0 s and a touch at 2 s hide the
     * view at 5 s.
     */
    private void scheduleHideVolumeView(){
        if(hideVolumeRunnable != null) {
            TaskScheduler.getMainHandler().removeCallbacks(hideVolumeRunnable);
        }

        if (hideVolumeRunnable == null) {
            hideVolumeRunnable = new Runnable() {
                @Override
                public void run() {
                    hideVolumeView();
                }
            };
        }
        TaskScheduler.getMainHandler().postDelayed(hideVolumeRunnable, 3000);
    }

    private void hideVolumeView(){
        if (volumeView != null) {
            volumeView.setVisibility(View.GONE);
        }
    }

    /**
     * The view model's volume-touch LiveData triggers this.
     */
    @Override
    public void onVolumeViewTouch() {
        scheduleHideVolumeView();//再等3s关闭
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Acts only while the fragment is visible to its support stack. Prop 250032 plays the Mo
     * animation and 250033 shakes the root after 1.5 s. Other ids do nothing.
     */
    @Override
    public void onLivingGiftCallback(long propId) {
        if(isSupportVisible2()) {
            if(propId == 250032) {
                getGiftAnimationView().startPKMoAnim();
            } else if(propId == 250033) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRotateAnim(mRootView, 15, 3000l);
                    }
                }, 1500l);
            }
        }
    }

    /**
     * The version stub is inflated on the first event only. A null version leaves the inflated
     * label's default text.
     */
    @Override
    public void onPKGameH5VersionInfo(String h5Version) {
        if(mH5VersionStub != null) {
            LinearLayout inflate = (LinearLayout)mH5VersionStub.inflate();
            TextView version = (TextView) inflate.findViewById(R.id.version);
            if(h5Version != null) {
                version.setText(h5Version);
            }
            mH5VersionStub = null;
        }
    }

    /**
     * Returns if the stub binding is null. The stub is inflated only while the image is still
     * null, which stops a second inflation. Each event shows the image and restarts a 3000 ms hide
     * on mainHandler.
     */
    @Override
    public void onLivingAttacked() {
        SLog.info(TAG, "onLivingAttacked");
        if(mLivingBeAttackedToast == null) {
            return;
        }

        if(livingBeAttackedImage == null) {
            LinearLayout inflateView = (LinearLayout)mLivingBeAttackedToast.inflate();
            livingBeAttackedImage = (ImageView)inflateView.findViewById(R.id.living_be_attacked_toast);
        }

        if(hideBeAttackedRunnable == null) {
            hideBeAttackedRunnable = new Runnable() {
                @Override
                public void run() {
                    livingBeAttackedImage.setVisibility(View.GONE);
                }
            };
        }

        if(livingBeAttackedImage != null) {
            livingBeAttackedImage.setVisibility(View.VISIBLE);
            mainHandler.removeCallbacks(hideBeAttackedRunnable);
            mainHandler.postDelayed(hideBeAttackedRunnable, 3000l);
        }
    }

    /**
     * Shows the game, then hides the previous fragment, which stays visible until this point.
     */
    @Override
    public void onPreludeEnd() {
        SLog.info(TAG, "onPreludeEnd");
        setGameVisible();
        hideFragment(getPreFragment());
    }

    /**
     * The alpha check lets the reveal run once, because only hideGameViewInitially sets alpha
     * below 1. It tells the view model, calls the subclass hook and schedules the back button for
     * 3 s later. The readiness check lies outside the check, so it also runs on later calls while
     * an engine exists.
     */
    private void setGameVisible() {
        if(mRootView.getAlpha() != 1) {
            mRootView.setAlpha(1.f);
            viewModel.notifyGameVisible();
            onGameViewShown();
            if (showBackViewRunnable != null) {
                mainHandler.postDelayed(showBackViewRunnable, 3000);
            }
            SLog.info(TAG, "[setGameVisible]");
        }

        if(gameEngine != null) {
            notifyGameReadyIfVisible();
        }
    }

    /**
     * An empty hook that subclasses can override to react when the game first becomes visible.
     */
    protected void onGameViewShown() {

    }

    /**
     * Visibility is tracked by the root's alpha, not by View visibility, and only an alpha of
     * exactly 1 counts.
     */
    private boolean isGameVisible() {
        return mRootView.getAlpha() == 1;
    }

    private Runnable showBackViewRunnable = new Runnable() {
        @Override
        public void run() {
            showBackView();
        }
    };

    protected void showBackView() {
        mBackView.setVisibility(View.VISIBLE);

    }

    /**
     * Alpha 0, rather than GONE, keeps the root laid out, so the attached game view can load while
     * unseen.
     */
    private void hideGameViewInitially() {
        mRootView.setAlpha(0.f);
    }

    /**
     * Payloads come as positional arrays whose indexes must match what the view model posts. Gifts
     * are [fromUid, toUid, GiftInfo, ReceiveGift, animType], players are [fromUid, toUid] and
     * emotions are [RoomEmotion, config, isLeft]. All observers are bound to this fragment's
     * lifecycle.
     */
    private void observeViewModel() {
        SafeLiveData<Object[]> onGiftEvent = viewModel.getLiveData().getGiftEvent();
        onGiftEvent.observe(this, new Observer<Object[]>() {
            @Override
            public void onChanged(@Nullable Object[] params) {
                long mFromUid = (long) params[0];
                long mToUid = (long) params[1];
                GiftInfo giftInfo = (GiftInfo) params[2];
                ReceiveGift receiveGift = (ReceiveGift) params[3];
                int animType = (int) params[4];

                showAnims(mFromUid, mToUid, giftInfo, receiveGift, animType);
            }
        });

        SafeLiveData<Long[]> onPKGfameInfoArrive = viewModel.getLiveData().getPlayerUids();
        onPKGfameInfoArrive.observe(this, new Observer<Long[]>() {
            @Override
            public void onChanged(@Nullable Long[] uids) {
                onPKGameInfoArrive(uids[0], uids[1]);
            }
        });

        SafeLiveData<Object[]> onWerewolfSendEmotion = viewModel.getLiveData().getEmotionEvent();
        onWerewolfSendEmotion.observe(this, new Observer<Object[]>() {
            @Override
            public void onChanged(@Nullable Object[] objects) {
                RoomEmotion roomEmotion = (RoomEmotion) objects[0];
                RoomEmotionConfig config = (RoomEmotionConfig) objects[1];
                boolean isLeft = (boolean) objects[2];
                onWerewolfSendEmotionNotification(roomEmotion, config, isLeft);
            }
        });

        SafeLiveData<Object> onVolumeViewTouchEvent = viewModel.getLiveData().getVolumeTouch();
        onVolumeViewTouchEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                onVolumeViewTouch();
            }
        });

        SafeLiveData<Long> onLivingGiftEvent = viewModel.getLiveData().getLivingGiftUid();
        onLivingGiftEvent.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long giftId) {
                onLivingGiftCallback(giftId);
            }
        });
        SafeLiveData<String> onPKGameH5VersionEvent = viewModel.getLiveData().getH5Version();
        onPKGameH5VersionEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                onPKGameH5VersionInfo(s);
            }
        });

        SafeLiveData<Object> onLivingAttackedEvent = viewModel.getLiveData().getLivingAttacked();
        onLivingAttackedEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                onLivingAttacked();
            }
        });

        SafeLiveData<Object> onPreludeEndEvent = viewModel.getLiveData().getPreludeEnd();
        onPreludeEndEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                onPreludeEnd();
            }
        });

        SafeLiveData<Integer> onQuitGameEvent = viewModel.getLiveData().getExitType();
        onQuitGameEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer quitType) {
                // A null exit type is logged and ignored. Any other value goes to quitGame, which
                // ignores repeats.
                SLog.info(TAG, "[quitGame-onChanged] value: %d", quitType);
                if(quitType != null) {
                    quitGame(quitType);
                }
            }
        });

        SafeLiveData<String> onPreludeReadyEvent = viewModel.getLiveData().getLoading();
        onPreludeReadyEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The loading string itself is not used by onPreludeReady.
                onPreludeReady(s);
            }
        });
    }

    /**
     * Checks audio permission with false as the second argument. The result then sets the bottom
     * bar's mic state and is passed, with sid and microSubSid, to the audio channel join.
     */
    @Override
    public void onJoinChannelSuccess(long topSid, long subSid, final long sid, final long microSubSid) {
        Transfer.getImpl(IAudioPermission.class).checkAudioPermission(getContext(), false, new IAudioPermission.AudioPermissionCallback() {
            @Override
            public void onResult(boolean result) {
                setBottomBarVisible(result);
                SLog.info(TAG, "onJoinChannelSuccess sid:%d, subSid:%d,audioPermission:%s", sid, microSubSid, result);
                Transfer.getImpl(IPKGameLogicApi.class).joinAudioChannel(sid,microSubSid, result);
            }
        });
    }

    /**
     * Only logs. The runtime RECORD_AUDIO check runs on API 23 (M) and above, and lower versions
     * just log that the check was skipped.
     */
    private void logAudioPermission() {
        boolean audioPermisssion;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            audioPermisssion = Transfer.getImpl(IPermission.class).isGranted(getContext(), Manifest.permission.RECORD_AUDIO);
            SLog.info(TAG, "logAudioPermission audioPermisssion:%s", audioPermisssion);
        }else{
            SLog.info(TAG, "logAudioPermission android system is less 6.0");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Marks the PK view visible to the link provider and records Game as the latest chat
        // source. onSupportInvisible clears only the visibility flag.
        Transfer.getImpl(IGameLinkProvider.class).setPKViewVisible(true);
        Transfer.getImpl(IChatFrom.class).updateLastChatFrom(ChatFrom.Game);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Transfer.getImpl(IGameLinkProvider.class).setPKViewVisible(false);
    }

    /**
     * Sets the loading flag and tries the ready signal, which goes out now only if the root is
     * already visible.
     */
    public void onPreludeReady(String msg) {
        isPreludeEnded = true;
        notifyGameReadyIfVisible();
    }

    /**
     * Relays raw ulink data to the bridge's ulink callback. After quitGame clears the bridge, the
     * data is dropped.
     */
    @Override
    public void onUlinkReceiveData(@NotNull String data, @Nullable String gaid, @Nullable String kxd) {
        if (gameJBridge != null) {
            gameJBridge.getUlinkCallback().proxyReceiveHook(data, gaid, kxd);
        }
    }

    /**
     * Relays ulink state changes the same way, and they are likewise dropped once the bridge is
     * cleared.
     */
    @Override
    public void onUlinkStateChange(int state) {
        if (gameJBridge != null) {
            gameJBridge.getUlinkCallback().proxyStateHook(state);
        }
    }
}
