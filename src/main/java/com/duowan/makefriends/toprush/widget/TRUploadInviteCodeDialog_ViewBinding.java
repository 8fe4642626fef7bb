/*
 * Connects a TRUploadInviteCodeDialog's input and send views to its fields, wires the send and
 * cancel views to clickSend and clickCancel, and reverses this in unbind. The cancel view is kept
 * only in this class, not on the target, because the dialog needs it only for clicks. Each lookup
 * throws if a required id is missing from source.
 */
package com.duowan.makefriends.toprush.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TRUploadInviteCodeDialog_ViewBinding<T extends TRUploadInviteCodeDialog> implements Unbinder {
  protected T target;

  private View sendInviteCodeView;

  private View cancelView;

  @UiThread
  public TRUploadInviteCodeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step and throws if the view is not an
    // EditText.
    target.input = Utils.findRequiredViewAsType(source, R.id.top_rush_input_invite_code, "field \'input\'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.top_rush_send_invite_code, "field \'send\' and method \'clickSend\'");
    target.send = Utils.castView(view, R.id.top_rush_send_invite_code, "field \'send\'", TextView.class);
    sendInviteCodeView = view;
    sendInviteCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend(p0);
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.my_result_cancel_dialog, "method \'clickCancel\'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second call throws; listeners are
    // removed before the view references are dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.input = null;
    target.send = null;

    sendInviteCodeView.setOnClickListener(null);
    sendInviteCodeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
