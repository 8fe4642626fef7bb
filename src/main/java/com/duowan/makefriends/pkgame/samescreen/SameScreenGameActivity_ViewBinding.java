/*
 * Binds the activity's loading view field and wires the exit button to onExit. The click goes
 * through a debouncing listener, so rapid repeated taps do not open several exit dialogs. unbind
 * clears the field and the listener, and it may run only once.
 */
package com.duowan.makefriends.pkgame.samescreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.samescreen.costomview.SameScreenLoadingView;

public class SameScreenGameActivity_ViewBinding<T extends SameScreenGameActivity> implements Unbinder {
    protected T target;

    private View exitView;

    @UiThread
    public SameScreenGameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the layout has no loading_view of the expected type.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", SameScreenLoadingView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.exit, "method 'onExit'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingView = null;

        exitView.setOnClickListener(null);
        exitView = null;

        this.target = null;
    }
}
