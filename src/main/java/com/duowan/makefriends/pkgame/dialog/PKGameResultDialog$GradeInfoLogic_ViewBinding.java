/*
 * Wires a GradeInfoLogic to the views of the grade and score panel: the constructor finds each
 * required view by id in source, checks its type where the field is typed, and assigns it to the
 * target. unbind sets every field back to null. The three score rows are gathered into one array
 * in the order of ids 0, 1 and 2, which the target relies on when it fills rows by list index.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.CommonStrokeTextView;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;

public class PKGameResultDialog$GradeInfoLogic_ViewBinding<T extends PKGameResultDialog.GradeInfoLogic> implements Unbinder {
  protected T target;

  @UiThread
  public PKGameResultDialog$GradeInfoLogic_ViewBinding(T target, View source) {
    this.target = target;

    // The ids grade_star_bridge and pk_score_progress are also bound by the AnimationLogic
    // binding, which animates views under these ids after this logic has set their starting
    // values.
    target.mStarsView = Utils.findRequiredViewAsType(source, R.id.grade_star_bridge, "field 'mStarsView'", GradeStarsBridgeView.class);
    target.mGradeIcon = Utils.findRequiredViewAsType(source, R.id.grade_icon, "field 'mGradeIcon'", ImageView.class);
    target.mGradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'mGradeName'", TextView.class);
    target.mScoreProgress = Utils.findRequiredViewAsType(source, R.id.pk_score_progress, "field 'mScoreProgress'", ProgressBar.class);
    target.mScoreProgressValue = Utils.findRequiredViewAsType(source, R.id.pk_score_progress_value, "field 'mScoreProgressValue'", CommonStrokeTextView.class);
    target.mKingStar = Utils.findRequiredViewAsType(source, R.id.star_for_king, "field 'mKingStar'", TextView.class);
    target.mWinPointDiv = Utils.findRequiredView(source, R.id.pk_result_win_point_div, "field 'mWinPointDiv'");
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.pk_result_game_item, "field 'mGameIcon'", ImageView.class);
    target.mWinPointTip = Utils.findRequiredViewAsType(source, R.id.pk_result_score_win_point_tip, "field 'mWinPointTip'", TextView.class);
    target.mCurWinPoint = Utils.findRequiredViewAsType(source, R.id.pk_result_score_current_win_point, "field 'mCurWinPoint'", TextView.class);
    target.mWinPointChangeTV = Utils.findRequiredViewAsType(source, R.id.pk_result_win_point_change, "field 'mWinPointChangeTV'", TextView.class);
    target.mWinPointContainer = Utils.findRequiredView(source, R.id.pk_result_win_point_container, "field 'mWinPointContainer'");
    // arrayOf keeps argument order, so mScoreItem[0] is grade_score_item_0; a missing row id
    // throws before the array is assigned.
    target.mScoreItem = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.grade_score_item_0, "field 'mScoreItem'"), 
        Utils.findRequiredView(source, R.id.grade_score_item_1, "field 'mScoreItem'"), 
        Utils.findRequiredView(source, R.id.grade_score_item_2, "field 'mScoreItem'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStarsView = null;
    target.mGradeIcon = null;
    target.mGradeName = null;
    target.mScoreProgress = null;
    target.mScoreProgressValue = null;
    target.mKingStar = null;
    target.mWinPointDiv = null;
    target.mGameIcon = null;
    target.mWinPointTip = null;
    target.mCurWinPoint = null;
    target.mWinPointChangeTV = null;
    target.mWinPointContainer = null;
    target.mScoreItem = null;

    this.target = null;
  }
}
