/*
 * ButterKnife binding for AddGroupView: the constructor finds the recycler view and the refresh
 * layout inside the source view and assigns them to the target's fields. unbind clears those
 * fields and drops the target.
 */
package com.yy.mobile.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class AddGroupView_ViewBinding<T extends AddGroupView> implements Unbinder {
  protected T target;

  @UiThread
  public AddGroupView_ViewBinding(T target, View source) {
    this.target = target;

    // If either id is missing or has the wrong type, this throws and names the quoted field in the
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recyclerview_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
