/*
 * Connects BoardOpenNumHolder's two bound fields to views in the item view and disconnects them on
 * unbind. Each lookup is by id and checked against the field's type, and ButterKnife's required
 * lookup throws when the id is absent. unbind nulls both fields and then its own target.
 */
package com.duowan.makefriends.guard.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class BoardOpenNumHolder_ViewBinding<T extends BoardOpenNumHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BoardOpenNumHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.boardResult = Utils.findRequiredViewAsType(source, R.id.board_result, "field 'boardResult'", ImageView.class);
    target.boardOpenResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.board_open_result_recycler_view, "field 'boardOpenResultRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.boardResult = null;
    target.boardOpenResultRecyclerView = null;

    this.target = null;
  }
}
