/*
 * Binds TribeRaceInviteItemHolder's six view fields from the row view and routes taps on the
 * invite button to its onClick. The button view is also kept in btnTribeInviteView so unbind can
 * detach the listener; unbind nulls every field and may run only once.
 */
package com.duowan.makefriends.tribe.competition.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class TribeRaceInviteItemHolder_ViewBinding<T extends TribeRaceInviteItemHolder> implements Unbinder {
    protected T target;

    private View btnTribeInviteView;

    @UiThread
    public TribeRaceInviteItemHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.tribeInvitePortrait = Utils.findRequiredViewAsType(source, R.id.tribe_invite_portrait, "field 'tribeInvitePortrait'", PersonCircleImageView.class);
        target.userStatus = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'userStatus'", ImageView.class);
        // The button is looked up once as a plain View, then cast to Button for the field, and the
        // same view carries the click listener; the description names both uses for the error
        // raised if the id is missing.
        btnTribeInviteView = Utils.findRequiredView(source, R.id.btn_tribe_invite, "field 'btnTribeInvite' and method 'onClick'");
        target.btnTribeInvite = Utils.castView(btnTribeInviteView, R.id.btn_tribe_invite, "field 'btnTribeInvite'", Button.class);
        // DebouncingOnClickListener drops further clicks until a reset posted to the main thread
        // runs, which sits in front of the holder's own one-second lock.
        btnTribeInviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.tribeName = Utils.findRequiredViewAsType(source, R.id.tribe_name, "field 'tribeName'", TextView.class);
        target.tribeGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tribe_group_member_count, "field 'tribeGroupMemberCount'", TextView.class);
        target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // target is nulled before the fields, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tribeInvitePortrait = null;
        target.userStatus = null;
        target.btnTribeInvite = null;
        target.tribeName = null;
        target.tribeGroupMemberCount = null;
        target.viewLineBottom = null;

        // Removing the listener drops its reference to target, so the detached view no longer
        // calls back into the holder.
        btnTribeInviteView.setOnClickListener(null);
        btnTribeInviteView = null;
    }
}
