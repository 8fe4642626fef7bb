/*
 * Connects a TribeRacePanel to the views found by id under a source view, and later releases them.
 * The constructor fills the panel's eight view fields, throwing if a view is missing or has the
 * wrong type. It sends debounced clicks on the rules area to the panel's no-argument onClick.
 * unbind nulls those fields, removes the click listener and drops the target; a second call
 * throws.
 */
package com.duowan.makefriends.werewolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeRacePanel_ViewBinding<T extends TribeRacePanel> implements Unbinder {
  /**
   * Set to null by unbind; the guard there uses this to detect a repeated call.
   */
  protected T target;

  /**
   * The rules view is kept separately so unbind can detach its listener after the target's field
   * has been cleared.
   */
  private View tribeShowRulesView;

  @UiThread
  public TribeRacePanel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.championshipTitle = Utils.findRequiredViewAsType(source, R.id.championship_title, "field 'championshipTitle'", TextView.class);
    target.tribeMyRaceScore = Utils.findRequiredViewAsType(source, R.id.tribe_my_race_score, "field 'tribeMyRaceScore'", TextView.class);
    target.tribeMyRaceRank = Utils.findRequiredViewAsType(source, R.id.tribe_my_race_rank, "field 'tribeMyRaceRank'", TextView.class);
    target.tribeGroupRaceScore = Utils.findRequiredViewAsType(source, R.id.tribe_group_race_score, "field 'tribeGroupRaceScore'", TextView.class);
    target.tribeGroupRaceRank = Utils.findRequiredViewAsType(source, R.id.tribe_group_race_rank, "field 'tribeGroupRaceRank'", TextView.class);
    target.tribeRaceRate = Utils.findRequiredViewAsType(source, R.id.tribe_race_rate, "field 'tribeRaceRate'", TextView.class);
    target.tribeRateBigger = Utils.findRequiredViewAsType(source, R.id.tribe_rate_bigger, "field 'tribeRateBigger'", TextView.class);
    // One lookup serves both the tribeShowRules field and the click handler; castView checks that
    // the view is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.tribe_show_rules, "field 'tribeShowRules' and method 'onClick'");
    target.tribeShowRules = Utils.castView(view, R.id.tribe_show_rules, "field 'tribeShowRules'", FrameLayout.class);
    tribeShowRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once this throws, the fields and listener stay as the first unbind left them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.championshipTitle = null;
    target.tribeMyRaceScore = null;
    target.tribeMyRaceRank = null;
    target.tribeGroupRaceScore = null;
    target.tribeGroupRaceRank = null;
    target.tribeRaceRate = null;
    target.tribeRateBigger = null;
    target.tribeShowRules = null;

    // The listener holds the target, so removing it lets the panel be released even while the view
    // itself stays alive.
    tribeShowRulesView.setOnClickListener(null);
    tribeShowRulesView = null;

    this.target = null;
  }
}
