/*
 * Wires TribeRaceInviteMemberDialog to its layout: the constructor looks up each required view,
 * stores it in the target's fields and routes both the invite button and the close view to
 * target.onClick through debounced listeners. unbind reverses this by clearing the fields and
 * detaching both listeners, and refuses a second call.
 */
package com.duowan.makefriends.tribe.competition.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeRaceInviteMemberDialog_ViewBinding<T extends TribeRaceInviteMemberDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the invite button's click listener.
   */
  private View view2131498267;

  private View view2131498263;

  @UiThread
  public TribeRaceInviteMemberDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tribeInviteFriendsRecycler = Utils.findRequiredViewAsType(source, R.id.tribe_invite_friends_recycler, "field 'tribeInviteFriendsRecycler'", RecyclerView.class);
    // The lookup fails with this description if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_invite_friends, "field 'btnInviteFriends' and method 'onClick'");
    target.btnInviteFriends = Utils.castView(view, R.id.btn_invite_friends, "field 'btnInviteFriends'", Button.class);
    view2131498267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tribeNoEnoughMemberTip = Utils.findRequiredViewAsType(source, R.id.tribe_no_enough_member_tip, "field 'tribeNoEnoughMemberTip'", TextView.class);
    target.llNoEnoughMemberContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_enough_member_container, "field 'llNoEnoughMemberContainer'", LinearLayout.class);
    // The close view is looked up only to attach a click listener; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.tribe_invite_close, "method 'onClick'");
    view2131498263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tribeInviteFriendsRecycler = null;
    target.btnInviteFriends = null;
    target.tribeNoEnoughMemberTip = null;
    target.llNoEnoughMemberContainer = null;

    // Detaching the listeners drops their references to the target.
    view2131498267.setOnClickListener(null);
    view2131498267 = null;
    view2131498263.setOnClickListener(null);
    view2131498263 = null;

    // Clearing target marks these bindings as released.
    this.target = null;
  }
}
