/*
 * Shows a pull-to-refresh list of voice-room cards, built as game or cp cards, and reports which
 * cards were seen. Room lists from KxdRoomViewModel live data go through
 * CardApapterDataFactory.createCards into bindCards, which fills the adapter and, for a fresh
 * list, jumps to the top and reports exposure. Refresh, load-more and the empty view all call
 * requestRoomList. The shared IRoomMainPage status stream closes the spinners and toggles the
 * empty view. Scroll and load-more paths report exposure and slide statistics, sharing
 * lastCardCount to skip repeats, while grade callbacks patch matching cards in place.
 */
package com.duowan.makefriends.home.ui.fragment

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.game.IGameDataCallbacks
import com.duowan.makefriends.common.provider.game.bean.GradeInfo
import com.duowan.makefriends.common.provider.voiceroom.IRoomMainPage
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.MfRefreshFooter
import com.duowan.makefriends.framework.ui.widget.MfRefreshHeader
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.roomlist.CardApapterDataFactory
import com.duowan.makefriends.home.roomlist.CpCardAdapterData
import com.duowan.makefriends.home.roomlist.CpCardHolder
import com.duowan.makefriends.home.roomlist.GameCardAdapterData
import com.duowan.makefriends.home.roomlist.GameCardHolder
import com.duowan.makefriends.home.roomlist.callback.IRoomListCallBack
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.viewmodel.KxdRoomViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.silencedut.taskscheduler.TaskScheduler

/**
 * Receives player grades through the game-data callback and card-tap notices through the room-list
 * page callback.
 */
class KxdRoomFragment : BaseSupportFragment(), IGameDataCallbacks.GameGetGradeCallback,
        IRoomListCallBack.IOnClickPage {

    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The last dy from onScrolled: a value above zero makes the slide report send direction 1,
     * otherwise 2.
     */
    private var scrollDy = 0
    /**
     * Shared by both slide reports, yet it holds an item count after reportLastCardSlide and a
     * position after reportFirstCardSlide; each report returns early when its value equals this.
     */
    private var lastCardCount = 0

    override fun getLayoutId(): Int = R.layout.home_fragment_kxd_room

    private var refreshLayout: SmartRefreshLayout? = null
    private val logger7 = SLoggerFactory.getLogger(KxdRoomFragment::class.java.simpleName)

    override fun initViews(view: View?) {
        super.initViews(view)
        // Grade and card-tap callbacks reach this fragment while its view exists (see onDestroyView).
        Transfer.register(this)
        recyclerView = view?.findViewById(R.id.home_room_list)
        refreshLayout = view?.findViewById(R.id.home_room_list_refresh)
        emptyView = view?.findViewById(R.id.home_room_empty)
        // Tapping the empty placeholder retries with the same full refresh as pull-to-refresh.
        emptyView?.setOnClickListener {
            viewModel.requestRoomList(
                    refresh = true,
                    isClickTab = true
            )
        }
        setupList()
        setupScrollListener()
        observeViewModel()
    }
    private fun setupList() {
        layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        adapter = BaseRecyclerAdapter<BaseAdapterViewModel>(this).apply {
            registerHolder(GameCardHolder::class.java, R.layout.home_item_game_room)
            registerHolder(CpCardHolder::class.java, R.layout.home_item_cp_room)
        }
        recyclerView?.adapter = adapter
        refreshLayout?.setRefreshHeader(MfRefreshHeader(context))
        refreshLayout?.setRefreshFooter(MfRefreshFooter(context))
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // In SmartRefreshLayout this closes the header after 5000 ms at most; the status
                // observer normally closes it sooner when the request ends.
                this@KxdRoomFragment.refreshLayout?.finishRefresh(5000)
                viewModel.requestRoomList(
                        refresh = true,
                        isClickTab = true
                )
            }
        })
        refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // When IRoomMainPage reports the last page, no request is sent and the footer just
                // closes after 500 ms.
                if (Transfer.getImpl(IRoomMainPage::class.java).getLastPager()) {
                    TaskScheduler.getMainHandler().postDelayed(object : Runnable {
                        override fun run() {
                            this@KxdRoomFragment.refreshLayout?.finishLoadMore()
                        }
                    }, 500)
                } else {
                    this@KxdRoomFragment.refreshLayout?.finishLoadMore(5000)
                    viewModel.requestRoomList(
                            refresh = false,
                            isClickTab = true
                    )
                }
                // Runs on every load-more, including the last-page case, so the exposure check
                // happens even when nothing new loads.
                reportLastCardSlide()
            }
        })
    }

    /**
     * The previous scroll state, set at the end of every state change and reset to -1 once a drag
     * moves downward.
     */
    private var scrollState = -1
    /**
     * Starts as true, so the first time the list goes idle it reports even without a fling; after
     * that only a SETTLING phase arms it again.
     */
    private var dragging = true
    private fun setupScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDy = dy
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && dy > 0) {
                    scrollState = -1
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        dragging = true
                    }
                }

                // A fling ending in idle reports once, then disarms until the next fling; a slow
                // drag that stops without settling reports nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && dragging) {
                    dragging = false
                    Transfer.getImpl(IRoomMainPage::class.java).keepRoom(-1)
                    reportFirstCardSlide()
                }
                scrollState = newState
            }
        })
    }

    override fun onSupportVisible() {
        adapter?.notifyDataSetChanged()
        // The show report is skipped while the request cold timer counts as recent.
        if (!viewModel.getRoomListReqColdTimer().isRecent()) {
            reportShow()
        }
        // A false return from requestRoomList leads to keepRoom(-1) instead of keeping a position.
        if (!viewModel.requestRoomList(refresh = true, isClickTab = false)) {
            Transfer.getImpl(IRoomMainPage::class.java).keepRoom(-1)
        }
    }

    override fun onClickPage() {
        keepFirstVisibleRoom()
    }

    private fun keepFirstVisibleRoom() {
        // For an empty or partly visible list RecyclerView returns NO_POSITION (-1), and that
        // value is passed to keepRoom unchanged.
        layoutManager?.findFirstCompletelyVisibleItemPosition()?.let {
            Transfer.getImpl(IRoomMainPage::class.java).keepRoom(it)
        }
    }

    private fun observeViewModel() {
        viewModel.getLiveDataRoomList().observe(this, Observer {
            if (it == null) return@Observer
            // Each non-null emission replaces the whole adapter list with freshly built cards.
            val cardData = CardApapterDataFactory.createCards(it)
            bindCards(cardData)
        })
        Transfer.getImpl(IRoomMainPage::class.java).reqRoomListStatus().observe(this, Observer {
            if (it == null) return@Observer
            // Only statuses 2, 3 and 4 are handled. All three close both spinners; 3 and 4 may
            // show the empty view, and 2 hides it. Any other value changes nothing.
            if (it == 2 || it == 3 || it == 4) {
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                if (it == 3 || it == 4) {
                    // If the adapter or its data is null, the observer returns and leaves the
                    // empty view as it is.
                    val hasList = adapter?.data?.let {
                        return@let !it.isEmpty()
                    } ?: return@Observer
                    if (!hasList) {
                        // Statuses 3 and 4 only ever show the placeholder; a non-empty list never
                        // hides it here.
                        emptyView?.visibility = View.VISIBLE
                    }
                } else {
                    emptyView?.visibility = View.GONE
                }
            }
        })
        viewModel.getRoomTabDoubleClickLiveData().observe(this, Observer {
            // A tab double-click scrolls back to the top only when there are items and this
            // fragment is visible.
            if (adapter?.getItemCount() == 0) return@Observer
            if (isSupportVisible()) {
                recyclerView?.smoothScrollToPosition(0)
            }
        })
    }

    private fun bindCards(cardData: List<BaseAdapterData>) {
        adapter?.setData(cardData)
        // When isSendMore is false the data counts as a new list, so it scrolls to the top. The
        // report waits 500 ms so the layout pass after setData has run before the first visible
        // position is read.
        if (!Transfer.getImpl(IRoomMainPage::class.java).isSendMore()) {
            recyclerView?.scrollToPosition(0)
            TaskScheduler.getMainHandler().postDelayed(object : Runnable {
                override fun run() {
                    reportShow()
                }
            }, 500)
        }
    }

    private fun reportShow() {
        // Invisible fragments never report, which also covers the delayed call from bindCards
        // firing after the page was left.
        if (!isSupportVisible()) {
            logger7.info("reportShow invisible")
            return
        }
        // This can be -1 for an empty list; the value is still passed to reportRoomCardShow.
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition()
        logger7.info("reportShow firstVisiblePosition:$firstVisiblePosition")
        firstVisiblePosition?.let { position ->
            adapter?.let {
                viewModel.reportRoomCardShow(it.data, position)
            }
        }
    }

    /**
     * Reports the last card as shown. Example: with 20 cards and lastCardCount 0 it reports
     * position 19, sends the slide statistic and stores 20. Another load-more with still 20 cards
     * logs and returns. An empty list gives position -1.
     */
    private fun reportLastCardSlide() {
        val count = adapter?.data?.size
        count?.let {
            val position = it - 1
            if (it == lastCardCount) {
                logger7.info("initRoomList report same card")
                return
            }
            adapter?.let {
                viewModel.reportRoomCardShow(it.data, position)
                val statis = HomeStatis.getInstance(AppContext.applicationContext)
                statis.getVoiceRoomAndCardReport().reportSlide("card_slide", if(scrollDy >0) 1 else 2)
            }
            lastCardCount = it
        }
    }

    /**
     * Reports the first visible card after a fling. Example: first visible 5 with lastCardCount 20
     * reports position 5 and stores 5; stopping again on 5 is skipped. A stored count can also
     * match: after load-more stored 20, a first visible position of 20 is skipped too.
     */
    private fun reportFirstCardSlide() {
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition()
        logger7.info("reportSlide firstVisiblePosition:$firstVisiblePosition")
        firstVisiblePosition?.let { position ->
            if (position == lastCardCount) {
                logger7.info("initRoomList report same card")
                return
            }
            adapter?.let {
                viewModel.reportRoomCardShow(it.data, position)
                val statis = HomeStatis.getInstance(AppContext.applicationContext)
                statis.getVoiceRoomAndCardReport().reportSlide("card_slide", if(scrollDy >0) 1 else 2)
            }
            lastCardCount = position
        }
    }

    /**
     * Scans every card, and each game or cp card whose room owner uid equals the grade's uid takes
     * this grade, with a full redraw for each match. A null grade changes nothing.
     */
    override fun onGameGetGradeCallback(gradeInfo: GradeInfo?) {
        adapter?.data?.let { list ->
            for (cardData in list) {
                if (cardData is GameCardAdapterData) {
                    val uid = cardData.roomPageInfo.roomList.roomInfo.ownerUid
                    if (gradeInfo != null && uid == gradeInfo.uid) {
                        cardData.gradeInfo = gradeInfo
                        adapter?.notifyDataSetChanged()
                    }

                } else if (cardData is CpCardAdapterData) {
                    val uid = cardData.roomPageInfo.roomList.roomInfo.ownerUid
                    if (gradeInfo != null && uid == gradeInfo.uid) {
                        cardData.gradeInfo = gradeInfo
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Created on first use, which is the first click, observer or visibility callback that needs
     * it.
     */
    private val viewModel: KxdRoomViewModel by lazy {
        ModelProvider.getModel(this, KxdRoomViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initViews, so callbacks stop once the view is gone.
        Transfer.unregister(this)
    }

    /**
     * Always returns false; nothing in this class reads it.
     */
    fun isEnabledByDefault(): Boolean {
        return false
    }

}
