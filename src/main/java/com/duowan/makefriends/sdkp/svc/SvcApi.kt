/*
 * Bridges the app to a protocol service channel obtained from IProtoMgr. initWithApps stores the
 * registered apps, pushes the environment to them and attaches a main-looper handler to svc, so it
 * must run before anything else here. Outgoing calls (subscribe, data, group join/leave) become
 * SvcRequest objects sent through svc, and they are silently dropped while svc is null. Incoming
 * events reach the handler: data is broadcast through Transfer to SvcData listeners. A connected
 * channel state subscribes every app and polls the login state, so that SvcReady is broadcast once
 * the user is logged in.
 */
package com.duowan.makefriends.sdkp.svc

import android.os.Looper
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.svc.ISvcApp
import com.duowan.makefriends.framework.svc.SvcEnvType
import com.duowan.makefriends.sdkp.login.LoginApi
import com.yy.mobile.YYHandler
import com.yy.mobile.YYHandlerMgr
import com.bratevik.base.ProtoReq
import com.bratevik.outlet.IProtoMgr
import com.bratevik.outlet.ISvc
import com.bratevik.outlet.SvcEvent
import com.bratevik.outlet.SvcRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object SvcApi {
    private val TAG = "SvcApi"
    /**
     * Stays null until initWithApps, and every send goes through a safe call on it.
     */
    private var svc: ISvc? = null

    /**
     * Appended to, never cleared, so calling initWithApps twice registers each app twice and
     * subscribeAllApps then sends duplicate ids.
     */
    private val svcApps = mutableListOf<ISvcApp>()

    /**
     * True only while the last channel-state event carried state 2.
     */
    private var connected: Boolean = false
    /**
     * Holds the running login-polling subscription, so that a new connect can cancel the previous
     * one.
     */
    var readyDisposable: Disposable? = null
        private set

    /**
     * Apps are added before changeEnv so that the environment reaches them, and Transfer.listen
     * runs before svc is watched.
     */
    fun initWithApps(envType: SvcEnvType, svcAppList: List<ISvcApp>) {
        svcApps.addAll(svcAppList)

        changeEnv(envType)

        Transfer.listen(this)

        svc = IProtoMgr.instance().svc
        svc?.apply {
            // The handler is wrapped in a YYHandlerMgr set because watch takes a set of handlers.
            val watcherSet = YYHandlerMgr()
            watcherSet.add(mYYHandler)
            watch(watcherSet)
        }
    }

    fun subscribe(appids: IntArray) {
        svc?.sendRequest(SvcRequest.SvcSubscribeReq(appids))
    }

    fun cancelSubscribe(appids: IntArray) {
        svc?.sendRequest(SvcRequest.SvcCancelSubscribeReq(appids))
    }


    /**
     * Ids are read at call time from each app's current environment, so an environment change must
     * come before this call. An empty app list sends an empty array.
     */
    fun subscribeAllApps() {
        subscribe(svcApps.map { it.getCurrentAppId() }.toIntArray())
    }

    fun sendDataTo(appId: Int, receiverType: Long, receiverId: Long, msg: ByteArray) {
        SLog.c(TAG, "send $appId")
        // code is null when svc is null and is logged as "null".
        val code = svc?.sendRequest(SvcRequest.SvcDataReq(appId, receiverType, receiverId, msg))
        SLog.c(TAG, "send code ${code?.toString()}")
    }

    fun sendData(appId: Int, msg: ByteArray) {
        SLog.c(TAG, "send $appId")
        // Same request as sendDataTo with receiver type and receiver id both 0.
        val code = svc?.sendRequest(SvcRequest.SvcDataReq(appId, 0, 0, msg))
        SLog.c(TAG, "send code ${code?.toString()}")
    }

    fun sendRequest(req: ProtoReq) {
        svc?.sendRequest(req)
    }

    /**
     * Only apps already in svcApps are updated. Apps handed in later keep their own environment.
     */
    fun changeEnv(envType: SvcEnvType) {
        SLog.c(TAG, "changeEnv $envType")
        svcApps.forEach {
            it.setCurrentEnvType(envType)
        }
    }

    fun joinGroup(mGroupType: Long, mGroupId: Long) {
        SLog.c(TAG, "joinGroup: type:$mGroupType  id:$mGroupId")
        // Each call sends a request holding a one-element array, so it joins exactly one group.
        var idAndType = SvcRequest.UserGroupIdAndType()
        idAndType.mGroupType = mGroupType
        idAndType.mGroupId = mGroupId
        sendRequest(SvcRequest.SvcJoinGroupReq(arrayOf(idAndType)))
    }

    fun leaveGroup(mGroupType: Long, mGroupId: Long) {
        SLog.c(TAG, "leaveGroup: type:$mGroupType  id:$mGroupId")
        var idAndType = SvcRequest.UserGroupIdAndType()
        idAndType.mGroupType = mGroupType
        idAndType.mGroupId = mGroupId
        sendRequest(SvcRequest.SvcLeaveGroupReq(arrayOf(idAndType)))
    }

    /**
     * Matches on the id for the app's current environment, so in Dev RelationAppId is found by
     * 60054 and not by 10354. If two apps share an id, the first one registered wins.
     */
    fun findAppById(appid: Int): ISvcApp? {
        return svcApps.firstOrNull { it.getCurrentAppId() == appid }
    }

    /**
     * Bound to the main looper, so these handlers run on the main thread. The message number in
     * each annotation chooses which event reaches which method.
     */
    private val mYYHandler = object : YYHandler(Looper.getMainLooper()) {
        @YYHandler.MessageHandler(message = 1)
        fun onSvcData(evt: SvcEvent.ETSvcData) {
            SLog.c(TAG, "onSvcData ${evt.mSvcType}")
            // The event's service type is passed on as the app id, and listeners such as
            // SvcDispatcher map it back to an app.
            Transfer.broadcast(SvcApiCallback.SvcData::class.java).onSvcData(evt.mSvcType, evt.mData)
        }

        @YYHandler.MessageHandler(message = 2)
        fun onSvcSubscribeRes(evt: SvcEvent.ETSvcSubscribeRes) {
            SLog.c(TAG, "onSvcSubscribeRes success:${evt.mSuccessTypes} fail:${evt.mFailSvcTypes}")
        }

        @YYHandler.MessageHandler(message = 3)
        fun onSvcChannelState(evt: SvcEvent.ETSvcChannelState) {
            SLog.c(TAG, "onSvcChannelState ${evt.state}")
            // state 2: channel connected
            if (evt.state == 2) {
                SvcApi.connected = true;
                // This runs on every transition to state 2, so a reconnect subscribes all apps
                // again.
                subscribeAllApps()
                tryEmitSvcReadyWithLogin()
            } else {
                SvcApi.connected = false
            }
        }

        @YYHandler.MessageHandler(message = 20003)
        fun onTextArrived(uid: Long, nick: String, type: Long, msg: String) {
        }

    }

    /**
     * Polls every 300 ms, starting with an immediate tick. Any earlier poll is disposed first, so
     * repeated connects never stack timers. The first tick that sees a login broadcasts SvcReady
     * and then disposes the poll, so the event fires once per connect. For example, with login
     * finishing 700 ms after connect, the ticks at 0, 300 and 600 ms do nothing and the tick at
     * 900 ms fires.
     */
    private fun tryEmitSvcReadyWithLogin() {
        SLog.c(TAG, "tryEmitSvcReadyWithLogin")

        readyDisposable?.apply {
            if (!isDisposed) dispose()
        }

        readyDisposable = Observable.interval(0, 300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SafeConsumer<Long>() {
                    override fun safeAccept(tick: Long) {
                        if (LoginApi.isLoggedIn) {
                            Transfer.broadcast(SvcApiCallback.SvcReady::class.java)
                                    .onSvcReady()

                            readyDisposable?.apply {
                                if (!isDisposed) dispose()
                            }
                        }
                    }
                })
    }

}
