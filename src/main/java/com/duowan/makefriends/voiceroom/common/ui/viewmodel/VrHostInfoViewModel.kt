/*
 * Exposes the room owner's user info and turns friend add, remove and become-friend callbacks into
 * a relationship code on relationshipUpdateListener. Each callback posts only when the current
 * user is not the owner and the event's uid equals roomOwnerUid(). Events about other users are
 * ignored.
 */
package com.duowan.makefriends.voiceroom.common.ui.viewmodel

import com.duowan.makefriends.common.provider.friend.Constants
import com.duowan.makefriends.common.provider.friend.FriendMsg
import com.duowan.makefriends.common.provider.friend.IFriendCallBack
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

class VrHostInfoViewModel : BaseViewModel(),
    IFriendCallBack.AddFriendCallback,
    IFriendCallBack.BecomeFriendNotify,
    IFriendCallBack.RemoveFriendCallback {

    private val roomLogic: IRoomLogic by lazy { Transfer.getService(IRoomLogic::class.java) }

    /**
     *  房间主人信息
     */

    fun getRoomOwnerInfo(): SafeLiveData<UserInfo> {
        // The owner uid is read again on every call, so the returned live data is for whoever owns
        // the room at call time.
        return Transfer.getService(IPersonal::class.java).getUserInfo(roomLogic.roomOwnerUid())
    }

    /**
     * Relationship code for the owner: 2 after onAddFriend, 0 after onRemoveFriend and 1 after
     * onBecomeFriend; created lazily on first access.
     */
    val relationshipUpdateListener by lazy { SafeLiveData<Int>() }

    override fun onAddFriend(respCode: Constants.TRelationResponseCode?, uid: Long) {
        if (roomLogic.isRoomOwner().not() && roomLogic.roomOwnerUid()==uid) {
            relationshipUpdateListener.value = 2
        }
    }

    override fun onRemoveFriend(respCode: Constants.TRelationResponseCode?, uid: Long) {
        if (roomLogic.isRoomOwner().not() && roomLogic.roomOwnerUid()==uid) {
            relationshipUpdateListener.value = 0
        }

    }

    override fun onBecomeFriend(friendMsg: FriendMsg?) {
        if (friendMsg == null) {
            // A null message posts nothing.
            return
        }
        if (roomLogic.isRoomOwner().not() && roomLogic.roomOwnerUid()==friendMsg.uid) {
            relationshipUpdateListener.value = 1
        }
    }

    override fun onCreate() {}
}
