/*
 * Renders one room label chip. It sets the text and text colour and draws a rounded, stroked
 * background from the style in the data's roomTag. NormalRoomViewHolder's label strip registers
 * this holder with layoutId.
 */
package com.duowan.makefriends.xunhuan.roomlist.holder

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.roomlist.data.RoomTagData

class RoomTagHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {

    private val label by bindView<TextView>(R.id.tag_txt)

    override fun getItemViewId(): Int = layoutId

    override fun updateItem(data: BaseAdapterData, position: Int) {
        bind(data = data as RoomTagData?, position = position)
    }

    fun bind(data: RoomTagData?, position: Int) {
        data ?: return
        label.text = data.text
        // A fresh GradientDrawable on each bind keeps chips from sharing a mutable background.
        // toInt truncates the stroke width to whole pixels, e.g. 1.5 becomes 1.
        val drawable = GradientDrawable()
        drawable.setColor(data.roomTag.backgroundColor)
        drawable.cornerRadius = data.roomTag.cornerRadius
        drawable.setStroke(data.roomTag.strokeWidth.toInt(), data.roomTag.strokeColor)
        label.setBackgroundDrawable(drawable)

        label.setTextColor(data.roomTag.labelColor)
    }

    companion object {
        val layoutId: Int
            get() = R.layout.xh_room_item_tag
    }
}
