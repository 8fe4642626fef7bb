/*
 * Builds FtsUser requests for user level info, level detail, growth info and privilege config,
 * sends them through the queue inherited from BaseLannoVo, and converts the replies into Xh data
 * objects. The base class calls onProtoPreProcess for protos, where applyHeader gives each one a
 * fresh header filled by the IProtoHeaderAppender implementation. Incoming notifications go
 * through handleNotification, which passes level-up notices on to the XhProvilegeCallbacks
 * dispatcher. The callback-style queries call back only when the header result code is 0, so
 * callers hear nothing on failure, while getUserGrownInfo returns a result triple from a suspend
 * call.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.protocol.nano.FtsCommon.PHeader
import com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto
import com.duowan.makefriends.common.protocol.nano.FtsUser.PGetPrivilegeConfigReq
import com.duowan.makefriends.common.protocol.nano.FtsUser.PGetUserGrownInfoReq
import com.duowan.makefriends.common.protocol.nano.FtsUser.PGetUserGrownInfoRes
import com.duowan.makefriends.common.protocol.nano.FtsUser.PGetUserLevelDetailReq
import com.duowan.makefriends.common.protocol.nano.FtsUser.PGetUserLevelInfoReq
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.privilege.callback.XhProvilegeCallbacks
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelDetail
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelUpNotify
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.kt.DataObject3
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.xunhuan.data.XhUserPrivilege
import com.duowan.makefriends.xunhuan.data.toXhUserLevelDetail
import com.duowan.makefriends.xunhuan.data.toXhUserLevelInfo
import com.duowan.makefriends.xunhuan.data.toXhPrivilegeInfo
import com.duowan.makefriends.xunhuan.data.toXhUserLevelUpNotify
import com.duowan.makefriends.xunhuan.data.toXhUserPrivilege
import net.raldelio.coroutines.lib.awaitOrNull
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * The class is abstract, and the object used at runtime is the one LannoVoBuilder creates in the
 * companion object.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class FtsUserPrivilegeLannoVo: BaseLannoVo<FtsUserProto, Long>() {

    /**
     * Created on first use; UserPrivilegeResponseHandler also writes to it through its queue
     * reference.
     */
    private val log: SLogger by lazy {
        SLoggerFactory.getLogger("FtsUserPrivilegeLannoVo")
    }

    override fun getOwnAppId(): Int {
        return SvcApp.FtsUserAppId.getAppid()
    }

    /**
     * Because applyHeader assigns a new PHeader, any header set while the proto was being built is
     * replaced here.
     */
    override fun onProtoPreProcess(proto: FtsUserProto) {
        applyHeader(proto)
    }

    /**
     * 消息头处理
     */
    protected open fun applyHeader(proto :FtsUserProto) {
        proto.header = PHeader()
        val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
        // Passes the companion's instance rather than this, which creates the singleton lazily if
        // it does not exist yet.
        headerAppender.applyFtsUserHeader(proto.header, FtsUserPrivilegeLannoVo.instance)
    }

    override fun onNotificationData(proto: FtsUserProto) {
        handleNotification(proto)
    }

    /**
     * 处理通知消息
     */
    protected open fun handleNotification(proto: FtsUserProto) {
        log.info("onNotificationData, ${proto.uri}")
        // Only uri 8212 is handled; any other notification uri is logged and then dropped.
        when(proto.uri) {
            8212 -> {
                notifyUserLevelUp(proto.userLevelUpNotify.toXhUserLevelUpNotify())
            }
        }
    }

    private fun notifyUserLevelUp(userLevelUpNotify: XhUserLevelUpNotify) {
        this.log.info("onUserLevelUpNotify: $userLevelUpNotify")
        // Hands the converted notice to the dispatcher that Transfer returns for
        // UserXhLevelUpNotify.
        Transfer.getDispatcher(XhProvilegeCallbacks.UserXhLevelUpNotify::class.java).onUserXhLevelUpNotify(userLevelUpNotify)
    }

    /**
     * 查询用户等级信息
     */
    fun getUserLevelInfo(uid: Long, callBack: (userLevelInfo: XhUserLevelInfo) -> Unit) {
        this.log.info("sendPGetUserLevelInfoReq uid: $uid")
        val proto = FtsUserProto().apply {
            this.getUserLevelInfoReq = PGetUserLevelInfoReq().apply { setUid(uid) }
            this.uri = 8204
        }
        // Sends with uri 8204 and handles the reply registered under 8205; the request and reply
        // uris must stay paired.
        enqueue(proto, 8205) {
            // If the header or result is missing, resultCode is null, which is not 0, so the
            // callback is skipped.
            val resultCode = it.header?.result?.code
            // The conversion runs before the result check, so it also runs on failed replies.
            val userLevelInfo = it.getUserLevelInfoRes.toXhUserLevelInfo()
            this.log.info("sendPGetUserLevelInfoRes resultCode: $resultCode")
            if(resultCode == 0){
                callBack(userLevelInfo)
            }
        }
    }

    /**
     * 查询用户等级详情
     */
    fun getUserLevelDetail(uid: Long, callBack: (userLevelDetail: XhUserLevelDetail) -> Unit){
        this.log.info("sendPGetUserLevelDetailReq uid: $uid")
        val proto = FtsUserProto().apply {
            this.getUserLevelDetailReq = PGetUserLevelDetailReq().apply { setUid(uid) }
            this.uri = 8206
        }
        // Same pattern as getUserLevelInfo, with request 8206 and reply 8207.
        enqueue(proto , 8207) {
            val resultCode = it.header?.result?.code
            val userLevelDetail = it.getUserLevelDetailRes.toXhUserLevelDetail()
            this.log.info("sendPGetUserLevelDetailRes resultCode: $resultCode")
            if(resultCode == 0){
                callBack(userLevelDetail)
            }
        }
    }

    /**
     * 查询用户成长信息
     */
    suspend fun getUserGrownInfo(uidList: List<Long>) : DataObject3<Int, PGetUserGrownInfoRes?, Boolean> {
        this.log.info("sendPGetUserGrownInfoReq uid: $uidList")
        val proto = FtsUserProto().apply {
            // An empty uidList sends an empty uids array.
            this.getUserGrownInfoReq = PGetUserGrownInfoReq().apply { this.uids = uidList.toLongArray() }
            this.uri = 8210
        }
        // A null result is treated as no reply and becomes (-1, null, true). A reply becomes
        // (code, res, false), for example (0, res, false) on success, so the third value is the
        // only marker of a missing reply.
        val response = newQueryParameterInCoroutine(proto, 8211).enqueueAsync().awaitOrNull {}
        if (response != null) {
            // The code comes from IProtoHeaderAppender.getResultCode here, not from
            // header.result.code as in the callback methods.
            val resultCode = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(response.header)
            log.info("sendPGetUserGrownInfoRes resultCode: $resultCode")
            return DataObject3(resultCode, response.getUserGrownInfoRes, false)
        }
        return DataObject3(-1, null, true)
    }

    /**
     * 查询等级特权配置
     */
    fun getPrivilegeConfig(callBack: (xhPrivilegeInfoList: List<XhPrivilegeInfo>) -> Unit){
        this.log.info("sendPGetPrivilegeConfigReq")
        val proto = FtsUserProto().apply {
            this.getPrivilegeConfigReq = PGetPrivilegeConfigReq()
            this.uri = 8213
        }
        enqueue(proto, 8214) {
            val resultCode = it.header?.result?.code
            // Maps every entry of newPrivileges. An empty config list gives an empty callback list
            // when the code is 0.
            val xhPrivilegeInfoList = it.getPrivilegeConfigRes.newPrivileges.map { info -> info.toXhPrivilegeInfo() }
            if(resultCode == 0){
                callBack(xhPrivilegeInfoList)
            }
        }
    }

    /**
     * 用户特权查询的响应处理
     */
    private class UserPrivilegeResponseHandler(
        private val queue: FtsUserPrivilegeLannoVo,
        private val callBack: (userPrivilege: XhUserPrivilege) -> Unit)
        : (FtsUserProto) -> Unit {
        /**
         * Implementing the function type lets an instance be passed wherever a (FtsUserProto) ->
         * Unit response handler is accepted.
         */
        override fun invoke(proto: FtsUserProto) {
            onResponse(proto)
        }

        private fun onResponse(proto: FtsUserProto) {
            // A null header or result leaves resultCode null, so callBack is not invoked.
            val resultCode = proto.header?.result?.code
            val userPrivilege = proto.getUserPrivilegeRes.toXhUserPrivilege()
            queue.log.info("sendPGetUserPrivilegeRes resultCode: $resultCode, userPrivilege: $userPrivilege")
            if(resultCode == 0) {
                callBack(userPrivilege)
            }
        }
    }

    companion object {
        /**
         * Built once, on first access, with the shared BaseLannoVo.sender. The cast relies on the
         * builder returning a subclass of this type.
         */
        val instance: FtsUserPrivilegeLannoVo by lazy {
            LannoVoBuilder.newBuilder(FtsUserPrivilegeLannoVo::class.java, BaseLannoVo.sender)
                .build() as FtsUserPrivilegeLannoVo
        }
    }
}
