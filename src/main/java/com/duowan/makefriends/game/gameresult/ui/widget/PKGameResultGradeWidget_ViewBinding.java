/*
 * Connects a PKGameResultGradeWidget to its fourteen views. The constructor looks up each one in
 * the source view by id and casts it to its field's type. unbind nulls all fourteen fields and can
 * run only once, because the target is dropped first and a repeat call throws. No listeners are
 * attached, so no views are kept here beyond the widget's own fields.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.OutlineTextView;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gameresult.ui.GradeStarsBar;

public class PKGameResultGradeWidget_ViewBinding implements Unbinder {
  private PKGameResultGradeWidget target;

  @UiThread
  public PKGameResultGradeWidget_ViewBinding(PKGameResultGradeWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The string names the field in that error.
    target.gradeIconIV = Utils.findRequiredViewAsType(source, R.id.pk_result_grade_icon, "field 'gradeIconIV'", ImageView.class);
    target.gradeNameTV = Utils.findRequiredViewAsType(source, R.id.pk_result_grade_name, "field 'gradeNameTV'", TextView.class);
    target.startsBar = Utils.findRequiredViewAsType(source, R.id.pk_result_start_container, "field 'startsBar'", GradeStarsBar.class);
    target.scorePB = Utils.findRequiredViewAsType(source, R.id.pk_result_score_progress, "field 'scorePB'", ProgressBar.class);
    target.scoreCSTV = Utils.findRequiredViewAsType(source, R.id.pk_result_score_value, "field 'scoreCSTV'", OutlineTextView.class);
    target.nextScoreCSTV = Utils.findRequiredViewAsType(source, R.id.pk_result_score_next_value, "field 'nextScoreCSTV'", OutlineTextView.class);
    // This field is declared as a plain View, so it is looked up without a cast; the same holds
    // for winPointContainerV.
    target.winPointDivV = Utils.findRequiredView(source, R.id.pk_result_win_point_div, "field 'winPointDivV'");
    target.winPointTV = Utils.findRequiredViewAsType(source, R.id.pk_result_win_point, "field 'winPointTV'", TextView.class);
    target.winPointValueTV = Utils.findRequiredViewAsType(source, R.id.pk_result_win_point_value, "field 'winPointValueTV'", TextView.class);
    target.winPointChangeTV = Utils.findRequiredViewAsType(source, R.id.pk_result_win_point_change, "field 'winPointChangeTV'", TextView.class);
    target.gradeExtTV = Utils.findRequiredViewAsType(source, R.id.pk_result_grade_ext, "field 'gradeExtTV'", TextView.class);
    target.startNumberTV = Utils.findRequiredViewAsType(source, R.id.pk_result_king_star_number, "field 'startNumberTV'", TextView.class);
    target.winPointContainerV = Utils.findRequiredView(source, R.id.pk_result_win_point_container, "field 'winPointContainerV'");
    target.scoreDiffTV = Utils.findRequiredViewAsType(source, R.id.pk_result_score_diff, "field 'scoreDiffTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameResultGradeWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind fail at the check above rather
    // than run twice.
    this.target = null;

    target.gradeIconIV = null;
    target.gradeNameTV = null;
    target.startsBar = null;
    target.scorePB = null;
    target.scoreCSTV = null;
    target.nextScoreCSTV = null;
    target.winPointDivV = null;
    target.winPointTV = null;
    target.winPointValueTV = null;
    target.winPointChangeTV = null;
    target.gradeExtTV = null;
    target.startNumberTV = null;
    target.winPointContainerV = null;
    target.scoreDiffTV = null;
  }
}
