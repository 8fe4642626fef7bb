/*
 * Defines one plugin page: show and dismiss callbacks, a click listener, a switch for lower-level
 * notifications, and per-position view creation.
 */
package com.duowan.makefriends.room.plugin;

import android.view.ViewGroup;

public interface PluginItem {
    void onShow();

    void onDismiss();

    void setItemClickListener(PluginsAdapter.ItemClickListener itemClickListener);

    // 设置接收底层通知的开关
    void setReceiveEnable(boolean enable);

    Object instantiateItem(ViewGroup view, int position, boolean isScrolling);
}
