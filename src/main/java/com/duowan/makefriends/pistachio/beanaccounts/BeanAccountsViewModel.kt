/*
 * Pages through the user's bean account statements, 30 per request, by calling IHappyBeanInner,
 * and handles results in onSendGetUserAccountStatementRes. requestAccounts records whether a call
 * is a fresh load or a load-more. The handler uses that flag to either replace or extend the
 * accumulated list, then publishes the list and a load status. The first page is requested in
 * onCreate.
 */
package com.duowan.makefriends.pistachio.beanaccounts

import com.duowan.makefriends.common.protocol.nano.KxdCurrency
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.pistachio.callback.IHappyBeanCb
import com.duowan.makefriends.pistachio.provider.IHappyBeanInner

class BeanAccountsViewModel : BaseViewModel(), IHappyBeanCb.SendGetUserAccountStatement {
    private val liveDataAccountsLazy = lazy{SafeLiveData<List<KxdCurrency.PAccountStatementInfo>>()}
    private val liveDataLoadStatusLazy = lazy{SafeLiveData<REQ_STATUS>()}
    private val accountsLazy = lazy{ArrayList<KxdCurrency.PAccountStatementInfo>()}
    /**
     * Set by requestAccounts and read by the response handler, which takes it to describe the
     * request being answered.
     */
    private var loadMore = false
    private val reqStatusLazy = lazy{REQ_STATUS(false,0)}

    /**
     * A single instance is mutated and re-sent for every response, so observers receive the same
     * object each time.
     */
    data class REQ_STATUS(var reqMore:Boolean,var sizeThisTime:Int)

    val liveDataAccounts: SafeLiveData<List<KxdCurrency.PAccountStatementInfo>>
        get() = liveDataAccountsLazy.value
    val liveDataLoadStatus: SafeLiveData<REQ_STATUS>
        get() = liveDataLoadStatusLazy.value
    val accounts: ArrayList<KxdCurrency.PAccountStatementInfo>
        get() = accountsLazy.value
    val reqStatus: REQ_STATUS
        get() = reqStatusLazy.value

    override fun onCreate() {
        requestAccounts(false)
    }

    override fun onSendGetUserAccountStatementRes(infos: KxdCurrency.PCurrencyGetUserAccountStatementRes) {
        if(loadMore){
            // Load-more appends: with 30 held and a page of 12, the list grows to 42 and
            // sizeThisTime becomes 12, which shows observers that the page was short.
            accounts.addAll(infos.statements.toList())
        }else{
            accounts.clear()
            accounts.addAll(infos.statements.toList())
        }

        // Publishes the same mutable list object each time, not a snapshot.
        liveDataAccounts.setValue(accounts)


        reqStatus.reqMore = loadMore
        reqStatus.sizeThisTime = infos.statements.size
        liveDataLoadStatus.setValue(reqStatus)
    }

    fun requestAccounts(loadMore:Boolean) {
        this.loadMore = loadMore
        if (loadMore) {
            // The first argument is the count already held, so it is 60 after two full pages; a
            // fresh load passes 0.
            Transfer.getImpl(IHappyBeanInner::class.java).sendGetUserAccountStatementReq(accounts.size,30)
        } else {
            Transfer.getImpl(IHappyBeanInner::class.java).sendGetUserAccountStatementReq(0, 30)
        }
    }

}
