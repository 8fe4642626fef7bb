/*
 * A room dialog that lists the users in the seat queue and shows how many there are. initViews
 * connects a RecyclerView to an adapter with one holder type. It then observes the queue api's
 * live list of uids, with this dialog as lifecycle owner, and turns each uid into a row. Last, it
 * asks the api to fetch the list, and the answer comes back through the same observer.
 */
package com.duowan.makefriends.xunhuan.common.ui.dialog

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IXhRoomQueueApi
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike
import com.duowan.makefriends.xunhuan.common.ui.adapter.XhRoomQueueItemData
import com.duowan.makefriends.xunhuan.common.ui.adapter.XhRoomQueueItemHolder

/**
 * The room's seat queue: one row per queued user in queue order, and the queue length. Users whose
 * info is not loaded yet show with their uid until it arrives.
 */
class XhRoomQueueListDialogLike : BaseRoomDialogLike() {

    /**
     * Set only in initViews, so the adapter lives on after that method returns.
     */
    private var adapter: BaseRecyclerAdapter<*>? = null

    companion object {
        @JvmStatic
        fun show(support: BaseSupportFragment) {
            // Both companion helpers pass this class to the base class's show and dismiss, so
            // callers need only the hosting fragment.
            BaseRoomDialogLike.show(support, XhRoomQueueListDialogLike::class.java)
        }

        @JvmStatic
        fun close(support: BaseSupportFragment) {
            BaseRoomDialogLike.dismiss(support, XhRoomQueueListDialogLike::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.xh_room_queue_list_dialog

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        // Without a root view or list, the method returns before any adapter or observer is set
        // up.
        val list = rootView?.findViewById<RecyclerView>(R.id.queue_list) ?: return
        val countView = rootView.findViewById<TextView>(R.id.queue_count)
        // A null list from the live data counts as empty, which clears the rows and shows 0. The
        // user info's current value is read once per uid. When it is null, a placeholder with the
        // uid as nickname is used, so uid 1234 shows as "1234". A row is rebuilt only when the
        // queue list emits again.
        list.layoutManager = LinearLayoutManager(context)
        val queueAdapter = BaseRecyclerAdapter<BaseAdapterViewModel>(this)
        queueAdapter.registerHolder(XhRoomQueueItemHolder::class.java, R.layout.xh_room_queue_item)
        list.adapter = queueAdapter
        adapter = queueAdapter
        val queueApi = Transfer.getImpl(IXhRoomQueueApi::class.java)
        queueApi.getQueueListLiveData().observe(this, Observer { uids ->
            val items = (uids ?: mutableListOf<Long>()).map { uid ->
                val info = Transfer.getImpl(IPersonal::class.java).getUserInfo(uid).getValue()
                        ?: UserInfo().apply { this.uid = uid; nickname = uid.toString() }
                XhRoomQueueItemData(info, null)
            }
            countView?.text = items.size.toString()
            queueAdapter.setData(items)
        })
        // The observer is attached before the request, so the fetched list reaches it. LiveData
        // also replays any value it already holds.
        queueApi.requireQueueList()
    }
}
