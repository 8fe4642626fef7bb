/*
 * Keeps the user's friends as a uid-keyed map in a live data that the UI observes. The map is
 * filled from the local friend table, and each friend's grown info is fetched before the map is
 * published. ensureFriendsLoaded runs the first load only once, while onFriendsUpdate reloads on
 * every change signal. requestFriendList asks IFriendRelation for fresh friend and blacklist data,
 * which only works after onCreate. requestOnlineStatus is throttled to once every ten minutes and
 * uses the uids from the last published map.
 */
package com.duowan.makefriends.friend.viewmodel

import android.annotation.SuppressLint
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.db.im.api.IFriendDaoApi
import com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean
import com.duowan.makefriends.common.provider.im.ChatArguments
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ActionInterval
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.friend.api.IFriendRelation
import com.duowan.makefriends.friend.callback.IFriendViewModelCallBack
import com.duowan.makefriends.friend.data.FriendListItem

/**
 * The view model for friend.
 */
class FriendViewModel : BaseViewModel(), IFriendViewModelCallBack {
    /**
     * Null until onCreate runs, so requestFriendList does nothing before that.
     */
    private var friendRelation: IFriendRelation? = null
    /**
     * Set as soon as the subscription is made, not when data arrives, so a load that fails is not
     * retried here; onFriendsUpdate still reloads.
     */
    private var friendsLoaded = false

    /**
     * Published only after grown info is attached, so observers never see the map without that
     * step.
     */
    private val friendsLiveData = SafeLiveData<MutableMap<Long, FriendListItem>>()
    fun getFriendsLiveData(): SafeLiveData<MutableMap<Long, FriendListItem>> {
        return friendsLiveData
    }

    override fun onCreate() {
        friendRelation = Transfer.getImpl(IFriendRelation::class.java)
    }

    fun ensureFriendsLoaded() {
        if (!friendsLoaded) {
            loadFriendListFromDB()
            friendsLoaded = true
        }
    }

    @SuppressLint("CheckResult")
    private fun loadFriendListFromDB() {
        val friendDaoApi = Transfer.getImpl(IFriendDaoApi::class.java)
        friendDaoApi.friendList.subscribe(object : SafeConsumer<List<FriendDBBean>>() {
            override fun safeAccept(friendDBBeans: List<FriendDBBean>) {
                // Keyed by uid, so if two rows share a uid, the later one wins.
                val fnList = HashMap<Long, FriendListItem>()
                if (SLog.isDebuggable()) SLog.debug(TAG, "onDBDataLoadFinish friends size = ${friendDBBeans.size}")
                for (f in friendDBBeans) {
                    FriendListItem().apply {
                        uid = f.uid
                        remark = f.remark
                        nickname = f.nickName
                        indexText = f.firstLetter
                        level = f.level
                    }.also {
                        fnList[it.uid] = it
                    }
                }
                // Attach the grown info of every friend before publishing the list
                net.lannovo.launchCoroutine {
                    val xhPrivilegeApi =  Transfer.getImpl(IXhPrivilegeApi::class.java)
                    val uidList = fnList.keys.toList()
                    val gradInfo = xhPrivilegeApi.getGrownInfoForce(uidList)
                    // Entries whose uid is not in the map are skipped by the safe call.
                    gradInfo?.forEach { k ->
                        fnList[k.uid]?.grownInfo = k
                    }
                    friendsLiveData.setValueIfActive(fnList)

                }

                if (SLog.isDebuggable()) SLog.debug(TAG, "loadFriendListFromDB size = ${friendDBBeans.size}")
            }

        }, object : SafeConsumer<Throwable>() {
            override fun safeAccept(throwable: Throwable) {
                // On failure the live data keeps its previous value.
                SLog.e(TAG, "Load friend list from db fail! reason:%s", throwable.message)
            }

        })
    }

    fun requestFriendList() {
        friendRelation?.requestGetFriendList()
        friendRelation?.requestGetBlacklist()
    }

    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes between queries.
     */
    private val onlineStatusInterval: ActionInterval = ActionInterval(10 * 60 * 1000)
    fun requestOnlineStatus() {
        // The time is recorded only when there are uids to query, so an empty list does not start
        // the ten-minute wait.
        if (!onlineStatusInterval.isIntervalElapsed()) return
        if (getFriendUids().isNotEmpty()) {
            SLog.info(TAG, "Request get online status!")
            onlineStatusInterval.recordTime()
            Transfer.getImpl(IUserOnlineStatus::class.java).queryOnlineStatus(getFriendUids(), 0)
        }
    }

    private fun getFriendUids(): List<Long> {
        val snList = friendsLiveData.value
        // Returns a copy of the keys, or an empty list before any map is published.
        val uids: List<Long> = if (snList != null) ArrayList(snList.keys) else ArrayList()
        return uids
    }

    /**
     * Reloads from the table whatever friendsLoaded says.
     */
    override fun onFriendsUpdate() {
        loadFriendListFromDB()
        SLog.info(TAG, "onFriendsUpdate")
    }

    fun openChat(uid: Long, fragmentSupport: IFragmentSupport) {
        val arg = ChatArguments.ArgumentBuilder(uid).build()
        Transfer.getImpl(IImProvider::class.java).toChat(fragmentSupport, arg)
    }

    fun showPersonInfo2(uid: Long, fragmentSupport: IFragmentSupport) {
        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(fragmentSupport, uid)
    }

    companion object {
        private const val TAG = "friend_FriendViewModel"
    }
}
