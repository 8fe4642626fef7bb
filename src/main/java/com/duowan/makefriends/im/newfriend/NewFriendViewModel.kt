/*
 * Backs the new-friend screen by reading friend requests from the local database, turning each row
 * into a NewFriendAdpaterBean and posting the list to friendMsgListLiveData. The friend callbacks
 * it implements forward their payloads unchanged into separate LiveData fields for the UI to
 * observe. Actions from the screen go out through the IFriend network API (ignoring a request),
 * the friend message DAO (clearing, marking read) and the session provider. notifyUpdate triggers
 * a fresh database query, so the list follows the latest stored rows.
 */
package com.duowan.makefriends.im.newfriend

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.provider.db.im.api.IFriendMsgDaoApi
import com.duowan.makefriends.common.provider.db.im.bean.FriendMsgDBBean
import com.duowan.makefriends.common.provider.friend.Constants
import com.duowan.makefriends.common.provider.friend.FriendMsg
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.friend.IFriendCallBack
import com.duowan.makefriends.common.provider.im.api.ISessionProvider
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.friend.ui.newfriend.IFriendRequestCallback
import com.duowan.makefriends.friend.ui.newfriend.NewFriendAdpaterBean
import com.duowan.makefriends.friend.ui.newfriend.SetFriendVerifyStatus
import io.reactivex.functions.BiConsumer

@DontProguard(
    attribute = Attribute.ALL,
    extend = Extend.INNERCLASS
)
class NewFriendViewModel: BaseViewModel(), IFriendCallBack.SetFriendVerifyStatusCallback, IFriendRequestCallback {
    /**
     * These are source codes for how a request was made. getAddFriendFromTipByFromType maps each
     * one to a tip string, and any other value yields an empty tip.
     */
    companion object {
        val FROM_UNKNOWN = 0
        val FROM_ENCOUNTER = 1
        val FROM_SEARCH = 2

        val FROM_SQUARE = 3

        val FROM_GREET = 4
    }

    private val friendMsgDBApi: IFriendMsgDaoApi = Transfer.getImpl(IFriendMsgDaoApi::class.java)
    val friendMsgListLiveData = SafeLiveData<List<NewFriendAdpaterBean>>()

    val friendMsgLiveData: SafeLiveData<FriendMsg> = SafeLiveData()

    val statusChangeLiveData: SafeLiveData<FriendMsg> = SafeLiveData()

    val friendVerifyStatusLiveData = SafeLiveData<SetFriendVerifyStatus>()

    override fun onCreate() {
        SLog.info("xxd", "NewFriendViewModel create")
    }

    /**
     * Rereads the whole table rather than patching the current list, so every update replaces what
     * observers hold.
     */
    override fun notifyUpdate() {
        SLog.info("xxd", "NewFriendViewModel notifyupdate")
        queryFriendMessageList()
    }


    override fun notifyStatusChange(friendMessage: FriendMsg?) {
        statusChangeLiveData.postValue(friendMessage)
    }

    override fun onAddFriendNotify(friendMessage: FriendMsg?) {
        friendMsgLiveData.postValue(friendMessage)
    }

    override fun onSetFriendVerifyStatus(
        respCode: Constants.TRelationResponseCode?,
        uid: Long,
        friendMsg: FriendMsg
    ) {
        friendVerifyStatusLiveData.postValue(SetFriendVerifyStatus(respCode, uid, friendMsg))
    }

    /**
     * Marks the FriendMsg built from the bean as ignored and sends it with the bean's uid. The
     * displayed list is not changed here.
     */
    fun ignoreFriendByNet(msg: NewFriendAdpaterBean) {
        val friendMsg: FriendMsg = msg.toFriendMsg()
        friendMsg.status = FriendMsg.IGNORE_STATUS
        friendNetworkApi.setFriendVerifyStatus(msg.uid, friendMsg)
    }

    /**
     * On a result of zero or more, notifies ClearFriendMsgCallback listeners and posts an empty
     * list. A negative result leaves the list untouched.
     */
    fun clearFriendMsg() {
        friendMsgDBApi.clearFriendMsg().subscribe(BiConsumer<Int, Throwable> { result, throwable ->
            if (result >= 0) {
                Transfer.getDispatcher(IFriendCallBack.ClearFriendMsgCallback::class.java).onClearFriendMsgSuccess()
                friendMsgListLiveData.postValue(ArrayList<NewFriendAdpaterBean>())
            }
        })
    }


    private val friendNetworkApi: IFriend = Transfer.getImpl(IFriend::class.java)



    fun isFriend(uid: Long) :Boolean = Transfer.getImpl(IFriend::class.java).isFriend(uid)


    /**
     * The DAO call is subscribed without handlers, so its outcome is not observed here. The
     * session provider's new-friend unread state is cleared separately.
     */
    fun markAllFriendMsgRead() {
        friendMsgDBApi.markAllFriendMsgRead().subscribe()
        Transfer.getImpl(ISessionProvider::class.java).markNewFriendMsgRead()
    }

    /**
     * Appends one bean per message to dst, in order. If either argument is null, nothing is added.
     */
    private fun toAdpaterBean(dst: MutableList<NewFriendAdpaterBean>?, friendMessages: List<FriendMsg>?) {
        if (dst == null || friendMessages == null) {
            return
        }
        for (msg in friendMessages) {
            dst.add(NewFriendAdpaterBean(msg))
        }
        return
    }

    fun queryFriendMessageList() {
        friendMsgDBApi.allFriendMsg.subscribe(BiConsumer<List<FriendMsgDBBean>?, Throwable?> { msgs, throwable ->
            if (msgs == null || msgs.isEmpty()) {
                friendMsgListLiveData.postValue(ArrayList<NewFriendAdpaterBean>())
                SLog.info(
                    "xxd",
                    "query friendmsg database empty currentThread=" + Thread.currentThread().getName() + ";hasObservers=" + friendMsgListLiveData.hasObservers()
                )
            } else {
                val adpaterBeans =
                    ArrayList<NewFriendAdpaterBean>()
                for (msg in msgs) {
                    adpaterBeans.add(NewFriendAdpaterBean(msg))
                }
                friendMsgListLiveData.postValue(adpaterBeans)
                SLog.info(
                    "xxd",
                    "query friendmsg database size=" + adpaterBeans.size + ";currentThread=" + Thread.currentThread()
                        .getName() + ";hasObservers=" + friendMsgListLiveData.hasObservers()
                )
            }
        })
    }

    /**
     * For example, a fromtype of 2 returns the search tip, while 0 or any unlisted value such as 7
     * returns an empty string.
     */
    fun getAddFriendFromTipByFromType(fromtype: Int): String {
        if (fromtype == FROM_UNKNOWN) {
            return ""
        } else if (fromtype == FROM_ENCOUNTER) {
            return "来自游戏邂逅的人"
        } else if (fromtype == FROM_SEARCH) {
            return "来自搜索"
        } else if (fromtype == FROM_SQUARE) {
            return "来自广场"
        } else if (fromtype == FROM_GREET) {
            return "来自打招呼的人"
        }
        return ""
    }

}
