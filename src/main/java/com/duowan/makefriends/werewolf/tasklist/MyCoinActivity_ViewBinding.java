/*
 * Connects `MyCoinActivity`'s annotated fields to views in the inflated layout. It routes clicks
 * on the quick button and on the free-coin area to `target.onClick` through debounced listeners.
 * `unbind` clears those fields, both listeners and the target.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class MyCoinActivity_ViewBinding<T extends MyCoinActivity> implements Unbinder {
    protected T target;

    private View quickGetAndResendView;
    private View freeRootView;

    @UiThread
    public MyCoinActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The string argument names the field in the error that is raised when the required view
        // is missing from the layout or has the wrong type.
        target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
        target.recyclerViewFreeCoin = Utils.findRequiredViewAsType(source, R.id.recycler_view_free_coin, "field 'recyclerViewFreeCoin'", RecyclerView.class);
        target.rlEmptyCoinList = Utils.findRequiredViewAsType(source, R.id.rl_empty_coin_list, "field 'rlEmptyCoinList'", RelativeLayout.class);
        target.myCoins = Utils.findRequiredViewAsType(source, R.id.iv_my_coins, "field 'myCoins'", TextView.class);
        View view;
        // This view is both a bound field and a click target, so it is looked up once, cast for
        // the field, and kept in `quickGetAndResendView` so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.quick_get_and_resend, "field 'quickGetAndResend' and method 'onClick'");
        target.quickGetAndResend = Utils.castView(view, R.id.quick_get_and_resend, "field 'quickGetAndResend'", ImageView.class);
        quickGetAndResendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // `fl_free_root` is only a click target with no field, so only the binding keeps a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.fl_free_root, "method 'onClick'");
        freeRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to `unbind` fails here, because the first call set `target` to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mfTitle = null;
        target.recyclerViewFreeCoin = null;
        target.rlEmptyCoinList = null;
        target.myCoins = null;
        target.quickGetAndResend = null;

        // Removing the listeners stops them from holding the activity through the anonymous
        // classes that capture `target`.
        quickGetAndResendView.setOnClickListener(null);
        quickGetAndResendView = null;
        freeRootView.setOnClickListener(null);
        freeRootView = null;

        this.target = null;
    }
}
