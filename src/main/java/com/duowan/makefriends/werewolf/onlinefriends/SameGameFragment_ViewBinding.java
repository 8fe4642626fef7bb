/*
 * Binds SameGameFragment's three view fields: the constructor looks up the list, empty view and
 * refresh layout by id in the inflated view and assigns them to the target. unbind nulls those
 * fields and the stored target, so the target no longer holds the views after the fragment's view
 * is gone.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFPullDownRefreshView;
import com.duowan.makefriends.common.ui.widget.EmptyView;

public class SameGameFragment_ViewBinding<T extends SameGameFragment> implements Unbinder {


    @UiThread
    public SameGameFragment_ViewBinding(T target, View source) {
        // Kept so unbind can later clear the same fragment's fields.
        this.target = target;

        // ButterKnife's required lookup fails with an exception naming the field when the id is
        // missing from the layout or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_empty, "field 'emptyView'", EmptyView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_refresh, "field 'refreshLayout'", MFPullDownRefreshView.class);


    }

    /**
     * Clears the bound fields of the target.
     *
     * @throws IllegalStateException If called more than once.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.emptyView = null;
        target.refreshLayout = null;

        // Nulling the target is what makes the check at the top of unbind reject a second call.
        target = null;
    }

    /**
     * The target for this binder, cleared by {@link #unbind}.
     */
    protected T target;

}
