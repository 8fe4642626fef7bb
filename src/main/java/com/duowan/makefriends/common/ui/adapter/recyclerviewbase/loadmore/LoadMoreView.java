/*
 * A base footer holder that maps a numeric load-more status onto three child views: 1 idle, 2
 * loading, 3 failed, 4 ended. convert sets each view's visibility from the status, then calls the
 * matching hook for subclass-specific changes. Subclasses supply the layout and the three view
 * ids, and an end-view id of 0 means there is no end view. mLoadMoreEndGone is set by
 * LoadMoreAdapter.loadMoreEnd and read back through isLoadEndMoreGone when the adapter decides
 * whether the footer still counts.
 */
package com.duowan.makefriends.common.ui.adapter.recyclerviewbase.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.yy.mobile.util.log.LogFacade;

/**
 * 显示加载状况的view
 *
 */
public abstract class LoadMoreView<T extends BaseAdapterData> extends BaseViewHolder<T> {
    private static final String TAG = "LoadMoreView";
    /**
     * inner variable do not modify
     */
    private boolean mLoadMoreEndGone = false;//控制是否消失，默认为NO

    public LoadMoreView(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * Visibility is set before the hook runs, so a hook sees the final visibility; any status
     * outside 1 to 4 changes nothing.
     */
    public void convert(BaseViewHolder holder, int loadMoreStatus) {
        switch (loadMoreStatus) {
            case 1:
                LogFacade.debug(TAG, "STATUS_DEFAULT");
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                statusDefault();
                break;
            case 2:
                LogFacade.debug(TAG, "STATUS_LOADING");
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                statusLoading();
                break;
            case 3:
                LogFacade.debug(TAG, "STATUS_FAIL");
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                statusFail();
                break;
            case 4:
                LogFacade.debug(TAG, "STATUS_END");
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                statusEnd();
                break;
            default:
                break;
        }
    }

    private void visibleLoading(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    private void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    private void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        final int id = getLoadEndViewId();
        // An id of 0 means there is no end view, so no visibility is touched.
        if (id != 0) {
            holder.setVisible(id, visible);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        mLoadMoreEndGone = loadMoreEndGone;
    }

    // 在LoadEnd的时候，不存在此值，默认认为此值为true
    public final boolean isLoadEndMoreGone() {
        // DefaultLoadMoreView returns 0 here, so for it this is always true, and LoadMoreAdapter
        // stops counting its footer once loadMoreEnd has run.
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return mLoadMoreEndGone;
    }

//================================abstract method===========================================

    /**
     * 布局 id
     *
     * @return
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 获取loadmore view中的加载view的id
     *
     * @return
     */
    @IdRes
    protected abstract int getLoadingViewId();

    /**
     * 获取loadmore view中的加载失败view的id
     *
     * @return
     */
    @IdRes
    protected abstract int getLoadFailViewId();

    /**
     * 获取loadmore view中的加载结束view的id
     *
     * @return
     */
    @IdRes
    protected abstract int getLoadEndViewId();

//================================assist method===========================================

// 加载更多前的状态：开始加载、加载失败、加载结束
    protected void statusLoading() {
    }

    /**
     * Each hook defaults to a no-op, so a subclass overrides only the states whose look it
     * changes.
     */
    protected void statusFail() {
    }

    protected void statusEnd() {
    }

    // 默认状态,即空闲状态
    protected void statusDefault() {

    }
}
