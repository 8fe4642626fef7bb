/*
 * Binds a HomeActEntrance's ivHomeAct image view to the view with id iv_home_act and sends taps on
 * it to the target's onClick through a debouncing listener. The constructor does the lookup and
 * wiring. unbind undoes that wiring and clears the target, so it may run only once.
 */
package com.duowan.makefriends.act.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class HomeActEntrance_ViewBinding<T extends HomeActEntrance> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can detach the click listener from the same view after the target's
     * field has been cleared.
     */
    private View homeActView;

    @UiThread
    public HomeActEntrance_ViewBinding(final T target, View view) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, and the description names
        // the field and method, so the binding never leaves ivHomeAct silently null.
        View view2 = Utils.findRequiredView(view, R.id.iv_home_act, "field 'ivHomeAct' and method 'onClick'");
        target.ivHomeAct = Utils.castView(view2, R.id.iv_home_act, "field 'ivHomeAct'", ImageView.class);
        this.homeActView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target means unbind has already run; a second call throws instead of touching
        // released views.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.ivHomeAct = null;
        this.homeActView.setOnClickListener(null);
        this.homeActView = null;
        this.target = null;
    }
}
