/*
 * Binds one friend row of a vertical invite list. It observes the friend's profile LiveData for
 * avatar and nickname, shows a status label picked from the item's count, and draws either an
 * invite button or an already-invited state. The NVNMatchViewModel is fetched once per holder in
 * init from the parent fragment, and the invite click uses it together with NVNMatchFragment and
 * INVNFriendsInviteLogic. Because holders are recycled, bindData must remove the previous profile
 * observer before observing the next uid, and userInfoUnbind carries that cleanup from one bind to
 * the next.
 */
package com.duowan.makefriends.game.nvngame.room.holder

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
import com.duowan.makefriends.game.nvngame.room.data.FriendsInviteDialogData
import com.duowan.makefriends.game.nvngame.room.fragment.NVNMatchFragment
import com.duowan.makefriends.game.nvngame.room.model.NVNMatchViewModel

class FriendInviteVerticalHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) :
    BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {

    companion object {
        val layoutId = R.layout.game_friends_invite_vertical_item
    }

    private val avatarIv by bindView<PersonCircleImageView>(R.id.invite_avatar)
    private val nameTv by bindView<TextView>(R.id.invite_name)
    private val onlineTv by bindView<TextView>(R.id.invite_online)
    private val inviteTv by bindView<TextView>(R.id.invite_invite)
    private val inviteBgIv by bindView<ImageView>(R.id.invite_invite_bg)

    private var viewModel: NVNMatchViewModel? = null

    /**
     * Holds the cleanup for the observer added by the last bindData call; it is null before the
     * first bind that has data.
     */
    private var userInfoUnbind: (() -> Unit)? = null

    init {
        // Resolved against the parent fragment rather than attachedFragment, so invites go to the
        // view model of the enclosing screen; the click uses a safe call, so a null here only
        // skips inviteUids.
        viewModel = ModelProvider.assist(attachedFragment.parentFragment, NVNMatchViewModel::class.java)
    }

    override fun updateItem(data: BaseAdapterData, position: Int) {
        // The cast throws ClassCastException if the adapter gives this holder any other data type.
        bindData(data as FriendsInviteDialogData, position)
    }

    override fun getItemViewId(): Int {
        return layoutId
    }

    fun bindData(data: FriendsInviteDialogData?, position: Int) {
        // A null item returns early and leaves the row showing whatever the previous bind set.
        data ?: return

        // On a recycled row the old observer must go first; otherwise a late update for the
        // previous uid would overwrite this row's avatar and name.
        userInfoUnbind?.invoke()
        userInfoUnbind = null
        val userInfoLiveData = Transfer.getImpl(IPersonal::class.java).getUserInfo(data.uid)
        val userInfoObserver = object : Observer<UserInfo?> {
            override fun onChanged(userInfo: UserInfo?) {
                Images.with(attachedFragment).load(userInfo?.portrait).into(avatarIv)
                nameTv.text = userInfo?.nickname
            }
        }
        // With attachedFragment as owner, LiveData also drops the observer when that fragment's
        // lifecycle is destroyed.
        userInfoLiveData.observe(attachedFragment, userInfoObserver)
        userInfoUnbind = { userInfoLiveData.removeObserver(userInfoObserver) }
        // status: 1 online, 2 in game, 3 offline
        if (data.count == 1) {
            onlineTv.setTextColor(Color.parseColor("#009944"))
            onlineTv.text = "在线"
        } else if (data.count == 2) {
            onlineTv.setTextColor(Color.parseColor("#ff504c"))
            onlineTv.text = "游戏中"
        } else if (data.count == 3) {
            onlineTv.setTextColor(Color.parseColor("#999999"))
            onlineTv.text = "离线"
        }
        if (data.isSelected) {
            showInvited()
        } else{
            inviteTv.setTextColor(Color.parseColor("#313131"))
            // Counts 1 and 2 get the first background and invite label; 3 and any other value get
            // the second background and the other label.
            if(data.count == 1 || data.count == 2) {
                inviteBgIv.setImageResource(R.drawable.game_friend_vertical_invite_bg1)
                inviteTv.text = "邀请"
            }else{
                inviteBgIv.setImageResource(R.drawable.game_friend_vertical_invite_bg2)
                inviteTv.text = "邀上线"
            }
            inviteTv.isClickable = true
            // On click, an NVNMatchFragment parent whose team is empty is first marked non-empty
            // and its match views are refreshed. Then the single uid is sent through the view
            // model, a beat is started for it, and the row switches to the invited state. This
            // click does not set data.isSelected itself.
            inviteTv.setOnClickListener {
                val fragment = attachedFragment.parentFragment
                val matchFragment = if(fragment is NVNMatchFragment) fragment else null
                if(matchFragment != null) {
                    if (matchFragment.isTeamEmpty()) {
                        matchFragment.setTeamEmpty(false)
                        matchFragment.updateMatchViews()
                    }
                }
                val openIds = ArrayList<Long>()
                openIds.add(data.uid)
                viewModel?.inviteUids(openIds)
                Transfer.getImpl(INVNFriendsInviteLogic::class.java).startBeat(data.uid)
                showInvited()
            }
        }
    }

    private fun showInvited() {
        // Resource id 0 clears the image, so the invited state shows no button background.
        inviteBgIv.setImageResource(0)
        inviteTv.setTextColor(Color.parseColor("#999999"))
        inviteTv.text = "已邀请"
        inviteTv.isClickable = false
    }
}
