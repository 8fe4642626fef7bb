/*
 * Loads the like ranking for a CP voice room and publishes it through three live-data streams: the
 * whole list as adapter items, the first three entries for a corner display, and the viewer's own
 * rank. getRankList fetches the ranking, attaches user info, then builds its output according to
 * whether there are at least three entries. Top-3 change notifications refresh only the corner
 * stream. A gift panel callback closes the rank user list.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

import net.lannovo.launchCoroutine

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomRankList
import com.duowan.makefriends.voiceroom.cproom.api.ICpTagAndScoreApi
import com.duowan.makefriends.voiceroom.cproom.callback.ILikeCallback
import com.duowan.makefriends.voiceroom.cproom.data.CpRoomRankNormalData
import com.duowan.makefriends.voiceroom.cproom.data.CpRoomRankTopData
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.RankItemBean


class CpRankViewModel: BaseViewModel(), VrCommonCallbacks.GiftPanel, ILikeCallback.ILikeRankTop3ChangeNotifyCallback {

    val personal by lazy {
        Transfer.getImpl(IPersonal::class.java)
    }
    val allRankListListener by lazy { SafeLiveData<List<BaseAdapterData>>() }

    val cornerRankListListener by lazy { SafeLiveData<List<RankItemBean>>() }

    val myRankListener by lazy { SafeLiveData<RankItemBean>() }

    fun getRoomOwnerUid(): Long {
        return Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid()
    }

    override fun onCreate() {
    }

    fun closeRankList() {
        Transfer.getImpl(ICpRoomRankList::class.java).closeRankUserList()
    }

    fun getRankList()  = launchCoroutine {
        val tagAndScoreApi = Transfer.getImpl(ICpTagAndScoreApi::class.java)
        // A null response ends the coroutine without publishing, so every listener keeps its
        // previous value.
        val rankBean = tagAndScoreApi.getLikeRankListReq() ?: return@launchCoroutine

        val rankList = rankBean.list

        val userInfos = personal.getListUserInfoInCoroutine(
            rankList.map { it.uid }, cache = true
        )

        // User info is looked up by each item's index, not by its uid; a null result or null entry
        // leaves that item's userInfo unchanged.
        rankList.forEachIndexed { index, scoreRankItem ->
            userInfos?.get(index)?.let { userInfo ->
                scoreRankItem.userInfo = userInfo
            }
        }
        myRankListener.setValueIfActive(rankBean.myRank)
        // fewer than three entries: pad the top block with empty items
        if (rankList.size < 3) {
            allRankListListener.setValueIfActive(buildRankAdapterData(rankList))
            cornerRankListListener.setValueIfActive(rankList.copyList())
        }  else {
            allRankListListener.setValueIfActive(buildTopRankAdapterData(rankList))
            // subList returns a view of the first three entries backed by rankList, not a separate
            // copy.
            cornerRankListListener.setValueIfActive(rankList.subList(0, 3))
        }
    }

    override fun onLikeRankTop3ChangeNotify(rankItems: List<RankItemBean>) {
        // An empty notification is ignored, so the corner keeps its previous entries.
        if (rankItems.isEmpty()) return
        if (rankItems.size < 3) {
            cornerRankListListener.setValueIfActive(rankItems.copyList())
        } else {
            cornerRankListListener.setValueIfActive(rankItems.subList(0, 3))
        }
    }

    /**
     * Puts all results into one top block and pads it to three entries. For example, one result
     * gives a block holding that result plus two RankItemBean(0, 0L, 0) placeholders. With three
     * or more results, no padding is added and every result still goes into the top block.
     */
    fun buildRankAdapterData(results: List<RankItemBean>): ArrayList<BaseAdapterData> {
        val mList = ArrayList<BaseAdapterData>()
        val rankTopData = CpRoomRankTopData()
        val rankTopList = mutableListOf<RankItemBean>()
        rankTopData.rankItems = rankTopList
        for (result in results) {
            rankTopList.add(result)
        }
        val addDefaultItemCount = 3 - results.size
        for (i in 0 until addDefaultItemCount) {
            rankTopList.add(RankItemBean(0, 0L, 0))
        }
        mList.add(rankTopData)
        return mList
    }

    /**
     * Requires at least three results, or results[i] throws. For example, five results give one
     * top block with entries 0 to 2, followed by two CpRoomRankNormalData rows for entries 3 and
     * 4.
     */
    private fun buildTopRankAdapterData(results: List<RankItemBean>) : ArrayList<BaseAdapterData>{
        val data = ArrayList<BaseAdapterData>()
        val rankTopData = CpRoomRankTopData()
        val rankTopList = mutableListOf<RankItemBean>()
        for (i in 0..2) {
            rankTopList.add(results[i])
        }
        rankTopData.rankItems = rankTopList
        data.add(rankTopData)
        val size = results.size
        if (size > 3) {
            for (i in 3 until size) {
                val rankNormalData = CpRoomRankNormalData()
                rankNormalData.rankItem = results[i]
                data.add(rankNormalData)
            }
        }
        return data
    }

    /**
     * Builds a new list that holds the same item objects.
     */
    private fun List<RankItemBean>.copyList(): List<RankItemBean> {
        val coup = mutableListOf<RankItemBean>()
        this.forEach {
            coup.add(it)
        }
        return coup
    }

    /**
     * Both arguments are ignored, so any gift panel callback closes the rank list.
     */
    override fun showGiftPanel(isShow: Boolean, gifterUid: Long) {
        closeRankList()
    }
}
