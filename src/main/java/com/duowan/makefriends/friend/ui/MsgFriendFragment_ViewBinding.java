/*
 * Connects MsgFriendFragment to its layout. The constructor fills all seven of its view fields
 * from the root view and makes taps on search_layout call onViewClicked. unbind may run only once;
 * it nulls those fields and removes the click listener.
 */
package com.duowan.makefriends.friend.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.friend.R;
import com.duowan.makefriends.friend.ui.widget.CustomMFPullDownRefreshView;

import me.yokeyword.indexablerv.IndexableLayout;

public class MsgFriendFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value marks the bindings as already cleared.
     */
    private MsgFriendFragment target;
    /**
     * The same view as target.searchLayout, kept here so unbind can still remove its listener
     * after that field has been nulled.
     */
    private View searchLayoutView;

    @UiThread
    public MsgFriendFragment_ViewBinding(final MsgFriendFragment target, View source) {

        this.target = target;
        target.friendEmptyView = Utils.findRequiredViewAsType(source, R.id.friend_empty_view, "field 'friendEmptyView'", EmptyView.class);
        target.etMainInput = Utils.findRequiredViewAsType(source, R.id.et_main_input, "field 'etMainInput'", TextView.class);

        View view;
        // search_layout is both a field and a click target, so it is looked up once as a plain
        // View and then cast. castView throws if the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
        target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
        searchLayoutView = view;
        // Debounced, so quick repeated taps don't open several search pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.friendIndexableLayout = Utils.findRequiredViewAsType(source, R.id.friend_indexable_layout, "field 'friendIndexableLayout'", IndexableLayout.class);
        target.friendRefreshSrl = Utils.findRequiredViewAsType(source, R.id.friend_refresh_srl, "field 'friendRefreshSrl'", CustomMFPullDownRefreshView.class);
        target.friendTipView = Utils.findRequiredViewAsType(source, R.id.friend_tip_view, "field 'friendTipView'", TextView.class);
        // Declared as a plain View, so no type check is made beyond the lookup.
        target.friendShowContainer = Utils.findRequiredView(source, R.id.ll_friend_show_container, "field 'friendShowContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgFriendFragment target = this.target;
        // A second unbind throws instead of nulling fields of a fragment that was already
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.friendEmptyView = null;
        target.etMainInput = null;
        target.searchLayout = null;
        target.friendIndexableLayout = null;
        target.friendRefreshSrl = null;
        target.friendTipView = null;
        target.friendShowContainer = null;

        // The listener is removed through the kept view, because target.searchLayout was just set
        // to null.
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
    }

}
