/*
 * Turns a list of home-page components into a flat list of view-data rows, fills those rows with
 * each component's data, and caches both layout and data in files that loadCache can read back.
 * setLayoutData splits each component into as many rows as its template's maxCounts needs and
 * publishes them through viewDataLiveData. updateComponentData finds one component's contiguous
 * run of rows, resizes it to fit the new data and remembers the raw data in componentDataMap. Once
 * data exists, a game-list observer re-filters game components against the available games. Cache
 * writes are held back one second, and a newer write cancels a pending one.
 */
package com.duowan.makefriends.home.ui.view.componentlist

import android.arch.lifecycle.Observer
import com.alibaba.fastjson.JSONArray
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.repository.FileHelper
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.CollectionsUtil
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.ui.view.componentlist.data.ComDataStorage
import com.duowan.makefriends.home.ui.view.componentlist.data.ComGameListItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentNewHot
import com.duowan.makefriends.home.ui.view.componentlist.data.TempBusiId
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.ComViewDataFactory
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.IComViewData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.min

class ComponentDataSplit {
    /**
     * Rows of all components in layout order, each component's rows contiguous, which
     * updateViewData depends on. A resize posts a new value; a same-size update swaps rows inside
     * the current list without posting.
     */
    val viewDataLiveData = SafeLiveData<List<IComViewData>>()
    /**
     * Last layout passed to splitIntoViewData; once non-null, loadCacheAsync will not apply the
     * cached layout.
     */
    val layoutDataLiveData = SafeLiveData<List<ComponentItem>>()
    // don't consider thread-safe for this map. it should only be modif in ui thread
    val componentDataMap: MutableMap<TempBusiId, List<Any>> = HashMap()

    /**
     * Created on the first subscribeGameList call; being non-null means the forever observer is
     * already registered.
     */
    private var gameListObserver: Observer<List<GameEntity>>? = null
    /**
     * Pending delayed layout write; disposing it before scheduling a new one means only the last
     * layout within one second reaches disk.
     */
    private var layoutSaveDisposable : Disposable? = null
    private var componentSaveDisposable : Disposable? = null
    /**
     * Does nothing when a layout is already present.
     */
    fun loadCache(){
        loadCacheAsync()
    }
    /**
     * Rows are rebuilt at once; the file write follows a second later.
     */
    fun setLayoutData(layoutData: List<ComponentItem>) {
        splitIntoViewData(layoutData)
        saveLayoutDatasAsync(layoutData)
    }

    /**
     * Creates rows per component until maxCounts slots are covered. Example: maxCounts 7 with rows
     * holding 3 each gives three rows sized 3, 3 and 1, as surplusCount goes 7, 4, 1, -2. A
     * missing or zero maxCounts gives no rows.
     */
    private fun splitIntoViewData(list: List<ComponentItem>?) {
        layoutDataLiveData.value = list
        val result = mutableListOf<IComViewData>()
        list?.forEach { component ->
            var surplusCount = component.templateInfo?.maxCounts ?: 0
            var i = 0
            var lastvd : IComViewData? = null
            while(surplusCount > 0){
                val viewData = ComViewDataFactory.createViewData(component)
                lastvd = viewData
                viewData ?: break
                SLog.info(startupTimeKey, "tempid=${component.templateId} busiid=${component.busiid}")
                viewData.setPosInComponent(i++)
                viewData.setLastInComponent(false)
                if((viewData.getMaxComDatasSize() ?: 0) <= 0 ){
                    break
                }
                val dataSize = min(viewData.getMaxComDatasSize() ?: 0, surplusCount)
                viewData.setInitComDatasSize(dataSize)
                // Subtracts full row capacity rather than dataSize, so the loop stops right after
                // the row that covers the remainder.
                surplusCount -= (viewData.getMaxComDatasSize() ?: 0)
                result.add(viewData)
            }
            lastvd?.setLastInComponent(true)
        }
        SLog.info(startupTimeKey, "splitViewData size:${result.size}")
        // Runs before the new list is posted so the rows still held by the old value can be
        // cleared with onClear.
        recycleViewData(viewDataLiveData.value, result)
        viewDataLiveData.value = result
    }

    private fun recycleViewData(oldlist: List<IComViewData>?, newlist: List<IComViewData>) {
        val subtract = CollectionsUtil.subtract(oldlist, newlist)
        subtract?.forEach { it.onClear() }
    }

    /**
     * Matches busiid through FP.equal; null when no layout has been set.
     */
    private fun findLayoutItem(id: TempBusiId): ComponentItem? {
        val layoutData = layoutDataLiveData.value ?: return null
        layoutData.forEach { layout ->
            if (layout.templateId == id.tempid && FP.equal(layout.busiid, id.busiId)) {
                return layout
            }
        }
        return null
    }

    /**
     * Uses needCache true and save false, so cached data returns to componentDataMap without
     * rewriting the file just read.
     */
    private fun restoreComponentDataMap(map: Map<TempBusiId, List<Any>>) {
        map.forEach { entry -> updateViewData(entry.key, entry.value, true, false) }
        subscribeGameList()
    }

    /**
     * Stores and saves the raw data, then filters it against the game list, subscribing on the
     * first call.
     */
    fun updateComponentData(key: TempBusiId, newDatas: List<Any>) {
        replaceComponentData(key, newDatas)
        subscribeGameList()
    }

    private fun replaceComponentData(id: TempBusiId, list: List<Any>) {
        updateViewData(id, list, true)
    }

    /**
     * Reuses the existing row at index i; only past the end of list is function called to build
     * one.
     */
    inline private fun getOrCreateViewData(i: Int, list: List<IComViewData>, function: () -> IComViewData?): IComViewData? {
        return if(i in 0 until list.size){
            list[i]
        }else{
            function.invoke()
        }
    }

    /**
     * Returns quietly when there are no rows or none match id, e.g. data arriving before its
     * layout. Reuses old rows by index and gives each the next slice of list. Example: 5 items,
     * maxCounts 7, rows of 3: row 0 gets items 0 to 2, row 1 gets 3 and 4, surplus goes 5, 2, -1.
     */
    private fun updateViewData(id: TempBusiId, list: List<Any>, needCache: Boolean, save: Boolean = true) {
        val oldlist = viewDataLiveData.value
        if (oldlist !is MutableList<*>) {
            return
        }
        oldlist as MutableList<IComViewData>
        if (oldlist.isEmpty()) {
            return
        }
        val start = oldlist.indexOfFirst { it.getTemplateId() == id.tempid && FP.equal(it.getBusiId(), id.busiId) }
        if (start < 0) {
            return
        }
        // the component's view data is the contiguous run that begins at start
        var end = start
        while (end + 1 < oldlist.size && oldlist[end + 1].getTemplateId() == id.tempid && FP.equal(oldlist[end + 1].getBusiId(), id.busiId)) {
            end++
        }
        val oldcoms = oldlist.subList(start, end + 1)
        val newcoms = mutableListOf<IComViewData>()
        var i = 0
        var j = 0
        var coms = 0
        // A matching layout item with a null maxCounts makes this throw.
        var surplusCount = min(list.size, getMaxCounts(id.tempid, id.busiId)!!)
        var lastvd : IComViewData? = null
        // The isEmpty check keeps at least one row when list is empty; that row gets an empty
        // slice.
        while (surplusCount > 0 || newcoms.isEmpty()) {
            val viewData = getOrCreateViewData(i, oldcoms){
                val layoutItem = findLayoutItem(id)
                if(layoutItem != null){
                    ComViewDataFactory.createViewData(layoutItem)
                }else{
                    null
                }
            }
            lastvd = viewData
            viewData ?: break
            viewData.setPosInComponent(i++)
            viewData.setLastInComponent(false)
            if((viewData.getMaxComDatasSize() ?: 0) <= 0 ){
                break
            }
            val dataSize = min(viewData.getMaxComDatasSize() ?: 0, surplusCount)
            viewData.setInitComDatasSize(dataSize)
            // coms is the running end index and j the start of the current row's slice.
            coms += dataSize
            viewData.setComDatas(list.subList(j, coms))
            j = coms
            surplusCount -= (viewData.getMaxComDatasSize() ?: 0)
            newcoms.add(viewData)
        }
        lastvd?.setLastInComponent(true)
        recycleViewData(oldcoms, newcoms)
        // index数组长度不一致都抛出异常了
        if(oldcoms.size != newcoms.size){
            CollectionsUtil.removeRange(oldlist, start, end + 1)
            oldlist.addAll(start, newcoms)
            viewDataLiveData.value = oldlist
            SLog.info(startupTimeKey, "${id} oldsize=${end - start + 1} newsize=${newcoms.size}")
        }else if(end >= start){
            for (k in start..end) {
                oldlist[k] = newcoms[k - start]
            }
        }
        // Game filtering passes needCache false so filtered lists never overwrite the raw data,
        // which later game-list changes filter again.
        if (needCache) {
            componentDataMap.set(id, list)
            if(save){
                saveComponentDatasAsync(componentDataMap)
            }
        }
    }

    /**
     * A null list, i.e. no games yet, leaves every component as it is.
     */
    private fun filterByGames(list: List<GameEntity>?) {
        if (list == null) {
            return
        }
        // Iterating the live map is fine here because updateViewData with needCache false does not
        // write to it.
        val dataMap = componentDataMap
        dataMap.forEach {
            when (it.key.tempid){
                // Keeps items whose gameId is in the game list and attaches the matching entity;
                // these templates' data are cast to ComGameListItem.
                2,3,4->{
                    val comdata = it.value
                    val newdata = comdata.filter {
                        val comItem = it as ComGameListItem
                        val entity = list.find { it.gameId == comItem.gameId }
                        if(entity != null) {
                            comItem.setGameInfo(entity)
                        }
                        entity != null
                    }
                    SLog.info(startupTimeKey, "filterFromAllGameList ${it.key} rawComDataSize=${comdata.size} afterFilterSize=${newdata.size}")
                    updateViewData(it.key, newdata.toMutableList(), false)
                }
                // hot/new component, its data are ComponentNewHot pairs
                9->{
                    // Components without a layout item or maxCounts are skipped.
                    val maxCounts = getMaxCounts(it.key.tempid, it.key.busiId) ?: return@forEach
                    val rawComData = it.value as MutableList<ComponentNewHot>
                    // A pair is kept only when both its hot and its new game are found, and each
                    // gets its entity attached.
                    val newdata = rawComData.filter{
                        val comHot = it
                        val comItem = comHot.hotItem ?: return@filter false
                        val newItem = comHot.newItem ?: return@filter false
                        var hotentity = false
                        var newentity = false
                        // return@forEach only ends the current iteration; the flags keep the first
                        // matching entity for each item.
                        list.forEach {
                            if(!hotentity && it.gameId == comItem.gameId) {
                                comItem.setGameInfo(it)
                                hotentity = true
                            }
                            if(!newentity && it.gameId == newItem.gameId) {
                                newItem.setGameInfo(it)
                                newentity = true
                            }
                            if(hotentity && newentity){
                                return@forEach
                            }
                        }
                        hotentity && newentity
                    }
                    // Truncates to the smallest of maxCounts, raw size and filtered size. Example:
                    // maxCounts 4, 6 raw, 5 kept gives 4.
                    updateViewData(it.key, newdata.subList(0, min(min(maxCounts, it.value.size), newdata.size)).toMutableList(), false)
                }
            }

        }
    }

    /**
     * Compares busiid with == rather than FP.equal.
     */
    fun findLayoutItem(tempid: Int, busiid: String): ComponentItem? {
        return layoutDataLiveData.value?.find { it.templateId == tempid && it.busiid == busiid }
    }

    /**
     * Returns null when no layout is set or index is out of range.
     */
    fun getLayoutItemAt(index: Int) = try{ layoutDataLiveData.value?.get(index) }catch (e: Throwable){ null }

    fun getMaxCounts(tempid: Int, busiid: String): Int? {
        return findLayoutItem(tempid, busiid)?.templateInfo?.maxCounts
    }

    /**
     * observeForever delivers the current game list if there is one; later calls filter with the
     * current value directly because the observer will not fire again for it.
     */
    private fun subscribeGameList() {
        if (gameListObserver == null) {
            gameListObserver = object : Observer<List<GameEntity>> {
                override fun onChanged(t: List<GameEntity>?) {
                    filterByGames(t)
                }
            }
            Transfer.getImpl(IPKGameData::class.java).takeGames().observeForever(gameListObserver!!);
        } else {
            val livedata = Transfer.getImpl(IPKGameData::class.java).takeGames()
            filterByGames(livedata.value)
        }
    }

    /**
     * Position in the layout list, or -1 when absent or no layout is set.
     */
    fun indexOfLayoutItem(tempid: Int, busiid: String): Int {
        layoutDataLiveData.value ?: return -1
        layoutDataLiveData.value!!.forEachIndexed { index, componentItem ->
            if (componentItem.templateId == tempid && componentItem.busiid == busiid) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns a new list of one component's rows; null when no rows have been published.
     */
    private fun filterViewData(id: TempBusiId): MutableList<IComViewData>? {
        val vds = viewDataLiveData.value ?: return null
        val filterTo = mutableListOf<IComViewData>()
        vds.filterTo(filterTo) {
            it.getTemplateId() == id.tempid && it.getBusiId() == id.busiId
        }
        return filterTo
    }

    /**
     * Template 9 holds the hot/new component. Each of its rows gets the tab index, then the same
     * list is posted again so observers redraw.
     */
    fun notifyHotNewTabClick(busiid: String, index: Int) {
        val filterViewData = filterViewData(TempBusiId(9, busiid)) ?: return
        SLog.info(startupTimeKey, "onClikHotNew size=${filterViewData.size} tabIndex=$index")
        filterViewData.forEach { it.onClickTab(index) }
        viewDataLiveData.value = viewDataLiveData.value
    }

    /**
     * Reads the layout on an io thread and applies it on the main thread only if no layout arrived
     * meanwhile and it is non-empty; then reads component data on io and restores it only if
     * componentDataMap is still empty. Any failure, including a missing file, ends the chain with
     * a log entry only.
     */
    private fun loadCacheAsync() {
        if(layoutDataLiveData.value == null){
            Observable.create<List<ComponentItem>> {
                val ld = readLayoutData()
                if(ld == null){
                    it.onError(Exception("readCacheLayoutDatas return empty"))
                }else{
                    it.onNext(ld)
                }
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        if(layoutDataLiveData.value != null){
                            throw Exception("read layout finish but layoutdata not empty")
                        }else if(it.isEmpty()){
                            throw Exception("read layout finish but layoutdata empty")
                        }else{
                            SLog.info(cacheTag, "read layout cache finish and set layoutdata")
                            splitIntoViewData(it)
                            true
                        }
                    }.observeOn(Schedulers.io())
                    .map {
                        readComponentData() ?: throw Exception("read componentData fail")
                    }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Throwing from onNext here goes to the error handler, which logs it.
                        if(it != null && componentDataMap.isEmpty()){
                            SLog.info(cacheTag, "read component cache finish and set componentdata")
                            restoreComponentDataMap(it)
                        }else{
                            throw Exception("read component finish but componentdata not empty")
                        }
                    }, {
                        SLog.error(cacheTag, "readCacheDatas error", it)
                    })
        }
    }

    /**
     * Stored in the app's private files directory.
     */
    private fun getLayoutCachePath() = "${AppContext.applicationContext.filesDir.canonicalPath}${File.separator}layoutdatas.cfg"
    /**
     * The list is serialized with fastjson on an io thread after the one-second delay.
     */
    private fun saveLayoutDatasAsync(list: List<ComponentItem>?) {
        list ?: return
        layoutSaveDisposable?.dispose()
        layoutSaveDisposable = Observable.create<Boolean> {
            it.onNext(true)
        }.delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
              .subscribe({
                  SLog.info(cacheTag, "save layout data size=${list.size}")
                  val datastr = JSONArray.toJSONString(list)
                  FileHelper.writeFileBytes(getLayoutCachePath(), datastr.toByteArray())
              }, {
                  SLog.error(cacheTag, "saveCacheLayoutDatas error", it)
              })
    }

    /**
     * Returns null when the file cannot be read; the caller treats that as an error.
     */
    private fun readLayoutData(): List<ComponentItem>? {
        SLog.info(cacheTag, "reading layout data size")
        val bytes = FileHelper.readFileBytes(getLayoutCachePath())
        return if (bytes != null) JSONArray.parseArray(String(bytes), ComponentItem::class.java) else null
    }

    private fun getComponentCachePath() = "${AppContext.applicationContext.filesDir.canonicalPath}${File.separator}componentdatas.cfg"
    /**
     * Serializes the whole componentDataMap through ComDataStorage after the same one-second
     * delay.
     */
    private fun saveComponentDatasAsync(map: Map<TempBusiId, List<Any>>?) {
        map ?: return
        componentSaveDisposable?.dispose()
        componentSaveDisposable = Observable.create<Boolean> {
            it.onNext(true)
        }.delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe({
                    SLog.info(cacheTag, "save component data size=${map.size}")
                    val toJson = ComDataStorage.toJson(map)
                    FileHelper.writeFileBytes(getComponentCachePath(), toJson.toByteArray())
                }, {
                    SLog.error(cacheTag, "saveCacheComponentDatas error", it)
                })
    }

    /**
     * Returns null when the file cannot be read, which aborts the cache load.
     */
    private fun readComponentData(): Map<TempBusiId, List<Any>>? {
        SLog.info(cacheTag, "reading component data")
        val bytes = FileHelper.readFileBytes(getComponentCachePath())
        return if (bytes != null) ComDataStorage.fromJson(String(bytes)) else null
    }

    /**
     * Log tags for startup timing and cache activity.
     */
    companion object {
        private val startupTimeKey = "MainPage.StartupTime"
        private val cacheTag = "MainPage.ComponentDataCache"
    }
}
