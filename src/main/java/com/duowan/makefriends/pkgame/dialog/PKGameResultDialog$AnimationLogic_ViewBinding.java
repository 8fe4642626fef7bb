/*
 * Wires an AnimationLogic to its views: the constructor looks up four views by id inside the given
 * source view and stores them in the target's fields, and unbind sets those fields back to null so
 * the target stops holding the views. Construction is marked for the UI thread, and unbind may run
 * only once.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.CommonStrokeTextView;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;

public class PKGameResultDialog$AnimationLogic_ViewBinding<T extends PKGameResultDialog.AnimationLogic> implements Unbinder {
  protected T target;

  @UiThread
  public PKGameResultDialog$AnimationLogic_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or, for typed fields, if the view found
    // is of another class, so a layout missing any of these ids fails at bind time.
    target.mStarBridge = Utils.findRequiredViewAsType(source, R.id.grade_star_bridge, "field 'mStarBridge'", GradeStarsBridgeView.class);
    target.mScoreProgress = Utils.findRequiredViewAsType(source, R.id.pk_score_progress, "field 'mScoreProgress'", ProgressBar.class);
    target.mScoreProgressValue = Utils.findRequiredViewAsType(source, R.id.pk_score_progress_value, "field 'mScoreProgressValue'", CommonStrokeTextView.class);
    target.mAnimStarView = Utils.findRequiredView(source, R.id.grade_anim_star, "field 'mAnimStarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStarBridge = null;
    target.mScoreProgress = null;
    target.mScoreProgressValue = null;
    target.mAnimStarView = null;

    this.target = null;
  }
}
