/*
 * Shows a horizontally scrolling strip of recommended music rooms as a single row of the outer
 * room list. The constructor sets up the inner list once per holder, with a horizontal layout and
 * an adapter whose rows are RecommendItemViewHolder. Each bind only replaces the adapter data with
 * the item's recommendInfos, leaving the views in place.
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
import com.duowan.makefriends.xunhuan.roomlist.data.MusicRecommendRoomItem

class MusicRecommendRoomViewHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private var recyclerView: RecyclerView? = null
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null

    init {
        recyclerView = itemView.findViewById(R.id.top_hot_Page)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The inner adapter reuses this holder's attached fragment for its own rows.
        adapter = BaseRecyclerAdapter(attachedFragment)
        adapter?.registerHolder(RecommendItemViewHolder::class.java, RecommendItemViewHolder.layoutId)
        recyclerView?.adapter = adapter
    }

    override fun updateItem(data: BaseAdapterData, i: Int) {
        bindItem(data as MusicRecommendRoomItem?, i)
    }

    override fun getItemViewId(): Int {
        return RoomItemConstant.XhRoomImItemViewId.musicHotRoomsLayout
    }

    fun bindItem(item: MusicRecommendRoomItem?, i: Int) {
        if (item == null) return

        val items = item.recommendInfos
        // When recommendInfos is null the adapter keeps its previous data, so a recycled row shows
        // the rooms it was last given.
        if (items != null) {
            adapter?.setData(items)
        }

    }

}
