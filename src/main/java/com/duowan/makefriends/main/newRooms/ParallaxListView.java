/*
 * A ListView used as one page of the parallax pager: it passes every scroll to a shared
 * ScrollTabHolder along with its page position, and, as a ScrollTabHolder itself, repositions item
 * 0 on request so its content starts below the header. It also runs a load-more cycle: when
 * scrolling stops with the last row flush at the bottom, it calls OnLoadListener once and stays
 * loading until onLoadComplete or clearLoadState resets it.
 */
package com.duowan.makefriends.main.newRooms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ParallaxListView extends ListView implements ScrollTabHolder {
    protected ScrollTabHolder mScrollTabHolder;
    public static final int INIT_STATE = 10;
    private static final int LOADING = 7;
    private static final int TOTAL_ITEM_COUNT_LIMIT = 1;
    private int mLoadState = INIT_STATE;
    private boolean hasShowToast = false;
    OnLoadListener onLoadListener;
    /**
     * Sent with each scroll report so the header can tell whether this list is on screen; the
     * adapter updates it when a cached list is shown at a new index.
     */
    int mPosition = 0;
    /**
     * Height of the header over the list; the adapter's first row starts with this much space.
     */
    int mHeaderHeight = 0;

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setHeaderHeight(int headerHeight) {
        mHeaderHeight = headerHeight;
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Goes through the three-argument constructor with null attributes and style 0, so the scroll
     * listener is installed too.
     */
    public ParallaxListView(Context context, int position) {
        this(context, null);
        mPosition = position;
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void init() {
        setOnScrollListener(new OnScroll());
    }

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // Example: with 391 px of header space, a request of 132 gives setSelectionFromTop(0,
        // -259), so item 0's top sits 259 px above the list.
        if (scrollHeight == 0 && getFirstVisiblePosition() >= 1) {
            return;
        }

        // Places item 0 so that the end of its header space meets the visible header's bottom,
        // scrollHeight px below the list top. A request of 0 is ignored once the list is past its
        // first item.
        setSelectionFromTop(0, scrollHeight - mHeaderHeight);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition) {
    }

    public class OnScroll implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Switching to LOADING before calling onLoad stops repeated calls while a request is
            // pending.
            if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && onLoadListener != null && mLoadState == INIT_STATE){
                if(isLastItemVisibleAndInBottom()){
                    mLoadState = LOADING;
                    onLoadListener.onLoad();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mScrollTabHolder != null)
                mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, mPosition);
        }

    }
    /**
     * True when the last visible row is one of the final two adapter rows and its bottom equals
     * the list's getBottom(); e.g. 20 rows give itemNum 19, so a last visible position of 18 or 19
     * qualifies.
     */
    private boolean isLastItemVisibleAndInBottom() {
        boolean loadMore = false;
        final int itemNum = getAdapter().getCount() - 1;
        final int lastVisibleItemPosition = getLastVisiblePosition();
        if (lastVisibleItemPosition >= itemNum - TOTAL_ITEM_COUNT_LIMIT) {
            final int childIndex = lastVisibleItemPosition - getFirstVisiblePosition();
            final View lastVisibleChild = getChildAt(Math.min(childIndex, getChildCount() - 1));
            if (lastVisibleChild != null && lastVisibleChild.getBottom() == getBottom()) {
                loadMore = true;
            }
        }
        return loadMore;
    }

    public void onLoadComplete() {
        mLoadState = INIT_STATE;
    }

    public void clearLoadState() {
        mLoadState = INIT_STATE;
        hasShowToast = false;
    }

    public void setOnloadListener(OnLoadListener load) {
        this.onLoadListener = load;
    }

    public interface OnLoadListener{
        public void onLoad();
    }
}
