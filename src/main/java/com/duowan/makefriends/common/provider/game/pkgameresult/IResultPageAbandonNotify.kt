package com.duowan.makefriends.common.provider.game.pkgameresult

/**
 * 结算页面放弃回调
 *
 */
interface IResultPageAbandonNotify {

    /**
     * 结算页面被放弃
     */
    fun onResultPageAbandon()
}
