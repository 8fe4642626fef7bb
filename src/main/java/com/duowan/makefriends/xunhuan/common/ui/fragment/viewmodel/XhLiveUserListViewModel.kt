/*
 * Loads the room's live users for a list screen and publishes them through listDataListener. Each
 * read of listData starts a coroutine that fetches the users, then fills in personal and grown
 * info in two concurrent jobs before publishing. refreshList runs when the fragment is selected:
 * it clears userList and then reads listData.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.xunhuan.callback.LiveUserCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IXhRoomLiveUserLogic
import com.duowan.makefriends.xunhuan.data.XhRoomLiveUserInfo
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import net.lannovo.launchCoroutine

class XhLiveUserListViewModel : BaseAdapterViewModel() , LiveUserCallback.LiveUserFragmentSeletedCallback{

    private val listDataListenerDelegate = lazy { SafeLiveData<List<XhRoomLiveUserInfo>>() }
    val listDataListener: SafeLiveData<List<XhRoomLiveUserInfo>> by listDataListenerDelegate

    /**
     * Only ever cleared in this class, so the size sent with each list request is 0 after
     * refreshList.
     */
    private val userList = mutableListOf<XhRoomLiveUserInfo>()

    private val liveLogicDelegate = lazy { Transfer.getImpl(IXhRoomLiveUserLogic::class.java) }
    private val liveLogic by liveLogicDelegate

    private val personLogicDelegate = lazy { Transfer.getImpl(IPersonal::class.java) }
    private val personLogic by personLogicDelegate

    // Loads the live users, then fills in user info and grown info in parallel before publishing the list
    val listData: Job
        get() = launchCoroutine {
            // If the reply is null, result stays empty and an empty list is still published.
            val xhRoomLiveUserInfos = liveLogic.sendXhRoomLiveUserListReq(userList.size)
            val result = mutableListOf<XhRoomLiveUserInfo>()
            xhRoomLiveUserInfos?.forEach {
                // Each user starts with null personal and grown info, which is filled in below by
                // position.
                result.add(XhRoomLiveUserInfo(it, null, null))
            }
            val personJob = GlobalScope.launch {
                xhRoomLiveUserInfos?.run {
                    // Uids are sent in result's order, so the i-th returned entry goes to
                    // result[i]. The two jobs write different fields of the same objects.
                    personLogic.getListUserInfoInCoroutine(this.map { it.uid }.toList(), true)?.forEachIndexed { index, personBaseInfo ->
                        result[index].personInfo = personBaseInfo
                    }
                }
            }
            val grownJob = GlobalScope.launch {
                xhRoomLiveUserInfos?.run {
                    Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfo(this.map { it.uid }.toList())?.forEachIndexed { index, grownInfo ->
                        result[index].grownInfo = grownInfo
                    }
                }
            }
            // Both joins must finish before publishing, or listeners could see entries whose info
            // is still null.
            personJob.join()
            grownJob.join()
            listDataListener.safeSetValue(result)
        }


    fun refreshList(){
        userList.clear()
        // Reading the getter launches a new load each time. The returned Job is discarded.
        listData
    }

    override fun onLiveUserFragmentSeleted() {
        refreshList()
    }


    override fun onCreate() {

    }


}
