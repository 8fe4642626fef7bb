/*
 * Adapter item holding one optional RankItemBean and rendered with the normal rank item layout.
 */
package com.duowan.makefriends.voiceroom.cproom.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.RankItemBean
import com.yy.duowan.voiceroom.R

class CpRoomRankNormalData : BaseAdapterData {
    /**
     * Starts null; callers set it after construction.
     */
    var rankItem: RankItemBean? = null
    override fun getItemViewId(): Int {
        return R.layout.vr_cp_room_rank_normal_item
    }
}
