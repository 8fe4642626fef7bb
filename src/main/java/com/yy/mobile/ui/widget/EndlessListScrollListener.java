package com.yy.mobile.ui.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener of a list that asks its EndlessListener for the next page when the list nears
 * its end. One request runs at a time: the owner calls onLoadComplete() when the page is in. A
 * StatusLayout container shows the paging state meanwhile.
 */
public class EndlessListScrollListener implements AbsListView.OnScrollListener {

    public interface EndlessListener {
        void onLoadData();

        default boolean shouldLoadData() {
            return true;
        }
    }

    private final View mStatusView;
    private EndlessListener mListener;
    private AbsListView.OnScrollListener mScrollListener;
    private int mThreshold = 1;
    private boolean mLoading;
    private int mListType;

    /**
     * @param statusView the container of the list; no page is asked for while it is not shown
     */
    public EndlessListScrollListener(View statusView) {
        mStatusView = statusView;
    }

    public void setEndlessListener(EndlessListener listener) {
        mListener = listener;
    }

    public void setListener(EndlessListener listener) {
        setEndlessListener(listener);
    }

    /** Rows before the end at which the next page is asked for. */
    public void setThreshold(int threshold) {
        mThreshold = Math.max(0, threshold);
    }

    public void setLoadThreshold(int threshold) {
        setThreshold(threshold);
    }

    public void setPreloadCount(int count) {
        setThreshold(count);
    }

    public void setPreloadOffset(int offset) {
        setThreshold(offset);
    }

    /** The kind of list its owner tags it with (the werewolf main page's grid sets 0); read back by getListType(). */
    public void setListType(int listType) {
        mListType = listType;
    }

    public int getListType() {
        return mListType;
    }

    /** Another listener that gets every scroll event too. */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        setOnScrollListener(listener);
    }

    public void setScrollListener(AbsListView.OnScrollListener listener) {
        setOnScrollListener(listener);
    }

    public void setListViewScrollListener(AbsListView.OnScrollListener listener) {
        setOnScrollListener(listener);
    }

    public void setExtraScrollListener(AbsListView.OnScrollListener listener) {
        setOnScrollListener(listener);
    }

    public void onLoadComplete() {
        mLoading = false;
        if (mStatusView instanceof StatusLayout) {
            ((StatusLayout) mStatusView).hidePageStatus();
        }
    }

    public void loadComplete() {
        onLoadComplete();
    }

    public void finishLoading() {
        onLoadComplete();
    }

    public void finishLoadMore() {
        onLoadComplete();
    }

    public void setLoadComplete() {
        onLoadComplete();
    }

    public void onLoadFinished() {
        onLoadComplete();
    }

    public void reset() {
        onLoadComplete();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mLoading || mListener == null || totalItemCount == 0) {
            return;
        }
        if (mStatusView != null && !mStatusView.isShown()) {
            return;
        }
        if (firstVisibleItem + visibleItemCount + mThreshold >= totalItemCount && mListener.shouldLoadData()) {
            mLoading = true;
            if (mStatusView instanceof StatusLayout) {
                ((StatusLayout) mStatusView).showPageLoading();
            }
            mListener.onLoadData();
        }
    }
}
