/*
 * Keeps a RadioGroup and a ViewPager in sync both ways. Clicking a radio child jumps to the page
 * at that child's index with no scroll animation. Selecting a page checks the matching button. The
 * tab becomes the pager's page-change listener, and every callback is passed on to an optional
 * outer listener.
 */
package com.duowan.makefriends.main.widget.tab;

import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

public class ViewPagerTab implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private SparseArray<Integer> indexes;

    private ViewPager.OnPageChangeListener onPageChangeListener;


    public ViewPagerTab(ViewPager pager, RadioGroup radioGroup) {
        this.viewPager = pager;
        this.radioGroup = radioGroup;
        // Requires one radio child per page; a missing adapter also fails here.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() != radioGroup.getChildCount()) {
            throw new IllegalArgumentException("viewPager and radioGroup child count not equal");
        }
        indexes = new SparseArray<Integer>();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            indexes.put(radioGroup.getChildAt(i).getId(), i);
            // Clicks rather than check changes are handled, so a programmatic check() in
            // onPageSelected does not move the pager again.
            radioGroup.getChildAt(i).setOnClickListener(this);
        }

        // This replaces any listener already set on the pager, which is why the callbacks are
        // forwarded to onPageChangeListener.
        pager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(i, v, i2);
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(i);
        }
        if (indexes.get(radioGroup.getCheckedRadioButtonId()) != i) {
            // SparseArray keeps its keys in ascending order, so keyAt(i) is the i-th smallest
            // child id.
            radioGroup.check(indexes.keyAt(i));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(i);
        }
    }

    @Override
    public void onClick(View view) {
        // The value is unboxed from Integer, so a view whose id is not in the map throws a
        // NullPointerException.
        int i = indexes.get(view.getId());
        if (viewPager.getCurrentItem() != i) {
            viewPager.setCurrentItem(i, false);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
