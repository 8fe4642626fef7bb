/*
 * Fetches one page of the target user's follows list, 20 entries per page, for the shared
 * attention-list base with list type 1.
 */
package com.duowan.makefriends.personaldata.viewmodel

import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.framework.moduletransfer.Transfer

class FollowListViewModel : AttentionListBaseViewModel() {

    override val TAG = "FollowListViewModel"
    override val listType = 1
    override fun requestData() {
        Transfer.getImpl(IAttention::class.java).getFollowsList(targetUid, pageNum, 20)
    }

}
