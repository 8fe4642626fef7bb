/*
 * Pages a list of image strings for a ViewPager, one full-screen zoomable picture per page. Each
 * page view is tagged with its string, and both the tap callbacks and getItemPosition look that
 * tag up in the current list. Because of this, indexes stay right after setImages or removeImage
 * change the list and call notifyDataSetChanged. setPrimaryItem remembers the shown page and
 * resets the previous page's image when the shown page changes.
 */
package com.duowan.makefriends.framework.ui.widget.picturepreview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.image.Images;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewAdapter extends PagerAdapter {
    /**
     * Holds the adapter's own copy of the strings, so changes to a caller's list later have no
     * effect here.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Starts at -1, so the first setPrimaryItem call always records a page.
     */
    private int primaryPosition = -1;
    private View primaryView;
    private LayoutInflater inflater;
    OnViewClickListener clickListener;
    private Context context;

    public PicturePreviewAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setImages(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored; otherwise notifyDataSetChanged makes the pager re-ask
     * getItemPosition for every live page.
     */
    public void removeImage(int position){
        if(position >= images.size() || position < 0){
            return;
        }
        images.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View root = inflater.inflate(R.layout.fw_picture_preview_item, null);
        View rl_photo = root.findViewById(R.id.rl_photo);
        ZoomImageView iv_photo = (ZoomImageView) root.findViewById(R.id.iv_photo);
        iv_photo.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The index is looked up from the page's tag at tap time, not from position, so it
                // follows removals; with duplicate strings the first match wins.
                if(clickListener != null) clickListener.onClick(images.indexOf(root.getTag()));
            }
        });
        // The image view is sized to the full screen in pixels and centered in its page.
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        iv_photo.setLayoutParams(lp);

        Images.with(context).load(images.get(position)).into(iv_photo);
        rl_photo.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        container.addView(root);
        // The tag is what getItemPosition and the tap callbacks use to find this page's current
        // index.
        root.setTag(images.get(position));
        return root;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, final int position, Object object) {
        // Runs only when the shown page changes: the previously shown page gets its tap listener
        // set again and its image reset before the new page is stored.
        if(primaryPosition != position){
            if(primaryView != null){
                final View pageView = primaryView;
                ZoomImageView iv_photo = (ZoomImageView) primaryView.findViewById(R.id.iv_photo);
                iv_photo.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        if(clickListener != null) clickListener.onClick(images.indexOf(pageView.getTag()));
                    }
                });
                if(iv_photo != null) iv_photo.reset();
            }
            primaryPosition = position;
            primaryView = (View) object;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view != null && view == (View) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with the list [a,b,c], removeImage(1) leaves [a,c]; the page tagged b gets
        // POSITION_NONE and is destroyed, and page c reports 1 and moves there.
        int index = images.indexOf(((View) object).getTag());
        if(index == -1) return POSITION_NONE;
        return index;
    }

    public void setOnViewClickListener(OnViewClickListener clickListener){
        this.clickListener = clickListener;
    }
}
