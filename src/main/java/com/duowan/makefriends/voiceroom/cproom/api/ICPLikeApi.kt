/*
 * Declares like requests for users; every method returns Unit, so no caller gets a result
 * directly.
 */
package com.duowan.makefriends.voiceroom.cproom.api

import com.duowan.makefriends.common.provider.ICoreApi

interface ICPLikeApi: ICoreApi {
    fun likeReq(uid:Long)
    fun getLikeStatusReq(uid:List<Long>)
    fun getLikeCountReq(uids:List<Long>)
    fun getLikeMeListReq()
    fun getLikeCountAndRankingReq(uids:List<Long>)
}
