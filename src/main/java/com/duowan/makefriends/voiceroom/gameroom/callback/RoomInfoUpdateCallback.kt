package com.duowan.makefriends.voiceroom.gameroom.callback

/**
 * 房间信息数据更新回调
 */
public interface RoomInfoUpdateCallback {

    /**
     * 房间数据更新
     */
    public fun onRoomInfoUpdate()

}
