/*
 * Wires PKOperationDialog's three views to its fields, routes clicks on both buttons to its
 * onClick, and undoes all of it in unbind. The constructor runs on the UI thread against the
 * inflated root, and the dialog's onDestroyView calls unbind through its stored Unbinder.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKOperationDialog_ViewBinding implements Unbinder {
  private PKOperationDialog target;

  private View btnOkView;
  private View btnCancelView;

  @UiThread
  public PKOperationDialog_ViewBinding(final PKOperationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent, so a layout missing
    // any of these ids fails at bind time.
    target.pkOptTip = Utils.findRequiredViewAsType(source, R.id.pk_opt_tip, "field 'pkOptTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pk_opt_btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = view;
    btnOkView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_opt_btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = view;
    btnCancelView = view;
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
    PKOperationDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkOptTip = null;
    target.btnOk = null;
    target.btnCancel = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
