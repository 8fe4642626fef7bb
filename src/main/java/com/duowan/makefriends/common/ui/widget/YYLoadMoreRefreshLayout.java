package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Holder of a list (a RecyclerView child) that asks its RefreshCallback for more rows when the
 * list is scrolled up to its end, as long as the owner says more rows remain (setHasLoadingMore).
 * The pull-down gesture is off: the owners of this layout only page forward.
 */
public class YYLoadMoreRefreshLayout extends SwipeRefreshLayout {

    public interface RefreshCallback {
        void onLoadMore();
    }

    private RefreshCallback mRefreshCallback;
    private boolean mHasLoadingMore = true;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mHasLoadingMore && mRefreshCallback != null && !recyclerView.canScrollVertically(1)) {
                mRefreshCallback.onLoadMore();
            }
        }
    };

    public YYLoadMoreRefreshLayout(Context context) {
        this(context, null);
    }

    public YYLoadMoreRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(mScrollListener);
        }
    }

    public void setRefreshCallback(RefreshCallback callback) {
        mRefreshCallback = callback;
    }

    /** False once every row is shown: the end of the list asks for nothing more. */
    public void setHasLoadingMore(boolean hasLoadingMore) {
        mHasLoadingMore = hasLoadingMore;
    }
}
