/*
 * Keeps the list of users who liked the current user. requestLikeMeList clears the list and sends
 * a request. onLikeMeList replaces the list with the reply and reports the open event once per
 * request. onLikeNotify puts new likers aimed at me at the front. Every change publishes the same
 * mutable micList.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.statics.VoiceRoomCommonStatics
import com.duowan.makefriends.voiceroom.cproom.api.ICPLikeApi
import com.duowan.makefriends.voiceroom.cproom.callback.ILikeCallback
import com.duowan.makefriends.voiceroom.cproom.data.MicListItemData
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics

class CpLIkeListDialogViewModel : BaseViewModel(), ILikeCallback.ILikeMeListCallback, ILikeCallback.ILikeNotifyCallback {

  val listener by lazy { SafeLiveData<List<MicListItemData>>() }
  private val micList = mutableListOf<MicListItemData>()

  private var micOpen = false
  private val roomReport by lazy { VoiceRoomCommonStatics.instance.getCpRoomReport() }
  /**
   * Set by each request and cleared by the first reply, so a later reply without a new request is
   * not reported again.
   */
  private var reportPending = false

  fun requestLikeMeList(micOpen: Boolean) {
    this.micOpen = micOpen
    reportPending = true
    Transfer.getImpl(ICPLikeApi::class.java).getLikeMeListReq()
    // Empties the shown list right away, so old entries are not visible while the reply is
    // pending.
    wrapMicList(emptyList())
  }

  private fun wrapMicList(list: List<Long>) {
    SLog.info(TAG, "wrapMicList $list")

    micList.clear()
    micList.addAll(list.map { MicListItemData(it, false) })

    // Publishes micList itself, so observers hold the list that later calls clear or add to.
    listener.setValueIfActive(micList)
  }

  val myUid: Long
    get() {
      return Transfer.getImpl(ILogin::class.java).myUid
    }

  override fun onCreate() {
  }

  override fun onLikeMeList(result: Int, uids: List<Long>) {
    if (reportPending) {
      reportPending = false
      // The third argument is 1 when any uid came back and 0 for an empty list. The fourth
      // reflects the micOpen value given to the request.
      roomReport.reportLikeMeOpen(getRoomOwnerUid(), gameRoomId, if (uids.isEmpty()) 0 else 1, if (micOpen) 1 else 0)
    }

    wrapMicList(uids)
  }

  override fun onLikeNotify(fromUid: Long, toUid: Long) {
    SLog.info(TAG, "onLikeNotify: from $fromUid, to $toUid")

    // Likes aimed at other users are ignored.
    if (toUid == myUid) {
      micList.forEach {
        if (it.uid == fromUid) {
          // Returns from onLikeNotify, so a duplicate liker leaves the list unchanged and nothing
          // is published.
          return
        }
      }

      // The newest liker goes to index 0, above the server-ordered entries.
      micList.add(0, MicListItemData(fromUid, false))
      listener.setValueIfActive(micList)
    }
  }

  fun getRoomOwnerUid() = Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid()

  val gameRoomId get() = GameRoomStatics.getInstance().startTime
}
