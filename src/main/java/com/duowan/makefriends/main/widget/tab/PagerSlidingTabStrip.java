package com.duowan.makefriends.main.widget.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The tab strip of the older screens (room lists, rankings, gift exchange): the framework's tab
 * strip, driven with a plain ViewPager.OnPageChangeListener, and able to rebuild its tabs when the
 * pager's titles change.
 */
public class PagerSlidingTabStrip extends com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip {

    private ViewPager pager;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        super.setViewPager(pager);
    }

    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(new SlidingTabListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int prePageNO, int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Rebuilds the tabs from the pager's adapter (after its titles or page count changed). */
    public void notifyDataSetChanged() {
        if (pager != null) {
            super.setViewPager(pager);
        }
    }

    /** An adapter that builds each tab's view itself (shown instead of the title). */
    public interface ViewTabProvider extends CustomTabProvider {
        android.view.View getPageTabView(int position);

        /** The title text view inside a tab view made by getPageTabView. */
        android.widget.TextView getTextTabView(android.view.View tabView, int position);

        @Override
        default android.view.View getPageViewLayout(int position) {
            return getPageTabView(position);
        }
    }
}
