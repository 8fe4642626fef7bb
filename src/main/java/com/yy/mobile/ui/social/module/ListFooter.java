package com.yy.mobile.ui.social.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.ui.common.baselist.ListTypeView;
import com.yy.mobile.ui.common.baselist.ListViewHolder;
import com.yy.mobile.ui.common.baselist.ItemTypeData;

/**
 * Static footer row. It has no data and no clicks, so binding does nothing.
 */
public class ListFooter implements ListTypeView {

    /**
     * 创建Item视图
     *
     * @param context     上下文
     * @param parent      父视图
     * @return View
     */
    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_near_by_live_footer, parent, false);
    }

    /**
     * 创建Item视图的ViewHolder，用于findViewById初始化视图等
     *
     * @param context     上下文
     * @param view        createView创建好的视图
     * @param extraParams 其他参数，例如位置信息等
     * @return ListViewHolder
     */
    @Override
    public ListViewHolder createViewHolder(Context context, View view, Object... extraParams) {
        // The holder keeps only the root view, and bindViewHolder never reads it.
        ViewHolder holder = new ViewHolder();
        holder.view = view;
        return holder;
    }

    /**
     * 数据绑定
     *
     * @param context     上下文
     * @param viewHolder  createViewHolder创建好的View holder
     * @param item        数据项
     * @param extraParams 其他参数，例如位置信息等
     */
    @Override
    public void bindView(Context context, ListViewHolder viewHolder, ItemTypeData item, Object... extraParams) {

    }

    /**
     * Exists only to satisfy the ListViewHolder contract for the footer.
     */
    private static class ViewHolder implements ListViewHolder {
        View view;
    }
}
