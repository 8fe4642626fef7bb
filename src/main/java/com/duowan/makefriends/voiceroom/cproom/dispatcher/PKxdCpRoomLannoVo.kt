/*
 * Sends CP room requests and routes CP room pushes over one protocol queue, with every message
 * carried in a CpRoomProto envelope whose uri says which payload field is set. Each send method
 * fills one request body, sets the request uri and enqueues on the shared INSTANCE together with
 * the response uri, which is always the request uri plus one, for example 100 and 101. The
 * response lambda reads the result code from the response header through the header appender and
 * passes it, with any converted beans, to the caller's callback. Outgoing protos get a fresh
 * header in the pre-process hook. Incoming pushes arrive in onNotificationData, are switched on
 * uri, and each payload is converted to a bean and handed to a Transfer dispatcher or receiver.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdCommon
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.CancelCpReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.CpRoomProto
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetCpReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetLikeCountAndRankingReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetLikeCountReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetLikeMeListReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetLikeRankListReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetLikeStatusReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetMicApplyListReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetOnMicUserReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetTagAndScoreReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetTagAndScoreSubmitStatusReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetTagConfigReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.LikeReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.MicApplyReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.MicCancelReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.MicNotifyAckReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.MicOffReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.MicOnReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.MicOperationReq
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.Sex
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.SubmitTagAndScoreReq
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.voiceroom.cproom.callback.ILikeCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.callback.GuestListChangeCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.callback.MicApplyListChangeCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.callback.RoomOwnerOpMicChangeCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GetLikeRankResBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.LikeCountAndRankingBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.TagAndScoreBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toCpNotifyBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toGetLikeRankResBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toGuestUserBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toLikeCountAndRankingBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toLikeNotifyBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toMicApplyOrCancelNotifyBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toMicNotifyBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toMicStatusNotifyBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toRankItemBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toTagAndScoreBean
import com.duowan.makefriends.voiceroom.cproom.impl.ICpNotifyReciever
import net.raldelio.coroutines.lib.awaitOrNull
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass
import java.util.concurrent.TimeUnit

@LannoVoClass(protoContextLiteral = "header.getSeqid()",
    uriLiteral = "getUri()")
/**
 * Abstract because LannoVoBuilder generates the concrete queue, and INSTANCE holds it.
 */
abstract class PKxdCpRoomLannoVo : BaseLannoVo<Any?, Any?>() {
    /**
     * Internal rather than private so SendGetCardInfoReqCallback can log and read result codes
     * through the queue it is given.
     */
    internal val logger = SLoggerFactory.getLogger("PKxdCpRoomLannoVo")
    /**
     * Resolved once when the instance is built; the same appender fills outgoing headers and
     * extracts result codes from response headers.
     */
    internal val headerAppender = com.duowan.makefriends.framework.moduletransfer.Transfer.getImpl(IProtoHeaderAppender::class.java)

    /**
     * Every push is treated as a CpRoomProto; any other object fails this cast with a
     * ClassCastException before any routing happens.
     */
    override fun onNotificationData(t: Any?) {
        dispatchNotification(t as CpRoomProto)
    }

    /**
     * The send methods below never set a header themselves; they rely on this hook to stamp one
     * onto each proto before it goes out.
     */
    override fun onProtoPreProcess(t: Any?) = applyHeader(t as CpRoomProto)

    override fun getOwnAppId() = SvcApp.PKxdCpRoomAppId.getAppid()

    companion object {
        // Built on first access by LannoVoBuilder, which supplies the concrete subclass of this
        // abstract class; the send methods enqueue on this instance rather than on this, so calls
        // made through any instance share one queue.
        val INSTANCE: PKxdCpRoomLannoVo by lazy {
            LannoVoBuilder.newBuilder(PKxdCpRoomLannoVo::class.java, BaseLannoVo.sender)
                .build() as PKxdCpRoomLannoVo
        }
    }

    /**
     * Replaces whatever header the proto had with a new KXDPHeader, then lets the appender fill
     * it, passing the shared INSTANCE as the queue.
     */
    protected fun applyHeader(proto: CpRoomProto) {
        proto.header = KxdCommon.KXDPHeader()
        headerAppender.applyKXDPHeader(proto.header, INSTANCE)

        proto.setTimestamp(Transfer.getImpl(IRoomLogic::class.java).getCurrentRoomId())
    }

    /**
     * Uris 150 to 152 go to the mic handlers, 250 to 252 to the like and CP handlers, and 253
     * reuses the CP handler; any other uri is only logged and then dropped.
     */
    protected fun dispatchNotification(proto: CpRoomProto) {
        logger.info("onNotificationData uri: ${proto.uri}")
        when (proto.uri) {
            150 -> onMicStatusNotify(proto)
            151 -> onMicApplyOrCancelNotify(proto)
            152 -> onMicNotify(proto)
            250 -> onLikeNotify(proto)
            251 -> onCpNotify(proto)
            252 -> onLikeRankTop3ChangeNotify(proto)
            // A 253 push is handled exactly like a 251 CP push, but only while the user is outside
            // a voice room; inside one it is ignored.
            253 -> {
                val voiceRoomLannoVo =
                    Transfer.getImpl(IVoiceRoomProvider::class.java)
                if (!voiceRoomLannoVo.isMeInVoiceRoom()) {
                    onCpNotify(proto)
                }
            }
        }
    }

    /**
     * This handler and the two after it share one shape: read one payload field off the envelope,
     * convert it with its bean extension, log it and pass it to the Transfer dispatcher for a
     * single callback type.
     */
    private fun onMicStatusNotify(proto: CpRoomProto) {
        val micStatusNotify = proto.micStatusNotify

        val micStatusNotifyBean = micStatusNotify.toMicStatusNotifyBean()
        logger.info("onMicStatucNofity, micStatusNotify: $micStatusNotifyBean")

        Transfer.getDispatcher(GuestListChangeCallback::class.java).onChange(micStatusNotifyBean)
    }

    private fun onMicApplyOrCancelNotify(proto: CpRoomProto) {
        val micApplyOrCancelNotify = proto.micApplyOrCancelNotify

        val micApplyOrCancelNotifyBean = micApplyOrCancelNotify.toMicApplyOrCancelNotifyBean()
        logger.info("onMicApplyOrCancelNotify micApplyOrCancelNotify: $micApplyOrCancelNotifyBean")

        Transfer.getDispatcher(MicApplyListChangeCallback::class.java).onChange(micApplyOrCancelNotifyBean)
    }

    private fun onMicNotify(proto: CpRoomProto) {
        val micNotify = proto.micNotify

        val micNotifyBean = micNotify.toMicNotifyBean()
        logger.info("onMicNotify micNotify: $micNotifyBean")

        Transfer.getDispatcher(RoomOwnerOpMicChangeCallback::class.java).onChange(micNotifyBean)
    }

    fun onLikeNotify(proto: CpRoomProto) {
        val likeNotify = proto.likeNotify

        val likeNotifyBean = likeNotify.toLikeNotifyBean()
        logger.info("onLickNotify, likeNotify: $likeNotifyBean")
        // Only the sender and receiver uids reach listeners; any other field the bean carries is
        // just logged.
        Transfer.getDispatcher(ILikeCallback.ILikeNotifyCallback::class.java)
            .onLikeNotify(likeNotifyBean.fromUid, likeNotifyBean.toUid)
    }

    fun onCpNotify(proto: CpRoomProto) {
        val cpNotify = proto.cpNotify

        val cpNotifyBean = cpNotify.toCpNotifyBean()
        logger.info("onCpNotify, cpNotify: $cpNotifyBean")
        // Unlike the dispatcher-based handlers, this delivers to the single ICpNotifyReciever
        // implementation that Transfer.getImpl returns.
        Transfer.getImpl(ICpNotifyReciever::class.java).onCpReceive(cpNotifyBean)
    }

    fun onLikeRankTop3ChangeNotify(proto: CpRoomProto) {
        // A null rankItems array is treated as empty, so the mapping below never sees null.
        val rankItems = proto.likeRankTop3ChangeNotify.rankItems ?: emptyArray()

        val uids = rankItems.map { rankItem ->
            rankItem.toRankItemBean()
        }

        logger.info("onLikeRankTop3ChangeNotify, uids: $uids")

        // An empty top-3 list is logged but not broadcast, so listeners never receive an empty
        // ranking.
        if (uids.isNotEmpty()) {
            Transfer.getDispatcher(ILikeCallback.ILikeRankTop3ChangeNotifyCallback::class.java)
                .onLikeRankTop3ChangeNotify(uids)
        }
    }


    /**
     * The action goes into the ack's type field and the id into its uid field; as in the other
     * Int-callback senders, the callback receives the raw result code from the response header.
     */
    fun sendMicNotifyAckReq(action: Int, id: Long, callback: (Int) -> Unit) {
        logger.info("sendMicNotifyAckReq, action: $action, id: $id")

        val micNotifyAckReq = MicNotifyAckReq()

        val proto = CpRoomProto()
        micNotifyAckReq.setType(action)
        micNotifyAckReq.setUid(id)
        proto.micNotifyAckReq = micNotifyAckReq
        proto.uri = 112

        // 113 is the response uri this request waits for, paired with request uri 112.
        INSTANCE.enqueue(proto, 113) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("sendMicNotifyAckReq result: $result")
            callback(result)
        }
    }

    fun sendMicApplyReq(callback: (Int) -> Unit) {
        logger.info("sendMicApplyReq")

        // The apply body carries no fields; only the uri and the header distinguish this request,
        // and the same holds for the cancel request below.
        val micApplyReq = MicApplyReq()

        val proto = CpRoomProto()
        proto.micApplyReq = micApplyReq
        proto.uri = 100

        INSTANCE.enqueue(proto, 101) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("sendMicApplyRes result: $result")
            callback(result)
        }
    }

    fun sendMicCancelReq(callback: (Int) -> Unit) {
        logger.info("sendMicCancelReq")

        val micCancelReq = MicCancelReq()

        val proto = CpRoomProto()
        proto.micCancelReq = micCancelReq
        proto.uri = 102

        INSTANCE.enqueue(proto, 103) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("sendMicCancelRes result: $result")
            callback(result)
        }
    }

    fun sendGetMicApplyListReq(callback: (List<Long>) -> Unit) {
        logger.info("sendGetMicApplyListReq")

        val getMicApplyListReq = GetMicApplyListReq()

        val proto = CpRoomProto()
        proto.getMicApplyListReq = getMicApplyListReq
        proto.uri = 104

        // A missing response body or uid array becomes an empty list.
        INSTANCE.enqueue(proto, 105) {
            val result = headerAppender.getResultCode(it.header)
            // The callback fires only when the result code is 0; for any other code the error is
            // logged and the caller is never called back, so callers cannot rely on this callback
            // to learn about failures.
            if (result == 0) {
                val uids = it.getMicApplyListRes?.uids?.toList() ?: emptyList()
                logger.info("sendGetMicApplyListRes result: $uids}")
                callback(uids)
            } else {
                logger.error("sendGetMicApplyListRes error: $result")
            }
        }
    }

    fun sendMicOnReq(uid: Long, callback: (Int) -> Unit) {
        logger.info("sendMicOnReq, uid: $uid")
        val micOnReq = MicOnReq()

        val proto = CpRoomProto()
        proto.micOnReq = micOnReq
        proto.uri = 106

        // The target uid is set after the body is attached to the envelope, and the same order is
        // used in sendMicOffReq.
        micOnReq.setUid(uid)
        INSTANCE.enqueue(proto, 107) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("sendMicOnRes result: $result")
            callback(result)
        }
    }

    fun sendMicOffReq(uid: Long, callback: (Int) -> Unit) {
        logger.info("sendMicOffReq, uid: $uid")
        val micOffReq = MicOffReq()

        val proto = CpRoomProto()
        proto.micOffReq = micOffReq
        proto.uri = 108

        micOffReq.setUid(uid)
        INSTANCE.enqueue(proto, 109) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("sendMicOffRes result: $result")
            callback(result)
        }
    }

    fun sendMicOperationReq(openMic: Boolean, callback: (Int) -> Unit) {
        logger.info("sendMicOperationReq openMic: $openMic")

        val micOperationReq = MicOperationReq()

        val proto = CpRoomProto()
        proto.micOperationReq = micOperationReq
        // 1 opens the mic, 2 closes it
        proto.micOperationReq.setOperation(if (openMic) 1 else 2)
        proto.uri = 114

        INSTANCE.enqueue(proto, 115) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("sendMicOperationReq result: $result")
            callback(result)
        }
    }

    fun sendGetOnMicUserReq(callback: (Int, List<GuestUserBean>) -> Unit) {
        logger.info("sendGetOnMicUserReq")

        val getOnMicUserReq = GetOnMicUserReq()

        val proto = CpRoomProto()
        proto.getOnMicUserReq = getOnMicUserReq
        proto.uri = 110

        INSTANCE.enqueue(proto, 111) {
            val result = headerAppender.getResultCode(it.header)
            val getOnMicUserRes = it.getOnMicUserRes
            // A missing response body or users array yields an empty list rather than null; the
            // result code is passed alongside, so callers can receive an empty list together with
            // a nonzero code.
            val guestUsers = getOnMicUserRes
                ?.users
                ?.map { guestUser ->
                    guestUser.toGuestUserBean()
                }
            logger.info("sendGetOnMicUserRes result: $result, micUserList: $guestUsers")
            callback(result, guestUsers ?: emptyList())
        }
    }

    fun sendLikeReq(uid: Long, callback: (Int) -> Unit) {
        logger.info("sendLikeReq, uid: $uid")

        val likeReq = LikeReq()

        val proto = CpRoomProto()
        likeReq.setUid(uid)
        proto.likeReq = likeReq
        proto.uri = 200

        INSTANCE.enqueue(proto, 201) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("sendLikeRes result: $result")
            callback(result)
        }
    }

    fun sendGetLikeStatusReq(uids: List<Long>, callback: (Int, Map<Long, Boolean>) -> Unit) {
        logger.info("sendGetLikeStatusReq uids: $uids")

        val getLikeStatusReq = GetLikeStatusReq()

        val proto = CpRoomProto()
        // The uid list is converted to a LongArray for the request; the statuses map from the
        // response goes to the callback unchanged, next to the result code.
        getLikeStatusReq.uids = uids.toLongArray()
        proto.getLikeStatusReq = getLikeStatusReq
        proto.uri = 202

        INSTANCE.enqueue(proto, 203) {
            val result = headerAppender.getResultCode(it.header)
            val liked = it.getLikeStatusRes.statuses
            logger.info("sendGetLikeStatusRes result: $result, liked: $liked")
            callback(result, liked)
        }
    }

    fun sendGetCpStatusReq(uid: Long, callback: (Int, Long, Long) -> Unit) {
        logger.info("sendGetCpStatusReq, uid: $uid")

        val getCpReq = GetCpReq()

        val proto = CpRoomProto()
        getCpReq.setUid(uid)
        proto.getCpReq = getCpReq
        proto.uri = 204

        INSTANCE.enqueue(proto, 205) {
            val result = headerAppender.getResultCode(it.header)
            val getCpRes = it.getCpRes
            // Only cpId is forwarded; startTime is read only so that it can be logged.
            val cpUid = getCpRes.cpId
            val startTime = getCpRes.startTime

            logger.info("kUriGetCpStatusRes result: $result, uid: $cpUid, cpUid: $startTime")
            // The callback gets back the uid that was queried, alongside the returned cpId, so a
            // caller can match each answer to its request.
            callback(result, uid, cpUid)
        }
    }

    fun sendGetLikeCountReq(uids: List<Long>, callback: (Int, Map<Long, Int>) -> Unit) {
        logger.info("sendGetLikeCountReq uids: $uids")

        val getLikeCountReq = GetLikeCountReq()

        val proto = CpRoomProto()
        getLikeCountReq.uids = uids.toLongArray()
        proto.likeCountReq = getLikeCountReq
        proto.uri = 206

        INSTANCE.enqueue(proto, 207) {
            val result = headerAppender.getResultCode(it.header)
            // A null likeCounts map becomes an empty mutable map, so the callback receives a
            // non-null map even when the result code is an error.
            val counts = it.likeCountRes.likeCounts ?: mutableMapOf()
            logger.info("sendGetLikeCountRes result: $result, counts: $counts")
            callback(result, counts)
        }
    }

    fun sendGetTagConfigReq(sex: Int, callback: (Int, List<String>) -> Unit) {
        logger.info("sendGetTagConfigReq")

        val getTagConfigReq = GetTagConfigReq()

        val proto = CpRoomProto()
        // The sex value is wrapped in a Sex message before it is set on the request; the tag array
        // in the response is copied into a List.
        val sexReq = Sex()
        sexReq.setValue(sex)
        getTagConfigReq.sex = sexReq
        proto.tagConfigReq = getTagConfigReq
        proto.uri = 208

        INSTANCE.enqueue(proto, 209) {
            val result = headerAppender.getResultCode(it.header)
            val tags = it.tagConfigRes.tags.toList()
            logger.info("sendGetTagConfigRes result: $result, tags: $tags")
            callback(result, tags)
        }
    }

    fun sendSubmitTagAndScoreReq(uid: Long, score: Int, tags: List<String>, callback: (Int) -> Unit) {
        logger.info("sendSubmitTagAndScoreReq, uid: $uid, score: $score, tags: $tags")

        val submitTagAndScoreReq = SubmitTagAndScoreReq()

        val proto = CpRoomProto()
        // The target uid is sent in the request's cpId field, and the tag list becomes a String
        // array.
        submitTagAndScoreReq.setCpId(uid)
        submitTagAndScoreReq.setScore(score)
        submitTagAndScoreReq.tags = tags.toTypedArray()
        proto.submitTagAndScoreReq = submitTagAndScoreReq
        proto.uri = 210

        INSTANCE.enqueue(proto, 211) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("sendSubmitTagAndScoreReq result: $result")
            callback(result)
        }
    }

    fun sendGetTagAndScoreSubmitStatusReq(uid: Long, callback: (Int, Boolean) -> Unit) {
        logger.info("sendGetTagAndScoreSubmitStatusReq uid: $uid")

        val tagAndScoreSubmitStatusReq = GetTagAndScoreSubmitStatusReq()

        val proto = CpRoomProto()
        tagAndScoreSubmitStatusReq.setUid(uid)
        proto.tagAndScoreSubmitStatusReq = tagAndScoreSubmitStatusReq
        proto.uri = 224

        INSTANCE.enqueue(proto, 225) {
            val result = headerAppender.getResultCode(it.header)
            val status = it.tagAndScoreSubmitStatusRes
            logger.info("sendGetTagAndScoreSubmitStatusReq result: $result, status: ${status.submitted}")
            // The callback receives the response's submitted flag next to the result code.
            callback(result, status.submitted)
        }
    }

    fun sendGetTagAndScoreReq(uids: List<Long>, callback: (Int, Map<Long, TagAndScoreBean>) -> Unit) {
        logger.info("sendGetTagAndScoreReq, uids: $uids")

        val getTagAndScoreReq = GetTagAndScoreReq()

        val proto = CpRoomProto()
        getTagAndScoreReq.uids = uids.toLongArray()
        proto.tagAndScoreReq = getTagAndScoreReq
        proto.uri = 212

        INSTANCE.enqueue(proto, 213) {
            val result = headerAppender.getResultCode(it.header)
            // Each returned entry keeps its uid key and is converted to a TagAndScoreBean; if the
            // map is null, an empty one is passed to the callback instead.
            val tagAndScores = it.tagAndScoreRes.tagAndScores
                ?.mapValues { entry ->
                    entry.value.toTagAndScoreBean()
                }

            logger.info("sendGetTagAndScoreReq result: $result, tagAndScores: $tagAndScores")
            callback(result, tagAndScores ?: mutableMapOf())
        }
    }

    fun sendGetLikeCountAndRankingReq(uids: List<Long>, callback: (Int, Map<Long, LikeCountAndRankingBean>) -> Unit) {
        logger.info("sendGetLikeCountAndRankingReq, uids: $uids")

        val getLikeCountAndRankingReq = GetLikeCountAndRankingReq()

        val proto = CpRoomProto()
        getLikeCountAndRankingReq.uids = uids.toLongArray()
        proto.likeCountAndRankingReq = getLikeCountAndRankingReq
        proto.uri = 214

        INSTANCE.enqueue(proto, 215) {
            val result = headerAppender.getResultCode(it.header)
            // Each ranking entry keeps its uid key and is converted to a LikeCountAndRankingBean
            // before the map goes to the callback.
            val countAndRanking = it.likeCountAndRankingRes.rankings
                .mapValues { entry ->
                    entry.value.toLikeCountAndRankingBean()
                }

            logger.info("sendGetLikeCountAndRankingRes result: $result, countAndRanking: $countAndRanking")
            callback(result, countAndRanking)
        }
    }

    fun sendCancelCpReq(uid: Long, callback: (Int) -> Unit) {
        logger.info("sendCancelCpReq, uid: $uid")

        val cancelCpReq = CancelCpReq()

        val proto = CpRoomProto()
        val login = com.duowan.makefriends.framework.moduletransfer.Transfer.getImpl(ILogin::class.java)
        // Both members of the pair are sent, the logged-in user first and the partner second; for
        // example, myUid 10 and uid 20 give cpIds [10, 20].
        cancelCpReq.cpIds = listOf(login.myUid, uid).toLongArray()
        proto.cancelCpReq = cancelCpReq
        proto.uri = 218

        INSTANCE.enqueue(proto, 219) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("sendCancelCpReq result: $result")
            callback(result)
        }
    }

    /**
     * Suspends instead of taking a callback: the proto is queued through enqueueInCoroutine with
     * response uri 221, and the returned task is awaited for at most 10 seconds.
     */
    suspend fun sendGetLikeRankReq(): GetLikeRankResBean? {
        logger.info("sendGetLikeRankReq")

        val getLikeRankListReq = GetLikeRankListReq()

        val proto = CpRoomProto()
        proto.likeRankListReq = getLikeRankListReq
        proto.uri = 220

        val task = enqueueInCoroutine(proto, 221)

        val response = task.awaitOrNull(10, TimeUnit.SECONDS) {
        } as CpRoomProto?

        val result = headerAppender.getResultCode(response?.header)
        // The result code is only logged and never returned, so callers receive the converted
        // bean, or null when there is no response or no rank list body.
        val getLikeRankResBean =
            response?.likeRankListRes?.toGetLikeRankResBean()
        logger.info("sendGetLikeRankRes result: $result, getLikeRankResBean: $getLikeRankResBean")
        return getLikeRankResBean
    }

    fun sendGetLikeMeListReq(callback: (Int, List<Long>) -> Unit) {
        logger.info("sendGetLikeMeListReq")

        val getLikeMeListReq = GetLikeMeListReq()

        val proto = CpRoomProto()
        proto.likeMeListReq = getLikeMeListReq
        proto.uri = 222

        INSTANCE.enqueue(proto, 223) {
            val result = headerAppender.getResultCode(it.header)
            // The uid array of users who liked the current user is copied into a List and passed
            // to the callback with the result code.
            val uids = it.likeMeListRes.uids.toList()
            logger.info("sendGetLikeMeListRes result: $result, likeUids: $uids")
            callback(result, uids)
        }
    }
}
