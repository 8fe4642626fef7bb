/*
 * Assigns OnlineFriendsFragment's list, empty view and refresh layout by id through ButterKnife.
 * It sets no listeners. unbind nulls the three fields and can run only once.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFPullDownRefreshView;
import com.duowan.makefriends.common.ui.widget.EmptyView;

public class OnlineFriendsFragment_ViewBinding<T extends OnlineFriendsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineFriendsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the inflated layout lacks the id or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_empty, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_refresh, "field 'refreshLayout'", MFPullDownRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.emptyView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
