/*
 * Registered through HubInject for both IInvite and IInviteInner. Get and clear red requests go
 * out through PKInfoDispatcher, and their results come back via the IInviteInner callbacks. Those
 * callbacks write to one shared SafeLiveData that getRedData exposes.
 */
package com.duowan.makefriends.invite.provider

import android.arch.lifecycle.LiveData
import android.content.Context

import com.duowan.makefriends.common.provider.game.IInvite
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.game.dispather.PKInfoDispatcher
import com.duowan.makefriends.game.pkcode.WritePkCodeFragment
import com.duowan.makefriends.invite.api.IInviteInner
import com.duowan.makefriends.sdkp.svc.SvcDispatcher
import com.silencedut.hub_annotation.HubInject

@HubInject(api= [IInvite::class,IInviteInner::class])
class InviteImpl:IInvite,IInviteInner {

    /**
     * Lazy, so the dispatcher lookup happens on the first request rather than at construction.
     */
    val  mPkInfoDispather:PKInfoDispatcher by lazy{
        SvcDispatcher.getDispatcher(PKInfoDispatcher::class.java)
    }

    val  liveDataRed:SafeLiveData<Boolean> by lazy{
        SafeLiveData<Boolean>()
    }

    override fun sendGetInviteRedReq(uid: Long) {
        mPkInfoDispather.sendGetInviteRedReq(uid)
    }

    override fun onSendGetInviteRedReq(red: Boolean) {
        liveDataRed.setValueIfActive(red)
    }

    override fun sendClearInviteRedReq(uid: Long) {
        mPkInfoDispather.sendClearInviteRedReq(uid)
    }

    override fun onSendClearInviteRedReq() {
        // A clear result carries no value, so it maps to false.
        liveDataRed.setValueIfActive(false)
    }

    override fun onCreate() {
    }

    override fun toWritePkCode(context: Context) {
        WritePkCodeFragment.open(context)
    }

    /**
     * Exposed as plain LiveData, so callers can observe it but cannot set it through this type.
     */
    override fun getRedData(): LiveData<Boolean>  = liveDataRed

}
