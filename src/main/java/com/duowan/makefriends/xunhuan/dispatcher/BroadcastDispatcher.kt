/*
 * Stamps a user header onto broadcast protos and turns incoming gift and message broadcasts into
 * data objects handed to callback dispatchers. A single instance is built lazily by LannoVoBuilder
 * for this abstract class with the base sender, and the annotation names the header's seqid as the
 * proto context. onProtoPreProcess fills the header through applyHeader. onNotificationData
 * forwards to dispatchBroadcast, which switches on the broadcast type. Gift broadcasts are copied
 * into AllRoomGiftInfo, with optional fields taken from a JSON extra string. Message broadcasts
 * are copied into AllRoomMessageInfo.
 */
package com.duowan.makefriends.xunhuan.dispatcher

import com.duowan.makefriends.common.protocol.nano.FtsBroadcast
import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.broadcast.callback.IXhBroadcastCallback
import com.duowan.makefriends.common.provider.broadcast.data.AllRoomGiftInfo
import com.duowan.makefriends.common.provider.broadcast.data.AllRoomMessageInfo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass
import org.json.JSONException
import org.json.JSONObject

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class BroadcastDispatcher : BaseLannoVo<FtsBroadcast.FtsBroadcastProto, Long>() {

    /**
     * Resolved through Transfer when the object is constructed.
     */
    private var headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    companion object {
        private val TAG = "BroadcastDispatcher"

        // Lazy, so the builder runs only on the first access to instance.
        private val instanceLazy = lazy {
            LannoVoBuilder
                    .newBuilder(BroadcastDispatcher::class.java, BaseLannoVo.sender)
                    .build()
        }
        val instance by instanceLazy
    }

    override fun onNotificationData(data: FtsBroadcast.FtsBroadcastProto) {
        dispatchBroadcast(data)
    }

    override fun onProtoPreProcess(data: FtsBroadcast.FtsBroadcastProto) {
        applyHeader(data)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.NewBroadcast.getAppid()
    }

    /**
     * Overwrites any existing header with a fresh PHeader, then lets the appender fill in the user
     * fields, passing it the shared instance.
     */
    protected open fun applyHeader(proto: FtsBroadcast.FtsBroadcastProto) {
        proto.header = FtsCommon.PHeader()
        headerAppender.applyFtsUserHeader(proto.header, instance)
    }


    fun logInit() {
        SLog.log(TAG, "onProtoPreProcess  init=====")
    }

    /**
     * A JSONException from parsing extra is not caught here, so it propagates out of
     * dispatchBroadcast to its caller.
     */
    @Throws(JSONException::class)
    protected open fun dispatchBroadcast(data: FtsBroadcast.FtsBroadcastProto) {
        SLog.log(TAG, "onFullServiceGiftBroadcast is $data")
        // Types other than the two handled below fall to the empty else branch and are dropped
        // after logging.
        when (data.type) {
            // full-service gift broadcast
            99901 -> {
                // A missing gift payload is logged, and nothing is dispatched.
                if (data.giftBroadcast == null) {
                    SLog.log(TAG, "onFullServiceGiftBroadcast is null")
                    return
                }
                data.giftBroadcast.apply {
                    val bGiftInfo = AllRoomGiftInfo()
                    bGiftInfo.title = title
                    bGiftInfo.subtitle = subTitle
                    bGiftInfo.amount = worth
                    bGiftInfo.count = count
                    // What the marquee (XhFullServiceBroadcastViewModel) shows: sender, receiver, gift, count
                    bGiftInfo.senderUid = sendName
                    bGiftInfo.receiverUid = toName
                    bGiftInfo.giftId = worth
                    bGiftInfo.giftCount = count
                    bGiftInfo.rank = sendName
                    bGiftInfo.duration = duration
                    bGiftInfo.sid = roomId.sid
                    bGiftInfo.ssid = roomId.ssid
                    bGiftInfo.vid = roomId.vid
                    bGiftInfo.remark = totalWorth
                    // description must hold a decimal long. A non-numeric string makes
                    // Long.valueOf throw NumberFormatException, and the callback is then never
                    // reached.
                    bGiftInfo.timestamp = java.lang.Long.valueOf(description)!!
                    bGiftInfo.receiverName = extra
                    // extra must parse as a JSON object, else no gift callback is sent; an absent key leaves its field unset.
                    val ext = JSONObject(extra)
                    if (ext.has("kxdRoomId")) {
                        bGiftInfo.kxdRoomId = ext.getLong("kxdRoomId")
                    }
                    if (ext.has("kxdRoomType")) {
                        bGiftInfo.kxdRoomType = ext.getLong("kxdRoomType")
                    }
                    if (ext.has("roomPlatform")) {
                        bGiftInfo.roomPlatform = ext.getString("roomPlatform")
                    }


                    // The callback fires only after every field has been set, including the
                    // optional JSON keys.
                    Transfer.getDispatcher(IXhBroadcastCallback.FullServiceGiftBroadcast::class.java)
                            .onFullServiceGiftBroadcast(bGiftInfo)
                }
            }


            // full-service message broadcast
            99902 -> {
                // A missing message payload is logged, and nothing is dispatched.
                if (data.messageBroadcast == null) {
                    SLog.log(TAG, "onFullServiceMessageBroadcast is null")
                    return
                }
                // Unlike the gift branch, fields here are copied without any string or JSON
                // parsing.
                data.messageBroadcast.apply {
                    val bInfo = AllRoomMessageInfo()
                    bInfo.content = extra
                    bInfo.senderName = text
                    bInfo.roomId = value
                    bInfo.sendTime = roomId.ssid
                    bInfo.startTime = roomId.vid
                    bInfo.endTime = roomId.sid

                    // Delivered through the message-broadcast dispatcher, separate from the gift
                    // callback.
                    Transfer.getDispatcher(IXhBroadcastCallback.FullServiceMessageBroadcast::class.java)
                            .onFullServiceMessageBroadcast(bInfo)
                }
            }
            else -> {

            }
        }
    }
}
