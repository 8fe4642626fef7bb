/*
 * Wires RoleCardItem's view fields to the children found by id in the given source view and routes
 * clicks on the select area to onViewClicked. unbind reverses this by clearing every field and the
 * click listener, and it may run only once per binding. RoleCardItem keeps the returned Unbinder
 * and calls it on detach.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class RoleCardItem_ViewBinding<T extends RoleCardItem> implements Unbinder {
  /**
   * Null once unbound; the guard in unbind relies on this.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View roleSelectView;

  @UiThread
  public RoleCardItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has the wrong type, so the
    // layout must contain all eight ids.
    target.mWwRoleBg = Utils.findRequiredViewAsType(source, R.id.ww_role_bg, "field 'mWwRoleBg'", ImageView.class);
    target.mWwMyRoleCardCount = Utils.findRequiredViewAsType(source, R.id.ww_my_role_card_count, "field 'mWwMyRoleCardCount'", TextView.class);
    target.mWwRoleCoinIcon = Utils.findRequiredViewAsType(source, R.id.ww_role_coin_icon, "field 'mWwRoleCoinIcon'", ImageView.class);
    target.mWwSelectTextBtn = Utils.findRequiredViewAsType(source, R.id.ww_select_text_btn, "field 'mWwSelectTextBtn'", TextView.class);
    target.mWwSelectCoin = Utils.findRequiredViewAsType(source, R.id.ww_select_coin, "field 'mWwSelectCoin'", TextView.class);
    target.mWwSelectOriginalCoin = Utils.findRequiredViewAsType(source, R.id.ww_select_original_coin, "field 'mWwSelectOriginalCoin'", TextView.class);
    // The select area serves as both a bound field and the click source.
    view = Utils.findRequiredView(source, R.id.ww_role_select, "field 'mWwRoleSelect' and method 'onViewClicked'");
    target.mWwRoleSelect = Utils.castView(view, R.id.ww_role_select, "field 'mWwRoleSelect'", RelativeLayout.class);
    roleSelectView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread. This sits in front of the container's own two-second throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mWwLeftSaleLab = Utils.findRequiredViewAsType(source, R.id.ww_left_sale_lab, "field 'mWwLeftSaleLab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwRoleBg = null;
    target.mWwMyRoleCardCount = null;
    target.mWwRoleCoinIcon = null;
    target.mWwSelectTextBtn = null;
    target.mWwSelectCoin = null;
    target.mWwSelectOriginalCoin = null;
    target.mWwRoleSelect = null;
    target.mWwLeftSaleLab = null;

    // Removing the listener stops taps from reaching a target whose fields are now null.
    roleSelectView.setOnClickListener(null);
    roleSelectView = null;

    this.target = null;
  }
}
