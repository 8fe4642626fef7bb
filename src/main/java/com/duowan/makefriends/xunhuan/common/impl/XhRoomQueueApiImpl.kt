/*
 * Keeps the room's mic queue as a list of uids in memory and mirrors it into a SafeLiveData for
 * observers. The list is replaced by broadcasts in onQueueListChangeBroadcast, by a getRoomQueue
 * pull in requireQueueList, or emptied by clearQueueList. Every replacement goes through
 * updateQueueList, so the plain list and the live data stay in step. Entering and leaving the
 * queue each return a new SafeLiveData that the proto callback fills with the error code and the
 * queue state.
 */
package com.duowan.makefriends.xunhuan.common.impl

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomQueueApi
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.XhCommonRespData
import com.duowan.makefriends.xunhuan.data.XhRoomQueueBroadcastData
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IXhRoomQueueApi::class])
class XhRoomQueueApiImpl : IXhRoomQueueApi {
    private val logger = SLoggerFactory.getLogger("XhRoomQueueApiImpl")
    private val queueListLiveData: SafeLiveData<MutableList<Long>> = SafeLiveData()
    /**
     * Plain copy read synchronously by getCurQueueIndex, so index lookups do not depend on the
     * live data's current value.
     */
    private var queueList: List<Long> = emptyList()

    init {
        // The live data starts as null, which is distinct from the empty list that clearQueueList
        // publishes.
        queueListLiveData.value = null
    }

    /**
     * 更新排麦者列表
     */
    private fun updateQueueList(list: List<Long>) {
        queueList = list
        // Observers get a fresh mutable copy, so changing it does not alter queueList.
        queueListLiveData.value = queueList.toMutableList()
    }

    override fun getQueueListLiveData(): SafeLiveData<MutableList<Long>> = queueListLiveData

    /**
     * List.indexOf gives -1 when the current uid is not queued; e.g. queue [7, 9] with myUid 9
     * gives 1.
     */
    override fun getCurQueueIndex(): Int = queueList.indexOf(Transfer.getImpl(ILogin::class.java).myUid)
    override fun onCreate() {

    }

    override fun onQueueListChangeBroadcast(changeDetail: XhRoomQueueBroadcastData) {
        // an own queue change of type 4 is reported as going on the mic
        if (changeDetail.actUid == Transfer.getImpl(ILogin::class.java).myUid && changeDetail.changeType == 4) {
            // The first reportMicOn argument depends on the template: 2 for NORMAL, 1 for DATE,
            // and any other template reports nothing.
            when (Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate()) {
                XhRoomTemplate.NORMAL -> {
                    XhStatics.instance.getRoomInnerReport().reportMicOn(
                        2,
                        Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid(),
                        XhStatics.instance.lastTime,
                        2
                    )
                }
                XhRoomTemplate.DATE -> {
                    XhStatics.instance.getRoomInnerReport().reportMicOn(
                        1,
                        Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid(),
                        XhStatics.instance.lastTime,
                        2
                    )
                }
                else -> {

                }
            }
        }
        // The cache is updated and listeners are notified for every broadcast, whether or not a
        // report was made, and always after the report.
        updateQueueList(changeDetail.queueList)
        Transfer.getDispatcher(XhRoomCallbacks.RoomQueueListChangeNotify::class.java).onRoomQueueListChange(changeDetail)
    }

    override fun clearQueueList() {
        updateQueueList(emptyList())
    }

    override fun requireQueueList() {
        FtsRoomLannoVo.instance.getRoomQueue { errCode, isOnQueue, queue ->
            // 0 means success
            if (errCode == 0) {
                // A null queue becomes an empty list, and a nonzero error code leaves both the
                // cache and the listeners untouched.
                updateQueueList(queue?.toList() ?: emptyList())
                // Listeners get null here instead of broadcast data, so they must handle a null
                // change detail.
                Transfer.getDispatcher(XhRoomCallbacks.RoomQueueListChangeNotify::class.java).onRoomQueueListChange(null)
            }
        }
    }

    override fun requireQueue(): SafeLiveData<XhCommonRespData<Any>> {
        val liveData = SafeLiveData<XhCommonRespData<Any>>()
        val gender = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().getValue()?.sex?.value
        // Without a known gender no request is sent, and the returned live data already holds
        // XhCommonRespData(6, false).
        if (gender == null) {
            logger.error("[requireQueue] can not get gender")
            liveData.value = XhCommonRespData(6, false)
            return liveData
        }
        // The live data has no value until the proto callback fires, and then it is set from
        // whatever code and flag arrive.
        FtsRoomLannoVo.instance.enterRoomQueue(gender) { errCode, isOnQueue ->
            liveData.value = XhCommonRespData(errCode, isOnQueue)
        }
        return liveData
    }

    override fun cancelQueue(): SafeLiveData<XhCommonRespData<Any>> {
        val liveData = SafeLiveData<XhCommonRespData<Any>>()

        // Unlike requireQueue there is no precondition check; the exit request is always sent.
        FtsRoomLannoVo.instance.exitRoomQueue { errCode, isOnQueue ->
            liveData.value = XhCommonRespData(errCode, isOnQueue)
        }
        return liveData
    }
}
