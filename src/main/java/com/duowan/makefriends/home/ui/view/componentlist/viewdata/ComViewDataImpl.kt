/*
 * Backs one home-list component: it holds the component's config and data, renders through
 * overridable hooks on a weakly held view, reports item impressions and routes item clicks to
 * game, web or fragment screens. A bind runs view attach, header, list and download-state updates,
 * then schedules an impression report off the main thread. Clicks on games that need a download
 * first mark the game in the progress map and record a pending click in companion state shared by
 * all instances. The download callbacks then update the map, and on completion re-enter selectGame
 * for that pending game. onInit and onClear pair Transfer.subscribe and unSubscribe and must
 * bracket the instance's use.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.net.Uri
import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.common.provider.home.ISchemeRoute
import com.duowan.makefriends.common.provider.home.data.SchemeEntry
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback
import com.duowan.makefriends.framework.kt.findActivity
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ColdTimer
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.api.IHomeComponentData
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.fragment.RecentPlayingFragment
import com.duowan.makefriends.home.ui.fragment.TopGameListFragment
import com.duowan.makefriends.home.ui.view.componentlist.data.ComBannerItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComGameListItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentLable
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentMsg
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentNewHot
import com.duowan.makefriends.home.ui.view.componentlist.data.TempBusiId
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Subclasses override the open hooks (onViewAttached, onHeadInfoUpdated, onDatasUpdated,
 * updateDownloadStates, onDownloadVisibilityChanged, onDownloadStarted) to draw. This base only
 * decides when they run, and skips them whenever getBoundView returns null.
 */
abstract class ComViewDataImpl(val comInfo: ComponentItem) : IComViewData,
    IPKMetaStoneCallback.DownloadFilePostResultCallback,
    IPKMetaStoneCallback.DownloadFileCancelCallback,
    IPKMetaStoneCallback.DownloadFileProgressCallback {

    /**
     * Scales impression positions in reportShowAsync: at position 2 with 3 list items, items
     * report as 6, 7 and 8; position 0 or below reports from 0.
     */
    var positionInComponent = 0
        private set

    override fun setPosInComponent(pos: Int) {
        positionInComponent = pos
    }

    var isLastItem = false
        private set

    override fun setLastInComponent(isLast: Boolean) {
        isLastItem = isLast
    }

    override fun getTemplateId(): Int = comInfo.templateId

    override fun getBusiId(): String = comInfo.busiid


    var initDataSize = 1
        private set

    override fun setInitComDatasSize(v: Int) {
        initDataSize = v
    }

    var datas: Any? = null
        private set

    override fun getComDatas(): Any? = datas

    /**
     * dataChanged runs before updateUIList so a subclass can derive state from the new data before
     * it is drawn; with no bound view only the store and dataChanged take effect.
     */
    override fun setComDatas(data: Any) {
        datas = data
        dataChanged()
        updateUIList()
    }

    open fun dataChanged() {}

    /**
     * Any non-list value, including null, counts as 1 item; the RecentlyPlay jump uses this count
     * as the fragment's recentCount.
     */
    fun getDataCount(): Int {
        val current = datas
        return if (current is MutableList<*>) current.size else 1
    }

    /**
     * Held weakly so this object does not keep a recycled view alive; every UI path goes through
     * getBoundView.
     */
    private var viewRef: WeakReference<View>? = null
    /**
     * Keyed by game id; a key's presence means a download this instance started or heard progress
     * for, and the value is the last progress (seeded to 0). Concurrent because download callbacks
     * and UI refreshes may touch it from different threads.
     */
    val downloadProgress = ConcurrentHashMap<String, Int>()

    /**
     * The reference must be stored first, because each hook below reads the view back through
     * getBoundView; an exception thrown while scheduling the report is only logged so binding
     * still completes.
     */
    override fun bindView(view: View, pos: Int) {
        viewRef = WeakReference(view)
        onViewAttached(view)
        updateHeadView()
        updateUIList()
        try {
            reportShowAsync()
        } catch (e: Throwable) {
            SLog.e("ComViewDataImpl", "game show error===", e)
        }
    }

    fun updateHeadView() {
        val view = getBoundView() ?: return
        onHeadInfoUpdated(view, comInfo)
    }

    /** 取绑定的 View；未绑定、已被回收或所在 Activity 已销毁时返回 null */
    fun getBoundView(): View? {
        val v = viewRef?.get() ?: return null
        val activity = v.context
        // Activity.isDestroyed exists only from API 17, so below that only the weak reference is
        // checked.
        if (activity is Activity && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) return null
        return v
    }

    open fun onViewAttached(view: View) {}

    open fun onHeadInfoUpdated(view: View, headInfo: ComponentItem) {}

    /**
     * Does nothing until both a live view and data exist. The lambdas read downloadProgress when
     * the subclass calls them, and an unknown id yields progress 0.
     */
    fun updateUIList() {
        val view = getBoundView() ?: return
        onDatasUpdated(view, datas ?: return)
        updateDownloadStates(view, { downloadProgress.containsKey(it) }, { downloadProgress[it] ?: 0 })
    }

    open fun onDatasUpdated(view: View, datas: Any) {}

    open fun updateDownloadStates(view: View, isVisible: (String?) -> Boolean, getProgress: (String?) -> Int) {}

    var pendingRunnable: Runnable? = null
    /**
     * The runnable is built once and reused on later binds, so it reads datas and
     * positionInComponent when it runs on the RxJava computation scheduler, not when scheduled.
     * Non-list data reports nothing; onClear drops the cached runnable so a later call builds a
     * fresh one.
     */
    open fun reportShowAsync() {
        if( pendingRunnable == null ) {
            pendingRunnable = Runnable {
                val listDatas = datas as? MutableList<*>
                listDatas ?: return@Runnable
                val basePos = if(positionInComponent > 0)  positionInComponent * listDatas.size else 0
                if (listDatas.isNotEmpty()) listDatas.forEachIndexed { index, item ->
                    val pos = index + basePos
                    when {
                        (item is ComGameListItem) -> {
                            // Token layout is gameId_templateMarkId_pos_itemToken, for example
                            // game 7, mark m1, pos 6, token t gives 7_m1_6_t.
                            val token = "${item.gameId}_${comInfo.templateMarkId}_${pos}_${item.token}"
                            SLog.i("ComViewDataImpl", "recommend token ===$token")
                            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportGameShow(item.gameId, "$pos", item.token, comInfo.resId, comInfo.templateMarkId, token)
                        }
                        (item is ComBannerItem) -> {
                            // Banners have no item token, so the token ends with an empty last
                            // segment and an empty token is passed to the report.
                            val token = "${item.jumpUrl}_${comInfo.templateMarkId}_${pos}_"
                            SLog.i("ComViewDataImpl", "recommend token ===$token")
                            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportGameShow(item.jumpUrl, "$pos", "",  comInfo.resId, comInfo.templateMarkId, token)
                        }
                        (item is ComponentNewHot && this is ComViewDataNewHot) -> {
                            // Tab 0 reports the new item, any other tab the hot item; a missing
                            // item skips only this index.
                            val newHotItem =  if(this.tabIndex == 0) item.newItem else item.hotItem
                            newHotItem ?: return@forEachIndexed
                            /**
                             * gameid、templateMarkId、pos、token拼出来的，上报的时候使用
                             */
                            val token = "${newHotItem.gameId}_${comInfo.templateMarkId}_${pos}_${newHotItem.token}"
                            SLog.i("ComViewDataImpl", "recommend token ===$token")
                            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportGameShow(newHotItem.gameId, "$pos", newHotItem.token, comInfo.resId, comInfo.templateMarkId, token)
                        }
                    }
                }
            }
        }
        // pendingRunnable is a mutable property, so the elvis is needed to pass a non-null value;
        // each call schedules another run, so every bind reports again.
        Schedulers.computation().scheduleDirect(pendingRunnable ?: return)
    }

    override fun onClickTab(curTab: Int) {}

    override fun onInit() {
        Transfer.subscribe(this)
    }

    override fun onClear() {
        // Logs which template and business id is being cleared before the cached report runnable
        // and the subscription are dropped.
        SLog.i("MainPage.StartupTime",  " onClear ${this::class.java.simpleName} ${if (comInfo != null) TempBusiId(comInfo.templateId, comInfo.busiid) else "comInfo=null"}")
        pendingRunnable = null
        Transfer.unSubscribe(this)
    }

    /**
     * Acts only for true. Seeding progress 0 before the UI calls makes the game count as
     * downloading for updateDownloadStates, and the pending click lets onDownloadFilePostResult
     * open the game once it arrives.
     */
    private fun markDownloading(downLoading: Boolean, type: Int, moduleGameId: String) {
        if (downLoading) {
            downloadProgress[moduleGameId] = 0
            updateDownloadVisible(moduleGameId, downLoading)
            updateDownloadProgress(moduleGameId)
            setPendingClick(moduleGameId, type)
        }
    }

    /**
     * Writes companion fields shared by every instance, so only the most recent
     * download-triggering click is remembered; the instance is held weakly and the token is reset
     * to empty.
     */
    open fun setPendingClick(moduleGameId: String?, type: Int) {
        Companion.moduleGameId = moduleGameId
        pendingType = type
        pendingImpl = WeakReference(this)
        pendingToken = ""
    }

    private fun updateDownloadVisible(moduleGameId: String, downLoading: Boolean) {
        val view = getBoundView() ?: return
        SLog.i("MainPage.StartupTime", "call updateUIDownloadVisible  downLoading=$downLoading gameid = $moduleGameId")
        onDownloadVisibilityChanged(view, moduleGameId, downLoading)
    }

    open fun onDownloadVisibilityChanged(view: View, downloadGameId: String, downLoading: Boolean) {}

    private fun updateDownloadProgress(moduleGameId: String) {
        val view = getBoundView() ?: return
        SLog.i("MainPage.StartupTime", "call updateUIDownLoad downloadProgress=${downloadProgress[moduleGameId]} gameid = $moduleGameId")
        onDownloadStarted(view, moduleGameId)
    }

    open fun onDownloadStarted(view: View, downloadGameId: String) {}

    /**
     * 点击事件
     */
    fun handleItemClick(v: View, type: Int, gameInfo: GameEntity?, obj: Any?) {
        // A null game or item shows a retry toast. Games in neither H5-package nor module load
        // mode open at once. For those modes, a download that is needed but already running shows
        // a toast; otherwise the game is marked and queued. Content already present opens at once.
        SLog.i(logTag, "setHandleItemClickEvent showType:${gameInfo?.showType},gameMode:${gameInfo?.gameMode}")
        if(gameInfo == null || obj == null) {
            ToastUtil.showCenteredResToast(R.string.home_data_loading_tryagain_later)
        } else {
            val download = Transfer.getImpl(IDownload::class.java)
            if (!download.isH5PackageLoadGameMode(gameInfo.gameId) && !download.isModulerLoadGameMode(gameInfo.gameId)) {
                onClickItem(obj, v.findActivity() as BaseSupportActivity, this, type)
            } else if (download.checkNeedToDownload(gameInfo.gameId)) {
                if (download.isDownloading(gameInfo.gameId)) {
                    ToastUtil.showCenteredResToast(R.string.common_game_downloading)
                } else {
                    markDownloading(true, type, gameInfo.gameId)
                    download.addToDownloadHandQueue(gameInfo.gameId)
                }
            } else {
                onClickItem(obj, v.findActivity() as BaseSupportActivity, this, type)
            }
        }
    }

    /**
     * Every progress tick also re-asserts visibility, so the indicator reappears on a view bound
     * after the download began.
     */
    override fun onDownloadFileProgress(gameId: String, progress: Int) {
        SLog.i("MainPage.StartupTime", "onDownloadFileProgress $gameId $progress ")
        downloadProgress.put(gameId, progress)
        updateDownloadProgress(gameId)
        updateDownloadVisible(gameId, true)
    }

    /**
     * Ignores games this instance is not tracking. The shared pending id is cleared only when it
     * matches, so a cancel does not drop another game's pending click.
     */
    override fun onDownloadCnacel(gameId: String) {
        SLog.i("MainPage.StartupTime", "onDownloadCancel $gameId ")
        if (downloadProgress.containsKey(gameId)) {
            downloadProgress.remove(gameId)
            getBoundView()?.let {
                onDownloadVisibilityChanged(it, gameId, false)
            }
            if (FP.eq(moduleGameId, gameId))  moduleGameId = null
        }
    }

    /**
     * If no view is bound the entry is still removed but the pending click stays set. If the
     * pending instance has been collected the method returns before clearing the id. Otherwise it
     * opens the game with the stored type, instance and token, clears the id and resets the click
     * timer so the auto-launch does not block the next click.
     */
    override fun onDownloadFilePostResult(gameId: String) {
        SLog.i("MainPage.StartupTime", "onDownloadFilePostResult $gameId")
        if (downloadProgress.containsKey(gameId)) {
            downloadProgress.remove(gameId)
            getBoundView()?.let { view ->
                onDownloadVisibilityChanged(view, gameId, false)
                if (moduleGameId != null && FP.eq(moduleGameId, gameId)) {
                    SLog.i("MainPage.StartupTime", "enter game after click download game $gameId")
                    val impl = pendingImpl?.get() ?: return
                    selectGame(gameId, view.findActivity() as BaseSupportActivity, pendingType, impl, pendingToken)
                    moduleGameId = null
                    clickItemColdTimer.reset()
                }
            }
        }
    }

    /**
     * These fields are global across all component instances: one pending download click and one
     * click cool-down timer for the whole list.
     */
    companion object {
        val logTag = "ComViewDataImpl"
        private var pendingImpl: WeakReference<ComViewDataImpl>? = null
        var moduleGameId: String? = null
        private var pendingType = 0
        var pendingToken = ""

        /**
         * Resolved once when the companion is first used, and reused by openGameDetail for http
         * and https entrances.
         */
        val web = Transfer.getImpl(IWeb::class.java)
        //点击添加冷却timer
        val clickItemColdTimer by lazy { ColdTimer(2000) }

        /**
         * A click inside the cool-down window is dropped. Any other click clears the pending
         * download id, so a download finishing later no longer auto-opens its game. A game item
         * without game info does nothing.
         */
        fun onClickItem(item: Any, context: BaseSupportActivity, target: ComViewDataImpl, type: Int) {
            SLog.i("zzj", "[onClickItem]")
            if (clickItemColdTimer.checkInterval()) return
            moduleGameId = null
            when (item) {
                is ComGameListItem -> item.gameInfo?.let { selectGame(it.gameId, context, type, target, item.token.toString()) } //游戏列表
                is ComBannerItem -> onJumpHandler(item.jumpType, item.jumpUrl, context, target, type)
                is ComponentLable -> onJumpHandler(item.jumpType, item.jumpUrl, context, target, type)
                is ComponentMsg -> onJumpHandler(item.jumpType, item.jumpUrl, context, target, type)
            }

        }

        /**
         * Shares the same cool-down as item clicks and always passes type 0.
         */
        fun onClickComponentInfo(info: ComponentItem.ComponentInfo, context: BaseSupportActivity, target: ComViewDataImpl) {
            if (clickItemColdTimer.checkInterval()) return
            onJumpHandler(info.jumpType, info.jumpUrl, context, target, 0)
        }

        /**
         * EH5 routes scheme URLs through ISchemeRoute and anything else to a web page, and does
         * nothing on an empty URL. EActivity picks a fragment by name, and EGAME treats the URL as
         * a game id.
         */
        private fun onJumpHandler(jumpType: ComponentItem.JumpType, url: String?, activity: BaseSupportActivity, impl: ComViewDataImpl?, type: Int) {
            when (jumpType) {
                ComponentItem.JumpType.EH5 -> {
                    SLog.i(logTag, "onJumpHandler EH5 $url")
                    if (FP.empty(url)) return
                    if (Transfer.getImpl(ISchemeRoute::class.java).isSchemeType(url!!)) {
                        Transfer.getImpl(ISchemeRoute::class.java).jump(activity as? IFragmentSupport, SchemeEntry.HOME_BANNER, url)
                    } else{
                        Transfer.getImpl(IWeb::class.java).toWebPage(activity as? IFragmentSupport, url, "")
                    }
                }
                ComponentItem.JumpType.EActivity -> {
                    // A null URL becomes the text "null", which matches no branch below, so
                    // nothing opens.
                    var activityType = "$url"
                    var token = ""
                    if (!FP.empty(url)) {
                        if (url!!.contains("#")) { //给类型如RecentlyPlay#token
                            val type_token = url.split("#")
                            // For "BannerGameList#abc" the type is BannerGameList and the token
                            // abc; with several '#' only the first two parts are used, and without
                            // '#' the whole URL is the type with an empty token.
                            if (type_token.size > 1) {
                                activityType = type_token[0]
                                token = type_token[1]
                            }
                        }
                    }
                    when (activityType) {
                        //最近在玩
                        "RecentlyPlay" -> {
                            // Without a root fragment there is nothing to start the fragment from,
                            // so the jump is abandoned.
                            activity.defaultRoot ?: return
                            val fragment = RecentPlayingFragment()
                            impl?.let { fragment.recentCount = it.getDataCount() }
                            activity.defaultRoot?.start(fragment)
                        }
                        //标签
                        "TabGameList" -> TopGameListFragment.start4(activity, 3, null, "")
                        //Banner游戏
                        "BannerGameList" -> TopGameListFragment.start4(activity, 1, null, token)
                    }
                }
                ComponentItem.JumpType.EGAME -> url?.let { selectGame(it, activity, type, impl) }
            }
        }

        /**
         * 点击 游戏 item 进入详情页
         */
        fun selectGame(gameid: String, context: IFragmentSupport, type: Int, target: ComViewDataImpl?, token: String = "") {
            // The module id comes from the business id; a parsed -1 falls back to the template id
            // lookup. The id and activity URL are passed on as text, so a null becomes "null".
            // rownum is the component's index in the template list, which openGameDetail uses to
            // look up resource ids.
            target ?: return
            var moduleId = Transfer.getImpl(IHomeComponentData::class.java).parseBusinessIdToModuleId(target.comInfo.busiid)
            if (moduleId != null && moduleId.toInt() == -1) moduleId = Transfer.getImpl(IHomeComponentData::class.java).getModuleIdByTempId(target.getTemplateId())
            val activityId = Transfer.getImpl(IHomeComponentData::class.java).getActivityUrlByComViewData(target, type)
            Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(gameid)
            val templateName = target.comInfo.templateInfo?.title ?: ""
            val rownum =  Transfer.getImpl(IHomeComponentData::class.java).indexOfTemplateList(target.getTemplateId(), target.comInfo.busiid)
            openGameDetail(gameid, context, type, "${moduleId}", "${activityId}", templateName ,rownum, token)
        }

        @JvmOverloads
        fun openGameDetail(gameid: String, context: IFragmentSupport, type: Int, moduleId: String = "", bannerUrl: String = "", title: String = "", rownum: Int = 0, token: String = "", ltvEventsIndex: Int = 0) {
            // Unknown games are ignored and full games only show a toast; both return before any
            // report or navigation.
            val gameInfo =  Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(gameid) ?: return
            if (gameInfo.fullPeople) {
                ToastUtil.showCenteredResToast(R.string.home_too_much_player)
                return
            }
            // Both lookups use rownum: resId here holds the templateMarkId and resid holds the
            // resId, and each is null when no component sits at that row.
            val resId = Transfer.getImpl(IHomeComponentData::class.java).getComponentItemByRownum(rownum)?.templateMarkId
            val resid = Transfer.getImpl(IHomeComponentData::class.java).getComponentItemByRownum(rownum)?.resId
            var uniqueTMarkId = resId
            var uniqueId = resid
            if (moduleId == "2" || moduleId == "8" || moduleId == "9") {//这些模块不上报真实id
                uniqueId = "unknown"
                uniqueTMarkId = "unknown"
            }

            // Exactly one click report is sent: showType 4 reports an activity click, module "10"
            // goes to reportYunYinClick2, and all others go to reportGameClick2.
            if (gameInfo.showType == 4 ) {
                HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportActivityClick("$moduleId", bannerUrl, "$type",rownum, uniqueId, uniqueTMarkId, gameid)
            }else if(moduleId == "10") {
                reportYunYinClick2(gameInfo, type, rownum, title, uniqueId, uniqueTMarkId, token)
            }else {
                reportGameClick2(gameInfo, type, moduleId, rownum, token, uniqueId, uniqueTMarkId, ltvEventsIndex)
            }

            // Navigation by showType: 2 opens same-screen selection, 5 an H5 game, 3 only logs, 1
            // branches on game mode and 4 opens the entrance URL; other values do nothing.
            when (gameInfo.showType) {
                2 -> Transfer.getImpl(IGame::class.java).toSameScreenSelect(context.defaultRoot)
                5 -> Transfer.getImpl(IGame::class.java).setRecommendToken(gameid, token).run {  Transfer.getImpl(IGame::class.java).toSingleH5Game(context, gameid, gameInfo.h5EntranceUrl, false)  }
                3 -> SLog.i(logTag, "to enter toprush game")
                1 -> {
                    when(gameInfo.gameMode) {
                        1, 2, 3, 8 -> {
                            // When the IHappyBean handler returns an observable, entry waits for
                            // its task result. A max-times result shows the not-enough dialog;
                            // otherwise the award dialog's callback sets the token and enters the
                            // game. A null handler result enters the game straight away.
                            Transfer.getImpl(IHappyBean::class.java).onHandlerHappyBean(gameid, context.defaultRoot)?.apply {
                                this.observe(context.supportFragment as LifecycleOwner, Observer<KxdPTask> {
                                    // Null emissions are skipped, and errors in the dialogs or the
                                    // game launch are logged instead of crashing the observer.
                                    it ?: return@Observer
                                    try {
                                        val activity = context.defaultRoot ?: return@Observer
                                        if (it.isTaskMaxTimes) {
                                            Transfer.getImpl(IHappyBean::class.java).showHappyBeanNotEnoughDialog(activity)
                                        } else {
                                            Transfer.getImpl(IHappyBean::class.java).showSysAwardDialog(activity, it.hasFinishedTimes, it.amount.toInt(), true) {
                                                try {
                                                    Transfer.getImpl(IGame::class.java).setRecommendToken(gameid, token)
                                                    Transfer.getImpl(IGame::class.java).toGame(context.defaultRoot, gameInfo.gameId)
                                                } catch (e: Exception) {
                                                    SLog.e("HappyBean.ComViewDataImpl", "catch when DaliyFree dialog close", e)
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        SLog.e("HappyBean.ComViewDataImpl", "catch when sendDaliyFree", e)
                                    }
                                })
                            } ?: kotlin.run {
                                Transfer.getImpl(IGame::class.java).setRecommendToken(gameid, token).run {  Transfer.getImpl(IGame::class.java).toGame(context.defaultRoot, gameInfo.gameId)  }
                            }
                        }
                        // Mode 4 opens a middle page instead of entering the game; other modes not
                        // listed do nothing.
                        4 -> {
                             Transfer.getImpl(IGame::class.java).setRecommendToken(gameid, token)
                             Transfer.getImpl(IGame::class.java).toSingleGameMiddlePage(context, gameInfo, false)
                        }
                    }
                }
                4 -> {
                    val uri = Uri.parse(gameInfo.h5EntranceUrl)
                     // Scheme URLs are routed and reported with the URI host. Otherwise only http
                     // and https open a web page, and any other scheme is ignored without a
                     // report.
                     if (Transfer.getImpl(ISchemeRoute::class.java).isSchemeType(gameInfo.h5EntranceUrl) ) {
                        Transfer.getImpl(ISchemeRoute::class.java).jump(context, SchemeEntry.HOME_LIST, gameInfo.h5EntranceUrl)
                         HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportNativeClick(uniqueTMarkId, rownum, uniqueId, uri.host)
                    }else{
                        when (uri.scheme) {
                            "http", "https" -> web.toWebPage(context, gameInfo.h5EntranceUrl,"")
                        }
                     }
                }
            }
        }

        /* 按模块类型上报游戏点击 */
        fun reportGameClick2(gameInfo: GameEntity, type: Int, moduleType: String, rownum: Int, token: String, resid: String?, resmarkid :String?, ltvEventsIndexRecent : Int) {
            // Maps gameMode 4→2, 1→1, 2→3 and anything else to 0, and showType 4 or 5 overrides it
            // to 4. For example gameMode 2 with showType 1 reports 3. Module "8" uses the sub-page
            // report, which carries the events index instead of a mode.
            val gameMode = when(gameInfo.gameMode) { 4 -> 2; 1 -> 1; 2 -> 3; else -> 0 }
            val newGameMode = if (gameInfo.showType == 4 || gameInfo.showType == 5) 4 else gameMode
            if (moduleType == "8") {
                HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportCategoryGameSubPageClick(gameInfo.gameId,ltvEventsIndexRecent,"${type}",rownum, token, resid, resmarkid)
            }else {
                HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportGameClick(gameInfo.gameId,  newGameMode,moduleType, "$type", rownum, token, resid, resmarkid)
            }
        }

        fun reportYunYinClick2(gameInfo: GameEntity, type: Int, rownum: Int, title: String, resid: String?, resmarkid :String?, token: String?) {
            // Same mode mapping and showType override as reportGameClick2, with the template title
            // added to the report.
            val gameMode = when(gameInfo.gameMode) { 4 -> 2; 1 -> 1; 2 -> 3; else -> 0 }
            val newGameMode = if (gameInfo.showType == 4 || gameInfo.showType == 5 ) 4 else gameMode
            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportYunYinClick(gameInfo.gameId, newGameMode, "$type",rownum, title, resid, resmarkid, token)
        }

        /**
         * This and reportZuiReClick2 only forward the resource id and mark id to the matching home
         * report call.
         */
        fun reportZuiXinClick2(resid: String?, resmarkid :String?) {
            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportZuiXinClick(resid, resmarkid)
        }

        fun reportZuiReClick2(resid: String?, resmarkid :String?) {
            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportZuiReClick(resid, resmarkid)
        }
    }
}
