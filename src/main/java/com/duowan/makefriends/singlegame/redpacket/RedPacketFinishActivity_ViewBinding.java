/*
 * Connects RedPacketFinishActivity's annotated fields and its click handler to the views under a
 * given root. The constructor finds each required view by id and casts it to the field's type. For
 * the four clickable views, it also attaches a debouncing listener that forwards to onViewClicked
 * and keeps the view for later. unbind reverses all of this: it nulls every field, detaches the
 * four listeners and drops the target, so a second call fails.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

/**
 * T lets the same binder serve subclasses of the activity.
 */
public class RedPacketFinishActivity_ViewBinding<T extends RedPacketFinishActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  protected T target;

  /**
   * This field and the three below keep the clickable views only so that unbind can remove the
   * listeners put on them.
   */
  private View viewIvBack;

  private View viewBtnMyPacket;

  private View viewBtnPlayAgain;

  private View viewBtnShare;

  @UiThread
  public RedPacketFinishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, using the given description in its
    // message. castView throws if the view is of the wrong class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops further clicks until the main loop has moved on, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_packet, "field 'mBtnMyPacket' and method 'onViewClicked'");
    target.mBtnMyPacket = Utils.castView(view, R.id.btn_my_packet, "field 'mBtnMyPacket'", Button.class);
    viewBtnMyPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_again, "field 'mBtnPlayAgain' and method 'onViewClicked'");
    target.mBtnPlayAgain = Utils.castView(view, R.id.btn_play_again, "field 'mBtnPlayAgain'", Button.class);
    viewBtnPlayAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are not clickable and need only lookup and cast. The plain View fields
    // skip the cast.
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'mLlAction'", LinearLayout.class);
    target.mWwGameStatusCard = Utils.findRequiredViewAsType(source, R.id.ww_game_status_card, "field 'mWwGameStatusCard'", RedPacketGameStatusCard.class);
    target.mIvRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'mIvRedPacket'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'mTvNextLevel'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mFlRedPacket = Utils.findRequiredViewAsType(source, R.id.fl_red_packet, "field 'mFlRedPacket'", FrameLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mGetPacketView = Utils.findRequiredView(source, R.id.ww_get_red_packet, "field 'mGetPacketView'");
    target.mNoPacketView = Utils.findRequiredView(source, R.id.ww_no_red_packet, "field 'mNoPacketView'");
    target.mTopTextImageView = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mTopTextImageView'", ImageView.class);
    target.mRedPacketResultShareView = Utils.findRequiredViewAsType(source, R.id.ww_red_packet_share_result, "field 'mRedPacketResultShareView'", RedPacketResultShareView.class);
    target.redPacketBgView = Utils.findRequiredView(source, R.id.iv_bg_red_packet, "field 'redPacketBgView'");
    target.moneyTipView = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'moneyTipView'", TextView.class);
    target.getPacketTipView = Utils.findRequiredViewAsType(source, R.id.tv_get_packet_tip, "field 'getPacketTipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mBtnMyPacket = null;
    target.mBtnPlayAgain = null;
    target.mBtnShare = null;
    target.mLlAction = null;
    target.mWwGameStatusCard = null;
    target.mIvRedPacket = null;
    target.mTvMoney = null;
    target.mTvScore = null;
    target.mTvNextLevel = null;
    target.mTvTip = null;
    target.mFlRedPacket = null;
    target.mRlRoot = null;
    target.mGetPacketView = null;
    target.mNoPacketView = null;
    target.mTopTextImageView = null;
    target.mRedPacketResultShareView = null;
    target.redPacketBgView = null;
    target.moneyTipView = null;
    target.getPacketTipView = null;

    // Listeners are removed through the saved views, because the target's fields were nulled
    // above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnMyPacket.setOnClickListener(null);
    viewBtnMyPacket = null;
    viewBtnPlayAgain.setOnClickListener(null);
    viewBtnPlayAgain = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;

    this.target = null;
  }
}
