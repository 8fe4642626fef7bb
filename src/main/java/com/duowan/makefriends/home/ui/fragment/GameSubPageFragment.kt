/*
 * Shows one label's games as a pull-to-refresh vertical list, downloads a game's package when a
 * tapped entry needs one, and opens the game detail page otherwise or once that download finishes.
 * onViewCreated builds the adapter and observes the view model's title and game-list data; each
 * list that arrives replaces gameList, which GameAdapter reads directly. The download callbacks
 * find a row by game id, update its progress fields and rebind only that row. downloadingGameId
 * links a tap to the later result callback. Show events for H5-entry games are reported on start,
 * after the first idle and whenever scrolling stops.
 */
package com.duowan.makefriends.home.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.framework.R
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.EmptyView
import com.duowan.makefriends.framework.ui.widget.MfRefreshHeader
import com.duowan.makefriends.framework.ui.widget.progressview.DownloadingProgressBar
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.view.componentlist.data.ComGameListItem
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.ComViewDataImpl
import com.duowan.makefriends.home.ui.viewmodel.SecondaryLabelRankViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.schedulers.Schedulers

class GameSubPageFragment : BaseSupportFragment(), IPKMetaStoneCallback.DownloadFileCancelCallback, IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback, OnLoadmoreListener, OnRefreshListener {
    /**
     * Time of the last row tap, used by the 700 ms tap debounce in bindItemView.
     */
    var lastClickTime: Long = 0

    private val logger5 = SLoggerFactory.getLogger("GameSubPageFragment")
    val targetDelegate: SLogger
        get() = logger5

    /**
     * Placeholder and error images for icons, picked by position modulo the array size: with 8
     * entries, position 10 uses index 2.
     */
    private val backgroundResIds = intArrayOf(R.drawable.fw_img_bg_s1, R.drawable.fw_img_bg_s2, R.drawable.fw_img_bg_s3, R.drawable.fw_img_bg_s4, R.drawable.fw_img_bg_1,
            R.drawable.fw_img_bg_2, R.drawable.fw_img_bg_3, R.drawable.fw_img_bg_4)
    private var viewModel: SecondaryLabelRankViewModel? = null
    /**
     * Set true in onStart; the scroll listener reports visible items only once this is true.
     */
    private var started: Boolean = false
    private var recyclerView: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null
    var emptyView: EmptyView? = null
    private var layoutManager: LinearLayoutManager? = null
    lateinit var baseAdapter: GameAdapter
    /**
     * Read from the "index" argument in onViewCreated and passed as ltvEventsIndex when a tap
     * opens a detail page.
     */
    private var index: Int? = 0
    /**
     * Game id of the download started by a tap; when onDownloadFilePostResult gets the same id,
     * the detail page opens and this is cleared to "".
     */
    var downloadingGameId: String? = null
    var downloadingPosition: Int = 0

    /**
     * Created on the first call to reportVisibleItems and reused on every later call.
     */
    private var scrollRunnable: Runnable? = null

    /**
     * Must be set before onViewCreated, or restored there from the saved "label" entry; Kotlin
     * throws if a lateinit property is read before it is set.
     */
    lateinit var labelId: String

    /**
     * Replaced only when the observer receives a non-empty list; rows, reports and download
     * callbacks all index into it.
     */
    var gameList: List<ComGameListItem>? = null


    /**
     * Returns the position of the item with the given game id in the list, or -1.
     */
    private fun findPositionByGameId(gameId: String): Int {
        gameList?.let {
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, comGameListItem ->
                    if (gameId.equals(comGameListItem.gameId)) {
                        return index
                    }
                }
            }
        }
        return -1
    }

    /**
     * Stores labelId under "label" so onViewCreated can restore it when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putCharSequence("label", labelId)
        super.onSaveInstanceState(outState)
        logger5!!.info("onSaveInstanceState")
    }

    override fun initViews(rootView: View) {
        recyclerView = rootView.findViewById<View>(com.duowan.makefriends.home.R.id.list) as RecyclerView?
        refreshLayout = rootView.findViewById<View>(com.duowan.makefriends.home.R.id.refreshlayout) as SmartRefreshLayout?
        emptyView = rootView.findViewById<View>(com.duowan.makefriends.home.R.id.empty) as EmptyView?
        logger5!!.info("initViews")
    }

    override fun getLayoutId(): Int {
        return com.duowan.makefriends.home.R.layout.home_game_sub_single_page
    }

    override fun onStart() {
        super.onStart()
        started = true
        // The module-show report and item reports fire only while the fragment counts as visible.
        if (userVisibleHint) {
            HomeStatis.getInstance(AppContext.applicationContext).getHomeReport().reportModuleShow("8", "unknown", "unknown")
            reportVisibleItems()
        }

        logger5!!.info("onStart")
    }

    /**
     * Reports the show event of the visible web-entry games on the calling (main) thread.
     */
    private fun reportVisibleItems() {
        if (scrollRunnable == null)
            scrollRunnable = object : Runnable {
                override fun run() {
                    if (!userVisibleHint) return
                    if (layoutManager == null || gameList == null || gameList!!.size == 0) return
                    val first = layoutManager?.findFirstVisibleItemPosition()
                    val last = layoutManager?.findLastVisibleItemPosition()
                    if (last == null || first == null) return
                    // findFirst/LastVisibleItemPosition return -1 when no row is laid out, so
                    // reporting stops there.
                    if (first < 0 || last < 0) return
                    gameList?.let {
                        for (i in first until last) {
                            val comGameListItem = it[i]
                            if (comGameListItem != null) {
                                val gameInfo = comGameListItem.gameInfo
                                if (gameInfo != null) {
                                    // Only entries with showType 4 are reported, each with its
                                    // h5EntranceUrl.
                                    if (gameInfo.showType == 4) {
                                        HomeStatis.getInstance(AppContext.applicationContext).getHomeReport().reporActivityShow("8", comGameListItem.gameInfo?.h5EntranceUrl, "unknown", "unkonwn")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        if (scrollRunnable != null)
            scrollRunnable!!.run()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // A saved "label" overrides labelId; a null or empty saved value leaves the current
        // labelId unchanged.
        if (bundle != null) {
            val gameId = bundle.getString("label")
            if (!gameId.isNullOrEmpty()){
               labelId = gameId!!
            }
        }

        index = arguments?.getInt("index")

        // Forced true here, so the visibility checks in onStart, the scroll listener and the
        // runnable pass for this page.
        userVisibleHint = true
        logger5!!.info("onViewCreated")


        baseAdapter = GameAdapter()
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager

        recyclerView?.adapter = baseAdapter
        // With no item animator, notifyItemChanged from the progress callbacks rebinds the row
        // without a change animation.
        recyclerView?.itemAnimator = null
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports once each time scrolling settles, not on every scroll offset.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && userVisibleHint && started) {
                    reportVisibleItems()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        refreshLayout?.setRefreshHeader(MfRefreshHeader(getContext()))
        refreshLayout?.setOnRefreshListener(this as OnRefreshListener)
        // Load-more is turned off, so onLoadmore stays empty and never runs.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnLoadmoreListener(this as OnLoadmoreListener)
        // Runs reportVisibleItems once after the main queue first goes idle, when the list has had
        // a chance to lay out; returning false removes the handler after that single run.
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                reportVisibleItems()
                return false
            }
        })

        viewModel = ModelProvider.getModel(this, SecondaryLabelRankViewModel::class.java)
        try {
            // Each title that arrives ends the refresh animation and is passed to a
            // TopGameListFragment if findFragment finds one.
            viewModel?.loadTitle(labelId)?.observe(this, object : Observer<String?> {
                override fun onChanged(o: String?) {
                    applyTitle(o)
                }

                private fun applyTitle(title: String?) {
                    refreshLayout?.finishRefresh()
                    if (findFragment(TopGameListFragment::class.java) != null) {
                        val fragment = findFragment(TopGameListFragment::class.java)
                        fragment?.setTitle(title)
                    }
                }
            })
            viewModel?.loadGameList(labelId)?.observe(this, object : Observer<List<ComGameListItem>?> {
                override fun onChanged(o: List<ComGameListItem>?) {
                    applyGameList(o)
                }

                // A null list changes nothing; an empty list only sets emptyView theme 20 and
                // keeps any earlier gameList; a non-empty list hides the empty view and rebinds
                // every row.
                private fun applyGameList(list: List<ComGameListItem>?) {
                    refreshLayout?.finishRefresh()
                    SLog.c(javaClass.name, "get gamelist size ===" + list?.size + "label = " + labelId)

                    list?.let {
                        if (it.size > 0) {
                            emptyView?.setVisibility(View.GONE)

                            gameList = it
                            baseAdapter.notifyDataSetChanged()
                        } else {
                            emptyView?.setTheme(20)
                        }
                    }
                }


            })
        } catch (e: Exception) {
            // Any exception thrown while setting up the observers is printed and logged, and the
            // rest of onViewCreated still runs.
            e.printStackTrace()
            SLog.a(GameSubPageFragment::class.java.name, "requery error ", e)
        }

        logger5!!.info("onViewCreated")
        // Registered here and removed in onDestroyView, so the registration lasts as long as the
        // view.
        Transfer.subscribe(this)
        super.onViewCreated(view, bundle)
    }

    /**
     * Runs before the view is built; without a network it only shows a toast and still lets the
     * page load.
     */
    override fun initBeforeView() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show6("当前网络不可用，请检查网络设置")
        }
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        Transfer.unSubscribe(this)
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // Finishes the header only after a 15000 ms delay; the observers call finishRefresh sooner
        // when data arrives.
        refreshlayout.finishRefresh(15000)
        if (!TextUtils.isEmpty(labelId)) {
            // Skipped when labelId is empty; the returned value is not used here.
            viewModel?.loadGameList(labelId)
        }
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {

    }


    /**
     * Every view is looked up with !!, so the item layout must contain all seven ids or the holder
     * throws when it is created.
     */
    inner class GameListItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView
        val labelOne: TextView
        val labelTwo: TextView
        private val buttonText: TextView
        val progressView: View
        val downloadProgressBar: DownloadingProgressBar
        val coverView: View

        init {
            imageView = itemView.findViewById(com.duowan.makefriends.home.R.id.custom_list_big_image)!!
            labelOne = itemView.findViewById(com.duowan.makefriends.home.R.id.custom_list_label_one)!!
            labelTwo = itemView.findViewById(com.duowan.makefriends.home.R.id.custom_list_label_two)!!
            buttonText = itemView.findViewById(com.duowan.makefriends.home.R.id.custom_list_btn_text)!!
            progressView = itemView.findViewById(com.duowan.makefriends.home.R.id.progress)!!
            downloadProgressBar = itemView.findViewById(com.duowan.makefriends.home.R.id.download_progress)!!
            coverView = itemView.findViewById(com.duowan.makefriends.home.R.id.maintain_cover)!!
        }
    }

    /**
     * Reads the outer gameList directly, so the item count and rows follow whatever list the
     * observer last stored.
     */
    inner class GameAdapter : RecyclerView.Adapter<GameListItem>() {

        override fun onBindViewHolder(holder: GameListItem, i: Int) {
            bindItemView(holder, i)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): GameListItem {
            return createItemViewHolder(viewGroup, i)
        }


        fun createItemViewHolder(parent: ViewGroup, viewType: Int): GameListItem {
            val view = LayoutInflater.from(parent.context).inflate(com.duowan.makefriends.home.R.layout.home_game_list_item_2, parent, false)
            GameListItem(view)
            return GameListItem(view)
        }


        fun bindItemView(holder: GameListItem, position: Int) {
            if (gameList!= null && gameList!![position] != null) {
                val item = gameList!![position]
                // The progress overlay takes the icon's layout size so that it covers the icon.
                holder.progressView.layoutParams.width = holder.imageView.layoutParams.width
                holder.progressView.layoutParams.height = holder.imageView.layoutParams.height

                try {
                    // Icon load failures are caught and logged, so the rest of the row is still
                    // bound.
                    Images.with(context).load(item.gameInfo!!.gameIconUrl).transformCorner(ImageView.ScaleType.FIT_CENTER, 16).placeholder(backgroundResIds[position % backgroundResIds.size]).error(backgroundResIds[position % backgroundResIds.size]).into(holder.imageView)
                    targetDelegate.info("onBindViewHolder====" + item.gameInfo!!.gameIconUrl)
                } catch (t: Throwable) {
                    t.printStackTrace()
                    targetDelegate.info("onBindViewHolder load game icon fail====" + t)
                }
                holder.labelOne.text = item.mainLabel
                // Games with fullPeople set show no second label, and the cover view is made
                // visible for them below.
                if (item.gameInfo?.fullPeople!!) {
                    holder.labelTwo.text = ""
                } else {
                    holder.labelTwo.text = item.get2ndLabel()
                }

                holder.coverView.visibility = if (item.gameInfo?.fullPeople!!) View.VISIBLE else View.GONE
                holder.progressView.setVisibility(if (item.isShowProcess) View.VISIBLE else View.GONE)
                // The bar shows at least 10: a stored progress of 3 is drawn as 10, a progress of
                // 55 as 55.
                holder.downloadProgressBar.setProgress(Math.max(10, item.progress.toInt()))
                targetDelegate.info("bindview  id==" + item.gameId + " pro===== " + item.progress + " status===" + item.isShowProcess + " pos ===" + position)
                holder.itemView.setOnClickListener {
                    val cur = System.currentTimeMillis();
                    // A tap within 700 ms of the previous one is ignored and still moves
                    // lastClickTime forward; for example, taps at 1000 and 1500 ms leave the
                    // second one ignored and the next cutoff at 2200 ms.
                    if ((cur - lastClickTime) < 700) {
                        SLog.c("click status", "cannot click=====")
                        lastClickTime = cur;
                        return@setOnClickListener
                    }
                    lastClickTime = cur;
                    // Rows where isMaintain() is true react to taps only by updating the debounce
                    // time.
                    if (item.isMaintain()) return@setOnClickListener
                    val h5 = Transfer.getImpl<IDownload>(IDownload::class.java).isH5PackageLoadGameMode(item.gameId)
                    // For H5-package or modular games that still need a download, the tap either
                    // shows a "downloading" toast or starts the download, and in both cases it
                    // stops before the detail page.
                    if (h5 || Transfer.getImpl<IDownload>(IDownload::class.java).isModulerLoadGameMode(item.gameId)) {
                        if (Transfer.getImpl<IDownload>(IDownload::class.java).checkNeedToDownload(item.gameId)) {
                            if (Transfer.getImpl<IDownload>(IDownload::class.java).isDownloading(item.gameId)) {
                                ToastUtil.showCenteredResToast(com.duowan.makefriends.home.R.string.common_game_downloading)
                            } else {
                                // Shows the overlay at 0 right away and remembers this game and
                                // row, so the result callback can open the detail page later.
                                holder.progressView.setVisibility(View.VISIBLE)
                                holder.downloadProgressBar.setProgress(0)
                                downloadingGameId = item.gameId
                                downloadingPosition = position
                                Transfer.getImpl<IDownload>(IDownload::class.java).addToDownloadHandQueue(item.gameId)
                            }
                            return@setOnClickListener
                        }
                    }

                    (context as? BaseSupportActivity)?.let {
                        // Only showType 4 passes its H5 entrance URL; other games pass "".
                        val url = if (item.gameInfo?.showType == 4) item.gameInfo?.h5EntranceUrl.toString() else ""
                        ComViewDataImpl.openGameDetail(item.gameId.toString(),  it as IFragmentSupport, 0, "8", url, rownum = position, ltvEventsIndex = index!!)
                        // Opening the detail page directly clears any pending download link, so a
                        // later result callback will not open the page again.
                        downloadingPosition = 0
                        downloadingGameId = ""
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // Zero rows until the first non-empty list arrives.
            return if (gameList == null) 0 else gameList!!.size
        }
    }

    /**
     * Marks the matching row as downloading with the new progress and rebinds only that row; ids
     * not in the list are ignored.
     */
    override fun onDownloadFileProgress(gameId: String, progress: Int) {
        val position = findPositionByGameId(gameId)
        if (position >= 0) {
            gameList?.let {
                it[position].isShowProcess = true
                it[position].progress = progress
                baseAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Clears the row's progress state; if the id matches the tapped download, opens the game's
     * detail page with the same URL rule as a tap, then clears the link.
     */
    override fun onDownloadFilePostResult(gameId: String) {
        val position = findPositionByGameId(gameId)
        if (position >= 0) {
            gameList?.let {
                it[position].isShowProcess = false
                it[position].progress = 0
                baseAdapter.notifyItemChanged(position)
                if (gameId == downloadingGameId) {
                    (context as? BaseSupportActivity)?.let { act ->
                        val url = if (it[position]?.gameInfo?.showType == 4) it[position]?.gameInfo?.h5EntranceUrl.toString() else ""
                        ComViewDataImpl.openGameDetail(it[position].gameId.toString(), act as IFragmentSupport, 0, "8", url, rownum = position)
                        downloadingPosition = 0
                        downloadingGameId = ""
                    }
                }
            }
        }
        SLog.c(javaClass.name, "onDownloadFilePostResult  ===" + gameId + " pos=====" + position)
    }

    /**
     * Resets the matching row's overlay and progress and leaves downloadingGameId unchanged, so a
     * later result callback for that id still opens the detail page.
     */
    override fun onDownloadCnacel(gameId: String) {
        val position = findPositionByGameId(gameId)
        if (position >= 0) {
            gameList?.let {
                it[position].isShowProcess = false
                it[position].progress = 0
                baseAdapter.notifyItemChanged(position)
            }
        }
        SLog.c(javaClass.name, "onDownloadCnacel  ===" + gameId + " pos=====" + position)

    }

    /**
     * Returns false, so the base fragment adds no top padding to the root view.
     */
    override fun isRootPaddingTop(): Boolean {
        return false
    }

}
