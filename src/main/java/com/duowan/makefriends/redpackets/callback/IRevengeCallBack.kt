/*
 * Receives the revenge bean list that RevengeDataImpl dispatches after building it.
 */
package com.duowan.makefriends.redpackets.callback

import com.duowan.makefriends.redpackets.data.RevengeBean

interface IRevengeCallBack {
    fun onRevengeBeanCallback(result: List<RevengeBean>)
}
