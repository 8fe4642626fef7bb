/*
 * A DiscreteScrollView that catches exceptions from flinging and touch dispatch, logs them and
 * reports the event as not handled. On each touch it also tells its nearest ViewPager ancestor not
 * to intercept, so horizontal swipes stay with this list.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.duowan.makefriends.framework.slog.SLog;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class SafeDiscreteScrollView extends DiscreteScrollView {
    public SafeDiscreteScrollView(Context context) {
        super(context);
    }

    public SafeDiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeDiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        try {
            return super.fling(velocityX, velocityY);
        } catch (Exception e) {
            SLog.error("SafeDiscreteScrollView", "fling error : ", e);
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Walk up to the enclosing ViewPager and keep it from intercepting the touch
            ViewParent parent = this;
            // If no ancestor is a ViewPager, the walk reaches a null parent and throws; the catch
            // below logs it and the event is dropped with false.
            do {
                parent = parent.getParent();
            } while(!(parent instanceof ViewPager));
            parent.requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            SLog.error("SafeDiscreteScrollView", "dispatchTouchEvent error : ", e);
            return false;
        }
    }
}
