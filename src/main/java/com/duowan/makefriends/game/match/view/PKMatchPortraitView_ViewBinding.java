/*
 * Finds each view field of PKMatchPortraitView by id in a source view, assigns it, and clears all
 * of them on unbind. Every lookup is required, and typed lookups also check the class, so a
 * missing id or a wrong view class fails at bind time with a message naming the field. unbind
 * drops its stored target first, so a second call throws IllegalStateException, and then nulls
 * each of the 19 bound fields. After that, the portrait view's null checks on fields such as
 * mSubTitle and mMatchingGameMode turn later calls into no-ops.
 */
package com.duowan.makefriends.game.match.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.main.widget.decoratehead.PKDecorateHead;

/**
 * Holds the bound target only until unbind.
 */
public class PKMatchPortraitView_ViewBinding implements Unbinder {
  private PKMatchPortraitView view;

  @UiThread
  public PKMatchPortraitView_ViewBinding(PKMatchPortraitView target, View source) {
    this.view = target;

    // Typed lookups are used where the field needs TextView, ImageView or PKDecorateHead methods;
    // plain View fields use findRequiredView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.pk_matching_title, "field 'mTitle'", TextView.class);
    target.mMatchingSuccessStar = Utils.findRequiredViewAsType(source, R.id.pk_matching_success_star, "field 'mMatchingSuccessStar'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.pk_matching_subtitle, "field 'mSubTitle'", TextView.class);
    target.mSwordView = Utils.findRequiredViewAsType(source, R.id.stub_pk_game_matching_success_icon, "field 'mSwordView'", ImageView.class);
    target.mPortraitRootView = Utils.findRequiredView(source, R.id.pk_matching_success_top_two, "field 'mPortraitRootView'");
    target.mMyPortraitRoot = Utils.findRequiredView(source, R.id.pk_matching_success_area1, "field 'mMyPortraitRoot'");
    target.mMyPortrait = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_person_1, "field 'mMyPortrait'", PKDecorateHead.class);
    target.mMyPortraitBorder = Utils.findRequiredView(source, R.id.pk_matching_my_portrait_border, "field 'mMyPortraitBorder'");
    target.mMyName = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_name_1, "field 'mMyName'", TextView.class);
    target.mOtherPortraitRoot = Utils.findRequiredView(source, R.id.pk_matching_success_area2, "field 'mOtherPortraitRoot'");
    target.mOtherPortrait = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_person_2, "field 'mOtherPortrait'", PKDecorateHead.class);
    target.mOtherPortraitBorder = Utils.findRequiredView(source, R.id.pk_matching_other_portrait_border, "field 'mOtherPortraitBorder'");
    target.mOtherPortraitWaitingAnim = Utils.findRequiredViewAsType(source, R.id.pk_matching_other_portrait_waiting_anim, "field 'mOtherPortraitWaitingAnim'", ImageView.class);
    target.mOhterName = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_name_2, "field 'mOhterName'", TextView.class);
    target.mSuccessTips = Utils.findRequiredViewAsType(source, R.id.pk_matching_success_tip, "field 'mSuccessTips'", TextView.class);
    target.mMatchingSuccessBg = Utils.findRequiredView(source, R.id.pk_matching_success_bg, "field 'mMatchingSuccessBg'");
    target.mMatchingGameMode = Utils.findRequiredViewAsType(source, R.id.pk_matching_game_mode, "field 'mMatchingGameMode'", TextView.class);
    target.mGameCostArea = Utils.findRequiredView(source, R.id.pk_view_game_cost_area, "field 'mGameCostArea'");
    target.mGameCost = Utils.findRequiredViewAsType(source, R.id.pk_view_game_cost, "field 'mGameCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKMatchPortraitView target = this.view;
    // A cleared target marks the binding as already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.view = null;

    // Nulling each field releases the child views held by the target.
    target.mTitle = null;
    target.mMatchingSuccessStar = null;
    target.mSubTitle = null;
    target.mSwordView = null;
    target.mPortraitRootView = null;
    target.mMyPortraitRoot = null;
    target.mMyPortrait = null;
    target.mMyPortraitBorder = null;
    target.mMyName = null;
    target.mOtherPortraitRoot = null;
    target.mOtherPortrait = null;
    target.mOtherPortraitBorder = null;
    target.mOtherPortraitWaitingAnim = null;
    target.mOhterName = null;
    target.mSuccessTips = null;
    target.mMatchingSuccessBg = null;
    target.mMatchingGameMode = null;
    target.mGameCostArea = null;
    target.mGameCost = null;
  }
}
