/*
 * Connects the views of a nearby-room row to a VLNearbyRoomListType.ViewHolder through
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id, stores it in
 * the holder's fields and attaches a click listener on the row root that calls onItemClick. unbind
 * undoes this and can run only once per binding.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class VLNearbyRoomListType$ViewHolder_ViewBinding<T extends VLNearbyRoomListType.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * The root view is kept so that unbind can detach the listener that holds the target.
   */
  private View itemRootView;

  @UiThread
  public VLNearbyRoomListType$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mGameTypeStrTV = Utils.findRequiredViewAsType(source, R.id.game_type_str, "field 'mGameTypeStrTV'", TextView.class);
    target.mRoomLocationTV = Utils.findRequiredViewAsType(source, R.id.room_location, "field 'mRoomLocationTV'", TextView.class);
    target.mRoomCity = Utils.findRequiredViewAsType(source, R.id.room_city, "field 'mRoomCity'", TextView.class);
    target.mCurMembersTV = Utils.findRequiredViewAsType(source, R.id.cur_members, "field 'mCurMembersTV'", TextView.class);
    target.mMemberRecycler = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'mMemberRecycler'", RecyclerView.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.item_space, "field 'mSpace'", Space.class);
    // findRequiredView throws if the layout lacks item_root, and the description string appears in
    // that error.
    view = Utils.findRequiredView(source, R.id.item_root, "method 'onItemClick'");
    itemRootView = view;
    // The debouncing listener handles a rapid double tap as a single onItemClick, so one tap does
    // not join the same room twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameTypeStrTV = null;
    target.mRoomLocationTV = null;
    target.mRoomCity = null;
    target.mCurMembersTV = null;
    target.mMemberRecycler = null;
    target.mSpace = null;

    // Clearing the listener drops the anonymous class's reference to target, so the row view no
    // longer keeps the holder alive.
    itemRootView.setOnClickListener(null);
    itemRootView = null;

    this.target = null;
  }
}
