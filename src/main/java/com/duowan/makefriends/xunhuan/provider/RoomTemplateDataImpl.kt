/*
 * Bridges room-template activity traffic between callers and FtsXhTemplateQueue. Request methods
 * forward to the queue singleton, and response or broadcast handlers log the payload and relay it
 * to IXhRoomTemplateCallback dispatchers. The only state is the last RoomActionInfo, which the
 * get-info response, the master-set response and the change broadcast all overwrite, so it holds
 * whichever of them arrived last. That cached value supplies the action id for the master-set
 * request and for the single-argument charm request, and it drives isActionGoing. Until one of the
 * three handlers has run, those calls return -1, do nothing, or return false.
 */
package com.duowan.makefriends.xunhuan.provider

import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomTemplateCallback
import com.duowan.makefriends.common.provider.xunhuan.data.ActionCharmInfo
import com.duowan.makefriends.common.provider.xunhuan.data.HatInfo
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.xunhuan.proto.FtsXhTemplateQueue
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IRoomTemplateData::class])
class RoomTemplateDataImpl : IRoomTemplateData{

    private  var roomActionInfo:RoomActionInfo? = null;
    override fun onCreate() {
    }

    override fun sendPMasterSetActionInfoReq(actionStatus: Long): Long {
        // Returns -1 without sending when no action info has been cached yet; otherwise it returns
        // whatever the queue returns for the send.
        roomActionInfo?: return  -1;
        val  actionId  = roomActionInfo?.actionId?:0L
        return FtsXhTemplateQueue.instance.sendMasterSetActionInfo(actionId,actionStatus);
    }

    override fun sendPGetRoomActionInfoReq() {
        FtsXhTemplateQueue.instance.sendGetRoomActionInfo();
    }

    override fun sendPSetLoverUserReq(actionId: Long, index: Long, setLoverType: Int): Long {
        // Uses the caller's actionId, not the cached one.
        return FtsXhTemplateQueue.instance.sendSetLoverUser(actionId, index, setLoverType)
    }

    override fun sendPGetLoverUserReq(actionId: Long) {
        FtsXhTemplateQueue.instance.sendGetLoverUser(actionId)
    }

    override fun sendPGetHatInfoReq(actionId: Long) {
        FtsXhTemplateQueue.instance.sendGetHatInfo(actionId)
    }

    override fun sendPGetGuestActionCharmReq(actionId: Long, uid: Long) {
        FtsXhTemplateQueue.instance.sendGetGuestActionCharm(actionId, uid)
    }

    /**
     * Overload that takes the action id from the cached info. When nothing is cached, no request
     * is sent and the caller gets no signal.
     */
    override fun sendPGetGuestActionCharmReq(uid: Long) {
        roomActionInfo?.apply {
            FtsXhTemplateQueue.instance.sendGetGuestActionCharm(actionId, uid)
        }
    }

    override fun onPGetRoomActionInfoRes(info: RoomActionInfo) {
        SLog.i("RoomTemplateDataImpl", "onPGetRoomActionInfoRes:" + info)
        // Each of the three action-info handlers updates the cache before dispatching, so
        // listeners that call getCurrentRoomActionInfo from the callback already see the new
        // value.
        this.roomActionInfo = info
        Transfer.getDispatcher(IXhRoomTemplateCallback.IRoomActionInfoCallback::class.java).onGetRoomActionInfo(info)
    }

    override fun onPMasterSetActionInfoRes(info: RoomActionInfo) {
        SLog.i("RoomTemplateDataImpl", "onPMasterSetActionInfoRes:" + info)
        this.roomActionInfo = info
        Transfer.getDispatcher(IXhRoomTemplateCallback.IRoomActionInfoCallback::class.java).onSetActionInfo(info)
    }

    override fun onPActionInfoChangeBroadcast(info: RoomActionInfo) {
        SLog.i("RoomTemplateDataImpl", "onPActionInfoChangeBroadcast:" + info)
        this.roomActionInfo = info
        Transfer.getDispatcher(IXhRoomTemplateCallback.IRoomActionInfoCallback::class.java).onActionInfoChangeBroadcast(info)
    }

    override fun getCurrentRoomActionInfo(): RoomActionInfo? {
        return  roomActionInfo
    }

    /**
     * The lover and hat handlers do not pass actionId on, so listeners get only the payload.
     */
    override fun onPSetLoverUserRes(actionId: Long, info: LoverInfo) {
        SLog.i("RoomTemplateDataImpl", "onPSetLoverUserRes:" + info)
        Transfer.getDispatcher(IXhRoomTemplateCallback.IRoomLoverUserCallback::class.java).onSetLoverUser(info)
    }

    /**
     * Both values may be null and are forwarded unchanged.
     */
    override fun onPSetLoverUserResError(timestamp: Long?, error: Int?) {
        SLog.i("RoomTemplateDataImpl", "onPSetLoverUserResError: $timestamp, $error")
        Transfer.getDispatcher(IXhRoomTemplateCallback.IRoomLoverUserCallback::class.java).onSetLoverUserError(timestamp, error)
    }

    override fun onPGetLoverUserRes(actionId: Long, infos: ArrayList<LoverInfo>) {
        SLog.i("RoomTemplateDataImpl", "onPGetLoverUserRes:" + infos.size)
        Transfer.getDispatcher(IXhRoomTemplateCallback.IRoomLoverUserCallback::class.java).onGetLoverUser(infos)
    }

    override fun onPSeatLoverUserBroadcast(actionId: Long, infos: ArrayList<LoverInfo>) {
        SLog.i("RoomTemplateDataImpl", "onPSeatLoverUserBroadcast:" + infos.size)
        Transfer.getDispatcher(IXhRoomTemplateCallback.IRoomLoverUserCallback::class.java).onSeatLoverUserBroadcast(infos)
    }

    override fun onPLoverMatchBroadcast(actionId: Long, infos: ArrayList<LoverInfo>) {
        SLog.i("RoomTemplateDataImpl", "onPLoverMatchBroadcast:" + infos.size)
        Transfer.getDispatcher(IXhRoomTemplateCallback.IRoomLoverUserCallback::class.java).onLoverMatchBroadcast(infos)
    }

    override fun onPGetHatInfoRes(actionId: Long, maleHat: HatInfo, femaleHat: HatInfo) {
        SLog.i("RoomTemplateDataImpl", "onPGetHatInfoRes:" + maleHat + ", " + femaleHat)
        Transfer.getDispatcher(IXhRoomTemplateCallback.IRoomHatCallback::class.java).onGetHatInfo(maleHat, femaleHat)
    }

    override fun onPHatBroadcast(actionId: Long, maleHat: HatInfo, femaleHat: HatInfo) {
        SLog.i("RoomTemplateDataImpl", "onPHatBroadcast:" + maleHat + ", " + femaleHat)
        Transfer.getDispatcher(IXhRoomTemplateCallback.IRoomHatCallback::class.java).onHatBroadcast(maleHat, femaleHat)
    }
    override fun onPGetGuestActionCharmRes(actionId: Long, infos: ArrayList<ActionCharmInfo>) {
        // Empty results are dropped without logging or dispatch. Only the first entry is logged,
        // but the whole list is dispatched.
        if (!FP.empty(infos)) {
            SLog.i("RoomTemplateDataImpl", "onPGetGuestActionCharmRes:" + infos[0])
            Transfer.getDispatcher(IXhRoomTemplateCallback.IGuestCharmCallback::class.java).onGetGuestCharm(infos)
        }
    }

    override fun isActionGoing(): Boolean {
        // True only for actionType 2 with a status whose value is not 0. For example, type 2 with
        // status value 1 gives true and type 2 with value 0 gives false. Type 2 with a null status
        // also gives true, because null never equals 0. No cached info gives false.
        if (roomActionInfo?.actionType?.toInt() == 2) {
            if(roomActionInfo?.actionStatus?.value == 0) return false
            return true
        } else {
            return false
        }
    }
}
