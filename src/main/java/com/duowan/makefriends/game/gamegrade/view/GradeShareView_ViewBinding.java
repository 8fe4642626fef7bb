/*
 * Binds GradeShareView's annotated fields to views found in the inflated hierarchy and clears them
 * again on unbind. The constructor does every lookup at once and fails at the first id that is
 * absent. Calling unbind a second time throws.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.game.R;

public class GradeShareView_ViewBinding implements Unbinder {
  private GradeShareView target;

  @UiThread
  public GradeShareView_ViewBinding(GradeShareView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails fast when the id is absent or the view has another type, and
    // the message quoted here names the field.
    target.mStarBridge = Utils.findRequiredViewAsType(source, R.id.seg_share_star_bridge, "field 'mStarBridge'", GradeStarsBridgeView.class);
    target.mKingStarView = Utils.findRequiredViewAsType(source, R.id.seg_share_king_star, "field 'mKingStarView'", TextView.class);
    target.mGradeIcon = Utils.findRequiredViewAsType(source, R.id.seg_share_grade_icon, "field 'mGradeIcon'", ImageView.class);
    target.mGradeName = Utils.findRequiredViewAsType(source, R.id.seg_share_grade_name, "field 'mGradeName'", TextView.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.seg_share_portrait, "field 'mPortrait'", PersonCircleImageView.class);
    target.mNickView = Utils.findRequiredViewAsType(source, R.id.seg_share_nick, "field 'mNickView'", TextView.class);
    // The array order fixes slot indexes: item_1 is index 0 and item_3 is index 2.
    target.mGameItemArr = Utils.arrayOf(Utils.findRequiredView(source, R.id.seg_share_game_item_1, "field 'mGameItemArr'"), Utils.findRequiredView(source, R.id.seg_share_game_item_2, "field 'mGameItemArr'"), Utils.findRequiredView(source, R.id.seg_share_game_item_3, "field 'mGameItemArr'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeShareView target = this.target;
    // The target is cleared before the fields so the binding keeps no reference, and a second
    // unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStarBridge = null;
    target.mKingStarView = null;
    target.mGradeIcon = null;
    target.mGradeName = null;
    target.mPortrait = null;
    target.mNickView = null;
    target.mGameItemArr = null;
  }
}
