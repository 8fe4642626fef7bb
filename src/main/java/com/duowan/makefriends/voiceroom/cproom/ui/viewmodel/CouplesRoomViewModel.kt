/*
 * Forwards open and close rank-list callbacks to rankListListener as true and false.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.cproom.callback.RankListControlCallback

class CouplesRoomViewModel : BaseViewModel(), RankListControlCallback {


    private val rankListListenerLazy = lazy { SafeLiveData<Boolean>() }

    val rankListListener: SafeLiveData<Boolean> by rankListListenerLazy

    override fun onCreate() {
    }

    override fun closeRankList(type: Int) {
        // Only type 1 is handled. Any other type leaves rankListListener unchanged.
        if (type == 1) {
            rankListListener.setValueIfActive(false)
        }
    }

    override fun openRankList(type: Int) {
        if (type == 1) {
            rankListListener.setValueIfActive(true)
        }
    }
}
