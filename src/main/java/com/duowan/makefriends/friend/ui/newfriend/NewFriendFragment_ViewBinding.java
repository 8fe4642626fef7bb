/*
 * Fills the fragment's list, empty-view and title-bar fields from views found by id in its root
 * view, and nulls them again on unbind. A second unbind throws because the fragment reference is
 * already cleared. After unbind, mRecyclerView is null, which updateList checks before touching
 * any view.
 */
package com.duowan.makefriends.friend.ui.newfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.friend.R;

public class NewFriendFragment_ViewBinding implements Unbinder {
  private NewFriendFragment target;

  @UiThread
  public NewFriendFragment_ViewBinding(NewFriendFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, at binding time, naming the field in the
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mfTitle, "field 'mfTitle'", MFTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mfTitle = null;
  }
}
