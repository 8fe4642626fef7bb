/*
 * Binds a PersonRoomItem into a room item view for a DiffAdapter list and forwards taps to the
 * holder's click callback. The layout id is shared through the companion, so the adapter and the
 * holder use the same layout.
 */
package com.duowan.makefriends.personaldata.ui.adapter

import android.view.View
import com.duowan.makefriends.framework.adapter.diffadapter.BaseDiffViewHolder
import com.duowan.makefriends.framework.adapter.diffadapter.BaseMutableData
import com.duowan.makefriends.framework.adapter.diffadapter.DiffAdapter
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.bean.PersonRoomItem
import com.duowan.makefriends.personaldata.ui.view.PersonRoomItemView

class PersonRoomHolder : BaseDiffViewHolder<BaseMutableData<*>> {

    private val itemViewRoot: View

    constructor(itemViewRoot: View, recyclerAdapter: DiffAdapter) : super(itemViewRoot, recyclerAdapter) {
        this.itemViewRoot = itemViewRoot
    }

    override fun updateItem(data: BaseMutableData<*>, position: Int) {
        // A null data value passes through the cast as null, and bind then clears the click
        // listener.
        bind(data as PersonRoomItem?, position)
    }

    override fun getItemViewId(): Int {
        return layoutId
    }

    /**
     * Binds only when the root view is a PersonRoomItemView and the item is present. Otherwise it
     * removes the click listener, so a recycled view does not keep firing for its previous item.
     */
    fun bind(item: PersonRoomItem?, position: Int) {
        if (itemViewRoot is PersonRoomItemView && item != null) {
            itemViewRoot.roomData = item
            itemViewRoot.setOnClickListener {
                // The position and item are captured at bind time, so the click reports the values
                // from the last bind.
                onHolderClicked(position, item)
            }
        } else {
            itemViewRoot.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * Same id that getItemViewId returns.
         */
        val layoutId: Int
            get() = R.layout.pd_person_room_item
    }
}
