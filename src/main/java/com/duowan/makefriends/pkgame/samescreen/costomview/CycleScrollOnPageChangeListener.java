/*
 * Makes a ViewPager scroll in a loop by jumping from either end page to its matching inner page
 * once a scroll has come to rest there.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.v4.view.ViewPager;

import com.yy.mobile.util.log.LogFacade;

public class CycleScrollOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private ViewPager mViewPager;
    private int length;

    /**
     * Offset tolerance: a page counts as settled when its scroll offset is within 5% of a full
     * page.
     */
    private static final float ERROR = 0.05f;

    public CycleScrollOnPageChangeListener(ViewPager viewPager, int length) {
        super();
        mViewPager = viewPager;
        this.length = length;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogFacade.info("CycleScrollOnPageChangeListener", "%s ,%s, %s", position, positionOffset, positionOffsetPixels);
        // on reaching either end page, jump to its counterpart so the pager scrolls in a loop
        if (Math.abs(positionOffset) <= ERROR && length > 2) {
            if (position == 0) {
                mViewPager.setCurrentItem(length - 2, false);
            } else if (position == length - 1) {
                mViewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);

    }
}
