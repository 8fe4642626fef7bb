/*
 * Login help entry points: forgotten password takes a Context, while other login problems take an
 * IFragmentSupport.
 */
package com.duowan.makefriends.login.api

import android.content.Context
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi

interface ILoginHelp : ICoreApi {
    /**
     * 点击忘记密码
     */
    fun forgotPwdHelp(context: Context)

    /**
     * 其他无法登录的问题
     */
    fun cannotLoginHelp(support: IFragmentSupport)
}
