/*
 * Shows a small CP room rank list in the room. A tap on the list, or a rank click reported by the
 * list view, opens the full rank user list through ICpRoomRankList. The data comes from
 * CpRankViewModel: initBeforeView requests it, and an observer hands each list to the view.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.fragment

import android.arch.lifecycle.Observer
import android.view.View
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomRankList
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CpRankViewModel
import com.duowan.makefriends.voiceroom.cproom.ui.widget.CpRoomRankListView
import com.yy.duowan.voiceroom.R

class CpCornerRankFragment : BaseComponent() {

    companion object {
        fun newInstance():CpCornerRankFragment{
            return CpCornerRankFragment()
        }
    }

    private var viewModel: CpRankViewModel? = null
    private var rankListView: CpRoomRankListView? = null
    override fun getLayoutId(): Int {
        return R.layout.vr_fragment_cp_room_corner_rank
    }

    override fun initViews(v: View?) {
        if (v == null) return
        viewModel = ModelProvider.getModel(this, CpRankViewModel::class.java)
        rankListView = v.findViewById(R.id.rank_info)
        // The list view gets this fragment, and both click paths lead to the same openRankUserList
        // call.
        rankListView?.setFragment(this)
        rankListView?.setOnClickListener {
            Transfer.getImpl(ICpRoomRankList::class.java).openRankUserList()
        }
        rankListView?.setRankClickListener {
            Transfer.getImpl(ICpRoomRankList::class.java).openRankUserList()
        }
    }

    /**
     * Requests the list, then observes cornerRankListListener. A null list is ignored.
     */
    override fun initBeforeView() {
        viewModel?.getRankList()
        viewModel?.cornerRankListListener?.observe(this, Observer { rankList ->
            rankList?.apply {
                rankListView?.setRankList(this)
            }
        })
    }

    override fun isDarkFont(): Boolean {
        return false
    }
}
