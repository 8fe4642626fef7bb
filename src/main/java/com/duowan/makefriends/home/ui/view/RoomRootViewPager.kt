/*
 * Hosts a tab strip, a banner carousel and a paged list of room fragments inside one inflated
 * layout. initViews wires the tab strip and RoomAdapter to the same ViewPager. roomPagerItems
 * mirrors the adapter's list so the page-selection callback can look up each page's tab id for the
 * show report. The first attach shows only the 互动 page, and setRoomTabs later rebuilds the list as
 * 互动, 最新, then the supplied tabs. The banner methods only forward to the carousel and its adapter.
 */
package com.duowan.makefriends.home.ui.view

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.duowan.makefriends.common.provider.home.api.IHome
import com.duowan.makefriends.common.provider.http.bannerconfig.BannerData
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip
import com.duowan.makefriends.framework.ui.widget.viewpager.AutoScrollViewPager
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.api.IKxdXhRoomABTestConfig
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.adapter.BannerPagerAdapter

class RoomRootViewPager : FrameLayout, PagerSlidingTabStrip.SlidingTabListener {

    private var tabStrip: PagerSlidingTabStrip? = null
    private var viewPager: ViewPager? = null
    private var roomAdapter: RoomAdapter? = null
    private var bannerViewPager: AutoScrollViewPager? = null
    private var bannerAdapter: BannerPagerAdapter? = null
    private val logger: SLogger = SLoggerFactory.getLogger("RoomRootViewPager")
    /**
     * Kept in the same order as the adapter's pages; onPageSelected indexes it by page position,
     * so it must be handed to the adapter after every change.
     */
    private val roomPagerItems = mutableListOf<RoomAdapter.RoomPagerItem>()

    constructor(context: Context) : super(context) {
        initViews(null)
    }

    constructor(context: Context, fm: FragmentManager) : super(context) {
        initViews(fm)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(null)
    }

    private fun initViews(fm: FragmentManager?) {
        LayoutInflater.from(context).inflate(R.layout.home_room_viewpager, this, true).apply {
            tabStrip = findViewById(R.id.roomSlidingTab)

            bannerViewPager = findViewById(R.id.roomBannerPager)
            bannerAdapter = BannerPagerAdapter()
            bannerViewPager?.setAdapter(bannerAdapter)
            
            viewPager = findViewById(R.id.mainViewPage)
            // Keeps up to three pages on either side of the current one created.
            viewPager?.setOffscreenPageLimit(3)
            // Without an explicit FragmentManager, the host context must be a FragmentActivity, or
            // this cast throws.
            roomAdapter = RoomAdapter(fm ?: (context as FragmentActivity).supportFragmentManager)
            viewPager?.adapter = roomAdapter
            tabStrip?.setViewPager(viewPager)
            tabStrip?.setOnPageChangeListener(this@RoomRootViewPager)
            viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // A null tab id counts as 0, and ids of 0 or less are not reported; the 互动
                    // page uses 0, so selecting it sends nothing.
                    val tabId = roomPagerItems[position].tabId ?: 0
                    logger.info("Selected page position = $position, tabId = $tabId")
                    if (tabId > 0) {
                        HomeStatis.getInstance(context).roomTabShowReport.reportXhRoomTabShow(tabId.toString())
                    }
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger.info("[onAttachedToWindow]")
        // Shows the 互动 page on the first attach only; setRoomTabs later replaces the adapter's
        // whole list.
        if (roomPagerItems.isEmpty()) {
            roomPagerItems.add(createKxdRoomItem())
            roomAdapter?.setItems(roomPagerItems)
        }
    }

    /**
     * Rebuilds the pages from the supplied tabs. For example, tabs A and B give [互动, 最新, A, B],
     * because 互动 is inserted at 0 and 最新 at 1 after the loop.
     */
    fun setRoomTabs(roomTabInfoList: List<RoomTabInfo>) {
        roomPagerItems.clear()
        for (roomTabInfo in roomTabInfoList) {
            val roomListFragment = Transfer.getImpl(IXhRoomApi::class.java).newRoomListFragment(roomTabInfo)
            roomPagerItems.add(RoomAdapter.RoomPagerItem(roomListFragment, roomTabInfo.roomTabId, roomTabInfo.roomTabName))
        }
        roomPagerItems.add(0, createKxdRoomItem())
        roomPagerItems.add(1, createLatestItem())
        // The adapter gets the new list before populateTabs is called, so the strip is rebuilt
        // against the updated pager.
        roomAdapter?.setItems(roomPagerItems)
        tabStrip?.populateTabs()
        // The two inserted items make the size at least 2 here, so the 最新 page is selected
        // whenever the A/B config says to show the room list.
        if (Transfer.getImpl(IKxdXhRoomABTestConfig::class.java).isShowXhRoomList() && roomPagerItems.size > 1) {
            viewPager?.currentItem = 1
        }
    }

    private fun createKxdRoomItem() : RoomAdapter.RoomPagerItem {
        return RoomAdapter.RoomPagerItem(Transfer.getImpl(IHome::class.java).getKxdRoomFragment(), 0, "互动")
    }
    private fun createLatestItem() : RoomAdapter.RoomPagerItem {
        // hardcode 8 = 最新 Tab
        val tabInfo = RoomTabInfo(8, "最新")
        return RoomAdapter.RoomPagerItem(Transfer.getImpl(IXhRoomApi::class.java).newRoomListFragment(tabInfo), tabInfo.roomTabId, tabInfo.roomTabName)
    }

    /**
     * Does nothing if the carousel was not found in the layout.
     */
    fun setBannerViewPagerHidden(hidden: Boolean) {
        if (bannerViewPager == null) {
            return
        }
        if (hidden) {
            bannerViewPager?.visibility = GONE
        } else {
            bannerViewPager?.visibility = VISIBLE
        }
        logger.info("setBannerScrollViewPagerHidden " + hidden.toString())
    }

    fun setBannerData(bannerBean: List<BannerData.DataBean.BannerList12Bean>) {
        bannerAdapter?.setBanners(bannerBean)
    }

    fun setBannerAutoScroll(autoScroll: Boolean) {
        if (bannerViewPager != null) {
            // Auto-scroll is stopped first, so passing true restarts it and passing false leaves
            // it stopped.
            bannerViewPager?.stopAutoScroll()
            if (autoScroll) {
                bannerViewPager?.startAutoScroll()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * The tab-strip callbacks are left empty; tab-show reporting is done by the ViewPager listener
     * in initViews.
     */
    override fun onPageSelected(oldPosition: Int, newPosition: Int) {

    }

}
