/*
 * Like and activity queries. Batch calls take uid lists and return per-user LikeNumber or LikeStat
 * lists. likeSomeOne returns a single LikeNumber, getMyLikeNum answers synchronously, and
 * getLastActivityTime delivers a Long.
 */
package com.duowan.makefriends.common.provider.personaldata.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.personaldata.data.LikeNumber
import com.duowan.makefriends.common.provider.personaldata.data.LikeStat
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

interface ITaketurns:ICoreApi {

    fun getLikeNumReq(uids: List<Long>): SafeLiveData<List<LikeNumber>>
    fun likeSomeOne(uid: Long):SafeLiveData<LikeNumber>
    fun getLikeStat(uids: List<Long>):SafeLiveData<List<LikeStat>>
    fun getMyLikeNum():Int

    /**
     * 获取用户的离线时间
     * @param uid
     */
    fun getLastActivityTime(uid: Long):SafeLiveData<Long>

}
