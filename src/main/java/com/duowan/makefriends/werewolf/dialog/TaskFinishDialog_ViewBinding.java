/*
 * Connects the task-finish dialog's layout to its click handler: the constructor finds the
 * send-gift-help text view and the close icon in the given root view and sends clicks on both to
 * the dialog's single onClick(View), and unbind() removes both listeners and drops every
 * reference.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TaskFinishDialog_ViewBinding<T extends TaskFinishDialog> implements Unbinder {
  protected T target;

  private View viewTvSendGiftHelp;

  private View viewIvClose;

  @UiThread
  public TaskFinishDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the quoted text only names this
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.tv_send_gift_help, "method 'onClick'");
    viewTvSendGiftHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because target was set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewTvSendGiftHelp.setOnClickListener(null);
    viewTvSendGiftHelp = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
