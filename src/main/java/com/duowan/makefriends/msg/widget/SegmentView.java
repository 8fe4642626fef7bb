/*
 * Builds a row of tappable TextView segments from XML attributes, with one segment styled as
 * selected. The attribute constructor reads the count, sizes and initial selection, then creates
 * one TextView per segment, each with a click listener that remembers its index. A tap on an
 * unselected segment restyles the old and new segments, stores the new index and notifies
 * OnSegmentItemClickListener. changeSelected restyles every segment without notifying. Only the
 * attribute constructor builds segments, so a view made with just a Context stays empty and its
 * setters find nothing to update.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

import java.util.ArrayList;
import java.util.List;

public class SegmentView extends LinearLayout {

    private int active_yes_font_color;
    private int active_no_font_color;

    private Drawable active_yes_textview_left_bg;
    private Drawable active_yes_textview_center_bg;
    private Drawable active_yes_textview_right_bg;

    private Drawable active_no_textview_left_bg;
    private Drawable active_no_textview_center_bg;
    private Drawable active_no_textview_right_bg;

    /**
     * Number of segments created at construction; defaults to 2 and falls back to 2 for zero or
     * negative attribute values.
     */
    private int view_count;

    private List<TextView> views = new ArrayList<>();

    private Context mContext;

    private AttributeSet attrs;

    private int active_font_size;

    /**
     * Index of the selected segment; it may lie outside the list if set directly or from XML,
     * which the click handler guards against.
     */
    private int selected;

    private int textview_width;

    private int textview_height;


    public SegmentView(Context context) {
        super(context);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.attrs = attrs;
        buildSegmentWithAttr();
    }

    private OnSegmentItemClickListener itemClickListener;

    public void setItemClickListener(OnSegmentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnSegmentItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    /**
     * Indices outside the list are ignored silently; this is how the placeholder itemN labels
     * receive real text.
     */
    public void setTextViewContent(int index, String content) {
        if (views != null && !views.isEmpty() && index >= 0 && index < views.size()) {
            views.get(index).setText(content);
        }
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Stores the index only; call changeSelected to restyle the segments to match.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    private void initFinalAttr() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void buildSegmentWithAttr() {
        // Attributes are read by their position in the R.styleable.SegmentView array, so these
        // numeric indices must match that array's order.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SegmentView);
        view_count = typedArray.getInt(0, 2);
        active_yes_font_color = typedArray.getColor(2, R.color.ww_primary_color);
        active_font_size = typedArray.getDimensionPixelSize(3, 12);
        active_no_font_color = typedArray.getColor(4, android.R.color.white);
        textview_width = typedArray.getDimensionPixelSize(12, 108);
        textview_height = typedArray.getDimensionPixelSize(13, 72);
        active_no_textview_left_bg = typedArray.getDrawable(9);
        active_no_textview_center_bg = typedArray.getDrawable(11);
        active_no_textview_right_bg = typedArray.getDrawable(10);
        active_yes_textview_left_bg = typedArray.getDrawable(6);
        active_yes_textview_center_bg = typedArray.getDrawable(8);
        active_yes_textview_right_bg = typedArray.getDrawable(7);

        if (view_count <= 0) {
            view_count = 2;
        }
        // selected is read before genTextViews runs, because that method uses it to pick the one
        // segment drawn as active.
        selected = typedArray.getInt(1, 0);
        typedArray.recycle();
        genTextViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void genTextViews() {
        // With three segments and selected 1, index 0 gets a left-end background, index 1 a center
        // background in the selected style, and index 2 a right-end background.
        for (int i = 0; i < view_count; i++) {
            TextView tv = new TextView(mContext);
            tv.setText("item" + i);
            tv.setOnClickListener(new InternalTextViewClickListener(this, i));
            tv.setGravity(Gravity.CENTER);
            tv.setWidth(textview_width);
            tv.setHeight(textview_height);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ww_font_tiny_big));
            // The view must be in the list before the styling call, since both style methods fetch
            // it by index.
            views.add(tv);
            if (getSelected() == i) {
                handleTextViewUIWhenActiveYes(i);
            } else {
                handleTextViewUIWhenActiveNo(i);
            }
            addView(tv);
        }
    }

    private void handleTextViewUIWhenActiveNo(int index) {
        TextView textView = views.get(index);
        if (textView != null) {
            // Position picks the shape: the first segment is the left end, the one at view_count
            // minus one is the right end, and the others are center; with a single segment, index
            // 0 takes the left branch.
            if (index == 0) {
                textView.setBackgroundResource(R.drawable.ww_msg_segment_active_yes_leftone_bg);
            } else if (index == getView_count()-1) {
                textView.setBackgroundResource(R.drawable.ww_msg_segment_active_yes_rightone_bg);
            } else {
                textView.setBackgroundResource(R.drawable.ww_msg_segment_active_yes_center_bg);
            }
            textView.setTextColor(getResources().getColor(R.color.ww_white));
        }
    }

    private void handleTextViewUIWhenActiveYes(int index) {
        TextView textView = views.get(index);
        if (textView != null) {
            if (index == 0) {
                textView.setBackgroundResource(R.drawable.ww_msg_segment_active_no_leftone_bg);
            } else if (index == getView_count()-1) {
                textView.setBackgroundResource(R.drawable.ww_msg_segment_active_no_rightone_bg);
            } else {
                textView.setBackgroundResource(R.drawable.ww_msg_segment_active_no_center_bg);
            }
            textView.setTextColor(getResources().getColor(R.color.ww_blue));
        }
    }

    /**
     * Restyles every segment, so an index outside the list leaves none highlighted; unlike a tap,
     * it does not call the item click listener.
     */
    public void changeSelected(int index) {
        setSelected(index);
        for (int i = 0; i < views.size(); i++) {
            if (index == i) {
                handleTextViewUIWhenActiveYes(i);
            } else {
                handleTextViewUIWhenActiveNo(i);
            }

        }
    }

    /**
     * Static nested class holding a segment index fixed at creation and a reference back to its
     * SegmentView, whose private style methods and list it can reach as a nested member.
     */
    private static class InternalTextViewClickListener implements OnClickListener {

        private SegmentView view;

        private int index;

        public InternalTextViewClickListener(SegmentView view, int index) {
            this.view = view;
            this.index = index;
        }

        public SegmentView getView() {
            return view;
        }

        public int getIndex() {
            return index;
        }

        public void setView(SegmentView view) {
            this.view = view;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Tapping the already selected segment does nothing, so the listener fires only on a
            // change.
            if (view.getSelected() != index) {
                // The range check skips restyling the old segment when the stored selection points
                // outside the list.
                if (view.getSelected() >= 0 && view.getSelected() < view.views.size()) {
                    view.handleTextViewUIWhenActiveNo(view.getSelected());
                }
                view.setSelected(index);
                view.handleTextViewUIWhenActiveYes(index);
                if (getView().getItemClickListener() != null) {
                    getView().getItemClickListener().onItemClick(v, index);
                }
            }
        }
    }

    public interface OnSegmentItemClickListener {
        public void onItemClick(View view, int position);
    }
}
