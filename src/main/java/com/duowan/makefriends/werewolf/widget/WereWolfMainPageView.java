/*
 * Builds the werewolf lobby page as a RelativeLayout. It inflates its layout and binds the fixed
 * views, then inflates the sections kept in ViewStubs through a chain of UI-thread tasks delayed
 * 100 to 200 ms; the steps of that chain depend on plan A or plan B. Taps on game entries go
 * through onClickGameType, which checks the model's forbidden list and a default lock, enforces a
 * 1500 ms gap through a static timestamp shared by all instances, and then asks WerewolfModel for
 * a room. Model and notification callbacks refresh the fight stats, task badge, they-playing list,
 * broadcast bar and a one-time popup ad; each of these updates only once its section exists. The
 * hosting screen calls onResume and onPause, and visibility changes start and stop a pool of
 * balloon views that rise on both sides.
 */
package com.duowan.makefriends.werewolf.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.addialog.WerewolfAdDialog;
import com.duowan.makefriends.addialog.WerewolfCommonAdLogic;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectTranslationY;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.MakeFriendsScrollView;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.oldaccountguide.OldAccountGuideLogic;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.WerewolfPersonInfoActivity;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfRookieManager;
import com.duowan.makefriends.werewolf.dialog.WerewolfCreateRoomDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfSearchRoomDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfShareDialog;
import com.duowan.makefriends.werewolf.mainpage.IWerewolfMainPage;
import com.duowan.makefriends.werewolf.mainpage.MainMeInfoView;
import com.duowan.makefriends.werewolf.mainpage.MainPageConfig;
import com.duowan.makefriends.werewolf.mainpage.Select12NormalDialog;
import com.duowan.makefriends.werewolf.mainpage.Select6NormalDialog;
import com.duowan.makefriends.werewolf.mainpage.Select9NormalDialog;
import com.duowan.makefriends.werewolf.mainpage.adapter.TheyPlayingListAdapter;
import com.duowan.makefriends.werewolf.mainpage.broadcast.MainPageBroadCastLogic;
import com.duowan.makefriends.werewolf.mainpage.broadcast.MainPageBroadcastView;
import com.duowan.makefriends.werewolf.mainpage.greenhandguide.GreenHandGuideLogic;
import com.duowan.makefriends.werewolf.mainpage.presenter.FollowRoomPresenter;
import com.duowan.makefriends.werewolf.mainpage.runaway.RunAwayLogic;
import com.duowan.makefriends.werewolf.nearbyroom.INearbyRoomCallback;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomActivity;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineFriendsActivity;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.MyTaskListActivity;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import me.kaede.tagview.Utils;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * The view implements the listener and callback interfaces itself, so this one object receives
 * clicks, touches, location, login, config, user-info and task-count events, and the hosting
 * screen drives it through IWerewolfMainPage's onResume and onPause.
 */
public class WereWolfMainPageView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, Animation.AnimationListener, LocationCallback.OnLocationUpdate, IWWCallback.IGameForbidden, IWWCallback.IMainPageCardChage, IWWCallback.ISpyUserInfo, IWWCallback.IWWWolfUserInfo, IWerewolfMainPage, MainPageConfig.ConfigChangeNotification, GreenHandGuideLogic.IShowGuide, INearbyRoomCallback.sendGetTurnsUserListCallBack, IWWUserCallback.IMyPriv, IWWUserCallback.IMyTaskPrivCount, NativeMapModelCallback.LoginNotificationCallback, NativeMapModelCallback.QueryInitInfoNotificationCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    /**
     * Shared banner image options: images are cached in memory but not on disk, and the same
     * default banner drawable shows while loading, on failure and for an empty URI.
     */
    public static final DisplayImageOptions WEREWOL_BANNER_IMAGE_OPT = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
            .showImageOnLoading(R.drawable.ww_werewolf_banner_default)
            .showImageOnFail(R.drawable.ww_werewolf_banner_default)
            .showImageForEmptyUri(R.drawable.ww_werewolf_banner_default)
            .build();
    public static final int WEREWOLF_TYPE = 0;
    public static final int SPY_TYPE = 1;
    public static final int GUARD_TYPE = 2;
    /**
     * Number of balloons kept rising on each side at once. startAnimateBalloons releases this many
     * per side, and each balloon that finishes releases one replacement on its own side, so the
     * count stays steady while animating.
     */
    private static final int BALLOON_LEFT_MAX_COUNT = 2;
    private static final int BALLOON_RIGHT_MAX_COUNT = 2;
    private final static String TAG = WereWolfMainPageView.class.getSimpleName();
    /**
     * Minimum gap in milliseconds between two accepted onClickGameType requests, measured with
     * SystemClock.uptimeMillis so it is unaffected by wall-clock changes.
     */
    private static final long JOIN_GAME_MIN_GAP = 1500;
    /**
     * Static, so the gap is shared by every instance and by all static callers of onClickGameType
     * rather than kept per view.
     */
    private static long lastJoinGameTime = 0;

    @BindView(R.id.rl_home_page_content_root)
    protected RelativeLayout mContentRoot;

    @BindView(R.id.scroll_view)
    protected MakeFriendsScrollView mScrollView;

    @BindView(R.id.game_enter_1)
    protected View mGameEnter1;
    /**
     * The three bound entries in the order initUIGameEnter labels them: index 0 gets the 6-player
     * title, index 1 the 9-player title and index 2 the uplevel title. Their ids map to the 6, 9
     * and 12 selection dialogs in onClick.
     */
    @BindViews({R.id.game_enter_2, R.id.game_enter_3, R.id.game_enter_4})
    protected WerewolfGameEnterView[] mGameEnters;
    @BindView(R.id.balloon_area)
    protected ViewGroup mBalloonArea;
    private MainModel mMainModel;
    private PersonModel mPersonModel;
    private RelationModel mRelationModel;
    /**
     * Undoes what init and the lazy sections set up. It drops the NotificationCenter registration
     * made in init and tears down the follow-room presenter and the they-playing adapter if they
     * were ever created. It also writes false to the old-account guide flag that
     * onAttachedToWindow sets to true.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        if (mFollowRoomPresenter != null) {
            mFollowRoomPresenter.onDestroy();
        }
        if (mTheyPlayingAdapter != null) {
            mTheyPlayingAdapter.onDestroy();
        }
        OldAccountGuideLogic.getInstance().saveJumpWerewolfMainPage(false);
    }
    /**
     * Ad popup callback built once in goAdConfigLogic. It is kept in this field so the object
     * handed to the ad logic through weakPoxy stays referenced for as long as the view lives.
     */
    private ICallBackTemplate.IP5<Boolean, String, String, Boolean, Boolean> mOnAdDialogCallBack;
    private ICallBackTemplate.IP1<MainPageBroadCastLogic> mBroadCastRequestCb; // 跑马灯
    /**
     * Each row is {normal image, locked image} for one entry; getImageRes picks the row from the
     * game mode and the column from the forbidden flag. The first four rows have 0 as their locked
     * image, so a forbidden mode mapped to one of them resolves to 0 and no image is set.
     */
    private final static int[][] GAME_ENTER_RES = {
            {
                    R.drawable.werewolf_game_double_prophet,
                    0
            },
            {
                    R.drawable.werewolf_game_four_hunter,
                    0
            },
            {
                    R.drawable.ww_werewolf_game_9,
                    0
            },
            {
                    R.drawable.ww_werewolf_game_9_happy,
                    0
            },
            {
                    R.drawable.ww_werewolf_game_12_normal,
                    R.drawable.ww_werewolf_game_12_normal_lock
            },
            {
                    R.drawable.ww_werewolf_game_12_pro,
                    R.drawable.ww_werewolf_game_12_pro_lock
            }
    };
    @BindView(R.id.werewolf_game_total)
    protected TextView mGameTotal;
    @BindView(R.id.werewolf_game_win_rate)
    protected TextView mGameWinRate;
    private View mWerewolfTasksystemArea;
    private ImageView mTaskSystemIcon;
    private TextView mTaskUnRead;
    private GuardGameEnterView mSpyEnter;
    private GuardGameEnterView mGuardEnter;
    private MainPageBroadcastView mMainPageBroadcastView;

    private LinearLayoutManager mLayoutManager;
    private RecyclerView mTheyPlayList;
    /**
     * Uids shown in the they-playing list whose base info PersonModel did not yet hold.
     * updateUITheyPlaying refills this list, and onUserBaseInfoFetchedNotification removes entries
     * as the info arrives, refreshing the list for each entry it removes.
     */
    private List<Long> mRequestUids = new ArrayList<>();
    private FollowRoomPresenter mFollowRoomPresenter;
    private TheyPlayingListAdapter mTheyPlayingAdapter;
    private View mMainPageBroadcastViewPlaceHolder;
    private Image.LoadImageControl mImageCtlTaskSystemIcon;
    @BindView(R.id.main_me_info_view)
    MainMeInfoView mainMeInfoView;
    /**
     * Set once the turns user list has been requested after a successful location fix, so only
     * that first request passes true as its second argument.
     */
    private boolean mRequestedAfterLocation;
    /**
     * The mRunnable* fields hold the delayed init and refresh tasks. Each Delay method creates its
     * task only when the field is null, and most tasks null their own field when they run, so a
     * later call builds and schedules a fresh one.
     */
    private Runnable mRunnableRefreshGameData;
    private Runnable mRunnableInitUISearch;
    private Runnable mRunnableInitUITheyPlaying;
    private View mMoreHappyArea;
    private View mBottomArea;
    private Runnable mRunnableInitUIMoreHappy;
    private Runnable mRunnableInitUIMainPageBroadCast;
    private Runnable mRunnableInitUITaskSystem;
    private Runnable mRunnableRefreshTaskUnRead;
    /**
     * 1 selects plan A and 2 selects plan B. The plan decides whether the task-system and
     * they-playing sections are built and which bottom stub is inflated; the constructors that
     * take neither an attribute nor an explicit plan leave it at 1.
     */
    private int mPlan = 1;

    public WereWolfMainPageView(Context context) {
        this(context, null);
    }

    /**
     * XML inflation enters here with plan 1; a plan attribute, if one is set, overrides it in the
     * main constructor.
     */
    public WereWolfMainPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public WereWolfMainPageView(Context context, int plan) {
        this(context, null, plan);
    }

    /**
     * Java runs every field initializer after super() and before this body, including those
     * declared further down such as the balloon pools and bounds and mRequestMainPagePopupAd, so
     * init() can already use them. The attribute loop runs after mPlan is assigned: with plan 2
     * passed in code but "A" in XML, the attribute wins and mPlan ends as 1.
     */
    public WereWolfMainPageView(Context context, AttributeSet attrs, int plan) {
        super(context, attrs);
        mPlan = plan;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.WereWolfMainPageView, 0, 0);
        // getIndexCount counts only the attributes actually set, so without a plan attribute the
        // loop runs zero times and the constructor argument stands.
        int cnt = typedArray.getIndexCount();
        for (int i = 0; i < cnt; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // Index 0 of the WereWolfMainPageView styleable is read as the plan string.
                case 0:
                    String plan0 = typedArray.getString(attr);
                    setPlan(plan0);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray is recycled before init(), which does not read it.
        typedArray.recycle();
        init(context);
    }

    private void setPlan(String plan0) {
        // "A" maps to plan A (1); any other string, such as "B", maps to plan B (2).
        mPlan = plan0.equals("A") ? 1 : 2;
    }

    private void init(Context context) {
        mMainModel = MakeFriendsApplication.instance().getModel(MainModel.class);
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        LayoutInflater.from(context).inflate(R.layout.ww_werewolf_main_page_view, this);
        NotificationCenter.INSTANCE.addObserver(this);
        ButterKnife.bind(this);
        initUIWerewolfFightDataArea();
        if (isPlanA()) {
            initUITasksystemAreaDelay();
        }
        initScrollView();
        initUIGameEnter();
        initUIMoreHappyDelay();
        // Fills the total and win-rate text at once from whatever fight history the model already
        // holds; onGetGameUserInfo later overwrites it with fresh data.
        updateViewWerewolfData(WerewolfModel.instance.getMyFightHistory());
        MainPageConfig.getInstance().downloadConfig();
        GreenHandGuideLogic.getInstance();
        RunAwayLogic.getInstance();
        // Tries the popup ad now in case the user is already logged in; otherwise
        // onLoginSucceccedNotification tries again after login.
        goAdConfigLogic();
        WerewolfModel.instance.onInitDataWerewolfMianPage();
    }

    /**
     * The refresh runnable is created once and reused: on every resume, onResume posts it 1000 ms
     * later to reload fight data through getGameInfos.
     */
    private void initUIWerewolfFightDataArea() {
        mRunnableRefreshGameData = new Runnable() {
            @Override
            public void run() {
                getGameInfos();
            }
        };
        findViewById(R.id.werewolf_title_area).setOnClickListener(this);
    }

    /**
     * Registers a scroll listener whose four callbacks all do nothing.
     */
    private void initScrollView() {
        mScrollView = (MakeFriendsScrollView) findViewById(R.id.scroll_view);
        mScrollView.setOnScrollViewListener(new MakeFriendsScrollView.OnScrollListener() {
            @Override
            public void onScrollToTop() {

            }

            @Override
            public void onScrollToBottom() {

            }

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollY(int y) {

            }
        });
    }

    private void initUIGameEnter() {
        mGameEnter1.setOnClickListener(this);
        mGameEnter1.setOnTouchListener(this);
        // Converts the balloon bounds to pixels. The rise end goes from 0 to a translation 50 dp
        // above the balloon area's top, the left start range becomes 0 to 180 dp, and the right
        // range turns its 200 and 300 dp field values into pixels. After this step every balloon
        // bound field holds pixels.
        BALLOON_Y_END -= DimensionUtil.dpToPx(50, MakeFriendsApplication.getApplication());
        BALLOON_LEFT_AREA_TO = DimensionUtil.dpToPx(180, MakeFriendsApplication.getApplication());
        BALLOON_RIGHT_AREA_FROM = DimensionUtil.dpToPx(BALLOON_RIGHT_AREA_FROM, MakeFriendsApplication.getApplication());
        BALLOON_RIGHT_AREA_TO = DimensionUtil.dpToPx(BALLOON_RIGHT_AREA_TO, MakeFriendsApplication.getApplication());
        mGameEnters[0].setGameName(R.string.ww_6_people_title, -1);
        mGameEnters[1].setGameName(R.string.ww_9_people_title, -1);
        mGameEnters[2].setGameName(R.string.ww_uplevel_title, -1);
        // Every entry uses this view's click handler and the press-scale touch handler.
        for (WerewolfGameEnterView gameEnterView : mGameEnters) {
            gameEnterView.setOnClickListener(this);
            gameEnterView.setOnTouchListener(this);
        }
    }


    /**
     * First link of the lazy chain, 100 ms after construction. It builds the more-happy area; in
     * plan A the they-playing list follows 100 ms later and then the bottom area 100 ms after
     * that, while plan B goes straight from the more-happy area to the bottom area. The early
     * return stops a second call from rescheduling once the area exists.
     */
    private void initUIMoreHappyDelay() {
        if (mMoreHappyArea != null) return;
        if (mRunnableInitUIMoreHappy == null) {
            mRunnableInitUIMoreHappy = new Runnable() {
                @Override
                public void run() {
                    initUIMoreHappyArea();
                    mRunnableInitUIMoreHappy = null;
                    if (isPlanA()) {
                        initUITheyPlayingDelay();
                    } else {
                        afterInitUITheyPlaying();
                    }
                }
            };
        }
        TaskScheduler.runOnUIThread(MemoryHelper.weakPoxy(mRunnableInitUIMoreHappy), 100);
    }

    /**
     * The stub check covers a repeated run: ViewStub.inflate replaces the stub in the hierarchy,
     * so after the first inflate findViewById returns null and nothing is built twice. Both
     * entries start with only their intro text; updateViewSpyData and updateViewGuardData add the
     * fight-data line later.
     */
    private void initUIMoreHappyArea() {
        if (mMoreHappyArea != null) return;
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub_more_happy);
        if (viewStub != null) {
            mMoreHappyArea = viewStub.inflate();
            mGuardEnter = (GuardGameEnterView) mMoreHappyArea.findViewById(R.id.game_enter_guard);
            mGuardEnter.setUI(View.VISIBLE, R.drawable.ww_mainpage_gameenter_guard_bk, R.drawable.ww_guard_game_icon, R.string.ww_guard_fight_title);
            mGuardEnter.setOnClickListener(this);
            mGuardEnter.setOnTouchListener(this);
            mGuardEnter.setTexts(new int[]{R.string.ww_game_guard_intro});

            mSpyEnter = (GuardGameEnterView) mMoreHappyArea.findViewById(R.id.game_enter_spy);
            mSpyEnter.setUI(View.VISIBLE, R.drawable.ww_mainpage_gameenter_spy_bk, R.drawable.ww_spy_game_icon, R.string.ww_spy_fight_title);
            mSpyEnter.setOnClickListener(this);
            mSpyEnter.setOnTouchListener(this);
            mSpyEnter.setTexts(new int[]{R.string.ww_game_spy_intro});
        }
    }


    private void afterInitUITheyPlaying() {
        initUIBottomAreaDelay();
    }

    /**
     * Reached only in plan A. Once the list exists the call returns, so the chain does not
     * continue to the bottom area from here a second time.
     */
    private void initUITheyPlayingDelay() {
        if (mTheyPlayList != null) return;
        if (mRunnableInitUITheyPlaying == null) {
            mRunnableInitUITheyPlaying = new Runnable() {
                @Override
                public void run() {
                    // After inflating, the list asks for fresh users, fills itself at once from
                    // what NearbyRoomModel already holds, and only then continues the chain to the
                    // bottom area.
                    initUITheyPlaying();
                    mRunnableInitUITheyPlaying = null;
                    // 请求数据初始化UI
                    requestTurnsUserList();
                    updateUITheyPlaying();
                    afterInitUITheyPlaying();
                }
            };
        }
        TaskScheduler.runOnUIThread(MemoryHelper.weakPoxy(mRunnableInitUITheyPlaying), 100);
    }

    /**
     * Requires getContext() to be an Activity, because createInstance receives the cast context.
     */
    private void initUITheyPlaying() {
        if (mTheyPlayList != null) {
            return;
        }
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub_they_playing);
        if (viewStub != null) {
            WereWolfStatistics.reportClickEvent(83, 1);
            View view = viewStub.inflate();
            mTheyPlayList = (RecyclerView) view.findViewById(R.id.playing_list);
            View turnUserView = view.findViewById(R.id.change_other);
            turnUserView.setOnClickListener(this);
            turnUserView.setOnTouchListener(this);
            mTheyPlayList.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mTheyPlayList.setLayoutManager(mLayoutManager);
            mTheyPlayingAdapter = TheyPlayingListAdapter.createInstance((Activity) getContext());
            mTheyPlayList.setAdapter(mTheyPlayingAdapter);
            // Item 0 opens the online-friends page through onClickBntOnLine, which does nothing
            // while offline. Any other item follows that user into their room when inRoom is true,
            // recreating the presenter from the old one; otherwise it opens a chat with that uid.
            mTheyPlayingAdapter.setOnClickItem(new ICallBackTemplate.IP3<Integer, Long, Boolean>() {
                @Override
                public void onCallBack(Integer currentIndex, Long uid, Boolean inRoom) {
                    if (currentIndex == 0) {
                        WereWolfStatistics.reportClickEvent(84, 1);
                        onClickBntOnLine(getContext());
                    } else {
                        WereWolfStatistics.reportClickEvent(86, 1);
                        if (inRoom) {
                            mFollowRoomPresenter = FollowRoomPresenter.reCreateInstance(mFollowRoomPresenter, getContext(), uid);
                            mFollowRoomPresenter.start();
                        } else {
                            MsgUtil.visitMsgChat(getContext(), uid);
                        }
                    }
                }
            });
        }
    }

    /**
     * Plan A only. It is scheduled 200 ms after construction, independently of the 100 ms chain.
     */
    private void initUITasksystemAreaDelay() {
        if (mWerewolfTasksystemArea != null) return;
        if (mRunnableInitUITaskSystem == null) {
            mRunnableInitUITaskSystem = new Runnable() {
                @Override
                public void run() {
                    initUITasksystemArea();
                    mRunnableInitUITaskSystem = null;
                }
            };
        }
        TaskScheduler.runOnUIThread(MemoryHelper.weakPoxy(mRunnableInitUITaskSystem), 200);
    }

    /**
     * The touch listener only restyles mTaskSystemIcon and returns false, so the click listener
     * still gets the tap. The icon and badge are looked up before updateUITaskSystem runs, because
     * that method needs both.
     */
    private void initUITasksystemArea() {
        if (mWerewolfTasksystemArea != null) return;
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub_werewolf_tasksystem);
        if (viewStub != null) {
            mWerewolfTasksystemArea = viewStub.inflate();
            mWerewolfTasksystemArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    WereWolfStatistics.reportClickEvent(27, 1);
                    MyTaskListActivity.navigateFrom(view.getContext());
                }
            });
            mWerewolfTasksystemArea.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    YYImageUtils.setPressDownStyle(motionEvent, mTaskSystemIcon);
                    return false;
                }
            });
            mTaskSystemIcon = (ImageView) findViewById(R.id.werewolf_tasksystem_icon);
            mTaskUnRead = (TextView) findViewById(R.id.task_unread);
            updateUITaskSystem();
        }
    }

    /**
     * Does nothing until the task area is inflated. The area is hidden when the config has not
     * loaded or turns it off. Otherwise it uses the second configured image when the status
     * multiplier is above 1 and the first image in every other case, including when there is no
     * status.
     */
    private void updateUITaskSystem() {
        if (mWerewolfTasksystemArea != null) {
            MainPageConfig.JsonData data = MainPageConfig.getInstance().getJsonData();
            if (data == null || !data.taskSystemVisible) {
                mWerewolfTasksystemArea.setVisibility(View.GONE);
                return;
            }

            Types.SWerewolfTaskCountStatus statusInfo = WerewolfModel.instance.userModel().getTaskCountStatus();
            mWerewolfTasksystemArea.setVisibility(View.VISIBLE);
            if (statusInfo != null && statusInfo.multiplier > 1) {
                Image.LoadImageControl ctl = MainPageConfig.loadImageTaskSystem(mTaskSystemIcon, data.taskSystemImage2);
                // A new load replaces the previous one only when it returns a control; the
                // previous load is cancelled first, and the new control is kept for the next swap.
                if (ctl != null) {
                    cancelImageLoadTaskSystemIcon();
                    mImageCtlTaskSystemIcon = ctl;
                }
            } else {
                Image.LoadImageControl ctl = MainPageConfig.loadImageTaskSystem(mTaskSystemIcon, data.taskSystemImage);
                if (ctl != null) {
                    cancelImageLoadTaskSystemIcon();
                    mImageCtlTaskSystemIcon = ctl;
                }
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTaskUnRead.getLayoutParams();

            // The badge's left margin comes from the config, in dp, when the config sets one;
            // otherwise the margin from the layout stays.
            if (marginLayoutParams != null && data.redPointMarginLeftDP != null) {
                marginLayoutParams.leftMargin = Utils.dipToPx(getContext(), data.redPointMarginLeftDP);
                mTaskUnRead.setLayoutParams(marginLayoutParams);
            }

            // The badge count is the sum of ready tasks, ready boxes and friend coins. For
            // example, 60 + 30 + 15 = 105 shows "99+", 7 shows "7", and a total of 0, or no status
            // at all, hides the badge.
            int unReadCount = 0;
            if (statusInfo == null) {
                unReadCount = 0;
            } else {
                unReadCount = statusInfo.taskReadyCount + statusInfo.boxReadyCount + statusInfo.friendCoinCount;
            }
            String unReadCountStr = String.valueOf(unReadCount);
            if (unReadCount > 99) {
                unReadCountStr = "99+";
            }
            if (unReadCount <= 0) {
                mTaskUnRead.setVisibility(View.GONE);
            } else {
                mTaskUnRead.setText(unReadCountStr);
                mTaskUnRead.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isPlanA() {
        return mPlan == 1;
    }

    /**
     * Final link of the chain. The runnable picks the bottom stub by plan only when it runs, and
     * each init method returns early once mBottomArea exists.
     */
    private void initUIBottomAreaDelay() {
        if (mRunnableInitUISearch == null) {
            mRunnableInitUISearch = new Runnable() {
                @Override
                public void run() {
                    if (isPlanA()) {
                        initUIBottomAreaA();
                    } else {
                        initUIBottomAreaB();
                    }
                    mRunnableInitUISearch = null;
                }
            };
        }
        TaskScheduler.runOnUIThread(MemoryHelper.weakPoxy(mRunnableInitUISearch), 100);
    }

    /**
     * Plan A's bottom stub wires create-room, search, share and rule buttons, all inside the
     * inflated area.
     */
    private void initUIBottomAreaA() {
        if (mBottomArea != null) return;
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub_werewolf_bottomA);
        if (viewStub != null) {
            mBottomArea = viewStub.inflate();
            View view = mBottomArea.findViewById(R.id.werewolf_create_game_room); //创建房间
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
            view = mBottomArea.findViewById(R.id.werewolf_search_game_room_friend);//查找好友
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
            view = mBottomArea.findViewById(R.id.werewolf_tell_friends);//向好友推荐
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
            view = mBottomArea.findViewById(R.id.werewolf_game_rule);//游戏规则
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
        }
    }

    /**
     * Plan B's bottom stub adds nearby-room and online-friend buttons. The feedback, share and
     * rule views are looked up across the whole page rather than inside the stub and are made
     * visible here.
     */
    private void initUIBottomAreaB() {
        if (mBottomArea != null) return;
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub_werewolf_bottomB);
        if (viewStub != null) {
            mBottomArea = viewStub.inflate();
            View view = mBottomArea.findViewById(R.id.werewolf_create_game_room);
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
            view = mBottomArea.findViewById(R.id.werewolf_search_game_room_friend);
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
            view = mBottomArea.findViewById(R.id.werewolf_nearby_room);
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
            view = mBottomArea.findViewById(R.id.werewolf_onlinefriend);
            view.setOnClickListener(this);
            view.setOnTouchListener(this);

            view = findViewById(R.id.werewolf_feedback);
            view.setOnClickListener(this);
            view.setOnTouchListener(this);

            view = findViewById(R.id.werewolf_tell_friends);
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
            view.setVisibility(View.VISIBLE);

            view = findViewById(R.id.werewolf_game_rule);
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels any pending task-icon load and forgets its control; does nothing when no load is
     * held.
     */
    private void cancelImageLoadTaskSystemIcon() {
        if (mImageCtlTaskSystemIcon != null) {
            mImageCtlTaskSystemIcon.cancelLoad();
            mImageCtlTaskSystemIcon = null;
        }
    }

    /**
     * Pausing stops only the balloons; data requests already sent keep running.
     */
    @Override
    public void onPause() {
        stopAllAnimate();
    }

    /**
     * Each resume calls recoverLastGame, zeroes the user model's showing-dialog count, reloads
     * fight data 1000 ms later, restarts the balloons and asks for the run-away seal.
     */
    @Override
    public void onResume() {
        mainMeInfoView.onResume();
        WerewolfModel.instance.recoverLastGame();
        WerewolfModel.instance.userModel().mShowingDialogCount = 0;
        TaskScheduler.runOnUIThread(MemoryHelper.weakPoxy(mRunnableRefreshGameData), 1000);
        startAllAnimate();
        WerewolfModel.instance.sendGetRunAwaySeal();
    }

    /** Old main screen (main/MainActivity) hook once its window shows: this page starts its delayed areas itself in init(). */
    public void afterFirstShowWindow() {
    }

    /** Old main screen hook after the unread count changes: this page shows no message count (its title bar does). */
    public void updateMsgCountTip() {
    }

    /**
     * Offline, the call does nothing and shows no message; online, it opens the online-friends
     * page and reports the click. It is static and is also called from the they-playing list's
     * first item.
     */
    public static void onClickBntOnLine(Context context) {
        if (!NetworkUtils.isNetworkAvailable()) {
        } else {
            OnlineFriendsActivity.navigateFrom(context);
            WereWolfStatistics.reportClickEvent(70, 1);
        }
    }

    /**
     * Follows the same pattern; online, it also marks the nearby-room guide through
     * NearbyRoomModel.
     */
    public static void onClickBntNearBy(Context context) {
        if (!NetworkUtils.isNetworkAvailable()) {
        } else {
            NearbyRoomActivity.navigateFrom(context);
            NearbyRoomModel.markNearbyRoomGuide();
            WereWolfStatistics.reportClickEvent(69, 1);
        }
    }

    /**
     * Routes, by id, every click wired up in this view; any id not listed falls through and is
     * ignored.
     */
    @Override
    public void onClick(final View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.werewolf_game_rule: {   //游戏规则
                // The rule video opens only with a network; offline the tap does nothing.
                if (NetworkUtils.isNetworkAvailable()) {
                    WereWolfStatistics.reportClickEvent(2, 1);
                    WerewolfModel.showGameRuleWithVedio(getContext());
                }
                break;
            }
            case R.id.werewolf_tell_friends: {  //向好友推荐
                WerewolfShareDialog.showDialog(1);
                break;
            }
            case R.id.werewolf_create_game_room: {//创建房间
                WereWolfStatistics.reportClickEvent(28, 1);
                WerewolfCreateRoomDialog.showCreateRoomDialog(getContext());
                break;
            }
            case R.id.werewolf_search_game_room_friend:
                WereWolfStatistics.reportClickEvent(25, 1);
                WerewolfSearchRoomDialog.showDialog();
                break;

            case R.id.werewolf_nearby_room:
                onClickBntNearBy(v.getContext());
                break;

            case R.id.werewolf_onlinefriend:
                onClickBntOnLine(v.getContext());
                break;
            // Moves NearbyRoomModel to its next group and shows that group at once from cached
            // data, then requests the list so that onSendGetTurnsUserList can refresh it.
            case R.id.change_other: {
                WereWolfStatistics.reportClickEvent(87, 1);
                NearbyRoomModel.instance.moveGroup();
                updateUITheyPlaying();
                requestTurnsUserList();
                break;
            }
            // The first entry joins mode 2 directly, with no dialog; the guard and spy entries
            // further down use modes 200 and 100.
            case R.id.game_enter_1:
                onClickGameType(2, v);
                break;
            // Entries 2 to 4 become unclickable for 1500 ms after a tap; during that window
            // onTouch shows a too-frequent toast on press instead of scaling the view. The
            // 6-player dialog needs a FragmentActivity and receives a snapshot of the content view
            // as its background.
            case R.id.game_enter_2:
                WereWolfStatistics.reportClickEvent(79, 1);
                v.setClickable(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                    }
                }, 1500);
                if (getContext() instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = ((FragmentActivity) getContext());
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    showSelect6Dialog(fragmentActivity.getSupportFragmentManager(), contentView, true);
                    WereWolfStatistics.reportClickEvent(43, 1);
                }
                break;
            // The same lock, but restored through TaskScheduler on the UI thread instead of the
            // view's own post; the 9-player dialog checks the activity itself.
            case R.id.game_enter_3:
                WereWolfStatistics.reportClickEvent(80, 1);
                v.setClickable(false);
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                    }
                }, 1500);
                showSelect9Dialog();
                break;
            case R.id.game_enter_4:
                WereWolfStatistics.reportClickEvent(81, 1);
                v.setClickable(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                    }
                }, 1500);
                showSelect12Dialog();
                break;
            case R.id.game_enter_guard:
                onClickGameType(200, v);
                break;
            case R.id.game_enter_spy:
                onClickGameType(100, v);
                break;
            case R.id.werewolf_title_area:
                WerewolfPersonInfoActivity.navigateFrom(v.getContext(), SdkWrapper.instance().getMyUid());
                break;
        }
    }

    /**
     * Every id reaches the default branch. A press scales the view to 98% when it is clickable, or
     * shows a toast while a tap lock is on; release or cancel restores scale 1. Returning false
     * leaves the event to the normal click handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int vid = v.getId();
        switch (vid) {
            case R.id.game_enter_1:
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (v.isClickable()) {
                        v.setScaleX(0.98f);
                        v.setScaleY(0.98f);
                    } else {
                        MakeFriendsApplication.showToast(R.string.ww_room_lure_record_too_freq);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1.00f);
                    v.setScaleY(1.00f);
                }
                break;
        }
        return false;
    }

    /**
     * Posts a reload of the task counts 3000 ms later on the main handler, and every call posts
     * another run. A non-null status goes through onMyTaskPrivCount with an OK code, which
     * rebuilds the badge.
     */
    private void requestTaskSystem() {
        if (mRunnableRefreshTaskUnRead == null) {
            mRunnableRefreshTaskUnRead = new Runnable() {
                @Override
                public void run() {
                    Types.SWerewolfTaskCountStatus statusInfo = WerewolfModel.instance.userModel().getTaskCountStatus(true);
                    if (statusInfo != null) {
                        onMyTaskPrivCount(Types.TRoomResultType.kRoomResultTypeOk, statusInfo);
                    }
                }
            };
        }
        MakeFriendsApplication.instance().getMainHandler().postDelayed(MemoryHelper.weakPoxy(mRunnableRefreshTaskUnRead), 3000);
    }

    @Override
    public void onMyTaskPrivCount(Types.TRoomResultType code, Types.SWerewolfTaskCountStatus status) {
        if (code == Types.TRoomResultType.kRoomResultTypeOk) {
            updateUITaskSystem();
        }
    }

    @Override
    public void onMyPrivsUpdate() {

    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType resultType, Types.SWerewolfUserInfo res) {
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            if (res.uid == NativeMapModel.myUid()) {
                requestTaskSystem();
                updateViewWerewolfData(res);
            }
        }
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType resultType, Types.ESpyUserInfoGameType gametype, Types.SSpyUserInfo info) {
        if (gametype == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy) {
            if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
                if (info.uid == NativeMapModel.myUid()) {
                    updateViewSpyData(info);
                }
            }
        } else if (gametype == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard) {
            if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
                if (info.uid == NativeMapModel.myUid()) {
                    updateViewGuardData(info);
                }
            }
        }
    }

    private void updateViewSpyData(Types.SSpyUserInfo info) {
        if (info != null && mSpyEnter != null) {
            // The intro line comes first and the fight-data line second, formatted from the total
            // count and the win-rate string.
            String spyWinRate = getResources().getString(R.string.ww_game_fight_data, info.totalCount, WerewolfUserModel.getWinRateStr(info.winCount, info.totalCount));
            mSpyEnter.setTexts(new String[]{getResources().getString(R.string.ww_game_spy_intro), spyWinRate});
        }
    }

    private void updateViewGuardData(Types.SSpyUserInfo info) {
        if (info != null && mGuardEnter != null) {
            String guardWinRate = getResources().getString(R.string.ww_game_fight_data, info.totalCount, WerewolfUserModel.getWinRateStr(info.winCount, info.totalCount));
            mGuardEnter.setTexts(new String[]{getResources().getString(R.string.ww_game_guard_intro), guardWinRate});
        }
    }

    /**
     * Only the '%' character is shrunk to 0.6 of the text size; for a string such as "52%" the
     * span covers index 2 to 3, and "52" stays full size.
     */
    private void updateViewWerewolfData(Types.SWerewolfUserInfo info) {
        if (info != null) {
            mGameTotal.setText(String.valueOf(info.totalCount));
            String winRate = WerewolfUserModel.getWinRateStr(info.winCount, info.totalCount);
            int index = winRate.indexOf('%');
            Spannable span_str = new SpannableString(winRate);
            span_str.setSpan(new RelativeSizeSpan(0.6f), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mGameWinRate.setText(span_str);
        }
    }

    @Override
    public void onGameForbidden(List<Types.SWerewolfGameForbiddenInfo> listForbidden) {
    }

    @Override
    public void onMainPageCardChage(int wwIndex) {
    }

    @Override
    public void onShowGuide(int reason) {
    }

    /**
     * Once init info has been queried, fight data is reloaded and the turns list can be requested,
     * since requestTurnsUserList does nothing before that point.
     */
    @Override
    public void onQueryInitInfoNotification() {
        getGameInfos();
        requestTurnsUserList();
    }

    /**
     * The config can turn the task area on or off or change its images and badge margin, so the
     * area is redrawn from the new data.
     */
    @Override
    public void onConfigChangeNotification(MainPageConfig.JsonData json) {
        updateUITaskSystem();
    }

    @Override
    public void onLoginSucceccedNotification() {
        // A successful login gives a non-zero uid, which goAdConfigLogic requires before it asks
        // for the ad.
        goAdConfigLogic();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }

    /**
     * Refreshes the they-playing list only when the fetched uid was pending; remove returns false
     * for any other uid, so unrelated fetches cause no redraw.
     */
    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo sPersonBaseInfo) {
        if (sPersonBaseInfo != null) {
            if (mRequestUids.remove(sPersonBaseInfo.uid)) {
                mTheyPlayingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        OldAccountGuideLogic.getInstance().saveJumpWerewolfMainPage(true);
    }

    /**
     * Asks for the popup ad only when logged in (uid not 0) and not already asked. A reply with a
     * non-empty title clears the flag, so a later call asks again; an empty title leaves the flag
     * set. A present URL gets the web token parameters appended, and the dialog shows only while
     * the VLActivity is resumed, so getContext() must be a VLActivity.
     */
    private void goAdConfigLogic() {
        if (NativeMapModel.myUid() != 0 && !mRequestMainPagePopupAd) {//登录成功且第一次进入
            mRequestMainPagePopupAd = true;
            if (mOnAdDialogCallBack == null) {
                mOnAdDialogCallBack = new ICallBackTemplate.IP5<Boolean, String, String, Boolean, Boolean>() {
                    @Override
                    public void onCallBack(Boolean aBoolean, String title, String url, Boolean token, Boolean sesstion) {
                        if (!TextUtils.isEmpty(title)) {
                            mRequestMainPagePopupAd = false;
                            if (!TextUtils.isEmpty(url)) {
                                url = WebUtils.appendWebToken(url, "", token, sesstion, false);
                            }
                            VLActivity context = (VLActivity) getContext();
                            if (context != null && context.isMFActivityResumed()) {
                                WerewolfAdDialog.showDialog(context.getSupportFragmentManager(), title, url);
                            }
                        }

                    }
                };
            }
            //判断发请求给广告
            WerewolfCommonAdLogic.getInstance().isShowWerewolfMainPagePopupAd(MemoryHelper.weakPoxy(mOnAdDialogCallBack));
        }
    }

    /**
     * Declared here but initialized before init() runs, like every field initializer.
     */
    private boolean mRequestMainPagePopupAd = false; // 主页弹窗广告是否已经请求过

    /**
     * The page counts as visible only when both the changed view and this view are VISIBLE. For
     * example, an ancestor becoming VISIBLE while this view is GONE still counts as hidden and
     * stops the balloons.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // 检测可见
        boolean visible = visibility == View.VISIBLE && getVisibility() == VISIBLE;
        if (visible) {
            startAllAnimate();
            requestBroadCast();
            requestTurnsUserList();

        } else {
            stopAllAnimate();
        }
    }

    private void startAllAnimate() {
        startAnimateBalloons();
    }

    private void stopAllAnimate() {
        stopAnimateBalloons();
    }

    /**
     * The first call registers the callback and runs it once at once with the current data; later
     * calls only call tryRequest, which reaches the same callback when it finishes.
     */
    private void requestBroadCast() {
        if (mBroadCastRequestCb == null) {
            mBroadCastRequestCb = new ICallBackTemplate.IP1<MainPageBroadCastLogic>() {
                @Override
                public void onCallBack(MainPageBroadCastLogic mainPageBroadCastLogic) {
                    // The broadcast view is inflated, after 200 ms, only once data exists. Until
                    // then updateUIBroadCastArea does nothing, which is why
                    // initUIMainPageBroadCastArea updates again right after inflating.
                    if (mainPageBroadCastLogic.getBroadCastDatas() != null) {
                        initUIMainPageBroadCastAreaDelay();
                    }
                    updateUIBroadCastArea();
                }
            };
            MainPageBroadCastLogic.getInstance().callWhenRequestFinish(MemoryHelper.weakPoxy(mBroadCastRequestCb));
            mBroadCastRequestCb.onCallBack(MainPageBroadCastLogic.getInstance());
        }
        MainPageBroadCastLogic.getInstance().tryRequest();
    }

    private void initUIMainPageBroadCastAreaDelay() {
        if (mMainPageBroadcastView != null) return;
        if (mRunnableInitUIMainPageBroadCast == null) {
            mRunnableInitUIMainPageBroadCast = new Runnable() {
                @Override
                public void run() {
                    initUIMainPageBroadCastArea();
                    mRunnableInitUIMainPageBroadCast = null;
                }
            };
        }
        TaskScheduler.runOnUIThread(MemoryHelper.weakPoxy(mRunnableInitUIMainPageBroadCast), 200);
    }

    /**
     * The placeholder follows the broadcast view's visibility callback: it is VISIBLE while that
     * view is visible and GONE otherwise.
     */
    private void initUIMainPageBroadCastArea() {
        if (mMainPageBroadcastView != null) return;
        mMainPageBroadcastViewPlaceHolder = findViewById(R.id.broad_cast_area_place_holder);
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub_werewolf_broadcast);
        if (viewStub != null) {
            mMainPageBroadcastView = (MainPageBroadcastView) viewStub.inflate();
            mMainPageBroadcastView.setOnVisibleChange(new ICallBackTemplate.IP1<Boolean>() {
                @Override
                public void onCallBack(Boolean visible) {
                    if (visible) {
                        mMainPageBroadcastViewPlaceHolder.setVisibility(View.VISIBLE);
                    } else {
                        mMainPageBroadcastViewPlaceHolder.setVisibility(View.GONE);
                    }
                }
            });
        }
        updateUIBroadCastArea();
    }

    private void updateUIBroadCastArea() {
        if (mMainPageBroadcastView != null) {
            mMainPageBroadcastView.updateUI(MainPageBroadCastLogic.getInstance().getBroadCastDatas());
        }
    }

    /**
     * Reloads all four kinds of data, passing true to each model getter, and sends each non-null
     * result down the same path a live callback would take. Going through onGetGameUserInfo for
     * the werewolf data also schedules the task-count reload.
     */
    private void getGameInfos() {
        Types.SWerewolfUserInfo localwww = WerewolfModel.instance.getMyFightHistory(true);
        if (localwww != null) {
            onGetGameUserInfo(Types.TRoomResultType.kRoomResultTypeOk, localwww);
        }
        List<Types.SWerewolfGameForbiddenInfo> forbiddenInfos = WerewolfModel.instance.getForbiddenInfos(true);
        if (forbiddenInfos != null) {
            onGameForbidden(forbiddenInfos);
        }
        Types.SSpyUserInfo spyinfo = SpyModel.instance.getMyFightHistory(true);
        if (spyinfo != null) {
            updateViewSpyData(spyinfo);
        }
        Types.SSpyUserInfo guardinfo = GuardModel.instance.getMyFightHistory(true);
        if (guardinfo != null) {
            updateViewGuardData(guardinfo);
        }
    }

    // nullListResult is returned when no forbidden list is available
    public static boolean isForbidden(int type, boolean nullListResult) {
        // Logs the list as JSON on every call. A mode counts as forbidden when any non-null entry
        // has that gameMode; a null list returns nullListResult and logs an error, while an empty
        // list returns false.
        List<Types.SWerewolfGameForbiddenInfo> forbiddenInfos = WerewolfModel.instance.getForbiddenInfos();
        LogFacade.debug(TAG, "[isForbidden] type: %d, list: %s", type, JsonHelper.toJson(forbiddenInfos));
        if (forbiddenInfos == null) {
            LogFacade.error(TAG, "[isForbidden] null list");
            return nullListResult;
        }
        final int n = forbiddenInfos.size();
        for (int i = 0; i < n; i++) {
            Types.SWerewolfGameForbiddenInfo sGameForbiddenInfo = forbiddenInfos.get(i);
            if (sGameForbiddenInfo == null) {
                continue;
            }
            if (sGameForbiddenInfo.gameMode == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works like isForbidden but also shows the matching entry's notice text as a toast; a null
     * list counts as not forbidden and shows nothing.
     */
    public static boolean hitForbidden(int gameMode) {
        List<Types.SWerewolfGameForbiddenInfo> forbiddenInfos = WerewolfModel.instance.getForbiddenInfos();
        if (forbiddenInfos != null) {
            final int n = forbiddenInfos.size();
            for (int i = 0; i < n; i++) {
                Types.SWerewolfGameForbiddenInfo sGameForbiddenInfo = forbiddenInfos.get(i);
                if (sGameForbiddenInfo == null) {
                    continue;
                }
                if (sGameForbiddenInfo.gameMode == gameMode) {
                    MakeFriendsApplication.showToast(sGameForbiddenInfo.noticeText);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * While no forbidden list exists yet, this overload treats every mode as allowed.
     */
    public static boolean isForbidden(int type) {
        return isForbidden(type, false);
    }

    /** The 6-player entry dialog over a ready background; takeEffect blurs it first. */
    public static void show6EnterDialog(FragmentManager fragmentManager, Bitmap bkBitmap, boolean takeEffect) {
        Select6NormalDialog.showDialog(fragmentManager, bkBitmap, takeEffect);
    }

    /**
     * The bitmap is filled white before drawing because RGB_565 has no alpha, so areas the view
     * leaves uncovered come out white. A content view that is not yet laid out has width or height
     * 0, which makes createBitmap throw; the catch logs that and no dialog shows, and the same
     * catch covers running out of memory.
     */
    private static void showSelect6Dialog(FragmentManager fragmentManager, View bkView, boolean isWhiteTop) {
        try {
            Bitmap bitmap = null;
            if (bkView != null) {
                bitmap = Bitmap.createBitmap(bkView.getWidth(), bkView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);
                bkView.draw(canvas);
            }
            Select6NormalDialog.showDialog(fragmentManager, bitmap, isWhiteTop);
        } catch (Throwable e) {
            LogFacade.error(TAG, "showSelect6Dialog error:" + e.toString());
        }
    }

    /**
     * Shows only while the VLActivity is resumed; otherwise the tap does nothing beyond setting
     * the click lock.
     */
    private void showSelect9Dialog() {
        if (getContext() instanceof VLActivity) {
            VLActivity vlActivity = (VLActivity) getContext();
            if (vlActivity.isMFActivityResumed()) {
                try {
                    FragmentManager fragmentManager = vlActivity.getSupportFragmentManager();
                    Bitmap bitmap = null;
                    View bkView = vlActivity.findViewById(android.R.id.content);
                    if (bkView != null) {
                        bitmap = Bitmap.createBitmap(bkView.getWidth(), bkView.getHeight(), Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);
                        bkView.draw(canvas);
                    }
                    Select9NormalDialog.showDialog(fragmentManager, bitmap, 0.0f, 0.0f);
                } catch (Throwable e) {
                    LogFacade.error(TAG, "showSelect9Dialog error:" + e.toString());
                }
            }
        }
    }

    /**
     * Needs only a FragmentActivity and has no resumed check, unlike the 9-player dialog.
     */
    private void showSelect12Dialog() {
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            try {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                Bitmap bitmap = null;
                View bkView = fragmentActivity.findViewById(android.R.id.content);
                if (bkView != null) {
                    bitmap = Bitmap.createBitmap(bkView.getWidth(), bkView.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);
                    bkView.draw(canvas);
                }
                Select12NormalDialog.showDialog(fragmentManager, bitmap, 0.f, 0.f);
            } catch (Throwable e) {
                LogFacade.error(TAG, "showSelect12Dialog error:" + e.toString());
            }
        }
    }

    /**
     * Uses pos 0, which for mode 2 also reports the click.
     */
    public static boolean onClickGameType(int gameMode, View view) {
        return onClickGameType(gameMode, 0, view);
    }

    /**
     * Returns true when the tap was handled, either by a forbidden or lock toast or by a room
     * request, and false when there is no context, when the tap falls inside the gap, or for an
     * unknown mode. The view's own context wins over the current activity.
     */
    public static boolean onClickGameType(int gameMode, int pos, View v) {
        Context context = MakeFriendsApplication.instance().getCurrentActivity();
        if (v != null) {
            context = v.getContext();
        }
        if (context == null) {
            return false;
        }
        List<Types.SWerewolfGameForbiddenInfo> forbiddenInfos = WerewolfModel.instance.getForbiddenInfos();
        // The forbidden check runs before the time gap, so a forbidden mode shows its toast on
        // every tap without moving lastJoinGameTime.
        if (forbiddenInfos != null) {/* 此时判断是否禁房*/
            int n = forbiddenInfos.size();
            for (int i = 0; i < n; i++) {
                Types.SWerewolfGameForbiddenInfo sGameForbiddenInfo = forbiddenInfos.get(i);
                if (sGameForbiddenInfo == null) {
                    continue;
                }
                if (sGameForbiddenInfo.gameMode == gameMode) {
                    MakeFriendsApplication.showToast(sGameForbiddenInfo.noticeText);
                    return true;
                }
            }
        } else if (gameMode == 1 || gameMode == 5) {
            boolean isDefaultLock = MainPageConfig.isDefaultLock(1);
            if (isDefaultLock) {
                MakeFriendsApplication.showToast(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_unlock_for_win, 20));
                return true;
            }
        }
        // For example, with accepted taps at 10000 ms, a tap at 11000 ms gives 1000 < 1500 and
        // returns false, while a tap at 11600 ms passes.
        long time = SystemClock.uptimeMillis();
        if (time - lastJoinGameTime < JOIN_GAME_MIN_GAP) {
            return false;
        }
        // The time is stored before the mode switch, so an unknown mode that returns false still
        // starts a new gap.
        lastJoinGameTime = time;
        GreenHandGuideLogic.getInstance().onClickGameType(gameMode);
        // Each known mode forwards with its pos; modes 2, 3 and 9 report a click only for pos 0 or
        // 500, and modes 100 and 200 always report one.
        switch (gameMode) {
            case 0:
                sendGetGameRoom(0, pos);
                break;
            case 1:
                sendGetGameRoom(1, pos);
                break;
            case 2:
                sendGetGameRoom(2, pos);
                if (pos == 0) {
                    WereWolfStatistics.reportClickEvent(23, 1);
                }
                break;
            case 3:
                sendGetGameRoom(3, pos);
                if (pos == 500) {
                    WereWolfStatistics.reportClickEvent(47, 1);
                }
                break;
            case 5:
                sendGetGameRoom(5, pos);
                break;
            case 7:
                sendGetGameRoom(7, pos);
                break;
            case 8:
                sendGetGameRoom(8, pos);
                break;
            case 9:
                if (pos == 500) {
                    WereWolfStatistics.reportClickEvent(46, 1);
                }
                sendGetGameRoom(9, pos);
                break;
            case 100: {
                WereWolfStatistics.reportClickEvent(55, 1);
                sendGetGameRoom(100, pos);
            }
            break;
            case 200: {
                WereWolfStatistics.reportClickEvent(56, 1);
                sendGetGameRoom(200, pos);
            }
            break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Nothing is sent when checkGameIntroduce returns true. Modes 100 and 200 go through the proxy
     * request with 2 and 3 as its first argument; every other mode goes through the region request
     * with the mode unchanged.
     */
    public static void sendGetGameRoom(int gameMode, int pos) {
        if (!WerewolfRookieManager.instance().checkGameIntroduce(gameMode)) {
            if (gameMode == 100) {
                WerewolfModel.instance.sendGetGameRoomFromProxy(2, 0, pos);
            } else if (gameMode == 200) {
                WerewolfModel.instance.sendGetGameRoomFromProxy(3, 0, pos);
            } else {
                WerewolfModel.instance.sendGetGameRoomWithRegion(gameMode, pos);
            }
        }
    }

    /**
     * Nothing happens until SdkWrapper reports that init info has been queried;
     * onQueryInitInfoNotification calls this again at that point. The second argument is true
     * exactly once: on the first call after location has succeeded.
     */
    private void requestTurnsUserList() {
        if (SdkWrapper.instance().isInitInfoQueried()) {
            if (LocationLogic.getInstance().isLocationSuccess() && !mRequestedAfterLocation) {
                mRequestedAfterLocation = true;
                NearbyRoomModel.instance.getTurnsGetUserListRes(true, true);
            } else {
                NearbyRoomModel.instance.getTurnsGetUserListRes(true, false);
            }
        }
    }

    @Override
    public void onSendGetTurnsUserList(Types.TRoomResultType code, Types.STurnsGetUserListRes res) {
        // Only OK results redraw; the result object is not read because updateUITheyPlaying takes
        // the current group from NearbyRoomModel.
        if (code == Types.TRoomResultType.kRoomResultTypeOk) {
            updateUITheyPlaying();
        }
    }

    @Override
    public void onSendGetNearbyRoomCount(Types.TRoomResultType code, int count) {
        if (code == Types.TRoomResultType.kRoomResultTypeOk) {

        }
    }

    /**
     * Rebuilds the pending uids from the current group before handing the group to the adapter.
     * Nothing happens while the list section has not been inflated or while the group is null.
     */
    private void updateUITheyPlaying() {
        if (mTheyPlayingAdapter != null) {
            List<Types.STurnsPersionInfo> playingList = NearbyRoomModel.instance.getCurGroup();
            if (playingList != null) {
                mRequestUids.clear();
                for (Types.STurnsPersionInfo sTurnsPersionInfo : playingList) {
                    if (mPersonModel.getPersonBaseInfo(sTurnsPersionInfo.uid) == null) {
                        mRequestUids.add(sTurnsPersionInfo.uid);
                    }
                }
                mTheyPlayingAdapter.setItemDatas(playingList);
            }
        }
    }

    /**
     * Modes not listed, such as 2 or 7, return 0. For example, mode 5 forbidden reads
     * GAME_ENTER_RES[5][1], the locked image, while mode 8 forbidden reads row 0 column 1, which
     * is 0.
     */
    public static int getImageRes(int gameMode, boolean forbidden) {
        int res = 0;
        int cur = forbidden ? 1 : 0;
        switch (gameMode) {
            case 0:
                res = GAME_ENTER_RES[2][cur];
                break;
            case 1:
                res = GAME_ENTER_RES[4][cur];
                break;
            case 3:
                res = GAME_ENTER_RES[3][cur];
                break;
            case 5:
                res = GAME_ENTER_RES[5][cur];
                break;
            case 8:
                res = GAME_ENTER_RES[0][cur];
                break;
            case 9:
                res = GAME_ENTER_RES[1][cur];
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Without a config item it uses the built-in drawable and returns null, leaving the image
     * untouched when that drawable is 0; with an item it loads the item's open or close image.
     */
    public static Image.LoadImageControl loadImageWerewolfGameEnter(ImageView img, MainPageConfig.GameModeItem gameModeItem, int iDefaultRes, boolean netWorkFirst, int gameMode) {
        Image.LoadImageControl control = null;
        if (img != null) {
            if (gameModeItem == null) {
                int id = getImageRes(gameMode, isForbidden(gameMode));
                if (id != 0) {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(id);
                }
            } else {
                control = loadImageWerewolfGameEnter(img, gameModeItem.openimage, gameModeItem.closeimage, iDefaultRes, netWorkFirst, gameMode);
            }
        }
        return control;
    }

    /**
     * The close image is chosen when the mode is forbidden, and a missing forbidden list counts as
     * not forbidden. When the chosen image info is null nothing is loaded and null is returned.
     */
    public static Image.LoadImageControl loadImageWerewolfGameEnter(ImageView img, MainPageConfig.ImageInfo open, MainPageConfig.ImageInfo close, int iDefaultRes, boolean networkFirst, int gameMode) {
        Image.LoadImageControl loadImageControl = null;
        if (img != null) {
            MainPageConfig.ImageInfo imageInfo = open;
            if (isForbidden(gameMode)) {
                imageInfo = close;
            }
            if (imageInfo != null) {
                img.setVisibility(View.VISIBLE);
                loadImageControl = MainPageConfig.loadImageWerewolfGameEnter(img, imageInfo, iDefaultRes);
            }
        }
        return loadImageControl;
    }

    /**
     * A successful fix lets requestTurnsUserList send its one request with true as the second
     * argument.
     */
    @Override
    public void onLocationUpdateSuccess() {
        requestTurnsUserList();
    }

    @Override
    public void onLocationUpdateFail() {

    }

    // <editor-fold defaultstate="collapsed" desc="动画 Code">
    private List<ImageView> mIdleViews = new LinkedList<>();
    /**
     * Balloon pools: idle views and effects are reused, and mWorkingEffects holds the effects
     * currently running. The end listener moves a finished view and effect back to the idle lists.
     */
    private List<EffectTranslationY> mIdleEffects = new LinkedList<>();
    private List<EffectTranslationY> mWorkingEffects = new LinkedList<>();

    private Random mRandom = new Random();

    /**
     * All bounds hold pixels once initUIGameEnter has converted them; the left range starts at 0
     * and is never converted.
     */
    private int BALLOON_Y_END = 0;
    private int BALLOON_LEFT_AREA_FROM = 0; // 初始位置
    private int BALLOON_LEFT_AREA_TO = 0; // 初始位置
    private int BALLOON_RIGHT_AREA_FROM = 200; // 初始位置
    private int BALLOON_RIGHT_AREA_TO = 300; // 初始位置

    /**
     * Reuses an idle view when one is available; otherwise it creates a hidden view and appends it
     * to the balloon area, where it stays as a child for the life of this view.
     */
    private ImageView getBalloonView() {
        ImageView ret = null;
        if (!mIdleViews.isEmpty()) {
            ret = mIdleViews.remove(0);
        } else {
            ret = new ImageView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ret.setVisibility(View.GONE);
            mBalloonArea.addView(ret, -1, params);
        }
        return ret;
    }

    /**
     * New effects get their listeners once. The start listener shows the view. The end listener
     * hides it, returns the view and effect to the pools, detaches the view from the effect, and
     * releases one new balloon on the side stored in the tag: 1 is left and any other value is
     * right.
     */
    private EffectTranslationY getBalloonEffect() {
        EffectTranslationY ret = null;
        if (!mIdleEffects.isEmpty()) {
            ret = mIdleEffects.remove(0);
        } else {
            ret = new EffectTranslationY();
            ret.setIgnoreOriStatus(true);
            ret.setOnEffectStartListener(new ICallBackTemplate.IP1<Effect>() {
                @Override
                public void onCallBack(Effect effect) {
                    final View v = effect.getView();
                    if (v != null) {
                        v.setVisibility(View.VISIBLE);
                    }
                }
            });
            ret.setOnEffectEndListener(new ICallBackTemplate.IP1<Effect>() {
                @Override
                public void onCallBack(Effect effect) {
                    try {
                        ImageView v = (ImageView) effect.getView();
                        if (v != null) {
                            v.setVisibility(View.GONE);
                            mIdleViews.add(v);
                            mWorkingEffects.remove(effect);
                            mIdleEffects.add((EffectTranslationY) effect);
                            effect.setWeakView(null, false, false);
                            int type = (int) v.getTag();
                            if (type == 1) {
                                releaseLeftBalloons(1);
                            } else {
                                releaseRightBalloons(1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return ret;
    }

    /**
     * The range must have TO greater than FROM, or nextInt throws. For example, if the right
     * bounds convert to 400 and 600 px, nextInt(200) + 400 gives an x from 400 to 599; y is the
     * area's height, so the balloon starts at the bottom edge.
     */
    private PointF randRightXY() {
        return new PointF(mRandom.nextInt(BALLOON_RIGHT_AREA_TO - BALLOON_RIGHT_AREA_FROM) + BALLOON_RIGHT_AREA_FROM, mBalloonArea.getHeight());
    }

    /**
     * The left start is 0, so x is simply nextInt of the converted left width.
     */
    private PointF randLeftXY() {
        return new PointF(mRandom.nextInt(BALLOON_LEFT_AREA_TO - BALLOON_LEFT_AREA_FROM) + BALLOON_LEFT_AREA_FROM, mBalloonArea.getHeight());
    }

    /**
     * True between startAnimateBalloons and stopAnimateBalloons; both release methods check it
     * before launching anything.
     */
    private boolean mAnimateBalloon = false;

    /**
     * The flag makes repeated starts from onResume and onVisibilityChanged do nothing once
     * balloons are already running.
     */
    private void startAnimateBalloons() {
        if (!mAnimateBalloon) {
            mAnimateBalloon = true;
            releaseLeftBalloons(BALLOON_LEFT_MAX_COUNT); // 左边气球
            releaseRightBalloons(BALLOON_RIGHT_MAX_COUNT); // 右边气球
        }
    }

    /**
     * The flag is cleared first, so end callbacks that arrive during or after stopping return
     * views to the pools without launching replacements. The loop walks a copy because ending an
     * effect runs a listener that removes it from mWorkingEffects.
     */
    private void stopAnimateBalloons() {
        if (mAnimateBalloon) {
            mAnimateBalloon = false;
            if (!mWorkingEffects.isEmpty()) {
                List<EffectTranslationY> copy = new LinkedList<EffectTranslationY>();
                copy.addAll(mWorkingEffects);
                for (EffectTranslationY eff : copy) {
                    eff.stop();
                }
            }
        }
    }


    /**
     * Each balloon gets one of two images at random and a random x in the left range, then rises
     * from the bottom to BALLOON_Y_END over (nextInt(6) + 2) * 1000 ms, that is 2000 to 7000 ms; a
     * draw of 3 gives 5000 ms. Tag 1 marks it as left for the end listener.
     */
    private void releaseLeftBalloons(int count) {
        if (mAnimateBalloon) {
            for (int i = 0; i < count; i++) {
                ImageView iv = getBalloonView();
                if (mRandom.nextInt(2) == 0) {
                    iv.setImageResource(R.drawable.mainpage_left_area_balloon1);
                } else {
                    iv.setImageResource(R.drawable.mainpage_left_area_balloon2);
                }
                PointF xy = randLeftXY();
                iv.setTranslationX(xy.x);
                iv.setTranslationY(xy.y);
                EffectTranslationY eff = getBalloonEffect();
                eff.setRunRound_ms((mRandom.nextInt(6) + 2) * 1000);
                eff.setFrom(xy.y);
                eff.setTo(BALLOON_Y_END);
                eff.setWeakView(iv, false, false);
                iv.setTag(Integer.valueOf(1));
                mWorkingEffects.add(eff);
                eff.start();
            }
        }
    }

    /**
     * Mirrors releaseLeftBalloons with the right range, and tag 2 sends the replacement to the
     * right side.
     */
    private void releaseRightBalloons(int i) {
        if (mAnimateBalloon) {
            for (int j = 0; j < i; j++) {
                ImageView iv = getBalloonView();
                if (mRandom.nextInt(2) == 0) {
                    iv.setImageResource(R.drawable.mainpage_left_area_balloon1);
                } else {
                    iv.setImageResource(R.drawable.mainpage_left_area_balloon2);
                }
                PointF xy = randRightXY();
                iv.setTranslationX(xy.x);
                iv.setTranslationY(xy.y);
                EffectTranslationY eff = getBalloonEffect();
                eff.setRunRound_ms((mRandom.nextInt(6) + 2) * 1000);
                eff.setFrom(xy.y);
                eff.setTo(BALLOON_Y_END);
                eff.setWeakView(iv, false, false);
                iv.setTag(Integer.valueOf(2));
                mWorkingEffects.add(eff);
                eff.start();
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="气球动画 Anim Code">
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * These Animation.AnimationListener callbacks are empty; the balloons are driven by the
     * EffectTranslationY listeners instead.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    // </editor-fold>
}
