package com.yy.mobile.ui.common.baselist;

/** The view holder of one row of a module list (a BaseListItem's views). */
public interface ItemHolder {
}
