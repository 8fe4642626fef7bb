/*
 * Callback that receives group event notifications as GroupEventNotifyData.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupEventNotifyData

interface INVNGroupEventReceiver : ICoreApi {

    fun onGroupEventNotify(notify: GroupEventNotifyData)
}
