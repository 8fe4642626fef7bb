/*
 * Fills TopRushPlayingTitleBar's card array with the three card views in card1, card2, card3
 * order, so array index matches the title bar's fill order. unbind clears the array and throws if
 * it is called a second time.
 */
package com.duowan.makefriends.toprush.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TopRushPlayingTitleBar_ViewBinding<T extends TopRushPlayingTitleBar> implements Unbinder {
    protected T target;

    @UiThread
    public TopRushPlayingTitleBar_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing or is not an ImageView.
        target.topRushCardArray = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.top_rush_resurgence_card1, "field 'topRushCardArray'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.top_rush_resurgence_card2, "field 'topRushCardArray'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.top_rush_resurgence_card3, "field 'topRushCardArray'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topRushCardArray = null;

        this.target = null;
    }
}
