/*
 * Requests to open a chat or a user info screen for a given uid.
 */
package com.duowan.makefriends.voiceroom.gameroom.callback

/**
 * 游戏房间打开其他界面的回调
 */
public interface RoomOpenOutsideCallback {

    public interface OpenImChatFragmentCallback{
        public fun openChat(uid : Long)
    }

    public interface OpenUserInfoFragmentCallback{
        public fun open(uid: Long)
    }
}
