/*
 * Binds one row of the bottom friends-invite list, which holds two kinds of item. A row with uid 0
 * shows a title and a local drawable, and a friend row observes the friend's profile LiveData and
 * shows invite and gaming state. The LiveData and observer from the last bind are kept in fields,
 * so the next bind on a recycled holder can detach them first. Tapping the invite text sends an
 * invite through the parent NVNMatchFragment's view model and starts a beat, while tapping
 * elsewhere on the row goes to onHolderClicked.
 */
package com.duowan.makefriends.game.nvngame.room.holder

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.nvngame.room.api.INVNFriendsInviteLogic
import com.duowan.makefriends.game.nvngame.room.data.FriendsInviteBottomData
import com.duowan.makefriends.game.nvngame.room.fragment.NVNMatchFragment
import com.duowan.makefriends.game.nvngame.room.model.NVNMatchViewModel

class FriendsInviteHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) :
    BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {

    companion object {
        val layoutId = R.layout.game_friends_invite_item
    }

    private val avatarIv by bindView<PersonCircleImageView>(R.id.friend_avatar)
    private val nameTv by bindView<TextView>(R.id.friend_name)
    private val inviteTv by bindView<TextView>(R.id.friend_invite_tv)
    private val inviteBgIv by bindView<ImageView>(R.id.friend_invite_bg)
    private val gameIv by bindView<ImageView>(R.id.friend_game)

    /**
     * Stored together with userInfoObserver so bindData can remove exactly the observer it added;
     * both stay null after a uid-0 bind.
     */
    private var userInfoLiveData: LiveData<UserInfo>? = null
    private var userInfoObserver: Observer<UserInfo?>? = null

    override fun updateItem(data: BaseAdapterData, position: Int) {
        bindData(data as FriendsInviteBottomData, position)
    }

    override fun getItemViewId(): Int {
        return layoutId
    }

    fun bindData(data: FriendsInviteBottomData?, position: Int) {
        data ?: return
        // Detaching first stops a late update for the previous uid from writing into this recycled
        // row.
        userInfoObserver?.let { userInfoLiveData?.removeObserver(it) }
        userInfoLiveData = null
        userInfoObserver = null
        // Here uid 0 marks a row that is not a friend. Its count is used as a drawable resource id
        // rather than a status, and its title supplies the name. The friend branch makes the views
        // hidden here visible again: gameIv directly, and inviteTv and inviteBgIv inside
        // showInvited or showInviteButton.
        if (data.uid == 0L) {
            inviteBgIv.visibility = View.GONE
            inviteTv.visibility = View.GONE
            nameTv.text = data.title
            avatarIv.setImageResource(data.count)
            gameIv.visibility = View.GONE
        } else {
            val liveData = Transfer.getImpl(IPersonal::class.java).getUserInfo(data.uid)
            val observer = object : Observer<UserInfo?> {
                    override fun onChanged(userInfo: UserInfo?) {
                        Images.with(attachedFragment).load(userInfo?.portrait).into(avatarIv)
                        nameTv.text = userInfo?.nickname
                    }
                }
            userInfoLiveData = liveData
            userInfoObserver = observer
            // With attachedFragment as lifecycle owner, the subscription is also dropped when that
            // fragment is destroyed, on top of the manual removal above.
            liveData.observe(attachedFragment, observer)
            if (data.isInvited) {
                showInvited()
            } else {
                showInviteButton(data.uid)
            }
            gameIv.visibility = View.VISIBLE
            // isGaming only picks the icon; it does not change whether the invite button is
            // offered.
            if (data.isGaming) {
                gameIv.setImageResource(R.drawable.game_nvn_friend_gaming)
            } else {
                gameIv.setImageResource(R.drawable.game_nvn_friend_online)
            }
        }
        // The listener is set on every bind, including uid-0 rows, and captures this bind's
        // position and data. Taps on the invite text go to that view's own listener instead.
        itemView.setOnClickListener {
            onHolderClicked(position, data)
        }
    }

    private fun showInvited() {
        inviteTv.setTextColor(Color.parseColor("#535353"))
        inviteTv.text = "已邀请"
        inviteTv.isClickable = false
        inviteTv.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the background's layout space.
        inviteBgIv.visibility = View.INVISIBLE
    }

    private fun showInviteButton(uid: Long) {
        inviteTv.setTextColor(Color.parseColor("#ffd201"))
        inviteTv.text = "邀请"
        inviteTv.visibility = View.VISIBLE
        inviteTv.isClickable = true
        inviteTv.setOnClickListener {
            val fragment = attachedFragment.parentFragment
            val matchFragment = if(fragment is NVNMatchFragment) fragment else null
            if(matchFragment != null) {
                // The team flag is cleared and the views refreshed only when the team was empty,
                // and before the invite goes out.
                if (matchFragment.isTeamEmpty()) {
                    matchFragment.setTeamEmpty(false)
                    matchFragment.updateMatchViews()
                }
            }
            val openIds = ArrayList<Long>()
            openIds.add(uid)
            (attachedFragment.parentFragment as? NVNMatchFragment)?.let {
                ModelProvider.assist(it, NVNMatchViewModel::class.java)
            }?.inviteUids(openIds)
            Transfer.getImpl(INVNFriendsInviteLogic::class.java).startBeat(uid)
            showInvited()
        }
        inviteBgIv.visibility = View.VISIBLE
    }
}
