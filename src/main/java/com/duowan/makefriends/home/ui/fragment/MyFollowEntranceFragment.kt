/*
 * Builds a two-page pager whose first page lists followed users with live rooms and whose second
 * page lists fans inside a load-more layout. Both lists get their data from FollowViewModel
 * LiveData observed in initBeforeView, and the fans list also grows through load-more: IAttention
 * reports offline fan ids, their UserInfo is fetched once and then appended. One empty-state view
 * and its text are shared by both pages, and each data or tab callback shows or hides them only
 * for the tab that is current. initBeforeView's observers and adapter hookups act on fields
 * assigned in initViews, and while those fields are still null the ?. calls do nothing.
 */
package com.duowan.makefriends.home.ui.fragment

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseWidgetFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.common.provider.relation.api.data.AttentionData
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip
import com.duowan.makefriends.framework.ui.widget.MfRefreshFooter
import com.duowan.makefriends.framework.ui.widget.ScrollViewPager
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.view.VoicePlayingIcon
import com.duowan.makefriends.home.ui.viewmodel.FollowViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * Besides being a fragment, it is a FollowViewModel.RefreashFollowMeMessageList (the drawer
 * callbacks below) and the load-more listener for the fans page.
 */
class MyFollowEntranceFragment : BaseWidgetFragment(),
        FollowViewModel.RefreashFollowMeMessageList, OnLoadMoreListener {

    /**
     * Readable from outside but set only here; its currentPosition decides whether data callbacks
     * touch the shared empty-state views.
     */
    var tabs: PagerSlidingTabStrip? = null
        private set
    private var mAdapter: FollowPageAdapter? = null
    private var attentionList: RecyclerView? = null
    private var followMeList: RecyclerView? = null
    private var myFollowAdapter: MyFollowAdapter?= null
    private var followMeAdapter: FollowMeAdapter?= null
    private var refreshLayout: SmartRefreshLayout? = null
    private var viewPager: ScrollViewPager? = null
    /**
     * One empty-state view and one text view serve both tabs, so every writer first checks which
     * tab is current and sets the matching hint text.
     */
    private var nodata: View? = null
    private var nodataTxt: TextView? = null
    private var viewModel: FollowViewModel?= null
    /**
     * The page adapter's getCount and getPageTitle read this list, so the pager has one page per
     * entry; initViews adds two.
     */
    val itemTitles: ArrayList<String> = ArrayList()
    /**
     * Only the value true is reported as 1 in click statistics; null and false both report 0.
     */
    var drawerOpened: Boolean? = null

    override fun getLayoutId(): Int {
        return R.layout.my_follow_entrance_layout
    }

    override fun initViews(view: View?) {
        // Paired with Transfer.unregister in onDestroyView.
        Transfer.register(this)
        tabs = view?.findViewById(R.id.home_follow_tabs)
        viewPager = view?.findViewById(R.id.home_follow_view_pager)
        nodata = view?.findViewById(R.id.empty_list)
        nodataTxt = view?.findViewById(R.id.empty_text)
        // The order matters: title 0 goes with the followed list and title 1 with the fans layout,
        // matching the positions in FollowPageAdapter.instantiateItem.
        itemTitles.add("关注")
        itemTitles.add("粉丝")

        mAdapter = FollowPageAdapter()
        viewPager?.adapter = mAdapter
        // Scrolling on the pager is turned off, so the tab strip's click listener below is where
        // page changes are handled.
        viewPager?.setCanScroll(false)
        tabs?.setViewPager(viewPager)
        // The followed list is built in code, not inflated, and stays null when the fragment has
        // no context yet.
        attentionList = context?.let { RecyclerView(it) }
        // Inflated with no parent because FollowPageAdapter adds it to the pager later; if the
        // root is not a SmartRefreshLayout, the cast gives null and followMeList stays null too.
        val layout = LayoutInflater.from(context).inflate(R.layout.home_follow_me_notify_layout, null)
        refreshLayout = layout as? SmartRefreshLayout
        followMeList = refreshLayout?.findViewById(R.id.follow_me_list)
        // Pull-down refresh is off and only a manual pull-up load-more is allowed, even when the
        // list is shorter than the screen, so a short fans list can still ask for more.
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setOnLoadMoreListener(this)
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.setEnableAutoLoadMore(false)
        refreshLayout?.setEnableOverScrollBounce(false)
        refreshLayout?.setRefreshFooter(MfRefreshFooter(context))
        refreshLayout?.setEnableLoadMoreWhenContentNotFull(true)
        attentionList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        followMeList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        myFollowAdapter  = MyFollowAdapter()
        followMeAdapter = FollowMeAdapter()
        // The view model is created here, so the observers in initBeforeView depend on this line
        // having run.
        viewModel = ModelProvider.getModel(this, FollowViewModel::class.java)
        (attentionList?.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        (attentionList?.itemAnimator as? SimpleItemAnimator)?.setChangeDuration(0)

        // Switching tabs only re-checks whether the chosen tab's list is empty, shows or hides the
        // shared hint, and reports the tab as 1 or 2; it loads nothing.
        tabs?.setOnTabClickListener(object : PagerSlidingTabStrip.OnTabClickListener {
            override fun onClick(selectedPos: Int, previouPos: Int) {
                if(selectedPos == 0) {
                    // items is declared non-null, so this reduces to a size check; an empty list
                    // also clears that tab's red dot.
                    if(myFollowAdapter?.items != null && myFollowAdapter?.items?.size == 0) {
                        tabs?.setTabRedDotVisible(0, false)
                        nodata?.visibility = View.VISIBLE
                        nodataTxt?.visibility = View.VISIBLE
                        nodataTxt?.text = "没有主播正在开播，先去关注主播吧！"
                    } else {
                        nodata?.visibility = View.GONE
                        nodataTxt?.visibility = View.GONE
                    }
                    HomeStatis.getInstance(context?.applicationContext).followNotifyReport.reportTabSwitch(1)
                } else if(selectedPos == 1) {
                    if(followMeAdapter?.users != null && followMeAdapter?.users?.size == 0) {
                        tabs?.setTabRedDotVisible(1, false)
                        nodata?.visibility = View.VISIBLE
                        nodataTxt?.visibility = View.VISIBLE
                        nodataTxt?.text = "还没有新的粉丝哦！要更加努力哟！"
                    } else {
                        nodata?.visibility = View.GONE
                        nodataTxt?.visibility = View.GONE
                    }
                    HomeStatis.getInstance(context?.applicationContext).followNotifyReport.reportTabSwitch(2)
                }
            }
        })

        // Fans that followed while offline: load their user info once and append them to the list
        Transfer.getImpl(IAttention::class.java).onFansOffline.observe(this, Observer { fansIds ->
            refreshLayout?.finishLoadMore()
            // finishLoadMore runs before the null check, so the footer stops even when no ids
            // arrive.
            if(fansIds != null) {
                val allFans = fansIds.toList()
                // The UserInfo LiveData is observed with observeForever and removed in its first
                // callback, so it answers one load-more request and is not tied to the fragment
                // lifecycle.
                val fansSts = Transfer.getImpl(IPersonal::class.java).getListUserInfo(allFans, false)
                fansSts.observeForever(object : Observer<List<UserInfo>> {
                    override fun onChanged(fans: List<UserInfo>?) {
                        fansSts.removeObserver(this)
                        if(fans != null) {
                            if(fans.isNotEmpty()) {
                                followMeAdapter?.users?.addAll(fans)
                                followMeAdapter?.notifyDataSetChanged()
                                if (tabs?.currentPosition == 1) {
                                    nodata?.visibility = View.GONE
                                    nodataTxt?.visibility = View.GONE
                                }
                            } else if(followMeAdapter?.users?.size == 0) {
                                followMeAdapter?.notifyDataSetChanged()
                                if (tabs?.currentPosition == 1) {
                                    tabs?.setTabRedDotVisible(1, false)
                                    nodata?.visibility = View.VISIBLE
                                    nodataTxt?.visibility = View.VISIBLE
                                    nodataTxt?.text = "还没有新的粉丝哦！要更加努力哟！"
                                }
                            }
                        }
                    }
                })
            }
        })
    }

    /**
     * Asks the view model to reload fan user info, passing this fragment as the callback object.
     */
    override fun onDrawerOpened() {
        viewModel?.loadFollowMeUserInfo(this)
    }

    /**
     * Left empty, so the closeDrawer dispatch from a row click does nothing in this fragment.
     */
    override fun closeDrawer() {
    }

    override fun onDrawerClosed() {
    }

    override fun initBeforeView() {
        super.initBeforeView()
        // Each emission replaces the followed list as a whole; for example, an empty list while
        // tab 0 is current clears the tab 0 red dot and shows the follow hint.
        viewModel?.attentionList?.observe(this, Observer { listResp ->
            if(listResp != null) {
                if(listResp.size > 0) {
                    myFollowAdapter?.items = listResp
                    myFollowAdapter?.notifyDataSetChanged()
                    if(tabs?.currentPosition == 0) {
                        nodata?.visibility = View.GONE
                        nodataTxt?.visibility = View.GONE
                    }
                } else {
                    myFollowAdapter?.items = listResp
                    myFollowAdapter?.notifyDataSetChanged()
                    if(tabs?.currentPosition == 0) {
                        tabs?.setTabRedDotVisible(0, false)
                        nodata?.visibility = View.VISIBLE
                        nodataTxt?.visibility = View.VISIBLE
                        nodataTxt?.text = "没有主播正在开播，先去关注主播吧！"
                    }
                }
            }
        })

        // Each emission replaces the fans list and drops any fans appended earlier by load-more.
        viewModel?.userInfoList?.observe(this, Observer { listResp ->
            if(listResp != null) {
                if(listResp.size > 0) {
                    followMeAdapter?.users = listResp as MutableList<UserInfo>
                    followMeAdapter?.notifyDataSetChanged()
                    if(tabs?.currentPosition == 1) {
                        nodata?.visibility = View.GONE
                        nodataTxt?.visibility = View.GONE
                    }
                } else {
                    followMeAdapter?.users = listResp as MutableList<UserInfo>
                    followMeAdapter?.notifyDataSetChanged()
                    if(tabs?.currentPosition == 1) {
                        tabs?.setTabRedDotVisible(1, false)
                        nodata?.visibility = View.VISIBLE
                        nodataTxt?.visibility = View.VISIBLE
                        nodataTxt?.text = "还没有新的粉丝哦！要更加努力哟！"
                    }
                }
            }
        })
        // Adapters are attached after the observers are set up, and both start with empty lists.
        attentionList?.adapter = myFollowAdapter
        followMeList?.adapter = followMeAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the registration made in initViews.
        Transfer.unregister(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // Requests 10 more offline fans; the result comes back through the onFansOffline observer
        // in initViews, which also closes the footer.
        Transfer.getImpl(IAttention::class.java).getFansFeedListOffLine(10)
    }

    override fun isDecorateWindow(): Boolean {
        return false
    }

    /**
     * Rows for followed users with an open room; user info is read from IPersonal by uid, not from
     * AttentionData.
     */
    inner class MyFollowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaced as a whole by the attentionList observer and never changed in place.
         */
        var items: List<AttentionData> = emptyList()

        fun createMyFollowItem(parent: ViewGroup, viewType: Int): MyFollowItem {
            val view = LayoutInflater.from(context).inflate(R.layout.my_follow_list_item, parent, false)
            return MyFollowItem(view)
        }

        fun bindMyFollowItem(holder: MyFollowItem, position: Int) {
            val data = items[position]
            if(data != null) {
                // A cached user is drawn right away. Otherwise the LiveData is observed until info
                // arrives, and the callback writes into the holder only if it still shows this user.
                val userData = Transfer.getImpl(IPersonal::class.java).getUserInfo(data.uid)
                val user = userData.value
                holder.itemView.tag = data.uid
                if(user == null) {
                    userData.observe(this@MyFollowEntranceFragment, object : Observer<UserInfo> {
                        override fun onChanged(info: UserInfo?) {
                            if(info != null) {
                                // The observer is removed only after non-null info arrives; null
                                // emissions keep it waiting, and observe() on the fragment ends it
                                // when the fragment is destroyed.
                                userData.removeObserver(this)
                                if(holder.itemView.tag == data.uid) {
                                    Images.with(this@MyFollowEntranceFragment)
                                            .load(info.portrait)
                                            .dontAnimate()
                                            .transformCircle()
                                            .placeholder(R.drawable.fw_empty_friend)
                                            .into(holder.avatar)
                                    holder.nameText.text = info.nickname
                                }
                            }
                        }
                    })
                } else {
                    Images.with(this@MyFollowEntranceFragment)
                            .load(user.portrait)
                            .dontAnimate()
                            .transformCircle()
                            .placeholder(R.drawable.fw_empty_friend)
                            .into(holder.avatar)
                    holder.nameText.text = user.nickname
                }
                // Fan count, room label and click handlers are set on every bind, whether or not
                // the user info is cached.
                holder.fansText.text = "粉丝数  ${data.fansNum}"
                holder.voiceWave.startRenderAnimation()
                val roomType = data.roomType
                // Room type 2 and 1 each show their own label, and any other value hides it;
                // hiding is needed because a recycled holder may still show a label from an
                // earlier row.
                if (roomType == 2L) {
                    holder.roomTypeText.text = "组CP"
                    holder.roomTypeText.visibility = View.VISIBLE
                } else if (roomType == 1L) {
                    holder.roomTypeText.text = "游戏"
                    holder.roomTypeText.visibility = View.VISIBLE
                } else {
                    holder.roomTypeText.visibility = View.GONE
                }
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // After entering the room by roomId, closeDrawer is dispatched to all
                        // registered RefreashFollowMeMessageList instances, which includes this
                        // fragment.
                        Transfer.getImpl(IVoiceRoomProvider::class.java).entryRoom(this@MyFollowEntranceFragment, data.roomId, false)
                        Transfer.getDispatcher(FollowViewModel.RefreashFollowMeMessageList::class.java).closeDrawer()
                        // Arguments: drawer flag (1 only when drawerOpened is true), 1 for the
                        // followed list (the fans list sends 2), the uid, and the room type cut to
                        // Int.
                        HomeStatis.getInstance(context?.applicationContext).followNotifyReport
                                .reportClickUser(if(drawerOpened == true) 1 else 0, 1, data.uid, data.roomType.toInt())
                    }
                })
                // A click on the avatar opens the profile, while a click anywhere else on the row
                // enters the room.
                holder.avatar.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfoWithoutChat(this@MyFollowEntranceFragment, data.uid)
                        HomeStatis.getInstance(context?.applicationContext).followNotifyReport.reportAvatarClick(data.uid)
                    }
                })
            }
        }
        /**
         * The cast holds because onCreateViewHolder returns only MyFollowItem.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindMyFollowItem(holder as MyFollowItem, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createMyFollowItem(parent, viewType)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Fans are drawn straight from UserInfo, so binding needs no async lookup.
     */
    inner class FollowMeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaced by the userInfoList observer and appended to by the offline-fans observer.
         */
        var users: MutableList<UserInfo> = ArrayList()

        fun createFollowMeItem(parent: ViewGroup, viewType: Int): FollowMeItem {
            val view = LayoutInflater.from(context).inflate(R.layout.follow_me_list_item, parent, false)
            return FollowMeItem(view)
        }

        fun bindFollowMeItem(holder: FollowMeItem, position: Int) {
            val data = users[position]
            if(data != null) {
                Images.with(this@MyFollowEntranceFragment)
                        .load(data.portrait)
                        .transformCircle()
                        .dontAnimate()
                        .placeholder(R.drawable.fw_empty_friend)
                        .into(holder.avatar)
                holder.nameText.text = data.nickname
                // For fans the whole row opens the profile, and the click is reported both as an
                // avatar click and as a user click.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfoWithoutChat(this@MyFollowEntranceFragment, data.uid)
                        HomeStatis.getInstance(context?.applicationContext).followNotifyReport.reportAvatarClick(data.uid)
                        // Room type is always sent as 0 here, and the list code is 2.
                        HomeStatis.getInstance(context?.applicationContext).followNotifyReport.reportClickUser(if(drawerOpened == true) 1 else 0, 2, data.uid, 0)
                    }
                })
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindFollowMeItem(holder as FollowMeItem, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createFollowMeItem(parent, viewType)
        }

        override fun getItemCount(): Int {
            return users.size
        }
    }

    /**
     * The !! asserts make building the holder fail at once if my_follow_list_item lacks any of
     * these ids.
     */
    inner class MyFollowItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.man_icon)!!
        val nameText: TextView = itemView.findViewById(R.id.name)!!
        val fansText: TextView = itemView.findViewById(R.id.fans_num)!!
        val roomTypeText: TextView = itemView.findViewById(R.id.room_type)!!
        val voiceWave: VoicePlayingIcon = itemView.findViewById(R.id.voice_wave)!!
        init {
            voiceWave.transferRegistered = true
            voiceWave.setPointerColor(Color.parseColor("#ffe33b"))
        }
    }

    /**
     * Holds only the avatar and name; the fans row has no room or fan-count views.
     */
    inner class FollowMeItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.man_icon)!!
        val nameText: TextView = itemView.findViewById(R.id.name)!!
    }

    /**
     * Pages are plain views, not fragments: position 0 is the followed RecyclerView and every
     * other position is the fans refresh layout.
     */
    inner class FollowPageAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            if(position == 0) {
                container.addView(attentionList)
                // The page view itself is returned as the key, so isViewFromObject can match it; a
                // new Object() is returned only when the view is null.
                return attentionList ?: Object()
            } else {
                container.addView(refreshLayout)
                return refreshLayout ?: Object()
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only detaches the view; the same instance is added again the next time the page is
            // instantiated.
            container.removeView(`object` as? View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Page count equals the number of titles, two after initViews.
         */
        override fun getCount(): Int {
            return itemTitles.size
        }
        override fun getPageTitle(position: Int): CharSequence? {
            return itemTitles[position]
        }
    }
}
