/*
 * Shows the PK room owner's seat, nickname, lock icon and room topic, and lets the topic be copied
 * to the clipboard. initViews binds the views, seats the owner's uid from the view model, then
 * registers LiveData observers for the nickname, lock state, title and mic open/close events. It
 * finishes by asking the view model to refresh room info, so those observers receive the new
 * values. Mic events change the seat only when their uid matches the owner's uid.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.fragment

import android.arch.lifecycle.Observer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomPersonInfoDialog
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.RoomMicViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.BaseOwnerNickView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.owner.PkOwnerSeatView
import com.duowan.makefriends.xunhuan.pkroom.ui.viewmodel.XhPkOwnerFragmentViewModel

class XhPkRoomOwnerFragment: BaseComponent() {

    companion object {
        fun newInstance(): XhPkRoomOwnerFragment {
            return XhPkRoomOwnerFragment()
        }

        private val log = SLoggerFactory.logger("XhPkRoomOwnerFragment")
    }

    private var ownerSeatView: PkOwnerSeatView? = null
    private var ownerNameView: TextView? = null
    private var topicView: TextView? = null
    private var copyView: ImageView? = null

    private var micViewModel: RoomMicViewModel? = null

    /**
     * Lazy, so the view model is first fetched inside initViews, where it is used.
     */
    private val viewModel by lazy {
        ModelProvider.getModel(this, XhPkOwnerFragmentViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.xh_pk_room_owner_fragment_layout

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        ownerSeatView = rootView.findViewById(R.id.owner_portrait_layout)
        ownerNameView = rootView.findViewById(R.id.owner_name)
        topicView = rootView.findViewById(R.id.txt_topic)
        copyView = rootView.findViewById(R.id.copy_topic)

        // Any failure reaching the clipboard service is logged instead of thrown, so a tap cannot
        // crash the fragment.
        copyView?.setOnClickListener {
            try {
                val cmb = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("topic", topicView?.text.toString()))
                ToastUtil.show6("复制成功")
            }catch (e : Throwable) {
                log.error("copyToClipboard error",e)
            }
        }

        micViewModel = ModelProvider.getModel(this, RoomMicViewModel::class.java)

        // When no owner info is available, the seat, the nickname and the seat click handler are
        // all left unset.
        viewModel.roomOwnerInfo?.let { compereInfo ->
            ownerSeatView?.compereSeatViewModel?.joinSeat(-1, compereInfo.uid)
            // The cached value is applied at once so the name can show before the observer's first
            // callback; the observer then keeps it current.
            viewModel.fetchUserInfo(compereInfo.uid)?.let { data ->
                data.value?.let { info ->
                    ownerNameView?.text = info.nickname
                }
                data.observe(this@XhPkRoomOwnerFragment, Observer { info ->
                    if (info == null) return@Observer
                    ownerNameView?.text = info.nickname
                })
            }
            ownerSeatView?.let {
                it.setOnClickListener {
                    XhRoomPersonInfoDialog.show(compereInfo.uid, this)
                }
            }
        }

        // Null flags are skipped, so the lock icon keeps its last state.
        viewModel.mRoomLock?.observe(this@XhPkRoomOwnerFragment, Observer { flag ->
            flag?.let { isLock ->
                ownerNameView?.let { nameView ->
                    BaseOwnerNickView.updateLockIcon(isLock, nameView)
                }
            }
        })

        viewModel.roomTitleData.observe(this@XhPkRoomOwnerFragment, Observer {
            setTopic(it)
        })

        //麦位开关监听
        micViewModel?.liveDataOpenMicUid?.observe(this@XhPkRoomOwnerFragment, Observer { uid ->
            //开麦
            if (uid == null || uid != viewModel.roomOwnerInfo?.uid) return@Observer
            // The owner uid is read again on every event, so an owner change in the view model is
            // picked up.
            ownerSeatView?.compereSeatViewModel?.startMic()
        })

        // This uses the same owner-uid filter as the open-mic observer, so close events for other
        // users leave this seat alone.
        micViewModel?.liveDataCloseMicUid?.observe(this@XhPkRoomOwnerFragment, Observer { uid ->
            //闭麦
            if (uid == null || uid != viewModel.roomOwnerInfo?.uid) return@Observer
            ownerSeatView?.compereSeatViewModel?.stopMic()
        })

        // Called after all observers are registered, so the refreshed values reach them.
        viewModel.refreshRoomInfo()
    }

    private fun setTopic(topic: String?) {
        if (topic.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the layout space reserved while there is no topic.
            topicView?.visibility = View.INVISIBLE
            copyView?.visibility = View.INVISIBLE
            return
        }
        // The hint is cleared whenever a real topic is shown.
        topicView?.hint = ""
        topicView?.visibility = View.VISIBLE
        topicView?.text = topic
        copyView?.visibility = View.VISIBLE
    }
}
