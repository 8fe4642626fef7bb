/*
 * Wires TaskGetAndSendCoinHolder to its inflated row for ButterKnife. The constructor assigns the
 * bound view fields and attaches one click listener each to the portrait, the status button and
 * the row root, all forwarding to the holder's onClick. The three clicked views are kept in
 * private fields so that unbind can detach their listeners after clearing the holder's fields.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class TaskGetAndSendCoinHolder_ViewBinding<T extends TaskGetAndSendCoinHolder> implements Unbinder {
  protected T target;

  private View viewIvPortrait;

  private View viewIvSendStatue;

  private View viewRlGetAndSendRoot;

  @UiThread
  public TaskGetAndSendCoinHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The portrait is both a field and a click target, so it is looked up once, cast to the
    // field's type, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onClick'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", PersonCircleImageView.class);
    viewIvPortrait = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the next frame after an
    // accepted click, so a fast double tap on any of these three views calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvContinueSend = Utils.findRequiredViewAsType(source, R.id.tv_continue_send, "field 'tvContinueSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_statue, "field 'ivSendStatue' and method 'onClick'");
    target.ivSendStatue = Utils.castView(view, R.id.iv_send_statue, "field 'ivSendStatue'", ImageView.class);
    viewIvSendStatue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The row root has no field on the holder; it is kept here only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_get_and_send_root, "method 'onClick'");
    viewRlGetAndSendRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPortrait = null;
    target.tvNick = null;
    target.tvContinueSend = null;
    target.ivSendStatue = null;
    target.viewLine = null;

    // Detaching the listeners stops the anonymous listeners, which hold the target, from keeping
    // the holder reachable after unbind.
    viewIvPortrait.setOnClickListener(null);
    viewIvPortrait = null;
    viewIvSendStatue.setOnClickListener(null);
    viewIvSendStatue = null;
    viewRlGetAndSendRoot.setOnClickListener(null);
    viewRlGetAndSendRoot = null;

    this.target = null;
  }
}
