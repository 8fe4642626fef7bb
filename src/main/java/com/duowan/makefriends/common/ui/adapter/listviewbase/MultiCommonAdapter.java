package com.duowan.makefriends.common.ui.adapter.listviewbase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter whose rows use one layout per view type: subclasses give getItemViewType /
 * getViewTypeCount and the layout of each type, and fill a row in convert.
 */
public abstract class MultiCommonAdapter<T> extends CommonAdapter<T> {

    public MultiCommonAdapter(Context context, List<T> datas) {
        super(context, datas, 0);
    }

    public abstract int getLayoutByViewType(int viewType);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getLayoutByViewType(getItemViewType(position));
        // A recycled row is reused only when it was made for the same layout.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
