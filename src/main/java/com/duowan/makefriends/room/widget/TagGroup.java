/*
 * Flows tag TextViews left to right, wrapping to a new row when the next tag would pass the
 * content width. setTags creates or reuses one child per tag. onMeasure measures every child
 * without limits and computes its position into a ViewAssist, stored as the child's view tag.
 * onLayout and onClick read that tag back, so they depend on a measure pass having run after the
 * children were set.
 */
package com.duowan.makefriends.room.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lays out tags in rows, wrapping to a new line when a row is full.
 */
public class TagGroup extends ViewGroup implements View.OnClickListener {

    /**
     * Receives the tapped TextView and its child index; no callback is made when this is null.
     */
    OnTagClickListener tagClickListener;
    /**
     * Optional factory for tag views; when null, generateDefaultTextView supplies a plain view.
     */
    GenerateTextView generateTextView;

    ArrayList<String> tags = new ArrayList<String>();
    ShapeDrawable defaultTagBackground;
    int widthSpace = 0;
    int heightSpace = 0;
    /**
     * Zero-based index of the last row, written by onMeasure; the row count is lines + 1.
     */
    int lines = 0;

    static final int defaultTextSize = 15;
    static final int defaultSpace = 20;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        // Reads styleable slots 0 and 1 as the horizontal and vertical gaps in pixels, falling
        // back to 20 when the attribute is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TagGroup);
        widthSpace = a.getDimensionPixelSize(0, defaultSpace);
        heightSpace = a.getDimensionPixelSize(1, defaultSpace);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height;

        // Every mode falls through to the same block, so the height is always computed from the
        // rows regardless of the parent's limit.
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:

            case MeasureSpec.UNSPECIFIED:

            case MeasureSpec.EXACTLY:

            default:{
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                int paddingTop = getPaddingTop();
                int paddingBottom = getPaddingBottom();

                // horizontal offset within the current line, excluding padding
                int left = 0;

                int contentWidth = width - paddingLeft - paddingRight;

                int count = getChildCount();
                lines = 0;

                ArrayList<ArrayList<ViewAssist>> arrayLists = new ArrayList<ArrayList<ViewAssist>>();
                arrayLists.add(new ArrayList<ViewAssist>());

                for (int i = 0; i < count; i++) {
                    ViewAssist viewAssist = new ViewAssist();
                    TextView v = (TextView) getChildAt(i);
                    // UNSPECIFIED specs let each tag take its natural size, so a long tag is never
                    // squeezed.
                    v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                    int w = v.getMeasuredWidth();
                    int h = v.getMeasuredHeight();

                    viewAssist.index = i;
                    viewAssist.width = w;
                    viewAssist.height = h;
                    viewAssist.left = left + paddingLeft;
                    // A child's width is added before checking the row limit, and the gap after it
                    // only afterwards, so a trailing gap never forces a wrap. With content width
                    // 300, gap 20 and widths 120, 120, 120: the lefts are 0 and 140, then
                    // 120+140+120 = 400 > 300, so the third tag starts row 1 at the left padding,
                    // with the running left set to 140.
                    left += w;
                    if (left > contentWidth) {
                        left = w + widthSpace;
                        viewAssist.left = paddingLeft;
                        lines++;

                        arrayLists.add(lines, new ArrayList<ViewAssist>());
                    } else {
                        left += widthSpace;
                    }

                    // Each row is offset by this child's height plus the vertical gap, times its
                    // row index.
                    viewAssist.top = paddingTop + (h + heightSpace) * lines;

                    viewAssist.line = lines;
                    v.setTag(viewAssist);
                    arrayLists.get(lines).add(viewAssist);
                }

                // Takes the first child's height as the row height. For example, with row height
                // 60, two rows (lines = 1), a gap of 20 and no padding, the height is 60*2 + 20 =
                // 140; with no children only the padding remains.
                height = count > 0 ? getChildAt(0).getMeasuredHeight() * (lines + 1) + lines * heightSpace + paddingBottom + paddingTop : paddingBottom + paddingTop;
            }
            break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions come from the ViewAssist written in onMeasure and are relative to this group.
        int count = getChildCount();
        
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewAssist assist = (ViewAssist) child.getTag();

            //calculate the location
            int left = assist.left;
            int top = assist.top;
            int right = assist.left + assist.width;
            int bottom = assist.top + assist.height;
            
            child.layout(left, top, right, bottom);
        }
    }

    /**
     * Reuses existing children in order and appends any missing ones. Surplus children are then
     * removed from the end backwards so the remaining indices stay valid during removal.
     */
    public void setTags(List<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        int tagSize = this.tags.size();
        int childCount = getChildCount();
        for (int i=0; i < tagSize; i++) {
            String tag = this.tags.get(i);
            addTextView(tag, i);
        }
        for (int i = childCount - 1; i >= tagSize; i--) {
            removeViewAt(i);
        }
    }

    /**
     * When a child already exists at position i, it is offered to the generator for reuse;
     * otherwise the generator receives null, or the default view is built.
     */
    private void addTextView(String tag, int i) {
        TextView textView;
        if (getChildCount() > i) {
            textView = (TextView) getChildAt(i);
            if (generateTextView != null) {
                textView = generateTextView.generateTextView(textView, i);
            }
            textView.setOnClickListener(this);
            textView.setText(tag);
            // If the generator returns a different view, it replaces the old child at i.
            if (!getChildAt(i).equals(textView)) {
                removeViewAt(i);
                addView(textView, i);
            }
        } else {
            if (generateTextView != null) {
                textView = generateTextView.generateTextView(null, i);
            } else {
                textView = generateDefaultTextView();
            }
            textView.setOnClickListener(this);
            textView.setText(tag);
            addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        if (tagClickListener != null) {
            ViewAssist viewAssist = (ViewAssist) v.getTag();
            // The index comes from the ViewAssist set in onMeasure, which matches the child's
            // position at the last measure.
            tagClickListener.onClick((TextView) v, viewAssist.index);
        }
    }

    private void adjustLocation(int width, ArrayList<ArrayList<ViewAssist>> arrayLists) {
        for (int i = 0; i < this.lines; i++) {
            ArrayList<ViewAssist> viewAssistList = arrayLists.get(i);
            int size = viewAssistList.size();
            if (size - 1 <= 0) {
                continue;
            }

            int left = 0;

            Iterator<ViewAssist> iterator = viewAssistList.iterator();
            while (iterator.hasNext()) {
                left += iterator.next().width;
            }

            int space = (width - left) / (size - 1) - widthSpace;
            for (int j = 1; j < size; j++) {
                ViewAssist viewAssist = viewAssistList.get(j);
                viewAssist.left = viewAssist.left + (j * space);
            }
        }
    }

    /**
     * Padding is 20 pixels on each side, and the size of 15 uses TextView's default scaled-pixel
     * unit.
     */
    private TextView generateDefaultTextView() {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.color.ww_room_tag_bg);
        textView.setTextSize(defaultTextSize);
        textView.setPadding(20, 20, 20, 20);
        return textView;
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setGenerateTextView(GenerateTextView generateTextView) {
        this.generateTextView = generateTextView;
    }

    public interface OnTagClickListener {
        void onClick(TextView textView, int index);
    }

    public interface GenerateTextView {
        /**
         * reuseTextView is the existing child at pos, or null when a new view is needed; the
         * returned view becomes the child at pos.
         */
        TextView generateTextView(TextView reuseTextView, int pos);
    }

    /**
     * Per-child layout record produced by onMeasure and attached as the view tag. left and top
     * already include padding, and line is the zero-based row index.
     */
    static class ViewAssist {
        int index;
        int line;
        int width;
        int height;
        int left;
        int top;
    }
}
