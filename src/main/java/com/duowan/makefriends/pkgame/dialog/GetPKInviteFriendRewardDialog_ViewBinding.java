/*
 * Fills GetPKInviteFriendRewardDialog's five bound fields from its layout and sends clicks on the
 * claim and close views to the dialog's onClick, as its @OnClick asks. unbind empties the fields
 * and takes both listeners off again, and it may run only once.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class GetPKInviteFriendRewardDialog_ViewBinding<T extends GetPKInviteFriendRewardDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks cleared bindings.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listeners set below.
   */
  private View wwGetRewardClickView;

  private View wwGetPkRewardCloseClickView;

  @UiThread
  public GetPKInviteFriendRewardDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvGetPkRewardTips = Utils.findRequiredViewAsType(source, R.id.tv_get_pk_reward_tips, "field 'tvGetPkRewardTips'", TextView.class);
    target.pkInviteFriendRewardCoin = Utils.findRequiredViewAsType(source, R.id.pk_invite_friend_reward_coin, "field 'pkInviteFriendRewardCoin'", TextView.class);
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.ww_get_reward, "field 'wwGetReward' and method 'onClick'");
    target.wwGetReward = Utils.castView(view, R.id.ww_get_reward, "field 'wwGetReward'", TextView.class);
    wwGetRewardClickView = view;
    // The debouncing listener ignores further clicks on bound views until the main thread has
    // handled this one, so a quick double tap sends a single reward request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_get_pk_reward_close, "field 'wwGetPkRewardClose' and method 'onClick'");
    target.wwGetPkRewardClose = Utils.castView(view, R.id.ww_get_pk_reward_close, "field 'wwGetPkRewardClose'", ImageView.class);
    wwGetPkRewardCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.rewardImage = Utils.findRequiredViewAsType(source, R.id.reward_image, "field 'rewardImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGetPkRewardTips = null;
    target.pkInviteFriendRewardCoin = null;
    target.wwGetReward = null;
    target.wwGetPkRewardClose = null;
    target.rewardImage = null;

    // Removing the listeners stops the views from calling onClick on a dialog whose fields are now
    // null.
    wwGetRewardClickView.setOnClickListener(null);
    wwGetRewardClickView = null;
    wwGetPkRewardCloseClickView.setOnClickListener(null);
    wwGetPkRewardCloseClickView = null;

    this.target = null;
  }
}
