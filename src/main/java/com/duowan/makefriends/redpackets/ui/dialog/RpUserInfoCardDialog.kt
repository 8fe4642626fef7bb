/*
 * Shows a dialog-style card for one user, whose uid travels in the fragment arguments: show()
 * stores it in a Bundle, initViews reads it back, and onViewCreated uses it for every request.
 * onViewCreated gets the user's info and grade as LiveData from the view model, binds the
 * portrait, nickname and base info, and puts a grade icon beside the name. Tapping the avatar or
 * name opens that user's profile. The add-friend button sends a request and then locks itself in a
 * pending state.
 */
package com.duowan.makefriends.redpackets.ui.dialog

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.shareresource.IShareResource
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.redpackets.R
import com.duowan.makefriends.redpackets.statis.RedPacketsStatis
import com.duowan.makefriends.redpackets.ui.viewmodel.RpUserInfoCardDialogViewModel
import kotlinx.android.synthetic.main.rp_dialog_user_info_card.*

class RpUserInfoCardDialog : DialogLikeSupportFragment() {

    // Set in onViewCreated; stays null until then, so each use goes through a safe call.
    private var viewModel: RpUserInfoCardDialogViewModel? = null
    // Stays 0 until initViews reads the argument; onViewCreated sends this value in all of its
    // requests.
    private var uid: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.rp_dialog_user_info_card
    }

    override fun initViews(view: View?) {
        // The !! throws if the dialog was built without arguments, which show() always supplies; a
        // Bundle with no "uid" key gives 0.
        uid = arguments!!.getLong("uid")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ModelProvider.getModel(this, RpUserInfoCardDialogViewModel::class.java)
        // Returns early if there is no view model or no LiveData; in that case no click listeners
        // and no grade observer are set.
        val userInfo = viewModel?.getUserInfo(uid) ?: return
        // Binds an already cached value at once so the card is not blank until the observer fires;
        // the observer may then bind the same value again, which only repeats the same view
        // updates.
        if (userInfo.value != null) {
            bindUserInfo(userInfo.value)
        }
        userInfo.observe(this as LifecycleOwner, Observer { bindUserInfo(it) })
        head_img.setOnClickListener { showPersonInfo() }
        nick_name.setOnClickListener { showPersonInfo() }
        // The button is switched to a grey, non-clickable pending label and a toast is shown right
        // after the request is sent, without waiting for any result.
        add_friend.setOnClickListener {
            RedPacketsStatis.getInstance().reportClick2("add_friend_click", uid)
            viewModel?.addFriend(uid)
            add_friend.text = "待通过好友"
            add_friend.setTextColor(Color.WHITE)
            add_friend.isClickable = false
            add_friend.setBackgroundResource(R.drawable.rp_battle_added_friends_grey)
            ToastUtil.show6("好友申请已发出")
        }
        // The grade icon is drawn at size 32 on the right of the nickname; if the grade is null,
        // no icon is set.
        viewModel?.getGradeInfo(uid)?.observe(this as LifecycleOwner, Observer {
            it?.grade?.let {
                nick_name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        Transfer.getImpl(IShareResource::class.java).getGradeIconDrawable(it.gradeId, 32), null)

            }
        })
    }

    // A null value is ignored, so an empty emission leaves the last bound data on screen.
    private fun bindUserInfo(userInfo: UserInfo?) {
        if (userInfo != null) {
            Images.with(this)
                    .loadPortrait(userInfo.portrait)
                    .into(head_img)
            nick_name.text = userInfo.nickname
            user_base_info.setUserInfo(userInfo)
        }
    }

    private fun showPersonInfo() {
        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(this, uid)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The only place that sets the "uid" argument, which initViews needs.
         */
        fun show(support: IFragmentSupport, uid: Long) {
            RpUserInfoCardDialog().apply {
                arguments = Bundle().apply {
                    putLong("uid", uid)
                }
            }.showInRoot(support)
        }
    }
}
