/*
 * Keeps the AI-audio new-user flag both in a LiveData for observers and in a preference store.
 * onCreate loads the stored flag, passing true to the preference getter, and publishes it; if no
 * preference object exists, the LiveData starts out false.
 */
package com.duowan.makefriends.settings.impl

import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.setting.api.INewUserConfig
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.settings.config.NewUserPref
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [INewUserConfig::class])
class NewUserConfigImpl : INewUserConfig {

    private var prefs: NewUserPref? = null
    private val isAiAudioNewUserLiveData = SafeLiveData<Boolean>()

    override fun onCreate() {
        prefs = SharedPreferenceHelper.getPref(NewUserPref::class.java)
        isAiAudioNewUserLiveData.safeSetValue(prefs?.isAiAudioNewUser(true) ?: false)
    }

    override fun getIsAiAudioNewUserLiveData() = isAiAudioNewUserLiveData

    /**
     * Observers are updated first and the value is then saved. Before onCreate, only the LiveData
     * changes.
     */
    override fun updateIsAiAudioNewUser(newUser: Boolean) {
        isAiAudioNewUserLiveData.safeSetValue(newUser)
        prefs?.setIsAiAudioNewUser(newUser)
    }
}
