/*
 * Adapts a RoomInfo to IRoomShortcutProxy so shortcut code can enter or leave a room without
 * handling its type. The owner uid and room key come from the wrapped RoomInfo. Joining and
 * leaving go to the IXhRoomApi implementation obtained through Transfer.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.api.IRoomShortcut
import com.duowan.makefriends.common.provider.home.api.IRoomShortcutProxy
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer

class XhRoomShortcutProxy(
    private val roomInfo: RoomInfo
) : IRoomShortcutProxy {

    override fun getType(): IRoomShortcut.TYPE {
        return IRoomShortcut.TYPE.TYPE_XUNHUAN
    }

    override fun getOwnerUid(): Long {
        return roomInfo.ownerInfo.uid
    }

    override fun entryRoom(support: IFragmentSupport) {
        Transfer.getImpl(IXhRoomApi::class.java).joinRoom(support, false, roomInfo.key, null)
    }

    override fun leaveRoom() {
        // roomInfo is not used here; the leave call carries no room key.
        Transfer.getImpl(IXhRoomApi::class.java).leaveRoom(true)
    }

}
