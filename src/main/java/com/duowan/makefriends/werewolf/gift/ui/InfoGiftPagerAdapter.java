/*
 * Serves a fixed list of prebuilt page views to a ViewPager, adding and removing the same view
 * instances as pages come and go.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class InfoGiftPagerAdapter extends PagerAdapter {
    private List<View> pageList;

    public InfoGiftPagerAdapter(List<View> pageList) {
        this.pageList = pageList;
    }

    /**
     * Only replaces the list; the pager sees the change once notifyDataSetChanged is called
     * afterward.
     */
    public void setPageView(List<View> pageList) {
        this.pageList = pageList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pageList == null ? 0 : pageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageList.get(position));
        return pageList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object is the view itself, so an identity check matches it.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageList.get(position));
    }

}
