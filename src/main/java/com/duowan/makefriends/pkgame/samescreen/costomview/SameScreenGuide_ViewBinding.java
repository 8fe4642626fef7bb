/*
 * ButterKnife binder that assigns SameScreenGuide's two hint views from the source view and nulls
 * them on unbind. A missing id throws at bind time, naming the field.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class SameScreenGuide_ViewBinding<T extends SameScreenGuide> implements Unbinder {
  protected T target;

  @UiThread
  public SameScreenGuide_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopTip = Utils.findRequiredView(source, R.id.ww_top_tip, "field 'mTopTip'");
    target.mBottomTip = Utils.findRequiredView(source, R.id.ww_bottom_tip, "field 'mBottomTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Blocks a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTip = null;
    target.mBottomTip = null;

    this.target = null;
  }
}
