/*
 * Wires a SameScreenLoadingView to its layout. The constructor looks up four views by id in the
 * source view and stores them in the target's fields, and unbind sets those fields back to null.
 * Each lookup is required, so a layout missing any of the ids fails at bind time instead of
 * leaving a null field.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class SameScreenLoadingView_ViewBinding implements Unbinder {
  private SameScreenLoadingView target;

  @UiThread
  public SameScreenLoadingView_ViewBinding(SameScreenLoadingView target, View source) {
    this.target = target;

    target.mPlayerLoadingTopView = Utils.findRequiredView(source, R.id.game_samescreen_player_loading_topview, "field 'mPlayerLoadingTopView'");
    target.mPlayerLoadingBottomView = Utils.findRequiredView(source, R.id.game_samescreen_player_loading_bottomview, "field 'mPlayerLoadingBottomView'");
    target.mProgressBg = Utils.findRequiredView(source, R.id.v_progress_bg, "field 'mProgressBg'");
    target.mProgress = Utils.findRequiredView(source, R.id.tv_progress, "field 'mProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SameScreenLoadingView target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerLoadingTopView = null;
    target.mPlayerLoadingBottomView = null;
    target.mProgressBg = null;
    target.mProgress = null;
  }
}
