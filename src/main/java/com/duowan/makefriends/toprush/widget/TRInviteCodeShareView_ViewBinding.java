/*
 * ButterKnife binding for TRInviteCodeShareView. The constructor finds each of the 17 bound views
 * by id under source and writes it into the matching package-private field of target. unbind
 * clears those same fields and drops target. Since ButterKnife.bind(this) passes the view as both
 * target and source, every id must exist in the inflated layout with the declared type.
 */
package com.duowan.makefriends.toprush.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;

public class TRInviteCodeShareView_ViewBinding<T extends TRInviteCodeShareView> implements Unbinder {
  /**
   * Set from construction until unbind. Null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public TRInviteCodeShareView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type.
    // The quoted field name goes into that message.
    target.mShareTitleView = Utils.findRequiredViewAsType(source, R.id.top_rush_title_iv, "field 'mShareTitleView'", ImageView.class);
    target.mShareTitlePrizeView = Utils.findRequiredViewAsType(source, R.id.top_rush_title_this_prize, "field 'mShareTitlePrizeView'", TextView.class);
    target.mShareTitleNextPrizeTimeView = Utils.findRequiredViewAsType(source, R.id.top_rush_title_next_prize_time, "field 'mShareTitleNextPrizeTimeView'", RelativeLayout.class);
    target.mShareTitleNextPrizeView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_next_prize, "field 'mShareTitleNextPrizeView'", TextView.class);
    target.mShareTitleNextTimeView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_next_time, "field 'mShareTitleNextTimeView'", TextView.class);
    target.mShareCardView = Utils.findRequiredViewAsType(source, R.id.top_rush_card_content, "field 'mShareCardView'", RelativeLayout.class);
    target.mShareAvatarView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_avatar, "field 'mShareAvatarView'", CircledAvatarImageView.class);
    target.mShareNameView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_name, "field 'mShareNameView'", TextView.class);
    target.mShareTipView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_tip, "field 'mShareTipView'", TextView.class);
    target.mShareInviteCodeView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_invite_code, "field 'mShareInviteCodeView'", TextView.class);
    target.mShareCardNextView = Utils.findRequiredViewAsType(source, R.id.top_rush_next_card_content, "field 'mShareCardNextView'", RelativeLayout.class);
    target.mShareAvatarNextView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_next_avatar, "field 'mShareAvatarNextView'", CircledAvatarImageView.class);
    target.mShareNameNextView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_next_name, "field 'mShareNameNextView'", TextView.class);
    target.mShareDataView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_my_data, "field 'mShareDataView'", TextView.class);
    target.mShareTipNextView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_next_tip, "field 'mShareTipNextView'", TextView.class);
    target.mShareInviteCodeNextView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_next_invite_code, "field 'mShareInviteCodeNextView'", TextView.class);
    target.mShareQRCodeView = Utils.findRequiredViewAsType(source, R.id.top_rush_qr_code_content, "field 'mShareQRCodeView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the target's references to every bound view. The target object itself stays usable,
    // but these fields read null afterwards.
    target.mShareTitleView = null;
    target.mShareTitlePrizeView = null;
    target.mShareTitleNextPrizeTimeView = null;
    target.mShareTitleNextPrizeView = null;
    target.mShareTitleNextTimeView = null;
    target.mShareCardView = null;
    target.mShareAvatarView = null;
    target.mShareNameView = null;
    target.mShareTipView = null;
    target.mShareInviteCodeView = null;
    target.mShareCardNextView = null;
    target.mShareAvatarNextView = null;
    target.mShareNameNextView = null;
    target.mShareDataView = null;
    target.mShareTipNextView = null;
    target.mShareInviteCodeNextView = null;
    target.mShareQRCodeView = null;

    // Clearing target here is what makes the check above reject a later unbind.
    this.target = null;
  }
}
