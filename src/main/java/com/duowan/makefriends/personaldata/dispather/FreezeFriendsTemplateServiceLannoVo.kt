/*
 * Listens for friends-template-service notices on the make-friends info app and turns freeze
 * notices into UserFreezeCallBack.onFreeze calls. LannoVoBuilder builds the concrete subclass,
 * which is held in the lazy instance. Touching instance creates the queue, and that is all init()
 * is needed for. onNotificationData acts only on clientVersion 3521, then hands freezeInfo to
 * notifyFreeze. notifyFreeze forwards the freeze only when freezeStatus is 1. Before each proto is
 * sent, onProtoPreProcess stamps it with a request type, platform info and a session id taken from
 * the singleton's sequence counter.
 */
package com.duowan.makefriends.personaldata.dispather

import com.duowan.makefriends.common.protocol.nano.FriendCommon
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.personaldata.callback.UserFreezeCallBack
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.UnsignedInteger
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * 账号解封冻相关消息
 */
@LannoVoClass(
        buildProtoLiteral = "parseFrom(new com.duowan.makefriends.framework.proto.ProtoUnpacker().unpackData(\$L))",
        protoContextLiteral = "getContext()",
        toByteArrayLiteral = "new com.duowan.makefriends.framework.proto.ProtoPacker().packData(proto.uri, com.google.protobuf.nano.MessageNano.toByteArray(proto))"
)
abstract class FreezeFriendsTemplateServiceLannoVo : BaseLannoVo<YyfriendsWwuserinfo.FriendsTemplateService, Long>() {
    /**
     * This field is public because ReqGetUserInfoCallback logs through queue.log.
     */
    val log = SLoggerFactory.getLogger("FreezeFriendsTemplateServiceLannoVo")

    @Override
    override fun onNotificationData(proto: YyfriendsWwuserinfo.FriendsTemplateService) {
        // Despite the "uri" label, the value logged is clientVersion.
        log.info("uri " + proto.clientVersion)
        // 3521: freeze notice
        if (proto.clientVersion == 3521) {
            val p3521 = proto.freezeUserNotice
            // When freezeUserNotice is null, null is passed on and notifyFreeze ignores it.
            notifyFreeze(p3521?.freezeInfo)
        }
    }

    @Override
    override fun onProtoPreProcess(proto: YyfriendsWwuserinfo.FriendsTemplateService) {
        proto.requestType = 1
        // A new PlatformInfo replaces whatever the proto carried, so every outgoing request gets
        // the same platform value.
        proto.platformInfo = FriendCommon.PlatformInfo()
        val platformInfo: FriendCommon.PlatformInfo = proto.platformInfo
        platformInfo.setPlatform(0x03)
        // The session id comes from the shared instance, not from this, so pre-processing always
        // advances the singleton's counter. The result is cast to Long to match the queue's
        // context type.
        proto.setSessionId(instance.incrementAndGetSeqContext() as Long)
    }

    /**
     * Called by FriendsTemplateServiceLannoVo before it builds its own queue: reaching [instance]
     * builds this queue, which subscribes itself for svc data (BaseLannoVo), so freeze notices are heard.
     */
    fun init() {
        log.info("init")
    }

    override fun getOwnAppId(): Int {
        // This app id decides which svc traffic this queue receives.
        return SvcApp.JMakeFriendsInfoAppId.getAppid()
    }

    private fun notifyFreeze(info: YyfriendsWwuserinfo.FreezeInfo?) {
        // A null info or any status other than 1 is dropped without logging.
        if (info != null && info.freezeStatus == 1) {
            // freezeDuration goes through UnsignedInteger.toLong before being handed to onFreeze
            // as a Long.
            val time = UnsignedInteger.toLong(info.freezeDuration)
            val reason = info.reason
            log.info("sendUserLogin time " + time + " reason " + reason)
            Transfer.getDispatcher(UserFreezeCallBack::class.java).onFreeze(time, reason)
        }
    }

    companion object {
        /**
         * Lazy singleton. LannoVoBuilder supplies the concrete subclass.
         */
        val instance: FreezeFriendsTemplateServiceLannoVo by lazy { LannoVoBuilder.newBuilder(FreezeFriendsTemplateServiceLannoVo::class.java, BaseLannoVo.sender).build() as FreezeFriendsTemplateServiceLannoVo }
    }
}
