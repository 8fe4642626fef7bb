// Stand-in for the DiscreteScrollView library (com.yarolegovich:discrete-scrollview, not served): a RecyclerView
// that snaps one item to its centre, transforms the items by their distance from the centre and tells listeners
// when a scroll starts and ends and which item is current. c(int) = smooth scroll to an adapter position.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING || newState == SCROLL_STATE_SETTLING) {
                    if (newState == SCROLL_STATE_DRAGGING) {
                        notifyScrollStart();
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    notifyScrollEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the item transforms are applied while the list moves. This stub never calls
                // any listener's onScroll, unlike the library, which reports the scroll position
                // to each ScrollStateChangeListener during scrolling.
                applyTransform();
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyTransform();
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    /** Smooth scroll to the adapter position (the library's smoothScrollToPosition). */
    public void c(int position) {
        smoothScrollToPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        currentPosition = position;
        notifyItemChanged();
    }

    private int snappedPosition() {
        View snap = snapHelper.findSnapView(layoutManager);
        return snap == null ? NO_POSITION : getChildAdapterPosition(snap);
    }

    @SuppressWarnings("unchecked")
    private void notifyScrollStart() {
        if (currentPosition == NO_POSITION) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
        if (holder == null) {
            return;
        }
        for (ScrollStateChangeListener l : scrollStateListeners) {
            l.onScrollStart(holder, currentPosition);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyScrollEnd() {
        int pos = snappedPosition();
        if (pos == NO_POSITION) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(pos);
        if (holder != null) {
            for (ScrollStateChangeListener l : scrollStateListeners) {
                l.onScrollEnd(holder, pos);
            }
        }
        if (pos != currentPosition) {
            currentPosition = pos;
            notifyItemChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyItemChanged() {
        ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
        for (OnItemChangedListener l : itemChangedListeners) {
            l.onCurrentItemChanged(holder, currentPosition);
        }
    }

    private void applyTransform() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float centre = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float mid = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float position = size == 0 ? 0 : Math.max(-1f, Math.min(1f, (mid - centre) / size));
            itemTransformer.transformItem(child, position);
        }
    }
}
