/*
 * Image view that paints a filled circle behind its image and switches the circle's colour while
 * it is pressed. onDraw draws the circle first and then lets the superclass draw the image on top.
 * onTouchEvent sets the selected colour on a handled down event and restores the normal colour on
 * up or cancel. Colours come from setBackgroundColor or setColors.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.yy.mobile.memoryrecycle.views.YYImageView;

public class RoundBgImageView extends YYImageView {
	private Paint mPaint;
	private int mColor = 0;
	private int mSelectColor = 0;

	public RoundBgImageView(Context context) {
		super(context);
		init();
	}

	public RoundBgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundBgImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		setScaleType(ImageView.ScaleType.CENTER);
	}

	@Override
	public void setBackgroundColor(int color) {
		// Both states get the same colour, and super is not called, so only the circle changes and
		// no view background is set.
		mColor = color;
		mSelectColor = color;
		mPaint.setColor(mColor);
		invalidate();
	}

	public void setColors(int bgColor, int selectedBgColor) {
		mColor = bgColor;
		mSelectColor = selectedBgColor;
		// Uses the current selected state so that the colour shown right away matches the state.
		mPaint.setColor((isSelected() ? mSelectColor : mColor));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Radius is half the height, so a view wider than it is tall gets a circle that fits the
		// height.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2, mPaint);
		super.onDraw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean onTouchEvent = false;
		if (event == null) {
			if (mPaint.getColor() != mColor) {
				mPaint.setColor(mColor);
				invalidate();
			}
			onTouchEvent = super.onTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			onTouchEvent = super.onTouchEvent(event);
			// The pressed colour is only shown when the superclass consumed the down event, for
			// example when the view is clickable.
			if(onTouchEvent) {
				if (mPaint.getColor() != mSelectColor) {
					mPaint.setColor(mSelectColor);
					invalidate();
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
			if (mPaint.getColor() != mColor) {
				mPaint.setColor(mColor);
				invalidate();
			}
			onTouchEvent = super.onTouchEvent(event);
		} else {
			onTouchEvent = super.onTouchEvent(event);
		}
		return onTouchEvent;
	}
}
