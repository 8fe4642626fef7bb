/*
 * Passes level-detail requests for a user id straight to the privilege service and returns its
 * live data. The view model keeps no state of its own, and onCreate does nothing.
 */
package com.duowan.makefriends.personaldata.viewmodel

import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelDetail
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

class LevelInfoViewModel: BaseViewModel() {

    fun getLevelDetail(uid: Long): SafeLiveData<XhUserLevelDetail?> {
        return Transfer.getImpl(IXhPrivilegeApi::class.java).getLevelDetail(uid)
    }

    override fun onCreate() {
    }
}
