/*
 * Runs a one-time countdown for a non-owner whose first-visit pref is set in a CP room. An Rx
 * interval on the io scheduler reaches its second tick after 10 seconds, then clears the pref and
 * posts true to the returned live data. stopNewerLogic cancels a countdown that is still running.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.cproom.api.ICpCountdownLogic
import com.duowan.makefriends.voiceroom.cproom.pref.CpRoomPref
import com.silencedut.hub_annotation.HubInject

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 入手引导
 */
@HubInject(api = [ICpCountdownLogic::class])

class CpCountdownLogicImpl  : ICpCountdownLogic  {

    /**
     * Holds the running interval so that both the tick handler and stopNewerLogic can dispose it.
     */
    private var disposable:Disposable? = null
    override fun startNewerLogic(): SafeLiveData<Boolean> {
        var liveData = SafeLiveData<Boolean>()
        //判断是否是房主
        if(!Transfer.getImpl(IRoomLogic::class.java).isRoomOwner()){
            val boolean = SharedPreferenceHelper.getPref(CpRoomPref::class.java).isFirstInCpRoom(true)
            if (boolean) {
                disposable =  Observable.interval(0, 10L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : SafeConsumer<Long>() {
                        override fun safeAccept(times: Long) {
                            SLog.i("CpCountdownLogicImpl", "startNewerLogic times :$times")
                            // Tick 0 fires at once because the initial delay is 0. Tick 1 comes 10
                            // s later and ends the countdown, so true is posted only once.
                            if(times == 1L){
                                disposable?.dispose()
                                SharedPreferenceHelper.getPref(CpRoomPref::class.java).setFirstInCpRoom(false)
                                liveData.setValueIfActive(true)
                            }
                        }
                    })
            }
        }
        // Returned at once; room owners and users whose pref is already cleared get live data that
        // this method never sets.
        return liveData
    }

    override fun stopNewerLogic() {
        disposable?.dispose()
        disposable= null

    }

    override fun onCreate() {}

}
