/*
 * Receives the new position, 0 for share, 1 for comment, 2 for like, each time
 * MomentDetailTabFragment switches tabs.
 */
package com.yy.mobile.ui.moment.detail.fragment;

public interface MomentDetailTabPositionChangeListener {
    public void onTabPositionChange(int position);
}
