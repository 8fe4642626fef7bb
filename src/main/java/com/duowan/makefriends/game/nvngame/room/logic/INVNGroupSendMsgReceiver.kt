/*
 * Callback that receives notifications of messages sent in the group as GroupSendMsgNotifyData.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupSendMsgNotifyData

interface INVNGroupSendMsgReceiver : ICoreApi {

    fun onGroupSendMsgNotify(groupSendMsgNotify: GroupSendMsgNotifyData)
}
