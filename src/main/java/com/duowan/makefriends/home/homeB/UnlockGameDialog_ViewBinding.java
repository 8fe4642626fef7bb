/*
 * Binds UnlockGameDialog's annotated fields to views found by id in the inflated layout, and
 * routes confirm-button clicks to onViewClicked. unbind reverses all of this. Each binding object
 * can be unbound once only.
 */
package com.duowan.makefriends.home.homeB;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;

public class UnlockGameDialog_ViewBinding<T extends UnlockGameDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener even after the target's field has been
   * nulled.
   */
  private View btnUnlockConfirmView;

  @UiThread
  public UnlockGameDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails with an exception when the id is missing or the view has the wrong
    // type, so a broken layout shows up at bind time rather than later.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivGame1 = Utils.findRequiredViewAsType(source, R.id.iv_game1, "field 'ivGame1'", RoundedImageView.class);
    target.ivGame2 = Utils.findRequiredViewAsType(source, R.id.iv_game2, "field 'ivGame2'", RoundedImageView.class);
    target.ivGame3 = Utils.findRequiredViewAsType(source, R.id.iv_game3, "field 'ivGame3'", RoundedImageView.class);
    target.llGame = Utils.findRequiredViewAsType(source, R.id.ll_game, "field 'llGame'", LinearLayout.class);
    target.tvUnlockTip = Utils.findRequiredViewAsType(source, R.id.tv_unlock_tip, "field 'tvUnlockTip'", TextView.class);
    View view;
    // A single lookup serves both the button field and the click hook, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_unlock_confirm, "field 'btnUnlockConfirm' and method 'onViewClicked'");
    target.btnUnlockConfirm = Utils.castView(view, R.id.btn_unlock_confirm, "field 'btnUnlockConfirm'", Button.class);
    btnUnlockConfirmView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }

    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBg = null;
    target.ivGame1 = null;
    target.ivGame2 = null;
    target.ivGame3 = null;
    target.llGame = null;
    target.tvUnlockTip = null;
    target.btnUnlockConfirm = null;

    btnUnlockConfirmView.setOnClickListener(null);
    btnUnlockConfirmView = null;

    this.target = null;
  }
}
