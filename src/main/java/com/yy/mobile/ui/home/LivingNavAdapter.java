/*
 * Adapter for the live navigation grid. setData copies targets into an internal list, and getView
 * binds each target's picture and name into a recycled row.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.garvato.core.live.livenav.LiveNavTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播导航Adapter
 */
public class LivingNavAdapter extends BaseAdapter {

    /**
     * 存放数据
     */
    private List<LiveNavTarget> mNavNameList = new ArrayList<LiveNavTarget>();
    /**
     * Used in getView to inflate each row.
     */
    private Context context;

    public LivingNavAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置所有栏目的集合。
     */
    public void setData(List<LiveNavTarget> newDatas) {
        // The list is replaced in place, and a null argument throws from addAll. Observers are not
        // notified, so the attached view updates only on its next layout or after
        // notifyDataSetChanged.
        mNavNameList.clear();
        mNavNameList.addAll(newDatas);
    }

    @Override
    public int getCount() {
        return mNavNameList == null ? 0 : mNavNameList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null and an id of 0, so callers must index into their own data rather
        // than asking the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Rows are inflated once and their child views are cached in a ViewHolder tag; recycled
        // rows reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.living_nav_item, parent, false);
            vh = new ViewHolder();
            vh.mTextName = (TextView) convertView.findViewById(R.id.nav_text);
            vh.mImgIcon = (ImageView) convertView.findViewById(R.id.nav_img_dot);
            vh.mNavIcon = (RecycleImageView) convertView.findViewById(R.id.nav_icon);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Loads the target's picture into the row icon, with icon_living_nav_others as the
        // fallback drawable.
        ImageLoader.loadImage(mNavNameList.get(position).getPic(), vh.mNavIcon, ImageOptions.getDefault(), R.drawable.icon_living_nav_others);
        vh.mTextName.setText(mNavNameList.get(position).name);
        return convertView;
    }

    static class ViewHolder {
        private ImageView mImgIcon;
        private TextView mTextName;
        private RecycleImageView mNavIcon;
    }

}
