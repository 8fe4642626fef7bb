/*
 * Loads a ranked game list and a title for each secondary label, plus the full label list, and
 * exposes them to the UI as SafeLiveData. The per-label holders sit in two SparseArrays keyed by
 * the label id string's hashCode, and ensureEntries creates them before the reply callback reads
 * them. loadGameList runs ensureEntries and then sends a request for page 1 with up to 200 games.
 * The reply sets the title. When the local game catalogue is non-null, the reply also publishes
 * only those ranked games that have a catalogue entry. loadAllLables sends a separate request and
 * publishes the converted labels.
 */
package com.duowan.makefriends.home.ui.viewmodel

import android.util.SparseArray
import com.duowan.makefriends.common.protocol.nano.KxdHome
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.dispatcher.KxdHomeDispatcher
import com.duowan.makefriends.home.ui.view.componentlist.data.ComGameListItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentLable
import net.lannovo.ProtoReceiver

class SecondaryLabelRankViewModel: BaseViewModel() {
    val logger: SLogger = SLoggerFactory.getLogger("SecondaryLabelRankViewModel")
    /**
     * Used as the limit for the single page-1 request, so at most this many ranked games are asked
     * for per label.
     */
    private val pageSize = 200

    private val homeDispatcher: KxdHomeDispatcher by lazy {
        KxdHomeDispatcher.instance
    }

    override fun onCreate() {}

    val mSecondaryLableRankGameList by lazy {
        SparseArray<SafeLiveData<List<ComGameListItem>>>()
    }

    val mTitle by lazy {
        SparseArray<SafeLiveData<String>>()
    }

    val mAllLables by lazy {
        SafeLiveData<List<ComponentLable>>()
    }

    /**
     * Returns the holder right away, and its value arrives later with the reply. Repeated calls
     * for the same id reuse one holder, so observers stay attached, but each call sends a new
     * request.
     */
    fun loadGameList(lableId: String): SafeLiveData<List<ComGameListItem>> {
        ensureEntries(lableId)
        requestGameRank(1, pageSize, lableId)
        return mSecondaryLableRankGameList[lableId.hashCode()]
    }

    /**
     * Sends no request of its own. The title is filled only when a requestGameRank reply for the
     * same id arrives.
     */
    fun loadTitle(lableId: String): SafeLiveData<String> {
        ensureEntries(lableId)
        return mTitle[lableId.hashCode()]
    }

    fun loadAllLables(): SafeLiveData<List<ComponentLable>> {
        requestAllLabels()
        return mAllLables
    }
    /**
     * Replaces nothing that already exists and only adds missing holders, so existing observers
     * keep receiving updates.
     */
    fun ensureEntries(lableId: String) {
        mTitle.put(lableId.hashCode(), mTitle[lableId.hashCode()] ?: SafeLiveData())
        mSecondaryLableRankGameList.put(lableId.hashCode(), mSecondaryLableRankGameList[lableId.hashCode()] ?: SafeLiveData())
    }

    /**
     * Callers must run ensureEntries for lableId first, because the callback reads both holders by
     * that key and writes into them.
     */
    fun requestGameRank(page: Int, limit: Int, lableId: String) {
        homeDispatcher.sendPSecondaryLabelRankReq(page, limit, lableId, object: ProtoReceiver<KxdHome.PSecondaryLabelRankRes> {
            override fun onProto(comRank: KxdHome.PSecondaryLabelRankRes) {
                val entity = mTitle[lableId.hashCode()]
                entity.value = comRank.title
                mTitle.put(lableId.hashCode(), entity)

                val secondaryLabelRankData = mSecondaryLableRankGameList[lableId.hashCode()]
                val list = Transfer.getImpl(IPKGameData::class.java).allGameInfos

                // With a null catalogue the title is still updated, but the game list keeps its
                // previous value.
                if (list != null) {
                    val mlist = comRank.gameInfos.toList()
                    val convertedData = ComGameListItem.convertGameInfoData(mlist)

                    // Each converted item is checked against every catalogue entry. Any entry with
                    // an equal gameId becomes its gameInfo, and the last match wins. Items with no
                    // match are collected here and dropped below. For example, if the ranking has
                    // ids A, B and C and the catalogue has A and C, then A and C are published in
                    // ranking order.
                    val removingData = ArrayList<ComGameListItem>()
                    if (convertedData != null) {
                        for (gameListItem in convertedData) {
                            var isExited = false
                            for (gameEntity in list) {//不相等就忽略
                                if (gameListItem.gameId.equals(gameEntity.gameId)) {
                                    gameListItem.gameInfo = gameEntity
                                    isExited = true
                                }
                            }
                            if (!isExited) {
                                removingData.add(gameListItem)
                            }
                        }
                    }
                    secondaryLabelRankData.value = convertedData.filter {
                        !removingData.contains(it)
                    }

                    mSecondaryLableRankGameList.put(lableId.hashCode(), secondaryLabelRankData)
                }
            }
        })
    }

    fun requestAllLabels() {
        logger.info("sendPLabelAllReq")
        homeDispatcher.sendPLabelAllReq(object: ProtoReceiver<List<KxdHome.KxdHomeLabel>?> {
            override fun onProto(message: List<KxdHome.KxdHomeLabel>?) {
                val allLables: List<KxdHome.KxdHomeLabel> = message!!
                // Replaces the whole label list with the converted reply, and observers of
                // mAllLables receive it.
                this@SecondaryLabelRankViewModel.mAllLables.value = ComponentLable.convertData(allLables)
                logger.info("sendPLabelAllReq, size: ${this@SecondaryLabelRankViewModel.mAllLables.value?.size}")
            }
        })
    }
}
