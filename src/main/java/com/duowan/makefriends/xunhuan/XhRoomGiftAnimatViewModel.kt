/*
 * Turns incoming room gifts into on-screen flight animations. onReceiveGift (one receiver) and
 * onMultiGiftReceive (several receivers) pick the sender and receiver views from seat indexes and
 * the room template type, then hand them to the add*AnimationQueue methods. Those methods convert
 * view centers into coordinates relative to the fragment's root view, may post a banner entry, and
 * either play at once through the show* methods when ownQueue and otherQueue are both empty or
 * push the entry onto the front of one of those deques. The show* methods check that the component
 * is still live and visible, optionally start a full-screen SVGA, and run the flying animation.
 */
package com.duowan.makefriends.xunhuan

import android.text.TextUtils
import android.view.View
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.framework.kt.ifAllNotNull
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.SvgaHelper
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.util.IXhGiftFlyAnimSeatContainer
import com.duowan.makefriends.xunhuan.data.XhGiftAnimiData
import com.duowan.makefriends.xunhuan.data.XhGiftQueue
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import com.duowan.makefriends.xunhuan.view.XhGiftAnimiView
import com.duowan.makefriends.xunhuan.view.XhGiftFlyingAnimationView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import java.util.concurrent.LinkedBlockingDeque

class XhRoomGiftAnimatViewModel : BaseViewModel() {
    val tag: String = "XhRoomGiftAnimatViewModel"
    /**
     * Type codes that choose the queueing branch in addSingleAnimationQueue; onReceiveGift passes
     * multiType.
     */
    private val singleType = 307;//单人道具礼物
    private val multiType = 308//全麦道具礼物

    //动画的时长
    private val durationMs: Long = 800L

    //飞的动画时长
    private val flyDurationMs: Long = 800L

    //动画之前的间隔
    private val delayMs: Long = 100L


    //开始的时候的大小
    private val startScale: Float = 0.3f

    //结束的时候的大小
    private val endScale: Float = 1.7f
    override fun onCreate() {
    }

    /**
     * Shared pending-animation deques; entries are only ever added with addFirst, so the newest
     * entry sits at the head. A gift is played immediately only when both are empty, otherwise it
     * lands here: in otherQueue when someone else sent it, and in ownQueue otherwise.
     */
    val otherQueue: LinkedBlockingDeque<XhGiftQueue> = LinkedBlockingDeque()
    val ownQueue: LinkedBlockingDeque<XhGiftQueue> = LinkedBlockingDeque()
    /**
     * 接收到普通礼物
     */
    fun onReceiveGift(
        receiveGift: ReceiveGift,
        rootView: View?,//房间皮肤。大Room
        view: View?,//房间皮肤。大Room,,,发送者的头像
        seatContainer: IXhGiftFlyAnimSeatContainer?,
        rootFragment: BaseComponent
    ) {
        // Looked up by giftId; an empty pricing list ends the call before any view lookup, so
        // nothing is animated or posted.
        val pricingList = Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(receiveGift.giftId.toLong()).pricingList
        if (pricingList.size == 0) {
            //后台配置有问题
            return
        }
        val template = Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate().type
        val toPortrait = rootView?.findViewById<View>(R.id.xh_seat_portrait)
        // A negative seat index means the receiver has no seat, so the portrait under rootView is
        // used instead of a seat portrait.
        val po = Transfer.getImpl(IXhRoomCommonLogic::class.java).getSeatIndex(receiveGift.toUid)
        val toView = if (po >= 0) {
            seatContainer?.getSeatView(po)?.findViewById<View>(R.id.xh_seat_portrait)
        } else {
            toPortrait
        }


        //房主图标
        val fromView = if (receiveGift.fromUid == Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()) {
            //房主
            when (template) {
                1, 3 -> {
                    rootView
                }
                2 -> {
                    rootView?.findViewById<View>(R.id.xh_seat_portrait)
                }
                else -> {
                    null
                }
            }
        } else {
            //其他
            val po = Transfer.getImpl(IXhRoomCommonLogic::class.java).getSeatIndex(receiveGift.fromUid)
            if (po >= 0) {
                seatContainer?.getSeatView(po)
            } else {
                view
            }
        }

        // The block runs only when both the start and the end views were found; otherwise the gift
        // is silently skipped.
        ifAllNotNull(receiveGift, fromView, toView) { itRoot, it1, it2 ->
            //加入动画队列
            SLog.i(tag, "GiftImpl  onGiftReceive finish========")
            addSingleAnimationQueue(rootFragment, itRoot, it1, it2, multiType)
        }
    }

    private fun addSingleAnimationQueue(
        rootFragment: BaseComponent,
        receiveGift: ReceiveGift,
        view1: View,
        view2: View,
        type: Int
    ) {
        SLog.i(tag, "GiftImpl  addSingleAnimationQueue beford========")
        val animiView = rootFragment.rootView()?.findViewById<XhGiftAnimiView>(R.id.gift_view_animi)
        val res = rootFragment.resources()
        // Throws if the component has no resources.
        val animatorSize = res?.getDimensionPixelSize(R.dimen.room_animator_gift_size)!!
        val rootLocation = ViewUtils.getWindowLocation(rootFragment.rootView())
        val startLocation = ViewUtils.getCenterInWindow(view1)
        // The root view's center is the midpoint of the flight, between sender and receiver.
        val mockEndLocation = ViewUtils.getCenterInWindow(rootFragment.rootView())
        val endLocation = ViewUtils.getCenterInWindow(view2)
        // Coordinates are relative to the root view and offset so the icon is placed around the
        // center. Example: size 120, view center at window x=500, root at x=20 gives startX
        // 500-20-60=420. startY subtracts the full size so the icon's bottom edge sits on the
        // sender's center.
        val startX = startLocation[0] - rootLocation[0] - animatorSize / 2
        val startY = startLocation[1] - rootLocation[1] - animatorSize
        val receiverX = mockEndLocation[0] - rootLocation[0] - animatorSize / 2
        val receiverY = mockEndLocation[1] - rootLocation[1] - animatorSize / 2
        val endX = endLocation[0] - rootLocation[0] - animatorSize / 2
        // animatorSize*3/4 multiplies before the integer division: 120 gives 90, 10 gives 7.
        val endY = endLocation[1] - rootLocation[1] - animatorSize * 3 / 4

        val config = Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(receiveGift.giftId.toLong())
        // Null when the user info is not loaded yet; then no sender matches and multi-type gifts
        // go to otherQueue.
        val myUid = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().getValue()?.uid
        val giftLevel = receiveGift.level
        // A banner entry is posted only when the gift has no full-screen action URL and its level
        // is not -1; a missing combo counts as 0 hits and the receiver count is 1.
        if (TextUtils.isEmpty(config.desc.actionUrl) && giftLevel != -1) {
            //不需要全屏动画,但是在公告上滚动
            val comboNumber = receiveGift.comboInfo?.comboHits ?: 0
            animiView?.enqueueGift(
                XhGiftAnimiData(receiveGift.fromUid, receiveGift.fromName,
                    receiveGift.toUid, receiveGift.toName, receiveGift.giftId.toLong(),
                    receiveGift.num, comboNumber, 1))
        }

        //加入动画队列
        if (type == singleType) {
            val xhGiftQueue = XhGiftQueue(
                startX = startX,
                startY = startY,
                endX = arrayListOf(endX),
                endY = arrayListOf(endY))

            // The singleType entry has no gift and no middle point, and when queued it always goes
            // to ownQueue regardless of sender.
            if (ownQueue.isEmpty() && otherQueue.isEmpty()) {
                showSingleGiftAnimation(rootFragment, xhGiftQueue)
            } else {
                ownQueue.addFirst(xhGiftQueue)
            }
        } else if (type == multiType) {
            val xhGiftQueue = XhGiftQueue(
                singleGift = receiveGift,
                startX = startX,
                startY = startY,
                middleX = receiverX,
                middleY = receiverY,
                endX = arrayListOf(endX),
                endY = arrayListOf(endY),
                actionUrl = config.desc.actionUrl ?: ""
            )
            // A missing actionUrl becomes an empty string, which later skips the full-screen SVGA.
            if (ownQueue.isEmpty() && otherQueue.isEmpty()) {
                showSingleGiftAnimation(rootFragment, xhGiftQueue)
            } else {
                if (receiveGift.fromUid == myUid) {
                    ownQueue.addFirst(xhGiftQueue)
                } else {
                    otherQueue.addFirst(xhGiftQueue)
                }
            }
        }

    }

    /**
     * 播放单一动画
     */
    fun showSingleGiftAnimation(
        rootFragment: BaseComponent,
        giftAnimatInfo: XhGiftQueue
    ) {
        // Checked before any view lookup; a gift that reached here because the deques were empty
        // is dropped, not queued, when the component is released or hidden.
        if (rootFragment.isReleased || !rootFragment.isSupportVisible) {
            return
        }

        val giftViewHolder: XhGiftFlyingAnimationView? = rootFragment.rootView()?.findViewById(R.id.gift_view_holder)
        val giftFullSvga = rootFragment.rootView()?.findViewById<SVGAImageView>(R.id.full_screen_svga)

        if (giftViewHolder == null) {
            return
        }
        giftViewHolder.setVisibility(View.VISIBLE)
        SLog.i(tag, "GiftImpl  showSingleGiftAnimation========")
        SLog.i(tag, "GiftImpl  showSingleGiftAnimation finish========11111")

        // A null singleGift looks up gift id 0.
        val giftInfo = Transfer.getImpl(IXhRoomGift::class.java)
            .xhRoomGiftInfo(giftAnimatInfo.singleGift?.giftId?.toLong() ?: 0)
        val staticUrl = giftInfo?.desc?.staticUrl
        SLog.i(tag, "GiftImpl  showSingleGiftAnimation finish========2222222")
        // A middleX of 0 selects the straight simple flight with no gift id or image (scale 0.4,
        // 1000 ms). Any other value selects the three-point flight through the middle point.
        if (giftAnimatInfo.middleX == 0) {
            giftViewHolder.playSimpleAnimation(0, "", giftAnimatInfo.startX, giftAnimatInfo.startY,
                giftAnimatInfo.endX, giftAnimatInfo.endY, 0.4f, 1000)

        } else {
            SLog.i(tag, "GiftImpl  showSingleGiftAnimation full==$giftAnimatInfo.actionUrl==${giftFullSvga?.isAnimating}")
            // The full-screen SVGA starts only for a non-empty URL and when none is already
            // running; a gift arriving during one gets only the flying icon. onFinished hides the
            // SVGA view again.
            if (!TextUtils.isEmpty(giftAnimatInfo.actionUrl) && !(giftFullSvga?.isAnimating ?: false)) {
                SvgaHelper.playSimpleSvga(giftFullSvga, giftAnimatInfo.actionUrl, 1, object : SVGACallback {
                    override fun onFinished() {
                        giftFullSvga?.setVisibility(View.GONE)
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }

                    override fun onPause() {
                    }

                    override fun onRepeat() {
                    }
                })
            }
            SLog.i(tag, "GiftImpl  showSingleGiftAnimation finish========3333333")
            //播放礼物动画
            giftViewHolder.playComplexAnimation(
                giftAnimatInfo.singleGift?.giftId?.toLong() ?: 0,
                staticUrl.toString(),
                giftAnimatInfo.startX,
                giftAnimatInfo.startY,
                giftAnimatInfo.middleX,
                giftAnimatInfo.middleY,
                giftAnimatInfo.endX,
                giftAnimatInfo.endY,
                peakScale = startScale,
                endScale = endScale,
                zoomDuration = durationMs,
                moveDuration = flyDurationMs,
                keepDuration = delayMs
            )

        }

        SLog.i(tag, "GiftImpl  showSingleGiftAnimation finish========")

    }

    /**
     * 接收到全屏礼物
     */
    fun onMultiGiftReceive(
        multiGiftInfo: MultiGiftInfo,
        ownerView: View,//房间皮肤。大Room
        view: View?,//房间皮肤。大Room,,,发送者的头像
        seatContainer: IXhGiftFlyAnimSeatContainer?,
        rootFragment: BaseComponent
    ) {
        // Same empty-pricing guard as onReceiveGift, keyed by propsId.
        val pricingList = Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(multiGiftInfo.propsId).pricingList
        if (pricingList.size == 0) {
            //后台配置有问题
            return
        }
        //房间的皮肤
        val roomTemplate = Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate()
        val template = roomTemplate.type
        // One seat index per receiver, in receiver order; negatives mean the receiver is unseated.
        val listCount = mutableListOf<Int>()
        multiGiftInfo.recverUserInfos.forEach {
            val index = Transfer.getImpl(IXhRoomCommonLogic::class.java).getSeatIndex(it.uid)
            listCount.add(index)
        }
        val endViews = ArrayList<View?>()
        listCount.forEach {
            // Only indexes inside [0, seatCount) map to seat portraits; a null seatContainer gives
            // a count of 0, so every receiver falls back to ownerView's portrait. An in-range seat
            // whose view is null adds nothing, so endViews can be shorter than the receiver list.
            if (it in 0 until (seatContainer?.getSeatCount() ?: 0)) {
                seatContainer?.getSeatView(it)?.let { sva ->
                    endViews.add(sva.findViewById(R.id.xh_seat_portrait))
                }
            } else {
                //没有座位,接收者是全麦,找到动画接收者控件
                endViews.add(ownerView.findViewById<View>(R.id.xh_seat_portrait))
            }
        }
        //房主图标
        val fromView = if (multiGiftInfo.senderUserInfo.uid == Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()) {
            //房主
            when (template) {
                1, 3 -> {
                    ownerView
                }
                2 -> {
                    ownerView.findViewById<View>(R.id.xh_seat_portrait)
                }
                else -> {
                    null
                }
            }
        } else {
            //其他
            val po = Transfer.getImpl(IXhRoomCommonLogic::class.java).getSeatIndex(multiGiftInfo.senderUserInfo.uid)
            if (po >= 0) {
                //其他在麦上
                seatContainer?.getSeatView(po)
            } else {
                //其他不在座位
                view
            }
        }

        // Only the sender view is required; null entries in endViews are passed through.
        if (fromView != null) {
            //加入动画队列
            addMultiAnimationQueue(multiGiftInfo, fromView, endViews, rootFragment)
        }

    }

    /**
     * Builds one entry with a shared start and midpoint and one end point per receiver view, in
     * endViews order.
     */
    private fun addMultiAnimationQueue(
        multiGiftInfo: MultiGiftInfo?,
        selectFanView: View,
        endViews: ArrayList<View?>,
        rootFragment: BaseComponent
    ) {
        val myUid = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().getValue()?.uid
        val animiView = rootFragment.rootView()?.findViewById<XhGiftAnimiView>(R.id.gift_view_animi)
        val res = rootFragment.resources()
        // Throws if the component has no resources.
        val animatorSize = res?.getDimensionPixelSize(R.dimen.room_animator_gift_size)!!
        val rootLocation = ViewUtils.getWindowLocation(rootFragment.rootView())
        val startLocation = ViewUtils.getCenterInWindow(selectFanView)
        val endLocation = ViewUtils.getCenterInWindow(rootFragment.rootView())
        // Start and midpoint offsets match addSingleAnimationQueue: full size above the sender's
        // center, half size around the root center.
        val startX = startLocation[0] - rootLocation[0] - animatorSize / 2
        val startY = startLocation[1] - rootLocation[1] - animatorSize
        val receiverX = endLocation[0] - rootLocation[0] - animatorSize / 2
        val receiverY = endLocation[1] - rootLocation[1] - animatorSize / 2
        val endXs = ArrayList<Int>()
        val endYs = ArrayList<Int>()
        // propsId falls back to 0 when multiGiftInfo is null.
        val config = Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(multiGiftInfo?.propsId ?: 0)
        endViews.forEach {
            val ealocation = ViewUtils.getCenterInWindow(it)
            // Each end point uses the same 1/2 and 3/4 size offsets as the single path, so endXs
            // and endYs stay index-aligned.
            val endX = ealocation[0] - rootLocation[0] - animatorSize / 2
            val endY = ealocation[1] - rootLocation[1] - animatorSize * 3 / 4
            endXs.add(endX)
            endYs.add(endY)
        }
        val singleGiftQueue = XhGiftQueue(
            multiGift = multiGiftInfo,
            startX = startX,
            startY = startY,
            middleX = receiverX,
            middleY = receiverY,
            endX = endXs,
            endY = endYs,
            actionUrl = config.desc.actionUrl ?: ""
        )
        //加入动画队列
        if (ownQueue.isEmpty() && otherQueue.isEmpty()) {
            // Played directly with no middleX check, so multi gifts always use the three-point
            // flight.
            showMultiGiftAnimation(rootFragment, singleGiftQueue)
        } else {
            // Sender equal to the current user goes to ownQueue; a null myUid sends the entry to
            // otherQueue.
            if (multiGiftInfo?.senderUserInfo?.uid == myUid) {
                ownQueue.addFirst(singleGiftQueue)
            } else {
                otherQueue.addFirst(singleGiftQueue)
            }
        }
        val giftLevel = multiGiftInfo?.level
        // Unlike the single path, the banner is posted when there is no action URL or when the
        // level is -1. It uses receiver uid 0 with a fixed whole-room label, combo 0 and the
        // number of receivers as the count.
        if ((TextUtils.isEmpty(config.desc.actionUrl) || (giftLevel != null && giftLevel == -1))
            && multiGiftInfo != null && animiView != null) {
            //在公告上滚动
            animiView.enqueueGift(
                XhGiftAnimiData(multiGiftInfo.senderUserInfo.uid, multiGiftInfo.senderUserInfo.nickName,
                    0, "全场", multiGiftInfo.propsId,
                    multiGiftInfo.propsCount.toInt(), 0, multiGiftInfo.recverUserInfos.size))
        }
    }

    /**
     * 播放全屏礼物动画
     */
    fun showMultiGiftAnimation(
        rootFragment: BaseComponent,
        giftAnimatInfo: XhGiftQueue
    ) {
        // Same release and visibility guard as showSingleGiftAnimation; a skipped gift is lost.
        if (rootFragment.isReleased || !rootFragment.isSupportVisible) {
            return
        }

        val giftViewHolder: XhGiftFlyingAnimationView? = rootFragment.rootView()?.findViewById(R.id.gift_view_holder)
        if (giftViewHolder == null) {
            return
        }

        // Fetched only after the holder check, so a missing holder stops everything, including the
        // SVGA.
        val giftFullSvga = rootFragment.rootView()?.findViewById<SVGAImageView>(R.id.full_screen_svga)
        giftViewHolder.setVisibility(View.VISIBLE)
        // Full-screen SVGA rules match the single path: non-empty URL and no SVGA already running.
        if (!TextUtils.isEmpty(giftAnimatInfo.actionUrl) && !(giftFullSvga?.isAnimating ?: false)) {
            SvgaHelper.playSimpleSvga(giftFullSvga, giftAnimatInfo.actionUrl, 1, object : SVGACallback {
                override fun onFinished() {
                    giftFullSvga?.setVisibility(View.GONE)
                }

                override fun onStep(frame: Int, percentage: Double) {
                }

                override fun onPause() {
                }

                override fun onRepeat() {
                }
            })
        }
        //全屏道具礼物动画
        val giftInfo = Transfer.getImpl(IXhRoomGift::class.java)
            .xhRoomGiftInfo(giftAnimatInfo.multiGift?.propsId ?: 0)
        val staticUrl = giftInfo?.desc?.staticUrl
        giftViewHolder.playComplexAnimation(
            giftAnimatInfo.multiGift?.propsId ?: 0,
            staticUrl.toString(),
            giftAnimatInfo.startX,
            giftAnimatInfo.startY,
            giftAnimatInfo.middleX,
            giftAnimatInfo.middleY,
            giftAnimatInfo.endX,
            giftAnimatInfo.endY,
            peakScale = startScale,
            endScale = endScale,
            zoomDuration = durationMs,
            moveDuration = flyDurationMs,
            keepDuration = delayMs
        )
    }
}
