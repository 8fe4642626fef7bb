/*
 * Sends lottery-related requests over a builder-generated proto channel and hands results to
 * callers as LiveData. Each request method builds a KxdLotteryProto holding one sub-request and a
 * message type. It then enqueues the proto on the shared instance, paired with a second message
 * type. In the callback it checks the header result code before reading the matching sub-response.
 * Before a proto goes out, onProtoPreProcess gives it a fresh header. Incoming notifications are
 * cast and passed to handleNotification, which does nothing here.
 */
package com.duowan.makefriends.voiceroom.common.dispather

import com.duowan.makefriends.common.protocol.nano.KxdLottery
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.voiceroom.common.data.ActiveGiftPopInfo
import com.duowan.makefriends.voiceroom.common.data.TreasureLocationData
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * 宽宽夺宝效果协议
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class KxdLotteryLannoVo : BaseLannoVo<Any?, Any?>() {
    companion object {
        /**
         * Built once, on first use, by LannoVoBuilder from this annotated abstract class. The
         * generated subclass is cast back so callers can use this type.
         */
        val instance: KxdLotteryLannoVo by lazy {
            val builder = LannoVoBuilder.newBuilder(KxdLotteryLannoVo::class.java, BaseLannoVo.sender)
            val implClass = builder.build()
            implClass as KxdLotteryLannoVo
        }
    }

    private val logger = SLoggerFactory.getLogger("KxdLotteryLannoVo")

    /**
     * A null or non-KxdLotteryProto notification makes this cast throw.
     */
    override fun onNotificationData(notification: Any?) {
        handleNotification(notification as KxdLottery.KxdLotteryProto)
    }

    /**
     * Open hook for subclasses; the base version ignores every notification.
     */
    protected open fun handleNotification(proto: KxdLottery.KxdLotteryProto) {

    }

    /**
     * Every outgoing proto goes through here, so each one gets its header replaced; a proto of any
     * other type makes the cast throw.
     */
    override fun onProtoPreProcess(proto: Any?) {
        appendHeader(proto as KxdLottery.KxdLotteryProto)
    }

    protected open fun appendHeader(proto: KxdLottery.KxdLotteryProto) {
        // Any header already set on the proto is discarded. The appender then fills the new
        // header, and it is given the shared instance rather than this object.
        proto.header = XhCommon.WerwolfPHeader()
        val transfer = Transfer.getImpl(IProtoHeaderAppender::class.java)
        transfer.applyWerewolfHeader(proto.header, instance)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.KxdLotteryAppId.getAppid()
    }


    /**
     * 请求服务器弹屏礼物
     */
    fun requestServerPopGift(): SafeLiveData<ActiveGiftPopInfo> {
        // The LiveData goes back to the caller at once and is filled later only on success. On an
        // error code or a missing activeGiftsRes, no value is ever set.
        val data = SafeLiveData<ActiveGiftPopInfo>()
        logger.info("reqServerPopGift")
        val req = KxdLottery.KxdLotteryProto()
        req.activeGiftsReq = KxdLottery.PActiveGiftsReq()
        req.messageType = 85001
        // The request is sent as 85001, and 85002 is passed to enqueue alongside it.
        instance.enqueue(req, 85002) { response ->
            val code = extractResultCode(response)
            // The code is nullable. A reply with no header or no result yields null, and null !=
            // 0, so it is logged as an error.
            if (code != 0) {
                logger.error("reqServerPopGift error $code")
            } else {
                val res = response.activeGiftsRes
                if (res != null) {

                    logger.info("reqServerPopGift rsp ${res.giftId} ${res.giftCount} ${res.message}")
                    // The flag is true only when giftId and giftCount are both 1. For example,
                    // giftId 1 with giftCount 2 gives false. A null message becomes an empty
                    // string.
                    data.setValueIfActive(ActiveGiftPopInfo(res.giftId == 1 && res.giftCount == 1, res.message ?: ""))
                }
            }
        }

        return data
    }


    /**
     * 获取藏宝图icon位置信息
     */
    fun requestTreasureLocation(): SafeLiveData<TreasureLocationData> {
        val data = SafeLiveData<TreasureLocationData>()
        logger.info("sendTreasureLocationReq")
        val req = KxdLottery.KxdLotteryProto()
        req.treasureIconReq = KxdLottery.PTreasureIconReq()
        req.messageType = 85003
        instance.enqueue(req, 85004) { response ->
            val code = extractResultCode(response)
            if (code != 0) {
                logger.error("sendTreasureLocationReq error $code")
            } else {
                val res = response.treasureIconRes
                if (res != null) {
                    logger.info("sendTreasureLocationReq status ${res.iconType} url ${res.iconName} ${res.width} ${res.height} ${res.left} ${res.top}")

                    // An iconType of 1 becomes true and any other value false; a null iconName
                    // becomes an empty string.
                    val treasureMapData = TreasureLocationData(
                            res.iconType == 1,
                            res.width,
                            res.height,
                            res.left,
                            res.top,
                            res.iconName ?: ""
                    )
                    data.setValueIfActive(treasureMapData)
                }
            }
        }

        return data
    }

    /**
     * 发送抽奖任务上报
     */
    fun sendLotteryTaskReport(type: Int, uid: Long = 0L) {
        // Nothing is returned to the caller; the reply is only logged.
        val task = KxdLottery.KxdLotteryProto()
        logger.info("sendLotteryTaskReport type $type uid $uid")
        task.taskReportReq = KxdLottery.PLotteryTaskReportReq()
        task.taskReportReq.type = type
        // When the caller omits uid, 0 is sent.
        task.taskReportReq.setValue(uid)
        task.messageType = 85013
        instance.enqueue(task, 85014) { response ->
            val code = extractResultCode(response)
            if (code != 0) {
                logger.error("sendLotteryTaskReport error $code")
            } else {
                val res = response.taskReportRes
                // taskReportRes may be absent, in which case the safe calls log null for each
                // field.
                logger.info("sendLotteryTaskReport ${res?.code} ${res?.points} ${res?.timestamp}")
            }
        }
    }

    private fun extractResultCode(response: KxdLottery.KxdLotteryProto): Int? {
        // The safe calls turn a missing header or result into null instead of throwing.
        return response.header?.result?.code
    }

}
