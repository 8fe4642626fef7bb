/*
 * Connects the views of the transition layout to fields of TribeCompetitionTransitionView and
 * wires its two click handlers. The constructor looks up each required view by id and expected
 * type, assigns it to the target and attaches click listeners for the quit and eliminate-rule
 * views. It keeps those two views so unbind can detach their listeners. unbind clears every field
 * and may run only once; a second call throws IllegalStateException.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.widget.TimerTitle;

public class TribeCompetitionTransitionView_ViewBinding<T extends TribeCompetitionTransitionView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View competitionQuitView;

  private View eliminateRuleView;

  @UiThread
  public TribeCompetitionTransitionView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBgView = Utils.findRequiredViewAsType(source, R.id.competition_background, "field 'mBgView'", ImageView.class);
    target.mTimerTitle = Utils.findRequiredViewAsType(source, R.id.competition_title, "field 'mTimerTitle'", TimerTitle.class);
    target.mTeamView = Utils.findRequiredViewAsType(source, R.id.competition_team, "field 'mTeamView'", TribeCompetitionTeamView.class);
    // One view backs both the mQuitView field and the onCompetitionQuitClick method, so it is
    // looked up once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.competition_quit, "field 'mQuitView' and method 'onCompetitionQuitClick'");
    target.mQuitView = Utils.castView(view, R.id.competition_quit, "field 'mQuitView'", TextView.class);
    competitionQuitView = view;
    // A DebouncingOnClickListener forwards a tap only through doClick, which calls the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompetitionQuitClick();
      }
    });
    target.mTitleGroup = Utils.findRequiredView(source, R.id.competition_title_group, "field 'mTitleGroup'");
    target.mContentContainer = Utils.findRequiredView(source, R.id.competition_content_container, "field 'mContentContainer'");
    // The eliminate-rule view gets no field on the target; only its click method is bound.
    view = Utils.findRequiredView(source, R.id.competition_eliminate_rule, "method 'onEliminateRuleClick'");
    eliminateRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEliminateRuleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mBgView = null;
    target.mTimerTitle = null;
    target.mTeamView = null;
    target.mQuitView = null;
    target.mTitleGroup = null;
    target.mContentContainer = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the target.
    competitionQuitView.setOnClickListener(null);
    competitionQuitView = null;
    eliminateRuleView.setOnClickListener(null);
    eliminateRuleView = null;

    this.target = null;
  }
}
