/*
 * Builds the main page of a PK room: initViews creates child components for the progress, owner,
 * seat, chat and activity-box areas, collects view references, then wires the gift animations and
 * LiveData observers. It subscribes to Transfer in initViews and unsubscribes in onDestroyView,
 * and in between it receives full-service gift broadcasts, chat keyboard changes, join and leave
 * notices, PK stage changes and gift events. Received gifts go to XhRoomGiftAnimatViewModel, and
 * the flying view's end listener takes queued animations from its ownQueue before its otherQueue.
 * For the user's own gifts, a combo button stays visible while a 5-second CountDownTimer keeps
 * restarting, and tapping it resends the currently selected gift.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.fragment

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.common.provider.broadcast.callback.IXhBroadcastCallback
import com.duowan.makefriends.common.provider.broadcast.data.AllRoomGiftInfo
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.common.provider.gift.data.XhGiftFlyingAnimLocalConfig
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.framework.context.Background
import com.duowan.makefriends.framework.kt.ifAllNotNull
import com.duowan.makefriends.framework.kt.notNullElse
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.MarqueeLayout
import com.duowan.makefriends.framework.util.ScreenBroadcastReceiver
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhFullServiceBroadcastViewModel
import com.duowan.makefriends.xunhuan.XhRoomBoardViewModel
import com.duowan.makefriends.xunhuan.XhRoomFragment
import com.duowan.makefriends.xunhuan.XhRoomGiftAnimatViewModel
import com.duowan.makefriends.xunhuan.chat.callback.IXhChatBoardCallback
import com.duowan.makefriends.xunhuan.chat.ui.XhChatBoardFragment
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.XhCommonCallbacks
import com.duowan.makefriends.xunhuan.common.callback.IXhPKTemplateCallback
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhRoomActivityBoxFragment
import com.duowan.makefriends.xunhuan.common.util.UserIdUtils
import com.duowan.makefriends.xunhuan.common.util.XhGiftFlyingAnimationUtils
import com.duowan.makefriends.xunhuan.data.RoomContributeInfo
import com.duowan.makefriends.xunhuan.data.SmallRoomUserChangeInfo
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
import kotlinx.android.synthetic.main.xh_pk_room_mainpage_layout.*

/**
 * 游戏房
 */
class XhPkRoomMainPageFragment : BaseComponent(), IXhBroadcastCallback.FullServiceGiftBroadcast,
    IXhChatBoardCallback.IXhChatInputNotification, XhCommonCallbacks.OnUserJoinRoomNotify,
    IXhPKTemplateCallback.IXhPKStageChangeNotify, IXhRoomGift.GiftReceiverListener {

    // Set from the owner-area component through a safe cast, so it stays null if that component is
    // not an XhPkRoomOwnerFragment; findSeatPortraitView depends on it.
    private var ownerFragment: XhPkRoomOwnerFragment? = null
    val logger: SLogger = SLoggerFactory.getLogger("XhPkRoomMainPageFragment")

    // Consumes the click (returns true) only while the gift panel is shown, and in that case asks
    // the GiftPanel dispatcher to hide it; otherwise it returns false and the click passes on.
    override fun setBlockClickArg(): Boolean {
        if (giftPanel?.isPanelShown() == true) {
            Transfer.getDispatcher(XhCommonCallbacks.GiftPanel::class.java).showGiftPanel(false, 0)
            return true
        }
        return false
    }

    // Looked up in the grandparent fragment's view, so it is null unless this fragment is nested
    // two levels deep under a fragment that owns R.id.title_area.
    private var titleAreaView: View? = null

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        // Subscribing first means callbacks can arrive while the fields below are still null;
        // every handler uses safe calls or early returns for that reason.
        Transfer.subscribe(this)

        broadcastViewModel.init()
        // Each getOrCreateComponent call gets a factory lambda for the child placed in the given
        // container id; only the owner and seat results are kept.
        getOrCreateComponent(R.id.pk_progress_area){
            XhPkProgressFragment.newInstance()
        }
        ownerFragment =
            getOrCreateComponent(R.id.room_owner_area) { XhPkRoomOwnerFragment.newInstance() } as?
                    XhPkRoomOwnerFragment

        seatFragment = getOrCreateComponent(R.id.seat_area) { XhPkSeatFragment.newInstance() }
            as? XhPkSeatFragment

        getOrCreateComponent(R.id.xh_chat_board) {
            XhChatBoardFragment.newInstance(3)
        }
        // 房间活动图标
        getOrCreateComponent(R.id.activity_box_holder) {
            XhRoomActivityBoxFragment.newInstance()
        }

        // Used as an animation anchor for gift flights and to reposition the chat board when the
        // keyboard opens.
        titleAreaView = this.parentFragment?.parentFragment?.view?.findViewById(R.id.title_area)

        giftPanel = rootView.findViewById(R.id.xh_gift_panel)
        giftPanel?.attachFragment(this)
        giftFlyingView = rootView.findViewById(R.id.gift_view_holder)
        giftFlyingView?.setBaseFragmen(this)
        giftAnimiView = rootView.findViewById(R.id.gift_view_animi)
        giftAnimiView?.fragment = this
        giftAnimatViewModel = ModelProvider.getModel(this, XhRoomGiftAnimatViewModel::class.java)
        boardGuideButton = rootView.findViewById(R.id.board_guide_btn)
        // Switches the room pager to index 0 and hides the button, so it disappears after one use.
        boardGuideButton?.setOnClickListener {
            Transfer.getDispatcher(XhRoomCallbacks.RoomPagerChange::class.java).onRoomPagerChange(0)
            it.visibility = View.GONE
        }
        richBroadcastView = rootView.findViewById(R.id.rich_broadcast_tv)
        marqueeLayout = rootView.findViewById(R.id.marquee_layout)

        /*
        房内进出提示
         */
        ifAllNotNull(rootView.findViewById<TextView>(R.id.room_in_out_msg),
            rootView.findViewById<SVGAImageView>(R.id.room_in_svga_holder)
        ) { textView, svgaimgeView -> roomInOutWidget = RoomInOutWidget(textView, svgaimgeView, this@XhPkRoomMainPageFragment) }
        comboGiftView = rootView.findViewById(R.id.combo_gift)
        // Tapping the marquee asks the broadcast view model to join the room behind the broadcast,
        // with an empty completion callback.
        marqueeLayout?.setOnClickListener { broadcastViewModel.joinXhRoom(this) {} }

        // Must run after the view lookups above, because initAnimations and setupPkObservers
        // attach listeners to giftFlyingView, comboGiftView and boardGuideButton.
        initAnimations()
        setupPkObservers()
    }

    private fun setupPkObservers() {
        val owner = (this as LifecycleOwner)
        normalRoomViewModel.liveFlowerInfo.observe(owner, Observer<XhGiftFlyingAnimLocalConfig> {
            // Null flower configs are ignored; otherwise the flight goes from the root view toward
            // the seat, title and owner-portrait views.
            it?: return@Observer
            val other = getRootView2()
            XhGiftFlyingAnimationUtils.playGiftFlyAnimation(it, other,
                giftFlyingView, seatFragment, titleAreaView, findSeatPortraitView())
        })
        boardViewModel.contributeBoardListByWeek.observe(owner, Observer<List<RoomContributeInfo>> {
            boardGuideButton?.loadHeadPortraits(it, this@XhPkRoomMainPageFragment)
        })
        // The week board request is sent after the observer is attached, so its result reaches
        // loadHeadPortraits on the guide button.
        boardViewModel.sendGetWeekBoardReq()
    }

    override fun getLayoutId(): Int {
        return R.layout.xh_pk_room_mainpage_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        xh_god_rich_view?.attachFragment(this)

        ranking_door?.setOnClickListener {
            BaseRoomDialogLike.show(this@XhPkRoomMainPageFragment, XhPkRankingFragment::class.java)
        }

        // Sets the initial visibility from the current game stage: stage 0 hides the ranking
        // entry. onPKStageChange applies the same rule to later stage changes.
        ranking_door
            ?.visibility = if (Transfer.getImpl(IXhPkTemplateApi::class.java)
                .getCurGameStage() == 0) View.GONE else View.VISIBLE
    }

    // Created in initAnimations; until then it is null and the combo logic in onGiftReceive does
    // nothing with it.
    private var comboTimer: CountDownTimer? = null

    // Stops the combo countdown and resets the in/out widget before the views go away, so late
    // timer ticks or Transfer callbacks do not touch a destroyed view tree.
    override fun onDestroyView() {
        comboTimer?.cancel()
        Transfer.unSubscribe(this)
        roomInOutWidget?.reset()
        super.onDestroyView()
    }

    override fun onChatImeShow(showed: Boolean) {
        // Anchors the chat board below the title area while the keyboard is shown and below the
        // seat area when it is hidden, then reassigns layoutParams so the change is applied.
        rootView.findViewById<View>(R.id.xh_chat_board).apply {
            val layoutParams = this!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.apply {
                if (showed) {
                    this.addRule(RelativeLayout.BELOW, R.id.title_area)
                } else {
                    this.addRule(RelativeLayout.BELOW, R.id.seat_area)
                }
            }
            this!!.layoutParams = layoutParams
        }
    }

    /**
     * 轮播条活动提示
     */
    override fun onFullServiceGiftBroadcast(broadcast: AllRoomGiftInfo) {
        // A broadcast is shown at once only when nothing is queued and the marquee is idle. If
        // marqueeLayout is null, scrolling is not false, so the broadcast is queued. If either
        // view is null inside the call, the method returns without showing or queuing it.
        if (broadcastViewModel.allRoomGiftBroadcast.isEmpty() && marqueeLayout?.scrolling == false) {
            broadcastViewModel
                .showRichGiftBroadcast(
                    broadcast, richBroadcastView ?: return,
                    marqueeLayout ?: return, this
                )
            return
        }
        // Busy or non-empty cases push the broadcast onto the front of the view model's deque.
        broadcastViewModel.allRoomGiftBroadcast.addFirst(broadcast)
    }

    /**
     * 房间进出提醒
     */
    override fun onJoinOrLeave(info: SmallRoomUserChangeInfo, userInfo: UserInfo) {
        // Nothing is shown before RoomInOutWidget is built in initViews, or when the uid is a
        // special user id.
        val widget = roomInOutWidget ?: return
        if (UserIdUtils.isSpecialUserId(info.uid)) return
        if (info.isJoin && info.grownInfo != null) {
            // notNullElse runs the first block with a non-null privilege and the invoke block when
            // the lookup returns null. A privilege with an empty iconUrl gets the plain enter
            // text; a non-empty one gets the formatted SVGA text with the privilege name and plays
            // its icon.
            notNullElse(Transfer.getImpl(IXhPrivilegeApi::class.java).getPrivilegeByGrownInfo(info.grownInfo!!, 10007)) {
                    if (it.iconUrl.isEmpty()) {
                        widget.showNotification(
                            R.string.xh_room_enter,
                            userInfo.nickname, info, false, null
                        )
                    } else {
                        widget.showNotification(
                            String.format(getString(R.string.xh_room_enter_svga), it.name),
                            userInfo.nickname, info, true, it.iconUrl
                        )
                    }
                }.invoke {
                    widget.showNotification(
                        R.string.xh_room_enter, userInfo.nickname, info, false, null
                    )
                }
        } else {
            // Leaves, and joins without grownInfo, use the plain text resource and never show an
            // SVGA.
            widget.showNotification(
                if (info.isJoin) R.string.xh_room_enter else R.string.xh_room_leave_room,
                userInfo.nickname, info, false, null
            )
        }
    }

    /**
     * 礼物出现
     */
    override fun onGiftReceive(receiveGift: ReceiveGift) {
        if (Background.isForeground || ScreenBroadcastReceiver.isScreenOff()) {
            return
        }
        logger.info("GiftImpl  onGiftReceive========" + receiveGift.toUid)

        // Own gifts keep the combo button alive. If it is already visible the countdown is
        // cancelled and restarted; otherwise it is shown and animated first. Example: own gifts at
        // 0 s and 3 s hide the button at 8 s.
        if (receiveGift.fromUid == myUid) {
            if (comboGiftView?.visibility == View.VISIBLE) {
                comboTimer?.cancel()
            } else {
                comboGiftView?.visibility = View.VISIBLE
                comboGiftView?.startAnimation()
            }
            comboTimer?.start()
        }

        // Every gift that gets past the early return is handed to the animation view model, along
        // with the anchors it flies between.
        giftAnimatViewModel?.onReceiveGift(
            receiveGift,
            findSeatPortraitView(),
            titleAreaView, seatFragment, this
        )
    }

    /**
     * 连击礼物出现
     */
    override fun onMultiGiftReceive(multiGiftInfo: MultiGiftInfo) {
        // Gifts whose config has an empty pricingList are dropped before the combo button is
        // touched.
        if (Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(multiGiftInfo.propsId).pricingList.size == 0) {
            return
        }

        // A combo result hides the combo button straight away, without waiting for the countdown.
        comboGiftView?.stopAnimation()
        comboGiftView?.visibility = View.GONE

        // The multi-gift animation runs only when the owner fragment's portrait view can be found;
        // otherwise the event is dropped.
        this.findSeatPortraitView()?.let {
            giftAnimatViewModel?.onMultiGiftReceive(
                multiGiftInfo, it, titleAreaView, seatFragment, this@XhPkRoomMainPageFragment
            )
        }
    }

    // These references are filled in initViews and stay null before it runs; giftFlyingView can be
    // read from outside but only set here.
    private var giftPanel: XhGiftPanel? = null
    var giftFlyingView: XhGiftFlyingAnimationView? = null
        private set
    private var giftAnimiView: XhGiftAnimiView? = null
    private var comboGiftView: SVGAImageView? = null

    private var giftAnimatViewModel: XhRoomGiftAnimatViewModel? = null
    private var roomInOutWidget: RoomInOutWidget? = null

    private var seatFragment: XhPkSeatFragment? = null
    private var boardGuideButton: BoardGuideButton? = null
    private var richBroadcastView: TextView? = null
    private var marqueeLayout: MarqueeLayout? = null

    private fun initAnimations() {
        giftFlyingView?.setOnAnimationListener(object :
            XhGiftFlyingAnimationView.OnAnimationListener {
            override fun onAnimationStart() {}

            // Runs after each flight. The isDetached check stops queue processing once the
            // fragment is detached. A null queue counts as empty because of the != false
            // comparison, and when both queues are empty the view is hidden.
            override fun onAnimationEnd() {
                if(!isDetached) {
                    if (giftAnimatViewModel?.ownQueue?.isEmpty() != false &&
                        giftAnimatViewModel?.otherQueue?.isEmpty() != false
                    ) {
                        giftFlyingView?.visibility = View.GONE
                        return
                    }

                    // 先取单个礼物队列，没有再取连击礼物队列
                    val region = giftAnimatViewModel?.ownQueue?.pollLast()
                        ?: giftAnimatViewModel?.otherQueue?.pollLast()

                    // A region with neither singleGift nor multiGift is consumed without starting
                    // a new animation.
                    if (region?.singleGift != null) {
                        giftAnimatViewModel?.showSingleGiftAnimation(this@XhPkRoomMainPageFragment, region)
                    } else if (region?.multiGift != null) {
                        giftAnimatViewModel?.showMultiGiftAnimation(this@XhPkRoomMainPageFragment, region)
                    }
                }
            }
        })
        // Parsing runs from raw resources with the application context; both drawables stay null
        // until their ParseCompletion fires, and a failed parse leaves them null.
        svgaParser = context?.applicationContext?.let { SVGAParser(it) }
        context?.applicationContext?.resources?.openRawResource(R.raw.gift_combo_normal)?.let {
            svgaParser?.parse(it, "", object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    comboNormalDrawable = SVGADrawable(svgaVideoEntity)
                    comboGiftView?.setImageDrawable(comboNormalDrawable)
                    // The normal drawable is set with loops 0, while the press drawable is played
                    // with loops 1 in the click handler, so only the press animation ends by
                    // itself.
                    comboGiftView?.loops = 0
                }

                override fun onError() {

                }
            }, true)
        }
        context?.applicationContext?.resources?.openRawResource(R.raw.gift_combo_press)?.let {
            svgaParser?.parse(it, "", object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    comboPressDrawable = SVGADrawable(svgaVideoEntity)
                }

                override fun onError() {
                }
            }, true)
        }
        comboGiftView?.callback = object : SVGACallback {
            override fun onFinished() {
                // When the one-shot press animation finishes, the normal drawable is restored with
                // loops 0 and started again; finishes of any other drawable are ignored.
                if (comboGiftView?.drawable === comboPressDrawable) {
                    comboGiftView?.setImageDrawable(comboNormalDrawable)
                    comboGiftView?.loops = 0
                    comboGiftView?.startAnimation()
                }
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        // Tapping plays the press animation once and sends the currently selected gift to the
        // single selected user id, using the selected gift count. Nothing is sent when no gift is
        // selected.
        comboGiftView?.setOnClickListener {
            comboGiftView?.stopAnimation()
            comboGiftView?.loops = 1
            comboGiftView?.setImageDrawable(comboPressDrawable)
            comboGiftView?.startAnimation()

            Transfer.getImpl(IXhRoomGift::class.java).currentSelectGift().value?.apply {
                val uid = Transfer.getImpl(IXhRoomGift::class.java).selectedUserId
                val giftNum = Transfer.getImpl(IXhRoomGift::class.java).currentSelectedGiftNum

                logger.info("GiftImpl  sendcombogift ========" + uid)
                Transfer.getImpl(IXhRoomGift::class.java).sendGift(this, setOf(uid), giftNum)
            }
        }
        // A 5000 ms countdown with 1000 ms ticks; ticks do nothing, and finishing hides the combo
        // button.
        comboTimer = object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                comboGiftView?.stopAnimation()
                comboGiftView?.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
    }

    private var comboNormalDrawable: SVGADrawable? = null
    private var comboPressDrawable: SVGADrawable? = null
    private var svgaParser: SVGAParser? = null

    override fun onPKStageChange(oldStage: Int, curStage: Int) {
        // Stage 0 hides the ranking entry, and any other stage shows it.
        ranking_door?.visibility = if (curStage == 0) View.GONE else View.VISIBLE
    }

    private fun findSeatPortraitView(): View? {
        // Returns null when the owner fragment or its view is missing.
        return ownerFragment?.view?.findViewById(R.id.xh_seat_portrait)
    }

    override fun onJoinByStepOnUid(uid: Long, userInfo: UserInfo, stepUid: Long, stepUserInfo: UserInfo) {
    }

    // ---- lazy props ----

    /// PK 看板 ViewModel
    private val boardViewModel by lazy {
        // Obtained against the XhRoomFragment found from context instead of against this fragment,
        // unlike the other two view models.
        ModelProvider.getModel(
            SupportFragmentFinder.findFragment(context, XhRoomFragment::class.java),
            XhRoomBoardViewModel::class.java
        )
    }

    /// 游戏房业务 ViewModel
    private val normalRoomViewModel by lazy {
        // Created lazily on first access, which happens in setupPkObservers.
        ModelProvider.getModel(this@XhPkRoomMainPageFragment, XhNormalRoomViewModel::class.java)
    }

    private val broadcastViewModel by lazy {
        ModelProvider.getModel(
            this, XhFullServiceBroadcastViewModel::class.java
        )
    }

    /// 当前用户 uid
    private val myUid by lazy {
        // Read once on first access and cached for the fragment's lifetime.
        Transfer.getImpl(ILogin::class.java).myUid
    }


    companion object {
        fun newInstance(): XhPkRoomMainPageFragment {
            return XhPkRoomMainPageFragment()
        }
    }
}
