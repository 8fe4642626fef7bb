/*
 * Infers when the soft keyboard shows or hides from changes in height during onMeasure while the
 * width stays the same. Each change of state is reported once to an optional ImeListener.
 */
package com.duowan.makefriends.engagement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ImeAwareRelativeLayout extends RelativeLayout {

	public interface ImeListener {
		void onImeShown();
		void onImeHidden();
	}

	private boolean isImeShown = false;
	private int heightBeforeShown = 0;
	private ImeListener mListener = null;
	
	public ImeAwareRelativeLayout(Context context) {
		super(context);
	}

	public ImeAwareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setImeListener(ImeListener listener) {
		mListener = listener;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int proposedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int actualWidth = getWidth();
        // A change in width, as on rotation, is not read as the keyboard.
        if (proposedWidth == actualWidth) {
            int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
            int actualHeight = getHeight();

            // Example: a height of 1800 measured at 1100 counts as shown and stores 1800; a later
            // 1500 is not hidden, but 1800 is. A height of 0 before the first layout never counts
            // as hidden.
            if (actualHeight > proposedheight) {
                heightBeforeShown = actualHeight;
                onImeShown();
            }
            else if ((actualHeight < proposedheight) && (actualHeight != 0)) {
                // 高度未恢复到键盘弹出前的高度时，不视为键盘收起
            	if (heightBeforeShown <= proposedheight) {
            		onImeHidden();
            	}
            }
        }
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Fires only on a real change of state, so repeated measures do not call the listener again.
	 */
	private void onImeHidden() {
		if (isImeShown) {
			isImeShown = false;
			if (mListener != null) {
				mListener.onImeHidden();
			}
		}
	}
	
	private void onImeShown() {
		if (!isImeShown) {
			isImeShown = true;
			if (mListener != null) {
				mListener.onImeShown();
			}
		}
	}

}
