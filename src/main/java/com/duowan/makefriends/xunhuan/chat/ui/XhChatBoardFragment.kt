/*
 * Hosts a room's chat board: a message list that follows new messages, a bottom input bar chosen
 * by room type, and a dim background shown while the keyboard is open. Text goes through onSend,
 * which checks it before handing it to the view model. Server rejections arrive in reason, and
 * permission changes arrive in onTextPermissionUnicast; each becomes a toast. Keyboard state is
 * tracked by a global layout listener that onChatViewClick attaches and that detaches itself once
 * the keyboard closes. initViews sets screenHeight, the bottom bar and the adapter that these
 * paths use, and onDestroyView undoes its Transfer subscription.
 */
package com.duowan.makefriends.xunhuan.chat.ui

import android.arch.lifecycle.Observer
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhFtsPluginCallback
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.sdkp.channel.ChannelApiCallback
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.chat.api.IXhChatApi
import com.duowan.makefriends.xunhuan.chat.callback.IXhChatBoardCallback
import com.duowan.makefriends.xunhuan.chat.callback.IXhRoomChatCallback
import com.duowan.makefriends.xunhuan.chat.viewmodel.XhChatBoardViewModel
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.widget.XhRoomBottomBarView
import com.duowan.makefriends.xunhuan.dateroom.ui.widget.XhDateRoomBottomBarView
import com.duowan.makefriends.xunhuan.normalroom.ui.widget.XhNormalRoomBottomBarView

/**
 * Subscribed through Transfer in initViews and unsubscribed in onDestroyView; the callback
 * interfaces it implements are its entry points for input, send results, bottom view events and
 * permission changes.
 */
class XhChatBoardFragment : BaseComponent(), IXhFtsPluginCallback.ITextPermissionBroadcast, ChannelApiCallback.ChatSendTextRes,
        IXhChatBoardCallback.IBottomViewNotification, IXhRoomChatCallback.SendChatMessageCallback {

    /**
     * Full display height in pixels, read once in initViews; the layout listener compares the
     * visible window frame against it.
     */
    private var screenHeight: Int = 0

    private var chatRecyclerView: RecyclerView? = null
    private var touchDismissView: View? = null
    private var bottomArea: FrameLayout? = null
    private var chatBackground: View? = null
    private var viewModel: XhChatBoardViewModel? = null
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null

    private var bottomBarView: XhRoomBottomBarView? = null

    /*autoScroll代表消息列表是否自动滚动到底部。如果在上翻条目，false；下翻到底部，true*/
    private var autoScroll = true

    private val logger: SLogger = SLoggerFactory.getLogger(XhChatBoardFragment::class.java.simpleName)

    /**
     * Texts of this length or more are refused in onSend, so the longest accepted message has 999
     * characters.
     */
    private val maxMessageLength = 1000 //发送文字最大长度

    /**
     * Last keyboard state the layout listener acted on; it starts false, so a first layout pass
     * with the keyboard closed changes nothing.
     */
    private var imeShown: Boolean? = false //标记键盘监听时键盘是否显示

    override fun getLayoutId(): Int {
        return R.layout.xh_fragment_chat_board
    }

    override fun initViews(view: View?) {
        Transfer.subscribe(this)

        // Keeps the keyboard hidden on entry and lets the window resize when it opens, so the
        // visible display frame shrinks by the keyboard's height.
        hostActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        screenHeight = resources.displayMetrics.heightPixels

        chatBackground = view?.findViewById(R.id.chat_bg)
        touchDismissView = view?.findViewById(R.id.touch_dismiss_view)
        touchDismissView?.setOnClickListener {
            bottomBarView?.hideIme()
        }

        // A missing arguments bundle gives null and picks the date room bar, while a bundle
        // without the key gives getInt's default 0 and picks the normal bar.
        val roomType = arguments?.getInt("room_type")
        bottomArea = view?.findViewById(R.id.bottom_area)

        context?.let { context ->
            val bottomBarView: XhRoomBottomBarView = when (roomType) {
                0, 3 ->
                    XhNormalRoomBottomBarView(context)
                else ->
                    XhDateRoomBottomBarView(context)
            }
            this.bottomBarView = bottomBarView

            bottomArea?.addView(bottomBarView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }


        chatRecyclerView = view?.findViewById(R.id.xh_chat_rv)
        chatRecyclerView?.layoutManager = LinearLayoutManager(context)
        chatRecyclerView?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling stops, follow mode is on only if the last item is visible: with
                // ten items, a last visible index of 9 equals 10 - 1 and enables it, while index 6
                // turns it off so new messages do not pull the reader down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    autoScroll =  lastVisibleItem == (recyclerView.layoutManager?.itemCount ?: 1) - 1
                }
            }
        })


        viewModel = ModelProvider.getModel<XhChatBoardViewModel>(this, XhChatBoardViewModel::class.java)

        adapter = BaseRecyclerAdapter(this)
        adapter?.registerHolder(XhSimpleMessageHolder::class.java, XhSimpleMessageHolder.ITEM_LAYOUT_ID)
        adapter?.registerHolder(XhGiftMessageHolder::class.java, XhGiftMessageHolder.getItemLayoutId())
        adapter?.registerHolder(XhGodRichMessageHolder::class.java, XhGodRichMessageHolder.getItemLayoutId())
        chatRecyclerView?.adapter = adapter


        // A full list replaces the adapter's data, while singleMessageLiveData below appends one
        // item; both jump to the last position only in follow mode.
        viewModel?.messageListLiveData?.observe(this, Observer {
            if (it != null) {
                adapter?.setData(it)
                if (autoScroll) {
                    chatRecyclerView?.scrollToPosition((adapter?.getItemCount() ?: 1) - 1)
                }
            }
        })

        viewModel?.singleMessageLiveData?.observe(this, Observer {
            if (it != null) {
                adapter?.addData(it)
                if (autoScroll) {
                    chatRecyclerView?.scrollToPosition((adapter?.getItemCount() ?: 1) - 1)
                }
            }
        })

        // 每日提示问候语
        if (viewModel?.isMeRoomOwner() ?: false) {
            // The visit is marked before the owner prompt is pushed, so a later initViews on the
            // same day skips it once hasVisitedMySelRoomToday reports the mark; the visitor branch
            // below works the same way.
            if (!(viewModel?.hasVisitedMySelRoomToday() ?: false)) {
                this.viewModel?.markMySelRoomVisitedToday()
                Transfer.getImpl(IXhChatApi::class.java).pushSystemMessage(getString(R.string.xh_daily_prompt_owner))
            }
        } else {
            if (!(viewModel?.hasVisitedOthersRoomToday() ?: false)) {
                this.viewModel?.markOthersRoomVisitedToday()
                Transfer.getImpl(IXhChatApi::class.java).pushSystemMessage(getString(R.string.xh_daily_prompt_others))
            }
        }

    }

    /**
     * Undoes the Transfer subscription from initViews and drops the layout listener so it cannot
     * touch views after they are gone; the keyboard is hidden last so it is closed when the board
     * goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Transfer.unSubscribe(this)
        removeGlobalLayoutListener()
        this.bottomBarView?.hideIme()
    }

    private fun removeGlobalLayoutListener() {
        if (this.rootView != null)
            // Below API 16 only the older removeGlobalOnLayoutListener name exists.
            if (Build.VERSION.SDK_INT < 16) {
                this.rootView?.viewTreeObserver?.removeGlobalOnLayoutListener(this.layoutListener)
            } else {
                this.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this.layoutListener)
            }
    }

    override fun onBackPressedSupport(): Boolean {
        // The Elvis only covers a missing bar: once the bar exists, its answer, true or false, is
        // returned and super is not consulted.
        return bottomBarView?.handleBackPress() ?: super.onBackPressedSupport()
    }


    private var chatVisible = false //标记当前键盘或对话列表是否可见

    /**
     * Showing reveals the dim background and the tap-to-dismiss layer; hiding also collapses the
     * input layout and the keyboard. In both cases the list is put back into follow mode.
     */
    private fun setChatVisible(visible: Boolean) {
        chatVisible = visible
        if (visible) {
            chatBackground?.visibility = View.VISIBLE
            touchDismissView?.visibility = View.VISIBLE
        } else {
            chatBackground?.visibility = View.GONE
            touchDismissView?.visibility = View.GONE
            this.bottomBarView?.hideInputLayout()
            this.bottomBarView?.hideIme()
        }
        //确保滚动底部
        chatRecyclerView?.postDelayed({
            // Runs 50 ms later on the list's queue, turning follow mode back on and jumping to the
            // last item even if the user had scrolled up.
            autoScroll = true
            chatRecyclerView?.scrollToPosition((adapter?.getItemCount() ?: 1) - 1)
        }, 50)
    }

    override fun onSend(msg: String) {
        if (msg.isEmpty()) {
            ToastUtil.show6(context?.resources?.getString(R.string.xh_send_message_null))
            return
        }

        // Checked after emptiness, so an empty string gets the empty-message tip, never the
        // too-long one.
        if (msg.length >= maxMessageLength) {
            ToastUtil.show6(context?.resources?.getString(R.string.xh_send_message_too_long))
            return
        }

        // Only text that passes both checks reaches the view model.
        this.viewModel?.requestTextStatus(msg)
    }

    /**
     * Ignores broadcasts for rooms other than the one cached by IXhRoomCommonLogic, and does
     * nothing when no room info or key is cached.
     */
    override fun onTextPermissionUnicast(roomId: FtsCommon.RoomId, forbidSeconds: Int) {
        val roomSsid = roomId.ssid
        val xhRoomInfo: RoomInfo? = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()
        val roomKey = xhRoomInfo?.key
        if (roomKey == null)
            return

        //检查下缓存中的房间信息
        if (roomSsid == roomKey.ssid) {
            // Any positive forbidSeconds means input is now blocked; zero or a negative value is
            // shown as restored.
            if (forbidSeconds > 0) {
                ToastUtil.show6("你被房主禁止文字输入")
            }else{
                ToastUtil.show6("你被房主恢复文字输入")
            }
        }
    }

    /**
     * Maps an error code to a string resource and toasts it; several codes share one tip, such as
     * 13 through 16, and any code not listed, such as 1 or 4, falls to the common failure text.
     */
    override fun reason(errorReason: Int) {
        var errorTip: Int = 0
        when (errorReason) {
            2 -> errorTip = R.string.xh_str_chat_tid_not_found_tip
            3 -> errorTip = R.string.xh_str_chat_sid_not_found_tip
            5 -> errorTip = R.string.xh_str_chat_chan_disable_text_tip
            6 -> errorTip = R.string.xh_str_chat_usr_disable_text_tip
            7 -> errorTip = R.string.xh_str_chat_visitor_disalbe_text_tip
            9 -> errorTip = R.string.xh_str_chat_interval_time_limit_tip
            10 -> errorTip = R.string.xh_str_chat_bind_phone_limit_tip
            11 -> errorTip = R.string.xh_str_chat_text_counter_limited_tip
            12 -> errorTip = R.string.xh_str_chat_filter_limited_tip
            13 -> errorTip = R.string.xh_str_caht_timeout_tip_common
            14 -> errorTip = R.string.xh_str_caht_timeout_tip_common
            15 -> errorTip = R.string.xh_str_caht_timeout_tip_common
            16 -> errorTip = R.string.xh_str_caht_timeout_tip_common
            19 -> errorTip = R.string.xh_str_chat_text_max_long_limited_tip
            20 -> errorTip = R.string.xh_str_chat_text_max_long_limited_tip
            21 -> errorTip = R.string.xh_str_chat_chan_forbid_ticket_url
            23 -> errorTip = R.string.xh_str_chat_character_value
            25 -> errorTip = R.string.xh_str_police_limited
            26 -> errorTip = R.string.xh_str_vip_expression_too_much_limit
            27 -> errorTip = R.string.xh_str_ticket_too_much
            28 -> errorTip = R.string.xh_str_specific_ticket_too_much
            29 -> errorTip = R.string.xh_str_chat_chan_forbid_ticket
            30 -> errorTip = R.string.xh_str_chat_chan_forbid_url
            31 -> errorTip = R.string.xh_str_chat_normal_text_interval_limited_tip
            32 -> errorTip = R.string.xh_str_chat_manager_text_interval_limited_tip
            else -> errorTip = R.string.xh_str_chat_failed_common
        }


        ToastUtil.show6(resources.getString(errorTip))
    }

    override fun isRootPaddingTop(): Boolean {
        return false
    }

    /**
     * Returns null until the bottom bar has been created in initViews.
     */
    fun getTargetDelegate(): View? {
        return bottomBarView?.getQueueView()
    }

    /**
     * Starts keyboard tracking; the listener removes itself when the keyboard closes, so each chat
     * session adds it again here.
     */
    override fun onChatViewClick() {
        try {
            rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        } catch (e: Exception) {
            logger.error("setListenerToRootView error ", e)
        }
    }



    /**
     * Judges keyboard visibility by how much of the screen the window's visible frame no longer
     * covers.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                if (activity != null) {
                    val rect = Rect()
                    val decorView = activity!!.window.decorView
                    decorView.getWindowVisibleDisplayFrame(rect)

                    //屏幕高度减去可见区域的高度
                    val mainInvisibleHeight = screenHeight - (rect.bottom - rect.top)

                    // With screenHeight 1920 and a visible frame 1000 tall, 920 exceeds 640, so
                    // the keyboard counts as shown; a frame 1800 tall leaves 120 and counts as
                    // hidden.
                    val shown = mainInvisibleHeight > screenHeight / 3

                    // Acting only on changes keeps repeated layout passes from re-running
                    // setChatVisible and re-sending onChatImeShow.
                    if (imeShown == shown) {
                        return
                    }
                    imeShown = shown
                    setChatVisible(shown)
                    Transfer.getDispatcher(IXhChatBoardCallback.IXhChatInputNotification::class.java).onChatImeShow(shown)
                    logger.debug("setListenerToRootView " + shown)

                    if (!shown) {
                        // Detaching on close means the next opening is only noticed after
                        // onChatViewClick adds the listener again.
                        removeGlobalLayoutListener()
                    }
                }
            } catch (e: Exception) {
                logger.error("setListenerToRootView error " + e)
            }

        }

    }


    companion object {
        /**
         * The room type is stored under the same key that initViews reads to pick the bottom bar.
         */
        fun newInstance(roomType: Int): XhChatBoardFragment {
            val fragment = XhChatBoardFragment()
            val arg = Bundle()
            arg.putInt("room_type", roomType)
            fragment.arguments = arg
            return fragment
        }
    }
}
