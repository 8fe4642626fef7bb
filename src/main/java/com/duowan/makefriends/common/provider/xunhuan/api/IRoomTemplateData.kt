/*
 * Declares the core API for a room's activity template. The send methods issue requests for action
 * info, lover pairings, hats and guest charm. The matching on methods take the responses and
 * broadcasts for those requests.
 */
package com.duowan.makefriends.common.provider.xunhuan.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.ActionCharmInfo
import com.duowan.makefriends.common.provider.xunhuan.data.HatInfo
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionInfo

import java.util.ArrayList

interface IRoomTemplateData : ICoreApi {

    /**
     * The return type is nullable, so callers must handle having no current action info.
     */
    fun getCurrentRoomActionInfo(): RoomActionInfo?

    fun isActionGoing():Boolean

    fun sendPGetRoomActionInfoReq()

    /**
     * Unlike most of the other send methods, this one returns a Long.
     */
    fun sendPMasterSetActionInfoReq(actionStatus: Long):Long

    fun sendPSetLoverUserReq(actionId:Long,index: Long,setLoverType:Int):Long

    fun sendPGetHatInfoReq(actionId:Long)

    /**
     * This overload takes only a uid; the next one also takes an actionId.
     */
    fun sendPGetGuestActionCharmReq(uid:Long)

    fun sendPGetGuestActionCharmReq(actionId:Long,uid:Long)

    fun sendPGetLoverUserReq(actionId:Long)

    fun onPGetRoomActionInfoRes(info: RoomActionInfo)

    fun onPMasterSetActionInfoRes(info: RoomActionInfo)

    fun onPActionInfoChangeBroadcast(info: RoomActionInfo)

    fun onPSetLoverUserRes(actionId: Long, info: LoverInfo)

    /**
     * Both arguments are nullable, so implementations must cope with a missing timestamp or error
     * code.
     */
    fun onPSetLoverUserResError(timestamp:Long?,error: Int?)

    /**
     * Male and female hat info arrive as separate non-null arguments, here and in
     * onPGetHatInfoRes.
     */
    fun onPHatBroadcast(actionId:Long, maleHat:HatInfo, femaleHat:HatInfo)

    fun onPGetGuestActionCharmRes(actionId:Long, infos: ArrayList<ActionCharmInfo>)

    fun onPGetHatInfoRes(actionId:Long, maleHat:HatInfo, femaleHat:HatInfo)

    fun onPGetLoverUserRes(actionId:Long, infos:ArrayList<LoverInfo>)

    fun onPLoverMatchBroadcast(actionId:Long, infos: ArrayList<LoverInfo>)

//获取CP位情侣信息协议
    fun onPSeatLoverUserBroadcast(actionId: Long, infos: ArrayList<LoverInfo>)
}
