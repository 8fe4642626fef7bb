package com.duowan.makefriends.game.nvngame

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi

/**
 * Entry points into the multi-player match room: one opens a room with a friend invite list, the
 * other joins from an invite by group and pk ids.
 */
interface IMultiPeopleGameApi : ICoreApi {

    /**
     * 进入多人游戏匹配房间
     * @param support: IFragmentSupport
     * @param gameId: 游戏ID
     * @param fromType: 来源类型
     * @param inviteList: 传入好友邀请列表
     */
    fun toRoom(support: IFragmentSupport, gameId: String, fromType: Int, inviteList: MutableList<Long>)

    /**
     * 从邀请进入多人游戏匹配房间
     * @param support: IFragmentSupport
     * @param gameId: 游戏ID
     * @param groupId: 组ID
     * @param pkId: 匹配ID
     */
    fun toRoomFromInvite(support: IFragmentSupport, gameId: String, groupId: String, pkId: String)

}
