/*
 * Connects the views of the win-share layout to fields of TribeCompetitionWinShareView. The
 * constructor looks up each required child by id and expected type and assigns it to the target.
 * It gathers the four person slots into one array, whose order fixes which slot each member index
 * in setPersonInfo fills. No click listeners are bound, so unbind only nulls the fields and drops
 * the target, and it may run just once; a second call throws IllegalStateException.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class TribeCompetitionWinShareView_ViewBinding<T extends TribeCompetitionWinShareView> implements Unbinder {
  protected T target;

  @UiThread
  public TribeCompetitionWinShareView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRibbonView = Utils.findRequiredViewAsType(source, R.id.comp_win_share_ribbon, "field 'mRibbonView'", ImageView.class);
    target.mLightView = Utils.findRequiredView(source, R.id.comp_win_share_light, "field 'mLightView'");
    target.mTopRankView = Utils.findRequiredViewAsType(source, R.id.comp_win_share_top_rank, "field 'mTopRankView'", ImageView.class);
    target.mNormalRankLayout = Utils.findRequiredView(source, R.id.comp_win_share_normal_rank_layout, "field 'mNormalRankLayout'");
    target.mNormalRankView = Utils.findRequiredViewAsType(source, R.id.comp_win_share_normal_rank, "field 'mNormalRankView'", TextView.class);
    target.mTeamLogo = Utils.findRequiredViewAsType(source, R.id.comp_win_share_team_logo, "field 'mTeamLogo'", PersonCircleImageView.class);
    target.mTeamNameView = Utils.findRequiredViewAsType(source, R.id.comp_win_share_team_name, "field 'mTeamNameView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.comp_win_share_time, "field 'mTimeView'", TextView.class);
    target.mRankView = Utils.findRequiredViewAsType(source, R.id.comp_win_share_rank, "field 'mRankView'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.comp_win_share_content, "field 'mContentView'");
    // The array follows id order person_0 to person_3, so index 0 of mMemberList lands in person_0
    // and so on. Any missing or mistyped slot fails here at bind time rather than later in
    // setPersonInfo.
    target.mMemberViewList = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.comp_win_share_person_0, "field 'mMemberViewList'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.comp_win_share_person_1, "field 'mMemberViewList'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.comp_win_share_person_2, "field 'mMemberViewList'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.comp_win_share_person_3, "field 'mMemberViewList'", ViewGroup.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mRibbonView = null;
    target.mLightView = null;
    target.mTopRankView = null;
    target.mNormalRankLayout = null;
    target.mNormalRankView = null;
    target.mTeamLogo = null;
    target.mTeamNameView = null;
    target.mTimeView = null;
    target.mRankView = null;
    target.mContentView = null;
    // After this the array is null, so setPersonInfo must not run once the bindings are cleared.
    target.mMemberViewList = null;

    this.target = null;
  }
}
