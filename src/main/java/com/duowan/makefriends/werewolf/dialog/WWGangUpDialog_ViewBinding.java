/*
 * Binds the views of a gang-up dialog to the target's fields and routes clicks on two of those
 * views back to it. The constructor looks up each required view by id in the source view and
 * assigns it to the target. It keeps the two clickable views so that unbind can detach their
 * listeners later. unbind then clears every field it set, drops those listeners and releases the
 * target, so this binding can be used only once.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WWGangUpDialog_ViewBinding<T extends WWGangUpDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the close button's click listener after the target's field has
   * been cleared.
   */
  private View viewClose;

  /**
   * Kept for the same reason as viewClose, but for the price container.
   */
  private View viewPriceContainer;

  @UiThread
  public WWGangUpDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWwGangupBgColorView = Utils.findRequiredView(source, R.id.ww_gangup_bg_color_view, "field 'mWwGangupBgColorView'");
    target.mWwGangupTitle = Utils.findRequiredViewAsType(source, R.id.ww_gangup_title, "field 'mWwGangupTitle'", TextView.class);
    target.mWwGangupTime = Utils.findRequiredViewAsType(source, R.id.ww_gangup_time, "field 'mWwGangupTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ww_gang_up_dialog_close, "field 'mWwGangupDialogClose' and method 'onViewClicked'");
    target.mWwGangupDialogClose = Utils.castView(view, R.id.ww_gang_up_dialog_close, "field 'mWwGangupDialogClose'", ImageView.class);
    viewClose = view;
    // The debouncing listener collapses rapid repeat taps into one call, so the dialog is not
    // handled twice for a single gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both the close button and the price container call the same handler with the tapped
        // view, so the target must tell them apart by that view.
        target.onViewClicked(v);
      }
    });
    target.mWwGangupTip = Utils.findRequiredViewAsType(source, R.id.ww_gangup_tip, "field 'mWwGangupTip'", TextView.class);
    target.mWwGangUpPrice = Utils.findRequiredViewAsType(source, R.id.ww_gang_up_price, "field 'mWwGangUpPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ww_gang_up_price_container, "field 'mWwGangUpPriceContainer' and method 'onViewClicked'");
    target.mWwGangUpPriceContainer = Utils.castView(view, R.id.ww_gang_up_price_container, "field 'mWwGangUpPriceContainer'", LinearLayout.class);
    viewPriceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwGangupBgColorView = null;
    target.mWwGangupTitle = null;
    target.mWwGangupTime = null;
    target.mWwGangupDialogClose = null;
    target.mWwGangupTip = null;
    target.mWwGangUpPrice = null;
    target.mWwGangUpPriceContainer = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPriceContainer.setOnClickListener(null);
    viewPriceContainer = null;

    this.target = null;
  }
}
