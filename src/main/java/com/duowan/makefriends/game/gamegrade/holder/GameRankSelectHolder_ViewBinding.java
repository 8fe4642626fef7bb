/*
 * Connects GameRankSelectHolder's three view fields to views found by id under the item root, and
 * sets them back to null on unbind. Unbind works once; a second call throws IllegalStateException.
 */
package com.duowan.makefriends.game.gamegrade.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class GameRankSelectHolder_ViewBinding implements Unbinder {
  private GameRankSelectHolder target;

  @UiThread
  public GameRankSelectHolder_ViewBinding(GameRankSelectHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view is not of the given type.
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'gameName'", TextView.class);
    target.gameSelect = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'gameSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankSelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIcon = null;
    target.gameName = null;
    target.gameSelect = null;
  }
}
