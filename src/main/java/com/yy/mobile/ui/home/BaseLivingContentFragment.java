/*
 * Forwards navigation UI requests from a live-content page to the Live tab: each method finds the
 * fragment tagged HomeTabId.LIVE and calls it only if it is a LivingPagerFragment.
 */
package com.yy.mobile.ui.home;

import android.support.v4.app.Fragment;

import com.yy.mobile.ui.widget.pager.PagerFragment;

/**
 * 直播 fragment 基类
 */
public class BaseLivingContentFragment extends PagerFragment {

    /**
     * Needs an attached activity, because getActivity() is dereferenced without a check.
     */
    public void showPopNavList() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(HomeTabId.LIVE.getTag());
        if (fragment != null && fragment instanceof LivingPagerFragment) {
            ((LivingPagerFragment) fragment).setPopupNavData();
        }
    }

    public void showGridNavLayout() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(HomeTabId.LIVE.getTag());
        if (fragment != null && fragment instanceof LivingPagerFragment) {
            ((LivingPagerFragment) fragment).showNavLayout();
        }
    }
}
