/*
 * Wires SendGiftView's @BindView fields to the views with matching ids in the view tree passed in,
 * and clears those fields again on unbind; the field list here must match the fields annotated in
 * SendGiftView.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.image.CircleImageView;

public class SendGiftView_ViewBinding<T extends SendGiftView> implements Unbinder {
  protected T target;

  @UiThread
  public SendGiftView_ViewBinding(T target, View source) {
    this.target = target;

    target.mWwGiftSenderPortrait = Utils.findRequiredViewAsType(source, R.id.ww_gift_sender_portrait, "field 'mWwGiftSenderPortrait'", CircleImageView.class);
    target.mWwGiftSenderNumber = Utils.findRequiredViewAsType(source, R.id.ww_gift_sender_number, "field 'mWwGiftSenderNumber'", ImageView.class);
    target.mWwGameSenderInfo = Utils.findRequiredViewAsType(source, R.id.ww_game_sender_info, "field 'mWwGameSenderInfo'", FrameLayout.class);
    target.mWwGameSend = Utils.findRequiredViewAsType(source, R.id.ww_game_send, "field 'mWwGameSend'", ImageView.class);
    target.mWwGiftReceiverPortrait = Utils.findRequiredViewAsType(source, R.id.ww_gift_receiver_portrait, "field 'mWwGiftReceiverPortrait'", CircleImageView.class);
    target.mWwGiftReceiverNumber = Utils.findRequiredViewAsType(source, R.id.ww_gift_receiver_number, "field 'mWwGiftReceiverNumber'", ImageView.class);
    target.mWwGameGiftInfoContainer = Utils.findRequiredViewAsType(source, R.id.ww_game_gift_info_container, "field 'mWwGameGiftInfoContainer'", RelativeLayout.class);
    target.mWwGameBigGift = Utils.findRequiredViewAsType(source, R.id.ww_game_big_gift, "field 'mWwGameBigGift'", SVGAImageView.class);
    target.mWwGameGiftTopLight = Utils.findRequiredViewAsType(source, R.id.ww_game_gift_top_light, "field 'mWwGameGiftTopLight'", ImageView.class);
    target.mWwGameGiftBottomLight = Utils.findRequiredViewAsType(source, R.id.ww_game_gift_bottom_light, "field 'mWwGameGiftBottomLight'", ImageView.class);
    target.mWwBigGiftCombo = Utils.findRequiredViewAsType(source, R.id.ww_big_gift_combo, "field 'mWwBigGiftCombo'", WWGiftComboNumber.class);
    target.ivGiftNumOne = Utils.findRequiredViewAsType(source, R.id.iv_gift_num_one, "field 'ivGiftNumOne'", ImageView.class);
    target.ivGiftNumTwo = Utils.findRequiredViewAsType(source, R.id.iv_gift_num_two, "field 'ivGiftNumTwo'", ImageView.class);
    target.ivGiftNumThree = Utils.findRequiredViewAsType(source, R.id.iv_gift_num_three, "field 'ivGiftNumThree'", ImageView.class);
    target.llGiftCoin = Utils.findRequiredViewAsType(source, R.id.ll_gift_coin, "field 'llGiftCoin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view reference lets the views be released while the target itself may still be
    // held elsewhere.
    target.mWwGiftSenderPortrait = null;
    target.mWwGiftSenderNumber = null;
    target.mWwGameSenderInfo = null;
    target.mWwGameSend = null;
    target.mWwGiftReceiverPortrait = null;
    target.mWwGiftReceiverNumber = null;
    target.mWwGameGiftInfoContainer = null;
    target.mWwGameBigGift = null;
    target.mWwGameGiftTopLight = null;
    target.mWwGameGiftBottomLight = null;
    target.mWwBigGiftCombo = null;
    target.ivGiftNumOne = null;
    target.ivGiftNumTwo = null;
    target.ivGiftNumThree = null;
    target.llGiftCoin = null;

    // Marks these bindings as cleared, which the null check at the top of unbind relies on.
    this.target = null;
  }
}
