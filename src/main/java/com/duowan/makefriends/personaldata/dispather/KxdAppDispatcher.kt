/*
 * Parses raw svc bytes as a KxdAppProto and acts only on message type 86001 carrying a
 * freezeNotify. For these, dispatchFreezeNotify forwards the freeze time and reason to
 * UserFreezeCallBack whenever freezeStatus is non-zero. Bytes that fail to parse are printed and
 * dropped. Other message types are ignored.
 */
package com.duowan.makefriends.personaldata.dispather

import com.duowan.makefriends.common.protocol.nano.KxdApp
import com.duowan.makefriends.common.provider.personaldata.callback.UserFreezeCallBack
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher
import com.google.protobuf.nano.InvalidProtocolBufferNanoException

class KxdAppDispatcher  :ISvcDispatcher {


    override fun onReceiveData(data: ByteArray) {
        try {
            val appProto = KxdApp.KxdAppProto.parseFrom(data)
            // 86001: freeze notification
            if (appProto.msgType == 86001 && appProto != null) {
                appProto.freezeNotify?.let {
                    dispatchFreezeNotify(it)
                }
            }
        } catch (e: InvalidProtocolBufferNanoException) {
            e.printStackTrace()
        }
    }

    private fun dispatchFreezeNotify(notify: KxdApp.PFreezeNotify){
        SLog.info("KxdFreezeDispatcher", "onFreezeNotify")
        // Any non-zero status counts as frozen here, whereas the friends-template path requires
        // exactly 1.
        if (notify.freezeStatus != 0) {
            val time = notify.freezeTime
            val reason = notify.reason
            // A null reason is passed on as an empty string.
            Transfer.getDispatcher(UserFreezeCallBack::class.java).onFreeze(time, reason ?: "")
        }
    }


}
