/*
 * An image button that lets the user take a seat or join the seat queue in a date room, and that
 * hides itself when the user owns the room, sits in a seat or holds a queue position. Each
 * constructor calls initView, which installs the click handler. On a click the handler reports the
 * click, reads the room action info, and then either auto-takes a free seat or requests a queue
 * place. The request's result is observed through the main-page fragment that is found when the
 * view attaches to a window. That fragment is also the lifecycle owner for the queue-list and
 * seat-info observers that recompute visibility, so all of these observers depend on
 * onAttachedToWindow having run.
 */
package com.duowan.makefriends.xunhuan.dateroom.ui.widget

import android.arch.lifecycle.Observer
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IXhDateRoomApi
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomQueueApi
import com.duowan.makefriends.xunhuan.dateroom.ui.fragment.XhDateRoomMainPageFragment
import com.duowan.makefriends.xunhuan.statics.XhStatics

class XhJoinButton : ImageView {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Resolved through Transfer on first use, which happens in a click or a visibility update, not
     * in the constructor.
     */
    private val apiCommonLogic by lazy {
        Transfer.getImpl(IXhRoomCommonLogic::class.java)
    }

    private val apiRoomQueue by lazy {
        Transfer.getImpl(IXhRoomQueueApi::class.java)
    }

    /**
     * Guards initView so that the click listener is installed at most once per instance.
     */
    private var initialized = false
    /**
     * Set in onAttachedToWindow. While it is null, neither the queue-result observer nor the
     * visibility observers are registered.
     */
    protected var attachFragment: XhDateRoomMainPageFragment? = null

    private fun initView() {
        if (initialized) {
            return
        }
        initialized = true
        setOnClickListener {
            val logic = Transfer.getImpl(IXhRoomCommonLogic::class.java)
            val uid = logic.getRoomOwnerUid()
            val lastTime = XhStatics.instance.lastTime
            // The click is reported before any check, so it is logged even when the handler then
            // returns early.
            XhStatics.instance.getRoomInnerReport().reportJoinClick(1, uid, lastTime)
            // Without current action info the click does nothing more than the report above.
            val actionInfo = Transfer.getImpl(IXhDateRoomApi::class.java)
                    .getRoomActionInfo().getValue() ?: return@setOnClickListener
            if (apiCommonLogic.isSafeModeForbid()) {
                return@setOnClickListener
            }
            // A seat is auto-taken only when one is free and the status is not public. For
            // example, a free seat under public status still falls through to the else branch,
            // which shows the forbid toast and then tries the queue.
            if (!apiCommonLogic.isAllSeatOccupied()
                    && actionInfo.actionStatus != RoomActionStatus.ActionStatusPublic) {
                apiCommonLogic.autoTakeSeat()
            } else {
                if (actionInfo.actionStatus == RoomActionStatus.ActionStatusPublic) {
                    MFToast.showResToast(R.string.xh_room_forbid_take_seat)
                }
                // A negative index means the user is not queued, so a user who already holds a
                // position sends no new request.
                if (apiRoomQueue.getCurQueueIndex() < 0) {
                    val data = apiRoomQueue.requireQueue()
                    // If the fragment has not been found yet, the queue request is still sent but
                    // its result is never observed.
                    attachFragment?.apply {
                        data.observe(this, Observer { result ->
                            when {
                                // A null result is ignored.
                                result == null -> return@Observer
                                result.resultCode == 0 -> {
                                    ToastUtil.showStringResToast(R.string.xh_room_queue_success)
                                    playJoinAnimation()
                                }
                                // 55: the queue is full
                                result.resultCode == 55 -> ToastUtil.showStringResToast(R.string.xh_room_queue_limit_fail)
                                else -> ToastUtil.showStringResToast(R.string.xh_room_queue_fail)
                            }
                        })
                    }
                }

            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The fragment is looked up again on each attach, and observeQueueChanges then registers
        // against the fragment found.
        attachFragment = SupportFragmentFinder.findFragmentSafely(context, XhDateRoomMainPageFragment::class.java) as XhDateRoomMainPageFragment?

        observeQueueChanges()
    }

    private fun observeQueueChanges() {
        attachFragment?.apply {
            Transfer.getImpl(IXhRoomQueueApi::class.java).getQueueListLiveData().observe(
                    this,
                    Observer { updateVisibility() })
            apiCommonLogic.getRoomSeatInfo().observe(
                    this,
                    Observer { updateVisibility() }
            )
        }
    }

    /**
     * The owner check comes first. Otherwise the button is hidden when the user is seated or
     * queued (index >= 0) and shown only when neither holds.
     */
    private fun updateVisibility () {
        when {
            apiCommonLogic.isMeRoomOwner() -> this.visibility = View.GONE
            apiCommonLogic.isMeInSeat() || apiRoomQueue.getCurQueueIndex() >= 0 -> this.visibility = View.GONE
            else -> this.visibility = View.VISIBLE
        }
    }
}
