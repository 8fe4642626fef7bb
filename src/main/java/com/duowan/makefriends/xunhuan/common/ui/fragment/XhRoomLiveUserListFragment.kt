/*
 * Shows the room's live user list with pull-to-refresh, profile opening and kicking users out.
 * initViews binds the views, gets the view model and builds an adapter on it with the user item
 * holder. It then attaches click handling and the refresh layout, registers observers and finally
 * asks for the list. New list data replaces the adapter contents and ends any refresh in progress.
 * The kick button's clicks arrive through a click LiveData from the view model and ask for
 * confirmation first.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.MfRefreshFooter
import com.duowan.makefriends.framework.ui.widget.MfRefreshHeader
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.adapter.XhLiveUserItemHolder
import com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel.XhLiveUserListViewModel
import com.duowan.makefriends.xunhuan.data.XhRoomLiveUserInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class XhRoomLiveUserListFragment : BaseComponent() {

    /**
     * The views are set by bindViews and stay null if an id is missing in the layout, so all later
     * uses go through safe calls.
     */
    private var titleView: TextView? = null
    private var userListView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null

    private var viewModel: XhLiveUserListViewModel? = null
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null

    companion object {
        fun create() = XhRoomLiveUserListFragment()
    }

    override fun getLayoutId() = R.layout.xh_room_live_user_list_layout

    override fun initViews(parent: View?) {
        parent?.run { bindViews(this) }

        // Must be obtained before the adapter, which is only built when the model is non-null.
        viewModel = ModelProvider.getModel(this, XhLiveUserListViewModel::class.java)

        userListView?.run {
            layoutManager = LinearLayoutManager(this@XhRoomLiveUserListFragment.context, LinearLayoutManager.VERTICAL, false)
        }

        viewModel?.let { adapter = BaseRecyclerAdapter(this, it) }
        // Items are shown through this holder and its layout; without a registered holder the
        // adapter has nothing to inflate them with.
        adapter?.registerHolder(XhLiveUserItemHolder::class.java, XhLiveUserItemHolder.layoutId)


        // Only taps on XhRoomLiveUserInfo items do anything: they open that user's profile page
        // from the room fragment, using the user's uid.
        adapter?.setHolderClickListener(object : BaseRecyclerAdapter.HolderClickListener<BaseAdapterData> {
            override fun onHolderClicked(pos: Int, data: BaseAdapterData) {

                when (data) {
                    is XhRoomLiveUserInfo -> {
                        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(getRoomFragment() as IFragmentSupport, data.liveBaseInfo.uid);
                    }
                }
            }
        })

        // Attached after the holder and click listener are set, so the list is fully configured
        // when it first shows.
        userListView?.adapter = adapter

        refreshLayout?.run {
            this.setRefreshHeader(MfRefreshHeader(context))
            this.setRefreshFooter(MfRefreshFooter(context))
            this.setEnableRefresh(true)
            this.setEnableLoadMore(true)
            // A pull-down asks the view model to reload; the spinner is stopped by the list
            // observer, not here.
            this.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel?.refreshList()
                }

            })
        }


        // Observers are registered before loadUsers so that the data the request produces reaches
        // the adapter.
        initObserver()

        loadUsers()
    }

    private fun initObserver() {
       // Null lists are skipped. Each non-null list replaces the adapter's whole data set and ends
       // the refresh, covering both the first load and pull-to-refresh.
       viewModel?.listDataListener?.safeObserve(this, Observer {
           it ?: return@Observer

           adapter?.setData(it!!)

           refreshLayout?.finishRefresh()
       })


        // Clicks on the kick button inside an item come through here with that item's data.
        viewModel?.createClickLiveData<XhRoomLiveUserInfo>(R.id.txt_kick_out)?.safeObserve(this, Observer {

            it ?: return@Observer
            // Kicking happens only after confirmation: the left callback sends the user's uid as a
            // one-item list to kickUserOutRoom, and the right callback does nothing.
            Transfer.getImpl(ISetting::class.java).showMessageBox(this@XhRoomLiveUserListFragment, "确定踢出该嘉宾？", "", "确定", "取消", object : MsgBoxCallback {
                override fun onLeftClick() {
                    Transfer.getImpl(IXhRoomCommonLogic::class.java).kickUserOutRoom(listOf(it.data.liveBaseInfo.uid))
                }

                override fun onRightClick() {

                }

            })
        })


    }

    /**
     * Only reads listData; any load comes from that property in the view model, with results
     * delivered through listDataListener.
     */
    private fun loadUsers() {
        viewModel?.listData
    }

    /**
     * Looks the three views up by id in the inflated layout; this must run before the list and
     * refresh layout are set up in initViews.
     */
    private fun bindViews(parent: View) {
        titleView = parent.findViewById(R.id.title)
        userListView = parent.findViewById(R.id.user_list)
        refreshLayout = parent.findViewById(R.id.user_list_refresh)
    }

}
