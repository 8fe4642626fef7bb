/*
 * Hosts the home room tab, which has a title bar with create, message-drawer and search entries, a
 * room-type picker list, and a RoomRootViewPager that holds banners and room tabs. initViews binds
 * the views, wires the picker list and click handlers, then subscribes to RoomViewModel live data;
 * onViewCreated adds the board entry click and status-bar margins, and onLazyInitView subscribes
 * to room tabs loaded through IHomeInside. View-model results drive navigation: an apply URL opens
 * a web page, and room info or a room key joins a room. A false create-room red-dot flag leads to
 * the one-time board guide. Red-point callbacks toggle the bell dot and the follow drawer's tab
 * dots while the fragment is registered with Transfer, from onCreateView until onDestroyView.
 */
package com.duowan.makefriends.home.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.relation.IRelation
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.common.provider.xunhuan.api.IXhBoardApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplateType
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.kt.allNotNullElse
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ServerTime
import com.duowan.makefriends.framework.util.StatusBarUtil
import com.duowan.makefriends.framework.util.StringUtils
import com.duowan.makefriends.common.util.ToastUtil
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.api.IHomeRoom
import com.duowan.makefriends.home.data.RoomTypeAdapterData
import com.duowan.makefriends.home.pref.HomePref
import com.duowan.makefriends.home.provider.IHomeInside
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.adapter.RoomTypeHolder
import com.duowan.makefriends.home.ui.view.RoomRootViewPager
import com.duowan.makefriends.home.ui.viewmodel.RoomViewModel
import io.reactivex.ObservableTransformer
import me.yokeyword.fragmentation.ISupportFragment

class RoomFragment : BaseSupportFragment(), IAttentionCallback.IRedPointCallback {

    private var titleView: View? = null
    private var createView: View? = null
    private var messageView: View? = null
    /**
     * The visibility of this dot also serves as state: the bell click report and the follow
     * fragment's initial drawerOpened value both read it.
     */
    private var redDotView: ImageView? = null;
    val logger8 = SLoggerFactory.getLogger("RoomFragment")
    private var typeSelectView: View? = null
    private var typeListView: RecyclerView? = null
    private var typeSelectContainer: View? = null
    private var roomTypeAdapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private var followEntranceFragment: MyFollowEntranceFragment? = null
    /**
     * updateRoomTypes puts each template type at the front of the picker list, so NORMAL always
     * comes first with the single entry here.
     */
    private val templateTypes = arrayOf(
            XhRoomTemplateType.NORMAL
    )
    /**
     * These delegated views are only read from onViewCreated onwards and from view-model
     * observers, after the layout exists.
     */
    private val boardEnterViewDelegate by bindView<ImageView>(R.id.home_board_enter_btn)
    private val boardGuideViewDelegate by bindView<RelativeLayout>(R.id.home_room_board_guide_iv)
    private val boardEnterView: ImageView
        get() = boardEnterViewDelegate
    private val boardGuideView: RelativeLayout
        get() = boardGuideViewDelegate

    override fun getLayoutId(): Int = R.layout.home_fragment_room
    /**
     * Stays null if context was null in bindViews, so every use goes through a safe call.
     */
    private var roomViewPager: RoomRootViewPager? = null
    override fun getStatusBarMode(): Int = 2

    /**
     * The model is fetched from ModelProvider on first access, which happens in observeViewModel
     * or in a click handler.
     */
    private val viewModelDelegate = lazy {
        ModelProvider.getModel(this, RoomViewModel::class.java)
    }
    private val viewModel: RoomViewModel by viewModelDelegate

    /**
     * bindViews must run first because the setup steps and observeViewModel all read the view
     * fields it fills.
     */
    override fun initViews(v: View?) {
        super.initViews(v)
        bindViews(v)
        setupRecyclerView()
        setupClickListeners()
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBoardEnterClick()
        setupStatusBar()
    }

    private fun setupBoardEnterClick() {
        boardEnterView.setOnClickListener {
            // start needs an ISupportFragment, so the board fragment returned through Transfer is
            // cast before it is pushed.
            start(Transfer.getImpl(IXhBoardApi::class.java).getPlatFormBoardFragment() as ISupportFragment)
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Room tabs are observed only once the fragment is lazily initialised, not in initViews.
        observeRoomTabs()
    }

    override fun isRootPaddingTop(): Boolean = false

    private fun bindViews(v: View?) {
        titleView = v?.findViewById(R.id.home_room_title)
        createView = v?.findViewById(R.id.home_room_create)
        messageView = v?.findViewById(R.id.home_room_message)
        redDotView = v?.findViewById(R.id.red_dot)
        typeSelectView = v?.findViewById(R.id.home_room_type_select)
        typeListView = v?.findViewById(R.id.home_room_type_list)
        typeSelectContainer = v?.findViewById(R.id.home_room_type_select_container)
        val roomContainer = v?.findViewById<FrameLayout>(R.id.room_view_container)
        // Built with childFragmentManager, so the pager's pages are nested fragments of this one.
        context?.let { ctx ->
            roomViewPager = RoomRootViewPager(ctx, childFragmentManager)
            roomContainer?.addView(roomViewPager)
        }
        v?.findViewById<View>(R.id.home_room_search_tv)?.setOnClickListener {
            RoomSearchFragment.navigateFrom(this)
        }
    }

    /**
     * Type 1 maps to follow tab 0 and type 2 to tab 1; other types only change the bell dot and
     * drawerOpened. For example, type 2 with show true shows the bell dot, sets drawerOpened true
     * and turns on tab 1's dot, leaving tab 0 as it was. Hiding always clears both tab dots.
     */
    override fun onRedPointShow(type: Int, show: Boolean) {
        SLog.info("RoomFragment", "onRedPointShow====$show")
        redDotView?.visibility = if (show) View.VISIBLE else View.GONE
        followEntranceFragment?.drawerOpened = show

        if (show) {
            when (type) {
                1 -> {
                    (followEntranceFragment?.tabs)?.setTabRedDotVisible(0, true)
                }
                2 -> {
                    (followEntranceFragment?.tabs)?.setTabRedDotVisible(1, true)
                }
            }
        } else {
            (followEntranceFragment?.tabs)?.setTabRedDotVisible(0, false)
            (followEntranceFragment?.tabs)?.setTabRedDotVisible(1, false)
        }

    }

    private fun setupStatusBar() {
        // isRootPaddingTop returns false, so these bars get their own status-bar margin instead.
        StatusBarUtil.addStatusBarMargin(titleView)
        StatusBarUtil.addStatusBarMargin(typeSelectView)
        StatusBarUtil.addStatusBarMargin(boardGuideView)
    }

    private fun setupRecyclerView() {
        typeListView?.layoutManager = LinearLayoutManager(context)
        // Each row of the picker is a RoomTypeHolder inflated from home_item_room_type.
        roomTypeAdapter = BaseRecyclerAdapter<BaseAdapterViewModel>(this).apply {
            registerHolder(RoomTypeHolder::class.java, R.layout.home_item_room_type)
        }
        typeListView?.adapter = roomTypeAdapter
    }

    private fun setupClickListeners() {
        createView?.setOnClickListener {
            ViewUtils.enableAfterDelay(createView, bindToLifecycle<Long>())
            viewModel.createRoom()
        }

        // Only acts when the parent is a HomeRootFragment, because the drawer belongs to that
        // parent.
        messageView?.setOnClickListener {
            (parentFragment as? HomeRootFragment)?.let {
                //开启抽屉
                it.openDrawer()
                //处理统计，此时我知道是否有红点，也就确定了当前是从什么入口进入
                val homeStatis = HomeStatis.getInstance(context?.applicationContext)
                // Reports 1 when the bell dot is visible at click time and 0 otherwise; a null
                // redDotView falls back to GONE and so reports 0.
                homeStatis.followNotifyReport.reportBellClick(if (redDotView?.visibility ?: View.GONE == View.VISIBLE) 1 else 0);

            }
        }

        // Tapping the container hides the picker; updateRoomTypes makes it visible again.
        typeSelectContainer?.setOnClickListener {
            typeSelectContainer?.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        // A null or empty URL shows a no-permission toast instead of a web page; in both cases the
        // click is reported when the user's own id is available.
        viewModel.applyUrlLiveData.safeObserve(this, Observer {
            if (!StringUtils.isNullOrEmpty(it)) {
                Transfer.getImpl(IWeb::class.java).toWebPage(this, it, "")
            } else {
                ToastUtil.show("暂无权限")
            }
            Transfer.getImpl(IRelation::class.java).myYYId?.safeValue?.let {
                HomeStatis.getInstance(AppContext.applicationContext).voiceRoomAndCardReport.reportShowApplyOpenRoom("click_button", it)
            }

        })

        viewModel.roomInfoLiveData.safeObserve(this, Observer {
            // Joining needs a network, a parent fragment and a non-null defaultRoot; the open-room
            // report below does not depend on these guards and runs whenever the info is non-null
            // and the own id is known.
            if (NetworkUtils.isNetworkAvailable() && parentFragment != null) {
                defaultRoot?.let { viewGroup ->
                    viewModel.joinNormalRoom(it, this@RoomFragment)
                }
            }
            it?.let {
                Transfer.getImpl(IRelation::class.java).myYYId?.safeValue?.let { myYYId ->
                    HomeStatis.getInstance(AppContext.applicationContext).voiceRoomAndCardReport.reportOpenRoom("click_button", it.owner, ServerTime.instance.serverTime, myYYId, it.roomType, it.roomId, it.sid)
                }
            }
        })

        // Uses the same guards as room info; a null key is ignored.
        viewModel.roomKeyLiveData.safeObserve(this, Observer {
            if (NetworkUtils.isNetworkAvailable() && parentFragment != null) {
                defaultRoot?.let { root ->
                    if (it != null) {
                        Transfer.getImpl(IXhRoomApi::class.java).joinRoom(this, false, it, null)
                    }
                }
            }
        })

        viewModel.roomTypesLiveData.safeObserve(this, Observer {
            updateRoomTypes(it)
        })
        // The lambda gets the three values when none is null, and the block passed to invoke is
        // the fallback that hides the banner pager. An empty list also hides it, one banner is
        // shown without auto-scroll, and two or more banners auto-scroll.
        viewModel.bannerLiveData.safeObserve(this, Observer { bannerData ->
            allNotNullElse(bannerData, bannerData?.data, bannerData?.data?.getbannerList(), { data, _, bannerList ->
                if (bannerList.isEmpty()) {
                    roomViewPager?.setBannerViewPagerHidden(true)
                    roomViewPager?.setBannerAutoScroll(false)
                } else {
                    roomViewPager?.setBannerData(bannerList)
                    if (bannerList.size == 1) {
                        roomViewPager?.setBannerAutoScroll(false)
                    } else {
                        roomViewPager?.setBannerAutoScroll(true)
                    }
                    roomViewPager?.setBannerViewPagerHidden(false)
                }
                Unit
            }).invoke {
                roomViewPager?.setBannerViewPagerHidden(true)
                roomViewPager?.setBannerAutoScroll(false)

            }
        })
        // True shows the create dot and guide, false hides them and goes on to the board guide,
        // and null changes nothing. initBoard is reached only from here.
        viewModel.showCreateRoomRedDot.safeObserve(this, Observer {
            if (it != null) {
                if (it) {
                    view!!.findViewById<ImageView>(R.id.red_dot_create)!!.visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.create_room_guide)!!.visibility = View.VISIBLE
                    logger8.info("showCreateRoomRedDot")
                } else {
                    view!!.findViewById<ImageView>(R.id.red_dot_create)!!.visibility = View.GONE
                    view!!.findViewById<ImageView>(R.id.create_room_guide)!!.visibility = View.GONE
                    initBoard(rootView)
                }
            }
        })
        (parentFragment as? HomeRootFragment)?.let {
            followEntranceFragment = MyFollowEntranceFragment()
            followEntranceFragment?.drawerOpened = (redDotView?.visibility == View.VISIBLE)
            it.childFragmentManager.beginTransaction().add(R.id.right_cotent, followEntranceFragment!!).commit()
        }

    }

    private fun observeRoomTabs() {
        Transfer.getImpl(IHomeInside::class.java).loadRoomTabsLiveData().safeObserve(this, Observer {
            it?.let {
                roomViewPager?.setRoomTabs(it)
            }
        })
    }

    private fun initBoard(v: View?) {
        // The guide is shown until the user taps it once; the tap stores the flag, so later calls
        // skip it.
        val hasShow = SharedPreferenceHelper.getPreference(HomePref::class.java).hasShowboardGuide()
        logger8.info("initBoard hasShow:" + hasShow)
        if (!hasShow) {
            boardGuideView.visibility = View.VISIBLE
            boardGuideView.setOnClickListener {
                it.visibility = View.GONE
                SharedPreferenceHelper.getPreference(HomePref::class.java).setHasShowboardGuide(true)
            }
        }
    }

    /**
     * Makes the picker visible and rebuilds the list. For example, [5, 7] gives [NORMAL.typeId, 5,
     * 7]. A null list yields only the template entries. With several templates, each one is
     * inserted at index 0, so they end up in reverse array order.
     */
    private fun updateRoomTypes(roomTypeList: ArrayList<Long>?) {
        typeSelectContainer?.visibility = View.VISIBLE
        val roomTypeList1 = ArrayList<RoomTypeAdapterData>()
        roomTypeList?.forEach {
            val roomTypeAdapterData = RoomTypeAdapterData()
            roomTypeAdapterData.roomType = it
            roomTypeList1.add(roomTypeAdapterData)
        }
        for (i in templateTypes.indices) {
            val roomTypeAdapterData = RoomTypeAdapterData()
            roomTypeAdapterData.roomType = templateTypes[i].typeId
            roomTypeList1.add(0, roomTypeAdapterData)
        }
        roomTypeAdapter?.setData(roomTypeList1)
    }

    /**
     * Leaving the tab tells IHomeRoom it is hidden and closes any open type picker.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        Transfer.getImpl(IHomeRoom::class.java).setRoomFragmentShow(false)
        typeSelectContainer?.visibility = View.GONE
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        Transfer.getImpl(IHomeRoom::class.java).setRoomFragmentShow(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Registration happens before the view is created and is undone in onDestroyView, so
        // red-point callbacks only arrive while the view exists.
        Transfer.register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Transfer.unregister(this)
    }
}
