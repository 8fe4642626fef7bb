/*
 * Binds MsgEncounterActivity's two @BindView fields, encounterEmptyView and encounterListRv, from
 * the activity's view tree. unbind clears them again and may be called only once, because it nulls
 * target.
 */
package com.duowan.makefriends.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.EmptyView;

public class MsgEncounterActivity_ViewBinding<T extends MsgEncounterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MsgEncounterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name appears in that error.
        target.encounterEmptyView = Utils.findRequiredViewAsType(source, R.id.encounter_empty_view, "field 'encounterEmptyView'", EmptyView.class);
        target.encounterListRv = Utils.findRequiredViewAsType(source, R.id.encounter_list_rv, "field 'encounterListRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.encounterEmptyView = null;
        target.encounterListRv = null;

        // Clearing target marks this binding as used up for the check above.
        this.target = null;
    }
}
