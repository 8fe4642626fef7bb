/*
 * Lays out the visible children in one row across the full height of the layout, and spreads the
 * leftover width evenly as gaps between them. onMeasure measures each child, capping it at the
 * parent's width unless it has a fixed width, and gives it exactly the parent's height. It then
 * lets ViewGroup.onMeasure size the layout from the specs alone. onLayout sums the measured widths
 * of the children that are not GONE and derives one equal gap from that sum. It collects those
 * children into visibleChildren and places them left to right from a start offset chosen by
 * mGravity.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

public class AutoSpaceLayout extends android.view.ViewGroup {
	/**
	 * Only the exact values LEFT, RIGHT and CENTER are matched in onLayout, and any other value,
	 * such as combined gravity flags, leaves the row starting at 0.
	 */
	private int mGravity = Gravity.LEFT;
	/**
	 * Rebuilt on every layout pass and read only within the same onLayout call.
	 */
	ArrayList<View> visibleChildren = new ArrayList<>();

	public AutoSpaceLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs == null) return;
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoSpaceLayout);
		mGravity = ta.getInt(R.styleable.AutoSpaceLayout_gravity, Gravity.LEFT);
		ta.recycle();
	}

	public AutoSpaceLayout(Context context) {
		this(context, null);
	}

	public AutoSpaceLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setGravity(int gravity){
		this.mGravity = gravity;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			int childWidthMS = 0;
			// Values of zero and below cover MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0, and all
			// of them measure the child with the parent's width as an upper bound.
			if (lp.width <= 0) {
				childWidthMS = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
						MeasureSpec.AT_MOST);
			} else {
				childWidthMS = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(lp.width), MeasureSpec.EXACTLY);
			}
			// Every child is forced to the parent's full height, whatever its own height parameter
			// says.
			int childHeightMS = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
					MeasureSpec.EXACTLY);
			child.measure(childWidthMS, childHeightMS);
		}
		// The default View sizing uses the incoming specs, not the children's sizes, so the
		// layout's own size does not depend on its content.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int mWidth = getWidth();
		int count = getChildCount();
		int childWidth = 0;
		int visibleCount = 0;
		for (int i = 0; i < count; i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE) {
				continue;
			}
			childWidth += c.getMeasuredWidth();
			visibleCount++;
		}

		// 子控件之间平分剩余宽度，只有一个子控件时无间距
		int perSpace = visibleCount > 1 ? (mWidth - childWidth) / (visibleCount - 1) : 0;
		LogFacade.debug(this, "count=%d,childWidth=%d,width=%d,perSpace=%d",
				count,
				childWidth,
				mWidth,
				perSpace);

		visibleChildren.clear();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if(v.getVisibility() == GONE){
				continue;
			}
			visibleChildren.add(v);
		}

		// allChildWidth ends up as childWidth + perSpace*(visibleCount-1), which equals the width
		// minus the division remainder. With several children, gravity therefore only shifts the
		// row by that remainder. With one child, perSpace is 0 and gravity positions that single
		// child. With no visible children, the total is 0.
		int allChildWidth = 0;
		for (View child : visibleChildren) {
			allChildWidth += child.getMeasuredWidth() + perSpace;
		}
		allChildWidth -= perSpace;
		int startPosition = 0;
		switch (mGravity){
			case Gravity.CENTER:
				startPosition = (mWidth - allChildWidth) / 2;
				break;
			case Gravity.RIGHT:
				startPosition = mWidth - allChildWidth;
				break;
			case Gravity.LEFT:
				startPosition = 0;
				break;
		}

		for (View child : visibleChildren) {
			int childW = child.getMeasuredWidth();
			LogFacade.debug(this, "childW=%d,childLeft=%d", childW,
					startPosition);

			// Children are placed from top 0 down to the layout's own height, matching the exact
			// height given in onMeasure.
			child.layout(startPosition, 0, startPosition + childW, getHeight());
			startPosition += (childW + perSpace);
		}
	}
}
