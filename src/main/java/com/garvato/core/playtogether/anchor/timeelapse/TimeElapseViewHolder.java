/*
 * Base holder for TimeElapseRecyclerView rows; the list calls bindData on each tick for rows
 * tagged with their holder.
 */
package com.garvato.core.playtogether.anchor.timeelapse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 时间逐渐减少的View Holder
 * 用于TimeElapseRecyclerView中展示时间数据
 */

public abstract class TimeElapseViewHolder extends RecyclerView.ViewHolder {

    public TimeElapseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 承载ui时间的填充
     */
    public abstract void bindData(TimeElapseItem view);
}
