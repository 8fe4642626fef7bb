/*
 * Receives the outcome of the SDK-driven extra verification: LoginUIApi finds the implementation
 * through Transfer and passes uid and credit on success, the integer code on error, and nothing on
 * cancel.
 */
package com.duowan.makefriends.sdkp.login.ui

interface NextVerifyCallback {
    companion object {
        private const val CODE_UNKNOWN = 999
        private const val CODE_NEED_SMS = 201
        private const val CODE_NEED_CAPTCHA = 202
        private const val CODE_ACCOUNT_LOCKED = 203
        private const val CODE_PASSWORD_ERROR = 204
        private const val CODE_ACCOUNT_FROZEN = 205
        private const val CODE_DEVICE_LIMIT = 305
        private const val CODE_TOKEN_EXPIRED = 306
    }

    fun onSuccess(uid: kotlin.String?, credit: kotlin.String?)
    fun onError(errorCode: Int)
    fun onCancel()
}
