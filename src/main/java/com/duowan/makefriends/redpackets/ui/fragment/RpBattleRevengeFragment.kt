/*
 * Shows the list of people the user can take revenge on and keeps it current. Once the views are
 * set up it subscribes to Transfer, and it asks IRevengeData for the list with the arguments 0 and
 * 50. Results come back through onRevengeBeanCallback, which fills the adapter and shows or hides
 * the empty text. Each time the fragment becomes visible it asks again, but at most once every
 * three seconds. When a friend notification with VERIFY_OK_STATUS arrives, the matching row is
 * marked as a friend. The fragment unsubscribes in onDestroy.
 */
package com.duowan.makefriends.redpackets.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.friend.FriendMsg
import com.duowan.makefriends.common.provider.friend.IFriendCallBack
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.redpackets.R
import com.duowan.makefriends.redpackets.api.IRevengeData
import com.duowan.makefriends.redpackets.callback.IRevengeCallBack
import com.duowan.makefriends.redpackets.data.RevengeBean
import com.duowan.makefriends.redpackets.ui.holder.RevengeHolder

/**
 * 类说明：红包复仇Fragment
 */

class RpBattleRevengeFragment : BaseSupportFragment(), IFriendCallBack.BecomeFriendNotify, IRevengeCallBack {
    /**
     * Created in initList, so it is null until the views are set up; before then the ?. calls in
     * the callbacks do nothing.
     */
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private val logTag: String = "Revenge_Fragment"
    /**
     * Milliseconds of the last refresh sent from onSupportVisible. It starts at 0, so the first
     * visibility always refreshes. The request in initData does not update it.
     */
    private var lastRequestTime: Long = 0
    private var emptyView: TextView? = null
    private var recyclerView: RecyclerView? = null

    override fun getLayoutId(): Int = R.layout.rp_fragment_battle_revenge

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscribe in initViews so that the revenge and friend callbacks stop
        // reaching a destroyed fragment.
        Transfer.unSubscribe(this);
    }

    override fun initData() {
        super.initData()
        // Uses the same 0, 50 arguments as the refresh in onSupportVisible.
        Transfer.getImpl(IRevengeData::class.java).getRevengePersonList(0, 50);
    }

    private fun setEmptyVisible(visible: Boolean) {
        var visibility: Int
        if (visible) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        emptyView?.visibility = visibility
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        // Registers this fragment as the receiver for the IFriendCallBack and IRevengeCallBack
        // methods it implements.
        Transfer.subscribe(this)
        emptyView = view?.findViewById<TextView>(R.id.rp_revenge_empty)
        this.initList(view)
    }

    private fun initList(view: View?) {
        recyclerView = view?.findViewById<RecyclerView>(R.id.rp_revenge_list)
        recyclerView?.layoutManager = LinearLayoutManager(getContext())
        adapter = BaseRecyclerAdapter(this)
        // Maps RevengeBean.layoutId to RevengeHolder, which returns the same id from
        // getItemViewId.
        adapter?.registerHolder(RevengeHolder::class.java, RevengeBean.layoutId)
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        adapter?.setHolderClickListener(object : BaseRecyclerAdapter.HolderClickListener<BaseAdapterData> {
            override fun onHolderClicked(viewType: Int, data: BaseAdapterData?) {
                data as RevengeBean
            }
        })
    }

    override fun onRevengeBeanCallback(result: List<RevengeBean>) {
        SLog.info(logTag, "onRevengeBeanCallback")
        // An empty result shows the empty text, but setData still runs, so old rows are cleared.
        if (FP.empty(result)) {
            setEmptyVisible(true)
        } else {
            setEmptyVisible(false)
        }

        adapter?.setData(result)
    }

    override fun onBecomeFriend(friendMsg: FriendMsg?) {
        SLog.info(logTag, "onBecomeFriend,status:" + friendMsg?.status)
        // Only the RevengeBean items are searched; a null result means there is no adapter yet, so
        // the notification is dropped.
        val list: List<RevengeBean>? = adapter?.getItems(RevengeBean::class.java)
        if (null == list) {
            return
        }
        for (revengeBean: RevengeBean in list) {
            // A null message never matches any row, so the loop runs to the end without changes.
            if (friendMsg != null && revengeBean.uid == (friendMsg.uid)) {
                // Only VERIFY_OK_STATUS changes the bean; any other status for the matching uid
                // just ends the search.
                when (friendMsg.status) {
                    FriendMsg.VERIFY_OK_STATUS -> {
                        SLog.info(logTag, "onBecomeFriend:STATE_AGREE")
                        revengeBean.isFriend = true
                        adapter?.notifyDataSetChanged()
                    }
                }

                // Stops at the first row whose uid matches, so any later row with the same uid is
                // left as it is.
                return
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        val currentTime: Long = System.currentTimeMillis()
        // The gap must be strictly more than 3000 ms. For example, lastRequestTime 8000 and
        // currentTime 11000 gives a gap of 3000, so no request is made; at 11001 it refreshes and
        // stores 11001.
        if (currentTime - lastRequestTime > 3 * 1000) {
            lastRequestTime = currentTime
            //重新请求数据
            Transfer.getImpl(IRevengeData::class.java).getRevengePersonList(0, 50);
            SLog.info(logTag, "请求复仇数据");
        } else {
            SLog.info(logTag, "切换太快，减少请求复仇数据频率");
        }
    }

}
