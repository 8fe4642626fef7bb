/*
 * Holds one row of the single-game result ranking list for an adapter; every row uses the layout
 * id from SingleResultRankHolder.
 */
package com.duowan.makefriends.game.singlegame.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.game.singlegame.holder.SingleResultRankHolder

class SingleResultRankData : BaseAdapterData {
    var rank: Int = 0
    var userId: Long = 0
    var nickname: String? = null
    var avatarUrl: String? = null
    var isSelf = false

    override fun getItemViewId(): Int {
        return SingleResultRankHolder.layoutId
    }

}
