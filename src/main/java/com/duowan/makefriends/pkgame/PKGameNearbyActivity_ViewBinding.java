/*
 * Looks up three views under source by id and stores them in the activity's fields, then clears
 * them again on unbind. Utils.findRequiredViewAsType casts each view to the given class, and if
 * the id is missing it fails with the quoted field name in its message.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

/**
 * Binds the title, refresh layout and list fields of PKGameNearbyActivity. The target is held
 * until unbind() runs. unbind() nulls the fields and may run only once.
 */
public class PKGameNearbyActivity_ViewBinding<T extends PKGameNearbyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PKGameNearbyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() has already run, so a second call throws here instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mfTitle = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;

        // Nulling target last is what lets the guard above catch a repeated call.
        this.target = null;
    }
}
