/*
 * Enters the voice room whose numeric id is the first path segment of a voiceroom/room_id link.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.voiceroom

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.data.SchemeEntry
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.BaseSchemeRoute

class RoomIdRoute: BaseSchemeRoute() {
    override val routePrefix: String get() {
        return "voiceroom/room_id"
    }

    override fun route(support: IFragmentSupport?, entryType: SchemeEntry, url: String) {
        // A missing or non-numeric segment gives null. For example, the segment "123" gives 123L,
        // while "abc" gives null and the link is ignored.
        val roomId = splitPathSegments(url).getOrNull(0)?.toLongOrNull()
        if (roomId != null && support != null) {
            Transfer.getImpl(IVoiceRoomProvider::class.java).entryRoom(support, roomId, false)
        }
    }
}
