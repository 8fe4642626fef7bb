/*
 * Turns a team-info query result into a call to the INVNQueryGroupInfoCallback dispatcher, passing
 * the team info only when the query succeeded and the user is in a team.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.game.nvngame.proto.data.GroupQueryResData
import com.duowan.makefriends.game.nvngame.proto.data.isInGroup
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupCallback

private class GroupInfoQueryCallback(private val logicImpl: NVNGroupLogicImpl): Function2<Int, GroupQueryResData, Unit> {
    override fun invoke(i: Int, groupQueryResData: GroupQueryResData) {
        logicImpl.logger.info("sendGetGroupInfo result: $i, groupQueryResData: $groupQueryResData")
        // A non-zero result code sends null, and so does a successful query that shows no team.
        val groupInfoData = if (i == NVNGroupLogicImpl.successCode && groupQueryResData.isInGroup()) groupQueryResData.groupInfoData else null
        Transfer.getDispatcher(INVNGroupCallback.INVNQueryGroupInfoCallback::class.java).onQueryGroupInfo(groupInfoData)
    }
}
