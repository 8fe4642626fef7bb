/*
 * Serves user card lookups by resolving module implementations through Transfer on each call and
 * returning their SafeLiveData directly, so callers observe the provider's own live data for
 * profile and grade info.
 */
package com.duowan.makefriends.redpackets.ui.viewmodel

import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.game.bean.GradeInfo
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

class RpUserInfoCardDialogViewModel: BaseViewModel(){

    fun getUserInfo(uid: Long): SafeLiveData<UserInfo> {
        val iPersonal= Transfer.getImpl(IPersonal::class.java)
        return iPersonal.getUserInfo(uid)
    }

    fun addFriend(uid: Long){
        // Forwards the request to the friend module with 0 as its second argument; nothing is
        // returned to observe.
        Transfer.getImpl(IFriend::class.java).addFriend(uid,0)
    }

    fun getGradeInfo(uid: Long): SafeLiveData<GradeInfo>{
        return Transfer.getImpl(IGame::class.java).getGradeInfoByUid(uid)
    }

    override fun onCreate() {

    }
}
