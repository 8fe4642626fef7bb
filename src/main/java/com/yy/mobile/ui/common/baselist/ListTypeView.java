/*
 * Contract for a module's row view: build the row View, wrap it in a ListViewHolder, then bind an
 * ItemTypeData into that holder. Extra arguments travel as varargs.
 */
package com.yy.mobile.ui.common.baselist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 每个module的型库
 */
public interface ListTypeView {

    ListViewHolder createViewHolder(Context context, View itemView, Object... addedObjs);

    View createView(Context context, ViewGroup viewGroup);

    void bindView(Context context, ListViewHolder viewHolder, ItemTypeData itemTypeData, Object... addedObjs);

}
