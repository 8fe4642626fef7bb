/*
 * Connects GameRankSelectView's grid and outside-tap area to views found by id under the given
 * root, and sets both back to null on unbind. A second unbind throws IllegalStateException.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class GameRankSelectView_ViewBinding implements Unbinder {
  private GameRankSelectView target;

  @UiThread
  public GameRankSelectView_ViewBinding(GameRankSelectView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_select_list, "field 'mRecyclerView'", RecyclerView.class);
    // The outside area is bound as a plain View, since only its click listener is used.
    target.mOutsideArea = Utils.findRequiredView(source, R.id.game_select_outside, "field 'mOutsideArea'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mOutsideArea = null;
  }
}
