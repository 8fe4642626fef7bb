/*
 * Listener for an inner grid pager. On each page selection it reports the outer pager's current
 * group, together with the new grid page, to the owner's gridListener.
 */
package com.duowan.makefriends.framework.ui.widget.multigridpage.diffgridepage;

import android.support.v4.view.ViewPager;

//使得Grid change的时候，通知Group的监听者
class GridPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    DiffMultiGroupPagerView owner;
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (owner.gridListener != null) {
            owner.gridListener.onGroupGridChecked(owner.groupViewPager.getCurrentItem(), position);
        }
    }
}
