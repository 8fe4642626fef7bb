/*
 * Binds the quit dialog's tip text and its OK and cancel views from the inflated layout into the
 * dialog's fields. Both buttons get debouncing listeners that call the dialog's onClick. unbind
 * nulls the fields, removes both listeners and allows only one call.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

public class GameQuitDialog_ViewBinding implements Unbinder {
  private GameQuitDialog target;

  /**
   * These references are kept in addition to the dialog's fields, so unbind can still remove the
   * listeners after it has nulled those fields.
   */
  private View btnOkClickView;
  private View btnCancelClickView;

  @UiThread
  public GameQuitDialog_ViewBinding(final GameQuitDialog target, View source) {
    this.target = target;

    target.pkOptTip = Utils.findRequiredViewAsType(source, R.id.pk_opt_tip, "field 'pkOptTip'", TextView.class);
    View view;
    // findRequiredView fails with an exception naming the field and the method when the id is not
    // in the layout.
    view = Utils.findRequiredView(source, R.id.pk_opt_btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = view;
    btnOkClickView = view;
    // Repeated taps in quick succession are filtered before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_opt_btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = view;
    btnCancelClickView = view;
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
    GameQuitDialog target = this.target;
    // Reaching here a second time means bindings were already cleared, so an exception is thrown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkOptTip = null;
    target.btnOk = null;
    target.btnCancel = null;

    // Removing the listeners drops the closures that hold the dialog, so the views no longer
    // reference it.
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
  }
}
