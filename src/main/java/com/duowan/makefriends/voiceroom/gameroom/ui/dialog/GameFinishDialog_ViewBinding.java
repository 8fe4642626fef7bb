/*
 * Finds the finish tip TextView in the inflated layout and stores it in the dialog's field, and
 * unbind clears it again.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

public class GameFinishDialog_ViewBinding implements Unbinder {
  private GameFinishDialog target;

  @UiThread
  public GameFinishDialog_ViewBinding(GameFinishDialog target, View source) {
    this.target = target;

    target.finishTip = Utils.findRequiredViewAsType(source, R.id.game_finish_tip, "field 'finishTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFinishDialog target = this.target;
    // A second unbind fails here, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishTip = null;
  }
}
