/*
 * Exposes the shared group event LiveData, which GroupDataProvider re-exposes as event2, plus two
 * methods that take an EGroupEvent.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupEvent

interface INVNGroupEvent : ICoreApi {

    val event: SafeLiveData<EGroupEvent>
    fun sendPPKGroupChangeStatusReq(event: EGroupEvent)
    fun changeEvent(event: EGroupEvent)
}
