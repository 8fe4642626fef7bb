/*
 * Drives the seat grid of a date room: who sits where, mic and lock state, the choice label shown
 * on each seat during the date activity, and what a seat tap does. Observers registered in
 * initBeforeView send mic uids, seat-info updates, seat-type changes and the lover-info list into
 * either refreshSeats or updateSeatChoices. Both methods read the inherited seatViews and
 * apiCommonLogic and cast each seat view to DateSeatView. Choice labels react to room actions of
 * type 2 and nothing else, and the label style follows that action's status.
 */
package com.duowan.makefriends.xunhuan.dateroom.ui.fragment

import com.duowan.makefriends.common.provider.setting.api.ICertifyApi
import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomOwnerSeatMenuViewModel
import com.duowan.makefriends.xunhuan.common.api.IXhDateRoomApi
import com.duowan.makefriends.xunhuan.common.api.IXhRoomQueueApi
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomPersonInfoDialog
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhRoomSeatAreaFragment
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.RoomMicViewModel
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.RoomSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.dateroom.DateSeatView

class XhDateRoomSeatAreaFragment : XhRoomSeatAreaFragment() {

	companion object {
		fun newInstance(): XhDateRoomSeatAreaFragment {
			val fragment = XhDateRoomSeatAreaFragment()
			return fragment
		}
	}

	private val logger = SLoggerFactory.getLogger("XhDateRoomSeatAreaFragment")

	/**
	 * Resolved lazily, so the implementation is looked up on first use rather than at
	 * construction.
	 */
	private val apiDateRoom by lazy { Transfer.getImpl(IXhDateRoomApi::class.java) }
	private val roomMicViewModel by lazy { ModelProvider.getModel(this, RoomMicViewModel::class.java) }
	private val roomSeatViewModel by lazy { ModelProvider.getModel(this, RoomSeatViewModel::class.java) }
	private val seatMenuViewModel by lazy { ModelProvider.getModel(this, XhRoomOwnerSeatMenuViewModel::class.java) }

	override fun getLayoutId(): Int {
		return R.layout.xh_date_room_seat_area_layout
	}

	override fun initBeforeView() {
		super.initBeforeView()

		observeViewModels()
	}

	private fun observeViewModels() {
		// Each new lover list re-labels every seat, using the activity status current at that
		// moment.
		apiDateRoom.getLiveDateLoverInfos().observe(this, android.arch.lifecycle.Observer { datas ->
			updateSeatChoices(datas)
		})


		roomMicViewModel.liveDataOpenMicUid.observe(this, android.arch.lifecycle.Observer {
			if (it == null) {
				return@Observer
			}
			// A negative index means the uid has no seat, so there is no seat view to animate.
			val index = apiCommonLogic.getSeatIndex(it)
			if (index < 0) {
				return@Observer
			}
			val seatView = getSeatView(index)
			seatView?.createSeatViewModel()?.startMic()
		})

		roomMicViewModel.liveDataCloseMicUid.observe(this, android.arch.lifecycle.Observer {
			if (it == null) {
				return@Observer
			}
			val index = apiCommonLogic.getSeatIndex(it)
			if (index < 0) {
				return@Observer
			}
			val seatView = getSeatView(index)
			seatView?.createSeatViewModel()?.stopMic()

		})

		// Any non-null seat snapshot triggers a full redraw; the snapshot itself is not read here
		// and refreshSeats pulls fresh data.
		apiCommonLogic.getRoomSeatInfo().observe(this, android.arch.lifecycle.Observer { roomSeatInfo ->
			if (roomSeatInfo == null) {
				return@Observer
			}
			refreshSeats()
		})

		roomMicViewModel.liveDataMyMic.observe(this, android.arch.lifecycle.Observer {
			if (it == null) {
				return@Observer
			}
			refreshSeats()
		})

		// Change types 1 and 2 both re-apply the cached lover list, and other types are ignored.
		// Nothing happens until a lover list has been posted.
		roomSeatViewModel.liveDataChangeSeatType.observe(this, android.arch.lifecycle.Observer { detailInfo ->
			if (detailInfo == null) {
				return@Observer
			}

			// 座位变化后需要刷新座位上的选择状态
			apiDateRoom.getLiveDateLoverInfos().getValue()?.let { datas ->
				when (detailInfo.changeType) {
					1 -> {
						updateSeatChoices(datas)

					}
					2 -> {
						updateSeatChoices(datas)

					}
				}
			}

		})


	}


	/**
	 * Returns at once unless an action of type 2 is running. Not-started or ended clears every
	 * seat's choice mark. Started shows a chosen or not-chosen mark. Public shows which lover was
	 * picked.
	 */
	fun updateSeatChoices(datas: ArrayList<LoverInfo>?) {
		val actionInfo = Transfer.getImpl(IRoomTemplateData::class.java).getCurrentRoomActionInfo()
		if (actionInfo == null) {
			return
		}
		if (actionInfo.actionType != 2L) {
			return
		}

		when (actionInfo.actionStatus) {
			RoomActionStatus.ActionStatusNotStartOrEnd -> {
				// 活动未开始或已结束情况下，座位上不显示选择状态, 也不用来构造uid对应的Map
				seatViews.forEach {
					(it as DateSeatView?)?.getDateSeatViewModel()?.hasChoose(false)
				}
			}
			RoomActionStatus.ActionStatusStart -> {
				// 活动进行中，按座位上的用户是否已选择来显示状态
				val uid2LoverInfo = buildLoverMap(datas)
				// Seats with no user info are skipped, so they keep whatever mark they had before.
				seatViews.forEachIndexed { index, baseSeatView ->
					val userInfo = apiCommonLogic.getSeatUserInfo(index) ?: return@forEachIndexed

					(baseSeatView as DateSeatView?)?.getDateSeatViewModel()?.hasChoose(
						uid2LoverInfo.get(userInfo.uid)?.loverUid ?: 0L != 0L)
				}
			}
			RoomActionStatus.ActionStatusPublic -> {
				val uid2LoverInfo = buildLoverMap(datas)
				seatViews.forEachIndexed { index, baseSeatView ->
					val userInfo = apiCommonLogic.getSeatUserInfo(index) ?: return@forEachIndexed

					(baseSeatView as DateSeatView?)?.getDateSeatViewModel()?.let { model ->
						if (userInfo.uid == 0L) {
							model.hasChoose(false)
						} else {
							val loverInfo = uid2LoverInfo.get(userInfo.uid)
							if (loverInfo != null && loverInfo.loverUid != 0L) {
								// loverIndex is zero-based and is shown one-based: a loverIndex of
								// 2 displays "选3".
								model.chooseText("选" + (loverInfo.loverIndex + 1L))
							} else {
								model.chooseText("未选")
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 由LoverInfo列表构造 map<userid, loverInfo>对象
	 */
	private fun buildLoverMap(datas: ArrayList<LoverInfo>?): MutableMap<Long, LoverInfo> {
		// If two entries share a uid, the later one wins. A null list gives an empty map, so every
		// lookup misses.
		val uid2LoverInfo = mutableMapOf<Long, LoverInfo>()
		datas?.forEach {
			uid2LoverInfo.put(it.uid, it)
		}
		return uid2LoverInfo
	}


	override fun refreshSeats() {
		// Seats are matched by the user's own index. getOrNull skips indexes that are beyond the
		// seat views.
		apiCommonLogic.getSeatUserList().forEach { userInfo ->
			(seatViews.getOrNull(userInfo.index) as DateSeatView?)?.let { seat ->
				seat.getDateSeatViewModel()?.let {
					if (userInfo.uid == 0L) {
						it.leaveSeat()
					} else {
						it.joinSeat(userInfo.index, userInfo.uid)
					}

					// 显示座位上的item的昵称背景
					it.showNickBg(true)

					// The local user's seat mirrors the device mic state, while other seats use
					// the server's forbid-speak flag.
					if (apiLogin.myUid == userInfo.uid) {
						it.banMic(!apiRoomAudio.isMicOpen())
					} else {
						it.banMic(userInfo.isForbidSpeak)
					}

					// 房间封麦
					if (!userInfo.isSeatOpen) {
						it.lock()
					}
				}
			}
		}
	}

	/**
	 * Empty seats run a chain of gates before taking the seat. Occupied seats open the person-info
	 * dialog, except when the owner taps their own seat.
	 */
	override fun onSeatClick(index: Int, seatView: BaseSeatView?) {
		val seatUserInfo = apiCommonLogic.getSeatUserInfo(index) ?: return
		val roomInfo = apiCommonLogic.getRoomInfo() ?: return
		if (seatUserInfo.uid == 0L) {
			// The owner gets the seat menu for any empty seat, even a closed one, ahead of every
			// other check.
			if (roomInfo.ownerInfo.uid == apiLogin.myUid) {
				seatMenuViewModel.showSeatMenu(this, index, seatUserInfo)
				return
			}
			if (!seatUserInfo.isSeatOpen) {
				ToastUtil.showCenteredResToast(R.string.xh_seat_close)
				return
			}

			if (apiCommonLogic.isSafeModeForbid()) {
				return
			}

			val isBind = Transfer.getImpl(ICertifyApi::class.java).checkBindPhone(3);
			// Without a bound phone, the user is offered a jump to the binding page and the seat
			// is not taken.
			if (!isBind) {
				MessageBox.show4(context,
					"应国家要求，发言先绑定手机\n" +
							"是否绑定？", object : MessageBox.MsgBoxCallback {
					override fun onCancle() {

					}

					override fun onSure() {
						Transfer.getImpl(ICertifyApi::class.java).jumpToBindPhone(this@XhDateRoomSeatAreaFragment)
					}
				}, "去绑定", "取消")
				return
			}

			val actionInfo = Transfer.getImpl(IRoomTemplateData::class.java).getCurrentRoomActionInfo() ?: return
			// During the public stage, a user with no seat is told they cannot sit and is sent to
			// the queue. A user who is already seated is told they cannot change seats.
			if (actionInfo.actionStatus == RoomActionStatus.ActionStatusPublic) {
				// 公布阶段无法换座位
				if (apiCommonLogic.getSeatIndex(apiLogin.myUid) == -1) {
					ToastUtil.showCenteredResToast(R.string.xh_room_forbid_take_seat)
					Transfer.getImpl(IXhRoomQueueApi::class.java).requireQueue()
				} else {
					ToastUtil.showCenteredResToast(R.string.xh_room_forbid_change_seat)
				}
				return
			}


			// Reached only when every gate above has passed.
			taskSeat(index)
		} else if (seatUserInfo.uid == apiLogin.getMyUid()) {
			// The owner tapping their own seat does nothing.
			if (roomInfo.ownerInfo.uid == apiLogin.myUid) {
				return
			}
			showPersonInfo(seatUserInfo.uid, index)
		} else {
			showPersonInfo(seatUserInfo.uid, index)
		}
	}

	private fun showPersonInfo(uid: Long, index: Int) {
		XhRoomPersonInfoDialog.show(uid, this)
	}


	override fun isRootPaddingTop(): Boolean {
		return false
	}

}
