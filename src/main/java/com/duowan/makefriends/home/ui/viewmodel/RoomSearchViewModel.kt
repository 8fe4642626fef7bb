/*
 * Backs the room search screen with keyword history and search results. Keywords are stored and
 * read through RoomSearchUtils. requestSearch sends the query through KxdSearchLannoVo and turns
 * each hit into adapter data. It then loads the owners' profiles on a coroutine before publishing
 * the list.
 */
package com.duowan.makefriends.home.ui.viewmodel

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.data.RoomSearchAdapterData
import com.duowan.makefriends.home.data.RoomSearchData
import com.duowan.makefriends.home.dispatcher.KxdSearchLannoVo
import com.duowan.makefriends.home.util.RoomSearchUtils

import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.launch

class RoomSearchViewModel : BaseAdapterViewModel() {

    private val logger = SLoggerFactory.create("RoomSearchViewModel")
    private val historyKeyWordLiveData2: SafeLiveData<List<String>> by lazy { SafeLiveData<List<String>>() }
    private val searchResultLiveData2: SafeLiveData<List<RoomSearchAdapterData>> by lazy { SafeLiveData<List<RoomSearchAdapterData>>() }

    override fun onCreate() {

    }

    fun getHistoryKeyWordLiveData(): SafeLiveData<List<String>> {
        return historyKeyWordLiveData2;
    }

    fun getSearchResultLiveData(): SafeLiveData<List<RoomSearchAdapterData>> {
        return searchResultLiveData2;
    }

    fun loadHistoryKeyWord() {
        logger.info("loadHistoryKeyWord")
        var caches = RoomSearchUtils.getSearchKeyWords()
        getHistoryKeyWordLiveData().setValue(caches)
    }

    fun saveHistoryKeyWord(keyWord: String) {
        // Empty keywords are dropped, and any other keyword is handed to RoomSearchUtils
        // unchecked.
        if (keyWord.isEmpty()) {
            return
        }
        RoomSearchUtils.saveKeyWord(keyWord)
    }


    fun requestSearch(keyWord: String, pageIndex: Int, pageSize: Int) {
        // The request takes pageSize before pageIndex, the reverse of this method's parameter
        // order.
        KxdSearchLannoVo.instance.sendRoomSearchByKeyWordReq(keyWord, pageSize, pageIndex) {
            result: List<RoomSearchData> ->
            logger.info("[requestSearch] result = $result")
            var datas = mutableListOf<RoomSearchAdapterData>();
            result.forEach {
                var data = RoomSearchAdapterData()
                data.uid = it.uid
                data.roomName = it.roomName
                data.keyWord = it.keyWord
                // Exactly one identifier is set per item: a RoomKey built from sid, ssid and vid
                // for other hits, or kxdRoomId for kxd-sourced ones.
                if (!it.isKxdSource()) {
                    var roomKey = RoomKey(it.sid, it.ssid, it.vid)
                    data.roomKey = roomKey
                } else {
                    data.kxdRoomId = it.kxdRoomId
                }
                datas.add(data)
            }
            // Fill in the owners' portraits once their user info has been loaded
            GlobalScope.launch {
                // Uids are deduplicated so several hits from one owner need one lookup. If this
                // returns null, the list is published without portraits.
                var personalData = Transfer.get(IPersonal::class.java).getListUserInfoInCoroutine(result.map { it.uid }.distinct(), true)
                personalData?.forEach {
                    // Every item whose uid matches gets the portrait, so one owner with three
                    // rooms fills all three.
                    datas.forEach { adapter ->
                        if (adapter.uid == it.uid) {
                            adapter.imageUrl = it.portrait
                        }
                    }
                }
                getSearchResultLiveData().setValueIfActive(datas)
            }
        }
    }
}
