/*
 * onMeasure decides every child's box, stores it as a ViewAssist in the child's tag, and sums line
 * heights up to maxShowLines; onLayout only reads those tags back, so it depends on onMeasure
 * having run for the same children. setTags fills children through a TagAdapter, which can hand
 * back an existing child for reuse, and binds each position to its data.
 */
package com.duowan.makefriends.person.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持流式布局的ViewGroup 具体布局规则为： 每增加一个元素，若能够容纳， 则将该元素放在当前行； 若不能容纳， 则把元素放到下一行；
 */
public class TagList extends ViewGroup {
    private TagAdapter mTagAdapter;
    /**
     * Line count from the latest measure pass; it is at least 1, even with no children.
     */
    private int mLines = 0;
    /**
     * Lines past this limit are still placed but add nothing to the measured height, so they lie
     * outside the view's bounds.
     */
    private int maxShowLines = Integer.MAX_VALUE;
    private int mHorSpace = 0;
    private int mVerSpace = 0;
    private List<Object> mDatas = new ArrayList<Object>();

    public TagList(Context context) {
        super(context);
    }

    public TagList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TagList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TagList);
        // Styleable index 0 is the horizontal gap between tags and index 1 the vertical gap
        // between lines, both in pixels and 0 when absent.
        mHorSpace = ta.getDimensionPixelSize(0, 0);
        mVerSpace = ta.getDimensionPixelSize(1, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int supportWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = 0;
        int paddingL = getPaddingLeft();
        int paddingR = getPaddingRight();
        int paddingT = getPaddingTop();
        int paddingB = getPaddingBottom();
        int childLeft = paddingL;
        int showAllWidth = supportWidth - paddingL - paddingR;
        int childTop = paddingT;
        int childNum = getChildCount();
        mLines = 1;
        int lineHeight = 0;
        int childWidth = 0;
        int childHeight = 0;

        boolean firstChild = true;

        for (int num = 0; num < childNum; num++) {
            ViewAssist assist = new ViewAssist();
            View child = getChildAt(num);
            // This first measure is unconstrained, to learn each child's natural size.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            childWidth = child.getMeasuredWidth(); // 子view的测量宽度
            childHeight = child.getMeasuredHeight(); // 子view的测量高度
            assist.index = num;
            assist.height = childHeight;
            if (firstChild) {
                assist.left = childLeft;
                assist.top = childTop;
                // The first child is capped to the content width; with 300px available a 350px
                // child gets 300px.
                assist.width = Math.min(childWidth, showAllWidth + paddingL - childLeft); // 只设置宽度，具体的高度设置时调用子view的measure方法进行设置
                childLeft = assist.left + assist.width + mHorSpace;
                firstChild = false;
            } else if ((showAllWidth + paddingL - childLeft) < childWidth) { //剩余的空间不够放
                assist.left = paddingL; // 重新设置left，标记width
                assist.top = childTop + lineHeight + mVerSpace;
                assist.width = Math.min(childWidth, showAllWidth + paddingL - assist.left);
                childTop = assist.top;
                childLeft = assist.left + assist.width + mHorSpace;
                // The finished line's height counts only while its number is within maxShowLines;
                // mLines then advances.
                if (maxShowLines >= mLines) {
                    height += lineHeight;
                }
                mLines++;
                lineHeight = assist.height;
            } else {
                assist.width = childWidth;
                assist.left = childLeft;
                assist.top = childTop;
                childLeft = assist.left + assist.width + mHorSpace;
            }
            lineHeight = Math.max(assist.height, lineHeight);
            // The second measure forces the chosen width and the natural height, so a child wider
            // than a line is clipped to it.
            child.measure(MeasureSpec.makeMeasureSpec(assist.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(assist.height, MeasureSpec.EXACTLY)); //剪切到assist.height
            child.setTag(R.id.ViewTag1, assist);
        }
        if (maxShowLines >= mLines) {
            height += lineHeight; // 不换行了； 该行设置的高度为最大高度
        }

        // Gaps are added only between counted lines: 3 lines with a limit of 2 give one gap, and
        // the max with 0 covers a limit of 0 or below.
        height += paddingT + paddingB + Math.max(0, Math.min(maxShowLines - 1, mLines - 1)) * mVerSpace;
        setMeasuredDimension(supportWidth, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childNum = getChildCount();

        for (int num = 0; num < childNum; num++) {
            View child = getChildAt(num);
            // Positions are relative to this view and already include padding.
            ViewAssist assist = (ViewAssist) child.getTag(R.id.ViewTag1);
            child.layout(assist.left, assist.top, assist.left + assist.width, assist.top + assist.height);
        }
    }

    /**
     * Per-child box computed in onMeasure and kept in the child's ViewTag1 tag until onLayout.
     */
    static class ViewAssist {
        int width; //child最终的宽度
        int height;
        int index;
        int left, top;
    }

    /**
     * The adapter's getView receives the current child at i, or null past the end, and a returned
     * view that differs replaces it at i; every position is then bound through updateUIView.
     * Without an adapter only the data list changes.
     */
    public <T> void setTags(List<T> tags) {
        mDatas.clear();
        mDatas.addAll(tags);
        if (mTagAdapter != null) {
            int before = getChildCount();
            int after = mDatas.size();
            for (int i = 0; i < after; i++) {
                View childAt = getChildAt(i);
                View view = mTagAdapter.getView(childAt, i);
                // A replacement view is inserted at index i.
                if(view != childAt){
                    if(childAt != null){
                        removeView(childAt);
                    }
                    addView(view, i);
                }
                mTagAdapter.updateUIView(view, i, mDatas.get(i));
            }
            // Runs from the highest old index down so removals don't shift indexes still to go; 5
            // old children and 3 tags remove indexes 4, then 3.
            for (int i = before -1; i >= after; i--) {
                removeViewAt(i);
            }
        }
    }

    public void setTagAdapter(TagAdapter tagAdapter) {
        this.mTagAdapter = tagAdapter;
    }

    public void setMaxShowLines(int maxShowLines) {
        // Takes effect in the next measure pass.
        this.maxShowLines = maxShowLines;
    }

    public interface TagAdapter {
        public void updateUIView(View view, int position, Object data);

        public View getView(View reuseView, int position);
    }
}
