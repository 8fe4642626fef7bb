/*
 * Remembers the largest size, layout bounds and measure specs it has been given. When free
 * resizing is off, it hands those remembered values to RelativeLayout instead of the current ones,
 * so the layout keeps its biggest footprint. Each of the three passes keeps its own record. A
 * configuration change zeroes all the records so the next passes start over. Free resizing comes
 * from a styled attribute that defaults to true, and it can be switched at runtime.
 */
package com.yy.mobile.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.util.log.LogFacade;

public class FullScreenLinkLayout extends RelativeLayout {

	private int mWidthMeasureSpec;
	private int mHeightMeasureSpec;
	private int mTop;
	private int mBottom;
	private int mRight;
	private int mLeft;
	private int mMaxHeight;
	private int mMaxWidth;

	/**
	 * When true, every pass uses the values it receives; when false, the remembered maxima are
	 * used instead.
	 */
	private boolean mCanFreedomResize = true;

	public FullScreenLinkLayout(Context context) {
		super(context);
		init(context, null, 0, 0);
	}

	public FullScreenLinkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0, 0);
	}

	public FullScreenLinkLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle, 0);
	}

	@TargetApi(21)
	public FullScreenLinkLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs, defStyleAttr, defStyleRes);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		// Without attributes the flag keeps its default of true. A missing resource is logged and
		// also leaves the default, and the typed array is recycled in the finally block either
		// way.
		if (null != attrs) {
			final TypedArray attributes = context.obtainStyledAttributes(
					attrs,
					R.styleable.MobileLiveFullScreenLinkLayout,
					defStyleAttr, defStyleRes);
			if (null != attributes) {
				try {
					mCanFreedomResize = attributes
							.getBoolean(
									R.styleable.MobileLiveFullScreenLinkLayout_layout_link_can_freedom_resize,
									true);
				} catch (Resources.NotFoundException e) {
					Log.e("FullScreenLinkLayout", "printStackTrace", e);
				} finally {
					attributes.recycle();
				}
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (AppConfig.getInstance().isDebuggable()) {
			LogFacade.debug(this, "onSizeChanged mMaxWidth = " + mMaxWidth
					+ "  mMaxHeight = " + mMaxHeight + "  w = "
					+ w + "  h = " + h + " oldw = "
					+ oldw + " oldh = " + oldh);
		}
		// A zero width means nothing is recorded yet. Both values are replaced when either one
		// grows: 1080x1920 followed by 1080x1000 keeps 1080x1920, while a later 1200x1000 replaces
		// it with 1200x1000.
		if (0 == mMaxWidth || h > mMaxHeight || w > mMaxWidth) {
			mMaxWidth = w;
			mMaxHeight = h;
		}
		final boolean canFreedomResize = mCanFreedomResize;
		if (canFreedomResize) {
			super.onSizeChanged(w, h, oldw, oldh);
		} else {
			// The old size passes through unchanged; only the new size is pinned to the recorded
			// maximum.
			super.onSizeChanged(mMaxWidth, mMaxHeight, oldw, oldh);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (AppConfig.getInstance().isDebuggable()) {
			LogFacade.debug(this, "onLayout ml = " + mLeft
					+ "  mt = " + mTop + "  mr = " + mRight
					+ "  mb = " + mBottom + " l = " + l + "  t = "
					+ t + "  r = " + r + "  b = " + b
					+ "  mCanFreedomResize = " + mCanFreedomResize);
		}

		// All four zero means no bounds are recorded yet. Otherwise the stored bounds are replaced
		// only when right or bottom grows, and left and top are overwritten along with them.
		if ((0 == mLeft && 0 == mBottom && 0 == mTop && 0 == mRight)
				|| (r > mRight || b > mBottom)) {
			mBottom = b;
			mRight = r;
			mLeft = l;
			mTop = t;
		}
		final boolean canFreedomResize = mCanFreedomResize;
		if (canFreedomResize) {
			super.onLayout(changed, l, t, r, b);
		} else {
			super.onLayout(changed, mLeft, mTop, mRight, mBottom);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (AppConfig.getInstance().isDebuggable()) {
			LogFacade.debug(this, "onMeasure widthMeasureSpec = "
					+ widthMeasureSpec + "  heightMeasureSpec = "
					+ heightMeasureSpec + "  mWidthMeasureSpec = "
					+ mWidthMeasureSpec + "  mHeightMeasureSpec = "
					+ mHeightMeasureSpec + "  mCanFreedomResize = "
					+ mCanFreedomResize);
		}
		// The specs are compared as raw packed ints, so the mode bits in the high part count in
		// the comparison, not just the sizes.
		if (0 == mWidthMeasureSpec
				|| (widthMeasureSpec > mWidthMeasureSpec)
				|| heightMeasureSpec > mHeightMeasureSpec) {
			mWidthMeasureSpec = widthMeasureSpec;
			mHeightMeasureSpec = heightMeasureSpec;
		}

		final boolean canFreedomResize = mCanFreedomResize;
		if (canFreedomResize) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			super.onMeasure(mWidthMeasureSpec, mHeightMeasureSpec);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (AppConfig.getInstance().isDebuggable()) {
			LogFacade.debug(this, "onConfigurationChanged = "
					+ newConfig.orientation
					+ "  ORIENTATION_PORTRAIT = "
					+ (1 == getResources().getConfiguration().orientation));
		}
		// Zeroing every record makes the next size, layout and measure pass store its own values
		// as the new baseline.
		mMaxWidth = 0;
		mMaxHeight = 0;

		mLeft = 0;
		mTop = 0;
		mRight = 0;
		mBottom = 0;

		mHeightMeasureSpec = 0;
		mWidthMeasureSpec = 0;
	}

	public void setCanFreedomResize(final boolean canFreedomResize) {
		mCanFreedomResize = canFreedomResize;
	}

	public boolean getCanFreedomResize() {
		return mCanFreedomResize;
	}
}
