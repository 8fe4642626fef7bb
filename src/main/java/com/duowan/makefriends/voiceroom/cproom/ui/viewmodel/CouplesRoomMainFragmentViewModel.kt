/*
 * When a CP notification carries the marry action and lists the current user, finds the partner
 * among the notified uids and reads both users' scores. If both scores exist, it posts the pair
 * and their scores to cpMakeListener 300 ms later on the main handler and sends a lottery task
 * report for the partner.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

import com.duowan.makefriends.common.provider.cp.callback.ICpStatusCallback
import com.duowan.makefriends.common.provider.cp.data.CpNotifyBean
import com.duowan.makefriends.common.provider.cp.data.ECpAction
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.dispather.KxdLotteryLannoVo
import com.duowan.makefriends.voiceroom.cproom.data.CpAnimShowData
import com.silencedut.taskscheduler.TaskScheduler

class CouplesRoomMainFragmentViewModel : BaseViewModel(), ICpStatusCallback.ICpNotfyCallback {


    private val cpMakeListenerLazy = lazy { SafeLiveData<CpAnimShowData>() }

    val cpMakeListener: SafeLiveData<CpAnimShowData> by cpMakeListenerLazy

    override fun onCreate() {
    }

    override fun onCpNotify(cpNotifyBean: CpNotifyBean) {
        // Any other action, or a null one, is ignored.
        if (cpNotifyBean.action == null || cpNotifyBean.action != ECpAction.EActionMarry) {
            return
        }
        val uid = Transfer.getImpl(ILogin::class.java).getMyUid()
        var partnerUid = 0L
        var within = false
        // partnerUid holds the latest uid that is not mine, and 0 means none has been found yet.
        // Example: uids [5, 9] with my uid 9: the first pass sets partner 5, the second sets
        // within, then the check fires.
        for (i in cpNotifyBean.uids) {
            if (i == uid) {
                within = true
            } else {
                partnerUid = i
            }

            // The check runs after each uid, so the first point where both are known wins. A list
            // without my uid, or with no other non-zero uid, never reaches it and does nothing.
            if (within && partnerUid != 0L) {
                val myScore = cpNotifyBean.scores[uid]
                val partnerScore = cpNotifyBean.scores[partnerUid]
                if (myScore != null && partnerScore != null) {
                    TaskScheduler.getMainHandler().postDelayed({
                        cpMakeListener.setValueIfActive(CpAnimShowData(uid, partnerUid, myScore, partnerScore))
                    }, 300)
                    KxdLotteryLannoVo.instance.sendLotteryTaskReport(3, partnerUid)
                }
                // The loop stops here even when a score is missing, so nothing is posted or
                // reported then.
                break
            }
        }
    }
}
