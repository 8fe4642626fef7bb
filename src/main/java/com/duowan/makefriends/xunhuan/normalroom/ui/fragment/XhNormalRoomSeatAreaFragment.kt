/*
 * Drives the seat grid of a normal room from shared room state. Mic open/close uids are mapped to
 * seat indices to start or stop each seat's mic display. Seat-info and own-mic changes rebuild
 * every seat through refreshSeats. Taps branch on whether the seat is empty, whether the caller
 * owns the room, and whether the seat is open, ending in a seat menu, a profile dialog, a toast or
 * a seat request.
 */
package com.duowan.makefriends.xunhuan.normalroom.ui.fragment

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.provider.setting.api.ICertifyApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomOwnerSeatMenuViewModel
import com.duowan.makefriends.xunhuan.common.api.IXhDateRoomApi
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomPersonInfoDialog
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhRoomSeatAreaFragment
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.RoomMicViewModel
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.RoomSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView

class XhNormalRoomSeatAreaFragment : XhRoomSeatAreaFragment() {

    companion object {
        fun newInstance() = XhNormalRoomSeatAreaFragment()
    }
    private val logger: SLogger = SLoggerFactory.getLogger("XhNormalRoomSeatAreaFragment")

    /**
     * The three view models below are looked up with this fragment as owner, so they exist only
     * once the fragment is in use.
     */
    private val apiDateRoom by lazy {
        Transfer.getImpl(IXhDateRoomApi::class.java)
    }
    private val roomMicViewModel by lazy {
        ModelProvider.getModel(this, RoomMicViewModel::class.java)
    }
    private val roomSeatViewModel by lazy {
        ModelProvider.getModel(this, RoomSeatViewModel::class.java)
    }
    private val seatMenuViewModel by lazy {
        ModelProvider.getModel(this, XhRoomOwnerSeatMenuViewModel::class.java)
    }

    override fun initBeforeView() {
        super.initBeforeView()
        // Observers are registered before the view is built.
        observeViewModels()
    }

    private fun observeViewModels() {
        roomMicViewModel.liveDataOpenMicUid.observe(this, Observer { uid ->
            if (uid == null) return@Observer
            val index = apiCommonLogic.getSeatIndex(uid)
            // A negative index means the uid holds no seat, so the event is ignored.
            if (index < 0) return@Observer
            val seatView = getSeatView(index)
            seatView?.createSeatViewModel()?.startMic()
        })

        roomMicViewModel.liveDataCloseMicUid.observe(this, Observer { uid ->
            if (uid == null) return@Observer
            val index = apiCommonLogic.getSeatIndex(uid)
            if (index < 0) return@Observer
            getSeatView(index)?.createSeatViewModel()?.stopMic()
        })

        // Either change triggers a full refresh instead of updating a single seat.
        apiCommonLogic.getRoomSeatInfo().observe(this, Observer {
            refreshSeats()
        })
        roomMicViewModel.liveDataMyMic.observe(this, Observer {
            refreshSeats()
        })
    }

    /**
     * getOrNull skips entries whose index has no seat view. Uid 0 marks an empty seat. For the
     * current user's own seat, the mic ban follows the local mic state. Other seats use the
     * server's forbid-speak flag. Closed seats are locked.
     */
    override fun refreshSeats() {
        apiCommonLogic.getSeatUserList().forEach {
            seatViews.getOrNull(it.index)?.createSeatViewModel()?.let { seatViewModel ->
                if (it.uid != 0L) {
                    seatViewModel.joinSeat(it.index, it.uid)
                } else {
                    seatViewModel.leaveSeat()
                }

                if (apiLogin.getMyUid() == it.uid) {
                    seatViewModel.banMic(!apiRoomAudio.isMicOpen())
                } else {
                    seatViewModel.banMic(it.isForbidSpeak)
                }
                if (!it.isSeatOpen) {
                    seatViewModel.lock()
                }
            }
        }
    }


    /**
     * Returns silently when either the seat info or the room info is missing.
     */
    override fun onSeatClick(index: Int, seat: BaseSeatView?) {
        val info = apiCommonLogic.getSeatUserInfo(index) ?: return
        val roomInfo = apiCommonLogic.getRoomInfo() ?: return

        // An empty seat tapped by the room owner opens the seat menu. Every other tap falls
        // through to the branches below.
        if (info.uid == 0L && roomInfo.ownerInfo.uid == apiLogin.getMyUid()) {
            // show seat menu
            seatMenuViewModel.showSeatMenu(this@XhNormalRoomSeatAreaFragment, index, info)
        } else {
            if (info.uid != 0L) {
                showPersonInfo(info.uid, info.index)
            } else {
                if (!info.isSeatOpen) {
                    ToastUtil.showCenteredResToast(R.string.xh_seat_close)
                } else {
                    // In safe mode an open empty seat does nothing.
                    if (apiCommonLogic.isSafeModeForbid()) {
                        return
                    }
                    // taking a seat requires a bound phone
                    if (!Transfer.getImpl(ICertifyApi::class.java).checkBindPhone(3)) {
                        // The dialog asks the user to bind a phone before speaking. Confirming
                        // opens the binding screen. Either choice ends the tap without taking the
                        // seat.
                        MessageBox.show4(context, "应国家要求，发言先绑定手机\n是否绑定？", object : MessageBox.MsgBoxCallback {
                            override fun onSure() {
                                Transfer.getImpl(ICertifyApi::class.java).jumpToBindPhone(this@XhNormalRoomSeatAreaFragment)
                            }

                            override fun onCancle() {
                            }
                        }, "去绑定", "取消")
                        return
                    }
                    // This is reached only for an open, empty seat when the safe-mode check passes
                    // and a phone is bound.
                    taskSeat(index)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.xh_normal_room_seat_area_layout
    }

    /**
     * Returning false leaves back handling to the default path.
     */
    override fun onBackPressedSupport(): Boolean {
        return false
    }

    private fun showPersonInfo(uid: Long, index: Int) {
        // The dialog is shown for the uid alone.
        XhRoomPersonInfoDialog.show(uid, this@XhNormalRoomSeatAreaFragment);
    }

}
