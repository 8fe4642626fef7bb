/*
 * Wires the activity's annotated views and its third-party share click to the inflated layout, and
 * clears them all again on unbind.
 */
package com.duowan.makefriends.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class TribeInviteFriendsActivity_ViewBinding<T extends TribeInviteFriendsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the share button.
   */
  private View view2131494351;

  @UiThread
  public TribeInviteFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mMfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mMfTitle'", MFTitle.class);
    target.mListInviteFriends = Utils.findRequiredViewAsType(source, R.id.list_invite_friends, "field 'mListInviteFriends'", RecyclerView.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.invite_friend_third_party, "method 'shareMyTribe'");
    view2131494351 = view;
    // The debouncing listener drops rapid repeat taps before it calls shareMyTribe.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareMyTribe();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMfTitle = null;
    target.mListInviteFriends = null;
    target.flEmpty = null;

    view2131494351.setOnClickListener(null);
    view2131494351 = null;

    this.target = null;
  }
}
