/*
 * Keeps a per-user cache of CP card data (tag and score, like count and ranking, like status) and
 * serves it to callers of getCardInfo. Entries updated in the last 10 seconds are returned
 * directly. For the other uids two server requests are sent, and each reply is merged into the
 * cache. The combined result goes out through ICardInfoFetchCallback only once both replies have
 * been merged for every uid in the batch. Like, rank, tag and marriage notifications patch
 * existing entries and fire ICardInfoCacheChangeCallback when a value changes, and leaving the
 * room clears the whole cache.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.common.provider.cp.callback.ICpStatusCallback
import com.duowan.makefriends.common.provider.cp.data.CpNotifyBean
import com.duowan.makefriends.common.provider.cp.data.ECpAction
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.voiceroom.cproom.callback.ICardInfoCallback
import com.duowan.makefriends.voiceroom.cproom.callback.ICpTagAndScoreCallback
import com.duowan.makefriends.voiceroom.cproom.callback.ILikeCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.PKxdCpRoomLannoVo
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.LikeCountAndRankingBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.RankItemBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.TagAndScoreBean
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomLifecycleCallback
import com.silencedut.hub_annotation.HubInject

@HubInject(
    api = [ICardInfoRepertoryApi::class]
)
/**
 * Implements the callback interfaces so that, after the subscription in onCreate, reply and
 * notification events reach the update methods below; all of them read and write the same map.
 */
class CardInfoRepertory : ICpStatusCallback.ICpNotfyCallback, ICpTagAndScoreCallback.IGetTagAndScoreCallback,
    ILikeCallback.IGetLikeCountAndRankCallback, ILikeCallback.ILikeNotifyCallback,
    ILikeCallback.ILikeOneCallback, ILikeCallback.ILikeRankTop3ChangeNotifyCallback, ILikeCallback.ILikeStatusCallback,
    ICardInfoRepertoryApi, GameRoomCallbacks.RoomUserLeaveStatusChangeCallback, RoomLifecycleCallback.ExitRoomCallback {

    private val TAG: String = "CardInfoRepertory"
    private val logger: SLogger = SLoggerFactory.getLogger(TAG)
    //初始容量200
    private val mCardInfoCache: Lazy<LinkedHashMap<Long,CpCardInfo>> = lazy { LinkedHashMap<Long, CpCardInfo>(200) }

    override fun onCreate() {
        logger.info("onCreate")
        // Without this subscription none of the callback overrides in this class receive events.
        Transfer.subscribe(this)
    }

    override fun onExitRoom(destroyUi: Boolean) {
        logger.info("onExitRoom")
        // Empties the cache, so the next getCardInfo requests every uid again.
        mCardInfoCache2.clear()
    }

    /**
     * Returns only the fresh entries synchronously; stale or missing uids arrive later through
     * onCardInfoFetch. Example: uids [1, 2] with uid 1 fetched 3 s ago gives cache {1},
     * unCacheUids [2], and a request for uid 2 only. When every uid is fresh, the dispatch happens
     * inside this call, before the map is returned.
     */
    override fun getCardInfo(context: Int, uids: List<Long>): Map<Long, CpCardInfo> {
        logger.info("getCardInfo uid: $uids")
        //缓存数据10s之后会和后台同步的，所以有缓存直接显示缓存
        val cache = getFreshCache(uids)
        //无效缓存的用户Id
        val unCacheUids = uids.filter { cache[it] == null }
        logger.info("getCardInfo cache: $cache, unCacheUids: $unCacheUids")
        sendReqCardInfo(context, unCacheUids, cache)
        return cache
    }

    /**
     * Both requests share the local failed flag, so whichever reply fails first makes the other
     * reply drop its result after merging. Example: for uid 2 the tag reply arrives first and
     * creates an entry with reqCount 1, so notifyDataFetch returns early; the like reply raises
     * reqCount to 2, and notifyDataFetch sends uid 2 together with the fresh cache entries.
     */
    private fun sendReqCardInfo(context: Int, uids: List<Long>, cache: MutableMap<Long, CpCardInfo>) {
        logger.info("sendReqCardInfo")
        // An empty list, whether passed in or left over because every uid was fresh, is answered
        // at once with the cache map alone.
        if (uids.isEmpty()) {
            logger.info("sendReqCardInfo notify cache data")
            //数据都是有效的，直接就从缓存
            Transfer.getDispatcher(ICardInfoCallback.ICardInfoFetchCallback::class.java).onCardInfoFetch(context, cache)
            return
        }
        var failed = false
        //获取标签和分数
        PKxdCpRoomLannoVo.INSTANCE.sendGetTagAndScoreReq(uids) { code, tagAndScore ->
            if (code != 0) {
                // A failed reply clears reqCount for this batch, so the check in notifyDataFetch
                // does not pass for it.
                failed = true
                resetReqCount(uids)
                return@sendGetTagAndScoreReq
            }
            // The merge writes into the shared cache even when the other request has already
            // failed; only the dispatch is skipped.
            val resData = mergeTagAndScores(uids, tagAndScore)
            if (failed) {
                resetReqCount(uids)
                return@sendGetTagAndScoreReq
            }
            // Adds the fresh entries from getCardInfo, so the listener receives the whole
            // requested set and not just the refetched uids.
            resData.putAll(cache)
            logger.info("sendReqCardInfo, getTagAndScore resData: $resData")
            notifyDataFetch(context, uids, resData)
        }

        //获取点赞相关数据
        PKxdCpRoomLannoVo.INSTANCE.sendGetLikeCountAndRankingReq(uids) { code, likeCountAndRanks ->
            if (code != 0) {
                failed = true
                resetReqCount(uids)
                return@sendGetLikeCountAndRankingReq
            }
            val resData = mergeLikeCountAndRanks(uids, likeCountAndRanks)
            if (failed) {
                resetReqCount(uids)
                return@sendGetLikeCountAndRankingReq
            }
            resData.putAll(cache)
            logger.info("sendReqCardInfo, getLikeCountAndRanking resData: $resData")
            notifyDataFetch(context, uids, resData)
        }
    }


    /**
     * Lets only the second reply of a batch dispatch. It returns if any uid has no entry or a
     * reqCount below 2. Otherwise it zeroes reqCount, so a later batch for the same uids counts
     * from zero again.
     */
    private fun notifyDataFetch(context: Int, uids: List<Long>, resData: MutableMap<Long, CpCardInfo>) {
        //两个接口数据都返回才会进行传数据回去
        uids.forEach {
            val cpCardInfo = mCardInfoCache2[it]
            if (cpCardInfo == null || cpCardInfo.reqCount < 2) {
                // Because forEach is inline, this return leaves notifyDataFetch itself, not just
                // the lambda.
                return
            }
        }
        //都是有效数据，直接就返回数据
        uids.forEach {
            mCardInfoCache2[it]?.reqCount = 0
        }
        logger.info("notifyDataFetch notify net data")
        Transfer.getDispatcher(ICardInfoCallback.ICardInfoFetchCallback::class.java).onCardInfoFetch(context, resData)

    }

    /**
     * 有效的缓存数据
     */
    private fun isCacheFresh(time: Long): Boolean {
        // Example: a reqTime 9,000 ms ago gives true; one exactly 10,000 ms ago gives false.
        return System.currentTimeMillis() - time < 10000
    }

    /**
     * 当数据在10秒内的，那么数据是有效的数据
     */
    private fun getFreshCache(uids: List<Long>): MutableMap<Long, CpCardInfo> {
        val res = mutableMapOf<Long, CpCardInfo>()
        uids.forEach {
            val cache = mCardInfoCache2[it]
            //根据更新的时间来判断缓存数据是否有效的
            if (cache != null && isCacheFresh(cache.reqTime)) {
                res[it] = cache
            }
        }
        return res
    }

    //获取标签和分数缓存数据
    fun mergeTagAndScores(uids: List<Long>, tagAndScores: Map<Long, TagAndScoreBean>): MutableMap<Long, CpCardInfo> {
        val res = mutableMapOf<Long, CpCardInfo>()
        uids.forEach {
            var cpCardInfo = mCardInfoCache2[it]
            var tagAndScore = tagAndScores[it]
            // Uids missing from the reply get score 0.0 and no tags, so every requested uid still
            // advances its reqCount.
            if (tagAndScore == null) {
                tagAndScore = TagAndScoreBean(0.0, arrayListOf())
            }
            if (cpCardInfo == null) {
                cpCardInfo = CpCardInfo(
                    uid = it,
                    tagAndScoreBean = tagAndScore,
                    likeCountAndRankingBean = LikeCountAndRankingBean(-1, -1),
                    likeStatus = false,
                    reqTime = System.currentTimeMillis(),
                    reqCount = 1
                )
                mCardInfoCache2[it] = cpCardInfo
            } else {
                cpCardInfo.tagAndScoreBean = tagAndScore
                cpCardInfo.reqTime = System.currentTimeMillis()
                cpCardInfo.reqCount += 1//只增加数量，等两个接口都返回才会进行传数据，这样防止其中一个接口慢的话把数据覆盖了
            }
            res[it] = cpCardInfo
        }
        return res
    }

    //获取点赞和排名缓存数据
    fun mergeLikeCountAndRanks(uids: List<Long>, likeCountAndRanks: Map<Long, LikeCountAndRankingBean>): MutableMap<Long, CpCardInfo> {
        val res = mutableMapOf<Long, CpCardInfo>()
        uids.forEach {
            var cpCardInfo = mCardInfoCache2[it]
            var bean = likeCountAndRanks[it]
            if (bean == null) {
                bean = LikeCountAndRankingBean(0, 0)
            }
            if (cpCardInfo == null) {
                cpCardInfo = CpCardInfo(
                    uid = it,
                    tagAndScoreBean = TagAndScoreBean(-1.0, arrayListOf()),
                    likeCountAndRankingBean = bean,
                    likeStatus = false,
                    reqTime = System.currentTimeMillis(),
                    reqCount = 1
                )
                mCardInfoCache2[it] = cpCardInfo
            } else {
                cpCardInfo.likeCountAndRankingBean = bean
                cpCardInfo.reqTime = System.currentTimeMillis()
                cpCardInfo.reqCount += 1//只增加数量，等两个接口都返回才会进行传数据，这样防止其中一个接口慢的话把数据覆盖了
            }
            res[it] = cpCardInfo
        }
        return res
    }


    //对某个人点赞
    override fun onLikeOne(result: Int, uid: Long) {
        if (isResultInvalid(result,uid)) {
            return
        }
        logger.info("onLikeOne has cache: ${mCardInfoCache2[uid] == null}")
        mCardInfoCache2[uid]?.likeStatus = true
    }

    //当前用户对某人点赞的通知
    override fun onLikeNotify(fromUid: Long, toUid: Long) {
        // Only likes sent by the logged-in user change the local like status.
        if (fromUid != Transfer.getImpl(ILogin::class.java).getMyUid()) {
            return
        }
        logger.info("onLikeNotify has cache: ${mCardInfoCache2[toUid] == null}")
        mCardInfoCache2[toUid]?.likeStatus = true
    }

    //获取点赞状态 (true:已经点赞)
    override fun onLikeStatus(result: Int, likeStatusMap: Map<Long, Boolean>) {
        if (result != 0) {
            return
        }

        likeStatusMap.forEach { (uid, likeStatus) ->
            logger.info("onLikeStatus has cache: ${mCardInfoCache2[uid] == null}")
            updateCacheLikeStatus(uid, likeStatus)
        }
    }

    //处理厅内（结婚、离婚）通知
    override fun onCpNotify(cpNotifyBean: CpNotifyBean) {
        // Marry sets the partner's like status to true and divorce sets it to false. Other actions
        // are ignored, and nothing happens when getPartnerUid finds no single partner.
        when (cpNotifyBean.action) {
            ECpAction.EActionMarry -> {
                val partnerUid = getPartnerUid(cpNotifyBean.uids)
                if (partnerUid != null) {
                    updateCacheLikeStatus(partnerUid, true)
                }
            }
            ECpAction.EActionDivorce -> {
                val partnerUid = getPartnerUid(cpNotifyBean.uids)
                if (partnerUid != null) {
                    updateCacheLikeStatus(partnerUid, false)
                }
            }

            else -> {}
        }
    }

    //通知top3排名发生变化
    override fun onLikeRankTop3ChangeNotify(top3Uids: List<RankItemBean>) {
        if (top3Uids.isEmpty()) {
            return
        }
        top3Uids.forEach {
            // Each rank item's score is stored as the like count, next to its ranking.
            updateLikeCountAndRank(it.uid, LikeCountAndRankingBean(it.score, it.ranking))
        }
    }

    //批量获取标签和分数
    override fun onGetTagAndScore(result: Int, tagAndScore: Map<Long, TagAndScoreBean>) {
        if (result != 0 || tagAndScore.isEmpty()) {
            return
        }
        tagAndScore.forEach { (uid, tagAndScoreBean) ->
            updateTagAndScore(uid, tagAndScoreBean)
        }
    }

    /**
     * Removes the logged-in uid and returns the remaining uid only when exactly one is left.
     * Example: [me, 5] gives 5, [3, 5] gives null and [me] gives null.
     */
    fun getPartnerUid(uids: List<Long>): Long? {
        val newUids = arrayListOf<Long>()
        uids.forEach {
            if (it != Transfer.getImpl(ILogin::class.java).getMyUid()) {
                newUids.add(it)
            }
        }
        if (newUids.size >= 2) {
            return null
        } else if (newUids.size >= 1) {
            return newUids[0]
        }
        return null
    }

    /**
     * 用户离开房间
     */
    override fun onLeave(uid: Long) {
        // Resets the like flag for the leaving user without notifying listeners; the entry itself
        // stays in the cache.
        mCardInfoCache2[uid]?.likeStatus = false
    }

    /**
     * The three update helpers share one pattern: they act only on uids already cached, and they
     * dispatch ICardInfoCacheChangeCallback only when the new value differs from the stored one.
     */
    private fun updateCacheLikeStatus(uid: Long, likeStatus: Boolean) {
        logger.info("updateCacheLikeStatus uid: $uid")
        if (mCardInfoCache2[uid] != null) {
            logger.info("updateCacheLikeStatus hit the cache")
            if (mCardInfoCache2[uid]?.likeStatus != likeStatus) {
                mCardInfoCache2[uid]?.likeStatus = likeStatus
                Transfer.getDispatcher(ICardInfoCallback.ICardInfoCacheChangeCallback::class.java).onCardInfoCacheChange(mCardInfoCache2[uid]!!)
            }
        }
        mCardInfoCache2[uid]?.likeStatus = likeStatus
    }

    private fun updateLikeCountAndRank(uid: Long, likeCountAndRank: LikeCountAndRankingBean) {
        logger.info("updateLikeCountAndRank uid: $uid")
        if (mCardInfoCache2[uid] != null) {
            logger.info("updateLikeCountAndRank hit the cache")
            if (mCardInfoCache2[uid]?.likeCountAndRankingBean?.count != likeCountAndRank.count
                || mCardInfoCache2[uid]?.likeCountAndRankingBean?.ranking != likeCountAndRank.ranking
            ) {
                mCardInfoCache2[uid]?.likeCountAndRankingBean = likeCountAndRank
                Transfer.getDispatcher(ICardInfoCallback.ICardInfoCacheChangeCallback::class.java).onCardInfoCacheChange(mCardInfoCache2[uid]!!)
            }
        }
        mCardInfoCache2[uid]?.likeCountAndRankingBean = likeCountAndRank
    }

    private fun updateTagAndScore(uid: Long, tagAndScore: TagAndScoreBean) {
        logger.info("updateTagAndScore uid: $uid")
        if (mCardInfoCache2[uid] != null) {
            logger.info("updateTagAndScore hit the cache")
            if (mCardInfoCache2[uid]?.tagAndScoreBean?.score != tagAndScore.score
                || mCardInfoCache2[uid]?.tagAndScoreBean?.tags?.size != tagAndScore.tags.size//数量的（不能去显示内容是否不一样)
            ) {
                mCardInfoCache2[uid]?.tagAndScoreBean = tagAndScore
                Transfer.getDispatcher(ICardInfoCallback.ICardInfoCacheChangeCallback::class.java).onCardInfoCacheChange(mCardInfoCache2[uid]!!)
            }
        }
        mCardInfoCache2[uid]?.tagAndScoreBean = tagAndScore
    }


    //获取用户点赞排名
    override fun onLikeCountAndRank(result: Int, likeCountAndRankMap: Map<Long, LikeCountAndRankingBean>) {
        if (result != 0) {
            return
        }
        likeCountAndRankMap.forEach { (uid, likeCountAndRanking) ->
            if (uid > 0) {
                updateLikeCountAndRank(uid, likeCountAndRanking)
            }
        }
    }

    /**
     * Delegates to the lazy field above, so the LinkedHashMap with initial capacity 200 is built
     * on first access; every method uses this name.
     */
    private val mCardInfoCache2: LinkedHashMap<Long, CpCardInfo> by mCardInfoCache

    /**
     * Called on a failed reply so that the batch's entries cannot reach the reqCount of 2 that
     * notifyDataFetch needs.
     */
    private fun resetReqCount(uids: List<Long>) {
        uids.forEach { mCardInfoCache2[it]?.reqCount = 0 }
    }

    private fun isResultInvalid(result: Int, uid: Long): Boolean {
        // A zero uid counts as invalid even when result is 0.
        return result != 0 || uid == 0L
    }
}
