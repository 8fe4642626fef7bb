/*
 * Binds the start-cost dialog's cost text and bean count into its fields. It attaches debouncing
 * listeners to the cancel and confirm views, which both call the dialog's onClick. Neither button
 * is stored on the dialog, so only this binding holds them, and unbind uses those references to
 * remove the listeners.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

/**
 * Final, so this binding cannot be extended, and unbind is not marked CallSuper.
 */
public final class StartGameCostDialog_ViewBinding implements Unbinder {
  private StartGameCostDialog target;

  private View cancelClickView;
  private View confirmClickView;

  @UiThread
  public StartGameCostDialog_ViewBinding(final StartGameCostDialog target, View source) {
    this.target = target;

    // If either text id is missing from the layout, binding throws with the field name in the
    // message.
    target.mCost = Utils.findRequiredViewAsType(source, R.id.vr_start_coast, "field 'mCost'", TextView.class);
    target.mMyHappyBean = Utils.findRequiredViewAsType(source, R.id.vr_myBean_count, "field 'mMyHappyBean'", TextView.class);
    View view;
    // The cancel view is bound for its click only. The dialog learns which button was tapped from
    // the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.vr_cancel_start, "method 'onClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Confirm is wired the same way as cancel, and both share one onClick entry point.
    view = Utils.findRequiredView(source, R.id.vr_confirm_start, "method 'onClick'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StartGameCostDialog target = this.target;
    // Only one unbind is allowed, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCost = null;
    target.mMyHappyBean = null;

    // These two references are the only handles on the buttons, so they are cleared here after
    // their listeners are removed.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
