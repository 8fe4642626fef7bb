/*
 * Groups the callback interfaces for joining a group, creating a group, the captain leaving and
 * querying group info; the query callback may receive null group info.
 */
package com.duowan.makefriends.game.nvngame.room.api

import com.duowan.makefriends.game.nvngame.room.proto.data.GroupInfoData

interface INVNGroupCallback {
    interface IJoinGroupCallback {
        /**
         * @param result 结果码
        */
        fun onJoinGroup(result: Int)
    }

    interface INVNGroupCreateCallback {
        /**
         * @param result 结果码
        */
        fun onGroupCreate(result: Int, groupId: String)
    }

    interface INVNGroupCaptainLeaveCallback {
        fun onGroupCaptainLeave(groupId: String)
    }

    interface INVNQueryGroupInfoCallback {
        fun onQueryGroupInfo(groupInfo: GroupInfoData?)
    }
}
