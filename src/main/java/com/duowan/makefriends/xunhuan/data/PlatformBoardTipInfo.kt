/*
 * An adapter row for the board tip layout, holding a board type and a reassignable preiodType.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.xunhuan.R

data class PlatformBoardTipInfo(
    val boardType: Int,
    var preiodType: Int
) : BaseAdapterData {

    override fun getItemViewId(): Int {
        return R.layout.xh_layout_platform_tip_item
    }

}
