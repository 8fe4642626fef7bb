/*
 * Mic-queue room contract: an observable queue of uids, join and leave requests, and broadcast
 * handling.
 */
package com.duowan.makefriends.xunhuan.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.data.XhCommonRespData
import com.duowan.makefriends.xunhuan.data.XhRoomQueueBroadcastData

/** 麦序房相关 */
interface IXhRoomQueueApi : ICoreApi {

    /**
     * Clears the queue kept here.
     */
    fun clearQueueList()

    fun requireQueueList()

    /**
     * requireQueue and cancelQueue both answer through SafeLiveData wrapping XhCommonRespData.
     */
    fun requireQueue():SafeLiveData<XhCommonRespData<Any>>

    fun cancelQueue():SafeLiveData<XhCommonRespData<Any>>

    /**
     * Broadcasts pass in change details, not a full replacement list.
     */
    fun onQueueListChangeBroadcast(changeDetail: XhRoomQueueBroadcastData)

    /**
     * The queue is exposed as a mutable list of uids.
     */
    fun getQueueListLiveData(): SafeLiveData<MutableList<Long>>

    /**
     * Returns the current queue position as an Int.
     */
    fun getCurQueueIndex(): Int

}
