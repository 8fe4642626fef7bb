/*
 * Turns a page of room entries into list items for the room list adapter, choosing the card type
 * from each room's status.
 */
package com.duowan.makefriends.home.roomlist

import com.duowan.makefriends.common.protocol.nano.PkxdRoomPage
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData

class CardApapterDataFactory {

    companion object {
        fun createCards(roomList : List<PkxdRoomPage.RoomPageInfo>?) : List<BaseAdapterData>{
            val dataList = ArrayList<BaseAdapterData>()

            roomList?.apply {
                forEach {
                    val roomInfo = it.roomList.roomInfo
                    // A status equal to the first room type gives a game card and the second gives
                    // a Cp card. Any other status adds nothing, so three entries with one
                    // unmatched status yield two items.
                    if (roomInfo.status == RoomInfo.getFirstRoomType()){
                        dataList.add(GameCardAdapterData.create(it))
                    }else if (roomInfo.status == RoomInfo.getSecondRoomType()){
                        dataList.add(CpCardAdapterData.create(it))
                    }
                }
            }
            // A null input list returns an empty list, never null.
            return dataList
        }
    }

}
