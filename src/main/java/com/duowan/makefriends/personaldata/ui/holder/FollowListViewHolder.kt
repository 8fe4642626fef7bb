/*
 * A concrete attention-list row for the follow list: it finds FollowListFragment from the item's
 * context to act as the host fragment, which the base class uses for observers, image loads and
 * navigation, and it logs under its own tag.
 */
package com.duowan.makefriends.personaldata.ui.holder

import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.personaldata.ui.fragment.FollowListFragment

class FollowListViewHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<BaseAdapterViewModel>) : AttentionListBaseViewHolder(itemView, baseRecyclerAdapter) {
    override fun getHostFragment(): BaseSupportFragment {
       return SupportFragmentFinder.findFragment(context, FollowListFragment::class.java)
    }

    override fun getTagName(): String {
        return "FollowListViewHolder"
    }
}
