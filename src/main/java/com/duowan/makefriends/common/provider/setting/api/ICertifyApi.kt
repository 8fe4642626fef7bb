/*
 * Core API that pairs two Boolean checks, each taking an Int jumpFlag, with two jump methods that
 * receive an IFragmentSupport; requestStatus takes no arguments.
 */
package com.duowan.makefriends.common.provider.setting.api

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi

interface ICertifyApi: ICoreApi {

    fun checkBindPhone(jumpFlag: Int): Boolean

    fun jumpToBindPhone(fragmentSupport: IFragmentSupport)

    fun checkRealName(jumpFlag: Int): Boolean

    fun jumpToRealNameAuthorWeb(fragmentSupport: IFragmentSupport)

    fun requestStatus()
}
