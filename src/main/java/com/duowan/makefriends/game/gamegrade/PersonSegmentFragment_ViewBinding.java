/*
 * Finds each view in the fragment's layout by its ID and assigns it to the matching field. It also
 * hooks the rank text and help icon clicks to `onViewClicked` and `onOpenTip`. `unbind` reverses
 * all of this, clearing the fields and listeners so the fragment no longer holds the views.
 */
package com.duowan.makefriends.game.gamegrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.view.GradeStarsBridgeView;

public class PersonSegmentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until `unbind` sets this to null; that null is also how a second `unbind`
   * is detected.
   */
  private PersonSegmentFragment target;

  /**
   * Kept so `unbind` can remove the click listener from the rank text.
   */
  private View view2131493510;

  /**
   * Kept so `unbind` can remove the click listener from the help icon.
   */
  private View view2131493131;

  @UiThread
  public PersonSegmentFragment_ViewBinding(final PersonSegmentFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the ID is missing from the layout or the view has the
    // wrong type, so each bound field is never null after construction.
    target.mSegTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mSegTitle'", MFTitle.class);
    target.mSeasonName = Utils.findRequiredViewAsType(source, R.id.season_name, "field 'mSeasonName'", TextView.class);
    target.mSeasonTime = Utils.findRequiredViewAsType(source, R.id.season_time, "field 'mSeasonTime'", TextView.class);
    target.mSegStar = Utils.findRequiredViewAsType(source, R.id.grade_star_bridge, "field 'mSegStar'", GradeStarsBridgeView.class);
    target.mSegKingStar = Utils.findRequiredViewAsType(source, R.id.grade_king_star, "field 'mSegKingStar'", TextView.class);
    target.mSegIcon = Utils.findRequiredViewAsType(source, R.id.segment_icon, "field 'mSegIcon'", ImageView.class);
    target.mSegName = Utils.findRequiredViewAsType(source, R.id.segment_name, "field 'mSegName'", TextView.class);
    target.mSegScoreProgress = Utils.findRequiredViewAsType(source, R.id.score_progress, "field 'mSegScoreProgress'", ProgressBar.class);
    target.mSegScoreProgressValue = Utils.findRequiredViewAsType(source, R.id.score_progress_value, "field 'mSegScoreProgressValue'", TextView.class);
    // The rank view serves as both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.segment_rank, "field 'mSegJumpRank' and method 'onViewClicked'");
    target.mSegJumpRank = Utils.castView(view, R.id.segment_rank, "field 'mSegJumpRank'", TextView.class);
    view2131493510 = view;
    // `DebouncingOnClickListener` ignores clicks that follow too quickly after one it has just
    // handled, so a fast double tap calls `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onOpenTip'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    view2131493131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenTip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSegmentFragment target = this.target;
    // Calling `unbind` twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view2131493510.setOnClickListener(null);
    view2131493510 = null;
    view2131493131.setOnClickListener(null);
    view2131493131 = null;
  }
}
