/*
 * Drives phone-number registration and login for a screen. Public calls forward to ILoginModel
 * resolved through Transfer, and results come back through the LoginCallback and
 * LoginByPhoneCallback methods this class implements. Each result becomes an event object pushed
 * into its own LiveData for the screen to observe. Password logins record the phone, so a
 * successful login is reported to HiidoApi and raises the complete-user-info flag before the uid
 * is published. The short aliases near the end are the names the phone screen calls.
 */
package com.duowan.makefriends.login.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.login.api.ILoginHelp
import com.duowan.makefriends.login.api.ILoginLogic
import com.duowan.makefriends.login.api.ILoginModel
import com.duowan.makefriends.login.callback.LoginByPhoneCallback
import com.duowan.makefriends.login.viewmodel.event.CheckRegisterEvent
import com.duowan.makefriends.login.viewmodel.event.LoginFailEvent
import com.duowan.makefriends.login.viewmodel.event.RegisterEvent
import com.duowan.makefriends.login.viewmodel.event.SmsCodeDownEvent
import com.duowan.makefriends.sdkp.hiido.HiidoApi
import com.silencedut.taskscheduler.TaskScheduler

/**
 * 用来处理新用户手机注册，以及老用户手机号登录
 */
class PhoneRegisterAndLoginViewModel : LoginBaseViewModel(), LoginCallback.LoginFail, LoginCallback.LoginSuccess, LoginCallback.LoginTimeOut, LoginByPhoneCallback.CheckRegisterCallback, LoginByPhoneCallback.RegisterEventCallback, LoginByPhoneCallback.SmsCodeDownCallback {
    /**
     * Set by loginByPassword and cleared by loginBySmsCode; onLoginSuccess reads it to decide
     * whether to report the login and raise the complete-user-info flag.
     */
    private var pwdLogin = false
    /**
     * Only loginByPassword writes it, so after an SMS login it still holds the previous
     * password-login phone, but it is read only while pwdLogin is true.
     */
    private var lastPhone = ""
    /**
     * Lazily created; the callbacks use postValue, so they may run off the main thread, and if
     * several values arrive before dispatch only the latest is delivered.
     */
    val checkRegisterListener: MutableLiveData<CheckRegisterEvent?> by lazy { MutableLiveData<CheckRegisterEvent?>() }
    val smsCodeDownListener: MutableLiveData<SmsCodeDownEvent?> by lazy { MutableLiveData<SmsCodeDownEvent?>() }
    val registerListener: SafeLiveData<RegisterEvent> by lazy { SafeLiveData<RegisterEvent>() }
    val loginSuccessListener: SafeLiveData<Long> by lazy { SafeLiveData<Long>() }
    val loginFailListener: SafeLiveData<LoginFailEvent> by lazy {SafeLiveData<LoginFailEvent>()}
    val showCompleteUserInfoListener: SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() }
    /**
     * Resolved once on first use; checkMobileRegistered2 looks up the same interface again on each
     * call instead.
     */
    private val loginModel: ILoginModel by lazy { Transfer.getImpl(ILoginModel::class.java) }

    override fun onCheckRegisterEvent(success: Boolean, errCode: Int, errDescription: String?) {
        checkRegisterListener.postValue(CheckRegisterEvent(success, errCode, errDescription))
    }

    override fun onSmsCodeDown(resultCode: Int, errCode: Int, errDescription: String?) {
        smsCodeDownListener.postValue(SmsCodeDownEvent(resultCode, errCode, errDescription))
    }

    fun checkMobileRegistered2(phone: String) {
        Transfer.getImpl(ILoginModel::class.java).checkMobileRegistered(phone)
    }

    fun sendSmsCode(phone: String) {
        loginModel.reqSendSms(phone)
    }

    fun registerByPhone2(phone: String, code: String, pwd: String) {
        loginModel.registerByPhone(phone, code, pwd)
    }

    fun loginBySmsCode(phone: String, code: String) {
        pwdLogin = false
        loginModel.loginByPhoneAndSmsCode(phone, code)
    }

    /**
     * 上报手机号登录
     */
    private fun reportPhoneLogin(uid: Long, phone: String?) {
        // A null phone is sent as an empty string, and the channel is always the literal "phone".
        HiidoApi.reportRegister(uid, phone ?: "", "phone")
    }

    fun loginByPassword(phone: String, pwd: String) {
        pwdLogin = true
        lastPhone = phone
        loginModel.loginByPwd(phone, pwd, true)
    }

    /**
     * For loginByUuid(phone, uuid), pwdLogin is true, so uid 42 is reported with that phone, then
     * the flag listener gets true before loginSuccessListener gets 42; after loginBySmsCode only
     * 42 is published.
     */
    override fun onLoginSuccess(uid: Long) {
        SLog.info(TAG, "onLoginSuccess $uid")
        if (pwdLogin) {
            reportPhoneLogin(uid, lastPhone)
        }
        // pwdLogin is read again when the runnable runs, not captured when this callback fires.
        TaskScheduler.b(Runnable {
            if (pwdLogin){
                showCompleteUserInfoListener.setValue(true)
            }
            loginSuccessListener.setValue(uid)
        })
    }

    override fun onRegisterEvent(success: Boolean, errCode: Int, errDescription: String?) {
        registerListener.postValue(RegisterEvent(success,errCode,errDescription))
    }

    fun navigateToCompleteUserInfo(context: Context) {
        Transfer.getImpl(ILoginLogic::class.java).navigateToCompletePerson(context)
    }

    /**
     * autoLogin is ignored; the event is posted only while shouldNotifyFail() allows it.
     */
    override fun onLoginFail(autoLogin: Boolean, errCode: Int, description: String) {
        if (shouldNotifyFail())
            loginFailListener.postValue(LoginFailEvent(errCode, description))
    }

    /**
     * A timeout reuses the fail event with errCode -1 and the timeout description, under the same
     * gate.
     */
    override fun onTimeout(description: String) {
        if (shouldNotifyFail())
            loginFailListener.postValue(LoginFailEvent(-1, description))
    }

    fun showCannotLoginHelp(support: IFragmentSupport) {
        Transfer.getImpl(ILoginHelp::class.java).cannotLoginHelp(support)
    }

    /** Phone screen's calls: the register check, register with a UUID as password, then login with it. */
    fun checkRegister(phone: String) = checkMobileRegistered2(phone)

    fun register(phone: String, code: String, uuid: String) = registerByPhone2(phone, code, uuid)

    fun loginByUuid(phone: String, uuid: String) = loginByPassword(phone, uuid)

    /**
     * The getter returns the same SafeLiveData object, so observing either name sees the same
     * values.
     */
    val navigateListener: SafeLiveData<Boolean> get() = showCompleteUserInfoListener

    fun navigate(context: Context) = navigateToCompleteUserInfo(context)

    fun navigateLoginFeedback(support: IFragmentSupport) = showCannotLoginHelp(support)

    /** Fail events reach the phone screen only while it is open. */
    fun setPhoneLoginActive(active: Boolean) = setShouldNotifyFail(active)

    /**
     * Nothing to set up; all state is lazy or set by the login calls.
     */
    override fun onCreate() {}

    companion object {
        private const val TAG = "PhoneRegisterAndLoginViewModel"
    }
}
