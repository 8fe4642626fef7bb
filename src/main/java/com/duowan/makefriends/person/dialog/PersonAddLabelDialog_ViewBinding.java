/*
 * Binding class, in ButterKnife's generated form, that ButterKnife.bind builds for
 * PersonAddLabelDialog. It looks up the two buttons and the edit field in the content view,
 * assigns them to the dialog's fields and routes both button clicks to the dialog's onClick.
 * unbind reverses this and may run once.
 */
package com.duowan.makefriends.person.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PersonAddLabelDialog_ViewBinding<T extends PersonAddLabelDialog> implements Unbinder {
    protected T target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public PersonAddLabelDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so the dialog's layout
        // must contain all three ids.
        view = Utils.findRequiredView(source, R.id.tv_negative, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.tv_negative, "field 'cancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops clicks that arrive before the main thread has moved past
        // the previous one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_positive, "field 'confirm' and method 'onClick'");
        target.confirm = Utils.castView(view, R.id.tv_positive, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.label = Utils.findRequiredViewAsType(source, R.id.edit_label, "field 'label'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, since target is set to null at the end of the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.cancel = null;
        target.confirm = null;
        target.label = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
