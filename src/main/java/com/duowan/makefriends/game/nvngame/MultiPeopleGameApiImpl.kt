/*
 * Routes requests to enter the multi-player match room to NVNMatchFragment after logging the
 * arguments, and HubInject registers it as the IMultiPeopleGameApi implementation. Neither route
 * method keeps state of its own.
 */
package com.duowan.makefriends.game.nvngame

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.nvngame.proto.PKxdGroupLannoVo
import com.duowan.makefriends.game.nvngame.proto.PKxdMatchLannoVo
import com.duowan.makefriends.game.nvngame.room.fragment.NVNMatchFragment
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IMultiPeopleGameApi::class])
class MultiPeopleGameApiImpl : IMultiPeopleGameApi {

    private val logger = SLoggerFactory.getLogger("MultiPeopleGameApiImpl")

    override fun onCreate() {
        // The values are discarded, so the reads only force both instances to be created when this
        // implementation is created.
        PKxdMatchLannoVo.instance
        PKxdGroupLannoVo.instance
    }

    override fun toRoom(support: IFragmentSupport, gameId: String, fromType: Int, inviteList: MutableList<Long>) {
        logger.info("[toRoom] support: $support, gameId: $gameId, fromType: $fromType, inviteList: $inviteList")

        // The arguments pass through unchanged, and inviteList is the caller's own mutable list.
        NVNMatchFragment.toMatchRoom(support, gameId, fromType, inviteList)
    }

    override fun toRoomFromInvite(support: IFragmentSupport, gameId: String, groupId: String, pkId: String) {
        logger.info("[toRoomFromInvite] support: $support, gameId: $gameId, groupId: $groupId, pkId: $pkId")

        NVNMatchFragment.toMatchRoomFromInvite(support, gameId, groupId, pkId)
    }
}
