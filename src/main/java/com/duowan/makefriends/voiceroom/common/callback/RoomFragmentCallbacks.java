/*
 * Declares a single no-argument callback, roomFragmentInvisible, for implementers to receive.
 */
package com.duowan.makefriends.voiceroom.common.callback;

public interface RoomFragmentCallbacks {

    void roomFragmentInvisible();
}
