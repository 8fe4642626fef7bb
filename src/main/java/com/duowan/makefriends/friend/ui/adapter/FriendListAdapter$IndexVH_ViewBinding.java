/*
 * Binds the section-header holder's single text field to the view with the section id, and clears
 * it on unbind. As with the row binding, a second unbind throws because the holder reference is
 * already null.
 */
package com.duowan.makefriends.friend.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.friend.R;

public class FriendListAdapter$IndexVH_ViewBinding implements Unbinder {
  private FriendListAdapter.IndexVH target;

  @UiThread
  public FriendListAdapter$IndexVH_ViewBinding(FriendListAdapter.IndexVH target, View source) {
    this.target = target;

    // Binding fails right here if the header layout lacks this id or the view is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_friend_section, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListAdapter.IndexVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
