/*
 * Hosts a pull-to-refresh list of live room users. initViews gets the view model, binds the views,
 * wires up the adapter and refresh layout, then asks for the first page. Data comes back only
 * through the view model's listDataListener, and each emission replaces the adapter's contents and
 * ends the refresh animation. Paging is driven by the adapter reporting every position it binds.
 */
package com.duowan.makefriends.voiceroom.common.ui.fragment

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.framework.ui.widget.MfRefreshFooter
import com.duowan.makefriends.framework.ui.widget.MfRefreshHeader
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.data.KxdRoomLiveUserInfo
import com.duowan.makefriends.voiceroom.common.ui.holders.LiveUserListAdapter
import com.duowan.makefriends.voiceroom.common.ui.viewmodel.VrLiveUserListFragmentViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yy.duowan.voiceroom.R

class VrLiveUserListFragment : BaseComponent() {
    private var userListView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private val adapter by lazy { LiveUserListAdapter(this) }
    private var leftLine: View? = null
    private var rightLine: View? = null
    private var viewModel: VrLiveUserListFragmentViewModel? = null
    private var titleView: TextView? = null

    override fun getLayoutId() = R.layout.vr_room_live_user_list_layout

    companion object {
        fun newInstance(): VrLiveUserListFragment {
            return VrLiveUserListFragment()
        }
    }

    override fun initViews(rootView: View?) {
        viewModel = ModelProvider.get(this, VrLiveUserListFragmentViewModel::class.java)
        // All view fields stay null until this runs, so it must come before the setup below;
        // otherwise every safe call there silently does nothing.
        rootView?.run { bindViews(this) }

        userListView?.layoutManager = LinearLayoutManager(context)
        userListView?.adapter = adapter
        adapter.setOnItemLoadListener(object : LiveUserListAdapter.OnItemLoad {
            // This is called on every bind: with 30 items, binding position 21 gives 30 - 21 = 9
            // and triggers loadMore, while position 20 gives 10 and does not.
            override fun onItemLoad(count: Int, pos: Int) {
                // load the next page once fewer than 10 items remain below the bound one
                if (count - pos < 10) {
                    viewModel?.loadMore()
                }
            }
        })

        refreshLayout?.let {
            it.setRefreshHeader(MfRefreshHeader(it.context))
            it.setRefreshFooter(MfRefreshFooter(it.context))
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            // A pull-down only asks the view model to refresh; the spinner is stopped later, when
            // the observer below receives a non-null list.
            it.setOnRefreshListener { refreshlayout ->
                viewModel?.refresh()
            }
        }

        // Each non-null emission replaces the whole adapter list instead of appending to it, so
        // after loadMore the emitted list must hold every page for earlier rows to stay visible.
        viewModel?.listDataListener?.observe(this, Observer<List<KxdRoomLiveUserInfo>> {
            it?.let {
                adapter.setData(it)
                refreshLayout?.finishRefresh()
            }
        })

        // Template 1 recolours the title and both divider lines; any other template keeps the
        // colours from the layout.
        if (viewModel?.getTemplate() == 1) {
            titleView?.setTextColor(Color.parseColor("#99ffffff"))
            leftLine?.setBackgroundColor(Color.parseColor("#2972748d"))
            rightLine?.setBackgroundColor(Color.parseColor("#2972748d"))
        }
        // The first page is requested through loadMore, not refresh, so no refresh animation is
        // started.
        loadData()
    }

    private fun loadData() {
        viewModel?.loadMore()
    }

    private fun bindViews(view: View) {
        titleView = view.findViewById(R.id.title)
        userListView = view.findViewById(R.id.user_list)
        leftLine = view.findViewById(R.id.left_line)
        rightLine = view.findViewById(R.id.right_line)
        refreshLayout = view.findViewById(R.id.user_list_refresh)
    }
}
