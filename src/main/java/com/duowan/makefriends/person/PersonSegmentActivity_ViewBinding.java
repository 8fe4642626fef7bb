/*
 * ButterKnife binding for the tier screen. The constructor finds each view and assigns it to the
 * activity's field. For segment_rank and iv_help it also installs click listeners that forward to
 * onViewClicked, and keeps those two views so unbind() can detach the listeners later. unbind()
 * clears the fields, removes both listeners and drops the target; a second call throws
 * IllegalStateException.
 */
package com.duowan.makefriends.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;

public class PersonSegmentActivity_ViewBinding<T extends PersonSegmentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View segmentRankView;

  private View ivHelpView;

  @UiThread
  public PersonSegmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSegTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mSegTitle'", MFTitle.class);
    target.mSeasonName = Utils.findRequiredViewAsType(source, R.id.season_name, "field 'mSeasonName'", TextView.class);
    target.mSeasonTime = Utils.findRequiredViewAsType(source, R.id.season_time, "field 'mSeasonTime'", TextView.class);
    target.mSegStar = Utils.findRequiredViewAsType(source, R.id.grade_star_bridge, "field 'mSegStar'", GradeStarsBridgeView.class);
    target.mSegKingStar = Utils.findRequiredViewAsType(source, R.id.grade_king_star, "field 'mSegKingStar'", TextView.class);
    target.mSegIcon = Utils.findRequiredViewAsType(source, R.id.segment_icon, "field 'mSegIcon'", ImageView.class);
    target.mSegName = Utils.findRequiredViewAsType(source, R.id.segment_name, "field 'mSegName'", TextView.class);
    target.mSegScoreProgress = Utils.findRequiredViewAsType(source, R.id.score_progress, "field 'mSegScoreProgress'", ProgressBar.class);
    target.mSegScoreProgressValue = Utils.findRequiredViewAsType(source, R.id.score_progress_value, "field 'mSegScoreProgressValue'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.segment_rank, "field 'mSegJumpRank' and method 'onViewClicked'");
    target.mSegJumpRank = Utils.castView(view, R.id.segment_rank, "field 'mSegJumpRank'", TextView.class);
    segmentRankView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind() fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSegTitle = null;
    target.mSeasonName = null;
    target.mSeasonTime = null;
    target.mSegStar = null;
    target.mSegKingStar = null;
    target.mSegIcon = null;
    target.mSegName = null;
    target.mSegScoreProgress = null;
    target.mSegScoreProgressValue = null;
    target.mSegJumpRank = null;
    target.ivHelp = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    segmentRankView.setOnClickListener(null);
    segmentRankView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;

    this.target = null;
  }
}
