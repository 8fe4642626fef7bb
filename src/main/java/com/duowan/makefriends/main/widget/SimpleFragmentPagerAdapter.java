/*
 * Pages through a caller-supplied fragment list set by setItems. The count is the list size from
 * FP.size, and getItem returns null for a missing list or an out-of-range position.
 */
package com.duowan.makefriends.main.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.duowan.makefriends.common.util.FP;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public SimpleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only stores the list reference; notifyDataSetChanged is not called here.
     */
    public void setItems(List<Fragment> fragments) {
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragments != null && position >= 0 && position < mFragments.size()) {
            return mFragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return FP.size(mFragments);
    }
}
