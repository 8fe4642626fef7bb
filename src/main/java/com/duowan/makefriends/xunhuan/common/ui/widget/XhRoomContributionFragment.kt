/*
 * Shows a room's contribution rankings in three lists (day, week and all-time), fed by LiveData
 * from XhRoomBoardViewModel and wrapped in a pull-to-refresh layout. initViews finds the views,
 * wires the refresh and load-more callbacks, builds one adapter per list and observes the view
 * model, so it must run before any of these fields are used. The nullable expanded flag is shared
 * state: it stays null until selectedListener first emits, and it decides which list a refresh or
 * load-more targets. toggleExpanded flips between the day/week container and the all-time list,
 * and clicks on ranked users open their profile and send a statistics report.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import com.duowan.makefriends.xunhuan.data.RoomContributeInfo
import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.duowan.makefriends.common.provider.xunhuan.callback.IRoomOutFragmentCallback
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.MfRefreshFooter
import com.duowan.makefriends.framework.ui.widget.MfRefreshHeader
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomBoardViewModel
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.adapter.BoardAllTop3Holder
import com.duowan.makefriends.xunhuan.common.ui.adapter.BoardDayTop3Holder
import com.duowan.makefriends.xunhuan.common.ui.adapter.XhRoomBoardNormalItemHolder
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.util.DensityUtil

/**
 * 寻欢房贡献榜
 */
class XhRoomContributionFragment : BaseComponent() {

    /**
     * Its refresh and load-more callbacks only act once expanded is non-null, and every list
     * observer ends the refresh spinner when data arrives.
     */
    private var refreshLayout:SmartRefreshLayout? = null
    private var dayRecycler :RecyclerView?= null
    private var weekRecycler :RecyclerView?= null
    private var allRecycler :RecyclerView?= null

    /**
     * Visible only while the day list is cut to its first three entries; tapping it shows the full
     * list.
     */
    private var dayMoreView :ImageView ?= null

    /**
     * Hidden whenever a non-empty day or week list arrives; nothing in this class makes it
     * visible.
     */
    private var emptyView:TextView ?= null
    private var dayEmptyView:TextView ?= null

    /**
     * Holds the day and week sections; toggleExpanded hides it while the all-time list is shown.
     */
    private var container: LinearLayout? = null

    private var dayTitle:ImageView ?= null
    private var weekTitle:ImageView ?= null
    private var allTitle:TextView ?= null

    /**
     * All three adapters draw their data from the same view model instance.
     */
    private var dayAdapter : BaseRecyclerAdapter<XhRoomBoardViewModel>? = null
    private var weekAdapter : BaseRecyclerAdapter<XhRoomBoardViewModel>? = null
    private var allAdapter : BaseRecyclerAdapter<XhRoomBoardViewModel>? = null

    //是否展开所有排行榜
    private var expanded:Boolean? = null

    /**
     * Stays null until initViews runs, so view-model calls made before that do nothing.
     */
    private var viewModel: XhRoomBoardViewModel? = null

    companion object {
        /**
         * Tag for the SLog lines written by the list observers and the item click handler.
         */
        val TAG = "XhRoomContributionFragment"
        fun newInstance() : XhRoomContributionFragment{
            return XhRoomContributionFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.xh_room_board_layout

    /**
     * rootView may be null, and then every view field stays null and each later ?. call is
     * skipped.
     */
    override fun initViews(rootView: View?) {
        refreshLayout = rootView?.findViewById(R.id.xh_room_board_fresh_root)
        dayRecycler = rootView?.findViewById(R.id.xh_room_board_day)
        weekRecycler = rootView?.findViewById(R.id.xh_room_board_week)
        allRecycler = rootView?.findViewById(R.id.xh_room_board_all)
        dayMoreView = rootView?.findViewById(R.id.xh_room_board_day_more)
        emptyView = rootView?.findViewById(R.id.xh_room_board_empty)
        dayEmptyView = rootView?.findViewById(R.id.xh_room_board_day_empty)
        container = rootView?.findViewById(R.id.xh_room_board_container)
        dayTitle = rootView?.findViewById(R.id.xh_room_board_day_title)
        weekTitle = rootView?.findViewById(R.id.xh_room_board_week_tittle)
        allTitle = rootView?.findViewById(R.id.xh_room_board_all_tittle)

        refreshLayout?.apply {
            setRefreshHeader(MfRefreshHeader(this@XhRoomContributionFragment.context))
            setRefreshFooter(MfRefreshFooter(this@XhRoomContributionFragment.context))
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setEnableOverScrollBounce(true)
            setEnableLoadMoreWhenContentNotFull(true)

            // When the all-time list is shown (expanded true), a refresh resets and reloads it;
            // otherwise only the day and week boards are reloaded.
            setOnRefreshListener {
                expanded?.let {
                    if (it) {
                        viewModel?.resetAndLoadAll()
                    } else {
                        viewModel?.reloadDayAndWeek()
                    }
                }

            }
            // Paging follows the same flag: it extends the all-time board when expanded, otherwise
            // the week board, which is the only paged list on that side.
            setOnLoadMoreListener {
                expanded?.let {
                    if (it) {
                        viewModel?.sendGetAllBoardReq()
                    } else {
                        viewModel?.sendGetWeekBoardReq()
                    }
                }
            }
        }

        viewModel = ModelProvider.getModel(this, XhRoomBoardViewModel::class.java)
        viewModel?.apply {
            // Each adapter gets both the fragment and the view model; the two registered holders
            // cover the top-three rows and the ordinary rows.
            dayAdapter = BaseRecyclerAdapter(this@XhRoomContributionFragment, this)
            dayAdapter?.registerHolder(BoardDayTop3Holder::class.java, BoardDayTop3Holder.layoutId)
            dayAdapter?.registerHolder(XhRoomBoardNormalItemHolder::class.java, XhRoomBoardNormalItemHolder.layoutId)
            dayRecycler?.adapter = dayAdapter
            dayRecycler?.layoutManager = LinearLayoutManager(context)
            dayRecycler?.setHasFixedSize(false)
            // Nested scrolling is off for this list; the week and all-time lists repeat the same
            // setup.
            dayRecycler?.isNestedScrollingEnabled =false
            // A null list throws at the !! below, so the view model is expected to post only
            // non-null lists.
            contributeBoardListByDay.observe(this@XhRoomContributionFragment, Observer {
                SLog.info(TAG, "initViews  contributeBoardListByDay update ${it?.size}")
                if (it!!.size > 0) {
                    // The container is not re-shown while the all-time list is open, so a late day
                    // update does not cover it.
                    if(expanded != true) {
                        container?.visibility = View.VISIBLE
                    }
                    emptyView?.visibility = View.GONE
                    dayTitle?.visibility = View.VISIBLE
                    dayEmptyView?.visibility = View.GONE
                } else {
                    dayTitle?.visibility = View.VISIBLE
                    dayEmptyView?.visibility = View.VISIBLE
                }
                // With 5 entries, subList(0, 3) shows ranks 1 to 3 and reveals the more button;
                // with 3 or fewer, the whole list is shown and the button is hidden.
                if (it.size  > 3) {
                    dayAdapter?.setData(it.subList(0, 3))
                    dayMoreView?.visibility = View.VISIBLE
                } else {
                    dayMoreView?.visibility = View.GONE
                    dayAdapter?.setData(it)
                }
                refreshLayout?.finishRefresh()
            })

            weekAdapter = BaseRecyclerAdapter(this@XhRoomContributionFragment, this)
            weekAdapter?.registerHolder(BoardAllTop3Holder::class.java, BoardAllTop3Holder.layoutId)
            weekAdapter?.registerHolder(XhRoomBoardNormalItemHolder::class.java, XhRoomBoardNormalItemHolder.layoutId)
            weekRecycler?.adapter = weekAdapter
            weekRecycler?.layoutManager = LinearLayoutManager(context)
            weekRecycler?.setHasFixedSize(false)
            weekRecycler?.isNestedScrollingEnabled =false
            contributeBoardListByWeek.observe(this@XhRoomContributionFragment, Observer {
                SLog.info(TAG, "initViews  contributeBoardListByWeek update ${it?.size}")
                if (it!!.size > 0) {
                    if(expanded != true) {
                        container?.visibility = View.VISIBLE
                    }
                    emptyView?.visibility = View.GONE
                    weekTitle?.visibility = View.VISIBLE
                } else {
                    // An empty week list still forces the container and the day-empty placeholder
                    // visible, whatever the value of expanded.
                    container?.visibility = View.VISIBLE
                    dayTitle?.visibility = View.VISIBLE
                    dayEmptyView?.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE
                }
                weekAdapter?.setData(it)
                refreshLayout?.finishRefresh()
                // Load-more is ended here as well as refresh, because a load-more on the day/week
                // side asks for the week board.
                refreshLayout?.finishLoadmore()
            })

            //展开日榜
            dayMoreView?.setOnClickListener {
                // Replaces the three-entry view with the full day list held in the view model.
                dayAdapter?.setData(viewModel?.contributeBoardListByDay?.value)
                dayMoreView?.visibility = View.GONE

                val curRoomTemplate = Transfer.get(IXhRoomCommonLogic::class.java).getCurRoomTemplate()
                val homeId = Transfer.get(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
                // The report code is 2 for the NORMAL template and 1 for DATE; any other template
                // sends no report, and -1 stands in for a clicked user.
                if (curRoomTemplate == XhRoomTemplate.NORMAL) {
                    XhStatics.instance.getCommonReport().reportBoard("rank_rank_detail", 2 , homeId, XhStatics.instance.lastTime, -1)
                } else if(curRoomTemplate == XhRoomTemplate.DATE) {
                    XhStatics.instance.getCommonReport().reportBoard("rank_rank_detail", 1 , homeId, XhStatics.instance.lastTime, -1)
                }
            }


            allAdapter = BaseRecyclerAdapter(this@XhRoomContributionFragment, this)
            allAdapter?.registerHolder(BoardAllTop3Holder::class.java, BoardAllTop3Holder.layoutId)
            allAdapter?.registerHolder(XhRoomBoardNormalItemHolder::class.java, XhRoomBoardNormalItemHolder.layoutId)
            allRecycler?.adapter = allAdapter
            allRecycler?.layoutManager = LinearLayoutManager(context)
            allRecycler?.setHasFixedSize(false)
            allRecycler?.isNestedScrollingEnabled =false
            // This observer leaves visibility alone; toggleExpanded alone shows or hides this
            // list.
            contributeBoardListByAll.observe(this@XhRoomContributionFragment, Observer {
                SLog.info(TAG, "initViews  contributeBoardListByAll update ${it?.size}")
                allAdapter?.setData(it)
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadmore()
            })
            // Tapping the all-time title is the only user action that switches between the two
            // views.
            allTitle?.setOnClickListener {
                toggleExpanded()
            }

            // Emits a RoomContributeInfo when the head view inside any list row is clicked.
            createClickLiveData<RoomContributeInfo>(R.id.contribution_head)?.observe(this@XhRoomContributionFragment, Observer {
                it?.apply {
                    SLog.info(TAG, "registerClickEvent position$position >>> $data")
                    // The uid of the clicked ranked user is dispatched to the callback that opens
                    // the personal-info panel.
                    Transfer.getDispatcher(IRoomOutFragmentCallback.IRoomOpenClosePersonInfoCallback::class.java).openPersonInfo(data.boardUserInfo.uid)

                    val curRoomTemplate = Transfer.get(IXhRoomCommonLogic::class.java).getCurRoomTemplate()
                    val homeId = Transfer.get(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
                    // The same template-to-code mapping as the day-more report, but it passes the
                    // clicked uid in place of -1.
                    if (curRoomTemplate == XhRoomTemplate.NORMAL) {
                        XhStatics.instance.getCommonReport().reportBoard("rank_click", 2 , homeId, XhStatics.instance.lastTime,data.boardUserInfo.uid)
                    } else if(curRoomTemplate == XhRoomTemplate.DATE) {
                        XhStatics.instance.getCommonReport().reportBoard("rank_click", 1 , homeId, XhStatics.instance.lastTime,data.boardUserInfo.uid)
                    }

                }
            })

            //首次回调只初始化展开状态，之后每次先置为展开再切换
            selectedListener.observe(this@XhRoomContributionFragment, Observer {
                // apply returns the non-null receiver, so the elvis branch runs only while
                // expanded is null. First emission: null gives false. Each later one sets true and
                // toggles, which always ends on the day/week view with expanded false.
                expanded?.apply {
                    expanded = true
                    toggleExpanded()
                }?: let {
                    expanded = false
                }
            })
        }
    }

    /**
     * Reads the current flag, lays out the opposite view, then stores the inverse. Example: from
     * false, the container hides, the all-time list shows, the title goes full width with the
     * close icon, and expanded becomes true. Does nothing while expanded is null.
     */
    private fun toggleExpanded(){
        expanded?.let{
            container?.visibility = if( it ) View.VISIBLE else View.GONE
            allRecycler?.visibility = if( it ) View.GONE else View.VISIBLE
            // The cast assumes the title sits in a FrameLayout; when the day/week view is shown,
            // the width is DensityUtil.a(50f).
            val layoutParams = allTitle?.layoutParams
            (layoutParams as FrameLayout.LayoutParams).width = if( it ) DensityUtil.a(50f) else FrameLayout.LayoutParams.MATCH_PARENT
            allTitle?.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    resources.getDrawable(if (it) R.drawable.icon_contribute_allboard_open else R.drawable.icon_contribute_allboard_close),
                    null)
            // The edited params are assigned back so that the new width takes effect.
            allTitle?.layoutParams = layoutParams

            // The flag is inverted last, so the branches above read the value from before the
            // toggle.
            expanded = !it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Answers false to the base component's isRootPaddingTop hook for this screen.
     */
    override fun isRootPaddingTop(): Boolean {
        return false
    }
}
