/*
 * Same as the follow list, but requests a 20-entry page of the target user's fans and reports list
 * type 2.
 */
package com.duowan.makefriends.personaldata.viewmodel

import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.framework.moduletransfer.Transfer

class FunListViewModel : AttentionListBaseViewModel() {

    override val TAG = "FunListViewModel"

    override val listType = 2

    override fun requestData() {
        Transfer.getImpl(IAttention::class.java).getFansList(targetUid, pageNum, 20)
    }
}
