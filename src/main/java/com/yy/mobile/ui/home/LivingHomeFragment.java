/*
 * Shows one live-content tab, either as a pull-to-refresh list or, when its nav info has two or
 * more sub-navs, as a segmented bar that switches between child fragments. loadDataFromHttp sends
 * a first-page request tagged with TAG, and onRequestHomePage handles the reply. That reply may be
 * cut at posInList, with the rest kept in backData, so that loadMorePage and onRequestMorePage can
 * walk through pageableIds and splice each section in after its pages. leaveTime is stamped when
 * the tab is paused, hidden, unselected or saved, and loadFirstPage uses it to choose between
 * cached home data and a reload after CYCLES_TIME. Login, subscribe and reservation events keep
 * the follow flags of items in step through mItemMapIndex and mEventIds. A parsed header config
 * can add a hanging icon and an over-pull mode to the list.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.OnPullListener;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.ui.LivingPageRefreshEvent;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.statistic.StatisticManager;
import com.yy.mobile.ui.HangerView;
import com.yy.mobile.ui.common.LoadingStatusFragment;
import com.yy.mobile.ui.common.NetworkErrorStatusFragment;
import com.yy.mobile.ui.common.NoDataStatusFragment;
import com.yy.mobile.ui.home.module.LoadStaticHolder;
import com.yy.mobile.ui.home.navto.ChooseLocateDialog;
import com.yy.mobile.ui.home.navto.LivingSubNavFragment;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.subscribeNotify.SubscribedNotify;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.DensityUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.taskexecutor.ScheduledTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreEvent;
import com.garvato.core.adposmonitor.AdPosMonitorManager;
import com.garvato.core.CoreManager;
import com.garvato.core.LiveTabStatistic;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.SlipChannelUtils;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.LiveCore.BookingConstants;
import com.garvato.core.live.LiveStaticManager;
import com.garvato.core.live.livedata.LiveDataTypes;
import com.garvato.core.live.livedata.DoubleLiveInfo;
import com.garvato.core.live.livedata.DropdownConfigInfo;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livedata.HomeItem;
import com.garvato.core.live.livedata.LocateSelectionInfo;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.performancemonitor.PerformanceMonitor;
import com.garvato.core.plugincenter.PluginsEnterInfo;
import com.garvato.core.social.ISocialCoreClient;
import com.garvato.core.statistic.IndexStatisticClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.statistic.BizStatisticManager;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeCore;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements HeadRefreshable so a host can ask it to jump to the top and refresh; in sub-nav mode
 * refreshToHead passes that request on to the child fragment being shown.
 */
public class LivingHomeFragment extends BaseLivingContentFragment implements HeadRefreshable {
    /**
     * 离开页面时间（毫秒）, 如果进入页面时间距离离开时间大于该时间，则自动刷新
     */
    public static final long CYCLES_TIME = 120 * 1000;

    /**
     * Threshold for a row holder's keep time, compared with a strict greater-than in the recycler
     * listener before that row's exposure statistic is sent; a holder reporting exactly 300 does
     * not qualify.
     */
    public static final int STAY_TIME = 300;

    /**
     * One tag shared by the loading, no-data and network-error child fragments, so each replace
     * swaps out whichever one is showing and hideStatus can remove it without knowing its type.
     */
    public static final String LIVING_CONTENT_STATUS = "living_content_status";

    /**
     * Argument and saved-state key for the tab index that onCreate and onCreateView read back; -1
     * is the fallback when the key is absent.
     */
    public static final String KEY_SUB_PAGE_INDEX = "key_sub_page_index";
    public static final String KEY_NAV_INFO = "key_nav_info";

    /**
     * Child fragment tags for the three sub-nav slots; gotoSubPage looks fragments up by these
     * tags and reuses them instead of creating a new one on each switch.
     */
    public static final String TAG_INDEX0_FRAGMENT = "tag_index0_fragment";
    public static final String TAG_INDEX1_FRAGMENT = "tag_index1_fragment";
    public static final String TAG_INDEX2_FRAGMENT = "tag_index2_fragment";

    /**
     * 二级导航子页面容器
     */
    private LinearLayout subNavFragmentContainer;
    /**
     * List that shows this tab's rows; SubNav.show hides it in favour of the fragment container
     * when sub-nav mode is on.
     */
    private PullToRefreshListView mRefreshListView;
    private LivingHomeAdapter mAdapter;
    /**
     * Drives paging near the end of the list: its listener calls loadMorePage, and every response
     * path and the timeout task call onLoadComplete on it.
     */
    private EndlessListScrollListener mEndlessListScrollListener;

    /**
     * Child fragment last chosen by gotoSubPage; refreshToHead passes requests to it when it
     * implements HeadRefreshable.
     */
    private Fragment fgToShow = null;

    /**
     * Computed once in onCreateView; true puts the whole fragment into sub-nav mode, which changes
     * what loadFirstPage, refreshToHead, onScrollToHead and onChangeSubNavName do.
     */
    private boolean isShowSecNav = false;

    /**
     * 业态导航信息
     */
    private LiveNavTarget navInfo;

    /**
     * 子页面索引
     */
    public int index = -1;

    /**
     * Saved-state keys written in onSaveInstanceState; onCreateView restores the paging fields
     * from them when the view is recreated.
     */
    public static final String KEY_IS_LAST_PAGE = "key_is_last_page";
    public static final String KEY_PAGEABLE_COUNT = "key_pageable_count";
    public static final String KEY_LAST_POS_IN_LIST = "key_last_pos_in_list";
    public static final String KEY_POS_IN_LIST = "key_pos_in_list";
    public static final String KEY_PAGE_NO = "key_page_no";
    public static final String KEY_LEAVE_TIME = "key_leave_time";
    public static final String KEY_SUB_NAV_INFO = "key_sub_nav_info";
    public static final String KEY_EVENT_ID_LIST = "key_event_id_list";
    public static final String KEY_DROPDOWN_CONFIG_INFO = "key_dropdown_config_info";
    public static final String KEY_IS_GO_UP_STAIRS_MODE = "key_is_go_up_stairs_mode";

    /**
     * Page number inside the current pageable section. Each fresh load and each section change
     * reset it to 1, a more-page request raises it before sending, and a timeout or a null
     * more-page response lowers it again.
     */
    private int mPageNo = 1;
    /**
     * Slot indices for the three text tabs of the sub-nav bar, shared by showNavContent,
     * showNavBg, the click listener and gotoSubPage.
     */
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    /**
     * True once no more pages may be requested; it gates both shouldLoadData and onLoadData of the
     * endless listener.
     */
    private boolean isLastPage = false;
    /**
     * 第一次启动页面
     */
    private boolean isFirstLoadData = true;
    /**
     * 数据刷新请求控制
     */
    private boolean requestEnable = true;

    /**
     * 计数器
     */
    private int count = 0;
    /**
     * Number of rotating request offsets. At 0, the default or whenever the config has no
     * modCount, loadDataFromHttp sends at once with offset 0; otherwise each load passes count %
     * modCount.
     */
    private int modCount = 0;
    /**
     * Time window, in System.currentTimeMillis units, after which the throttled offset counter
     * restarts from 0.
     */
    private long zeroInterval = 0;
    /**
     * Minimum gap between throttled home-page requests; a load asked for sooner is deferred by
     * this amount.
     */
    private long reqInterval = 0;
    /**
     * Rows from the end at which more data is loaded. initConfig sets it to half the configured
     * value, so a configured 6 becomes 3.
     */
    private int preload = 2;
    /**
     * Time of the send that started the current offset cycle; 0 means no throttled request has
     * gone out yet.
     */
    private long firstReqTime = 0;
    /**
     * reqTime is when the last throttled request was sent, and unreqTime is when the latest load
     * was asked for; their difference decides whether a load is deferred.
     */
    private long reqTime = 0;
    private long unreqTime = 0;
    /**
     * Hanging icon created lazily by initHanger from the dropdown config; it stays null until a
     * config with content arrives.
     */
    private HangerView hanger;

    /**
     * Sub-nav items of navInfo, filled by SubNav.show and indexed by sub-nav slot.
     */
    private List<SubLiveNavItem> mSubNavList = new ArrayList<SubLiveNavItem>();
    /**
     * 离开时间
     */
    private long leaveTime = 0;
    /**
     * 二级导航数量
     */
    private int SUB_NAV_COUNT = 0;

    /**
     * Position in backData up to which rows are already shown; it comes from the pageable info of
     * the current pageable id and moves forward as sections finish.
     */
    private int posInList;

    /**
     * Maps an anchor uid to the type 1009 items of that anchor. It is rebuilt from each first
     * page, so a follow result keyed by uid can update every item of the same anchor at once.
     */
    private Map<Long, List<LiveItemInfo2>> mItemMapIndex = new HashMap<Long, List<LiveItemInfo2>>();
    /**
     * Event ids from items in type 10021 and 10022 rows. Reservation queries send these ids, and
     * the list is saved and restored across recreation.
     */
    private ArrayList<Integer> mEventIds = new ArrayList<>();

    /**
     * Rows handed to the plugin controller or adapter; after a more-page response it holds only
     * that response plus any spliced rows, not the whole list.
     */
    private ArrayList<HomeItem> mData = new ArrayList<HomeItem>();

    /**
     * Request tag built as navInfo.biz + subNavInfo.biz + "idx". Responses and events carrying
     * another tag are ignored, and the same tag keys this tab's cached home data, pageable ids and
     * locate info in the core.
     */
    private String TAG = "";

    /**
     * Sub-nav item this fragment shows; together with navInfo it feeds requests, statistics and
     * the tag.
     */
    private SubLiveNavItem subNavInfo;

    /**
     * Ids of the pageable sections in the first page, read from the core when that page arrives;
     * pageableCount is the index of the section now being paged.
     */
    private List<Integer> pageableIds = new ArrayList<Integer>();
    private int pageableCount = 0;
    /**
     * Full first-page response; rows past posInList wait here and are appended section by section
     * in onRequestMorePage.
     */
    private ArrayList<HomeItem> backData = new ArrayList<HomeItem>();
    /**
     * posInList of the previous section, which is where the next slice taken from backData starts.
     */
    private int lastPosInList = 0;
    /**
     * Set when the first page was cut short; the next onScroll consumes it and loads more at once
     * if the list is already near its end.
     */
    private boolean mLoadFirstPage = false;

    /**
     * Number of gestures that onScrollStateChanged counted as upward since the last reload;
     * loadDataFromHttp reports it and resets it.
     */
    private int scrollUpCount = 0;

    /**
     * True only between a pull-to-refresh and the next loadDataFromHttp, which reports the flag
     * and clears it.
     */
    private boolean isActiveRefresh = false;

    /**
     * Last scroll state seen. While it is touch scroll, onScroll records the start position; in
     * any other state it records the end position.
     */
    private int state = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;

    /**
     * firstPos and firstTop hold the first visible row and its top offset recorded during touch
     * scrolling; lastPos and lastTop hold the same values recorded in other states.
     */
    private int firstPos;
    private int firstTop;
    private int lastPos;
    private int lastTop;

    /**
     * These flags stop the hanger's in and out animations from being restarted while one of them
     * is running; isHintVisible records the state that was asked for last.
     */
    protected boolean isActingInAnim;
    protected boolean isActingOutAnim;
    protected boolean isHintVisible;

    /**
     * Both animations are loaded on first use and reused afterwards.
     */
    protected Animation upstairsHintAnimationIn;
    protected Animation upstairsHintAnimationOut;
    /**
     * True after a non-empty first page has been handled and reset when a new request starts;
     * onFirstSelected uses it to retry when a finished load left the adapter empty.
     */
    private boolean isRequestFirstComplete;
    /**
     * Current header config; null means no hanger and no over-pull mode. It is saved and restored
     * with the instance state.
     */
    private DropdownConfigInfo mDropdownConfigInfo;

    /**
     * Inserts plugin entrance rows into the data before the data reaches the adapter; every data
     * path goes through it while it is non-null.
     */
    private HomeLivePluginsEnterController mPluginsEnterController;
    /**
     * Subscription to PluginsEnterInfo posts, disposed in onDestroyView.
     */
    private Disposable mPluginsEnterSubscribe;
    /**
     * Last plugin entrance info accepted for this tab; it is applied again each time data is set.
     */
    private PluginsEnterInfo mPluginsEntersInfos;

    /**
     * True between onPause and onResume; the notice after a successful reservation is shown only
     * while this is false.
     */
    private boolean isPaused = false;

    /**
     * 请求超时
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {

        // Posted 10000 ms after each request and removed by the response handlers; if it runs, it
        // rolls back the page counter and ends both loading states.
        @Override
        public void run() {
            // A more-page request raised mPageNo before it was sent, so undoing that here lets the
            // next load ask for the same page again; page 1 stays at 1.
            if (mPageNo > 1) {
                mPageNo--;
            }
            mEndlessListScrollListener.onLoadComplete();
            mRefreshListView.onRefreshComplete();
            hideStatus();

            // Nothing to show after the timeout, so the no-data fragment takes the status slot
            // cleared just above.
            if (mAdapter == null || mAdapter.getCount() == 0) {
                showNoMobileLiveData();
            }
        }
    };

    /**
     * Only place that puts navInfo, index and subNavInfo into the arguments that onCreate reads
     * back; the log line reads navInfo.biz, so navInfo must be non-null here.
     */
    public static LivingHomeFragment newInstance(LiveNavTarget navInfo, int index, SubLiveNavItem subNavInfo) {

        Logger.info("LivingHomeFragment", "[Life Cycle]newInstance by navInfo.biz=" + navInfo.biz);
        LivingHomeFragment instance = new LivingHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NAV_INFO, navInfo);
        bundle.putInt(KEY_SUB_PAGE_INDEX, index);
        bundle.putParcelable(KEY_SUB_NAV_INFO, subNavInfo);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            navInfo = bundle.getParcelable(KEY_NAV_INFO);
            index = bundle.getInt(KEY_SUB_PAGE_INDEX, -1);
            subNavInfo = bundle.getParcelable(KEY_SUB_NAV_INFO);
        }
        if (navInfo != null) {
            Logger.info("LivingHomeFragment", "[Life Cycle]onCreate by navInfo.biz=" + navInfo.biz);
        }
        mPluginsEnterController = new HomeLivePluginsEnterController();
        // Subscribed here and disposed in onDestroyView. Each post is checked against this tab's
        // nav and sub-nav, and only matching posts are stored and inserted.
        mPluginsEnterSubscribe = EventBus.getDefault().register(PluginsEnterInfo.class).subscribe(new Consumer<PluginsEnterInfo>() {
            @Override
            public void accept(@NonNull PluginsEnterInfo pluginsEnterInfo) throws Exception {
                if (mPluginsEnterController != null) {
                    boolean isTabToInsert = mPluginsEnterController.isTabToInsert(pluginsEnterInfo, navInfo, subNavInfo);
                    if (isTabToInsert) {
                        mPluginsEntersInfos = pluginsEnterInfo;
                        // mData is refilled from the cached home data of this tag before
                        // inserting, so the entrances go into the full cached list rather than the
                        // rows a later more-page response left in mData.
                        if (CoreManager2.getCore(LiveNavCore.class).getHomeData(TAG) != null) {
                            ArrayList<HomeItem> arrayList = CoreManager2.getCore(LiveNavCore.class).getHomeData(TAG);
                            if (arrayList != null && !arrayList.isEmpty()) {
                                if (mData == null) {
                                    mData = new ArrayList<HomeItem>();
                                }
                                mData.clear();
                                mData.addAll(arrayList);
                            }
                        }
                        // Inserted with the true flag, the same flag the first-page paths use.
                        mPluginsEnterController.insertPluginsEntranceData(mAdapter, mData, pluginsEnterInfo, true, navInfo, subNavInfo);
                    }
                }
            }
        });
    }

    /**
     * initConfig runs first because initListView passes preload to the endless listener. The
     * method then builds the list, decides the mode, and either restores state or starts loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initConfig();

        View root = inflater.inflate(R.layout.layout_living_home_fragment, container, false);
        // mNav has to exist before loadFirstPage runs, because gotoSubPage calls mNav.showNavBg.
        mNav = new SubNav();
        initListView(root);

        // Sub-nav mode is decided once per view; with two or more sub-navs the bar replaces the
        // list.
        isShowSecNav = isShowSecNav();
        if (isShowSecNav) {
            mNav.show(root);
        }

        // Recreated after a state save: nav info and paging state come from the bundle, and the
        // pageable ids are read again from the core by tag.
        if (null != savedInstanceState) {
            isFirstLoadData = false;
            navInfo = savedInstanceState.getParcelable(KEY_NAV_INFO);
            subNavInfo = savedInstanceState.getParcelable(KEY_SUB_NAV_INFO);
            // For example, biz "a" and sub biz "b" give the tag "abidx".
            TAG = navInfo.biz + subNavInfo.biz + "idx";
            index = savedInstanceState.getInt(KEY_SUB_PAGE_INDEX);
            pageableIds = CoreManager2.getCore(LiveNavCore.class).getPageableIds(TAG);
            isLastPage = savedInstanceState.getBoolean(KEY_IS_LAST_PAGE);
            leaveTime = savedInstanceState.getLong(KEY_LEAVE_TIME, 0);
            pageableCount = savedInstanceState.getInt(KEY_PAGEABLE_COUNT, 0);
            lastPosInList = savedInstanceState.getInt(KEY_LAST_POS_IN_LIST, 0);
            posInList = savedInstanceState.getInt(KEY_POS_IN_LIST, 0);
            mEventIds = savedInstanceState.getIntegerArrayList(KEY_EVENT_ID_LIST);
            mDropdownConfigInfo = savedInstanceState.getParcelable(KEY_DROPDOWN_CONFIG_INFO);
            // With leaveTime restored, loadFirstPage can choose between the cache and a reload
            // after CYCLES_TIME.
            loadFirstPage(true, root);
            // Applies the saved header config again so the hanger and over-pull mode come back
            // with the view.
            setGoUpstarisMode(mDropdownConfigInfo);
        } else {
            TAG = navInfo.biz + subNavInfo.biz + "idx";
            // initListView has just set isFirstLoadData to true, so this branch runs on every
            // fresh view creation.
            if (isFirstLoadData) {
                // For the "index" biz, when the network is available, the index statistics client
                // records an empty result followed by a request start.
                if ("index".equals(navInfo.biz) && isNetworkAvailable()) {
                    StatisticManager.getInstance().getClient(IndexStatisticClient.class).onRequestEmpty();
                    StatisticManager.getInstance().getClient(IndexStatisticClient.class).onRequestStart();
                }
                isFirstLoadData = false;
                loadFirstPage(true, root);
            }
        }
        // The adapter gets the tab index after loading has started.
        mAdapter.setIndex(index);

        Logger.info("LivingHomeFragment", "[Life Cycle]onCreateView by navInfo.biz=" + navInfo.biz);
        // The root view takes the tab index as its id.
        root.setId(index);
        return root;
    }

    @Override
    public void onStart() {
        Logger.info("LivingHomeFragment", "[Life Cycle]onStart by navInfo.biz=" + navInfo.biz);
        super.onStart();
    }

    /**
     * Reads throttling and preload values from the core's config map. Each key is optional, and a
     * missing key leaves its field unchanged.
     */
    private void initConfig() {
        HashMap<String, String> configMap = CoreManager2.getCore(LiveNavCore.class).getConfigMap();
        try {
            if (!CollectionUtils.isMapEmpty(configMap)) {
                if (configMap.containsKey("modCount")) {
                    modCount = Integer.parseInt(configMap.get("modCount"));
                }

                if (configMap.containsKey("zeroInterval")) {
                    zeroInterval = Long.parseLong(configMap.get("zeroInterval"));
                }

                if (configMap.containsKey("reqInterval")) {
                    reqInterval = Long.parseLong(configMap.get("reqInterval"));
                }

                if (configMap.containsKey("preload")) {
                    // Halved with integer division, so "5" gives 2.
                    preload = Integer.parseInt(configMap.get("preload")) / 2;
                }
            }

        } catch (Exception e) {
            // A value that fails to parse skips the keys after it, while fields parsed before it
            // keep their new values.
            Logger.info(this, "initConfig error");
        }
    }

    /**
     * Creates the adapter and wires up the pull, endless, scroll, refresh and recycler listeners;
     * the endless listener takes the preload value set by initConfig.
     */
    private void initListView(View root) {
        // Reset here, which makes onCreateView treat every new view as a first load unless it is
        // restoring state.
        isFirstLoadData = true;
        mRefreshListView = (PullToRefreshListView) root.findViewById(R.id.living_list_view_home);
        mAdapter = new LivingHomeAdapter(getActivity(), mRefreshListView, this);
        mAdapter.setNav(navInfo, subNavInfo, "LivingHomeFragment");
        mRefreshListView.setAdapter(mAdapter);
        ((ListView) mRefreshListView.getRefreshableView()).setSelector(R.drawable.transparent);

        // The pull gesture only reports a statistic; the refresh itself comes from the
        // OnRefreshListener below.
        mRefreshListView.setPullListener(new OnPullListener() {
            @Override
            public void onPull() {
                dataReportForPull();
            }
        });

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) root.findViewById(R.id.layout_living_container));

        // By this point preload already holds the halved config value.
        mEndlessListScrollListener.setPreloadCount(preload);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                if (checkNetToast()) {
                    // With network but no pages left, nothing is requested.
                    if (!isLastPage) {
                        loadMorePage();
                    }
                } else {
                    // Without network both loading states end at once and no page is requested.
                    mEndlessListScrollListener.onLoadComplete();
                    mRefreshListView.onRefreshComplete();
                }
            }

            @Override
            public boolean shouldLoadData() {
                // Asks for data only while the network check passes and pages remain.
                return checkNetToast() && !isLastPage;
            }
        });

        // These scroll callbacks track the gesture direction, the pending first-page load and the
        // hanger animation.
        mEndlessListScrollListener.setScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        PerformanceMonitor.stopScrollMonitor("lls");
                        state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                        // On idle, a gesture counts as upward when the first visible row moved
                        // forward from the start row, or when it stayed on the same row with a
                        // smaller top. For example, start row 3 and end row 5 counts; start row 3
                        // at top -10 and end row 3 at top -40 also counts.
                        if (firstPos < lastPos) {
                            scrollUpCount++;
                        } else if (firstPos == lastPos) {
                            if (firstTop > lastTop) {
                                scrollUpCount++;
                            }
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        state = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                        break;
                    // Fling leaves state unchanged, so during a fling that began from touch,
                    // onScroll keeps writing firstPos and firstTop. The scroll monitor started
                    // here is stopped again on idle.
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        PerformanceMonitor.startScrollMonitor("lls", absListView);
                        break;
                    default:
                        state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // One-shot check after a cut first page. With 10 rows in total, 8 visible and
                // preload 2, 10 - 8 = 2 is within 2, so the next section is requested without
                // waiting for a scroll.
                if (mLoadFirstPage) {
                    mLoadFirstPage = false;

                    if (totalItemCount - visibleItemCount <= preload) {
                        loadMorePage();
                    }
                }

                // getChildAt(0) is null while the list has no children, which leaves the previous
                // top values in place.
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    firstPos = firstVisibleItem;
                    if (absListView.getChildAt(0) != null) {
                        firstTop = absListView.getChildAt(0).getTop();
                    }
                } else {
                    lastPos = firstVisibleItem;
                    if (absListView.getChildAt(0) != null) {
                        lastTop = absListView.getChildAt(0).getTop();
                    }
                }

                // The hanger slides in while the first row is at the top and slides out otherwise;
                // both methods ignore calls with no hanger or without an icon config.
                if (firstVisibleItem == 0) {
                    startHintInAnimation(hanger);
                } else {
                    startHintOutAnimation(hanger);
                }
            }
        });
        // A pull refresh reports exposure, reloads without the loading fragment and drops the
        // header config, so the hanger stays hidden until a new config is parsed.
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.info("LivingHomeFragment", "Refreshing");

                // Marks this reload as user-triggered for the scroll statistic that
                // loadDataFromHttp sends.
                isActiveRefresh = true;

                AdPosMonitorManager.getInstance().onRefresh(navInfo.biz);
                LivingStatisticUtils.sendStatisticForExposure(index, navInfo, subNavInfo);
                //为下拉刷新时可以刷新到最新数据
                loadDataFromHttp(false, getView());

                if (hanger != null) {
                    mDropdownConfigInfo = null;
                    hanger.setVisibility(View.GONE);
                }
            }
        });
        // The endless listener is handed to a PauseOnScrollListener, which becomes the list's
        // scroll listener.
        mRefreshListView.setOnScrollListener(new PauseOnScrollListener(false, true, mEndlessListScrollListener));
        ((ListView) mRefreshListView.getRefreshableView()).setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                // When a row view is recycled, its holder reports how long it stayed on screen. A
                // row of this page shown longer than STAY_TIME, whose position is still inside the
                // adapter, can send an exposure event.
                Object tag = view.getTag();
                if (tag instanceof LoadStaticHolder) {
                    LoadStaticHolder holder = (LoadStaticHolder) tag;
                    long onScreenTime = holder.getKeepTime();
                    int position = holder.getPosition();
                    if (holder.isCurrentPager()) {
                        if ((onScreenTime > STAY_TIME) && (position < mAdapter.getCount())) {
                            HomeItem item = mAdapter.getItem(position);
                            if (item.data instanceof DoubleLiveInfo) {
                                DoubleLiveInfo data = (DoubleLiveInfo) item.data;
                                // The statistic is sent only when removeStaticPosition returns
                                // true for this tab index and row data.
                                boolean statisticSuccess = CoreManager3.getCore(LiveStaticManager.class).removeStaticPosition(index, data);
                                if (statisticSuccess) {
                                    //统计
                                    LivingStatisticUtils.sendStatisticForExposure(data, navInfo, subNavInfo);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Batch follow states for anchors; updateFollowState applies them only when uid is the
     * logged-in user.
     */
    @CoreEvent(coreClientClass = IAttentionFriendClient.class)
    public void onQueryBookAnchorBatchResult(long uid, Map<Long, Boolean> result) {
        updateFollowState(uid, result);
    }

    /**
     * Bulk reservation states keyed by event id; ignored when this tab holds no event ids or the
     * map is empty.
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onReservationProgramReq(Map<Integer, Boolean> result) {
        if (!CollectionUtils.isEmpty(mEventIds) && !CollectionUtils.isMapEmpty(result)) {
            //update real event follow state;
            for (int index = 0; index < mData.size(); index++) {
                int type = (int) mData.get(index).type;
                // Only rows of type 10021 and 10022 carry LiveItemInfo2 lists with event ids;
                // their flags are overwritten from the map in place.
                if (type == 10021 || type == 10022) {
                    if (mData.get(index).data != null) {
                        ArrayList<LiveItemInfo2> itemInfo2 = (ArrayList<LiveItemInfo2>) mData.get(index).data;
                        if (!CollectionUtils.isEmpty(itemInfo2)) {
                            for (LiveItemInfo2 infoItem : itemInfo2) {
                                if (result.containsKey(infoItem.eventId)) {
                                    infoItem.isFollow = result.get(infoItem.eventId);
                                }
                            }
                        }
                    }
                }
            }

            //update view follow state;
            if (mAdapter != null) {
                // The adapter refreshes its follow views from the items changed above.
                mAdapter.updateAllFollowState();
            }
        }
    }

    /**
     * Every stop sends the exposure statistic for this tab.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger.info("LivingHomeFragment", "[Life Cycle]onStop by navInfo.biz=" + navInfo.biz);
        LivingStatisticUtils.sendStatisticForExposure(index, navInfo, subNavInfo);
    }

    /**
     * Sets isFollow on every item of each anchor in result that is also in mItemMapIndex and skips
     * the others. Nothing changes unless uid is the logged-in user and both maps are non-empty.
     */
    private void updateFollowState(long uid, Map<Long, Boolean> result) {
        if (LoginUtil.getUid() == uid && !CollectionUtils.isMapEmpty(result)
                && !CollectionUtils.isMapEmpty(mItemMapIndex)) {
            Set<Map.Entry<Long, Boolean>> set = result.entrySet();
            for (Map.Entry<Long, Boolean> entry : set) {
                if (mItemMapIndex.containsKey(entry.getKey())) {
                    List<LiveItemInfo2> liveItemInfo2 = mItemMapIndex.get(entry.getKey());
                    Iterator<LiveItemInfo2> it = liveItemInfo2.iterator();
                    while (it.hasNext()) {
                        LiveItemInfo2 item = it.next();
                        item.isFollow = entry.getValue();
                    }
                }
            }
            // One notify after the whole batch rather than one per item.
            mAdapter.notifyDataSetChanged();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        List<Long> uids = new ArrayList<Long>();
        uids.addAll(mItemMapIndex.keySet());
        // After login, follow states are queried again for all anchors on the page and reservation
        // states for all event ids, using the uid from this event.
        if (!CollectionUtils.isEmpty(uids)) {
            CoreManager.getCore(SubscribeCore.class).queryBookAnchorBatch(uid, uids);
        }
        if (!CollectionUtils.isEmpty(mEventIds)) {
            CoreManager.getCore(LiveNavCore.class).queryReservationState(mEventIds);
        }
    }

    /**
     * Resets every follow flag to false after logout or kick-off; the adapter is notified only if
     * anchor items or event ids existed.
     */
    private void clearFollowState() {
        boolean changed = false;
        if (!CollectionUtils.isMapEmpty(mItemMapIndex)) {
            Set<Map.Entry<Long, List<LiveItemInfo2>>> set = mItemMapIndex.entrySet();
            for (Map.Entry<Long, List<LiveItemInfo2>> entry : set) {
                List<LiveItemInfo2> itemInfo2 = entry.getValue();
                Iterator<LiveItemInfo2> it = itemInfo2.iterator();
                while (it.hasNext()) {
                    LiveItemInfo2 item = it.next();
                    item.isFollow = false;
                }
            }
            changed = true;
        }
        // Event rows are cleared only when this tab holds event ids.
        if (!CollectionUtils.isEmpty(mEventIds)) {
            for (int index = 0; index < mData.size(); index++) {
                int type = (int) mData.get(index).type;
                if (type == 10021 || type == 10022) {
                    ArrayList<LiveItemInfo2> itemInfo2 = (ArrayList<LiveItemInfo2>) mData.get(index).data;
                    Iterator<LiveItemInfo2> it = itemInfo2.iterator();
                    while (it.hasNext()) {
                        LiveItemInfo2 item = it.next();
                        item.isFollow = false;
                    }
                }
            }
            changed = true;
        }
        if (changed) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        clearFollowState();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] pushContent, int kickReason) {
        clearFollowState();
    }

    /**
     * Result of one reservation request. When isReserve is true, the item with this event id is
     * updated if the id belongs to this tab; when it is false, a failure toast is shown while the
     * fragment is resumed.
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onReservationProgramResult(boolean isReserve, int eventId, Uint32 uResult) {
        if (isReserve) {
            if (!CollectionUtils.isEmpty(mEventIds)) {
                if (mEventIds.contains(eventId)) {
                    for (int index = 0; index < mData.size(); index++) {
                        int type = (int) mData.get(index).type;
                        if (type == 10021 || type == 10022) {
                            if (mData.get(index).data != null) {
                                ArrayList<LiveItemInfo2> itemInfo2 = (ArrayList<LiveItemInfo2>) mData.get(index).data;
                                if (!CollectionUtils.isEmpty(itemInfo2)) {
                                    for (LiveItemInfo2 infoItem : itemInfo2) {
                                        if (infoItem.eventId == eventId) {
                                            // The follow flag tracks the returned status: RESERVED
                                            // gives true, and any other status gives false.
                                            infoItem.isFollow = uResult == BookingConstants.ReservationStatus.RESERVED ? true : false;
                                            // The notice appears only for a successful reservation
                                            // while the fragment is not paused.
                                            if (uResult == BookingConstants.ReservationStatus.RESERVED && !isPaused) {
                                                SubscribedNotify.getInstance().show(getContext(), SubscribedNotify.TYPE.Booking);
                                            }
                                            if (mAdapter != null) {
                                                mAdapter.updateItemFollowState(infoItem.eventId, infoItem.isFollow);
                                            }
                                            // Stops at the first matching item in this row; later
                                            // rows are still scanned.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (isResumed()) {
                Toast.makeText(getContext(), "订阅失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Subscription results for one anchor uid are applied through mItemMapIndex.
     */
    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onUnSubscribeResult(long uid, boolean isSuccess) {
        updateUnattentionState(uid, isSuccess);
    }

    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onSubscribeResult(long uid, boolean isSuccess, String errorMsg) {
        updateAttentionState(uid, isSuccess);
    }

    /**
     * On success, marks every item of that anchor as followed and notifies the adapter, but only
     * if the anchor is on this page. On failure, shows a toast while resumed.
     */
    private void updateAttentionState(long uid, boolean isSuccess) {
        if (isSuccess) {
            if (!CollectionUtils.isMapEmpty(mItemMapIndex) && mItemMapIndex.containsKey(uid)) {
                List<LiveItemInfo2> liveItemInfo2 = mItemMapIndex.get(uid);
                Iterator<LiveItemInfo2> it = liveItemInfo2.iterator();
                while (it.hasNext()) {
                    LiveItemInfo2 item = it.next();
                    item.isFollow = true;
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (isResumed()) {
                Toast.makeText(getContext(), "订阅失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same as updateAttentionState but for unfollowing, except that the adapter is notified in
     * every case and no toast is shown.
     */
    private void updateUnattentionState(long uid, boolean isSuccess) {
        if (isSuccess) {
            if (!CollectionUtils.isMapEmpty(mItemMapIndex) && mItemMapIndex.containsKey(uid)) {
                List<LiveItemInfo2> liveItemInfo2 = mItemMapIndex.get(uid);
                Iterator<LiveItemInfo2> it = liveItemInfo2.iterator();
                while (it.hasNext()) {
                    LiveItemInfo2 item = it.next();
                    item.isFollow = false;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Saves nav info, paging position, event ids and the header config; onCreateView fetches the
     * pageable ids from the core by tag rather than from the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_NAV_INFO, navInfo);
        outState.putInt(KEY_SUB_PAGE_INDEX, index);
        outState.putBoolean(KEY_IS_LAST_PAGE, isLastPage);
        // Stamped only if still 0, so a restored fragment treats the save moment as the time it
        // was left.
        if (leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }
        outState.putLong(KEY_LEAVE_TIME, leaveTime);
        outState.putInt(KEY_PAGEABLE_COUNT, pageableCount);
        outState.putInt(KEY_LAST_POS_IN_LIST, lastPosInList);
        outState.putInt(KEY_POS_IN_LIST, posInList);
        outState.putInt(KEY_PAGE_NO, mPageNo);
        outState.putParcelable(KEY_SUB_NAV_INFO, subNavInfo);
        outState.putIntegerArrayList(KEY_EVENT_ID_LIST, mEventIds);
        outState.putParcelable(KEY_DROPDOWN_CONFIG_INFO, mDropdownConfigInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancels the pending timeout and releases the plugin subscription and controller together
     * with the view.
     */
    @Override
    public void onDestroyView() {
        Logger.info("LivingHomeFragment", "[Life Cycle]onDestroyView by navInfo.biz=" + navInfo.biz);
        super.onDestroyView();

        // The timeout task calls into this view's list and endless listener, so it is removed
        // before they go away.
        if (getHandler() != null) {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (ft != null) {
            ft.remove(this);
        }

        // Disposed and cleared so that later posts are not handled.
        if (mPluginsEnterSubscribe != null && !mPluginsEnterSubscribe.isDisposed()) {
            mPluginsEnterSubscribe.dispose();
        }
        mPluginsEnterSubscribe = null;

        if (mPluginsEnterController != null) {
            mPluginsEnterController.onDestroy();
        }
    }

    /**
     * Stamps leaveTime once, ends a running refresh and stops the adapter's auto scroll.
     */
    @Override
    public void onPause() {
        Logger.info("LivingHomeFragment", "[Life Cycle]onPause by navInfo.biz=" + navInfo.biz);
        super.onPause();
        // Set only while 0, so the earliest of pause, hide, unselect or save counts until
        // loadFirstPage clears it.
        if (leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }
        if (mRefreshListView.isRefreshing()) {
            mRefreshListView.onRefreshComplete();
        }
        if (mAdapter != null) {
            mAdapter.stopAutoScroll();
        }
        isPaused = true;
    }

    @Override
    public void onResume() {
        Logger.info("LivingHomeFragment", "[Life Cycle]onResume by navInfo.biz=" + navInfo.biz);
        super.onResume();
        // Reloads or reuses data only when this tab is the selected one and was left before.
        boolean isSelected = CoreManager2.getCore(LiveNavCore.class).getSelectedIndex() == index;
        if (leaveTime != 0 && isSelected) {
            loadFirstPage(true, getView());
        }
        isPaused = false;
    }

    @Override
    public void onFirstSelected(int position) {
        super.onFirstSelected(position);
        // Loads with the loading fragment on the first load, or when a finished first page left
        // the adapter empty; offline nothing is sent, and isFirstLoadData is cleared in either
        // case.
        if (isFirstLoadData || (isRequestFirstComplete && mAdapter != null && mAdapter.getCount() == 0)) {
            if (isNetworkAvailable()) {
                loadDataFromHttp(true, getView());
            }
        }
        isFirstLoadData = false;
    }

    private void requestData() {
        // Asks the core for navs, sub-navs, config, tabs and extra config, unless a nav request is
        // already running or there is no network.
        if (CoreManager2.getCore(LiveNavCore.class).isNavRequesting() || !isNetworkAvailable()) {
            return;
        }
        CoreManager2.getCore(LiveNavCore.class).requestLivingNavs();
        CoreManager2.getCore(LiveNavCore.class).requestSubNavs();
        CoreManager2.getCore(LiveNavCore.class).requestConfig();
        CoreManager2.getCore(LiveNavCore.class).requestTabs();
        CoreManager2.getCore(LiveNavCore.class).requestExtraConfig();
    }

    private void loadFirstPage(boolean showLoading, View root) {
        boolean isSelected = CoreManager2.getCore(LiveNavCore.class).getSelectedIndex() == index;
        // In sub-nav mode, shows the slot stored for this biz; otherwise uses leaveTime to choose
        // between the cache and the network.
        if (isShowSecNav) {
            gotoSubPage(getSubNavSelected());
        } else {
            // Example: left at 0 and selected again at 150000 ms gives 150000 - 0 > 120000, so the
            // list jumps to the top and reloads; at 60000 ms the cache is used.
            long nowTime = System.currentTimeMillis();
            // leaveTime 0 means the tab was not left; the cache is used if this tag has home data,
            // and a fetch is sent otherwise.
            if (leaveTime == 0) {
                if (CoreManager2.getCore(LiveNavCore.class).getHomeData(TAG) != null) {
                    loadDataFromCache(root);
                } else {
                    loadDataFromHttp(showLoading, root);
                    // Stamped after the fetch starts; the reset below clears it again when this
                    // tab is the selected one.
                    leaveTime = System.currentTimeMillis();
                }
            } else if (nowTime - leaveTime > CYCLES_TIME && isSelected) {
                if (mRefreshListView != null) {
                    ((ListView) mRefreshListView.getRefreshableView()).setSelection(0);
                }
                loadDataFromHttp(true, root);
            } else {
                loadDataFromCache(root);
            }
            // Only the selected tab clears leaveTime, so an unselected tab keeps its leave time
            // and runs this choice again when it becomes visible.
            if (isSelected) {
                leaveTime = 0;
            }
        }
    }

    /**
     * Sends the tab-load statistic once per biz; the manager's set makes later tabs with the same
     * biz skip it.
     */
    private void sendHiidoStatics() {
        if (navInfo != null) {
            if (!LivingHomeManager.INSTANCE.checkIsInSet(navInfo.biz)) {
                LivingHomeManager.INSTANCE.putInSet(navInfo.biz);
                LiveTabStatistic.getInstance().gameLiveTabLoadInsideTab(navInfo.biz);
            }
        }
    }

    /**
     * Starts a first-page request whose reply, tagged with TAG, is handled by onRequestHomePage.
     * The core's request cache for the tag is cleared, the scroll counters are reported and reset,
     * and the timeout is armed.
     */
    public void loadDataFromHttp(boolean showLoading, View root) {
        CoreManager.getCore(LiveNavCore.class).prepareHomeRequest(TAG, navInfo.biz);
        CoreManager.getCore(LiveNavCore.class).clearRequestCache(TAG);

        LivingStatisticUtils.sendStaticsForScroll(navInfo.biz, isActiveRefresh, scrollUpCount);
        isActiveRefresh = false;
        scrollUpCount = 0;

        isRequestFirstComplete = false;

        // A fresh load restarts paging at page 1; pageableCount and posInList are reset when the
        // response arrives.
        mPageNo = 1;

        if (showLoading) {
            showLoading(root, 0, 0);
        }

        // Armed before the request goes out; each response handler removes it, and otherwise it
        // fires after 10 s.
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);
        // With modCount 0, the request is sent at once with offset 0.
        if (modCount == 0) {
            BizStatisticManager.getInstance().getBizStatistic(navInfo.biz).onRequestStart();
            onLivingPageRefresh();
            CoreManager2.getCore(LiveNavCore.class).requestHomePage(navInfo, subNavInfo, 0, TAG);
        } else {
            // The first throttled load is sent at once.
            if (firstReqTime == 0) {
                requestEnable = true;
            } else {

                // Example with reqInterval 5000 and zeroInterval 60000: a load 2000 ms after the
                // last send is deferred; a load more than 60000 ms after the cycle start also
                // resets count to 0 and moves firstReqTime to the last send.
                unreqTime = System.currentTimeMillis();
                if (unreqTime - reqTime < reqInterval) {
                    requestEnable = false;
                } else {
                    requestEnable = true;
                }

                if (unreqTime - firstReqTime > zeroInterval) {
                    count = 0;
                    firstReqTime = reqTime;
                }
            }
            // A deferred load is sent after reqInterval, and its runnable reads count when it
            // runs. By then count has been incremented below, so a load posted at count 1 sends
            // offset 2 % modCount.
            if (requestEnable) {
                BizStatisticManager.getInstance().getBizStatistic(navInfo.biz).onRequestStart();
                reqTime = System.currentTimeMillis();
                onLivingPageRefresh();
                CoreManager2.getCore(LiveNavCore.class).requestHomePage(navInfo, subNavInfo, count % modCount, TAG);
            } else {
                if (getHandler() != null) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BizStatisticManager.getInstance().getBizStatistic(navInfo.biz).onRequestStart();
                            reqTime = System.currentTimeMillis();
                            onLivingPageRefresh();
                            CoreManager2.getCore(LiveNavCore.class).requestHomePage(navInfo, subNavInfo, count % modCount, TAG);

                        }
                    }, reqInterval);
                }

            }
            // When the offset of this load is 0, a new cycle starts at reqTime; in the deferred
            // branch reqTime still holds the previous send time.
            if (count % modCount == 0) {
                firstReqTime = reqTime;
            }
            // count grows on every throttled load, whether sent now or deferred.
            count++;
        }
        sendHiidoStatics();
    }

    /**
     * Copies this tag's cached home data into a new mData and shows it; an empty cache or a
     * missing adapter falls back to a network load with the loading fragment.
     */
    public void loadDataFromCache(View root) {
        mData = new ArrayList<HomeItem>();
        if (CoreManager2.getCore(LiveNavCore.class).getHomeData(TAG) != null) {
            mData.addAll(CoreManager2.getCore(LiveNavCore.class).getHomeData(TAG));
        }
        hideStatus();

        if (CollectionUtils.isEmpty(mData) || mAdapter == null) {
            loadDataFromHttp(true, root);
        } else {
            if (mAdapter != null) {
                mAdapter.setTag(TAG);
                // Plugin entrances are merged into the cached list as well; without a controller
                // the list goes straight to the adapter.
                if (mPluginsEnterController != null) {
                    mPluginsEnterController.insertPluginsEntranceData(mAdapter, mData, mPluginsEntersInfos, true, navInfo, subNavInfo);
                } else {
                    mAdapter.setData(mData, true);
                }
            }
        }
    }

    /**
     * 加载更多分页数据
     */
    private void loadMorePage() {
        // Raised before sending; the timeout task and a null response lower it again.
        mPageNo++;
        //超时检测
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);
        try {
            // Requests the next page of the section at pageableCount. With no pageable ids there
            // are no more pages, so paging stops and the endless listener is told the load is
            // complete.
            if (!CollectionUtils.isEmpty(pageableIds)) {
                CoreManager2.getCore(LiveNavCore.class).requestMorePage(navInfo, subNavInfo, pageableIds.get(pageableCount), mPageNo, index, TAG);
            } else {
                isLastPage = true;
                mEndlessListScrollListener.onLoadComplete();
            }
        } catch (Exception e) {
            // Exceptions from the request are only logged; the timeout posted above still ends the
            // loading states after 10 s.
            Logger.error(this, e);
        }
    }

    @Override
    public void showNetworkErr() {
        // Puts the network-error fragment, whose retry runs mOnclick, into the status slot;
        // nothing happens when the activity check fails, the view is gone or the slot has no
        // positive id.
        if (checkActivityValid()) {
            if (getView() == null) {
                Logger.warn(this, "showNetworkErr view is NULL");
                return;
            }

            View layout = getView().findViewById(R.id.living_no_data_status);
            if (layout.getId() <= 0) {
                Logger.warn(this, "had not set layout id ");
                return;
            }

            NetworkErrorStatusFragment networkErrorFragment = NetworkErrorStatusFragment.newInstance();
            networkErrorFragment.setListener(getLoadListener());
            getChildFragmentManager().beginTransaction().replace(layout.getId(), networkErrorFragment, LIVING_CONTENT_STATUS).commitAllowingStateLoss();
        }

    }

    @Override
    public void showNoMobileLiveData() {
        // Same steps as showNetworkErr with the no-data fragment, but without the activity check.
        if (getView() == null) {
            return;
        }

        View layout = getView().findViewById(R.id.living_no_data_status);
        if (layout.getId() <= 0) {
            Logger.warn(this, "had not set showNoMobileLiveData layout id ");
            return;
        }

        NoDataStatusFragment noDataFragment = NoDataStatusFragment.newInstance();
        noDataFragment.setListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(layout.getId(), noDataFragment, LIVING_CONTENT_STATUS).commitAllowingStateLoss();
    }

    @Override
    public void hideStatus() {
        // Removes whichever status fragment holds the shared tag; with none present it only logs.
        Fragment frg = getChildFragmentManager().findFragmentByTag(LIVING_CONTENT_STATUS);
        if (frg != null) {
            getChildFragmentManager().beginTransaction().remove(frg).commitAllowingStateLoss();
        } else {
            Logger.debug(this, "status fragment is NULL");
        }
    }

    @Override
    public void showLoading(View root, int marginTop, int marginLeft) {
        // Puts the loading fragment into the status slot of the given root and passes the margins
        // on.
        if (!checkActivityValid() || root == null) {
            return;
        }

        View layout = root.findViewById(R.id.living_no_data_status);
        if (layout.getId() > 0) {
            LoadingStatusFragment loadingFragment = LoadingStatusFragment.newInstance(marginTop, marginLeft);
            getChildFragmentManager().beginTransaction().replace(layout.getId(), loadingFragment, LIVING_CONTENT_STATUS).commitAllowingStateLoss();
        }
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onRequestHomePage(List<HomeItem> data, String tag, int isLastPage) {
        // First-page response for any tab; returns unless this fragment is set up and the tag is
        // its own.
        if (navInfo == null || subNavInfo == null || index == -1) {
            return;
        }
        Logger.info(this, "onRequestHomePage size=" + (data == null ? 0 : data.size()) + ",tag=" + tag + ",has=" + isLastPage);

        if (TAG.equals(tag) == false) {
            return;
        }

        // An empty page stops the timeout and the refresh. With nothing on screen it shows no-data
        // when online or the network error when offline; with rows already on screen it keeps them
        // and only runs checkNetToast.
        if (CollectionUtils.isEmpty(data)) {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
            mRefreshListView.onRefreshComplete();
            if (mAdapter == null || mAdapter.getCount() <= 0) {
                hideStatus();
                if (isNetworkAvailable()) {
                    showNoMobileLiveData();
                } else {
                    showNetworkErr();
                }
            } else {
                checkNetToast();
            }

            BizStatisticManager.getInstance().getBizStatistic(navInfo.biz).onRequestEmpty();

        } else {
            BizStatisticManager.getInstance().getBizStatistic(navInfo.biz).onRequestSuccess();
            getHandler().removeCallbacks(checkRequestTimeoutTask);
            hideStatus();

            mEndlessListScrollListener.onLoadComplete();
            mRefreshListView.onRefreshComplete();

            if (mAdapter != null) {
                mAdapter.setTag(TAG);
                showNoLiveTips();
                // Here a value of 1 means more may follow, and the pageable ids decide. With none,
                // this page is the last; otherwise paging starts at the first pageable section,
                // whose position cuts the page.
                if (isLastPage == 1) {
                    this.isLastPage = false;
                    pageableIds = CoreManager2.getCore(LiveNavCore.class).getPageableIds(TAG);
                    if (CollectionUtils.isEmpty(pageableIds)) {
                        this.isLastPage = true;
                    } else {
                        pageableCount = 0;
                        // Position of the first section. For example, 8 means rows 0 to 7 show now
                        // and rows from 8 on wait in backData; if the info is null, posInList
                        // keeps its old value.
                        if (CoreManager2.getCore(LiveNavCore.class).getPageableInfo(TAG, pageableIds.get(pageableCount)) != null) {
                            posInList = CoreManager2.getCore(LiveNavCore.class).getPageableInfo(TAG, pageableIds.get(pageableCount)).position;
                        }
                    }
                } else {
                    this.isLastPage = true;
                }

                // Both lists are emptied because a first page replaces everything that was shown.
                mData.clear();
                backData.clear();

                if (this.isLastPage) {
                    mData.addAll(data);
                    // A marker item of type 109 closes the list; its third argument is the index
                    // of 109 in ITEM_TYPES plus 1.
                    HomeItem item = new HomeItem(0, 109,
                            LiveDataTypes.ITEM_TYPES.indexOf(Integer.valueOf(109)) + 1);
                    mData.add(item);

                    mLoadFirstPage = false;
                } else {
                    backData.addAll(data);
                    // Clamped so a position beyond the page shows the whole page: posInList 30
                    // with a 20-row page becomes 20.
                    if (posInList > data.size()) {
                        posInList = data.size();
                    }
                    mData.addAll(data.subList(0, posInList));

                    // Lets the next onScroll load the following section at once if the cut list
                    // does not reach past preload.
                    mLoadFirstPage = true;
                }

                // clearEnterCache runs first so the entrances are inserted afresh into the
                // replaced list.
                if (mPluginsEnterController != null) {
                    mPluginsEnterController.clearEnterCache(mPluginsEntersInfos);
                    mPluginsEnterController.insertPluginsEntranceData(mAdapter, mData, mPluginsEntersInfos, true, navInfo, subNavInfo);
                } else {
                    mAdapter.setData(mData, true);
                }

                isRequestFirstComplete = true;

                if ("index".equals(navInfo.biz)) {
                    if (isNetworkAvailable()) {
                        StatisticManager.getInstance().getClient(IndexStatisticClient.class).onRequestSuccess();
                    }
                }

                // Rebuilds the anchor map from this page only. Type 1009 rows hold one
                // LiveItemInfo2 keyed by anchor uid, and 10021 and 10022 rows hold lists whose
                // event ids are collected.
                List<Long> uids = new ArrayList<Long>();
                int size = data.size();
                mItemMapIndex.clear();
                for (int index = 0; index < size; index++) {
                    int type = (int) data.get(index).type;
                    if (type == 1009) {
                        LiveItemInfo2 info = (LiveItemInfo2) data.get(index).data;
                        if (mItemMapIndex.containsKey(info.uid))
                            mItemMapIndex.get(info.uid).add(info);
                        else {
                            List<LiveItemInfo2> infolist = new ArrayList<LiveItemInfo2>();
                            infolist.add(info);
                            mItemMapIndex.put(info.uid, infolist);
                        }
                        uids.add(info.uid);
                    } else if (type == 10021 || type == 10022) {
                        ArrayList<LiveItemInfo2> itemInfo2 = (ArrayList<LiveItemInfo2>) data.get(index).data;
                        // Cleared while on page 1 before this row's ids are added.
                        if (mPageNo == 1) {
                            mEventIds.clear();
                        }
                        Iterator<LiveItemInfo2> it = itemInfo2.iterator();
                        while (it.hasNext()) {
                            LiveItemInfo2 item = it.next();
                            mEventIds.add(item.eventId);
                        }
                    }
                }
                // Follow and reservation queries go out only for a logged-in user, and each only
                // when it has ids to send.
                if (LoginUtil.isLogined()) {
                    if (!CollectionUtils.isEmpty(uids)) {
                        long uid = LoginUtil.getUid();
                        CoreManager.getCore(SubscribeCore.class).queryBookAnchorBatch(uid, uids);
                    }
                    if (!CollectionUtils.isEmpty(mEventIds)) {
                        CoreManager.getCore(LiveNavCore.class).queryReservationState(mEventIds);
                    }
                }
            }
        }
    }

    /**
     * 加载更多数据返回处理
     *
     * @param data       返回的数据，为空则请求失败
     * @param isLastPage 判断最后一页，1为有更多
     * @param tag        请求标识
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onRequestMorePage(List<HomeItem> data, int isLastPage, String tag) {

        // Reply to loadMorePage. For a matching tag it clears the timeout and loading states, then
        // appends the page or rolls back the page number.
        if (navInfo == null || index == -1) {
            return;
        }
        Logger.info(this, "onRequestHomePage size=" + (data == null ? 0 : data.size()) + ",tag=" + tag + ",isLast=" + isLastPage);
        if (TAG.equals(tag) == false) {
            return;
        }

        getHandler().removeCallbacks(checkRequestTimeoutTask);
        mEndlessListScrollListener.onLoadComplete();
        mRefreshListView.onRefreshComplete();
        hideStatus();

        // Null data means the request failed; an empty list is still handled as a page.
        if (data != null) {
            mData.clear();
            mData.addAll(data);

            //nav内容翻页
            if (isLastPage == 1) {

                // In this handler, 1 ends the current section, so paging moves to the next
                // pageable id.
                pageableCount++;
                // Another section remains: its page count restarts at 1, a type 108 divider is
                // added, and the backData rows between the old and new positions follow. For
                // example, positions 8 then 15 append rows 8 to 14.
                if (pageableCount < pageableIds.size()) {
                    this.isLastPage = false;
                    mPageNo = 1;
                    if (CoreManager2.getCore(LiveNavCore.class).getPageableInfo(TAG, pageableIds.get(pageableCount)) != null) {
                        // The divider and the slice are added only when pageable info exists for
                        // the new id.
                        mData.add(new HomeItem(0, 108, LiveDataTypes.ITEM_TYPES.indexOf(Integer
                                .valueOf(108)) + 1));
                        lastPosInList = posInList;
                        posInList = CoreManager2.getCore(LiveNavCore.class).getPageableInfo(TAG, pageableIds.get(pageableCount)).position;
                        if (lastPosInList < posInList) {
                            // The slice is skipped when the new position lies past the end of
                            // backData.
                            if (posInList <= backData.size()) {
                                mData.addAll(backData.subList(lastPosInList, posInList));
                            }
                        }
                    }

                } else if (pageableCount == pageableIds.size()) {
                    // All sections are done, so the remaining backData rows are appended;
                    // posInList 15 with 30 saved rows appends rows 15 to 29.
                    this.isLastPage = true;
                    if (posInList < backData.size()) {
                        mData.addAll(backData.subList(posInList, backData.size()));
                    }
                } else {
                    // A pageableCount beyond the number of ids also ends paging.
                    this.isLastPage = true;
                }

            } else {
                // Any other value keeps paging the same section with the next mPageNo.
                this.isLastPage = false;
            }

            // Once paging ends, the list is closed with the type 109 marker, as on the first-page
            // path.
            if (this.isLastPage) {
                HomeItem item = new HomeItem(0, 109,
                        LiveDataTypes.ITEM_TYPES.indexOf(Integer.valueOf(109)) + 1);
                mData.add(item);
            }

            // Passed false here, where the first-page paths pass true.
            if (mPluginsEnterController != null) {
                mPluginsEnterController.insertPluginsEntranceData(mAdapter, mData, mPluginsEntersInfos, false, navInfo, subNavInfo);
            } else {
                mAdapter.setData(mData, false);

            }

        } else {
            // Failure undoes the increment made in loadMorePage, so the same page is asked for
            // again.
            mPageNo--;
            checkNetToast();
        }
    }

    /**
     * 显示定位提示文案
     */
    void showNoLiveTips() {
        // Shows the locate selection's tips as a toast, only for the locate nav of the currently
        // selected tab and only when the tips are non-empty.
        int currNav = CoreManager2.getCore(LiveNavCore.class).getSelectedIndex();
        boolean isCurr = currNav == index ? true : false;
        if (SlipChannelUtils.isLocateNav(navInfo, subNavInfo) && isCurr) {
            LocateSelectionInfo info = CoreManager2.getCore(LiveNavCore.class).getLocateSelectionInfo(TAG);

            if (info != null && !CollectionUtils.isStringEmpty(info.tips)) {
                Toast.makeText(getContext(), info.tips, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Retry action shared by the no-data and error fragments: refreshes nav data when the network
     * check passes, then reloads the first page in either case.
     */
    View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkNetToast()) {
                requestData();
            }
            loadFirstPage(true, getView());
        }
    };

    @Override
    public View.OnClickListener getLoadListener() {
        // Both listener getters return the same retry action.
        return mOnclick;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return mOnclick;
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onNotifyHiddenChanged(boolean isHidden) {
        // When hidden, leaveTime is stamped once and auto scroll stops. When shown again after
        // being left, loadFirstPage chooses between cache and reload, and it checks the selection
        // itself.
        if (isHidden) {
            if (leaveTime == 0) {
                leaveTime = System.currentTimeMillis();
            }
            if (mAdapter != null) {
                mAdapter.stopAutoScroll();
            }
        } else {
            if (leaveTime != 0) {
                loadFirstPage(true, getView());
            }
        }
    }

    @Override
    public void onSelected(int pos) {
        Logger.info("LivingHomeFragment", "onSelected position : " + pos + ", index=" + index);
        super.onSelected(pos);
        // pos is stored as the selected index before loadFirstPage, which compares it with index
        // to decide whether to reload; the header config is then applied again.
        CoreManager2.getCore(LiveNavCore.class).setSelectedIndex(pos);
        if (leaveTime != 0) {
            loadFirstPage(true, getView());
        }
        setGoUpstarisMode(mDropdownConfigInfo);
    }

    @Override
    public void onUnSelected(int pos) {
        super.onUnSelected(pos);
        Logger.info("LivingHomeFragment", "onUnSelected position : " + pos + ", index=" + index);
        // Same stamping and auto-scroll stop as onPause.
        if (leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }
        if (mAdapter != null) {
            mAdapter.stopAutoScroll();
        }
    }

    @Override
    public void refreshToHead() {
        // In sub-nav mode the request goes to the shown child. Otherwise, unless a refresh is
        // already running, nav data is requested, the refresh spinner starts and the list jumps to
        // the first row.
        if (isShowSecNav) {
            if (fgToShow != null && fgToShow instanceof HeadRefreshable) {
                ((HeadRefreshable) fgToShow).refreshToHead();
            }
        } else {
            if (mRefreshListView != null && !mRefreshListView.isRefreshing()) {
                requestData();
                mRefreshListView.setRefreshing(true);
                ((ListView) mRefreshListView.getRefreshableView()).setSelection(0);
            }
        }
    }

    /**
     * 判断是否需要显示二级导航
     */
    private boolean isShowSecNav() {
        // Two or more sub-navs with a non-empty biz turn on sub-nav mode; a single sub-nav shows
        // the plain list.
        return (navInfo != null && !CollectionUtils.isStringEmpty(navInfo.biz) && navInfo.navs != null && navInfo.navs.size() >= 2);
    }

    /**
     * 二级导航
     */
    private class SubNav {
        /**
         * 二级导航条
         */
        private LinearLayout subNavContainer;
        /**
         * 默认导航内容
         */
        private TextView mNav1, mNav2, mNav3;
        /**
         * 出现弹窗
         */
        private ImageView mNavMore;
        /**
         * 分割线
         */
        private View mLine1, mLine2, mLine3;

        public SubNav() {
        }

        /**
         * Inflates the bar on first use, swaps the list for the fragment container and fills up to
         * four slots: three text tabs and the more button.
         */
        public void show(View root) {
            if (subNavContainer == null) {
                initView(root);
            }

            subNavContainer.setVisibility(View.VISIBLE);
            subNavFragmentContainer.setVisibility(View.VISIBLE);

            mRefreshListView.setVisibility(View.GONE);

            mSubNavList = navInfo.getNavs();
            SUB_NAV_COUNT = mSubNavList.size();
            // For example, 6 sub-navs give showCount 4: slots 0 to 2 get names, and slot 3 shows
            // the more button and its divider.
            int showCount = SUB_NAV_COUNT <= 4 ? SUB_NAV_COUNT : 4;

            for (int i = 0; i < showCount; i++) {
                showNavContent(i);
            }

            // Highlights the slot stored in the core for this biz.
            showNavBg(getSubNavSelected());

            mNav1.setOnClickListener(mSubNavClickListenner);
            mNav2.setOnClickListener(mSubNavClickListenner);
            mNav3.setOnClickListener(mSubNavClickListenner);
        }

        /**
         * Inflating the ViewStub replaces the stub, so this has to run only once; show guards it
         * by checking subNavContainer.
         */
        private void initView(View root) {
            ((ViewStub) root.findViewById(R.id.ll_living_sub_nav_stub)).inflate();

            subNavContainer = (LinearLayout) root.findViewById(R.id.ll_living_sub_nav);
            subNavFragmentContainer = (LinearLayout) root.findViewById(R.id.living_sub_nav_fragment_container);
            mNav1 = (TextView) root.findViewById(R.id.living_sub_nav_txt_1);
            mNav2 = (TextView) root.findViewById(R.id.living_sub_nav_txt_2);
            mNav3 = (TextView) root.findViewById(R.id.living_sub_nav_txt_3);
            mNavMore = (ImageView) root.findViewById(R.id.living_sub_nav_more);
            mLine1 = (View) root.findViewById(R.id.living_sub_nav_line_1);
            mLine2 = (View) root.findViewById(R.id.living_sub_nav_line_2);
            mLine3 = (View) root.findViewById(R.id.living_sub_nav_line_3);
            // The more button opens the full nav list and sends a statistic carrying this biz.
            mNavMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopNavList();
                    //统计
                    CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50007", navInfo.biz);
                }
            });
        }

        /**
         * For the "discover" biz, slot 0 shows the chosen location name when locate info exists,
         * and the sub-nav name otherwise.
         */
        private void showNavContent(int position) {
            switch (position) {
                case INDEX_0:
                    mNav1.setVisibility(View.VISIBLE);
                    if (navInfo != null && "discover".equals(navInfo.biz)) {
                        LocateSelectionInfo locateInfo = CoreManager2.getCore(LiveNavCore.class).getLocateSelectionInfo(TAG);
                        if (locateInfo != null) {
                            mNav1.setText(locateInfo.locationName);
                        } else {
                            mNav1.setText(mSubNavList.get(INDEX_0).name);
                        }
                    } else {
                        mNav1.setText(mSubNavList.get(INDEX_0).name);
                    }
                    break;
                case INDEX_1:
                    mLine1.setVisibility(View.VISIBLE);
                    mNav2.setVisibility(View.VISIBLE);
                    mNav2.setText(mSubNavList.get(INDEX_1).name);
                    break;
                case INDEX_2:
                    mLine2.setVisibility(View.VISIBLE);
                    mNav3.setVisibility(View.VISIBLE);
                    mNav3.setText(mSubNavList.get(INDEX_2).name);
                    break;
                case 3:
                    mLine3.setVisibility(View.VISIBLE);
                    mNavMore.setVisibility(View.VISIBLE);
                    break;
            }
        }

        /**
         * Styles the tabs by sub-nav count. A count of 2 uses left and right pieces, 3 uses left,
         * medium and right, and larger counts keep the third tab a medium piece with line3 shown
         * unless it is selected. Dividers next to the selected tab are hidden.
         */
        public void showNavBg(int index) {
            switch (SUB_NAV_COUNT) {
                case 2:
                    mLine1.setVisibility(View.GONE);
                    if (index == INDEX_0) {
                        mNav1.setBackgroundResource(R.drawable.sub_nav_check_left);
                        mNav1.setTextColor(getResources().getColor(R.color.txt_color_two));
                        mNav2.setBackgroundResource(R.drawable.sub_nav_uncheck_right);
                        mNav2.setTextColor(getResources().getColor(R.color.txt_color_three));
                    } else {
                        mNav1.setBackgroundResource(R.drawable.sub_nav_uncheck_left);
                        mNav1.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mNav2.setBackgroundResource(R.drawable.sub_nav_check_right);
                        mNav2.setTextColor(getResources().getColor(R.color.txt_color_two));
                    }
                    break;
                case 3:
                    if (index == INDEX_0) {
                        mNav1.setBackgroundResource(R.drawable.sub_nav_check_left);
                        mNav1.setTextColor(getResources().getColor(R.color.txt_color_two));
                        mLine1.setVisibility(View.GONE);
                        mNav2.setBackgroundResource(R.drawable.sub_nav_uncheck_medium);
                        mNav2.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mLine2.setVisibility(View.VISIBLE);
                        mNav3.setBackgroundResource(R.drawable.sub_nav_uncheck_right);
                        mNav3.setTextColor(getResources().getColor(R.color.txt_color_three));
                    } else if (index == INDEX_1) {
                        mNav1.setBackgroundResource(R.drawable.sub_nav_uncheck_left);
                        mNav1.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mLine1.setVisibility(View.GONE);
                        mNav2.setBackgroundResource(R.drawable.sub_nav_check_medium);
                        mNav2.setTextColor(getResources().getColor(R.color.txt_color_two));
                        mLine2.setVisibility(View.GONE);
                        mNav3.setBackgroundResource(R.drawable.sub_nav_uncheck_right);
                        mNav3.setTextColor(getResources().getColor(R.color.txt_color_three));
                    } else {
                        mNav1.setBackgroundResource(R.drawable.sub_nav_uncheck_left);
                        mNav1.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mLine1.setVisibility(View.VISIBLE);
                        mNav2.setBackgroundResource(R.drawable.sub_nav_uncheck_medium);
                        mNav2.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mLine2.setVisibility(View.GONE);
                        mNav3.setBackgroundResource(R.drawable.sub_nav_check_right);
                        mNav3.setTextColor(getResources().getColor(R.color.txt_color_two));
                    }
                    break;
                default:
                    if (index == INDEX_0) {
                        mNav1.setBackgroundResource(R.drawable.sub_nav_check_left);
                        mNav1.setTextColor(getResources().getColor(R.color.txt_color_two));
                        mLine1.setVisibility(View.GONE);
                        mNav2.setBackgroundResource(R.drawable.sub_nav_uncheck_medium);
                        mNav2.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mLine2.setVisibility(View.VISIBLE);
                        mNav3.setBackgroundResource(R.drawable.sub_nav_uncheck_medium);
                        mNav3.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mLine3.setVisibility(View.VISIBLE);
                    } else if (index == INDEX_1) {
                        mNav1.setBackgroundResource(R.drawable.sub_nav_uncheck_left);
                        mNav1.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mLine1.setVisibility(View.GONE);
                        mNav2.setBackgroundResource(R.drawable.sub_nav_check_medium);
                        mNav2.setTextColor(getResources().getColor(R.color.txt_color_two));
                        mLine2.setVisibility(View.GONE);
                        mNav3.setBackgroundResource(R.drawable.sub_nav_uncheck_medium);
                        mNav3.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mLine3.setVisibility(View.VISIBLE);
                    } else {
                        mNav1.setBackgroundResource(R.drawable.sub_nav_uncheck_left);
                        mNav1.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mLine1.setVisibility(View.VISIBLE);
                        mNav2.setBackgroundResource(R.drawable.sub_nav_uncheck_medium);
                        mNav2.setTextColor(getResources().getColor(R.color.txt_color_three));
                        mLine2.setVisibility(View.GONE);
                        mNav3.setBackgroundResource(R.drawable.sub_nav_check_medium);
                        mNav3.setTextColor(getResources().getColor(R.color.txt_color_two));
                        mLine3.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        /**
         * Does nothing before the bar is inflated.
         */
        public void updateNav1Text(String name) {
            if (mNav1 != null) {
                mNav1.setText(name);
            }
        }
    }

    View.OnClickListener mSubNavClickListenner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Views with ids txt_2 and txt_3 map to slots 1 and 2; any other clicked view maps to
            // slot 0.
            int index = 0;
            if (view.getId() == R.id.living_sub_nav_txt_2) {
                index = INDEX_1;
            } else if (view.getId() == R.id.living_sub_nav_txt_3) {
                index = INDEX_2;
            }
            // A different slot is stored in the core, shown and reported. The "shenqu" and
            // "duanpai" subs skip the first event, but the second event is still sent.
            if (index != getSubNavSelected()) {
                CoreManager2.getCore(LiveNavCore.class).setSubNavSelected(navInfo.biz, index);
                gotoSubPage(index);
                String subTag = navInfo.navs.get(index).biz;
                if (!CollectionUtils.isStringEmpty(subTag)) {
                    if (!subTag.equals("shenqu") && !subTag.equals("duanpai")) {
                        CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50001", navInfo.biz + "_" + subTag);
                    }
                    // "idx" is reported as the bare biz and other subs as biz_sub, so biz "a" with
                    // sub "b" gives "a_b".
                    subTag = subTag.equals("idx") ? navInfo.biz : navInfo.biz + "_" + subTag;
                    Property property = new Property();
                    property.putString("key1", subTag);
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50006", navInfo.biz, property);
                }
            } else {
                CoreManager2.getCore(LiveNavCore.class).notifySubNavScrollToHead(navInfo.biz, 100 + index);//重复点击当前二级导航时通知回到顶部
            }
        }
    };

    /**
     * 切换至分类内容
     *
     * @param index
     */
    void gotoSubPage(int index) {
        // Shows the child fragment for a slot, creating one when no fragment with the slot's tag
        // exists, and hides the other two; a slot outside 0 to 2 leaves fgToShow as it was.
        FragmentManager fm = getChildFragmentManager();
        String tag = null;
        Fragment fg0 = fm.findFragmentByTag(TAG_INDEX0_FRAGMENT);
        Fragment fg1 = fm.findFragmentByTag(TAG_INDEX1_FRAGMENT);
        Fragment fg2 = fm.findFragmentByTag(TAG_INDEX2_FRAGMENT);
        if (index == INDEX_0) {
            mNav.showNavBg(INDEX_0);
            fgToShow = fg0 == null ? getSubNavFragment(0) : fg0;
            tag = TAG_INDEX0_FRAGMENT;
        } else if (index == INDEX_1) {
            mNav.showNavBg(INDEX_1);
            fgToShow = fg1 == null ? getSubNavFragment(1) : fg1;
            tag = TAG_INDEX1_FRAGMENT;
        } else if (index == INDEX_2) {
            mNav.showNavBg(INDEX_2);
            fgToShow = fg2 == null ? getSubNavFragment(2) : fg2;
            tag = TAG_INDEX2_FRAGMENT;
        }
        if (fgToShow != null) {
            FragmentTransaction tr = getChildFragmentManager().beginTransaction();
            if (fgToShow != fg0 && fg0 != null) tr.hide(fg0);
            if (fgToShow != fg1 && fg1 != null) tr.hide(fg1);
            if (fgToShow != fg2 && fg2 != null) tr.hide(fg2);
            // A detached fragment is reattached, a new one is added to the container under the
            // slot tag, and a hidden one is shown.
            if (fgToShow.isDetached()) {
                tr.attach(fgToShow);
            } else if (!fgToShow.isAdded()) {
                tr.add(R.id.living_sub_nav_fragment_container, fgToShow, tag);
            } else if (fgToShow.isHidden()) {
                tr.show(fgToShow);
            }
            // Without addToBackStack, commitAllowingStateLoss returns a negative number, so the
            // pending transactions run at once and the switch finishes synchronously.
            if (tr.commitAllowingStateLoss() < 0) {
                getChildFragmentManager().executePendingTransactions();//同步处理添加/隐藏分类
            }
        }
    }

    /**
     * Two biz values go to fragments resolved through ARouter: completing the Postcard gives its
     * destination class, which is instantiated by name. Other sub-navs get a LivingSubNavFragment,
     * and a slot beyond the list gets a PagerFragment.
     */
    Fragment getSubNavFragment(int index) {
        Fragment fg = null;
        if (index < mSubNavList.size()) {
            SubLiveNavItem subNav = mSubNavList.get(index);
            if ("shenqu".equals(subNav.biz)) {
                Postcard videoMusicAccess = ARouter.getInstance().build(SubTabId.VIDEOMUSIC.getPath());
                LogisticsCenter.completion(videoMusicAccess);
                Class destination = videoMusicAccess.getDestination();
                fg = Fragment.instantiate(getContext(), destination.getName());
            } else if ("duanpai".equals(subNav.biz)) {
                Postcard videoSquareAccess = ARouter.getInstance().build(SubTabId.VIDEOSQUARE.getPath());
                LogisticsCenter.completion(videoSquareAccess);
                Class destination = videoSquareAccess.getDestination();
                fg = Fragment.instantiate(getContext(), destination.getName());
            } else {
                fg = LivingSubNavFragment.newInstance(navInfo, index, subNav);
            }
        } else {
            fg = new PagerFragment();
        }
        return fg;
    }

    int getSubNavSelected() {
        int selected = CoreManager2.getCore(LiveNavCore.class).getSubNavSelected(navInfo.biz);
        // -1 from the core means nothing is stored for this biz, so slot 0 is stored and returned.
        if (selected == -1) {
            CoreManager2.getCore(LiveNavCore.class).setSubNavSelected(navInfo.biz, 0);
            return 0;
        }
        return selected;
    }

    /**
     * Created in onCreateView before any loadFirstPage call.
     */
    private SubNav mNav;

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onChangeSubNavName(String name, String biz) {
        if (CollectionUtils.isStringEmpty(biz) || navInfo == null) {
            return;
        }
        // In sub-nav mode for "discover" or "discover2", a non-empty name replaces the first tab
        // label and the core refreshes that sub-nav. Otherwise the list starts refreshing when biz
        // equals this tab's tag.
        if (isShowSecNav && ("discover".equals(navInfo.biz)
                || "discover2".equals(navInfo.biz))) {
            if (!CollectionUtils.isStringEmpty(name)) {
                mNav.updateNav1Text(name);
                CoreManager2.getCore(LiveNavCore.class).refreshSubNav(biz);
            }
        } else {
            if (TAG.equals(biz) && mRefreshListView != null) {
                mRefreshListView.setRefreshing(true);
            }
        }
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onScrollToHead(String biz, int type) {
        if (biz == null || !biz.equals(navInfo.biz)) {
            return;
        }
        // Requests carry a biz and a tab index, and only the matching tab acts.
        if (index != type) {
            return;
        }
        // In sub-nav mode the request is passed to the selected child as 100 + slot, the same
        // encoding the sub-nav click sends.
        if (isShowSecNav) {
            CoreManager2.getCore(LiveNavCore.class).notifySubNavScrollToHead(navInfo.biz, getSubNavSelected() + 100);
        } else {
            if (mRefreshListView != null) {
                ((ListView) mRefreshListView.getRefreshableView()).smoothScrollToPosition(0);
            }
        }
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void showChooseLocateDialog(String biz) {
        int currNav = CoreManager2.getCore(LiveNavCore.class).getSelectedIndex();
        boolean isCurr = currNav == index ? true : false;
        // Only the selected tab whose tag matches reacts; the dialog replaces the activity's
        // container view and receives this tab's tag.
        if (getActivity() != null && TAG.equals(biz) && isCurr) {
            View layout = getActivity().findViewById(R.id.container);
            if (layout.getId() <= 0) {
                Logger.warn(this, "had not set showChooseLocateDialog layout id ");
                return;
            }
            ChooseLocateDialog dialog = ChooseLocateDialog.newInstance();
            dialog.setTag(TAG);
            getActivity().getSupportFragmentManager().beginTransaction().replace(layout.getId(), dialog, "choose_locate").commitAllowingStateLoss();
        }
    }

    /**
     * Posts a LivingPageRefreshEvent before each home request; subBiz stays empty when there is no
     * sub-nav or the sub-nav is "idx".
     */
    private void onLivingPageRefresh() {
        String biz = "";
        String subBiz = "";
        if (navInfo != null) {
            biz = navInfo.biz;
        }
        if (subNavInfo != null && !"idx".equals(subNavInfo.biz)) {
            subBiz = subNavInfo.biz;
        }

        LivingPageRefreshEvent event = new LivingPageRefreshEvent(biz, subBiz);
        EventBus.getDefault().post(event);
    }

    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void sendHomeLiveAccessStatic() {
        if (CoreManager2.getCore(LiveNavCore.class).getSelectedIndex() == index) {
        }
    }

    int loadCount = 0;

    /**
     * 异步统计当前可见的内容条目
     *
     * @param count
     */
    private void sendContentLoadStatic(final int count) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.info("LivingHomeFragment", "->sendContentLoadStatic accept! -> count=" + count + ",loadCount=" + loadCount);
                    if (mRefreshListView != null && mAdapter != null) {
                        if (count > 1 && count >= loadCount) {
                            //可见
                            int start = ((ListView) mRefreshListView.getRefreshableView()).getFirstVisiblePosition();
                            StringBuilder builder = new StringBuilder();
                            int groupId = 0;
                            int typeId = 0;
                            for (int index = start; index <= count && index < mAdapter.getCount(); index++) {
                                HomeItem item = mAdapter.getItem(index);
                                if (item != null) {
                                    if (item.data instanceof DoubleLiveInfo) {
                                        groupId = groupId == 0 ? item.groupId : groupId;
                                        typeId = typeId == 0 ? item.type : typeId;

                                        DoubleLiveInfo data = (DoubleLiveInfo) item.data;
                                        if (data.left != null) {
                                            BuildKey2(builder, data.left);
                                        }
                                        if (data.right != null) {
                                            BuildKey2(builder, data.right);
                                        }
                                    }
                                }
                            }
                            String mOtherNav = "";
                            if (subNavInfo.biz != null) {
                                if (subNavInfo.biz.equals("idx")) {
                                    mOtherNav = navInfo.biz;
                                } else {
                                    mOtherNav = navInfo.biz + "_" + subNavInfo.biz;
                                }
                            }
                            Property property = new Property();
                            property.putString("key1", mOtherNav.toString());
                            property.putString("key2", builder.toString());
                            property.putString("key3", String.valueOf(typeId));
                            property.putString("key4", String.valueOf(groupId));
                            Logger.info("LivingHomeFragment", "sendEventStatistic,50001,0002 key1=%s, key2=%s, key3=%s, key4=%s", String.valueOf(mOtherNav), builder.toString(), String.valueOf(typeId), String.valueOf(groupId));
                            CoreManager3.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50001", "0002", property);
                        }
                        loadCount = count;
                    }
                } catch (Throwable e) {
                    Logger.warn("LivingHomeFragment", "->sendContentLoadStatic ex=" + e);
                }
            }
        }, 0);
    }

    /**
     * 拼接上报的条目信息
     *
     * @param builder
     * @param item
     */
    private static void BuildKey2(StringBuilder builder, LiveItemInfo2 item) {
        builder.append(item.uid);
        builder.append("_");
        builder.append(item.sid);
        builder.append("_");
        builder.append(item.pos);
        builder.append("_");
        builder.append(item.token != null ? item.token : "");
        //separator
        builder.append("#");
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onDropdownConfigParse(String biz, int result, DropdownConfigInfo info) {
        Logger.info("LivingHomeFragment", "this:" + this + ", tag=" + biz + "navInfo.biz" + navInfo.biz + " , onDropdownConfigParse : result=" + result + " ,info=" + info);
        // Only index-type biz tabs with a matching tag react; result 0 applies the config, and any
        // other result clears it.
        if (!LivingClientConstant.isIndexBiz(navInfo.biz) || !TAG.equals(biz)) {
            return;
        }

        if (result == 0) {
            Logger.info("LivingHomeFragment", "navInfo.biz" + navInfo.biz + "onDropdownConfigParse result = 0");
            setGoUpstarisMode(info);
        } else {
            Logger.info("LivingHomeFragment", "navInfo.biz" + navInfo.biz + "onDropdownConfigParse result != 0");
            setGoUpstarisMode(null);
        }
    }

    /**
     * Creates the hanger once, rebinds its click to this config, lays it out at 60 by 85 dp in the
     * top right of the list and loads its image when one is set.
     */
    private void initHanger(final DropdownConfigInfo info) {
        if (hanger == null) {
            hanger = new HangerView(getContext());
        }

        hanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("LivingHomeFragment", "onClickHintLogo");
                onClickHintLogo(info);
            }
        });

        hanger.setTargetView(mRefreshListView.getRefreshableView());
        hanger.setLayoutParams(
                new FrameLayout.LayoutParams(DensityUtils.getInstance().dip2px(60), DensityUtils.getInstance().dip2px(85), Gravity.RIGHT
                        | Gravity.TOP));

        if (info.handleImg != null) {
            Glide.with(getContext()).load(info.handleImg).into(hanger);
        }
    }

    private void setGoUpstarisMode(DropdownConfigInfo info) {
        boolean goUpstarisModeEnable = false;
        // Stored first so the scroll animations and onSaveInstanceState see the config even when
        // it is null.
        this.mDropdownConfigInfo = info;

        if (info != null) {
            Logger.info("LivingHomeFragment", info.toString());
            initHanger(info);
            mRefreshListView.setSpecialBgURL(info.bgImg);

            hanger.clearAnimation();
            // The hanger is visible only when hasIcon is 1 and the list is at its first row; after
            // that, scrolling animates it in and out.
            if (info.hasIcon == 1 && ((ListView) mRefreshListView.getRefreshableView()).getFirstVisiblePosition() == 0) {
                hanger.setVisibility(View.VISIBLE);
            } else {
                hanger.setVisibility(View.GONE);
            }

            // Over-pull mode is on only when canPull is 1, and turning it on also sends a
            // statistic below.
            goUpstarisModeEnable = info.canPull == 1;
            if (!TextUtils.isEmpty(info.name)) {
                mRefreshListView.getLoadingLayoutProxy().setLabelWhenOverPull(info.name);
            }
            // When an over-pull scroll finishes, the state is marked in the static manager and mhg
            // is called on the list 500 ms later.
            mRefreshListView.setOnOverPulledScrollFinishedListener(new PullToRefreshBase.OnOverPulledScrollFinishedListener() {
                @Override
                public void onOverPulledScrollFinished() {
                    Logger.info("LivingHomeFragment", "OnOverPulledScrollFinished");
                    //标识正处于上楼界面
                    CoreManager3.getCore(LiveStaticManager.class).setNowUpstairs(true);
                    ScheduledTaskExecutor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshListView.mhg();
                        }
                    }, 500); //毫秒

                }
            });
        } else {
            Logger.info("LivingHomeFragment", "DropdownConfigInfo == null");
            mRefreshListView.setSpecialBgURL(null);
            if (hanger != null) {
                hanger.setVisibility(View.GONE);
            }
        }

        mRefreshListView.setGoUpstairs(goUpstarisModeEnable);
        if (goUpstarisModeEnable) {
            dataReportForHintLogo();
        }
    }

    private void onClickHintLogo(DropdownConfigInfo info) {
        // Needs a config with an icon and a non-empty url; then it marks the state and calls mhf
        // with a callback whose mhq schedules mhg 500 ms later.
        if (info == null || info.hasIcon == 0 || TextUtils.isEmpty(info.url)) {
            return;
        }

        //标识正处于上楼界面
        CoreManager3.getCore(LiveStaticManager.class).setNowUpstairs(true);
        mRefreshListView.mhf(new PullToRefreshBase.bhh() {
            @Override
            public void mhq() {
                ScheduledTaskExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshListView.mhg();
                    }
                }, 500); //毫秒
            }
        });
    }

    /**
     * Statistic sent when over-pull mode is enabled.
     */
    private void dataReportForHintLogo() {
        Property property = new Property();
        CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50017", "0001", property);
    }

    /**
     * Statistic sent on each pull gesture.
     */
    private void dataReportForPull() {
        Property property = new Property();
        CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50017", "0002", property);
    }

    protected void startHintOutAnimation(final View view) {
        // Runs only while the hanger is shown and the config has an icon; the animation hides the
        // hanger when it ends.
        if (view != null && view.isShown() && mDropdownConfigInfo != null && mDropdownConfigInfo.hasIcon == 1) {

            isHintVisible = false;
            view.setClickable(false);
            // Loaded once, and its listener keeps the view from the first call, so the same view
            // has to be passed each time.
            if (upstairsHintAnimationOut == null) {

                upstairsHintAnimationOut = AnimationUtils.loadAnimation(getContext(), R.anim.home_hanger_animation_out);
                upstairsHintAnimationOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isActingOutAnim = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isActingOutAnim = false;
                        view.clearAnimation();
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            // An out animation already running is not restarted by later scroll events.
            if (!isActingOutAnim) {
                view.clearAnimation();
                view.setAnimation(upstairsHintAnimationOut);
                view.startAnimation(upstairsHintAnimationOut);
            }
        }
    }

    protected void startHintInAnimation(final View view) {
        // Runs only while the hanger is not shown; the animation makes it visible as it starts,
        // and the listener is bound to the first view passed, as with the out animation.
        if (view != null && !view.isShown() && mDropdownConfigInfo != null && mDropdownConfigInfo.hasIcon == 1) {
            isHintVisible = true;
            view.setClickable(true);
            if (upstairsHintAnimationIn == null) {

                upstairsHintAnimationIn = AnimationUtils.loadAnimation(getContext(), R.anim.home_hanger_animation_in);
                upstairsHintAnimationIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isActingInAnim = true;
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isActingInAnim = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            // An in animation already running is not restarted.
            if (!isActingInAnim) {
                view.clearAnimation();
                view.setAnimation(upstairsHintAnimationIn);
                view.startAnimation(upstairsHintAnimationIn);
            }
        }
    }
}
