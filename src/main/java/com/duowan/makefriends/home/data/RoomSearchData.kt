/*
 * Room search result model built by fromSearchResult from a KxdSearch.PResultOfSearch. The
 * result's flags value chooses the source. A value of 1 fills kxdRoomId, sid, ssid and roomType
 * from kxdRoom. A value of 2 fills vid, sid and ssid from xhRoom. Any other value leaves all of
 * these at zero. isKxdSource compares the stored source with the same constant.
 */
package com.duowan.makefriends.home.data

import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.common.protocol.nano.KxdSearch

import java.util.Arrays

@DontProguard
class RoomSearchData {

    var uid: Long = 0
    var roomName: String = ""
    var roomOpenTime: Long = 0
    var onlineCount: Int = 0
    var keyWord: Array<String>? = null
    var roomSource: Int = 0//房间源，1-kxd，2-xunhuan
    var kxdRoomId: Long = 0 // kxd 房间ID
    var sid: Long = 0
    var ssid: Long = 0
    var vid: Long = 0
    var roomType: Long = 0

    fun isKxdSource(): Boolean {
        return roomSource == kxdRoomType
    }

    override fun toString(): String {
        return "RoomSearchData(uid=$uid, roomName='$roomName', roomOpenTime=$roomOpenTime, onlineCount=$onlineCount, keyWord=${Arrays.toString(keyWord)}, roomScource=$roomSource, kxdRoomId=$kxdRoomId, sid=$sid, ssid=$ssid, vid=$vid, roomType=$roomType)"
    }


    companion object {

        private val kxdRoomType = 1
        private val xhRoomType = 2

        /**
         * Public read-only access to the private source constants, used by fromSearchResult and by
         * callers.
         */
        val KXDROOMTYPE: Int
            get() = kxdRoomType

        val XHROOMTYPE: Int
            get() = xhRoomType

        fun fromSearchResult(searchResult: KxdSearch.PResultOfSearch): RoomSearchData {
            val searchData = RoomSearchData()
            // Fields are copied by position, not by name: uid comes from total, roomName from
            // cursor, roomOpenTime from timestamp and onlineCount from errorCode.
            searchData.uid = searchResult.total
            searchData.roomName = searchResult.cursor
            searchData.roomOpenTime = searchResult.timestamp
            searchData.onlineCount = searchResult.errorCode
            searchData.keyWord = searchResult.names
            searchData.roomSource = searchResult.flags
            // For example, flags 1 takes kxdRoom.firstId as kxdRoomId and fourthId as roomType,
            // and leaves vid at 0.
            if (searchResult.flags == RoomSearchData.KXDROOMTYPE) {
                searchData.kxdRoomId = searchResult.kxdRoom.firstId
                searchData.sid = searchResult.kxdRoom.secondId
                searchData.ssid = searchResult.kxdRoom.thirdId
                searchData.roomType = searchResult.kxdRoom.fourthId
            } else if (searchResult.flags == RoomSearchData.XHROOMTYPE) {
                searchData.sid = searchResult.xhRoom.secondId
                searchData.ssid = searchResult.xhRoom.thirdId
                searchData.vid = searchResult.xhRoom.firstId
            }
            return searchData
        }
    }

}
