/*
 * Scrolls its first child, which must be a TextView, once across this layout and then hides the
 * layout. startScroll is ignored until the view is attached; otherwise it posts scrollRunnable.
 * The runnable measures the text and picks either a 6-second pause or a 6-second linear slide.
 * When either ends, scrolling goes false and the layout becomes GONE. stopScroll and detaching
 * cancel the slide and reset the text's offset.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.util.DimensionUtil;

/**
 * 跑马灯效果 layout
 * 
 */
public class MarqueeLayout extends FrameLayout {
	private TextView titleText;
	private AnimatorSet animatorSet;
	/**
	 * Set true by startScroll and false by the end listeners, which AnimatorSet.cancel also
	 * triggers.
	 */
	public boolean scrolling = false;
	
	public MarqueeLayout(@NonNull Context context) {
		this(context, null);
	}

	public MarqueeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MarqueeLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Spec sizes are used as they are. Children are measured with mode UNSPECIFIED, so the
		// text may be wider than this layout.
		int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));

        setMeasuredDimension(width, height);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}
	
	private boolean attachedToWindow = false;
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachedToWindow = true;
	}
	
	/**
	 * Child 0 is fetched again on each call, so whatever sits first at that moment is cast to
	 * TextView.
	 */
	public void startScroll() {
		if (!attachedToWindow) {
			return;
		}
		scrolling = true;
		titleText = (TextView) getChildAt(0);
		titleText.requestLayout();
		post(scrollRunnable);
	}
	
	public void stopScroll() {
		if (!attachedToWindow) {
			return;
		}
		if (animatorSet != null) {
			// Cancelling an AnimatorSet also fires onAnimationEnd, so the end listener hides this
			// layout and clears scrolling.
			animatorSet.cancel();
			animatorSet = null;
		}
		if (titleText != null) {
			titleText.setTranslationX(0);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// stopScroll must run before the flag is cleared, because it returns early when not
		// attached.
		stopScroll();
		attachedToWindow = false;
		super.onDetachedFromWindow();
	}
	
	private Runnable scrollRunnable = new Runnable() {
		
		@Override
		public void run() {
			titleText.setTranslationX(0);
			Rect rect = new Rect();
			TextPaint paint = titleText.getPaint();
			paint.getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), rect);
			
			// Text narrower than 280 dp is not moved; a value animator only times 6000 ms before
			// the same hide step. That animator is kept only locally, so stopScroll does not
			// cancel it.
			int w = DimensionUtil.dipToPixel(280);
			if (rect.width() < w) {
				ValueAnimator va = ValueAnimator.ofInt(0, 1);
				va.setDuration(6000);
				va.start();
				va.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						scrolling = false;
						setVisibility(GONE);
					}
				});
			} else {
				// Slides from half this layout's measured width to minus the text width, so the
				// text ends fully past the left edge. For example, a 600 px layout with 1000 px
				// text moves from 300 to -1000, covering 1300 px in 6000 ms.
				ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(titleText, "translationX",
					(float) (getMeasuredWidth() / 2), -rect.width());

				animatorSet = new AnimatorSet();
				animatorSet.play(objectAnimator);
				animatorSet.setDuration(6000);
				animatorSet.setInterpolator(new LinearInterpolator());
				animatorSet.start();
				animatorSet.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						scrolling = false;
						setVisibility(GONE);
					}
				});
			}
		}
	};
	
}
