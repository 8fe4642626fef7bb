/*
 * A banner adapter whose views are full-size image views, each loading the thumb image of its
 * BannerInfo item.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.widget.banner.BaseBannerAdapter;
import com.garvato.core.live.gson.BannerInfo;

public class SimpleImageAdapter<T> extends BaseBannerAdapter<T> {

    public SimpleImageAdapter(Context context) {
        super(context);
    }

    class ViewHolder {
        RecycleImageView imageview;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new view is a center-cropped RecycleImageView filling the gallery slot, with its
        // holder stored as the tag; a recycled view hands its holder back through that tag.
        if (convertView == null) {
            RecycleImageView imageView = new RecycleImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new Gallery.LayoutParams(
                    Gallery.LayoutParams.MATCH_PARENT,
                    Gallery.LayoutParams.MATCH_PARENT));

            holder = new ViewHolder();
            holder.imageview = imageView;

            imageView.setTag(holder);
            convertView = imageView;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object object = (Object) getItem(position);
        // Null items or items that aren't BannerInfo start no load, so a recycled view keeps the
        // image it last showed.
        if (object != null && object instanceof BannerInfo) {
            BannerInfo bannerInfo = (BannerInfo) object;
            // Loads the thumb with default options, passing the default banner drawable resource.
            ImageLoader.loadImage(bannerInfo.thumb, holder.imageview, ImageOptions.defaultOptions(), R.drawable.default_banner_drawable);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Counts the base adapter's mData directly.
        return mData.size();
    }
}
