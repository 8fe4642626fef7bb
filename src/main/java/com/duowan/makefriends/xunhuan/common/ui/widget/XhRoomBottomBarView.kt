/*
 * Runs a room's bottom bar: it inflates a row of mic, speaker, tool, queue, gift and chat controls
 * plus a hidden chat input row, and keeps them in step with seat, mic, speaker and queue state.
 * Each constructor calls initViews, which wires click listeners that act through the audio logic
 * or Transfer dispatchers and then sets the first icons. While attached, the view is subscribed
 * through Transfer to the room notifications it implements, and these refresh icons and the queue
 * button. Subclasses supply the host fragment, which is fetched on every attach and used by the
 * gift, tool and phone-binding flows.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.setting.api.ICertifyApi
import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.ui.widget.FixEditTextView
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.chat.callback.IXhChatBoardCallback
import com.duowan.makefriends.xunhuan.chat.callback.IXhRoomChatCallback
import com.duowan.makefriends.xunhuan.chat.util.Utils
import com.duowan.makefriends.xunhuan.common.XhCommonCallbacks
import com.duowan.makefriends.xunhuan.common.api.IRoomAudioLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomQueueApi
import com.duowan.makefriends.xunhuan.common.callback.IXhRoomQueueDialogLikeCallback
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.XhRoomQueueBroadcastData
import com.duowan.makefriends.xunhuan.data.XhSeatChangeDetailInfo
import com.duowan.makefriends.xunhuan.owneremotion.OwnerToolEmotionDialog
import com.duowan.makefriends.xunhuan.pkroom.api.IXhRoomPkLogic

abstract class XhRoomBottomBarView : FrameLayout, XhRoomCallbacks.MeInRoomSeatNotify,
    XhRoomCallbacks.MeLeaveRoomSeatNotify, XhRoomCallbacks.MyMicStatusChange,
    XhRoomCallbacks.MySeatForbidSpeakStatusChange,XhRoomCallbacks.MySpeakerStatusChange,
    XhRoomCallbacks.RoomQueueListChangeNotify, XhRoomCallbacks.RoomSeatInfoChangeNotify {

    private var bottomIconContainer: View? = null
    private var bottomInputLayout: View? = null
    /**
     * Holds the text that the send button forwards; the chat button casts it to EditText to raise
     * the soft keyboard.
     */
    private var chatInput : FixEditTextView? = null
    private var queueView: TextView? = null

    private var muteButton: ImageView? = null

    private var speakerButton: ImageView? = null

    private var toolButton: ImageView? = null

    private var chatButton: ImageView? = null

    private var giftButton: ImageView? = null

    /**
     * Resolved on first use, so no audio implementation is looked up until a listener or refresh
     * needs it.
     */
    private val audioLogic by lazy {Transfer.getImpl(IRoomAudioLogic::class.java)}

    private val logger: SLogger = SLoggerFactory.getLogger("XhRoomBottomBarView")

    private val apiCommonLogic by lazy { Transfer.getImpl(IXhRoomCommonLogic::class.java) }

    private val apiLogin by lazy { Transfer.getImpl(ILogin::class.java) }

    /**
     * Stays null until the first attach; while null, the gift button and the bind-phone
     * confirmation do nothing.
     */
    protected var attachFragment: BaseSupportFragment? = null

    /**
     * Set on the first initViews call so the layout is inflated and listeners are wired only once
     * per instance.
     */
    private var initialized = false

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        if (initialized) return
        initialized = true
        View.inflate(context, R.layout.xh_room_bottom_layout, this)

        bottomIconContainer = findViewById(R.id.bottom_icon_container)
        muteButton = findViewById(R.id.room_mute)
        speakerButton = findViewById(R.id.speaker_btn)
        toolButton = findViewById(R.id.room_tool)
        queueView = findViewById(R.id.room_queue)
        giftButton = findViewById(R.id.room_gift)
        chatButton = findViewById(R.id.room_chat)

        bottomInputLayout = findViewById(R.id.bottom_input_layout)
        chatInput = bottomInputLayout?.findViewById(R.id.et_chat_input)
        var sendBtn = bottomInputLayout?.findViewById<ImageView>(R.id.btn_msg_send)
        // Starts disabled; the text watcher below is the only place that enables it again.
        sendBtn?.isEnabled = false


        sendBtn?.setOnClickListener {
            // Sends only non-empty text; clearing afterwards fires onTextChanged with length 0, so
            // the button goes back to 0.6 alpha and disabled.
            if ((chatInput?.text?.length ?: 0)>0) {
                val sendCallback = Transfer.getDispatcher(IXhRoomChatCallback.SendChatMessageCallback::class.java)
                sendCallback.onSend(chatInput?.text.toString())
                chatInput?.text?.clear()
            }
        }

        chatInput?.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field rather than s. Typing "a" gives length 1, full alpha and
                // enabled; deleting it gives length 0, dimmed and disabled.
                if (chatInput?.text?.length == 0) {
                    sendBtn?.alpha = 0.6f
                    sendBtn?.isEnabled = false
                } else {
                    sendBtn?.alpha = 1f
                    sendBtn?.isEnabled = true
                }
            }
        })

        chatButton?.setOnClickListener {
            // Swaps the icon row for the input row; hideInputLayout reverses the swap, and back
            // presses reach it through handleBackPress.
            bottomIconContainer?.visibility = View.GONE
            bottomInputLayout?.visibility = View.VISIBLE
            val notification = Transfer.getDispatcher(IXhChatBoardCallback.IBottomViewNotification::class.java)
            notification.onChatViewClick()
            Utils.showSoftInput(chatInput as EditText)
        }

        muteButton?.setOnClickListener {
            // Toggles from the current mic state; the icon is not changed here but in
            // onMicStatusChange when the status notification arrives.
            if (audioLogic.isMicOpen()) {
                audioLogic.closeMic()
            } else {
                audioLogic.openMic()
            }
        }

        queueView?.setOnClickListener {
            // If the check passes, the queue panel is opened through its dispatcher; otherwise a
            // confirmation dialog is shown whose confirm button opens phone binding through the
            // host fragment.
            if (Transfer.getImpl(ICertifyApi::class.java).checkBindPhone(3)) {
                val queueCallback = Transfer.getDispatcher(IXhRoomQueueDialogLikeCallback::class.java)
                queueCallback.showQueueListPanel()
            } else {
                MessageBox.show4(context, "应国家要求，发言先绑定手机\n是否绑定？", object : MessageBox.MsgBoxCallback {
                    override fun onSure() {
                        // The fragment is cast to IFragmentSupport, and nothing happens when no
                        // host fragment has been supplied yet.
                        attachFragment?.let { Transfer.getImpl(ICertifyApi::class.java).jumpToBindPhone(it as IFragmentSupport) }
                    }

                    override fun onCancle() {
                    }
                }, "去绑定", "取消")
            }
        }

        giftButton?.setOnClickListener {
            // The fragment is only checked for presence; the gift panel is opened through a
            // dispatcher, not through the fragment.
            attachFragment?.let {
                val itemPanelCallback = Transfer.getDispatcher(XhCommonCallbacks.GiftPanel::class.java)
                itemPanelCallback.showGiftPanel(true, 0)
            }
        }

        // Runs from the constructor, before attach, so it reads logic state directly instead of
        // waiting for notifications.
        updateButtons()
    }

    private fun updateButtons() {
        // The mute button is shown only to a seated user who is not forbidden to speak; later seat
        // and forbid notifications adjust it.
        val isShowMute = !apiCommonLogic.isMeForbidSpeak() && apiCommonLogic.isMeInSeat()
        muteButton?.visibility = if (isShowMute) View.VISIBLE else View.GONE

        val  micIsOpen = audioLogic.isMicOpen()
        logger.info("initViews micOpen $micIsOpen")
        muteButton?.setImageResource(if (micIsOpen) R.drawable.xh_room_not_mute else R.drawable.xh_room_mute)

        // The icon reflects playback at build time; after a toggle it is refreshed by
        // onSpeakerStatusChange.
        speakerButton?.setImageResource(if (audioLogic.isPlaying()) {R.drawable.xh_icon_sound_open }else{R.drawable.xh_icon_sound_quiet})
        speakerButton?.setOnClickListener {
            if (audioLogic.isPlaying()) {
                audioLogic.closeAllAudioPlayer()
            } else {
                audioLogic.openAllAudioPlayer()
            }
        }

        // A room owner or PK compere gets the tool icon and anyone else the emotion icon, but both
        // open the same dialog.
        val isOwner = Transfer.getImpl(IXhRoomCommonLogic::class.java).isMeRoomOwner() ||Transfer.getImpl(IXhRoomPkLogic::class.java).isMePKCompere()
        toolButton?.setImageResource(if (isOwner) {R.drawable.xh_room_tool }else{R.drawable.xh_room_emotion_tool})

        toolButton?.setOnClickListener {
            // Reads attachFragment at click time, so clicks made after attach get the fragment
            // even though this listener was set before it existed.
            OwnerToolEmotionDialog.show(attachFragment)
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing first means queue and seat notifications reach this view before the refresh
        // below completes.
        Transfer.subscribe(this)
        attachFragment = createAttachFragment()
        // Recomputes the queue button because notifications were missed while the view was
        // detached.
        updateQueueButton()
    }

    // Supplies the fragment that hosts this bar
    abstract fun createAttachFragment(): BaseSupportFragment?

    override fun onDetachedFromWindow() {
        // Unsubscribes on every detach so a removed bar stops receiving room notifications;
        // onAttachedToWindow subscribes again.
        Transfer.unsubscribe(this)
        super.onDetachedFromWindow()
    }

    /**
     * Returns true when the input row was open and has been closed, meaning the back press was
     * consumed.
     */
    fun handleBackPress(): Boolean {
        return hideInputLayout()
    }

    /**
     * Only switches rows; the keyboard is hidden separately by hideIme.
     */
    fun hideInputLayout(): Boolean {
        if (bottomInputLayout?.visibility == View.VISIBLE) {
            bottomIconContainer?.visibility = View.VISIBLE
            bottomInputLayout?.visibility = View.GONE
            return true
        }
        return false
    }

    fun hideIme() {
        // Any exception from the input service lookup or the hide call is logged rather than
        // thrown.
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(chatInput?.windowToken, 0)
            chatInput?.clearFocus()
        } catch (e: Exception){
            SLog.error("VrBottomBar", "hideIme error ", e)
        }
    }

    /**
     * Recomputes the queue button from room, queue, login and action data; it runs on attach and
     * on every seat or queue change notification.
     */
    private fun updateQueueButton() {
        logger.info("updateQueueBtn")
        val apiRoom = Transfer.getImpl(IXhRoomCommonLogic::class.java)
        val apiQueue = Transfer.getImpl(IXhRoomQueueApi::class.java)
        val queueArray = apiQueue.getQueueListLiveData().getValue()
        val queueIndex = apiQueue.getCurQueueIndex()
        val apiLogin: ILogin = Transfer.getImpl(ILogin::class.java)
        val myUid = apiLogin.getMyUid()


        // For the owner the button shows the queue length, so 3 queued users give "3", and an
        // empty or null list hides it.
        if (apiRoom.isMeRoomOwner()) {
            if (queueArray != null && queueArray.isNotEmpty()) {
                queueView?.visibility = View.VISIBLE
                queueView?.text = queueArray.size.toString()
            } else {
                queueView?.visibility = View.GONE
            }
        } else {
            val actionInfoApi = Transfer.getImpl(IRoomTemplateData::class.java)
            val actionInfo = actionInfoApi.getCurrentRoomActionInfo()

            // A seat index below 0 is treated as "not seated". Such a user sees the button while
            // the action is public; the text is the 1-based position, so index 0 shows "1", and
            // index -1 shows the generic queue string.
            if (actionInfo?.actionStatus == RoomActionStatus.ActionStatusPublic && apiRoom.getSeatIndex(myUid) < 0) {
                queueView?.text = if (queueIndex >= 0) {
                    (queueIndex + 1).toString()
                } else {
                    ResourceUtil.getFormattedString(R.string.xh_room_queue_txt)
                }

                queueView?.visibility = View.VISIBLE
            } else if (apiRoom.isAllSeatOccupied() && apiRoom.getSeatIndex(myUid) < 0) {
                queueView?.text = if (queueIndex >= 0) {
                    (queueIndex + 1).toString()
                } else {
                    ResourceUtil.getFormattedString(R.string.xh_room_queue_txt)
                }

                queueView?.visibility = View.VISIBLE
            } else {
                // In every other case the button is hidden and any open queue panel is closed as
                // well.
                queueView?.visibility = View.GONE
                val queueCallback = Transfer.getDispatcher(IXhRoomQueueDialogLikeCallback::class.java)
                queueCallback.closeQueueListPanel()
            }
        }
    }

    override fun onRoomSeatInfoChange(list: List<RoomSeatUserInfo>, detailInfo: XhSeatChangeDetailInfo?) {
        updateQueueButton()
    }

    override fun onRoomQueueListChange(detailInfo: XhRoomQueueBroadcastData?) {
        updateQueueButton()
    }

    override fun onMeInRoomSeat(changeByMaster: Boolean) {
        // Entering a seat shows the mute button unless the user is forbidden to speak, matching
        // the rule in updateButtons.
        if (!apiCommonLogic.isMeForbidSpeak()) {
            muteButton?.visibility = View.VISIBLE
        }
    }

    override fun onMeLeaveRoomSeat(changeByMaster: Boolean) {
        muteButton?.visibility = View.GONE
    }

    override fun onMicStatusChange(newStatus: Boolean) {
        // true maps to the open-mic icon and false to the muted icon, the same mapping
        // updateButtons uses.
        if (newStatus) {
            muteButton?.setImageResource(R.drawable.xh_room_not_mute)
        } else {
            muteButton?.setImageResource(R.drawable.xh_room_mute)
        }
    }

    override fun onMySeatForbidSpeakStatusChange(newStatus: Boolean, oldStatus: Boolean) {
        // Visibility follows only the new forbid flag; the old flag and the seat state are not
        // consulted here.
        muteButton?.visibility = if (newStatus) View.GONE else View.VISIBLE
    }

    override fun onSpeakerStatusChange(newStatus: Boolean) {
        // true maps to the sound-open icon, the same mapping updateButtons uses from isPlaying.
        speakerButton?.setImageResource(if (newStatus) R.drawable.xh_icon_sound_open else R.drawable.xh_icon_sound_quiet)
    }

    fun getQueueView(): View? {
        return queueView
    }
}
