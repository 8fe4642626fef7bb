/*
 * Connects WerewolfOperationDialog's view fields to views found under a source view and sends
 * clicks on both buttons to onOptClick. It keeps references to the two buttons so unbind can
 * detach their listeners and null every bound field.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WerewolfOperationDialog_ViewBinding<T extends WerewolfOperationDialog> implements Unbinder {
  protected T target;

  private View view2131494801;

  private View view2131494802;

  @UiThread
  public WerewolfOperationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTipTV = Utils.findRequiredViewAsType(source, R.id.opt_tip, "field 'mTipTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.opt_btn_ok, "field 'mOkBtn' and method 'onOptClick'");
    target.mOkBtn = Utils.castView(view, R.id.opt_btn_ok, "field 'mOkBtn'", Button.class);
    view2131494801 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls onOptClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOptClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.opt_btn_cancel, "field 'mCancelBtn' and method 'onOptClick'");
    target.mCancelBtn = Utils.castView(view, R.id.opt_btn_cancel, "field 'mCancelBtn'", Button.class);
    view2131494802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOptClick(clickedView);
      }
    });
    target.operationRoot = Utils.findRequiredViewAsType(source, R.id.operation_root, "field 'operationRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTipTV = null;
    target.mOkBtn = null;
    target.mCancelBtn = null;
    target.operationRoot = null;

    view2131494801.setOnClickListener(null);
    view2131494801 = null;
    view2131494802.setOnClickListener(null);
    view2131494802 = null;

    this.target = null;
  }
}
