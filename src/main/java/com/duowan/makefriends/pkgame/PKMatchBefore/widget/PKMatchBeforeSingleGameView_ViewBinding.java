/*
 * Connects PKMatchBeforeSingleGameView's annotated fields to views in its inflated layout and
 * sends clicks to its onViewClicked; this is the binding that ButterKnife.bind uses for that
 * class. The constructor looks up each id and fails if a view is missing or has the wrong type. It
 * keeps the four clickable views so that unbind can detach their listeners. unbind clears every
 * field and listener, and it can run only once.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKMatchBeforeSingleGameView_ViewBinding<T extends PKMatchBeforeSingleGameView> implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as cleared.
   */
  protected T target;

  /**
   * This field and the next three are kept only so unbind can remove click listeners. They hold
   * the back, grade container, start and board views.
   */
  private View view2131496540;

  private View view2131496550;

  private View view2131496553;

  private View view2131496552;

  @UiThread
  public PKMatchBeforeSingleGameView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an ImageView; the description string names the
    // field in that error.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.before_single_game_bg_iv, "field 'bgIv'", ImageView.class);
    // Clickable views are first fetched as plain Views and then cast, so the same View can be
    // stored for removing its listener later.
    view = Utils.findRequiredView(source, R.id.before_single_game_back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.before_single_game_back_iv, "field 'backIv'", ImageView.class);
    view2131496540 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.before_single_game_name_tv, "field 'nameTv'", TextView.class);
    target.cupIv = Utils.findRequiredViewAsType(source, R.id.before_single_game_cup_iv, "field 'cupIv'", ImageView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.personal_grade_tv, "field 'gradeTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.before_single_game_score_tv, "field 'scoreTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.before_single_game_unit_tv, "field 'unitTv'", TextView.class);
    target.recentRankTv = Utils.findRequiredViewAsType(source, R.id.personal_recent_rank_tv, "field 'recentRankTv'", TextView.class);
    target.recnetUnitTv = Utils.findRequiredViewAsType(source, R.id.personal_recnet_unit_tv, "field 'recnetUnitTv'", TextView.class);
    target.positonTv = Utils.findRequiredViewAsType(source, R.id.personal_positon_tv, "field 'positonTv'", TextView.class);
    // Same pattern as the back view; onViewClicked tells the click sources apart by view id.
    view = Utils.findRequiredView(source, R.id.personal_grade_container_ll, "field 'personalGradeContainerLl' and method 'onViewClicked'");
    target.personalGradeContainerLl = Utils.castView(view, R.id.personal_grade_container_ll, "field 'personalGradeContainerLl'", LinearLayout.class);
    view2131496550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_single_game_start_iv, "field 'startIv' and method 'onViewClicked'");
    target.startIv = Utils.castView(view, R.id.before_single_game_start_iv, "field 'startIv'", Button.class);
    view2131496553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dataContainterLl = Utils.findRequiredViewAsType(source, R.id.before_single_game_containter_ll, "field 'dataContainterLl'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.before_single_game_title, "field 'mTitle'", RelativeLayout.class);
    target.beforeSingleGameBestTv = Utils.findRequiredViewAsType(source, R.id.before_single_game_best_tv, "field 'beforeSingleGameBestTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.before_single_game_board, "field 'beforeSingleGameBoard' and method 'onViewClicked'");
    target.beforeSingleGameBoard = Utils.castView(view, R.id.before_single_game_board, "field 'beforeSingleGameBoard'", TextView.class);
    view2131496552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the target's references to its views.
    target.bgIv = null;
    target.backIv = null;
    target.nameTv = null;
    target.cupIv = null;
    target.gradeTv = null;
    target.scoreTv = null;
    target.unitTv = null;
    target.recentRankTv = null;
    target.recnetUnitTv = null;
    target.positonTv = null;
    target.personalGradeContainerLl = null;
    target.startIv = null;
    target.dataContainterLl = null;
    target.mTitle = null;
    target.beforeSingleGameBestTv = null;
    target.beforeSingleGameBoard = null;

    // The listeners hold the target, so each one is detached before its stored view is dropped.
    view2131496540.setOnClickListener(null);
    view2131496540 = null;
    view2131496550.setOnClickListener(null);
    view2131496550 = null;
    view2131496553.setOnClickListener(null);
    view2131496553 = null;
    view2131496552.setOnClickListener(null);
    view2131496552 = null;

    // Marks the binding as cleared for the check at the top of this method.
    this.target = null;
  }
}
