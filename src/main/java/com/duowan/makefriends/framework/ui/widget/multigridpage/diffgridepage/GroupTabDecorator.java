/*
 * Tab decorator that paints the selected group tab white and every other tab a light gray,
 * choosing by the selected flag for each tab it is given.
 */
package com.duowan.makefriends.framework.ui.widget.multigridpage.diffgridepage;

import android.graphics.Color;
import android.view.View;

import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;

class GroupTabDecorator implements PagerSlidingTabStrip.CustomTabDecorator {
    @Override
    public void onSelected(int position, boolean selected, View tab) {
        if (selected) {
            tab.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            tab.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }
    }
}
