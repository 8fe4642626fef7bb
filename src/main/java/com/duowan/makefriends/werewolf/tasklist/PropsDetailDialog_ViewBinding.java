/*
 * Binds the views of the props detail dialog's layout to the fields of a PropsDetailDialog and
 * wires its close button, then releases them all on unbind. The constructor must run with the
 * inflated dialog view as the source before the dialog reads any of these fields, and unbind must
 * run at most once. Between the two calls the binding holds the target and the close view so the
 * click listener can be detached later.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PropsDetailDialog_ViewBinding<T extends PropsDetailDialog> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the close view after the target's own
   * field has been nulled.
   */
  private View closeViewRef;

  @UiThread
  public PropsDetailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is absent from the source, so
    // a layout without this view fails at bind time instead of later on first use.
    view = Utils.findRequiredView(source, R.id.dialog_privilege_detail_close, "field 'mCloseView' and method 'closeDialog'");
    target.mCloseView = Utils.castView(view, R.id.dialog_privilege_detail_close, "field 'mCloseView'", ImageView.class);
    closeViewRef = view;
    // DebouncingOnClickListener drops further clicks that arrive before the next frame, so a quick
    // double tap calls closeDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    target.mPropName = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_detail_name, "field 'mPropName'", TextView.class);
    target.mPropImg = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_detail_img, "field 'mPropImg'", ImageView.class);
    target.mPropDesc = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_detail_desc, "field 'mPropDesc'", TextView.class);
    target.mPropDeadTime = Utils.findRequiredViewAsType(source, R.id.dialog_prop_detail_dead_date, "field 'mPropDeadTime'", TextView.class);
    target.mPropLevel = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_detail_level, "field 'mPropLevel'", ImageView.class);
    target.mPropCount = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_count, "field 'mPropCount'", TextView.class);
    // mLimit and viewNoOpenShadow are bound as plain View because no cast type is requested for
    // them.
    target.mLimit = Utils.findRequiredView(source, R.id.dialog_privilege_time_limit, "field 'mLimit'");
    target.viewNoOpenShadow = Utils.findRequiredView(source, R.id.view_no_open_shadow, "field 'viewNoOpenShadow'");
    target.mPropEndTimeView = Utils.findRequiredViewAsType(source, R.id.ww_dialog_prop_end_time, "field 'mPropEndTimeView'", TextView.class);
    target.ivItemExp = Utils.findRequiredViewAsType(source, R.id.iv_pri_item_exp, "field 'ivItemExp'", ImageView.class);
    target.tvItemValue = Utils.findRequiredViewAsType(source, R.id.tv_pri_value, "field 'tvItemValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, since the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseView = null;
    target.mPropName = null;
    target.mPropImg = null;
    target.mPropDesc = null;
    target.mPropDeadTime = null;
    target.mPropLevel = null;
    target.mPropCount = null;
    target.mLimit = null;
    target.viewNoOpenShadow = null;
    target.mPropEndTimeView = null;
    target.ivItemExp = null;
    target.tvItemValue = null;

    // The listener's anonymous class captures the target, so removing it lets the dialog be
    // collected even if the view outlives this binding.
    closeViewRef.setOnClickListener(null);
    closeViewRef = null;

    this.target = null;
  }
}
