/*
 * Shows one PhotoItemView page per entry of a JSON array of photo objects. Each page view is also
 * the key object the pager tracks for that position.
 */
package com.yy.mobile.ui.profile.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Pages of PhotoPagerActivity: one PhotoItemView per photo object ("pUrl") of the array.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private static final String TAG = "PhotoPagerAdapter";

    private final Context mContext;
    private final JSONArray mPhotos;

    public PhotoPagerAdapter(Context context, JSONArray photos) {
        mContext = context;
        mPhotos = photos;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages instead of failing.
        return mPhotos == null ? 0 : mPhotos.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoItemView itemView = new PhotoItemView(mContext);
        try {
            // A bad entry is only logged; the view is still added, so each position keeps a page.
            itemView.setData(mPhotos.getJSONObject(position));
        } catch (JSONException e) {
            Logger.error(TAG, e);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returned the view itself as the key.
        container.removeView((View) object);
    }
}
