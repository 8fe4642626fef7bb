/*
 * Fills the three view fields of GameRankSelectHolder from its item view and clears them again on
 * unbind.
 */
package com.duowan.makefriends.pkrank.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class GameRankSelectHolder_ViewBinding<T extends GameRankSelectHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or its view is not of the given class.
   */
  @UiThread
  public GameRankSelectHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'gameName'", TextView.class);
    target.gameSelect = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'gameSelect'", ImageView.class);
  }

  /**
   * Clears the fields only once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameIcon = null;
    target.gameName = null;
    target.gameSelect = null;

    this.target = null;
  }
}
