/*
 * Contract for one page source in PluginsAdapter: it receives its data and click listener, follows
 * the dialog's show, dismiss and receive-enabled state, and builds its page view in
 * instantiateItem for a given page position.
 */
package com.duowan.makefriends.werewolf.plugin;

import android.view.ViewGroup;

import java.util.List;

public interface PluginItem<T> {

    void setDatas(List<T> datas);

    void setReceiveEnable(boolean isReceiveEnable);

    void setItemClickListener(PluginsAdapter.ItemClickListener itemClickListener);

    void onShow();

    void onDismiss();

    Object instantiateItem(ViewGroup container, int position, boolean isReceiveEnable);

}
