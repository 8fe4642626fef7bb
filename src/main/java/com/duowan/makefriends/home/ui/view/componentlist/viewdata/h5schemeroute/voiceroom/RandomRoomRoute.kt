/*
 * Handles VOICEROOM/RANDOM_ROOM links by requesting a random online voice room with no condition
 * and entering the first room id in the reply, but only when a fragment host is given.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.voiceroom

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.data.SchemeEntry
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.home.dispatcher.KxdRoomHomeDispatcher
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.BaseSchemeRoute

class RandomRoomRoute:BaseSchemeRoute() {

    override val routePrefix: String get() {
        return "VOICEROOM/RANDOM_ROOM"
    }

    override fun route(support: IFragmentSupport?, entryType: SchemeEntry, url: String) {
        if (support != null) {
            // An empty condition string is passed here, while RandomConditionRoomRoute forwards
            // the first path segment. If the reply list is empty, no room is entered.
            KxdRoomHomeDispatcher.instance.sendRandomOnlineRoomReq("", 1L) { list ->
                list.getOrNull(0)?.let { roomId ->
                    Transfer.getImpl(IVoiceRoomProvider::class.java).entryRoom(support, roomId, false)
                }
            }
        }
    }
}
