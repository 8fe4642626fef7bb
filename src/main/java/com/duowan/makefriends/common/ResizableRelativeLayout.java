/*
 * RelativeLayout that forwards each size change to an optional SizeChangedListener, passing new
 * and old width and height, after the framework has handled it.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizableRelativeLayout extends RelativeLayout{

	private SizeChangedListener sizeChangedListener;

	
    public void setSizeChangedListener(SizeChangedListener sizeChangedListener) {
		this.sizeChangedListener = sizeChangedListener;
	}

	public ResizableRelativeLayout(Context context) {
        super(context);
    }

    public ResizableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableRelativeLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no listener set, the change is handled only by RelativeLayout.
        if(sizeChangedListener != null){
        	sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
