/*
 * Connects a CompetitionRateView to the views found by id under a source view, and later releases
 * them. The constructor stores each required view in a field of the target. It sends clicks on all
 * four competition radios to the target's one onClick handler through debouncing listeners, and
 * keeps its own reference to each of those four views. unbind clears the target's fields, detaches
 * the four listeners and drops the target. It works once only: a second call finds the target null
 * and throws.
 */
package com.duowan.makefriends.werewolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;

public class CompetitionRateView_ViewBinding<T extends CompetitionRateView> implements Unbinder {
  /**
   * Held until unbind; a null value is the signal that the bindings were already cleared.
   */
  protected T target;

  /**
   * The four radio views are kept here so unbind can remove their click listeners. Radios 2 to 4
   * have no single field on the target, only the competitionRadios array.
   */
  private View competitionRadio1View;

  private View competitionRadio2View;

  private View competitionRadio3View;

  private View competitionRadio4View;

  @UiThread
  public CompetitionRateView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description text only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.competition_radio_1, "field 'noRateButton' and method 'onClick'");
    target.noRateButton = Utils.castView(view, R.id.competition_radio_1, "field 'noRateButton'", RadioButton.class);
    competitionRadio1View = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before calling doClick, so
    // the target does not get several onClick calls from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.competitionSuperRate = Utils.findRequiredViewAsType(source, R.id.competition_super_rate, "field 'competitionSuperRate'", TextView.class);
    target.superRateHappyDiamond = Utils.findRequiredViewAsType(source, R.id.super_rate_happy_diamond, "field 'superRateHappyDiamond'", TextView.class);
    target.superRateContainer = Utils.findRequiredViewAsType(source, R.id.super_rate_container, "field 'superRateContainer'", PercentRelativeLayout.class);
    // Radios 2 to 4 get only a click handler at this point. Their field binding happens below,
    // through the competitionRadios array.
    view = Utils.findRequiredView(source, R.id.competition_radio_2, "method 'onClick'");
    competitionRadio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.competition_radio_3, "method 'onClick'");
    competitionRadio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.competition_radio_4, "method 'onClick'");
    competitionRadio4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The array order is radio 2, 3, 4, so index 0 is the view also held in competitionRadio2View.
    // Radio 1 is not in the array; it is reachable only as noRateButton.
    target.competitionRadios = Utils.arrayOf(
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.competition_radio_2, "field 'competitionRadios'", RadioButton.class),
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.competition_radio_3, "field 'competitionRadios'", RadioButton.class),
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.competition_radio_4, "field 'competitionRadios'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-null radio view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noRateButton = null;
    target.competitionSuperRate = null;
    target.superRateHappyDiamond = null;
    target.superRateContainer = null;
    target.competitionRadios = null;

    // Listeners are removed after the target's fields are cleared. These views still reach the
    // target through the anonymous listeners until setOnClickListener(null) runs.
    competitionRadio1View.setOnClickListener(null);
    competitionRadio1View = null;
    competitionRadio2View.setOnClickListener(null);
    competitionRadio2View = null;
    competitionRadio3View.setOnClickListener(null);
    competitionRadio3View = null;
    competitionRadio4View.setOnClickListener(null);
    competitionRadio4View = null;

    this.target = null;
  }
}
