/*
 * Looks up tribe_invite_title in the row view and stores it in TribeRaceInviteTitleHolder's field;
 * unbind clears it and works once.
 */
package com.duowan.makefriends.tribe.competition.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeRaceInviteTitleHolder_ViewBinding<T extends TribeRaceInviteTitleHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TribeRaceInviteTitleHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming
        // the quoted field in its message.
        target.tribeInviteTitle = Utils.findRequiredViewAsType(source, R.id.tribe_invite_title, "field 'tribeInviteTitle'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tribeInviteTitle = null;
    }
}
