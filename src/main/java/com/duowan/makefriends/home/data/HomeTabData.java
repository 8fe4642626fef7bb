/*
 * Lists the three home tabs in declaration order: square, main and message. Each tab binds a
 * path-like name, a drawable resource, the HomeBaseFragment subclass to show, and a width and
 * height. The main tab in the middle is given 160 for both sizes, twice the 80 of the other two.
 */
package com.duowan.makefriends.home.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.home.HomeBaseFragment;
import com.duowan.makefriends.home.SquareFragment;
import com.duowan.makefriends.home.TransparentFragment;
import com.yy.mobile.main.MsgCenterFragment;

public enum HomeTabData {
    TAB_SQUARE("/HomeTab/square", R.drawable.ww_tab_square, SquareFragment.class, 80, 80),
    TAB_Main("/HomeTab/main", R.drawable.ww_tab_main_normal, TransparentFragment.class, 160, 160),
    TAB_MESSAGE("/HomeTab/message", R.drawable.ww_tab_im, MsgCenterFragment.class, 80, 80);

    private String mName;
    private int mDrawableId;
    /**
     * The bounded wildcard limits each tab's page to HomeBaseFragment subclasses.
     */
    private Class<? extends HomeBaseFragment> mFragmentCls;
    private int mWidth;
    private int mHeight;

    /**
     * Values are stored as given without checks.
     */
    HomeTabData(String colName, int resId, Class<? extends HomeBaseFragment> fragmentCls, int width, int height) {
        this.mName = colName;
        this.mDrawableId = resId;
        this.mFragmentCls = fragmentCls;
        this.mWidth = width;
        this.mHeight = height;
    }

    public String getName() {
        return mName;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public Class<? extends HomeBaseFragment> getFragmentCls() {
        return mFragmentCls;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
