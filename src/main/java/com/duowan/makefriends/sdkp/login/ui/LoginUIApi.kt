/*
 * Drives the auth SDK's own screens for the extra verification a password login may require. The
 * single eager instance initialises AuthUI with the app name and key when it is created, before
 * any screen can open. showNextVerifyActivityForPwdLogin converts the app's NextVerifyData options
 * into the SDK form, reuses the username and password held by LoginApi, and starts verification.
 * The listener hands cancel, error and success results to whichever NextVerifyCallback
 * implementation Transfer returns.
 */
package com.duowan.makefriends.sdkp.login.ui

import android.app.Activity
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.sdkp.login.LoginApi
import com.duowan.makefriends.sdkp.login.LoginApiCallback
import com.duowan.makefriends.sdkp.login.UDBConstant
import com.yy.udbauth.AuthEvent
import com.yy.udbauth.ui.AuthUI
import com.yy.udbauth.ui.tools.OnUdbAuthListener
import com.yy.udbauth.ui.tools.OpreateType

class LoginUIApi private constructor(){

    /**
     * Runs once, because the constructor is private and only the companion's instance calls it.
     */
    init {
        SLog.info(TAG, "init")
        AuthUI.getInstance().init(AppContext.context, UDBConstant.appName,
                UDBConstant.appKey, "0", false, null)
    }

    fun showNextVerifyActivityForPwdLogin(activity: Activity, list: List<LoginApiCallback.NextVerifyData>?) {
        SLog.info(TAG, "showNextVerifyActivityForPwdLogin")

        val authNextVerifyList = toAuthNextVerifyList(list)
        // Nothing starts and no callback fires when the options are null or LoginApi lacks a
        // username or password; an empty option list still passes this check.
        if (authNextVerifyList == null || FP.isEmpty(LoginApi.username) || FP.isEmpty(LoginApi.password)) {
            return
        }
        val ui = AuthUI.getInstance()
        val username = LoginApi.username
        val password = LoginApi.password
        // The converted options are copied into an ArrayList that is handed to
        // startVerifyByPassword.
        val arrayList = arrayListOf<AuthEvent.NextVerify>()
        arrayList.addAll(authNextVerifyList)
        ui.startVerifyByPassword(activity, username, password, arrayList, object : OnUdbAuthListener {
            init {
                SLog.info(TAG, "OnUdbAuthListener init")
            }

            override fun onCancel(operateType: OpreateType?) {
                SLog.info(TAG, "OnUdbAuthListener onCancel")
                Transfer.getImpl(NextVerifyCallback::class.java).onCancel()
            }

            override fun onError(error: Int, operateType: OpreateType?) {
                SLog.info(TAG, "OnUdbAuthListener onError")
                Transfer.getImpl(NextVerifyCallback::class.java).onError(error)
            }

            override fun onSuccess(baseEvent: AuthEvent.AuthBaseEvent?, operateType: OpreateType?) {
                // Only a LoginEvent is forwarded, with its uid and credit; any other success event
                // is dropped without a callback.
                if (baseEvent is AuthEvent.LoginEvent) {
                    SLog.info(TAG, "OnUdbAuthListener onSuccess")
                    Transfer.getImpl(NextVerifyCallback::class.java).onSuccess(baseEvent.uid, baseEvent.credit)
                }
            }
        })

    }

    /** Copies each verify option into the auth SDK's NextVerify form. */
    private fun toAuthNextVerifyList(list: List<LoginApiCallback.NextVerifyData>?): List<AuthEvent.NextVerify>? {
        // A null input maps to null, which the caller treats as nothing to show.
        list?: return null
        val authNextVerifyList = arrayListOf<AuthEvent.NextVerify>()
        for (data in list) {
            val verify = AuthEvent.NextVerify()
            verify.data = data.data
            verify.run { dataType = data.dataType }
            verify.promptContent = data.promptContent
            verify.promptTitle = data.promptTitle
            verify.selectTitle = data.selectTitle
            verify.strategy = data.strategy
            authNextVerifyList.add(verify)
        }
        return authNextVerifyList
    }

    companion object {
        private val TAG = "LoginUIApi"
        val instance = LoginUIApi()
    }

    class PageStyle {

    }
}
