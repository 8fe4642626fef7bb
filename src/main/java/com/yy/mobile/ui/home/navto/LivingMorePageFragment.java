/*
 * Shows a paged, pull-to-refresh list of live items for one nav/sub-nav pair and module id.
 * loadFirstPage and loadMorePage set mPageNo, arm a 10-second timeout and ask LiveNavCore for a
 * page. The answer arrives as the onRequestMorePage core event, filtered by TAG, and it replaces
 * or appends the adapter's rows and cancels the timeout. The timeout and failed-page paths roll
 * mPageNo back so the next scroll asks for the same page again. The inner adapter picks a row
 * layout by each item's moduleType, and its locate-tip row raises a core event that this fragment
 * answers by adding a locate dialog to the activity.
 */
package com.yy.mobile.ui.home.navto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.home.LivingBaseAdapter;
import com.yy.mobile.ui.home.LivingClientConstant;
import com.yy.mobile.ui.home.module.GetHomeAdapterView;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.SlipChannelUtils;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LiveDataTypes;
import com.garvato.core.live.livedata.DoubleLiveInfo;
import com.garvato.core.live.livedata.HomeItem;
import com.garvato.core.live.livedata.LocateSelectionInfo;
import com.garvato.core.live.livedata.TripleLiveInfo;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment of more page
 */
public class LivingMorePageFragment extends PagerFragment implements HeadRefreshable {
    public static final String KEY_NAV_INFO = "key_nav_info";
    public static final String KEY_SUB_NAV_INFO = "key_sub_nav_info";
    public static final String KEY_MODULE_ID = "key_module_id";
    public static final String KEY_PAGE_NO = "key_page_no";

    private LiveNavTarget navInfo;
    private SubLiveNavItem subNavInfo;
    private int moduleId;
    private PullToRefreshListView mListView;
    private LivingMorePageAdapter mAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;
    /**
     * Set to 1 by a first-page request and incremented by each loadMorePage. The timeout, an empty
     * first page and a failed later page all roll it back.
     */
    private int mPageNo = 0;
    /**
     * Sent unchanged with every page request. onRequestMorePage drops events while it equals -1.
     */
    private int index = 1000;
    /**
     * Taken from the isLast flag of each response. While true, the endless listener stops asking
     * for more pages.
     */
    private boolean isLastPage = false;
    /**
     * Empty until onCreateView sets it. Core events whose tag differs from it are ignored.
     */
    private String TAG = "";
    /**
     * Counts upward swipes since the last pull refresh. onRefresh reports it and resets it.
     */
    private int scrollUpCount = 0;


    /**
     * The values go into the arguments Bundle, and onCreate reads them back, so a fragment that
     * the framework recreates keeps them.
     */
    public static LivingMorePageFragment newInstance(LiveNavTarget nav, SubLiveNavItem subNav, int moduleType) {
        LivingMorePageFragment fragment = new LivingMorePageFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_NAV_INFO, nav);
        args.putParcelable(KEY_SUB_NAV_INFO, subNav);
        args.putInt(KEY_MODULE_ID, moduleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            navInfo = args.getParcelable(KEY_NAV_INFO);
            subNavInfo = args.getParcelable(KEY_SUB_NAV_INFO);
            moduleId = args.getInt(KEY_MODULE_ID);
        }
    }



    /**
     * Runs 10 seconds after a request unless a matching response removed it. It undoes a load-more
     * increment (a first page stays at 1), ends both loading indicators, and shows the empty view
     * when no rows are listed. Example: page 3 times out, mPageNo drops from 3 to 2, and the next
     * scroll asks for page 3 again.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {

        @Override
        public void run() {
            if (mPageNo > 1) {
                mPageNo--;
            }
            mEndlessListScrollListener.onLoadComplete();
            mListView.onRefreshComplete();
            if (mAdapter == null || mAdapter.getCount() == 0) {
                showNoMobileLiveData();
            }
        }
    };

    /**
     * The retry handler given to the status views through getLoadListener and
     * getNoMobileLiveDataListener. It reloads page 1 with the loading overlay.
     */
    View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadFirstPage(true, getView());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_living_more_page, container, false);

        initListView(view);

        TAG = "fragment_tag_more";

        // TAG is set and registered before the first request below, which sends it along with the
        // page request.
        CoreManager2.getCore(LiveNavCore.class).registerTag(TAG);


        // After recreation the saved nav info replaces the argument values. Both branches then
        // load page 1 with the loading overlay.
        if (savedInstanceState != null) {
            navInfo = savedInstanceState.getParcelable(KEY_NAV_INFO);
            subNavInfo = savedInstanceState.getParcelable(KEY_SUB_NAV_INFO);
            loadFirstPage(true, view);
        } else {
            loadFirstPage(true, view);
        }
        return view;
    }


    private void initListView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.living_more_page_list_view);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // navInfo must be non-null here. The swipe count goes out with this refresh and is
                // reset, so each refresh reports only its own swipes. Page 1 then reloads without
                // the full-screen loading view, because isTitleShow is false.
                CoreManager.getCore(LiveNavCore.class).reportRefresh(TAG, navInfo.biz);
                LivingStatisticUtils.sendStaticsForScroll(navInfo.biz, true, scrollUpCount);
                scrollUpCount = 0;
                loadFirstPage(false, getView());
            }
        });


        mAdapter = new LivingMorePageAdapter(getActivity());
        mAdapter.setNav(navInfo, subNavInfo);
        mListView.setAdapter(mAdapter);

        ((ListView) mListView.getRefreshableView()).setSelector(R.drawable.transparent);

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.living_more_page_container));
        mEndlessListScrollListener.setPreloadOffset(3);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public boolean shouldLoadData() {
                // No paging request is made while offline or after the server has marked the last
                // page.
                return checkNetToast() && !isLastPage;
            }

            @Override
            public void onLoadData() {
                // The network is checked again at load time. When offline, both loading indicators
                // are ended and no request is sent.
                if (checkNetToast()) {
                    if (!isLastPage)
                        loadMorePage(false, getView());
                } else {
                    mEndlessListScrollListener.onLoadComplete();
                    mListView.onRefreshComplete();
                }
            }
        });
        // 记录滑动位置，统计上滑次数
        mEndlessListScrollListener.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case SCROLL_STATE_IDLE:
                        state = SCROLL_STATE_IDLE;
                        // When the list settles, the row seen at touch time (firstPos/firstTop) is
                        // compared with where it came to rest (lastPos/lastTop). A higher resting
                        // index, or the same index with the row's top moved up, counts as one
                        // upward swipe. Example: touch starts at row 4 and the fling ends at row
                        // 9, so 4 < 9 adds one.
                        if (firstPos < lastPos) {
                            scrollUpCount++;
                        } else if (firstPos == lastPos) {
                            if (firstTop > lastTop) {
                                scrollUpCount++;
                            }
                        }

                        break;
                    // 正在滚动时
                    case SCROLL_STATE_TOUCH_SCROLL:
                        state = SCROLL_STATE_TOUCH_SCROLL;
                        break;
                    default:
                        // Flinging also lands here. onScroll then keeps updating lastPos/lastTop
                        // until the list is idle.
                        state = SCROLL_STATE_IDLE;
                }
            }

            private int firstPos;
            private int lastPos;
            private int firstTop;
            private int lastTop;
            // Starts as touch scroll, so the first onScroll calls fill firstPos/firstTop.
            private int state = SCROLL_STATE_TOUCH_SCROLL;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滚动是记录位置
                if (state == SCROLL_STATE_TOUCH_SCROLL) {
                    firstPos = firstVisibleItem;
                    if (view.getChildAt(0) != null) {
                        firstTop = view.getChildAt(0).getTop();
                    }
                } else { //非滚动时记录位置
                    lastPos = firstVisibleItem;
                    if (view.getChildAt(0) != null) {
                        lastTop = view.getChildAt(0).getTop();
                    }
                }

            }
        });
        // 状态监听转发器，在这里实现各类接管：
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the nav pair is saved, not the page number or the rows, so a recreated fragment
        // always reloads page 1.
        outState.putParcelable(KEY_NAV_INFO, navInfo);
        outState.putParcelable(KEY_SUB_NAV_INFO, subNavInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the core's active tag and drops any pending timeout, so the timeout cannot touch
        // the list once the view is gone.
        CoreManager2.getCore(LiveNavCore.class).setActiveTag(null);
        if (getHandler() != null) {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pull-refresh animation that is still running when the page is paused.
        if (mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadMorePage(boolean isTitleShow, View containerView) {
        // Incremented before the request. The timeout or a null response decrements it again.
        mPageNo += 1;
        if (isTitleShow) {
            showLoading(containerView, 0, 0);
        }

        // Each request posts the timeout task. A matching response removes the pending posts with
        // removeCallbacks.
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);
        CoreManager2.getCore(LiveNavCore.class).requestMorePage(navInfo, subNavInfo, moduleId, mPageNo, index, TAG);
    }

    private void loadFirstPage(boolean isTitleShow, View containerView) {
        // Resets paging. Earlier rows are replaced when the page-1 response arrives.
        mPageNo = 1;
        if (isTitleShow) {
            showLoading(containerView, 0, 0);
        }
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);
        CoreManager2.getCore(LiveNavCore.class).requestMorePage(navInfo, subNavInfo, moduleId, mPageNo, index, TAG);
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onRequestMorePage(List<HomeItem> data, int isLast, String tag) {
        Logger.info(this, "onRequestMorePage data.size()=" + (data != null ? data.size() : 0) + ",isLast = " + isLast + ",tag = " + tag);
        if (navInfo == null) {
            return;
        }

        if (index == -1) {
            return;
        }

        // Responses that carry another page's tag are dropped.
        if (!TAG.equals(tag)) {
            return;
        }

        // Only the value 1 marks the final page. Any other value keeps paging enabled.
        if (isLast == 1) { // 需要结束
            isLastPage = true;
        } else {
            isLastPage = false;
        }


        // Any matching response ends the request, whatever its content: the timeout is cancelled,
        // and both loading indicators and the status view are cleared.
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        mEndlessListScrollListener.onLoadComplete();
        mListView.onRefreshComplete();
        hideStatus();
        if (data != null) {
            // mPageNo still shows which request this answers: 1 means a fresh list, and anything
            // higher means a page to append.
            if (mPageNo == 1) {
                mAdapter.setTag(TAG);
                showNoLiveTips();
                getHandler().removeCallbacks(checkRequestTimeoutTask);
                if (CollectionUtils.isEmpty(data)) {
                    // An empty first page leaves mPageNo at 0 and clears the rows here, because
                    // setData returns early on an empty list without clearing.
                    mPageNo--;
                    mAdapter.clearData();
                    showNoMobileLiveData();
                } else {
                    if (isLastPage) {
                        // On the final page, one more HomeItem made from 109 is added to the
                        // received list itself. 109 is the number the adapter's footer case
                        // matches, so the list ends with the footer row.
                        data.add(new HomeItem(0, 109, LiveDataTypes.typeOrder.indexOf(Integer.valueOf(109)) + 1));
                    }

                    // true replaces all rows shown before.
                    mAdapter.setData(data, true);
                }
            } else {
                if (isLastPage) {
                    data.add(new HomeItem(0, 109, LiveDataTypes.typeOrder.indexOf(Integer.valueOf(109)) + 1));
                }
                // false appends to the rows already shown.
                mAdapter.setData(data, false);
            }
        } else {
            // With a null list on page 1, existing rows stay and only the network toast check
            // runs. With no rows, the empty view shows if the network is up, and the network error
            // view shows otherwise.
            if (mPageNo == 1) {
                getHandler().removeCallbacks(checkRequestTimeoutTask);
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    checkNetToast();
                } else {
                    if (isNetworkAvailable()) {
                        showNoMobileLiveData();
                    } else {
                        showNetworkErr();
                    }
                }
            } else {
                // A failed later page is given back, so the next scroll asks for the same page
                // number again.
                mPageNo--;
                checkNetToast();
            }
        }
    }

    void showNoLiveTips(){

        // Only the near page shows the core's no-live tip, as a short toast after each first-page
        // response.
        if(SlipChannelUtils.isNearPage(navInfo,subNavInfo)) {
            LocateSelectionInfo info = CoreManager2.getCore(LiveNavCore.class).getLocateSelectionInfo(TAG);
            if (info != null && !CollectionUtils.isNullOrEmpty(info.noLiveTip)) {
                Toast.makeText(getContext(), info.noLiveTip, Toast.LENGTH_SHORT).show();
            }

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

    @Override
    public void onPageShow(int index) {
        super.onPageShow(index);
    }

    @Override
    public void onPageHide(int index) {
        super.onPageHide(index);
    }

    /**
     * ListView adapter over HomeItem rows. getView picks the layout by moduleType, while recycling
     * uses viewType, which must stay within 0..29 for the 30 types declared, as ListView requires.
     */
    private class LivingMorePageAdapter extends LivingBaseAdapter {
        private GetHomeAdapterView getHomeAdapterView;
        private int TYPE_COUNT = 30;
        private List<HomeItem> mData = new ArrayList<>();
        private Context mContext;

        public LivingMorePageAdapter(Context mContext) {
            super();
            this.mContext = mContext;
            getHomeAdapterView = new GetHomeAdapterView(mContext);
            initHeight();
        }

        int doubleHeight;
        int tripleHeight;

        /**
         * A row's height is ten elevenths of a tile width, which is the screen width minus 2dp
         * gaps, split into 2 or 3 columns. mContext must be an Activity for the cast. Example:
         * 1080px wide at 3x density makes 2dp = 6px, so double = 1074/2 = 537, and 537 * 10/11 ≈
         * 488. Triple = (1080-12)/3 = 356, and 356 * 10/11 ≈ 323.
         */
        void initHeight() {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            doubleHeight = (int) (((displayMetrics.widthPixels - DensityUtil.dipToPx(mContext, 2)) / 2) * 10f / 11f);
            tripleHeight = (int) (((displayMetrics.widthPixels - DensityUtil.dipToPx(mContext, 2)
                    - DensityUtil.dipToPx(mContext, 2)) / 3) * 10f / 11f);
        }


        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public HomeItem getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public int getItemViewType(int position) {
            return getItem(position).viewType;
        }

        @Override
        public int getViewTypeCount() {

            return TYPE_COUNT;
        }

        int currentType;

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // The branch is chosen by moduleType, and a recycled convertView's tag is cast to that
            // branch's holder type. Items that share a viewType must therefore share a branch.
            currentType = getItem(position).moduleType;
            View convertView_ = convertView;

            switch (currentType) {
                case 1110:
                    // 3个直播间模块
                    TripleLiveInfo triple = (TripleLiveInfo) getItem(position).data;
                    GetHomeAdapterView.TripleLiveVHolder tripleLiveVHolder;
                    if (convertView_ == null) {
                        convertView_ = LayoutInflater.from(mContext).inflate(R.layout.item_living_triple_live_style, viewGroup, false);
                        tripleLiveVHolder = getHomeAdapterView.initTripleLiveVHolder(convertView_, tripleHeight);

                        convertView_.setTag(tripleLiveVHolder);
                    } else {
                        tripleLiveVHolder = (GetHomeAdapterView.TripleLiveVHolder) convertView_.getTag();
                    }
                    getHomeAdapterView.bindTripleLiveVHolder(tripleLiveVHolder, triple);

                    break;
                case 1005:
                case 1007:
                case 1008:
                case 1118:
                case 2005:
                    //2个直播间 双列显示
                    DoubleLiveInfo dubleInfo = (DoubleLiveInfo) getItem(position).data;
                    GetHomeAdapterView.DoubleLiveVHolder doubleLiveVHolder;
                    if (convertView_ == null) {
                        convertView_ = LayoutInflater.from(mContext).inflate(R.layout.item_living_double_live_style, viewGroup, false);

                        doubleLiveVHolder = getHomeAdapterView.initDoubleLiveVHolderS(convertView_, doubleHeight, dubleInfo);

                        convertView_.setTag(doubleLiveVHolder);
                    } else {
                        doubleLiveVHolder = (GetHomeAdapterView.DoubleLiveVHolder) convertView_.getTag();
                    }
                    getHomeAdapterView.bindDoubleLiveVHolderS(doubleLiveVHolder, dubleInfo);

                    break;
                case 109:
                    // The footer layout is inflated fresh on every call, and convertView is not
                    // reused.
                    convertView_ = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_broadcast_footer, viewGroup, false);
                    break;
                case 105:
                    TextView locate_tips;
                    // The tip text and click action come from the core's current locate info for
                    // TAG, read on each bind.
                    final LocateSelectionInfo nearInfo = CoreManager2.getCore(LiveNavCore.class).getLocateSelectionInfo(TAG);
                    if (convertView_ == null) {
                        convertView_ = LayoutInflater.from(mContext).inflate(R.layout.item_living_near_locate_tips, viewGroup, false);
                        locate_tips = (TextView) convertView_.findViewById(R.id.txt_locate_tips);
                        convertView_.setTag(locate_tips);
                    } else {
                        locate_tips = (TextView) convertView_.getTag();
                    }
                    if (nearInfo != null && locate_tips != null) {
                        locate_tips.setText(nearInfo.locateTip);
                        // A tap shows a city toast and notifies ILiveCoreClient listeners, which
                        // reaches this fragment's showChooseLocateDialog for the matching TAG.
                        locate_tips.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LivingClientConstant.toastOptCity(mContext, nearInfo);
                                CoreManager2.notifyClients(ILiveCoreClient.class, "showChooseLocateDialog",TAG);
                            }
                        });
                    }
                    break;
                default:
                    // Unknown module types get an empty placeholder view.
                    convertView_ = new View(mContext);

            }


            return convertView_;
        }

        public void setData(List<HomeItem> data, boolean isNewData) {
            Logger.info(this, "[setData] + data.size() =" + data.size() + ",clear = " + isNewData);
            // An empty list changes nothing, even when isNewData asks for a clear. clearData
            // covers that case.
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            if (isNewData) {
                mData.clear();
            }
            mData.addAll(data);
            notifyDataSetChanged();
        }

        public void setTag(String tag) {
            getHomeAdapterView.setTag(tag);
        }

        /**
         * 清空
         */
        public void clearData() {
            mData.clear();
            notifyDataSetChanged();
        }

        public void setNav(LiveNavTarget nav, SubLiveNavItem subNav) {
            // The fragment's simple class name is passed along with the nav pair.
            getHomeAdapterView.setNav(nav, subNav, LivingMorePageFragment.class.getSimpleName());
        }
    }

    @Override
    public void refreshToHead() {
        if (mListView != null) {
            // The jump to row 0 is posted 10 ms later, and page 1 reloads right away without the
            // loading overlay.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ListView) mListView.getRefreshableView()).setSelection(0);
                }
            }, 10);
            loadFirstPage(false, getView());
        }
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void showChooseLocateDialog(String tag) {
        if(getActivity() == null) {
            return;
        }

        if (!TAG.equals(tag)) {
            return;
        }
        // The dialog needs a container with id choose_locate in the activity layout. Without one,
        // the request is logged and dropped.
        View choose_locate =  getActivity().findViewById(R.id.choose_locate);
        if (choose_locate == null || choose_locate.getId() <= 0) {
            Logger.error(this, "had not set showChooseLocateDialog layout id ");
            return;
        }

        ChooseLocateDialog dialog = ChooseLocateDialog.newInstance();
        dialog.setTag(TAG);
        // Added under the fragment tag "choose_locate", which the host activity's back-key
        // handling looks up to close the dialog before it finishes.
        getActivity().getSupportFragmentManager().beginTransaction().replace(choose_locate.getId(), dialog,
                "choose_locate").commitAllowingStateLoss();
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onRefreshNearPage(String tag){
        // Only the near page with the matching tag shows the refresh header in answer to this
        // event.
        if (SlipChannelUtils.isNearPage(navInfo,subNavInfo) && mListView != null) {
            if (TAG.equals(tag))
            mListView.setRefreshing(true);
        }
    }
}
