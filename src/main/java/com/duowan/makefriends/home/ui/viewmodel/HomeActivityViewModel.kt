/*
 * Home screen view model that turns login, service-ready, daily-login and navigation callbacks
 * into LiveData events for the home activity, and fetches the top entrance config when created.
 * Two fields carry state across callbacks: isHomeLogin marks a login started through autoLogin2 so
 * its failure or timeout is surfaced, and lastReportedUid makes sure the user-login report is sent
 * once per uid, and only after the user is logged in and the service is ready. setResume retries
 * that report on every resume and schedules a delayed update check.
 */
package com.duowan.makefriends.home.ui.viewmodel

import android.content.Context

import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.friend.IFriendCallBack
import com.duowan.makefriends.common.provider.game.IInvite
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.common.provider.login.callback.LoginUiCallback
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel
import com.duowan.makefriends.common.provider.pistachio.callback.IPTaskCallback
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask
import com.duowan.makefriends.common.provider.update.api.IUpdate
import com.duowan.makefriends.common.provider.update.callback.IUpdateCallBack
import com.duowan.makefriends.common.provider.voiceroom.callback.RoomCallbacks
import com.duowan.makefriends.framework.kt.postTaskWithLifecycle
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.DebugHelper
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.data.EntranceBean
import com.duowan.makefriends.home.pref.HomePref
import com.duowan.makefriends.home.provider.IHomeInside
import com.duowan.makefriends.home.ui.activity.HomeActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class HomeActivityViewModel : BaseViewModel(),
        LoginCallback.LoginFail,
        LoginCallback.LoginSuccess,
        LoginCallback.LoginTimeOut,
        LoginCallback.LogoutEvent,
        IFriendCallBack.OnJumpToFriendListViewCallback,
        LoginUiCallback.LoginBackPress,
        SvcCallback,
        IPTaskCallback.IDailyLogin,
        RoomCallbacks.OnJumpToVoiceRoomListCallback {

    /**
     * True from autoLogin2 until that attempt fails, times out or emits false; failures seen while
     * it is false are posted only when they are auto-login failures.
     */
    private var isHomeLogin = false
    /**
     * Uid that was last reported as logged in; 0 means no report yet, so resetting it to 0 forces
     * the next check to report again.
     */
    private var lastReportedUid = 0L

    /**
     * Resolved on first use of mILogin, not when the view model is constructed.
     */
    private val loginLazy = lazy { Transfer.getImpl(ILogin::class.java) }
    private val mILogin by loginLazy

    /**
     * Each LiveData below is created on its first access; the public property is the only handle
     * observers use.
     */
    private val entranceDataLazy = lazy { SafeLiveData<List<EntranceBean>>() }
    val mLiveDataEntranceData by entranceDataLazy

    private val loginBackPressLazy = lazy { SafeLiveData<Boolean>() }
    val loginBackPressListener by loginBackPressLazy

    private val loginFailLazy = lazy { SafeLiveData<Int>() }
    val loginFailListener by loginFailLazy

    private val showRootLazy = lazy { SafeLiveData<Boolean>() }
    val showRootListener by showRootLazy

    private val showVoiceRoomLazy = lazy { SafeLiveData<Boolean>() }
    val showVoiceRoomListener by showVoiceRoomLazy

    private val walletRedPointLazy = lazy { SafeLiveData<Boolean>() }
    val walletRedPointShowState by walletRedPointLazy

    private val loginAwardDialogLazy = lazy { SafeLiveData<KxdPTask>() }
    val loginAwardDialogShow by loginAwardDialogLazy
    override fun onCreate() {
        reqHomePageTopConfig()
        Transfer.subscribe(IUpdateCallBack::class.java as Any)
    }

    /**
     * Parses the config string into entrance items and posts them; on error it only logs, so
     * observers keep whatever list they already had.
     */
    private fun reqHomePageTopConfig() {
        Transfer.getImpl(IBossConfig::class.java).getConfig("PKGameHomePageTopItemConfig", String::class.java)
                .subscribe(object : SafeConsumer<String>() {
                    override fun safeAccept(t: String) {
                        val list = EntranceBean.parseList(t)
                        mLiveDataEntranceData.safePostValue(list)
                    }

                }, object : SafeConsumer<Throwable>() {
                    override fun safeAccept(t: Throwable) {
                        SLog.error(TAG, DebugHelper.getStackTraceString(t))
                    }
                })
    }

    fun showLoginPage(ctx: Context, kickedOff: Boolean, message: String?) {
        if (kickedOff) {
            mILogin.showKickedOffLoginActivity(ctx, message)
        } else {
            mILogin.showLoginActivity(ctx)
        }
    }
    /**
     * Example: autoLogin false and isHomeLogin false posts nothing; either flag true posts
     * errCode. The flag is cleared in both cases.
     */
    override fun onLoginFail(autoLogin: Boolean, errCode: Int, description: String) {
        SLog.info(TAG, "onLoginFail isHomeLogin $isHomeLogin")

        if (autoLogin || isHomeLogin) {
            loginFailListener.safePostValue(errCode)
        }
        isHomeLogin = false
    }

    /**
     * Zeroing lastReportedUid lets the next resume or service-ready callback report this login.
     * Clearing the wallet click makes loadWalletRedPointIfNeeded fetch again.
     */
    override fun onLoginSuccess(uid: Long) {
        lastReportedUid = 0L
        Transfer.getImpl(IHomeInside::class.java).loadWalletRedPointShowStatus()
        SharedPreferenceHelper.getPref(HomePref::class.java).clearWalletClick()
    }

    /**
     * The flag is set before the login runs. A false result clears it on the main thread, while a
     * true result leaves it set.
     */
    fun autoLogin2(): Observable<Boolean> {
        isHomeLogin = true
        return Transfer.getImpl(ILogin::class.java).autoLogin().observeOn(AndroidSchedulers.mainThread()).doOnNext(Consumer<Boolean> {
            if (!it) {
                isHomeLogin = false
            }
        })
    }

    /**
     * Skips the fetch once the wallet was clicked, until onLoginSuccess clears that mark.
     */
    fun loadWalletRedPointIfNeeded() {
        if (!SharedPreferenceHelper.getPref(HomePref::class.java).hasWalletClick()) {
            Transfer.getImpl(IHomeInside::class.java).loadWalletRedPointShowStatus()
        }
    }

    /**
     * The update check runs 2 seconds later and is bound to the activity's lifecycle.
     */
    fun setResume(homeActivity: HomeActivity) {
        reportUserLoginIfReady()
        postTaskWithLifecycle(homeActivity, 2, TimeUnit.SECONDS) { Transfer.getImpl(IUpdate::class.java).checkUpdate() }
    }

    /**
     * Example: lastReportedUid 0 and uid 123, logged in and service ready: it stores 123 and
     * reports once, and later resumes with uid 123 skip. If not ready, it stays 0 and is retried
     * on onSvcReady or the next resume.
     */
    private fun reportUserLoginIfReady() {
        if (lastReportedUid != mILogin.getMyUid()) {
            if (mILogin.isLogin() && mILogin.isSvcReady()) {
                lastReportedUid = mILogin.getMyUid()
                SLog.info(TAG, "reportUserLogin $lastReportedUid")
                Transfer.getImpl(IUserDataModel::class.java).reportUserLogin()
            }
        }
    }

    /**
     * Returns true when it had to open the login page, so the caller can stop its own flow.
     */
    fun showLoginIfNotLoggedIn(ctx: Context) : Boolean{
        if (!mILogin.isLogin()) {
            mILogin.showLoginActivity(ctx)
            return true
        }
        return false
    }

    fun isLoggedIn(): Boolean{
        return mILogin.isLogin()
    }

    fun isAutoLoginFailed(): Boolean{
        return mILogin.autoLoginFail()
    }

    /**
     * Posts -1 in place of a server error code, and only for a login started through autoLogin2.
     */
    override fun onTimeout(description: String) {
        SLog.info(TAG, "onTimeout $description isHomeLogin $isHomeLogin")

        if (isHomeLogin) {
            loginFailListener.safePostValue(-1)
        }

        isHomeLogin = false
    }

    /**
     * The reset forces a report even when this uid was already reported before the service
     * reconnected.
     */
    override fun onSvcReady() {
        Transfer.getImpl(IInvite::class.java).sendGetInviteRedReq(Transfer.getImpl(ILogin::class.java).getMyUid())
        lastReportedUid = 0L
        reportUserLoginIfReady()
    }

    override fun onPress() {
        loginBackPressListener.safeSetValue(true)
    }

    override fun onJumpToFriendListView() {
        showRootListener.safeSetValue(true)
    }

    override fun onJumpToVoiceRoomList() {
        showVoiceRoomListener.safeSetValue(true)
    }

    /**
     * A null task is ignored, so the dialog is fed only real tasks.
     */
    override fun onDailyLoginSuccess(task: KxdPTask?) {
        if (task == null) {
            return
        }
        loginAwardDialogShow.safePostValue(task)

    }

    /**
     * Posting null clears any pending award task so it is not shown after logout.
     */
    override fun onLogout(uid: Long) {
        loginAwardDialogShow.safePostValue(null)
    }

    companion object {
        val TAG = "HomeActivityViewModel"
    }
}
