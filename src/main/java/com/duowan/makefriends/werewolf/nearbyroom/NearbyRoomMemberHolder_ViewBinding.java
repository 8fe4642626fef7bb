/*
 * Fills the holder's mSpace and mMemberPortrait from the row view, and unbind nulls them again.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.yy.mobile.image.CircleImageView;

public class NearbyRoomMemberHolder_ViewBinding<T extends NearbyRoomMemberHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyRoomMemberHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.member_space, "field 'mSpace'", Space.class);
    target.mMemberPortrait = Utils.findRequiredViewAsType(source, R.id.member_portrait, "field 'mMemberPortrait'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpace = null;
    target.mMemberPortrait = null;

    this.target = null;
  }
}
