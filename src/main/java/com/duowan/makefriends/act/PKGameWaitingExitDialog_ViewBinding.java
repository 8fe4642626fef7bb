/*
 * Butter Knife binding for PKGameWaitingExitDialog that wires the exit, keep-on and close views to
 * the dialog's single onClick method and unhooks them in unbind.
 */
package com.duowan.makefriends.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKGameWaitingExitDialog_ViewBinding<T extends PKGameWaitingExitDialog> implements Unbinder {
  protected T target;

  private View exitView;

  private View keepOnView;

  private View closeView;

  @UiThread
  public PKGameWaitingExitDialog_ViewBinding(final T target, View source) {
    this.target = target;

    exitView = Utils.findRequiredView(source, R.id.exit, "method 'onClick'");
    // The debouncing listener drops a rapid repeat tap, so a double tap does not trigger exit
    // twice; all three views pass the tapped view to the same target.onClick.
    exitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    keepOnView = Utils.findRequiredView(source, R.id.keepon, "method 'onClick'");
    keepOnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    closeView = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clearing each listener drops the listener's link to the dialog; unbinding twice throws
    // because target is already null.
    exitView.setOnClickListener(null);
    exitView = null;
    keepOnView.setOnClickListener(null);
    keepOnView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
