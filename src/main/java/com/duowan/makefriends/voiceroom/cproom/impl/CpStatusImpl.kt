/*
 * Keeps the current user's cp uid in a SafeLiveData that is created on first use. It also passes
 * cp server responses and pushed notifications on to Transfer dispatchers. On service ready it
 * requests the user's own cp. Marry and divorce pushes update the same value only when the pair
 * includes the current user, and hasCp reads that value back.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.common.provider.cp.api.ICpStatusApi
import com.duowan.makefriends.common.provider.cp.callback.ICpStatusCallback
import com.duowan.makefriends.common.provider.cp.data.CpNotifyBean
import com.duowan.makefriends.common.provider.cp.data.ECpAction
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.im.callback.ImCallBack
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.cproom.dispatcher.PKxdCpRoomLannoVo
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler

@HubInject(api = [ICpStatusApi::class, ICpNotifyReciever::class])
class CpStatusImpl: ICpStatusApi, ICpNotifyReciever {
    private val logger = SLoggerFactory.getLogger("CpStatusImpl")
    /**
     * Created on first access through myCpLiveData; holds the cp uid, with 0 meaning none after a
     * divorce.
     */
    private val myCpLiveDataLazy = lazy { SafeLiveData<Long>() }
    private val myCpLiveData get() = this.myCpLiveDataLazy.value
    override fun onCreate() {
        logger.info("onCreate")
        Transfer.subscribe(this)
    }
    override fun onSvcReady() {
        logger.info("onSvcReady")
        getOnesCp(Transfer.getImpl(ILogin::class.java).myUid)
    }
    override fun getMyCp(): SafeLiveData<Long> = this.myCpLiveData

    override fun getOnesCp(uid: Long) {
        logger.info("getOnesCp, uid: $uid")
        // Listeners get every response, but only a response whose reqUid matches the logged-in uid
        // is written to the live data, so asking for someone else's cp leaves the user's own value
        // untouched.
        PKxdCpRoomLannoVo.INSTANCE.sendGetCpStatusReq(uid) { result: Int, reqUid: Long, cpUid: Long ->
            logger.info("getOnesCp result: $result, reqUid: $reqUid, cpUid: $cpUid")
            Transfer.getDispatcher(ICpStatusCallback.IGetOnesCpCallback::class.java)
                .onGetOnesCp(result, reqUid, cpUid)
            if (reqUid == Transfer.getImpl(ILogin::class.java).myUid) {
                this.myCpLiveData.setValueIfActive(cpUid)
            }
        }
    }

    override fun cancelCpReq(uid: Long) {
        logger.info("cancelCpReq uid: $uid")
        PKxdCpRoomLannoVo.INSTANCE.sendCancelCpReq(uid) { result: Int ->
            logger.info("cancelCpReq uid: $uid")
            // The uid passed to onCancelCp is the one captured from the request, not taken from
            // the response.
            Transfer.getDispatcher(ICpStatusCallback.ICancelCpCallback::class.java)
                .onCancelCp(result, uid)
        }
    }

    override fun onCpReceive(cpNotifyBean: CpNotifyBean) {
        logger.info("onCpReceive cpNotifyBean: $cpNotifyBean")
        Transfer.getDispatcher(ICpStatusCallback.ICpNotfyCallback::class.java)
            .onCpNotify(cpNotifyBean)
        // Listeners are told before the local state changes. Marry and divorce change state only
        // when findPartnerUid finds the current user in uids, and all other actions are ignored.
        when(cpNotifyBean.action) {
            ECpAction.EActionMarry -> {
                val partnerUid = findPartnerUid(cpNotifyBean.uids)
                if (partnerUid != null) {
                    updateMyCpUid(partnerUid)
                    // The block refreshes the friend list and hands the partner uid to
                    // ICpAutoBecomeFriend listeners, with 500 passed alongside it.
                    TaskScheduler.a({
                        Transfer.getImpl(IFriend::class.java).requestGetFriendList()
                        Transfer.getDispatcher(ImCallBack.ICpAutoBecomeFriend::class.java).onMoveInnerToOut(partnerUid)
                    }, 500)
                }
            }
            ECpAction.EActionDivorce -> {
                val partnerUid = findPartnerUid(cpNotifyBean.uids)
                if (partnerUid != null) {
                    updateMyCpUid(0)
                }
            }
            else -> {
            }
        }
    }

    private fun updateMyCpUid(uid: Long) {
        logger.info("updateMyCpUid uid: $uid")
        this.myCpLiveData.setValueIfActive(uid)
    }

    // Returns the other uid of a pair that contains the current user, or null.
    private fun findPartnerUid(uids: List<Long>): Long? {
        val myUid = Transfer.getImpl(ILogin::class.java).myUid
        var hasMine = false
        var partnerUid = 0L
        // Example: with myUid 7, uids [9, 7] returns 9 at the second element, while [7] or [8, 9]
        // return null. A partner uid of 0 is never returned.
        uids.forEach {
            if (it == myUid) {
                hasMine = true
            } else {
                partnerUid = it
            }
            if (hasMine && partnerUid != 0L) {
                return partnerUid
            }
        }
        return null
    }

    override fun hasCp(): Boolean {
        val uid = myCpLiveData.safeGetValue()
        // Null or non-positive values, including the 0 written on divorce, count as no cp.
        if (uid != null && uid > 0) {
            return true
        }
        return false
    }
}
