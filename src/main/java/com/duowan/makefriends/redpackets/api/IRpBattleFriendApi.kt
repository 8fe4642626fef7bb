/*
 * Declares sharing a code, inviting a user with an Int-result callback, and live data of today's
 * steal money for the current user or for a list of uids.
 */
package com.duowan.makefriends.redpackets.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.ui.BaseActivity
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import net.lannovo.ProtoReceiver

interface IRpBattleFriendApi : ICoreApi {
    fun showCommonShareUI(context: BaseActivity, pkCodeValue: String?)
    fun inviteFriend(uid: Long, callback: ProtoReceiver<Int>)
    fun getMyTodayStealMoney(): SafeLiveData<Int>
    fun getTodayStealMoney(uidList: List<Long>): SafeLiveData<Map<Long, Int>>
}
