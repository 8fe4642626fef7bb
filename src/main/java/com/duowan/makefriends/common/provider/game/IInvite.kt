/*
 * Declares invitation calls. getRedData exposes a Boolean LiveData, while the uid-based send calls
 * return nothing themselves.
 */
package com.duowan.makefriends.common.provider.game

import android.arch.lifecycle.LiveData
import android.content.Context

import com.duowan.makefriends.common.provider.ICoreApi

interface IInvite : ICoreApi {

    //通用邀请函跳转接口
    fun toWritePkCode(context: Context)

    //通用邀请函是否有红点
    fun getRedData():LiveData<Boolean>

    //通用邀请函获取红点
    fun sendGetInviteRedReq(uid:Long)

    //通用邀请函清除红点
    fun sendClearInviteRedReq(uid:Long)
}
