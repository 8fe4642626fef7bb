/*
 * Fan-list variant of the attention list base, with the same hooks as the follow list but fan-list
 * strings, FunListViewHolder rows and a FunListViewModel. Its companion builds instances that
 * carry the target uid and starts them in a fragment host.
 */
package com.duowan.makefriends.personaldata.ui.fragment

import android.os.Bundle
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.ui.holder.FunListViewHolder
import com.duowan.makefriends.personaldata.viewmodel.AttentionListBaseViewModel
import com.duowan.makefriends.personaldata.viewmodel.FunListViewModel

class FunListFragment : AttentionListBaseFragment() {



    override fun getTagName(): String = "FunListFragment"

    override fun getTitleRes(isMine: Boolean) = if (isMine) R.string.pd_fun_list_title else R.string.pd_fun_other_list_title

    override fun getEmptyTextRes() = R.string.pd_fun_list_empty_text

    override fun setBlockClickArg(): Class<out BaseViewHolder<*>> = FunListViewHolder::class.java

    override fun getTargetDelegate(): AttentionListBaseViewModel = ModelProvider.getModel(this, FunListViewModel::class.java)

    companion object {

        // Stores the target under the "uid" key that the base initViews reads; without it the base
        // falls back to 0.
        @JvmStatic
        fun newInstance(target : Long) : FunListFragment {
            val fragment = FunListFragment()
            fragment.arguments = Bundle().apply {
                putLong("uid", target)
            }
            return fragment
        }

        // Builds the fragment with newInstance and pushes it through the host's start.
        @JvmStatic
        fun startIn(context : IFragmentSupport, target : Long) {
            context.start(newInstance(target))
        }
    }




}
