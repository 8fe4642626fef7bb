/*
 * Adapter row for one room label's text and color.
 */
package com.duowan.makefriends.xunhuan.roomlist.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.xunhuan.data.RoomTag
import com.duowan.makefriends.xunhuan.roomlist.holder.RoomTagHolder

class RoomTagData(val text: String, val color: Int) : BaseAdapterData {
    override fun getItemViewId(): Int {
        return RoomTagHolder.layoutId
    }

    /**
     * Built on first access, then reused; text and color are vals, so it never goes stale.
     */
    val roomTag: RoomTag by lazy {
        RoomTag(text, color)
    }
}
