/*
 * Exposes the room's lock state and title to the owner fragment. They are filled from room info
 * update callbacks, or on demand through refreshRoomInfo, which sends the current room info
 * through the same handler. The owner info is read from the shared room logic on each access and
 * is not cached.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.viewmodel

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomOwnerInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks

class XhPkOwnerFragmentViewModel : BaseViewModel(),
        XhRoomCallbacks.RoomInfoUpdateNotify{
    private val commonLogic = Transfer.getImpl(IXhRoomCommonLogic::class.java)
    val mRoomLock by lazy { SafeLiveData<Boolean>() }
    val roomTitleData = SafeLiveData<String>()
    val roomOwnerInfo: RoomOwnerInfo?
        get() {
            val roomInfo = commonLogic.getRoomInfo()
            return roomInfo?.ownerInfo
        }

    override fun onCreate() {
    }

    override fun onRoomInfoUpdate(info: RoomInfo?) {
        // A null info leaves both values unchanged.
        info?.let {
            // The lock value is posted, so it arrives on a later main-thread pass, while the title
            // is set synchronously.
            mRoomLock.postValue(info.isLocked)
            roomTitleData.value = info.subject
        }
    }

    fun refreshRoomInfo() {
        val roomInfo = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()
        onRoomInfoUpdate(roomInfo)
    }

    fun fetchUserInfo(uid: Long): SafeLiveData<UserInfo> {
        // Returns the personal module's LiveData directly, so the caller observes the user info
        // from there.
        return Transfer.getImpl(IPersonal::class.java).getUserInfo(uid)
    }
}
