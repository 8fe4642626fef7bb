/*
 * Shows a vertical picker as a LinearLayout whose children are rebuilt on every refresh:
 * visibleItems rows of fixed height centred on currentItem, with rows outside the adapter's range
 * left as blank views. Touches go through a GestureDetector, and drags and flings become whole-row
 * moves through setCurrentItem, which clamps or wraps the index, refreshes, then tells the change
 * listeners. The adapter's data observer calls refresh, so a change to the adapter's items redraws
 * the wheel. Scroll listeners hear a start on each down and a finish on each up or cancel.
 */
package com.duowan.makefriends.personaldata.ui.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.makefriends.personaldata.ui.view.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows visibleItems rows of the adapter with the current item in the middle.
 * A vertical drag or fling moves the current item by one row per row height dragged; a tap on a
 * row tells the click listeners. Changes of the current item are told to the change listeners.
 */
public class WheelView extends LinearLayout {
    /**
     * Row height in dp; itemHeight turns it into pixels with the screen density, e.g. 40 dp at
     * density 3 gives 120 px.
     */
    private static final int ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * Dragged pixels that have not yet added up to a whole row; kept between onScroll calls so
     * slow drags still move the wheel.
     */
    private float dragRemainder;
    /**
     * refresh takes a view from this for each row as its convert view, and refresh(true) empties
     * it.
     */
    private final WheelRecycle recycle = new WheelRecycle(this);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final GestureDetector gestures;

    /**
     * onChanged keeps the recycled rows, onInvalidated drops them.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh(false);
        }

        @Override
        public void onInvalidated() {
            refresh(true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each new gesture starts with no leftover drag.
                dragRemainder = 0;
                for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(WheelView.this);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is positive when the finger moves up, so dragging up moves to later items.
                dragRemainder += dy;
                // Truncation toward zero: with 120 px rows a remainder of 250 moves 2 rows and
                // keeps 10; -130 moves -1 and keeps -10.
                int rows = (int) (dragRemainder / itemHeight());
                if (rows != 0) {
                    dragRemainder -= rows * itemHeight();
                    moveBy(rows);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A fling moves one row per eight row heights of velocity per second, against the
                // sign of vy: vy -2400 with 120 px rows gives 2400 / 960 = 2 rows toward later
                // items.
                moveBy((int) (-vy / (itemHeight() * 8)));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Row under the tap relative to the middle row: with 5 rows of 120 px, y 370 is
                // row 3, minus 2 gives +1, the item after the current one.
                int row = (int) (e.getY() / itemHeight()) - visibleItems / 2;
                int index = currentItem + row;
                // On a non-cyclic wheel a tap on a blank row past either end reaches no listener.
                if (isValidIndex(index)) {
                    for (OnWheelClickedListener l : clickingListeners) l.onItemClicked(WheelView.this, normalize(index));
                }
                return true;
            }
        });
    }

    private int itemHeight() {
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private void moveBy(int rows) {
        setCurrentItem(currentItem + rows);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled or without an adapter, touches are consumed and ignored.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        boolean handled = gestures.onTouchEvent(event);
        // Finished is sent on every up or cancel, whether or not the gesture moved the wheel.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
        }
        return handled;
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter stops refreshing this wheel before the new one is observed.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The recycled rows came from the old adapter, so they are dropped.
        refresh(true);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        refresh(false);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        refresh(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private boolean isValidIndex(int index) {
        int n = count();
        // On a cyclic wheel any index is valid as long as there is at least one item.
        return n > 0 && (cyclic || (index >= 0 && index < n));
    }

    private int normalize(int index) {
        int n = count();
        // Floor modulo: with 10 items, -1 becomes 9 and 23 becomes 3; the second + n undoes the
        // negative sign Java's % keeps.
        return n == 0 ? 0 : ((index % n) + n) % n;
    }

    /**
     * Out-of-range indexes are clamped (or wrapped on a cyclic wheel).
     */
    public void setCurrentItem(int index) {
        int n = count();
        // With no items nothing can be chosen, and currentItem keeps its value.
        if (n == 0) {
            return;
        }
        // Non-cyclic with 10 items: 12 becomes 9 and -3 becomes 0; cyclic: 12 becomes 2.
        int next = cyclic ? normalize(index) : Math.max(0, Math.min(n - 1, index));
        if (next != currentItem) {
            int old = currentItem;
            currentItem = next;
            // Rows are rebuilt before the listeners run, so they see the wheel already showing the
            // new item.
            refresh(false);
            for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, next);
        }
    }

    /**
     * The animated flag is ignored; the move is always immediate.
     */
    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    /**
     * Rebuilds the shown rows; with clearCaches the recycled row views are dropped too.
     */
    public void refresh(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearAll();
        }
        int n = count();
        // A shrunk list can leave currentItem past its end; it is pulled back to the last item
        // without telling the change listeners.
        if (n > 0 && !cyclic && currentItem >= n) {
            currentItem = n - 1;
        }
        // With 5 rows and current item 7 the rows show items 5 to 9; on a non-cyclic wheel at item
        // 0 the top two rows are blank.
        int first = currentItem - visibleItems / 2;
        ItemsRange range = new ItemsRange(first, visibleItems);
        removeAllViews();
        for (int i = range.getFirst(); i <= range.getLast(); i++) {
            // A recycled view is taken for every row, but blank rows do not use it.
            View convert = recycle.getRecycledView();
            View row;
            if (isValidIndex(i)) {
                row = viewAdapter.getItem(normalize(i), convert, this);
                // Only the middle row, the current item, is fully opaque.
                row.setAlpha(i == currentItem ? 1f : 0.4f);
            } else {
                row = new View(getContext());
            }
            // Every row is full width and one itemHeight tall, which is what lets a tap's y be
            // turned into a row by division.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight()));
        }
    }

    public void addChangeListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangeListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }
}
