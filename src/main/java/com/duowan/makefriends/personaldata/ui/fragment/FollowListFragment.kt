/*
 * Follow-list variant of the attention list base: it supplies its tag, the follow title for the
 * user's own list or another user's, the empty text, FollowListViewHolder for rows and a
 * FollowListViewModel.
 */
package com.duowan.makefriends.personaldata.ui.fragment

import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.ui.holder.FollowListViewHolder
import com.duowan.makefriends.personaldata.viewmodel.AttentionListBaseViewModel
import com.duowan.makefriends.personaldata.viewmodel.FollowListViewModel

class FollowListFragment : AttentionListBaseFragment() {

    override fun getTagName(): String = "FollowListFragment"

    override fun getTitleRes(isMine: Boolean) = if (isMine) R.string.pd_follow_list_title else R.string.pd_follow_other_list_title

    override fun getEmptyTextRes() = R.string.pd_follow_list_empty_text

    override fun setBlockClickArg(): Class<out BaseViewHolder<*>> = FollowListViewHolder::class.java

    /**
     * Obtained through ModelProvider with this fragment as owner; the base calls this once in
     * initViews.
     */
    override fun getTargetDelegate(): AttentionListBaseViewModel {
        return ModelProvider.getModel(this, FollowListViewModel::class.java)
    }

    companion object

}
