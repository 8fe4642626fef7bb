package com.duowan.makefriends.msg.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView over a SectionedBaseAdapter that keeps the header of the section at the top drawn
 * over the list ("pinned"), pushed up by the next section's header as it arrives. List headers
 * added with addHeaderView are skipped when finding the top section.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private OnScrollListener mOnScrollListener;
    private View mPinnedHeader;
    private int mPinnedSection = -1;
    private float mHeaderOffset;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    private SectionedBaseAdapter sectionedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        SectionedBaseAdapter adapter = sectionedAdapter();
        int position = firstVisibleItem - getHeaderViewsCount();
        if (adapter == null || position < 0 || adapter.getCount() == 0) {
            mPinnedHeader = null;
            mPinnedSection = -1;
            return;
        }
        int section = adapter.getSectionForPosition(position);
        if (section < 0) {
            mPinnedHeader = null;
            mPinnedSection = -1;
            return;
        }
        if (section != mPinnedSection || mPinnedHeader == null) {
            mPinnedHeader = adapter.getSectionHeaderView(section, mPinnedHeader, this);
            measureHeader(mPinnedHeader);
            mPinnedSection = section;
        }
        mHeaderOffset = 0;
        for (int i = 1; i < visibleItemCount; i++) {
            int p = position + i;
            if (p < adapter.getCount() && adapter.isSectionHeader(p)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < mPinnedHeader.getMeasuredHeight()) {
                    mHeaderOffset = next.getTop() - mPinnedHeader.getMeasuredHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private void measureHeader(View header) {
        if (header == null) {
            return;
        }
        int width = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(width, height);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPinnedHeader == null) {
            return;
        }
        int saved = canvas.save();
        canvas.translate(getPaddingLeft(), mHeaderOffset);
        canvas.clipRect(0, 0, getWidth(), mPinnedHeader.getMeasuredHeight());
        mPinnedHeader.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
