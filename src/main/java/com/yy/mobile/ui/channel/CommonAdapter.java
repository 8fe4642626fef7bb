/*
 * Keeps its own list of rows and leaves the row views to subclasses. getView makes a new view only
 * when the list offers none to recycle. It then always has setItem bind the position into that
 * view.
 */
package com.yy.mobile.ui.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of T: subclasses make a row view (createConverView) and fill it for
 * a position (setItem); setData replaces the list and redraws.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final List<T> mData = new ArrayList<>();

    public CommonAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        // The caller's elements are copied into mData, so later changes to the caller's list reach
        // the adapter only through another setData call. A null list just empties the adapter.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView still holds the previous row's contents, so setItem must set
        // every field it shows.
        if (convertView == null) {
            convertView = createConverView(parent);
        }
        setItem(position, convertView, parent);
        return convertView;
    }

    public abstract View createConverView(ViewGroup parent);

    public abstract void setItem(int position, View convertView, ViewGroup parent);
}
