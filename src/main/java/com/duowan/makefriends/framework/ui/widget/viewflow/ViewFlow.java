/*
 * An AdapterView that holds at most one child. showItem throws away whatever is shown, asks the
 * adapter for a fresh view at the chosen position, and sizes that view to fill this one. Positions
 * change through setSelection, a release after a horizontal drag past the touch slop, the data set
 * observer, and a handler-driven auto flow that advances and wraps. The switch listener fires only
 * when the position actually changes and a view was shown.
 */
package com.duowan.makefriends.framework.ui.widget.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one item of its adapter at a time, full size; a horizontal fling (or the auto flow, one
 * step every few seconds) moves to the next or previous item, and the switch listener hears of
 * each new item. The side buffer is how many items on either side are worth keeping; this view
 * only keeps the shown one, so it is recorded and not otherwise used.
 */
public class ViewFlow extends AdapterView<Adapter> {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    /**
     * The delay between auto-flow steps, and also before the first step.
     */
    private static final long AUTO_FLOW_INTERVAL_MS = 4000;

    private Adapter adapter;
    /**
     * Holds INVALID_POSITION whenever no adapter item is shown.
     */
    private int selected = INVALID_POSITION;
    private View selectedView;
    private int sideBuffer = 2;
    private ViewSwitchListener switchListener;
    private boolean autoFlow;
    private float downX;
    private final int touchSlop;
    /**
     * Bound to the main looper, so flow steps run on the UI thread whichever thread calls
     * startAutoFlow.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable flowStep = new Runnable() {
        @Override
        public void run() {
            // Re-checks the flag and the count on every run. With auto flow off or an empty
            // adapter, the step does not post itself again, which ends the loop.
            if (autoFlow && adapter != null && adapter.getCount() > 0) {
                // Wraps to the first item after the last: with 3 items, the positions go 0, 1, 2,
                // 0.
                setSelection((selected + 1) % adapter.getCount());
                handler.postDelayed(this, AUTO_FLOW_INTERVAL_MS);
            }
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = adapter == null ? 0 : adapter.getCount();
            // Keeps the index inside the new count. With selected 4 and 3 items left, it shows 2;
            // INVALID_POSITION becomes 0 through the max. The view is rebuilt even when the index
            // stays the same.
            showItem(count == 0 ? INVALID_POSITION : Math.min(Math.max(selected, 0), count - 1));
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the old adapter so that its changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Clearing the selection first makes the showItem below count as a change, so the listener
        // hears of item 0 of the new adapter.
        selected = INVALID_POSITION;
        showItem(adapter != null && adapter.getCount() > 0 ? 0 : INVALID_POSITION);
    }

    public void setmSideBuffer(int buffer) {
        sideBuffer = buffer;
    }

    public int getSideBuffer() {
        return sideBuffer;
    }

    public void setOnViewSwitchListener(ViewSwitchListener l) {
        switchListener = l;
    }

    @Override
    public View getSelectedView() {
        return selectedView;
    }

    @Override
    public int getSelectedItemPosition() {
        return selected;
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Out-of-range positions are clamped, not ignored: -5 shows item 0.
        showItem(Math.min(Math.max(position, 0), adapter.getCount() - 1));
    }

    public void startAutoFlow() {
        autoFlow = true;
        // Removing any pending step first keeps at most one queued. Repeated calls restart the
        // wait instead of stacking timers.
        handler.removeCallbacks(flowStep);
        handler.postDelayed(flowStep, AUTO_FLOW_INTERVAL_MS);
    }

    public void stopAutoFlow() {
        autoFlow = false;
        handler.removeCallbacks(flowStep);
    }

    private void showItem(int position) {
        // Compared before selected is overwritten. Showing the same position again rebuilds the
        // view but does not call the listener.
        boolean changed = position != selected;
        removeAllViewsInLayout();
        selectedView = null;
        selected = position;
        if (position != INVALID_POSITION) {
            // No convertView is passed, so the adapter has to build a new view every time.
            View v = adapter.getView(position, null, this);
            LayoutParams lp = v.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // The true flag adds the child without triggering a layout pass, so the requestLayout
            // below is what gets the new child measured and placed.
            addViewInLayout(v, 0, lp, true);
            selectedView = v;
        }
        requestLayout();
        invalidate();
        if (changed && selectedView != null && switchListener != null) {
            switchListener.onSwitched(selectedView, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured at exactly this view's measured size, so the shown item fills it
        // whatever its own layout params say.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Placed at the top-left corner at its measured size, which onMeasure made equal to
            // this view's size.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Shared with onTouchEvent. After an intercepted move, onTouchEvent never sees the
            // down, so the start recorded here is what the release is compared against.
            downX = ev.getX();
            // The down is never intercepted, so children still receive taps. Only a later
            // horizontal move beyond the slop takes over the gesture.
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Claiming the down is what makes this view receive the matching up.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (adapter != null && adapter.getCount() > 0 && Math.abs(dx) > touchSlop) {
                    int count = adapter.getCount();
                    // A leftward drag (negative dx) moves to the next item and a rightward drag to
                    // the previous one, with no wrap: a leftward drag on the last item stays
                    // there.
                    setSelection(dx < 0 ? Math.min(selected + 1, count - 1) : Math.max(selected - 1, 0));
                    if (autoFlow) {
                        // Restarts the timer so the next automatic step comes a full interval
                        // after the manual swipe.
                        startAutoFlow();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending step so the handler stops changing the selection of a detached view.
        // The autoFlow flag itself is left set.
        handler.removeCallbacks(flowStep);
    }
}
