/*
 * Looks up the game icon, game name and win-count views of a RecentlyGameHolder and stores them in
 * the holder's public fields. unbind nulls all three and throws if the binding was already
 * cleared. Each lookup throws, naming the quoted field, when its id is missing or the view has the
 * wrong type.
 */
package com.duowan.makefriends.personaldata.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.personaldata.R;

public class PersonRecordGameRecyclerAdapter$RecentlyGameHolder_ViewBinding implements Unbinder {
  private PersonRecordGameRecyclerAdapter.RecentlyGameHolder target;

  @UiThread
  public PersonRecordGameRecyclerAdapter$RecentlyGameHolder_ViewBinding(
      PersonRecordGameRecyclerAdapter.RecentlyGameHolder target, View source) {
    this.target = target;

    target.gameImage = Utils.findRequiredViewAsType(source, R.id.game_image, "field 'gameImage'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.winCount = Utils.findRequiredViewAsType(source, R.id.win_count, "field 'winCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field lets the null check and the field
    // clearing use the same reference.
    PersonRecordGameRecyclerAdapter.RecentlyGameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameImage = null;
    target.gameName = null;
    target.winCount = null;
  }
}
