/*
 * Core API that exposes paired setters and getters for the room fragment visibility, the first
 * visible list position and a sliding flag.
 */
package com.duowan.makefriends.home.api;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IHomeRoom extends ICoreApi {
    void setRoomFragmentShow(boolean isShow);
    boolean getRoomFragmentShow();
    void setFirstVisiblePosition(int pos);
    int getFirstVisiblePosition();
    void setSliding(boolean sliding);
    boolean isSliding();
}
