/*
 * Attaches the three text views of a RedPacketGameStatusCard to its fields and sends clicks on
 * each of them to the card's single onViewClicked method, which tells them apart by view id. The
 * constructor does the lookup and wiring, and unbind undoes it. Each clickable view is also kept
 * in a private field so that unbind can detach its listener after the card's own fields are
 * cleared.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class RedPacketGameStatusCard_ViewBinding<T extends RedPacketGameStatusCard> implements Unbinder {
  protected T target;

  private View currentTimesView;

  private View writeInviteCodeView;

  private View addGameTimesView;

  @UiThread
  public RedPacketGameStatusCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so a layout change fails at bind time rather than leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.tv_current_times, "field 'mTvCurrentTimes' and method 'onViewClicked'");
    target.mTvCurrentTimes = Utils.castView(view, R.id.tv_current_times, "field 'mTvCurrentTimes'", TextView.class);
    currentTimesView = view;
    // The debouncing listener collapses rapid repeated taps into one call of onViewClicked.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_invite_code, "field 'mTvWriteInviteCode' and method 'onViewClicked'");
    target.mTvWriteInviteCode = Utils.castView(view, R.id.tv_write_invite_code, "field 'mTvWriteInviteCode'", TextView.class);
    writeInviteCodeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_game_times, "field 'mTvAddGameTimes' and method 'onViewClicked'");
    target.mTvAddGameTimes = Utils.castView(view, R.id.tv_add_game_times, "field 'mTvAddGameTimes'", TextView.class);
    addGameTimesView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCurrentTimes = null;
    target.mTvWriteInviteCode = null;
    target.mTvAddGameTimes = null;

    currentTimesView.setOnClickListener(null);
    currentTimesView = null;
    writeInviteCodeView.setOnClickListener(null);
    writeInviteCodeView = null;
    addGameTimesView.setOnClickListener(null);
    addGameTimesView = null;

    this.target = null;
  }
}
