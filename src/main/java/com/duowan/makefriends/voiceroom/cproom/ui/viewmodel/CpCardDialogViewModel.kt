/*
 * Requests the CP card for one uid and posts it to cpCardInfo when a matching reply arrives.
 * requestCardInfo stores the uid and tags the request with this object's hash code.
 * onCardInfoFetch drops replies that carry another context and looks up the stored uid in the
 * result map.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.cproom.api.ICpTagAndScoreApi
import com.duowan.makefriends.voiceroom.cproom.callback.ICardInfoCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo

class CpCardDialogViewModel : BaseViewModel(), ICardInfoCallback.ICardInfoFetchCallback {

    /**
     * Only the latest requested uid is kept. A reply to an earlier call is read with the newer uid
     * and posts nothing unless that uid is also in its map.
     */
    private var requestedUid: Long = 0
    private fun requestContext(): Int {
        return hashCode()
    }

    private val cpCardInfoLazy = lazy { SafeLiveData<CpCardInfo>() }

    val cpCardInfo: SafeLiveData<CpCardInfo> by cpCardInfoLazy

    override fun onCreate() {
    }

    fun requestCardInfo(uid: Long) {
        val req = mutableListOf<Long>()
        this.requestedUid = uid
        req.add(uid)
        Transfer.getImpl(ICpTagAndScoreApi::class.java).getCardInfoReq(requestContext(), req)
    }

    override fun onCardInfoFetch(context: Int, cardInforMap: Map<Long, CpCardInfo>) {
        if(context != requestContext()){
            return
        }
        val card = cardInforMap[requestedUid]
        // A reply that lacks the requested uid posts nothing, so the previous card stays in
        // cpCardInfo.
        if (card != null) {
            cpCardInfo.setValueIfActive(card)
        }
    }


}
