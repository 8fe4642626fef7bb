/*
 * Lays out views from an Adapter in two rows: the first four children across the top, the next
 * three in a second row shifted half a cell right; any child past the seventh is added but never
 * positioned. Each data change removes all children and asks the adapter again for every position,
 * passing back the view it returned last time at that position as the convertView. Clicks are
 * matched against that cache by identity and reported as an item click with its index. setAdapter
 * needs a non-null adapter, and the observer is registered only when the view attaches.
 */
package com.duowan.makefriends.room.plugin;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.duowan.makefriends.common.util.DimensionUtil;

import java.util.ArrayList;

public class ToolViewGroup extends ViewGroup implements View.OnClickListener {

    Adapter adapter;

    AdapterDataSetObserver mDataSetObserver;
    /**
     * Grows by one view per new position and is never trimmed, so it can hold more views than the
     * adapter currently reports.
     */
    ArrayList<View> views = new ArrayList<>(7);

    /**
     * 间距
     */
    int spacing;

    public static final int PADDING = 10;

    int paddingLeft;

    static final int NORMAL_COUNT = 4;

    static final int SPECIAL_COUNT = 7;

    int childWidth, childHeight;

    static final int SPACING = 4;

    private AdapterView.OnItemClickListener onItemClickListener;

    public ToolViewGroup(Context context) {
        super(context);
        init();
    }

    public ToolViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mDataSetObserver = new AdapterDataSetObserver();

        spacing = DimensionUtil.dipToPx(SPACING);

        int padding = DimensionUtil.dipToPx(PADDING);

        setPadding(padding, padding, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Four cells and three gaps fill the inner width; with width 1000, padding 30 and spacing
        // 12 this gives (1000 - 60 - 36) / 4 = 226.
        childWidth = (width - getPaddingLeft() - getPaddingRight() - (spacing * 3)) / 4;

        childHeight = (height - getPaddingBottom() - getPaddingTop() - spacing) / 2;

        // Centres the four-cell row; in the example above (1000 - 36 - 904) / 2 = 30, the same as
        // the padding.
        paddingLeft = (width - (spacing * 3) - (childWidth * 4)) / 2;


        int exactlyW = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int exactlyH = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST);


        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            measureChild(view, exactlyW, exactlyH);
            // The row height onLayout uses ends up as the last child's measured height; the
            // computed half height only caps it through AT_MOST.
            childHeight = view.getMeasuredHeight();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // A null adapter makes this throw, and the empty catch absorbs it, so attaching before
            // setAdapter leaves no observer registered.
            adapter.registerDataSetObserver(mDataSetObserver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (adapter != null) {
            try {
                // The observer is not registered when the adapter was set after the view was
                // attached.
                adapter.unregisterDataSetObserver(mDataSetObserver);
            } catch (IllegalStateException e) {

            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (i < NORMAL_COUNT) {
                    int tempLeft = paddingLeft + i * (childWidth + spacing);
                    int tempRight = tempLeft + childWidth;
                    int tempTop = getPaddingTop();
                    int tempBottom = tempTop + childHeight;
                    view.layout(tempLeft, tempTop, tempRight, tempBottom);
                } else if (i < SPECIAL_COUNT) {

                    // Half-cell offset: for i = 4 in the example the left edge is 30 + 0.5 × (226
                    // + 12) = 149.
                    int tempLeft = (int) (paddingLeft + (i - NORMAL_COUNT + 0.5F) * (childWidth + spacing));
                    int tempRight = tempLeft + childWidth;
                    // The second row starts three spacings below the first, not one.
                    int tempTop = childHeight + spacing * 3 + getPaddingTop();
                    int tempBottom = tempTop + childHeight;
                    view.layout(tempLeft, tempTop, tempRight, tempBottom);
                }
            }
        }
    }


    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        refreshLayout();
    }

    private class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            refreshLayout();
        }

        @Override
        public void onInvalidated() {

        }
    }

    private void refreshLayout() {
        removeAllViews();
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, getCacheView(i), this);
            // Only positions without a cached view add the returned view to the cache and give it
            // the click listener.
            if (getCacheView(i) == null) {
                views.add(view);
                view.setOnClickListener(this);
            }
            addView(view);
        }
    }

    private View getCacheView(int position) {
        View view = null;
        if (views.size() > position) {
            view = views.get(position);
        }
        return view;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {

        for (int i = 0; i < views.size(); i++) {
            if (view == views.get(i)) {
                if (onItemClickListener != null) {
                    // The listener gets a null AdapterView and id 0, so it can rely only on the
                    // view and the position.
                    onItemClickListener.onItemClick(null, view, i, 0);
                }
                break;
            }
        }
    }
}
