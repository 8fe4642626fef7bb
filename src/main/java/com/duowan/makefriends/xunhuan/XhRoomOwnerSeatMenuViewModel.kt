/*
 * Builds and shows the room owner's context menu for one seat and turns the chosen item into seat
 * commands on the common room logic. The item labels depend on whether the seat is open and
 * whether speaking is forbidden, and a take-seat item is added only when imManager() is true and
 * the seat is open. Clicks are matched by index, so the click handler relies on the order in which
 * items are added. The result of taking a seat is observed once and reported as a toast.
 */
package com.duowan.makefriends.xunhuan

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.XhCommonRespData
import com.duowan.makefriends.xunhuan.view.ContextMenuDialog

class XhRoomOwnerSeatMenuViewModel : BaseViewModel() {

    protected val apiCommonLogic: IXhRoomCommonLogic by lazy {
        Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java)
    }

    override fun onCreate() {

    }

    fun showSeatMenu(fragment: Fragment, position: Int, seatInfo: RoomSeatUserInfo) {
        val builder = ContextMenuDialog.Builder()
        // Index 0 is always the open/close item and index 1 the speak item; index 2 exists only
        // when the take-seat item is added below.
        if (seatInfo.isSeatOpen) {
            builder.addItem(ContextMenuDialog.Item("封闭座位"))
        } else {
            builder.addItem(ContextMenuDialog.Item("解封此座位"))
        }
        if (seatInfo.isForbidSpeak) {
            builder.addItem(ContextMenuDialog.Item("允许发言"))
        } else {
            builder.addItem(ContextMenuDialog.Item("禁止发言"))
        }

        if (Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java).imManager() && seatInfo.isSeatOpen) {
            builder.addItem(ContextMenuDialog.Item("我要上座"))
        }

        // The seatInfo captured here is the state from when the menu opened, so each action picks
        // its direction from that snapshot, not from the current seat.
        builder.setItemClickListener { i: Int, _: ContextMenuDialog.Item? ->
            if (i == 0) {
                if (seatInfo.isSeatOpen) {
                    //封闭座位
                    Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java).openOrCloseSeat(position, false) { _: Boolean, _: Any -> }
                } else {
                    //解封座位
                    Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java).openOrCloseSeat(position, true) { _: Boolean, _: Any -> }
                }
            } else if (i == 1) {
                if (seatInfo.isForbidSpeak) {
                    //允许发言
                    allowSeatVoice(position, seatInfo.uid, seatInfo)
                } else {
                    //禁止发言
                    muteSeat(position, seatInfo.uid, seatInfo)
                }
            } else if (i == 2) {
                // 我要上座
                taskSeat(position)

            }
        }
        builder.build().showFragment(fragment)
    }

    private fun allowSeatVoice(position: Int, uid: Long, info: RoomSeatUserInfo) {
        // The third argument is 0 when the seat is open and 1 when it is closed; the seat voice
        // setting and the user status change go out as two separate calls, and both results are
        // ignored.
        Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java).settingSeatVoice(position, true, if (info.isSeatOpen) 0 else 1) { _: Boolean, _: Any? -> }
        Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java).sendSeatUserStatusChange(uid, 0/*允许说话*/) { _: Boolean, _: Any? -> }
    }

    private fun muteSeat(position: Int, uid: Long, info: RoomSeatUserInfo) {
        Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java).settingSeatVoice(position, false, if (info.isSeatOpen) 0 else 1) { _: Boolean, _: Any? -> }
        Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java).sendSeatUserStatusChange(uid, 1/*禁言*/) { _: Boolean, _: Any? -> }
    }

    private fun taskSeat(position: Int) {
        val data = apiCommonLogic.takeSeat(position)
        // observeForever is not bound to a lifecycle, so the observer removes itself on its first
        // callback, and any later value on this LiveData is not seen.
        data.observeForever(object : Observer<XhCommonRespData<Any>> {
            override fun onChanged(t: XhCommonRespData<Any>?) {
                handleTaskResponse(t)
            }

            fun handleTaskResponse(resp: XhCommonRespData<Any>?) {
                data.removeObserver(this)
                // A null value still ends observation, because removal happens first, and it shows
                // nothing.
                if (resp == null) return
                // Set from the timeout flag first, which takes precedence over any result code.
                val resultMessage: String?
                if (resp.isTimeout) {
                    resultMessage = "网络环境较差，请检查网络后重试"
                } else {
                    resultMessage = when (resp.resultCode) {
                        // Success maps to an empty string, so the check below shows no toast; any
                        // code other than 0, 18, 60 and 67 gets the generic failure text.
                        0 -> ""
                        18 -> /*被占用*/ResourceUtil.getFormattedString(R.string.xh_room_seat_occupy)
                        60 -> /*房主禁止上麦*/ResourceUtil.getFormattedString(R.string.xh_room_forbid_take_seat)
                        67 -> /*安全模式不允许上麦*/ResourceUtil.getFormattedString(R.string.xh_room_safe_mode_forbid)
                        else -> ResourceUtil.getFormattedString(R.string.xh_room_seat_fail)
                    }
                }
                if (!resultMessage.isNullOrEmpty()) MFToast.showToast(resultMessage)
            }
        })
    }
}
