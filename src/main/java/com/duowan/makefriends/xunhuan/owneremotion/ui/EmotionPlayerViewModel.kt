/*
 * Binds one seat decoration to a seat and passes on only the emotions meant for that seat.
 * takeSeat records the seat index and uid and sets seatLeftLiveData to false, and leaveSeat sets
 * it to true. Both emotion callbacks do nothing until takeSeat has run, because they need that
 * value to be false. Single emotions are matched by uid and batched emotions by seat index.
 */
package com.duowan.makefriends.xunhuan.owneremotion.ui

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel
import com.duowan.makefriends.xunhuan.owneremotion.EmotionNotification
import com.duowan.makefriends.xunhuan.pkroom.api.IXhRoomPkLogic

class EmotionPlayerViewModel : AbBaseViewModel(), ISeatProxy.ISeatEmotionPlayer, EmotionNotification {

    companion object {}

    override fun onCreate() {
    }

    override fun onClear() {
    }

    val emotionLiveData = SafeLiveData<EmotionUsedWrapper>()
    val seatLeftLiveData = SafeLiveData<Boolean>()

    private var seatUid: Long = 0L
    /**
     * Stays -1 until takeSeat runs; onTogetherEmotion reads -1 as a special seat, not as a list
     * index.
     */
    private var seatIndex = -1

    override fun takeSeat(seatIndex: Int, uid: Long) {
        seatLeftLiveData.value = false
        this.seatIndex = seatIndex
        this.seatUid = uid
    }

    override fun leaveSeat() {
        seatLeftLiveData.value = true
    }

    override fun onEmotion(emotionUsedWrapper: EmotionUsedWrapper) {
        // Before any takeSeat call the value is null, which is not equal to false, so emotions are
        // dropped.
        if (seatLeftLiveData.value == false && emotionUsedWrapper.uid == seatUid) {
            emotionLiveData.value = emotionUsedWrapper
        }
    }

    override fun onTogetherEmotion(emotionUsedWrappers: MutableList<EmotionUsedWrapper>) {
        if (seatLeftLiveData.value == false) {
            //房主PK座位 -1
            if(seatIndex == -1 && (emotionUsedWrappers.size > 8)&& Transfer.getImpl(IXhRoomPkLogic::class.java).isPkTemplate()){
                // Element 8 is used only when the list has at least 9 entries and the room is a PK
                // template.
                emotionLiveData.value = emotionUsedWrappers[8]
            }else if (seatIndex >= 0 && seatIndex < emotionUsedWrappers.size) {
                emotionLiveData.value = emotionUsedWrappers[seatIndex]
            }
        }
    }


}
