package com.duowan.makefriends.im.session;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.im.R;

public class SessionFragment_ViewBinding implements Unbinder {
  private SessionFragment fragment;

  @UiThread
  public SessionFragment_ViewBinding(SessionFragment target, View source) {
    this.fragment = target;

    target.mSessionView = Utils.findRequiredViewAsType(source,
        R.id.im_session_list, "field 'mSessionView'", RecyclerView.class);
    target.mSessionEmptyView = Utils.findRequiredViewAsType(source,
        R.id.im_session_empty, "field 'mSessionEmptyView'", EmptyView.class);
    target.mDataMigrationView = Utils.findRequiredView(source, R.id.im_session_data_migration, "field 'mDataMigrationView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mSessionView = null;
    target.mSessionEmptyView = null;
    target.mDataMigrationView = null;
  }
}
