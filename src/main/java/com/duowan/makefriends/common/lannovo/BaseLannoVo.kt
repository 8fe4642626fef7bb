/*
 * Base class for LannoVo protocol objects. Each instance subscribes itself to Transfer and takes
 * its top and sub sid from the IChannel implementation. It logs protocol exceptions and implements
 * ISvcNotify so svc payloads reach LannoVo. The shared static sender routes every outgoing payload
 * to the ISvcSender implementation.
 */
package com.duowan.makefriends.common.lannovo

import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import java.io.Serializable
import net.lannovo.LannoVo
import net.lannovo.ProtoSender

abstract class BaseLannoVo<P, C> : LannoVo<P, C>(), ISvcNotify, Serializable {
    init {
        // This runs in every constructor, so each subclass instance is subscribed as soon as it
        // exists.
        Transfer.subscribe(this)
    }

    override fun getTopSid() = Transfer.getImpl(IChannel::class.java).getSid()

    override fun getSubSid() = Transfer.getImpl(IChannel::class.java).getSSid()

    override fun onProtoException(throwable: Throwable) {
        log.error("$this onProtoException ", throwable)
    }

    override fun onSvcData(appid: Int, data: ByteArray) {
        // Passes svc data to LannoVo's notify handling unchanged.
        super.onNotifyData(appid, data)
    }

    companion object {
        private val log = SLoggerFactory.getLogger("BaseLannoVo")

        @JvmStatic
        var sender: ProtoSender = object : ProtoSender {
            override fun onSend(appId: Int, data: ByteArray, sid: Long, ssid: Long) {
                // The implementation is looked up again on each send and never cached.
                val sender = Transfer.getImpl(ISvcSender::class.java)
                sender.send(appId, sid, ssid, data)
            }
        }
    }
}
