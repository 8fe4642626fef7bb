/*
 * Binds the views of the game-started notice into the notice's fields: the portrait, the join
 * button, the bean count, the cost, the award, the game type, the game image and the name text.
 * The join button and the notice's root view both get debouncing listeners that call the same
 * onClick with the tapped view. unbind nulls every field, removes both listeners and throws if it
 * is called twice.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.voiceroom.gameroom.ui.widget.JoinGameBgView;
import com.yy.duowan.voiceroom.R;

/**
 * Final, so this binding cannot be extended. Unlike the finish and quit bindings, its unbind is
 * not marked CallSuper.
 */
public final class GameStartedNotify_ViewBinding implements Unbinder {
  private GameStartedNotify target;

  private View joinGameClickView;
  private View rootClickView;

  @UiThread
  public GameStartedNotify_ViewBinding(final GameStartedNotify target, View source) {
    this.target = target;

    target.mStarterPortrait = Utils.findRequiredViewAsType(source, R.id.vr_starter_portrait, "field 'mStarterPortrait'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vr_join_game_immediately, "field 'mJoinGameView' and method 'onClick'");
    // The view is looked up first and then cast to JoinGameBgView. A view of another type fails
    // here with the field name in the message.
    target.mJoinGameView = Utils.castView(view, R.id.vr_join_game_immediately, "field 'mJoinGameView'", JoinGameBgView.class);
    // This reference is kept apart from mJoinGameView, so unbind can still reach the view after it
    // has nulled that field.
    joinGameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMyHappyBean = Utils.findRequiredViewAsType(source, R.id.vr_myBean_count, "field 'mMyHappyBean'", TextView.class);
    target.mNotifyCoast = Utils.findRequiredViewAsType(source, R.id.vr_notify_coast, "field 'mNotifyCoast'", TextView.class);
    target.mAward = Utils.findRequiredViewAsType(source, R.id.vr_notify_award, "field 'mAward'", TextView.class);
    target.mGameType = Utils.findRequiredViewAsType(source, R.id.vr_game_type, "field 'mGameType'", TextView.class);
    target.mCurrentGame = Utils.findRequiredViewAsType(source, R.id.vr_current_game, "field 'mCurrentGame'", ImageView.class);
    // mCurrentGameName is filled from the id vr__starter_nickName, written with the double
    // underscore, so that layout id must exist under that exact name.
    target.mCurrentGameName = Utils.findRequiredViewAsType(source, R.id.vr__starter_nickName, "field 'mCurrentGameName'", TextView.class);
    // The root is bound only for clicks and has no field, so a tap anywhere on the notice also
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.vr_started_notify_root, "method 'onClick'");
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameStartedNotify target = this.target;
    // unbind works only once, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStarterPortrait = null;
    target.mJoinGameView = null;
    target.mMyHappyBean = null;
    target.mNotifyCoast = null;
    target.mAward = null;
    target.mGameType = null;
    target.mCurrentGame = null;
    target.mCurrentGameName = null;

    // Both listeners are removed, because the anonymous listeners hold the notice through target.
    joinGameClickView.setOnClickListener(null);
    joinGameClickView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
