/*
 * FrameLayout that, once forced layout is enabled, keeps scheduling another layout pass and redraw
 * after every layout.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Cocos2dxResizeLayout extends FrameLayout {
    private boolean mEnableForceDoLayout = false;

    public Cocos2dxResizeLayout(Context context) {
        super(context);
    }

    public Cocos2dxResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableForceDoLayout(boolean enableForceDoLayout) {
        mEnableForceDoLayout = enableForceDoLayout;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each pass posts a requestLayout, which leads to another onLayout, so this repeats about
        // every 41 ms until the flag is cleared.
        if (mEnableForceDoLayout) {
            // The no-argument Handler binds to the calling thread's looper, here the UI thread
            // running layout.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                    invalidate();

                }
            }, 41);
        }
    }
}
