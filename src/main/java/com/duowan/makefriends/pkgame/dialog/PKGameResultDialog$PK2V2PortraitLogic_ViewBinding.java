/*
 * Wires a PK2V2PortraitLogic to the views of a 2v2 result: the shared participator container, the
 * two team containers, their win backgrounds and result views, the four portraits, and the leave
 * markers of the player's own team. The constructor resolves each id inside source and assigns it
 * to the target, and unbind nulls them all and marks the binding cleared.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class PKGameResultDialog$PK2V2PortraitLogic_ViewBinding<T extends PKGameResultDialog.PK2V2PortraitLogic> implements Unbinder {
  protected T target;

  @UiThread
  public PKGameResultDialog$PK2V2PortraitLogic_ViewBinding(T target, View source) {
    this.target = target;

    // pk_result_participator_container is the same id the dialog binds as its portrait container;
    // the target hides it when it switches to the team layout.
    target.pkPortraitContainer = Utils.findRequiredView(source, R.id.pk_result_participator_container, "field 'pkPortraitContainer'");
    target.myTeamContainer = Utils.findRequiredView(source, R.id.pk_2v2_myteam_container, "field 'myTeamContainer'");
    target.myTeamWinBgView = Utils.findRequiredViewAsType(source, R.id.pk_2v2_result_myteam_win_bg, "field 'myTeamWinBgView'", ImageView.class);
    // Portrait fields must be PersonCircleImageView; findRequiredViewAsType throws if the view
    // found under the id is of another class.
    target.teammatePortraitView = Utils.findRequiredViewAsType(source, R.id.pk_2v2_result_teammate_portrait, "field 'teammatePortraitView'", PersonCircleImageView.class);
    target.teammateLeaveView = Utils.findRequiredView(source, R.id.pk_2v2_result_teammate_leave, "field 'teammateLeaveView'");
    target.myPortraitView = Utils.findRequiredViewAsType(source, R.id.pk_2v2_result_my_portrait, "field 'myPortraitView'", PersonCircleImageView.class);
    target.myLeaveView = Utils.findRequiredView(source, R.id.pk_2v2_result_my_leave, "field 'myLeaveView'");
    target.myTeamResultView = Utils.findRequiredViewAsType(source, R.id.pk_2v2_myteam_result, "field 'myTeamResultView'", ImageView.class);
    target.otherTeamContainer = Utils.findRequiredView(source, R.id.pk_2v2_otherteam_container, "field 'otherTeamContainer'");
    target.otherTeamWinBg = Utils.findRequiredViewAsType(source, R.id.pk_2v2_result_otherteam_win_bg, "field 'otherTeamWinBg'", ImageView.class);
    target.otherTeamPortrait1 = Utils.findRequiredViewAsType(source, R.id.pk_2v2_result_other_portrait1, "field 'otherTeamPortrait1'", PersonCircleImageView.class);
    target.otherTeamPortrait2 = Utils.findRequiredViewAsType(source, R.id.pk_2v2_result_other_portrait2, "field 'otherTeamPortrait2'", PersonCircleImageView.class);
    // The other team's result is bound as a TextView, unlike the own team's ImageView, because the
    // target writes a text label there.
    target.otherTeamResultTextView = Utils.findRequiredViewAsType(source, R.id.pk_2v2_result_otherteam_result, "field 'otherTeamResultTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbound, target is null and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pkPortraitContainer = null;
    target.myTeamContainer = null;
    target.myTeamWinBgView = null;
    target.teammatePortraitView = null;
    target.teammateLeaveView = null;
    target.myPortraitView = null;
    target.myLeaveView = null;
    target.myTeamResultView = null;
    target.otherTeamContainer = null;
    target.otherTeamWinBg = null;
    target.otherTeamPortrait1 = null;
    target.otherTeamPortrait2 = null;
    target.otherTeamResultTextView = null;

    this.target = null;
  }
}
