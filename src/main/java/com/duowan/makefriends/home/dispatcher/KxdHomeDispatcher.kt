/*
 * Sends the home-page requests of the KxdHome protocol and delivers their replies. Each send
 * method builds a request, wraps it in a KxdHomeProto with a request uri, and enqueues it through
 * the shared `instance` with the uri of the expected reply and a handler. The handler reads the
 * result code from the reply header and passes the payload to a callback or to another module. The
 * frame request starts a page-load measurement in HomeStatis, and the template requests store
 * their sequence id in lastSeqId so that only the newest one ends that measurement.
 */
package com.duowan.makefriends.home.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdHome
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.newuser.INewUser
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.home.api.IHomeComponentData
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoReceiver
import net.lannovo.annotation.LannoVoClass

/**
 * The context literal reads the sequence id from the proto header, which matches the Long context
 * type of BaseLannoVo; send methods later read it back through `instance.seqContext`.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class KxdHomeDispatcher : BaseLannoVo<KxdHome.KxdHomeProto, Long>() {
    private val logger = SLoggerFactory.getLogger("KxdHomeDispatcher")

    /**
     * Holds the sequence id of the most recently enqueued template request: game list, banner,
     * label, news or new-and-hot. It starts at 0 and each of those sends overwrites it.
     * finishPageLoadIfCurrent compares replies against it, so only the reply to the latest such
     * request ends the page-load measurement.
     */
    private var lastSeqId: Long = 0L

    /**
     * Server-pushed protos go to onKxdHomeProto, which does nothing unless a subclass overrides
     * it.
     */
    override fun onNotificationData(proto: KxdHome.KxdHomeProto) {
        onKxdHomeProto(proto)
    }

    /**
     * The base class calls this hook on a proto, and it routes through the overridable
     * appendHeader, so a subclass can change how headers are built.
     */
    override fun onProtoPreProcess(proto: KxdHome.KxdHomeProto) {
        appendHeader(proto)
    }

    /**
     * 添加协议头
     */
    protected open fun appendHeader(proto: KxdHome.KxdHomeProto) {
        // Any header already on the proto is replaced with a new one before IProtoHeaderAppender
        // fills it in for this dispatcher.
        proto.header = XhCommon.WerwolfPHeader()
        Transfer.getImpl(IProtoHeaderAppender::class.java)
            .applyWerewolfHeader(proto.header, instance)
    }

    override fun getOwnAppId(): Int = SvcApp.KxdHomeAppId.getAppid()

    /**
     * The default is an empty body, so notifications are dropped unless a subclass overrides this.
     */
    protected open fun onKxdHomeProto(proto: KxdHome.KxdHomeProto) {}

    /**
     * Sends request uri 79001 and waits for reply uri 79002. This is the only send that starts the
     * home-page load measurement and the only one that ends it with a failure code. It does not
     * update lastSeqId.
     */
    fun sendPTemplateFrameReq(busiId: Long) {
        logger.info("sendPTemplateFrameReq")
        val req = KxdHome.PTemplateFrameReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        req.busiId = busiId
        reqWrapper.pTemplateFrameReq = req
        reqWrapper.uri = 79001
        instance.enqueue(
            reqWrapper,
            79002
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            if (resultCode == 0) {
                // A success code is expected to come with a frame body, and `!!` throws if that
                // body is missing.
                onPTemplateFrameRes(it.pTemplateFrameRes!!)
            } else {
                // A non-zero result ends the load measurement with -1 instead of leaving it open.
                HomeStatis.getInstance(AppContext.applicationContext)
                    .homeReport.finishHomePageLoad(-1)
            }
        }
        // The measurement begins once the request has been handed to enqueue.
        HomeStatis.getInstance(AppContext.applicationContext)
            .homeReport.beginHomePageLoad()
    }

    private fun onPTemplateFrameRes(res: KxdHome.PTemplateFrameRes) {
        // Passes the frame info and the template array, viewed as a list, to IHomeComponentData.
        logger.info("onSendPTemplateFrameRes size: %d", res.template.size)
        Transfer.getImpl(IHomeComponentData::class.java)
            .onSendPTemplateFrameRes(res.frameInfo, res.template.asList())
    }

    /**
     * Sends uri 79003 and expects 79004. On a non-zero result the callback is never invoked, so
     * callers get no failure signal.
     */
    fun sendPGameListTemplateReq(
        templateId: Int,
        busiId: String,
        pageNow: Int,
        pageSize: Int,
        callback: ProtoReceiver<List<KxdHome.KxdHomeGameInfo>?>?
    ) {
        logger.info(
            "sendPGameListTemplateReq templateId: %s, busiId: %s, pageNow: %d, pageSize: %d",
            templateId, busiId, pageNow, pageSize
        )
        val req = KxdHome.PGameListTemplateReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        // The four paging and template fields go into a shared template header instead of onto the
        // request itself.
        req.templateHeader = buildTemplateHeader(templateId, busiId, pageNow, pageSize)
        reqWrapper.pGameListTemplateReq = req
        reqWrapper.uri = 79003
        instance.enqueue(
            reqWrapper,
            79004
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            if (resultCode == 0) {
                // The load check runs before the callback. It ends the measurement only when this
                // reply carries the sequence id in lastSeqId.
                finishPageLoadIfCurrent(it.header)
                // The callback can receive null when the reply has no body or no game list.
                callback?.onProto(it.pGameListTemplateRes?.gameInfos?.toList())
            }
        }
        // seqContext is read right after enqueue so that it holds this request's sequence id. The
        // cast requires a Long there.
        lastSeqId = (instance.seqContext as Long)
    }

    /**
     * Sends uri 79007 and expects 79008. It records lastSeqId and ends the load the same way as
     * the game-list template request.
     */
    fun sendPBannerTemplateReq(
        templateId: Int,
        busiId: String,
        pageNow: Int,
        pageSize: Int,
        callback: ProtoReceiver<List<KxdHome.KxdHomeBanner>?>?
    ) {
        logger.info(
            "sendPBannerTemplateReq templateId: %s, busiId: %s, pageNow: %d, pageSize: %d",
            templateId, busiId, pageNow, pageSize
        )
        val req = KxdHome.PBannerTemplateReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        req.templateHeader = buildTemplateHeader(templateId, busiId, pageNow, pageSize)
        reqWrapper.pBannerTemplateReq = req
        reqWrapper.uri = 79007
        instance.enqueue(
            reqWrapper,
            79008
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            if (resultCode == 0) {
                finishPageLoadIfCurrent(it.header)
                callback?.onProto(it.pBannerTemplateRes?.banners?.asList())
            }
        }
        lastSeqId = (instance.seqContext as Long)
    }

    /**
     * Sends uri 79009 and expects 79010. It uses the same template-header, sequence-tracking and
     * callback flow as the other template requests.
     */
    fun sendPLabelTemplateReq(
        templateId: Int,
        busiId: String,
        pageNow: Int,
        pageSize: Int,
        callback: ProtoReceiver<List<KxdHome.KxdHomeLabel>?>?
    ) {
        logger.info(
            "sendPLabelTemplateReq templateId: %s, busiId: %s, pageNow: %d, pageSize: %d",
            templateId, busiId, pageNow, pageSize
        )
        val req = KxdHome.PLabelTemplateReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        req.templateHeader = buildTemplateHeader(templateId, busiId, pageNow, pageSize)
        reqWrapper.pLabelTemplateReq = req
        reqWrapper.uri = 79009
        instance.enqueue(
            reqWrapper,
            79010
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            if (resultCode == 0) {
                finishPageLoadIfCurrent(it.header)
                callback?.onProto(it.pLabelTemplateRes?.labels?.asList())
            }
        }
        lastSeqId = (instance.seqContext as Long)
    }

    /**
     * Sends uri 79011 and expects 79012. It has no template header and leaves lastSeqId and the
     * load statistics untouched. The callback receives the whole reply body, which may be null.
     */
    fun sendPSecondaryRankReq(
        pageNow: Int,
        pageSize: Int,
        panetratePamam: String,
        callback: ProtoReceiver<KxdHome.PSecondaryRankRes>?
    ) {
        logger.info("sendPSecondaryRankReq pageNow: %d, pageSize: %d", pageNow, pageSize)
        val req = KxdHome.PSecondaryRankReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        req.pageNow = pageNow
        req.pageSize = pageSize
        req.setPanetratePamam(panetratePamam)
        reqWrapper.pSecondaryRankReq = req
        reqWrapper.uri = 79011
        instance.enqueue(
            reqWrapper,
            79012
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            if (resultCode == 0) {
                callback?.onProto(it.pSecondaryRankRes)
            }
        }
    }

    /**
     * Sends uri 79013 and expects 79014. Like the secondary rank request, it skips sequence
     * tracking and passes the whole label-rank reply to the callback.
     */
    fun sendPSecondaryLabelRankReq(
        pageNow: Int,
        pageSize: Int,
        lableId: String,
        callback: ProtoReceiver<KxdHome.PSecondaryLabelRankRes>?
    ) {
        logger.info(
            "sendPSecondaryLabelRankReq pageNow: %d, pageSize: %d, lableId: %s",
            pageNow, pageSize, lableId
        )
        val req = KxdHome.PSecondaryLabelRankReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        req.setLableId(lableId)
        req.pageNow = pageNow
        req.pageSize = pageSize
        reqWrapper.pSecondaryLabelRankReq = req
        reqWrapper.uri = 79013
        instance.enqueue(
            reqWrapper,
            79014
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            if (resultCode == 0) {
                callback?.onProto(it.pSecondaryLabelRankRes)
            }
        }
    }

    /**
     * Sends uri 79019 and expects 79020. The news array is handed over as a list, or as null when
     * it is missing.
     */
    fun sendPNewsTemplateReq(
        templateId: Int,
        busiId: String,
        pageNow: Int,
        pageSize: Int,
        callback: ProtoReceiver<List<KxdHome.KxdHomeNews>?>?
    ) {
        logger.info(
            "sendPNewsTemplateReq templateId: %s, busiId: %s, pageNow: %d, pageSize: %d",
            templateId, busiId, pageNow, pageSize
        )
        val req = KxdHome.PNewsTemplateReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        req.templateHeader = buildTemplateHeader(templateId, busiId, pageNow, pageSize)
        reqWrapper.pNewsTemplateReq = req
        reqWrapper.uri = 79019
        instance.enqueue(
            reqWrapper,
            79020
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            if (resultCode == 0) {
                finishPageLoadIfCurrent(it.header)
                callback?.onProto(it.pNewsTemplateRes?.news?.asList())
            }
        }
        lastSeqId = (instance.seqContext as Long)
    }


    /**
     * Sends uri 79021 and expects 79022. It takes part in lastSeqId tracking like the other
     * template requests.
     */
    fun sendPNewAndHotGameListTemplateReq(
        templateId: Int,
        busiId: String,
        pageNow: Int,
        pageSize: Int,
        callback: ProtoReceiver<List<KxdHome.KxdHomeNewAndHotGameList>?>?
    ) {
        logger.info(
            "sendPNewsTemplateReq templateId: %s, busiId: %s, pageNow: %d, pageSize: %d",
            templateId, busiId, pageNow, pageSize
        )
        val req = KxdHome.PNewAndHotGameListTemplateReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        req.templateHeader = buildTemplateHeader(templateId, busiId, pageNow, pageSize)
        reqWrapper.pNewAndHotGameListTemplateReq = req
        reqWrapper.uri = 79021
        instance.enqueue(
            reqWrapper,
            79022
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            if (resultCode == 0) {
                finishPageLoadIfCurrent(it.header)
                callback?.onProto(it.pNewAndHotGameListTemplateRes?.gameLists?.toList())
            }
        }
        lastSeqId = (instance.seqContext as Long)
    }

    /**
     * Copies the four values into a new header unchanged; no range checks are done on page numbers
     * or sizes.
     */
    private fun buildTemplateHeader(
        templateId: Int,
        busiId: String,
        pageNow: Int,
        pageSize: Int
    ): KxdHome.KxdHomeTemplateHeader {
        val header = KxdHome.KxdHomeTemplateHeader()
        header.templateId = templateId
        header.busiId = busiId
        header.pageNow = pageNow
        header.pageSize = pageSize
        return header
    }

    /**
     * Sends uri 79023 and expects 79024. It logs the result code and the number of game ids,
     * counting 0 when the body is missing, before any callback.
     */
    fun sendPGameListRecentReq(pageNow: Int, callback: ProtoReceiver<List<String>?>?) {
        logger.info("sendPGameListRecentReq")
        val req = KxdHome.PGameListRecentReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        req.pageNow = pageNow
        reqWrapper.pGameListRecentReq = req
        reqWrapper.uri = 79023
        instance.enqueue(
            reqWrapper,
            79024
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            logger.info(
                "sendPGameListRecentReq result: %s, data: %d",
                resultCode, if (it.pGameListRecentRes != null) FP.size(it.pGameListRecentRes.gameIds) else 0
            )
            if (resultCode == 0) {
                callback?.onProto(it.pGameListRecentRes?.gameIds?.asList())
            }
        }
    }

    /**
     * Sends uri 79025 and expects 79026. It logs and delivers the reply the same way as the
     * recent-games request.
     */
    fun sendPGameListMostReq(pageNow: Int, callback: ProtoReceiver<List<String>?>?) {
        logger.info("sendPGameListMostReq")
        val req = KxdHome.PGameListMostReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        req.pageNow = pageNow
        reqWrapper.pGameListMostReq = req
        reqWrapper.uri = 79025
        instance.enqueue(
            reqWrapper,
            79026
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            logger.info(
                "sendPGameListMostReq result: %s, data: %d",
                resultCode, if (it.pGameListMostRes != null) FP.size(it.pGameListMostRes.gameIds) else 0
            )
            if (resultCode == 0) {
                callback?.onProto(it.pGameListMostRes?.gameIds?.asList())
            }
        }
    }


    /**
     * Sends an empty label request with uri 79027 and expects 79028. The callback receives all
     * labels as a list, or null if the body is missing.
     */
    fun sendPLabelAllReq(callback: ProtoReceiver<List<KxdHome.KxdHomeLabel>?>) {
        logger.info("sendPLabelAllReq")
        val req = KxdHome.PLabelAllReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        reqWrapper.pLabelAllReq = req
        reqWrapper.uri = 79027
        instance.enqueue(
            reqWrapper,
            79028
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java)
                    .getResultCode(it.header)
            logger.info(
                "sendPLabelAllReq result: %s, data: %d",
                resultCode, if (it.pLabelAllRes != null) FP.size(it.pLabelAllRes.labels) else 0
            )
            if (resultCode == 0) {
                callback?.onProto(it.pLabelAllRes?.labels?.asList())
            }
        }
    }

    /**
     * Example: game-list request A is enqueued with seqid 5, then banner request B with seqid 6,
     * so lastSeqId is 6. A's reply (5) changes nothing, and B's reply (6) reports
     * finishHomePageLoad(0). Replies arriving out of order therefore end the load only when the
     * newest request is answered.
     */
    private fun finishPageLoadIfCurrent(header: XhCommon.WerwolfPHeader) {
        val enqueueSeqId = header.seqid
        if (enqueueSeqId == lastSeqId) {
            HomeStatis.getInstance(AppContext.applicationContext)
                .homeReport.finishHomePageLoad(0)
        }
    }


    /**
     * Sends uri 79029 and expects 79030. On success the reply body, possibly null, goes to
     * INewUser; on failure nothing is called.
     */
    fun sendGetNewUserGameInfoReq() {
        logger.info("sendGetNewUserGameInfoReq")
        val req = KxdHome.PNewUserABGameListReq()
        val reqWrapper = KxdHome.KxdHomeProto()
        reqWrapper.pNewUserABGameListReq = req
        reqWrapper.uri = 79029
        instance.enqueue(
            reqWrapper,
            79030
        ) {
            val resultCode =
                Transfer.getImpl(IProtoHeaderAppender::class.java)
                    .getResultCode(it.header)
            if (resultCode == 0) {
                Transfer.getImpl(INewUser::class.java).onGerNewUserGameInfo(it.pNewUserABGameListRes)
            } else {
                // 异常结果，直接跳首页，其实就是不用管
            }
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the implementation that LannoVoBuilder
         * generates from this abstract class is built once on first access. It uses the shared
         * BaseLannoVo.sender and is cast back to KxdHomeDispatcher.
         */
        private val instanceLazy = lazy {
            LannoVoBuilder.newBuilder(
                KxdHomeDispatcher::class.java,
                BaseLannoVo.sender
            ).build() as KxdHomeDispatcher
        }

        /**
         * JvmStatic gives Java callers a static getter, and every send method enqueues through
         * this same instance.
         */
        @JvmStatic
        val instance: KxdHomeDispatcher by instanceLazy
    }

}
