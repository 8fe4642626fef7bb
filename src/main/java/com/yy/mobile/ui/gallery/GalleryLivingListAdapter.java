/*
 * Backs a pager of gallery tabs: the page count and titles come from a MenuInfo list, while each
 * page is a GalleryLivingPagerFragment built only from its position. setData replaces the list
 * contents in place, and setPrimaryItem records the page the pager reports as current so that
 * getPrimaryItem can return it.
 */
package com.yy.mobile.ui.gallery;

import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.yy.mobile.util.log.Logger;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 *
 */
public class GalleryLivingListAdapter extends FixedPageFragmentAdapter {
    public List<MenuInfo> mData = new ArrayList<>();
    private GalleryLivingPagerFragment mCurrentView;

    public GalleryLivingListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only stores the current fragment; getPrimaryItem returns null until the pager first
        // calls this.
        mCurrentView = (GalleryLivingPagerFragment) object;
    }

    public GalleryLivingPagerFragment getPrimaryItem() {
        return mCurrentView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public com.yy.mobile.ui.widget.pager.PagerFragment getItem(int position) {
        Logger.d("GalleryLivingListAdapter", position + "");
        // Position 1 becomes the recent-photo tab (type 102), and every other position becomes the
        // hot tab (101).
        return GalleryLivingPagerFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public List<MenuInfo> getData() {
        return mData;
    }

    public void setData(List<MenuInfo> mData) {
        // A null list leaves the current data untouched; otherwise the caller's items are copied
        // into the adapter's own list.
        if (mData != null) {
            this.mData.clear();
            this.mData.addAll(mData);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be within mData, which also sets getCount.
        return mData.get(position).tabName;
    }
}
