/*
 * Binds three child views of a SingleResultView by resource id into its fields when constructed,
 * and clears them on unbind. Unbind may run only once; a second call throws.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class SingleResultView_ViewBinding<T extends SingleResultView> implements Unbinder {
    protected T target;

    @UiThread
    public SingleResultView_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source, and the two typed lookups
        // also fail on a view of the wrong class.
        target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
        target.mResultStarsView = Utils.findRequiredViewAsType(source, R.id.game_round_result, "field 'mResultStarsView'", ResultStarsView.class);
        target.mTip = Utils.findRequiredView(source, R.id.tip, "field 'mTip'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mGameNameTv = null;
        target.mResultStarsView = null;
        target.mTip = null;

        // Dropping target is what marks the binding as cleared for the check above.
        this.target = null;
    }
}
