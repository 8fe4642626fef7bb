/*
 * Holds the app's login state: it starts logins through LoginApi, takes their results as
 * callbacks, keeps the signed-in account in one mutable AccountInfo and publishes state through
 * LiveData and Transfer callbacks. A login entry point sets loginType and existAccountLogin and
 * then calls LoginApi. Success arrives in the listener installed by init. Failure, timeout and
 * kick-off arrive in onLoginFail, onTimeout and onLoginKickedOff, which clear the account and
 * publish uid 0. onSvcReady later notifies many modules and feeds liveDataUidSvc. onCreate must
 * run first, because loginPre stays null and the mediator has no sources until then.
 */
package com.duowan.makefriends.login.provider

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import android.content.Context

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.cp.api.ICpStatusApi
import com.duowan.makefriends.common.provider.db.accountinfo.AccountInfo
import com.duowan.makefriends.common.provider.db.accountinfo.IAccountInfoDaoApi
import com.duowan.makefriends.common.provider.feedback.IAutoUpLoadApi
import com.duowan.makefriends.common.provider.feedback.IFeedback
import com.duowan.makefriends.common.provider.game.IGameEmotion
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.im.api.ITrueWord
import com.duowan.makefriends.common.provider.log.ILog
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.common.provider.newuser.INewUser
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus
import com.duowan.makefriends.common.provider.personaldata.api.ILocationReport
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.api.ITaketurns
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel
import com.duowan.makefriends.common.provider.pistachio.api.IPTask
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.push.IPush
import com.duowan.makefriends.common.provider.redpackets.IRedPackets
import com.duowan.makefriends.common.provider.relation.IRelation
import com.duowan.makefriends.common.provider.relation.api.IAttentionCacheData
import com.duowan.makefriends.common.provider.setting.api.ICertifyApi
import com.duowan.makefriends.common.provider.ulink.IUlinkConnectLogic
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.ui.BaseActivity
import com.duowan.makefriends.common.web.jbridge.CommonJBridge
import com.duowan.makefriends.framework.kt.postTaskWithLifecycle
import com.duowan.makefriends.framework.kt.toLongOr
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.login.api.ILoginHelp
import com.duowan.makefriends.login.api.ILoginModel
import com.duowan.makefriends.login.api.ILoginReport
import com.duowan.makefriends.login.api.ILoginUserHeaderLogic
import com.duowan.makefriends.login.callback.LoginByPhoneCallback
import com.duowan.makefriends.login.callback.LoginNextVerifyCallback
import com.duowan.makefriends.login.data.ThirdPartyUserInfo
import com.duowan.makefriends.login.reporttojava.ReportJava
import com.duowan.makefriends.login.sharedpreference.LoginPre
import com.duowan.makefriends.login.ui.activity.GuideLoginActivity
import com.duowan.makefriends.sdkp.audio.AudioApi
import com.duowan.makefriends.sdkp.hiido.HiidoApi
import com.duowan.makefriends.sdkp.login.LoginApi
import com.duowan.makefriends.sdkp.login.LoginApiCallback
import com.duowan.makefriends.sdkp.login.domain.LoginEvent
import com.duowan.makefriends.sdkp.login.ui.LoginUIApi
import com.duowan.makefriends.sdkp.svc.SvcApiCallback
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler

import io.reactivex.Observable
import io.reactivex.Single

import net.raldelio.coroutines.lib.tryCatch

/**
 * Registered as the single implementation of three login interfaces and as the receiver of every
 * LoginApi and service callback listed below, so all login events pass through this one object's
 * fields.
 */
@HubInject(api = arrayOf(ILoginModel::class, ILoginHelp::class, ILogin::class))
class LoginModel : ILogin, ILoginHelp, ILoginModel, LoginApiCallback.LoginSuccess, LoginApiCallback.SmsCodeDownCallback,
        LoginApiCallback.LoginKickedOff, LoginApiCallback.LoginFail, LoginApiCallback.LoginNextVerify,
        LoginApiCallback.LoginTimeout, LoginApiCallback.RegisterCallback, LoginApiCallback.CheckRegisterCallback,
         SvcApiCallback.SvcReady {
    override fun isThirdPartyLogin(): Boolean {
        // getCurrentLoginType is LOGIN_TYPE_NULL while logged out, so this is false after logout
        // even though loginType keeps its last value.
        return getCurrentLoginType() == LOGIN_TYPE_THIRD_PARTY
    }

    /**
     * Returns the third-party details only while logged in through thirdPartyLogin. Otherwise it
     * returns null, even if thirdPartyUserInfo still holds an object from an earlier session.
     */
    override fun getThirdPartyLoginInfo(): ThirdPartyUserInfo? = if (isThirdPartyLogin()) {
        thirdPartyUserInfo
    } else {
        null
    }

    /**
     * True when the current attempt reuses a stored account from loginExistAccount. The success
     * listener then keeps the copied account fields and only refreshes credit and time.
     */
    private var existAccountLogin = false
    private var loggedIn = false
    var newUser = false
        private set
    private var svcReady = false
    private var thirdPartyUserInfo:ThirdPartyUserInfo? = null
    /**
     * Set only by thirdPartyLogin and used when building ThirdPartyUserInfo. A restored
     * third-party login from loginExistAccount leaves it at 0 or at its previous value.
     */
    private var thirdPartyType:Int = 0


    override fun isNewUser(): Boolean {
        return newUser
    }

    private var loginPre: LoginPre? = null

    /**
     * True from the moment autoLogin starts a stored-account login until success or failure
     * arrives. onLoginFail and onTimeout copy it into autoLoginFailed.
     */
    private var pendingAutoLogin = false
    /**
     * Once true, autoLogin returns false without trying again. It is reset only by a successful
     * login.
     */
    private var autoLoginFailed = false
    private var kickedOff = false

    /**
     * Counts onSvcReady calls made while logged in. Each value is pushed to liveDataSvcReady,
     * which drives the svc source of liveDataUidSvc.
     */
    private var svcReadyCount = 0

    private var loginType = LOGIN_TYPE_NULL

    private val accountInfo = AccountInfo()
    private var nextVerifyList = listOf<LoginApiCallback.NextVerifyData>()

    /**
     * Emits true on each login success and false on every failure, timeout or skipped auto-login.
     */
    private val loginResultListener by lazy {
        SafeLiveData<Boolean>()
    }

    private val liveDataSvcReady by lazy {
        SafeLiveData<Int>()
    }

    private val liveDataUid by lazy {
        SafeLiveData<Long>()
    }

    /**
     * Merges liveDataUid and liveDataSvcReady through the sources added in onCreate. It emits 0 as
     * soon as the uid drops to 0, but emits a non-zero uid only once the service is ready.
     */
    private val liveDataUidSvc by lazy {
        MediatorLiveData<Long>()
    }

    companion object {
        /**
         * Login types are stored in loginType and exposed through getCurrentLoginType.
         * LOGIN_TYPE_NULL is returned whenever loggedIn is false.
         */
        const val LOGIN_TYPE_NULL = -1

        const val LOGIN_TYPE_AUTO = 0

        const val LOGIN_TYPE_ACCOUNT = 2

        const val LOGIN_TYPE_PHONE_SMS = 4

        const val LOGIN_TYPE_THIRD_PARTY = 8

        /**
         * Values compared against AccountInfo.source in loginExistAccount to pick how a stored
         * account is logged in again.
         */
        const val ACCOUNT_SOURCE_PHONE = "Phone"

        const val ACCOUNT_SOURCE_NONE = "None"
    }

    fun getCurrentLoginType(): Int {
        // Reports the type of the last started attempt only after a success has set loggedIn. For
        // example, after loginByPhoneAndSmsCode succeeds it returns 4, and after logout it returns
        // -1.
        return if (loggedIn) loginType else LOGIN_TYPE_NULL
    }


    init {
        // Success path for every login kind: it resets the auto-login flags, updates the shared
        // accountInfo, notifies modules and finally publishes the uid.
        LoginApi.loginEventListener = {
            SLog.info("LoginModel", "onLoginSuccess")
            pendingAutoLogin = false
            autoLoginFailed = false
            loggedIn = true
            loginResultListener.safeSetValue(true)

            if (existAccountLogin && accountInfo.uid == it.tip.toLongOr(0)) {
                // Same stored account logged in again, so uid, account and newUser keep the values
                // copied in loginExistAccount, and only the new credit and time are recorded.
                accountInfo.credit = it.token
                accountInfo.lastLoginTime = System.currentTimeMillis()
            } else {
                // A uid string that cannot be parsed becomes 0, which sends control to the branch
                // further down that sets loggedIn back to false.
                accountInfo.uid = it.tip.toLongOr(0)
                accountInfo.account = it.password
                // loggedIn is already true here, so this compares loginType directly. After
                // loginByPwd with phoneLogin set, newUser was forced to true and stays true. In
                // every other case it takes it.verified.
                if (!(newUser && getCurrentLoginType() == LOGIN_TYPE_PHONE_SMS)) {
                    newUser = it.verified
                }
                accountInfo.credit = it.token
                accountInfo.lastLoginTime = System.currentTimeMillis()
            }

            thirdPartyUserInfo = it.thirdPartyInfo?.run {
                // Built only when the event carries third-party data, using thirdPartyType from
                // the last thirdPartyLogin call and the newUser value settled just above.
                ThirdPartyUserInfo(thirdPartyType,newUser,accountInfo.uid,accessToken,refreshToken,unionId)
            }

            if (accountInfo.uid != 0L) {
                HiidoApi.reportLogin2(accountInfo.uid)
                SLog.info("LoginModel", "login onLoginSuccess ${accountInfo.uid}")
                // Clearing the explicit-logout mark lets autoLogin run on the next start.
                loginPre?.isExplicitLogout = false
                Transfer.getImpl(IPush::class.java)
                Transfer.getImpl(ICertifyApi::class.java)
                // These module notifications run in a posted task, and tryCatch wraps them. The
                // account is therefore saved to the database after this listener returns, and
                // accountInfo is read at that later time.
                postTaskWithLifecycle {
                    tryCatch {
                        Transfer.get(LoginCallback.LoginSuccess::class.java).onLoginSuccess(accountInfo.uid)
                        Transfer.getImpl(IAccountInfoDaoApi::class.java).saveOrUpdateAccount(accountInfo)
                        Transfer.getImpl(IImProvider::class.java).onLoginStatusChanged(loggedIn)
                        Transfer.getImpl(IPersonal::class.java).forceUserInfo(accountInfo.uid)
                    }
                }
                ReportJava().report()
            } else {
                // A zero uid is not treated as logged in, although loginResultListener has already
                // emitted true above. liveDataUid still receives 0 below.
                loggedIn = false
            }
            liveDataUid.safeSetValue(accountInfo.uid)
        }
    }

    override fun onCreate() {
        Transfer.subscribe(this@LoginModel)
        // Until this assignment, isExplicitLogout reads false and writes to the explicit-logout
        // flag are dropped.
        loginPre = SharedPreferenceHelper.get(LoginPre::class.java)

        TaskScheduler.b(Runnable {
            Transfer.getImpl(ILoginUserHeaderLogic::class.java).init()
        })

        // The uid source forwards only 0. A non-zero uid waits for the svc source, so observers of
        // liveDataUidSvc never see a uid before the service is ready.
        liveDataUidSvc.addSource(liveDataUid, Observer {
            it?.let {
                if (it == 0L) {
                    liveDataUidSvc.setValue(0L)
                }
            }

        })
        // Trace: login as uid 123, and liveDataUid emits 123, which is ignored. Then onSvcReady
        // pushes count 1 and this emits 123. A second ready event with the same uid emits nothing.
        // logout sends 0 through the first source.
        liveDataUidSvc.addSource(liveDataSvcReady, Observer {
            it?.let {
                val lastUidSvc = liveDataUidSvc.value
                val nowMyUid = myUid
                if (lastUidSvc == null || lastUidSvc != nowMyUid) {
                    liveDataUidSvc.setValue(myUid)
                }
            }
        })
    }

    override fun onLoginSuccess(loginEven: LoginEvent) {
    }


    /**
     * Returns 0 whenever logged out, even if accountInfo still holds a uid, as it does between
     * loginExistAccount and the result.
     */
    override fun getMyUid(): Long = if (loggedIn) accountInfo.uid else 0

    override fun getLoginAccount(): String = if (loggedIn) accountInfo.account else ""

    override fun loginByPwd(userName: String, pwd: String, phoneLogin: Boolean) {
        // A phone password login is recorded as the SMS type and pre-marks the user as new. The
        // success listener keeps that mark.
        loginType = if (phoneLogin) LOGIN_TYPE_PHONE_SMS else LOGIN_TYPE_ACCOUNT
        if (phoneLogin) {
            newUser = true
        }
        existAccountLogin = false
        LoginApi.login(userName, pwd)
    }



    override fun autoLogin(): Observable<Boolean> {
        SLog.info("LoginModel", "autoLogin autoLoginFail $autoLoginFailed")

        // Auto-login needs a network, no explicit logout and no earlier auto-login failure. If any
        // of these is missing it skips LoginApi and reports false at once.
        if (NetworkUtils.isNetworkAvailable() && !isExplicitLogout() && !autoLoginFailed) {
            // True here means only that a stored account was found and a login was started. The
            // real outcome arrives later through loginResultListener and the callbacks.
            return getLastLoginUser().map {
                loginType = LOGIN_TYPE_AUTO
                pendingAutoLogin = true
                loginExistAccount(it)
                true
            }.onErrorResumeNext{
                SLog.info("LoginModel", "autoLogin onErrorResumeNext")
                autoLoginFailed = true
                loginResultListener.safeSetValue(false)
                Single.just(false)
            }.toObservable()
        }

        SLog.info("LoginModel", "autoLogin isNetworkAvailable or isExplicitLogout")
        autoLoginFailed = true
        loginResultListener.safeSetValue(false)
        return Observable.just(false)
    }

    override fun autoLoginFail() = autoLoginFailed

    override fun loginByPhoneAndSmsCode(phone: String, sms: String) {
        existAccountLogin = false
        loginType = LOGIN_TYPE_PHONE_SMS
        LoginApi.loginByPhoneAndSmsCode(phone, sms)
    }

    /**
     * Does not set loginType, so callers other than autoLogin leave the previous type in place.
     * The stored fields are copied into the shared accountInfo first so the success listener can
     * compare uids and keep them.
     */
    override fun loginExistAccount(accountInfo: AccountInfo) {
        existAccountLogin = true
        copyAccountInfo(this.accountInfo, accountInfo)
        // An empty credit means the stored account must log in again from its source. Otherwise
        // the saved credit is used with loginWithCredit.
        if (FP.isEmpty(accountInfo.credit)) {
            SLog.info("LoginModel", "loginExistAccount by account")
            when {
                    FP.equal(accountInfo.source, ACCOUNT_SOURCE_NONE)-> {
                        if (!FP.isEmpty(accountInfo.account) && !FP.isEmpty(accountInfo.passSha1)) {
                            SLog.info("LoginModel", "loginExistAccount by account passSha")
                            LoginApi.login(accountInfo.account, accountInfo.passSha1, false)
                        } else {
                            SLog.info("LoginModel", "loginExistAccount by account but account or passSha1 null")
                            // Failing synchronously clears accountInfo, publishes uid 0 and, when
                            // called from autoLogin, sets autoLoginFailed because pendingAutoLogin
                            // is already true.
                            onLoginFail(-1, "账号或密码为空")
                        }
                    }
                    FP.equal(accountInfo.source, ACCOUNT_SOURCE_PHONE) -> {
                        SLog.info("LoginModel", "loginExistAccount by account phone")
                        LoginApi.loginByUid(accountInfo.uid.toString())
                    }
                    else -> {
                        // Any other source is treated as a third-party provider. For example, a
                        // source of "WECHAT" maps to 2 and logs in with the stored partnerUid and
                        // tokenId.
                        val thirdPartyType = toThirdPartyType(accountInfo.source)
                        if (thirdPartyType == -1) {
                            SLog.info("LoginModel", "loginExistAccount by account fail")
                            onLoginFail(-1, "账号或密码为空")
                        } else {
                            SLog.info("LoginModel", "loginExistAccount by account third party")
                            LoginApi.loginByThirdParty(thirdPartyType, accountInfo.partnerUid, accountInfo.tokenId)
                        }
                    }
            }
        } else {
            SLog.info("LoginModel", "loginExistAccount loginWithCredit")
            LoginApi.loginWithCredit(accountInfo.uid.toString(), accountInfo.credit)
        }
    }

    /**
     * Maps a stored source name to the type passed to LoginApi.loginByThirdParty. An unknown name
     * gives -1, which loginExistAccount turns into a login failure.
     */
    private fun toThirdPartyType(source:String):Int {
        return when{
            FP.equal(source,"QQ") -> 1
            FP.equal(source,"WECHAT") -> 2
            FP.equal(source,"SINA") -> 3
            else -> -1
        }
    }

    // **********************  phone  *************************

    override fun reqSendSms(phone: String) {
        LoginApi.requestSmsCode(phone)
    }

    /**
     * isNewMobile is not passed on, so listeners receive only the result and error fields.
     */
    override fun onSmsCodeDown(resultCode: Int, errCode: Int, errDescription: String?, isNewMobile: Boolean) {
        Transfer.get(LoginByPhoneCallback.SmsCodeDownCallback::class.java).onSmsCodeDown(resultCode, errCode, errDescription)
    }

    override fun checkMobileRegistered(phone: String) {
        LoginApi.checkMobileRegister(phone)
    }

    override fun onCheckRegisterEvent(success: Boolean, errCode: Int, errDescription: String?) {
        Transfer.get(LoginByPhoneCallback.CheckRegisterCallback::class.java).onCheckRegisterEvent(success, errCode, errDescription)
    }

    override fun registerByPhone(phone: String, sms: String, pwd: String) {
        LoginApi.registerByPhone(phone, sms, pwd)
    }

    override fun onRegisterEvent(success: Boolean, errCode: Int, errDescription: String?) {
        Transfer.get(LoginByPhoneCallback.RegisterEventCallback::class.java).onRegisterEvent(success, errCode, errDescription)
    }

    override fun forgotPwdHelp(context: Context) {
        // The cast yields null when the context does not implement IFragmentSupport, and null is
        // what toWebPage then receives.
        Transfer.getImpl(IWeb::class.java).toWebPage((context as? IFragmentSupport),
                "https://security.example/p/pwd/fgt/m/index.do?appid=YOUR_APP_ID",
                "忘记密码",
                CommonJBridge::class.java.name, "external")
    }

    override fun cannotLoginHelp(support: IFragmentSupport) {
        Transfer.getImpl(IFeedback::class.java).showFeedbackActivity(support)
    }

    override fun thirdPartyLogin(type: Int, userId: String, token: String) {
        // thirdPartyType is saved so the success listener can tag the ThirdPartyUserInfo with the
        // provider.
        loginType = LOGIN_TYPE_THIRD_PARTY
        thirdPartyType = type
        LoginApi.loginByThirdParty(type, userId, token)
    }

    // **********************  phone  end *************************


    override fun logout() {
        // The uid is captured before loggedIn is cleared, because getMyUid returns 0 afterwards
        // and the logout listeners need the real uid.
        val myUid = getMyUid()
        loggedIn = false
        liveDataUid.safeSetValue(0L)
        svcReady = false
        // Marking the logout as explicit stops autoLogin until a later successful login clears the
        // mark.
        loginPre?.isExplicitLogout = true
        Transfer.get(LoginCallback.LogoutEvent::class.java).onLogout(myUid)
        // The account is cleared after the LogoutEvent listeners have run, so during onLogout they
        // can still read this.accountInfo through the shared state.
        clearAccountInfo(accountInfo)
        LoginApi.logout()
        Transfer.getImpl(IImProvider::class.java).onLoginStatusChanged(loggedIn)
        Transfer.getImpl(IPTask::class.java).onLogout()
        Transfer.getImpl(IAttentionCacheData::class.java).onLogout()
        releaseChannelAndAudio()
    }

    override fun startNextVerify(context: Activity) {
        SLog.info("LoginModel", "startNextVerify")
        // Uses the list saved by the most recent onNextVerify. It is empty before any such
        // callback.
        LoginUIApi.instance.showNextVerifyActivityForPwdLogin(context, nextVerifyList)
    }

    override fun isLogin(): Boolean = loggedIn

    override fun isExplicitLogout(): Boolean = loginPre?.isExplicitLogout ?: false

    override fun onNextVerify(map: List<LoginApiCallback.NextVerifyData>) {
        SLog.info("LoginModel", "onNextVerify")
        // The list is kept so that a later startNextVerify can open the verification screen with
        // it.
        nextVerifyList = map
        Transfer.get(LoginNextVerifyCallback::class.java).onNextVerify()
    }

    override fun onLoginFail(errCode: Int, description: String) {
        SLog.info("LoginModel", "onLoginFail $errCode $description")
        loggedIn = false
        liveDataUid.safeSetValue(0)
        clearAccountInfo(accountInfo)
        // A failure counts as an auto-login failure only while an auto-login is pending. A failed
        // manual login does not block later auto-login.
        autoLoginFailed = pendingAutoLogin
        // The flag is copied into a local because the notification runs later in a posted task,
        // after pendingAutoLogin is reset below.
        val autoLogin = pendingAutoLogin
        postTaskWithLifecycle {
        Transfer.get(LoginCallback.LoginFail::class.java).onLoginFail(autoLogin, errCode, description)
        }
        pendingAutoLogin = false
        loginResultListener.safeSetValue(false)
    }

    /**
     * Does the same cleanup as onLoginFail, but notifies LoginTimeOut listeners synchronously
     * rather than in a posted task.
     */
    override fun onTimeout(description: String) {
        SLog.info("LoginModel", "onTimeout $description")
        loggedIn = false
        liveDataUid.safeSetValue(0)
        clearAccountInfo(accountInfo)
        autoLoginFailed = pendingAutoLogin
        Transfer.get(LoginCallback.LoginTimeOut::class.java).onTimeout(description)
        pendingAutoLogin = false
        loginResultListener.safeSetValue(false)
    }

    override fun onLoginKickedOff(uid: Long, reasonCode: Int, reasonStr: String) {
        // Being kicked off counts as an explicit logout, so autoLogin will not log back in by
        // itself.
        loginPre?.isExplicitLogout = true
        loggedIn = false
        liveDataUid.safeSetValue(0L)
        releaseChannelAndAudio()
        svcReady = false
        clearAccountInfo(accountInfo)
        postTaskWithLifecycle {
        Transfer.get(LoginCallback.LoginKickedOff::class.java).onLoginKickedOff(uid, reasonCode, reasonStr)
        // kickedOff turns true only when the posted task runs, after the listeners have been
        // notified. markKickedOffProcess resets it.
        kickedOff = true
        }
    }

    override fun isGuideLoginInstance(activity: BaseActivity?): Boolean {
        return activity is GuideLoginActivity
    }

    private fun releaseChannelAndAudio() {
        Transfer.getImpl(IChannel::class.java).leaveChannel()
        AudioApi.leaveChannel()
    }

    override fun isSvcReady(): Boolean = svcReady


    override fun onSvcReady() {
        // Ignored while logged out, so a ready event after logout or failure does not restart
        // module work or change svcReadyCount.
        if (loggedIn){
            svcReadyCount++

            svcReady = true
            Transfer.getImpl(IAutoUpLoadApi::class.java)
            Transfer.get(SvcCallback::class.java).onSvcReady()

            SLog.info("LoginModel", "onSvcReady")
            Transfer.getImpl(IRedPackets::class.java).onSvcReady()
            Transfer.getImpl(IGiftProvider::class.java).onSvcReady()
            Transfer.getImpl(IGameEmotion::class.java).onSvcReady()
            Transfer.getImpl(IPersonal::class.java).forceUserInfo(myUid)
            // The interval is 5 × 60 × 1000 = 300000 ms, which is five minutes.
            Transfer.getImpl(ILocationReport::class.java).startReportMySelfLocation(5 * 60 * 1000L)
            Transfer.getImpl(ITaketurns::class.java).getMyLikeNum()
            Transfer.getImpl(IUserDataModel::class.java).reqSeverTag()
            Transfer.getImpl(IRelation::class.java).onSvcReady()
            Transfer.getImpl(IUserOnlineStatus::class.java).onSvcReady()
            Transfer.getImpl(IPKGameData::class.java).onServerReady()
            Transfer.getImpl(ILog::class.java).onSvcReady()
            Transfer.getImpl(IVoiceRoomProvider::class.java).onSvcReady()
            Transfer.getImpl(IPTask::class.java).onSvcReady()
            Transfer.getImpl(INewUser::class.java).onSvcReady()
            Transfer.getImpl(IUlinkConnectLogic::class.java).tryConnect()
            Transfer.getImpl(ICpStatusApi::class.java).onSvcReady()
            Transfer.getImpl(IXhRoomApi::class.java).updateMyRoomInfo()
            Transfer.getImpl(ILoginReport::class.java).tryReport()
            Transfer.getImpl(IXhRoomApi::class.java).onSvcReady()
            Transfer.getImpl(IXhPrivilegeApi::class.java).onSvcReady()
            Transfer.getImpl(ITrueWord::class.java).onSvcReady()
            Transfer.getImpl(ICertifyApi::class.java).requestStatus()
            // Pushed last, after every module above has been told, so liveDataUidSvc emits the uid
            // only once this fan-out is done.
            liveDataSvcReady.safeSetValue(svcReadyCount)
        }
    }

    override fun getOTP(): String? = LoginApi.getSavedCredit()

    override fun getLastLoginUser(): Single<AccountInfo> {
        return Transfer.getImpl(IAccountInfoDaoApi::class.java).getLastLoginAccount()
    }

    override fun getWebToken(): String = LoginApi.getAuthInfo()

    /**
     * Copies every field from the second argument into the first, despite the parameter names.
     * loginExistAccount uses it to fill this.accountInfo from the stored record.
     */
    private fun copyAccountInfo(source: AccountInfo, target: AccountInfo) {
        source.uid = target.uid
        source.account = target.account
        source.passSha1 = target.passSha1
        source.credit = target.credit
        source.source = target.source
        source.subSource = target.subSource
        source.appKey = target.appKey
        source.tokenId = target.tokenId
        source.partnerUid = target.partnerUid
        source.requestType = target.requestType
        source.lastLoginTime = target.lastLoginTime
    }

    /**
     * Resets the shared account in place rather than replacing it. Callers that hold a reference
     * to accountInfo see the cleared values.
     */
    private fun clearAccountInfo(source: AccountInfo) {
        source.uid = 0L
        source.account = ""
        source.passSha1 = ""
        source.credit = ""
        source.source = ""
        source.subSource = ""
        source.appKey = ""
        source.tokenId = ""
        source.partnerUid = ""
        source.requestType = ""
        source.lastLoginTime = 0L
    }

    override fun getSvcReady(): LiveData<Int> = liveDataSvcReady


    /**
     * Emits the uid on each login success and 0 on logout, failure, timeout and kick-off.
     */
    override fun getLoginUid(): LiveData<Long> = liveDataUid

    override fun getLoginUidSvc(): LiveData<Long> = liveDataUidSvc

    override fun getLoginResultListener(): LiveData<Boolean> = loginResultListener

    override fun showLoginActivity(context: Context?) {
        GuideLoginActivity.navigateFrom(context)
    }

    override fun showKickedOffLoginActivity(context: Context?, msg: String?) {
        GuideLoginActivity.navigateFromKickedOff(context, msg)
    }

    override fun markKickedOffProcess() {
        // Resets the flag set at the end of onLoginKickedOff's posted task. getKickedOffState
        // reads it.
        kickedOff = false
    }

    override fun getKickedOffState(): Boolean = kickedOff
}
