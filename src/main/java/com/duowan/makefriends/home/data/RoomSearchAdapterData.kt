/*
 * List item model for one room search result row. getItemViewId binds it to the RoomSearchHolder
 * layout, and the item carries display fields, a room key and an optional kxd room id.
 */
package com.duowan.makefriends.home.data

import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.home.ui.adapter.RoomSearchHolder

import java.util.Arrays

@DontProguard
class RoomSearchAdapterData : BaseAdapterData {

    var uid: Long = 0
    var imageUrl: String = ""
    var roomName: String = ""
    var keyWord: Array<String>? = null
    var roomKey : RoomKey? = null
    /**
     * The default of zero means there is no kxd room.
     */
    var kxdRoomId: Long = 0

    override fun getItemViewId(): Int {
        return RoomSearchHolder.layoutId
    }

    /**
     * Zero or negative ids count as absent.
     */
    fun hasKxdRoomId():Boolean{
        return kxdRoomId > 0
    }

    override fun toString(): String {
        // Arrays.toString prints the keyword contents, or "null" when keyWord is unset.
        return "RoomSearchAdapterData(uid=$uid, imageUrl='$imageUrl', roomName='$roomName', keyWord=${Arrays.toString(keyWord)}, roomKey=$roomKey, kxdRoomId=$kxdRoomId)"
    }
}
