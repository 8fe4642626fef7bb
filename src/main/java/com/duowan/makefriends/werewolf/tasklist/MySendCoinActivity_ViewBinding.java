/*
 * Assigns `MySendCoinActivity`'s three view fields from the layout, with no click wiring. `unbind`
 * nulls those fields and the target.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class MySendCoinActivity_ViewBinding<T extends MySendCoinActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MySendCoinActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The string names the field in the error that is raised if the required view is absent or
        // of the wrong type.
        target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
        target.recyclerViewSendCoin = Utils.findRequiredViewAsType(source, R.id.recycler_view_send_coin, "field 'recyclerViewSendCoin'", RecyclerView.class);
        target.rlEmptyCoinList = Utils.findRequiredViewAsType(source, R.id.rl_empty_coin_list, "field 'rlEmptyCoinList'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling `unbind` a second time throws, because the first call cleared `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mfTitle = null;
        target.recyclerViewSendCoin = null;
        target.rlEmptyCoinList = null;

        this.target = null;
    }
}
