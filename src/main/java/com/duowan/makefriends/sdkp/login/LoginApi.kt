/*
 * Keeps one process-wide login session. Each login, SMS and registration call stores a fresh
 * sequence id in sessionId, wraps an AuthSDK request as bytes inside a LoginWithAuthReq and sends
 * it through the lazily obtained login object. Every login method also arms a ten-second timeout
 * on the main thread. Replies reach LoginHandler through the handler manager that init2 builds and
 * hands to the login object's watch, so init2 must run before any reply can arrive. The handler
 * unwraps the auth data, matches login results against sessionId, updates uid, isLoggedIn and
 * isAnonymous, and reports each outcome to listeners through Transfer dispatchers.
 */
package com.duowan.makefriends.sdkp.login

import android.os.Handler
import android.os.Looper
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.context.BackgroundCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.sdkp.login.domain.ThirdPartyInfo
import com.duowan.makefriends.sdkp.login.ui.NextVerifyCallback
import com.duowan.makefriends.sdkp.login.utlis.ThirdPartyInfoUtils
import com.silencedut.taskscheduler.TaskScheduler
import com.yy.mobile.YYHandler
import com.yy.mobile.YYHandlerMgr
import com.yy.udbauth.AuthEvent
import com.yy.udbauth.AuthRequest
import com.yy.udbauth.AuthSDK
import com.bratevik.login.LoginData
import com.bratevik.outlet.IProtoMgr
import com.bratevik.outlet.LoginEvent
import com.bratevik.outlet.LoginRequest

object LoginApi : BackgroundCallback {

    private val logTag = "LoginApi"
    /**
     * Resolved on first use. Every caller treats a null result as having no login channel and
     * silently skips sending.
     */
    private val loginLazy by lazy {
        IProtoMgr.instance().login
    }
    /**
     * Stays null until init2 runs. Until then nothing is watching the login object on
     * LoginHandler's behalf.
     */
    private var handlerMgr: YYHandlerMgr? =null

    /**
     * Delay used by every login method for timeOutRunnable. A matched reply in handleLoginEvent,
     * or a server TimeoutEvent, removes the pending run.
     */
    private val timeoutMillis = 10000L
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Sequence id of the latest request. handleLoginEvent ignores any login result whose context
     * differs from it.
     */
    private var sessionId: String? = null
    /**
     * Written as an unsigned 32-bit value by the my-info message, and again from the decimal uid
     * string of a successful login.
     */
    var uid: Long = 0
        private set
    var isLoggedIn: Boolean = false
        private set
    var isAnonymous: Boolean = false
        private set
    var username: String? = null
        private set
    /**
     * Holds the AuthSDK hash rather than the plain text whenever login was called with isMD5 true.
     */
    var password: String? = null
        private set

    /**
     * Called in handleLoginSuccess just before the LoginSuccess dispatcher, on the thread that
     * delivers the result.
     */
    var loginEventListener: ((com.duowan.makefriends.sdkp.login.domain.LoginEvent) -> Unit)? = null

    private val timeOutRunnable: Runnable = object : Runnable {
        override fun run() {
            SLog.i(logTag, "timeOutRunnable time out")
            mainHandler.removeCallbacks(this)
            // Replacing sessionId means a login result that arrives after the timeout no longer
            // matches and is dropped by handleLoginEvent.
            sessionId = AuthSDK.generateSeqId()
            Transfer.getDispatcher(LoginApiCallback.LoginTimeout::class.java).onTimeout("登录超时，请重新登录")
        }
    }

    init {
        Transfer.register(this)
    }

    /**
     * Declared after the init block, so it is created after that register call. Its messages run
     * on the looper of the handler TaskScheduler provides under this name.
     */
    private val loginHandler = LoginHandler (TaskScheduler.provideHandler("LoginThead").looper)

    /**
     * Call this before any request. It first initializes the proto manager with the log path
     * stored in UDBConstant.appInfo, then AuthSDK, and then builds the handler manager and
     * subscribes it to the login object so that replies reach LoginHandler.
     */
    fun init2(logPath: String) {
        SLog.i(logTag, "LoginApi init")

        Transfer.register(this)

        UDBConstant.appInfo.logPath = logPath.toByteArray()
        IProtoMgr.instance().init(AppContext.instance.context, UDBConstant.appInfo)

        val authInit = AuthSDK.init(
            AppContext.instance.context,
            UDBConstant.appName, UDBConstant.appKey, "0", false
        )
        // The init result is only logged. A failed AuthSDK init does not stop the remaining setup.
        SLog.i(logTag, "AuthSDK init result $authInit")

        handlerMgr = YYHandlerMgr()

        handlerMgr?.add(loginHandler)

        loginLazy?.watch(handlerMgr)
    }

    fun login(username: String, password: String, isMD5: Boolean = true) {
        SLog.i(logTag, "login $username")
        sessionId = AuthSDK.generateSeqId()
        // With isMD5 true, which is the default, the plain password is hashed before being stored
        // and sent. Pass false when the caller already holds the hash.
        val encryptPassword = if(isMD5) AuthSDK.hashPassword(password) else password
        this.username = username
        this.password = encryptPassword
        sendAuthRequest(AuthRequest.LoginReq(username, encryptPassword, 0, null, sessionId))
        // Posted after the send. If no matching reply cancels it within timeoutMillis,
        // LoginTimeout listeners are notified.
        mainHandler.postDelayed(timeOutRunnable, timeoutMillis)
    }

    fun loginByThirdParty(type: Int, userId: String, token: String) {
        SLog.i(logTag, "loginByThirdParty type $type $userId")
        sessionId = AuthSDK.generateSeqId()
        val sourceId = ThirdPartyInfoUtils.getSourceFormType(type)
        val source = ThirdPartyInfoUtils.getSubSourceFromType(type)
        val appKey = ThirdPartyInfoUtils.getAppKeyFromType(type)
        // Only type 2 gets an oauthType of "0". For example, type 2 sets req.oauthType, while type
        // 1 leaves it null, so the isEmpty check skips the assignment.
        val oauthType = if (type == 2) "0" else null
        // The third-party token is sent as the credential, and userId goes in partnerUid on the
        // next line.
        val req = AuthRequest.ThirdPartyLoginReq(sourceId, source, "Oauth", token, sessionId)
        req.partnerUid = userId
        req.appKey = appKey
        if (!FP.isEmpty(oauthType)) {
            req.oauthType = oauthType
        }
        sendAuthRequest(req)

        mainHandler.postDelayed(timeOutRunnable, timeoutMillis)
    }

    fun loginWithCredit(uid: String, credit: String) {
        SLog.i(logTag, "loginWithCredit uid $uid")
        sessionId = AuthSDK.generateSeqId()
        // Uses a previously saved credit in place of a password. The wrapping is the same as
        // sendAuthRequest's, repeated inline.
        val req = AuthRequest.CreditLoginReq(uid, credit, 0, null, sessionId)
        val reqw = LoginRequest.LoginWithAuthReq()
        reqw.mAuthData = req.toBytes()
        loginLazy?.sendRequest(reqw)
        mainHandler.postDelayed(timeOutRunnable, timeoutMillis)
    }

    /**
     * 仅6.7.0版本适配6.6.0的手机号登录时使用，其他使用loginWithCredit
     */
    @Deprecated("仅6.7.0版本适配6.6.0的手机号登录时使用，其他使用loginWithCredit")
    fun loginByUid(uid: String) {
        SLog.i(logTag, "loginByUid uid $uid")
        sessionId = AuthSDK.generateSeqId()
        // Builds the CreditLoginReq without a credit argument, unlike loginWithCredit.
        val req = AuthRequest.CreditLoginReq(uid, 0, null, sessionId)
        val reqw = LoginRequest.LoginWithAuthReq()
        reqw.mAuthData = req.toBytes()
        loginLazy?.sendRequest(reqw)
        mainHandler.postDelayed(timeOutRunnable, timeoutMillis)
    }

    fun loginByPhoneAndSmsCode(phone: String, sms: String) {
        SLog.i(logTag, "loginByPhoneAndSmsCode phone $phone")
        sessionId = AuthSDK.generateSeqId()
        // Logs in with a phone number and the SMS code from requestSmsCode. The result arrives as
        // a LoginEvent like any other login.
        val req = AuthRequest.SmsRegloginReq(phone, sms, sessionId)
        val reqw = LoginRequest.LoginWithAuthReq()
        reqw.mAuthData = req.toBytes()
        loginLazy?.sendRequest(reqw)
        mainHandler.postDelayed(timeOutRunnable, timeoutMillis)
    }

    /**
     * Clears both flags before sending, so they read false even when the login object is missing.
     * uid, sessionId, username and password are kept.
     */
    fun logout() {
        SLog.i(logTag, "logout")
        isAnonymous = false
        isLoggedIn = false
        val logout = LoginRequest.LoginReqLogout()
        loginLazy?.sendRequest(logout)
    }

    /**
     * Shared wrapping for login and loginByThirdParty. The other request methods repeat the same
     * three steps inline.
     */
    private fun sendAuthRequest(req: AuthRequest.AuthBaseReq) {
        val reqw = LoginRequest.LoginWithAuthReq()
        reqw.mAuthData = req.toBytes()
        loginLazy?.sendRequest(reqw)
    }
    fun getAuthInfo(): String {
        // Returns an empty string both when AuthSDK has no web token and when reading it throws.
        return try {
            AuthSDK.getWebTokenString() ?: ""
        } catch (e: Exception) {
           ""
        }
    }

    /**
     * 请求服务器下发短信验证码。
     */
    fun requestSmsCode(mobile: String): Boolean {
        SLog.i(logTag, "reqServerSendSmsDown $mobile")
        val loginApi = loginLazy
        if (loginApi != null) {
            try {

                sessionId = AuthSDK.generateSeqId()
                val req = AuthRequest.SendSmsReq(mobile, 1, 0, null, sessionId)
                val reqLogin = LoginRequest.LoginWithAuthReq()
                reqLogin.mAuthData = req.toBytes()
                // A true return only means that sendRequest accepted the request with 0. Whether
                // the SMS was sent arrives later as a SendSmsEvent, which onSmsCodeEvent handles.
                val errcode = loginApi.sendRequest(reqLogin)
                return if (errcode == 0) {
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                return false

            }
        }
        // Also false when the login object is unavailable. Neither path arms the login timeout.
        return false
    }

    /**
     * 检查手机号是否已注册。
     */
    fun checkMobileRegister(mobile: String): Boolean {
        val loginApi = loginLazy
        if (loginApi != null) {
            try {
                sessionId = AuthSDK.generateSeqId()
                val req = AuthRequest.CheckRegisterReq(mobile, sessionId)
                val reqLogin = LoginRequest.LoginWithAuthReq()
                reqLogin.mAuthData = req.toBytes()
                // The registered or unregistered answer arrives later as a CheckRegisterEvent. The
                // return value only reports the send.
                val errcode = loginApi.sendRequest(reqLogin)
                return if (errcode == 0) {
                    SLog.i(logTag, "checkMobileRegister success.")
                    true
                } else {
                    SLog.w(logTag, "checkMobileRegister failed,errCode=%d", errcode)
                    false

                }
            } catch (e: Exception) {
                return false
            }

        }
        return false

    }

    /**
     * 使用手机号、短信验证码和密码注册账号。
     */
    fun registerByPhone(mobile: String, smsCode: String, password: String): Boolean {
        val loginApi = loginLazy
        if (loginApi != null) {
            try {
                // The password is always hashed here, with no option like login's isMD5.
                val encryptPassword = AuthSDK.hashPassword(password)
                sessionId = AuthSDK.generateSeqId()
                val req = AuthRequest.RegisterReq(
                    mobile, smsCode,
                    encryptPassword, sessionId
                )
                val reqLogin = LoginRequest.LoginWithAuthReq()
                reqLogin.mAuthData = req.toBytes()
                // The outcome arrives later as a RegisterEvent, which onRegisterEvent handles.
                val errcode = loginApi.sendRequest(reqLogin)
                return if (errcode == 0) {
                    SLog.i(logTag, "registerByPhone success.")
                    true
                } else {
                    SLog.w(logTag, "registerByPhone failed,errCode=%d", errcode)
                    false
                }
            } catch (e: Exception) {
                return false
            }

        }
        return false
    }

    fun getSavedCredit(): String? {
        // Reads the credit that AuthSDK keeps under the app name. It can be null, as the return
        // type allows.
        return AuthSDK.getCreditString(UDBConstant.appName)
    }


    private fun onCheckRegisterEvent(event: AuthEvent.CheckRegisterEvent) {
        // Only uiAction 0 counts as success. Every other value is passed on as a failure.
        val isSuccess: Boolean = event.uiAction == 0

        SLog.i(logTag, "CheckRegisterEvent action:%d err:%d desc:%s", event.uiAction, event.errCode, event.description)

        // This one error code is sent to LoginFail listeners instead of CheckRegisterCallback, so
        // check-register listeners never hear about it.
        if (event.errCode == 1000012) {
            SLog.i(
                logTag,
                "onCheckRegisterEvent 当前为短信登录，但是失败了 " + event.errCode + " " + event.description
            )

            Transfer.getDispatcher(LoginApiCallback.LoginFail::class.java).onLoginFail(event.errCode, event.description)
        } else {
            Transfer.getDispatcher(LoginApiCallback.CheckRegisterCallback::class.java)
                .onCheckRegisterEvent(isSuccess, event.errCode, event.description)

        }
    }

    private fun onRegisterEvent(event: AuthEvent.RegisterEvent) {
        // Same success rule as the check-register event. All results go to RegisterCallback, with
        // no error code diverted.
        val isSuccess: Boolean = event.uiAction == 0

        SLog.i(logTag, "onRegisterEvent action:%d err:%d desc:%s", event.uiAction, event.errCode, event.description)

        Transfer.getDispatcher(LoginApiCallback.RegisterCallback::class.java).onRegisterEvent(isSuccess, event.errCode, event.description)
    }

    private fun onSmsCodeEvent(event: AuthEvent.SendSmsEvent) {
        // Only 0 and 1 reach SmsCodeDownCallback, with isNew passed as the negation of event.isUserExist.
        // Code 2 is only logged, and other values are ignored.
        when (event.uiAction) {
            0 -> {
                SLog.i(logTag, "onSmsCodeEvent OK,isnew:" + !event.isUserExist)

                Transfer.getDispatcher(LoginApiCallback.SmsCodeDownCallback::class.java).onSmsCodeDown(0, event.errCode, event.description, !event.isUserExist)
            }
            1 -> {
                SLog.e(logTag, "onSmsCodeEvent error,errCode:" + event.errCode + ",desc:" + event.description + ",isnew:" + !event.isUserExist)

                Transfer.getDispatcher(LoginApiCallback.SmsCodeDownCallback::class.java).onSmsCodeDown(1, event.errCode, event.description, !event.isUserExist)
            }
            2 -> {
                SLog.i(logTag, "onSmsCodeEvent NEXT_VERIFY")
            }
        }
    }

    /**
     * Receives the login object's messages by the ids in its MessageHandler annotations. As a
     * NextVerifyCallback, it also receives the outcome of an extra verification step. It reads and
     * writes LoginApi's state directly.
     */
    private class LoginHandler(looper: Looper) : YYHandler(looper), NextVerifyCallback {

        init {
            Transfer.register(this)
        }

        /**
         * A passed verification is treated as a login success built from only uid and credit. It
         * skips the sessionId check in handleLoginEvent, and its other event fields keep whatever
         * a new LoginEvent holds.
         */
        override fun onSuccess(uid: String?, credit: String?) {
            val et = AuthEvent.LoginEvent()
            et.uid = uid
            et.credit = credit
            handleLoginSuccess(et)
        }

        override fun onError(statusCode: Int) {

        }

        /**
         * A cancel is reported to LoginFail listeners with errCode -1, the same way a server
         * failure is.
         */
        override fun onCancel() {
            val et = AuthEvent.LoginEvent()
            et.errCode = -1
            et.description = "用户取消验证"
            handleLoginFail(et)
        }

        @YYHandler.MessageHandler(message = 10019)
        fun onLoginKickedOff(evt: LoginEvent.ETLoginKickoff) {
            // The reason bytes are decoded with the platform default charset.
            val reason = String(evt.strReason)
            SLog.w(
                logTag,
                "onLoginKickedOff $reason"
            )
            // Passes the uid LoginApi currently holds. isLoggedIn is not changed here.
            Transfer.getDispatcher(LoginApiCallback.LoginKickedOff::class.java).onLoginKickedOff(
                uid, evt.uReason, reason
            )
        }

        @YYHandler.MessageHandler(message = 10011)
        fun onMyInfo(myInfo: LoginEvent.ETMyInfo) {
            // The mask keeps the low 32 bits so the int is read as unsigned. For example, -1
            // becomes 4294967295 and 5 stays 5.
            uid = myInfo.uinfo.getInt(1).toLong() and 0xFFFFFFFFL
        }

        @YYHandler.MessageHandler(message = 110004)
        fun onLoginNGRes(res: LoginEvent.LoginResNGEvent) {
            SLog.i(logTag, "LoginResEvent result code:" + res.uSrvResCode)
            // Only code 4 carries auth data to parse. A code of 200 is logged as success and any
            // other code as an error, with no listener told in either case.
            if (res.uSrvResCode != 200 && res.uSrvResCode != 4) {
                SLog.e(logTag, "LoginAp error " + res.uSrvResCode)
            } else if (res.uSrvResCode == 200) {
                SLog.i(logTag, "LoginAp success")
            } else {
                // 解析 udb 返回的认证数据并按事件类型分发
                isAnonymous = false
                isLoggedIn = false
                val rsp = AuthSDK.parseEvent(res.strAuthData)

                SLog.i(logTag, "strAuthData " + rsp.javaClass.simpleName)
                // Event types not listed here are ignored after the flags have been cleared.
                when (rsp) {
                    is AuthEvent.LoginEvent -> {
                        handleLoginEvent(rsp)
                    }
                    is AuthEvent.TimeoutEvent -> {
                        handleTimeout(rsp)
                    }
                    is AuthEvent.AnonymousEvent -> {
                        handleAnonymous(rsp)
                    }
                    is AuthEvent.CheckRegisterEvent -> {
                        onCheckRegisterEvent(rsp)
                    }
                    is AuthEvent.RegisterEvent -> {
                        onRegisterEvent(rsp)
                    }
                    is AuthEvent.SendSmsEvent -> {
                        onSmsCodeEvent(rsp)
                    }
                }
            }
        }

        fun handleLoginEvent(et: AuthEvent.LoginEvent) {
            // Only the result whose et.context equals the sessionId stored by the latest request is
            // handled. Every request method, including requestSmsCode and checkMobileRegister,
            // overwrites sessionId, so a result for an earlier request is dropped here without
            // cancelling the timeout.
            if (sessionId == null || sessionId != et.context) {
                return
            }
            // The timeout is removed for every matched result, including next-verify and unknown
            // actions.
            mainHandler.removeCallbacks(timeOutRunnable)
            SLog.i(logTag, "onLoginEvent " + et.uiAction)
            // Actions 1 and 4 both go to handleLoginFail. Action 3 also ends in LoginFail but
            // clears the flags first. Any other value does nothing beyond cancelling the timeout.
            when (et.uiAction) {
                0 -> {
                    handleLoginSuccess(et)
                }
                1 -> {
                    handleLoginFail(et)
                }
                2 -> {
                    // Each verification option is copied field by field into a NextVerifyData for
                    // the listeners.
                    Transfer.getDispatcher(LoginApiCallback.LoginNextVerify::class.java).onNextVerify(et.nextVerifies.map {
                        LoginApiCallback.NextVerifyData(it.strategy, it.selectTitle, it.promptTitle, it.promptContent, it.data, it.dataType)
                    })
                }
                3 -> {
                    handleCreditInvalid(et)
                }
                4 -> {
                    handleLoginFail(et)
                }

            }
        }

        fun handleCreditInvalid(et: AuthEvent.LoginEvent) {
            SLog.i(logTag, "onCreditInvalid $et")
            isAnonymous = false
            isLoggedIn = false
            Transfer.getDispatcher(LoginApiCallback.LoginFail::class.java).onLoginFail(et.errCode, et.description)

        }

        fun handleLoginFail(et: AuthEvent.LoginEvent) {
            SLog.i(logTag, "onLoginFail " + et.errCode + " " + et.description)
            Transfer.getDispatcher(LoginApiCallback.LoginFail::class.java).onLoginFail(et.errCode, et.description)
        }

        fun handleLoginSuccess(et: AuthEvent.LoginEvent) {
            SLog.i(logTag, "Login success isNewUser:" + et.isNewUser)
            // et.uid is parsed as a decimal string, so a non-numeric uid throws
            // NumberFormatException here, before any listener is told.
            uid = et.uid.toLong()
            // LoginData gets the uid, the token AuthSDK holds for linkd as bytes (or null when
            // there is none), and the device data before any listener runs.
            LoginData.getInstance()
                .set(uid, AuthSDK.getTokenString("linkd")?.toByteArray(), AuthSDK.getDeviceDataString())

            isAnonymous = true
            isLoggedIn = true
            val e = com.duowan.makefriends.sdkp.login.domain.LoginEvent()
            e.password = et.password
            // tip carries the uid string, and token carries the credit.
            e.tip = et.uid
            e.token = et.credit
            e.verified = et.isNewUser
            e.passport = et.passport
            e.bound = et.isBound
            // Third-party data is copied only when present. Note that imageUrl maps to avatarUrl.
            et.thirdPartyInfo?.let {
                SLog.i(logTag, "onLoginSuccess thirdPartyInfo " + it.unionId + " " + it.refreshToken)

                e.thirdPartyInfo = ThirdPartyInfo().apply {
                    openId = it.openId
                    unionId = it.unionId
                    refreshToken = it.refreshToken
                    accessToken = it.accessToken
                    avatarUrl = it.imageUrl
                    nickname = it.nickname
                }
            }
            // The direct listener runs before the Transfer dispatch, so it sees the event first.
            loginEventListener?.invoke(e)
            Transfer.getDispatcher(LoginApiCallback.LoginSuccess::class.java).onLoginSuccess(e)

        }

        private fun handleTimeout(event: AuthEvent.TimeoutEvent) {
            // The local timeout is cancelled too, so it cannot fire a second onTimeout after this
            // server timeout.
            mainHandler.removeCallbacks(timeOutRunnable)
            Transfer.getDispatcher(LoginApiCallback.LoginTimeout::class.java).onTimeout(event.description)
        }

        private fun handleAnonymous(event: AuthEvent.AnonymousEvent) {
            // An anonymous event without a uid changes nothing. Otherwise isAnonymous is set,
            // while isLoggedIn stays false from onLoginNGRes.
            if (FP.isEmpty(event.uid)) {
                return
            }

            SLog.i(logTag, "onAnonymous " + event.uiAction)
            isAnonymous = true
        }
    }

    /**
     * On return to the foreground, sends a link reconnect request when the login object exists.
     * The send result is only logged.
     */
    override fun onBack2foreground() {
        val loginApi = loginLazy
        if (loginApi != null) {
            val rsp = loginApi.sendRequest(LoginRequest.LoginLinkRecon())
            SLog.i(logTag, "send LoginLinkRecon $rsp")
        }
    }

    override fun onFore2background() {
    }
}
