/*
 * Shows a list of recommended nearby users, or a prompt asking for location access when location
 * is not available. Views are inflated and looked up once at construction. The
 * FriendRecommendViewModel obtained from ModelProvider supplies the user list and receives the
 * refresh and location signals. The host must call setVertical to create the adapter and layout
 * manager. It uses setTitle, setLBSStatus and setLBSCallback to pick the header, toggle the
 * location prompt and handle its button.
 */
package com.duowan.makefriends.relation.ui.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.duowan.makefriends.common.data.NearbyNewUserInfo
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.ui.widget.EmptyView
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.relation.R
import com.duowan.makefriends.relation.callback.IRequestLBSCallback
import com.duowan.makefriends.relation.ui.holder.FriendRecommendHolder
import com.duowan.makefriends.relation.ui.holder.FriendRecommendVerticalHolder
import com.duowan.makefriends.relation.viewmodel.FriendRecommendViewModel

class FriendRecommendView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val TAG = "FriendRecommendView"
    }

    private var friendListView: RecyclerView? = null
    private var lbsView: View? = null
    private var emptyView: EmptyView? = null
    private var lbsButton: View? = null
    private var titleLayout1: LinearLayout? = null
    private var titleLayout2: RelativeLayout? = null

    private var viewModel: FriendRecommendViewModel? = null

    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null

    /**
     * Set on the first scroll-state change, so the view model's refreshing flag is cleared only
     * once per view.
     */
    private var scrollLoaded = false
    private var fromSearchActivity = false

    private var lbsCallback: IRequestLBSCallback? = null

    /**
     * Last positive height measured for the first item in horizontal mode; it is reused when a
     * later measurement returns 0.
     */
    private var itemHeight: Int = 0
    private var vertical = false

    constructor(context: Context) : this(context, null)

    init {
        initView()
    }

    private fun initView() {
        // Inflation must come before findViews, since every lookup there searches the children
        // added here.
        LayoutInflater.from(context).inflate(R.layout.relation_layout_friend_recommend, this)

        findViews()

        viewModel = ModelProvider.getModel(context, FriendRecommendViewModel::class.java)
        orientation = LinearLayout.VERTICAL

        setBackgroundColor(Color.WHITE)

        friendListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!scrollLoaded) {
                    scrollLoaded = true
                    viewModel?.setRefreshing(false)
                }
            }
        })
    }

    private fun findViews() {
        friendListView = findViewById(R.id.friend_list_view)
        lbsView = findViewById(R.id.friend_recommend_lbs_view)
        emptyView = findViewById(R.id.friend_recommend_empty)
        titleLayout1 = findViewById(R.id.friend_recommend_title1)
        titleLayout2 = findViewById(R.id.friend_recommend_title2)

        lbsButton = findViewById(R.id.friend_recommend_lbs_btn)
        lbsButton?.setOnClickListener(this)
    }

    fun setTitle(fromSearchActivity: Boolean) {
        this.fromSearchActivity = fromSearchActivity
        if (fromSearchActivity) {
            titleLayout1?.setVisibility(View.GONE)
            titleLayout2?.setVisibility(View.VISIBLE)
        } else {
            titleLayout1?.setVisibility(View.VISIBLE)
            titleLayout2?.setVisibility(View.GONE)
        }
    }

    fun setLBSStatus(hasLBS: Boolean) {
        friendListView?.let {
            // With location available the list keeps whatever visibility it already had; without
            // it the list is hidden.
            it.setVisibility(if (hasLBS) it.getVisibility() else View.GONE)
        }

        emptyView?.let {
            it.setVisibility(if (hasLBS) it.getVisibility() else View.GONE)
        }

        // The location prompt is the inverse: hidden when hasLBS is true, shown otherwise.
        lbsView?.setVisibility(if (hasLBS) View.GONE else View.VISIBLE)
    }

    fun setLBSCallback(callback: IRequestLBSCallback) {
        lbsCallback = callback
    }

    override fun onClick(v: View?) {
        v?.let {
            if (it.id == R.id.friend_recommend_lbs_btn) {
                // Asks the host to request location, then tells the view model the status may have
                // changed; the host step is skipped if no callback was set.
                lbsCallback?.onRequestLBS()
                viewModel?.notifyLbsStatusChanged()
            }
        }
    }

    /**
     * Each call builds a fresh adapter that registers only the holder for the chosen orientation,
     * so switching orientation replaces the holder type rather than adding one.
     */
    fun setVertical(vertical: Boolean) {
        this.vertical = vertical

        adapter = BaseRecyclerAdapter<BaseAdapterViewModel>(context)

        if (vertical) {
            adapter?.registerHolder(FriendRecommendVerticalHolder::class.java, R.layout.relation_item_friend_recommend_vertical)

            friendListView?.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))

        } else {
            adapter?.registerHolder(FriendRecommendHolder::class.java, R.layout.relation_item_friend_recommend)

            val layoutManager = object : LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false) {

                // Sizes the horizontal list from its first item: width comes from the spec and
                // height from that item. For example, a first item measured at 240 px gives a 240
                // px tall list; if it later measures 0, the stored 240 is kept. With no items the
                // default measurement is used.
                override fun onMeasure(recycler: RecyclerView.Recycler,
                                           state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
                    if (state.itemCount == 0) {
                        super.onMeasure(recycler, state, widthSpec, heightSpec)
                        return
                    }
                    var view = recycler.getViewForPosition(0)
                    if (view != null) {
                        super.measureChild(view, widthSpec, heightSpec);
                        var width = View.MeasureSpec.getSize(widthSpec)
                        var height = view.getMeasuredHeight();
                        if (height > 0) {
                            itemHeight = height
                            // 设置一个固定高度
                            setMeasuredDimension(width, height);
                        } else {
                            // 高度为0时沿用上次记录的高度
                            setMeasuredDimension(width, itemHeight);
                        }
                    }
                }
            }
            // Auto-measure is turned off so the override above decides the list's size.
            layoutManager.setAutoMeasureEnabled(false)

            friendListView?.setLayoutManager(layoutManager)
        }

        friendListView?.setAdapter(adapter)
        // Loads whatever user list the view model holds now; a missing view model passes null.
        setFriendRecommendList(viewModel?.getNearbyUsers())
    }

    private fun setFriendRecommendList(resInfo: List<NearbyNewUserInfo>?) {

    }
}
