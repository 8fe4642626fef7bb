/*
 * ButterKnife binder that assigns the two player views and the progress background and bar of
 * SameScreenLoadingView from the source view, then nulls all four on unbind.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class SameScreenLoadingView_ViewBinding<T extends SameScreenLoadingView> implements Unbinder {
  protected T target;

  @UiThread
  public SameScreenLoadingView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws, naming the field, if the id is not in the inflated layout.
    target.mPlayerLoadingTopView = Utils.findRequiredView(source, R.id.player_loading_top, "field 'mPlayerLoadingTopView'");
    target.mPlayerLoadingBottomView = Utils.findRequiredView(source, R.id.player_loading_bottom, "field 'mPlayerLoadingBottomView'");
    target.mProgressBg = Utils.findRequiredView(source, R.id.loading_progress_bg, "field 'mProgressBg'");
    target.mProgress = Utils.findRequiredView(source, R.id.loading_progress, "field 'mProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlayerLoadingTopView = null;
    target.mPlayerLoadingBottomView = null;
    target.mProgressBg = null;
    target.mProgress = null;

    this.target = null;
  }
}
