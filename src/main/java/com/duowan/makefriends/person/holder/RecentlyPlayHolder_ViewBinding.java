/*
 * Finds the row's five views in the item view and assigns them to the holder's fields, then sets
 * the fields to null on unbind. Each lookup goes through Utils.findRequiredViewAsType, which names
 * the field in its failure message when the view is missing or has the wrong type. A binding can
 * be unbound only once.
 */
package com.duowan.makefriends.person.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class RecentlyPlayHolder_ViewBinding<T extends RecentlyPlayHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecentlyPlayHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_recnetly_play_img, "field 'img'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.item_recnetly_play_game_name, "field 'gameName'", TextView.class);
    target.winCount = Utils.findRequiredViewAsType(source, R.id.item_recnetly_play_game_win_count, "field 'winCount'", TextView.class);
    target.winRank = Utils.findRequiredViewAsType(source, R.id.item_recnetly_play_game_rank, "field 'winRank'", TextView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.recently_play_arrow, "field 'arrowRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.gameName = null;
    target.winCount = null;
    target.winRank = null;
    target.arrowRight = null;

    this.target = null;
  }
}
