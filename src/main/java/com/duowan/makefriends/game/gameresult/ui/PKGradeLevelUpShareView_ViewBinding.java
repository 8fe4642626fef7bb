/*
 * Connects PKGradeLevelUpShareView's annotated fields to views and releases them, following
 * ButterKnife's Unbinder contract. The constructor looks up each id in the source view and assigns
 * the result to the target's field; the required-view lookups throw when an id is missing, so the
 * layout must contain every one. unbind nulls the same fields and clears target.
 */
package com.duowan.makefriends.game.gameresult.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.view.GradeStarsBridgeView;

public class PKGradeLevelUpShareView_ViewBinding implements Unbinder {
  private PKGradeLevelUpShareView target;

  @UiThread
  public PKGradeLevelUpShareView_ViewBinding(PKGradeLevelUpShareView target, View source) {
    this.target = target;

    target.mStarBridge = Utils.findRequiredViewAsType(source, R.id.level_up_share_star_bridge, "field 'mStarBridge'", GradeStarsBridgeView.class);
    target.mKingStarView = Utils.findRequiredViewAsType(source, R.id.level_up_share_king_star, "field 'mKingStarView'", TextView.class);
    target.mGradeIcon = Utils.findRequiredViewAsType(source, R.id.level_up_share_grade_icon, "field 'mGradeIcon'", ImageView.class);
    target.mGradeName = Utils.findRequiredViewAsType(source, R.id.level_up_share_grade_name, "field 'mGradeName'", TextView.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.level_up_share_portrait, "field 'mPortrait'", PersonCircleImageView.class);
    target.mNickView = Utils.findRequiredViewAsType(source, R.id.level_up_share_nick, "field 'mNickView'", TextView.class);
    target.mLevelUpIcon = Utils.findRequiredViewAsType(source, R.id.level_up_icon, "field 'mLevelUpIcon'", ImageView.class);
    // The three game items are gathered in id order, so index i in setMostPlayGame maps to item i
    // + 1.
    target.mGameItemArr = Utils.arrayOf(Utils.findRequiredView(source, R.id.level_up_share_game_item_1, "field 'mGameItemArr'"), Utils.findRequiredView(source, R.id.level_up_share_game_item_2, "field 'mGameItemArr'"), Utils.findRequiredView(source, R.id.level_up_share_game_item_3, "field 'mGameItemArr'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGradeLevelUpShareView target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even an unbind that fails partway cannot
    // be repeated.
    this.target = null;

    target.mStarBridge = null;
    target.mKingStarView = null;
    target.mGradeIcon = null;
    target.mGradeName = null;
    target.mPortrait = null;
    target.mNickView = null;
    target.mLevelUpIcon = null;
    target.mGameItemArr = null;
  }
}
