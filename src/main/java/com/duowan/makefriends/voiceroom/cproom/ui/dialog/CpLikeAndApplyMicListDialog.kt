/*
 * Shows one of three user lists in a room dialog, chosen by the "dialog_type" argument: 0 lists
 * people who like the current user, 1 lists mic applicants with an apply/cancel/leave button for
 * the user, and 2 lists applicants with per-user mic on/off controls. initViews gets both view
 * models, builds one adapter for the chosen mode and hands off to the matching init method. Each
 * mode observes a LiveData list from its view model, toggles an empty placeholder and submits a
 * copy to the adapter. Click listeners on the adapter send tracking events through CpRoomReport
 * alongside the mic or card actions.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.dialog

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.framework.kt.ifAllNotNull
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.ui.widget.IntervalOnClickListener
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.statics.CpRoomReport
import com.duowan.makefriends.voiceroom.common.statics.VoiceRoomCommonStatics
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike
import com.duowan.makefriends.voiceroom.cproom.callback.ICardInfoCallback
import com.duowan.makefriends.voiceroom.cproom.ui.adapter.CpLikeAndApplyMicAdapter
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CpApplyMicListDialogViewModel
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CpLIkeListDialogViewModel
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UserInfoCardDialog
import com.yy.duowan.voiceroom.R

/**
 * 喜欢列表/申请连麦列表
 */
class CpLikeAndApplyMicListDialog : BaseRoomDialogLike() {

    /**
     * Selects the list mode (0 like, 1 apply, 2 mic); read from arguments in initViews before the
     * adapter is built, so the adapter and the branch agree on it.
     */
    private var dialogType: Int = 0
    /**
     * Shared by all three modes; the chosen init method sets its listeners after initViews creates
     * it.
     */
    private var adapter: CpLikeAndApplyMicAdapter? = null
    /**
     * Backs modes 1 and 2 and also every action bound by bindApplyButton.
     */
    private var applyViewModel: CpApplyMicListDialogViewModel? = null
    private var likeViewModel: CpLIkeListDialogViewModel? = null
    /**
     * Resolved on first use, which is the first report call from an init method or click.
     */
    private val roomReport: CpRoomReport by lazy {
        VoiceRoomCommonStatics.instance.getCpRoomReport()
    }

    override fun getLayoutId(): Int {
        return R.layout.vr_cp_like_mic_apply_list_dialog_layout
    }

    override fun initViews(view: View?) {
        // Both view models are obtained before super.initViews and before the mode branch, so
        // every init method can rely on them whichever mode runs.
        applyViewModel = ModelProvider.getModel(this@CpLikeAndApplyMicListDialog, CpApplyMicListDialogViewModel::class.java)
        likeViewModel = ModelProvider.getModel(this@CpLikeAndApplyMicListDialog, CpLIkeListDialogViewModel::class.java)
        super.initViews(view)
        if (view == null) return
        val root = view.findViewById<View?>(R.id.root)
        // A clickable view consumes its touches, so taps on the dialog body are not passed to
        // views behind it.
        root?.isClickable = true
        val closeBtn: View? = view.findViewById(R.id.close_btn)
        closeBtn?.setOnClickListener {
            // The same call item clicks make after jumping to a card.
            setBlockClickArg()
        }
        // A missing argument or missing bundle falls back to 0, so the dialog opens as the like
        // list.
        dialogType = arguments?.getInt(DIALOG_TYPE) ?: 0

        val userList: RecyclerView? = view.findViewById(R.id.user_list)
        userList?.layoutManager = LinearLayoutManager(context)

        // The adapter gets the mode so it can vary its rows by mode; the same instance is reused
        // for later list updates.
        adapter = CpLikeAndApplyMicAdapter(this, dialogType)
        userList?.adapter = adapter

        // Any other value runs no branch, leaving an empty list with no listeners or data
        // requests.
        when (dialogType) {
            0 -> initLikeList(view)
            1 -> initApplyList(view)
            2 -> initMicList(view)
        }
    }

    private fun initLikeList(rootView: View) {
        // The like list has no bottom action bar; the non-null assertion throws if the layout
        // lacks this view.
        rootView.findViewById<View>(R.id.bottom_view_root)!!.visibility = View.GONE
        // Only the two-argument newInstance stores RED_POINT; otherwise getBoolean yields false.
        likeViewModel?.requestLikeMeList(arguments?.getBoolean(RED_POINT) ?: false)
        likeViewModel?.listener?.observe(this@CpLikeAndApplyMicListDialog, Observer {
            if (it == null) return@Observer
            // An empty list shows the placeholder with its text; a null value is skipped entirely,
            // keeping the previous list and placeholder state.
            if (it.isEmpty()) {
                rootView.findViewById<View>(R.id.none_person_view)!!.visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.none_person_tv)!!.text = "还没有人喜欢你哦！"
            } else {
                rootView.findViewById<View>(R.id.none_person_view)!!.visibility = View.GONE
            }
            // A fresh mutable copy is submitted, so the adapter does not hold the LiveData's own
            // list.
            adapter?.submitList(it.toMutableList())
        })

        adapter?.setItemClickListener(object : CpLikeAndApplyMicAdapter.OnClickListener {
            override fun onItemClick(dialogType: Int, uid: Long) {
                likeViewModel?.run {
                    // Tracks which uid was tapped together with the room owner and room id.
                    roomReport.reportLinkMic("like_list_click", getRoomOwnerUid(), gameRoomId, uid)
                }
                // Asks whichever receiver is registered for the card scroll callback to scroll to
                // this uid's card before setBlockClickArg runs.
                Transfer.getDispatcher(ICardInfoCallback.ICardScrollCallback::class.java).onScrollToUidCard(uid)
                setBlockClickArg()
            }
        })
        adapter?.setAvatarClickListener(object : CpLikeAndApplyMicAdapter.OnClickListener {
            override fun onItemClick(dialogType: Int, uid: Long) {
                // Tapping an avatar opens that user's info card bound to this dialog instead of
                // jumping to a card.
                UserInfoCardDialog.newInstance(uid)
                    .bindRoomFragment(this@CpLikeAndApplyMicListDialog)
            }
        })
    }

    private fun initApplyList(rootView: View) {
        rootView.findViewById<TextView>(R.id.title)?.text = "申请连麦"
        applyViewModel?.initViews()
        applyViewModel?.micUserListListener?.observe(this@CpLikeAndApplyMicListDialog, Observer {
            // The block runs only when both the emitted list and applyViewModel are non-null.
            ifAllNotNull(it, applyViewModel) { items, micListViewModel ->
                if (items.isEmpty()) {
                    rootView.findViewById<View>(R.id.none_person_view)!!.visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.none_person_tv)!!.text = "暂无人申请连麦"
                } else {
                    rootView.findViewById<View>(R.id.none_person_view)!!.visibility = View.GONE
                }
                // Picks the button state from the user's own entry: if it is in the list and
                // isMeInGuest is true the button becomes 下麦 (2); if it is in the list and that is
                // false it becomes 取消申请 (1); if it is missing the Elvis branch makes it 申请连麦 (0).
                items.firstOrNull {
                    it.uid == micListViewModel.getMyUid()
                }?.let {
                    if (micListViewModel.isMeInGuest()) {
                        bindApplyButton(2)
                    } else {
                        bindApplyButton(1)
                    }
                } ?: bindApplyButton(0)

                adapter?.submitList(items.toMutableList())
            }
        })

        adapter?.setItemClickListener(object : CpLikeAndApplyMicAdapter.OnClickListener {
            override fun onItemClick(dialogType: Int, uid: Long) {
                applyViewModel?.run {
                    roomReport.reportLinkMic("mic_list_click", getRoomOwnerUid(), getGameRoomId(), uid)
                }
                Transfer.getDispatcher(ICardInfoCallback.ICardScrollCallback::class.java).onScrollToUidCard(uid)
                setBlockClickArg()
            }
        })
        adapter?.setAvatarClickListener(object : CpLikeAndApplyMicAdapter.OnClickListener {
            override fun onItemClick(dialogType: Int, uid: Long) {
                UserInfoCardDialog.newInstance(uid)
                    .bindRoomFragment(this@CpLikeAndApplyMicListDialog)
            }
        })

        // Sets the button to the apply state here; each later list emission rebinds it from the
        // user's own entry.
        bindApplyButton(0)
        applyViewModel?.run {
            // The trailing argument is 1 here and 2 in initMicList, telling the two modes apart in
            // the open event.
            roomReport.reportLinkMicOpen(getRoomOwnerUid(), getGameRoomId(), 1)
        }
    }

    private fun initMicList(rootView: View) {
        // Safe calls are used here, so a layout without these views does not throw, unlike the
        // like list.
        rootView.findViewById<View>(R.id.bottom_view_root)?.visibility = View.GONE
        rootView.findViewById<TextView>(R.id.title)?.text = "申请连麦"
        applyViewModel?.initViews()
        applyViewModel?.micUserListListener?.observe(this@CpLikeAndApplyMicListDialog, Observer {
            if (it == null) return@Observer
            if (it.isEmpty()) {
                rootView.findViewById<View>(R.id.none_person_view)!!.visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.none_person_tv)!!.text = "暂无人申请连麦"
            } else {
                rootView.findViewById<View>(R.id.none_person_view)!!.visibility = View.GONE
            }

            adapter?.submitList(it.toMutableList())
        })

        // Mode 2 rows report mic toggles for a uid; no item-click listener is set in this mode,
        // only mic and avatar listeners.
        adapter?.setMicOpListener(object : CpLikeAndApplyMicAdapter.OnMicOpListener {
            override fun onMicOp(uid: Long, isOpen: Boolean) {
                // isOpen true links the uid and shows a toast right after the request is issued,
                // without waiting for a result; false unlinks it without a toast.
                if (isOpen) {
                    applyViewModel?.linkMic(uid)
                    MFToast.showToast("用户已上麦，可以语音发言")
                    applyViewModel?.run {
                        roomReport.reportLinkMic("mic_on", getRoomOwnerUid(), getGameRoomId(), uid)
                    }
                } else {
                    applyViewModel?.offLinkMic(uid)
                    applyViewModel?.run {
                        roomReport.reportLinkMic("mic_off", getRoomOwnerUid(), getGameRoomId(), uid)
                    }
                }
            }
        })
        adapter?.setAvatarClickListener(object : CpLikeAndApplyMicAdapter.OnClickListener {
            override fun onItemClick(dialogType: Int, uid: Long) {
                UserInfoCardDialog.newInstance(uid)
                    .bindRoomFragment(this@CpLikeAndApplyMicListDialog)
            }
        })
        applyViewModel?.run {
            roomReport.reportLinkMicOpen(getRoomOwnerUid(), getGameRoomId(), 2)
        }
    }

    /**
     * 0 -> 申请连麦
     * 1 -> 取消申请
     * 2 -> 下麦
     */
    private fun bindApplyButton(type: Int) {
        // Looked up on each call; every call replaces the click listener, so only the action of
        // the latest state stays bound. A type outside 0..2 leaves text and listener unchanged.
        val btn = rootView.findViewById<TextView>(R.id.apply_mic_btn)
        when (type) {
            0 -> {
                btn?.text = "申请连麦"
                btn?.setOnClickListener(object : IntervalOnClickListener() {
                    override fun onIntervalClick(view: View?, params: Void?) {
                        // The toast appears before applyLinkMic is called and does not depend on
                        // its outcome.
                        MFToast.showToast("已申请连麦，等待房主通过")
                        applyViewModel?.applyLinkMic()
                        applyViewModel?.run {
                            roomReport.reportLinkMic("connect_mic", getRoomOwnerUid(), getGameRoomId())
                        }
                    }
                })
            }
            1 -> {
                btn?.text = "取消申请"
                btn?.setOnClickListener(object : IntervalOnClickListener() {
                    override fun onIntervalClick(view: View?, params: Void?) {
                        applyViewModel?.cancelApplyLinkMic()
                        applyViewModel?.run {
                            roomReport.reportLinkMic("cancel_connect_mic", getRoomOwnerUid(), getGameRoomId())
                        }
                    }
                })
            }
            2 -> {
                btn?.text = "下麦"
                btn?.setOnClickListener(object : IntervalOnClickListener() {
                    override fun onIntervalClick(view: View?, params: Void?) {
                        applyViewModel?.run {
                            // Takes the current user off the mic by passing their own uid to the
                            // same call the mic list uses for others.
                            offLinkMic(getMyUid())
                            roomReport.reportLinkMic("mic_off", getRoomOwnerUid(), getGameRoomId())
                        }
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        private const val DIALOG_TYPE = "dialog_type"
        private const val RED_POINT = "red_point"
        /**
         * Leaves RED_POINT unset, so the like list requests with false.
         */
        fun newInstance(dialogType: Int): CpLikeAndApplyMicListDialog {
            val dialog = CpLikeAndApplyMicListDialog()
            val bundle = Bundle()
            bundle.putInt(DIALOG_TYPE, dialogType)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Also stores the redPoint flag that initLikeList passes to requestLikeMeList; the other
         * modes ignore it.
         */
        fun newInstance(dialogType: Int, redPoint: Boolean): CpLikeAndApplyMicListDialog {
            val dialog = CpLikeAndApplyMicListDialog()
            val bundle = Bundle()
            bundle.putInt(DIALOG_TYPE, dialogType)
            bundle.putBoolean(RED_POINT, redPoint)
            dialog.arguments = bundle
            return dialog
        }

    }
}
