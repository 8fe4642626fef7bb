/*
 * Builds the button row of an in-room user info card, with buttons to send a gift, add or message
 * a friend, and follow a given uid. Nothing is wired until bind is called: it gets the
 * fragment-scoped UserInfoCardDialogViewModel, stores the fragment and uid, then sets up the
 * friend, follow and gift buttons in that order. Labels and click handlers come from the view
 * model's friend status and its follow-status LiveData. Clicks go to the view model, the gift
 * panel dispatcher and the room statistics report.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget

import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks
import com.duowan.makefriends.voiceroom.gameroom.data.FriendsStatus
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel.UserInfoCardDialogViewModel
import com.yy.duowan.voiceroom.R

/**
 * 房间内用户信息卡片弹框 按钮区域
 */
class UserInfoCardActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lifecycle owner for the follow-status observer; bind assigns it before setupFollowButton
     * reads it.
     */
    var mBaseFragment: BaseSupportFragment? = null
    var viewModel: UserInfoCardDialogViewModel? = null
    /**
     * Target user id; it stays 0 until bind runs, and the gift click handler reads it at click
     * time.
     */
    var mUid = 0L

    var mSendGiftBtn: TextView? = null
    var mAddFriendsBtn: TextView? = null
    var mFollowBtn: TextView? = null
    var mDividerFirst: View? = null
    var mDividerSecond: View? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.vr_user_info_card_action_view, this)
        mSendGiftBtn = findViewById(R.id.user_info_action_send_gift)
        mAddFriendsBtn = findViewById(R.id.user_info_action_add_friend)
        mFollowBtn = findViewById(R.id.user_info_action_attention)
        mDividerFirst = findViewById(R.id.user_info_action_divider_first)
        mDividerSecond = findViewById(R.id.user_info_action_divider_second)
    }

    /**
     * Order matters here, because setupFollowButton needs both viewModel and mBaseFragment to be
     * assigned already.
     */
    fun bind(fragment: BaseSupportFragment, uid: Long) {
        viewModel = ModelProvider.getModel(fragment, UserInfoCardDialogViewModel::class.java)
        mBaseFragment = fragment
        mUid = uid
        updateFriendButton(mUid)
        setupFollowButton(mUid)
        bindGiftButton()

    }

    private fun updateFriendButton(uid: Long) {
        // Reads the status once; if the view model or its result is null, the friend button keeps
        // its layout defaults, and later status changes are not observed.
        viewModel?.getFriendsStatus(uid)?.let { friendsStatus ->
            when (friendsStatus){
                // On the user's own card, the friend button and its first divider are both hidden.
                FriendsStatus.SLEF -> {
                    mAddFriendsBtn?.visibility = View.GONE
                    mDividerFirst?.visibility = View.GONE
                }
                FriendsStatus.FRIEND -> {
                    mAddFriendsBtn?.text = "发消息"
                    // 聊天
                    mAddFriendsBtn?.setOnClickListener {
                        // The confirmation dialog's title asks about leaving the room; only the
                        // confirm button goes on to open the chat, and cancel just dismisses the
                        // dialog.
                        val msgBox = MessageBox(context)
                        msgBox.setTitleText("退出房间？")
                        msgBox.setButtons("确定", View.OnClickListener {
                            // The chat opens before the dialog is dismissed and before the click
                            // is reported.
                            viewModel?.openChat(uid)
                            msgBox.dismissBox()

                            viewModel?.let {
                                // The report flag is 1 when isRoomOwner is true and 2 otherwise.
                                if(it.isRoomOwner()) {
                                    GameRoomStatics.getInstance().gameRoomAndCardReport.reportInfoCardOp("send_msg_click", 1, uid)
                                } else {
                                    GameRoomStatics.getInstance().gameRoomAndCardReport.reportInfoCardOp("send_msg_click", 2, uid)
                                }
                            }
                        }, "取消", View.OnClickListener { msgBox.dismissBox() })
                        msgBox.show()
                    }
                }
                FriendsStatus.UNFRIEND -> {
                    mAddFriendsBtn?.text = "加好友"
                    //申请好友
                    mAddFriendsBtn?.setOnClickListener {
                        // The label changes to the pending text right away, before addFriend's
                        // outcome is known.
                        mAddFriendsBtn?.text = "待通过好友"
                        ToastUtil.show6("已发送好友申请")
                        viewModel?.addFriend(uid)
                        // Removing the listener stops further taps from sending repeat friend
                        // requests while the card stays open.
                        mAddFriendsBtn?.setOnClickListener(null)

                        viewModel?.let {
                            if(it.isRoomOwner()) {
                                GameRoomStatics.getInstance().gameRoomAndCardReport.reportInfoCardOp("add_friend_click", 1, uid)
                            } else {
                                GameRoomStatics.getInstance().gameRoomAndCardReport.reportInfoCardOp("add_friend_click", 2, uid)
                            }
                        }
                    }
                }
                // A request is already waiting, so taps do nothing; any other status leaves the
                // button unchanged.
                FriendsStatus.UNAPPROVAL -> {
                    mAddFriendsBtn?.text = "待通过好友"
                    //等待接受
                    mAddFriendsBtn?.setOnClickListener(null)
                }
                else -> {

                }
            }
        }
    }

    private fun setupFollowButton(uid: Long) {
        // The follow button is hidden only when the uid equals the logged-in user's uid.
        if (uid == Transfer.getImpl(ILogin::class.java).myUid) {
            mFollowBtn?.visibility = View.GONE
        } else {
            mFollowBtn?.visibility = View.VISIBLE
        }
        // The observer is tied to the fragment's lifecycle, and null emissions are skipped, so the
        // label only changes once a real value arrives.
        mBaseFragment?.let { fragment -> viewModel?.mHasFollowStatus?.observe(fragment, Observer { value -> value?.also { applyFollowStatus(it) } }) }
        mFollowBtn?.setOnClickListener {
            // The view model decides the new follow state, and the label then updates through the
            // observer above rather than here.
            viewModel?.changeFollowStatus()
        }
    }

    private fun bindGiftButton() {
        mSendGiftBtn?.setOnClickListener {
            // The card is asked to close before the gift panel opens with mUid as its target.
            viewModel?.requestClose()
            Transfer.getDispatcher(VrCommonCallbacks.GiftPanel::class.java).showGiftPanel(true, mUid)
        }
    }

    /**
     * True shows the unfollow label in grey text; false shows the follow label in black.
     */
    private fun applyFollowStatus(hasFollow: Boolean) {
        if (hasFollow) {
            mFollowBtn?.text = "取消关注"
            mFollowBtn?.setTextColor(Color.parseColor("#999999"))
        } else {
            mFollowBtn?.text = "关注"
            mFollowBtn?.setTextColor(Color.parseColor("#000000"))
        }
    }
}
