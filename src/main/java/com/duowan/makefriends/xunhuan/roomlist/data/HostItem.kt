/*
 * Adapter row for one recommended host, drawn with HostItemViewHolder's layout; both fields are
 * mutable and filled in after construction.
 */
package com.duowan.makefriends.xunhuan.roomlist.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.xunhuan.data.RecommendCompereInfo
import com.duowan.makefriends.xunhuan.roomlist.holder.HostItemViewHolder

class HostItem : BaseAdapterData {
    var compereInfo: RecommendCompereInfo? = null
    var position: Int = -1

    override fun getItemViewId(): Int {
        return HostItemViewHolder.layoutId
    }
}
