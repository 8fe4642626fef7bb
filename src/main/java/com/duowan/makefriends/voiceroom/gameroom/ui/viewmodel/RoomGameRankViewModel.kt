/*
 * Builds the title and the rows for the ranking dialog of one challenge round. loadRankList
 * fetches the results for a challenge id from IRoomGameResult. It returns a list whose first item
 * is a TopRankAdapterData holding exactly three results, followed by one NormalRankAdapterData for
 * each further result. With fewer than three results, the top entry is padded with default
 * RoomGameResult instances, and with no results the list is empty. formatTitle does not depend on
 * the list.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.voiceroom.gameroom.api.IRoomGameResult
import com.duowan.makefriends.voiceroom.gameroom.data.NormalRankAdapterData
import com.duowan.makefriends.voiceroom.gameroom.data.RoomGameResult
import com.duowan.makefriends.voiceroom.gameroom.data.TopRankAdapterData

class RoomGameRankViewModel : BaseViewModel() {

    private val log = SLoggerFactory.getLogger("RoomGameRankViewModel")

    /**
     * A null name falls back to a fixed default word, which is then inserted into a fixed title
     * template.
     */
    fun formatTitle(gameName: String?): String {
        val name = gameName ?: "游戏"
        val title = String.format("本轮%s挑战榜单", name)
        return title
    }

    fun loadRankList(challengeId: String): MutableList<BaseAdapterData> {
        val results = Transfer.getImpl(IRoomGameResult::class.java).getRoomGameResultData(challengeId)
        // With no results there is no top entry at all, so the caller gets an empty list rather
        // than three blank slots.
        if (results.isEmpty()) {
            return ArrayList()
        }
        // Example: 2 results go to the short path and get one blank pad, giving one top entry. 5
        // results go to the full path, giving one top entry plus 2 normal rows.
        val list = if (results.size >= 3) {
            buildFullRankList(results)
        } else {
            buildShortRankList(results)
        }
        return list
    }

    // Fewer than three results: pad the top entry with empty results up to three
    private fun buildShortRankList(results: List<RoomGameResult>): ArrayList<BaseAdapterData> {
        val list = ArrayList<BaseAdapterData>()
        val topAdapterData = TopRankAdapterData()
        val hList = ArrayList<RoomGameResult>()
        // The top entry holds this same list object, so the results and pads added afterward
        // appear in it.
        topAdapterData.results = hList
        results.forEach {
            hList.add(it)
        }
        // Example: one result gives delta 2, so two empty results are appended and the top entry
        // always holds three.
        val delta = 3 - results.size
        for (i in 0 until delta) {
            hList.add(RoomGameResult())
        }
        list.add(topAdapterData)
        return list
    }

    // The first three results go into the top entry, the rest become normal rows
    private fun buildFullRankList(results: ArrayList<RoomGameResult>): ArrayList<BaseAdapterData> {
        val list = ArrayList<BaseAdapterData>()
        val topAdapterData = TopRankAdapterData()
        val hList = ArrayList<RoomGameResult>()
        // Indices 0 to 2 exist because loadRankList only calls this when there are at least three
        // results.
        for (i in 0..2) {
            hList.add(results[i])
        }
        topAdapterData.results = hList
        list.add(topAdapterData)
        // With exactly three results, the list holds only the top entry.
        if (results.size > 3) {
            for (i in 3 until results.size) {
                val normalAdapterData = NormalRankAdapterData()
                normalAdapterData.result = results[i]
                list.add(normalAdapterData)
            }
        }
        return list
    }

    override fun onCreate() {
    }
}
