/*
 * Shared screen for a user's attention list: it reads the target uid from the arguments, builds
 * the title, the empty-state views and a linear RecyclerView, then wires up a view model supplied
 * by the subclass. Subclasses provide the tag, the title and empty-text resources, the row holder
 * class and the view model. The view model's list LiveData drives the adapter and the empty views,
 * and its item LiveData refreshes single rows. Settling at the bottom asks it for more, and a row
 * click is forwarded as a follow request. initViews fixes the order: uid and viewModel are set
 * before the title, list and observers that read them.
 */
package com.duowan.makefriends.personaldata.ui.fragment

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.MFTitle
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.bean.FollowUserBean
import com.duowan.makefriends.personaldata.viewmodel.AttentionListBaseViewModel

/**
 * 关注列表页面基类
 */
abstract class AttentionListBaseFragment : BaseSupportFragment() {

    /**
     * Fetched from the factory on every access, using the subclass tag.
     */
    private val logger : SLogger
        get() = SLoggerFactory.getLogger(getTagName())

    private var emptyImage : ImageView? = null
    private var emptyText : TextView? = null
    private var listView : RecyclerView? = null

    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private var viewModel: AttentionListBaseViewModel? = null

    private var uid : Long = 0L

    abstract fun getTagName(): String
    abstract fun getTitleRes(isMine: Boolean): Int
    abstract fun getEmptyTextRes(): Int
    abstract fun setBlockClickArg(): Class<out BaseViewHolder<*>>
    abstract fun getTargetDelegate(): AttentionListBaseViewModel

    override fun getLayoutId(): Int {
        return R.layout.pd_fragment_follow_list
    }

    override fun initViews(view: View?) {
        super.initViews(view)

        // Missing arguments or a missing "uid" key leave uid at 0.
        uid = arguments?.getLong("uid", 0) ?: 0

        emptyImage = view?.findViewById(R.id.empty_list)
        emptyText = view?.findViewById(R.id.empty_text)
        emptyText?.text = getString(getEmptyTextRes())

        // Assigned before observeViewModel and the list listeners, which all reach it through this
        // nullable field.
        viewModel = getTargetDelegate()

        initTitle(view)
        initRecyclerView(view)
        observeViewModel()
    }

    private fun observeViewModel() {
        // targetUid is assigned before the first request is made.
        viewModel?.targetUid = uid
        viewModel?.requestFollowList()

        viewModel?.mAttentionData?.observe(this, Observer {
            logger.info("size: ${it?.size}")
            // A null or empty list shows the empty views and skips setData, so the adapter keeps
            // its previous rows.
            if (it == null || it.isEmpty()) {
                setEmptyVisible(true)
            } else {
                setEmptyVisible(false)
                it?.let { adapter?.setData(it) }
            }
        })

        viewModel?.mNotifyItem?.observe(this, Observer {
            logger.info("notify item: $it")
            // Only non-negative positions refresh a row; null or negative values are logged and
            // ignored.
            if (it != null && it >= 0) {
                adapter?.notifyItemChanged(it)
            }
        })
    }

    companion object

    /**
     * Only the empty image and text toggle; the list view keeps its own visibility.
     */
    private fun setEmptyVisible(isEmpty: Boolean) {
        val visibility = if (isEmpty) {
            View.VISIBLE
        } else {
            View.GONE
        }
        emptyImage?.visibility = visibility
        emptyText?.visibility = visibility
    }

    private fun initRecyclerView(view: View?) {
        listView = view?.findViewById(R.id.follow_list)
        listView?.layoutManager = LinearLayoutManager(this.context)
        adapter = BaseRecyclerAdapter(this)
        // The subclass holder class is bound to the FollowUserBean layout id.
        adapter?.registerHolder(setBlockClickArg(),
                                 FollowUserBean.layoutId)

        listView?.adapter = adapter
        listView?.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A load-more request goes out each time scrolling settles while isAtBottom holds.
                if (isAtBottom(recyclerView)) {
                    // 加载更多
                    viewModel?.requestFollowList()
                }
            }
        })

        adapter?.setHolderClickListener(object: BaseRecyclerAdapter.HolderClickListener<BaseAdapterData>{
            override fun onHolderClicked(command: Int, data: BaseAdapterData?) {
                // Row data is cast to FollowUserBean and handed to the view model's followUser.
                val followUserBean = data as FollowUserBean
                logger.info("on follow click, uid: ${followUserBean.attentionData.uid}")

                // 点击关注
                viewModel?.followUser(followUserBean)
            }
        })
    }

    /**
     * True only when the last item is fully visible, the first visible position is above 0 and the
     * list is idle. Example: 20 items, first visible 12, last fully visible 19, idle gives true;
     * if every item fits on screen the first visible is 0, so it gives false.
     */
    fun isAtBottom(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val pos = layoutManager.findLastCompletelyVisibleItemPosition()// 查看能见的最后一项位置
        val numItems = layoutManager.findFirstVisibleItemPosition()
        val itemCount = layoutManager.itemCount // 获取总数量
        val scrollState = recyclerView.scrollState

        return numItems > 0 && pos == itemCount - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    private fun initTitle(view: View?) {
        val title = view?.findViewById<MFTitle>(R.id.mf_title)
        // The own-list title is picked when the logged-in uid equals the target uid.
        title?.setTitle(getString(getTitleRes(Transfer.getImpl(ILogin::class.java).myUid == uid)))
        title?.setLeftBtn(R.drawable.fw_common_back, View.OnClickListener { popSelf() })
    }
}
