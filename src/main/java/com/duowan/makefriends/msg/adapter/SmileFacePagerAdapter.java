package com.duowan.makefriends.msg.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * Pages through a fixed list of prebuilt GridViews. Each page's view doubles as its key object.
 */
public class SmileFacePagerAdapter extends PagerAdapter {

    List<GridView> smileFaces;

    public SmileFacePagerAdapter(List<GridView> smileFaces) {
        this.smileFaces = smileFaces;
    }

    @Override
    public int getCount() {
        return smileFaces.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(smileFaces.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(smileFaces.get(position));
        // The same GridView is returned as the page key.
        return smileFaces.get(position);
    }
}
