/*
 * Contract for showing a popup window through the given fragment support host.
 */
package com.duowan.makefriends.home.api

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi

interface IPopWindow : ICoreApi {

    fun popWindow(fragmentSupport: IFragmentSupport)
}
