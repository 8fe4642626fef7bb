/*
 * Connects the dialog's close and confirm views to onDismissClick. Each view's reference is kept
 * in a field so unbind can remove its listener. Calls must come in order: construct, then unbind
 * exactly once.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class NearbyRoomLocationTipDialog_ViewBinding<T extends NearbyRoomLocationTipDialog> implements Unbinder {
  protected T target;

  private View view2131494484;

  private View view2131494487;

  @UiThread
  public NearbyRoomLocationTipDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the bound
    // method for that error.
    view = Utils.findRequiredView(source, R.id.close, "method 'onDismissClick'");
    view2131494484 = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onDismissClick'");
    view2131494487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131494484.setOnClickListener(null);
    view2131494484 = null;
    view2131494487.setOnClickListener(null);
    view2131494487 = null;

    this.target = null;
  }
}
