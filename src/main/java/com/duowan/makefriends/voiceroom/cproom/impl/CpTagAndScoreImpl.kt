/*
 * Fetches the female and male tag lists into two SafeLiveData values that are created on first
 * use, and forwards tag, score and rank requests to PKxdCpRoomLannoVo. Tag lists are requested on
 * create, on service ready and on every getter call, and each request is skipped once its list
 * holds a non-empty value, so a getter may return live data that fills in later. Submit and status
 * responses go to ICpTagAndScoreCallback dispatchers along with the uid from the request. Card
 * info is read synchronously, and the like rank comes from a suspend call.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.cproom.api.ICpTagAndScoreApi
import com.duowan.makefriends.voiceroom.cproom.callback.ICpTagAndScoreCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.PKxdCpRoomLannoVo
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GetLikeRankResBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.TagAndScoreBean
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [ICpTagAndScoreApi::class])
class CpTagAndScoreImpl : ICpTagAndScoreApi, SvcCallback {
    private val logger = SLoggerFactory.getLogger("CpTagAndScoreImpl")
    /**
     * Both lazies are created on first access through the getters below, and their values stay
     * null until a successful response arrives.
     */
    private val femaleTagConfigLazy = lazy { SafeLiveData<List<String>>() }
    private val maleTagConfigLazy = lazy { SafeLiveData<List<String>>() }
    private val femaleTagConfigLive get() = this.femaleTagConfigLazy.value
    private val maleTagConfigLive get() = this.maleTagConfigLazy.value
    override fun onCreate() {
        logger.info("onCreate")
        Transfer.subscribe(this)
        // Called both here and on service ready. Once both lists are loaded, later calls return
        // without sending.
        requestTagConfig()
    }

    override fun onSvcReady() {
        logger.info("onSvcReady")
        requestTagConfig()
    }

    override fun getFemaleTagConfig(): SafeLiveData<List<String>>
        {
            // Calling the getter also retries loading if the list is still missing or empty.
            requestTagConfig()
            return this.femaleTagConfigLive
        }
    override fun getMaleTagConfig(): SafeLiveData<List<String>>
        {
            requestTagConfig()
            return this.maleTagConfigLive
        }

    private fun requestTagConfig() {
        logger.info("sendGetTagConfig")
        // A list that is already non-empty is not requested again; the other is still requested
        // while empty.
        val femaleLoaded = femaleTagConfigLive.safeGetValue()?.isNotEmpty() == true
        val maleLoaded = maleTagConfigLive.safeGetValue()?.isNotEmpty() == true
        if (femaleLoaded && maleLoaded) {
            return
        }
        // Type 0 is sent for the female list and 1 for the male one. A non-zero result leaves the
        // list unset, so the next call sends the request again.
        if (!femaleLoaded) PKxdCpRoomLannoVo.INSTANCE.sendGetTagConfigReq(0) { result: Int, tags: List<String> ->
            logger.info("sendGetTagConfig female, result: $result, tags: $tags")
            if (result == 0) {
                femaleTagConfigLive.setValueIfActive(tags)
            }
        }
        if (!maleLoaded) PKxdCpRoomLannoVo.INSTANCE.sendGetTagConfigReq(1) { result: Int, tags: List<String> ->
            logger.info("sendGetTagConfig male, result: $result, tags: $tags")
            if (result == 0) {
                maleTagConfigLive.setValueIfActive(tags)
            }
        }
    }

    override fun submitTagAndScoreReq(uid: Long, score: Int, tags: List<String>) {
        logger.info("submitTagAndScoreReq uid: $uid, score: $score, tags: $tags")
        PKxdCpRoomLannoVo.INSTANCE.sendSubmitTagAndScoreReq(uid, score, tags) { result: Int ->
            logger.info("submitTagAndScoreReq result: $result");
            // The uid given to listeners comes from the request, since the response callback only
            // carries a result.
            Transfer.getDispatcher(ICpTagAndScoreCallback.ISubmitScoreAndTagsCallback::class.java)
                .onSubmitScoreAndTags(result, uid)
        }
    }

    override fun getTagAndScoreSubmitStatusReq(uid: Long) {
        logger.info("getTagAndScoreSubmitStatusReq uid: $uid")
        PKxdCpRoomLannoVo.INSTANCE.sendGetTagAndScoreSubmitStatusReq(uid) { result: Int, status: Boolean  ->
            logger.info("getTagAndScoreSubmitStatusReq result: $result, status: $status")
            Transfer.getDispatcher(ICpTagAndScoreCallback.IGetTagAndScoreSubmitStatusCallback::class.java)
                .onGetTagAndScoreSubmitStatus(result, uid, status) }
    }

    override fun getTagAndScoreReq(uids: List<Long>) {
        logger.info("getTagAndScoreReq uids: $uids");
        // Results for all requested uids arrive as one map keyed by uid and are dispatched
        // unchanged.
        PKxdCpRoomLannoVo.INSTANCE.sendGetTagAndScoreReq(uids) { result: Int, tagAndScore: Map<Long, TagAndScoreBean> ->
            logger.info("getTagAndScoreReq result: $result, tagAndScore: $tagAndScore")
            Transfer.getDispatcher(ICpTagAndScoreCallback.IGetTagAndScoreCallback::class.java).onGetTagAndScore(result, tagAndScore) }
    }

    override fun getCardInfoReq(context: Int, uids: List<Long>): Map<Long, CpCardInfo> {
        logger.info("getCardInfoReq uids: $uids")
        // Synchronous: returns whatever map the ICardInfoRepertoryApi implementation produces for
        // the given context and uids.
        return Transfer.getImpl(ICardInfoRepertoryApi::class.java).getCardInfo(context, uids)
    }

    override suspend fun getLikeRankListReq(): GetLikeRankResBean? {
        // The current thread name is logged, which shows which thread the suspend call runs on.
        val thread = Thread.currentThread()
        logger.info("getLikeRankListReq " + thread.name)
        // The nullable result goes straight back to the caller; unlike the other requests, no
        // dispatcher is notified.
        return PKxdCpRoomLannoVo.INSTANCE.sendGetLikeRankReq()
    }

    companion object
}
