/*
 * Binds the header row of a couple-room popularity ranking. It fills three CpRoomRankTopView slots
 * from the first three entries of a CpRoomRankTopData item, with ranks 1, 2 and 3.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.adapter.popularityrank

import android.view.View
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.voiceroom.cproom.data.CpRoomRankTopData
import com.duowan.makefriends.voiceroom.cproom.ui.widget.CpRoomRankTopView
import com.yy.duowan.voiceroom.R

class CpRoomRankTopHolder (item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) :
    BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {


    private val mFirstView: CpRoomRankTopView by bindView(R.id.vr_cp_room_rank_top1)
    private val mSecondView: CpRoomRankTopView by bindView(R.id.vr_cp_room_rank_top2)
    private val mThirdView: CpRoomRankTopView by bindView(R.id.vr_cp_room_rank_top3)

    override fun updateItem(data: BaseAdapterData?, position: Int) {
        bindData(data as CpRoomRankTopData?, position)
    }

    override fun getItemViewId(): Int {
        return R.layout.vr_cp_room_rank_top_item
    }

    fun bindData(data: CpRoomRankTopData?, position: Int) {
        if (data == null) {
            return
        }
        val list = data.rankItems
        // On every bind, each slot gets the attached fragment before it gets its data.
        mFirstView.setFragment(attachedFragment)
        mSecondView.setFragment(attachedFragment)
        mThirdView.setFragment(attachedFragment)
        // A null list passes null to all three slots. A non-null list needs at least three
        // entries, or get throws IndexOutOfBoundsException.
        mFirstView.setData(list?.get(0), 1)
        mSecondView.setData(list?.get(1), 2)
        mThirdView.setData(list?.get(2), 3)

    }
}
