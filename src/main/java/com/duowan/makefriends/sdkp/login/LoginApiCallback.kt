/*
 * Nested callback interfaces each report one kind of login-flow result through success flags,
 * error codes and descriptions, while NextVerifyData describes one extra verification option
 * offered when a login needs a further step.
 */
package com.duowan.makefriends.sdkp.login

import com.duowan.makefriends.sdkp.login.domain.LoginEvent

interface LoginApiCallback {
    interface CheckRegisterCallback  {
        fun onCheckRegisterEvent(success: Boolean, errCode: Int, errDescription: String?)
    }

    interface RegisterCallback {
        fun onRegisterEvent(success: Boolean, errCode: Int, errDescription: String?)
    }

    interface SmsCodeDownCallback {
        fun onSmsCodeDown(resultCode: Int, errCode: Int, errDescription: String?, isNewMobile: Boolean)
    }

    interface LoginSuccess {
        fun onLoginSuccess(loginEven: LoginEvent)
    }

    interface LoginFail {
        fun onLoginFail(errCode: Int, description: String)
    }

    interface LoginNextVerify {
        /**
         * Receives all further-verification options at once, as a list.
         */
        fun onNextVerify(map: List<NextVerifyData>)
    }

    interface LoginTimeout {
        fun onTimeout(description: String)
    }

    interface LoginKickedOff {
        fun onLoginKickedOff(uid: Long, reasonCode: Int, reasonStr: String)
    }

    /**
     * Every field defaults to zero or empty, and LoginUIApi copies each one unchanged into the
     * auth SDK's NextVerify.
     */
    data class NextVerifyData(
            val strategy: Int = 0,
            val selectTitle: String = "",
            val promptTitle: String = "",
            val promptContent: String = "",
            val data: String = "",
            val dataType: Int = 0
    )
}
