/*
 * Binds the join-game dialog's cost text, bean count, join button and award text into the dialog's
 * fields. It wires both the join button and the dialog root to one debouncing path into the
 * dialog's onClick. unbind reverses this and rejects a second call.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.voiceroom.gameroom.ui.widget.JoinGameBgView;
import com.yy.duowan.voiceroom.R;

/**
 * Final, so this binding cannot be extended. It has no CallSuper mark on unbind.
 */
public final class JoinGameDialog_ViewBinding implements Unbinder {
  private JoinGameDialog target;

  private View joinGameClickView;
  private View rootClickView;

  @UiThread
  public JoinGameDialog_ViewBinding(final JoinGameDialog target, View source) {
    this.target = target;

    // Each required lookup throws when its id is not in the inflated layout, so a layout without
    // any one of these views fails while binding.
    target.mJoinCost = Utils.findRequiredViewAsType(source, R.id.vr_join_coast_tip, "field 'mJoinCost'", TextView.class);
    target.mMyHappyBean = Utils.findRequiredViewAsType(source, R.id.vr_myBean_count, "field 'mMyHappyBean'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vr_join_game_immediately, "field 'mJoinGameView' and method 'onClick'");
    // The join view must be a JoinGameBgView, and castView throws if the id resolves to another
    // type.
    target.mJoinGameView = Utils.castView(view, R.id.vr_join_game_immediately, "field 'mJoinGameView'", JoinGameBgView.class);
    // A separate reference lets unbind remove the listener after mJoinGameView has been nulled.
    joinGameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAward = Utils.findRequiredViewAsType(source, R.id.vr_notify_award, "field 'mAward'", TextView.class);
    // The root view has no field and exists here only so that a tap on it is sent to onClick.
    view = Utils.findRequiredView(source, R.id.vr_dialog_join_root, "method 'onClick'");
    rootClickView = view;
    // Both click paths go through the same target.onClick, which gets the tapped view and can tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JoinGameDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJoinCost = null;
    target.mMyHappyBean = null;
    target.mJoinGameView = null;
    target.mAward = null;

    // Detaching the listeners stops the views from holding the dialog through the anonymous
    // classes.
    joinGameClickView.setOnClickListener(null);
    joinGameClickView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
