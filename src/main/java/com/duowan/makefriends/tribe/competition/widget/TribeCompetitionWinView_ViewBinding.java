/*
 * Connects TribeCompetitionWinView's fields and click handlers to views in a layout with
 * ButterKnife. The constructor first lets the parent binding handle inherited fields, then looks
 * up each required view by id and wires the join-next and share buttons. unbind reverses this,
 * clearing the view fields and detaching both click listeners.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeCompetitionWinView_ViewBinding<T extends TribeCompetitionWinView> extends CommonCompetitionWinView_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener.
   */
  private View joinNextView;
  private View shareView;

  @UiThread
  public TribeCompetitionWinView_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws if the id is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tribe_name, "field 'mNameView'", TextView.class);
    target.mRankView = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRankView'", TextView.class);
    target.mRankChangeView = Utils.findRequiredViewAsType(source, R.id.rank_change, "field 'mRankChangeView'", TextView.class);
    target.mRewardLineView = Utils.findRequiredView(source, R.id.reward_line, "field 'mRewardLineView'");
    target.mRewardCoinContainer = Utils.findRequiredView(source, R.id.reward_coin_container, "field 'mRewardCoinContainer'");
    target.mCoinReward = Utils.findRequiredViewAsType(source, R.id.reward_coin_value, "field 'mCoinReward'", TextView.class);
    target.mRewardActiveContainer = Utils.findRequiredView(source, R.id.reward_active_container, "field 'mRewardActiveContainer'");
    target.mActiveReward = Utils.findRequiredViewAsType(source, R.id.reward_active_value, "field 'mActiveReward'", TextView.class);
    target.mLabView = Utils.findRequiredViewAsType(source, R.id.tribe_lab, "field 'mLabView'", TextView.class);
    target.mOptContainer = Utils.findRequiredView(source, R.id.opt_container, "field 'mOptContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_join_next, "method 'onJoinNextClick'");
    joinNextView = view;
    // The debouncing listener drops a click that lands right after another, so a fast double tap
    // triggers the join action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onJoinNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() runs, so the field clearing below uses this
    // local copy rather than the inherited reference.
    T target = this.target;

    super.unbind();

    target.mNameView = null;
    target.mRankView = null;
    target.mRankChangeView = null;
    target.mRewardLineView = null;
    target.mRewardCoinContainer = null;
    target.mCoinReward = null;
    target.mRewardActiveContainer = null;
    target.mActiveReward = null;
    target.mLabView = null;
    target.mOptContainer = null;

    // Detaching the listeners stops the anonymous click handlers from holding the target after
    // unbinding.
    joinNextView.setOnClickListener(null);
    joinNextView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
