/*
 * Wires a GameReplayLogic to its views and click handlers. The constructor finds the required
 * views in source and stores seven of them in the target's fields. It also puts a debouncing click
 * listener on the repeat, check and change buttons, each forwarding to the matching target method.
 * The three clicked views are kept in this binding's own fields because unbind must detach their
 * listeners as well as null the target's fields.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKGameResultDialog$GameReplayLogic_ViewBinding<T extends PKGameResultDialog.GameReplayLogic> implements Unbinder {
  protected T target;

  private View gameChangeView;

  private View gameCheckView;

  private View gameRepeatView;

  @UiThread
  public PKGameResultDialog$GameReplayLogic_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mGameChangeContainer = Utils.findRequiredView(source, R.id.game_change_container, "field 'mGameChangeContainer'");
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_game_repeat, "field 'mGameRepeatBtn' and method 'onGameRepeatClick'");
    target.mGameRepeatBtn = Utils.castView(view, R.id.btn_game_repeat, "field 'mGameRepeatBtn'", Button.class);
    gameRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameRepeatClick();
      }
    });
    target.mGameChangeInviteTip = Utils.findRequiredViewAsType(source, R.id.game_change_invite_tip, "field 'mGameChangeInviteTip'", ImageView.class);
    target.mGameRepeatInviteTip = Utils.findRequiredViewAsType(source, R.id.game_repeat_invite_tip, "field 'mGameRepeatInviteTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_game_check, "field 'mGameResponseBtn' and method 'onGameCheckClick'");
    target.mGameResponseBtn = Utils.castView(view, R.id.btn_game_check, "field 'mGameResponseBtn'", Button.class);
    gameCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameCheckClick();
      }
    });
    target.mGameResponseLight = Utils.findRequiredViewAsType(source, R.id.light_game_response, "field 'mGameResponseLight'", ImageView.class);
    target.mGameRepeatLight = Utils.findRequiredViewAsType(source, R.id.light_game_accept, "field 'mGameRepeatLight'", ImageView.class);
    // The change button gets a click handler but no field on the target, so only this binding
    // holds a reference to it.
    view = Utils.findRequiredView(source, R.id.btn_game_change, "method 'onGameChangeClick'");
    gameChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameChangeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameChangeContainer = null;
    target.mGameRepeatBtn = null;
    target.mGameChangeInviteTip = null;
    target.mGameRepeatInviteTip = null;
    target.mGameResponseBtn = null;
    target.mGameResponseLight = null;
    target.mGameRepeatLight = null;

    // Listeners are removed so the views stop holding the anonymous listeners, each of which
    // captures target.
    gameRepeatView.setOnClickListener(null);
    gameRepeatView = null;
    gameCheckView.setOnClickListener(null);
    gameCheckView = null;
    gameChangeView.setOnClickListener(null);
    gameChangeView = null;

    this.target = null;
  }
}
