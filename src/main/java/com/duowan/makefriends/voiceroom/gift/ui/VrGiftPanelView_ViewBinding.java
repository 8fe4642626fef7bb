/*
 * Binds VrGiftPanelView's fields to views in the inflated layout and routes six clickable views to
 * its onViewClicked. The constructor looks up each required view and stores it on the panel. It
 * keeps each clickable view so unbind can detach that view's listener. unbind nulls the panel's
 * fields and listeners, and only one call is allowed.
 */
package com.duowan.makefriends.voiceroom.gift.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.multigridpage.MultiGridPagerView;
import com.yy.duowan.voiceroom.R;

public class VrGiftPanelView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VrGiftPanelView target;

  /**
   * These six views are kept only so unbind can clear their click listeners.
   */
  private View closeView;
  private View rechargeView;
  private View sendCountView;
  private View dismissView;
  private View rootView;
  private View sendView;

  @UiThread
  public VrGiftPanelView_ViewBinding(VrGiftPanelView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // description string goes into that error message.
    target.mVrGiftTargetName = Utils.findRequiredViewAsType(source, R.id.vr_gift_targetName, "field 'mVrGiftTargetName'", TextView.class);
    target.mVrGiftPagers = Utils.findRequiredViewAsType(source, R.id.vr_gift_pagers, "field 'mVrGiftPagers'", MultiGridPagerView.class);
    View view;
    // The close view is fetched once and used both as the mVrGiftClose field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.vr_gift_close, "field 'mVrGiftClose' and method 'onViewClicked'");
    target.mVrGiftClose = Utils.castView(view, R.id.vr_gift_close, "field 'mVrGiftClose'", ImageView.class);
    closeView = view;
    // Clicks go through the debouncing listener, which drops a repeat click that arrives before
    // the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.mVrDiamond = Utils.findRequiredViewAsType(source, R.id.vr_diamond, "field 'mVrDiamond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vr_recharge, "field 'mVrRecharge' and method 'onViewClicked'");
    target.mVrRecharge = Utils.castView(view, R.id.vr_recharge, "field 'mVrRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vr_send_count, "field 'mVrSendCount' and method 'onViewClicked'");
    target.mVrSendCount = Utils.castView(view, R.id.vr_send_count, "field 'mVrSendCount'", TextView.class);
    sendCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.giftNumList = Utils.findRequiredViewAsType(source, R.id.gift_num_list, "field 'giftNumList'", LinearLayout.class);
    target.countArrow = Utils.findRequiredViewAsType(source, R.id.vr_send_count_arrow, "field 'countArrow'", ImageView.class);
    // The voucher tip is bound as a plain View, since the panel only changes its visibility and
    // layout params.
    target.mVoucherTips = Utils.findRequiredView(source, R.id.voucher_tips, "field 'mVoucherTips'");
    target.mVoucherNumber = Utils.findRequiredViewAsType(source, R.id.voucher_number, "field 'mVoucherNumber'", TextView.class);
    // The dismiss, root and send views get no field and are only wired for clicks.
    view = Utils.findRequiredView(source, R.id.vr_gift_view_dismiss, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    // onViewClicked has no branch for the root id, so a tap on the root is taken by this listener
    // and does nothing else.
    view = Utils.findRequiredView(source, R.id.vr_gift_root, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vr_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VrGiftPanelView target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields, so the binding no longer marks the panel as bound.
    this.target = null;

    target.mVrGiftTargetName = null;
    target.mVrGiftPagers = null;
    target.mVrGiftClose = null;
    target.mVrDiamond = null;
    target.mVrRecharge = null;
    target.mVrSendCount = null;
    target.giftNumList = null;
    target.countArrow = null;
    target.mVoucherTips = null;
    target.mVoucherNumber = null;

    // Removing each listener drops the reference it holds to the panel; the view fields are then
    // nulled so unbind runs only once.
    closeView.setOnClickListener(null);
    closeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    sendCountView.setOnClickListener(null);
    sendCountView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
