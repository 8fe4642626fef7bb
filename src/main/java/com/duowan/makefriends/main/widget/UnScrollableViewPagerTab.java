/*
 * Makes a RadioGroup drive a ViewPager one way: checking a button jumps to the page at that
 * button's child index without a scroll animation, then tells an optional listener. The
 * constructor builds the id-to-index map and registers itself as the group's only check listener.
 * Page swipes are not reflected back into the group.
 */
package com.duowan.makefriends.main.widget;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.widget.RadioGroup;

public class UnScrollableViewPagerTab implements RadioGroup.OnCheckedChangeListener {

    public interface OnTabChangeListener {

        void onTabChange(int tabIndex);
    }

    private ViewPager viewPager;
    private SparseIntArray indexes;
    private OnTabChangeListener onTabChangeListener;

    public UnScrollableViewPagerTab(ViewPager pager, RadioGroup radioGroup) {
        this.viewPager = pager;
        // Each radio child must pair with exactly one page, so a missing adapter or a count
        // mismatch fails immediately.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() != radioGroup.getChildCount()) {
            throw new IllegalArgumentException("viewPager and radioGroup child count not equal");
        }
        indexes = new SparseIntArray();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            indexes.put(radioGroup.getChildAt(i).getId(), i);
        }

        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // SparseIntArray.get returns 0 for an unknown id, so -1 (group cleared) maps to page 0.
        int index = indexes.get(i);
        if (viewPager.getCurrentItem() != index) {
            // Passing false switches pages without the smooth scroll.
            viewPager.setCurrentItem(index, false);
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChange(index);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }
}
