/*
 * Core API for one Boolean flag, read as SafeLiveData and paired with an update method taking the
 * new value.
 */
package com.duowan.makefriends.common.provider.setting.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

interface INewUserConfig : ICoreApi {

    fun getIsAiAudioNewUserLiveData(): SafeLiveData<Boolean>

    fun updateIsAiAudioNewUser(isNewUser:Boolean)
}
