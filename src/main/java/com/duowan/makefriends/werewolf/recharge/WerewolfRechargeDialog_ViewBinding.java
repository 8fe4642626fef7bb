/*
 * Connects four clickable views of a recharge dialog to the dialog's onClick and later disconnects
 * them. The constructor finds each required view under the source view, keeps a reference to it
 * and installs a debouncing listener that forwards the click to target.onClick. unbind reverses
 * this and clears the target, so it works only after construction and only once.
 */
package com.duowan.makefriends.werewolf.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WerewolfRechargeDialog_ViewBinding<T extends WerewolfRechargeDialog> implements Unbinder {
  protected T target;

  /**
   * Each view field is kept only so that unbind can remove its listener. The constructor sets all
   * four and unbind nulls them.
   */
  private View view2131494803;

  private View view2131494804;

  private View view2131494805;

  private View view2131494806;

  @UiThread
  public WerewolfRechargeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent from source, so a layout without
    // any of the four views fails here at bind time.
    view = Utils.findRequiredView(source, R.id.recharge_alipay_root, "method 'onClick'");
    view2131494803 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession. All four views share
    // the target's single onClick, which must tell them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_wechat_root, "method 'onClick'");
    view2131494804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_qq_root, "method 'onClick'");
    view2131494805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_cancel, "method 'onClick'");
    view2131494806 = view;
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
    // A null target marks bindings already cleared, so a second unbind fails fast instead of
    // hitting the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131494803.setOnClickListener(null);
    view2131494803 = null;
    view2131494804.setOnClickListener(null);
    view2131494804 = null;
    view2131494805.setOnClickListener(null);
    view2131494805 = null;
    view2131494806.setOnClickListener(null);
    view2131494806 = null;

    // Clearing the target last drops the reference to the dialog and arms the check above.
    this.target = null;
  }
}
