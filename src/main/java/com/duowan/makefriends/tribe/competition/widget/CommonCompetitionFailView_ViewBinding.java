/*
 * Looks up each annotated child of CommonCompetitionFailView by id and stores it in the target's
 * fields; unbind clears them again. ButterKnife.bind(this) in the view creates this binding with
 * the view as both target and source.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class CommonCompetitionFailView_ViewBinding<T extends CommonCompetitionFailView> implements Unbinder {
  protected T target;

  @UiThread
  public CommonCompetitionFailView_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentRoot = Utils.findRequiredView(source, R.id.comp_fail_content_root, "field 'mContentRoot'");
    target.mStripeView = Utils.findRequiredViewAsType(source, R.id.comp_fail_stripe, "field 'mStripeView'", ImageView.class);
    target.mCryingView = Utils.findRequiredView(source, R.id.comp_fail_crying, "field 'mCryingView'");
    target.mTribeFailIconView = Utils.findRequiredView(source, R.id.tribe_comp_fail_icon_view, "field 'mTribeFailIconView'");
    target.mParticleAnimView = Utils.findRequiredViewAsType(source, R.id.result_particle_view, "field 'mParticleAnimView'", TribeCompResultParticleAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentRoot = null;
    target.mStripeView = null;
    target.mCryingView = null;
    target.mTribeFailIconView = null;
    target.mParticleAnimView = null;

    this.target = null;
  }
}
