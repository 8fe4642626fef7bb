/*
 * Builds the head section of a werewolf-game main page: an auto-scrolling banner, two horizontal
 * user lists (game gods and nearby people), a game-zoo entry with a randomized player count, a
 * delayed task-system entry with an unread badge, and a gender-filter title. init inflates the
 * layout, fills each section from ViewStubs with placeholder items, then sends the first list and
 * task-count requests once SDK init info is available, either at once or from
 * onQueryInitInfoNotification. Ok results arriving through the implemented callback interfaces
 * rebuild the matching section. The host must forward onResume and onPause, while attach and
 * detach drive observer registration, adapter teardown and banner scrolling.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.RecyclerviewItemSpace;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.Banner;
import com.duowan.makefriends.main.data.BannerData;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.main.widget.AutoScrollViewPager;
import com.duowan.makefriends.main.widget.BannerPagerAdapter;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.mainpage.BStyle.activity.BGameGodActivity;
import com.duowan.makefriends.werewolf.mainpage.BStyle.activity.BGameZooActivity;
import com.duowan.makefriends.werewolf.mainpage.BStyle.activity.BNearbyPeopleActivity;
import com.duowan.makefriends.werewolf.mainpage.BStyle.adapter.GameGodListAdapterB;
import com.duowan.makefriends.werewolf.mainpage.BStyle.adapter.NearByPeopleListAdapterB;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BEmptyData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BGodMainData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BMoreData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BNearbyMainData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.dialog.GenderFiltrateDialog;
import com.duowan.makefriends.werewolf.mainpage.MainMeInfoView;
import com.duowan.makefriends.werewolf.mainpage.MainPageConfig;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.mainpage.presenter.FollowRoomPresenter;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.MyTaskListActivity;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.duowan.makefriends.werewolf.widget.WereWolfMainPageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.kaede.tagview.Utils;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 顶部的View
 */
public class WerewolfMainPageHeadView extends FrameLayout implements View.OnClickListener, View
        .OnTouchListener, LocationCallback.OnLocationUpdate,
        MainPageConfig.ConfigChangeNotification,
        ITakTurnsCallback.sendGetGodplayerExploerUsersCallBack,
        ITakTurnsCallback.sendGetNearbyExploerUsersCallBack,
        IWWUserCallback.IMyTaskPrivCount,
        NativeMapModelCallback.QueryInitInfoNotificationCallback {

    private static final String TAG = "WereWolfMainPageViewB";

    /**
     * Both list adapters are created in their init methods from the hosting Activity and
     * registered with NotificationCenter; onDetachedFromWindow calls their onDestroy and
     * onAttachedToWindow calls onReattach.
     */
    private GameGodListAdapterB mGameGodAdapter;
    private View mGameGodArea;
    private RecyclerView mGameGodList;
    private NearByPeopleListAdapterB mNearByPeopleAdapter;
    private RecyclerView mNearByPeopleList;

    /**
     * Bound by ButterKnife, then assigned again by findViewById in initUIBanner; both lookups use
     * the same view id.
     */
    @BindView(R.id.werewolf_banner)        protected AutoScrollViewPager mBannerView;
    private Runnable mRunnableInitUITaskSystem;

    private BannerPagerAdapter        mBannerPagerAdapter;
    private MainModel                 mMainModel;
    private RelationModel             mRelationModel;

    @BindView(R.id.main_me_info_view_b)
    MainMeInfoView mainMeInfoViewB;

    private PersonModel     mPersonModel;
    /**
     * Shared by the room clicks of both lists: each click passes the previous instance to
     * reCreateInstance and keeps the returned one, so only the latest is held and destroyed on
     * detach.
     */
    private FollowRoomPresenter mFollowRoomPresenter;
    /**
     * 是否请求过
     */
    private boolean mSendRequested = false;
    /**
     * Built on the first requestTaskSystem call; the wrapper is the object actually posted, and
     * reusing that same wrapper is what lets removeCallbacks cancel a pending fetch.
     */
    private Runnable mRunnableRefreshTaskUnRead;
    private Runnable mRunnableRefreshTaskUnReadWrapper;
    private TextView mTaskUnRead;
    private ImageView mTaskSystemIcon;
    private View mLocationView;
    private View mOpenLocationBtn;
    private View mNearChange;
    /**
     * Handle of the icon load started last by updateUITaskSystem; it is cancelled before a new
     * load replaces it.
     */
    private Image.LoadImageControl mImageCtlTaskSystemIcon;
    private View mWerewolfTasksystemArea;
    private View mTheyPlayingTitleArea;
    private TextView mTheyPlayingFilterView;
    boolean mAttachTowindow = false;//初始化时，还没上window无法开启轮播
    private TextView mPlayPeopleCount;

    /**
     * The context must be an Activity: the list adapters and the permission code cast getContext()
     * to Activity.
     */
    public WerewolfMainPageHeadView(Context context) {
        this(context, null);
    }

    public WerewolfMainPageHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Order matters: the layout is inflated and bound before the init methods look views up, and
     * this view is registered as an observer before trySendRequest; if init info is not yet
     * queried, onQueryInitInfoNotification calls trySendRequest again.
     */
    private void init(Context context){
        mMainModel = MakeFriendsApplication.instance().getModel(MainModel.class);
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);

        LayoutInflater.from(context).inflate(R.layout.ww_werewolf_main_page_view_b_parta, this);
        NotificationCenter.INSTANCE.addObserver(this);

        ButterKnife.bind(this);
        initUIBanner();
        initUIGameGod();
        initUINearBy();
        initUIGameZoo();
        initUITasksystemAreaDelay();
        initUITheyPlayingTitle();

        // When the config changes, onConfigChangeNotification re-renders the task-system area from
        // it.
        MainPageConfig.getInstance().downloadConfig();

        trySendRequest();

    }

    /**
     * Stops banner scrolling; onResume restarts it only when the adapter holds banners.
     */
    public void onPause() {
        mOnPause = true;
        startAutoScroll(false);
    }

    boolean mOnPause = true;

    public void onResume() {
        mOnPause = false;
        if (mBannerPagerAdapter != null && mBannerPagerAdapter.getCount() > 0) {
            startAutoScroll(true);
        }

        mainMeInfoViewB.onResume();
        // Re-checks permission on every resume so the nearby card swaps back to the list once
        // location has been granted in settings.
        checkLBSPermission();
        LocationLogic.getInstance().getRealRecentLocation();//请求地址

        requestTaskSystem();//恢复时请求一次获得任务数量

        // requestTaskSystem removes any pending post before posting again, so this second call
        // only restarts the 3000 ms delay and one fetch runs.
        requestTaskSystem();

        Random random = new Random();
        // 至少20w，不到23w的人在玩
        int minPlayCount = MIN_PLAY_PEOPLE_COUNT;
        int randomRange = RANDOM_PLAY_PEOPLE_COUNT;
        // nextInt(30000) yields 0 to 29999, so a draw of 12345 shows 212345; a new figure is drawn
        // on every resume.
        int count = minPlayCount + random.nextInt(randomRange);
        mPlayPeopleCount.setText(count + "");

    }

    /**
     * Scrolling is started here without checking the banner count, unlike onResume.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachTowindow = true;
        // Adds back what onDetachedFromWindow removed; addObserver keeps one registration, so the
        // first attach changes nothing.
        NotificationCenter.INSTANCE.addObserver(this);
        if (mGameGodAdapter != null) {
            mGameGodAdapter.onReattach();
        }
        if (mNearByPeopleAdapter != null) {
            mNearByPeopleAdapter.onReattach();
        }
        startAutoScroll(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttachTowindow = false;
        // The observers are added again in onAttachedToWindow if the view is attached again.
        NotificationCenter.INSTANCE.removeObserver(this);
        if(mGameGodAdapter != null){
            mGameGodAdapter.onDestroy();
        }

        if(mNearByPeopleAdapter != null){
            mNearByPeopleAdapter.onDestroy();
        }

        if(mFollowRoomPresenter != null){
            mFollowRoomPresenter.onDestroy();
        }

        startAutoScroll(false);

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
        }
    }

    /**
     * Inflated once: after inflate the stub leaves the view tree, so a later findViewById returns
     * null and the checks skip a second inflation; the filter view stays null if the stub is
     * absent.
     */
    private void initUITheyPlayingTitle(){
        if(mTheyPlayingTitleArea == null){
            ViewStub stub = (ViewStub) findViewById(R.id.stub_they_playing_title);
            if (stub != null) {
                mTheyPlayingTitleArea = stub.inflate();
                mTheyPlayingFilterView = (TextView) mTheyPlayingTitleArea.findViewById(R.id.theyplaying_filter);
                mTheyPlayingFilterView.setOnClickListener(this);
                mTheyPlayingFilterView.setOnTouchListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ww_nearby_people_empty_open_location:
                requestLbsPermission();
                break;
            case R.id.gamegod_change_other:
                TakeTurnsModel.getInstance().moveGodPlayerGroup();
                updateUIGameGod();


                ABTestStatisticHelper.start().addFunctionId("change").addTabId(1).end();
                break;
            case R.id.nearby_people_change_other:
                TakeTurnsModel.getInstance().moveNearbyGroup();
                updateUINearbyPeople();
                ABTestStatisticHelper.start().addFunctionId("change").addTabId(2).end();
                break;
            case R.id.theyplaying_filter:
                ABTestStatisticHelper.start().addFunctionId("filter").addTabId(4).end();
                // While the person model is fetching a photo wall, the filter dialog is refused
                // with the too-frequent toast.
                if (!mPersonModel.isReqingPhotosWall()) {
                    GenderFiltrateDialog.showDialog("WereWolfMainPageViewB");
                } else {
                    MakeFriendsApplication.showToast(R.string.ww_room_lure_record_too_freq);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.gamegod_change_other:
            case R.id.nearby_people_change_other:
            case R.id.theyplaying_filter:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(v.isClickable()){
                        v.setScaleX(0.98f);
                        v.setScaleY(0.98f);
                    } else{
                        MakeFriendsApplication.showToast(R.string.ww_room_lure_record_too_freq);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                }
                break;
        }
        return false;
    }

    /**
     * Bounds of the random player count in the game-zoo area: 200000 plus up to 29999.
     */
    private static final int MIN_PLAY_PEOPLE_COUNT = 200000;
    private static final int RANDOM_PLAY_PEOPLE_COUNT = 30000;

    /**
     * Fills the banner from three sources, cached banners, a built-in default and a network query;
     * each one that yields items replaces the adapter's items through setBannerItem.
     */
    private void initUIBanner(){
        mBannerView = (AutoScrollViewPager) findViewById(R.id.werewolf_banner);

        mBannerView.setPageIndicatorUI(R.dimen.ww_werewolf_main_page_pageindicator_radius,
                R.color.werewolf_main_page_pageindicator_selecto_color,
                R.color.werewolf_main_page_pageindicator_color);
        // The listener stays registered, so the indicator position is re-applied on every layout
        // pass once the pager has a nonzero height; zero-height passes are skipped.
        mBannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBannerView.getHeight() != 0) {
                    int sideMargin = 0;
                    int pagePageIndicatorOffset = DimensionUtil.dipToPx(32);
                    mBannerView.setPageIndicatorPos(0, 0,
                            sideMargin, pagePageIndicatorOffset);
                }
            }
        });

        mBannerPagerAdapter = new BannerPagerAdapter();
        mBannerPagerAdapter.setFrom(1);
        mBannerPagerAdapter.setDisplayImageOption(WereWolfMainPageView.WEREWOL_BANNER_IMAGE_OPT);
        VLModelManager.getModel(MainModel.class).getCacheBanners(new TaskCallback.Success<Result<BannerData>>() {

            @Override
            public void onSuccess(Result<BannerData> value) {
                // Cached data that is absent, failed or empty is ignored, leaving whatever items
                // the adapter already has.
                if (value == null || !value.isSuccess() || mBannerPagerAdapter == null || value.getData().bannerList_1_2.isEmpty()) {
                    return;
                }

                setBannerItem(value.getData().bannerList_1_2);
            }
        });
        mBannerView.setAdapter(mBannerPagerAdapter);

        //默认狼人杀的图片
        addDefaultBanner();


        // This runs from the constructor before any attach, so the flag is still false and
        // scrolling is only stopped; onAttachedToWindow starts it.
        if (mAttachTowindow) {
            startAutoScroll(true);
        } else {
            startAutoScroll(false);
        }

        queryBanners();
    }

    /**
     * Supplies one banner so the pager is not empty before other sources answer; with a single
     * item setBannerItem hides the page indicator.
     */
    private void addDefaultBanner() {
        List<Banner> value = new ArrayList<>();
        Banner banner = new Banner();
        banner.imgUrl = "drawable://2130840590";
        banner.title = MakeFriendsApplication.getContext().getString(R.string.ww_app_name);
        banner.linkValue = new Banner.LinkValue();
        banner.linkValue.type = 0;
        value.add(banner);
        setBannerItem(value);
    }

    /**
     * An empty list is ignored, so an empty result never clears existing banners; one item hides
     * the indicator (INVISIBLE keeps its space) and two or more show it.
     */
    private void setBannerItem(List<Banner> value) {
        if (!value.isEmpty()) {
            if(value.size() <= 1){
                mBannerView.setPageIndicatorVisible(View.INVISIBLE);
            } else {
                mBannerView.setPageIndicatorVisible(View.VISIBLE);
            }
            mBannerPagerAdapter.setItems(value);
        }
    }

    /**
     * Always stops first, so each call starts from a stopped state; passing false only stops.
     */
    public void startAutoScroll(boolean isAutoStart) {
        if (mBannerView == null) {
            return;
        }

        mBannerView.stopAutoScroll();

        if (isAutoStart) {
            mBannerView.startAutoScroll();
        }
    }

    private void queryBanners() {
        // Unlike the cache path, an empty banner list is passed on here; setBannerItem then
        // ignores it and the current banners remain.
        mMainModel.queryWerewolfBanners(new NetworkVLResHandler(getContext(), this) {

            @Override
            protected void handler(boolean isSuccess) {
                super.handler(isSuccess);

                if (isSuccess) {
                    Result<BannerData> resp = (Result<BannerData>) param();

                    if (resp == null || !resp.isSuccess() || mBannerPagerAdapter == null) {
                        return;
                    }

                    Log.d("WerewolfBannerDate",resp.getData().bannerList_1_2+";;;;"+resp.getData());
                    setBannerItem(resp.getData().bannerList_1_2);
                }
            }
        });
    }

    /**
     * Inflates the game-god card once, shows a single placeholder until data arrives, and routes
     * item clicks: a room id starts following that room through the presenter, otherwise a chat
     * with the uid opens.
     */
    private void initUIGameGod() {
        if (mGameGodArea== null) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_game_god_area);
            if (stub != null) {
                mGameGodArea = stub.inflate();

                View gameGodChange = mGameGodArea.findViewById(R.id.gamegod_change_other);
                gameGodChange.setOnClickListener(this);
                gameGodChange.setOnTouchListener(this);

                // A tap on the card outside the change button opens the full game-god list.
                mGameGodArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BGameGodActivity.navigateFrom(getContext());
                    }
                });

                mGameGodList = (RecyclerView) mGameGodArea.findViewById(R.id.gamegod_list);
                mGameGodList.setHasFixedSize(true);
                mGameGodList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                mGameGodAdapter = GameGodListAdapterB.createInstance((Activity)getContext());
                mGameGodList.setAdapter(mGameGodAdapter);

                List<BaseAdapterData> emptyDatas = new ArrayList<>();
                // Placeholder type 1 is shown before any response; updateUIGameGod uses type 2
                // when the model has no current group.
                emptyDatas.add(new BEmptyData(1, R.layout.ww_werewolf_mainpage_gamegod_item_b_empty));
                mGameGodAdapter.setItemDatas(emptyDatas);

                NotificationCenter.INSTANCE.addObserver(mGameGodAdapter);//风险点 这个Adapter的onDestory()一定要调用，否则造成内存泄露
                
                mGameGodAdapter.setOnClickItem(new ICallBackTemplate.IP2<Long, Boolean>() {
                    @Override
                    public void onCallBack(Long uid, Boolean isRoomID) {

                        if (isRoomID == true) {

                            // The previous presenter is handed over to reCreateInstance; the field
                            // then holds the one that is started here and destroyed on detach.
                            mFollowRoomPresenter = FollowRoomPresenter.reCreateInstance(mFollowRoomPresenter, getContext(), uid);
                            mFollowRoomPresenter.start();
                        } else {
                            MsgUtil.visitMsgChat(getContext(), uid);
                        }
                    }
                });

                RecyclerviewItemSpace.addSpace(mGameGodList, 16, 16);

            }
        }
    }

    /**
     * Same structure as the game-god card, plus a location prompt shown in place of the list when
     * permission is missing; the null check on the list keeps inflation to once.
     */
    private void initUINearBy(){
        if(mNearByPeopleList == null){
            ViewStub stub = (ViewStub) findViewById(R.id.stub_nearby_people_area);
            if(stub != null) {
                View mNearByArea = stub.inflate();

                mNearChange = mNearByArea.findViewById(R.id.nearby_people_change_other);
                mNearChange.setOnClickListener(this);
                mNearChange.setOnTouchListener(this);

                // Opening the full nearby list is gated on permission; checkLBSPermission also
                // switches the card to the prompt when it is missing.
                mNearByArea.findViewById(R.id.nearby_people_area).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLBSPermission()) {
                            BNearbyPeopleActivity.navigateFrom(getContext());
                        }
                    }
                });

                mLocationView = mNearByArea.findViewById(R.id.ww_nearby_people_empty_layout);
                mOpenLocationBtn = mNearByArea.findViewById(R.id.ww_nearby_people_empty_open_location);
                mOpenLocationBtn.setOnClickListener(this);

                mNearByPeopleList = (RecyclerView)mNearByArea.findViewById(R.id.nearby_people_list);
                mNearByPeopleList.setHasFixedSize(true);
                mNearByPeopleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                mNearByPeopleAdapter = NearByPeopleListAdapterB.createInstance((Activity)getContext());
                mNearByPeopleList.setAdapter(mNearByPeopleAdapter);

                List<BaseAdapterData> emptyDatas = new ArrayList<>();
                emptyDatas.add(new BEmptyData(1, R.layout.ww_werewolf_mainpage_gamegod_item_b_empty));
                mNearByPeopleAdapter.setItemDatas(emptyDatas);

                NotificationCenter.INSTANCE.addObserver(mNearByPeopleAdapter);

                mNearByPeopleAdapter.setOnClickItem(new ICallBackTemplate.IP2<Long, Boolean>() {
                    @Override
                    public void onCallBack(Long uid, Boolean isRoomID) {

                        if (isRoomID == true) {
                            mFollowRoomPresenter = FollowRoomPresenter.reCreateInstance(mFollowRoomPresenter, getContext(), uid);
                            mFollowRoomPresenter.start();
                        } else {
                            MsgUtil.visitMsgChat(getContext(), uid);
                        }
                    }
                });

                RecyclerviewItemSpace.addSpace(mNearByPeopleList, 16, 16);
            }
        }
    }

    /**
     * The player-count view doubles as the inflated-once marker; onResume writes to it without a
     * null check, so the stub is expected in the layout.
     */
    private void initUIGameZoo() {
        if (mPlayPeopleCount == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_game_zoo);
            if (stub != null) {
                View zooV = stub.inflate();

                mPlayPeopleCount = (TextView) zooV.findViewById(R.id.play_people_count);
                zooV.findViewById(R.id.gamezoo_area).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BGameZooActivity.navigateFrom(getContext());

                        ABTestStatisticHelper.start().addFunctionId("game_paradise").addTabId(3).end();
                    }
                });
            }
        }
    }

    @Override
    public void onQueryInitInfoNotification() {
        trySendRequest();
    }

    /**
     * Defers inflating the task-system area by 200 ms on the UI thread; the runnable clears its
     * own field after running, and the null check on the area prevents a second inflation if it is
     * posted twice.
     */
    private void initUITasksystemAreaDelay(){
        if (mWerewolfTasksystemArea == null) {
            if(mRunnableInitUITaskSystem == null){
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
    }

    /**
     * After inflation, the icon and badge are looked up from the whole head view and filled from
     * the current config and task status.
     */
    private void initUITasksystemArea() {
        if (mWerewolfTasksystemArea == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_werewolf_tasksystem);
            if (stub != null) {
                mWerewolfTasksystemArea = stub.inflate();

                mWerewolfTasksystemArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WereWolfStatistics.reportClickEvent(27, 1);
                        MyTaskListActivity.navigateFrom(v.getContext());
                    }
                });

                // Returns false so the press style on the icon does not consume the touch and the
                // click listener still runs.
                mWerewolfTasksystemArea.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        YYImageUtils.setPressDownStyle(event, mTaskSystemIcon);
                        return false;
                    }
                });

                mTaskSystemIcon = (ImageView) findViewById(R.id.werewolf_tasksystem_icon);
                mTaskUnRead = (TextView) findViewById(R.id.task_unread);
                updateUITaskSystem();
            }
        }
    }

    /**
     * Debounces the task-count refresh: each call cancels the pending post and schedules a new one
     * 3000 ms out, so a burst of calls produces one fetch 3 s after the last call.
     */
    private void requestTaskSystem() {
        if(mRunnableRefreshTaskUnRead == null){
            mRunnableRefreshTaskUnRead = new Runnable() {
                @Override
                public void run() {
                    Types.SWerewolfTaskCountStatus statusRet = WerewolfModel.instance.userModel().getTaskCountStatus(true);
                    // A null status skips the refresh; otherwise the Ok path of onMyTaskPrivCount
                    // re-renders the area.
                    if (statusRet != null) {
                        onMyTaskPrivCount(Types.TRoomResultType.kRoomResultTypeOk, statusRet);
                    }
                }
            };

            mRunnableRefreshTaskUnReadWrapper = MemoryHelper.weakPoxy(mRunnableRefreshTaskUnRead);
        }

        MakeFriendsApplication.instance().getMainHandler().removeCallbacks(mRunnableRefreshTaskUnReadWrapper);
        MakeFriendsApplication.instance().getMainHandler().postDelayed(mRunnableRefreshTaskUnReadWrapper, 3000);
    }

    /**
     * Does nothing until the area is inflated; the config's taskSystemVisible flag decides between
     * hiding the whole area and rendering icon, badge margin and count.
     */
    private void updateUITaskSystem() {
        if (mWerewolfTasksystemArea != null) {
            MainPageConfig.JsonData jsonData = MainPageConfig.getInstance().getJsonData();
            if (jsonData != null && jsonData.taskSystemVisible) {
                Types.SWerewolfTaskCountStatus status = WerewolfModel.instance.userModel().getTaskCountStatus();
                mWerewolfTasksystemArea.setVisibility(View.VISIBLE);
                // A multiplier above 1 selects the second config image, e.g. multiplier 2 loads
                // taskSystemImage2, while 1, 0 or a null status load taskSystemImage.
                if (status != null && status.multiplier > 1) {
                    Image.LoadImageControl loadImage = MainPageConfig.loadImageTaskSystem(mTaskSystemIcon, jsonData.taskSystemImage2);
                    // The previous load is cancelled only when a new one starts; a null control
                    // leaves the earlier load and its handle in place.
                    if (loadImage != null) {
                        cancelImageLoadTaskSystemIcon();
                        mImageCtlTaskSystemIcon = loadImage;
                    }
                } else {
                    Image.LoadImageControl loadImage = MainPageConfig.loadImageTaskSystem(mTaskSystemIcon, jsonData.taskSystemImage);
                    if (loadImage != null) {
                        cancelImageLoadTaskSystemIcon();
                        mImageCtlTaskSystemIcon = loadImage;
                    }
                }

                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) mTaskUnRead.getLayoutParams();
                // The badge offset comes from the config in dp and is converted to pixels; without
                // that value the layout margin is left unchanged.
                if (layoutParams != null && jsonData.redPointMarginLeftDP != null) {
                    layoutParams.leftMargin = Utils.dipToPx(getContext(), jsonData.redPointMarginLeftDP);
                    mTaskUnRead.setLayoutParams(layoutParams);
                }

                // Sums ready tasks, ready boxes and friend coins, e.g. 80 + 15 + 10 = 105 shows
                // "99+", 5 + 0 + 0 shows "5", and a sum of 0 or a null status hides the badge.
                int unRead = status == null ? 0 : status.taskReadyCount + status.boxReadyCount + status.friendCoinCount;
                String unReadTxt = String.valueOf(unRead);
                if (unRead > 99) {
                    unReadTxt = "99+";
                }

                if (unRead <= 0) {
                    mTaskUnRead.setVisibility(GONE);
                } else {
                    mTaskUnRead.setText(unReadTxt);
                    mTaskUnRead.setVisibility(VISIBLE);
                }
            } else {
                mWerewolfTasksystemArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the handle after cancelling, so a second call does nothing.
     */
    private void cancelImageLoadTaskSystemIcon() {
        if (mImageCtlTaskSystemIcon != null) {
            mImageCtlTaskSystemIcon.cancelLoad();
            mImageCtlTaskSystemIcon = null;
        }
    }

    @Override
    public void onMyTaskPrivCount(Types.TRoomResultType result, Types.SWerewolfTaskCountStatus status) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            updateUITaskSystem();
        }
    }

    @Override
    public void onConfigChangeNotification(MainPageConfig.JsonData jsonData) {
        updateUITaskSystem();
    }

    /**
     * Runs the first task-count and list requests at most once per view instance, and only after
     * init info has been queried; until then it waits for onQueryInitInfoNotification.
     */
    private void trySendRequest() {
        if (!mSendRequested && SdkWrapper.instance().isInitInfoQueried()) {
            mSendRequested = true;
            requestTaskSystem();//请求任务数量
            reqData(true);
        }
    }

    /**
     * Passes true and the first flag; the update methods call the same getters with false, false
     * and build their lists from the returned responses.
     */
    public void reqData(boolean first) {
        TakeTurnsModel.getInstance().getGodPlayerGetUserListRes(true, first);
        TakeTurnsModel.getInstance().getNearbyGetUserListRes(true, first);
    }

    /**
     * Returns the permission state; before the nearby stub is inflated the view fields are null
     * and only the value is returned, otherwise the prompt and the list with its change button
     * swap visibility.
     */
    private boolean checkLBSPermission() {
        boolean permission = LocationLogic.checkLBSPermission();
        boolean hasPermission = permission;
        if (mLocationView != null && mNearByPeopleList != null) {
            if (hasPermission) {
                mLocationView.setVisibility(View.GONE);
                mNearByPeopleList.setVisibility(View.VISIBLE);
                mNearChange.setVisibility(View.VISIBLE);
            } else {
                mLocationView.setVisibility(View.VISIBLE);
                mNearByPeopleList.setVisibility(View.GONE);
                mNearChange.setVisibility(View.GONE);
            }
        }
        return hasPermission;
    }

    private void requestLbsPermission() {
        try {
            if(getContext() == null){
                return;
            }
            // shouldShowRequestPermissionRationale is true only after an earlier denial without
            // "don't ask again", so the system dialog is shown then; on a first request or after a
            // permanent denial the app details settings page opens instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale((android.app.Activity)getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // 申请权限
                ActivityCompat.requestPermissions((android.app.Activity)getContext(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            } else {
                // 不具备获取权限条件，跳转至系统设置页面
                Intent intent = new Intent();
                // NEW_TASK lets startActivity succeed even from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            // Failures such as a context that is not an Activity are logged instead of propagating
            // out of the click.
            LogFacade.exception(TAG, "requestLbsPermission", e);
        }
    }

    @Override
    public void onLocationUpdateSuccess() {
        checkLBSPermission();
    }

    @Override
    public void onLocationUpdateFail() {

    }

    /**
     * Builds the game-god list: one item per player of the current group, then a "more" item made
     * from the last two players of the full response; a null group shows placeholder type 2
     * instead.
     */
    private void updateUIGameGod() {
        List<Types.SGodPlayerPersionInfo> gods = TakeTurnsModel.getInstance().getCurGodPlayerGroup();

        List<BaseAdapterData> datas = new ArrayList<>();

        if (gods != null) {
            for (Types.SGodPlayerPersionInfo oneGod : gods) {
                BGodMainData data = new BGodMainData(oneGod.uid, oneGod.playCounts, oneGod.winRate);
                datas.add(data);
            }

            Types.SGodplayerExploerUsersRes godListRes = TakeTurnsModel.getInstance().getGodPlayerGetUserListRes(false, false);
            if(godListRes != null && !FP.empty(godListRes.gamegods)){
                List<Types.SGodPlayerPersionInfo> moreInfos = new ArrayList<>();
                // Keeps the tail: with 7 players subList(5, 7) keeps indexes 5 and 6, and with 2
                // or fewer all are kept; an empty or missing response adds no "more" item.
                if(godListRes.gamegods.size() > 2){
                    moreInfos.addAll(godListRes.gamegods.subList(godListRes.gamegods.size() - 2, godListRes.gamegods.size()));
                } else {
                    moreInfos.addAll(godListRes.gamegods);
                }

                datas.add(BMoreData.getNearbyMoreInfoFromGod(moreInfos));
            }
        } else {
            datas.add(new BEmptyData(2, R.layout.ww_werewolf_mainpage_gamegod_item_b_empty));
        }

        if(mGameGodAdapter != null){
            mGameGodAdapter.setItemDatas(datas);
        }

    }

    private void updateUINearbyPeople() {
        List<Types.SNearbyPersonInfo> near = TakeTurnsModel.getInstance().getCurNearbyGroup();

        List<BaseAdapterData> datas = new ArrayList<>();
        if (near != null) {
            for (Types.SNearbyPersonInfo oneNear : near) {
                // The cast narrows dist to int for the list item.
                BNearbyMainData data = new BNearbyMainData((int)oneNear.dist, oneNear.uid);
                datas.add(data);
            }


            // Same tail rule as the god list: the last two entries of the stored response feed the
            // "more" item.
            Types.SNearbyExploerUsersRes nearListRes = TakeTurnsModel.getInstance().getNearbyGetUserListRes(false, false);
            if(nearListRes != null && !FP.empty(nearListRes.infos)){
                List<Types.SNearbyPersonInfo> moreInfos = new ArrayList<>();
                if(nearListRes.infos.size() > 2){
                    moreInfos.addAll(nearListRes.infos.subList(nearListRes.infos.size() - 2, nearListRes.infos.size()));
                } else {
                    moreInfos.addAll(nearListRes.infos);
                }

                datas.add(BMoreData.getNearbyMoreInfo(moreInfos));
            }

        } else {
            datas.add(new BEmptyData(2, R.layout.ww_werewolf_mainpage_gamegod_item_b_empty));
        }

        // Serializes the whole rebuilt list to JSON for the log on every refresh.
        LogFacade.info(TAG, "updateUINearbyPeople %s", JsonHelper.toJson(datas));

        if(mNearByPeopleAdapter != null){
            mNearByPeopleAdapter.setItemDatas(datas);
        }
    }

    @Override
    public void onSendGetGodplayerExploerUsers(Types.TRoomResultType type, Types.SGodplayerExploerUsersRes result) {
        if (type == Types.TRoomResultType.kRoomResultTypeOk) {
            updateUIGameGod();
        }
    }

    @Override
    public void onSendGetNearbyExploerUsers(Types.TRoomResultType type, Types.SNearbyExploerUsersRes result) {
        if (type == Types.TRoomResultType.kRoomResultTypeOk) {
            updateUINearbyPeople();
        }
    }

    /**
     * Returns null when the title stub was not found in the layout.
     */
    public TextView getTheyPlayingFilterView(){
        return mTheyPlayingFilterView;
    }

}
