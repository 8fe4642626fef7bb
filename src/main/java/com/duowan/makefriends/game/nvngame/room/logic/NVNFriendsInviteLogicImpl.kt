/*
 * Supplies the invite list of friends with each friend's online and away flags, and runs a timer
 * per invited uid. getFriends takes one snapshot of the friend ids and requests their online
 * status. After 300 ms it reads each friend's cached status once and publishes the list when every
 * friend has answered. startBeat, stopBeat and stopUidBeat manage Rx interval subscriptions kept
 * in beats, keyed by uid. The timers report through INVNInviteTimesCallback when one opens and
 * when it closes.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus
import com.duowan.makefriends.common.provider.online.OnlineStatus
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.game.nvngame.room.api.INVNFriendsInviteLogic
import com.duowan.makefriends.game.nvngame.room.api.INVNInviteCallback
import com.duowan.makefriends.game.nvngame.room.data.FriendInviteData
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@HubInject(api = [INVNFriendsInviteLogic::class])
class NVNFriendsInviteLogicImpl : INVNFriendsInviteLogic {
    private val tag = "NVNFriendsInviteLogicImpl"
    /**
     * Active timer subscription per invited uid. startBeat replaces an entry, stopBeat clears them
     * all, and stopUidBeat disposes one without removing its key.
     */
    private val beats = HashMap<Long, Disposable>()

    override fun onCreate() {

    }

    /**
     * Returns a fresh LiveData on every call, and its value is filled asynchronously, so callers
     * observe it rather than read it at once.
     */
    override fun getFriends(): SafeLiveData<List<FriendInviteData>> {
        val safeLiveData = SafeLiveData<List<FriendInviteData>>()
        Transfer.getImpl(IFriend::class.java).friendList.observeForever(object : Observer<Set<Long>?> {
            override fun onChanged(set: Set<Long>?) {
                handleFriendIds(set)
            }

            fun handleFriendIds(set: Set<Long>?) {
                // Detaching on the first delivery means only one snapshot of the friend set is
                // handled, so later changes to the friend list do not rebuild this result.
                Transfer.getImpl(IFriend::class.java).friendList.removeObserver(this)
                SLog.i(tag, "getFriends")
                // No friends gives an empty list at once, with no status query.
                if (set == null || set.isEmpty()) {
                    safeLiveData.setValueIfActive(mutableListOf())
                    return
                }
                Transfer.getImpl(IUserOnlineStatus::class.java).queryOnlineStatus(set!!.toList(), 0)
                val result: MutableList<FriendInviteData> = ArrayList()
                // Statuses are read from the cache 300 ms after queryOnlineStatus is issued.
                // result is shared by all the per-uid observers below.
                TaskScheduler.getMainHandler().postDelayed(object : Runnable {
                    override fun run() {
                        TaskScheduler.getMainHandler().removeCallbacks(this)
                        for (uid in set) {
                            // Kept so the observer can detach from the same uid's LiveData, and
                            // so the entry keeps the friend's uid when the first value is the
                            // cache's default status (uid 0).
                            val curUid = uid
                            Transfer.getImpl(IUserOnlineStatus::class.java).getCachedOnlineStatus(uid).
                            observeForever(object : Observer<OnlineStatus?> {
                                override fun onChanged(onlineStatus: OnlineStatus?) {
                                    handleStatus(onlineStatus)
                                }

                                fun handleStatus(onlineStatus: OnlineStatus?) {
                                    // Removes itself after the first value, so each uid adds at
                                    // most one entry to result.
                                    Transfer.getImpl(IUserOnlineStatus::class.java).getCachedOnlineStatus(curUid)
                                            .removeObserver(this)
                                    if (onlineStatus != null) {
                                        result.add(FriendInviteData(curUid, false, onlineStatus.away, onlineStatus.online))
                                    }
                                    // With three friend uids, result holds one, two, then three
                                    // entries as the statuses arrive, and only the third one
                                    // triggers the publish.
                                    val size = result.size
                                    // Publish once every friend has reported a status
                                    if (size == set!!.size) {
                                        safeLiveData.setValueIfActive(result)
                                    }
                                }
                            })
                        }
                    }
                }, 300L)
            }
        })
        return safeLiveData
    }

    /**
     * Starts or restarts the invite timer for uid. Any existing subscription is disposed first, so
     * only one timer runs per uid.
     */
    override fun startBeat(uid: Long) {
        if (beats.containsKey(uid)) {
            beats[uid]?.dispose()
        }

        // Ticks at once, then ends the beat on the next tick 30 seconds later
        val disposable = Observable.interval(0L, 30L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SafeConsumer<Long>() {
                // Tick 0 reports the invite as open. The next tick disposes this subscription and
                // reports it closed, so the callback sees true and then false.
                override fun safeAccept(t: Long) {
                    SLog.i(tag, "startBeat times :${t}")
                    if (t == 0L) {
                        Transfer.getDispatcher(INVNInviteCallback.INVNInviteTimesCallback::class.java).onInviteTimes(uid, true)
                    } else {
                        beats[uid]?.dispose()
                        Transfer.getDispatcher(INVNInviteCallback.INVNInviteTimesCallback::class.java).onInviteTimes(uid, false)
                    }
                }
            })
        // Stored after subscribe. Tick 0 never reads the map, and tick 1 comes 30 seconds later,
        // when this entry is already in place for its dispose.
        beats[uid] = disposable
    }

    /**
     * Disposes every running timer and empties the map, and no closing callback is sent for them.
     */
    override fun stopBeat() {
        for (entry in beats.entries) {
            entry.value.dispose()
        }
        beats.clear()
    }

    /**
     * Cancels one uid's timer without sending the closing callback. The key stays in beats until
     * startBeat replaces it or stopBeat clears it.
     */
    override fun stopUidBeat(uid: Long) {
        if (beats.containsKey(uid)) {
            beats[uid]?.dispose()
        }
    }
}
