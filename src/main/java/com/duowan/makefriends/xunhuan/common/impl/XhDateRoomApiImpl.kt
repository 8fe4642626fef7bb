/*
 * Holds a room's activity info, its lover pairings and lover match results in LiveData holders
 * that callers observe, filled by request responses and server broadcasts. Calling
 * sendPGetRoomActionInfoReq leads to onGetRoomActionInfo, which stores the info, clears the lover
 * list and, for a started date activity, requests lover users, whose answer arrives in
 * onGetLoverUser. Broadcasts overwrite the same holders, while match results go to a separate
 * holder that stays set until clearMatchLoverInfos. getMyLoverUid reads the current lover list to
 * find the logged-in user's partner.
 */
package com.duowan.makefriends.xunhuan.common.impl

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomTemplateCallback
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IXhDateRoomApi
import com.silencedut.hub_annotation.HubInject

@HubInject(api = IXhDateRoomApi::class)
class XhDateRoomApiImpl : IXhRoomTemplateCallback.IRoomActionInfoCallback,
                          IXhRoomTemplateCallback.IRoomLoverUserCallback,
        IXhDateRoomApi {


    /**
     * Each holder is created lazily on first access, so the getters and the callbacks share one
     * instance.
     */
    val liveDataLoverInfos by lazy { SafeLiveData<ArrayList<LoverInfo>>() }
    val liveMatchLoverInfos by lazy { SafeLiveData<ArrayList<LoverInfo>>() }
    val liveDataRoomActionInfo by lazy { SafeLiveData<RoomActionInfo>() }

    override fun onCreate() {
        Transfer.inject(this)
    }

    override fun sendPGetRoomActionInfoReq() {
        Transfer.getImpl(IRoomTemplateData::class.java).sendPGetRoomActionInfoReq()
    }

    override fun getLiveDateLoverInfos(): SafeLiveData<ArrayList<LoverInfo>> {
        return liveDataLoverInfos
    }

    override fun getMatchLoverInfos(): SafeLiveData<ArrayList<LoverInfo>> {
        return liveMatchLoverInfos
    }

    override fun getRoomActionInfo(): SafeLiveData<RoomActionInfo> {
        return liveDataRoomActionInfo
    }

    override fun clearMatchLoverInfos() {
        liveMatchLoverInfos.postSafeValue(null)
    }

    override fun onGetRoomActionInfo(info: RoomActionInfo) {
        liveDataRoomActionInfo.setSafeValue(info)
        // The old pairings are dropped before any new request, so observers never see lovers from
        // a previous activity.
        liveDataLoverInfos.setSafeValue(null)

        if(info.actionType == XhRoomTemplate.DATE.value.toLong() && info.actionStatus == RoomActionStatus.ActionStatusStart){
            Transfer.getImpl(IRoomTemplateData::class.java).sendPGetLoverUserReq(info.actionId)
        }
    }

    override fun onActionInfoChangeBroadcast(info: RoomActionInfo) {
        liveDataRoomActionInfo.setSafeValue(info)
        // When this broadcast matches, the lover list is emptied while the new action info is
        // kept.
        if(info.actionType == 2L && info.actionStatus == RoomActionStatus.ActionStatusNotStartOrEnd){
            liveDataLoverInfos.postSafeValue(null)
        }
    }

    override fun onGetLoverUser(infos: ArrayList<LoverInfo>) {
        liveDataLoverInfos.setSafeValue(infos)
    }

    override fun onSetLoverUser(info: LoverInfo) {
    }

    override fun onSetLoverUserError(timestamp: Long?, error: Int?) {
    }

    override fun onSeatLoverUserBroadcast(infos: ArrayList<LoverInfo>) {
        liveDataLoverInfos.setSafeValue(infos)
    }

    override fun onLoverMatchBroadcast(infos: ArrayList<LoverInfo>) {
        // An empty broadcast is ignored, so the previous match result stays visible.
        if(infos.size != 0){
            liveMatchLoverInfos.setSafeValue(infos)
        }
    }

    /**
     * Scans the lover list for the entry whose uid equals the logged-in uid and returns its
     * loverUid. If the list is null or has no such entry, the result is 0.
     */
    override fun getMyLoverUid(): Long {
        liveDataLoverInfos.getSafeValue()?.forEach {
            if(it.uid == Transfer.getImpl(ILogin::class.java).myUid){
                return it.loverUid
            }
        }

        return 0
    }

    override fun onSetActionInfo(info: RoomActionInfo) {
    }
}
