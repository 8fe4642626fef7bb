/*
 * Bottom bar of a voice room that connects the mute, speaker, queue, gift and chat controls to the
 * room audio logic and to callback dispatchers obtained through Transfer. initBeforeView calls
 * updateQueueButton and then observeData, while initViews looks up the views, gets the seat and
 * mic view models, sets the starting icons and attaches the click handlers. LiveData observers on
 * seat info, the two view models and the queue list then keep the mute button's visibility and
 * icon, the speaker icon and the queue label up to date.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.FixEditTextView
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.chat.callback.IXhRoomChatCallback
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.XhCommonCallbacks
import com.duowan.makefriends.xunhuan.common.api.IRoomAudioLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomQueueApi
import com.duowan.makefriends.xunhuan.common.callback.IXhRoomQueueDialogLikeCallback
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.RoomMicViewModel
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.RoomSeatViewModel
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo

class XhRoomBottomBarFragment : BaseComponent() {

  private var speakerButton: ImageView? = null

  private var queueView: TextView? = null

  private var giftButton: ImageView? = null

  private var chatButton: ImageView? = null


  private var bottomIconContainer: View? = null

  private var bottomInputLayout: View? = null

  private var chatInput: FixEditTextView? = null

  private var seatViewModel: RoomSeatViewModel? = null
  private var micViewModel: RoomMicViewModel? = null


  private var muteButton: ImageView? = null

  /**
   * Each implementation is resolved through Transfer on first access, not when the fragment is
   * built.
   */
  private val audioLogic: IRoomAudioLogic by lazy { Transfer.getImpl(IRoomAudioLogic::class.java) }
  private val apiCommonLogic: IXhRoomCommonLogic by lazy { Transfer.getImpl(IXhRoomCommonLogic::class.java) }
  private val apiLogin: ILogin by lazy { Transfer.getImpl(ILogin::class.java) }


  private val logger = SLoggerFactory.getLogger("XhRoomBottomBarView")


  override fun getLayoutId(): Int {
    return R.layout.xh_room_bottom_layout
  }

  override fun initBeforeView() {
    updateQueueButton()
    observeData()
  }


  override fun initViews(view: View?) {
    seatViewModel = ModelProvider.getModel(this, RoomSeatViewModel::class.java)
    micViewModel = ModelProvider.getModel(this, RoomMicViewModel::class.java)
    bottomIconContainer = view?.findViewById<View>(R.id.bottom_icon_container)

    muteButton = view?.findViewById<ImageView>(R.id.room_mute)

    speakerButton = view?.findViewById<ImageView>(R.id.speaker_btn)

    queueView = view?.findViewById<TextView>(R.id.room_queue)

    giftButton = view?.findViewById<ImageView>(R.id.room_gift)

    chatButton = view?.findViewById<ImageView>(R.id.room_chat)

    bottomInputLayout = view?.findViewById<View>(R.id.bottom_input_layout)

    chatInput = bottomInputLayout?.findViewById<FixEditTextView>(R.id.et_chat_input)

    // A message is dispatched only when the input has text; the field is cleared afterwards so the
    // same text cannot be sent twice.
    bottomInputLayout?.findViewById<ImageView>(R.id.btn_msg_send)?.setOnClickListener {
      if (chatInput?.text?.isNotEmpty() == true) {
        val chatCallback = Transfer.getDispatcher(IXhRoomChatCallback.SendChatMessageCallback::class.java)
        chatCallback.onSend(chatInput?.text.toString())
        chatInput?.text?.clear()
      }
    }

    // Hides the icon row and shows the input row; none of the code here switches them back.
    chatButton?.setOnClickListener {
      bottomIconContainer?.visibility = View.GONE
      bottomInputLayout?.visibility = View.VISIBLE

    }

    // Switches the mic to the opposite of its current state; the icon change comes from the
    // liveDataMyMic observer, not from this handler.
    muteButton?.setOnClickListener {
      if (audioLogic.isMicOpen()) {
        audioLogic.closeMic()
      } else {
        audioLogic.openMic()
      }
    }

    queueView?.setOnClickListener {
      Transfer.getDispatcher(IXhRoomQueueDialogLikeCallback::class.java).showQueueListPanel()
    }

    giftButton?.setOnClickListener {
      Transfer.getDispatcher(XhCommonCallbacks.GiftPanel::class.java).showGiftPanel(true, 0)
    }

    // The mute button appears only when the user is in a seat and is not forbidden to speak; for
    // example, a seated but forbidden user gets GONE.
    val mutePermission = !apiCommonLogic.isMeForbidSpeak() && apiCommonLogic.isMeInSeat()

    muteButton?.visibility = if (mutePermission) {
      View.VISIBLE
    } else {
      View.GONE
    }

    // Sets the starting mic icon: an open mic shows xh_room_not_mute and a closed one shows
    // xh_room_mute.
    val slat = audioLogic.isMicOpen()
    logger.info("initViews micOpen $slat")

    muteButton?.setImageResource(if (slat) R.drawable.xh_room_not_mute else R.drawable.xh_room_mute)

    speakerButton?.setImageResource(if (audioLogic.isPlaying()) R.drawable.xh_icon_sound_open else R.drawable.xh_icon_sound_quiet)

    // Turns all audio players on or off based on isPlaying; liveDataSpeaker later updates the
    // icon.
    speakerButton?.setOnClickListener {
      if (audioLogic.isPlaying()) {
        audioLogic.closeAllAudioPlayer()
      } else {
        audioLogic.openAllAudioPlayer()
      }
    }
  }

  /**
   * Only adds a log entry and returns the superclass result unchanged.
   */
  override fun setBlockClickArg(): Boolean {
    SLog.info("Swim", "onRoomBackPressedSupport")
    return super.setBlockClickArg()
  }

  /**
   * The room owner sees the number of queued users, and the label is hidden when the queue is
   * empty or null. Other users see the label only when they are not seated and either the action
   * status is public or every seat is taken. The label shows their 1-based queue position (index 0
   * gives "1") or the queue prompt text when the index is negative.
   */
  private fun updateQueueButton() {
    val apiCommon = Transfer.getImpl(IXhRoomCommonLogic::class.java)
    val apiQueue = Transfer.getImpl(IXhRoomQueueApi::class.java)
    val queueList = apiQueue.getQueueListLiveData().getValue()
    val myPosInQ = apiQueue.getCurQueueIndex()
    val myUId = Transfer.getImpl(ILogin::class.java).getMyUid()
    if (apiCommon.isMeRoomOwner()) {
      if (queueList != null && queueList.isNotEmpty()) {
        queueView?.visibility = View.VISIBLE
        queueView?.text = queueList.size.toString()
      } else {
        queueView?.visibility = View.GONE
      }
    } else {
      val actionInfo = Transfer.getImpl(IRoomTemplateData::class.java).getCurrentRoomActionInfo()

      // A negative seat index from getSeatIndex means the user has no seat.
      if (actionInfo?.actionStatus == RoomActionStatus.ActionStatusPublic && apiCommon.getSeatIndex(myUId) < 0) {

        queueView?.text = if (myPosInQ >= 0) (myPosInQ + 1).toString() else ResourceUtil.getFormattedString(R.string.xh_room_queue_txt)
        queueView?.visibility = View.VISIBLE
      } else if (apiCommon.isAllSeatOccupied() && apiCommon.getSeatIndex(myUId) < 0) {
        queueView?.text = if (myPosInQ >= 0) (myPosInQ + 1).toString() else ResourceUtil.getFormattedString(R.string.xh_room_queue_txt)
        queueView?.visibility = View.VISIBLE
      } else {
        queueView?.visibility = View.GONE
        // Closes the queue panel whenever the button is hidden for a non-owner, so the panel does
        // not stay open without its entry point.
        Transfer.getDispatcher(IXhRoomQueueDialogLikeCallback::class.java).closeQueueListPanel()
      }
    }
  }

  private fun observeData() {
    // A seat change can alter whether the user is seated and whether all seats are taken, so the
    // queue label is recomputed.
    apiCommonLogic.getRoomSeatInfo().observe(this, Observer<List<RoomSeatUserInfo>> {
      updateQueueButton()
    })
    // A null value is ignored. If the user is seated but forbidden to speak, the visibility is
    // left as it is rather than hidden.
    seatViewModel?.liveDataMeInRoomSeat?.observe(this, Observer<Boolean> {
      it ?: return@Observer

      if (it) {
        if (!apiCommonLogic.isMeForbidSpeak()) {
          muteButton?.visibility = View.VISIBLE
        }
      } else {
        muteButton?.visibility = View.GONE
      }
    })

    micViewModel?.liveDataMyMic?.observe(this, Observer<Boolean> {
      val boolean = it ?: return@Observer
      if (boolean) {
        muteButton?.setImageResource(R.drawable.xh_room_not_mute)
      } else {
        muteButton?.setImageResource(R.drawable.xh_room_mute)
      }
    })

    // A true value hides the mute button. This observer and the seat observer both set the same
    // visibility, so whichever emits last decides it.
    micViewModel?.liveDataMySeatMic?.observe(this, Observer<Boolean> {
      it ?: return@Observer

      muteButton?.visibility = if (it) View.GONE else View.VISIBLE
    })

    micViewModel?.liveDataSpeaker?.observe(this, Observer {
      it ?: return@Observer

      speakerButton?.setImageResource(if (it) R.drawable.xh_icon_sound_open else R.drawable.xh_icon_sound_quiet)
    })


    // A null list is skipped; any other change to the queue updates the count or the position
    // shown.
    Transfer.getImpl(IXhRoomQueueApi::class.java).getQueueListLiveData().observe(this,
        Observer<MutableList<Long>> {
          it ?: return@Observer
          updateQueueButton()
        })
  }

  companion object {

  }
}
