/*
 * Connects PersonAddLabelTipDialog to its confirm view. The constructor finds tv_positive under
 * the root, stores it as confirm and keeps it in confirmView. Its clicks go to onClick through a
 * DebouncingOnClickListener. unbind undoes this and may run once.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.personaldata.R;

public class PersonAddLabelTipDialog_ViewBinding implements Unbinder {
    private PersonAddLabelTipDialog target;

    private View confirmView;

    @UiThread
    public PersonAddLabelTipDialog_ViewBinding(final PersonAddLabelTipDialog target, View source) {
        this.target = target;
        View view;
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

    @Override
    @CallSuper
    public void unbind() {
        PersonAddLabelTipDialog target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm = null;

        // The listener is removed so that a click after unbinding cannot call onClick on the
        // released dialog.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
