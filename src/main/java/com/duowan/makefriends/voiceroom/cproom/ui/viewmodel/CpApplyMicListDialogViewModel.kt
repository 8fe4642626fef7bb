/*
 * Builds the mic-apply list for the CP room dialog. It fetches the applicant uids, moves the first
 * uid already on the mic to the front, flags each uid as on-mic or not, and posts the result to
 * micUserListListener. Each apply or cancel notification re-fetches the list. Guest changes
 * rebuild it from the cached uids without a request. The other methods send apply, cancel, mic-on
 * and mic-off requests, or read the uid and room values.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomLogic
import com.duowan.makefriends.voiceroom.cproom.callback.CpRoomCallbacks
import com.duowan.makefriends.voiceroom.cproom.data.MicListItemData
import com.duowan.makefriends.voiceroom.cproom.dispatcher.PKxdCpRoomLannoVo
import com.duowan.makefriends.voiceroom.cproom.dispatcher.callback.MicApplyListChangeCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.MicApplyOrCancelNotifyBean
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics

class CpApplyMicListDialogViewModel : BaseViewModel(), CpRoomCallbacks.OnGuestInfoChange, MicApplyListChangeCallback {


    private val micUserListListenerLazy = lazy { SafeLiveData<List<MicListItemData>>() }

    val micUserListListener: SafeLiveData<List<MicListItemData>> by micUserListListenerLazy

    /**
     * The same list instance is posted on every rebuild, and it is cleared and refilled in place
     * each time.
     */
    private val micList = mutableListOf<MicListItemData>()

    override fun onCreate() {
    }


    fun initViews() {
        PKxdCpRoomLannoVo.INSTANCE.sendGetMicApplyListReq {
            wrapMicList(it)
        }
        // An empty list is posted at once, and the fetched uids replace it when the request's
        // callback runs.
        wrapMicList(emptyList())
    }

    private fun wrapMicList(list: List<Long>) {
        SLog.info("CpApplyMicListDialogViewModel", "wrapMicList $list")
        // the first user already on the mic is listed first
        val linkMicUid = list.find { Transfer.getImpl(ICpRoomLogic::class.java).isInGuest(it) }
        // A linked set keeps insertion order and drops duplicates, so adding linkMicUid first and
        // then the whole list moves it to the front without repeating it. For example, [4, 7, 9]
        // with 7 on the mic gives [7, 4, 9].
        val newList = linkedSetOf<Long>()
        if(linkMicUid != null){
            newList.add(linkMicUid)
        }
        newList.addAll(list)
        micList.clear()
        // isInGuest is asked again for every uid to set the flag. Only the first guest moves
        // forward, and any other guest keeps its place.
        newList.map {
            if(Transfer.getImpl(ICpRoomLogic::class.java).isInGuest(it)){
                MicListItemData(it, true)
            }else{
                MicListItemData(it, false)
            }
        }.let {
            micList.addAll(it)
        }
        micUserListListener.setValueIfActive(micList)

    }

    fun applyLinkMic() {
        PKxdCpRoomLannoVo.INSTANCE.sendMicApplyReq { }
    }

    fun cancelApplyLinkMic() {
        PKxdCpRoomLannoVo.INSTANCE.sendMicCancelReq { }
    }

    /**
     * The notification's content is not read, and any apply or cancel triggers a full re-fetch.
     */
    override fun onChange(data: MicApplyOrCancelNotifyBean) {
        PKxdCpRoomLannoVo.INSTANCE.sendGetMicApplyListReq {
            wrapMicList(it)
        }
    }

    fun getMyUid(): Long {
        return Transfer.getImpl(ILogin::class.java).getMyUid()
    }

    fun isMeInGuest(): Boolean {
        return Transfer.getImpl(ICpRoomLogic::class.java).isMeInGuest()
    }

    fun offLinkMic(uid: Long) {
        PKxdCpRoomLannoVo.INSTANCE.sendMicOffReq(uid) { }
    }

    fun linkMic(uid: Long) {
        PKxdCpRoomLannoVo.INSTANCE.sendMicOnReq(uid) { }
    }

    override fun guestInfoChange(infos: List<GuestUserBean>) {
        // infos is not used. Only the on-mic flags and the front entry are refreshed from the uids
        // already held.
        wrapMicList(micList.map { it.uid })
    }

    fun getRoomOwnerUid(): Long {
        return Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid()
    }

    fun getGameRoomId(): Long {
        // Returns the start time recorded by GameRoomStatics.
        return GameRoomStatics.getInstance().getStartTime()
    }
}
