/*
 * Callback contract through which listeners receive red packet claim notifications.
 */
package com.duowan.makefriends.common.provider.redpackets.callback

import com.duowan.makefriends.common.provider.redpackets.data.StealMoneyNotifyData

interface IStealMoneyNotify {

    /**
     * 红包领取通知
     */
    fun onStealMoneyNotify(data: StealMoneyNotifyData)
}
