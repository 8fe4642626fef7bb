/*
 * Shows one sub-navigation page of the live home list: it loads the first page over the network or
 * from the nav core's cache, then loads more "pageable" modules as the user scrolls. loadFirstPage
 * picks between a fresh request and cached rows using leaveTime, which is stamped when the page is
 * hidden, paused, unselected or saved, and cleared when the page is shown. loadDataFromHttp
 * throttles requests with values read in initConfig. Replies arrive through @CoreEvent handlers
 * that act only when the tag matches index; they fill mData, keep the rest of the first page in
 * backData, and index anchor items by uid so follow and subscribe events can update them. A
 * ten-second timeout task closes the spinners when no reply arrives.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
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
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.common.LoadingStatusFragment;
import com.yy.mobile.ui.common.NetworkErrorStatusFragment;
import com.yy.mobile.ui.common.NoDataStatusFragment;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LiveDataTypes;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livedata.HomeItem;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.statistic.StatisticManager;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SubNavHomeFragment extends BaseLivingContentFragment implements HeadRefreshable {

    /**
     * Bundle keys shared by the newInstance arguments, onSaveInstanceState and the restore branch
     * of onCreateView.
     */
    public static final String KEY_NAV_INFO = "key_nav_info";
    public static final String KEY_SUB_PAGE_INDEX = "key_sub_page_index";
    public static final String KEY_SUB_PAGE_TYPE = "key_sub_page_type";
    public static final String KEY_IS_LAST_PAGE = "key_is_last_page";
    public static final String KEY_PAGE_NO = "key_page_no";
    public static final String KEY_LEAVE_TIME = "key_leave_time";
    public static final String KEY_SUB_NAV_INFO = "key_sub_nav_info";
    public static final String KEY_LIVING_HOME_DATA = "key_living_home_data";

    /**
     * 2 * 60 * 1000 = 120000 ms; a shown page that was left longer ago than this is refetched and
     * scrolled to the top instead of being filled from cache.
     */
    public static final long CYCLES_TIME = 2 * 60 * 1000L; // 一个循环的时间长度

    /**
     * Pager position from the arguments, or hashCode() for PAGE_TYPE_ONE pages; it is sent with
     * each request and compared with the pageIndex or moreTag of every reply, so a page ignores
     * replies meant for other pages.
     */
    private int index = -1;

    private LiveNavTarget navInfo;

    /**
     * Page number inside the current pageable module: reset to 1 by a fresh load and when the next
     * module starts, raised by loadMorePage, and lowered again by the timeout task or by a null
     * more-pages reply.
     */
    private int mPageNo = 1;

    /**
     * Set once no pageable module is left; it stops load-more through shouldLoadData and
     * onLoadData, and it makes the reply handlers append itemFooter.
     */
    private boolean isLastPage = false;
    /**
     * Fragment tag under which every loading, empty or error status fragment is added, so
     * hideStatus can find whichever one is showing.
     */
    public static final String LIVING_CONTENT_STATUS = "living_content_status";
    /**
     * Cleared by the first load, so onFragmentShown does not start a second request for the same
     * page.
     */
    private boolean isFirstLoadData = true;
    /**
     * Decided on each throttled request; false defers the request by reqInterval instead of
     * sending it at once.
     */
    private boolean requestEnable = true;
    private EndlessListScrollListener mEndlessListScrollListener;

    //计算刷新次数
    private int count = 0;
    /**
     * Read from config; 0 turns off the rotating request, so every refresh sends slot 0 and
     * nothing is counted. Otherwise count % modCount picks the slot sent.
     */
    private int modCount = 0;
    //线上配置的
    private long zeroInterval = 0;//一个循环周期
    /**
     * Minimum gap in ms between two sent requests; zeroInterval above is the length of a counting
     * cycle after which count restarts at 0.
     */
    private long reqInterval = 0;//相邻请求间隔
    /**
     * How close to the end of the list load-more starts; initConfig halves the configured value,
     * so a configured 5 becomes 2.
     */
    private int preload = 2;
    //每个循环中第一次请求的时间
    private long firstReqTime = 0;
    //每次请求的时间
    private long reqTime = 0;
    //每次取消请求的时间
    private long unreqTime = 0;
    //是否已经请求第一页数据
    private boolean isRequestFirstComplete;

    /**
     * Anchor uid mapped to every LiveItemInfo2 showing that anchor in the last first-page reply;
     * one anchor can appear in several modules, so follow changes mark every copy.
     */
    private Map<Long, List<LiveItemInfo2>> mItemMapIndex = new HashMap<Long, List<LiveItemInfo2>>();

    /**
     * Rows given to the adapter; the reply handlers and loadDataFromCache rebuild it.
     */
    private ArrayList<HomeItem> mData = new ArrayList<HomeItem>();

    private PullToRefreshListView mListView;
    private LivingHomeAdapter mAdapter;
    private String TAG = "SubNavHomeFragment";
    /**
     * Ids of modules that can load more pages, in order; pageableCount points at the one now
     * loading.
     */
    private List<Integer> pageableIds = new ArrayList<Integer>();
    private int pageableCount = 0;
    /**
     * Full first-page reply when pageable modules exist; mData shows only the rows up to the first
     * module's endPosition, and later slices are moved in as each module finishes.
     */
    private ArrayList<HomeItem> backData = new ArrayList<HomeItem>();
    /**
     * endPosition of the current pageable module in backData, clamped to the reply size by the
     * first-page handler.
     */
    private int posInList;


    /**
     * endPosition of the previous module; with posInList it bounds the backData slice added after
     * a module ends.
     */
    private int lastPosInList = 0;
    /**
     * Set after a partial first page so the next onScroll can load more at once when the list is
     * too short to reach the end by scrolling.
     */
    private boolean mLoadFirstPage = false;
    /**
     * Counts scroll gestures that ended further down the list than where the touch began; it is
     * sent with the statistics on each network load and then reset.
     */
    private int scrollUpCount = 0;
    /**
     * Set by pull-to-refresh so the next statistics report knows the load was started by the user;
     * reset right after reporting.
     */
    private boolean isActiveRefresh = false;

    //Scroll state
    private int state = 1;
    /**
     * firstPos and firstTop are the first visible row and its top offset while the finger drags;
     * lastPos and lastTop are taken in any other state, and the two are compared when scrolling
     * goes idle.
     */
    private int firstPos, lastPos, firstTop, lastTop;

    /**
     * Whether this page is the one on screen; loadFirstPage sets it, and onResume needs it before
     * reloading.
     */
    private boolean isShow = false;
    /**
     * When the page was last left, or 0 while it is shown; loadFirstPage compares it with
     * CYCLES_TIME to choose network or cache.
     */
    private long leaveTime = 0;

    /**
     * Page type for a standalone page: it is always treated as shown, and it uses its hashCode as
     * index because it has no pager position.
     */
    public static int PAGE_TYPE_ONE = 1;
    private SubLiveNavItem subNavInfo;
    public int pageType = 0;

    private boolean mHasRequest;

    private SparseArray<LiveItemInfo2> mInsertTopicData;


    /**
     * Creates a pager page; index must be the pager position, because isShow compares it with the
     * nav core's current page index.
     */
    public static SubNavHomeFragment newInstance(LiveNavTarget navInfo, int index ,SubLiveNavItem subNavInfo) {
        SubNavHomeFragment subNavHomeFragment = new  SubNavHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NAV_INFO, navInfo);
        bundle.putInt(KEY_SUB_PAGE_INDEX, index);
        bundle.putParcelable(KEY_SUB_NAV_INFO, subNavInfo);
        subNavHomeFragment.setArguments(bundle);
        return subNavHomeFragment;
    }

    /**
     * Creates a standalone page without KEY_SUB_PAGE_INDEX, so index reads as -1 until
     * onCreateView replaces it with hashCode().
     */
    public static SubNavHomeFragment newInstance(LiveNavTarget navInfo, SubLiveNavItem subNavInfo) {
        SubNavHomeFragment subNavHomeFragment = new SubNavHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NAV_INFO, navInfo);
        bundle.putInt(KEY_SUB_PAGE_TYPE, PAGE_TYPE_ONE);
        bundle.putParcelable(KEY_SUB_NAV_INFO, subNavInfo);
        subNavHomeFragment.setArguments(bundle);
        return subNavHomeFragment;
    }

    /**
     * Reads the arguments; without them navInfo and subNavInfo stay null until onCreateView
     * supplies an empty subNavInfo.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Logger.info(this, "[Life Cycle]onCreate");
        super.onCreate(bundle);

        Bundle args = getArguments();
        if (args != null) {
            navInfo = args.getParcelable(KEY_NAV_INFO);
            index = args.getInt(KEY_SUB_PAGE_INDEX, -1);
            pageType = args.getInt(KEY_SUB_PAGE_TYPE, 0);
            subNavInfo = args.getParcelable(KEY_SUB_NAV_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before initListView because the preload value it may change is handed to the scroll
        // listener there.
        initConfig();
        View mView = inflater.inflate(R.layout.layout_living_home_sub_nav_fragment, container, false);
        initListView(mView);
        // Recreated page: it restores its fields and loads right away, and the saved leaveTime
        // decides whether the rows come from cache or the network.
        if (savedInstanceState != null) {
            isFirstLoadData = false;
            navInfo = savedInstanceState.getParcelable(KEY_NAV_INFO);
            subNavInfo = savedInstanceState.getParcelable(KEY_SUB_NAV_INFO);
            // Missing values are replaced with empty objects, because TAG and every request read
            // fields of both.
            if (navInfo == null) {
                navInfo = new LiveNavTarget();
            }
            if (subNavInfo == null) {
                subNavInfo = new SubLiveNavItem();
            }

            //TAG以模块名区别
            TAG = subNavInfo.biz + "sub";
            index = savedInstanceState.getInt(KEY_SUB_PAGE_INDEX, -1);
            pageType = savedInstanceState.getInt(KEY_SUB_PAGE_TYPE, 0);
            // TAG must already be set here, because the nav core keys pageable ids, module layouts
            // and cached rows by it.
            pageableIds = CoreManager2.getCore(LiveNavCore.class).getPageableIds(TAG);
            isLastPage = savedInstanceState.getBoolean(KEY_IS_LAST_PAGE);
            leaveTime = savedInstanceState.getLong(KEY_LEAVE_TIME, 0);
            // The view id takes the pager index before a PAGE_TYPE_ONE page swaps its index for
            // hashCode(); the reply handlers compare against the swapped value.
            mView.setId(index);
            if (pageType == PAGE_TYPE_ONE) {
                index = hashCode();
            }
            loadFirstPage(true,mView);
        } else {
            if (subNavInfo == null) {
                subNavInfo = new SubLiveNavItem();
            }
            mView.setId(index);
            if (pageType == PAGE_TYPE_ONE) {
                index = hashCode();
            }
            // initListView has just set isFirstLoadData, so this branch loads; clearing the flag
            // first keeps onFragmentShown from loading a second time.
            if (isFirstLoadData) {
                isFirstLoadData = false;
                TAG = subNavInfo.biz + "sub";
                loadFirstPage(true,mView);
            }
        }
        return mView;
    }

    /**
     * Reads four optional string values from the nav core config. One try covers all four, so a
     * value that fails to parse leaves it and every later value at its current setting; the order
     * is modCount, zeroInterval, reqInterval, preload.
     */
    private void initConfig() {
        HashMap<String, String> configMap = CoreManager2.getCore(LiveNavCore.class).getConfigMap();
        try{
            if(!CollectionUtils.isMapEmpty(configMap)) {
                if (configMap.containsKey("modCount")) {
                    modCount = Integer.parseInt(configMap.get("modCount"));
                }
                if(configMap.containsKey("zeroInterval")) {
                    zeroInterval = Long.parseLong(configMap.get("zeroInterval"));
                }
                if(configMap.containsKey("reqInterval")) {
                    reqInterval = Long.parseLong(configMap.get("reqInterval"));
                }
                if(configMap.containsKey("preload")) {
                    // Integer division: a configured "5" gives preload 2, and "1" gives 0.
                    preload = Integer.parseInt(configMap.get("preload")) / 2;
                }
            }
        } catch (Exception e) {
            Logger.info(this, "initConfig error");
        }
    }

    private void initListView(View view) {
        isFirstLoadData = true;
        mListView = (PullToRefreshListView) view.findViewById(R.id.living_sub_nav_view_home);
        mAdapter = new LivingHomeAdapter(getActivity(), mListView,this);
        mAdapter.setNav(navInfo, subNavInfo, "LivingSubNavFragment");
        mListView.setAdapter(mAdapter);
        ((ListView) mListView.getRefreshableView()).setSelector(R.drawable.transparent);

        // Load-more is driven by this listener: shouldLoadData gates it, and onLoadData runs as
        // the list nears its end.
        mEndlessListScrollListener = new EndlessListScrollListener(((StatusLayout) view.findViewById(R.id.layout_living_container)));
        mEndlessListScrollListener.setPreloadCount(preload);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {

            @Override
            public void onLoadData() {
                // When checkNetToast returns false, the load is closed at once, so the footer and
                // the pull header are not left in their loading state.
                if (checkNetToast()) {
                    if (!isLastPage) {
                        loadMorePage();
                    }
                } else {
                    mEndlessListScrollListener.onLoadComplete();
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public boolean shouldLoadData() {
                return checkNetToast() && !isLastPage;
            }
        });

        mEndlessListScrollListener.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollY) {
                switch (scrollY) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                        if (firstPos < lastPos) {
                            scrollUpCount = scrollUpCount + 1;
                        } else if (firstPos == lastPos) {
                            if (firstTop > lastTop) {
                                scrollUpCount = scrollUpCount + 1;
                            }
                        }
                        break;
                    }
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                        state = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                        break;
                    }
                    default: {
                        state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                        break;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // After a partial first page, a short list may never scroll far enough to fire
                // load-more, so the first scroll callback checks directly. For example, 10 rows
                // with 9 visible and preload 2 gives 1 <= 2, so the next module loads.
                if(mLoadFirstPage){
                    mLoadFirstPage = false;
                    if(totalItemCount - visibleItemCount <= preload){
                        loadMorePage();
                    }
                }

                // Drag positions go to first*, fling and idle positions go to last*;
                // onScrollStateChanged compares the two when the list stops.
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    firstPos = firstVisibleItem;
                    if (view.getChildAt(0) != null)
                        firstTop = view.getChildAt(0).getTop();
                } else {
                    lastPos = firstVisibleItem;
                    if (view.getChildAt(0) != null)
                        lastTop = view.getChildAt(0).getTop();
                }
            }
        });


        // Pull-to-refresh always goes to the network and skips the full-page loading view, since
        // the pull header already shows progress.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isActiveRefresh = true;
                loadDataFromHttp(false, getView());
            }
        });
        mListView.setOnScrollListener(new PauseOnScrollListener(false, true, mEndlessListScrollListener));
    }

    /**
     * Result of a batch follow query, started from onLoginSucceed or from the first-page handler.
     */
    @CoreEvent(coreClientClass = IAttentionFriendClient.class)
    public void onQueryBookAnchorBatchResult(long uid, Map<Long, Boolean> followMap) {
        updateFollowState(uid, followMap);
    }

    /**
     * Applies only results for the uid now logged in, and sets isFollow on every indexed copy of
     * each anchor in followMap before redrawing.
     */
    private void updateFollowState(long uid, Map<Long, Boolean> followMap) {
        if (LoginUtil.getUid() != uid) {
            return;
        }
        if (CollectionUtils.isMapEmpty(followMap) || CollectionUtils.isMapEmpty(mItemMapIndex)) {
            return;
        }

        for (Map.Entry<Long, Boolean> item : followMap.entrySet()) {
            if (mItemMapIndex.containsKey(item.getKey())) {
                List<LiveItemInfo2> lDuos = mItemMapIndex.get(item.getKey());

                for (LiveItemInfo2 duo : lDuos) {
                    duo.isFollow = item.getValue();
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * After login, asks for the follow state of every indexed anchor; the answer comes back
     * through onQueryBookAnchorBatchResult.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long Uid) {
        List<Long> uids = new ArrayList<Long>();
        uids.addAll(mItemMapIndex.keySet());
        CoreManager.getCore(SubscribeCore.class).queryBookAnchorBatch(Uid, uids);
    }

    /**
     * Clears isFollow on every indexed item after logout or a forced kick-off, so no follow marks
     * remain for a signed-out user.
     */
    private void clearFollowState() {
        if (CollectionUtils.isMapEmpty(mItemMapIndex)) {
            return;
        }

        for (Map.Entry<Long, List<LiveItemInfo2>> itemInfos : mItemMapIndex.entrySet()) {
            List<LiveItemInfo2> duos = itemInfos.getValue();
            for (LiveItemInfo2 duo : duos) {
                duo.isFollow = false;
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        clearFollowState();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] reason, int cause) {
        clearFollowState();
    }

    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onUnSubscribeResult(long anchorYYId, boolean isSucceed) {
        updateUnattentionState(anchorYYId, isSucceed);
    }

    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onSubscribeResult(long anchorYYId, boolean isSucceed, String errors) {
        updateAttentionState(anchorYYId, isSucceed);
    }

    /**
     * On success, marks every copy of the anchor as followed; a failure shows a toast only while
     * this page is resumed, so hidden pages stay silent.
     */
    private void updateAttentionState(long anchorId, boolean isSucceed) {
        if (isSucceed) {
            if (CollectionUtils.isMapEmpty(mItemMapIndex)) {
                return;
            }
            final List<LiveItemInfo2> mTmpData = mItemMapIndex.get(anchorId);
            if (mTmpData != null) {
                for (LiveItemInfo2 data : mTmpData) {
                    data.isFollow = true;
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (isResumed()) {
            Toast.makeText(getContext(), "订阅失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unmarks the anchor on success; the adapter is redrawn on failure as well.
     */
    private void updateUnattentionState(long anchorId, boolean isSucceed) {
        if (isSucceed && !CollectionUtils.isMapEmpty(mItemMapIndex)) {
            final List<LiveItemInfo2> mTmpData = mItemMapIndex.get(anchorId);
            if (mTmpData != null) {
                for (LiveItemInfo2 data : mTmpData) {
                    data.isFollow = false;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * leaveTime is stamped if it is still 0, so a restored page measures CYCLES_TIME from the
     * moment of saving.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putParcelable(KEY_NAV_INFO, navInfo);
        savedInstanceState.putInt(KEY_SUB_PAGE_INDEX, index);
        savedInstanceState.putBoolean(KEY_IS_LAST_PAGE, isLastPage);
        if(leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }
        savedInstanceState.putLong(KEY_LEAVE_TIME, leaveTime);
        savedInstanceState.putInt(KEY_PAGE_NO, mPageNo);
        savedInstanceState.putInt(KEY_SUB_PAGE_TYPE, pageType);
        savedInstanceState.putParcelable(KEY_SUB_NAV_INFO, subNavInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending timeout task is dropped so it cannot touch the list after the view is gone.
        if (getHandler() != null) {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
        }

        FragmentManager fm= getActivity().getSupportFragmentManager();

        FragmentTransaction ft=fm.beginTransaction();
        if(ft!=null){
            ft.remove(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Leaving the page stamps leaveTime, ends any open pull refresh and stops the adapter's auto
     * scroll.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }
        if (mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
        if (mAdapter != null) {
            mAdapter.stopAutoScroll();
        }
    }

    /**
     * Reloads only a shown page that was left; loadFirstPage then chooses cache or network from
     * the time away.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (leaveTime != 0 && isShow) {
            loadFirstPage(true, getView());
        }
    }

    /**
     * Loads when the page was never loaded, or when a completed first load left the adapter empty,
     * and only if the network is available; the flag is cleared either way.
     */
    @Override
    public void onFragmentShown(int position) {
        super.onFragmentShown(position);
        if ((isFirstLoadData || (isRequestFirstComplete && mAdapter != null && mAdapter.getCount() == 0))
                && isNetworkAvailable()){
            loadDataFromHttp(true, getView());
        }
        isFirstLoadData = false;
    }

    /**
     * Three cases: leaveTime 0 (never left) fetches; away longer than CYCLES_TIME while shown
     * scrolls to the top and fetches; anything else uses the cache. For example, a pager page
     * built while off screen fetches and keeps leaveTime, so showing it within two minutes uses
     * its cache. A shown page then clears leaveTime until it is left again.
     */
    private void loadFirstPage(boolean isShowLoading, View mView) {
        if (pageType == PAGE_TYPE_ONE) {
            isShow = true;
        } else {
            isShow = CoreManager2.getCore(LiveNavCore.class).getCurrentPageIndex() == index;
        }
        long now = System.currentTimeMillis();
        if (leaveTime == 0) {
            loadDataFromHttp(isShowLoading, mView);
            leaveTime = System.currentTimeMillis();
        } else if(now - leaveTime > CYCLES_TIME && isShow) {
            if (mListView != null) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((ListView) mListView.getRefreshableView()).setSelection(0);
                    }
                }, 10);
            }
            loadDataFromHttp(true,mView);
        } else {
            loadDataFromCache(mView);
        }
        if (isShow) {
            leaveTime = 0;
        }
    }

    /**
     * Every network load restarts at page 1, reports and resets the scroll statistics, and arms
     * the ten-second timeout; which module slot is requested depends on the throttle below.
     */
    public void loadDataFromHttp(boolean mIsShowLoading, View mView) {
        CoreManager.getCore(LiveNavCore.class).prepareRequest(TAG, subNavInfo.biz);
        LivingStatisticUtils.sendStaticsForScroll(subNavInfo.biz, isActiveRefresh, scrollUpCount);
        scrollUpCount = 0;
        isActiveRefresh = false;
        isRequestFirstComplete = false;
        mPageNo = 1;
        if (mIsShowLoading) {
            showLoading(mView, 0, 0);
        }
        // Removed by either reply handler; if neither arrives within 10000 ms,
        // checkRequestTimeoutTask closes the spinners.
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);

        if (modCount == 0) {
            //如果 modCount为0 则不走模块化请求逻辑，且不计数
            StatisticManager.getInstance().getEvent(navInfo.biz + "_" + subNavInfo.biz).onStart();
            CoreManager2.getCore(LiveNavCore.class).requestSubNavHomePage(navInfo, subNavInfo, 0,TAG, index);
        } else {

            // Throttle. The first call always sends. A later call within reqInterval of the last
            // sent request is deferred. Once more than zeroInterval has passed since the cycle
            // began, count restarts at 0. Example: with reqInterval 5000, a call 2000 ms after the
            // last request waits 5000 ms.
            if (firstReqTime == 0) {
                requestEnable = true;
            } else {
                unreqTime = System.currentTimeMillis();
                if(unreqTime - reqTime < reqInterval) {
                    requestEnable = false;
                } else {
                    requestEnable = true;
                }

                if(unreqTime - firstReqTime > zeroInterval) {
                    count = 0;
                    firstReqTime = reqTime;
                }
            }
            if (requestEnable) {
                //统计 埋点
                StatisticManager.getInstance().getEvent(navInfo.biz + "_" + subNavInfo.biz).onStart();

                reqTime = System.currentTimeMillis();
                CoreManager2.getCore(LiveNavCore.class).requestSubNavHomePage(navInfo, subNavInfo, count % modCount, TAG, index);

            } else if(getHandler() != null) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //统计 埋点
                        StatisticManager.getInstance().getEvent(navInfo.biz + "_" + subNavInfo.biz).onStart();

                        reqTime = System.currentTimeMillis();
                        CoreManager2.getCore(LiveNavCore.class).requestSubNavHomePage(navInfo, subNavInfo, count % modCount, TAG, index);
                    }
                }, reqInterval);
            }
            // Slot 0 starts a cycle, so its time is recorded; in the deferred case reqTime still
            // holds the previous request's time.
            if(count%modCount == 0) {
                firstReqTime = reqTime;
            }
            count = count + 1;
        }
    }

    /**
     * Shows the nav core's cached rows for TAG, and falls back to a network load with the loading
     * view when the cache is empty or the adapter is missing; the status overlay is removed first.
     */
    public void loadDataFromCache(View view) {
        mData = new ArrayList<HomeItem>();
        if(CoreManager2.getCore(LiveNavCore.class).getCachedData(TAG) != null) {
            mData.addAll(CoreManager2.getCore(LiveNavCore.class).getCachedData(TAG));
        }

        hideStatus();
        if (CollectionUtils.isEmpty(mData) || mAdapter == null  ) {
            loadDataFromHttp(true, view);
        } else {
            mAdapter.setTag(TAG);
            mAdapter.setData(mData, true);
        }
    }

    //拉模块 加载更多数据
    private void loadMorePage() {
        // Requests the next page of the module at pageableCount. With no pageable ids the list is
        // marked finished instead. mPageNo is raised before the request, and the timeout task or a
        // null reply lowers it again; any exception here is logged.
        mPageNo++;
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);
        try {
            if (!CollectionUtils.isEmpty(pageableIds)) {
                //拉模块 加载更多数据
                CoreManager2.getCore(LiveNavCore.class).requestSubNavMorePages(navInfo,subNavInfo, pageableIds.get(pageableCount), mPageNo, index, TAG);
            } else {
                isLastPage = true;
                mEndlessListScrollListener.onLoadComplete();
            }
        } catch (Exception e) {
            Logger.error(this, e);
        }
    }

    /**
     * Puts the error fragment in the living_no_data_status container under LIVING_CONTENT_STATUS,
     * so hideStatus can remove it. commitAllowingStateLoss lets this run even after state is
     * saved, for example when a late reply arrives.
     */
    @Override
    public void showNetworkErr() {
        if(!checkActivityValid()) {
            return;
        }
        if (getView() == null) {
            Logger.warn(this, "showNetworkErr view is NULL");
            return;
        }
        View progressView = getView().findViewById(R.id.living_no_data_status);
        // A container without a positive id cannot host a fragment, so only a warning is logged.
        if (progressView.getId() <= 0) {
            Logger.warn(this, "had not set layout id ");
        } else {
            NetworkErrorStatusFragment progressFragment = NetworkErrorStatusFragment.newInstance();
            progressFragment.setListener(getLoadListener());
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(
                            progressView.getId(),
                            progressFragment, LIVING_CONTENT_STATUS)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showNoMobileLiveData() {
        if (getView() == null) {
            return;
        }
        View progressView = getView().findViewById(R.id.living_no_data_status);
        if (progressView.getId() <= 0) {
            Logger.warn(this, "had not set showNoMobileLiveData layout id ");
        } else {
            NoDataStatusFragment progressFragment = NoDataStatusFragment.newInstance();
            progressFragment.setListener(getLoadListener());
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(
                            progressView.getId(),
                            progressFragment, LIVING_CONTENT_STATUS)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void hideStatus() {
        Fragment f = getChildFragmentManager().findFragmentByTag(LIVING_CONTENT_STATUS);
        if(f != null) {
            getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        } else {
            Logger.debug(this, "status fragment is NULL");
        }
    }


    @Override
    public void showLoading(View container, int offsetX, int offsetY) {
        if(!checkActivityValid() || container == null ) {
            return;
        }
        View progressView = container.findViewById(R.id.living_no_data_status);
        if (progressView.getId() > 0) {
            LoadingStatusFragment progressFragment = LoadingStatusFragment.newInstance(offsetX, offsetY);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(
                            progressView.getId(),
                            progressFragment, LIVING_CONTENT_STATUS).commitAllowingStateLoss();
        }
    }

    /**
     * First-page reply sent to every page; only the page whose index equals pageIndex acts on it.
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onRequestSubNavHomePage(List<HomeItem> data, LiveNavTarget info, int isspread, int pageIndex) {
        if (info == null || subNavInfo == null ||pageIndex == -1 || index != pageIndex) {
            return;
        }

        mHasRequest = false;

        // A reply with one item or none counts as failure. Rows already shown are kept and
        // checkNetToast is called; an empty list instead shows the no-data view when online or the
        // network error view when offline.
        if (CollectionUtils.isEmpty(data) || data.size()<=1) {
            //时机控制
            getHandler().removeCallbacks(checkRequestTimeoutTask);
            mListView.onRefreshComplete();
            if (mAdapter != null && mAdapter.getCount() >0 ) {//有数据
                checkNetToast();
            } else {
                hideStatus();
                if (isNetworkAvailable()) {
                    showNoMobileLiveData();// 显示空页面
                } else {//显示网络异常
                    showNetworkErr();
                }
            }
            //统计 埋点
            StatisticManager.getInstance().getEvent(info.biz + "_" + subNavInfo.biz).onFailure();
            return;
        }
        //统计 埋点
        StatisticManager.getInstance().getEvent(info.biz + "_" + subNavInfo.biz).onSuccess();

        //时机控制
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        hideStatus();
        mEndlessListScrollListener.onLoadComplete();
        mListView.onRefreshComplete();

        if (mAdapter != null) {
            mAdapter.setTag(TAG);
            // isspread 1 means the reply has pageable modules: pageableIds are reloaded and the
            // first module's endPosition bounds what is shown. Any other value shows everything
            // and ends the list.
            if(isspread == 1) {
                isLastPage = false;
                pageableIds = CoreManager2.getCore(LiveNavCore.class).getPageableIds(TAG);
                if (CollectionUtils.isEmpty(pageableIds)) {
                    isLastPage = true;
                } else {
                    pageableCount = 0;
                    if (CoreManager2.getCore(LiveNavCore.class).getPageableModule(TAG,pageableIds.get(pageableCount)) != null) {
                        posInList = CoreManager2.getCore(LiveNavCore.class).getPageableModule(TAG, pageableIds.get(pageableCount)).endPosition;
                    }
                }
            } else {
                isLastPage = true;
            }
            mData.clear();
            backData.clear();
            if (isLastPage) {
                mData.addAll(data);
                HomeItem itemFooter = new HomeItem(0, 109,
                    LiveDataTypes.typeList.indexOf(109) + 1);
                mData.add(itemFooter);
                mLoadFirstPage = false;
            } else {
                backData.addAll(data);
                // Clamp: with endPosition 12 and 8 rows, posInList becomes 8, so the whole reply
                // is shown and subList stays in range.
                if(posInList > data.size()) {
                    posInList = data.size();
                }
                mData.addAll(data.subList(0, posInList));
                mLoadFirstPage = true;
            }
            mAdapter.setData(mData, true);
            isRequestFirstComplete = true;
            // Items of type 1009 carry one LiveItemInfo2, and types 10021 and 10022 carry a list.
            // Each is indexed by uid, and repeats append to that uid's list. The whole reply is
            // indexed, including backData rows not yet shown, and repeated uids are queried again.
            List<Long> uids = new ArrayList<Long>();
            mItemMapIndex.clear();
            for (int i = 0; i < data.size(); i++) {
                int type = data.get(i).type;
                if (type == 1009) {
                    LiveItemInfo2 item = (LiveItemInfo2) data.get(i).data;
                    if (mItemMapIndex.containsKey(item.uid)) {
                        List<LiveItemInfo2> mTmpMaps = mItemMapIndex.get(item.uid);
                        mTmpMaps.add(item);
                    } else {
                        List<LiveItemInfo2> mTmpMaps = new ArrayList<LiveItemInfo2>();
                        mTmpMaps.add(item);
                        mItemMapIndex.put(item.uid, mTmpMaps);
                    }
                    uids.add(item.uid);
                } else if (type == 10021
                        || type == 10022) {
                    ArrayList<LiveItemInfo2> mTmpLiveItems = (ArrayList<LiveItemInfo2>) data.get(i).data;
                    for (LiveItemInfo2 item : mTmpLiveItems) {
                        if (mItemMapIndex.containsKey(item.uid)) {
                            List<LiveItemInfo2> mTmpMaps = mItemMapIndex.get(item.uid);
                            mTmpMaps.add(item);
                        } else {
                            List<LiveItemInfo2> mTmpMaps = new ArrayList<LiveItemInfo2>();
                            mTmpMaps.add(item);
                            mItemMapIndex.put(item.uid, mTmpMaps);
                        }
                        uids.add(item.uid);
                    }
                }
            }
            // Follow state is asked for only when logged in and at least one anchor was found.
            if (LoginUtil.isLogined()) {
                if (!CollectionUtils.isEmpty(uids)) {
                    long uid = LoginUtil.getUid();
                    CoreManager.getCore(SubscribeCore.class).queryBookAnchorBatch(uid, uids);
                }
            }
        }
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onRequstSubNavMorePages(List<HomeItem> data, int isSpread, int moreTag, int hasBackLivingVideo) {
        // Load-more reply, matched on moreTag. The rows in data replace mData entirely, so the
        // reply carries the whole list so far and is not only the new page.
        if (navInfo == null || subNavInfo == null || index == -1 || index != moreTag) {
            return;
        }

        mHasRequest = false;
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        mEndlessListScrollListener.onLoadComplete();
        mListView.onRefreshComplete();
        hideStatus();

        if (data != null) {
            mData.clear();
            mData.addAll(data);

            // isSpread 1 means the current module is done. If another module follows, a separator
            // row and the backData slice between the two endPositions are added. For example, ends
            // 5 and 9 add rows 5 to 8. After the last module, the rest of backData is added.
            if (isSpread == 1) {
                pageableCount++;
                if (pageableCount < pageableIds.size()) {
                    isLastPage = false;
                    mPageNo = 1;
                    if (CoreManager2.getCore(LiveNavCore.class).getPageableModule(TAG, pageableIds.get(pageableCount)) != null) {
                        HomeItem separateHomeItem = new HomeItem(0, 108,
                            LiveDataTypes.typeList.indexOf(108) + 1);
                        mData.add(separateHomeItem);

                        lastPosInList = posInList; //上一次模块 end 位置
                        posInList = CoreManager2.getCore(LiveNavCore.class).getPageableModule(TAG, pageableIds.get(pageableCount)).endPosition; //当前模块 end
                        if(lastPosInList < posInList && posInList <= backData.size()) {
                            mData.addAll(backData.subList(lastPosInList, posInList)); //把数据 添加到主列表中
                        }
                    }
                } else if(pageableCount == pageableIds.size()) {
                    isLastPage = true;
                    if(posInList < backData.size()) {
                        mData.addAll(backData.subList(posInList, backData.size()));
                    }
                } else {
                    isLastPage = true;
                }
            } else {
                // Any other isSpread means the same module has more pages, so loading continues.
                isLastPage = false;
            }

            if (isLastPage) {
                HomeItem itemFooter = new HomeItem(0, 109,
                    LiveDataTypes.typeList.indexOf(109) + 1);
                mData.add(itemFooter);
            }
            mAdapter.setData(mData, false);
        } else {
            // A null reply rolls back the page number so the next load-more asks for the same page
            // again.
            mPageNo--;
            checkNetToast();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return mOnclick;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return mOnclick;
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onNotifyHiddenChanged(boolean hidden) {
        if (hidden) {
            if(leaveTime == 0) {
                leaveTime = System.currentTimeMillis();
            }
            if (mAdapter != null) {
                mAdapter.stopAutoScroll();
            }
        } else if (leaveTime != 0){
            loadFirstPage(true, getView());
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        CoreManager2.getCore(LiveNavCore.class).setCurrentPageIndex(position);
        if (leaveTime != 0){
            loadFirstPage(true, getView());
        }
    }

    @Override
    public void onPageUnselected(int position) {
        super.onPageUnselected(position);
        if(leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }
        if (mAdapter != null) {
            mAdapter.stopAutoScroll();
        }
    }

    @Override
    public void refreshToHead() {
        if (mListView != null) {
            //定位到列表头部
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ListView) mListView.getRefreshableView()).setSelection(0);
                }
            }, 10);
            loadFirstPage(false, getView());
        }
    }


    //view listener
    View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkNetToast()) {

            }
            // For a shown page leaveTime is 0, so a retry refetches with the loading view.
            loadFirstPage(true, getView());
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs ten seconds after a request unless a reply removed it first. It lowers a load-more page
     * number, closes both spinners, and shows the no-data view only when nothing is listed.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {

        @Override
        public void run() {
            if (mPageNo > 1) {
                mPageNo--;
            }
            mEndlessListScrollListener.onLoadComplete();
            mListView.onRefreshComplete();
            if(mAdapter == null || mAdapter.getCount() == 0) {
                showNoMobileLiveData();
            }
        }
    };

}
