/*
 * Wires RedPacketPrepareActivity's six view fields to the views in its layout and routes clicks on
 * the back image, the my-packet button and the start button to its onViewClicked. The three
 * clickable views are remembered in private fields so unbind can remove their listeners. The
 * status card, time text and top image are only looked up and cast.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class RedPacketPrepareActivity_ViewBinding<T extends RedPacketPrepareActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View myPacketView;

  private View startView;

  @UiThread
  public RedPacketPrepareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ww_iv_back, "field 'mWwIvBack' and method 'onViewClicked'");
    target.mWwIvBack = Utils.castView(view, R.id.ww_iv_back, "field 'mWwIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_packet, "field 'mBtnMyPacket' and method 'onViewClicked'");
    target.mBtnMyPacket = Utils.castView(view, R.id.btn_my_packet, "field 'mBtnMyPacket'", Button.class);
    myPacketView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    startView = view;
    // Debouncing keeps a rapid double tap on Start from reaching onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines lookup and cast, so a missing id or a view of the wrong
    // class fails here with the field name in the message.
    target.mWwGameStatusCard = Utils.findRequiredViewAsType(source, R.id.ww_game_status_card, "field 'mWwGameStatusCard'", RedPacketGameStatusCard.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTopImageView = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mTopImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields and the listeners drops the references between the views and
    // the activity in both directions.
    target.mWwIvBack = null;
    target.mBtnMyPacket = null;
    target.mBtnStart = null;
    target.mWwGameStatusCard = null;
    target.mTvTime = null;
    target.mTopImageView = null;

    backView.setOnClickListener(null);
    backView = null;
    myPacketView.setOnClickListener(null);
    myPacketView = null;
    startView.setOnClickListener(null);
    startView = null;

    this.target = null;
  }
}
