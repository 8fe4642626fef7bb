/*
 * Looks up the card image and name views by id in the item view and assigns them to the holder's
 * fields, then clears those fields again on unbind.
 */
package com.duowan.makefriends.werewolf.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class RewardDialogHolder_ViewBinding<T extends RewardDialogHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RewardDialogHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the view is missing or is not of the
        // expected type.
        target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'cardImage'", ImageView.class);
        target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is set to null at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cardImage = null;
        target.cardName = null;

        this.target = null;
    }
}
