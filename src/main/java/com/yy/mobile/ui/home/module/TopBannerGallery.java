/*
 * A gallery that owns a single TopBannerAdapter, created in each constructor, and passes banner
 * lists into it. setData and addData stop flipping, update the adapter and attach it again.
 */
package com.yy.mobile.ui.home.module;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.ui.widget.banner.AdGallery;
import com.garvato.core.live.livedata.BannerInfo;

import java.util.List;

public class TopBannerGallery extends AdGallery {

    private TopBannerAdapter mAdapter;

    public TopBannerGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAdapter = new TopBannerAdapter(context);
    }

    public TopBannerGallery(Context context) {
        super(context);
        mAdapter = new TopBannerAdapter(context);
    }

    public TopBannerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new TopBannerAdapter(context);
    }

    public void setData(List<BannerInfo> items,int type) {
        stopFlipping();
        // The type is set before the data so that views built after setAdapter use it.
        mAdapter.setFromType(type);
        mAdapter.setData(items);
        setAdapter(mAdapter);
    }

    public void addData(List<BannerInfo> items) {
        stopFlipping();
        mAdapter.addData(items);
        setAdapter(mAdapter);
        stopFlipping();
    }

    public List getData() {
        return mAdapter.getData();
    }

    public BannerInfo getItemInfo(int position) {
        List data = getData();
        if (data.size() <= 0) {
            return null;
        }
        // Positions wrap like the adapter's: position 5 with 2 items returns the item at index 1.
        return (BannerInfo) data.get(position % data.size());
    }
}
