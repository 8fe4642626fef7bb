/*
 * Assigns GameHallFameNormalHolder's six view fields from the row's view and clears them again on
 * unbind. No click handlers are set here; the holder sets its own row listener in updateItem.
 */
package com.duowan.makefriends.gamerank.gamehallfame.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class GameHallFameNormalHolder_ViewBinding<T extends GameHallFameNormalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameHallFameNormalHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has an unexpected type, and
    // the message names the field.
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
    T target = this.target;
    // Thrown when unbind runs a second time, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameView = null;
    target.mRankView = null;
    target.mPortraitView = null;
    target.mPersonGenderAgeView = null;
    target.mScoreView = null;
    target.mRootView = null;

    this.target = null;
  }
}
