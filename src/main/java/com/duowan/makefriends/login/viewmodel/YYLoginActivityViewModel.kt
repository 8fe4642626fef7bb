/*
 * Drives the login screen: it starts password, saved-account or third-party logins through
 * services fetched from Transfer, and publishes the outcomes through LiveData fields that the
 * screen observes. The login module reports results back through the LoginCallback and
 * LoginNextVerifyCallback methods this class implements, and each result is reported under the
 * current loginType. The fields lastLoginAccount, isThirdPartyLogin and loginType carry state from
 * the call that starts a login to those result callbacks. For the saved-account path,
 * getLastLoginUser must emit before login is called.
 */
package com.duowan.makefriends.login.viewmodel

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Context

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.db.accountinfo.AccountInfo
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall
import com.duowan.makefriends.common.provider.share.api.IThirdPartLogin
import com.duowan.makefriends.common.provider.share.data.OnAuthorizeListener
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.login.api.ILoginHelp
import com.duowan.makefriends.login.api.ILoginLogic
import com.duowan.makefriends.login.api.ILoginModel
import com.duowan.makefriends.login.callback.LoginNextVerifyCallback
import com.duowan.makefriends.login.report.LoginStatis
import com.duowan.makefriends.login.viewmodel.event.LoginFailEvent

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

private val TAG = "YYLoginActivityViewModel"

class YYLoginActivityViewModel : LoginBaseViewModel(), LoginCallback.LoginFail, LoginCallback.LoginSuccess,
    LoginCallback.LoginTimeOut, LoginNextVerifyCallback {

    /**
     * Set only when getLastLoginUser succeeds; while it is null, login always uses the password
     * path.
     */
    private var lastLoginAccount: AccountInfo? = null
    /**
     * Set true by authorizeThirdPart and false by login, then read by onLoginSuccess to decide
     * whether to run the third-party user-info upload.
     */
    private var isThirdPartyLogin = false

    private val report = LoginStatis.getInstance().resultReport
    /**
     * Label passed to every report call: "yy" for account logins, the platform name after an
     * authorization completes, and back to "yy" after an authorization error or cancel.
     */
    private var loginType = "yy"

    val loginSuccess = MutableLiveData<Boolean>()
    val loginFailListener by lazy { SafeLiveData<LoginFailEvent>() }
    val thirdPartyAuthorizeFailListener by lazy { SafeLiveData<Int>() }
    val nextVerifyListener by lazy { SafeLiveData<Boolean>() }



     fun getLastLoginUser(): Maybe<AccountInfo> {
        return Transfer.getImpl(ILoginModel::class.java)
            .getLastLoginUser()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Cached before the downstream subscriber sees the account, so a following login
                // call can reuse it.
                lastLoginAccount = it
            }
            // on error the returned Maybe never emits
            .onErrorResumeNext(Function<Throwable, Single<AccountInfo>> {
                Single.never()
            })
            .toMaybe()
    }

    override fun onCreate() {
    }

    fun login(userName: String, pwd: String, forcePassword: Boolean) {
        loginType = "yy"
        isThirdPartyLogin = false
        // With forcePassword false and a cached account, userName and pwd are ignored and the
        // cached account logs in; login("a", "b", true) always sends the password.
        if (!forcePassword && lastLoginAccount != null) {
            with(Transfer.getImpl(ILoginModel::class.java)) {
                loginExistAccount(lastLoginAccount!!)
            }
        } else {
            Transfer.getImpl(ILoginModel::class.java).loginByPwd(userName, pwd, false)
        }
    }

    fun showCannotLoginHelp(support: IFragmentSupport) {
        Transfer.getImpl(ILoginHelp::class.java).cannotLoginHelp(support)
    }

    fun showForgotPwdHelp(context: Context) {
        Transfer.getImpl(ILoginHelp::class.java).forgotPwdHelp(context)
    }

     fun startNextVerify2(activity: Activity) {
        Transfer.getImpl(ILoginModel::class.java).startNextVerify(activity)
    }

    fun isWeChatInstalled(): Boolean {
        return Transfer.getImpl(IThirdPartAppInstall::class.java).isWeChatInstall
    }

    fun isQqOrTimInstalled(): Boolean {
        // Either QQ or TIM being installed is enough.
        return Transfer.getImpl(IThirdPartAppInstall::class.java).isQQInstall || Transfer.getImpl(
            IThirdPartAppInstall::class.java
        ).isTIMInstall
    }

    fun isSinaInstalled(): Boolean {
        return Transfer.getImpl(IThirdPartAppInstall::class.java).isSinaInstall
    }

    override fun onLoginSuccess(uid: Long) {
        if (isThirdPartyLogin) {
            Transfer.getImpl(ILoginLogic::class.java).tryAutoUploadUserInfoByThirdPartyLogin()
        }
        // MutableLiveData.setValue must run on the main thread, so this callback is expected to
        // arrive there.
        loginSuccess.setValue(true)
        report.report(loginType, "success", "")
    }

    fun authorizeThirdPart(platform: Int) {
        isThirdPartyLogin = true
        Transfer.getImpl(IThirdPartLogin::class.java).authorize(platform, object : OnAuthorizeListener{
            // The platform name becomes loginType, so the success or failure report of the token
            // login that follows is filed under that platform.
            override fun onComplete(platform: Int, errorCode: Int, userId: String, token: String) {
                SLog.i(TAG, "onComplete %d %d %s", platform, errorCode, userId)
                loginType = platformNameOf(platform)
                // Codes posted to this listener: 0 authorization completed, 1 error, 2 cancelled.
                thirdPartyAuthorizeFailListener.setValue(0)
                Transfer.getImpl(ILoginModel::class.java).thirdPartyLogin(platform, userId, token)
            }

            override fun onError(platform: Int, errorCode: Int, throwable: Throwable) {
                SLog.i(TAG, "onError %d %d", platform, errorCode)
                // An authorization error is reported here under the platform name because no login
                // attempt follows to report it.
                report.report(platformNameOf(platform), "failed", throwable.message)
                loginType = "yy"
                thirdPartyAuthorizeFailListener.setValue(1)
            }

            override fun onCancel(platform: Int, errorCode: Int) {
                SLog.i(TAG, "onCancel %d %d", platform, errorCode)
                loginType = "yy"
                thirdPartyAuthorizeFailListener.setValue(2)
            }
        })
    }

    override fun onLoginFail(autoLogin: Boolean, errCode: Int, desc: String) {
        // When shouldNotifyFail returns false, both the event and the report are skipped.
        if(shouldNotifyFail()) {
            loginFailListener.setValue(LoginFailEvent(errCode, desc))
            report.report(loginType, "failed", desc)
        }
    }

    override fun onTimeout(desc: String) {
        if(shouldNotifyFail()) {
            // A timeout is published as a failure with errCode -1.
            loginFailListener.setValue(LoginFailEvent(-1, desc))
            report.report(loginType, "failed", desc)
        }
    }

    override fun onNextVerify() {
        nextVerifyListener.setValue(true)
    }

    // platform codes: 1 QQ, 2 WeChat, 3 Weibo
    private fun platformNameOf(platform: Int) = when(platform) {
        // Any other code maps to an empty string, which onComplete would then store as loginType
        // for reports.
        1 -> "qq"
        2 -> "wechat"
        3 -> "weibo"
        else -> ""
    }

}
