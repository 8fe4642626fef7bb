/*
 * Binds the seat gift layout's views to SeatStaticsGift's fields and clears them again;
 * ButterKnife.bind(this, seatView) in SeatStaticsGift creates it. Every lookup is required, so a
 * layout missing one of these ids fails here at construction rather than leaving a null field
 * behind.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.opensource.svgaplayer.SVGAImageView;

public class SeatStaticsGift_ViewBinding implements Unbinder {
  private SeatStaticsGift target;

  @UiThread
  public SeatStaticsGift_ViewBinding(SeatStaticsGift target, View source) {
    this.target = target;

    // The ids come from the game module's R, whose layouts SeatStaticsGift inflates; the quoted
    // string names the field in the error message.
    target.giftSvga = Utils.findRequiredViewAsType(source, R.id.gift_svga, "field 'giftSvga'", SVGAImageView.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", ImageView.class);
    target.giftCircle = Utils.findRequiredViewAsType(source, R.id.gift_circle, "field 'giftCircle'", ImageView.class);
    target.giftNum = Utils.findRequiredView(source, R.id.gift_num, "field 'giftNum'");
    target.giftNumLayout = Utils.findRequiredView(source, R.id.gift_num_layout, "field 'giftNumLayout'");
    target.numOne = Utils.findRequiredViewAsType(source, R.id.gift_num_one, "field 'numOne'", ImageView.class);
    target.numTwo = Utils.findRequiredViewAsType(source, R.id.gift_num_two, "field 'numTwo'", ImageView.class);
    target.numThree = Utils.findRequiredViewAsType(source, R.id.gift_num_three, "field 'numThree'", ImageView.class);
    target.giftDiamondBoundsSvga = Utils.findRequiredViewAsType(source, R.id.gift_diamond_bounds_svga, "field 'giftDiamondBoundsSvga'", SVGAImageView.class);
    target.ivGiftNumOne = Utils.findRequiredViewAsType(source, R.id.iv_gift_num_one, "field 'ivGiftNumOne'", ImageView.class);
    target.ivGiftNumTwo = Utils.findRequiredViewAsType(source, R.id.iv_gift_num_two, "field 'ivGiftNumTwo'", ImageView.class);
    target.ivGiftNumThree = Utils.findRequiredViewAsType(source, R.id.iv_gift_num_three, "field 'ivGiftNumThree'", ImageView.class);
    target.llGiftCoin = Utils.findRequiredViewAsType(source, R.id.ll_gift_coin, "field 'llGiftCoin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatStaticsGift target = this.target;
    // unbind may run only once: a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the bound fields are null, so bind, play and the SVGA callback must not run on
    // that instance again.
    target.giftSvga = null;
    target.giftImg = null;
    target.giftCircle = null;
    target.giftNum = null;
    target.giftNumLayout = null;
    target.numOne = null;
    target.numTwo = null;
    target.numThree = null;
    target.giftDiamondBoundsSvga = null;
    target.ivGiftNumOne = null;
    target.ivGiftNumTwo = null;
    target.ivGiftNumThree = null;
    target.llGiftCoin = null;
  }
}
