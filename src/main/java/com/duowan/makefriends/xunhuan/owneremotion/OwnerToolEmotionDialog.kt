/*
 * Backs the room owner's tool panel, a dialog-like fragment with a swipeable grid: one page of
 * owner functions followed by pages of room emotions, fed by XhToolViewModel. Most view-model
 * LiveData drive a panel action (rebuild or refresh the pager, hide the panel, open the password,
 * background or fans dialogs, or open the PK sub-page). Sub-pages are placed in ownerToolPageHost
 * and cover the root page until endPage or dismissHost removes them. Closing only hides the
 * fragment, so show() can find it again by tag and reuse it with its sub-page state.
 */
package com.duowan.makefriends.xunhuan.owneremotion

import android.arch.lifecycle.Observer
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.framework.adapter.diffadapter.DiffAdapter
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.viewpager.SafeViewPager
import com.duowan.makefriends.framework.ui.widget.viewpagerindicator.CirclePageIndicator
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomFragment
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomBgDialogLike
import com.duowan.makefriends.xunhuan.outside.dialog.RoomPasswordFragment
import com.duowan.makefriends.xunhuan.owneremotion.adapter.RoomEmotionHolder
import com.duowan.makefriends.xunhuan.owneremotion.adapter.RoomEmotionUIData
import com.duowan.makefriends.xunhuan.owneremotion.adapter.ownerfunction.OwnerFunction
import com.duowan.makefriends.xunhuan.owneremotion.adapter.ownerfunction.OwnerToolHolder
import com.duowan.makefriends.xunhuan.owneremotion.toolpage.IToolPageHost
import com.duowan.makefriends.xunhuan.owneremotion.toolpage.IToolSubPage
import com.duowan.makefriends.xunhuan.owneremotion.toolpage.PKSettingSubPage
import me.yokeyword.fragmentation.ISupportFragment

class OwnerToolEmotionDialog : BaseRoomDialogLike(), IToolPageHost {

    override fun getLayoutId() = R.layout.xh_layout_owner_tool

    /**
     * Created in initViews; every observer below reads and writes through it, so they assume
     * initViews has run.
     */
    private var viewModel: XhToolViewModel? = null

    /**
     * Kept so later function updates can refresh the tool page in place instead of rebuilding the
     * pager.
     */
    private var pageAdapter: MultiGridPageAdapter? = null

    private val mPanelPager: SafeViewPager by bindView(R.id.xh_tool_viewPager)

    private val mPagerIndicator: CirclePageIndicator by bindView(R.id.xh_tool_page_indicator)

    private val ownerToolPageHost: FrameLayout by bindView(R.id.owner_tool_host)

    /**
     * Lazily built PK sub-page, cached so repeated starts reuse one instance and its view.
     */
    private var subPage: IToolSubPage? = null

    /**
     * Holds the open fans message box so either callback can close it and drop the reference.
     */
    private var fragment: DialogLikeSupportFragment? = null

    private val ownerToolRootPage: View by bindView(R.id.tool_root_page)

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        // Zero is a fully transparent color, so only the panel layout itself is drawn.
        setBackgroundColor(0)
        viewModel = ModelProvider.getModel(this, XhToolViewModel::class.java)
        viewModel?.functions?.observe(this, Observer {
            if (it == null) return@Observer
            val items: MutableList<OwnerFunction> = mutableListOf()
            it.forEach {
                items.add(it)
            }

            // With more than one page and a tool page already bound, only the tool items are
            // swapped; e.g. 4 tools and 20 emotions give 3 pages, so a new function list just
            // updates currentAdapter and returns.
            if (pageAdapter?.count ?: 0 > 1) {
                pageAdapter?.currentAdapter?.let {
                    it.setItems(items)
                    SLog.info(TAG, "update data %s", items.size)
                    return@Observer
                }
            }
            viewModel?.run {
                val pageAdapter = MultiGridPageAdapter(items, emotionItems)
                this@OwnerToolEmotionDialog.mPanelPager.adapter = pageAdapter
                // Keeping every page alive means the tool page's DiffAdapter in currentAdapter
                // stays attached for later in-place updates.
                mPanelPager.offscreenPageLimit = pageAdapter.count
                mPagerIndicator.setViewPager(mPanelPager)
                this@OwnerToolEmotionDialog.pageAdapter = pageAdapter
                SLog.info(TAG, "init data tools %s ,emotions %s ,", items.size, emotionItems)
            }
        })

        viewModel?.actionTriggered?.observe(this, Observer {
            if (it == null) return@Observer
            getTargetDelegate()
        })

        viewModel?.lockToggle?.observe(this, Observer {
            // The flag is reset to false after handling, so a value LiveData re-delivers to a
            // reactivated observer does not reopen the dialog.
            if (it == true) {
                RoomPasswordFragment.open(this)
                viewModel?.lockToggle?.setValue(false)
            }
        })

        viewModel?.skinToggle?.observe(this, Observer {
            if (it == true) {
                XhRoomBgDialogLike.show(this)
                viewModel?.skinToggle?.setValue(false)
            }
        })

        viewModel?.startPkEvent?.observe(this, Observer {
            if (it == true) {
                // The PK setting page opens only while the game stage is 0; any other stage shows
                // a toast instead.
                if (Transfer.invoke(IXhPkTemplateApi::class.java).getCurGameStage() == 0) {
                    getPkSettingPage()?.let {
                        startPage(it)
                    }
                } else {
                    ToastUtil.showCenteredToast("PK已开启。。")
                }
            }
        })

        viewModel?.callFansEvent?.observe(this, Observer {
            if (it == true) {
                showSummonDialog()
                viewModel?.callFansEvent?.setValue(false)
            }
        })
    }

    private fun showSummonDialog() {
        fragment = Transfer.invoke(ISetting::class.java).showMessageBox(this, "房主一天可以召唤两次粉丝，开始召唤？", "", "召唤", "取消", object : MsgBoxCallback {
            override fun onLeftClick() {
                Transfer.invoke(IAttention::class.java).callFans()
                fragment?.setBlockClickArg()
                fragment = null
            }

            override fun onRightClick() {
                fragment?.setBlockClickArg()
                fragment = null
            }

        })
    }

    /**
     * Any triggered action just hides the panel.
     */
    override fun getTargetDelegate() {
        setBlockClickArg()
    }

    override fun setBlockClickArg() {
        // Hides rather than removes this fragment, so it stays findable by show() with its
        // sub-pages intact.
        this.hideFragment(this)
    }

    override fun startPage(subPage: IToolSubPage) {
        val view = subPage.getView()
        // A view that already has a parent is not added again, because Android throws when adding
        // a child that has a parent; onPageStart still runs on every call.
        if (view.parent == null) {
            ownerToolPageHost.addView(view)
            ownerToolRootPage.visibility = View.GONE
        }
        subPage.onPageStart()
    }

    override fun endPage(subPage: IToolSubPage) {
        ownerToolPageHost.removeView(subPage.getView())
        ownerToolRootPage.visibility = View.VISIBLE
    }

    /**
     * With keepState true the sub-page stays in the host, so the next show() of this hidden panel
     * reopens on that sub-page.
     */
    override fun dismissHost(keepState: Boolean, subPage: IToolSubPage) {
        if (!keepState && subPage.getView().parent == ownerToolPageHost) {
            ownerToolPageHost.removeView(subPage.getView())
            ownerToolRootPage.visibility = View.VISIBLE
        }
        setBlockClickArg()
    }

    override fun getAttachFragment(): BaseSupportFragment = this

    companion object {

        private const val TAG = "OwnerToolEmotionDialog"

        /**
         * Reuses the fragment stored under this class name unless isDetached returns true; otherwise a
         * new dialog is created and shown.
         */
        fun show(fragment: BaseSupportFragment?) {
            fragment?.run {
                val roomFragment = findFragment(XhRoomFragment::class.java)
                val manager = roomFragment?.childFragmentManager
                // Stays null when there is no XhRoomFragment or it has no child manager, which
                // sends show() down the create path.
                val toolPage = roomFragment?.takeIf { manager != null }?.let {
                    manager?.findFragmentByTag(OwnerToolEmotionDialog::class.java.name)
                }

                toolPage?.takeIf { !it.isDetached }?.let {
                    SLog.info(TAG, "visible")
                    this.showFragment(it as ISupportFragment)
                } ?: run {
                    SLog.info(TAG, "create and show")
                    OwnerToolEmotionDialog().showOn(this)
                }
            }
        }

    }

    private fun getPkSettingPage(): IToolSubPage? {

        val context = this.context

        // Returns null only while no context is attached and no sub-page has been built yet.
        if (subPage == null && context != null) {
            subPage = PKSettingSubPage(context, this)
        }
        return subPage
    }

    private inner class MultiGridPageAdapter(private var tools: List<OwnerFunction>, private var emotions: List<RoomEmotionUIData>) : PagerAdapter() {
        /**
         * Set only when page 0 is instantiated as the tool page, so it is null if tools is empty.
         */
        var currentAdapter: DiffAdapter? = null
            private set

        /**
         * Fifteen emotions per page, matching the 5-column grid used for emotion pages with three
         * rows each.
         */
        private val pageSize = 5 * 3

        /**
         * One tool page if any tools, plus emotion pages rounded up; e.g. tools present and 31
         * emotions give 1 + 2 + 1 = 4, and empty lists give 0.
         */
        override fun getCount() = (if (tools.isNotEmpty()) 1 else 0) + (emotions.size / pageSize + if (emotions.size % pageSize == 0) 0 else 1)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = RecyclerView(container.context)
            view.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val adapter = DiffAdapter(this@OwnerToolEmotionDialog)
            if (tools.isNotEmpty() && position == 0) {
                view.layoutManager = GridLayoutManager(container.context, 4)
                adapter.registerViewHolder(OwnerToolHolder::class.java, tools)
                currentAdapter = adapter
            } else {
                view.layoutManager = GridLayoutManager(container.context, 5)
                // Index among emotion pages; e.g. position 3 with tools gives i = 2, and with 31
                // emotions 31 < 45 so subList(30, 31) holds the last one.
                val i = position - if (tools.isNotEmpty()) 1 else 0
                adapter.registerViewHolder(RoomEmotionHolder::class.java, if (emotions.size < pageSize * (i + 1))
                    emotions.subList(i * pageSize, emotions.size)
                else
                    emotions.subList(i * pageSize, (i + 1) * pageSize))
            }
            view.adapter = adapter
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Reporting every page as changed makes the pager recreate all pages on a data-set change.
         */
        override fun getItemPosition(`object`: Any) = POSITION_NONE

        /**
         * Each page object is its RecyclerView itself.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    }
}
