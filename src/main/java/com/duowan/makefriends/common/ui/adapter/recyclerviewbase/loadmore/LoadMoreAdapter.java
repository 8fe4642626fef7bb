/*
 * Adds a load-more footer to BaseRecyclerAdapter: a DefaultLoadMoreData item kept at the end of
 * mData and shown by a DefaultLoadMoreView that registers itself with this adapter when created.
 * Each bind first runs autoLoadMore. When the footer position is bound in status 1, it moves the
 * footer to status 2 and calls the RequestLoadMoreListener once. The caller then reports the
 * outcome with loadMoreComplete, loadMoreFail or loadMoreEnd, each of which sets the footer status
 * and rebinds the last position. The overridden addData inserts before the footer so it stays
 * last.
 */
package com.duowan.makefriends.common.ui.adapter.recyclerviewbase.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

/**
 * RecycViewADapter 增加load more
 *
 */
public class LoadMoreAdapter extends BaseRecyclerAdapter {

    public static final String TAG = "LoadMoreAdapter";
    private RecyclerView mRecyclerView;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * mNextLoadEnable turns false after loadMoreEnd; mLoadMoreEnable is set only by openLoadMore;
     * mLoading blocks a second request while one is outstanding.
     */
    private boolean mNextLoadEnable = false;
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private LoadMoreView mLoadMoreView;
    private LoadMoreData mLoadMoreData;

    public LoadMoreAdapter(Context context) {
        super(context);
        // The footer layout id serves as both the registration key and the footer item's view
        // type.
        registerHolder(DefaultLoadMoreView.class, R.layout.ww_loading_listview_footer);
        mLoadMoreData = new DefaultLoadMoreView.DefaultLoadMoreData();
        // Goes through the overridden addData; mLoadMoreData is not in the list yet, so it is
        // appended and becomes the last item.
        addData(mLoadMoreData);
    }

    public void setLoadMoreView(LoadMoreView mLoadMoreView) {
        this.mLoadMoreView = mLoadMoreView;
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Must run before super so that the status 2 set here is what the footer holder shows in
        // this same bind.
        autoLoadMore(position);
        super.onBindViewHolder(viewHolder, position);
    }

    /**
     * 打开自动加载更多。如果想自己控制加载更多，不要设置。
     *
     * @param requestLoadMoreListener
     * @param recyclerView
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        openLoadMore(requestLoadMoreListener);
        // Only the first non-null RecyclerView is kept; later calls replace the listener and
        // reopen loading but keep the view.
        if (getRecyclerView() == null) {
            setRecyclerView(recyclerView);
        }
    }

    /**
     * 打开上拉加载更多。
     */
    private void openLoadMore(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        // Setting mNextLoadEnable back to true lets this call restart loading after loadMoreEnd.
        mLoading = false;
    }

    /**
     * Acts only as a gate for the methods below; it does not change getItemCount, and the footer
     * item stays in mData even when this returns 0.
     */
    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            LogFacade.debug(TAG, "getLoadMoreViewCount 0, mLoadMoreEnable: %b", mLoadMoreEnable);
            return 0;
        }
        //丢个例子，即使 mNextLoadEnable = false, 但未setLoadMoreEndGone(true),仍需要+1
        if (mLoadMoreView == null) {
            LogFacade.debug(TAG, "getLoadMoreViewCount 0 mLoadMoreView is null");
            return 0;
        }

        // DefaultLoadMoreView's end view id is 0, so isLoadEndMoreGone is true; after loadMoreEnd
        // this returns 0 until setOnLoadMoreListener reopens loading.
        if (!mNextLoadEnable && mLoadMoreView.isLoadEndMoreGone()) {
            LogFacade.debug(TAG, "getLoadMoreViewCount 0 mNextLoadEnable: %b, isLoadEndMoreGone :%b",
                    mNextLoadEnable, mLoadMoreView.isLoadEndMoreGone());
            return 0;
        }

        if (getItemCount() == 0) {// 没有任何item时不计入loadingview
            LogFacade.debug(TAG, "getLoadMoreViewCount 0");
            return 0;
        }

        return 1;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public int getLoadMoreViewPosition() {
        // Relies on the footer being the last item.
        return getItemCount() - 1;
    }

    public void loadMoreEnd() {
        LogFacade.debug(TAG, "loadMoreEnd");
        loadMoreEnd(true);
    }

    /**
     * 加载完了
     *
     * @param gone 把loadingview干掉，默认 true
     */
    private void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        // Status 4 is the end state in LoadMoreView.convert.
        mLoadMoreView.setLoadMoreEndGone(gone);
        mLoadMoreData.setLoadMoreStatus(4);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreComplete() {
        LogFacade.debug(TAG, "loadMoreComplete");
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        // Status 1 is idle; the rebind from notifyItemChanged runs autoLoadMore again for the
        // footer position, which may request the next page at once.
        mLoadMoreData.setLoadMoreStatus(1);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreFail() {
        LogFacade.debug(TAG, "loadMoreFail");
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        // Status 3 stops autoLoadMore, which acts only on status 1, until loadMoreComplete resets
        // it.
        mLoadMoreData.setLoadMoreStatus(3);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // Example: 10 rows plus the footer give 11 items and a threshold of 11 - 1 = 10, so only
        // binding position 10, the footer, goes further.
        if (position < getItemCount() - getLoadMoreViewCount()) {
            return;
        }

        if (mLoadMoreView == null) {
            LogFacade.debug(TAG, "mLoadMoreView is null");
            return;
        }

        if (mLoadMoreData.getLoadMoreStatus() != 1) {
            return;
        }

        // 正在加载
        mLoadMoreData.setLoadMoreStatus(2);
        // The status is set before this check, so a rebind while a request is outstanding still
        // shows the loading state without sending a second request.
        if (mLoading) {
            return;
        }

        mLoading = true;
        if (getRecyclerView() != null) {
            // Posting runs the listener after the current bind pass rather than inside
            // onBindViewHolder; without a RecyclerView the call is made directly during the bind.
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public void addData(List<? extends BaseAdapterData> data) {
        if (data != null) {
            LogFacade.debug(TAG, "addData list position: %d", mData.size() - 1);
            // Data is inserted before the footer data whenever it is in the list.
            mData.addAll(getInsertPosition(), data);
            notifyDataSetChanged();
        }
    }

    @Override
    public <T extends BaseAdapterData> void addData(T data) {
        if (data != null) {
            LogFacade.debug(TAG, "addData list position: %d", mData.size() - 1);
            mData.add(getInsertPosition(), data);
            notifyDataSetChanged();
        }
    }

    private int getInsertPosition() {
        // After setData or clear replaces mData, the footer is absent, indexOf gives -1, and new
        // items are appended at the end.
        int footer = mData.indexOf(mLoadMoreData);
        return footer < 0 ? mData.size() : footer;
    }
}
