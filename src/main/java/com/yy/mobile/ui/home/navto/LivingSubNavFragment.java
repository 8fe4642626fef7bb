/*
 * Shows one sub-tab of a live-stream listing in a pull-to-refresh list, loading its first page
 * either over the network through LiveNavCore or from that core's cache under the key TAG, then
 * fetching further pages as the user nears the end. A first-page result that carries pageable
 * sections is shown only up to the first section's position; the rest is held back and spliced in
 * as each section's extra pages finish. Results reach the fragment as core events and are accepted
 * only when their tag equals TAG, and a 10-second timeout task clears loading state when no reply
 * arrives. Login, follow and reservation events keep the isFollow flags of loaded items in step,
 * and the fragment's leave time decides whether showing it again reloads from the network or from
 * the cache.
 */
package com.yy.mobile.ui.home.navto;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.ui.LivingPageRefreshEvent;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.common.LoadingStatusFragment;
import com.yy.mobile.ui.common.NetworkErrorStatusFragment;
import com.yy.mobile.ui.common.NoDataStatusFragment;
import com.yy.mobile.ui.home.BaseLivingContentFragment;
import com.yy.mobile.ui.home.HomeLivePluginsEnterController;
import com.yy.mobile.ui.home.LivingHomeAdapter;
import com.yy.mobile.ui.home.module.LoadStaticHolder;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.subscribeNotify.SubscribedNotify;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreEvent;
import com.garvato.core.adposmonitor.AdPosMonitorManager;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.LiveCore.BookingConstants;
import com.garvato.core.live.LiveStaticManager;
import com.garvato.core.live.livedata.LiveDataTypes;
import com.garvato.core.live.livedata.DoubleLiveInfo;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livedata.HomeItem;
import com.garvato.core.live.livedata.LocateSelectionInfo;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.plugincenter.PluginsEnterInfo;
import com.garvato.core.statistic.StatisticManager;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeCore;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivingSubNavFragment extends BaseLivingContentFragment implements HeadRefreshable {

    /**
     * Tag of the single status child fragment (loading, no data or network error) placed in the
     * living_no_data_status container, so hideStatus can find and remove whichever one is showing.
     */
    public static final String LIVING_CONTENT_STATUS = "living_content_status";

    /**
     * Keys for the arguments Bundle (nav info, sub-nav info, index) and for the saved-instance
     * Bundle (paging position, leave time, last-page flag).
     */
    public static final String KEY_PAGE_NO = "key_page_no";
    public static final String KEY_LEAVE_TIME = "key_leave_time";
    public static final String KEY_PAGEABLE_COUNT = "key_pageable_count";
    public static final String KEY_LAST_POS_IN_LIST = "key_last_pos_in_list";
    public static final String KEY_POS_IN_LIST = "key_pos_in_list";
    public static final String KEY_SUB_PAGE_INDEX = "key_sub_page_index";
    public static final String KEY_IS_LAST_PAGE = "key_is_last_page";//记录当前的加载的页面是否为最后一页
    public static final String KEY_NAV_INFO = "key_nav_info";
    public static final String KEY_SUB_NAV_INFO = "key_sub_nav_info";
    /**
     * 1000 * 60 * 2 = 120000 ms; loadFirstPage refetches over the network only when the shown tab
     * has been away longer than this, and otherwise rebuilds from the cache.
     */
    public static final long CYCLES_TIME = 1000 * 60 * 2;//缓存2分钟

    private ListView mListView;
    private LiveNavTarget navInfo;
    /**
     * -1 means no sub-page index was supplied; onRequestHomePage and onRequestMorePage ignore
     * every result while it stays -1.
     */
    private int index = -1;
    private LivingHomeAdapter mAdapter;
    private PullToRefreshListView mRefreshView;
    /**
     * Page number inside the pageable section now being paged; reset to 1 by each first-page load
     * and whenever paging moves on to the next section, and stepped back on a timeout or a null
     * more-page result.
     */
    private int mPageNo = 1;//初始化page
    private EndlessListScrollListener mEndlessListScrollListener;
    private boolean isLastPage = false;
    private boolean isFirstLoadData = true;
    /**
     * Set once a non-empty first page has been applied; onDataVisible uses it with an empty
     * adapter to decide on a retry.
     */
    private boolean isRequestFirstComplete;
    private boolean mHasRequest;
    private boolean requestEnable = true;
    private SubLiveNavItem subNavInfo;
    /**
     * Throttling state for first-page requests: count counts requests and count % modCount is
     * passed to requestHomePage, modCount 0 turns throttling off, zeroInterval and reqInterval are
     * millisecond limits from the request config, firstReqTime marks the start of a cycle, reqTime
     * the last send and unreqTime the current attempt.
     */
    private int count = 0;
    private int modCount = 0;
    private long zeroInterval = 0;
    private long reqInterval = 0;
    /**
     * Rows left below the visible ones at which more pages are loaded; initConfig sets it to half
     * the configured value, so "6" gives 3 and "5" gives 2 by integer division.
     */
    private int preload = 2;
    private long firstReqTime = 0;
    private long reqTime = 0;
    private long unreqTime = 0;
    /**
     * Anchor uid to every item of type 1009 carrying that uid, so one follow result updates each
     * card of the same anchor; rebuilt on each first-page result.
     */
    private Map<Long, List<LiveItemInfo2>> mItemMapIndex = new HashMap();
    /**
     * Event ids of the items inside 10021 and 10022 groups; used to query reservation status and
     * to drop reservation results for events this tab never showed.
     */
    private List<Integer> mEventIds = new ArrayList();
    /**
     * The list handed to the adapter; a first-page result fills it with the visible prefix, and
     * onRequestMorePage clears it and fills it with just the newly arrived batch.
     */
    private ArrayList<HomeItem> mData = new ArrayList<>();
    /**
     * Set in onCreateView to navInfo.biz + subNavInfo.biz + index, e.g. "a" + "b" + 2 gives "ab2";
     * it keys this tab's cache in LiveNavCore and matches incoming core events to this fragment.
     */
    private String TAG = "";
    /**
     * pageableCount indexes pageableIds for the section being paged, posInList is where that
     * section starts within backData, lastPosInList is the previous section's start, and backData
     * keeps the full first-page result while only part of it is shown.
     */
    private int pageableCount = 0;
    private int posInList;
    private List<Integer> pageableIds = new ArrayList<>();
    private ArrayList<HomeItem> backData = new ArrayList<>();
    private int lastPosInList = 0;
    /**
     * The subscription is made in onCreate and disposed in onDestroyView; mPluginsEntersInfos
     * keeps the last plugin-entrance info accepted for this tab so every later data refresh can
     * insert the entrances again.
     */
    private Disposable mPluginsEnterSubscribe;
    private HomeLivePluginsEnterController mPluginsEnterController;
    private PluginsEnterInfo mPluginsEntersInfos;
    /**
     * One-shot flag set when a first page was shown only up to the first section; the next
     * onScroll then loads a further page straight away if the list is too short to scroll far
     * enough to trigger the endless listener.
     */
    private boolean mLoadFirstPage = false;
    /**
     * Counts scroll gestures that ended further down the list; sent with the scroll statistic and
     * reset by loadDataFromHttp.
     */
    private int scrollUpCount = 0;
    /**
     * True only between a pull-to-refresh and the next loadDataFromHttp, which reports and clears
     * it.
     */
    private boolean isActiveRefresh = false;
    /**
     * Only touch scrolling is kept as such; fling and idle are both stored as idle, so onScroll
     * records the start position while touching and the end position afterwards.
     */
    private int state = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL; //滚动状态
    /**
     * Set by loadFirstPage to whether this sub-tab is the selected sub-nav of its nav; gates the
     * stale-data reload, the leave-time reset, the tips toast and the locate dialog.
     */
    private boolean isShow = false;//内容是否在显示状态
    /**
     * 0 means the tab has not been left since it was last shown; pause, hide and save only stamp
     * it while it is 0, so the earliest leave moment is the one compared against CYCLES_TIME.
     */
    private long leaveTime = 0; //记录页面离开时间
    /**
     * Set between onPause and onResume; stops the booking notice from appearing while the fragment
     * is paused.
     */
    private boolean isPaused = false;
    /**
     * First visible row and its top offset seen during touch scrolling (first*) and after it
     * (last*), compared when the list goes idle to count downward scrolls.
     */
    private int firstPos, lastPos, firstTop, lastTop;

    /**
     * Packs the nav info, sub-page index and sub-nav info into the arguments, which onCreate reads
     * back with -1 as the default index.
     */
    public static LivingSubNavFragment newInstance(LiveNavTarget navInfo, int index, SubLiveNavItem subNavInfo) {
        LivingSubNavFragment fragment = new LivingSubNavFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NAV_INFO, navInfo);
        bundle.putInt(KEY_SUB_PAGE_INDEX, index);
        bundle.putParcelable(KEY_SUB_NAV_INFO, subNavInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(this, "[Life Cycle]onCreate");
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            navInfo = args.getParcelable(KEY_NAV_INFO);
            index = args.getInt(KEY_SUB_PAGE_INDEX, -1);
            subNavInfo = args.getParcelable(KEY_SUB_NAV_INFO);
        }
        mPluginsEnterController = new HomeLivePluginsEnterController();
        // Listens for plugin-entrance info for the fragment's whole life; info is taken only when
        // the controller says it targets this nav and sub-nav, and mData is first reloaded from
        // the cache for TAG when that cache is non-empty so the entrances are inserted into the
        // cached list before the adapter is updated.
        mPluginsEnterSubscribe = EventBus.getDefault().observe(PluginsEnterInfo.class)
                .subscribe(new Consumer<PluginsEnterInfo>() {
                    @Override
                    public void accept(@NonNull PluginsEnterInfo entersInfos) throws Exception {
                        if (null != mPluginsEnterController && mPluginsEnterController.isTabToInsert(entersInfos, navInfo, subNavInfo)) {
                            mPluginsEntersInfos = entersInfos;
                            if (CoreManager2.getCoreImpl(LiveNavCore.class).getCachedHomeItems(TAG) != null) {
                                ArrayList<HomeItem> tempDatas = CoreManager2.getCoreImpl(LiveNavCore.class).getCachedHomeItems(TAG);
                                if (tempDatas != null && !tempDatas.isEmpty()) {
                                    if (mData == null) {
                                        mData = new ArrayList<>();
                                    }
                                    mData.clear();
                                    mData.addAll(tempDatas);
                                }
                            }
                            mPluginsEnterController.insertPluginsEntranceData(mAdapter, mData, entersInfos, true, navInfo, subNavInfo);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initListView, which hands preload to the endless scroll listener.
        initConfig();
        View view = inflater.inflate(R.layout.layout_living_sub_nav_fragment, container, false);
        initListView(view);
        // On re-creation the first-load flag is cleared so onDataVisible does not load again,
        // paging state comes back from the Bundle, and the pageable section ids come from the core
        // cache for TAG.
        if (savedInstanceState != null) {
            isFirstLoadData = false;
            navInfo = savedInstanceState.getParcelable(KEY_NAV_INFO);
            subNavInfo = savedInstanceState.getParcelable(KEY_SUB_NAV_INFO);
            // TAG has to match the key used when the results were cached, or the cache lookups
            // below find nothing.
            TAG = navInfo.biz + subNavInfo.biz + index;
            index = savedInstanceState.getInt(KEY_SUB_PAGE_INDEX);
            pageableIds = CoreManager2.getCoreImpl(LiveNavCore.class).getPageableIds(TAG);
            isLastPage = savedInstanceState.getBoolean(KEY_IS_LAST_PAGE);
            leaveTime = savedInstanceState.getLong(KEY_LEAVE_TIME, 0);
            pageableCount = savedInstanceState.getInt(KEY_PAGEABLE_COUNT, 0);
            lastPosInList = savedInstanceState.getInt(KEY_LAST_POS_IN_LIST, 0);
            posInList = savedInstanceState.getInt(KEY_POS_IN_LIST, 0);
            // loadFirstPage uses the restored leave time to pick between a network reload and the
            // cache.
            loadFirstPage(true, view);
        } else {
            TAG = navInfo.biz + subNavInfo.biz + index;
            // initListView has just set this flag, so a fresh view loads here and clears it, which
            // keeps onDataVisible from loading the same page again.
            if (isFirstLoadData) {
                isFirstLoadData = false;
                loadFirstPage(true, view);
            }
        }
        mAdapter.setIndex(index);
        view.setId(index);
        return view;
    }

    /**
     * Reads the request config strings from LiveNavCore; a missing key keeps the current value
     * (modCount 0, zeroInterval 0, reqInterval 0, preload 2). A non-numeric value throws
     * NumberFormatException, which is caught and logged, leaving keys parsed before it applied and
     * those after it unchanged.
     */
    private void initConfig() {
        HashMap<String, String> map = CoreManager2.getCoreImpl(LiveNavCore.class).getRequestConfig();
        try {
            if (!(CollectionUtils.isMapEmpty(map))) {
                if (map.containsKey("modCount")) {
                    modCount = Integer.parseInt(map.get("modCount"));
                }
                if (map.containsKey("zeroInterval")) {
                    zeroInterval = Long.parseLong(map.get("zeroInterval"));
                }
                if (map.containsKey("reqInterval")) {
                    reqInterval = Long.parseLong(map.get("reqInterval"));
                }
                if (map.containsKey("preload")) {
                    // Configured value halved, e.g. "8" gives a preload of 4.
                    preload = (Integer.parseInt(map.get("preload")) / 2);
                }
            }
        } catch (Exception e) {
            Logger.info(this,"initConfig error");
        }
    }
    private void initListView(View view) {
        isFirstLoadData = true;
        mRefreshView = view.findViewById(R.id.living_list_view_sub_nav);
        mAdapter = new LivingHomeAdapter(getActivity(), mRefreshView, this);
        mAdapter.setNav(navInfo, subNavInfo,"LivingSubNavFragment");
        mRefreshView.setAdapter(mAdapter);
        mListView = mRefreshView.getRefreshableView();
        mListView.setSelector(R.drawable.transparent);
        StatusLayout statusLayout = view.findViewById(R.id.layout_living_sub_nav_container);
        // The endless listener calls onLoadData near the end of the list; with no network it ends
        // the load-more and refresh states at once so no spinner is left running, and
        // shouldLoadData stops loading after the last page.
        mEndlessListScrollListener = new EndlessListScrollListener(statusLayout);
        mEndlessListScrollListener.setPreloadCount(preload);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                if (checkNetToast()) {
                    if (!isLastPage) {
                        loadMorePage();
                    }
                } else {
                    mEndlessListScrollListener.onLoadComplete();
                    mRefreshView.onRefreshComplete();
                }
            }

            @Override
            public boolean shouldLoadData() {
                return (checkNetToast() && !isLastPage);
            }
        });
        mEndlessListScrollListener.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // On idle, a larger first visible row than at the start of the touch, or the same
                // row with a smaller top offset, means the content moved up, and scrollUpCount
                // grows by one.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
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
                    default:
                        state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs once after a partial first page; e.g. totalItemCount 12 with 10 visible
                // leaves 2, which is within a preload of 2, so the next page is requested without
                // scrolling.
                if (mLoadFirstPage) {
                    mLoadFirstPage = false;
                    if ((totalItemCount - visibleItemCount) <= preload) {
                        loadMorePage();
                    }
                }
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    firstPos = firstVisibleItem;
                    if (view.getChildAt(0) != null) {
                        firstTop = view.getChildAt(0).getTop();
                    }
                } else {
                    lastPos = firstVisibleItem;
                    if (view.getChildAt(0) != null) {
                        lastTop = view.getChildAt(0).getTop();
                    }
                }

            }
        });


        // Pull-to-refresh marks the request as user-driven, tells the ad position monitor, reloads
        // the first page without the loading status so the list stays visible, and sends an
        // exposure statistic.
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isActiveRefresh = true;
                AdPosMonitorManager.getInstance().onNavRefresh(navInfo.biz);
                loadDataFromHttp(false,getView());
                //刷新后统计曝光
                LivingStatisticUtils.sendStatisticForExposure(index, navInfo, subNavInfo);
            }
        });
        // The endless listener receives scroll events through PauseOnScrollListener, which wraps
        // it.
        mRefreshView.setOnScrollListener(new PauseOnScrollListener(false, true, mEndlessListScrollListener));
        /**
         * 增加设置recycler监听，检测滑出屏幕的项目，进行清除资源
         */
        mListView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                // When a row is recycled and its holder is a LoadStaticHolder of the current pager
                // kept longer than 300, a DoubleLiveInfo item is removed from LiveStaticManager
                // for this index, and its exposure is sent only when that removal reports true.
                Object object = view.getTag();
                if (object instanceof LoadStaticHolder) {
                    LoadStaticHolder holder = (LoadStaticHolder) object;
                    long keepTime = holder.getKeepTime();
                    if (holder.isCurrentPager() && keepTime > 300) {
                        int position = holder.getPosition();
                        HomeItem item = mAdapter.getItem(position);
                        if (item.itemData instanceof DoubleLiveInfo) {
                            DoubleLiveInfo doubleLiveInfo = (DoubleLiveInfo)(DoubleLiveInfo) item.itemData;
                            if(CoreManager3.getCore(LiveStaticManager.class).removeStaticPosition(index,doubleLiveInfo))
                            {
                                LivingStatisticUtils.sendStatisticForExposure(doubleLiveInfo,navInfo,subNavInfo);
                            }
                        }
                    }
                }
            }
        });
    }

    @CoreEvent(coreClientClass = IAttentionFriendClient.class)
    public void onQueryBookAnchorBatchResult(long uid, Map<Long, Boolean> data) {
        // Result of the batch follow query sent from onLoginSucceed and onRequestHomePage.
        updateFollowState(uid, data);
    }

    /**
     * 后台预约拿到的结果
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onReservationProgramReq(Map<Integer, Boolean> data) {

        // Nothing to apply without known event ids or with an empty result; the map gives event id
        // to booked state.
        if(CollectionUtils.isEmpty(mEventIds)||CollectionUtils.isMapEmpty(data)){
            return;
        }

        // Only the 10021 and 10022 groups now in mData are updated; each holds a list of
        // LiveItemInfo2 whose eventId is matched against the result.
        for (int i = 0; i < mData.size(); i++) {
            int type = mData.get(i).itemType;
            if (type == 10021 || type == 10022) {
                if(mData.get(i).itemData==null){
                    continue;
                }
                ArrayList<LiveItemInfo2> infos = (ArrayList<LiveItemInfo2>) mData.get(i).itemData;
                if (CollectionUtils.isEmpty(infos)) continue;
                for (LiveItemInfo2 info : infos) {
                    if (data.containsKey(info.eventId)) {
                            info.isFollow = data.get(info.eventId);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 这里是拿主播的关注数据
     */
    private void updateFollowState(long uid, Map<Long, Boolean> data) {

        // A result for a user other than the one logged in is ignored, as are empty results and a
        // tab with no 1009 items indexed.
        if (LoginUtil.getUserId() != uid || CollectionUtils.isMapEmpty(data) || CollectionUtils.isMapEmpty(mItemMapIndex)) {
            return;
        }

        for (Map.Entry<Long, Boolean> entry : data.entrySet()) {

            if (mItemMapIndex.containsKey(entry.getKey())) {
                List<LiveItemInfo2> infos = mItemMapIndex.get(entry.getKey());
                for (LiveItemInfo2 info : infos) {
                    info.isFollow = entry.getValue();
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    //登录成功后，再请求
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        // After login the follow state of every indexed anchor and the reservation state of every
        // known event are queried again; the answers arrive through onQueryBookAnchorBatchResult
        // and onReservationProgramReq.
        List<Long> uids = new ArrayList();
        uids.addAll(mItemMapIndex.keySet());

        if (!CollectionUtils.isEmpty(uids)) {
            CoreManager.getCore(SubscribeCore.class).queryBookAnchorBatch(uid, uids);
        }

        if (!CollectionUtils.isEmpty(mEventIds)) {
            CoreManager.getCore(LiveNavCore.class).queryReservationStatus(mEventIds);
        }
    }

    /**
     * 注销登录，或者踢下线
     */
    private void clearFollowState() {
        // Sets isFollow to false on every indexed anchor item and on every item in the reservation
        // groups of mData, and refreshes the adapter only when one of the two sets was non-empty.
        boolean needRefresh = false;
        if (!CollectionUtils.isMapEmpty(mItemMapIndex)) {
            for (Map.Entry<Long, List<LiveItemInfo2>> entry : mItemMapIndex.entrySet()) {
                List<LiveItemInfo2> infos = entry.getValue();
                for (LiveItemInfo2 info : infos) {
                    info.isFollow = false;
                }
            }
            needRefresh = true;
        }

        if (!CollectionUtils.isEmpty(mEventIds)) {
            for (int i = 0; i < mData.size(); i++) {
                int type = mData.get(i).itemType;
                if (type == 10021 || type == 10022) {
                    ArrayList<LiveItemInfo2> infos = (ArrayList<LiveItemInfo2>) mData.get(i).itemData;
                    for (LiveItemInfo2 info : infos) {
                        info.isFollow = false;
                    }
                }
            }
            needRefresh = true;
        }

        if (needRefresh) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        clearFollowState();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] username, int reason) {
        clearFollowState();
    }

    /**
     * 预告预约的结果
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onReservationProgramResult(boolean success, int eventId, Uint32 status) {
        // A successful result is applied only to an event id this tab collected; within each group
        // the loop stops at the first matching item, while later groups are still checked.
        if (success) {
            if(CollectionUtils.isEmpty(mEventIds)||(!mEventIds.contains(eventId))){
                return;
            }
            for (int i = 0; i < mData.size(); i++) {
                int type = mData.get(i).itemType;
                if (type == 10021 || type == 10022) {
                    if(mData.get(i).itemData==null){
                        continue;
                    }
                    ArrayList<LiveItemInfo2> infos = (ArrayList<LiveItemInfo2>) mData.get(i).itemData;
                    if (CollectionUtils.isEmpty(infos)) continue;
                    for (LiveItemInfo2 info : infos) {
                        if (info.eventId == eventId) {
                            info.isFollow = status == BookingConstants.ReservationStatus.SUCCESS;
                            // The booking notice appears only for a SUCCESS status while the
                            // fragment is not paused.
                            if (status == BookingConstants.ReservationStatus.SUCCESS && !isPaused) {
                                SubscribedNotify.getInstance().show(getContext(), SubscribedNotify.TYPE.Booking);
                            }
                            break;
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if (isResumed()) {
            Toast.makeText(getContext(), "订阅失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 取消订阅的通知
     */
    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onUnSubscribeResult(long uid, boolean success) {
        updateUnattentionState(uid, success);
    }

    /**
     * 订阅结果，刷新状态
     */
    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onSubscribeResult(long uid, boolean success, String msg) {
        updateAttentionState(uid, success);
    }


    /**
     * Marks every card of this anchor as followed on success; a failure only shows a toast, and
     * only while resumed.
     */
    private void updateAttentionState(long uid, boolean success) {
        if (success) {
            if (!CollectionUtils.isMapEmpty(mItemMapIndex) && mItemMapIndex.containsKey(uid)) {
                List<LiveItemInfo2> infos = mItemMapIndex.get(uid);
                for (LiveItemInfo2 info : infos) {
                    info.isFollow = true;
                }
                mAdapter.notifyDataSetChanged();
            }

        } else if (isResumed()){
            Toast.makeText(getContext(), "订阅失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears isFollow on every card of this anchor on success; the adapter is refreshed whether or
     * not anything changed.
     */
    private void updateUnattentionState(long uid, boolean success) {
        if (success) {
            if (!CollectionUtils.isMapEmpty(mItemMapIndex) && mItemMapIndex.containsKey(uid)) {
                List<LiveItemInfo2> infos = mItemMapIndex.get(uid);
                for (LiveItemInfo2 info : infos) {
                    info.isFollow = false;
                }
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_NAV_INFO, navInfo);
        outState.putInt(KEY_SUB_PAGE_INDEX, index);
        outState.putBoolean(KEY_IS_LAST_PAGE, isLastPage);
        // Stamps the leave time if it is still 0 so a restored fragment can tell how long it was
        // away; the pageable ids are not saved because onCreateView reads them back from the core
        // cache by TAG.
        if (leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }
        outState.putLong(KEY_LEAVE_TIME, leaveTime);
        outState.putInt(KEY_PAGEABLE_COUNT, pageableCount);
        outState.putInt(KEY_LAST_POS_IN_LIST, lastPosInList);
        outState.putInt(KEY_POS_IN_LIST, posInList);
        outState.putInt(KEY_PAGE_NO, mPageNo);
        outState.putParcelable(KEY_SUB_NAV_INFO, subNavInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending timeout task so it cannot touch the list after the view is gone.
        if (getHandler() != null) {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (transaction != null) {
            transaction.remove(this);
        }

        // Ends the plugin-entrance subscription made in onCreate and lets the controller release
        // its resources.
        if(mPluginsEnterSubscribe != null && !mPluginsEnterSubscribe.isDisposed()){
            mPluginsEnterSubscribe.dispose();
        }
        mPluginsEnterSubscribe = null;
        if(mPluginsEnterController != null) {
            mPluginsEnterController.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records when the tab was left, closes a running pull-to-refresh and stops the adapter's
        // auto scrolling.
        if (leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }
        if (mRefreshView.isRefreshing()) {
            mRefreshView.onRefreshComplete();
        }
        if (mAdapter != null) {
            mAdapter.stopAutoScroll();
        }
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only if the tab was left earlier and was the shown sub-tab at its last
        // loadFirstPage.
        if (leaveTime != 0 && isShow) {
            loadFirstPage(true, getView());
        }
        isPaused = false;
    }

    @Override
    public void onDataVisible(int index) {
        super.onDataVisible(index);
        // Loads over the network when this is the first time the data is shown, or when a first
        // page completed but left the adapter empty; either way needs a network, and the
        // first-load flag is cleared afterwards.
        if ((isFirstLoadData || (isRequestFirstComplete && mAdapter != null && mAdapter.getCount() == 0)) && isNetworkAvailable()) {
            loadDataFromHttp(true, getView());
        }
        isFirstLoadData = false;

    }

    private void requestData() {
        // Skipped when the core already holds the extra data or there is no network; otherwise
        // five separate requests go to LiveNavCore.
        if (CoreManager2.getCoreImpl(LiveNavCore.class).hasExtraData() || !isNetworkAvailable()) {
            return;
        }
        CoreManager2.getCoreImpl(LiveNavCore.class).requestPreviewData();
        CoreManager2.getCoreImpl(LiveNavCore.class).requestHighlightData();
        CoreManager2.getCoreImpl(LiveNavCore.class).requestReservationData();
        CoreManager2.getCoreImpl(LiveNavCore.class).requestActivityData();
        CoreManager2.getCoreImpl(LiveNavCore.class).requestExtraData();
    }

    private void loadFirstPage(boolean showStatus, View view) {
        // Picks one of three paths: a tab never left (leaveTime 0) loads over the network and
        // stamps leaveTime; a shown tab away more than CYCLES_TIME jumps to the top and reloads,
        // e.g. left 150000 ms ago; any other case, such as 60000 ms away or a hidden tab, rebuilds
        // from the cache.
        isShow = (CoreManager2.getCoreImpl(LiveNavCore.class).getSelectedSubNavIndex(navInfo.biz) == index);
        long nowTime = System.currentTimeMillis();
        if (leaveTime == 0) {
            loadDataFromHttp(showStatus, view);
            leaveTime = System.currentTimeMillis();
        } else if ((nowTime - leaveTime) > CYCLES_TIME && isShow) {
            if (mRefreshView != null) {
                // The jump to the first row runs 10 ms later through the handler instead of at
                // once.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.setSelection(0);
                    }
                }, 10);
            }
            loadDataFromHttp(true, view);
        } else {
            loadDataFromCache(view);
        }
        // Only the shown tab clears its leave time, so a hidden tab keeps the moment it was left
        // for the next check.
        if (isShow) {
            leaveTime = 0;
        }
    }

    /**
     * 从网络加载数据
     */
    public void loadDataFromHttp(boolean showStatus,View view) {
        // Prepares the core request for TAG, reports scroll statistics and resets the counters,
        // starts again from page 1, optionally shows the loading status and arms the 10-second
        // timeout before sending.
        CoreManager.getCore(LiveNavCore.class).prepareHomePageRequest(TAG,navInfo.biz);
        //网络请求也统计
        LivingStatisticUtils.sendStaticsForScroll(navInfo.biz + "_" + subNavInfo.biz, isActiveRefresh, scrollUpCount);
        scrollUpCount = 0;
        isActiveRefresh = false;
        isRequestFirstComplete = false;
        mPageNo = 1;
        if (showStatus) {
            showLoading(view, 0, 0);
        }
        getHandler().postDelayed(checkRequestTimeoutTask, 10 * 1000);
        // With modCount 0 every request goes out at once with 0 as its third argument.
        if (modCount == 0) {
            StatisticManager.getInstance().getPageStatistic(navInfo.biz).onRequestStart();
            onLivingPageRefresh();
            CoreManager2.getCoreImpl(LiveNavCore.class).requestHomePage(navInfo, subNavInfo, 0, TAG);
        } else {
            // The very first request always goes out; later ones are deferred by reqInterval when
            // the last send was less than reqInterval ago, and a cycle longer than zeroInterval
            // resets count to 0. With modCount 3, immediate sends pass 0, 1, 2, 0 in turn, and
            // each pass of 0 starts a new cycle.
            if (firstReqTime == 0L) {
                requestEnable = true;
            } else {
                unreqTime = System.currentTimeMillis();
                if ((unreqTime - reqTime) < reqInterval) {
                    requestEnable = false;
                } else {
                    requestEnable = true;
                }
                if ((unreqTime - firstReqTime) > zeroInterval) {
                    count = 0;
                    firstReqTime = reqTime;
                }
            }
            if (requestEnable) {
                StatisticManager.getInstance().getPageStatistic(navInfo.biz).onRequestStart();
                reqTime = System.currentTimeMillis();
                onLivingPageRefresh();
                CoreManager2.getCoreImpl(LiveNavCore.class).requestHomePage(navInfo, subNavInfo, (count % modCount), TAG);
            } else if(getHandler() !=null){
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StatisticManager.getInstance().getPageStatistic(navInfo.biz).onRequestStart();
                        reqTime = System.currentTimeMillis();
                        onLivingPageRefresh();
                        CoreManager2.getCoreImpl(LiveNavCore.class).requestHomePage(navInfo, subNavInfo, (count % modCount), TAG);

                    }
                }, reqInterval);
            }
            if ((count % modCount) == 0) {
                firstReqTime = reqTime;
            }
            count++;
        }
    }

    /**
     * 从缓存加载数据
     */
    public void loadDataFromCache(View view) {
        // mData becomes a new list copied from the cache; with a non-empty cache the adapter is
        // refilled and plugin entrances inserted, and with an empty one the method falls back to a
        // network load with the loading status.
        mData = new ArrayList<>();
        if (CoreManager2.getCoreImpl(LiveNavCore.class).getCachedHomeItems(TAG) != null) {
            mData.addAll(CoreManager2.getCoreImpl(LiveNavCore.class).getCachedHomeItems(TAG));
        }
        hideStatus();
        if (!CollectionUtils.isEmpty(mData) && mAdapter != null) {
            mAdapter.setTag(TAG);
            if (null != mPluginsEnterController) {
                mPluginsEnterController.insertPluginsEntranceData(mAdapter, mData, mPluginsEntersInfos, true, navInfo, subNavInfo);
            } else {
                mAdapter.setData(mData, true);
            }
        } else {
            loadDataFromHttp(true, view);
        }
    }

    /**
     * 加载更多
     */
    private void loadMorePage() {
        // Requests the next page of the section pageableIds[pageableCount]; with no pageable
        // sections the list is marked as on its last page and load-more ends without a request.
        // Any exception from the request is logged with mPageNo already incremented.
        mPageNo++;
        getHandler().postDelayed(checkRequestTimeoutTask, 10 * 1000);
        try {
            if (!CollectionUtils.isEmpty(pageableIds)) {
                CoreManager2.getCoreImpl(LiveNavCore.class).requestMorePage(navInfo, subNavInfo, pageableIds.get(pageableCount), mPageNo, index, TAG);
            } else {
                isLastPage = true;
                mEndlessListScrollListener.onLoadComplete();
            }
        } catch (Exception e) {
            Logger.error(this,e);
        }
    }


    @Override
    public void showNetworkErr() {
        // Replaces the status container with a network-error fragment whose click runs mOnclick;
        // commitAllowingStateLoss lets this run even after the activity state was saved.
        if (!checkActivityValid()) {
            return;
        }
        View contentView = getView();
        if (contentView == null) {
            Logger.warn(this, "showNetworkErr view is NULL");
            return;
        }
        View noDataLayout = contentView.findViewById(R.id.living_no_data_status);
        // A container without a positive id cannot be used for the transaction, so nothing is
        // shown.
        if (noDataLayout.getId() <= 0) {
            Logger.warn(this, "had not set layout id ");
            return;
        }
        NetworkErrorStatusFragment networkErrorStatusFragment = NetworkErrorStatusFragment.newInstance();
        networkErrorStatusFragment.setListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(noDataLayout.getId(), networkErrorStatusFragment, LIVING_CONTENT_STATUS).commitAllowingStateLoss();
    }

    @Override
    public void showNoMobileLiveData() {
        View contentView = getView();
        if (contentView == null) {
            return;
        }
        View noDataLayout = contentView.findViewById(R.id.living_no_data_status);
        if (noDataLayout.getId() <= 0) {
            Logger.warn(this, "had not set showNoMobileLiveData layout id ");
            return;
        }
        NoDataStatusFragment noDataStatusFragment = NoDataStatusFragment.newInstance();
        noDataStatusFragment.setListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(noDataLayout.getId(), noDataStatusFragment, LIVING_CONTENT_STATUS).commitAllowingStateLoss();
    }

    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Fires only if no reply removed it within 10 seconds: undoes a load-more page
            // increment (page 1 stays 1), ends both spinners, removes the status and shows no-data
            // when the list is empty.
            if (mPageNo > 1) {
                mPageNo--;
            }
            mEndlessListScrollListener.onLoadComplete();
            mRefreshView.onRefreshComplete();
            hideStatus();

            if (mAdapter == null || mAdapter.getCount() == 0) {
                showNoMobileLiveData();
            }
        }

    };

    @Override
    public void hideStatus() {
        // Removes whichever status fragment is under LIVING_CONTENT_STATUS; does nothing but log
        // when none is showing.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(LIVING_CONTENT_STATUS);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } else {
            Logger.debug(this, "status fragment is NULL");
        }
    }

    @Override
    public void showLoading(View rootView, int icon, int noticeRes) {
        if (!checkActivityValid()) {
            return;
        }
        if (rootView == null) {
            return;
        }
        View noDataLayout = rootView.findViewById(R.id.living_no_data_status);
        if (noDataLayout.getId() <= 0) {
            return;
        }
        LoadingStatusFragment loadingStatusFragment = LoadingStatusFragment.newInstance(icon, noticeRes);
        getChildFragmentManager().beginTransaction().replace(noDataLayout.getId(), loadingStatusFragment, LIVING_CONTENT_STATUS).commitAllowingStateLoss();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return mOnclick;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return mOnclick;
    }

    /**
     * Retry action shared by both status fragments: with a network it first requests the extra
     * data, then reloads the first page with the loading status.
     */
    View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkNetToast() ) {
                requestData();
            }
            loadFirstPage(true, getView());
        }
    };


    /**
     * 底层给我们传来的数据
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onRequestHomePage(List<HomeItem> items, String tag, int type) {
        // Results for other tabs share this callback, so only a matching TAG with both nav infos
        // and an index set is accepted.
        if (navInfo == null || subNavInfo == null || index == -1 || !TAG.equals(tag)) {
            return;
        }
        mHasRequest = false;
        // An empty result keeps an already-filled list and only checks the network; an empty list
        // gets the no-data view with a network, or the network-error view without one.
        if (CollectionUtils.isEmpty(items)) {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
            mRefreshView.onRefreshComplete();

            if (mAdapter != null && mAdapter.getCount() > 0) {
                checkNetToast();
            } else {
                hideStatus();
                if (isNetworkAvailable()) {
                    showNoMobileLiveData();
                } else {
                    showNetworkErr();
                }
            }
            StatisticManager.getInstance().getPageStatistic(navInfo.biz).onRequestEmpty();
        } else {
            StatisticManager.getInstance().getPageStatistic(navInfo.biz).onRequestSuccess();
            getHandler().removeCallbacks(checkRequestTimeoutTask);
            hideStatus();
            mEndlessListScrollListener.onLoadComplete();
            mRefreshView.onRefreshComplete();
            if (mAdapter != null) {
                mAdapter.setTag(TAG);
                showNoLiveTips();
                // Type 1 makes the fragment look up pageable section ids from the core: none means
                // the result is complete, otherwise paging starts at section 0 and posInList
                // becomes that section's position. Any other type treats the result as the last
                // page.
                if (type == 1) {
                    isLastPage = false;
                    pageableIds = CoreManager2.getCoreImpl(LiveNavCore.class).getPageableIds(TAG);
                    if (CollectionUtils.isEmpty(pageableIds)) {
                        isLastPage = true;
                    } else {
                        pageableCount = 0;
                        if (CoreManager2.getCoreImpl(LiveNavCore.class).getPageableInfo(TAG, pageableIds.get(pageableCount)) != null) {
                            posInList = CoreManager2.getCoreImpl(LiveNavCore.class).getPageableInfo(TAG, pageableIds.get(pageableCount)).position;
                        }
                    }
                } else {
                    isLastPage = true;
                }

                mData.clear();
                backData.clear();
                // A last page shows every item plus a bottom row of type 109; otherwise the full
                // result goes to backData and only the items before the first section's position
                // are shown.
                if (isLastPage) {
                    mData.addAll(items);
                    //最后一页
                    HomeItem bottomItem = new HomeItem(0, 109, LiveDataTypes.typeOrder.indexOf(109) + 1);
                    mData.add(bottomItem);
                    mLoadFirstPage = false;
                } else {
                    backData.addAll(items);
                    // Keeps subList in range, e.g. a position of 30 with 20 items shows all 20.
                    if (posInList > items.size()) {
                        posInList = items.size();
                    }
                    mData.addAll(items.subList(0, posInList));
                    mLoadFirstPage = true;
                }
                if (null != mPluginsEnterController) {
                    // Cached entrances are cleared before inserting into a fresh first page.
                    mPluginsEnterController.clearEnterCache(mPluginsEntersInfos);
                    mPluginsEnterController.insertPluginsEntranceData(mAdapter, mData, mPluginsEntersInfos, true, navInfo, subNavInfo);
                } else {
                    mAdapter.setData(mData, true);
                }
                isRequestFirstComplete = true;
                List<Long> uids = new ArrayList<>();
                // Rebuilds the anchor index from 1009 items and collects event ids from 10021 and
                // 10022 groups across the whole result, including items still held back in
                // backData.
                mItemMapIndex.clear();
                for (int i = 0; i < items.size(); i++) {
                    int itemType = items.get(i).itemType;
                    if (itemType == 1009) {
                        LiveItemInfo2 info = (LiveItemInfo2) items.get(i).itemData;
                        if (mItemMapIndex.containsKey(info.uid)) {
                            List<LiveItemInfo2> infos = mItemMapIndex.get(info.uid);
                            infos.add(info);
                        } else {
                            List<LiveItemInfo2> infos = new ArrayList<>();
                            infos.add(info);
                            mItemMapIndex.put(info.uid, infos);
                        }
                        uids.add(info.uid);
                    } else if (itemType == 10021 || itemType == 10022) {
                        ArrayList<LiveItemInfo2> infos = (ArrayList<LiveItemInfo2>) items.get(i).itemData;
                        // Event ids from an earlier first page are dropped when mPageNo is 1, so
                        // only this result's ids remain.
                        if (mPageNo == 1) {
                            mEventIds.clear();
                        }
                        for (LiveItemInfo2 info : infos) {
                            mEventIds.add(info.eventId);
                        }
                    }

                }

                // Follow and reservation states are only queried for a logged-in user; the answers
                // come back through onQueryBookAnchorBatchResult and onReservationProgramReq.
                if (LoginUtil.isLogined()) {
                    if (!CollectionUtils.isEmpty(uids)) {
                        long uid = LoginUtil.getUserId();
                        CoreManager.getCore(SubscribeCore.class).queryBookAnchorBatch(uid, uids);
                    }

                    if (!CollectionUtils.isEmpty(mEventIds)) {
                        CoreManager.getCore(LiveNavCore.class).queryReservationStatus(mEventIds);
                    }
                }

            }
        }

    }

    /**
     * Both the core notification and the framework's hidden-state change go through
     * onHiddenStateChanged.
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onNotifyHiddenChanged(boolean hidden){
        onHiddenStateChanged(hidden);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHiddenStateChanged(hidden);
    }

    @Override
    public void refreshToHead() {
        // Starts a refresh only when none is running and jumps to the first row.
        if (mRefreshView != null && !mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(true);
            mListView.setSelection(0);
        }
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onRefreshNearPage(String tag) {
        // Only the sub-tab whose biz is "near" and whose TAG matches is refreshed.
        if ("near".equals(subNavInfo.biz) && mRefreshView != null && TAG.equals(tag)) {
            mRefreshView.setRefreshing(true);
        }
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onScrollToHead(String type, int index) {
        // Sub-page indexes are offset by 100 in this event, so sub-page 2 answers to 102.
        if (type != null && type.equals(navInfo.biz) && (this.index + 100) == index && mRefreshView != null) {
            mListView.smoothScrollToPosition(0);
        }
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void showChooseLocateDialog(String tag) {
        // The dialog is placed in the activity's choose_locate container, only for the shown tab
        // with a matching TAG, and given TAG so its choice can be tied back to this tab.
        if (getActivity() != null && TAG.equals(tag) && isShow) {
            View noDataLayout = getActivity().findViewById(R.id.choose_locate);
            if (noDataLayout == null || noDataLayout.getId() <= 0) {
                Logger.warn(this, "had not set showChooseLocateDialog layout id ");
                return;
            }
            ChooseLocateDialog chooseLocateDialog = ChooseLocateDialog.newInstance();
            chooseLocateDialog.setTag(TAG);
            getActivity().getSupportFragmentManager().beginTransaction().replace(noDataLayout.getId(), chooseLocateDialog, "choose_locate").commitAllowingStateLoss();
        }
    }

    /**
     * 分页请求
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onRequestMorePage(List<HomeItem> items, int type, String requestTag) {
        // Clears the timeout, both spinners and the status before looking at the result; a null
        // result undoes the page increment and only checks the network.
        if (navInfo == null || index == -1 || !TAG.equals(requestTag)) {
            return;
        }
        mHasRequest = false;
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        mEndlessListScrollListener.onLoadComplete();
        mRefreshView.onRefreshComplete();
        hideStatus();

        if (items != null) {
            mData.clear();
            mData.addAll(items);
            // Type 1 ends the current section. With backData of 20 items and section positions 5
            // and 12: the first page shows items 0 to 4; when section 0 ends, a row of type 108
            // and items 5 to 11 follow; when section 1 ends, items 12 to 19 and the bottom row
            // follow. Any other type means the current section has more pages.
            if (type == 1) {
                pageableCount++;
                if (pageableCount < pageableIds.size()) {
                    isLastPage = false;
                    mPageNo = 1;
                    if (CoreManager2.getCoreImpl(LiveNavCore.class).getPageableInfo(TAG, pageableIds.get(pageableCount)) != null) {
                        HomeItem splitItem = new HomeItem(0, 108, LiveDataTypes.typeOrder.indexOf(108) + 1);
                        mData.add(splitItem);
                        lastPosInList = posInList;
                        posInList = CoreManager2.getCoreImpl(LiveNavCore.class).getPageableInfo(TAG, pageableIds.get(pageableCount)).position;
                        // Held-back items are only added when the new position lies after the old
                        // one and within backData.
                        if ((lastPosInList < posInList) && (posInList <= backData.size())) {
                            mData.addAll(backData.subList(lastPosInList, posInList));
                        }
                    }
                } else {
                    if (pageableCount == pageableIds.size()) {
                        isLastPage = true;
                        if (posInList < backData.size()) {
                            mData.addAll(backData.subList(posInList, backData.size()));
                        }
                    } else {
                        isLastPage = true;
                    }
                }
            } else {
                isLastPage = false;
            }

            if (isLastPage) {
                //最后一页
                HomeItem bottomItem = new HomeItem(0, 109, LiveDataTypes.typeOrder.indexOf(109) + 1);
                mData.add(bottomItem);
            }

            if (null != mPluginsEnterController) {
                mPluginsEnterController.insertPluginsEntranceData(mAdapter, mData, mPluginsEntersInfos, false, navInfo, subNavInfo);
            } else {
                mAdapter.setData(mData, false);
            }
        } else {
            mPageNo--;
            checkNetToast();
        }
    }

    /**
     * 切换定位后，显示提示
     */
    void showNoLiveTips() {
        if ("near".equals(subNavInfo.biz) && isShow) {
            LocateSelectionInfo info = CoreManager2.getCoreImpl(LiveNavCore.class).getLocateSelectionInfo(TAG);
            if (info != null && !CollectionUtils.isTextEmpty(info.tips)) {
                Toast.makeText(getContext(), info.tips, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hiding stamps the leave time and stops auto scrolling; showing again reloads through
     * loadFirstPage only if a leave time was recorded.
     */
    private void onHiddenStateChanged(boolean hidden) {
        if (hidden) {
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

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onSetSubNavSelected(String navBiz, int pageIdx, int subPageIdx) {
        // Sends an exposure statistic using the event's pageIdx whenever the event's nav biz
        // equals this tab's nav biz.
        if (navBiz != null && navBiz.equals(navInfo.biz)) {
            LivingStatisticUtils.sendStatisticForExposure(pageIdx, navInfo, subNavInfo);

        }
    }

    @Override
    public void onStop() {
        Logger.info(this, "[Life Cycle] onStop");
        // Sends this tab's exposure statistic before the framework stop.
        LivingStatisticUtils.sendStatisticForExposure(index, navInfo, subNavInfo);
        super.onStop();
    }

    /**
     * 发送页面刷新事件
     */
    private void onLivingPageRefresh() {
        // Posted right before each first-page request; a missing nav gives an empty type, and a
        // missing sub-nav or the "idx" sub-nav gives an empty type id.
        String type = navInfo != null ? navInfo.biz : "";
        String typeId = subNavInfo != null && !"idx".equals(subNavInfo.biz) ? subNavInfo.biz : "";
        LivingPageRefreshEvent event = new LivingPageRefreshEvent(type, typeId);
        EventBus.getDefault().post(event);
    }

}
