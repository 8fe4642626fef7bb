/*
 * Lays children out left to right and wraps to a new line when the next child, with its margins,
 * would pass the width inside the padding. Measure walks the children once to find the widest line
 * and the total of the line heights. Layout rebuilds the lines in the two lists and places each
 * line below the one before, each as tall as its tallest child. Margins are read by casting each
 * child's params to MarginLayoutParams, which the params factories produce.
 */
package com.duowan.makefriends.framework.ui.widget.layout.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

	/**
	 * Children grouped by line, with the matching line heights. Both are rebuilt from scratch on
	 * every layout pass.
	 */
	private List<List<View>> lines = new ArrayList<List<View>>();
	private List<Integer> lineHeights = new ArrayList<Integer>();
	
	
	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FlowLayout(Context context) {
		this(context, null);
	}

    public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //记录如果是wrap_content，设置的宽 与 高
        int lineWidth = 0;
        int maxLineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
        	View child = getChildAt(i);
        	measureChild(child, widthMeasureSpec, heightMeasureSpec);
        	MarginLayoutParams params = (MarginLayoutParams)child.getLayoutParams();
        	
        	int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        	int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        	
        	lineWidth += childWidth;
        	// The child is added before the test, so on a wrap the closed line's width is found by
        	// subtracting it again. Example: with 100 px of room and three 40 px children, the
        	// widths go 40, 80, then 120, which wraps; 80 is recorded and the new line starts at
        	// 40.
        	if (lineWidth > width - getPaddingLeft() - getPaddingRight()) {
        		maxLineWidth = Math.max(maxLineWidth, lineWidth - childWidth);
        		totalHeight += lineHeight;
        		lineWidth = childWidth;
        		lineHeight = childHeight;
        	} else {
        		lineHeight = Math.max(lineHeight, childHeight);
        	}
        	
        	// The last line is never closed by a wrap, so it is added here. With no children
        	// nothing is added and the content size is 0.
        	if (i == count - 1) {
        		maxLineWidth = Math.max(maxLineWidth, lineWidth);
        		totalHeight += lineHeight;
        	}
        }
        
        // If the mode is not EXACTLY, the content size plus padding replaces the spec size.
        if (widthMode != MeasureSpec.EXACTLY) {
        	width = maxLineWidth + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
        	height = totalHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		lines.clear();
        lineHeights.clear();
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> viewList = new ArrayList<View>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
        	View child = getChildAt(i);
        	
        	MarginLayoutParams params = (MarginLayoutParams)child.getLayoutParams();
        	int childWidth = child.getMeasuredWidth();
        	int childHeight = child.getMeasuredHeight();
        	
        	// This is the same wrap test as in measure, but it runs before the child is added. A
        	// first child wider than the room first closes an empty line of height zero.
        	if (childWidth + params.leftMargin + params.rightMargin
        			+ lineWidth > width - getPaddingLeft() - getPaddingRight()) {
        		lineHeights.add(lineHeight);
        		lines.add(viewList);
        		lineWidth = 0;
        		lineHeight = 0;
        		viewList = new ArrayList<View>();
        	}
        	lineWidth += childWidth + params.leftMargin + params.rightMargin;
        	lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);
        	viewList.add(child);
        }
        
        lineHeights.add(lineHeight);
        lines.add(viewList);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        
        int currentLines = lines.size();
        for (int i = 0; i < currentLines; i++) {
        	viewList = lines.get(i);
        	lineHeight = lineHeights.get(i);
        	
        	for (int j = 0; j < viewList.size(); j++) {
        		View child = viewList.get(j);
        		// Gone children are not placed, though their sizes and margins were counted in the
        		// line widths.
        		if (child.getVisibility() == View.GONE) {
        			continue;
        		}
        		MarginLayoutParams params = (MarginLayoutParams)child.getLayoutParams();
        		// Each child sits inside its slot, offset by its left and top margins. The next
        		// slot starts after this child's full width, both margins included.
        		int cLeft = params.leftMargin + left;
        		int cTop = top + params.topMargin;
        		int cRight = cLeft + child.getMeasuredWidth();
        		int cBottom = cTop + child.getMeasuredHeight();
        		child.layout(cLeft, cTop, cRight, cBottom);
        		left += child.getMeasuredWidth() + params.rightMargin + params.leftMargin;
        	}
        	top += lineHeight;
        	left = getPaddingLeft();
        }
	}
	
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}
	
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// Children added without params get MATCH_PARENT in both directions.
		return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
	}
	
	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}
}
