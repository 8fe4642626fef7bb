/*
 * Pages through album photos full screen, one page per URL. setItems replaces the URL list.
 * instantiateItem inflates a page sized to the screen, loads the photo and tags the page with its
 * URL. getItemPosition reads that tag after a data change to tell the ViewPager whether to keep or
 * drop the page. setPrimaryItem tracks the visible page and resets the zoom of the page being
 * left, and tapping a photo closes the album detail activity.
 */
package com.duowan.makefriends.person.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.PersonAlbumDetailActivity;
import com.duowan.makefriends.photo.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户相册详情页adapter
 */

public class PersonAlbumAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private View.OnClickListener onClickListener;
    private List<String> items= new ArrayList<>();
    /**
     * The page the pager last made primary, used to reset its zoom once another page takes over.
     */
    private View mCurView;
    /**
     * Starts at -1 so the first setPrimaryItem call, for any real position, always records its
     * page.
     */
    private int mCurPosition = -1 ;

    public PersonAlbumAdapter(Context context, LayoutInflater layoutInflater, View.OnClickListener onClickListener) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.onClickListener = onClickListener;
    }

    /**
     * The list is copied, and notifyDataSetChanged makes the pager ask getItemPosition about each
     * live page.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.ww_person_item_album, null);
        View photoRl = view.findViewById(R.id.rl_photo);
        ZoomImageView ivPhoto = (ZoomImageView) view.findViewById(R.id.iv_photo);
        // The photo view gets the full screen pixel size and is centred, so each image is laid out
        // over the whole display before zooming.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams photoLp = new RelativeLayout.LayoutParams(width, height);
        photoLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ivPhoto.setLayoutParams(photoLp);

        Image.load(items.get(position),ivPhoto);

        photoRl.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view);
        // The URL tag is what getItemPosition later uses to find this page in the new list.
        view.setTag(items.get(position));

        //点击照片关闭相册
        ivPhoto.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                Context context = view.getContext();
                // Only an album detail activity host is finished; under any other context the tap
                // does nothing.
                if(context instanceof PersonAlbumDetailActivity){
                    ((PersonAlbumDetailActivity)context).finish();
                }
            }
        });
        return view;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this repeatedly for the same page, so comparing positions limits the
        // reset to real page changes. For example, moving from page 2 to page 3 resets the zoom on
        // page 2's photo once.
        if (mCurPosition != position) {
            if (mCurView != null){
                ZoomImageView ivPhoto = (ZoomImageView) mCurView.findViewById(R.id.iv_photo);
                if(ivPhoto != null){
                    ivPhoto.reset();
                }
            }
            mCurPosition = position;
            mCurView = (View) object;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view != null && view == (View) object;
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        // Example: a page tagged "b" with items now a, b, c reports 1 and is kept. If "b" was
        // removed, POSITION_NONE makes the pager destroy and rebuild that slot. With duplicate
        // URLs, the first match wins.
        int index = items.indexOf(view.getTag());
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

}
