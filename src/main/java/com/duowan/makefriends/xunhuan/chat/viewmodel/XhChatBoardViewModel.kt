/*
 * Runs the room chat board: on creation it subscribes to callbacks, seeds an empty message list,
 * loads stored chat messages and records whether the current user owns the room. Every message
 * batch goes through processMessages. On a coroutine it looks up users, builds display items and
 * publishes either one item or the appended full list. Sending text takes two steps:
 * requestTextStatus stores the text and asks for the speaker's text status, and
 * onSendGetTextStatus later either shows a forbid toast or sends the stored text. Daily visit
 * checks compare today's "yy-MM-dd" string with the one kept in XhChatPref.
 */
package com.duowan.makefriends.xunhuan.chat.viewmodel

import android.text.format.DateFormat
import android.util.SparseArray
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsPlugin
import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.im.api.ITrueWord
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhFtsPluginCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.chat.api.IXhChatApi
import com.duowan.makefriends.xunhuan.chat.callback.IXhRoomChatCallback
import com.duowan.makefriends.xunhuan.chat.data.XhBaseMessageData
import com.duowan.makefriends.xunhuan.chat.data.XhGiftMessageData
import com.duowan.makefriends.xunhuan.chat.data.XhGodRichMessageData
import com.duowan.makefriends.xunhuan.chat.data.XhMessageData
import com.duowan.makefriends.xunhuan.chat.data.XhSimpleMessageData
import com.duowan.makefriends.xunhuan.chat.pref.XhChatPref
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.data.toProtoRoomId
import java.util.Date
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.launch

class XhChatBoardViewModel : BaseViewModel(), IXhFtsPluginCallback.ITextStatuCallback, IXhRoomCallback.IShowXhRoomInfoEditDialog, IXhRoomChatCallback.UpdateChatBoardNotification {

    /**
     * Set only in onCreate and never refreshed, so it reflects ownership at creation time.
     */
    private var meRoomOwner: Boolean = false
    private var chatApi: IXhChatApi? = null
    private val logger = SLoggerFactory.getLogger("XhChatBoardViewModel")

    /**
     * Starts as the ArrayList set in onCreate, and processMessages appends to it in place through
     * a cast, so the value must stay a mutable list.
     */
    val messageListLiveData = SafeLiveData<List<BaseAdapterData>>()
    val singleMessageLiveData = SafeLiveData<BaseAdapterData>()

    /**
     * Holds the text between requestTextStatus and the status callback; a second request before
     * the callback arrives overwrites it.
     */
    private var pendingText = ""

    private val mChannelImp: IChannel by lazy {
        Transfer.getImpl(IChannel::class.java)
    }

    val isShowKeyboardByRoomInfoEdit by lazy {
        SafeLiveData<Boolean>()
    }

    fun isMeRoomOwner() : Boolean {
        return meRoomOwner
    }

    override fun onCreate() {
        Transfer.subscribe(this)
        // Must run before processMessages, because that method appends to this value and skips the
        // append if it is null.
        messageListLiveData.value = ArrayList<BaseAdapterData>()
        chatApi = Transfer.getImpl(IXhChatApi::class.java)
        chatApi?.getChatMessages()?.let {
            if (it.isNotEmpty()) {
                processMessages(it)
            }
        }
        meRoomOwner = Transfer.getImpl(IXhRoomCommonLogic::class.java).isMeRoomOwner()
    }

    /**
     * Wraps the update in a one-element list, so unless the message is dropped it is published
     * through singleMessageLiveData rather than appended to the full list.
     */
    override fun onMessageUpdate(message: XhMessageData) {
        processMessages(listOf(message))
    }

    /**
     * 补齐消息具体数据：用户昵称、头像等信息
     */
    private fun processMessages(list: List<XhMessageData>) {
        // Copies the input so the coroutine works on a snapshot even if the caller's list changes.
        val l = ArrayList<XhMessageData>()
        l.addAll(list)
        GlobalScope.launch {
            val uids = ArrayList<Long>()
            for (msg in l) {
                // Ids of zero or below are skipped; duplicate ids stay in the request list.
                if (msg.uid > 0){
                    uids.add(msg.uid)
                }
                if (msg.toUid > 0) {
                    uids.add(msg.toUid)
                }
            }

            val userList = Transfer.getImpl(IPersonal::class.java).getListUserInfoInCoroutine(uids, true)
            // A null lookup drops the whole batch, and nothing is published.
            if (userList == null) {
                return@launch
            }

            // A uid that appears twice keeps its last user entry.
            val userMap:MutableMap<Long, UserInfo?> = LinkedHashMap<Long, UserInfo?>()
            for (user in userList) {
                userMap[user.uid] = user
            }

            val messages = ArrayList<XhBaseMessageData>()
            loop@ for (message in l) {
                when (message.type) {
                    XhMessageData.MessageType.Normal-> {
                        val user = if (message.uid > 0) {
                            val user = userMap[message.uid] ?: null
                            // Growth info is fetched per message; a null result skips only this
                            // message, and the first entry is taken as the sender's.
                            val grownInfo = Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfo(listOf(message.uid))
                            if (grownInfo == null) {
                                continue@loop
                            }
                            val xhUserGrownInfo = grownInfo[0]
                            XhSimpleMessageData(user, xhUserGrownInfo, message.content, message.fromSelf)
                        } else {
                            XhSimpleMessageData(null, null, message.content, message.fromSelf)
                        }
                        messages.add(user)
                    }
                    XhMessageData.MessageType.Gift -> {
                        // A gift needs its sender in the map, and its recipient too when toUid is
                        // positive; if either is missing the gift is dropped.
                        val fromUser = userMap[message.uid] ?: continue@loop
                        val toUser = if (message.toUid > 0) {
                            userMap[message.toUid] ?: continue@loop
                        } else {
                            null
                        }
                        val gift = XhGiftMessageData(fromUser, toUser, message.giftCount, message.giftId, message.receiveUserInfos)
                        messages.add(gift)
                    }
                    XhMessageData.MessageType.GodRich -> {
                        messages.add(XhGodRichMessageData(message.content))
                    }
                }
            }

            // Exactly one built item goes to singleMessageLiveData and is not added to the list.
            // For example, three stored messages from onCreate are appended, while one live update
            // is emitted alone. An empty result still re-publishes the unchanged list.
            if (messages.size == 1) {
                singleMessageLiveData.setValueIfActive(messages[0])
            } else {
                val list = messageListLiveData.value
                @Suppress("UNCHECKED_CAST")
                (list as MutableList<BaseAdapterData>?)?.addAll(messages)
                // Sets the same list object again so observers are notified of the in-place
                // append.
                messageListLiveData.setValueIfActive(messageListLiveData.value)
            }
        }
    }

    fun requestTextStatus(text : String) {
        pendingText  = text
        val uid= Transfer.getImpl(ILogin::class.java).myUid
        val roomInfo = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()
        val roomId  = roomInfo?.key?.toProtoRoomId()

        Transfer.getImpl(ITrueWord::class.java).getTextStatus(uid, roomId)
    }

    override fun onSendGetTextStatus(roomId: FtsCommon.RoomId, textStatuses: Array<FtsPlugin.TextStatus>) {
        val uid = Transfer.getImpl(ILogin::class.java).myUid
        var forbidSec : Int = 0
        // If several entries match the current user and are forbidden, the last one's seconds win.
        textStatuses.forEach {
            if (it.getUid() == uid && it.isForbidden()) {
                forbidSec = it.getForbidSeconds()
            }
        }

        if (forbidSec > 0) {
            // Partial minutes round up: 61 seconds gives 61/60 ≈ 1.02, which ceils to 2, while 120
            // seconds gives exactly 2.
            val minutes =   Math.ceil((forbidSec / 60.toFloat()).toDouble()).toInt() //公聊屏蔽按照分钟部分升位计算
            var tip =  AppContext.applicationContext.resources.getString(R.string.xh_room_forbid_text_input_tip)
            tip = String.format(tip, minutes)
            ToastUtil.show6(tip)
        } else {
            pendingText?.let {
                // The extras carry the sex value as decimal-string bytes under key 3, with 0 if
                // sex is null, and the nickname bytes under key 9.
                val extra = SparseArray<ByteArray>()
                // If my user info is not loaded, the message is still sent with empty extras.
                Transfer.getImpl(IPersonal::class.java).getMyUserInfo().getValue()?.let {
                    extra.put(3, (it.sex?.value ?: 0).toString().toByteArray())
                    extra.put(9, it.nickname?.toByteArray())
                }
                mChannelImp.sendChatMessage(it, extra)
            }
        }
    }

    fun hasVisitedMySelRoomToday(): Boolean{
        // The string has a two-digit year and is compared by equality, so the flag turns false
        // once the formatted date changes.
        val today = DateFormat.format("yy-MM-dd", Date()) as String
        return SharedPreferenceHelper.getPref(XhChatPref::class.java).getFirstVisitMySelRoomDaily() == today
    }

    /**
     * Stores today's string, so hasVisitedMySelRoomToday returns true until the date changes.
     */
    fun markMySelRoomVisitedToday() {
        val today = DateFormat.format("yy-MM-dd", Date()) as String
        SharedPreferenceHelper.getPref(XhChatPref::class.java).setFirstVisitMySelRoomDaily(today)
    }

    fun hasVisitedOthersRoomToday(): Boolean{
        val today = DateFormat.format("yy-MM-dd", Date()) as String
        return SharedPreferenceHelper.getPref(XhChatPref::class.java).getFirstVisitOthersRoomDaily() == today
    }

    /**
     * Same scheme as the own-room flag, kept under a separate preference.
     */
    fun markOthersRoomVisitedToday() {
        val today = DateFormat.format("yy-MM-dd", Date()) as String
        SharedPreferenceHelper.getPref(XhChatPref::class.java).setFirstVisitOthersRoomDaily(today)
    }

    fun getImageUrls(): java.util.ArrayList<String> {
        // Returns a new empty list when chatApi is still null, as it is before onCreate.
        return chatApi?.getImageUrls() ?: java.util.ArrayList<String>()
}

    /**
     * Forwards the room-info edit dialog's visibility so the view can show or hide the keyboard.
     */
    override fun onShow(isShow: Boolean) {
        isShowKeyboardByRoomInfoEdit.setValueIfActive(isShow)
    }

}
