/*
 * Loads the home page's component layout and each component's content from the server, and answers
 * position-based lookups for the UI. A template frame request goes out once a first-login time is
 * known. Its response is filtered to registered template ids and stored as the layout in
 * mainComponentViewData. Then each (templateId, busiid) pair gets a content request, routed by
 * template id to one dispatcher call. Each reply is converted by ComDataFactory, stored back into
 * mainComponentViewData, and may queue game ids for auto-download. firstLoginTime, myUid and
 * requestedTempBusiMap are shared across these steps and decide whether a request is sent at all.
 */
package com.duowan.makefriends.home.provider

import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.framework.context.AppContext
import android.arch.lifecycle.LiveData
import com.duowan.makefriends.common.protocol.nano.KxdHome
import com.duowan.makefriends.common.provider.game.IGameDataNotify
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IGameStageCallback
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameCallback
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ColdTimer
import com.duowan.makefriends.home.api.IHomeComponentData
import com.duowan.makefriends.home.dispatcher.KxdHomeDispatcher
import com.duowan.makefriends.home.ui.view.componentlist.ComponentDataSplit
import com.duowan.makefriends.home.ui.view.componentlist.isRegistered
import com.duowan.makefriends.home.ui.view.componentlist.data.ComBannerItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComDataFactory
import com.duowan.makefriends.home.ui.view.componentlist.data.ComGameListItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentLable
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentMsg
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentNewHot
import com.duowan.makefriends.home.ui.view.componentlist.data.TempBusiId
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.ComViewDataImpl
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.ComViewDataNewHot
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.IComViewData
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import net.lannovo.ProtoReceiver
import java.util.ArrayList
import java.util.HashMap

/**
 * One instance serves as the IHomeComponentData implementation and also receives the
 * first-login-time, game-finish, single-game-exit and service-ready callbacks from the interfaces
 * it implements. Every one of those callbacks ends up in the same template-frame or
 * component-request flow below.
 */
@HubInject(api = [IHomeComponentData::class])
class IHomeComponentDataImpl : IGameDataNotify.IFirstLoginTimeFetchCallback, IGameStageCallback.IGameNormalFinishCallback, ISingleGameCallback.ISingGameExit, SvcCallback, IHomeComponentData {

    companion object {
        val bossCommonConfigTag = "BossCommonConfigImpl"
        /**
         * SLog tag used for every trace line along the template and component request path, so the
         * whole flow can be filtered under one key.
         */
        private val startupTimeKey = "MainPage.StartupTime"
    }

    private val logger = SLoggerFactory.getLogger("IHomeComponentDataImpl")
    /**
     * Stays null until onFirstLoginTimeFetch runs. While it is null, sendPTemplateFrameReq sends
     * nothing, and therefore neither does tryRefreshTemplateFrame or onSvcReady.
     */
    private var firstLoginTime: Long? = null
    /**
     * The login uid recorded when a frame request was last triggered from onFirstLoginTimeFetch. 0
     * means none yet.
     */
    private var myUid = 0L
    /**
     * Template id for which sendComponentRequest sends nothing.
     */
    private val noTemplateId = -1
    /**
     * Holds both the layout list and the per-component view data. Every save path writes into it,
     * and every position lookup reads its LiveData values.
     */
    val mainComponentViewData by lazy { ComponentDataSplit() }
    /**
     * Marks each (templateId, busiid) key that already has a content request sent. It is cleared
     * on each non-empty template frame, so one frame causes at most one request per key unless
     * forceRequest is set.
     */
    private var requestedTempBusiMap: MutableMap<TempBusiId, Int> = HashMap()

    /**
     * Built with 5 * 60 * 1000 = 300000. tryRefreshTemplateFrame sends only when checkInterval()
     * returns false on this timer.
     */
    private val mTemplateFrameColdTimer by lazy { ColdTimer(5 * 60 * 1000) }

    override fun onCreate() {
        logger.info("onCreate")
        // Subscribes this instance through Transfer, and only then loads the cached data into
        // mainComponentViewData.
        Transfer.subscribe(this)
        mainComponentViewData.loadCache()
    }

    /**
     * The time is stored on every call, but a new frame request is sent only when the current
     * login uid differs from the recorded one or none is recorded yet. Example: a second call for
     * uid 123 after one already handled for 123 only updates firstLoginTime.
     */
    override fun onFirstLoginTimeFetch(firstLoginTime: Long) {
        this.firstLoginTime = firstLoginTime
        if (myUid != 0L && myUid == Transfer.getImpl(ILogin::class.java).myUid) {
            return
        }
        // The uid is recorded before sending, so a repeat callback for the same user returns early
        // above.
        myUid = Transfer.getImpl(ILogin::class.java).myUid
        sendPTemplateFrameReq()
        // The result is discarded, so this call is made only for its effect on the timer's state,
        // which tryRefreshTemplateFrame later consults.
        mTemplateFrameColdTimer.checkInterval()
    }

    override fun tryRefreshTemplateFrame() {
        SLog.info(startupTimeKey, "tryRefreshTemplateFrame")
        // Both conditions must hold: a login time must be known, and checkInterval() must return
        // false. Otherwise the call only logs.
        if (firstLoginTime != null && !mTemplateFrameColdTimer.checkInterval()) {
            sendPTemplateFrameReq()
        }
    }

    override fun sendPTemplateFrameReq() {
        // With no login time yet this is a no-op. The value sent is this class's stored time, not
        // one read from elsewhere.
        firstLoginTime?.let {
            logger.info("sendPTemplateFrameReq $it")
            KxdHomeDispatcher.instance.sendPTemplateFrameReq(it)
        }
    }

    override fun onSvcReady() {
        logger.info("onSvcReady")
        // Re-sends the frame request only when IPKGameData reports a positive first-login time and
        // the uid recorded by onFirstLoginTimeFetch still matches the logged-in uid. If that
        // method never ran, myUid is 0 and the check fails for any real uid.
        if (Transfer.getImpl(IPKGameData::class.java).firstLoginTime > 0 && myUid == Transfer.getImpl(ILogin::class.java).myUid) {
            sendPTemplateFrameReq()
            mTemplateFrameColdTimer.checkInterval()
        }
    }

    override fun onSendPTemplateFrameRes(resId: String?, templateList: List<KxdHome.KxdHomeTemplate>) {
        logger.info("onSendPTemplateFrameRes, data: %d", templateList.size)
        // An empty response leaves the previous layout, content and request marks untouched.
        if(templateList.isEmpty()){
            return
        }
        val componentLayoutList = arrayListOf<ComponentItem>()
        templateList.forEach {
            // Templates whose id is not registered are dropped, so they never reach the layout or
            // get a content request.
            if (isRegistered(it.templateId)) {
                val componentData = ComponentItem.convertTemplateData(resId, it)
                componentLayoutList.add(componentData)
            }
        }
        SLog.info(startupTimeKey, "template data=${componentLayoutList}")
        // The marks are cleared first, so every pair in the new frame is requested again, even
        // pairs that were requested under an earlier frame.
        requestedTempBusiMap.clear()
        // The layout is stored before the requests below, so getMaxCounts and findLayoutItem,
        // which run during the requests and replies, look up items in this new layout.
        mainComponentViewData.setLayoutData(componentLayoutList)
        // Requests go out in layout order and without forcing. A pair listed twice in the frame is
        // requested once, because the second lookup finds the mark left by the first.
        componentLayoutList.forEach {
            tryReqComponentViewData(it.templateId,it.busiid,false)
        }
    }

    override fun tryReqComponentViewData(templateId: Int, busiid: String,forceRequest:Boolean) {
        val tempBusiId = TempBusiId(templateId,busiid)
        // The key is marked before the request is sent. A request still in flight, or one whose
        // reply never arrives, blocks repeats until the map is cleared or forceRequest is true.
        if(requestedTempBusiMap[tempBusiId]==null || forceRequest){
            requestedTempBusiMap[tempBusiId] = 1
            sendGetMainComponentData(templateId,busiid)
        }
    }

    fun sendGetMainComponentData(templateId: Int,busiid: String){
        SLog.info(startupTimeKey, "sendGetMainComponentData tempid:$templateId,busiid:$busiid")
        // The page size comes from the stored layout for this pair. A null or 0 result means the
        // pair is missing or has no room, and no request is sent.
        val maxCount = mainComponentViewData.getMaxCounts(templateId,busiid)
        if(maxCount==null || maxCount==0){
            SLog.info(startupTimeKey, "sendGetMainComponentData error tempid:$templateId,busiid:$busiid maxCount:$maxCount")
            return
        }
        // Always asks from index 1 for twice the maximum count. Example: maxCount 4 sends
        // startIndex 1 and count 8.
        sendComponentRequest(templateId,busiid, 1, maxCount * 2)
    }

    private fun sendComponentRequest(templateId: Int, busiid: String, startIndex: Int, count: Int) {
        // Besides -1, any id not matched by the branches below also sends nothing, silently.
        if(templateId == noTemplateId) {
            return
        }

        // Template ids 2, 3 and 4 share the game-list request. The others map one or two ids to
        // their own request type. Each reply is converted with the same templateId and passed to
        // its matching save method.
        if(templateId==2||templateId==3||templateId==4) {
            KxdHomeDispatcher.instance.sendPGameListTemplateReq(
                    templateId,
                    busiid,
                    startIndex,
                    count,
                    object : ProtoReceiver<List<KxdHome.KxdHomeGameInfo>?> {
                        override fun onProto(data: List<KxdHome.KxdHomeGameInfo>?) {
                            // A null reply is dropped, so the stored content for this pair stays
                            // as it was.
                            data?.let {
                                val saveData: List<ComGameListItem>? = ComDataFactory.createComData(templateId, it)
                                saveGameListDatas(templateId, busiid, saveData)
                            }
                        }
                    })
        } else if(templateId==6||templateId==7) {
            KxdHomeDispatcher.instance.sendPBannerTemplateReq(templateId, busiid, startIndex, count, object : ProtoReceiver<List<KxdHome.KxdHomeBanner>?> {
                override fun onProto(data: List<KxdHome.KxdHomeBanner>?) {
                    data?.let {
                        val saveData: List<ComBannerItem>? = ComDataFactory.createComData(templateId, it)
                        saveBannerDatas(templateId, busiid, saveData)
                    }
                }
            })
        } else if(templateId==5) {
            KxdHomeDispatcher.instance.sendPLabelTemplateReq(templateId, busiid, startIndex, count, object : ProtoReceiver<List<KxdHome.KxdHomeLabel>?> {
                override fun onProto(data: List<KxdHome.KxdHomeLabel>?) {
                    data?.let {
                        val saveData: List<ComponentLable>? = ComDataFactory.createComData(templateId, it)
                        saveTagListDatas(templateId, busiid, saveData)
                    }
                }
            })
        } else if(templateId==8) {
            KxdHomeDispatcher.instance.sendPNewsTemplateReq(templateId, busiid, startIndex, count, object : ProtoReceiver<List<KxdHome.KxdHomeNews>?> {
                override fun onProto(data: List<KxdHome.KxdHomeNews>?) {
                    data?.let {
                        val saveData: List<ComponentMsg>? = ComDataFactory.createComData(templateId, it)
                        saveMsgDatas(templateId, busiid, saveData)
                    }
                }
            })
        } else if(templateId==9) {
            KxdHomeDispatcher.instance.sendPNewAndHotGameListTemplateReq(templateId, busiid, startIndex, count, object : ProtoReceiver<List<KxdHome.KxdHomeNewAndHotGameList>?> {
                override fun onProto(data: List<KxdHome.KxdHomeNewAndHotGameList>?) {
                    data?.let {
                        val saveData: List<ComponentNewHot>? = ComDataFactory.createComData(templateId, it)
                        saveHotNewDatas(templateId, busiid, saveData)
                    }
                }
            })
        }
    }

    /**
     * Looks up the layout item again by templateId and busiid. The id-collecting function runs
     * only when that item exists and its templateAutoDownload is exactly true, so no collection
     * work happens otherwise.
     */
    private fun handlerTemplateAutoDownload(templateId: Int, busiid: String, function: () -> List<String>) {
        val componentItem =
                mainComponentViewData.findLayoutItem(templateId, busiid)
        if (componentItem != null && componentItem.templateInfo?.templateAutoDownload == true) {
            // 如果自动下载
            val needAutoDownload = function()
            SLog.info(startupTimeKey, "handlerTemplateAutoDownload tempid=$templateId busiid=$busiid autoDownloadSize=${needAutoDownload.size}")
            // A non-empty id list is handed to IDownload.addAutoDownloadGameIds inside the block
            // passed to TaskScheduler.a with 1000L. An empty list schedules nothing.
            if(needAutoDownload.isNotEmpty()) {
                TaskScheduler.a({
                    Transfer.getImpl(IDownload::class.java).addAutoDownloadGameIds(needAutoDownload)
                }, 1000L)
            }
        }
    }

    /**
     * All five save methods follow the same order: return on null, log, store a new mutable copy
     * of the list in mainComponentViewData, then collect game ids for auto-download. They differ
     * only in where each record keeps its game id.
     */
    private fun saveGameListDatas(templateId: Int, busiid: String, data: List<ComGameListItem>?) {
        if(data == null) {
            return
        }
        // parseBusinessIdToModuleId is used here only to build the log text.
        SLog.info(startupTimeKey, "saveGameListDatas index=${mainComponentViewData.indexOfLayoutItem(templateId, busiid)} templateid: $templateId, busiid: $busiid, datasize: ${data.size} data=$data moduleid=${parseBusinessIdToModuleId(busiid)}")
        mainComponentViewData.updateComponentData(TempBusiId(templateId, busiid), data.toMutableList())
        // Game-list records give their gameId directly. Records with a null gameId are skipped.
        handlerTemplateAutoDownload(templateId, busiid) {
            val needAutoDownload = ArrayList<String>()
            data.forEach{
                it.gameId?.let{ id ->
                    needAutoDownload.add(id)
                }
            }
            needAutoDownload
        }
    }

    private fun saveBannerDatas(templateId: Int, busiid: String, data: List<ComBannerItem>?) {
        if(data == null) {
            return
        }
        SLog.info(startupTimeKey, "saveBannerDatas index=${mainComponentViewData.indexOfLayoutItem(templateId, busiid)} templateid: $templateId, busiid: $busiid, datasize: ${data.size} data=$data")
        mainComponentViewData.updateComponentData(TempBusiId(templateId, busiid), data.toMutableList())
        handlerTemplateAutoDownload(templateId, busiid) {
            val needAutoDownload = ArrayList<String>()
            data.forEach{
                // Banner records count only when their jumpType is EGAME. In that case jumpUrl is
                // treated as the game id.
                if (it.jumpType == ComponentItem.JumpType.EGAME) {
                    it.jumpUrl?.let{ id ->
                        needAutoDownload.add(id)
                    }
                }
            }
            needAutoDownload
        }
    }

    /**
     * Label records use the same EGAME and jumpUrl rule as banners.
     */
    private fun saveTagListDatas(templateId: Int, busiid: String, data: List<ComponentLable>?) {
        if(data == null) {
            return
        }
        SLog.info(startupTimeKey, "saveTagListDatas index=${mainComponentViewData.indexOfLayoutItem(templateId, busiid)} templateid: $templateId, busiid: $busiid, datasize: ${data.size} data=$data")
        mainComponentViewData.updateComponentData(TempBusiId(templateId, busiid), data.toMutableList())
        handlerTemplateAutoDownload(templateId, busiid) {
            val needAutoDownload = ArrayList<String>()
            data.forEach{
                if (it.jumpType == ComponentItem.JumpType.EGAME) {
                    it.jumpUrl?.let{ id ->
                        needAutoDownload.add(id)
                    }
                }
            }
            needAutoDownload
        }
    }


    /**
     * News records use the same EGAME and jumpUrl rule as banners.
     */
    private fun saveMsgDatas(templateId: Int, busiid: String, data: List<ComponentMsg>?) {
        if(data == null) {
            return
        }
        SLog.info(startupTimeKey, "saveMsgDatas index=${mainComponentViewData.indexOfLayoutItem(templateId, busiid)} templateid: $templateId, busiid: $busiid, datasize: ${data.size} data=$data")
        mainComponentViewData.updateComponentData(TempBusiId(templateId, busiid), data.toMutableList())
        handlerTemplateAutoDownload(templateId, busiid) {
            val needAutoDownload = ArrayList<String>()
            data.forEach{
                if (it.jumpType == ComponentItem.JumpType.EGAME) {
                    it.jumpUrl?.let{ id ->
                        needAutoDownload.add(id)
                    }
                }
            }
            needAutoDownload
        }
    }

    private fun saveHotNewDatas(templateId: Int, busiid: String, data: List<ComponentNewHot>?) {
        if(data == null) {
            return
        }
        SLog.info(startupTimeKey, "saveHotNewDatas index=${mainComponentViewData.indexOfLayoutItem(templateId, busiid)} templateid:=$templateId, busiid=$busiid, datasize=${data.size} data=$data")
        mainComponentViewData.updateComponentData(TempBusiId(templateId, busiid), data.toMutableList())
        handlerTemplateAutoDownload(templateId, busiid) {
            val needAutoDownload = ArrayList<String>()
            data.forEach{
                // Each record can add up to two ids, one from hotItem and one from newItem. Both
                // sides are queued whichever tab is shown.
                it.hotItem?.let{ target ->
                    target.gameId?.let { id ->
                        needAutoDownload.add(id)
                    }
                }
                it.newItem?.let{ target ->
                    target.gameId?.let { id ->
                        needAutoDownload.add(id)
                    }
                }
            }
            needAutoDownload
        }
    }

    /**
     * Both getters hand out mainComponentViewData's LiveData itself, so observers see every later
     * update.
     */
    override fun getLayoutDatas(): LiveData<List<ComponentItem>> {
        return mainComponentViewData.layoutDataLiveData
    }

    override fun getComponentData(): LiveData<List<IComViewData>> {
        return mainComponentViewData.viewDataLiveData
    }

    override fun onClickHotNew(resId: String?, moduleId: String?, busiid: String, tabIndex: Int) {
        mainComponentViewData.notifyHotNewTabClick(busiid, tabIndex)
        // Tab 0 reports reportZuiXinClick. Every other tabIndex, negative ones included, reports
        // reportZuiReClick. The view data is notified first in both cases.
        if (tabIndex == 0) {
            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportZuiXinClick(resId, moduleId)
        } else {
            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportZuiReClick(resId, moduleId)
        }
    }

    /**
     * A normal game finish and a single-game exit trigger the same refresh.
     */
    override fun onGameNormalFinish() {
        SLog.info(startupTimeKey, "onGameNormalFinish")
        refreshAfterGameFinish()
    }

    override fun onSingleGameExit(gameId: String) {
        SLog.info(startupTimeKey, "onSingleGameExit")
        refreshAfterGameFinish()
    }

    /**
     * The work goes into the block passed to TaskScheduler.a with 2000L. It reads the layout at
     * the moment it runs, so a layout replaced in between is the one refreshed.
     */
    private fun refreshAfterGameFinish() {
        TaskScheduler.a({
            // If the layout LiveData holds no value yet, nothing is refreshed.
            mainComponentViewData.layoutDataLiveData.value?.forEach {
                // Only items with data source EOFTEN_GAME or ERECENT_GAME are re-requested, and
                // with force. That bypasses the requested marks, which would otherwise block the
                // repeat.
                if (it.templateInfo?.dataSourceType != null) when (it.templateInfo?.dataSourceType) {
                    ComponentItem.HomeDataSourceType.EOFTEN_GAME ->{
                        SLog.info(startupTimeKey, "onGameNormalFinish, request, templateId: ${it.templateId}, busiId: ${it.busiid}")
                        tryReqComponentViewData(it.templateId,it.busiid,true)
                    }
                    ComponentItem.HomeDataSourceType.ERECENT_GAME ->{
                        SLog.info(startupTimeKey, "onGameNormalFinish, request, templateId: ${it.templateId}, busiId: ${it.busiid}")
                        tryReqComponentViewData(it.templateId,it.busiid,true)
                    }
                    else -> {
                    }
                }
            }
        }, 2000L)
    }



    /**
     * Splits busiid on '&' and compares fields 1, 2 and 4. Field 0 and field 3 are ignored, and so
     * are any fields past index 4. Fewer than five fields gives -1.
     */
    override fun parseBusinessIdToModuleId(busiid: String): Int? {
        val businessArgs = busiid.split("&")
        if (businessArgs.size < 5) {
            return -1
        }
        // Examples: "x&4&1&y&1" gives 1, "x&3&0&y&2" gives 3, "x&2&0&y&1" gives 4, and "x&2&0&y&2"
        // gives -1.
        return if ("4" == businessArgs[1]
                && "1" == businessArgs[2]
                && "1" == businessArgs[4]) {
            1
        } else if ("3" == businessArgs[1]
                && "0" == businessArgs[2]
                && "2" == businessArgs[4]) {
            3
        } else if ("2" == businessArgs[1]
                && "0" == businessArgs[2]
                && "1" == businessArgs[4]) {
            4
        } else {
            -1
        }
    }

    /**
     * 根据坐标获取moduleid
     */
    override fun getModuleIdByPos(rownum: Int): Int? {
        // A missing list or an out-of-range row gives -1. An in-range row gives null if its entry
        // or its template id is null. Otherwise the template id is mapped. Example: a row with
        // template 9 gives 6.
        val list = mainComponentViewData.viewDataLiveData.value
                ?: return -1
        return if (rownum !in list.indices) {
            -1
        } else {
           list[rownum]?.getTemplateId()?.let {
                getModuleIdByTempId(it)
            }
        }
    }




    /**
     * 通过tempid获取一级模块id
     */
    override fun getModuleIdByTempId(templateId: Int): Int? {
        // Several template ids can share one module id: 6 and 7 give 7, while 2, 3 and 4 give 10.
        // An unlisted id gives -1.
        return when (templateId) {
            5 -> 5
            9 -> 6
            6, 7 -> 7
            8 -> 11
            3, 4, 2 -> 10
            else -> -1
        }
    }

    /**
     * Unlike the module lookup, a missing list or an out-of-range row gives an empty string rather
     * than -1.
     */
    override fun getBusinessIdByPos(rownum: Int): String? {
        val list = mainComponentViewData.viewDataLiveData.value
                ?: return ""
        return if (rownum !in list.indices) {
            ""
        } else {
            list[rownum]?.getBusiId()
        }
    }

    /**
     * Collects h5EntranceUrl from every entry in the row whose game has showType 4. The result is
     * empty when the list is missing, the row is out of range, or the row's data is not a List.
     */
    override fun getActivityUrlByPos(rownum: Int): List<String> {
        val activityUrl = mutableListOf<String>()
        val list = mainComponentViewData.viewDataLiveData.value
                ?: return activityUrl
        if (rownum !in list.indices) {
            return activityUrl
        } else {
            // Any Throwable inside the loop, including from the casts, is printed and swallowed.
            // The list is then returned with the URLs gathered before the failure.
            try {
                list[rownum]?.let {
                    // gameEntity is declared once for the whole row and reassigned per entry.
                    var gameEntity: GameEntity? = null
                    (it.getComDatas() as? List<*>)?.forEach{ innerIt ->
                        when(innerIt) {
                            is ComBannerItem -> {
                                // Banner and news entries resolve their game through IPKGameData
                                // using jumpUrl as the id.
                                gameEntity = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(innerIt.jumpUrl)
                                if( gameEntity?.showType == 4 ) {
                                    activityUrl.add(gameEntity!!.h5EntranceUrl)
                                }
                            }
                            is ComGameListItem -> {
                                // Game-list entries carry their own gameInfo, so no lookup is
                                // needed.
                                if( innerIt.gameInfo?.showType == 4 ) {
                                    activityUrl.add(innerIt.gameInfo!!.h5EntranceUrl)
                                }
                            }
                            is ComponentMsg -> {
                                gameEntity = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(innerIt.jumpUrl)
                                if( gameEntity?.showType == 4 ) {
                                    activityUrl.add(gameEntity!!.h5EntranceUrl)
                                }
                            }
                            is ComponentNewHot -> {
                                // The row's tabIndex decides the side: tab 0 looks up newItem's
                                // game, and any other tab looks up hotItem's.
                                if((it as ComViewDataNewHot).tabIndex == 0) {
                                    innerIt.newItem?.let{ item ->
                                        gameEntity = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(item.gameId)
                                    }
                                } else {
                                    innerIt.hotItem?.let{ item ->
                                        gameEntity = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(item.gameId)
                                    }
                                }
                                if( gameEntity?.showType == 4 ) {
                                    activityUrl.add(gameEntity!!.h5EntranceUrl)
                                }
                            }
                        }
                    }
                }


            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return activityUrl
        }
    }

    /**
     * Checks one entry of the given view data instead of a whole row. It returns "" when the index
     * is past the end or the entry is not showType 4. The same per-type rules as
     * getActivityUrlByPos apply.
     */
    override fun getActivityUrlByComViewData(viewData: ComViewDataImpl, rownum: Int): String? {
        var activityUrl: String? = ""
        val currentData = viewData.getComDatas() as MutableList<*>
        // Only the upper bound is checked before indexing.
        if(rownum >= currentData.size) {
            return activityUrl
        }
        val data = currentData[rownum]

        when(data) {
            is ComBannerItem -> {
                val gameEntity = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(data.jumpUrl)
                if( gameEntity?.showType == 4 ) {
                    activityUrl = gameEntity.h5EntranceUrl
                }
            }
            is ComGameListItem -> {
                if( data.gameInfo?.showType == 4 ) {
                    activityUrl = data.gameInfo!!.h5EntranceUrl
                }
            }
            is ComponentMsg -> {
                val gameEntity = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(data.jumpUrl)
                if( gameEntity?.showType == 4 ) {
                    activityUrl = gameEntity.h5EntranceUrl
                }
            }
            is ComponentNewHot -> {
                var gameEntity: GameEntity? = null
                // gameEntity here is local to this entry, so a missing side leaves it null and the
                // result stays "".
                if((viewData as ComViewDataNewHot).tabIndex == 0) {
                    data.newItem?.let{
                        gameEntity = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(it.gameId)
                    }
                } else {
                    data.hotItem?.let{
                        gameEntity = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(it.gameId)
                    }
                }
                if( gameEntity?.showType == 4 ) {
                    activityUrl = gameEntity!!.h5EntranceUrl
                }
            }
        }
        return activityUrl
    }

    /**
     * Returns null for a missing list or an out-of-range row. Otherwise the entry is cast to
     * ComViewDataImpl.
     */
    override fun getViewDataByPos(rownum: Int): ComViewDataImpl? {
        val list = mainComponentViewData.viewDataLiveData.value
                ?: return null
        return if (rownum !in list.indices) {
            null
        } else {
            list[rownum] as ComViewDataImpl
        }
    }

    /**
     * Both lookups pass straight through to mainComponentViewData's layout.
     */
    override fun getComponentItemByRownum(rownum: Int): ComponentItem? {
        return mainComponentViewData.getLayoutItemAt(rownum)
    }

    override fun indexOfTemplateList(templateId: Int, busiid: String): Int {
        return mainComponentViewData.indexOfLayoutItem(templateId, busiid)
    }

    /**
     * Sets the shared static ComViewDataImpl.moduleGameId to null. This affects every reader of
     * that field, not just this instance.
     */
    override fun clearLastClickDownloadGame() {
        ComViewDataImpl.moduleGameId = null
    }
}
