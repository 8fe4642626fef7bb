/*
 * Attaches TaskSendCoinHolder's annotated fields and its onClick method to views in the row. The
 * constructor looks up each required view by id, casts the typed ones and assigns them to the
 * target. It keeps the three clickable views in its own fields, and each of their listeners
 * forwards to target.onClick. unbind reverses all of this exactly once, clearing the target's
 * fields, removing the listeners and dropping the target.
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

public class TaskSendCoinHolder_ViewBinding<T extends TaskSendCoinHolder> implements Unbinder {
  /**
   * After unbind this is null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View ivPortraitView;

  private View ivSendStatueView;

  private View rlGetAndSendRootView;

  @UiThread
  public TaskSendCoinHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onClick'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", PersonCircleImageView.class);
    ivPortraitView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous click has
    // settled. This keeps a quick double tap from calling onClick twice.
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
    ivSendStatueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The row root has no field on the holder; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.rl_get_and_send_root, "method 'onClick'");
    rlGetAndSendRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPortrait = null;
    target.tvNick = null;
    target.tvContinueSend = null;
    target.ivSendStatue = null;
    target.viewLine = null;

    // The listeners are removed so the views no longer reference the holder through their
    // anonymous listeners.
    ivPortraitView.setOnClickListener(null);
    ivPortraitView = null;
    ivSendStatueView.setOnClickListener(null);
    ivSendStatueView = null;
    rlGetAndSendRootView.setOnClickListener(null);
    rlGetAndSendRootView = null;

    this.target = null;
  }
}
