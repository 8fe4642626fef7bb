/*
 * A paged photo grid for one gallery tab, with pull-to-refresh for page 1 and endless scrolling
 * for later pages. getInstance turns a tab position into a type code (102 for position 1, 101
 * otherwise), and that code chooses hot or recent photo queries on GalleryCore. Requests return
 * nothing directly; results arrive through the CoreEvent callbacks. These end the loading
 * indicators, store the reported page number and last-page flag, and replace or append adapter
 * data. A 10-second timeout runnable clears the loading state and offers a reload when the grid is
 * still empty. Item clicks open the detail screen with the current paging state.
 */
package com.yy.mobile.ui.gallery;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.handmark.pulltorefresh.library.extras_view.StaggeredGridView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.common.IBaseMethod;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.DateFormatUtils2;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.GalleryClient;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.statistic.StatisticCore;

import java.util.List;

public class GalleryLivingPagerFragment extends PagerFragment implements IBaseMethod {
    private View view;
    private PullToRefreshStaggeredGridView mGridView;

    private StaggeredGridAdapter mGridAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;
    private StatusLayout statusLayout;


    /**
     * Holds the type code 101 or 102 from the arguments, not the tab position.
     */
    private int mTabIndex;
    /**
     * Page last requested, overwritten by the page number each result callback reports.
     */
    private int mPageNo = 1;
    /**
     * Set from the result callbacks; while true, endless scrolling requests no more pages.
     */
    private boolean mIsLastPage = false;
    /**
     * Lets the "last page" toast appear once: refresh paths set it to true, and the toast clears
     * it.
     */
    private boolean misPull = true;
    private StaggeredGridView staggeredGridView;

    public static GalleryLivingPagerFragment getInstance(int index) {
        int type;
        if (index == 1) {
            type = 102;
        } else {
            type = 101;
        }
        GalleryLivingPagerFragment fragment = new GalleryLivingPagerFragment();
        Bundle args = new Bundle();
        args.putInt("galleryType", type);

        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gallery_living_pager, container, false);
        // Read here, before onActivityCreated's init sends the first request that depends on it.
        mTabIndex = getArguments().getInt("galleryType");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // injectView must run first because init needs statusLayout and the grid, and setListener
        // needs the scroll listener that init creates.
        injectView();
        init();
        setListener();
    }

    @Override
    public void injectView() {
        mGridView = (PullToRefreshStaggeredGridView) view.findViewById(R.id.gallery_living_list_stagger);
        mGridView.setOnScrollListener(new PauseOnScrollListener(true, true));
        statusLayout = (StatusLayout) view.findViewById(R.id.gallery_living_status_container_stagger);
    }



    @Override
    public void init() {
        mEndlessListScrollListener = new EndlessListScrollListener(statusLayout);
        mGridAdapter = new StaggeredGridAdapter(getActivity(),mGridView.getRefreshableView(), true);
        initData();
    }

    @Override
    public void setListener() {
        /**
         * 下拉刷新
         */
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StaggeredGridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
                // When checkNetToast returns false, no request is sent and only the spinner is
                // closed 300 ms later. Removing the callback first keeps at most one pending post
                // when the user pulls repeatedly.
                if (!checkNetToast()) {
                    getHandler().removeCallbacks(fixCompleteRefreshMsg);
                    getHandler().postDelayed(fixCompleteRefreshMsg, 300);

                } else {
                    misPull = true;
                    refresh();
                    getHandler().removeCallbacks(checkRequestTimeoutTask);
                    // Restarts the 10-second timeout on every pull, so only the latest refresh is
                    // timed.
                    getHandler().postDelayed(checkRequestTimeoutTask, DateFormatUtils2.SECONDS.toMillis(10));
                }
            }
        });

        /**
         * 上拉加载
         */
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                if (!checkNetToast()) {
                    getHandler().removeCallbacks(fixCompleteRefreshMsg);
                    getHandler().postDelayed(fixCompleteRefreshMsg, 300);

                } else {
                    // loadMore moves to the next page number before requesting it.
                    loadMore();
                }
            }

            @Override
            public boolean shouldLoadData() {
                // On the last page no data is requested, and the load indicator is ended one
                // second later on a new Handler.
                if (mIsLastPage) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEndlessListScrollListener.onLoadComplete();
                        }
                    }, 1000);
                    return false;
                }
                return true;
            }
        });


        mEndlessListScrollListener.setScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                if (scrollState == SCROLL_STATE_IDLE) {
                    // The toast needs the scroll to stop on the final item, the last page already
                    // reached, and misPull still true. It therefore appears at most once per
                    // refresh.
                    if (view != null && view.getLastVisiblePosition() == view.getCount() - 1 && mIsLastPage && misPull == true) {
                        misPull = false;
                        Toast.makeText(getActivity(), "已是最后一页", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The endless listener becomes the grid's scroll listener and passes scroll states on to
        // the listener set just above.
        mGridView.setOnScrollListener(mEndlessListScrollListener);


        staggeredGridView = mGridView.getRefreshableView();
        staggeredGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoInfo info = mGridAdapter.getItem(position);

                CoreManager2.getCore(StatisticCore.class).sendStatisticEvent(LoginUtil.getUid(), "1003", "0003");

                // Passes mPageNo + 1 as the next page, plus the last-page flag and the tab's type
                // code, so the detail screen can continue paging the same list.
                NavigationUtils.toGalleryNewDetailActivity(getContext(), info.photoAnchorId, info.photoAlumId, info, mPageNo + 1, mIsLastPage, 1, mTabIndex);
                // Queues a view statistic for the photo; onDestroy sends the queued statistics.
                CoreManager.getCore(GalleryClient.class).addGalleryStatics(info.photoAnchorId, (int) info.photoId, 1);
            }
        });
        staggeredGridView.setAdapter(mGridAdapter);
    }

    /**
     * First load: shows the loading state, requests page 1 and starts the 10-second timeout.
     */
    public void initData() {
        showLoading();
        misPull = true;
        refresh();
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        getHandler().postDelayed(checkRequestTimeoutTask, DateFormatUtils2.SECONDS.toMillis(10));

    }


    private void refresh() {
        mPageNo = 1;
        // Exactly one branch matches for 101 or 102; any other code sends no request.
        if (mTabIndex == 101){
            requesHotPhotoData(mPageNo);
        }
        if (mTabIndex == 102){
            requesRecentPhotoData(mPageNo);
        }


    }

    private void loadMore() {
        // The counter is raised before the request; the callback later replaces it with the page
        // number the server reports.
        mPageNo++;
        if (mTabIndex == 101){
            requesHotPhotoData(mPageNo);
        }
        if (mTabIndex == 102){
            requesRecentPhotoData(mPageNo);
        }
    }


    public void requesHotPhotoData(int index) {
        CoreManager.getCore(GalleryCore.class).queryHotPhotos(index, 0);
    }

    public void requesRecentPhotoData(int index) {
        CoreManager.getCore(GalleryCore.class).queryRecentPhotos(index);
    }


    /**
     * Runs 10 seconds after each refresh whether or not results arrived; the reload view appears
     * only when the adapter is still empty.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            hideStatus();
            mGridView.onRefreshComplete();
            if (mGridAdapter.getCount()==0) {
                showReload();
            }
        }
    };

    /**
     * Ends both the pull spinner and the endless-load indicator when a request was skipped for
     * lack of network. The null checks cover a run before the views exist.
     */
    private Runnable fixCompleteRefreshMsg = new Runnable() {
        @Override
        public void run() {
            if (mGridView != null) {
                mGridView.onRefreshComplete();
            }

            if (mEndlessListScrollListener != null) {
                mEndlessListScrollListener.onLoadComplete();
            }
        }
    };



    @CoreEvent(value = IGalleryClient.class)
    public void onBatchHotPhotoList(List<PhotoInfo> Infolist, int pageNum, boolean islastPageNum) {
        // Only the hot tab (101) handles this event; the recent tab ignores it.
        if (mTabIndex == 101) {
            hideStatus();
            if (mGridView != null) {
                mGridView.onRefreshComplete();
            }

            if (mEndlessListScrollListener != null) {
                mEndlessListScrollListener.onLoadComplete();
            }
            mIsLastPage = islastPageNum;
            mPageNo = pageNum;
            // A null list counts as a failure and shows the reload view. An empty list falls
            // through to changeData or fllushData, which ignore it, so an empty page 1 keeps the
            // old items.
            if (Infolist != null) {
                // Page 1 replaces the grid contents and any later page appends; for example, a
                // reported pageNum of 3 adds its items to the end.
                if (mPageNo == 1) {
                    changeData(Infolist);
                } else {
                    fllushData(Infolist);
                }

            } else {
                showReload();
                checkNetToast();
            }
        }
    }

    @CoreEvent(value = IGalleryClient.class)
    public void onBatchRecentPhotoList(List<PhotoInfo> Infolist, int pageNum, boolean islastPageNum) {
        // Only the recent tab (102) handles this event; the hot tab ignores it.
        if (mTabIndex == 102) {
            hideStatus();
            if (mGridView != null) {
                mGridView.onRefreshComplete();
            }

            if (mEndlessListScrollListener != null) {
                mEndlessListScrollListener.onLoadComplete();
            }
            mIsLastPage = islastPageNum;
            mPageNo = pageNum;
            if (Infolist != null && mTabIndex == 102) {
                if (mPageNo == 1) {
                    changeData(Infolist);
                } else {
                    fllushData(Infolist);
                }

            } else {
                showReload();
                checkNetToast();
            }
        }
    }


    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload button action: shows the loading state and requests page 1 again.
                showLoading();
                refresh();
            }
        };
    }

    /**
     * 追加数据
     */
    public void fllushData(List<PhotoInfo> Infolist) {
        // Null or empty lists are ignored, so an empty later page adds nothing.
        if (Infolist != null && Infolist.size() > 0)
            mGridAdapter.addDataItem(Infolist);
    }

    /**
     * 切换数据
     */
    public void changeData(List<PhotoInfo> Infolist) {
        // Skips null or empty lists, leaving the current grid as it is.
        if (Infolist != null && Infolist.size() > 0) {
            mGridAdapter.changeDataItem(Infolist);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the statistics collected by addGalleryStatics during item clicks when the fragment
        // is destroyed.
        CoreManager.getCore(GalleryClient.class).sendGalleryStatics();
    }
}
