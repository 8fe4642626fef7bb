/*
 * Finds the guide's top and bottom tip views by id and stores them in its fields. unbind nulls the
 * fields, and a second unbind throws IllegalStateException because target is cleared first.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class SameScreenGuide_ViewBinding implements Unbinder {
  private SameScreenGuide target;

  @UiThread
  public SameScreenGuide_ViewBinding(SameScreenGuide target, View source) {
    this.target = target;

    // These fields must be set before init rotates and animates the tips. The ButterKnife.bind
    // call in init runs this first.
    target.mTopTip = Utils.findRequiredView(source, R.id.ww_top_tip, "field 'mTopTip'");
    target.mBottomTip = Utils.findRequiredView(source, R.id.ww_bottom_tip, "field 'mBottomTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SameScreenGuide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTip = null;
    target.mBottomTip = null;
  }
}
