/*
 * Connects ChampionshipPanel's fields to views found under a source view and routes clicks on the
 * show-rules view to the panel's onClick. The constructor fills each field with a required view of
 * the expected type and attaches a debounced click listener; unbind clears both and may be called
 * only once.
 */
package com.duowan.makefriends.werewolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;

public class ChampionshipPanel_ViewBinding<T extends ChampionshipPanel> implements Unbinder {
  protected T target;

  private View showRulesView;

  @UiThread
  public ChampionshipPanel_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the message, when the id is absent from
    // the source or the view has another type.
    target.championshipTitle = Utils.findRequiredViewAsType(source, R.id.championship_title, "field 'championshipTitle'", TextView.class);
    target.championshipMyCurrentRankNum = Utils.findRequiredViewAsType(source, R.id.championship_my_current_rank_num, "field 'championshipMyCurrentRankNum'", TextView.class);
    target.championshipTotalRankNum = Utils.findRequiredViewAsType(source, R.id.championship_total_rank_num, "field 'championshipTotalRankNum'", TextView.class);
    target.competitionScoreNum = Utils.findRequiredViewAsType(source, R.id.competition_score_num, "field 'competitionScoreNum'", TextView.class);
    target.championshipOutScore = Utils.findRequiredViewAsType(source, R.id.championship_out_score, "field 'championshipOutScore'", TextView.class);
    target.championshipOutScoreLl = Utils.findRequiredViewAsType(source, R.id.championship_out_score_ll, "field 'championshipOutScoreLl'", PercentLinearLayout.class);
    target.championshipRateNum = Utils.findRequiredViewAsType(source, R.id.championship_rate_num, "field 'championshipRateNum'", TextView.class);
    target.championshipRateNumBigger = Utils.findRequiredViewAsType(source, R.id.championship_rate_num_bigger, "field 'championshipRateNumBigger'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.championship_show_rules, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    showRulesView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled fields make the panel's null-guarded methods, such as updateRate and
    // onOutScoreChange, return early after unbinding.
    target.championshipTitle = null;
    target.championshipMyCurrentRankNum = null;
    target.championshipTotalRankNum = null;
    target.competitionScoreNum = null;
    target.championshipOutScore = null;
    target.championshipOutScoreLl = null;
    target.championshipRateNum = null;
    target.championshipRateNumBigger = null;

    // Detaching the listener drops its reference to the target along with the stored view.
    showRulesView.setOnClickListener(null);
    showRulesView = null;

    this.target = null;
  }
}
