/*
 * Builds the date room's middle page once, in initViews, and then turns incoming gift events into
 * animations. initViews subscribes the fragment to Transfer and onDestroyView unsubscribes it, so
 * the two must stay paired. The seat area, owner seat and title area found during setup are the
 * anchors handed to the gift view model. Gift callbacks that arrive before initViews has run do
 * nothing, because each one goes through a null-safe reference.
 */
package com.duowan.makefriends.xunhuan.dateroom.ui.fragment

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhFullServiceBroadcastViewModel
import com.duowan.makefriends.xunhuan.XhRoomGiftAnimatViewModel
import com.duowan.makefriends.xunhuan.chat.ui.XhChatBoardFragment
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhRoomActivityBoxFragment
import com.duowan.makefriends.xunhuan.common.ui.widget.XhGodRichView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.dateroom.DateRoomOwnerSeat
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import com.duowan.makefriends.xunhuan.gift.ui.XhGiftPanel
import com.duowan.makefriends.xunhuan.inroomtip.RoomInOutWidget
import com.duowan.makefriends.xunhuan.view.BoardGuideButton
import com.duowan.makefriends.xunhuan.view.XhGiftAnimiView
import com.duowan.makefriends.xunhuan.view.XhGiftFlyingAnimationView
import com.opensource.svgaplayer.SVGAImageView

/**
 * The middle page of a date room: the owner seat and the lover seats, the chat board with the
 * date-room bottom bar, the gift panel and the gift animations, and the room enter notices.
 */
class XhDateRoomMainPageFragment : BaseComponent(), IXhRoomGift.GiftReceiverListener {

    companion object {
        @JvmStatic
        fun newInstance(): XhDateRoomMainPageFragment = XhDateRoomMainPageFragment()
    }

    private var giftAnimatViewModel: XhRoomGiftAnimatViewModel? = null
    /**
     * Created lazily, so the first access, the init() call in initViews, is what builds it.
     */
    private val broadcastViewModel by lazy { ModelProvider.getModel(this, XhFullServiceBroadcastViewModel::class.java) }
    /**
     * Null when compere_area is missing from the layout; onMultiGiftReceive then drops the event,
     * while onGiftReceive still forwards it with a null owner.
     */
    private var ownerSeat: DateRoomOwnerSeat? = null
    /**
     * Stays null when this fragment has no grandparent fragment or that fragment has no view yet,
     * and is then passed on as null.
     */
    private var titleArea: View? = null
    private var seatAreaFragment: XhDateRoomSeatAreaFragment? = null
    private var roomInOutWidget: RoomInOutWidget? = null

    override fun getLayoutId(): Int = R.layout.xh_date_room_mainpage_layout

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        // Registered here and removed in onDestroyView; skipping the removal would leave the
        // fragment subscribed after its view is gone.
        Transfer.subscribe(this)
        giftAnimatViewModel = ModelProvider.getModel(this, XhRoomGiftAnimatViewModel::class.java)
        broadcastViewModel.init()
        // The as? cast leaves seatAreaFragment null, instead of throwing, when the component at
        // seats_area is not an XhDateRoomSeatAreaFragment.
        seatAreaFragment = getOrCreateComponent(R.id.seats_area) {
            XhDateRoomSeatAreaFragment.newInstance()
        } as? XhDateRoomSeatAreaFragment
        // Room type 1 gives the chat board the date-room bottom bar.
        getOrCreateComponent(R.id.xh_chat_board) { XhChatBoardFragment.newInstance(1) }
        getOrCreateComponent(R.id.activity_box_holder) { XhRoomActivityBoxFragment.newInstance() }
        // The title area belongs to the room fragment two levels up.
        titleArea = parentFragment?.parentFragment?.view?.findViewById(R.id.title_area)
        ownerSeat = rootView.findViewById(R.id.compere_area)
        rootView.findViewById<XhGiftPanel>(R.id.xh_gift_panel)?.attachFragment(this)
        rootView.findViewById<XhGiftFlyingAnimationView>(R.id.gift_view_holder)?.setBaseFragmen(this)
        rootView.findViewById<XhGiftAnimiView>(R.id.gift_view_animi)?.fragment = this
        rootView.findViewById<XhGodRichView>(R.id.xh_god_rich_view)?.attachFragment(this)
        // Asks the room pager to move to page 0 and hides the button, so within this view the
        // guide shows only until its first tap.
        rootView.findViewById<BoardGuideButton>(R.id.board_guide_btn)?.setOnClickListener {
            Transfer.getDispatcher(XhRoomCallbacks.RoomPagerChange::class.java).onRoomPagerChange(0)
            it.visibility = View.GONE
        }
        val inOutText = rootView.findViewById<TextView>(R.id.room_in_out_msg)
        val inOutSvga = rootView.findViewById<SVGAImageView>(R.id.room_in_svga_holder)
        // RoomInOutWidget needs both views; if either id is missing, no widget is made and the
        // reset in onDestroyView is skipped.
        if (inOutText != null && inOutSvga != null) {
            roomInOutWidget = RoomInOutWidget(inOutText, inOutSvga, this)
        }
    }

    override fun onGiftReceive(receiveGift: ReceiveGift) {
        giftAnimatViewModel?.onReceiveGift(receiveGift, ownerSeat, titleArea, seatAreaFragment, this)
    }

    override fun onMultiGiftReceive(multiGiftInfo: MultiGiftInfo) {
        // A multi-gift needs the owner seat as a non-null anchor, so without one the event is
        // dropped.
        val owner = ownerSeat ?: return
        giftAnimatViewModel?.onMultiGiftReceive(multiGiftInfo, owner, titleArea, seatAreaFragment, this)
    }

    /**
     * Unsubscribes and resets the in/out widget before handing over to super.onDestroyView.
     */
    override fun onDestroyView() {
        Transfer.unSubscribe(this)
        roomInOutWidget?.reset()
        super.onDestroyView()
    }
}
