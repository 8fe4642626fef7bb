/*
 * Measures as a normal RelativeLayout, then can work out one side from the other by a fixed ratio
 * and measure again with both sides exact. The mode and ratio come from XML attributes or the two
 * setters, and mode 0 skips the second pass.
 */
package com.duowan.makefriends.framework.ui.widget.layout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.makefriends.framework.R;

/**
 * 定制化的布局<br/>
 * 可根据比例自动调整宽或高的大小
 */
@SuppressWarnings("all")
public class MakeFriendsRelativeLayout extends RelativeLayout {
	/**
	 * 1 sets the width from the height and 2 sets the height from the width. 0 or any other value
	 * keeps the normal measure.
	 */
	private int fitSize; // 0 not use default 1 fit widht 2 fit height
	private float fitScale;

	public MakeFriendsRelativeLayout(Context context) {
		super(context);
		fitSize = 0;
		fitScale = 1.f;
	}

	public MakeFriendsRelativeLayout(Context context, AttributeSet attrs,
                                     int defStyle) {
		super(context, attrs, defStyle);
		fitSize = 0;
		fitScale = 1.f;
		Resources.Theme theme = context.getTheme();
		TypedArray typedArray = theme.obtainStyledAttributes(attrs,
				R.styleable.fwMakeFriendImageViewView, defStyle,
				0);
		// Only the attributes actually present are looped over, so any absent one keeps its
		// default of 0 or 1.
		int attrCount = typedArray.getIndexCount();
		for (int i = 0; i < attrCount; i++) {
			int attr = typedArray.getIndex(i);
			if (attr == R.styleable.fwMakeFriendImageViewView_fw_fitsize) {
				int size = typedArray.getInt(attr, fitSize);
				setFitSize(size);
			}
			if (attr == R.styleable.fwMakeFriendImageViewView_fw_fitscale) {
				float scale = typedArray.getFloat(attr, fitScale);
				setFitScale(scale);
			}
		}
		typedArray.recycle();
	}

	public MakeFriendsRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		if (fitSize == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
		} else {
			// This first pass gives the side that the ratio is taken from.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

		boolean needReMeasure = false;
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();
		if (fitSize == 1) {
			// Example: a height of 200 with scale 1.5 gives a width of 300.
			measuredWidth = (int) (fitScale * measuredHeight);
			needReMeasure = true;
		} else if (fitSize == 2) {
			float tmpFitScale = fitScale;
			// A zero scale is treated as 1 so there is no division by zero. A width of 300 with
			// scale 2 gives a height of 150.
			if (tmpFitScale == 0) {
				tmpFitScale = 1;
			}
			measuredHeight = (int) (measuredWidth / tmpFitScale);
			needReMeasure = true;
		}

		if (needReMeasure) {
			// Both sides are made EXACTLY so the children are laid out against the final size.
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth,
					MeasureSpec.EXACTLY);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight,
					MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setFitSize(int size) {
		fitSize = size;
	}

	public void setFitScale(float scale) {
		fitScale = scale;
	}
}
