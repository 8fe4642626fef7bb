/*
 * Groups home callbacks; RoomTabDoubleClick receives room tab double-click events.
 */
package com.duowan.makefriends.common.provider.home.callback

interface IHomeCallback {
    interface RoomTabDoubleClick {
        /**
         * 房间tab被双击
         */
        fun onRoomTabDoubleClick()
    }
}
