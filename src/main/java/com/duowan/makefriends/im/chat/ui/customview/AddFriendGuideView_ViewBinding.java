/*
 * Binds AddFriendGuideView's two annotated view fields from the inflated layout and clears them on
 * unbind. The constructor looks up each id in source and fails if a view is missing or has the
 * wrong type. unbind may run only once: the second call finds target already null and throws.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.im.R;

public class AddFriendGuideView_ViewBinding implements Unbinder {
  private AddFriendGuideView target;

  @UiThread
  public AddFriendGuideView_ViewBinding(AddFriendGuideView target, View source) {
    this.target = target;

    target.llAddFriend = Utils.findRequiredViewAsType(source, R.id.ll_add_friend, "field 'llAddFriend'", RelativeLayout.class);
    target.btnAddFriendWaiting = Utils.findRequiredViewAsType(source, R.id.btn_add_friend_waiting, "field 'btnAddFriendWaiting'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendGuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddFriend = null;
    target.btnAddFriendWaiting = null;
  }
}
