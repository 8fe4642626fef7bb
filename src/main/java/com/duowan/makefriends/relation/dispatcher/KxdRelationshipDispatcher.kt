/*
 * Wraps the relationship service's protocol. Each public method fills one request message inside a
 * KxdRelationshipProto, tags it with a msgType and enqueues it on the shared instance. The
 * response lambda reads the result code from the header and passes the decoded payload to a
 * listener found through Transfer. Before sending, onProtoPreProcess gives every outgoing proto a
 * fresh header filled by the IProtoHeaderAppender, so the request-building methods never set one
 * themselves. Pushed messages arrive through onNotificationData, and only the new-fan notice is
 * acted on.
 */
package com.duowan.makefriends.relation.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdRelationship.KxdRelationshipProto
import com.duowan.makefriends.common.protocol.nano.KxdRelationship.PRelationCheckFollowReq
import com.duowan.makefriends.common.protocol.nano.KxdRelationship.PRelationFeedsReq
import com.duowan.makefriends.common.protocol.nano.KxdRelationship.PRelationNumReq
import com.duowan.makefriends.common.protocol.nano.KxdRelationship.PRelationshipFansFeedListReq
import com.duowan.makefriends.common.protocol.nano.KxdRelationship.PRelationshipFansFeedNotifyReq
import com.duowan.makefriends.common.protocol.nano.KxdRelationship.PRelationshipFansRecallReq
import com.duowan.makefriends.common.protocol.nano.KxdRelationship.PRelationshipListReq
import com.duowan.makefriends.common.protocol.nano.KxdRelationship.PRelationshipOpReq
import com.duowan.makefriends.common.protocol.nano.XhCommon.WerwolfPHeader
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.common.provider.relation.api.data.AttentionData
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class KxdRelationshipDispatcher : BaseLannoVo<KxdRelationshipProto, Long>() {

    /**
     * Pushed messages go straight to handleRelationshipNotify, which ignores every msgType except
     * 82009.
     */
    override fun onNotificationData(proto: KxdRelationshipProto) {
        handleRelationshipNotify(proto)
    }

    /**
     * This runs before sending, so each outgoing request gets its header here rather than in the
     * method that built it.
     */
    override fun onProtoPreProcess(proto: KxdRelationshipProto) {
        appendHeader(proto)
    }

    protected fun appendHeader(proto: KxdRelationshipProto) {
        // A new header object is created on each call, so any header already on the proto is
        // replaced before the appender fills it.
        proto.header = WerwolfPHeader()
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyWerewolfHeader(proto.header, instance)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.KxdRelationship.getAppid()
    }

    protected fun handleRelationshipNotify(proto: KxdRelationshipProto) {
        // Only msgType 82009 is handled: its watchNotify uid goes to onNewFansAttention, and any
        // other pushed type is dropped without logging.
        if (proto.msgType == 82009) {
            SLog.i(TAGS, "relationshipWatchNotify uid=" + proto.watchNotify.uid)
            Transfer.getImpl(IAttention::class.java).onNewFansAttention(proto.watchNotify.uid)
        }
    }

    /**
     * Sends a follow-state change for targetUid and reports the reply through
     * onChangeAttentionStatus. relationChannel is written to opType and attentionType to channel.
     */
    fun changeAttentionStatus(relationChannel: Int, targetUid: Long, attentionType: Int) {
        SLog.i(
            TAGS, "changeAttentionStatus() called with: relationChannel = [" + relationChannel + "],"
                    + " targetUid = [" + targetUid + "], attentionType = [" + attentionType + "]"
        )
        val req = PRelationshipOpReq()
        val proto = KxdRelationshipProto()
        req.opType = relationChannel
        req.uid = targetUid
        req.channel = attentionType
        proto.opReq = req
        proto.msgType = 82001
        // Unlike most replies here, a non-zero result code is still forwarded whenever opRes is
        // present, so the listener sees failures too. The attentionType passed on is the caller's
        // argument, while channel and uid come from the reply.
        instance.enqueue<KxdRelationshipProto>(proto, 82002) { resp ->
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            SLog.i(TAGS, "changeAttentionStatus back resultCode:" + resultCode)
            val res = resp.opRes
            if (res != null) {
                Transfer.getImpl(IAttention::class.java).onChangeAttentionStatus(res.channel, res.uid,
                        attentionType, resultCode)
            }
        }
    }

    /**
     * Sends an empty feeds request and gives the listener a list of AttentionData, one per
     * returned relationship, each filled by updateFrom.
     */
    fun sendPRelationFeedsReq() {
        SLog.i(TAGS, "sendPRelationFeedsReq()")
        val req = PRelationFeedsReq()
        val proto = KxdRelationshipProto()
        proto.feedsReq = req
        proto.msgType = 82003
        instance.enqueue<KxdRelationshipProto>(proto, 82004) { resp ->
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            SLog.i(TAGS, "sendPRelationFeedsReq back resultCode:" + resultCode)
            // If the result code is non-zero or feedsRes is missing, the listener is not called at
            // all.
            if (resultCode == 0) {
                val res = resp.feedsRes
                if (res != null) {
                    val resRelationships = res.kxdRelationship
                    if (resRelationships.isNotEmpty()) {
                        val list = ArrayList<AttentionData>()
                        for (relationship in resRelationships) {
                            val data = AttentionData()
                            data.updateFrom(relationship)
                            list.add(data)
                        }
                        Transfer.getImpl(IAttention::class.java).onGetDynamicAttentionState(list)
                    } else {
                        Transfer.getImpl(IAttention::class.java).onGetDynamicAttentionState(ArrayList())
                    }
                }
            }
        }
    }

    /**
     * Fans use listType 1 and follows use listType 2. These two methods are the only callers of
     * sendPRelationshipListReq, so no other type is ever sent.
     */
    fun getFansList(targetUid: Long, page: Int, size: Int) {
        sendPRelationshipListReq(targetUid, 1, page, size)
    }

    fun getFollowsList(targetUid: Long, page: Int, size: Int) {
        sendPRelationshipListReq(targetUid, 2, page, size)
    }

    private fun sendPRelationshipListReq(targetUid: Long, listType: Int, page: Int, size: Int) {
        SLog.i(
            TAGS, "sendPRelationshipListReq() called with: targetUid = [" + targetUid + "],"
                    + " listType = [" + listType + "], page = [" + page + "], size = [" + size + "]"
        )
        val req = PRelationshipListReq()
        val proto = KxdRelationshipProto()
        req.uid = targetUid
        req.type = listType
        // The page value is sent as the offset unchanged, without multiplying by size: page 2 with
        // size 20 sends offset 2 and limit 20.
        req.offset = page
        req.limit = size
        proto.listReq = req
        proto.msgType = 82005
        instance.enqueue<KxdRelationshipProto>(proto, 82006) { resp ->
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            SLog.i(TAGS, "sendPRelationshipListReq back resultCode:" + resultCode)
            if (resultCode == 0) {
                val res = resp.listRes
                if (res != null) {
                    val resRelationships = res.relationship
                    // An empty list, a non-zero result code or a missing listRes all leave the
                    // listener uncalled, so the caller cannot tell an empty page from a failed
                    // one.
                    if (resRelationships.isNotEmpty()) {
                        val list = ArrayList<AttentionData>()
                        for (relationship in resRelationships) {
                            val data = AttentionData()
                            data.updateFrom(relationship)
                            list.add(data)
                        }
                        // targetUid and listType are captured from the enclosing call, so the
                        // reply is reported for the uid that was requested, not one read from the
                        // response.
                        if (listType == 1) {
                            Transfer.getImpl(IAttention::class.java).onGetFanslist(targetUid, list)
                        } else if (listType == 2) {
                            Transfer.getImpl(IAttention::class.java).onGetFollowslist(targetUid, list)
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests follow and fan counts for targetUid. On success onAttentionNum receives targetUid
     * from the call, then followCount, then fansCount.
     */
    fun sendPRelationNumReq(targetUid: Long) {
        SLog.i(TAGS, "sendPRelationNumReq() called with: targetUid = [" + targetUid + "]")
        val req = PRelationNumReq()
        val proto = KxdRelationshipProto()
        req.uid = targetUid
        proto.numReq = req
        proto.msgType = 82007
        instance.enqueue<KxdRelationshipProto>(proto, 82008) { resp ->
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            SLog.i(TAGS, "sendPRelationNumReq back resultCode:" + resultCode)
            if (resultCode == 0) {
                val res = resp.numRes
                if (res != null) {
                    Transfer.getImpl(IAttention::class.java).onAttentionNum(
                        targetUid,
                        res.followCount, res.fansCount
                    )
                }
            }
        }
    }

    /**
     * Sends targetUid in a check-follow request. Only a zero result code with checkFollowRes
     * present reaches onCheckFollowed, carrying the following flag.
     */
    fun sendPRelationCheckFollowReq(targetUid: Long) {
        SLog.i(TAGS, "sendPRelationCheckFollowReq() called with: targetUid = [" + targetUid + "]")
        val req = PRelationCheckFollowReq()
        val proto = KxdRelationshipProto()
        req.uid = targetUid
        proto.checkFollowReq = req
        proto.msgType = 82010
        instance.enqueue<KxdRelationshipProto>(proto, 82011) { resp ->
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            SLog.i(TAGS, "sendPRelationCheckFollowReq back resultCode:" + resultCode)
            if (resultCode == 0) {
                val res = resp.checkFollowRes
                if (res != null) {
                    Transfer.getImpl(IAttention::class.java).onCheckFollowed(targetUid, res.following)
                }
            }
        }
    }

    //拉去关注离线消息
    fun sendGetFansFeedOffLineReq() {
        // The request body is empty. On success, the single uid in fansFeedNotifyRes is passed to
        // onFansFeedOffLine.
        SLog.i(TAGS, "sendGetFansFeedOffLineReq() called")
        val req = PRelationshipFansFeedNotifyReq()
        val proto = KxdRelationshipProto()
        proto.fansFeedNotifyReq = req
        proto.msgType = 82012
        instance.enqueue<KxdRelationshipProto>(proto, 82013) { resp ->
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            SLog.i(TAGS, "sendGetFansFeedOffLineReq back resultCode:" + resultCode)
            if (resultCode == 0) {
                val res = resp.fansFeedNotifyRes
                if (res != null) {
                    Transfer.getImpl(IAttention::class.java).onFansFeedOffLine(res.uid)
                }
            }
        }
    }

    //拉去关注离线消息列表
    fun sendGetFansFeedListOffLineReq(incrementTime: Long, pageSize: Int) {
        // incrementTime is written into the request's uid field and pageSize into limit. The
        // reply's fansFeeds are turned into a map from uid to timestamp.
        SLog.i(
            TAGS, "sendGetFansFeedListOffLineReq() called with: incrementTime = [" + incrementTime + "],"
                    + " pageSize = [" + pageSize + "]"
        )
        val req = PRelationshipFansFeedListReq()
        val proto = KxdRelationshipProto()
        req.uid = incrementTime
        req.limit = pageSize
        proto.fansFeedListReq = req
        proto.msgType = 82014
        instance.enqueue<KxdRelationshipProto>(proto, 82015) { resp ->
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            SLog.i(TAGS, "sendGetFansFeedListOffLineReq back resultCode:" + resultCode)
            if (resultCode == 0) {
                val res = resp.fansFeedListRes
                if (res != null) {
                    val resFeedInfos = res.fansFeeds
                    // An empty fansFeeds list, a non-zero result code or a missing fansFeedListRes
                    // means onFansFeedListOffLine is never called.
                    if (resFeedInfos.isNotEmpty()) {
                        // Keys are uids, so a uid listed twice keeps only the later timestamp. For
                        // example, entries (7, 100) then (7, 250) leave 7 mapped to 250.
                        val hashMap = HashMap<Long, Long>()
                        for (feedInfo in resFeedInfos) {
                            hashMap[feedInfo.uid] = feedInfo.timestamp
                        }
                        Transfer.getImpl(IAttention::class.java).onFansFeedListOffLine(hashMap)
                    }
                }
            }
        }
    }

    /**
     * Sends the four strings unchanged in a fans-recall request. The result goes to
     * IXhRoomCallback.ICallFansRequestResult rather than to IAttention.
     */
    fun sendFansRecallReq(
        nick_name: String, msg: String,
        alert: String, context: String
    ) {
        SLog.i(
            TAGS, "sendFansRecallReq() called with: nick_name = [" + nick_name + "], msg = "
                    + "[" + msg + "], alert = [" + alert + "], context = [" + context + "]"
        )
        val req = PRelationshipFansRecallReq()
        val proto = KxdRelationshipProto()
        req.nickName = nick_name
        req.msg = msg
        req.alert = alert
        req.context = context
        proto.fansRecallReq = req
        proto.msgType = 82016
        instance.enqueue<KxdRelationshipProto>(proto, 82017) { resp ->
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            SLog.i(TAGS, "sendFansRecallReq back resultCode:" + resultCode)
            // The result code is forwarded whatever its value, so listeners see both success and
            // failure. This reply is delivered with Transfer.getDispatcher instead of getImpl.
            Transfer.getDispatcher(IXhRoomCallback.ICallFansRequestResult::class.java).onCallFansResult(resultCode)
        }
    }

    companion object {
        private const val TAGS = "KxdRelationship.Dispatcher"

        @JvmStatic
        val instance: KxdRelationshipDispatcher by lazy {
            LannoVoBuilder.newBuilder(KxdRelationshipDispatcher::class.java, BaseLannoVo.sender).build()
        }
    }
}
