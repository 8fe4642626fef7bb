/*
 * Assigns GameHallFameTopHolder's three top views and its info text view from the row's view, and
 * clears them on unbind, which may run only once.
 */
package com.duowan.makefriends.gamerank.gamehallfame.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class GameHallFameTopHolder_ViewBinding<T extends GameHallFameTopHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameHallFameTopHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field when the id is missing or the view has
    // another type.
    target.mFirstView = Utils.findRequiredViewAsType(source, R.id.ww_item_game_hall_fame_top_first, "field 'mFirstView'", GameHallFameTopView.class);
    target.mSecondView = Utils.findRequiredViewAsType(source, R.id.ww_item_game_hall_fame_top_second, "field 'mSecondView'", GameHallFameTopView.class);
    target.mThirdView = Utils.findRequiredViewAsType(source, R.id.ww_item_game_hall_fame_top_third, "field 'mThirdView'", GameHallFameTopView.class);
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.ww_item_game_hall_fame_top_info, "field 'mInfoView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFirstView = null;
    target.mSecondView = null;
    target.mThirdView = null;
    target.mInfoView = null;

    this.target = null;
  }
}
