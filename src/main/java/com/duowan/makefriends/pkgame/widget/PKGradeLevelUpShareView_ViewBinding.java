/*
 * Binds the views of PKGradeLevelUpShareView: the constructor finds each required view by id in
 * source and assigns it to the matching field of target, and unbind clears those fields and drops
 * the target. Calling unbind a second time throws IllegalStateException.
 */
package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class PKGradeLevelUpShareView_ViewBinding<T extends PKGradeLevelUpShareView> implements Unbinder {
  protected T target;

  @UiThread
  public PKGradeLevelUpShareView_ViewBinding(T target, View source) {
    this.target = target;

    target.mStarBridge = Utils.findRequiredViewAsType(source, R.id.level_up_share_star_bridge, "field 'mStarBridge'", GradeStarsBridgeView.class);
    target.mKingStarView = Utils.findRequiredViewAsType(source, R.id.level_up_share_king_star, "field 'mKingStarView'", TextView.class);
    target.mGradeIcon = Utils.findRequiredViewAsType(source, R.id.level_up_share_grade_icon, "field 'mGradeIcon'", ImageView.class);
    target.mGradeName = Utils.findRequiredViewAsType(source, R.id.level_up_share_grade_name, "field 'mGradeName'", TextView.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.level_up_share_portrait, "field 'mPortrait'", PersonCircleImageView.class);
    target.mNickView = Utils.findRequiredViewAsType(source, R.id.level_up_share_nick, "field 'mNickView'", TextView.class);
    // The three game item views go into the array in id order 1, 2, 3, which are the slot indices
    // 0 to 2 that setMostPlayGame fills and hides by.
    target.mGameItemArr= Utils.arrayOf(new View[]{Utils.findRequiredView(source, R.id.level_up_share_game_item_1, "field 'mGameItemArr'"),Utils.findRequiredView(source, R.id.level_up_share_game_item_2, "field 'mGameItemArr'"),Utils.findRequiredView(source, R.id.level_up_share_game_item_3, "field 'mGameItemArr'")});
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check is what makes a repeated unbind fail
    // rather than run silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStarBridge = null;
    target.mKingStarView = null;
    target.mGradeIcon = null;
    target.mGradeName = null;
    target.mPortrait = null;
    target.mNickView = null;
    target.mGameItemArr = null;

    this.target = null;
  }
}
