/*
 * Inflates the empty-state layout for the nearby room list; there is no data to bind, so the
 * update step does nothing.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLListView;

public class VLNearbyRoomEmptyType implements VLListView.VLListViewType {

    @Override
    public View onViewCreate(VLListView listView, int position, LayoutInflater layoutInflater,
                             Object data, Object param) {

        return layoutInflater.inflate(R.layout.ww_nearby_room_empty, null);
    }

    @Override
    public void onViewUpdate(VLListView listView, int position, View v, Object data, Object param) {
    }
}
