/*
 * Binds gameList and searchEdit of an AllGameListFragment from a root view. unbind nulls both
 * fields and clears target.
 */
package com.duowan.makefriends.settings.ui.labfragment.allgamelist.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.settings.R;

public final class AllGameListFragment_ViewBinding implements Unbinder {
  private AllGameListFragment target;

  @UiThread
  public AllGameListFragment_ViewBinding(AllGameListFragment target, View source) {
    this.target = target;

    target.gameList = Utils.findRequiredViewAsType(source, R.id.game_list, "field 'gameList'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    AllGameListFragment target = this.target;
    // A second unbind on the same binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameList = null;
    target.searchEdit = null;
  }
}
