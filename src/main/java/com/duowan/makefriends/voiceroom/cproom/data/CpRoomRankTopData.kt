/*
 * Adapter item holding an optional list of RankItemBean and shown with the top rank item layout.
 */
package com.duowan.makefriends.voiceroom.cproom.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.RankItemBean
import com.yy.duowan.voiceroom.R

class CpRoomRankTopData : BaseAdapterData {
    /**
     * Starts null; callers set it after construction.
     */
    var rankItems: List<RankItemBean>? = null
    override fun getItemViewId(): Int {
        return R.layout.vr_cp_room_rank_top_item
    }
}
