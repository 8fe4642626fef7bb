/*
 * Pluggable view source for TimeElapseRecyclerView: its adapter creates holders per view type here
 * and binds each shown item through bindViewHolder.
 */
package com.garvato.core.playtogether.anchor.timeelapse;

import android.view.ViewGroup;

/**
 * 用于创建ViewHolder和数据绑定View
 */
public abstract class TimeElapseItemViewFactory {

    /**
     * A null return makes the adapter fall back to an empty placeholder holder.
     */
    public abstract TimeElapseViewHolder createViewHolder(ViewGroup parent, int viewType);

    /**
     * 该方法中传入的model必定是 TimeElapseItem的子类
     */
    public abstract void bindViewHolder(TimeElapseViewHolder timeItemViewHolder, TimeElapseItem model, int viewType);
}
