/*
 * Declares the callback through which account statement responses are broadcast to subscribed
 * listeners.
 */
package com.duowan.makefriends.pistachio.callback

import com.duowan.makefriends.common.protocol.nano.KxdCurrency

interface IHappyBeanCb {

    interface SendGetUserAccountStatement {
        fun onSendGetUserAccountStatementRes(infos: KxdCurrency.PCurrencyGetUserAccountStatementRes)
    }
}
