/*
 * Shows a "my games" page: a header block with the player's most-played games and a vertical list
 * of recently played games laid out four to a row. setupGameLabels builds the header views and the
 * row adapter, and onViewCreated then attaches them to the list and starts observeData. Each
 * observer refills its own section and shows the empty theme only when the other section has no
 * games either. Tapping a game either opens its detail page or queues a download first. Download
 * callbacks delivered through Transfer update the progress on the most-played labels, and the game
 * opens once its download completes.
 */
package com.duowan.makefriends.home.ui.fragment

import android.arch.lifecycle.Observer
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.framework.R
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback
import com.duowan.makefriends.framework.image.IImageListener
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.EmptyView
import com.duowan.makefriends.framework.ui.widget.MFTitle
import com.duowan.makefriends.framework.ui.widget.adapter.recyclerview.BaseAdapter.BaseViewHolder
import com.duowan.makefriends.framework.ui.widget.adapter.recyclerview.ObjectAdapter
import com.duowan.makefriends.framework.ui.widget.adapter.recyclerview.ProxyAdapter
import com.duowan.makefriends.framework.ui.widget.customview.CustomGameLabelGroup
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.home.api.IMostPlayData
import com.duowan.makefriends.home.api.IRecentPlayData
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.view.DownloadingProgressBarAuto
import com.duowan.makefriends.home.ui.view.componentlist.data.SimpleGameBean
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.ComViewDataImpl
import com.duowan.makefriends.home.R as HomeR

/**
 * Receives download cancel, progress and result callbacks for games while it is subscribed to
 * Transfer, which happens in initBeforeView and onSupportVisible.
 */
class RecentPlayingFragment : BaseSupportFragment(), IPKMetaStoneCallback.DownloadFileCancelCallback, IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback {
    val phoneLoginTitle by bindView<MFTitle>(HomeR.id.phone_login_title)
    val list by bindView<RecyclerView>(HomeR.id.list)
    val empty by bindView<EmptyView>(HomeR.id.empty)

    /**
     * Adapter for the recent-games rows; setupGameLabels creates it and wraps it in proxyAdapter
     * together with the header views.
     */
    var adapter: BaseAdapter? = null
        private set
    private var proxyAdapter: ProxyAdapter? = null
    /**
     * Latest non-empty lists from the two observers; each observer reads the other one to decide
     * whether to show the empty theme.
     */
    var recentList: List<SimpleGameBean>? = null
    var mostPlayList: List<SimpleGameBean>? = null
    private lateinit var inflater: LayoutInflater
    /**
     * Pending state for a download started from the most-played labels; onDownloadFilePostResult
     * opens the game only when the finished id equals pendingGameId.
     */
    var pendingGameId: String? = null
    var pendingPosition = 0
    /**
     * Pending state for a download started from a cell in the recent grid, read by
     * downloadListener once the download completes.
     */
    var clickPosition = 0
    var clickedGame: SimpleGameBean? = null

    /**
     * Splits list into consecutive chunks of maxSize, with a shorter last chunk for any remainder;
     * a null list gives an empty result, and maxSize must be above zero. Example: 10 games with
     * maxSize 4 give rows of 4, 4 and 2.
     */
    private fun groupIntoRows(list: List<SimpleGameBean>?, maxSize: Int): List<ArrayList<SimpleGameBean>> {
        val data = mutableListOf<ArrayList<SimpleGameBean>>()
        list?.let {
            // Number of full rows; integer division drops the remainder, which the block below
            // handles.
            val rowNum = list.size / maxSize
            var pageData: ArrayList<SimpleGameBean>
            for (i in 0 until rowNum) {//每满 maxSize 个分一组
                pageData = ArrayList<SimpleGameBean>(maxSize)
                for (j in 0 until maxSize) {
                    pageData.add(j, list[i * maxSize + j])
                }
                data.add(pageData)
            }
            if (list.size % maxSize != 0) {//处理剩下的游戏
                // Both branches equal data.size * maxSize, so this is the index of the first game
                // not yet placed; for 10 games and size 4 it is 8.
                val left = list.subList(if (data.size == 0) 0 else data.size * maxSize, list.size)
                pageData = ArrayList<SimpleGameBean>(list.size % maxSize)
                for (k in 0 until (list.size % maxSize)) {//处理剩下的项
                    pageData.add(k, left[k])
                }
                data.add(pageData)
            }
        }
        return data
    }

    var gameLabelGroup: CustomGameLabelGroup? = null
        private set
    private var recordTitle: TextView? = null
    /**
     * Caps the most-played labels at 8 games; the recent-games request asks for twice this, 16
     * games.
     */
    var recentCount = 8

    /**
     * Must run before onViewCreated, because that method attaches proxyAdapter to the list; if it
     * has not run, the list gets a null adapter.
     */
    private fun setupGameLabels() {
        inflater = LayoutInflater.from(context)
        gameLabelGroup = CustomGameLabelGroup(context, false, 4, 15, 7)
        gameLabelGroup?.setLayoutId(HomeR.layout.home_recent_game_item)
        gameLabelGroup?.setHideMore(true)
        gameLabelGroup?.setHasDivider(false)
        // pos indexes mostPlayList, the same list handed to the label group through setItems.
        gameLabelGroup?.setHandleItemClickEvent(object : CustomGameLabelGroup.HandleItemClickEvent {
            override fun onClick(v: View?, pos: Int) {
                val games = mostPlayList
                if (games != null && games.size > 0) {
                    SLog.info("GameListItem", "name: %s, game url: %s", games[pos].gameName, games[pos].mainPageIcon)
                    // Games under maintenance ignore taps.
                    if(games[pos].isMaintain){
                        return
                    }

                    //need to download the gameInfo
                    if (Transfer.getImpl(IDownload::class.java).isH5PackageLoadGameMode(games[pos].gameId) || Transfer.getImpl(IDownload::class.java).isModulerLoadGameMode(games[pos].gameId)) {
                        // Only games loaded as H5 packages or modules may need a download before
                        // they open; any other game opens straight away.
                        if (Transfer.getImpl(IDownload::class.java).checkNeedToDownload(games[pos].gameId)) {
                            if(Transfer.getImpl(IDownload::class.java).isDownloading(games[pos].gameId)){
                                ToastUtil.showCenteredResToast(HomeR.string.common_game_downloading)
                            }else {
                                // Shows the label's progress at 0 and records the game as pending,
                                // so the result callback knows to open it when the download
                                // finishes.
                                gameLabelGroup?.setDownloadProgressVisable(pos, true)
                                gameLabelGroup?.setDownloadViewProgress(pos, 0)
                                pendingGameId = games[pos].gameId
                                pendingPosition = pos
                                Transfer.getImpl(IDownload::class.java).addToDownloadHandQueue(games[pos].gameId)
                            }
                        } else {
                            if (activity as? BaseSupportActivity != null) {
                                // The column is pos % 4 and the row is pos / 4, so pos 6 gives
                                // column 2, row 1; the jump URL is passed only when showType is 4.
                                ComViewDataImpl.openGameDetail(games[pos].gameId.toString(), activity as BaseSupportActivity, pos % 4, "2", if (games[pos].showType != null && games[pos].showType == 4) games[pos].jumpUrl.toString() else "", rownum = pos / 4)
                                clearPending()
                            }
                        }
                    } else {
                        if (activity as? BaseSupportActivity != null) {
                            ComViewDataImpl.openGameDetail(games[pos].gameId.toString(), activity as BaseSupportActivity, pos % 4, "2", if (games[pos].showType != null && games[pos].showType == 4) games[pos].jumpUrl.toString() else "", rownum = pos / 4)
                            clearPending()
                        }
                    }
                }
            }
        })
        // Header above the recent rows; LengthFilter caps the shown text at 15 characters.
        recordTitle = TextView(context)
        recordTitle?.text = "游戏记录"
        recordTitle?.includeFontPadding = false
        recordTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        recordTitle?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        this.context?.resources?.getColor(R.color.fw_title_color)?.let { recordTitle?.setTextColor(it) }
        recordTitle?.setPadding(DimensionUtil.dipToPx(15f), DimensionUtil.dipToPx(10f), 0, DimensionUtil.dipToPx(10f))
        val title = TextView(context)
        title.text = "常玩游戏"
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        title.includeFontPadding = false
        title.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        this.context?.resources?.getColor(R.color.fw_title_color)?.let { title.setTextColor(it) }
        title.setPadding(DimensionUtil.dipToPx(15f), DimensionUtil.dipToPx(10f), 0, 0)
        val divider = View(context)
        // The divider is 2 pixels tall and spans the full width.
        divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
        divider.setPadding(0, DimensionUtil.dipToPx(10f), 0, 0)
        divider.setBackgroundColor(resources.getColor(HomeR.color.divider_color))
        // Header views appear in the order they are added: title, label group, divider, then the
        // record title, followed by the recent rows.
        this@RecentPlayingFragment.adapter = this@RecentPlayingFragment.BaseAdapter(HomeR.layout.home_four_column_item)
        proxyAdapter = ProxyAdapter(adapter!!)
        proxyAdapter?.addHeaderView(title, true)
        proxyAdapter?.addHeaderView(gameLabelGroup!!, true)
        proxyAdapter?.addHeaderView(divider, true)
        proxyAdapter?.addHeaderView(recordTitle!!, true)
    }

    /**
     * The back button unsubscribes and leaves the page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneLoginTitle.setTitle("我的游戏")
        phoneLoginTitle.setLeftBtn(HomeR.drawable.home_common_back, object : View.OnClickListener {
            override fun onClick(view: View) {
                Transfer.unSubscribe(this)
                popSelf()
            }
        })
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.layoutManager = layoutManager
        list.adapter = proxyAdapter

        // Starts both data observers only after the list has its adapter.
        observeData()
    }

    private fun observeData() {
        //最近游戏
        Transfer.getImpl(IRecentPlayData::class.java).getRecentPlayData(2 * recentCount).safeObserve(this, object : Observer<List<SimpleGameBean>> {
            // Each emission replaces the whole recent section; the adapter is cleared first, so no
            // rows from an earlier emission are kept.
            override fun onChanged(data: List<SimpleGameBean>?) {
                if (adapter!= null) {
                    adapter?.clear()
                    SLog.info("recentplaying", "recentList size===" + data?.size)
                    if (data != null && data.size > 0) {
                        empty.visibility = View.GONE
                        recentList = data
                        // Rows of four games, each wrapped in a SimpleGameBeanLine so that one
                        // adapter item renders one row.
                        val line = groupIntoRows(recentList, 4)
                        for (recentGames in line) {
                            val game = SimpleGameBeanLine()
                            game.games = recentGames
                            adapter?.add(game)
                        }
                        adapter?.onChanged()
                    } else if (mostPlayList == null || mostPlayList!!.isEmpty()) {
                        // Shows the empty theme only when neither section has games.
                        empty.setTheme(18)
                    }
                }

            }

        })

         //常玩
        Transfer.getImpl(IMostPlayData::class.java).getMostPlayData(100).safeObserve(this, object : Observer<List<SimpleGameBean>> {
            // Asks for up to 100 most-played games but keeps only the first recentCount of them.
            override fun onChanged(data: List<SimpleGameBean>?) {
                if (gameLabelGroup!=null) {
                    SLog.info("recentplaying", "mostPlayList size===" + data?.size)
                    if (data != null && data.size > 0) {
                        empty.visibility = View.GONE
                        // With 12 games and recentCount 8, the first 8 are kept; a list of 8 or
                        // fewer is used as it is.
                        mostPlayList = if (data.size > recentCount) {
                            data.subList(0, recentCount)
                        } else {
                            data
                        }
                       gameLabelGroup?.setItems(mostPlayList)
                    } else if (recentList == null || recentList!!.isEmpty()) {
                        // Shows the empty theme only when the recent section is also empty.
                        empty.setTheme(18)
                    }
                }
            }

        })
    }


    override fun getLayoutId(): Int {
        return HomeR.layout.home_recent_playing_game
    }

    override fun initViews(rootView: View) {
        setupGameLabels()
    }

    override fun initBeforeView() {
        Transfer.subscribe(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        Transfer.subscribe(this)
        // The module show report is sent only when isHidden returns false.
        if (!isHidden) {
            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportModuleShow("2", "unknown", "unknown")
        }
    }

    /**
     * Subscribes in initBeforeView and onSupportVisible and unsubscribes here, which pauses
     * delivery of the download callbacks below until the fragment is visible again.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        Transfer.unSubscribe(this)
    }

    /**
     * Only games found in mostPlayList get label progress; downloads started from the recent grid
     * are ignored here.
     */
    override fun onDownloadFileProgress(gameId: String, progress: Int) {
        val extList = findGameIndex(gameId)
        if (extList >= 0 && gameLabelGroup != null) {
            gameLabelGroup?.setDownloadProgressVisable(extList, true)
            // Progress is shown as at least 10, so a reported 3 displays as 10 and 55 stays 55.
            gameLabelGroup?.setDownloadViewProgress(extList, Math.max(10, progress))
        }
    }

    /**
     * Hides the label's progress bar for any finished game in the most-played list, but opens the
     * game only when it was the pending one.
     */
    override fun onDownloadFilePostResult(gameId: String) {
        val extList = findGameIndex(gameId)
        if (extList >= 0 && gameLabelGroup != null) {
            gameLabelGroup?.setDownloadProgressVisable(extList, false)
            // Only the download started from the most-played row opens the game, located by its
            // game id in the current list.
            if (activity as? BaseSupportActivity != null && gameId == pendingGameId && mostPlayList != null) {
                ComViewDataImpl.openGameDetail(mostPlayList!![extList].gameId.toString(), activity as BaseSupportActivity, extList % 4, "2", if (mostPlayList!![extList].showType != null && mostPlayList!![extList].showType == 4) mostPlayList!![extList].jumpUrl.toString() else "", rownum = extList / 4)
                clearPending()
            }
        }
    }

    /**
     * Cancelling only hides the label's progress bar.
     */
    override fun onDownloadCnacel(gameId: String) {
        val extList = findGameIndex(gameId)
        if (extList >= 0 && gameLabelGroup != null) {
            gameLabelGroup?.setDownloadProgressVisable(extList, false)
        }
    }

    /**
     * Linear scan for the first game in mostPlayList with this id; returns -1 for a null or empty
     * list, or when no game matches.
     */
    private fun findGameIndex(gameId: String): Int {
        var index = -1
        val games = mostPlayList
        if (games != null && games.size > 0) {
            for (i in games.indices) {
                if (gameId == games[i].gameId) {
                    index = i
                    break
                }
            }
        }
        return index
    }

    /**
     * Resets the pending state of both the label path and the grid path, so a later result for the
     * same game does not open it again.
     */
    private fun clearPending(){
        pendingGameId = ""
        pendingPosition = 0
        clickedGame = null
        clickPosition = 0
    }

    /**
     * One adapter item: the games for one row of the recent grid, at most four as produced by
     * groupIntoRows.
     */
    inner class SimpleGameBeanLine {
        var games: ArrayList<SimpleGameBean> = ArrayList(4)
    }

    /**
     * Renders one row per SimpleGameBeanLine into the four fixed cells item_1 to item_4.
     */
    inner class BaseAdapter constructor(resource: Int) : ObjectAdapter<SimpleGameBeanLine>(resource) {
        private val itemWidth: Int
        private val itemHeight: Int

        init {
            // Four cells share the screen width minus 54dp of margins, and the height keeps a
            // 21:26 ratio. Example: a 1080px screen at density 3 gives (1080 - 162) / 4 = 229 wide
            // and 229 * 26 / 21 = 283 tall.
            itemWidth = (DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(24f) - DimensionUtil.dipToPx(30f)) / 4
            itemHeight = itemWidth * 26 / 21
        }

        override fun bindItem(holder: BaseViewHolder, data: SimpleGameBeanLine, position: Int) {
            // Hides all four cells first, so a recycled holder that last showed a full row does
            // not keep stale cells when this row has fewer games.
            for (i in 0..3) {
                val id = when (i) {
                    0 -> HomeR.id.item_1
                    1 -> HomeR.id.item_2
                    2 -> HomeR.id.item_3
                    3 -> HomeR.id.item_4
                    else -> 0
                }
                holder.findView(id).visibility = View.GONE
            }

            for (i in data.games.indices) {
                if (data.games[i] != null) {
                    // The game's index across the whole grid: row 2, cell 1 gives 9, which picks
                    // placeholder 9 % 8 = 1 and opens with column 1, row 2.
                    val actualPosition = position * 4 + i
                    val id = when (i) {
                        0 -> HomeR.id.item_1
                        1 -> HomeR.id.item_2
                        2 -> HomeR.id.item_3
                        3 -> HomeR.id.item_4
                        else -> 0
                    }
                    val parentView = holder.findView(id)
                    parentView.visibility = View.VISIBLE
                    // item 宽高
                    parentView.layoutParams.width = itemWidth
                    parentView.layoutParams.height = itemHeight
                    val item = data.games[i]
                    if (item != null) {
                        loadDataIntoItem(parentView, item, actualPosition)
                    }

                }
            }
        }

        /**
         * Fills one cell with its image, name and maintenance cover, and wires its click to open
         * the game or start a download.
         */
        private fun loadDataIntoItem(item: View, bean: SimpleGameBean, position: Int) {
            val progressBar = item.findChildView<DownloadingProgressBarAuto>(HomeR.id.download_progress)
            val bgImg = item.findChildView<ImageView>(HomeR.id.fw_custom_game_label_big_image)
            val txt = item.findChildView<TextView>(HomeR.id.fw_custom_game_label_label_one)
            val maintainCover = item.findChildView<View>(HomeR.id.maintain_cover)
            val progressView = item.findChildView<View>(HomeR.id.progress)
            if (progressBar != null) {
                // Every progress bar reports completion to the adapter's single downloadListener,
                // which opens the last clicked game.
                progressBar.setListener(downloadListener)
            }

            // While loading, the cell shows one of eight placeholder backgrounds chosen by
            // position % 8.
            Images.with(bgImg?.context).load(bean.bigImageUrl).transformCorner(ImageView.ScaleType.FIT_CENTER, 16).listener(object : IImageListener {
                override fun onResourceReady(resource: Bitmap, view: View?) {
                    if (view == null) {
                        return
                    }
                    view as ImageView
                    // Once the bitmap arrives, the image switches to FIT_XY and its height is set
                    // to keep the bitmap's aspect ratio across the view's inner width.
                    if (view.scaleType != ImageView.ScaleType.FIT_XY) {
                        view.scaleType = ImageView.ScaleType.FIT_XY
                    }

                    val params = view.getLayoutParams()
                    // Example: an inner width of 229 and a 200x260 bitmap give a scale of 1.145
                    // and a height of round(297.7) = 298, plus the vertical padding.
                    val scale = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()
                    ).toFloat() / resource.getWidth()
                    val actualHeight = Math.round(resource.getHeight() * scale)
                    params.height = actualHeight + view.getPaddingTop() + view.getPaddingBottom()
                    view.setLayoutParams(params)
                    //维护遮罩和进度视图与图片同宽高
                    if (maintainCover != null && bean.isMaintain) {
                        maintainCover.layoutParams.height = params.height
                        maintainCover.layoutParams.width = params.width
                    }
                    if (progressView != null) {
                        progressView.layoutParams.height = params.height
                        progressView.layoutParams.width = params.width
                    }
                }

                override fun onLoadFailed(e: String, imageView: View) {

                }

            }, bgImg)
                    .placeholder(backgroundImages[position % 8])
                    .into(bgImg)

            progressBar?.setGameId(bean.gameId)
            txt?.text = bean.gameName
            if (maintainCover != null) {
                maintainCover.visibility = if (bean.isMaintain) View.VISIBLE else View.GONE
            }
            // Follows the same decision as the most-played labels, but records the pending game in
            // clickedGame and clickPosition and shows progress on the cell's own bar.
            item.setOnClickListener {
                if(bean.isMaintain){
                    return@setOnClickListener
                }
                //need to download the gameInfo
                if (Transfer.getImpl(IDownload::class.java).isH5PackageLoadGameMode(bean.gameId) || Transfer.getImpl(IDownload::class.java).isModulerLoadGameMode(bean.gameId)) {
                    // A download starts only when none is already running for this game; otherwise
                    // a toast reports that it is downloading.
                    if (Transfer.getImpl(IDownload::class.java).checkNeedToDownload(bean.gameId)) {
                        if(Transfer.getImpl(IDownload::class.java).isDownloading(bean.gameId)){
                            ToastUtil.showCenteredResToast(HomeR.string.common_game_downloading)
                        }else {
                            progressBar?.setShowProgress(true)
                            clickedGame = bean
                            clickPosition = position
                            Transfer.getImpl(IDownload::class.java).addToDownloadHandQueue(bean.gameId)
                        }

                    } else {
                        // The game opens only when context is a BaseSupportActivity; otherwise the
                        // tap does nothing.
                        if (context as? BaseSupportActivity != null) {
                            ComViewDataImpl.openGameDetail(bean.gameId.toString(), context as BaseSupportActivity, position % 4, "2", if (bean.showType != null && bean.showType == 4) bean.jumpUrl.toString() else "", rownum = position / 4)
                            clearPending()
                        }
                    }
                } else {
                    if (context as? BaseSupportActivity != null) {
                        ComViewDataImpl.openGameDetail(bean.gameId.toString(), context as BaseSupportActivity, position % 4, "2", if (bean.showType != null && bean.showType == 4) bean.jumpUrl.toString() else "", rownum = position / 4)
                        clearPending()
                    }
                }
            }
        }

        /**
         * 下载完成后打开之前点击的游戏
         */
        private val downloadListener = object : DownloadingProgressBarAuto.DownloadStatusListener {
            // Matches when the clicked game's id contains the finished id, which covers equal ids;
            // after opening, clearPending drops the clicked game so a later completion does not
            // reopen it.
            override fun notifyDownloadCompleted(gameId: String) {
                if (clickedGame != null && clickedGame!!.gameId?.contains(gameId) == true) {
                    if (context as? BaseSupportActivity != null) {
                        ComViewDataImpl.openGameDetail(clickedGame!!.gameId.toString(), context as BaseSupportActivity, clickPosition % 4, "2", if (clickedGame!!.showType != null && clickedGame!!.showType == 4) clickedGame!!.jumpUrl.toString() else "", rownum = clickPosition / 4)
                        clearPending()
                    }
                }
            }
        }

        /**
         * Unchecked cast of the found child; gives null when no child has this id, and a wrong T
         * only fails where the result is used.
         */
        fun <T> View.findChildView(id: Int): T? = this.findViewById<View>(id) as T?

    }

    companion object {
        /**
         * Eight placeholder backgrounds, indexed by position % 8.
         */
        private val backgroundImages = intArrayOf(R.drawable.fw_img_bg_s1, R.drawable.fw_img_bg_s2, R.drawable.fw_img_bg_s3, R.drawable.fw_img_bg_s4, R.drawable.fw_img_bg_1, R.drawable.fw_img_bg_2, R.drawable.fw_img_bg_3, R.drawable.fw_img_bg_4)
    }
}
