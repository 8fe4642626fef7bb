/*
 * Connects FriendSearchFragment to its layout. The constructor fills emptyTipView and
 * searchFriendList from the root view, and routes taps on the search and cancel buttons to
 * onSearchBtnClick and onSearchCancleBtnClick. unbind reverses this once: it nulls the two fields
 * and removes both click listeners.
 */
package com.duowan.makefriends.friend.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.friend.R;

public class FriendSearchFragment_ViewBinding implements Unbinder {
    private FriendSearchFragment target;

    /**
     * Kept only so unbind can detach the listeners set on these views.
     */
    private View searchView;
    private View searchCancelView;

    @UiThread
    public FriendSearchFragment_ViewBinding(final FriendSearchFragment target, View source) {
        this.target = target;

        View view;
        target.emptyTipView = Utils.findRequiredView(source, R.id.tv_empty_tip, "field 'emptyTipView'");
        target.searchFriendList = Utils.findRequiredViewAsType(source, R.id.rv_search_friend, "field 'searchFriendList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearchBtnClick'");
        searchView = view;
        // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap
        // doesn't run the search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onSearchCancleBtnClick'");
        searchCancelView = view;
        // Debounced as well, so a quick double tap on cancel doesn't pop more than one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchCancleBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendSearchFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyTipView = null;
        target.searchFriendList = null;

        searchView.setOnClickListener(null);
        searchView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
    }
}
