/*
 * Shows the rooms of one room tab in a pull-to-refresh list. The tab id and name come in through
 * the fragment arguments. initViews then passes the id to the view model, registers holders for
 * that kind of tab, starts a refresh and subscribes to the view model's LiveData. Pull-to-refresh
 * and first load replace the whole list through roomInfoLiveData, and load-more appends items
 * through addRoomInfoLiveData. Each observer ends the matching refresh or load-more animation.
 */
package com.duowan.makefriends.xunhuan.roomlist

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.MfRefreshFooter
import com.duowan.makefriends.framework.ui.widget.MfRefreshHeader
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IRoomListInfo
import com.duowan.makefriends.xunhuan.data.RoomItemConstant
import com.duowan.makefriends.xunhuan.roomlist.data.BaseRoomItemData
import com.duowan.makefriends.xunhuan.roomlist.data.NormalRoomItem
import com.duowan.makefriends.xunhuan.roomlist.holder.HostRoomViewHolder
import com.duowan.makefriends.xunhuan.roomlist.holder.MusicRecommendRoomViewHolder
import com.duowan.makefriends.xunhuan.roomlist.holder.NormalRoomViewHolder
import com.duowan.makefriends.xunhuan.roomlist.holder.ThreeHourRoomViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RoomListFragment : BaseSupportFragment() {
    companion object {
        val roomTabIdKey = "room_tab_id"
        val roomTabNameKey = "room_tab_name"

        /**
         * The keys used here are the same ones initViews reads back. A fragment built without this
         * factory has no arguments, so its roomTabId stays 0.
         */
        fun newInstance(roomTabInfo: RoomTabInfo): RoomListFragment {
            val fragment = RoomListFragment()
            val args = Bundle()
            args.putInt(roomTabIdKey,roomTabInfo.roomTabId)
            args.putString(roomTabNameKey,roomTabInfo.roomTabName)
            fragment.setArguments(args)
            return fragment
        }
    }

    private val viewModel: RoomListViewModel by lazy { ModelProvider.getModel(this, RoomListViewModel::class.java) }
    private val iRoomListInfo: IRoomListInfo by lazy {
        Transfer.getImpl(IRoomListInfo::class.java)
    }

    private var roomList: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>?=null
    private var emptyView:View ? =null
    private var emptyText: TextView? = null
    private val logger= SLoggerFactory.getLogger("RoomListFragment")

    /**
     * This is assigned only in initViews, from the arguments, and it is readable from outside the
     * fragment.
     */
    var roomTabId = 0
        private set
    private var roomTabName = ""

    override fun getLayoutId(): Int {
        return R.layout.xh_fragment_xh_room
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        // getInt already gives 0 for a missing key, so the elvis only covers the case where the
        // arguments are null.
        roomTabId =  arguments?.getInt(roomTabIdKey) ?:0
        roomTabName =  arguments?.getString(roomTabNameKey) ?: ""
        logger.info("roomTabId:$roomTabId , roomTabName$roomTabName")
        roomList = view?.findViewById(R.id.xh_room_list)
        refreshLayout = view?.findViewById(R.id.xh_room_list_refresh)
        emptyView = view?.findViewById(R.id.empty_list)
        emptyText = view?.findViewById(R.id.empty_text)
        // The placeholder is visible until the first non-empty list arrives in the
        // roomInfoLiveData observer.
        emptyText?.text = "还没有开启的房间"
        emptyView?.visibility = View.VISIBLE
        emptyText?.visibility = View.VISIBLE
        // The tab id has to reach the view model before refreshRooms starts loading, because those
        // loads are for this tab.
        viewModel.setTabId(roomTabId)
        setupRoomList()
        refreshRooms()
        observeViewModel()
    }

    private fun setupRoomList() {
        roomList?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        adapter = BaseRecyclerAdapter(this)
        // The holder set depends on the tab. The hot tab registers four item layouts, the newest
        // tab only the normal layout, and any other tab the music-recommend and normal layouts.
        if (roomTabId == iRoomListInfo.getHotTabInfo().roomTabId){
            adapter?.registerHolder(HostRoomViewHolder::class.java, RoomItemConstant.XhRoomImItemViewId.hotTabRecommendCompereLayout)
            adapter?.registerHolder(ThreeHourRoomViewHolder::class.java, RoomItemConstant.XhRoomImItemViewId.threeHourRoomLayout)
            adapter?.registerHolder(MusicRecommendRoomViewHolder::class.java, RoomItemConstant.XhRoomImItemViewId.musicHotRoomsLayout)
            adapter?.registerHolder(NormalRoomViewHolder::class.java, RoomItemConstant.XhRoomImItemViewId.normalItemLayout)
        }else if(roomTabId == iRoomListInfo.getNewestTabInfo().roomTabId){
            adapter?.registerHolder(NormalRoomViewHolder::class.java, RoomItemConstant.XhRoomImItemViewId.normalItemLayout)
        }else{
            adapter?.registerHolder(MusicRecommendRoomViewHolder::class.java, RoomItemConstant.XhRoomImItemViewId.musicHotRoomsLayout)
            adapter?.registerHolder(NormalRoomViewHolder::class.java, RoomItemConstant.XhRoomImItemViewId.normalItemLayout)
        }
        roomList?.adapter = adapter
        refreshLayout?.let {
            it.setRefreshHeader(MfRefreshHeader(context))
            it.setRefreshFooter(MfRefreshFooter(context))
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            it.setOnRefreshListener(object: OnRefreshListener{
                override fun onRefresh(layout: RefreshLayout) {
                    refreshRooms()
                }
            })
            it.setOnLoadMoreListener(object :OnLoadMoreListener{
                override fun onLoadMore(layout: RefreshLayout) {
                    //关注标签或已加载完时不能上拉加载
                    if(roomTabId == iRoomListInfo.getFollowTabInfo().roomTabId||viewModel.isUidListLoaded()){
                        ToastUtil.show6(getString(R.string.xh_rooms_list_to_bottom))
                        this@RoomListFragment.refreshLayout?.finishLoadmore()
                    }else {
                        // New items come back through addRoomInfoLiveData, and that observer
                        // appends them and calls finishLoadmore.
                        viewModel.loadRoomInfos()
                    }
                }
            })
        }
    }

    /**
     * 主动刷新
     */
    private fun refreshRooms(){
        // The hot tab starts three loads and every other tab only loadUids. The result reaches
        // roomInfoLiveData, whose observer ends the refresh animation.
        if (roomTabId == iRoomListInfo.getHotTabInfo().roomTabId) {
            viewModel.loadUids()
            viewModel.loadNewHotRooms()
            viewModel.loadRecommendHostRooms()
        }else{
            viewModel.loadUids()
        }
    }

    private fun observeViewModel(){
        viewModel.roomInfoLiveData.safeObserve(this, object : Observer<List<BaseRoomItemData>> {
            override fun onChanged(t: List<BaseRoomItemData>?) {
                t?.let {
                    logger.info("xxxx ${it.size}")
                    // On an empty list the RecyclerView is hidden but the adapter is not cleared,
                    // so the earlier items remain in the adapter while the placeholder shows.
                    if(it.isEmpty()){
                        emptyText?.text = "还没有开启的房间"
                        emptyText?.visibility = View.VISIBLE
                        emptyView?.visibility = View.VISIBLE
                        roomList?.visibility = View.GONE
                    }else{
                        emptyView?.visibility = View.GONE
                        emptyText?.visibility = View.GONE
                        roomList?.visibility = View.VISIBLE
                        adapter?.setData(it)
                    }
                    // This runs for both empty and non-empty lists, but not when the emitted value
                    // is null.
                    refreshLayout?.finishRefresh()
                }
            }
        })
        viewModel.addRoomInfoLiveData.safeObserve(this, object : Observer<List<NormalRoomItem>> {
            override fun onChanged(t: List<NormalRoomItem>?) {
                t?.let {
                    // An empty page is not appended, yet finishLoadmore below runs in every case,
                    // including null.
                    if(!it.isEmpty()){
                        adapter?.addData(it)
                    }
                }
                refreshLayout?.finishLoadmore()
            }
        })
        //双击房间标签时滚动到顶部
        viewModel.roomTabDoubleClickLiveData.safeObserve(this, object :Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                // With no items there is nothing to scroll. Otherwise only a fragment that is
                // currently visible to the user jumps back to the top.
                if(adapter?.getItemCount()==0){
                    return
                }
                if(isSupportVisible){
                    roomList?.scrollToPosition(0)
                }
            }
        })
    }

    /**
     * Returning false leaves the back press unconsumed, so it goes on to the default handling.
     */
    override fun onBackPressedSupport(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
