/*
 * Connects HomeFragment's annotated view fields to views in an inflated layout, then clears them
 * again. The constructor looks up each id under source and casts it to the field's type;
 * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is
 * missing. unbind nulls the same fourteen fields and then drops target, so a second unbind call
 * throws IllegalStateException.
 */
package com.duowan.makefriends.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.act.view.InviteRewardEntranceView;
import com.duowan.makefriends.home.widget.UserWallView;
import com.duowan.makefriends.home.widget.WaveView;
import com.duowan.makefriends.main.widget.AutoScrollViewPager;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.astronautImageView = Utils.findRequiredViewAsType(source, R.id.iv_astronaut, "field 'astronautImageView'", ImageView.class);
    target.tvRandomGame = Utils.findRequiredViewAsType(source, R.id.tv_random_game, "field 'tvRandomGame'", TextView.class);
    target.userWallView = Utils.findRequiredViewAsType(source, R.id.user_wall, "field 'userWallView'", UserWallView.class);
    target.friendListView = Utils.findRequiredViewAsType(source, R.id.friend_list, "field 'friendListView'", GameFriendListView.class);
    target.inviteRewardEntrance = Utils.findRequiredViewAsType(source, R.id.invite_reward_entrance, "field 'inviteRewardEntrance'", InviteRewardEntranceView.class);
    target.waveImageView = Utils.findRequiredViewAsType(source, R.id.svga_wave, "field 'waveImageView'", WaveView.class);
    target.unlockTip = Utils.findRequiredViewAsType(source, R.id.unlock_tip, "field 'unlockTip'", ImageView.class);
    // The stub is bound like any other view; HomeFragment nulls its own reference after inflating
    // it.
    target.gameChooseStub = Utils.findRequiredViewAsType(source, R.id.ww_game_choose_stub, "field 'gameChooseStub'", ViewStub.class);
    // arrowView, gameChooseView, newGameRedDotView and mGradientLayer are plain View fields, so
    // they are fetched without a type cast.
    target.arrowView = Utils.findRequiredView(source, R.id.iv_arrow, "field 'arrowView'");
    target.gameTypeView = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'gameTypeView'", TextView.class);
    target.gameChooseView = Utils.findRequiredView(source, R.id.game_choose_btn, "field 'gameChooseView'");
    target.newGameRedDotView = Utils.findRequiredView(source, R.id.new_game_red_dot, "field 'newGameRedDotView'");
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.home_banner_viewpager, "field 'bannerViewPager'", AutoScrollViewPager.class);
    target.mGradientLayer = Utils.findRequiredView(source, R.id.gradient_layer, "field 'mGradientLayer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check runs before any field is touched, so a repeated call changes nothing on the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.astronautImageView = null;
    target.tvRandomGame = null;
    target.userWallView = null;
    target.friendListView = null;
    target.inviteRewardEntrance = null;
    target.waveImageView = null;
    target.unlockTip = null;
    target.gameChooseStub = null;
    target.arrowView = null;
    target.gameTypeView = null;
    target.gameChooseView = null;
    target.newGameRedDotView = null;
    target.bannerViewPager = null;
    target.mGradientLayer = null;

    // Cleared last, so the check above catches any later call.
    this.target = null;
  }
}
