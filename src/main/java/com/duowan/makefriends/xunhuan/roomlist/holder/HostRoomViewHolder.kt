/*
 * Shows a horizontally scrolling strip of recommended hosts as a single row of the outer room
 * list. The constructor builds the inner list once per holder, with a horizontal layout,
 * HostItemDecoration spacing and an adapter whose rows are HostItemViewHolder. Rebinding only
 * swaps that adapter's data, so the inner views and decoration are reused across binds.
 */
package com.duowan.makefriends.xunhuan.roomlist.holder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.data.RoomItemConstant
import com.duowan.makefriends.xunhuan.roomlist.HostItemDecoration
import com.duowan.makefriends.xunhuan.roomlist.data.HostRoomItem

class HostRoomViewHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {
    private var recyclerView: RecyclerView? = null
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null

    init {
        recyclerView = item.findViewById(R.id.recycle_view)
        recyclerView?.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        recyclerView?.addItemDecoration(HostItemDecoration())
        // The inner adapter shares this holder's attached fragment, which each HostItemViewHolder
        // uses as its lifecycle owner and for navigation.
        adapter = BaseRecyclerAdapter(attachedFragment)
        adapter?.registerHolder(HostItemViewHolder::class.java, HostItemViewHolder.layoutId)
        recyclerView?.setAdapter(adapter)
    }

    override fun updateItem(data: BaseAdapterData, i: Int) {
        bindItem(data as HostRoomItem?, i)
    }

    override fun getItemViewId(): Int {
        return RoomItemConstant.XhRoomImItemViewId.hotTabRecommendCompereLayout
    }

    fun bindItem(item: HostRoomItem?, i: Int) {
        if (item == null) return

        val items = item.hostRoomItems
        // A null host list leaves the adapter's previous data in place, so a recycled row keeps
        // showing the last hosts it had.
        if (items != null) {
            adapter?.setData(items)
        }
    }

}
