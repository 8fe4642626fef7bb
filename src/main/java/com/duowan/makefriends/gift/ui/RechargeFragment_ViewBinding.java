/*
 * Binds seven RechargeFragment view fields to their views by id and clears them again. The
 * constructor looks up each id under the given root and casts the view to the field's type,
 * failing with a message naming the field if the view is missing or of another type. unbind nulls
 * the stored fragment and every field, and a second unbind throws IllegalStateException.
 */
package com.duowan.makefriends.gift.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.gift.ui.widget.AutoScrollViewPager;
import com.duowan.makefriends.gift.R;

public class RechargeFragment_ViewBinding implements Unbinder {

  private RechargeFragment fragment;

  @UiThread
  public RechargeFragment_ViewBinding(RechargeFragment rechargeFragment, View root) {
    this.fragment = rechargeFragment;
    rechargeFragment.tvMyWerewolfTicket = Utils.findRequiredViewAsType(root, R.id.tv_my_werewolf_ticket, "field 'tvMyWerewolfTicket'", TextView.class);
    rechargeFragment.tvWerewolfRechargeHelp = Utils.findRequiredViewAsType(root, R.id.tv_werewolf_recharge_help, "field 'tvWerewolfRechargeHelp'", TextView.class);
    rechargeFragment.gridLayout = Utils.findRequiredViewAsType(root, R.id.price_panel, "field 'gridLayout'", GridLayout.class);
    rechargeFragment.werewolfRechargeBanner = Utils.findRequiredViewAsType(root, R.id.werewolf_recharge_banner, "field 'werewolfRechargeBanner'", AutoScrollViewPager.class);
    rechargeFragment.mfTitle = Utils.findRequiredViewAsType(root, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    // Uses findRequiredView with no cast because this field is declared as a plain View.
    rechargeFragment.mRechargeTipsTv = Utils.findRequiredView(root, R.id.recharge_tips_tv, "field 'mRechargeTipsTv'");
    rechargeFragment.mVoucherTipsTv = Utils.findRequiredViewAsType(root, R.id.voucher_tips_tv, "field 'mVoucherTipsTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RechargeFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared before the fields so that a repeated unbind fails the null check above.
    this.fragment = null;

    target.tvMyWerewolfTicket = null;
    target.tvWerewolfRechargeHelp = null;
    target.gridLayout = null;
    target.werewolfRechargeBanner = null;
    target.mfTitle = null;
    target.mRechargeTipsTv = null;
    target.mVoucherTipsTv = null;
  }

}
