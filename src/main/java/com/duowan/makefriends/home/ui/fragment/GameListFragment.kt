/*
 * Shows a pull-to-refresh vertical list of games for the rank chosen by paramString, with an
 * optional banner image above it, and reports exposure statistics under module "9". In
 * onViewCreated it observes three LiveData sources from SecondaryRankViewModel: the banner
 * picture, the title (passed to TopGameListFragment) and the game list, which is kept in gameList
 * and given to the adapter. Tapping a row either opens the game detail or starts a download and
 * records the game in the shared pendingGameId. The download progress, result and cancel callbacks
 * find the row by game id, update its progress fields and redraw it; the result callback opens the
 * pending game. Transfer.subscribe in initBeforeView is paired with Transfer.unSubscribe in
 * onDestroy.
 */
package com.duowan.makefriends.home.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.EmptyView
import com.duowan.makefriends.framework.ui.widget.MfRefreshFooter
import com.duowan.makefriends.framework.ui.widget.MfRefreshHeader
import com.duowan.makefriends.framework.ui.widget.progressview.DownloadingProgressBar
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.view.componentlist.data.ComGameListItem
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.ComViewDataImpl
import com.duowan.makefriends.home.ui.viewmodel.SecondaryRankViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.schedulers.Schedulers

class GameListFragment : BaseSupportFragment(), OnLoadmoreListener, OnRefreshListener,
        IPKMetaStoneCallback.DownloadFileCancelCallback, IPKMetaStoneCallback.DownloadFilePostResultCallback,
        IPKMetaStoneCallback.DownloadFileProgressCallback {
    val list: RecyclerView by bindView(R.id.list)

    val banner: ImageView by bindView(R.id.banner)

    val emptyView: EmptyView by bindView(R.id.empty)

    val refreshlayout: SmartRefreshLayout by bindView(R.id.refreshlayout)

    override fun isRootPaddingTop(): Boolean = false

    /**
     * Assigned in onViewCreated, so onRefresh before that point would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SecondaryRankViewModel
    override fun getLayoutId(): Int = R.layout.home_game_sub_page

    override fun initViews(view: View?) {
    }

    /**
     * Read in onViewCreated and onSaveInstanceState, so it must be assigned before the view is
     * created, either by the host or from the "param" saved-state entry.
     */
    lateinit var paramString: String
    var bannerUrl: String? = null

    var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    /**
     * Positions in this list are used as adapter positions by reportVisibleItems and the download
     * callbacks, which holds because the same list is passed to adapter.setData.
     */
    var gameList: List<ComGameListItem>? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Being offline only shows a toast; subscribing and view creation still go ahead.
     */
    override fun initBeforeView() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show6("当前网络不可用，请检查网络设置")
        }
        Transfer.subscribe(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or empty saved value leaves paramString as it was.
        if (savedInstanceState != null) {
            val p = savedInstanceState.getString("param")
            if (!TextUtils.isEmpty(p)) {
                paramString = p!!
            }
        }
        rootView2.setPadding(0, 0, 0, 0)
        adapter = BaseRecyclerAdapter(context)
        // The banner height is 10/36 of the screen width in integer math, so a 1080 px wide screen
        // gives 1080 * 10 / 36 = 300 px.
        this.banner.layoutParams.height = (DimensionUtil.getScreenWidth() * 10 / 36)
        adapter?.registerHolder(GameListItem::class.java, R.layout.home_game_list_item_2)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.layoutManager = layoutManager
        list.adapter = adapter
        // With no item animator, each notifyItemChanged from a download progress update redraws
        // the row without a change animation.
        list.itemAnimator = null
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Exposure is reported only once scrolling settles and the page is both
                // user-visible and resumed, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && userVisibleHint && resumed) {
                    reportVisibleItems()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        refreshlayout.setRefreshHeader(MfRefreshHeader(context) as RefreshHeader)
        refreshlayout.setOnRefreshListener(this as OnRefreshListener)
        refreshlayout.setEnableLoadMore(false)
        refreshlayout.setRefreshFooter(MfRefreshFooter(context) as RefreshFooter)
        // Returning false removes the handler after one run, so items are reported once, the first
        // time the main queue goes idle after setup.
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                reportVisibleItems()
                return false
            }
        })
        viewModel = ModelProvider.getModel(this, SecondaryRankViewModel::class.java)
        // Every picture update ends the refresh spinner. An empty URL leaves the banner's
        // visibility unchanged, and a non-empty one clears the parent's title and loads the image.
        viewModel.getPictureData().observe(this, Observer<String> {
            bannerUrl = it
            refreshlayout?.finishRefresh()
            if (!bannerUrl.isNullOrEmpty()) {
                banner?.visibility = View.VISIBLE
                if ((findFragment(TopGameListFragment::class.java)) != null) {
                    (findFragment(TopGameListFragment::class.java))?.setTitle("")
                }
                Images.with(this).load(bannerUrl).setScaleType(ImageView.ScaleType.FIT_CENTER).into(banner)
            }
        })
        // Both this observer and the picture observer set the TopGameListFragment title, so
        // whichever runs last decides what it shows.
        viewModel.getTitleData().observe(this, Observer {
            refreshlayout?.finishRefresh()
            if ((findFragment(TopGameListFragment::class.java)) != null) {
                (findFragment(TopGameListFragment::class.java))?.setTitle(it)
            }
        })
        // A null result is ignored. A non-empty list replaces gameList and the adapter data. An
        // empty list only calls setTheme(20) on the empty view, leaving the earlier gameList and
        // rows in place.
        viewModel.loadRankGames(paramString).observe(this, Observer {
            refreshlayout?.finishRefresh()
            if (adapter == null || it == null) {
                return@Observer
            }
            if (it.size > 0) {
                emptyView.visibility = View.GONE
                gameList = it
                adapter?.setData(it)
            } else {
                emptyView.setTheme(20)
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putCharSequence("param", paramString)
        super.onSaveInstanceState(outState)
    }

    /**
     * Reports the module as shown for every resume while the page is user-visible, then reports
     * the visible items.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        if (userVisibleHint) {
            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportModuleShow("9",
                    "unknown", "unknown")
            reportVisibleItems()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Set in onResume and cleared in onPause; the scroll listener checks it so that no reports are
     * sent while paused.
     */
    private var resumed = false

    override fun onDestroy() {
        super.onDestroy()
        Transfer.unSubscribe(this)
    }

    /**
     * Load-more is switched off in onViewCreated, so nothing reaches this method.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout) {
    }

    private var reportRunnable: Runnable? = null

    /**
     * Reports every visible row whose gameInfo.showType is 4, sending its h5EntranceUrl. The loop
     * runs from the first visible position up to, but not including, the last one, so with first 2
     * and last 5 it checks rows 2, 3 and 4.
     */
    private fun reportVisibleItems() {
        if (reportRunnable == null) {
            // The runnable is built once and reused. Each call runs it again inline on the main
            // thread, where the list and layout are changed.
            reportRunnable = object : Runnable {
                override fun run() {
                    // The idle handler calls this without checking visibility, so the check is
                    // repeated here.
                    if (!userVisibleHint) {
                        return
                    }
                    if (layoutManager == null || gameList == null || gameList!!.size == 0) {
                        return
                    }
                    val up: Int? = layoutManager?.findFirstVisibleItemPosition()
                    val down: Int? = layoutManager?.findLastVisibleItemPosition()
                    if (down == null || up == null) {
                        return
                    }
                    // The layout manager returns -1 for both positions when no rows are laid out.
                    if (up < 0 || down < 0) {
                        return
                    }

                    for (index in up until down) {
                        val viewModel = gameList?.get(index)
                        if (viewModel != null && viewModel.gameInfo != null && viewModel.gameInfo.showType == 4) {
                            HomeStatis.getInstance(
                                    AppContext.applicationContext).homeReport
                                    .reporActivityShow("9",
                                            viewModel.gameInfo?.h5EntranceUrl, "unknown", "unknown")
                        }
                    }
                }
            }
        }
        reportRunnable?.run()
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // Schedules the spinner to close after 15000 ms at the latest; the observers call
        // finishRefresh sooner when new data arrives.
        refreshlayout.finishRefresh(15000)
        viewModel.loadRankGames(paramString)
    }

    /**
     * A nested, not inner, class, so it cannot reach fragment fields and keeps click state in the
     * companion object.
     */
    class GameListItem(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData?>(itemView, baseRecyclerAdapter) {

        val customListBigImage: ImageView by bindView(R.id.custom_list_big_image)
        val customListLabelOne: TextView by bindView(R.id.custom_list_label_one)
        val customListLabelTwo: TextView by bindView(R.id.custom_list_label_two)
        val maintain: View by bindView(R.id.maintain_cover)
        val progressBlock: View by bindView(R.id.progress)
        val progressBar: DownloadingProgressBar by bindView(R.id.download_progress)

        override fun getItemViewId(): Int = R.layout.home_game_list_item_2

        override fun updateItem(data: BaseAdapterData?, position: Int) {
            // Every item must be a non-null ComGameListItem, otherwise the cast or !! throws.
            bindData(data!! as ComGameListItem, position)
        }

        fun bindData(data: ComGameListItem, position: Int) {
            Images.with(context).load(data.gameInfo?.gameIconUrl).transformCorner(ImageView.ScaleType.FIT_CENTER,
                    16).into(customListBigImage)
            customListLabelOne.text = data.mainLabel
            // gameInfo and its fullPeople must be non-null here, or the !! throws. A full game
            // gets an empty second label and the maintain cover.
            if (data.gameInfo?.fullPeople!!) {
                customListLabelTwo.text = ""
            } else {
                customListLabelTwo.text = data.get2ndLabel()
            }
            maintain.visibility = if (data.gameInfo?.fullPeople!!) View.VISIBLE else View.GONE
            progressBlock.visibility = if (data.isShowProcess) View.VISIBLE else View.GONE
            // The bar shows at least 10, so progress 3 is drawn as 10 and 45 as 45.
            progressBar.setProgress(Math.max(10, data.progress))
            // The click is passed to onHolderClicked before the isMaintain check, so maintained
            // games are still recorded but go no further.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onHolderClicked(itemView.id, data)
                    if (data.isMaintain) {
                        return
                    }
                    //查看游戏有没有下载 没有 去下载
                    //点击游戏 如果是任务游戏的话 先判断是否已经下载好 没有就去下载
                    val isH5 = Transfer.getImpl(IDownload::class.java).isH5PackageLoadGameMode(data.gameId)
                    val needToDownload = isH5 || Transfer.getImpl(IDownload::class.java).isModulerLoadGameMode(data.gameId)
                    if (needToDownload) {
                        // A true result sends the click down the download path; false opens the
                        // game directly.
                        val hasDownload = Transfer.getImpl(IDownload::class.java).checkNeedToDownload(data.gameId)
                        if (hasDownload) {
                            //下载并且没下载成功
                            if (Transfer.getImpl(IDownload::class.java).isDownloading(data.gameId)) {
                                ToastUtil.showCenteredResToast(R.string.common_game_downloading)
                            } else {
                                //未开始下载
                                progressBlock.visibility = View.VISIBLE
                                progressBar.setProgress(0)
                                // The progress block is shown at 0 at once, and the game is stored
                                // as pending so that onDownloadFilePostResult opens it when the
                                // download finishes.
                                Transfer.getImpl(IDownload::class.java).addToDownloadHandQueue(data.gameId)
                                pendingGameId = data.gameId
                                pendingPosition = position
                            }
                        } else {
                            //任务游戏，并且下载成功了，直接进
                            val gameId = data.gameId.toString()
                            val context = this@GameListItem.context
                            // Opens with source "9" and the row position. The H5 entrance URL is
                            // passed only when showType is 4, otherwise an empty string. Clearing
                            // the pending fields afterwards stops a later download result from
                            // opening another game.
                            ComViewDataImpl.openGameDetail(gameId, context as BaseSupportActivity as IFragmentSupport,
                                    0, "9", if ((data.gameInfo != null && data.gameInfo.showType == 4)) data.gameInfo?.h5EntranceUrl.toString() else "",
                                    rownum = position)
                            pendingGameId = ""
                            pendingPosition = 0
                        }
                    } else {
                        //非任务游戏直接进
                        val gameId = data.gameId.toString()
                        val context = this@GameListItem.context
                        ComViewDataImpl.openGameDetail(gameId, context as BaseSupportActivity as IFragmentSupport,
                                0, "9", if ((data.gameInfo != null && data.gameInfo.showType == 4)) data.gameInfo?.h5EntranceUrl.toString() else "",
                                rownum = position)
                        pendingGameId = ""
                        pendingPosition = 0
                    }
                }
            })
        }
    }

    /**
     * bindData shows the stored progress with its floor of 10, so progress 0 is drawn as 10.
     */
    override fun onDownloadFileProgress(gameId: String, progress: Int) {
        val pos = getPositionByGameId(gameId)
        if (pos >= 0 && gameList != null) {
            gameList?.get(pos)?.isShowProcess = true
            gameList?.get(pos)?.progress = progress
            adapter?.notifyItemChanged(pos)
        }
    }

    /**
     * 找到gameid所在的位置
     * @param gameId
     * @return
     */
    private fun getPositionByGameId(gameId: String): Int {
        SLog.i(this::class.java.name, "getPosByGameId  ===" + gameId)
        var pos = -1
        if (gameList != null && gameList!!.size > 0) {
            gameList?.forEach {
                pos++
                if (gameId == it.gameId
                ) {
                    return pos
                }
            }
        }
        return -1
    }

    /**
     * Resets the row's progress, then opens the game only if it is the pending one. The rownum is
     * this row's current list position rather than pendingPosition.
     */
    override fun onDownloadFilePostResult(gameId: String) {
        val pos = getPositionByGameId(gameId)
        if (pos >= 0 && gameList != null) {
            gameList?.get(pos)?.isShowProcess = false
            gameList?.get(pos)?.progress = 0
            adapter?.notifyItemChanged(pos)
            if (gameId == pendingGameId) {
                ComViewDataImpl.openGameDetail(gameId, context as BaseSupportActivity as IFragmentSupport,
                        0, "9", if ((gameList!![pos].gameInfo != null
                                        && gameList!![pos].gameInfo.showType == 4)) gameList!![pos].gameInfo?.h5EntranceUrl.toString()
                                                                                               else "",
                        rownum = pos)
                pendingPosition = 0
                pendingGameId = ""
            }
        }
    }

    /**
     * Resets the row without opening anything and leaves pendingGameId as it is, so a later
     * successful result for the same game still opens it.
     */
    override fun onDownloadCnacel(gameId: String) {
        val pos = getPositionByGameId(gameId)
        if (pos >= 0 && gameList != null) {
            gameList?.get(pos)?.isShowProcess = false
            gameList?.get(pos)?.progress = 0
            adapter?.notifyItemChanged(pos)
        }
    }

    /**
     * Because these live in the companion object, all instances of the fragment share one pending
     * game, and a click in any list replaces it.
     */
    companion object {
        // Game whose download was started from the list, opened once the download finishes
        var pendingPosition: Int = 0
        var pendingGameId: String? = null
    }
}
