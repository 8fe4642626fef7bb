/*
 * Keeps an in-memory list of the room's two guest seats current and answers seat queries from it.
 * When the service layer reports ready and the current room has type 2, initRoomGuest asks for the
 * on-mic users. A reply with roomId 0 may reopen the local user's mic with a fresh token, then
 * fills the list. Later mic-status notifications arriving through onChange refill the same list.
 * fillGuestList always rebuilds exactly two slots ordered by each bean's index and broadcasts the
 * result, and every query method reads that one shared list, which stays empty until the first
 * fill.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomAudioLogic
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomLogic
import com.duowan.makefriends.voiceroom.cproom.api.ICpTagAndScoreApi
import com.duowan.makefriends.voiceroom.cproom.callback.CpRoomCallbacks
import com.duowan.makefriends.voiceroom.cproom.dispatcher.PKxdCpRoomLannoVo
import com.duowan.makefriends.voiceroom.cproom.dispatcher.callback.GuestListChangeCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.MicStatusNotifyBean
import com.silencedut.hub_annotation.HubInject

private const val TAG = "ICpRoomLogicImpl"

@HubInject(api = [ICpRoomLogic::class])
class ICpRoomLogicImpl : SvcCallback, ICpRoomLogic, GuestListChangeCallback{

    /**
     * Created on first access; the same mutable instance is handed out by getGuestList and
     * dispatched to listeners, so holders of it see every later refill.
     */
    private val guestListLazy = lazy { mutableListOf<GuestUserBean>() }

    override fun onCreate() {
        Transfer.subscribe(this)
        // Makes sure the tag and score module is created
        Transfer.getImpl(ICpTagAndScoreApi::class.java)
    }

    companion object {}

    override fun initRoomGuest() {
        // Only a reply with roomId 0 is handled; any other value leaves the guest list and mic
        // state untouched.
        PKxdCpRoomLannoVo.INSTANCE.sendGetOnMicUserReq { roomId, guestUserList ->
            if (roomId == 0) {
                //我在guest里面
                val myGuestInfo = guestUserList.firstOrNull {
                    it.uid == Transfer.getImpl(ILogin::class.java).getMyUid() && it.uid != Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid()
                }
                if (myGuestInfo != null && !Transfer.getImpl(ICpRoomAudioLogic::class.java).isLastUserCloseMic()) {
                    val token = myGuestInfo.token
                    if(token != null) {
                        val logic = Transfer.getImpl(ICpRoomAudioLogic::class.java)
                        // The token goes in before openMic so the mic opens with the new token; it
                        // is encoded with Kotlin's default UTF-8.
                        logic.updateToken(token.toByteArray())
                        logic.openMic()
                    }
                }
                // The list is filled whether or not the mic was reopened.
                fillGuestList(guestUserList)
            }
        }
    }

    override fun isMeInGuest(): Boolean {
        val myUid = Transfer.getImpl(ILogin::class.java).getMyUid()
        return isInGuest(myUid)
    }

    override fun isInGuest(uid: Long): Boolean {
        // Once filled, empty seats carry uid 0, so isInGuest(0) returns true; before any fill
        // every uid returns false.
        return getCurrGuestList().firstOrNull { uid == it.uid } != null
    }

    private fun getCurrGuestList(): MutableList<GuestUserBean> {
        return guestListLazy.value
    }

    override fun getGuestList(): MutableList<GuestUserBean> {
        return getCurrGuestList()
    }

    override fun isOpenMic(uid: Long): Boolean {
        // Unknown uids return false, as do placeholder seats, whose micOpen is false.
        return getCurrGuestList().firstOrNull { uid == it.uid }?.micOpen ?: false
    }

    override fun onChange(data: MicStatusNotifyBean) {
        fillGuestList(data.user)
    }

    /**
     * Each bean lands in the slot named by its index. A bean whose index is outside 0..1 throws,
     * is logged and dropped, and a duplicate index keeps the later bean. Example: one bean with
     * index 1 and uid 42 yields [placeholder(uid 0, index 0), bean 42].
     */
    private fun fillGuestList(guestUserBeans: List<GuestUserBean>) {
        // Cleared first so a refill fully replaces the previous seats instead of appending.
        getCurrGuestList().clear()
        val arr = arrayOfNulls<GuestUserBean>(2)
        guestUserBeans.forEach {
            try {
                arr[it.index] = it
            } catch (e: java.lang.Exception) {
                SLog.e(TAG, "fillGuestList error $e")
            }
        }
        arr.forEachIndexed { i, guestUserBean ->
            getCurrGuestList().add(guestUserBean ?: GuestUserBean(0L, null, false, i))
        }
        if (SLog.isDebugEnabled()) {
            SLog.debug(TAG, "fillGuestList ${getCurrGuestList()}")
        }
        // Listeners receive the live list itself, not a snapshot.
        Transfer.getDispatcher(CpRoomCallbacks.OnGuestInfoChange::class.java).guestInfoChange(getCurrGuestList())
    }

    override fun onSvcReady() {
        if (!isCpRoom()) return
        initRoomGuest()
    }

    private fun isCpRoom() : Boolean{
        val roomInfo = Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()
        // Only room type 2 triggers guest loading; a missing room info also counts as not
        // matching.
        return roomInfo != null && roomInfo.roomType == 2L
    }

}
