/*
 * Sends keyword room searches over a proto queue and passes incoming notifications to a hook that
 * subclasses can override. A shared instance, built lazily, does the enqueueing, and
 * onProtoPreProcess gives each message a new header before it is sent. sendRoomSearchByKeyWordReq
 * puts the keyword and paging values under uri 87001, registers its reply handler with 87002, and
 * converts each search result into RoomSearchData for the caller.
 */
package com.duowan.makefriends.home.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdSearch
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.home.data.RoomSearchData
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * The annotation uses the same literals as the room-home dispatcher: the uri field and the header
 * sequence id.
 */
@LannoVoClass(uriLiteral = "uri", protoContextLiteral = "header.getSeqid()")
abstract class KxdSearchLannoVo : BaseLannoVo<KxdSearch.KxdSearchProto, Long>() {
    private val logger: SLogger = SLoggerFactory.getLogger("KxdSearchLannoVo")

    private val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    /**
     * Every outgoing message on this queue must be a KxdSearchProto, or the call throws.
     */
    override fun onProtoPreProcess(msg: KxdSearch.KxdSearchProto) {
        attachHeader(msg)
    }

    override fun getOwnAppId(): Int {
        // Identifies this queue by the search app id from SvcApp.
        return SvcApp.KxdSearchAppId.getAppid()
    }

    protected open fun attachHeader(proto: KxdSearch.KxdSearchProto) {
        // Any header already on the proto is overwritten; the appender receives the shared
        // instance rather than this object.
        proto.header = XhCommon.WerwolfPHeader()
        headerAppender.applyWerewolfHeader(proto.header, instance)
    }

    companion object {
        /**
         * The abstract class is made concrete by LannoVoBuilder, and this happens once, on
         * first access.
         */
        val instance: KxdSearchLannoVo by lazy {
            LannoVoBuilder.newBuilder(KxdSearchLannoVo::class.java, BaseLannoVo.sender).build() as KxdSearchLannoVo
        }
    }

    fun sendRoomSearchByKeyWordReq(keyWord: String, pagesize: Int, pageIndex: Int, callback: (List<RoomSearchData>) -> Unit) {
        logger.info("sendRoomSearchByKeyWordReq")
        val req = KxdSearch.PRoomSearchByKeyWordReq().apply {
            setKeyword(keyWord)
            setPageSize(pagesize)
            // Paging values are passed through unchecked, so zero or negative sizes and indexes
            // are sent as given.
            setPageIndex(pageIndex)
        }
        val proto = KxdSearch.KxdSearchProto().apply {
            uri = 87001
            searchReq = req
        }

        instance.enqueue<KxdSearch.KxdSearchProto>(proto, 87002) {
            // Only result code 0 reaches callback; every other code is only logged.
            when (it.header.result.code) {
                0 -> {
                    // searchRes and results are read without null checks, unlike the reply
                    // handling in the room-home dispatcher.
                    val searchResult = it.searchRes.results
                    logger.info("sendRoomSearchByKeyWordReq rsp $searchResult")
                    val rooms = mutableListOf<RoomSearchData>()
                    // Results are converted one by one in the order received, and an empty result
                    // set still calls back with an empty list.
                    for (room in searchResult) {
                        rooms.add(RoomSearchData.fromSearchResult(room))
                    }

                    callback.invoke(rooms)
                }
                else -> logger.error("sendRoomSearchByKeyWordReq error ${it.header.result.code}")
            }
        }
    }

    protected open fun handleNotification(proto: KxdSearch.KxdSearchProto) {

    }

    /**
     * Incoming notifications are forwarded to handleNotification, which does nothing unless a
     * subclass overrides it.
     */
    override fun onNotificationData(msg: KxdSearch.KxdSearchProto) {
        handleNotification(msg)
    }

}
