/*
 * Looks up each annotated child of CommonCompetitionWinView by id and assigns it to the target's
 * fields; unbind sets them back to null. ButterKnife.bind(this) inside the view creates this
 * binding with the view as both target and source.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class CommonCompetitionWinView_ViewBinding<T extends CommonCompetitionWinView> implements Unbinder {
  protected T target;

  @UiThread
  public CommonCompetitionWinView_ViewBinding(T target, View source) {
    this.target = target;

    target.mLightAnimView = Utils.findRequiredView(source, R.id.comp_win_light_anim, "field 'mLightAnimView'");
    target.mRankContainer = Utils.findRequiredView(source, R.id.comp_win_rank_container, "field 'mRankContainer'");
    target.mTopRankView = Utils.findRequiredViewAsType(source, R.id.comp_win_top_rank, "field 'mTopRankView'", ImageView.class);
    target.mNormalRankBgView = Utils.findRequiredViewAsType(source, R.id.comp_win_normal_rank_bg, "field 'mNormalRankBgView'", ImageView.class);
    target.mNormalRankView = Utils.findRequiredViewAsType(source, R.id.comp_win_normal_rank, "field 'mNormalRankView'", TextView.class);
    target.mFlowersContainer = Utils.findRequiredViewAsType(source, R.id.comp_win_flowers_content, "field 'mFlowersContainer'", FrameLayout.class);
    target.mContentRoot = Utils.findRequiredView(source, R.id.comp_win_content_root, "field 'mContentRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLightAnimView = null;
    target.mRankContainer = null;
    target.mTopRankView = null;
    target.mNormalRankBgView = null;
    target.mNormalRankView = null;
    target.mFlowersContainer = null;
    target.mContentRoot = null;

    this.target = null;
  }
}
