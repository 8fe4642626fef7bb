/*
 * Fills the dialog's annotated view fields from the inflated layout and connects the close button
 * to onViewClicked; unbind reverses this. The binding is created by ButterKnife.bind in
 * onCreateView and cleared by unbind in onDestroyView, so the fields hold views only between those
 * two calls.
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

public class WerewolfMultiSelectRoleDialog_ViewBinding<T extends WerewolfMultiSelectRoleDialog> implements Unbinder {
  protected T target;

  /**
   * The close button is kept here so unbind can detach its click listener after the target's field
   * has been cleared.
   */
  private View mCloseView;

  @UiThread
  public WerewolfMultiSelectRoleDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout, and the quoted text
    // names the field in that error.
    target.mWwWerewolfSelectRoleBgColorView = Utils.findRequiredView(source, R.id.ww_werewolf_select_role_bg_color_view, "field 'mWwWerewolfSelectRoleBgColorView'");
    target.mWwWerewolfSelectRoleBgView = Utils.findRequiredViewAsType(source, R.id.ww_werewolf_select_role_bg_view, "field 'mWwWerewolfSelectRoleBgView'", ImageView.class);
    target.mRoleCardContainer = Utils.findRequiredViewAsType(source, R.id.ww_role_card_container, "field 'mRoleCardContainer'", RoleCardContainer.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onViewClicked'");
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    mCloseView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.ww_select_title, "field 'mTitleView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.ww_select_time, "field 'mTimeView'", TextView.class);
    target.mWwMultiSelectContainer = Utils.findRequiredViewAsType(source, R.id.ww_multi_select_container, "field 'mWwMultiSelectContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwWerewolfSelectRoleBgColorView = null;
    target.mWwWerewolfSelectRoleBgView = null;
    target.mRoleCardContainer = null;
    target.mIvDialogClose = null;
    target.mTitleView = null;
    target.mTimeView = null;
    target.mWwMultiSelectContainer = null;

    // Detaching the listener breaks the button's reference back to the dialog, so the released
    // fragment is not kept alive by its view.
    mCloseView.setOnClickListener(null);
    mCloseView = null;

    this.target = null;
  }
}
