/*
 * Butter Knife binder that fills the activity's four view fields from the layout when constructed
 * and clears them on unbind.
 */
package com.duowan.makefriends.tribe.competition.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionOutRuleView;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionOutView;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionTransitionView;

public class TribeCompetitionWaitingActivity_ViewBinding<T extends TribeCompetitionWaitingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TribeCompetitionWaitingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mTransitionView = Utils.findRequiredViewAsType(source, R.id.competition_transition_view, "field 'mTransitionView'", TribeCompetitionTransitionView.class);
    target.mOutView = Utils.findRequiredViewAsType(source, R.id.competition_out, "field 'mOutView'", TribeCompetitionOutView.class);
    target.mOutRuleView = Utils.findRequiredViewAsType(source, R.id.competition_rule, "field 'mOutRuleView'", TribeCompetitionOutRuleView.class);
    target.mMatchViewStub = Utils.findRequiredViewAsType(source, R.id.stub_match_view, "field 'mMatchViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released along with the layout.
    target.mTransitionView = null;
    target.mOutView = null;
    target.mOutRuleView = null;
    target.mMatchViewStub = null;

    this.target = null;
  }
}
