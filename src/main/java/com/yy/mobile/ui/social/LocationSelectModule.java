/*
 * Supplies a list row for location selection: createView inflates the row layout, createViewHolder
 * caches its divider line and selection area, and bindView changes nothing for any item.
 */
package com.yy.mobile.ui.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.ui.common.baselist.ListViewHolder;
import com.yy.mobile.ui.common.baselist.ListTypeView;
import com.yy.mobile.ui.common.baselist.ItemTypeData;

public class LocationSelectModule implements ListTypeView{

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false keeps the inflated row unattached so the list can attach it itself, while
        // the parent still supplies the layout parameters.
        View locationSelectLayout = inflater.inflate(R.layout.layout_location_select_module, viewGroup, false);
        return locationSelectLayout;
    }

    @Override
    public ListViewHolder createViewHolder(Context context, View view, Object... extendParam) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.line = view.findViewById(R.id.v_space_line);
        viewHolder.select = view.findViewById(R.id.ll_location_select);
        return viewHolder;
    }

    @Override
    public void bindView(Context context, ListViewHolder holder, ItemTypeData item, Object... extendParam) {

    }

    /**
     * Both views are kept as plain View, so no cast is needed when they are stored.
     */
    private static class ViewHolder implements ListViewHolder {
        View line;
        View select;
    }
}
