/*
 * Shows a dialog-like list of friends who can be invited, with its data supplied by the parent
 * fragment's NVNMatchViewModel. newInstance creates the fragment and shows it in the root of the
 * given parent. initViews then binds the views and makes the close button pop the fragment. It
 * also subscribes to getDialogFriends and switches between the list and the empty view each time a
 * value arrives.
 */
package com.duowan.makefriends.game.nvngame.room.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.ui.widget.EmptyView
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.nvngame.room.holder.FriendInviteVerticalHolder
import com.duowan.makefriends.game.nvngame.room.model.NVNMatchViewModel

class InviteFriendDialogFragment : DialogLikeSupportFragment() {

    /**
     * Each view field stays null until initViews runs, and also if the layout lacks that id, so
     * every use goes through ?.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private var viewModel: NVNMatchViewModel? = null
    private var emptyView: EmptyView? = null
    private var closeButton: ImageView? = null

    /**
     * Returns null until initViews has created the adapter.
     */
    fun getAdapter() = adapter

    override fun getLayoutId(): Int = R.layout.game_friend_invite_dialog

    override fun initViews(root: View?) {
        super.initViews(root)
        recyclerView = root?.findViewById(R.id.invite_list)
        emptyView = root?.findViewById(R.id.invite_list_empty)
        closeButton = root?.findViewById(R.id.invite_close)
        closeButton?.setOnClickListener {
            popSelf()
        }
        // Looked up for parentFragment rather than for this fragment, so this dialog reads its
        // friend list from the parent's model.
        viewModel = ModelProvider.getModel(parentFragment, NVNMatchViewModel::class.java)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = BaseRecyclerAdapter(this)
        adapter?.registerHolder(FriendInviteVerticalHolder::class.java, FriendInviteVerticalHolder.layoutId)
        recyclerView?.adapter = adapter
        // A null or empty value shows only the empty view and leaves the adapter's old rows in
        // place. For example, a list of 3 friends hides the empty view and gives the adapter a
        // 3-item copy made with toList.
        viewModel?.getDialogFriends(this)?.observe(this, Observer {
            if (it != null && !it.isEmpty()) {
                emptyView?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
                adapter?.setData(it.toList())
            } else {
                emptyView?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
            }
        })
    }

    companion object {
        private const val TAG = "InviteFriendDialogFragment"
        @JvmStatic
        fun newInstance(parent: IFragmentSupport): InviteFriendDialogFragment {
            // showInRoot runs inside apply, after empty arguments are set, so callers receive a
            // fragment that is already shown and need not show it again.
            return InviteFriendDialogFragment().apply {
                arguments = Bundle()
                showInRoot(parent)
            }
        }
    }
}
