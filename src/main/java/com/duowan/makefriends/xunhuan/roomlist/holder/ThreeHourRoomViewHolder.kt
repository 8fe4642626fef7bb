/*
 * Shows a three-hour room row as an AutoScrollViewPager whose pages come from a
 * ThreeHourItemAdapter. The adapter is built once per holder, and init attaches it to the pager.
 * After that, updateItem hands each row's data to bindItem, which refreshes the same adapter.
 * bindItem sends the background URL and the room list with its PK info to the adapter, then starts
 * or stops auto-scroll based on the page count.
 */
package com.duowan.makefriends.xunhuan.roomlist.holder

import android.view.View
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.data.RoomItemConstant
import com.duowan.makefriends.xunhuan.roomlist.adapter.ThreeHourItemAdapter
import com.duowan.makefriends.xunhuan.roomlist.autoviewpager.AutoScrollViewPager
import com.duowan.makefriends.xunhuan.roomlist.data.ThreeHourRoomItem

class ThreeHourRoomViewHolder(itemView : View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) :
        BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    /**
     * Nullable because findViewById can return null if the layout lacks this id; every later use
     * goes through ?., so a missing pager silently skips binding and scrolling.
     */
    private val viewPager : AutoScrollViewPager? = itemView.findViewById(R.id.three_hour_viewpager)
    /**
     * Uses attachedFragment as it stands when the holder is constructed, and is reused for every
     * later bind.
     */
    private val adapter = ThreeHourItemAdapter(attachedFragment)

    init {
        viewPager?.adapter = adapter
    }

    override fun updateItem(data: BaseAdapterData, pos: Int) {
        // The unchecked `as` throws ClassCastException for any other BaseAdapterData, so this
        // holder must only be given ThreeHourRoomItem rows.
        bindItem(data as ThreeHourRoomItem, pos)
    }

    override fun getItemViewId(): Int {
        return RoomItemConstant.XhRoomImItemViewId.threeHourRoomLayout
    }

    fun bindItem(item : ThreeHourRoomItem?, pos : Int) {
        // Returns before touching the adapter, leaving the previous pages on screen, when the
        // item, the fragment or its context is missing, or when isDetached returns true.
        if (item == null || attachedFragment == null || attachedFragment!!.isDetached || attachedFragment!!.context == null) {
            return
        }
        val tempData = item.threeHour

        adapter.setBgImageUrl(tempData.url)
        adapter.updateRooms(tempData.list, tempData.pkRunningInfoMap)
        // only auto-scroll when there is more than one page
        if (tempData.list.size > 1) {
            viewPager?.startAutoScroll()
        } else {
            viewPager?.stopAutoScroll()
        }
    }

}
