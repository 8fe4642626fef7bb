/*
 * Binds the gift tip dialog's icon, backdrop, timer text and gift area, and sends clicks on the
 * backdrop and gift area to its onClick. unbind clears those fields and listeners and releases the
 * target, and a second call throws.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WerewolfBigGiftTipDialog_ViewBinding<T extends WerewolfBigGiftTipDialog> implements Unbinder {
  protected T target;

  /**
   * The backdrop and gift area are kept here so unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View viewRoot;

  private View viewGiftArea;

  @UiThread
  public WerewolfBigGiftTipDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root, "field 'rootView' and method 'onClick'");
    target.rootView = view;
    viewRoot = view;
    // Both clickable views share onClick and pass the tapped view, which onClick sorts by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'timeLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_area, "field 'giftArea' and method 'onClick'");
    target.giftArea = view;
    viewGiftArea = view;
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
    T target = this.target;
    // A cleared binding throws rather than unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.rootView = null;
    target.timeLeft = null;
    target.giftArea = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewGiftArea.setOnClickListener(null);
    viewGiftArea = null;

    this.target = null;
  }
}
