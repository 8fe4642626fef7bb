/*
 * Declares tag configuration, score and tag submission, like rank and card info access. Most calls
 * return Unit, while tag configurations come back as SafeLiveData.
 */
package com.duowan.makefriends.voiceroom.cproom.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GetLikeRankResBean

interface ICpTagAndScoreApi : ICoreApi {

    /**
     * 获取标签配置表
     */
    fun getMaleTagConfig(): SafeLiveData<List<String>>

    /**
     * Female counterpart of getMaleTagConfig, with the same return type.
     */
    fun getFemaleTagConfig(): SafeLiveData<List<String>>

    /**
     * 提交分数和标签
     */
    fun submitTagAndScoreReq(uid: Long, score: Int, tags: List<String>)
    /**
     * 获取打分和标签
     */
    fun getTagAndScoreReq(uids: List<Long>)
    /**
     * 获取打分和标签提交状态
     */
    fun getTagAndScoreSubmitStatusReq(uid: Long)

    /**
     * The only suspend member here; it may return null instead of a GetLikeRankResBean.
     */
    suspend fun getLikeRankListReq(): GetLikeRankResBean?

    /**
     * 获取CP卡片中的详细信息
     */
    fun getCardInfoReq(context: Int,uids: List<Long>):Map<Long, CpCardInfo>

}
