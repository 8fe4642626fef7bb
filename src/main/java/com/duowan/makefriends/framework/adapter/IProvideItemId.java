/*
 * Implemented by adapter data and view holders to report their item view id.
 */
package com.duowan.makefriends.framework.adapter;

public interface IProvideItemId {

    int getItemViewId();
}
