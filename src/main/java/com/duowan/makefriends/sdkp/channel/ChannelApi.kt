/*
 * Wraps one channel session. init attaches a handler manager to the session from IProtoMgr and
 * registers a main-looper handler whose annotated methods pass session events to the user,
 * permission, info and mic-queue caches or to Transfer dispatchers. Each join call builds a
 * SparseArray of extension entries, tags the request with a fresh context sequence and records the
 * target in preLoginInfo. A successful join event sets the current ids, subscribes both service
 * ids and resets the caches, while leaveChannel clears that state.
 */
package com.duowan.makefriends.sdkp.channel

import android.os.Looper
import android.util.SparseArray
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.MethodStackTrace
import com.duowan.makefriends.sdkp.svc.SvcApi
import com.silencedut.taskscheduler.TaskScheduler
import com.yy.mobile.YYHandler
import com.yy.mobile.YYHandlerMgr
import com.bratevik.base.ISessWatcher
import com.bratevik.outlet.IProtoMgr
import com.bratevik.outlet.ISession
import com.bratevik.outlet.SessEvent
import com.bratevik.outlet.SessMicEvent
import com.bratevik.outlet.SvcRequest
import java.nio.charset.Charset

object ChannelApi {

    private val TAG : String = "ChannelApi"

    private val textChatSvcId = 31

    private val extraSvcId = 17

    /**
     * Incremented before each join, so the first context handed out is 2; it always holds the most
     * recently issued value, which leaveIfContext compares against.
     */
    @Volatile private var contextSeq: Long = 1

    var session: ISession? = null
        private set

    private var joinPassword = ""

    data class PreLoginInfo(
        var sid: Long = 0,
        var ssid: Long = 0,
        var password: String = "")

    val userList = ChannelUserList()
    val permission = UserChannelPermission()
    val infoList: ChannelInfoList = ChannelInfoList()
    /**
     * Filled by innerJoin with the last requested target; onMultiKick reads it to rejoin the same
     * channel.
     */
    val preLoginInfo = PreLoginInfo()
    val micQueue = ChannelMicQueue()

    var currentSid: Long = 0
    var currentSsid: Long = 0

    /**
     * Set only by join results and cleared by leaveChannel; innerJoin checks it to decide whether
     * to leave before joining.
     */
    private var inChannel = false

    private var handlerMgr: YYHandlerMgr? = null


    /**
     * Handlers run on the main looper, and each annotated method receives the event whose message
     * number it declares once handlerMgr holds this object.
     */
    private val messageHandler = object : YYHandler(Looper.getMainLooper()) {

        @YYHandler.MessageHandler(message = 20045)
        fun onChannelRolers(evt: SessEvent.ETSessChannelRolers) {
            SLog.info(TAG, "onChannelRolers uid:${evt.mUid}")
            permission.onChannelRolers(evt)
        }

        @YYHandler.MessageHandler(message = 20013)
        fun onUInfoPage(evt: SessEvent.ETSessUInfoPage) {
            SLog.info(TAG, "onUInfoPage pos:${evt.pos} size:${evt.uinfos.size}")
            userList.onUserInfoPage(evt)
        }

        @YYHandler.MessageHandler(message = 20011)
        fun onGetChInfoKeyVal(evt: SessEvent.ETGetChInfoKeyVal) {
            SLog.info(TAG, "onGetChInfoKeyVal chInfos:${evt.chInfos}")
            infoList.onGetChInfoKeyVal(evt)
        }

        @YYHandler.MessageHandler(message = 20015)
        fun onGetSubChInfoKeyVal(evt: SessEvent.ETGetSubChInfoKeyVal) {
            SLog.info(TAG, "onGetSubChInfoKeyVal code:${evt.chInfos}")
            infoList.onGetSubChInfoKeyVal(evt)
        }

        @YYHandler.MessageHandler(message = 20006)
        fun onOnlineCount(evt: SessEvent.ETSessOnlineCount) {
            SLog.info(TAG, "onOnlineCount total:${evt.mTotalCnt}")
            infoList.onOnlineCount2(evt)
        }

        @YYHandler.MessageHandler(message = 20002)
        fun onUpdateMaixu(evt: SessMicEvent.ETSessMic) {
            micQueue.handleEvent(evt)
        }

        @YYHandler.MessageHandler(message = 20001)
        fun onChannelJoin(evt: SessEvent.ETSessJoinRes) {
            SLog.info(TAG, "onChannelJoin contextString ${evt.ctx}")
            // innerJoin sends the context as decimal text, so it is parsed back here into a Long;
            // a null or non-numeric context becomes -1.
            val ctx = evt.ctx?.toLongOrNull() ?: -1
            SLog.info(TAG, "onChannelJoin context:$ctx${evt.mRootSid} ssid:${evt.mSubSid} success:${evt.mSuccess} err:${evt.mErrId}")
            if (evt.mSuccess) {
                inChannel = true
                currentSid = evt.mRootSid
                currentSsid = evt.mSubSid
                // Subscription and the cache reset come before the sub-channel info request and
                // the success dispatch, so the caches hold nothing from a previous channel when
                // listeners are told of the join.
                subscribeSvc()

                clearCaches()

                infoList.sendGetSubChannelInfo(currentSid, longArrayOf(currentSsid), true, null)
                Transfer.getDispatcher(ChannelApiCallback.JoinChannelSuccess::class.java).onJoinChannelSuccess(ctx, evt.mAsid, evt.mRootSid, evt.mSubSid)
            } else {
                inChannel = false
                Transfer.getDispatcher(ChannelApiCallback.JoinChannelFail::class.java).onJoinChannelFail(ctx, evt.mAsid, evt.mRootSid, evt.mSubSid, evt.mErrId)
                // After the failure is reported, leaveChannel resets the ids, cancels the
                // subscriptions and tells the session to leave.
                leaveChannel()
            }
        }

        /**
         * 同一渠道的切换文件夹
         */
        @YYHandler.MessageHandler(message = 20039)
        fun onChannelChangeFolder(evt: SessEvent.ETChangeFolderRes) {
            SLog.info(TAG, "onChannelChangeFolder res:${evt.mRes} ssid:${evt.mSid}")
            // The sub-channel id is updated whatever the result; listeners get the raw code, and
            // the success flag is true only when that code equals 200.
            currentSsid = evt.mSid
            Transfer.getDispatcher(ChannelApiCallback.ChangeFolder::class.java).onChangeFolder(evt.mRes, evt.mSid, evt.mRes == 200)
        }

        @YYHandler.MessageHandler(message = 20017)
        fun onMultiKick(evt: SessEvent.ETSessMultiKick) {
            SLog.info(TAG, "onMultiKick sid:${preLoginInfo.sid} ssid:${preLoginInfo.ssid} ctx:${String(evt.mKickContext, Charset.defaultCharset())}")
            // Leaves, then rejoins the target that the last join recorded in preLoginInfo, passing
            // the event's kick context under key 1.
            leaveChannel()
            joinChannelByKick(preLoginInfo.sid, preLoginInfo.ssid, evt.mKickContext)
        }

        @YYHandler.MessageHandler(message = 20018)
        fun onMultiKickNtf(evt: SessEvent.ETSessMultiKickNtf) {
            var reason: String = String(evt.mReason, Charset.forName("UTF-8"))
            SLog.info(TAG, "onMultiKickNtf " + reason)
            Transfer.getDispatcher(ChannelApiCallback.MultiKickNtf::class.java).onMultiKickNtf(evt.mSid, evt.mToCh, evt.mUid, reason)
        }

        @YYHandler.MessageHandler(message = 20030)
        fun onTextSendRes(evt: SessEvent.ETTextChatSvcResultRes) {
            SLog.info(TAG, "onTextSendRes reason:${evt.reason} ")
            // A zero reason is not dispatched; only non-zero results reach ChatSendTextRes
            // listeners.
            if (evt.reason != 0) {
                Transfer.getDispatcher(ChannelApiCallback.ChatSendTextRes::class.java).reason(evt.reason)
            }
        }

        @YYHandler.MessageHandler(message = 20003)
        fun onText(evt: SessEvent.ETSessOnText) {
            SLog.info(TAG, "onText nick:${evt.nickname} length:${evt.text?.length}")
            Transfer.getDispatcher(ChannelApiCallback.ChatText::class.java).onChatText(ChannelApiCallback.ChatTextMessage(evt.uid, evt.nickname, evt.text, evt.extInfo))
        }

        @YYHandler.MessageHandler(message = 20047)
        fun onOneChatAuth(evt: SessEvent.ETOneChatAuth) {
            SLog.info(TAG, "onOneChatAuth touid:${evt.to} reason:${evt.reason}")
            Transfer.getDispatcher(ChannelApiCallback.ChannelOneChat::class.java).onChannelOneChatResult(ChannelApiCallback.ChannelOneChatAuth(evt.to, evt.reason))
        }

        @YYHandler.MessageHandler(message = 20046)
        fun onOneChat(evt: SessEvent.ETOneChatText) {
            SLog.info(TAG, "onOneChat from:${evt.from} nick:${evt.nick} text:${evt.text}")
            Transfer.getDispatcher(ChannelApiCallback.ChannelOneChat::class.java).onChannelOneChatText(evt.from, evt.nick, evt.text)
        }
    }

    /**
     * Must run before any join: until it does, session is null and every session call below is
     * skipped by the safe calls.
     */
    fun init() {
        Transfer.register(this)
        handlerMgr = YYHandlerMgr()
        val mgr = IProtoMgr.instance()

        session = mgr.sess
        session?.watch(handlerMgr as ISessWatcher?)

        handlerMgr?.add(messageHandler)
    }

    fun joinChannelWithPassword(sid: Long, ssid: Long, password: String): Long {
        SLog.info(TAG, "joinChannel sid:${sid} ssid:${ssid}")
        val extendInfo = SparseArray<ByteArray>()
        // key 0: channel password
        extendInfo.put(0, password.toByteArray())
        return innerJoin(sid, ssid, extendInfo)
    }

    fun joinChannelWithToken(sid: Long, token: ByteArray): Long {
        SLog.info(TAG, "[joinChannel] sid: $sid, token: $token")
        val extendInfo = SparseArray<ByteArray>()
        extendInfo.put(3, joinPassword.toByteArray())
        // key 4: join token
        extendInfo.put(4, token)
        // The root id is passed as both sid and ssid.
        return innerJoin(sid, sid, extendInfo)
    }

    fun joinChannelDefault(sid: Long, ssid: Long) : Long {
        return joinChannelWithPassword(sid, ssid, "")
    }

    fun joinChannelByKick(sid: Long, ssid: Long, kickContext: ByteArray) {
        SLog.info(TAG, "joinChannelByKickMulti sid:${sid} ssid:${ssid}")
        val extendInfo = SparseArray<ByteArray>()
        // key 1: kick context from the multi-kick event
        extendInfo.put(1, kickContext)
        extendInfo.put(2, "1".toByteArray())
        // The context from innerJoin is not returned to the caller here.
        innerJoin(sid, ssid, extendInfo)
    }

    private fun innerJoin(sid: Long, ssid: Long, extendInfo: SparseArray<ByteArray>): Long {
        val n = nextContext()
        SLog.info(TAG, "innerJoin context $n inChannel $inChannel")
        // The runnable re-attaches the watcher, joins with the context bytes and records the
        // target in preLoginInfo for kick rejoins, always resetting the stored password to empty.
        val runnable = Runnable {
            session?.watch(handlerMgr as ISessWatcher?)
            session?.join(sid, ssid, extendInfo, n.sidToBytes())
            preLoginInfo.sid = sid
            preLoginInfo.ssid = ssid
            preLoginInfo.password = ""
        }
        // When already in a channel it leaves first and hands the runnable to TaskScheduler.a with
        // 100 instead of running it now; either way the context is returned at once, before any
        // join result arrives.
        if (inChannel) {
            leaveChannel()
            TaskScheduler.a(runnable, 100)
        } else {
            runnable.run()
        }
        return n
    }

    fun leaveChannelIfCurrent(sid: Long, ssid: Long) {
        SLog.info(TAG, "[leaveChannel] sid: $sid, ssid: $ssid" + "" + currentSid + "" + currentSsid)
        // Both ids must match; after leaveChannel they are 0, so a later call with real ids does
        // nothing.
        if (sid == currentSid && ssid == currentSsid) {
            leaveChannel()
        }
    }

    fun leaveIfContext(ctxSeq: Long) {
        // Example: one join returns 2, then another returns 3; leaveIfContext(2) returns without
        // leaving, while leaveIfContext(3) leaves.
        if (ctxSeq != contextSeq) {
            return
        }
        leaveChannel()
    }

    fun leaveChannel() {
        MethodStackTrace.logStack(TAG, "leaveChannel")
        SLog.info(TAG, "leaveChannel")
        // Local state is cleared before the session leave call, so an innerJoin made right after
        // this sees inChannel as false and joins directly.
        inChannel = false
        currentSid = 0
        currentSsid = 0
        unsubscribeSvc()
        session?.leave()
    }

    private fun clearCaches() {
        userList.clear()
        permission.reset()
        infoList.clearChannelInfos()
        micQueue.clear()
    }

    fun subscribeSvc() {
        // Both service ids are subscribed together here and cancelled together in unsubscribeSvc.
        SvcApi.subscribe(intArrayOf(textChatSvcId, extraSvcId))
    }

    fun unsubscribeSvc() {
        SvcApi.cancelSubscribe(intArrayOf(textChatSvcId, extraSvcId))
    }

    fun sendChatMessage(sid: Long, ssid: Long, msg : String, extInfos : SparseArray<ByteArray>?){
        SLog.info(TAG, "sendChatMessage $msg")
        // msg.length counts UTF-16 chars, not encoded bytes.
        val req = SvcRequest.SvcTextChatReq(textChatSvcId, sid, ssid, msg.length, msg)
        // A null extInfos sends the request with no extension entries; otherwise each key and
        // value is copied in index order.
        if (extInfos != null) {
            for (i in 0 until extInfos.size()) {
                req.setExtInfo(extInfos.keyAt(i), extInfos.valueAt(i))
            }
        }
        SvcApi.sendRequest(req)
    }

    private fun nextContext(): Long {
        contextSeq = contextSeq.plus(1)
        return contextSeq
    }

    /**
     * Encodes the number as its decimal text in UTF-8, so 42 becomes the two bytes of "42";
     * onChannelJoin parses the context back from this form.
     */
    private fun Long.sidToBytes() = toString().toByteArray()
}
