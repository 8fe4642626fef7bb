/*
 * Holds four lazily created SafeLiveData holders for mic state: the apply list of uids, single
 * apply/cancel events, this user's own mic status and the guests on mic.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.MicApplyOrCancelNotifyBean

class CpMicDataProvider {
    /**
     * Each holder is only built on first access because of lazy.
     */
    private val micApplyList by lazy {
        SafeLiveData<List<Long>>()
    }

    private val micApplyOrCancelEvent by lazy {
        SafeLiveData<MicApplyOrCancelNotifyBean>()
    }

    private val mineMicStatus by lazy {
        SafeLiveData<EMicStatus>()
    }

    private val micOnList by lazy {
        SafeLiveData<List<GuestUserBean>>()
    }


}
