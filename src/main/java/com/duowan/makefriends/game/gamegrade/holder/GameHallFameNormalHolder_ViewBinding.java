/*
 * Looks up the six views of a normal hall-of-fame row by id, assigns them to the holder's fields,
 * and nulls them again on unbind. Utils.findRequiredViewAsType fails when an id is missing or the
 * view has another class, so the layout must contain all six ids with these types. unbind works
 * only once; a second call throws IllegalStateException because target is already null.
 */
package com.duowan.makefriends.game.gamegrade.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.game.R;

public class GameHallFameNormalHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how unbind detects a repeated call.
   */
  private GameHallFameNormalHolder target;

  @UiThread
  public GameHallFameNormalHolder_ViewBinding(GameHallFameNormalHolder target, View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.ww_item_hall_fame_normal_name, "field 'mNameView'", TextView.class);
    target.mRankView = Utils.findRequiredViewAsType(source, R.id.ww_item_hall_fame_normal_rank, "field 'mRankView'", TextView.class);
    target.mPortraitView = Utils.findRequiredViewAsType(source, R.id.ww_item_hall_fame_normal_head, "field 'mPortraitView'", PersonCircleImageView.class);
    target.mPersonGenderAgeView = Utils.findRequiredViewAsType(source, R.id.ww_item_hall_fame_normal_gender, "field 'mPersonGenderAgeView'", PersonGenderAgeLayout.class);
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.ww_item_hall_fame_normal_score, "field 'mScoreView'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ww_item_hall_fame_normal_root, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHallFameNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above instead of nulling the
    // fields again.
    this.target = null;

    target.mNameView = null;
    target.mRankView = null;
    target.mPortraitView = null;
    target.mPersonGenderAgeView = null;
    target.mScoreView = null;
    target.mRootView = null;
  }
}
