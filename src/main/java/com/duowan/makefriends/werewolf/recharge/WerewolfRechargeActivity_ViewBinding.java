/*
 * Connects WerewolfRechargeActivity's annotated fields to views found by id in the source view,
 * and forwards clicks on the help text to the activity's onClick through a debouncing listener.
 * unbind reverses this by clearing every field and the listener; a second unbind throws
 * IllegalStateException.
 */
package com.duowan.makefriends.werewolf.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.main.widget.AutoScrollViewPager;
import com.yy.mobile.ui.widget.NoScrollGridView;

public class WerewolfRechargeActivity_ViewBinding<T extends WerewolfRechargeActivity> implements Unbinder {
  protected T target;

  private View view2131494392;

  @UiThread
  public WerewolfRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when an id is missing from the layout or
    // its view has another type, so the layout must contain all five views.
    target.tvMyWerewolfTicket = Utils.findRequiredViewAsType(source, R.id.tv_my_werewolf_ticket, "field 'tvMyWerewolfTicket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_werewolf_recharge_help, "field 'tvWerewolfRechargeHelp' and method 'onClick'");
    target.tvWerewolfRechargeHelp = Utils.castView(view, R.id.tv_werewolf_recharge_help, "field 'tvWerewolfRechargeHelp'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    view2131494392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridViewRecharge = Utils.findRequiredViewAsType(source, R.id.grid_view_recharge, "field 'gridViewRecharge'", NoScrollGridView.class);
    target.werewolfRechargeBanner = Utils.findRequiredViewAsType(source, R.id.werewolf_recharge_banner, "field 'werewolfRechargeBanner'", AutoScrollViewPager.class);
    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyWerewolfTicket = null;
    target.tvWerewolfRechargeHelp = null;
    target.gridViewRecharge = null;
    target.werewolfRechargeBanner = null;
    target.mfTitle = null;

    view2131494392.setOnClickListener(null);
    view2131494392 = null;

    this.target = null;
  }
}
