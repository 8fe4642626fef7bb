/*
 * Binds one room search result row. The portrait loads as a circle with a default placeholder, and
 * the name shows the search keyword highlighted. Taps on the portrait or on the whole row go to
 * triggerOnClick with the tapped view's id.
 */
package com.duowan.makefriends.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.data.RoomSearchAdapterData
import com.duowan.makefriends.home.util.RoomSearchUtils

class RoomSearchHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) :
        BaseViewHolder<BaseAdapterData?>(itemView, baseRecyclerAdapter) {
    private val portraitView: ImageView = itemView.findViewById(R.id.room_portrait_iv)!!
    private val nameView: TextView = itemView.findViewById(R.id.room_search_name_tv)!!

    override fun updateItem(adapterData: BaseAdapterData?, position: Int) {
        // The nullable cast lets null through but throws if this holder is handed another data
        // type.
        bind(adapterData as RoomSearchAdapterData?, position)
    }

    override fun getItemViewId(): Int = layoutId

    fun bind(data: RoomSearchAdapterData?, position: Int) {
        Images.with(attachedFragment)
                .loadPortrait(data?.imageUrl)
                .transformCircle()
                .placeholder(R.drawable.default_portrait)
                .into(portraitView)
        // Falls back to the plain room name when highlightKeyWords returns null.
        nameView.text = RoomSearchUtils.highlightKeyWords(data?.keyWord, data?.roomName) ?: data?.roomName
        // Listeners are replaced on every bind, so a recycled holder reports its current data and
        // position. it.id tells portrait taps apart from row taps.
        portraitView.setOnClickListener {
            triggerOnClick(it.id, data, position)
        }
        itemView.setOnClickListener {
            triggerOnClick(it.id, data, position)
        }
    }

    companion object {
        val layoutId =  R.layout.home_room_search_item
    }
}
