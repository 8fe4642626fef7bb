/*
 * Binds MsgGreetActivity's two annotated view fields by looking up required views of the expected
 * types in the given source view. unbind clears the fields and the target reference, so the
 * binding can be released only once.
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

public class MsgGreetActivity_ViewBinding<T extends MsgGreetActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MsgGreetActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.greetEmptyView = Utils.findRequiredViewAsType(source, R.id.greet_empty_view, "field 'greetEmptyView'", EmptyView.class);
        target.greetListRv = Utils.findRequiredViewAsType(source, R.id.greet_list_rv, "field 'greetListRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.greetEmptyView = null;
        target.greetListRv = null;

        // Dropping the reference lets the activity be collected and marks this binding as used.
        this.target = null;
    }
}
