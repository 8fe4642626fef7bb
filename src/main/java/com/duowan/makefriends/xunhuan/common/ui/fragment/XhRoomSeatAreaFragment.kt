/*
 * Base seat-area component that takes eight seat views from its layout in a fixed order and sends
 * each click, with the seat's index, to the subclass hook. The same list answers seat count and
 * index lookups for gift-fly animations. Take-seat requests go through the common room logic, and
 * each response becomes a warning toast. Service lookups through Transfer are lazy, so each one
 * resolves on first use.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment

import android.arch.lifecycle.Observer
import android.view.View
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.api.IRoomAudioLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView
import com.duowan.makefriends.xunhuan.common.util.IXhGiftFlyAnimSeatContainer
import com.duowan.makefriends.xunhuan.data.XhCommonRespData

public abstract class XhRoomSeatAreaFragment : BaseComponent(), IXhGiftFlyAnimSeatContainer {
    /**
     * List position is the seat index. Null entries are kept so later seats stay at their own
     * index.
     */
    protected val seatViews: ArrayList<BaseSeatView?> = ArrayList()
    protected val apiCommonLogic: IXhRoomCommonLogic by lazy {
        Transfer.getImpl(IXhRoomCommonLogic::class.java)
    }
    protected val apiLogin: ILogin by lazy {
        Transfer.getImpl(ILogin::class.java)
    }
    protected val apiRoomAudio: IRoomAudioLogic by lazy {
        Transfer.getImpl(IRoomAudioLogic::class.java)
    }

    override fun initViews(view: View?) {
        // This add order sets the mapping: seat1 is index 0 and seat8 is index 7.
        seatViews.add(view?.findViewById(R.id.seat1));
        seatViews.add(view?.findViewById(R.id.seat2));
        seatViews.add(view?.findViewById(R.id.seat3));
        seatViews.add(view?.findViewById(R.id.seat4));
        seatViews.add(view?.findViewById(R.id.seat5));
        seatViews.add(view?.findViewById(R.id.seat6));
        seatViews.add(view?.findViewById(R.id.seat7));
        seatViews.add(view?.findViewById(R.id.seat8));
        // A null seat gets no listener but still uses up its index.
        seatViews.forEachIndexed { index, seat ->
            seat?.setOnClickListener {
                // The clicked view is the seat itself, so the cast matches the listener's target.
                onSeatClick(index, it as BaseSeatView);
            }
        }
    }

    override fun initBeforeView() {
        refreshSeats();
    }

    override fun getSeatCount(): Int {
            // Null slots count too, so this is 8 after initViews and 0 before it.
            return (seatViews.size);
        }

    override fun getSeatView(seatIndex: Int): BaseSeatView? {
        // An out-of-range index, such as -1 or 8, gives null instead of throwing.
        return (seatViews.getOrNull(seatIndex));
    }

    fun taskSeat(index: Int) {
        // The observer is registered with this component as its lifecycle owner.
        apiCommonLogic.takeSeat(index).observe(this, Observer<XhCommonRespData<Any>> {
            if (it != null) {
                // A timeout wins over the result code; otherwise the code picks the message
                val ret: String? = if (it.isTimeout) "网络环境较差，请检查网络后重试" else when (it.resultCode) {
                    // Success maps to an empty message, so no toast is shown.
                    0 -> {
                        ""
                    }

                    18 -> {
                        ResourceUtil.getFormattedString(R.string.xh_room_seat_occupy)
                    }

                    60 -> {
                        ResourceUtil.getFormattedString(R.string.xh_room_forbid_take_seat)
                    }

                    67 -> {
                        ResourceUtil.getFormattedString(R.string.xh_room_safe_mode_forbid)
                    }

                    else -> {
                        // Any other code, such as 5, gets the generic failure message.
                        ResourceUtil.getFormattedString(R.string.xh_room_seat_fail)
                    }

                }
                if (!ret.isNullOrEmpty()) {
                    MFToast.showWarning(ret);
                }
            }
        });
    }

    abstract fun refreshSeats()

    /**
     * The index is the seat's position in seatViews, from 0 to 7.
     */
    abstract fun onSeatClick(index: Int, seat: BaseSeatView?)

}
