/*
 * Holds two lists for the follow UI: the attention list and profile info for new fans. The
 * attention list is seeded from IAttentionCacheData in onCreate and then refreshed through the
 * dynamic-state callback. That callback swaps in a new list only when the size differs or an entry
 * is new, which avoids re-emitting an unchanged list. Fan profiles come from IPersonal as a
 * LiveData that is observed once and then detached.
 */
package com.duowan.makefriends.home.ui.viewmodel

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.relation.api.IAttentionCacheData
import com.duowan.makefriends.common.provider.relation.api.data.AttentionData
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

class FollowViewModel : BaseViewModel(),IAttentionCallback.IDynamicStateCallback {

    interface RefreashFollowMeMessageList {
        fun closeDrawer()
        fun onDrawerOpened()
        fun onDrawerClosed()
    }

    /**
     * 关注列表
     */
    val attentionList = SafeLiveData<List<AttentionData>>()


    /**
     * 关注我的用户信息列表
     */
    val userInfoList = SafeLiveData<List<UserInfo>>()

    override fun onCreate() {
        // A null cache list leaves attentionList unset, so its value stays null until
        // onGetDynamicState fills it.
        val attdata = Transfer.getImpl(IAttentionCacheData::class.java).myStartTheShowList
        if(attdata != null) {
            val list = mutableListOf<AttentionData>()
            list.addAll(attdata)
            attentionList.value = list
        }
    }


    override fun onGetDynamicState(attentions: MutableList<AttentionData>?) {
        val oldattentionlist = attentionList.value
        // Example: an old list of 3 and a new list of 4 differ in size, so the new list is set
        // directly. A null new list against a non-null old one also differs and sets the value to
        // null.
        if (oldattentionlist?.size != attentions?.size) {
            attentionList.value = attentions
        } else {
            var hasChange = false
            // Entries are compared with contains, so only new entries missing from the old list
            // count as a change. A pure reordering keeps the old value.
            attentions?.forEach { hasChange = hasChange || oldattentionlist?.contains(it) == false }
            if(hasChange) {
                attentionList.value = attentions
            }
        }
    }

    //关注我的
    fun loadFollowMeUserInfo(owner: LifecycleOwner) {
        val list = mutableListOf<Long>()
        list.addAll(Transfer.getImpl(IAttentionCacheData::class.java).myNewFansList)
        val userinfoBeans = Transfer.getImpl(IPersonal::class.java).getListUserInfo(list, false)
        userinfoBeans.observeForever(object: Observer<List<UserInfo>> {
            override fun onChanged(userInfos: List<UserInfo>?) {
                // The observer removes itself on the first delivery, so later updates are ignored.
                // A null first delivery is dropped without a retry.
                userinfoBeans.removeObserver(this)
                if( null != userInfos ) {
                    userInfoList.value = userInfos.toMutableList()
                }
            }
        })
    }

}
