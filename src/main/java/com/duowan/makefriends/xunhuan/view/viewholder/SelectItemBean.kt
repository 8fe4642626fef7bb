/*
 * Holds the state of one row in the selection list: seat position, user ID, owner and manager
 * flags, PK mode, seat role, selection, and whether taps are accepted. The setters for position,
 * owner, manager, selected, pkMode and seatRole set the private dirty flag only when the new value
 * differs. userId, pendingFlag and enabled have plain setters and never touch dirty. The bean and
 * RoomSelectViewHolder report the same layout constant as their view ID.
 */
package com.duowan.makefriends.xunhuan.view.viewholder

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.xunhuan.R

/**
 * 礼物接收人选择列表的数据项
 */
class SelectItemBean : BaseAdapterData {

    /**
     * 座位序号
     */
     var position = 0
        set(value) {
            // Setting position 3 to 3 leaves dirty unchanged, and setting 3 to 4 sets it.
            if (value != field) {
                dirty = true
                field = value
            } else {
                field = value
            }
        }

    /**
     * 用户id
     */
     var userId = 0L

    /**
     * 是否是房主
     */
    var owner = false
        set(value) {
            if (value != field) {
                dirty = true
                field = value
            } else {
                field = value
            }
        }


    /**
     * 是否是管理员
     */
    var manager = false
        set(value) {
            if (value != field) {
                dirty = true
                field = value
            } else {
                field = value
            }
        }

    /**
     * 是否已经被选中
     */
    var selected = false
        set(value) {
            if (value != field) {
                dirty = true
                field = value
            } else {
                field = value
            }
        }

    /**
     * 是否处于PK模式
     */
    var pkMode = false
        set(value) {
            if (value != field) {
                dirty = true
                field = value
            } else {
                field = value
            }
        }

    /**
     *  角色类型：红队/蓝队/房主/主持/无属性
     */
     var seatRole : SeatRole? = null
        set(value) {
            // The comparison treats null as a value, so null to RED marks dirty and null to null
            // does not.
            if (field!= value) {
                dirty = true
                field = value
            } else {
                field = value
            }
        }


    override fun getItemViewId(): Int {
        return LAYOUT_ID
    }

    /**
     * 属性是否有变化
     */
     private var dirty = false

     var pendingFlag = false

    /**
     * 是否可以点击选中
     */
     var enabled = true


    /**
     * LAYOUT_ID is exposed through getItemLayoutId so the view holder can return the same ID
     * without its own constant.
     */
    companion object {
        private val LAYOUT_ID = R.layout.xh_room_gift_receiver_select_icon

        fun getItemLayoutId() = LAYOUT_ID
    }

}
