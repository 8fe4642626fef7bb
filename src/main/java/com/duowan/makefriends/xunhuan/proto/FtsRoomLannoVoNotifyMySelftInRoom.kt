/*
 * Fetches the participants' user info and grown info in two concurrent coroutines and waits for
 * both. When both results are present, it builds a join notice and dispatches it to
 * OnUserJoinRoomNotify listeners. The notice's role depends on whether the current user is the
 * room owner, a manager or neither. Results are written into the caller's Ref holders, so the
 * caller can also read them after this returns.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.framework.kt.ifAllNotNull
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.common.XhCommonCallbacks
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.data.SmallRoomUserChangeInfo
import com.duowan.makefriends.xunhuan.data.XhRoomUserRole
import com.silencedut.taskscheduler.TaskScheduler
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.launch
import kotlin.jvm.internal.Ref

/**
 * Only the first entry of each fetched list is used; any further uids in participantUids only
 * widen the request.
 */
internal suspend fun notifyMySelftInRoom(userInfoResult:Ref.ObjectRef<UserInfo?>, participantUids:List<Long>,grownInfoResult:Ref.ObjectRef<XhUserGrownInfo?>,roomUid:Long) {
  val  userInfo =GlobalScope.launch{
       userInfoResult.element = Transfer.getImpl(IPersonal::class.java).getListUserInfoInCoroutine(participantUids, true)?.first()
    }

    val growInfo = GlobalScope.launch {
        grownInfoResult.element = Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfo(participantUids)?.first()
    }

    // Both joins must finish before the check below, otherwise either holder could still be unset
    // when it is read.
    userInfo.join()
    growInfo.join()


    // Both holders must be non-null for the notice to go out; if either fetch yields null, nothing
    // is dispatched.
    ifAllNotNull(userInfoResult.element, grownInfoResult.element) { userInfo: UserInfo, xhUserGrownInfo: XhUserGrownInfo ->

        TaskScheduler.a(
            Runnable {
                // Owner is checked before manager, so a user who is both gets ERoomUserRoleMaster;
                // the other fields are identical in all three branches.
                val smallRoomUserChangeInfo = if (Transfer.getImpl(IXhRoomCommonLogic::class.java).isMeRoomOwner())
                    SmallRoomUserChangeInfo(
                        XhRoomUserRole.ERoomUserRoleMaster,
                        roomUid,
                        false,
                        0,
                        true,
                        xhUserGrownInfo
                    )
                else if (Transfer.getImpl(IXhRoomCommonLogic::class.java).imManager())
                    SmallRoomUserChangeInfo(
                        XhRoomUserRole.ERoomUserRoleAudit,
                        roomUid,
                        false,
                        0,
                        true,
                        xhUserGrownInfo
                    )
                else

                    SmallRoomUserChangeInfo(
                        XhRoomUserRole.ERoomUserRoleGuest,
                        roomUid,
                        false,
                        0,
                        true,
                        xhUserGrownInfo
                    )

                Transfer.getDispatcher(XhCommonCallbacks.OnUserJoinRoomNotify::class.java).onJoinOrLeave(
                    smallRoomUserChangeInfo,
                    userInfo
                )
            },
            2000
        )
    }
}
