package com.yy.mobile.ui.common.baselist;

/**
 * viewHolder 缓存View
 */
public interface ListViewHolder {
}
