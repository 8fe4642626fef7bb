/*
 * Runs the main page of a normal voice room: it finds the gift, seat, chat, broadcast and
 * entry-notice views in its layout, adds child components, and subscribes itself through Transfer
 * for gift, full-service broadcast, seat, chat-input and join/leave callbacks. Each received gift
 * is handed to XhRoomGiftAnimatViewModel along with the compere seat, title area and seat
 * fragment, so it can fly the animation toward its target; each finished flight pulls the next
 * queued gift. A combo button, built from two SVGA drawables and a five-second CountDownTimer,
 * resends the currently selected gift. initViews finds the views, onViewCreated attaches the gift
 * panel and observers, and onDestroyView cancels the timer, unsubscribes and resets the entry
 * widget.
 */
package com.duowan.makefriends.xunhuan.normalroom.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.common.provider.broadcast.callback.IXhBroadcastCallback
import com.duowan.makefriends.common.provider.broadcast.data.AllRoomGiftInfo
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.context.Background
import com.duowan.makefriends.framework.kt.ifAllNotNull
import com.duowan.makefriends.framework.kt.notNullElse
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.MarqueeLayout
import com.duowan.makefriends.framework.util.ScreenBroadcastReceiver
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.XhFullServiceBroadcastViewModel
import com.duowan.makefriends.xunhuan.XhRoomBoardViewModel
import com.duowan.makefriends.xunhuan.XhRoomFragment
import com.duowan.makefriends.xunhuan.XhRoomGiftAnimatViewModel
import com.duowan.makefriends.xunhuan.chat.ui.XhChatBoardFragment
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.XhCommonCallbacks
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhRoomActivityBoxFragment
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.RoomSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.XhGodRichView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.normalroom.NormalRoomOwnerSeat
import com.duowan.makefriends.xunhuan.common.util.UserIdUtils
import com.duowan.makefriends.xunhuan.common.util.XhGiftFlyingAnimationUtils
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.SmallRoomUserChangeInfo
import com.duowan.makefriends.xunhuan.data.XhSeatChangeDetailInfo
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import com.duowan.makefriends.xunhuan.gift.ui.XhGiftPanel
import com.duowan.makefriends.xunhuan.inroomtip.RoomInOutWidget
import com.duowan.makefriends.xunhuan.normalroom.ui.XhNormalRoomViewModel
import com.duowan.makefriends.xunhuan.view.BoardGuideButton
import com.duowan.makefriends.xunhuan.view.XhGiftAnimiView
import com.duowan.makefriends.xunhuan.view.XhGiftFlyingAnimationView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.duowan.makefriends.xunhuan.chat.callback.IXhChatBoardCallback
import kotlin.collections.setOf

class XhRoomMainPageFragment : BaseComponent(), IXhBroadcastCallback.FullServiceGiftBroadcast,
        IXhChatBoardCallback.IXhChatInputNotification, XhCommonCallbacks.OnUserJoinRoomNotify, XhRoomCallbacks.RoomSeatInfoChangeNotify, IXhRoomGift.GiftReceiverListener {
    val logger: SLogger = SLoggerFactory.getLogger("XhRoomMainPageFragment")
    private val apiCommonLogic: IXhRoomCommonLogic by lazy { Transfer.getImpl(IXhRoomCommonLogic::class.java) }
    private val apiLogin: ILogin by lazy { Transfer.getImpl(ILogin::class.java) }


    companion object {
        fun newInstance(): XhRoomMainPageFragment {
            return XhRoomMainPageFragment()
        }

    }

    override fun getLayoutId(): Int = R.layout.xh_room_mainpage_layout
    private val viewModel by lazy {
        ModelProvider.getModel(this, XhNormalRoomViewModel::class.java)
    }
    private val roomSeatViewModel by lazy {
        ModelProvider.getModel(this, RoomSeatViewModel::class.java)
    }
    /**
     * The model is obtained against the XhRoomFragment found from the context, not against this
     * fragment, so the week board state is held by that fragment. Being lazy, it is first resolved
     * in observeViewModels.
     */
    private val boardViewModel by lazy {
        ModelProvider.getModel(SupportFragmentFinder.findFragment(context, XhRoomFragment::class.java), XhRoomBoardViewModel::class.java)
    }
    private val broadcastViewModel by lazy {
        ModelProvider.getModel(this, XhFullServiceBroadcastViewModel::class.java)
    }



    /**
     * Assigned at the start of initViews and null before that, so every callback reaches it
     * through a safe call.
     */
    private var giftAnimatViewModel: XhRoomGiftAnimatViewModel? = null
    /**
     * Read once in initViews and 0 if no user info is loaded at that moment. onGiftReceive
     * compares it with the sender to decide whether the combo button appears.
     */
    private var myUid = 0L
    /**
     * Public getters with private setters; assigned only in initViews and passed to the gift
     * animation code as fly targets.
     */
    var giftFlyingView: XhGiftFlyingAnimationView? = null
        private set
    private var giftAnimiView: XhGiftAnimiView? = null
    private var giftPanel: XhGiftPanel? = null
    var titleArea: View? = null
        private set
    var compereSeat: NormalRoomOwnerSeat? = null
        private set
    var seatAreaFragment: XhNormalRoomSeatAreaFragment? = null
        private set
    var comboGiftView: SVGAImageView? = null
        private set
    /**
     * Hides the combo button when it finishes; created but not started in initAnimations, and
     * first started by onGiftReceive.
     */
    private var comboTimer: CountDownTimer? = null
    /**
     * Looping idle animation of the combo button; stays null until the raw SVGA resource finishes
     * parsing.
     */
    var comboDrawable: SVGADrawable? = null
    /**
     * One-shot animation played on a combo click; the SVGACallback in initAnimations swaps back to
     * comboDrawable when it finishes.
     */
    var pressDrawable: SVGADrawable? = null
    private var svgaParser: SVGAParser? = null
    private var fullScreenSvga: SVGAImageView? = null
    private var boardGuideButton: BoardGuideButton? = null
    private var marqueeLayout: MarqueeLayout? = null
    private var richBroadcastText: TextView? = null
    private var roomInOutWidget: RoomInOutWidget? = null
    private var chatBoardView: View? = null


    /**
     * Every lookup uses safe calls, so any missing view leaves its field null and the code that
     * uses it does nothing.
     */
    override fun initViews(rootView: View?) {
        Transfer.subscribe(this)
       giftAnimatViewModel = ModelProvider.getModel(this, XhRoomGiftAnimatViewModel::class.java)
        broadcastViewModel.init()
        addComponent(R.id.activity_box_holder, XhRoomActivityBoxFragment.newInstance())
        giftFlyingView = rootView?.findViewById(R.id.gift_view_holder)
        giftFlyingView?.setBaseFragmen(this)
        giftAnimiView = rootView?.findViewById(R.id.gift_view_animi)
        giftAnimiView?.fragment = this
        compereSeat = rootView?.findViewById(R.id.compere_area)
        comboGiftView = rootView?.findViewById(R.id.combo_gift)
        fullScreenSvga = rootView?.findViewById(R.id.full_screen_svga)
        chatBoardView = rootView?.findViewById(R.id.xh_chat_board)
        boardGuideButton = rootView?.findViewById(R.id.board_guide_btn)
        myUid = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().getValue()?.uid?:0L
        richBroadcastText = rootView?.findViewById(R.id.rich_broadcast_tv)
        marqueeLayout = rootView?.findViewById(R.id.marquee_layout)
        // The title view is looked up in the grandparent fragment's view; it is null if either
        // parent or that view is absent.
        titleArea = parentFragment?.parentFragment?.view?.findViewById(R.id.title_area)
        // Reuses a component already placed in seats_area, or creates a new seat fragment there.
        seatAreaFragment  = getOrCreateComponent(R.id.seats_area) {
            XhNormalRoomSeatAreaFragment.newInstance()
        } as XhNormalRoomSeatAreaFragment?
        boardGuideButton?.setOnClickListener {
            // Switches the room pager to page 0, then hides the guide button itself.
            Transfer.getDispatcher(XhRoomCallbacks.RoomPagerChange::class.java).onRoomPagerChange(0)
            it.visibility = View.GONE
        }

        // replace rather than add, so a recreated view holds one chat board under the tag, not a
        // stacked copy.
        childFragmentManager.beginTransaction()
                .replace(R.id.xh_chat_board,
                        XhChatBoardFragment.newInstance(0),
                        "xh_chat_board")
                .commit()

        marqueeLayout?.setOnClickListener {
            // The completion lambda is empty, so nothing more runs here after the join request.
            broadcastViewModel.joinXhRoom(this as IFragmentSupport){
            }
        }
        // Must run after comboGiftView and giftFlyingView are found above; otherwise its safe
        // calls would skip installing the listeners.
        initAnimations()
        // The entry widget is built only when both views exist; without it, onJoinOrLeave returns
        // at once.
        ifAllNotNull(rootView?.findViewById<TextView>(R.id.room_in_out_msg), rootView?.findViewById<SVGAImageView>(R.id.room_in_svga_holder)) {tv, svga->
            roomInOutWidget = RoomInOutWidget(tv, svga, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The god-rich view and the gift panel are attached here, after the view exists, rather
        // than in initViews.
        val rich = this.view?.findViewById<XhGodRichView>(R.id.xh_god_rich_view)
        rich?.attachFragment(this)
        giftPanel = rootView.findViewById(R.id.xh_gift_panel)
        giftPanel?.attachFragment(this)
        observeViewModels()
    }

    /**
     * Observers are tied to this fragment's lifecycle, and the week board request is sent only
     * after its observer is registered.
     */
    private fun observeViewModels() {
        //观察礼物
        viewModel.liveFlowerInfo.observe(this, Observer { flowerInfo ->
            flowerInfo?.run {
                // Each flower update flies an animation toward the seat fragment, title area or
                // compere seat found in initViews.
                XhGiftFlyingAnimationUtils.playGiftFlyAnimation(this, getRootView2(),
                        giftFlyingView,
                        seatAreaFragment,
                        titleArea,
                        compereSeat)
            }
        })
        //顶部方案
        boardViewModel.contributeBoardListByWeek.observe(this, Observer {
            // Each new weekly contribution list refreshes the head portraits on the guide button.
            boardGuideButton?.loadHeadPortraits(it, this)
        })
        boardViewModel.sendGetWeekBoardReq()
    }

    /**
     * Consumes the event only when the gift panel is open: it dispatches showGiftPanel(false, 0L)
     * and returns true. Otherwise it returns false so the caller handles the event.
     */
    override fun setBlockClickArg(): Boolean {
        if(giftPanel?.isPanelShown() == true){
            Transfer.getDispatcher(XhCommonCallbacks.GiftPanel::class.java).showGiftPanel(false, 0L)
            return true
        }
        return false
    }

    override fun initData() {
    }

    override fun isRootPaddingTop(): Boolean = false


    /**
     * A broadcast is shown at once only if the queue is empty and the marquee is idle; otherwise
     * it is pushed to the front of allRoomGiftBroadcast. If marqueeLayout is null, the comparison
     * is false and the broadcast is queued. If only richBroadcastText is null, the elvis return
     * drops it without queueing.
     */
    override fun onFullServiceGiftBroadcast(broadcast: AllRoomGiftInfo) {
        if (broadcastViewModel.allRoomGiftBroadcast.isEmpty() && marqueeLayout?.scrolling == false) {
            broadcastViewModel.showRichGiftBroadcast(broadcast, richBroadcastText ?: return, marqueeLayout ?: return, this)
            return
        }
        broadcastViewModel.allRoomGiftBroadcast.addFirst(broadcast)
    }


    override fun onRoomSeatInfoChange(seatList: List<RoomSeatUserInfo>, changeDetail: XhSeatChangeDetailInfo?) {
    }

    override fun onGiftReceive(receiveGift: ReceiveGift) {
        // Returns with no combo or animation while Background.isForeground is true or the screen
        // is off.
        if (Background.isForeground || ScreenBroadcastReceiver.isScreenOff()) {
            return
        }
        logger.info("GiftImpl  onGiftReceive========${receiveGift.toUid}")
        // If the combo button is hidden, it is shown and started; if already visible, the running
        // timer is cancelled. Either way the timer restarts, so the button hides five seconds
        // after the last own gift. Example: own gifts at 0 s and 3 s hide it at 8 s.
        if (receiveGift.fromUid == myUid) {
            //我发的礼物才显示
            if (comboGiftView == null || comboGiftView?.visibility != View.VISIBLE) {
                comboGiftView?.visibility = View.VISIBLE
                comboGiftView?.startAnimation()
            } else {
                comboTimer?.cancel()
            }
            comboTimer?.start()
        }
        // Every gift that gets past the first check, own or not, is queued for the flying
        // animation.
        giftAnimatViewModel?.onReceiveGift(receiveGift, compereSeat, titleArea, seatAreaFragment, this)
    }

    /**
     * A multi-gift hides the combo button and stops its animation, and is animated only when
     * compereSeat is not null.
     */
    override fun onMultiGiftReceive(multiGiftInfo: MultiGiftInfo) {
        //没有价格配置的礼物不处理
        if (Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(multiGiftInfo.propsId).pricingList.size == 0) return
        comboGiftView?.stopAnimation()
        comboGiftView?.visibility = View.GONE
        compereSeat?.run {
            // Inside run, this is compereSeat, so the fragment is passed with the qualified this.
            giftAnimatViewModel?.onMultiGiftReceive(multiGiftInfo, this, titleArea, seatAreaFragment, this@XhRoomMainPageFragment)
        }
    }

    private fun initAnimations() {
        giftFlyingView?.setOnAnimationListener(object : XhGiftFlyingAnimationView.OnAnimationListener {
            override fun onAnimationStart() {}
            // Each finished flight pulls the next gift. The priority queue is always drained
            // before the normal queue, each from its last element. The view is hidden once both
            // queues are empty. Nothing is pulled while isDetached returns true.
            override fun onAnimationEnd() {
                giftAnimatViewModel?.apply {
                    if (!this@XhRoomMainPageFragment.isDetached) {
                        if (ownQueue.isEmpty() && otherQueue.isEmpty()) {
                            giftFlyingView?.visibility = View.GONE
                            return@apply
                        }
                        var giftQueue = ownQueue.pollLast()
                        if (giftQueue == null) {
                            giftQueue = otherQueue.pollLast()
                        }
                        if (giftQueue?.singleGift != null) {
                            showSingleGiftAnimation(this@XhRoomMainPageFragment, giftQueue)
                        } else if (giftQueue?.multiGift != null) {
                            showMultiGiftAnimation(this@XhRoomMainPageFragment, giftQueue)
                        }
                    }
                }
            }

        })
        // Built from the application context; with no context the parser stays null, both parses
        // are skipped, and both drawables remain null.
        svgaParser = context?.applicationContext?.let { SVGAParser(it) }
        context?.applicationContext?.resources?.apply {
            openRawResource(R.raw.gift_combo_normal).apply {
                svgaParser?.parse(this, "", object : SVGAParser.ParseCompletion {
                    // A failed parse leaves comboDrawable null, so the button has no image to
                    // show.
                    override fun onError() {
                    }

                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        comboDrawable = SVGADrawable(svgaVideoEntity)
                        comboGiftView?.setImageDrawable(comboDrawable)
                        // A loop count of 0 makes SVGAImageView repeat the idle animation until it
                        // is stopped.
                        comboGiftView?.setLoops(0)
                    }

                }, true)
            }
        }
        context?.applicationContext?.resources?.apply {
            openRawResource(R.raw.gift_combo_press).apply {

                svgaParser?.parse(this, "", object : SVGAParser.ParseCompletion {
                    override fun onError() {
                    }

                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        // Only stored here; it is shown when the combo button is clicked.
                        pressDrawable = SVGADrawable(svgaVideoEntity)
                    }

                }, true)
            }
        }
        comboGiftView?.setCallback(object : SVGACallback {
            override fun onFinished() {
                // The identity check means only the end of the one-shot press animation swaps back
                // to the looping idle drawable.
                if (comboGiftView?.drawable === pressDrawable) {
                    comboGiftView?.setImageDrawable(comboDrawable)
                    comboGiftView?.setLoops(0)
                    comboGiftView?.startAnimation()
                }
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }

        })
        // A click plays pressDrawable once, then resends the current selected gift to
        // selectedUserId with currentSelectedGiftNum. If no gift is selected, only the animation
        // plays.
        comboGiftView?.setOnClickListener {
            comboGiftView?.stopAnimation()
            comboGiftView?.setLoops(1)
            comboGiftView?.setImageDrawable(pressDrawable)
            comboGiftView?.startAnimation()
            val giftId = Transfer.getImpl(IXhRoomGift::class.java).currentSelectGift().value
            giftId?.run {
                val uid = Transfer.getImpl(IXhRoomGift::class.java).selectedUserId
                val count = Transfer.getImpl(IXhRoomGift::class.java).currentSelectedGiftNum
                logger.info("GiftImpl  sendcombogift ========$uid")
                Transfer.getImpl(IXhRoomGift::class.java).sendGift(giftId, setOf(uid), count)

            }

        }
        // Runs 5000 ms in total; the 1000 ms ticks do nothing, and only onFinish stops and hides
        // the button.
        comboTimer = object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                comboGiftView?.stopAnimation()
                comboGiftView?.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Subscribes once the view exists, so the callbacks listed on the class can reach it.
        Transfer.subscribe(this)
        return rootView
    }


    override fun onDestroyView() {
        // The timer is cancelled first, so its onFinish cannot touch the combo view after the view
        // is destroyed.
        comboTimer?.cancel()
        Transfer.unSubscribe(this)
        roomInOutWidget?.reset()
        super.onDestroyView()
    }

    /**
     * Returns at once when the entry widget was not built or the uid is a special user id.
     */
    override fun onJoinOrLeave(info: SmallRoomUserChangeInfo, userInfo: UserInfo) {
        val widget = roomInOutWidget ?: return
        if(UserIdUtils.isSpecialUserId(info.uid)) return

        if(info.isJoin){
            // notNullElse runs its first block when a privilege is found. Its invoke block runs
            // when grownInfo is null or no privilege matches, and shows the plain enter text.
            notNullElse(info.grownInfo?.let { grown -> Transfer.getImpl(IXhPrivilegeApi::class.java).getPrivilegeByGrownInfo(grown, 10007) }) {
                // A privilege with an icon shows the formatted privilege name with the SVGA flag
                // set; one without an icon falls back to the plain enter text.
                if(it.iconUrl.isNotEmpty()){
                    widget.showNotification(String.format(getString(R.string.xh_room_enter_svga), it.name), userInfo.nickname, info, true, it.iconUrl)
                }else{
                    widget.showNotification(R.string.xh_room_enter, userInfo.nickname, info,false, null)
                }
            }.invoke {
                widget.showNotification(R.string.xh_room_enter, userInfo.nickname, info,false, null)
            }
        }else{
            // Leaves always use the plain leave text, with no privilege lookup.
            widget.showNotification(R.string.xh_room_leave_room, userInfo.nickname, info,false, null)
        }

    }

    override fun onJoinByStepOnUid(uid: Long, userInfo: UserInfo, stepUid: Long, stepUserInfo: UserInfo) {
    }

    /**
     * With the keyboard up, the chat board is anchored below the title area, so it covers the
     * seats; when hidden, it goes back below the seats area. addRule with BELOW replaces the
     * previous anchor.
     */
    override fun onChatImeShow(showed: Boolean) {
        // 此处不用通过动画，直接修改底部聊天区域的布局
        val layoutParams = chatBoardView?.layoutParams as RelativeLayout.LayoutParams
        if (showed) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.title_area)
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.seats_area)
        }
        // Setting the params back is what makes the view lay out again with the new rule.
        chatBoardView?.layoutParams = layoutParams
    }

}
