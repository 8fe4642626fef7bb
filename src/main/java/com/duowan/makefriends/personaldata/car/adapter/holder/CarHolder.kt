/*
 * Binds one car grid cell, loading the car image into the icon and setting the name text. The
 * adapter builds it from the layout id kept in the companion. CarItemHolderData returns the same
 * id, which lets the adapter match data to this holder.
 */
package com.duowan.makefriends.personaldata.car.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.personaldata.R

class CarHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {


    private var icon: ImageView? = null
    private var nameText: TextView? = null

    init {
        icon = item.findViewById(R.id.car_item_icon)
        nameText = item.findViewById(R.id.car_item_name)
    }

    override fun updateItem(data: BaseAdapterData, position: Int) {
        // The cast relies on the adapter giving this holder only CarItemHolderData entries.
        bind(data as CarItemHolderData?, position)
    }

    override fun getItemViewId(): Int {
        return layoutId
    }

    fun bind(data: CarItemHolderData?, position: Int) {
        if (data == null) return

        icon?.let {
            // Image loading is tied to the fragment the holder is attached to.
            Images.with(getAttachedFragment())
                    .load(data.carUrl)
                    .into(it)
        }
        nameText?.setText(data.carName)
        // The listener is replaced on each bind, so a recycled cell reports the position and data
        // of its latest bind.
        itemView.setOnClickListener { onHolderClicked(position, data) }
    }

    companion object {
        private val layoutId = R.layout.pd_car_item

        fun getLayoutId() = layoutId
    }

}
