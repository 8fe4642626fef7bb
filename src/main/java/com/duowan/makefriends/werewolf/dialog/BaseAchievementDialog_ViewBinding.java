/*
 * Connects BaseAchievementDialog's close button, title and content fields to views found under a
 * source view, and fails if any of the three ids is missing. A click on the close button runs
 * closeDialog through a debounced listener. unbind clears the fields and the listener, and a
 * second call throws.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class BaseAchievementDialog_ViewBinding<T extends BaseAchievementDialog> implements Unbinder {
  protected T target;

  private View closeDialogView;

  @UiThread
  public BaseAchievementDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The found view is kept in a local and in closeDialogView so the click listener can be
    // attached now and removed in unbind.
    target.mCloseView = Utils.castView(view = Utils.findRequiredView(source, R.id.dialog_base_privilege_close, "field 'mCloseView' and method 'closeDialog'"), R.id.dialog_base_privilege_close, "field 'mCloseView'", ImageView.class);
    this.closeDialogView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call closeDialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_base_privilege_name, "field 'mTitleTv'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.dialog_base_privilege_content, "field 'mContentView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseView = null;
    target.mTitleTv = null;
    target.mContentView = null;

    // Removing the listener drops its reference to the dialog held by the captured target.
    this.closeDialogView.setOnClickListener(null);
    this.closeDialogView = null;

    this.target = null;
  }
}
