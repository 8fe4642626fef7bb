/*
 * Adapter row wrapping one mutable RoomRecommendInfo, null until set, and drawn with
 * RecommendItemViewHolder's layout id.
 */
package com.duowan.makefriends.xunhuan.roomlist.data

import com.duowan.makefriends.common.provider.xunhuan.data.RoomRecommendInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.xunhuan.roomlist.holder.RecommendItemViewHolder

class RecommendItemData : BaseAdapterData {
    var roomRecommendInfo: RoomRecommendInfo? = null

    override fun getItemViewId(): Int {
        return RecommendItemViewHolder.layoutId
    }
}
