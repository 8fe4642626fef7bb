package com.duowan.makefriends.xunhuan.roomlist.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.xunhuan.roomlist.jakewharton.salvage.RecyclingPagerAdapter;

/**
 * 无限ViewPager的适配器
 */
public abstract class InfinitePagerAdapter extends RecyclingPagerAdapter {


    /**
     * With one real item there is a single page and no wrap pages.
     */
    @Override public int getCount() {
        // a fixed number of pages rounded to whole rounds, plus one extra page at each end for wrapping
        if (getRealCount() == 1) {
            return 1;
        } else {
            // With 3 real items: 400 % 3 = 1, so 399 + 2 = 401 pages.
            return 400 - 400 % getRealCount() + 2;
        }
    }

    /**
     * @return the number of real items
     */
    public abstract int getRealCount();

    @Override public View getView(int position, View view, ViewGroup container) {
        return getRealView(getRealPosition(position), view, container);
    }

    public abstract View getRealView(int position, View view, ViewGroup container);


    /**
     * Page 0 shows the last real item, and the final page shows the first. Inner pages map as
     * (position - 1) % n, e.g. with n = 3, page 4 → 0.
     */
    public int getRealPosition(int position) {
        if(getRealCount()==1){
            return 0;
        }else if (position == 0) {
            return getRealCount()-1;
        } else if (position == getCount() - 1) {
            return 0;
        } else {
            return (position - 1) % getRealCount();
        }
    }
}
