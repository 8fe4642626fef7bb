/*
 * Wires a friend-row holder's four view fields to child views found by id in the row view, and
 * clears them again on unbind. ButterKnife.bind in the ContentVH constructor reaches this class by
 * its naming convention. unbind nulls the same fields and drops the holder reference, so a second
 * unbind call throws IllegalStateException.
 */
package com.duowan.makefriends.friend.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead;
import com.duowan.makefriends.framework.ui.widget.LevelTagView;
import com.duowan.makefriends.friend.R;

public class FriendListAdapter$ContentVH_ViewBinding implements Unbinder {
  private FriendListAdapter.ContentVH target;

  @UiThread
  public FriendListAdapter$ContentVH_ViewBinding(FriendListAdapter.ContentVH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.portrait = Utils.findRequiredViewAsType(source, R.id.iv_friend_portrait, "field 'portrait'", AvatarFrameHead.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.tv_friend_nick, "field 'nick'", TextView.class);
    target.onlineTag = Utils.findRequiredViewAsType(source, R.id.tv_friend_online_tag, "field 'onlineTag'", TextView.class);
    target.levelTag = Utils.findRequiredViewAsType(source, R.id.ltv_friend_level, "field 'levelTag'", LevelTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListAdapter.ContentVH target = this.target;
    // Reading and then clearing target makes unbind one-shot: a later call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.nick = null;
    target.onlineTag = null;
    target.levelTag = null;
  }
}
