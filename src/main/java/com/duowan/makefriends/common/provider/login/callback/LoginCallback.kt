/*
 * Groups separate single-method listeners for login success, failure, timeout, kick-off and
 * logout, so a class implements only the events it needs.
 */
package com.duowan.makefriends.common.provider.login.callback

interface LoginCallback {

    interface LoginSuccess{
        fun onLoginSuccess(uid: Long)

    }

    interface LoginFail{
        fun onLoginFail(autoLogin: Boolean, errCode: Int, description: String)

    }

    interface LoginTimeOut{
        fun onTimeout(description: String)

    }

    interface LoginKickedOff{
        fun onLoginKickedOff(uid: Long,reasonCode: Int, reasonStr: String)

    }

    interface LogoutEvent {
        //退出登录
        fun onLogout(uid: Long)
    }

}
