/*
 * Binds a NotificationItemData into a row with a title and a toggle. Every change of the toggle is
 * forwarded to the item's dispatchItemClick along with the new checked state. updateItem casts the
 * generic data, so only NotificationItemData may reach this holder.
 */
package com.duowan.makefriends.settings.holder

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.settings.R
import com.duowan.makefriends.settings.data.NotificationItemData

class NotificationItemHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {


    private val labelName by bindView<TextView>(R.id.label_name)

    private val button by bindView<ToggleButton>(R.id.checked)

    override fun updateItem(data: BaseAdapterData, position: Int) {
        this.bindData(data as NotificationItemData, position)
    }

    override fun getItemViewId(): Int {
        return NotificationItemHolder.layoutId
    }

    fun bindData(itemData: NotificationItemData, position: Int) {
        labelName.text = itemData.title
        // The listener is attached before isChecked is assigned below. If that assignment changes
        // the toggle's current state, which a recycled row may carry over, dispatchItemClick fires
        // too.
        button.setOnCheckedChangeListener { _, isChecked ->
            itemData.dispatchItemClick(itemView.context,isChecked)
        }
        button.isChecked = itemData.enabled
    }

    companion object {

        /**
         * Used by getItemViewId so the holder and its data agree on the same layout.
         */
        val layoutId: Int
            get() = LAYOUT_ID

        private val LAYOUT_ID = R.layout.settings_notification_item
    }
}
