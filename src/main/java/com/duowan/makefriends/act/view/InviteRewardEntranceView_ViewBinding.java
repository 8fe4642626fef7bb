/*
 * Wires the @BindView fields of InviteRewardEntranceView to views looked up by id in source.
 * Clicks on fl_root go to the view's onClick through a debouncing listener. unbind reverses both.
 * Every lookup is required, so a layout missing any of these ids fails during construction.
 */
package com.duowan.makefriends.act.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class InviteRewardEntranceView_ViewBinding<T extends InviteRewardEntranceView> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept because fl_root has no field on the target, and unbind needs it to remove the listener.
   */
  private View flRoot;

  @UiThread
  public InviteRewardEntranceView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.tvInviteReward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'tvInviteReward'", TextView.class);
    target.ivInviteRewardAnim = Utils.findRequiredViewAsType(source, R.id.iv_invite_reward_anim, "field 'ivInviteRewardAnim'", ImageView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", FrameLayout.class);
    target.remainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'remainTime'", TextView.class);
    target.animContainer = Utils.findRequiredViewAsType(source, R.id.anim_container, "field 'animContainer'", RelativeLayout.class);
    target.entranceTextView = Utils.findRequiredViewAsType(source, R.id.tv_entrance, "field 'entranceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_root, "method 'onClick'");
    flRoot = view;
    // The debouncing listener drops a tap that follows another too closely, so rapid taps run
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException. Afterwards the target's fields are null, which
    // is why the view's methods null-check them.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvInviteReward = null;
    target.ivInviteRewardAnim = null;
    target.itemContent = null;
    target.remainTime = null;
    target.animContainer = null;
    target.entranceTextView = null;
    flRoot.setOnClickListener(null);
    flRoot = null;
    this.target = null;
  }
}
