/*
 * Connects the layout's views to WerewolfDeathRechargeView. It assigns the five view fields and
 * attaches debounced click listeners that call onRoleClick, onMoreRoleClick and onCloseClick.
 * unbind undoes all of this and clears target, so calling it a second time throws.
 */
package com.duowan.makefriends.werewolf.deathrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WerewolfDeathRechargeView_ViewBinding<T extends WerewolfDeathRechargeView> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_role view so unbind can detach its click listener; the two fields below do the
   * same for btn_more_role and btn_close.
   */
  private View view2131495549;

  private View view2131495550;

  private View view2131494477;

  /**
   * Each lookup is required, so an id missing from the layout fails here during construction
   * rather than at first use.
   */
  @UiThread
  public WerewolfDeathRechargeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRoleImg = Utils.findRequiredViewAsType(source, R.id.role_img, "field 'mRoleImg'", ImageView.class);
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'mTitleImg'", ImageView.class);
    target.mSubTitleTV = Utils.findRequiredViewAsType(source, R.id.tip_sub_title, "field 'mSubTitleTV'", TextView.class);
    // btn_role is both a field and a click target, so it is looked up once, cast into mRoleBtn,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_role, "field 'mRoleBtn' and method 'onRoleClick'");
    target.mRoleBtn = Utils.castView(view, R.id.btn_role, "field 'mRoleBtn'", TextView.class);
    view2131495549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoleClick();
      }
    });
    target.mBg = Utils.findRequiredViewAsType(source, R.id.death_bg, "field 'mBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_more_role, "method 'onMoreRoleClick'");
    view2131495550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreRoleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    view2131494477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check makes a repeated unbind fail loudly
    // instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoleImg = null;
    target.mTitleImg = null;
    target.mSubTitleTV = null;
    target.mRoleBtn = null;
    target.mBg = null;

    view2131495549.setOnClickListener(null);
    view2131495549 = null;
    view2131495550.setOnClickListener(null);
    view2131495550 = null;
    view2131494477.setOnClickListener(null);
    view2131494477 = null;

    this.target = null;
  }
}
