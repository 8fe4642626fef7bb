/*
 * Places children left to right and starts a new row when the next child, margins included, would
 * not fit in the width minus horizontal padding. onMeasure runs the wrapping to find the widest
 * row and the sum of row heights, then reports those plus padding unless a dimension is EXACTLY.
 * onLayout repeats the wrapping against the actual width, stores each row's views and height in
 * mAllViews and mLineHeight, and positions the children. Each row is as tall as its tallest child
 * plus that child's vertical margins. Children need MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.duowan.makefriends.person.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
	
	//管理布局中的所有子view
	private List<List<View>> mAllViews = new ArrayList<>();
	//管理每一行的行高
	private List<Integer> mLineHeight = new ArrayList<>();
	private static final String TAG = "FlowLayout";

	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FlowLayout(Context context) {
		this(context,null);
	}


	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width =MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		
		int realWidth =0;
		int realHeight =0;
		int lineHeight =0;
		int lineWidth = 0;
		
		int childCount = getChildCount();
		for(int i =0; i < childCount; i++){
			View child = getChildAt(i);
			// measureChild does not account for margins, so the next lines add them by hand.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin+ lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin+ lp.bottomMargin;
			//换行
			if(lineWidth + childWidth > width - getPaddingLeft() - getPaddingRight() ){
				// Wrap: the finished row's height is added to realHeight, and a new row starts
				// with only this child. With 300 available, lineWidth 250 and a child of 80, the
				// child wraps and the new row is 80 wide.
				realHeight +=lineHeight;
				lineHeight=childHeight;
				realWidth = Math.max(realWidth, lineWidth);
				lineWidth = childWidth;
			}else {
				//do not break the line,and add 
				lineHeight = Math.max(lineHeight, childHeight);
				lineWidth +=childWidth;
			}
			// A wrap never closes the last row, so it is added here. With no children the loop
			// does not run and both totals stay 0.
			if(i == childCount - 1){
				realHeight+=lineHeight;
				realWidth = Math.max(realWidth, lineWidth);
			}
		}
		// For AT_MOST and UNSPECIFIED, the size is the content size plus padding. Only EXACTLY
		// uses the spec size as given.
		int needWidth = modeWidth == MeasureSpec.EXACTLY ? width:getPaddingLeft()+realWidth+getPaddingRight();
		int needHeight = modeHeight ==MeasureSpec.EXACTLY? height:realHeight + getPaddingTop()+getPaddingBottom();

		setMeasuredDimension(needWidth, needHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		//在每一次onLayout的时候,先clear一下之前的数据
		mAllViews.clear();
		mLineHeight.clear();
		
		int lineWidth = 0;
		int lineHeight = 0;
		// Rows are rebuilt against the width the parent actually assigned, not reused from
		// onMeasure.
		int width =getWidth();
		List<View> lineViews = new ArrayList<>();
		int childCount = getChildCount();
		for(int i = 0; i < childCount; i++){
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			//需要换行的时候
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			
			// Same wrap test as onMeasure, but the margins are added here rather than folded into
			// childWidth. If the first child is already too wide, an empty row of height 0 is
			// recorded before it, which adds no vertical space.
			if(childWidth + lineWidth +lp.leftMargin+lp.rightMargin > width - getPaddingLeft()- getPaddingRight()){
				//换行
				mLineHeight.add(lineHeight);
				mAllViews.add(lineViews);
				
				lineWidth = 0;
				lineHeight = 0;
				lineViews = new ArrayList<>();
			}
			lineWidth +=childWidth+lp.leftMargin+lp.rightMargin;
			lineHeight =Math.max(lineHeight, childHeight+lp.topMargin+lp.bottomMargin);
			lineViews.add(child);
		}
		//处理最后一行
		mLineHeight.add(lineHeight);
		mAllViews.add(lineViews);
		//设置子view的位置
		int left =getPaddingLeft();
		int top =getPaddingTop();
		
		int lineNum = mAllViews.size();
		
		for(int i =0; i < lineNum; i++){
			//每一行所有views
			lineViews = mAllViews.get(i);
			lineHeight = mLineHeight.get(i);
			for(int j = 0; j < lineViews.size(); j++){
				View child = lineViews.get(j);
				// GONE children are not placed and do not move left forward, although the
				// row-building pass above counted their measured size.
				if(child.getVisibility() == View.GONE){
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				// Each child is offset by its own left and top margins. All children in a row
				// share the row's top edge, so shorter children sit at the top.
				int lc = left +lp.leftMargin;
				int tc = top +lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();
				child.layout(lc, tc, rc, bc);
				left +=child.getMeasuredWidth()+lp.rightMargin+lp.leftMargin;
			}
			// The next row starts again at the left padding, directly below the tallest child of
			// this row.
			left = getPaddingLeft();
			top +=lineHeight;
		}
	}
	
	/**
	 * Inflated children get MarginLayoutParams, so XML margins are read and the casts in onMeasure
	 * and onLayout succeed.
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new FlowLayout.MarginLayoutParams(getContext(), attrs);
	}
	
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}
}
