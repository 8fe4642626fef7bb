/*
 * ButterKnife view binding for RecentlyPlayActivity. It finds the list and the title view by id
 * and stores them in the activity's fields.
 */
package com.duowan.makefriends.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class RecentlyPlayActivity_ViewBinding<T extends RecentlyPlayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RecentlyPlayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either view is missing from the layout or has a
        // different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recently_play_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Clearing the target makes a second unbind throw instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerView = null;
        target.mfTitle = null;

        this.target = null;
    }
}
