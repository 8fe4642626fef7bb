/*
 * Declares the sign-in module's service contract on top of ICoreApi. It exposes observable
 * check-in query data and a result code, per-day status and cost lookups keyed by a day-of-week
 * Int, a call that sends the check-in request, and entry points for the award and fill dialogs.
 */
package com.duowan.makefriends.signin.api

import android.arch.lifecycle.LiveData
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.protocol.nano.KxdCheckin
import com.duowan.makefriends.common.provider.ICoreApi

interface ISignInner :ICoreApi{
    val signData :LiveData<KxdCheckin.PCheckinQueryRes>
    /**执行签到的操作*/
    fun sendCheckinOpReq( dayofWeek : Int)
    fun getSignStatus(dayofWeek :Int) :Int
    fun getCost(dayofWeek :Int) :Int
    val signResResult: LiveData<Int>

    fun getLastSignDay() : Int
    fun showSignAwardDialog(support: IFragmentSupport,title: String,
                            iconUrls:ArrayList<String>,
                            iconNames:ArrayList<String>,
                            subTitle: String,
                            bntType:Int, funOnClose: (Boolean)->Unit)
    /**
     * The cost and index match SignFillFragment.show, whose confirm button passes index straight
     * to sendCheckinOpReq.
     */
    fun showSignFillDialog(support: IFragmentSupport, cost: Int, index: Int)
    interface IRedpackCard {
        fun lockTheView()
        fun vanishRedpackCard()
    }
}
