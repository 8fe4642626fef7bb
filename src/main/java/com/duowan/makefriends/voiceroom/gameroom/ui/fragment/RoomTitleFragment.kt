/*
 * Builds the room's title bar: a RoomTitle widget added into title_root that shows the room title,
 * room id and online count. The roomId and onlineCount fields cache the latest values, so a
 * room-info update and a live-user update each re-render both numbers. Live-user polling starts at
 * the end of initViews and is stopped in onDestroyView.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.fragment

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent
import com.duowan.makefriends.voiceroom.gameroom.data.LiveUserData
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UpdateRoomInfoDialog
import com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel.RoomTitleFragmentViewModel
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.RoomTitle
import com.yy.duowan.voiceroom.R

class RoomTitleFragment : BaseComponent() {
    private var titleBar: RoomTitle? = null
    /**
     * Stays 0 until the first live-user update, so the bar first shows the room id with an online
     * count of 0.
     */
    private var onlineCount = 0L
    private var roomId: Long = 0
    private var messageBox: MessageBox? = null
    private var isDarkFont: Boolean = false
    private val viewModelLazy = lazy { ModelProvider.getModel(this, RoomTitleFragmentViewModel::class.java) }
    private val viewModel by viewModelLazy
    override fun getLayoutId(): Int {
        return R.layout.vr_room_title_fragment_layout
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        arguments?.apply {
            isDarkFont = this.getBoolean(IS_DARK_FONT, false)
        }
        view?.let {
            it.findViewById<FrameLayout>(R.id.title_root)?.let { layout ->
                activity?.let {
                    // The widget exists only if both title_root and an activity are present;
                    // otherwise every titleBar call below does nothing.
                    titleBar = RoomTitle(it)
                    layout.addView(titleBar)
                }
            }
        }
        titleBar?.setOnLeftBtnClickListener(backListener)
        titleBar?.setOnTitleClickListener {
            // Non-owners can tap the title, but nothing opens.
            if (viewModel.isRoomOwner()) {
                UpdateRoomInfoDialog.create().bindRoomFragment(this)
            }

        }
        titleBar?.setTitle(viewModel.getRoomTitle())
        roomId = viewModel.getRoomId()
        updateRoomIdAndOnline(roomId, onlineCount)
        // A null RoomInfo clears the title and sets the room id to 0.
        viewModel.roomInfoListener.observe(this, object : Observer<RoomInfo> {
            override fun onChanged(t: RoomInfo?) {
                titleBar?.setTitle(t?.title ?: "")
                roomId = t?.roomId ?: 0
                updateRoomIdAndOnline(roomId, onlineCount)
            }
        })
        viewModel.liveUserDataListener.observe(this, object : Observer<LiveUserData?> {
            override fun onChanged(t: LiveUserData?) {
                // Null live-user data is ignored, which keeps the last count on screen.
                t?.let {
                    onlineCount = it.count
                    updateRoomIdAndOnline(roomId, onlineCount)
                }
            }
        })
        // Template 1 switches to white title text, its own back icon and a translucent room-id
        // color.
        if (viewModel.getTemplate() == 1) {
            titleBar?.setTitleTextColor(Color.parseColor("#ffffff"))
            titleBar?.setLeftBtnBackgroud(R.drawable.vr_cp_room_back_icon)
            titleBar?.setRoomIdOnlineTextColor(Color.parseColor("#99868b9c"))
        }
        viewModel.startPollingLiveUsers()
    }

    // Handles only the first click; later clicks are ignored
    private val backListener = object : View.OnClickListener {
        // This flag is never reset, and the listener is a field of this fragment instance, so a
        // rebuilt view on the same instance still ignores back clicks.
        private var clicked = false
        override fun onClick(p0: View?) {
            if (clicked) return
            clicked = true
            viewModel.leaveRoomOnTitleBack()
        }
    }
    private fun updateRoomIdAndOnline(roomId: Long, onlineCount: Long) {
        titleBar?.setRoomIdAndOnline(roomId, onlineCount)
    }

    override fun onDestroyView() {
        // Stops the polling started in initViews before the view is torn down.
        viewModel.stopPollingLiveUsers()
        messageBox?.dismiss()
        super.onDestroyView()
    }

    companion object {

        private const val IS_DARK_FONT = "IS_DARK_FONT"

        /**
         * Only the dark-font flag is passed; initViews reads it back, defaulting to false.
         */
        fun newInstance(isDarkFont: Boolean): RoomTitleFragment {
            val roomTitleFragment = RoomTitleFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_DARK_FONT, isDarkFont)
            roomTitleFragment.arguments = bundle
            return roomTitleFragment
        }
    }

    override fun isDarkFont(): Boolean {
        return isDarkFont
    }

    override fun isRootPaddingTop(): Boolean {
        return true
    }
}
