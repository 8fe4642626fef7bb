/*
 * Fills the common headers of the werewolf, KXD and FTS protocols before sending. It also reads
 * the result code and message back out of received headers. The sequence number comes either from
 * a caller's BaseLannoVo context or from a local atomic counter. The protocol version and platform
 * name are each worked out once from AppInfo.baseVersion and cached. The channel service is
 * captured in onCreate, so headers filled through the cached field before that carry 0 for sid and
 * ssid.
 */
package com.duowan.makefriends.settings.svc

import com.duowan.makefriends.common.protocol.nano.FriendCommon
import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.KxdCommon
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.appinfo.ChannelMarketInfo
import com.duowan.makefriends.framework.kt.toIntOr
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.silencedut.hub_annotation.HubInject
import java.util.concurrent.atomic.AtomicLong

@HubInject(api = [IProtoHeaderAppender::class])
class ProtoHeaderAppender : IProtoHeaderAppender {

    /**
     * Starts at 0, so the first nextSequence call returns 1. Being atomic, concurrent callers
     * always get distinct values.
     */
    private val sequence = AtomicLong(0)
    /**
     * Each dotted part is read as two decimal digits. For example, "1.2.3" becomes [1,2,3], then
     * 1*100+2=102, then 102*100+3=10203. A part that is not a number counts as 0.
     */
    private val werewolfProtocolVersionLazy = lazy {
        AppInfo.baseVersion.split(".").map { it.toIntOr(0) }.reduce { acc, i -> acc * 100 + i }
    }

    /**
     * This is the platform name put into werewolf and FTS headers: a fixed prefix followed by the
     * base version.
     */
    private val versionLazy = lazy {
        "yym35and${AppInfo.baseVersion}"
    }

    /**
     * Stays null until onCreate runs. Readers fall back to 0 for sid and ssid.
     */
    private var channel: IChannel? = null

    override fun onCreate() {
        channel = Transfer.getImpl(IChannel::class.java)
    }

    fun nextSequence(): Long {
        return sequence.incrementAndGet()
    }

    override val protocolVersion: Int
        get() = getWerewolfProtocolVersion()

    /**
     * Each getResultCode overload returns -1 when the header or its result is null. Otherwise it
     * returns the result's code.
     */
    override fun getResultCode(header: XhCommon.WerwolfPHeader?): Int {
        header?.result?.run { return code }
        return -1
    }

    override fun getResultCode(header: KxdCommon.KXDPHeader?): Int {
            header?.result?.run { return code }
            return -1
    }

    override fun getResultCode(header: FtsCommon.PHeader?): Int {
        header?.result?.run {
            return code
        }
        return -1
    }

    override fun getResMsg(header: XhCommon.WerwolfPHeader?): String {
        // A null header or result gives an empty string, and so does a null info.
        header?.result?.run { return info ?: "" }
        return ""
    }

    override fun getResMsg(header: FtsCommon.PHeader?): String {
        header?.result?.run {
            return info ?: ""
        }
        return ""
    }

    override fun applyWerewolfHeader(head: XhCommon.WerwolfPHeader) {
        // Looks the channel up on every call rather than using the cached field, so it works even
        // before onCreate. The sequence number comes from the local counter.
        val channelImpl = Transfer.getImpl(IChannel::class.java)
        fillWerewolfHeader(head, channelImpl.getSid(), channelImpl.getSSid(), nextSequence())
    }

    override fun applyWerewolfHeader(head: XhCommon.WerwolfPHeader, lannoVo: BaseLannoVo<*, *>) {
        // The lannoVo's sequence context must be a Long, or this cast throws.
        val seq = lannoVo.incrementAndGetSeqContext() as kotlin.Long
        fillWerewolfHeader(head, channel?.getSid() ?: 0, channel?.getSSid() ?: 0, seq)
    }

    override fun applyKXDPHeader(head: KxdCommon.KXDPHeader, lannoVo: BaseLannoVo<*, *>) {
        val seq = lannoVo.incrementAndGetSeqContext() as kotlin.Long
        fillKxdHeader(head, seq)
    }

    override fun applyFtsUserHeader(head: FtsCommon.PHeader, lannoVo: BaseLannoVo<*, *>?) {
        // With a lannoVo, its sequence context is used. With null, the local counter supplies the
        // number instead.
        lannoVo?.run {
            val seq = lannoVo.incrementAndGetSeqContext() as kotlin.Long
            fillFtsHeader(head, seq)
        } ?: fillFtsHeader(head, nextSequence())
    }

    private fun fillWerewolfHeader(header: XhCommon.WerwolfPHeader, sid: Long, ssid: Long, seq: Long) {
        // The uid is read from the login service at fill time, so the header reflects whoever is
        // logged in right now.
        header.uid = Transfer.getImpl(ILogin::class.java).myUid
        header.roomid = XhCommon.WerwolfRoomId().apply {
            this.sid = sid
            this.ssid = ssid
        }
        header.setSeqid(seq)
        header.ver = getWerewolfProtocolVersion()
        header.platform = XhCommon.WerwolfPlatformInfo().apply {
            this.plat = 3
            this.platname = getVersion()
            // The same cached version value is written both to header.ver and to protover.
            this.protover = getWerewolfProtocolVersion()
            this.channel = ChannelMarketInfo.getChannelId2()
            this.appType = 1
        }
    }

    private fun fillFtsHeader(header: FtsCommon.PHeader, seq: Long) {
        header.setSeqid(seq)
        header.version = getWerewolfProtocolVersion()
        header.platform = FriendCommon.PlatformInfo().apply {
            setPlatform(3)
            setPlatformName(getVersion())
        }
        header.channelId = "kxd"
        header.isLimBack = false
    }

    private fun fillKxdHeader(header: KxdCommon.KXDPHeader, seq: Long) {
        header.fromUid = Transfer.getImpl(ILogin::class.java).myUid
        // The sequence number goes into seqid, where the queues read it.
        header.setSeqid(seq)
        val roomId = KxdCommon.KXDRoomId()
        // Reads the cached channel. Before onCreate, sid and ssid are 0.
        roomId.setSid(channel?.getSid() ?: 0)
                .setSsid(channel?.getSSid() ?: 0)
        header.roomId = roomId
        header.platInfo = KxdCommon.KXDPlatformInfo()
                .setPlatform(3)
        header.versionCode = getWerewolfProtocolVersion()
        header.clientFirstUid = AppInfo.deviceId
        // This is the client's wall-clock time at the moment of filling, not at send time.
        header.clientUtcMs = System.currentTimeMillis()
    }

    fun getWerewolfProtocolVersion(): Int {
        return werewolfProtocolVersionLazy.value
    }

    fun getVersion(): String {
        return versionLazy.value
    }
}
