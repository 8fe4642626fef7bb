/*
 * Pages through an anchor's photos, one GalleryBigDetailFragment per PhotoInfo. Each new fragment
 * receives its photo plus the anchor id, album id, type and comment info given to the constructor.
 * setPrimaryItem records the page currently shown so that setFragmentPauseOrResume can pause or
 * resume its bubble view.
 */
package com.yy.mobile.ui.gallery;

import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryAnchorDetailAdapter extends FixedFragmentStatePagerAdapter {

    private List<PhotoInfo> mInfo = new ArrayList<PhotoInfo>();
    private GalleryBigDetailFragment mCurrentFragment;
    long anchoId;
    long alumId;
    int type = 0;
    CommentInfo commentinfo;

    public GalleryAnchorDetailAdapter(FragmentManager fm, long anchoId, long alumId, int type, CommentInfo commentinfo) {
        super(fm);
        this.anchoId = anchoId;
        this.alumId = alumId;
        this.type = type;
        this.commentinfo = commentinfo;
    }

    /**
     * Replaces the whole list; info must be non-null because size() is called on it, and an empty
     * list leaves the pager with no pages.
     */
    public void updateData(List<PhotoInfo> info) {
        mInfo.clear();
        if (info.size() > 0)
            mInfo.addAll(info);
        notifyDataSetChanged();
    }

    public void addData(List<PhotoInfo> info) {
        addData(mInfo.size(), info);
    }

    /**
     * index must lie in 0..size; the single-argument overload passes size, so it appends.
     */
    public void addData(int index, List<PhotoInfo> info) {
        if (info != null) {
            mInfo.addAll(index, info);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        GalleryBigDetailFragment fragment = GalleryBigDetailFragment.newInstance();
        // Positions past the list still get a fragment, but one with no data.
        if (mInfo != null && mInfo.size() > position) {
            fragment.updateData(mInfo.get(position), anchoId, alumId, type,commentinfo);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return (mInfo == null || mInfo.size() <= 0) ? 0: mInfo.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentFragment = (GalleryBigDetailFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * position is not used: the call acts on whichever fragment setPrimaryItem last recorded, and
     * does nothing before the first page is set.
     */
    public void setFragmentPauseOrResume(int position, Boolean isResume){
        if (mCurrentFragment != null) {
            if (isResume)
                mCurrentFragment.setBubbleViewResume();
            else
                mCurrentFragment.setBubbleViewPause();
        }
    }

}
