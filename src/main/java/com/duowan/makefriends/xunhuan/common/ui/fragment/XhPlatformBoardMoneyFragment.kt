/*
 * Shows three board lists (by day, by week and for all) as pages of a ViewPager, with a row for
 * the current user's own rank above them. onViewCreated gets the view model from the enclosing
 * XhPlatformBoardFragment. initLists then builds a SmartRefreshLayout wrapping a RecyclerView for
 * each page, plus an empty placeholder, and stores them at the same index in three parallel lists.
 * Pull-to-refresh and load-more call the view model's request methods, and LiveData observers push
 * the results into the adapters and rebuild the pager so each page can switch between list and
 * placeholder. Page changes recolor the tab buttons and ask the view model for the matching board
 * info.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import android.arch.lifecycle.Observer
import android.os.Bundle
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
 * Fragment for the day, week and all pages; the tabs and own-rank row come from
 * R.layout.xh_layout_platform_board_money, while the page views are built in code in initLists.
 */
class XhPlatformBoardMoneyFragment : BaseSupportFragment() {

    /**
     * getTag returns the same tag used for every log line here, so code outside can read it.
     */
    companion object {
        private val TAG = "XhPlatformBoardMoneyFragment"
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Tab buttons; a click only moves the pager, and the pager's page-change listener is what
     * recolors them.
     */
    private val dayBtn: TextView by bindView(R.id.board_day_btn)
    private val weekBtn: TextView by bindView(R.id.board_week_btn)
    private val allBtn: TextView by bindView(R.id.board_all_btn)
    private val viewPager: ViewPager by bindView(R.id.board_viewpager)

    /**
     * Row for the current user's own entry, filled only by updateMyInfo from the latestBoardUser
     * LiveData.
     */
    private val myRank: TextView by bindView(R.id.board_my_rank_tv)
    private val myHead: AvatarFrameHead by bindView(R.id.board_my_head_iv)
    private val myNick: TextView by bindView(R.id.board_my_nick_tv)
    private val myScore: TextView by bindView(R.id.board_my_score_tv)
    private val myAge: PersonGenderAgeLayout by bindView(R.id.board_my_age)

    /**
     * Per-page views created in initLists; the load-more listeners read the RecyclerViews back
     * through these fields to count the rows already loaded.
     */
    private var dayRefreshLayout: SmartRefreshLayout? = null
    private var weekRefreshLayout: SmartRefreshLayout? = null
    private var allRefreshLayout: SmartRefreshLayout? = null

    private var dayRecyclerView: RecyclerView? = null
    private var weekRecyclerView: RecyclerView? = null
    private var allRecyclerView: RecyclerView? = null
    private var viewModel: XhPlatformBoardViewModel? = null

    /**
     * Parallel lists indexed by pager position: 0 is day, 1 week and 2 all, set by the order
     * initLists adds to them. The pager adapter reads all three at the same position, so they must
     * keep the same length and order.
     */
    private val refreshLayouts: MutableList<SmartRefreshLayout> = mutableListOf()
    private val recyclerViews: MutableList<RecyclerView> = mutableListOf()
    private val emptyViews: MutableList<View> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.xh_layout_platform_board_money
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initLists, because the adapters get this value at construction and the
        // board observers attach only when it is non-null. The model is requested with the
        // XhPlatformBoardFragment found from the context as its owner, not with this page.
        viewModel = ModelProvider.getModel(SupportFragmentFinder.findFragment(context, XhPlatformBoardFragment::class.java), XhPlatformBoardViewModel::class.java)
        rootView.setPadding(0, 0, 0, 0)
        initLists()
        bindTabListeners()
    }

    /**
     * Tabs only change the current item; selection styling and board-info requests follow through
     * onPageSelected.
     */
    private fun bindTabListeners() {
        dayBtn.setOnClickListener { viewPager.currentItem = 0 }
        weekBtn.setOnClickListener { viewPager.currentItem = 1 }
        allBtn.setOnClickListener { viewPager.currentItem = 2 }
    }

    /**
     * Marks exactly one of the three buttons as pressed; a view that is none of them changes
     * nothing.
     */
    private fun selectTab(v: TextView) {
        if (dayBtn == v) {
            setTabSelected(dayBtn, true)
            setTabSelected(weekBtn, false)
            setTabSelected(allBtn, false)
        } else if (weekBtn == v) {
            setTabSelected(dayBtn, false)
            setTabSelected(weekBtn, true)
            setTabSelected(allBtn, false)
        } else if (allBtn == v) {
            setTabSelected(dayBtn, false)
            setTabSelected(weekBtn, false)
            setTabSelected(allBtn, true)
        }
    }

    /**
     * Swaps between the pressed and unpressed background drawables; there is no other
     * selected-state handling.
     */
    private fun setTabSelected(v: TextView, selected: Boolean) {
        if (selected) {
            v.setBackgroundDrawable(resources.getDrawable(R.drawable.xh_platform_board_btn_bg_press))
        } else {
            v.setBackgroundDrawable(resources.getDrawable(R.drawable.xh_platform_board_btn_bg_unpress))
        }
    }

    /**
     * Clearing first keeps each parallel list at three entries if this runs again on the same
     * fragment.
     */
    private fun initLists() {
        refreshLayouts.clear()
        recyclerViews.clear()
        emptyViews.clear()
        // One placeholder per page, in day, week, all order, matching the refresh layouts added
        // below.
        emptyViews.add(EmptyBoardView(context!!))
        emptyViews.add(EmptyBoardView(context!!))
        emptyViews.add(EmptyBoardView(context!!))

        dayRecyclerView = RecyclerView(context!!)
        dayRefreshLayout = SmartRefreshLayout(context!!)
        dayRefreshLayout?.let {
            it.addView(dayRecyclerView)
            refreshLayouts.add(it)

            // Refresh and load-more are both on, even when the list does not fill the screen, so
            // short boards can still ask for more.
            it.setRefreshHeader(MfRefreshHeader(context))
            it.setRefreshFooter(MfRefreshFooter(context))
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            it.setEnableAutoLoadMore(true)
            it.setEnableOverScrollBounce(true)
            it.setEnableLoadMoreWhenContentNotFull(true)

            // Pull-to-refresh asks for the day board with no argument; the result returns through
            // moneyDayBoard, whose observer ends the refresh animation.
            it.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(p0: RefreshLayout) {
                    viewModel?.requestMoneyBoardByDay()
                }
            })

            it.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(p0: RefreshLayout) {
                    viewModel?.let {
                        var count = 0L
                        if (dayRecyclerView != null && dayRecyclerView!!.adapter != null) {
                            count = dayRecyclerView!!.adapter!!.itemCount.toLong()
                        }
                        // Once data has arrived, the first row is the tip entry the observer adds,
                        // so the item count minus one is the number of board rows already loaded.
                        // For example, 1 tip plus 20 rows gives a count of 21 and passes 20.
                        it.requestMoneyBoardByDay(count - 1)
                    }
                }
            })
        }

        dayRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.layoutParams?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Each page gets its own adapter with the same two holder types: the tip row and the
            // board item row.
            val adapter = BaseRecyclerAdapter(this, viewModel)
            adapter.registerHolder(XhPlatformItemHolder::class.java, XhPlatformItemHolder.layoutId)
            adapter.registerHolder(XhPlatformTipItemHolder::class.java, XhPlatformTipItemHolder.layoutId)
            it.adapter = adapter
            // Dropping earlier observers first keeps a single observer on moneyDayBoard if
            // initLists runs again, so each update is applied once.
            viewModel?.moneyDayBoard?.removeObservers(this)
            viewModel?.moneyDayBoard?.observe(this, Observer<MutableList<PlatformBoardInfo>> { list ->
                SLog.info(TAG, "moneyListByDayLD size:" + list?.size)
                // A null list is treated as empty. The tip row PlatformBoardTipInfo(2, 4) always
                // goes first, with the same pair of values that onPageSelected passes to
                // requestBoardInfo for this page.
                adapter.setData(listOf<BaseAdapterData>(PlatformBoardTipInfo(2, 4)) + (list ?: emptyList<PlatformBoardInfo>()))
                // Because getItemPosition returns POSITION_NONE, this makes the ViewPager rebuild
                // every page, so instantiateItem chooses again between the list and the empty
                // view.
                viewPager.adapter?.notifyDataSetChanged()
                // Ending both refresh and load-more here stops whichever one started the request
                // once its data arrives.
                dayRefreshLayout?.finishRefresh()
                dayRefreshLayout?.finishLoadmore()
            })
            recyclerViews.add(it)
        }

        // Week page, built exactly like the day page but wired to the week requests and
        // moneyWeekBoard.
        weekRecyclerView = RecyclerView(context!!)
        weekRefreshLayout = SmartRefreshLayout(context!!)
        weekRefreshLayout?.let {
            it.addView(weekRecyclerView)
            refreshLayouts.add(it)

            it.setRefreshHeader(MfRefreshHeader(context))
            it.setRefreshFooter(MfRefreshFooter(context))
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            it.setEnableAutoLoadMore(true)
            it.setEnableOverScrollBounce(true)
            it.setEnableLoadMoreWhenContentNotFull(true)
            it.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(p0: RefreshLayout) {
                    viewModel?.requestMoneyBoardByWeek()
                }
            })

            it.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(p0: RefreshLayout) {
                    viewModel?.let {
                        var count = 0L
                        if (weekRecyclerView != null && weekRecyclerView!!.adapter != null) {
                            count = weekRecyclerView!!.adapter!!.itemCount.toLong()
                        }

                        it.requestMoneyBoardByWeek(count - 1)
                    }
                }
            })
        }

        weekRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.layoutParams?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            val adapter = BaseRecyclerAdapter(this, viewModel)
            adapter.registerHolder(XhPlatformItemHolder::class.java, XhPlatformItemHolder.layoutId)
            adapter.registerHolder(XhPlatformTipItemHolder::class.java, XhPlatformTipItemHolder.layoutId)
            it.adapter = adapter
            viewModel?.moneyWeekBoard?.removeObservers(this)
            viewModel?.moneyWeekBoard?.observe(this, Observer<MutableList<PlatformBoardInfo>> { list ->
                SLog.info(TAG, "moneyListByWeekLD size:" + list?.size)
                // The tip row uses the pair (2, 2), matching page 1 in onPageSelected.
                adapter.setData(listOf<BaseAdapterData>(PlatformBoardTipInfo(2, 2)) + (list ?: emptyList<PlatformBoardInfo>()))
                viewPager.adapter?.notifyDataSetChanged()
                weekRefreshLayout?.finishRefresh()
                weekRefreshLayout?.finishLoadmore()
            })
            recyclerViews.add(it)
        }

        // All page, with the same setup again, wired to the all requests and moneyAllBoard.
        allRecyclerView = RecyclerView(context!!)
        allRefreshLayout = SmartRefreshLayout(context!!)
        allRefreshLayout?.let {
            it.addView(allRecyclerView)
            refreshLayouts.add(it)

            it.setRefreshHeader(MfRefreshHeader(context))
            it.setRefreshFooter(MfRefreshFooter(context))
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            it.setEnableAutoLoadMore(true)
            it.setEnableOverScrollBounce(true)
            it.setEnableLoadMoreWhenContentNotFull(true)
            it.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(p0: RefreshLayout) {
                    viewModel?.requestMoneyBoardByAll()
                }
            })

            it.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(p0: RefreshLayout) {
                    viewModel?.let {
                        var count = 0L
                        if (allRecyclerView != null && allRecyclerView!!.adapter != null) {
                            count = allRecyclerView!!.adapter!!.itemCount.toLong()
                        }

                        it.requestMoneyBoardByAll(count - 1)
                    }
                }
            })
        }

        allRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.layoutParams?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            val adapter = BaseRecyclerAdapter(this, viewModel)
            adapter.registerHolder(XhPlatformItemHolder::class.java, XhPlatformItemHolder.layoutId)
            adapter.registerHolder(XhPlatformTipItemHolder::class.java, XhPlatformTipItemHolder.layoutId)
            it.adapter = adapter
            viewModel?.moneyAllBoard?.removeObservers(this)
            viewModel?.moneyAllBoard?.observe(this, Observer<MutableList<PlatformBoardInfo>> { list ->
                SLog.info(TAG, "moneyListByAllLD size:" + list?.size)
                // The tip row uses (2, 1), matching page 2 in onPageSelected.
                adapter.setData(listOf<BaseAdapterData>(PlatformBoardTipInfo(2, 1)) + (list ?: emptyList<PlatformBoardInfo>()))
                viewPager.adapter?.notifyDataSetChanged()
                allRefreshLayout?.finishRefresh()
                allRefreshLayout?.finishLoadmore()
            })
            recyclerViews.add(it)
        }

        // Keeps all three pages attached while swiping, so moving between tabs alone never
        // destroys and rebuilds a page.
        viewPager.offscreenPageLimit = 3
        // Pages are prebuilt views, not fragments, and each page object is the View itself, which
        // is why isViewFromObject compares them directly.
        viewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(p0: View, p1: Any): Boolean {
                return p0 == p1
            }

            override fun getCount(): Int {
                // Three, one for each refresh layout added in initLists.
                return refreshLayouts.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Whichever view is returned below is added to the container here and taken out
                // again in destroyItem.
                SLog.info(TAG, "instantiateItem position:" + position + " size: " + recyclerViews[position].adapter?.itemCount)
                // Show the list only when it has items, otherwise the empty placeholder
                if ((recyclerViews[position].adapter?.itemCount ?: 0) > 0) {
                    container.addView(refreshLayouts[position])
                    return refreshLayouts[position]
                } else {
                    container.addView(emptyViews[position])
                    return emptyViews[position]
                }
            }

            // Works for both kinds of page, since each is a View.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            // Always NONE, so every notifyDataSetChanged tears down and re-instantiates all pages
            // instead of keeping the old views.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }
        }
        // onPageSelected is not called for the starting page, so the board info for page 0 is
        // requested separately below.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        selectTab(dayBtn)
                        viewModel?.requestBoardInfo(2, 4)
                    }
                    1 -> {
                        selectTab(weekBtn)
                        viewModel?.requestBoardInfo(2, 2)
                    }
                    2 -> {
                        selectTab(allBtn)
                        viewModel?.requestBoardInfo(2, 1)
                    }
                }
            }
        })
        // Initial fetch; its results arrive through the board LiveData observed above.
        viewModel?.requestMoneyBoardInfo()
        // Board info for the day page, the first one shown.
        viewModel?.requestBoardInfo(2, 4)
        // Uses the same single-observer guard as the board lists; each update goes to
        // updateMyInfo.
        viewModel?.latestBoardUser?.removeObservers(this)
        viewModel?.latestBoardUser?.observe(this, Observer<BoardUserInfo> { this.updateMyInfo(it) })
    }

    /**
     * A null info leaves the row untouched. Rank and score come from myInfo, while avatar,
     * nickname, gender and age come from the personal module's own user info; if that user is
     * null, only rank and score change.
     */
    private fun updateMyInfo(myInfo: BoardUserInfo?) {
        SLog.info(TAG, "myInfo : " + myInfo)
        if (myInfo != null) {
            // A rank of 0 or less shows a fixed two-line text instead of a number; for example,
            // rank 7 shows 7.
            myRank.text = if (myInfo.rank > 0) "" + myInfo.rank else "\u6682\u672a\n\u4e0a\u699c"
            // A score of 0 or below is shown as 0; for example, -3 shows 0.
            myScore.text = if (myInfo.score > 0) "" + myInfo.score else "0"
            val user = Transfer.getImpl<IPersonal>(IPersonal::class.java).getMyUserInfo().getSafeValue()
            if (user != null) {
                // A missing sex falls back to 0, and a missing birthday falls back to the string
                // "0", before the age is worked out.
                myAge.setGenderAgeView(user.sex?.getValue() ?: 0, PersonUtils.getAge(user.birthday ?: "0"))
                myHead.loadAvatarFrame(this, user.uid, user.portrait)
                myNick.text = user.nickname
            }
        }
    }
}
