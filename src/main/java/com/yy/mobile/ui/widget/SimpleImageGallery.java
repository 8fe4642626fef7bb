/*
 * An auto-scrolling gallery of BannerInfo images built on one SimpleImageAdapter. Each data change
 * pauses auto-scroll, updates the adapter, sets it on the gallery again and restarts auto-scroll.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.ui.widget.banner.AdGallery;
import com.garvato.core.live.gson.BannerInfo;

import java.util.List;

public class SimpleImageGallery extends AdGallery {
    private SimpleImageAdapter mAdapter;

    public SimpleImageGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAdapter = new SimpleImageAdapter(context);
    }

    public SimpleImageGallery(Context context) {
        super(context);
        mAdapter = new SimpleImageAdapter(context);
    }

    public SimpleImageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new SimpleImageAdapter(context);
    }

    public void setData(List<BannerInfo> data) {
        stopAutoScroll();
        mAdapter.setData(data);
        // Setting the adapter again makes the gallery rebuild its views from the updated data.
        setAdapter(mAdapter);
        startAutoScroll();
    }

    public void addData(List<BannerInfo> data) {
        stopAutoScroll();
        mAdapter.addData(data);
        setAdapter(mAdapter);
        startAutoScroll();
    }

    public List getData() {
        return mAdapter.getData();
    }

    public BannerInfo getItemInfo(int position) {
        List<BannerInfo> data = getData();
        if (data.size() <= 0) {
            return null;
        }
        // Positions wrap around the list, e.g. 7 with 3 banners gives index 1; an empty list
        // returns null above.
        position = position % data.size();
        BannerInfo data_item = data.get(position);
        return data_item;
    }
}
