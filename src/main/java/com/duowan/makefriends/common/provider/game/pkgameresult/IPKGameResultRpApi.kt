/*
 * Core service that builds the result page fragment for a PK game; callers must handle a null
 * return.
 */
package com.duowan.makefriends.common.provider.game.pkgameresult

import android.content.Context
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.ICoreApi

interface IPKGameResultRpApi : ICoreApi {

    /**
     * 获取PK游戏结果页
     */
    fun getPopResultPage(ctx: Context): BaseSupportFragment?

}
