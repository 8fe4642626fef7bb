/*
 * Wraps each AttentionData as a list item that uses the follow-list row layout, with a helper that
 * converts a whole list.
 */
package com.duowan.makefriends.personaldata.bean

import com.duowan.makefriends.common.provider.relation.api.data.AttentionData
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.personaldata.R

class FollowUserBean(val attentionData: AttentionData) : BaseAdapterData {
    companion object {
        val layoutId = R.layout.pd_item_follow_list

        /**
         * Returns a new mutable list with one bean per entry, in the same order; empty input gives
         * an empty list.
         */
        fun fromAttentionList(attentionData: List<AttentionData>) = mutableListOf<FollowUserBean>().apply {
            attentionData.forEach {
                add(FollowUserBean(it))
            }
        }
    }

    override fun getItemViewId(): Int {
        return layoutId
    }

    fun getRoomAttentionData(): AttentionData {
        return attentionData
    }

}
