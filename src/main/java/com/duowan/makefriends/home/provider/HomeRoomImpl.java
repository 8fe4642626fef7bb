/*
 * Holds the room-list UI state shared through the hub: the first visible position, whether the
 * list is sliding, and whether the room fragment is showing. Callers write and read these values,
 * and nothing here derives or checks them.
 */
package com.duowan.makefriends.home.provider;

import com.duowan.makefriends.home.api.IHomeRoom;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IHomeRoom.class)
public class HomeRoomImpl implements IHomeRoom {

    /**
     * Public as well as exposed through the getter and setter, so direct writes and setter calls
     * change the same value; the value is 0 until it is set.
     */
    public int firstVisiblePosition;
    public boolean sliding;

    /**
     * Starts false, so getRoomFragmentShow reports false until a caller sets it.
     */
    private boolean roomFragmentShow = false;

    @Override
    public void onCreate() {

    }

    @Override
    public int getFirstVisiblePosition() {
        return this.firstVisiblePosition;
    }

    @Override
    public void setFirstVisiblePosition(int firstVisiblePosition) {
        this.firstVisiblePosition = firstVisiblePosition;
    }

    @Override
    public boolean isSliding() {
        return this.sliding;
    }

    @Override
    public void setSliding(boolean sliding) {
        this.sliding = sliding;
    }

    @Override public boolean getRoomFragmentShow() {
        return roomFragmentShow;
    }

    @Override public void setRoomFragmentShow(boolean roomFragmentShow) {
        this.roomFragmentShow = roomFragmentShow;
    }
}
