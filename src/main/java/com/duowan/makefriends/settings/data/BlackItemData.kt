/*
 * Holds one row for the black item list: the long-press action plus display fields that
 * BlackItemHolder binds, tied to that holder through a shared layout id.
 */
package com.duowan.makefriends.settings.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.settings.callback.BlackItemLongClickAction
import com.duowan.makefriends.settings.holder.BlackItemHolder

class BlackItemData(clickAction: BlackItemLongClickAction) : BaseAdapterData {
    val clickAction: BlackItemLongClickAction? = clickAction
    /**
     * Stays 0 until the caller fills it in.
     */
    var uid: Long = 0
    var portraitUrl: String? = null
    var nickName: String? = null
    var timeText: String? = null

    override fun getItemViewId(): Int {
        return BlackItemHolder.layoutId
    }
}
