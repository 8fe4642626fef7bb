/*
 * Loads one secondary ranking page's games, title and picture URL into single SafeLiveData
 * holders, which are shared by every request this view model makes. loadRankGames sends a request
 * for page 1 with up to 200 games and returns the games holder at once. The reply sets the title
 * and picture. When the local game catalogue is non-null, the reply also publishes the ranked
 * games that match a catalogue entry, each linked to that entry. The title and picture getters
 * only hand out their holders, which fill when a reply arrives.
 */
package com.duowan.makefriends.home.ui.viewmodel

import com.duowan.makefriends.common.protocol.nano.KxdHome
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.dispatcher.KxdHomeDispatcher
import com.duowan.makefriends.home.ui.view.componentlist.data.ComGameListItem
import net.lannovo.ProtoReceiver

class SecondaryRankViewModel: BaseViewModel() {
    private val logger: SLogger = SLoggerFactory.getLogger("SecondaryRankViewModel")
    private val pageSize = 200

    private val homeDispatcher: KxdHomeDispatcher by lazy {
        KxdHomeDispatcher.instance
    }

    override fun onCreate() {}

    val mSecondaryRankGameList by lazy {
        SafeLiveData<List<ComGameListItem>>()
    }

    val mPictureUrl by lazy {
        SafeLiveData<String>()
    }

    val mTitle by lazy {
        SafeLiveData<String>()
    }

    /**
     * The parameter is passed through unchanged to the request. Because there is one holder, each
     * reply overwrites the list from any earlier call.
     */
    fun loadRankGames(panetratePamam: String): SafeLiveData<List<ComGameListItem>> {
        requestRankGames(1, pageSize, panetratePamam)
        return mSecondaryRankGameList
    }

    fun getTitleData(): SafeLiveData<String> {
        return mTitle
    }

    fun getPictureData(): SafeLiveData<String> {
        return mPictureUrl
    }

    fun requestRankGames(pageIndex: Int, pageSize: Int, panetratePamam: String) {
        homeDispatcher.sendPSecondaryRankReq(pageIndex, pageSize, panetratePamam, object: ProtoReceiver<KxdHome.PSecondaryRankRes> {
            override fun onProto(comRank: KxdHome.PSecondaryRankRes) {
                // These are set before the catalogue check, so they update even when the catalogue
                // is null and the list is left as it was.
                mTitle.value = comRank.title
                mPictureUrl.value = comRank.pictureUrl

                val list = Transfer.getImpl(IPKGameData::class.java).allGameInfos
                if (list != null) {
                    val mlist = comRank.gameInfos.toList()
                    val convertedData = ComGameListItem.convertGameInfoData(mlist)

                    val removingData = ArrayList<ComGameListItem>()
                    if (convertedData != null) {
                        // An item takes the gameInfo of the last catalogue entry with an equal
                        // gameId, and items with no match are marked for removal. For example,
                        // ranked ids X, Y and Z against a catalogue holding only Y publish just Y.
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
                    // The filter keeps the ranking order of the items that remain.
                    mSecondaryRankGameList.value = convertedData.filter {
                        !removingData.contains(it)
                    }
                }
            }
        })
    }
}
