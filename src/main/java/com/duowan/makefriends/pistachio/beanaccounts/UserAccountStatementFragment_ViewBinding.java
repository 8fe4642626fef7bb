/*
 * Binds four views of UserAccountStatementFragment's layout (title bar, list, pull-to-refresh
 * layout and empty view) into the fragment's fields when constructed with the fragment and its
 * root view, and clears them again on unbind. The constructor is marked for the UI thread, and
 * each binding can be unbound only once.
 */
package com.duowan.makefriends.pistachio.beanaccounts;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.pistachio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UserAccountStatementFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks a binding that has already been cleared.
   */
  private UserAccountStatementFragment target;

  @UiThread
  public UserAccountStatementFragment_ViewBinding(UserAccountStatementFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, naming the
    // quoted field in the message, so a layout edit fails here instead of leaving a null field.
    target.mMFTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mMFTitle'", MFTitle.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    UserAccountStatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails the check above.
    this.target = null;

    target.mMFTitle = null;
    target.list = null;
    target.refreshlayout = null;
    target.emptyView = null;
  }
}
