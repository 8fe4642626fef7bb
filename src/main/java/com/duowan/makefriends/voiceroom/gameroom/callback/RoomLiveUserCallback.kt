/*
 * Listener signals for live user fetches: the end of a request, a response with a Long list and a
 * total count, and a pushed update as LiveUserData.
 */
package com.duowan.makefriends.voiceroom.gameroom.callback

import com.duowan.makefriends.voiceroom.gameroom.data.LiveUserData

public interface RoomLiveUserCallback {

    public interface ReqRoomLiveUserEndCallback {
        public fun onEnd()
    }

    public interface ReqRoomLiveUserRespCallback {
        public fun onResp(list: List<Long>, count: Long)
    }

    public interface RoomLiveUserUpdateCallback{
        public fun onLiveUserUpdate(data : LiveUserData)
    }

}
