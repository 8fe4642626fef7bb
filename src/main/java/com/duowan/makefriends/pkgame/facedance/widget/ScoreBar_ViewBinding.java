/*
 * Binds the seven ScoreBar fields to views found in the source view by id, and unbind sets them
 * all back to null. Each lookup requires that a view with that id exists and has the given type.
 * Unbind also clears the target reference, so a second call throws.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class ScoreBar_ViewBinding<T extends ScoreBar> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreBar_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing or the view
    // has another type.
    target.myScoreView = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'myScoreView'", ScoreView.class);
    target.hisScoreView = Utils.findRequiredViewAsType(source, R.id.his_score, "field 'hisScoreView'", ScoreView.class);
    target.myScoreBg = Utils.findRequiredViewAsType(source, R.id.my_score_bg, "field 'myScoreBg'", ImageView.class);
    target.hisScoreBg = Utils.findRequiredViewAsType(source, R.id.his_score_bg, "field 'hisScoreBg'", ImageView.class);
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
    target.timeLeftFirst = Utils.findRequiredViewAsType(source, R.id.time_left_first, "field 'timeLeftFirst'", ImageView.class);
    target.timeLeftSecond = Utils.findRequiredViewAsType(source, R.id.time_left_second, "field 'timeLeftSecond'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so calling unbind again takes this
    // branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myScoreView = null;
    target.hisScoreView = null;
    target.myScoreBg = null;
    target.hisScoreBg = null;
    target.clock = null;
    target.timeLeftFirst = null;
    target.timeLeftSecond = null;

    // Dropping the target releases the ScoreBar and marks these bindings as already cleared.
    this.target = null;
  }
}
