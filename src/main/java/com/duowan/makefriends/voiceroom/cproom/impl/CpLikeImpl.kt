/*
 * Forwards like-related requests to the PKxdCpRoomLannoVo singleton and relays each asynchronous
 * reply to the matching ILikeCallback listener obtained through Transfer.getDispatcher. Incoming
 * like notifications take the same route to listeners, with no request before them. The class
 * keeps no state of its own beyond its logger, so calls may come in any order and overlap freely.
 * Replies are handed to listeners exactly as received, and no filtering or caching happens here.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.voiceroom.cproom.api.ICPLikeApi
import com.duowan.makefriends.voiceroom.cproom.callback.ILikeCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.PKxdCpRoomLannoVo
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.LikeNotifyBean
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [ICPLikeApi::class, ILikeNotifyReciever::class])
class CpLikeImpl : ICPLikeApi, ILikeNotifyReciever {

    private val logger = SLoggerFactory.getLogger("CpLikeImpl")

    override fun onCreate() {
        logger.info("onCreate")
    }

    override fun likeReq(uid: Long) {
        logger.info("likeReq uid: $uid")
        // The reply value is passed on together with the uid captured from this call, so a
        // listener can tell which target a reply belongs to even when several likes are pending.
        PKxdCpRoomLannoVo.INSTANCE.sendLikeReq(uid) {
            Transfer.getDispatcher(ILikeCallback.ILikeOneCallback::class.java).onLikeOne(it, uid)
            logger.info("likeReq uid: $uid, result: $it")
        }
    }

    override fun getLikeStatusReq(uids: List<Long>) {
        logger.info("getLikeStatusReq uid: $uids")
        // The uid list itself is not passed to listeners; only the result and liked values from
        // the reply are, and the list appears just in the log.
        PKxdCpRoomLannoVo.INSTANCE.sendGetLikeStatusReq(uids) { result, liked ->
            Transfer.getDispatcher(ILikeCallback.ILikeStatusCallback::class.java).onLikeStatus(result, liked)
            logger.info("getLikeStatusReq uid: $uids, result: $result, liked: $liked")
        }
    }

    override fun getLikeCountReq(uids: List<Long>) {
        logger.info("getLikeCountReq uids: $uids")
        // The count map from the reply goes to listeners unchanged; callers that need per-uid
        // counts must look them up in it.
        PKxdCpRoomLannoVo.INSTANCE.sendGetLikeCountReq(uids) { result, likeCountMap ->
            Transfer.getDispatcher(ILikeCallback.ILikeCountCallback::class.java).onLikeCount(result, likeCountMap)
            logger.info("getLikeCountReq uids: $uids, result: $result, likeCountMap: $likeCountMap")
        }
    }

    /**
     * Unlike the request methods, this is driven by the server: it only unpacks fromUid and toUid
     * and broadcasts them.
     */
    override fun onLikeReceive(likeNotifyBean: LikeNotifyBean) {
        logger.info("onLikeReceive fromUid: ${likeNotifyBean.fromUid}, toUid: ${likeNotifyBean.toUid}")
        Transfer.getDispatcher(ILikeCallback.ILikeNotifyCallback::class.java).onLikeNotify(likeNotifyBean.fromUid, likeNotifyBean.toUid)
    }

    override fun getLikeMeListReq() {
        logger.info("getLikeMeListReq")
        // The request takes no uid list, so it is not tied to any particular set of users passed
        // in by the caller.
        PKxdCpRoomLannoVo.INSTANCE.sendGetLikeMeListReq { reuslt, likeMeList ->
            logger.info("getLikeMeListReq, result: $reuslt, likeMeList: $likeMeList")
            Transfer.getDispatcher(ILikeCallback.ILikeMeListCallback::class.java).onLikeMeList(reuslt, likeMeList)
        }
    }

    override fun getLikeCountAndRankingReq(uids: List<Long>) {
        logger.info("getLikeCountAndRankingReq, uids: $uids")
        // Here the reply is logged before dispatch, so the log entry exists even if a listener
        // throws.
        PKxdCpRoomLannoVo.INSTANCE.sendGetLikeCountAndRankingReq(uids) { result, likeCountAndRankMap ->
            logger.info("getLikeCountAndRankingReq result: $result, likeCountAndRankMap: $likeCountAndRankMap")
            Transfer.getDispatcher(ILikeCallback.IGetLikeCountAndRankCallback::class.java).onLikeCountAndRank(result, likeCountAndRankMap)
        }
    }
}
