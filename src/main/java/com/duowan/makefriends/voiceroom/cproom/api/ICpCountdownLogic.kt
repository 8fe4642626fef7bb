/*
 * Declares a start and stop pair; starting hands back a SafeLiveData of Boolean that callers can
 * observe.
 */
package com.duowan.makefriends.voiceroom.cproom.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

interface ICpCountdownLogic :ICoreApi{
    fun startNewerLogic(): SafeLiveData<Boolean>
    fun stopNewerLogic()
}
