/*
 * A ScrollView that reports each scroll change to a single listener. It first reports whether the
 * vertical offset is at or past 240 dp, then reports the current scroll Y. Both callbacks fire on
 * every scroll change, not only when the threshold is crossed.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.yy.mobile.ui.utils.DensityUtils;

/**
 * 回调滚动位置及是否超过指定高度的ScrollView
 */
public class CustomScrollView extends ScrollView {

    private static final String TAG = CustomScrollView.class.getSimpleName();
    /**
     * Measured in dp and converted to pixels through DensityUtils on each scroll change, so it
     * scales with screen density.
     */
    private static final int BACK_HEIGHT_VIEW = 240;
    private ChannelInfoListener mChannelInfoOnlistener;
    /**
     * Holds the last offset that was reported to the listener.
     */
    private int lastScrollY;

    public interface ChannelInfoListener {

        public void onBackHeightChanged(boolean isTop);

        public void onScrolled(int y);
    }

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mChannelInfoOnlistener != null) {
            // Example: if 240 dp converts to 720 px, any offset of 720 or more reports true, and
            // it keeps doing so on every further scroll.
            if (t >= DensityUtils.dipToPx(getContext(), BACK_HEIGHT_VIEW)) {
                mChannelInfoOnlistener.onBackHeightChanged(true);
            } else {
                mChannelInfoOnlistener.onBackHeightChanged(false);
            }
        }
        if (mChannelInfoOnlistener != null) {
            // This is read after super.onScrollChanged, so it holds the new offset.
            lastScrollY = getScrollY();
            mChannelInfoOnlistener.onScrolled(lastScrollY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setChannelInfoOnlistener(ChannelInfoListener scrollListener) {
        this.mChannelInfoOnlistener = scrollListener;
    }


}
