/*
 * Declares the internal calls KxdCurrencyDispatcher uses to hand currency replies and
 * notifications back to the provider, plus entry points for requesting and showing account
 * statements; IHappyBeanImpl is registered for it alongside IHappyBean.
 */
package com.duowan.makefriends.pistachio.provider

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.protocol.nano.KxdCurrency
import com.duowan.makefriends.common.provider.ICoreApi

interface IHappyBeanInner : ICoreApi {

    fun onCurrencyAccountChangeNotify(res: KxdCurrency.PCurrencyAccountChangeNotify)

    fun onSendGetUserAccountStatementRes(infos: KxdCurrency.PCurrencyGetUserAccountStatementRes)

    fun onSendInitUserAccountRes(account: KxdCurrency.PAccountInfo)

    fun onSendUserAccountRes(account: KxdCurrency.PAccountInfo)

    fun sendGetUserAccountStatementReq(offset: Int, onepage: Int)

    fun sendUserAccountReq()

    fun showUserAccountStatement(support: IFragmentSupport)
}
