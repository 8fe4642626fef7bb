/*
 * Builds a charm leaderboard screen with three pages (day, week, all), each a pull-to-refresh
 * list, plus a header row that shows the current user's rank and score. onViewCreated first gets
 * the shared view model and then calls initLists, which creates each page's views and wires them
 * to one LiveData board per page. Each board update redraws that page's list and rebuilds the
 * pager pages, so a page switches from its placeholder to its list once data is there. Tab buttons
 * move the pager, and page changes restyle the tabs and ask the model for that page's board info.
 * The latestBoardUser LiveData fills the header, combined with the locally held user profile.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.MfRefreshFooter
import com.duowan.makefriends.framework.ui.widget.MfRefreshHeader
import com.duowan.makefriends.framework.ui.widget.layout.PersonGenderAgeLayout
import com.duowan.makefriends.framework.util.PersonUtils
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.adapter.XhPlatformItemHolder
import com.duowan.makefriends.xunhuan.common.ui.adapter.XhPlatformTipItemHolder
import com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel.XhPlatformBoardViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.EmptyBoardView
import com.duowan.makefriends.xunhuan.common.ui.widget.XhPlatformBoardFragment
import com.duowan.makefriends.xunhuan.data.PlatformBoardInfo
import com.duowan.makefriends.xunhuan.data.PlatformBoardTipInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Fragment for the charm board page; the pager views are built in code rather than from the
 * layout, and all three pages share one view model.
 */
class XhPlatformBoardCharmFragment : BaseSupportFragment() {

    private val dayBtn: TextView by bindView(R.id.board_day_btn)
    private val weekBtn: TextView by bindView(R.id.board_week_btn)
    private val allBtn: TextView by bindView(R.id.board_all_btn)
    private val viewPager: ViewPager by bindView(R.id.board_viewpager)

    private val myRank: TextView by bindView(R.id.board_my_rank_tv)
    private val myHead: AvatarFrameHead by bindView(R.id.board_my_head_iv)
    private val myNick: TextView by bindView(R.id.board_my_nick_tv)
    private val myScore: TextView by bindView(R.id.board_my_score_tv)
    private val myAge: PersonGenderAgeLayout by bindView(R.id.board_my_age)

    /**
     * Held so the load-more and observer callbacks can reach each page's refresh layout and list;
     * they are reassigned each time initLists runs.
     */
    private var dayRefreshLayout: SmartRefreshLayout? = null
    private var weekRefreshLayout: SmartRefreshLayout? = null
    private var allRefreshLayout: SmartRefreshLayout? = null
    private var dayRecyclerView: RecyclerView? = null
    private var weekRecyclerView: RecyclerView? = null
    private var allRecyclerView: RecyclerView? = null
    override fun getLayoutId() = R.layout.xh_layout_platform_board_charm
    /**
     * Assigned in onViewCreated before initLists, which reads it when building adapters, observers
     * and listeners; if it were still null there, no data would ever be requested or observed.
     */
    private var viewModel: XhPlatformBoardViewModel? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The model is requested for the XhPlatformBoardFragment found from the context, not for
        // this fragment, so the board data lives in that fragment's scope.
        viewModel = ModelProvider.getModel(
            SupportFragmentFinder.findFragment(context, XhPlatformBoardFragment::class.java) as Fragment,
            XhPlatformBoardViewModel::class.java)
        rootView.setPadding(0, 0, 0, 0)
        // initLists must run before bindTabClicks only in the sense that the pager adapter exists
        // by the time a tab is tapped; clicks only set currentItem.
        initLists()
        bindTabClicks()
    }

    /**
     * Each button maps to a fixed pager index (day 0, week 1, all 2); the same indices are used by
     * onPageSelected and by the order in which initLists fills its lists.
     */
    private fun bindTabClicks() {
        dayBtn.setOnClickListener {
            viewPager.currentItem = 0
        }
        weekBtn.setOnClickListener {
            viewPager.currentItem = 1
        }

        allBtn.setOnClickListener {
            viewPager.currentItem = 2
        }
    }

    /**
     * Marks exactly one of the three tabs as selected; a view that is none of the three buttons
     * changes nothing.
     */
    private fun updateTabState(view: TextView) {
        when (view) {
            dayBtn -> {
                setTabStyle(dayBtn, true)
                setTabStyle(weekBtn, false)
                setTabStyle(allBtn, false)
            }
            weekBtn -> {
                setTabStyle(dayBtn, false)
                setTabStyle(weekBtn, true)
                setTabStyle(allBtn, false)
            }
            allBtn -> {
                setTabStyle(dayBtn, false)
                setTabStyle(weekBtn, false)
                setTabStyle(allBtn, true)
            }
        }
    }

    /**
     * Selected tabs get the pressed background with black text, others the unpressed charm
     * background with white text.
     */
    private fun setTabStyle(view: TextView, select: Boolean) {
        if (select) {
            view.setBackgroundDrawable(this.resources.getDrawable(R.drawable.xh_platform_board_btn_bg_press))
            view.setTextColor(0xFF000000.toInt())
        } else {
            view.setBackgroundDrawable(this.resources.getDrawable(R.drawable.xh_platform_board_charm_btn_bg_unpress))
            view.setTextColor(0xFFFFFFFF.toInt())
        }
    }

    /**
     * Parallel per-page lists indexed by pager position: entry 0 is day, 1 week, 2 all, and the
     * pager adapter reads them by that index.
     */
    private val refreshLayouts = mutableListOf<SmartRefreshLayout>()
    private val recyclerViews = mutableListOf<RecyclerView>()
    private val emptyViews = mutableListOf<View>()

    private fun initLists() {
        // Cleared first so a repeated onViewCreated does not append a second set of pages and push
        // the count past three.
        refreshLayouts.clear()
        recyclerViews.clear()
        emptyViews.clear()
        // One placeholder view per page, shown in place of that page's refresh layout while its
        // list has no items.
        emptyViews += EmptyBoardView(context!!)
        emptyViews += EmptyBoardView(context!!)
        emptyViews += EmptyBoardView(context!!)

        //日榜
        dayRecyclerView = RecyclerView(context!!)
        dayRefreshLayout = SmartRefreshLayout(context!!)
        // The same refresh and load-more setup is repeated for the week and all pages below,
        // differing only in which view-model request is made.
        dayRefreshLayout?.run {
            addView(dayRecyclerView)
            refreshLayouts.add(this)
            setRefreshHeader(MfRefreshHeader(this@XhPlatformBoardCharmFragment.context))
            setRefreshFooter(MfRefreshFooter(this@XhPlatformBoardCharmFragment.context))
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setEnableOverScrollBounce(true)
            // Lets load-more fire even when the list does not fill the screen, so a short board
            // can still page further.
            setEnableLoadMoreWhenContentNotFull(true)
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel?.requestCharmBoardByDay()
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The list holds one tip row before the board entries, so itemCount minus one
                    // is the number of board entries already loaded; with a tip and 20 entries,
                    // itemCount is 21 and the next request starts at 20.
                    val startIndex = (dayRecyclerView?.adapter?.itemCount?.toLong() ?: 0L) - 1L
                    viewModel?.requestCharmBoardByDay(startIndex)
                }

            })
        }
        dayRecyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Each page gets its own adapter that can render both board rows and the leading tip
            // row.
            val adapter = BaseRecyclerAdapter(this@XhPlatformBoardCharmFragment, viewModel)
            adapter.registerHolder(XhPlatformItemHolder::class.java, XhPlatformItemHolder.layoutId)
            adapter.registerHolder(XhPlatformTipItemHolder::class.java, XhPlatformTipItemHolder.layoutId)
            setAdapter(adapter)

            // Earlier observers from this fragment are removed before observing again, so a
            // rebuilt view does not receive each update twice.
            viewModel?.charmDayBoard?.removeObservers(this@XhPlatformBoardCharmFragment)
            viewModel?.charmDayBoard?.observe(this@XhPlatformBoardCharmFragment, Observer<MutableList<PlatformBoardInfo>> {
                SLog.info(TAG, "charmListByDayLD size:${it?.size}")
                // A tip row is always prepended to the received entries, so the data set is never
                // empty even when the board is null or has no entries; the pair passed to the tip
                // matches the pair used for this page in onPageSelected.
                adapter.setData(listOf<BaseAdapterData>(PlatformBoardTipInfo(1, 4)) + (it ?: emptyList<PlatformBoardInfo>()))
                // Combined with getItemPosition returning POSITION_NONE, this makes the pager
                // re-create every page, so instantiateItem can swap the placeholder for the list.
                viewPager.adapter?.notifyDataSetChanged()
                // Both finish calls are made because the same LiveData answers both
                // pull-to-refresh and load-more requests, and the update does not say which one it
                // completes.
                dayRefreshLayout?.finishRefresh()
                dayRefreshLayout?.finishLoadmore()
            })
            recyclerViews.add(this)
        }
        //本周榜
        weekRecyclerView = RecyclerView(context!!)
        weekRefreshLayout = SmartRefreshLayout(context!!)
        weekRefreshLayout?.run {
            addView(weekRecyclerView)
            refreshLayouts.add(this)
            setRefreshHeader(MfRefreshHeader(this@XhPlatformBoardCharmFragment.context))
            setRefreshFooter(MfRefreshFooter(this@XhPlatformBoardCharmFragment.context))
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setEnableOverScrollBounce(true)
            setEnableLoadMoreWhenContentNotFull(true)
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel?.requestCharmBoardByWeek()
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    val startIndex = (weekRecyclerView?.adapter?.itemCount?.toLong() ?: 0L) - 1L
                    viewModel?.requestCharmBoardByWeek(startIndex)
                }

            })
        }
        // Week page: same list setup as the day page, bound to charmWeekBoard.
        weekRecyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            val adapter = BaseRecyclerAdapter(this@XhPlatformBoardCharmFragment, viewModel)
            adapter.registerHolder(XhPlatformItemHolder::class.java, XhPlatformItemHolder.layoutId)
            adapter.registerHolder(XhPlatformTipItemHolder::class.java, XhPlatformTipItemHolder.layoutId)
            setAdapter(adapter)

            viewModel?.charmWeekBoard?.removeObservers(this@XhPlatformBoardCharmFragment)
            viewModel?.charmWeekBoard?.observe(this@XhPlatformBoardCharmFragment, Observer<MutableList<PlatformBoardInfo>> {
                SLog.info(TAG, "charmListByWeekLD size:${it?.size}")
                // The tip row uses the week pair, matching position 1 in onPageSelected.
                adapter.setData(listOf<BaseAdapterData>(PlatformBoardTipInfo(1, 2)) + (it ?: emptyList<PlatformBoardInfo>()))
                viewPager.adapter?.notifyDataSetChanged()
                weekRefreshLayout?.finishRefresh()
                weekRefreshLayout?.finishLoadmore()
            })
            recyclerViews.add(this)
        }
        //总榜
        allRecyclerView = RecyclerView(context!!)
        allRefreshLayout = SmartRefreshLayout(context!!)
        allRefreshLayout?.run {
            addView(allRecyclerView)
            refreshLayouts.add(this)
            setRefreshHeader(MfRefreshHeader(this@XhPlatformBoardCharmFragment.context))
            setRefreshFooter(MfRefreshFooter(this@XhPlatformBoardCharmFragment.context))
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setEnableOverScrollBounce(true)
            setEnableLoadMoreWhenContentNotFull(true)
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel?.requestCharmBoardByAll()
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Same entry-count offset as the day page: item count minus the tip row.
                    val startIndex = (allRecyclerView?.adapter?.itemCount?.toLong() ?: 0L) - 1L
                    viewModel?.requestCharmBoardByAll(startIndex)
                }

            })
        }
        allRecyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            val adapter = BaseRecyclerAdapter(this@XhPlatformBoardCharmFragment, viewModel)
            adapter.registerHolder(XhPlatformItemHolder::class.java, XhPlatformItemHolder.layoutId)
            adapter.registerHolder(XhPlatformTipItemHolder::class.java, XhPlatformTipItemHolder.layoutId)
            setAdapter(adapter)

            viewModel?.charmAllBoard?.removeObservers(this@XhPlatformBoardCharmFragment)
            viewModel?.charmAllBoard?.observe(this@XhPlatformBoardCharmFragment, Observer<MutableList<PlatformBoardInfo>> {
                SLog.info(TAG, "charmListByAllLD size:${it?.size}")
                // The tip row uses the all-time pair, matching position 2 in onPageSelected.
                adapter.setData(listOf<BaseAdapterData>(PlatformBoardTipInfo(1, 1)) + (it ?: emptyList<PlatformBoardInfo>()))
                viewPager.adapter?.notifyDataSetChanged()
                allRefreshLayout?.finishRefresh()
                allRefreshLayout?.finishLoadmore()
            })
            recyclerViews.add(this)
        }
        // Keeps all three pages alive, so switching tabs does not destroy a page's views or scroll
        // position.
        viewPager.offscreenPageLimit = 3
        // Pages are the views themselves, so isViewFromObject compares them directly and
        // destroyItem removes the same object.
        viewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
            override fun getCount(): Int = refreshLayouts.size
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                SLog.info(TAG, "instantiateItem position:$position size: ${recyclerViews[position].adapter?.itemCount}")
                // Decides per page at creation time: the refresh layout if its adapter has any
                // item, otherwise that page's placeholder view.
                val view = if ((recyclerViews[position].adapter?.itemCount ?: 0) > 0) {
                    container.addView(refreshLayouts[position])
                    refreshLayouts[position]
                } else {
                    container.addView(emptyViews[position])
                    emptyViews[position]
                }
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            // Every page is treated as changed whenever notifyDataSetChanged runs, which forces
            // destroyItem and instantiateItem again and re-evaluates the list-or-placeholder
            // choice.
            override fun getItemPosition(obj: Any): Int {
                return PagerAdapter.POSITION_NONE
            }
        }

        // Keeps the tab styling in step with swipes as well as taps, and requests the selected
        // page's board info with the same pair its tip row carries.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        updateTabState(dayBtn)
                        viewModel?.requestBoardInfo(1, 4)
                    }
                    1 -> {
                        updateTabState(weekBtn)
                        viewModel?.requestBoardInfo(1, 2)
                    }
                    2 -> {
                        updateTabState(allBtn)
                        viewModel?.requestBoardInfo(1, 1)
                    }
                }
            }
        })

        // Initial requests: board info for the day page is requested directly because the pager
        // starts on page 0 without any page change being reported for it.
        viewModel?.requestCharmBoardInfo()
        viewModel?.requestBoardInfo(1, 4)

        // Old observers are removed before observing again for the same reason as the board
        // observers above.
        viewModel?.latestBoardUser?.removeObservers(this)
        viewModel?.latestBoardUser?.observe(this, Observer<BoardUserInfo?> { info ->
            SLog.info(TAG, "myInfo : $info")
            info?.apply {
                // A rank of zero or below shows a placeholder text, and a score of zero or below
                // shows "0".
                myRank.text = if (rank > 0L) rank.toString() else "暂未\n上榜"
                myScore.text = if (score > 0) score.toString() else "0"

                // The profile is read once per header update from the current LiveData value; if
                // it is null, only rank and score change and the avatar, nickname and age stay as
                // they were.
                val userInfo = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().getValue()
                if (userInfo != null) {
                    // A missing sex defaults to 0 and a missing birthday is passed to getAge as
                    // "0".
                    myAge.setGenderAgeView(userInfo.sex?.value ?: 0, PersonUtils.getAge(userInfo.birthday ?: "0"))
                    myHead.loadAvatarFrame(this@XhPlatformBoardCharmFragment, userInfo.uid, userInfo.portrait)
                    myNick.text = userInfo.nickname
                }
            }
        })
    }

    companion object {
        /**
         * Log tag used by every SLog call in this fragment.
         */
        val TAG: String = "XhPlatformBoardCharmFragment"
    }
}
