/*
 * Room exit event, with a flag passed through as destroyUi.
 */
package com.duowan.makefriends.voiceroom.gameroom.callback

/**
 * @Description: 房间生命周期事件
 */
interface RoomLifecycleCallback {

    interface ExitRoomCallback{
        public fun onExitRoom(destroyUi :Boolean)
    }



}
