/*
 * Connects the wrapper's ten bound fields to views in the root view, and ButterKnife.bind in the
 * wrapper's constructor reaches this class. Fields typed as TextView, ImageView or RecyclerView
 * are checked against that type, while plain View fields accept any view. A missing id makes the
 * required lookup throw, so the root layout must contain every one of these ids. unbind nulls all
 * ten fields and then its own target.
 */
package com.duowan.makefriends.guard.viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class ViewerLayoutWrapper_ViewBinding<T extends ViewerLayoutWrapper> implements Unbinder {
  protected T target;

  @UiThread
  public ViewerLayoutWrapper_ViewBinding(T target, View source) {
    this.target = target;

    target.roomNumTxt = Utils.findRequiredViewAsType(source, R.id.viewer_room_num, "field 'roomNumTxt'", TextView.class);
    target.quitView = Utils.findRequiredView(source, R.id.viewer_quit, "field 'quitView'");
    target.gameTypeView = Utils.findRequiredView(source, R.id.viewer_game_type, "field 'gameTypeView'");
    target.personNumTxt = Utils.findRequiredViewAsType(source, R.id.viewer_person_num, "field 'personNumTxt'", TextView.class);
    target.arrowView = Utils.findRequiredView(source, R.id.viewer_arrow, "field 'arrowView'");
    target.gameLookView = Utils.findRequiredView(source, R.id.viewer_game_look, "field 'gameLookView'");
    target.seatLayout = Utils.findRequiredView(source, R.id.viewer_seat_layout, "field 'seatLayout'");
    target.mySeatImg = Utils.findRequiredViewAsType(source, R.id.viewer_my_seat, "field 'mySeatImg'", ImageView.class);
    target.emptySeatImg = Utils.findRequiredViewAsType(source, R.id.viewer_empty_seat, "field 'emptySeatImg'", ImageView.class);
    target.viewerRecycler = Utils.findRequiredViewAsType(source, R.id.viewer_recycler, "field 'viewerRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roomNumTxt = null;
    target.quitView = null;
    target.gameTypeView = null;
    target.personNumTxt = null;
    target.arrowView = null;
    target.gameLookView = null;
    target.seatLayout = null;
    target.mySeatImg = null;
    target.emptySeatImg = null;
    target.viewerRecycler = null;

    // Clearing target here is what makes a repeated unbind detectable by the check above.
    this.target = null;
  }
}
