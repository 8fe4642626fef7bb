/*
 * Binds GameRankSelectView's two views. The constructor finds the RecyclerView game_select_list
 * and the view game_select_outside in the source and assigns them to the target's fields. unbind
 * nulls those fields and the target reference.
 */
package com.duowan.makefriends.pkrank.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class GameRankSelectView_ViewBinding<T extends GameRankSelectView> implements Unbinder {
    protected T target;

    @UiThread
    public GameRankSelectView_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_select_list, "field 'mRecyclerView'", RecyclerView.class);
        // Only checks that the view exists, with no type check, since mOutsideArea is a plain
        // View.
        target.mOutsideArea = Utils.findRequiredView(source, R.id.game_select_outside, "field 'mOutsideArea'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because the first call nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerView = null;
        target.mOutsideArea = null;
        this.target = null;
    }
}
