/*
 * Binds the privilege list activity's recycler view field and routes back-button clicks to
 * backToFront, then clears both on unbind.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PrivilegeListActivity_ViewBinding<T extends PrivilegeListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back button view.
   */
  private View view2131493078;

  @UiThread
  public PrivilegeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_privilege_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_to_front, "method 'backToFront'");
    view2131493078 = view;
    // The debouncing listener drops rapid repeat clicks, so backToFront runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToFront();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    view2131493078.setOnClickListener(null);
    view2131493078 = null;

    this.target = null;
  }
}
