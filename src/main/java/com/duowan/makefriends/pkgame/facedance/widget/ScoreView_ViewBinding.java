/*
 * Binds ScoreView's five digit image fields to views found in the source by id, each lookup
 * requiring that id and the ImageView type. Unbind sets the fields back to null and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class ScoreView_ViewBinding<T extends ScoreView> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is missing or the view
    // has the wrong type.
    target.imageViewFirst = Utils.findRequiredViewAsType(source, R.id.score_1, "field 'imageViewFirst'", ImageView.class);
    target.imageViewSecond = Utils.findRequiredViewAsType(source, R.id.score_2, "field 'imageViewSecond'", ImageView.class);
    target.imageViewThird = Utils.findRequiredViewAsType(source, R.id.score_3, "field 'imageViewThird'", ImageView.class);
    target.imageViewFourth = Utils.findRequiredViewAsType(source, R.id.score_4, "field 'imageViewFourth'", ImageView.class);
    target.imageViewFifth = Utils.findRequiredViewAsType(source, R.id.score_5, "field 'imageViewFifth'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Set to null by a previous unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewFirst = null;
    target.imageViewSecond = null;
    target.imageViewThird = null;
    target.imageViewFourth = null;
    target.imageViewFifth = null;

    // Releasing the target lets the ScoreView be collected independently of this binding.
    this.target = null;
  }
}
