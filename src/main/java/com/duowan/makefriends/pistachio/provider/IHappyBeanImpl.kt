/*
 * Keeps the user's happy bean count as observable live data and decides, before a game starts,
 * whether a daily free grant is needed. Counts come from KxdCurrencyDispatcher replies and push
 * notifications, each filtered to account type 1 and passed through updateHappyBeanCount, which
 * also marks the count as received. Each time the service-ready live data emits, onCreate's
 * observer resets that mark, refreshes the count and sends the initial-account request unless a
 * stored per-user flag says it was already answered. Daily free results reach the caller of
 * onHandlerHappyBean through dailyFreeLiveData, which onDailyFree fills.
 */
package com.duowan.makefriends.pistachio.provider

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentManager
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.protocol.nano.KxdCurrency
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean
import com.duowan.makefriends.common.provider.pistachio.api.IPTask
import com.duowan.makefriends.common.provider.pistachio.callback.IPTaskCallback
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.repository.ConfigStorage
import com.duowan.makefriends.framework.template.ICallBackTemplate
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.pistachio.beanaccounts.UserAccountStatementFragment
import com.duowan.makefriends.pistachio.callback.IHappyBeanCb
import com.duowan.makefriends.pistachio.dispatcher.KxdCurrencyDispatcher
import com.duowan.makefriends.pistachio.ui.HappyBeanAwardFragment
import com.duowan.makefriends.pistachio.ui.HappyBeanNotEnoughFragment
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IHappyBean::class, IHappyBeanInner::class])
public class IHappyBeanImpl : IHappyBean, IHappyBeanInner, IPTaskCallback.IAmountNotEnough, IPTaskCallback.IDailyFree, IPTaskCallback.ITaskDataReady {

    /**
     * Created on first use; onCreate seeds it with 0 until a server value arrives.
     */
    private val liveDataHappyBeanCount: SafeLiveData<Long> by lazy { SafeLiveData<Long>() }

    // True once the happy bean count has been received since the service became ready
    var alreadySendInitialUserAccountReq: Boolean = false

    /**
     * Holds only the live data from the latest onHandlerHappyBean call; each call replaces it, or
     * clears it to null when no daily free is needed, so onDailyFree reaches at most that one
     * caller.
     */
    private var dailyFreeLiveData: SafeLiveData<KxdPTask>? = null

    public override fun getHappyBeanCount(): LiveData<Long> {
        return liveDataHappyBeanCount
    }

    public override fun onHandlerHappyBean(gameid: String, context: IFragmentSupport?): LiveData<KxdPTask>? {
        val item = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(gameid)
        // Returns null for unknown games, games whose mode is not 1, and before any count has been
        // received since the last service-ready event.
        if (item == null || item.gameMode != 1) {
            return null
        }
        if (!alreadySendInitialUserAccountReq) {
            return null
        }
        // Example: a count of 5 against a per-game cost of 10 sets needDailyFree; if sendDailyFree
        // then returns false and a context is given, the not-enough dialog is shown, yet a fresh
        // live data is still returned. With a null count nothing is checked and null is returned.
        var needDailyFree = false
        val beanCount = Transfer.getImpl(IHappyBean::class.java).getHappyBeanCount().value
        if (beanCount != null) {
            needDailyFree = beanCount < Transfer.getImpl(IPTask::class.java).getCostBeanPreGame()
            if (needDailyFree && !Transfer.getImpl(IPTask::class.java).sendDailyFree() && context != null) {
                Transfer.getImpl(IHappyBean::class.java).showHappyBeanNotEnoughDialog(context)
            }
        }
        dailyFreeLiveData = if (needDailyFree) SafeLiveData() else null
        return dailyFreeLiveData
    }

    public override fun showLoginAwardDialog(support: IFragmentSupport, nextGet: Int, curGet: Int) {
        HappyBeanAwardFragment.showAwardWithSupport(support, nextGet, curGet)
    }

    public override fun showLoginAwardDialog(fm: FragmentManager, containerId: Int, nextGet: Int, curGet: Int) {
        HappyBeanAwardFragment.showAward(fm, containerId, nextGet, curGet)
    }

    public override fun showSysAwardDialog(support: IFragmentSupport, todayTime: Int, curGet: Int, beanAnim: Boolean, cb: () -> Unit) {
        HappyBeanAwardFragment.showTodayAward(support, todayTime, curGet, beanAnim, cb)
    }

    public override fun showHappyBeanNotEnoughDialog(support: IFragmentSupport) {
        HappyBeanNotEnoughFragment.Companion.show(support)
    }

    public override fun showHappyBeanNotEnoughDialog(support: IFragmentSupport, content: String) {
        HappyBeanNotEnoughFragment.Companion.show(support, content)
    }

    public override fun sendUserAccountReq() {
        KxdCurrencyDispatcher.instance.sendUserAccountReq()
    }

    public override fun onDailyFree(task: KxdPTask?) {
        // Null tasks are ignored, and a task arriving when no live data is pending is dropped.
        task ?: return
        val liveData = this.dailyFreeLiveData
        liveData?.let {
            it.setValue(task)
        }
    }

    public override fun onTaskReady() {
        sendLoginSuccessIfReady()
    }

    /**
     * Called from both onTaskReady and the service-ready observer, so login success is sent by
     * whichever of the two events finds the service ready and the task list non-empty.
     */
    private fun sendLoginSuccessIfReady() {
        if (!Transfer.getImpl(ILogin::class.java).isSvcReady() || FP.isEmpty(Transfer.getImpl(IPTask::class.java).getTaskList())) {
            return
        }
        Transfer.getImpl(IPTask::class.java).sendLoginSuccess()
    }

    public override fun onCurrencyAccountChangeNotify(res: KxdCurrency.PCurrencyAccountChangeNotify) {
        if (res.getCurrencyType() == 1) {
            updateHappyBeanCount(res.getAmount())
        }
    }

    public override fun onDeductAdmissionFeesNotEnough() {
        // Requests a fresh count from the server, which then arrives through onSendUserAccountRes.
        sendUserAccountReq()
    }

    public override fun onSendUserAccountRes(account: KxdCurrency.PAccountInfo) {
        if (account.type == 1) {
            updateHappyBeanCount(account.amount)
        }
    }

    /**
     * The received flag is set regardless of what setValueIfActive does with the value.
     */
    private fun updateHappyBeanCount(hbCount: Long) {
        liveDataHappyBeanCount.setValueIfActive(hbCount)
        alreadySendInitialUserAccountReq = true
    }

    public override fun sendGetUserAccountStatementReq(offset: Int, onepage: Int) {
        KxdCurrencyDispatcher.instance.sendGetUserAccountStatementReq(offset, onepage)
    }

    public override fun onSendGetUserAccountStatementRes(infos: KxdCurrency.PCurrencyGetUserAccountStatementRes) {
        // Broadcast through Transfer's dispatcher for IHappyBeanCb.SendGetUserAccountStatement
        // rather than returned to a single caller.
        Transfer.getDispatcher(IHappyBeanCb.SendGetUserAccountStatement::class.java).onSendGetUserAccountStatementRes(infos)
    }

    public override fun showUserAccountStatement(support: IFragmentSupport) {
        UserAccountStatementFragment.Companion.launch(support)
    }

    public override fun sendInitUserAccountReq() {
        KxdCurrencyDispatcher.instance.sendInitUserAccountReq()
    }

    public override fun onSendInitUserAccountRes(account: KxdCurrency.PAccountInfo) {
        if (account.type == 1) {
            updateHappyBeanCount(account.amount)
            // The stored flag makes the service-ready observer skip sendInitUserAccountReq for
            // this user afterwards; it is written only for type 1 accounts.
            Transfer.getImpl(ISetting::class.java).getCurrentUserStorage().putBoolean("alreadySendInitialUserAccountReq", true)
        }
    }

    public override fun onCreate() {
        Transfer.subscribe(this)
        liveDataHappyBeanCount.setValueIfActive(0L)
        // observeForever is never removed here, and every non-null state, not just the first,
        // repeats the steps below.
        Transfer.getImpl(ILogin::class.java).getSvcReady().observeForever(Observer<Int> { state ->
            state ?: return@Observer
            // Clearing the flag makes onHandlerHappyBean return null until the fresh count
            // requested next arrives.
            alreadySendInitialUserAccountReq = false
            sendUserAccountReq()
            sendLoginSuccessIfReady()
            Transfer.getImpl(ISetting::class.java).getCurrentUserStorage().getStorage(ICallBackTemplate.IP1<ConfigStorage> { storage ->
                storage ?: return@IP1
                // The init request goes out only while the per-user flag is absent or false; a
                // null storage skips it.
                if (!storage.getBoolean("alreadySendInitialUserAccountReq", false)) {
                    sendInitUserAccountReq()
                }
            })
        })
    }
}
