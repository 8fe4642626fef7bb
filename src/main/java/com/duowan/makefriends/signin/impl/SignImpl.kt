/*
 * Keeps the logged-in user's check-in data and a "show the sign dialog" flag as LiveData, and
 * passes dialog display calls on to the signin dialogs. When onCreate runs, it starts watching the
 * login uid. A non-zero uid starts a popup query and a check-in query, while a null or zero uid
 * resets the cached values to null. A mediator combines the popup answer with the check-in data,
 * so the exposed flag turns true only once both have arrived. Sending a check-in updates the
 * cached data in place and emits the server reply or error code as a one-shot value.
 */
package com.duowan.makefriends.signin.impl

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentManager

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.protocol.nano.KxdCheckin
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.sign.api.ISign
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.signin.SignDialog
import com.duowan.makefriends.signin.api.ISignInner
import com.duowan.makefriends.signin.dialog.SignAwardDialog
import com.duowan.makefriends.signin.dialog.SignFillFragment
import com.duowan.makefriends.signin.dispatcher.KxdCheckinLannoVo
import com.silencedut.hub_annotation.HubInject

import java.util.ArrayList

import net.lannovo.ProtoReceiver

@HubInject(api = [ISign::class, ISignInner::class])
class SignImpl : ISign, ISignInner {

    /**
     * Raw popup answer from the server; callers only see the combined liveDataPopupSignDialog.
     */
    private val liveDataPopupSignDialogRaw by lazy { SafeLiveData<Boolean>() }
    private val liveDataPopupSignDialog by lazy { MediatorLiveData<Boolean>() }
    private val liveDataSignData by lazy { SafeLiveData<KxdCheckin.PCheckinQueryRes>() }
    private val liveDataSignRes by lazy { SafeLiveData<KxdCheckin.PCheckinOpRes>() }
    private val liveDataSignResResultCode by lazy { SafeLiveData<Int>() }
    /**
     * Day number of the most recent successful check-in; stays 0 until one succeeds.
     */
    private var lastSignDay = 0

    override fun onCreate() {
        // A true answer is held back until check-in data exists, and the data source below then
        // raises the flag. A false answer passes through at once.
        liveDataPopupSignDialog.addSource(liveDataPopupSignDialogRaw, Observer {
            it?.run {
                if (it) {
                    if (liveDataSignData.value != null) {
                        liveDataPopupSignDialog.value = true
                    }
                } else {
                    liveDataPopupSignDialog.value = false
                }
            }
        })
        liveDataPopupSignDialog.addSource(liveDataSignData, Observer {
            // Once the flag holds any value, later data updates, such as those posted after a
            // check-in, no longer touch it, so refreshed data does not reopen the popup.
            if (liveDataPopupSignDialog.value != null) {
                return@Observer
            }
            if (it != null && liveDataPopupSignDialogRaw.value == true) {
                liveDataPopupSignDialog.value = true
            }
        })
        Transfer.getImpl(ILogin::class.java).getLoginUidSvc().observeForever {
            // A missing or zero uid counts as logged out; resetting the mediator to null lets the
            // next login raise the popup again.
            if (it == null || it == 0L) {
                liveDataPopupSignDialogRaw.value = null
                liveDataPopupSignDialog.value = null
                liveDataSignData.value = null
            } else {
                KxdCheckinLannoVo.INSTANCE.queryPopup(ProtoReceiver<KxdCheckin.PCheckinPopupRes> {
                    liveDataPopupSignDialogRaw.value = it.popup
                })
                KxdCheckinLannoVo.INSTANCE.queryCheckin(ProtoReceiver<KxdCheckin.PCheckinQueryRes> {
                    liveDataSignData.value = it
                })
            }
        }
    }

    override fun clearPopupSignDialog() {
        liveDataPopupSignDialog.value = false
    }

    override val popupSignDialog: LiveData<Boolean>
        get() = liveDataPopupSignDialog

    override fun showSignDialog(support: IFragmentSupport) {
        SignDialog.show(support)
    }

    override fun showDialogInContainer(containerId: Int, fm: FragmentManager?) {
        SignDialog.showAt(containerId, fm)
    }

    override val signData: LiveData<KxdCheckin.PCheckinQueryRes>
        get() = liveDataSignData

    override fun getSignStatus(dayofWeek: Int): Int {
        // Days are 1-based: dayofWeek 1 reads infos[0], and 0 or a value past infos.size falls
        // through to the default.
        val index = dayofWeek - 1
        val signData = liveDataSignData.value
        if (signData != null && index >= 0 && index < signData.infos.size) {
            return signData.infos[index].state
        }
        // This fallback equals the state that sendCheckinOpReq writes for a day it has just
        // signed.
        return 4
    }

    override fun getCost(dayofWeek: Int): Int {
        val index = dayofWeek - 1
        val signData = liveDataSignData.value
        if (signData != null && index >= 0 && index < signData.infos.size) {
            return signData.infos[index].cost.toInt()
        }
        // A day that is out of range, or a query result that has not arrived, gives a cost of 0.
        return 0
    }

    override val signRes: LiveData<KxdCheckin.PCheckinOpRes>
        get() = liveDataSignRes

    override val signResResult: LiveData<Int>
        get() = liveDataSignResResultCode

    override fun sendCheckinOpReq(day: Int) {
        KxdCheckinLannoVo.INSTANCE.operateCheckin(day, ProtoReceiver<KxdCheckin.PCheckinOpRes> {
            // mark the day as signed locally and bump the sign count
            val liveData = liveDataSignData.value
            // The cached query response is changed in place and posted again so signData observers
            // see the new state. Nothing changes if no query result has arrived yet.
            if (liveData != null) {
                if (day >= 1 && day <= liveData.infos.size) {
                    liveData.infos[day - 1].state = 4
                }
                liveData.checkinDays++
                liveDataSignData.postValue(liveData)
            }
            lastSignDay = day
            // The reply is set and then cleared to null, so current observers receive it and an
            // observer attached later does not get an old reply.
            liveDataSignRes.value = it
            liveDataSignRes.value = null
        }, ProtoReceiver<Int> {
            // The failure path reports only an integer code, cleared the same way, and leaves the
            // cached data and lastSignDay unchanged.
            liveDataSignResResultCode.value = it
            liveDataSignResResultCode.value = null
        })
    }

    override fun getLastSignDay(): Int {
        return lastSignDay
    }

    override fun showSignFillDialog(support: IFragmentSupport, cost: Int, index: Int) {
        SignFillFragment.show(support, cost, index)
    }

    override fun showSignAwardDialog(support: IFragmentSupport, title: String, iconUrls: ArrayList<String>, iconNames: ArrayList<String>, subTitle: String, bntType: Int, funOnClose: (Boolean) -> Unit) {
        SignAwardDialog.show(support, title, iconUrls, iconNames, subTitle, bntType, funOnClose)
    }

}
