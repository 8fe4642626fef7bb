/*
 * Listener for the outer group pager. It reports the new group index together with the current
 * page of that group's grid pager, read from gridViews at the same position.
 */
package com.duowan.makefriends.framework.ui.widget.multigridpage.diffgridepage;

import android.support.v4.view.ViewPager;

class GroupPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    DiffMultiGroupPagerView owner;
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (owner.gridListener != null) {
            owner.gridListener.onGroupGridChecked(position, owner.gridViews.get(position).getViewPager().getCurrentItem());
        }
    }
}
