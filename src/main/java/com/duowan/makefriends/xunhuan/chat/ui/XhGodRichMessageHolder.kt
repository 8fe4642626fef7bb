/*
 * Renders a god-rich chat message row, showing only the message text in a single view. The adapter
 * dispatches to `bindData` through `updateItem` and gets the layout from the companion.
 */
package com.duowan.makefriends.xunhuan.chat.ui

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.chat.data.XhGodRichMessageData

class XhGodRichMessageHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val contentView = itemView.findViewById<TextView>(R.id.god_rich_msg_content)
    /**
     * The cast throws if any other data type reaches this holder.
     */
    override fun updateItem(data: BaseAdapterData, i: Int) {
        bindData(data as XhGodRichMessageData, i)
    }

    companion object {
        private val itemLayoutId = R.layout.xh_room_chatmsg_god_rich_item

        public fun getItemLayoutId(): Int {
            return itemLayoutId
        }
    }

    override fun getItemViewId(): Int {
        return itemLayoutId
    }

    /**
     * A null message clears the text, so a recycled row shows nothing from before.
     */
    fun bindData(data: XhGodRichMessageData?, i: Int) {
        contentView!!.text = data?.msg
    }
}
