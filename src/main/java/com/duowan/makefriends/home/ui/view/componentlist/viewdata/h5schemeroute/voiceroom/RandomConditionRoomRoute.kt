/*
 * Handles VOICEROOM/RANDOM_CONDITION_ROOM links by taking a condition from the url path and asking
 * the home dispatcher for a random online voice room that matches it. The room is entered from the
 * dispatcher's asynchronous callback, using the support that was captured when route was called.
 * Only the first room id in the reply is used.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.voiceroom

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.data.SchemeEntry
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.home.dispatcher.KxdRoomHomeDispatcher
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.BaseSchemeRoute

class RandomConditionRoomRoute:BaseSchemeRoute() {

    private val logger: SLogger = SLoggerFactory.getLogger("RandomConditionRoomRoute")

    override val routePrefix: String get() {
        return "VOICEROOM/RANDOM_CONDITION_ROOM"
    }

    override fun route(support: IFragmentSupport?, entryType: SchemeEntry, url: String) {
        val list = splitPathSegments(url)
        // The segments are logged before the host check, so links that arrive without a fragment
        // host still show up in the log.
        logger.info("jump params $list")
        if (support != null) {
            // the first path segment is the condition used to pick a random room
            list.getOrNull(0)?.let { str->
                KxdRoomHomeDispatcher.instance.sendRandomOnlineRoomReq(str, 1L) { list ->
                    list.getOrNull(0)?.let { roomId ->
                        Transfer.getImpl(IVoiceRoomProvider::class.java).entryRoom(support, roomId, false)
                    }
                }
            }
        }
    }
}
