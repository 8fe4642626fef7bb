/*
 * Declares the core API for group handling: creating, joining and leaving groups, sending group
 * messages, and reporting membership, captain and creation state, with group data reached through
 * a provider.
 */
package com.duowan.makefriends.game.nvngame.room.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.game.nvngame.room.logic.GroupDataProvider

interface INVNGroupLogicApi : ICoreApi {
    fun getGroupData(): GroupDataProvider
    fun sendGroupMsg(msg: String)
    fun joinLastGroup()
    fun clearOrRecoverGroup(gameId: String)
    fun imICaptain(): Boolean
    fun leaveGroup()
    fun isInGroup(): Boolean
    fun createGroup(gameId: String)
    fun joinGroup(groupId: String)
    fun isGroupCreating(): Boolean
    fun leaveGroupForGame()
}
