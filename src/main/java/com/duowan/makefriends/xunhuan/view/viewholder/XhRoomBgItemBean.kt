/*
 * Carries one room-background choice: fixed theme IDs, names and image URLs, plus a mutable
 * isUsing flag. It reports the same layout ID that XhRoomBgViewHolder returns.
 */
package com.duowan.makefriends.xunhuan.view.viewholder

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.xunhuan.R

class XhRoomBgItemBean(
    val themeId: Int,
    val themeType: Int,
    val templateType: Int,
    var isUsing: Boolean,
    val bgIcon: String,
    val bgName: String,
    val lableUrl: String,
    val lableName: String,
    val bgUrl: String
): BaseAdapterData {

    override fun getItemViewId(): Int {
        return LAYOUT_ID
    }

    companion object {

        private val LAYOUT_ID = R.layout.xh_room_bg_choice_item

        fun getBgItemLayoutId() = LAYOUT_ID
    }
}
