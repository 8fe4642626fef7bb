/*
 * Binding, in ButterKnife's generated form, for PersonAddLabelTipDialog. It finds the confirm
 * view, assigns it to the dialog and forwards its debounced clicks to the dialog's onClick. unbind
 * clears the field and the listener and may run only once.
 */
package com.duowan.makefriends.person.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PersonAddLabelTipDialog_ViewBinding<T extends PersonAddLabelTipDialog> implements Unbinder {
    protected T target;

    private View confirmView;

    @UiThread
    public PersonAddLabelTipDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the confirm id.
        view = Utils.findRequiredView(source, R.id.tv_positive, "field 'confirm' and method 'onClick'");
        target.confirm = Utils.castView(view, R.id.tv_positive, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.confirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
