/*
 * Builds the gallery's image pages, each as wide as the screen, and requests images at that width
 * with a height of 250/750 of it. For more than one item it reports Integer.MAX_VALUE pages and
 * folds every position back into the list with modulo, so the gallery can scroll without end. For
 * type 1001 an item's thumb replaces its pic when present.
 */
package com.yy.mobile.ui.home.module;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.utils.ImageUtils;
import com.yy.mobile.ui.widget.banner.BannerAdapterBase;
import com.yy.mobile.util.CheckUtils;
import com.garvato.core.live.livedata.BannerInfo;

public class TopBannerAdapter<T> extends BannerAdapterBase<T> {
    private int width;
    private int height;
    private int type;

    public TopBannerAdapter(Context c) {
        super(c);
        fillSize();
    }

    private void fillSize() {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        // A 1080 px wide screen gives a height of 360, and both numbers go into the image request
        // URL.
        height = metric.widthPixels * 250 / 750;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (width < 0) {
            fillSize();
        }
        ViewHolder holder;
        // New views get a holder in their tag; recycled views reuse it.
        if (view == null) {
            view = new FuckPressRecycleImageView(mContext);
            ((FuckPressRecycleImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new Gallery.LayoutParams(width, Gallery.LayoutParams.MATCH_PARENT));
            holder = new ViewHolder();
            holder.imageview = (FuckPressRecycleImageView) view;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final T info = getItem(i);

        if (info != null && info instanceof BannerInfo) {
            String pic = ((BannerInfo) info).pic;
            if(type == 1001) {
                if (!CheckUtils.isEmpty(((BannerInfo) info).thumb)) {
                    pic = ((BannerInfo) info).thumb;
                }
            }
            // The query string asks for a thumbnail of the computed size, with the default
            // drawable passed alongside the URL.
            ImageUtils.loadCorpImageWithNineBg(holder.imageview,
                    pic + "?ips_thumbnail/4/0/w/" + width + "/h/" + height,
                    R.drawable.mobile_live_topic_default_bg);
        }
        return view;
    }

    public void setFromType(int type){
        this.type = type;
    }

    class ViewHolder {
        FuckPressRecycleImageView imageview;
    }

    @Override
    public int getCount() {
        // Zero or one item returns the real size, so a single banner does not scroll.
        return mList.size() <= 1 ? mList.size() : Integer.MAX_VALUE;
    }

    @Override
    public T getItem(int position) {
        // Returns null on an empty list; otherwise position 5 with 2 items gives index 1.
        return mList.size() == 0 ? null : mList.get(position % mList.size());
    }
}
