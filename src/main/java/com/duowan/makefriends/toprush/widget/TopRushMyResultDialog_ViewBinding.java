/*
 * Binds TopRushMyResultDialog's annotated fields to views in the inflated layout and routes clicks
 * from the result button and the close view to its onClick. The constructor fills the fields and
 * installs the listeners, and unbind reverses both. Unbind may run only once: a second call finds
 * target null and throws. The two view fields keep the click sources so that unbind can clear
 * their listeners.
 */
package com.duowan.makefriends.toprush.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TopRushMyResultDialog_ViewBinding<T extends TopRushMyResultDialog> implements Unbinder {
    protected T target;

    private View view2131495946;

    private View view2131495950;

    @UiThread
    public TopRushMyResultDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
        // field name appears in the message.
        target.mResultBgView = Utils.findRequiredViewAsType(source, R.id.top_rush_my_result_bg, "field 'mResultBgView'", ImageView.class);
        target.mResultTitleView = Utils.findRequiredViewAsType(source, R.id.top_rush_my_result_title, "field 'mResultTitleView'", TextView.class);
        target.mResultContentView = Utils.findRequiredViewAsType(source, R.id.top_rush_my_result_content, "field 'mResultContentView'", TextView.class);
        // The button is looked up once and serves both as the bound field and as a click source,
        // so the description names both uses.
        view = Utils.findRequiredView(source, R.id.top_rush_my_result_btn, "field 'mResultBtnView' and method 'onClick'");
        target.mResultBtnView = Utils.castView(view, R.id.top_rush_my_result_btn, "field 'mResultBtnView'", TextView.class);
        view2131495950 = view;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
        // a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_result_cancel_dialog, "method 'onClick'");
        view2131495946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The listeners capture target, so clearing the fields and listeners removes the views'
        // references to the dialog.
        target.mResultBgView = null;
        target.mResultTitleView = null;
        target.mResultContentView = null;
        target.mResultBtnView = null;

        view2131495950.setOnClickListener(null);
        view2131495950 = null;
        view2131495946.setOnClickListener(null);
        view2131495946 = null;

        this.target = null;
    }
}
