/*
 * Sends the money-thief game's requests through one shared LannoVo instance and turns replies and
 * pushed notifications into app-level callbacks. Each request method builds a KxdMoneyThiefProto,
 * fills one request sub-message, sets an odd version number and enqueues it with the next number
 * up, then handles the reply in a lambda. Before sending, onProtoPreProcess gives the outgoing
 * proto a fresh header. Pushed messages arrive through onNotificationData and are routed by
 * version in dispatchProto. On a failed result code no receiver is called, except for the three
 * codes stealMoney passes on; results otherwise reach callers through ProtoReceiver, IRevengeData
 * or the IStealMoneyNotify dispatcher.
 */
package com.duowan.makefriends.redpackets.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdMoneyThief
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.redpackets.callback.IStealMoneyNotify
import com.duowan.makefriends.common.provider.redpackets.data.EStealStatus
import com.duowan.makefriends.common.provider.redpackets.data.EStealType
import com.duowan.makefriends.common.provider.redpackets.data.StealCandidate
import com.duowan.makefriends.common.provider.redpackets.data.StealMoneyNotifyData
import com.duowan.makefriends.common.provider.redpackets.data.StealResBean
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.redpackets.api.IRevengeData
import com.duowan.makefriends.redpackets.data.RevengeEntity
import com.duowan.makefriends.redpackets.data.toStealMoneyNotifyData
import com.duowan.makefriends.redpackets.statis.RedPacketsStatis
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoReceiver
import net.lannovo.annotation.LannoVoClass

/**
 * 抢红包proto类
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class KxdMoneyThiefLannoVo : BaseLannoVo<Any?, Any?>() {

    /**
     * Every request method logs its start and its reply under this tag, and failures are logged at
     * error level.
     */
    private val logger: SLogger = SLoggerFactory.getLogger("KxdMoneyThiefLannoVo")
    /**
     * Looked up once when the object is built; applyHeader uses it for every outgoing proto.
     */
    private val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    companion object {
        // Kotlin's lazy is synchronized by default, so the builder runs once even across threads.
        // Every request method enqueues on this instance rather than on this.
        val instance by lazy<KxdMoneyThiefLannoVo> {
            LannoVoBuilder.newBuilder(
                KxdMoneyThiefLannoVo::class.java,
                BaseLannoVo.sender
            ).build() as KxdMoneyThiefLannoVo
        }
    }

    override fun getOwnAppId(): Int {
        return SvcApp.KxdMoneyThiefAppId.getAppid()
    }

    /**
     * Any header already on the proto is replaced by a new WerwolfPHeader before the appender
     * fills it, using the shared instance.
     */
    protected fun applyHeader(protoReq: KxdMoneyThief.KxdMoneyThiefProto) {
        protoReq.header = XhCommon.WerwolfPHeader()
        headerAppender.applyWerewolfHeader(protoReq.header, instance)
    }

    /**
     * Only version 83301 is handled; a pushed message with any other version is dropped without a
     * log line.
     */
    protected fun dispatchProto(protoResp: KxdMoneyThief.KxdMoneyThiefProto) {
        when (protoResp.version) {
            83301 -> onStealMoneyNotify2(protoResp)
        }
    }

    /**
     * The cast assumes every object passed here is a KxdMoneyThiefProto; anything else throws
     * ClassCastException.
     */
    override fun onProtoPreProcess(o: Any?) {
        applyHeader(o as KxdMoneyThief.KxdMoneyThiefProto)
    }

    /**
     * Same cast assumption as onProtoPreProcess, for pushed messages.
     */
    override fun onNotificationData(o: Any?) {
        dispatchProto(o as KxdMoneyThief.KxdMoneyThiefProto)
    }

    fun getStartMoney(receiver: ProtoReceiver<KxdMoneyThief.GetPopupWindowRes>?) {
        logger.info("getStartMoney")
        val protoReq = KxdMoneyThief.KxdMoneyThiefProto()
        protoReq.getPopupWindowReq = KxdMoneyThief.GetPopupWindowReq()
        // Request version 83015 goes with 83016 passed to enqueue, following the odd/next-even
        // pairing used by every method here.
        protoReq.version = 83015
        instance.enqueue(
            protoReq,
            83016
        ) { o: Any? ->
            val protoResp: KxdMoneyThief.KxdMoneyThiefProto =
                o as KxdMoneyThief.KxdMoneyThiefProto
            // A missing header, a missing result or a nonzero code all return here without
            // logging, so the receiver gets no callback at all.
            if ((protoResp.header == null || (protoResp.header.result == null)) || (protoResp.header.result.code != 0)) {
                return@enqueue
            } else {
                receiver?.onProto(protoResp.getPopupWindowRes)
            }
        };
    }

    /**
     * @param type 抢钱玩法类型
     * @param targetUid 抢钱玩法对象
     * @param stealType0 与 stealRemark0 同时非空时才会带上
     * @param stealRemark0 与 stealType0 同时非空时才会带上
     * @param receiver 错误码为 9701、9705、9702 时也会回调，StealResBean 中带有错误码
     */
    fun stealMoney(
        type: EStealType,
        targetUid: Long,
        stealType0: Long?,
        stealRemark0: String?,
        receiver: ProtoReceiver<StealResBean>?
    ) {
        logger.info("stealMoneyReq")
        val protoReq = KxdMoneyThief.KxdMoneyThiefProto()
        val stealMoneyReq = KxdMoneyThief.StealMoneyReq()
        stealMoneyReq.type = EStealType.toCode(type)
        stealMoneyReq.targetUid = targetUid
        // Both values must be non-null; if only one is given, neither amount nor remark is set.
        if (null != stealType0 && null != stealRemark0) {
            // stealType0 is written into the amount field.
            stealMoneyReq.amount = stealType0
            stealMoneyReq.remark = stealRemark0
        }

        protoReq.stealMoneyReq = stealMoneyReq
        protoReq.version = 83001
        instance.enqueue(
            protoReq,
            83002
        ) { o: Any? ->
            val protoResp: KxdMoneyThief.KxdMoneyThiefProto =
                o as KxdMoneyThief.KxdMoneyThiefProto
            val errorCode = protoResp.header?.result?.code
            // The error branch is taken for null and for any code outside 0, 9701, 9705 and 9702.
            // For example, 9705 makes the third clause false, so the whole condition is false and
            // the else branch runs.
            if ((null == errorCode || errorCode != 0) && (null == errorCode || errorCode != 9701) && (null == errorCode || errorCode != 9705) && (null == errorCode || errorCode != 9702)
            ) {
                logger.error("stealMoneyReq error $errorCode")
            } else {
                logger.info("stealMoneyReq resp errorCode:$errorCode")
                // errorCode cannot be null here because null always takes the error branch above,
                // so the !! below cannot throw. For code 9705 the receiver gets StealResBean(9705,
                // 0, 5) and reportStealResult(2) is recorded.
                if (null == errorCode || errorCode != 0) {
                    RedPacketsStatis.getInstance().reportStealResult(2)
                    receiver?.onProto(
                        StealResBean(
                            errorCode!!,
                            0L,
                            5
                        )
                    )
                } else {
                    // Only code 0 reaches this branch; it reports 1 and passes money and
                    // remainingTimes from stealMoneyRes.
                    RedPacketsStatis.getInstance().reportStealResult(1)
                    val stealMoneyRes = protoResp.stealMoneyRes
                    receiver?.onProto(
                        StealResBean(
                            errorCode,
                            stealMoneyRes.money,
                            stealMoneyRes.remainingTimes
                        )
                    )
                }
            }
        }
    }

    fun getMyWallet(receiver: ProtoReceiver<Long>?) {
        logger.info("getMyWalletReq")
        val protoReq = KxdMoneyThief.KxdMoneyThiefProto()
        protoReq.getMyWalletReq = KxdMoneyThief.GetMyWalletReq()
        protoReq.version = 83003
        instance.enqueue(
            protoReq,
            83004
        ) { o: Any? ->
            val protoResp: KxdMoneyThief.KxdMoneyThiefProto =
                o as KxdMoneyThief.KxdMoneyThiefProto
            val errorCode = protoResp.header?.result?.code
            if (null == errorCode || errorCode != 0) {
                logger.error("getMyWalletReq error $errorCode")
            } else {
                logger.info("getMyWalletReq resp")
                // Even with code 0, a null wallet means the receiver is never called.
                val wallet = protoResp.getMyWalletRes.wallet
                if (wallet != null) {
                    receiver?.onProto(wallet.bonus)
                }
            }
        }
    }

    /**
     * The receiver gets a map from each returned status entry to AVAILABLE when status is 1 and
     * UNAVAILABLE for any other value.
     */
    fun getStealStatus(
        type: EStealType,
        uidList: List<Long>,
        receiver: ProtoReceiver<Map<Long, EStealStatus>>?
    ) {
        logger.info("getStealStatusReq")
        val protoReq = KxdMoneyThief.KxdMoneyThiefProto()
        val getStealStatusReq = KxdMoneyThief.GetStealStatusReq()
        getStealStatusReq.type = EStealType.toCode(type)
        getStealStatusReq.uids = uidList.toLongArray()
        protoReq.getStealStatusReq = getStealStatusReq
        protoReq.version = 83005
        instance.enqueue(
            protoReq,
            83006
        ) { o: Any? ->
            val protoResp: KxdMoneyThief.KxdMoneyThiefProto =
                o as KxdMoneyThief.KxdMoneyThiefProto
            val errorCode = protoResp.header?.result?.code
            if (null == errorCode || errorCode != 0) {
                logger.error("getStealStatusReq error $errorCode")
            } else {
                val getStealStatusRes: KxdMoneyThief.GetStealStatusRes? =
                    protoResp.getStealStatusRes
                logger.info("getStealStatusReq resp")

                // If the response or its statuses list is null, the receiver is called with null.
                // Duplicate keys keep the last entry, as associate does.
                receiver?.onProto(getStealStatusRes?.statuses?.associate { it.money to if (it.status == 1) EStealStatus.AVAILABLE else EStealStatus.UNAVAILABLE })
            }
        }
    }
    /**
     * pageSize is sent as given, with no check on its range.
     */
    fun getRecommendedUser(pageSize: Int, receiver: ProtoReceiver<List<StealCandidate>?>?) {
        logger.info("getRecommendedUserReq")
        val protoReq = KxdMoneyThief.KxdMoneyThiefProto()
        val getRecommendedUserReq = KxdMoneyThief.GetRecommendedUserReq()
        getRecommendedUserReq.pageSize = pageSize
        protoReq.getRecommendedUserReq = getRecommendedUserReq
        protoReq.version = 83007
        instance.enqueue(
            protoReq,
            83008
        ) { o: Any? ->
            val protoResp: KxdMoneyThief.KxdMoneyThiefProto =
                o as KxdMoneyThief.KxdMoneyThiefProto
            val errorCode = protoResp.header?.result?.code
            if (null == errorCode || errorCode != 0) {
                logger.error("getRecommendedUserReq error $errorCode")
            } else {
                val getRecommendedUserRes = protoResp.getRecommendedUserRes
                logger.info("getRecommendedUserReq resp")
                // A null candidates list gives the receiver null; a score of 1 maps to AVAILABLE
                // and any other score to UNAVAILABLE.
                receiver?.onProto(
                    getRecommendedUserRes.candidates?.map {
                        StealCandidate(
                            it.uid,
                            if (it.score == 1) EStealStatus.AVAILABLE else EStealStatus.UNAVAILABLE,
                            it.desc
                        )
                    }
                )
            }
        }
    }
    /**
     * Uses the same candidate conversion as getRecommendedUser, but sends no page size.
     */
    fun getDailyRecommendedUser(receiver: ProtoReceiver<List<StealCandidate>?>?) {
        logger.info("getDailyRecommendedUserReq")
        val protoReq = KxdMoneyThief.KxdMoneyThiefProto()
        protoReq.getDailyRecommendedUserReq = KxdMoneyThief.GetDailyRecommendedUserReq()
        protoReq.version = 83013
        instance.enqueue(
            protoReq,
            83014
        ) { o: Any? ->
            val protoResp: KxdMoneyThief.KxdMoneyThiefProto =
                o as KxdMoneyThief.KxdMoneyThiefProto
            val errorCode = protoResp.header?.result?.code
            if (null == errorCode || errorCode != 0) {
                logger.error("getDailyRecommendedUserReq error $errorCode")
            } else {
                val getDailyRecommendedUserRes = protoResp.getDailyRecommendedUserRes
                logger.info("getDailyRecommendedUserReq resp")
                receiver?.onProto(
                    getDailyRecommendedUserRes.candidates?.map {
                        StealCandidate(
                            it.uid,
                            if (it.score == 1) EStealStatus.AVAILABLE else EStealStatus.UNAVAILABLE,
                            it.desc
                        )
                    }
                )
            }
        }
    }

    fun inviteFriend(uid: Long, receiver: ProtoReceiver<Int>?) {
        logger.info("inviteFriendReq")
        val protoReq = KxdMoneyThief.KxdMoneyThiefProto()
        val inviteFriendReq = KxdMoneyThief.InviteFriendReq()
        inviteFriendReq.uid = uid
        protoReq.inviteFriendReq = inviteFriendReq
        protoReq.version = 83009
        instance.enqueue(
            protoReq,
            83010
        ) { o: Any? ->
            val protoResp: KxdMoneyThief.KxdMoneyThiefProto =
                o as KxdMoneyThief.KxdMoneyThiefProto
            val errorCode = protoResp.header?.result?.code
            if (null == errorCode || errorCode != 0) {
                logger.error("inviteFriendReq error $errorCode")
            } else {
                val inviteFriendRes = protoResp.inviteFriendRes
                logger.info("inviteFriendReq resp")
                // Only code 0 reaches this line, so the receiver always gets 0.
                receiver?.onProto(errorCode)
            }
        }
    }

    /**
     * The result maps each uid to its count; a null uidAndMoneys list gives the receiver null.
     */
    fun getTodayStealMoney(uidList: List<Long>, receiver: ProtoReceiver<Map<Long, Int>?>?) {
        logger.info("getTodayStealMoneyReq")
        val protoReq = KxdMoneyThief.KxdMoneyThiefProto()
        val getTodayStealMoneyReq = KxdMoneyThief.GetTodayStealMoneyReq()
        getTodayStealMoneyReq.uids = uidList.toLongArray()
        protoReq.getTodayStealMoneyReq = getTodayStealMoneyReq
        protoReq.version = 83017
        instance.enqueue(
            protoReq,
            83018
        ) { o: Any? ->
            val protoResp: KxdMoneyThief.KxdMoneyThiefProto =
                o as KxdMoneyThief.KxdMoneyThiefProto
            val errorCode = protoResp.header?.result?.code
            if (null == errorCode || errorCode != 0) {
                logger.error("getTodayStealMoneyReq error $errorCode")
            } else {
                val getTodayStealMoneyRes = protoResp.getTodayStealMoneyRes
                logger.info("getTodayStealMoneyReq resp")
                // If a uid appears twice in the reply, associate keeps the later count.
                receiver?.onProto(
                    getTodayStealMoneyRes.uidAndMoneys?.associate { it.uid to it.count }
                )
            }
        }
    }

    /**
     * Has no receiver; a successful reply is pushed to the IRevengeData implementation instead.
     */
    fun getRevengePerson(offset: Int, limit: Int) {
        logger.info("getRevengePersonReq")
        val protoReq = KxdMoneyThief.KxdMoneyThiefProto()
        val getRevengeListReq = KxdMoneyThief.GetRevengeListReq()
        getRevengeListReq.offset = offset
        getRevengeListReq.limit = limit
        protoReq.getRevengeListReq = getRevengeListReq
        protoReq.version = 83011
        instance.enqueue(
            protoReq,
            83012
        ) { o: Any? ->
            val protoResp: KxdMoneyThief.KxdMoneyThiefProto =
                o as KxdMoneyThief.KxdMoneyThiefProto
            val code = protoResp.header?.result?.code
            logger.info("getRevengePersonReq back, code:$code")
            // Any nonzero or missing code only logs; a null response or null revenges list also
            // skips the callback, while an empty list still delivers an empty ArrayList.
            if (code == 0) {
                protoResp.getRevengeListRes?.let {
                    it.revenges?.let {
                        // Each revenge entry is copied into a new RevengeEntity through fillFrom,
                        // preserving the server order.
                        val list = mutableListOf<RevengeEntity>()
                        it.forEach {
                            val re = RevengeEntity()
                            re.fillFrom(it)
                            list.add(re)
                        }
                        (Transfer.getImpl(IRevengeData::class.java)).onGetRevengePersonList(ArrayList(list))
                    }
                }
            }
        }
    }

    /**
     * Reached only through dispatchProto for version 83301.
     */
    private fun onStealMoneyNotify2(protoResp: KxdMoneyThief.KxdMoneyThiefProto) {
        val stealMoneyNotify = protoResp.stealMoneyNotify
        val data: StealMoneyNotifyData? = stealMoneyNotify?.toStealMoneyNotifyData()
        logger.info("[onStealMoneyNotify] data: $data")
        // A null notify body, or a null converted value, skips the dispatcher; only non-null data
        // is passed on.
        data?.run {
            Transfer.getDispatcher(IStealMoneyNotify::class.java).onStealMoneyNotify(this)
        }
    }
}
