/*
 * Callback that receives group info notifications as GroupInfoNotifyData.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupInfoNotifyData

interface INVNGroupInfoReceiver : ICoreApi {


    fun onGroupInfoNotify(notify: GroupInfoNotifyData)

}
