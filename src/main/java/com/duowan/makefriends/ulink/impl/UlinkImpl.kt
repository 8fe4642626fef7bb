/*
 * Wraps one AccessTransConnect to carry game messages over ulink. connect replaces any earlier
 * connection and wires its callbacks, so incoming GameProxy messages and state changes are
 * forwarded to the IUlinkTransCallback dispatcher. updateHostInfo and send act on whichever
 * connection is current. Outgoing data is packed into a GameProxy.Message tagged with a rising
 * sequence number.
 */
package com.duowan.makefriends.ulink.impl

import android.util.Base64
import com.duowan.makefriends.common.protocol.nano.GameProxy
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.ulink.IUlink
import com.duowan.makefriends.common.provider.ulink.IUlinkTransCallback
import com.duowan.makefriends.common.provider.ulink.data.HostInfo
import com.duowan.makefriends.framework.kt.bytesToString
import com.duowan.makefriends.framework.kt.readBytes
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.yy.mobile.util.Base64Utils
import com.duowan.makefriends.ulink.accesstrans.AccessTransCallback
import com.duowan.makefriends.ulink.accesstrans.AccessTransConnect
import com.silencedut.hub_annotation.HubInject
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger

@HubInject(api = [IUlink::class])
class UlinkImpl : IUlink {

    companion object {
        val logger: SLogger = SLoggerFactory.getLogger("UlinkImpl")
    }

    /**
     * Null until connect is first called; before that, send and updateHostInfo do nothing and
     * isConnected reports false.
     */
    private var transConnect: AccessTransConnect? = null
    private var boundHashCode = 0

    /**
     * Shared across all sends: the first message gets 1, the next 2, and so on.
     */
    private val messageSeq = AtomicInteger(0)

    private val login = Transfer.getImpl(ILogin::class.java)

    override fun onCreate() {

    }

    override fun connect(hosts: List<HostInfo>) {
        logger.info("connect ${hosts.joinToString()}")
        // Any existing connection is released before a new one is built from the given hosts.
        transConnect?.release()
        transConnect = AccessTransConnect(hosts, object : AccessTransCallback {
            override fun onReceiveData(buffer: ByteBuffer) {
                val readBytes = buffer.readBytes()
                val message = GameProxy.Message.parseFrom(readBytes)
                // Each chunk is dispatched separately with the message text and payload repeated,
                // so a message with three chunks yields three callbacks.
                message.chunks.forEach { body ->
                    logger.info("onReceiveData ${message.text}, ${message.payload.size}, ${body.size}, ${body.bytesToString()}")
                    // Payload and chunk bytes are passed as Base64 without line breaks, so
                    // listeners receive plain strings.
                    Transfer.getDispatcher(IUlinkTransCallback::class.java).onUlinkReceiveData(message.text, Base64Utils.encodeToString(message.payload, Base64.NO_WRAP), Base64Utils.encodeToString(body, Base64.NO_WRAP))
                }
            }

            override fun onStateChanged(state: AccessTransConnect.State) {
                logger.info("onStateChanged $state")
                // Listeners see 1 only for Connected and 0 for every other state.
                Transfer.getDispatcher(IUlinkTransCallback::class.java).onUlinkStateChange(if (state == AccessTransConnect.State.Connected) 1 else 0)
            }
        }, Transfer.getImpl(ILogin::class.java).myUid)

        transConnect?.connect()
    }

    override fun updateHostInfo(hosts: List<HostInfo>) {
        logger.info("updateHostInfo")
        transConnect?.setHostInfoList(hosts)
    }

    override fun send(hash: String, header: ByteArray, body: ByteArray) {
        logger.info("send hash=$hash, header=${header.size}, body=${body.size}")
        try {
            // text carries the hash, payload the header and the single chunk the body; type takes
            // the next sequence number and timestamp takes the user's uid.
            val message = GameProxy.Message().also {
                it.text = hash
                it.payload = header
                it.chunks = arrayOf(body)
                it.type = messageSeq.incrementAndGet()
                it.timestamp = login.myUid
            }
            // Before any connect this line does nothing; any error thrown while building or
            // sending is logged instead of propagated.
            transConnect?.send(GameProxy.Message.toByteArray(message))

        } catch (e: Throwable) {
            logger.error("send error", e)
        }
    }

    override fun isConnected(): Boolean {
        // False both before connect and for any state other than Connected.
        return transConnect?.getState() == AccessTransConnect.State.Connected
    }

    override fun bindHashCode(hashCode: Int) {
        logger.info("bindHashCode $hashCode")
        boundHashCode = hashCode
    }

    override fun unBindHashCode() {
        logger.info("unBindHashCode")
        boundHashCode = 0
    }

}
