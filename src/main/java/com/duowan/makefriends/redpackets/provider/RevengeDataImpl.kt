/*
 * Provides IRevengeData through hub injection. getRevengePersonList forwards the paging request to
 * the KxdMoneyThiefLannoVo dispatcher, and onGetRevengePersonList handles the entities that come
 * back. On receipt it keeps the list, wraps each entity in a RevengeBean marked with friend
 * status, requests user info for all their uids, and dispatches the beans to IRevengeCallBack
 * listeners.
 */
package com.duowan.makefriends.redpackets.provider

import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.redpackets.api.IRevengeData
import com.duowan.makefriends.redpackets.callback.IRevengeCallBack
import com.duowan.makefriends.redpackets.data.RevengeBean
import com.duowan.makefriends.redpackets.data.RevengeEntity
import com.duowan.makefriends.redpackets.dispatcher.KxdMoneyThiefLannoVo
import com.silencedut.hub_annotation.HubInject

/**
 * 可以复仇的人信息
 */
@HubInject(api = [IRevengeData::class])
class RevengeDataImpl : IRevengeData {

    override fun onCreate() {
    }

    private val tag = "Revenge_DataImpl"
    /**
     * Replaced by each result, so only the latest page is kept.
     */
    private var attentionEntities: List<RevengeEntity>? = null

    override fun getRevengePersonList(offset: Int, limit: Int) {
        KxdMoneyThiefLannoVo.instance.getRevengePerson(offset, limit)
    }

    override fun onGetRevengePersonList(result: ArrayList<RevengeEntity>) {
        SLog.info(tag, "onGetRevengePersonList size:${result.size}")
        attentionEntities = result
        val friendDatas = buildRevengeBeans(result)
        Transfer.getDispatcher(IRevengeCallBack::class.java).onRevengeBeanCallback(friendDatas)
    }

    /**
     * 构建复仇列表数据，标记好友并拉取这些用户的信息
     */
    fun buildRevengeBeans(attentionData: List<RevengeEntity>): List<RevengeBean> {
        val friendDatas = ArrayList<RevengeBean>()
        val allFriendUid = mutableListOf<Long>()

        for (data in attentionData) {
            allFriendUid.add(data.uid)
            // Friend status is checked one uid at a time, and each entity yields exactly one bean,
            // so the bean order and count match the input list.
            val isFriend = Transfer.getImpl(IFriend::class.java).isFriend(data.uid)
            val friendData = RevengeBean(data)
            if (isFriend) {
                friendData.isFriend = true
            }
            friendDatas.add(friendData)
        }

        // A single batched user-info request covers every uid and is issued after the loop rather
        // than once per entity.
        Transfer.getImpl(IPersonal::class.java).getListUserInfo(allFriendUid,true)


        return friendDatas
    }

}
