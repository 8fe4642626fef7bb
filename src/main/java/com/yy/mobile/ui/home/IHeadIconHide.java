/*
 * Declares one callback that takes a drawer slide offset and the current item.
 */
package com.yy.mobile.ui.home;

public interface IHeadIconHide {
    void onDrawerSlide(float slideOffset, int currentItem);
}
