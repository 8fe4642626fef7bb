package com.duowan.makefriends.personaldata.ui.holder

import com.duowan.makefriends.framework.adapter.BaseAdapterData

/**
 * One gift of the gift wall: the gift id, its icon, how many were received, and whether any was
 * received at all.
 */
class GiftRecord(val giftId: Long,
                 val iconUrl: String?,
                 val count: Long,
                 val gained: Boolean) : BaseAdapterData {
    override fun getItemViewId(): Int {
        return GiftRecordHolder.layoutRes
    }
}
