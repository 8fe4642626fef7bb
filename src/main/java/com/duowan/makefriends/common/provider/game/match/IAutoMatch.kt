/*
 * Contract for a pending game match that is set from an exit type, later checked against a
 * fragment host, or cleared.
 */
package com.duowan.makefriends.common.provider.game.match

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi

interface IAutoMatch : ICoreApi {

    /**
     * 检查自动匹配
     */
    fun checkPendingMatchGame(activity: IFragmentSupport)

    /**
     * 设置延迟匹配
     */
    fun trySetPendingGameId(exitType: Int)


    /**
     * 清除延迟匹配
     */
    fun clearPendingMatchGameId()
}
