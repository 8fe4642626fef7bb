/*
 * Wraps a RevengeEntity as a list-adapter item, taking its uid and steal records at construction,
 * and adds UI-only flags for friend status, expansion and selection; every instance reports the
 * same layout id from the companion.
 */
package com.duowan.makefriends.redpackets.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.redpackets.R

/**
 * 复仇页面数据,包含记录
 *
 */
class RevengeBean(revengeData: RevengeEntity) : BaseAdapterData {

    override fun getItemViewId(): Int = layoutId

    private val revengeData: RevengeEntity

    val uid: Long

    val stealRecords:  ArrayList<RevengeEntity.StealRecord>

    var checked: Boolean = false //在周围好友列表是否选中，默认没有选中state

    /*是否是好友*/
    var isFriend = false
    /*是否展开了*/
    var isExpanded = false

    init {
        this.revengeData = revengeData
        uid = this.revengeData.uid
        // This is the entity's own list object, so records appended to the entity later also show
        // up here.
        stealRecords = this.revengeData.stealRecords
    }

    companion object {
        val layoutId = R.layout.rp_item_revenge_list
    }

}
