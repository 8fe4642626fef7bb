/*
 * Hosts the room screen. It puts the child fragment that matches the room template into the
 * template container and keeps the title bar (name, id, online count, tags, owner editing) in step
 * with room state. It also reacts to view-model live data for leaving, mute state, background and
 * person-info requests. initViews gets the view model before base setup, applies the current
 * template, then attaches observers and the title bar. A main-looper handler, holding the fragment
 * weakly, posts delayed new-user tips chosen by room ownership, and onDestroyView clears its
 * queue.
 */
package com.duowan.makefriends.xunhuan

import android.arch.lifecycle.Observer
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.app.Fragment
import android.view.View
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.dialog.SelectDialog
import com.duowan.makefriends.framework.util.ImeUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.chat.callback.IXhChatBoardCallback
import com.duowan.makefriends.xunhuan.common.BaseXhTemplateFragment
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.IXhRoomQueueDialogLikeCallback
import com.duowan.makefriends.xunhuan.common.ui.dialog.RoomReportDialogLike
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomInfoEditDialogLike
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomQueueListDialogLike
import com.duowan.makefriends.xunhuan.common.ui.toast.RoomToast
import com.duowan.makefriends.xunhuan.common.ui.widget.XhRoomTitle
import com.duowan.makefriends.xunhuan.data.LeaveRoomMsgData
import com.duowan.makefriends.xunhuan.dateroom.XhDateRoomFragment
import com.duowan.makefriends.xunhuan.normalroom.XhNormalRoomFragment
import com.duowan.makefriends.xunhuan.pkroom.XhPkRoomFragment
import kotlinx.android.synthetic.main.xh_room_root_layout.*
import me.yokeyword.fragmentation.ISupportFragment
import java.lang.ref.WeakReference

/**
 * Besides being the room root, it receives pager position changes, chat keyboard visibility and
 * queue panel open/close requests from other parts of the room.
 */
class XhRoomFragment : BaseXhTemplateFragment(), IXhRoomCallback.IXhRoomPagerChange, IXhChatBoardCallback.IXhChatInputNotification, IXhRoomQueueDialogLikeCallback {

    companion object {
        /**
         * Shared by the fragment and the nested MyHandler; the lookup result is asserted non-null.
         */
        private val logger = SLoggerFactory.getLogger("XhRoomFragment")!!

        fun newInstance(): XhRoomFragment {
            var fragment = XhRoomFragment()

            return fragment
        }
    }

    private var viewModel: XhRoomFragmentViewModel? = null

    private var titleArea: XhRoomTitle? = null
    /**
     * Starts true so tips can appear before the pager reports any position; onChange sets it
     * afterwards.
     */
    private var isPagerFirst: Boolean = true
    /**
     * Stays null until initViews, so anything sent through handler?. before then is silently
     * dropped.
     */
    private var handler: MyHandler? = null
    /**
     * Set by onChatImeShow; tips are suppressed while the chat keyboard is up.
     */
    private var chatImeShowed = false

    override fun getLayoutId() = R.layout.xh_room_root_layout

    override fun initViews(rootView: View) {
        // Obtained before super.initViews and before any observer or template work, all of which
        // read viewModel.
        viewModel = ModelProvider.getModel(this, XhRoomFragmentViewModel::class.java)
        super.initViews(rootView)
        Transfer.subscribe(this)
        viewModel?.let {
            // Applies the template known right now; later switches arrive through the template
            // observer.
            changeRoomTemplate(it.getRoomTemplate2())
        }
        initObserver()
        initTitleArea()
        closeIme(rootView)

        // Must be assigned before showNewUserTips, otherwise every tip message would be skipped by
        // the null-safe send.
        handler = MyHandler(this)
        showNewUserTips()
    }

    /**
     * Non-owners get a seat tip after 5 s and a gift tip after 60 s; owners get a title tip after
     * 5 s and a portrait tip after 10 s. Each is queued only while its preference flag is unset,
     * and nothing here sets those flags.
     */
    private fun showNewUserTips() {
        if (!Transfer.getImpl(IXhRoomCommonLogic::class.java)!!.isMeRoomOwner()) {
            //非房主
            if (!SharedPreferenceHelper.getPref(XhRoomPref::class.java).hasNewUserTipsSeatShow()) {
                val msg = Message()
                msg.what = XhRoomNewUserTipsDialog.TYPE_SEAT
                handler?.sendMessageDelayed(msg, (5000).toLong())
            }
            if (!SharedPreferenceHelper.getPref(XhRoomPref::class.java).hasNewUserTipsGiftShow()) {
                val msg = Message()
                msg.what = XhRoomNewUserTipsDialog.TYPE_GIFT
                handler?.sendMessageDelayed(msg, (60000).toLong())
            }
        } else {
            //是房主
            if (!SharedPreferenceHelper.getPref(XhRoomPref::class.java).hasNewUserTipsTitleShow()) {
                val msg = Message()
                msg.what = XhRoomNewUserTipsDialog.TYPE_TITLE
                handler?.sendMessageDelayed(msg, (5000).toLong())
            }
            if (!SharedPreferenceHelper.getPref(XhRoomPref::class.java).hasNewUserTipsPortraitShow()) {
                val msg = Message()
                msg.what = XhRoomNewUserTipsDialog.TYPE_PORTRAIT
                handler?.sendMessageDelayed(msg, (10000).toLong())
            }
        }
    }

    /**
     * The nested posts push the hide back by two trips through the main thread queue, so it runs
     * after work already queued during view setup.
     */
    private fun closeIme(view: View) {
        view.post {
            view.post {
                ImeUtil.hideIme(view)
            }
        }
    }

    private fun initTitleArea() {
        titleArea = rootView?.findViewById(R.id.title_area)
        // Back pops this fragment, then asks the view model to open the room shortcut.
        titleArea?.setSetBackBntListener {
            popSelf()
            viewModel?.openRoomShortcut()
        }
        titleArea?.setSetMoreBntListener {
            val selectDialog = SelectDialog(context)
            val items = arrayListOf<Any>()
            // Non-owners get one more menu entry than owners.
            if (!Transfer.getImpl(IXhRoomCommonLogic::class.java)!!.isMeRoomOwner()) {
                items.add("")
            }
            items.add("")
            selectDialog.showItems(null, items, object : SelectDialog.OnListener {
                override fun onItemClick(dialog: SelectDialog?, position: Int, item: String?) {
                    selectDialog.dismiss()
                    when(item) {
                        "" -> {
                            RoomReportDialogLike.show(this@XhRoomFragment)
                        }
                        "" -> {
                            Transfer.getImpl(IXhRoomApi::class.java)!!.leaveRoom(true)
                        }
                    }
                }
            })
        }
        // Only the owner can edit the title; a missing view model counts as not owner.
        titleArea?.setTitleEditable(viewModel?.isRoomOwner() ?: false)
    }

    private fun initObserver() {
        // Each non-null template emitted swaps the child fragment and refreshes the title.
        viewModel?.getRoomTemplateChangeListener2()?.observe(this@XhRoomFragment, Observer<XhRoomTemplate> {
            if (it != null) {
                changeRoomTemplate(it)
            }
        })
        // A kicked-out message shows a toast first; destroyUi pops back to and including this
        // fragment.
        viewModel?.leaveRoomMsg?.observe(this@XhRoomFragment, Observer<LeaveRoomMsgData> {
            if (it != null) {
                if (it.kickedOut) {
                    RoomToast.showKickedToast()
                }
                if (it.destroyUi) {
                    popTo(XhRoomFragment::class.java, true)
                }
            }
        })

        // true shows the muted icon, false the unmuted icon.
        viewModel?.mySeatForbidSpeakStatus?.observe(this@XhRoomFragment, Observer<Boolean> {
            if (it != null) {
                RoomToast.showIconToast(if (it) R.drawable.xh_room_mute_icon else R.drawable.xh_room_unmute_icon, "")
            }
        })

        // The online count lives in the common room logic, not the view model; any new value
        // redraws the title.
        Transfer.getImpl(IXhRoomCommonLogic::class.java)!!.getRoomOnLineCount().observe(this@XhRoomFragment, Observer<Int> {
            if (it != null) {
                //房间人数更新了，更新下UI上的人数
                updateUITitle()
            }
        })

        // Values are either a Drawable or an Int resource id; setRoomBackground sorts out which.
        viewModel?.getRoomBg2()?.observe(this@XhRoomFragment, Observer<Any> {
            if (it != null) {
                setRoomBackground(it)
            }
        })
        viewModel?.getRoomBgCoverVisival2()?.observe(this@XhRoomFragment, Observer<Boolean> {
            if (it != null) {
                xh_room_bg_cover.visibility = if (it) View.VISIBLE else View.GONE
            }
        })
        viewModel?.applyRoomTheme()
        viewModel?.getPersonInfoListener3()?.observe(this, Observer {
            if (it != null) {
                Transfer.getImpl(IPersonInfoActivitys::class.java)!!.showPersonInfo(this, it)
            }
        })

        // The pair holds room info and game tags; missing tags become an empty list.
        viewModel?.getRoomTags2()?.observe(this, Observer {
            if (it != null) {
                val xhRoomInfo = it.first
                val gameTag = it.second
                titleArea?.initRoomTags(xhRoomInfo,gameTag ?: mutableListOf())
            }
        })
    }

    /**
     * Does nothing visible until titleArea has been found, because updateUITitle only acts through
     * titleArea?.let.
     */
    override fun initBeforeView() {
        updateUITitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Transfer.unSubscribe(this)
        // Removing every pending message keeps delayed tips from firing after the view is gone.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * A replacement happens only when isTagAvailable allows that template's tag, which is also the
     * child fragment's tag. A null or unmatched template leaves the child unchanged, but the title
     * is still refreshed.
     */
    private fun changeRoomTemplate(template: XhRoomTemplate?) {
        logger.info("changeRoomTemplate $template")
        if (template == XhRoomTemplate.NORMAL && isTagAvailable("XhRoomTemplate.NORMAL")) {
            childFragmentManager.beginTransaction().replace(R.id.template_fragment, XhNormalRoomFragment.newInstance() as Fragment, "XhRoomTemplate.NORMAL").commit()
        }else if(template == XhRoomTemplate.DATE && isTagAvailable("XhRoomTemplate.DATE")){
            childFragmentManager.beginTransaction().replace(R.id.template_fragment, XhDateRoomFragment.newInstance() as Fragment, "XhRoomTemplate.DATE").commit()
        }else if(template == XhRoomTemplate.PK && isTagAvailable("XhRoomTemplate.PK")) {
            childFragmentManager.beginTransaction().replace(R.id.template_fragment, XhPkRoomFragment.newInstance() as Fragment, "XhRoomTemplate.PK").commit()
        }
        updateUITitle()
    }

    /**
     * Container view id used as the target for dialogs shown by this fragment.
     */
    fun getTargetDelegate(): Int {
       return R.id.dialog_layout
    }

    private fun updateUITitle() {
        // Falls back to 1 when the count has no value yet, so a new room shows one person online.
        val roomOnlineCount = Transfer.getImpl(IXhRoomCommonLogic::class.java)!!.getRoomOnLineCount()!!.getValue() ?: 1
        titleArea?.let { t ->
            val roomInfo = Transfer.getImpl(IXhRoomCommonLogic::class.java)!!.getRoomInfo()
            roomInfo?.let {
                t.setTitle(it.name)
                // The edit listener is only added for the owner; a non-owner title keeps whatever
                // listener it had.
                if (Transfer.getImpl(IXhRoomCommonLogic::class.java)!!.isMeRoomOwner()) {
                    t.setTitleOnClickListener(View.OnClickListener {
                        XhRoomInfoEditDialogLike.show(this@XhRoomFragment)
                    })
                }
                // Shows the room's vid beside the online count worked out above.
                t.setIdAndOnLine(it.key.vid, roomOnlineCount)
            }
        }
    }

    /**
     * Opens the room shortcut before returning the base class's answer.
     */
    override fun setBlockClickArg(): Boolean {
        viewModel?.openRoomShortcut()
        return super.setBlockClickArg()
    }

    override fun showQueueListPanel() {
        XhRoomQueueListDialogLike.show(this)
    }

    override fun closeQueueListPanel() {
        XhRoomQueueListDialogLike.close(this)
    }

    /**
     * Only position 1 counts as the first chat page for tip purposes.
     */
    override fun onChange(position: Int) {
        isPagerFirst = position == 1
        logger.info("pager position = $position")
    }

    /**
     * Bound to the main looper so tips run on the UI thread; the weak reference lets the fragment
     * be collected while messages wait.
     */
    class MyHandler (fragment: XhRoomFragment) : Handler(Looper.getMainLooper()) {
        private var fragmentRef: WeakReference<XhRoomFragment>? = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            logger.info("[handleMessage] what = ${msg?.what}")
            val msgWhat: Int? = msg?.what
            // Seat tips need every seat empty, portrait tips need at least one seat taken, and
            // gift and title tips always proceed.
            if (msgWhat == XhRoomNewUserTipsDialog.TYPE_SEAT) {
                if (Transfer.getImpl(IXhRoomCommonLogic::class.java)!!.isAllSeatEmpty()) {
                    showNewUserDialog(XhRoomNewUserTipsDialog.TYPE_SEAT)
                }
            } else if (msgWhat == XhRoomNewUserTipsDialog.TYPE_GIFT) {
                showNewUserDialog(XhRoomNewUserTipsDialog.TYPE_GIFT)
            } else if (msgWhat == XhRoomNewUserTipsDialog.TYPE_TITLE) {
                showNewUserDialog(XhRoomNewUserTipsDialog.TYPE_TITLE)
            } else if (msgWhat == XhRoomNewUserTipsDialog.TYPE_PORTRAIT) {
                //是否有空麦位
                if (!Transfer.getImpl(IXhRoomCommonLogic::class.java)!!.isAllSeatEmpty()) {
                    showNewUserDialog(XhRoomNewUserTipsDialog.TYPE_PORTRAIT)
                }
            }
        }

        private fun showNewUserDialog(showType: Int) {
            logger.info("[startNewUserDialog] showType = $showType")
            val fragment = fragmentRef?.get()
            fragment?.run {
                // A tip blocked here is dropped, not rescheduled.
                if (!isPagerFirst || chatImeShowed) {
                    //不是第一个聊天界面
                    return
                }

                // Only one tip dialog at a time. It is also skipped once state is saved, because
                // starting a fragment after that would fail.
                if (findFragment(XhRoomNewUserTipsDialog::class.java) == null) {
                    if (!isStateSaved()) {
                        startNotHideSelf(XhRoomNewUserTipsDialog.newInstance(showType) as ISupportFragment?)
                    }
                }
            }
        }
    }

    /**
     * A Drawable wins; a positive Int is used as a resource id; anything else, such as 0 or null,
     * falls back to xh_bg_room.
     */
    private fun setRoomBackground(bg: Any?) {
        // 设置 房间背景图
        var bgRes: Int = R.drawable.xh_bg_room
        var bgDrawable: Drawable? = null
        if (bg is Drawable) {
            logger.debug("bg_url:${bg}")
            bgDrawable = bg
        } else if (bg is Int) {
            if (bg > 0) {
                logger.debug("resId:${0}")
                bgRes = bg
            } else {
                logger.debug("")
            }
        } else {
            logger.debug("")
        }

        if (bgDrawable != null) {
            xh_room_bg.background = bgDrawable
        } else {
            xh_room_bg.setBackgroundResource(bgRes)
        }
    }

    override fun onChatImeShow(showed: Boolean) {
        chatImeShowed = showed
    }

    /**
     * Both switch states are enabled for this screen.
     */
    override fun createSwitchStates(): BooleanArray = booleanArrayOf(true, true)
    override fun isDarkFont(): Boolean {
        return false
    }

    override fun isForceWhiteStatusBar(): Boolean {
        return false
    }

    override fun isDefaultEnabled(): Boolean {
        return false
    }

    override fun isRootPaddingTop(): Boolean {
        return true
    }
}
