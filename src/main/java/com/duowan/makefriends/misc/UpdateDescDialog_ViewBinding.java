/*
 * Binds the dialog's close icon, title and content views to its fields. Clicks on the close and
 * confirm views go to closeDialog through debouncing listeners. unbind reverses this by clearing
 * the fields and both listeners, and it may run only once.
 */
package com.duowan.makefriends.misc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class UpdateDescDialog_ViewBinding<T extends UpdateDescDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener; sureView below is kept for the same reason.
   */
  private View closeView;

  private View sureView;

  @UiThread
  public UpdateDescDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'mCloseView' and method 'closeDialog'");
    target.mCloseView = Utils.castView(view, R.id.dialog_close, "field 'mCloseView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitleTv'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'mContentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_sure, "method 'closeDialog'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseView = null;
    target.mTitleTv = null;
    target.mContentView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
