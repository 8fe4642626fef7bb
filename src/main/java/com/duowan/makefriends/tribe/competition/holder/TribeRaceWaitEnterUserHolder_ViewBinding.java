/*
 * Finds the portrait and name views in the row by id for TribeRaceWaitEnterUserHolder and releases
 * them in unbind, which throws if called a second time.
 */
package com.duowan.makefriends.tribe.competition.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class TribeRaceWaitEnterUserHolder_ViewBinding<T extends TribeRaceWaitEnterUserHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TribeRaceWaitEnterUserHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Other ids in the shared layout, such as join_no_person, stay unbound here; only these
        // two must exist.
        target.tribeMemberPortrait = Utils.findRequiredViewAsType(source, R.id.tribe_member_portrait, "field 'tribeMemberPortrait'", PersonCircleImageView.class);
        target.tribeMemberName = Utils.findRequiredViewAsType(source, R.id.tribe_member_name, "field 'tribeMemberName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target and nulling the field before clearing the views is what makes a second
        // call hit the exception.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tribeMemberPortrait = null;
        target.tribeMemberName = null;
    }
}
