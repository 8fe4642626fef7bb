/*
 * Base pager page that stores its position from setPosition and keeps a public selected flag, set
 * by onSelected and cleared by onUnSelected whatever the position argument. The restore, reset and
 * scroll-complete hooks are empty, so subclasses override only the ones they need.
 */
package com.yy.mobile.ui.widget.pager;

import android.os.Bundle;

import com.yy.mobile.ui.BaseLinkFragment;

public class IPagerFragment extends BaseLinkFragment implements PagerFragmentCallback {

    private int mPos = -1;
    public boolean selected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setPosition(int pos) {
        mPos = pos;
    }

    @Override
    public void onSelected(int pos) {
        selected = true;
    }

    @Override
    public void onUnSelected(int pos) {
        selected = false;
    }

    @Override
    public void onRestore() {

    }

    protected void onPagerReset() {
    }

    @Override
    public void onPageScrollComplete(int position) {

    }
}
