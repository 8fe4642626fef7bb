/*
 * Card dialog for one user, whose uid arrives as a fragment argument. initViews looks up the child
 * views, reads the uid and hands it to the view model. For users the view model says can be
 * managed, it also sets up a mute toggle; for others the toggle is hidden. User info comes from a
 * LiveData that binds the portrait, nickname and base info. The action view, charm view and a
 * close event from the view model are all tied to the same uid, and the close button or a true
 * close event calls setBlockClickArg.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike
import com.duowan.makefriends.voiceroom.common.ui.widget.VrCharmView
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel.UserInfoCardDialogViewModel
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.BanSpeakButton
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.UserBaseInfoView
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.UserInfoCardActionView
import com.yy.duowan.voiceroom.R

/**
 * 用户信息卡片
 */
class UserInfoCardDialog : BaseRoomDialogLike() {
    private var cardRoot: View? = null
    private var banSpeakButton: BanSpeakButton? = null
    private var headImage: PersonCircleImageView? = null
    private var nickNameView: TextView? = null
    private var closeButton: View? = null
    private var actionView: UserInfoCardActionView? = null
    private var baseInfoView: UserBaseInfoView? = null
    private var charmView: VrCharmView? = null
    private var dividerView: View? = null
    /**
     * Stays 0 until initViews reads the "uid" argument.
     */
    private var uid : Long = 0
    /**
     * Resolved on first use in initViews, so it is scoped to this dialog.
     */
    private val viewModel by lazy { ModelProvider.get(this, UserInfoCardDialogViewModel::class.java) }

    companion object {
        /**
         * initViews reads "uid" through arguments!!, so a dialog built without this factory throws
         * there.
         */
        fun newInstance(uid: Long): UserInfoCardDialog {
            val bundle = Bundle()
            bundle.putLong("uid", uid)
            val fragment = UserInfoCardDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.vr_user_info_card_dialog_layout

    override fun initViews(rootView: View?) {
        cardRoot = rootView?.findViewById(R.id.root)
        headImage = rootView?.findViewById(R.id.head_img)
        nickNameView = rootView?.findViewById(R.id.nick_name)
        banSpeakButton = rootView?.findViewById(R.id.ban_speak_btn)
        closeButton = rootView?.findViewById(R.id.close_btn)
        baseInfoView = rootView?.findViewById(R.id.user_base_info)
        actionView = rootView?.findViewById(R.id.user_info_action_view)
        dividerView = rootView?.findViewById(R.id.user_info_card_divider)
        charmView = rootView?.findViewById(R.id.user_charm_value)

        cardRoot?.isClickable = true

        uid = arguments!!.getLong("uid")

        if (viewModel.canManageUser(uid)) {
            banSpeakButton?.setStatus(viewModel.isUidMuted(uid))
            banSpeakButton?.setBanBtnClick(object : BanSpeakButton.OnButtonClickListener {
                override fun onClick(open: Boolean) {
                    // The button reports the state after the tap. When open is false the user is
                    // muted and reported with code 1. When open is true the user is unmuted and
                    // reported with code 2.
                    if (!open) {
                        viewModel.muteUser(uid)
                        ToastUtil.show6("已屏蔽该用户发言")
                        GameRoomStatics.getInstance().gameRoomAndCardReport.reportMute(uid, 1)
                    } else {
                        viewModel.unmuteUser(uid)
                        ToastUtil.show6("已允许用户发言")
                        GameRoomStatics.getInstance().gameRoomAndCardReport.reportMute(uid, 2)
                    }
                }
            })
        } else {
            // Users that cannot be managed get no mute control at all.
            banSpeakButton?.visibility = View.GONE
        }


        var userInfoLiveData = viewModel.fetchUserInfo(uid)
        // A cached value is bound right away. observe also delivers the current value once the
        // lifecycle is active, so the same data may be bound twice, which is harmless here.
        if (userInfoLiveData.value != null) {
            bindUserInfo(userInfoLiveData.value)
        }
        userInfoLiveData.observe(this, Observer { bindUserInfo(it) })
        closeButton?.setOnClickListener {
            setBlockClickArg()
        }
        actionView?.bind(this, uid)
        viewModel.setUid(uid)
        charmView?.initWithUid(uid, this)
        observeDismissEvent()
    }

    private fun observeDismissEvent() {
        // Only a true value closes the card; null and false are ignored.
        viewModel?.mCloseListener?.observe(this, Observer {
            if (it != null && it) {
                setBlockClickArg()
            }
        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

    }

    private fun bindUserInfo(userInfo: UserInfo?) {
        // A null userInfo leaves the previous portrait, nickname and base info on screen.
        userInfo?.let {
            headImage?.run {
                Images.with(this@UserInfoCardDialog)
                        .load(userInfo.portrait)
                        .into(this)
                // Each bind replaces this listener, so a tap opens the most recently bound user.
                this.setOnClickListener {
                    viewModel.openUserInfo(userInfo.uid)
                    viewModel?.let { model ->
                        if (model.isRoomOwner()) {
                            GameRoomStatics.getInstance().gameRoomAndCardReport.reportInfoCardOp("photo_click", 1, uid)
                        } else {
                            GameRoomStatics.getInstance().gameRoomAndCardReport.reportInfoCardOp("photo_click", 2, uid)
                        }
                    }
                }
            }
            nickNameView?.text = userInfo.nickname
            baseInfoView?.setUserInfo(userInfo)
        }
    }


    override fun onDestroyView() {

        super.onDestroyView()
    }
}
