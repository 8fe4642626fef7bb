/*
 * Connects PKGameTopBar's annotated fields to views found by id in the inflated layout and clears
 * them again on unbind. Each lookup is required, so a missing id or a wrong view type fails during
 * binding.
 */
package com.duowan.makefriends.game.main.widget.topbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.main.widget.decoratehead.PKDecorateHead;

public class PKGameTopBar_ViewBinding implements Unbinder {
  private PKGameTopBar target;

  @UiThread
  public PKGameTopBar_ViewBinding(PKGameTopBar target, View source) {
    this.target = target;

    target.mLeftPortrait = Utils.findRequiredViewAsType(source, R.id.pk_left_portrait, "field 'mLeftPortrait'", PKDecorateHead.class);
    target.mLeftName = Utils.findRequiredViewAsType(source, R.id.pk_name_left, "field 'mLeftName'", TextView.class);
    target.mRightPortrait = Utils.findRequiredViewAsType(source, R.id.pk_right_portrait, "field 'mRightPortrait'", PKDecorateHead.class);
    target.mRightName = Utils.findRequiredViewAsType(source, R.id.pk_name_right, "field 'mRightName'", TextView.class);
    target.leftHeadMicStatus = Utils.findRequiredViewAsType(source, R.id.left_head_mic_status, "field 'leftHeadMicStatus'", ImageView.class);
    target.rightHeadMicStatus = Utils.findRequiredViewAsType(source, R.id.right_head_mic_status, "field 'rightHeadMicStatus'", ImageView.class);
    target.pkGameIcon = Utils.findRequiredViewAsType(source, R.id.pk_game_icon, "field 'pkGameIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameTopBar target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so that the top bar no longer holds its child views.
    target.mLeftPortrait = null;
    target.mLeftName = null;
    target.mRightPortrait = null;
    target.mRightName = null;
    target.leftHeadMicStatus = null;
    target.rightHeadMicStatus = null;
    target.pkGameIcon = null;
  }
}
