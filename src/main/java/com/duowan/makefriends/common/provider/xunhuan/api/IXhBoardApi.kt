package com.duowan.makefriends.common.provider.xunhuan.api

import android.arch.lifecycle.LiveData

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.BoardPropInfo
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

/**
 * Declares the core API for leaderboards. Each suspend method returns its page as a nullable list,
 * so an implementation can give null instead of a list. The remaining methods return a fragment or
 * an observable holder.
 */
interface IXhBoardApi : ICoreApi {
    fun getPlatFormBoardFragment(): BaseSupportFragment

    /**
     * Suspends until the list is available; offset and limit are passed as Longs.
     */
    suspend fun sendGetBoardReq(boardType: Int, boardPriodType: Int, offset: Long, limit: Long): List<BoardUserInfo>?

    fun sendGetBoardInfoReq(boardType: Int, boardPriodType: Int, uid: Long): SafeLiveData<BoardUserInfo>

    /**
     * This and getMoney return LiveData keyed by uid, so callers observe the value rather than
     * read it at once.
     */
    fun getCharm(uid: Long): LiveData<BoardUserInfo>

    fun getMoney(uid: Long): LiveData<BoardUserInfo>

    suspend fun sendGetRoomContributeBoardReq(boardPriodType: Int, offset: Long, limit: Long): List<BoardUserInfo>?

    suspend fun sendGetRoomBoardPropReq(boardPriodType: Int, uid: Long, offset: Long, limit: Long): List<BoardPropInfo>?
}
