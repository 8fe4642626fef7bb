/*
 * Countdown entry; each tick the manager calls setRemainingSeconds(1), then drops it once
 * remaining seconds fall below zero.
 */
package com.garvato.core.playtogether.anchor.timeelapse;

public interface TimeElapseItem {

    int getRemainingSeconds();

    void setRemainingSeconds(int diff);

    /**
     * item对应的ViewHolder类型
     */
    int getItemViewType();

    /**
     * 获取数据模型的唯一ID
     */
    long getId();
}
