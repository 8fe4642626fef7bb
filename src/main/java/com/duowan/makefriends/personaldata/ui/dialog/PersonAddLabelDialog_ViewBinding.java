/*
 * Connects PersonAddLabelDialog to its views. It looks up the cancel and confirm text views and
 * the label field under the given root and stores them in the dialog's fields. Clicks on the two
 * text views go to onCancelClick and onConfirmClick through DebouncingOnClickListener instances.
 * The found views are kept so that unbind can remove their listeners.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.personaldata.R;

public class PersonAddLabelDialog_ViewBinding implements Unbinder {
    private PersonAddLabelDialog target;

    private View cancelView;
    private View confirmView;
    @UiThread
    public PersonAddLabelDialog_ViewBinding(final PersonAddLabelDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // a TextView; the quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_negative, "field 'cancel' and method 'onCancelClick'");
        target.cancel = Utils.castView(view, R.id.tv_negative, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_positive, "field 'confirm' and method 'onConfirmClick'");
        target.confirm = Utils.castView(view, R.id.tv_positive, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick(p0);
            }
        });

        target.label = Utils.findRequiredViewAsType(source, R.id.edit_label, "field 'label'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonAddLabelDialog target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.confirm = null;
        target.label = null;

        // Removing the click listeners stops later clicks from reaching the dialog after its
        // fields were nulled.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
