/*
 * Drives a PK room's seat panel: six guest seats plus one host seat, kept in step with view-model
 * data and answering taps. initViews binds the views and click handlers, then observeViewModels
 * subscribes to seat changes, mic open and close events and the PK score. Each update is pushed
 * into the seat's own view model through joinSeat, leaveSeat, banMic, lock and changeGray. Taps go
 * through onSeatClicked, which opens the owner's seat menu, requests the seat or shows the
 * occupant's info. Index 6 stands for the host seat throughout, and getSeatView and getSeatCount
 * expose all seven seats through the implemented container interface.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.fragment

import android.arch.lifecycle.Observer
import android.view.View
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomOwnerSeatMenuViewModel
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomPersonInfoDialog
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.RoomMicViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.PkSeatView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.compere.PkCompereSeatView
import com.duowan.makefriends.xunhuan.common.util.IXhGiftFlyAnimSeatContainer
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.pkroom.ui.viewmodel.XhPkSeatFragmentViewModel
import kotlinx.android.synthetic.main.xh_pk_room_seat_fragment_layout.*

/**
 * PK房间的座位逻辑
 */
class XhPkSeatFragment : BaseComponent(), IXhGiftFlyAnimSeatContainer {
    private val viewModel by lazy { ModelProvider.getModel(this, XhPkSeatFragmentViewModel::class.java) }
    private val roomMicViewModel by lazy { ModelProvider.getModel(this, RoomMicViewModel::class.java) }
    private val seatMenuViewModel by lazy { ModelProvider.getModel(this, XhRoomOwnerSeatMenuViewModel::class.java) }
    private val apiCommonLogic by lazy { Transfer.getImpl(IXhRoomCommonLogic::class.java) }

    private val logger = SLoggerFactory.getLogger("XhPkSeatFragment")

    companion object{
        fun newInstance() = XhPkSeatFragment()
    }

    private var compereSeatView: PkCompereSeatView? = null

    // Guest seats 0 to 5 live here, while the host seat is kept apart in compereSeatView. Entries
    // stay null until initViews fills them, and also if the layout lacks a seat id.
    private val seatViews = Array<PkSeatView?>(6) { null }

    override fun getLayoutId() = R.layout.xh_pk_room_seat_fragment_layout

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        // A tap on the host seat passes index 6, which onSeatClicked maps to viewModel.compere
        // instead of a guest lookup.
        compereSeatView = rootView.findViewById<PkCompereSeatView>(R.id.compere_seat)?.apply {
            setOnClickListener {
                //主持人座位
                onSeatClicked(6)
            }
        }
        seatViews[0] = rootView.findViewById(R.id.seat0)
        seatViews[1] = rootView.findViewById(R.id.seat1)
        seatViews[2] = rootView.findViewById(R.id.seat2)
        seatViews[3] = rootView.findViewById(R.id.seat3)
        seatViews[4] = rootView.findViewById(R.id.seat4)
        seatViews[5] = rootView.findViewById(R.id.seat5)

        // Each listener captures its array index, so seat0 reports 0 and so on. A null slot gets
        // no listener.
        seatViews.forEachIndexed { index, baseSeatContainerView ->
            baseSeatContainerView?.setOnClickListener {
                onSeatClicked(index)
            }
        }
        // Observers are registered only after the views are bound, so updates delivered at once
        // already find the seat views.
        observeViewModels()
    }


    private fun observeViewModels() {
        viewModel.run {
            // Every seat change redraws the host seat and every guest entry, not only the seat
            // that changed.
            seatChangeData.safeObserve(this@XhPkSeatFragment, Observer {
                updateCompereSeat(viewModel.compere)
                viewModel.guestList.forEach { seatUserInfo ->
                    updateSeat(seatUserInfo)
                }
            })
        }

        roomMicViewModel.liveDataOpenMicUid.safeObserve(this, Observer {
            it ?: return@Observer
            // The uid is matched against the host first. Otherwise it is turned into a guest
            // index, and a negative index, meaning the uid is not seated, is ignored.
            val compereUid = viewModel.compere?.uid
            if (it == compereUid){
                compereSeatView?.compereViewModel?.startMic()
                return@Observer
            }
            val index = viewModel.getSeatIndexByUid(it)
            if (index < 0){
                return@Observer
            }
            seatViews[index]?.createSeatViewModel()?.startMic()
        })

        // Mirrors the open-mic handler but stops the mic state instead of starting it.
        roomMicViewModel.liveDataCloseMicUid.safeObserve(this, Observer {
            it ?: return@Observer
            val compereUid = viewModel.compere?.uid
            if (it == compereUid){
                compereSeatView?.compereViewModel?.stopMic()
                return@Observer
            }
            val index = viewModel.getSeatIndexByUid(it)
            if (index < 0){
                return@Observer
            }
            seatViews[index]?.createSeatViewModel()?.stopMic()
        })

        viewModel.scoreData.safeObserve(this, Observer {
            updatePkResult(it)
        })
    }




    private fun showPersonInfo(uid: Long) {
        XhRoomPersonInfoDialog.show(uid, this)
    }

    private fun updateSeat(seatUserInfo: RoomSeatUserInfo) {
        // Entries outside 0..5 are dropped before the array is indexed, so an out-of-range index
        // cannot throw or overwrite a guest seat.
        if (seatUserInfo.index < 0 || seatUserInfo.index > 5) {
            return
        }
        val seatView = seatViews[seatUserInfo.index]
        val seatViewModel = seatView?.createSeatViewModel()
        // A uid of 0 marks an empty seat, the same rule onSeatClicked uses.
        if (seatUserInfo.uid != 0L) {
            seatViewModel?.joinSeat(seatUserInfo.index, seatUserInfo.uid)
        } else {
            seatViewModel?.leaveSeat()
        }
        // For the local user, the ban state follows the local mic switch, so a closed mic shows as
        // banned. For everyone else it follows the isForbidSpeak flag.
        if (viewModel.myUid == seatUserInfo.uid) {
            seatViewModel?.banMic(!viewModel.isMicOpen())
        } else {
            seatViewModel?.banMic(seatUserInfo.isForbidSpeak)
        }
        // Only a closed seat causes a call. An open seat gets no matching unlock call in this
        // method.
        if (!seatUserInfo.isSeatOpen) {
            seatViewModel?.lock()
        }
    }

    private fun updateCompereSeat(targetSeatUserInfo: RoomSeatUserInfo?) {
        val compereViewModel = compereSeatView?.compereViewModel
        if (targetSeatUserInfo != null) {
            if (targetSeatUserInfo.uid != 0L) {
                compereViewModel?.joinSeat(targetSeatUserInfo.index, targetSeatUserInfo.uid)
            } else {
                compereViewModel?.leaveSeat()
            }
            if (viewModel.myUid == targetSeatUserInfo.uid) {
                compereViewModel?.banMic(!viewModel.isMicOpen())
            } else {
                compereViewModel?.banMic(targetSeatUserInfo.isForbidSpeak)
            }
            if (!targetSeatUserInfo.isSeatOpen) {
                compereViewModel?.lock()
            }
        } else {
            // A null host entry clears the host seat.
            compereViewModel?.leaveSeat()
        }
    }


    private fun onSeatClicked(index:Int){
        //6为主持人座位
        val seatUserInfo = if (index == 6){
            viewModel.compere
        }else {
            viewModel.getSeatUserByIndex(index)
        }
        // A tap on a seat with no entry is ignored.
        seatUserInfo ?: return

        if (seatUserInfo.uid == 0L) {
            //点击空位(采用uid为0作为空位的判断方式)
            if (viewModel.isMeRoomOwner()){
                seatMenuViewModel.showSeatMenu(this, index,seatUserInfo)
                return
            }

            if (!seatUserInfo.isSeatOpen) {
                ToastUtil.showCenteredResToast(R.string.xh_seat_close)
                return
            }
            // The safe-mode check returns silently, with no toast.
            if (apiCommonLogic.isSafeModeForbid()){
                return
            }
            taskSeat(index)
        } else {
            //已经占位置已经展示信息
            showPersonInfo(seatUserInfo.uid)
        }
    }

    private fun taskSeat(index: Int) {
        // Each tap starts a new observation of the takeSeat result, tied to this fragment's
        // lifecycle.
        viewModel.takeSeat(index).safeObserve(this, Observer {
            //上麦结果回调
            if (it == null) {
                return@Observer
            }
            var errorTips = when {
                // The timeout flag is checked before resultCode, so a timed-out reply shows the
                // network tip whatever its code.
                it.isTimeout -> {
                    //超时
                    "网络环境较差，请检查网络后重试"
                }
                else -> {
                    when (it.resultCode) {
                        0 -> {
                            //请求成功
                            ""
                        }
                        18 -> {
                            //座位被占用加入失败
                            ResourceUtil.getFormattedString(R.string.xh_room_seat_occupy)
                        }
                        60 -> {
                            //用户被禁止上麦
                            ResourceUtil.getFormattedString(R.string.xh_room_forbid_take_seat)
                        }
                        67 -> {
                            //安全模式禁止上麦
                            ResourceUtil.getFormattedString(R.string.xh_room_safe_mode_forbid)
                        }
                        else ->
                            ResourceUtil.getFormattedString(R.string.xh_room_seat_fail)
                    }
                }
            }

            // Result code 0 maps to an empty string, which this check uses to skip the toast.
            if (errorTips.isNotEmpty()){
                MFToast.showError(errorTips)
            }
        })
    }



    // The pair is compared as red score first and blue score second. For example, (5, 3) shows a
    // red win and calls setSeatsGray(false, true), which grays the odd seats. (3, 3) shows a draw
    // on both sides, and null hides both badges. Both of these cases light every seat.
    private fun updatePkResult(resultPair: Pair<Long, Long>?) {
        if (resultPair != null) {
            pk_red_result?.visibility = View.VISIBLE
            pk_blue_result?.visibility = View.VISIBLE
            if (resultPair.first == resultPair.second){
                //红方平局
                pk_red_result?.setImageResource(R.drawable.xh_icon_pk_ping)
                //蓝方平局
                pk_blue_result?.setImageResource(R.drawable.xh_icon_pk_ping)
                //让所有座位都亮起来
                setSeatsGray(false,false)
            }else if (resultPair.first > resultPair.second) {
                //显示红方胜利，蓝方失败
                pk_red_result?.setImageResource(R.drawable.xh_icon_pk_group_win)
                pk_blue_result?.setImageResource(R.drawable.xh_icon_pk_group_fail)
                //让红方座位高亮，蓝方置灰
                setSeatsGray(false,true)
            } else {
                //显示蓝方胜利，红方失败
                pk_red_result?.setImageResource(R.drawable.xh_icon_pk_group_fail)
                pk_blue_result?.setImageResource(R.drawable.xh_icon_pk_group_win)
                //让蓝方座位高亮，红方置灰
                setSeatsGray(true,false)
            }
        } else {
            pk_red_result?.visibility = View.GONE
            pk_blue_result?.visibility = View.GONE
            //让所有座位都亮起来
            setSeatsGray(false,false)
        }
    }


    // Seats 0, 2 and 4 take evenGray, and seats 1, 3 and 5 take oddGray. The host seat is never
    // grayed. For example, a blue win passes (true, false) and grays seats 0, 2 and 4.
    private fun setSeatsGray(evenGray:Boolean, oddGray:Boolean){
        for (i in seatViews.indices){
            seatViews[i]?.createSeatViewModel()?.changeGray(if (i % 2 == 0) evenGray else oddGray)
        }
    }

    override fun getSeatView(seatIndex: Int): BaseSeatView? {
        // Any index of 6 or more returns the host seat, matching the index 6 rule. A negative
        // index returns null through getOrNull.
        return if (seatIndex >= seatViews.size) {
            compereSeatView
        } else {
            seatViews.getOrNull(seatIndex)
        }

    }

    // Six guest seats plus the host seat give 7.
    override fun getSeatCount() = seatViews.size + 1
}
