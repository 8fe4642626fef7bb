/*
 * Binds one row of a follow-style user list from a FollowUserBean: avatar, nickname, fan count,
 * follow button and a room-entry label. Subclasses supply the host fragment and log tag. The
 * fragment is fetched once at construction and is the lifecycle owner for the user-info observer
 * and image loads. Each bind first detaches the observer left by the previous bind, then shows
 * cached user info at once or waits for it to arrive.
 */
package com.duowan.makefriends.personaldata.ui.holder

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.bean.FollowUserBean
import com.duowan.makefriends.personaldata.ui.activity.PersonInfoFragment

/**
 * Subclasses must return a usable fragment from getHostFragment() as soon as the holder is built,
 * because the fragment field calls it during construction.
 */
abstract class AttentionListBaseViewHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<BaseAdapterViewModel>) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val portrait: PersonCircleImageView = itemView.findViewById(R.id.person_portrait)!!
    private val nameView: TextView = itemView.findViewById(R.id.person_name)!!
    private val fansNumView: TextView = itemView.findViewById(R.id.person_fans_num)!!
    private val roomTypeView: TextView = itemView.findViewById(R.id.room_type)!!
    private val followButton: CheckedTextView = itemView.findViewById(R.id.follow_btn)!!
    private val fragment = getHostFragment()
    /**
     * Detaches the observer registered by the previous bind, if any.
     */
    private var detachUserInfoObserver: (() -> Unit)? = null

    override fun getItemViewId(): Int {
        return FollowUserBean.layoutId
    }

    override fun updateItem(data: BaseAdapterData?, position: Int) {
        bindItem(data as FollowUserBean?, position)
    }

    fun bindItem(bean: FollowUserBean?, position: Int) {
        bean ?: return

        // A recycled holder would otherwise keep an observer for the previous row's uid, and that
        // observer could overwrite this row's name and avatar when its data arrives.
        detachUserInfoObserver?.invoke()
        detachUserInfoObserver = null
        val userInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(bean.attentionData.uid)
        // When the user info is already cached, it is shown straight away and no observer is kept,
        // so detachUserInfoObserver stays null until the next bind.
        if (userInfo.getValue() != null) {
            userInfo.getValue()?.let { showUserInfo(it) }
        } else {
            val observer = Observer<UserInfo> { userInfo -> userInfo?.let { showUserInfo(it) } }
            // Observing with the host fragment ties delivery to its lifecycle, and the stored
            // lambda lets the next bind remove exactly this observer.
            userInfo.observe(fragment, observer)
            detachUserInfoObserver = { userInfo.removeObserver(observer) }
        }

        portrait.setOnClickListener { PersonInfoFragment.show(getHostFragment(), bean.attentionData.uid, true) }
        fansNumView.text = String.format("粉丝数：%d", bean.attentionData.fansNum)
        followButton.visibility = if (bean.attentionData.uid == Transfer.getImpl(ILogin::class.java).myUid) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // relation 2 means the user is already followed
        updateFollowState(bean.attentionData.relationship == 2)
        // The position is captured at bind time, so the click reports the row as it was last
        // bound.
        followButton.setOnClickListener { onHolderClicked(position, bean) }
        // Only a positive roomId shows the room label, and 0 or a negative id hides it; the click
        // listener is set either way.
        roomTypeView.visibility = if (bean.attentionData.roomId > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        roomTypeView.setOnClickListener {
            Transfer.getImpl(IVoiceRoomProvider::class.java).entryRoom(getHostFragment(), bean.attentionData.roomId, false)
        }
    }

    abstract fun getHostFragment(): BaseSupportFragment

    abstract fun getTagName(): String

    private fun showUserInfo(userInfo: UserInfo) {
        Images.with(fragment).loadPortrait(userInfo.portrait).into(portrait)
        nameView.text = userInfo.nickname
    }

    /**
     * A followed user gets an unchecked button with the followed label, and any other relationship
     * value gets a checked button with the follow label.
     */
    private fun updateFollowState(attenting: Boolean) {
        getLogger().info("setFollow: $attenting")
        if (attenting) {
            followButton.isChecked = false
            followButton.text = "已关注"
        } else {
            followButton.isChecked = true
            followButton.text = "关注"
        }
    }

    private fun getLogger(): SLogger {
        return SLoggerFactory.getLogger(getTagName())
    }
}
