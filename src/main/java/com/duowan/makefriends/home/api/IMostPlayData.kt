/*
 * Contract for the most-played games list as live data, with one method to read it and one to
 * request it, each taking a size.
 */
package com.duowan.makefriends.home.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.ui.view.componentlist.data.SimpleGameBean

interface IMostPlayData : ICoreApi {

    fun getMostPlayData(size: Int): SafeLiveData<List<SimpleGameBean>>

    fun sendGetMostPlayData(size: Int): SafeLiveData<List<SimpleGameBean>>
}
