/*
 * Date-room state exposed as observable lover lists and a room action record, plus the caller's
 * own lover uid.
 */
package com.duowan.makefriends.xunhuan.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionInfo
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

import java.util.ArrayList

/** 约会房间相关 */
interface IXhDateRoomApi : ICoreApi {

    /**
     * Match and live-date lists are separate observables of the same element type.
     */
    fun getMatchLoverInfos(): SafeLiveData<ArrayList<LoverInfo>>

    fun getLiveDateLoverInfos(): SafeLiveData<ArrayList<LoverInfo>>

    /**
     * Only the match list has a clear operation here.
     */
    fun clearMatchLoverInfos()

    fun getRoomActionInfo(): SafeLiveData<RoomActionInfo>

    /**
     * Returns nothing, so callers get no result from the call itself.
     */
    fun sendPGetRoomActionInfoReq()

    /**
     * Returns a plain Long, not a nullable value.
     */
    fun getMyLoverUid():Long

}
