/*
 * A ViewPager that decides which view gets each touch: a separate touchView, a CenterView shown at
 * page index 1, or the pager itself. Touches inside touchView go to it unless the fragment's game
 * choose view is visible. Other pages behave normally. On the center page while idle, CenterView's
 * event status decides: 1 sends events to the center view, 2 to the pager. Any scrolling forces
 * status 2, and the end of a gesture resets it to 1. scrollState is kept by the page-change
 * listener registered in the constructor. setCenterView must be called before any touch arrives,
 * because dispatchTouchEvent dereferences all three references.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.home.HomeBaseFragment;
import com.yy.mobile.ui.widget.pager.ScrollEnabledViewPager;

/**
 * pager容器，当前页为中间view时由中间view单独处理触摸事件
 */

public class MainViewPager extends ScrollEnabledViewPager {
    CenterView centerView;
    /**
     * Page index treated as the center page.
     */
    private final int centerViewIndex = 1;
    View touchView;
    HomeBaseFragment homeFragment;

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(pageChangeListener);
    }

    public void setCenterView(CenterView centerView, View touchView, HomeBaseFragment homeFragment) {
        this.centerView = centerView;
        this.touchView = touchView;
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = super.onTouchEvent(ev);
        // While idle on the center page with status 1, the pager reports the event as unhandled.
        if(scrollState == SCROLL_STATE_IDLE) {
            // status 1: events go to the center view
            if (getCurrentItem() == centerViewIndex && centerView.getEventStatus() == 1) {
                ret = false;
            } else {
                ret = super.onTouchEvent(ev);
            }
        }
        return ret;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stays true on the touchView and idle-center paths, whatever the receiving views return.
        boolean ret = true;
        // The hit test on touchView only applies while the game choose view is hidden; otherwise
        // the event takes the normal paths below.
        if(!homeFragment.isGameChooseViewVisible() && ViewUtils.touchInView(touchView, ev)) {
            touchView.dispatchTouchEvent(ev);
        } else {
            if (getCurrentItem() != centerViewIndex) {
                ret = super.dispatchTouchEvent(ev);
            } else {
                if (scrollState != SCROLL_STATE_IDLE) {
                    // While dragging or settling, events go to the pager and status 2 keeps the
                    // rest of the gesture there after it becomes idle.
                    centerView.setEventStatus(2);
                    ret = super.dispatchTouchEvent(ev);
                } else {
                    // Read before ACTION_DOWN resets the status, so the switch below uses the
                    // status left by earlier events.
                    int oldStatus = centerView.getEventStatus();
                    int action = ev.getAction();
                    // ACTION_DOWN goes to both the center view and the pager, so either can take
                    // up the gesture.
                    if (action == MotionEvent.ACTION_DOWN) {
                        centerView.setEventStatus(1);
                        centerView.dispatchTouchEvent(ev);

                        super.dispatchTouchEvent(ev);
                    }
                    // 1: center view handles the event, 2: the pager handles it
                    switch (oldStatus) {
                        case 1:
                            centerView.dispatchTouchEvent(ev);
                            break;
                        case 2:
                            super.dispatchTouchEvent(ev);
                            break;
                    }

                    // Resetting to 1 at gesture end lets the next gesture start with the center
                    // view.
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        centerView.setEventStatus(1);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Starts idle and is updated by pageChangeListener.
     */
    int scrollState = SCROLL_STATE_IDLE;
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Holds SCROLL_STATE_IDLE, DRAGGING or SETTLING, and drives both touch methods.
            scrollState = state;
        }
    };
}
