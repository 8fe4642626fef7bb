/*
 * Assigns the holder's three top-slot views and its info text by id, and nulls them on unbind.
 * Each lookup fails if the id is absent or of another class, so the layout must provide all four.
 * A second unbind throws IllegalStateException because target is already cleared.
 */
package com.duowan.makefriends.game.gamegrade.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.view.GameHallFameTopView;

public class GameHallFameTopHolder_ViewBinding implements Unbinder {
  private GameHallFameTopHolder target;

  @UiThread
  public GameHallFameTopHolder_ViewBinding(GameHallFameTopHolder target, View source) {
    this.target = target;

    target.mFirstView = Utils.findRequiredViewAsType(source, R.id.ww_item_game_hall_fame_top_first, "field 'mFirstView'", GameHallFameTopView.class);
    target.mSecondView = Utils.findRequiredViewAsType(source, R.id.ww_item_game_hall_fame_top_second, "field 'mSecondView'", GameHallFameTopView.class);
    target.mThirdView = Utils.findRequiredViewAsType(source, R.id.ww_item_game_hall_fame_top_third, "field 'mThirdView'", GameHallFameTopView.class);
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.ww_item_game_hall_fame_top_info, "field 'mInfoView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHallFameTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the guard.
    this.target = null;

    target.mFirstView = null;
    target.mSecondView = null;
    target.mThirdView = null;
    target.mInfoView = null;
  }
}
