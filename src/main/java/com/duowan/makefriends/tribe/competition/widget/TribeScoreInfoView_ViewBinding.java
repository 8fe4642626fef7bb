/*
 * Binds TribeScoreInfoView's four text fields to views by id. It is created by ButterKnife.bind in
 * the view's initView. unbind clears those fields and its own reference to the view.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeScoreInfoView_ViewBinding<T extends TribeScoreInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public TribeScoreInfoView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.myScoreCount = Utils.findRequiredViewAsType(source, R.id.my_score_count, "field 'myScoreCount'", TextView.class);
    target.myRankInfo = Utils.findRequiredViewAsType(source, R.id.my_rank_info, "field 'myRankInfo'", TextView.class);
    target.groupScoreCount = Utils.findRequiredViewAsType(source, R.id.group_score_count, "field 'groupScoreCount'", TextView.class);
    target.groupRankInfo = Utils.findRequiredViewAsType(source, R.id.group_rank_info, "field 'groupRankInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myScoreCount = null;
    target.myRankInfo = null;
    target.groupScoreCount = null;
    target.groupRankInfo = null;

    // Clearing the reference makes this binding unusable afterwards and lets a repeat unbind hit
    // the check above.
    this.target = null;
  }
}
